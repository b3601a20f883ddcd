package modules;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

public class Jogador implements Jogada {

    private String nome;
    private ArrayList<Carta> maoDeCartas; //Criar um array para acomodar as cartas do jogador(a mão)
    private boolean turno; // cria um variavel boleana que vai definir se é o turno desse jogador;
    private boolean comprou;
    private boolean vencedor;
    private int numCartas;

    public Jogador(String nome) {
        this.nome = nome;
        // Seven is only the starting capacity; the list grows as needed.
        this.maoDeCartas = new ArrayList<Carta>(7);
        this.vencedor = false;
        this.comprou = false;
        
    }

    /**
     * Reads the list itself, not the vencedor field.
     */
    public boolean isMaoVazia() {
        return this.maoDeCartas.isEmpty();
    }
    
    public int getNumCartas(){
        return maoDeCartas.size();
    }
    
    

    /**
     * Reports the vencedor field, which only the constructor and setVencedor change. It does not
     * depend on the actual hand, so it can differ from isMaoVazia.
     */
    public boolean isVencedor() {
        return vencedor;
    }

    public void setVencedor(boolean vencedor) {
        this.vencedor = vencedor;
    }

    public ArrayList<Carta> getMaoDeCartas() {
        return maoDeCartas;
    }

    public void setMaoDeCartas(ArrayList<Carta> maoDeCartas) {
        this.maoDeCartas = maoDeCartas;
    }

    public boolean isTurno() {
        return turno;
    }

    public void setTurno(boolean turno) {
        this.turno = turno;
    }

    public boolean isComprou() {
        return comprou;
    }

    public void setComprou(boolean comprou) {
        this.comprou = comprou;
    }



    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
