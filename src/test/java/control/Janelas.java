/*
 * Helpers that drive the Swing program as a user would. They launch the game server as a separate
 * JVM. They press menu items, buttons and clickable labels on the event dispatch thread, then poll
 * for windows and JOptionPane dialogs to answer. Clicks go through naEdt and return at once,
 * because a modal dialog opened by a click would block a waiting caller. The test thread then
 * calls fechar or esperar, which poll every 50 ms for up to 300 rounds (about 15 seconds).
 */
package control;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests do as a user does: start the stand-in server, click, and answer the dialogs.
 */
final class Janelas {

    static Process servidor;

    /** Starts the stand-in server by its own command on a free local port, and returns the port. */
    static int iniciarServidor() throws Exception {
        int porta = portaLivre();
        // Points at the java executable of the JVM running the tests, so the server runs on the
        // same JDK with the same class path.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // redirectErrorStream merges the server's error output into its standard output, so the
        // single reader below sees both.
        servidor = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "servidor.ServidorNetGames", String.valueOf(porta)).redirectErrorStream(true).start();
        // readLine blocks until the server writes its first line; connecting before that point
        // could be refused.
        new BufferedReader(new InputStreamReader(servidor.getInputStream())).readLine(); // listening
        return porta;
    }

    static int portaLivre() throws Exception {
        // Port 0 makes the system pick any free port. try-with-resources closes the socket before
        // returning, so the caller can bind that port.
        try (ServerSocket livre = new ServerSocket(0)) {
            return livre.getLocalPort();
        }
    }

    /** Runs the action in the event thread, as a click does, without waiting for it. */
    static <T> CompletableFuture<T> naEdt(Callable<T> acao) {
        CompletableFuture<T> resultado = new CompletableFuture<T>();
        SwingUtilities.invokeLater(() -> {
            try {
                // An exception thrown by the action completes the future exceptionally; a caller
                // that calls get then receives it wrapped in an ExecutionException.
                resultado.complete(acao.call());
            } catch (Exception e) {
                resultado.completeExceptionally(e);
            }
        });
        return resultado;
    }

    static void clicar(AbstractButton botao) {
        naEdt(() -> {
            // doClick runs on the event thread and fires the button's action listeners as a real
            // press would.
            botao.doClick();
            return null;
        });
    }

    static void clicarMenu(JFrame janela, String item) {
        // Looks only in the first menu and casts each entry to JMenuItem. An item with matching
        // text is clicked; a text that matches nothing does nothing.
        for (Component c : janela.getJMenuBar().getMenu(0).getMenuComponents()) {
            if (((JMenuItem) c).getText().equals(item)) {
                clicar((JMenuItem) c);
            }
        }
    }

    /**
     * Searches depth first through every nested container. The root itself is never checked, only
     * its descendants.
     */
    static <T extends Component> List<T> procurar(Container raiz, Class<T> tipo) {
        List<T> achados = new ArrayList<T>();
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                achados.add(tipo.cast(c));
            }
            if (c instanceof Container) {
                achados.addAll(procurar((Container) c, tipo));
            }
        }
        return achados;
    }

    static AbstractButton botao(Window janela, String texto) {
        // Returns the first button, in search order, whose text equals the given text; with none,
        // the test fails with an AssertionError.
        for (AbstractButton botao : procurar(janela, AbstractButton.class)) {
            if (texto.equals(botao.getText())) {
                return botao;
            }
        }
        throw new AssertionError("Sem botao " + texto);
    }

    /** Waits for the window with that title to show. */
    static Window janela(String titulo) throws Exception {
        // A one-element array lets the lambda store its result, since a local variable it captures
        // must be effectively final.
        Window[] achada = new Window[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                // Only Frames qualify, so a JDialog with that title would never match; the
                // combination window is found here as a frame.
                if (w.isShowing() && w instanceof java.awt.Frame && ((java.awt.Frame) w).getTitle().equals(titulo)) {
                    achada[0] = w;
                }
            }
            return achada[0] != null;
        });
        return achada[0];
    }

    /** Clicks the n-th label of the window that listens to the mouse. */
    static void clicarRotulo(Window janela, int n) {
        List<JLabel> clicaveis = new ArrayList<JLabel>();
        for (JLabel rotulo : procurar(janela, JLabel.class)) {
            // A label counts as clickable only if it has mouse listeners. The index n counts these
            // labels alone, in search order.
            if (rotulo.getMouseListeners().length > 0) {
                clicaveis.add(rotulo);
            }
        }
        JLabel rotulo = clicaveis.get(n);
        naEdt(() -> {
            // Sends a single left-button MOUSE_CLICKED at (5, 5) straight to the label, without
            // pressed or released events, so only mouseClicked handlers react.
            rotulo.dispatchEvent(new MouseEvent(rotulo, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /**
     * Waits for a dialog whose message holds the text, types the answer if one is given, and
     * presses OK. Returns the message.
     */
    static String fechar(String texto, String resposta) throws Exception {
        // Every message seen is kept so that a timeout can report what was showing instead.
        List<String> vistos = new ArrayList<String>();
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing()) {
                    continue;
                }
                for (JOptionPane painel : procurar(w, JOptionPane.class)) {
                    // A message that is a component turns into its toString. Matching is by
                    // substring, so "Nome" matches any message containing it.
                    String mensagem = String.valueOf(painel.getMessage());
                    vistos.add(mensagem);
                    if (mensagem.contains(texto)) {
                        // The option pane is changed on the event thread. Setting its value to OK
                        // closes the dialog that showXxx opened and lets that call return.
                        SwingUtilities.invokeAndWait(() -> {
                            if (resposta != null) {
                                // Only input dialogs get an answer; message dialogs are called
                                // with null.
                                painel.setInputValue(resposta);
                            }
                            painel.setValue(JOptionPane.OK_OPTION);
                        });
                        // Waits for the dialog to close, so the next fechar cannot find and answer
                        // the same dialog again.
                        esperar(() -> !w.isShowing());
                        return mensagem;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Nenhum dialogo com \"" + texto + "\"; vistos: " + vistos);
    }

    static void esperar(BooleanSupplier condicao) throws Exception {
        for (int i = 0; i < 300 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, because the last round may have ended
        // without the condition being met.
        if (!condicao.getAsBoolean()) {
            throw new AssertionError("A condicao nao se cumpriu");
        }
        // An empty invokeAndWait returns only after the events already queued have run, so
        // whatever the awaited change triggered has finished.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Calls the no-argument methods one after another, for the player in its own class loader. */
    static Object chamar(Object alvo, String... metodos) {
        try {
            for (String metodo : metodos) {
                alvo = alvo.getClass().getMethod(metodo).invoke(alvo);
            }
            return alvo;
        } catch (ReflectiveOperationException e) {
            // Any reflection error, including an exception thrown by the invoked method, becomes
            // an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the whole connect sequence and requires the Conectado! dialog at the end.
     */
    static void conectar(JFrame janela, String nome, int porta) throws Exception {
        clicarMenu(janela, "conectar");
        fechar("Nome", nome);
        fechar("Endereco", "localhost:" + porta);
        fechar("Conectado!", null);
    }
}
