/*
 * Pairs a card's valor and cor strings with a Swing label whose image is chosen once, in the
 * constructor, from a classpath resource. cartaEmTexto yields the same valor_cor key that names
 * the image file.
 */
package modules;

import br.ufsc.inf.leobr.cliente.Jogada;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class Carta implements Jogada {

    private String valorCarta;
    private String corCarta;
    private JLabel cartaGui;


    public Carta(String valor, String cor){
        this.valorCarta = valor;
        this.corCarta = cor;
        this.cartaGui = getCartaGui(valor, cor);
    }

    public String cartaEmTexto(){
        return this.valorCarta+"_"+this.corCarta;
    }

     public JLabel getCartaGui(String valor, String cor){

        JLabel carta = new JLabel();

        // Every "2" shares one image whatever its cor, and this branch skips setSize, so its label
        // keeps the default size.
        if(valor.equals("2")){
            carta.setIcon(new ImageIcon(getClass().getResource("/selredor/img/2.png")));
        }else{
        // For valor "5" and cor "red" this builds "5_red.png".
        String nomeCarta = valor+"_"+cor+".png";

        // Each valor and cor pair created by Mesa needs a matching image under /selredor/img.
        carta.setIcon(new ImageIcon(getClass().getResource("/selredor/img/"+nomeCarta)));
        carta.setSize(204,292);
        }
        return carta;
    }


     //GETTERS AND SETTERS

    public String getValorCarta() {
        return valorCarta;
    }

    public String getCorCarta() {
        return corCarta;
    }

    public JLabel getCartaGui(){
        return cartaGui;
    }

    /**
     * Changing valor or cor does not rebuild cartaGui, so the label keeps the image chosen in the
     * constructor.
     */
    public void setValorCarta(String valorCarta) {
        this.valorCarta = valorCarta;
    }

    public void setCorCarta(String corCarta) {
        this.corCarta = corCarta;
    }

    public void setCartaGui(JLabel cartaGui) {
        this.cartaGui = cartaGui;
    }
    
    

}
