/*
 * Starts the program and links the window to the game logic. main builds an AtorJogador, whose
 * constructor creates the Controlador (passing itself) and then the PainelPrincipal window, and
 * shows that window. The connect, disconnect and start-match menu actions arrive here. conectar
 * gathers its input through dialogs before handing it to the Controlador; the other two forward to
 * the Controlador's AtorNetgames. atualizarGUI copies the names and card counts from a Mesa into
 * the window's labels.
 */
package control;

import javax.swing.JOptionPane;

import modules.Mesa;
import selredor.PainelPrincipal;

/**
 * The local player's side of the window: asks what the menus need and shows the table's
 * information.
 */
public class AtorJogador {

    /**
     * Created before the window, so the Controlador exists before PainelPrincipal is built with a
     * reference to this object.
     */
    private Controlador ctrl;
    private PainelPrincipal principalGUI;

    public AtorJogador() {
        ctrl = new Controlador(this);
        principalGUI = new PainelPrincipal(this);
    }

    public static void main(String[] args) {
        new AtorJogador().getPrincipalGUI().setVisible(true);
    }

    public void conectar() {
        String nome = JOptionPane.showInputDialog(principalGUI, "Nome do jogador:");
        // A cancelled dialog returns null and a blank name returns early, so the address is never
        // asked for and nothing connects.
        if (nome == null || nome.trim().isEmpty()) {
            return;
        }
        // The address dialog starts filled with localhost; whatever is typed is passed on
        // unchanged.
        String servidor = JOptionPane.showInputDialog(principalGUI, "Endereco do servidor:", "localhost");
        if (servidor == null || servidor.trim().isEmpty()) {
            return;
        }
        ctrl.conectar(nome, servidor);
    }

    public void desconectar() {
        ctrl.getAtorNetgames().desconectar();
    }

    public void iniciarPartida() {
        ctrl.getAtorNetgames().iniciarPartida();
    }

    /**
     * Shows both players' names and card counts; PainelPrincipal.fullAtualizaGUI draws the rest.
     */
    public void atualizarGUI(Mesa mesa) {
        principalGUI.getNomeJogadorLocal().setText(mesa.getJogadorLocal().getNome());
        principalGUI.getNomeJogadorRemoto().setText(mesa.getJogadorRemoto().getNome());
        // Counts are shown as "N cartas", e.g. "7 cartas" right after the deal and "1 cartas" with
        // one card left.
        principalGUI.getNumCartasMaoLocal().setText(mesa.getNumCartasLocal() + " cartas");
        principalGUI.getNumCartasMaoRemota().setText(mesa.getNumCartasRemoto() + " cartas");
        // validate lays the window out again so the changed label texts get their new sizes.
        principalGUI.validate();
    }

    public Controlador getCtrl() {
        return ctrl;
    }

    public PainelPrincipal getPrincipalGUI() {
        return principalGUI;
    }
}
