/*
 * Links the game to the NetGames Proxy singleton. The constructor registers this object as the
 * proxy's listener. Outgoing actions (conectar, iniciarPartida, enviarJogada) call the proxy, and
 * callbacks forward to the Controlador or close the match on its Mesa. Most proxy exceptions are
 * caught and shown in a dialog instead of reaching the caller. Moves from the other side arrive as
 * a Jogada and are cast to Mesa, so both ends must send a Mesa.
 */
package network;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import control.Controlador;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import modules.Mesa;

public class AtorNetgames implements OuvidorProxy {

    private final Proxy proxy;
    private Controlador controle;

    
    public AtorNetgames(Controlador ctrl) {
        this.proxy = Proxy.getInstance();
        this.proxy.addOuvinte(this);
        this.controle = ctrl;
        
    }
    
    public String obterNomeAdversario(){
        return this.proxy.obterNomeAdversario(2);
    }
    
    public List<String> obterNomeAdversarios(){
        return this.proxy.obterNomeAdversarios();
    }

    public boolean conectar(String nome , String ip) {
        
        try {
            // The proxy takes ip first and nome second, the reverse of this method's parameter
            // order.
            this.proxy.conectar(ip, nome);
            JOptionPane.showMessageDialog(null, "Conectado!");
            // Returns true only when conectar returns without an exception. Each of the three
            // exceptions shows a dialog, logs at SEVERE and returns false.
            return true;
        } catch (JahConectadoException ex) {
            JOptionPane.showMessageDialog(null, "Já esta conectado!");
            Logger.getLogger(AtorNetgames.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } catch (NaoPossivelConectarException ex) {
            JOptionPane.showMessageDialog(null, "Ocorreu um erro.");
            Logger.getLogger(AtorNetgames.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } catch (ArquivoMultiplayerException ex) {
            JOptionPane.showMessageDialog(null, "Ocorreu um erro");
            Logger.getLogger(AtorNetgames.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }


    /**
     * Desconeta-se do servior.
     */

    public boolean desconectar() {

        try {
            this.proxy.desconectar();
            return true;
                
        } catch (NaoConectadoException ex) {
            // Reached only when the proxy reports there is no connection to drop.
            JOptionPane.showMessageDialog(null, "Desconectado");
            Logger.getLogger(AtorNetgames.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Inicia uma partida com dois jogadores.
     */
    
    public void iniciarPartida() {
        try {
            // The number 2 is the player count requested. "Partida iniciada" appears as soon as
            // the request is sent without an exception.
            this.proxy.iniciarPartida(2);
            JOptionPane.showMessageDialog(null, "Partida iniciada");
        } catch (NaoConectadoException ex) {
            JOptionPane.showMessageDialog(null, "Voce está desconectado do servidor!");
            Logger.getLogger(AtorNetgames.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public void iniciarNovaPartida(Integer posicao){
        // posicao goes unchanged to Controlador.iniciarNovoJogo.
        this.controle.iniciarNovoJogo(posicao);

    }

    public void enviarJogada(Mesa mesa) {
        try {
            // Sends the whole Mesa as the move. On NaoJogandoException it shows a dialog and
            // prints the stack trace, and the void return gives the caller no sign of failure.
            this.proxy.enviaJogada(mesa);
            
        } catch (NaoJogandoException e) {
            JOptionPane.showMessageDialog(null, "Você deve estar logado para realizar essa ação!");
            e.printStackTrace();
        }
    }

    

    @Override
    public void finalizarPartidaComErro(String mensagem) { //Notifica a desconexão na partida
        // Clears partidaAndamento on the Controlador's Mesa before the dialog blocks, so the game
        // state already shows the match has ended.
        this.controle.getMesa().setPartidaAndamento(false);
        JOptionPane.showMessageDialog(null, "Partida encerrada: " + mensagem);
    }

    @Override
    public void receberMensagem(String mensagem) { //Recebe mensagem do adversário; não suportado
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public void receberJogada(Jogada jgd){
        // A Jogada of any type other than Mesa throws ClassCastException here.
        this.controle.receberTratarJogada((Mesa) jgd);
    }

    @Override
    public void tratarConexaoPerdida() { //Conexão com o servidor perdida
        // Same handling as finalizarPartidaComErro, but with a fixed message.
        this.controle.getMesa().setPartidaAndamento(false);
        JOptionPane.showMessageDialog(null, "Conexão com o servidor perdida!");
    }

    /**
     * Chamado quando não foi possível iniciar a partida.
     */
    @Override
    public void tratarPartidaNaoIniciada(String mensagem) {

        // Ignores mensagem and always shows the same text.
        JOptionPane.showMessageDialog(null, "Jogadores insuficientes!");
    }
}
