/*
 * Tests the Conexao menu of a single player. iniciar starts the game server in its own process on
 * a free port, launches the program through AtorJogador.main, and keeps the showing frame titled
 * "dos". Each test clicks menu items and answers the dialogs that follow through Janelas. All
 * tests share that one window and server, and each ends with the player not connected.
 */
package control;

import static control.Janelas.clicarMenu;
import static control.Janelas.conectar;
import static control.Janelas.fechar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Conexao menu of one player, started by the program's own start.
 */
class ConexaoTest {

    static int porta;
    static JFrame janela;

    @BeforeAll
    static void iniciar() throws Exception {
        porta = Janelas.iniciarServidor();
        AtorJogador.main(new String[0]);
        // Frame.getFrames lists every frame the JVM has created; only a showing one with the title
        // "dos" is taken as the program's window.
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getTitle().equals("dos")) {
                janela = (JFrame) f;
            }
        }
    }

    @AfterAll
    static void parar() {
        Janelas.servidor.destroy();
    }

    @Test
    void abreAMesaComOMenuConexao() {
        List<String> itens = new ArrayList<String>();
        for (java.awt.Component c : janela.getJMenuBar().getMenu(0).getMenuComponents()) {
            itens.add(((JMenuItem) c).getText());
        }
        assertEquals("Conexao", janela.getJMenuBar().getMenu(0).getText());
        // The menu items must appear exactly in this order.
        assertEquals(List.of("conectar", "iniciar partida", "desconectar", "sair", "refresh"), itens);
    }

    @Test
    void conectarUmaVezEDesconectar() throws Exception {
        clicarMenu(janela, "conectar");
        // Answering the name dialog with an empty string makes AtorJogador.conectar return before
        // the address is asked for.
        fechar("Nome", "");
        clicarMenu(janela, "desconectar");
        fechar("Desconectado", null); // an empty name connected nothing

        conectar(janela, "ana", porta);
        // A second conectar while already connected still asks for the name and the address; the
        // refusal only comes afterwards.
        clicarMenu(janela, "conectar");
        fechar("Nome", "ana");
        fechar("Endereco", "localhost:" + porta);
        fechar("Já esta conectado!", null);

        clicarMenu(janela, "desconectar");
        // Only the second desconectar, made when no longer connected, is expected to open the
        // Desconectado dialog.
        clicarMenu(janela, "desconectar");
        fechar("Desconectado", null);
    }

    @Test
    void conectarSemServidorDaErro() throws Exception {
        clicarMenu(janela, "conectar");
        fechar("Nome", "ana");
        // portaLivre returns a port whose socket has just been closed, so nothing is listening
        // there and the connection attempt reports an error.
        fechar("Endereco", "localhost:" + Janelas.portaLivre());
        fechar("Ocorreu um erro.", null);
    }

    @Test
    void iniciarPartidaSozinhoOuDesconectado() throws Exception {
        conectar(janela, "ana", porta);
        clicarMenu(janela, "iniciar partida");
        // With ana alone on the server, a start request is expected to show both the
        // too-few-players message and the match-started message.
        fechar("Jogadores insuficientes!", null);
        fechar("Partida iniciada", null);
        clicarMenu(janela, "desconectar");

        clicarMenu(janela, "iniciar partida");
        // Once disconnected, the start request is answered with the disconnected message.
        fechar("Voce está desconectado do servidor!", null);
    }
}
