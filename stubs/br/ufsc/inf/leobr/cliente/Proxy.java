/*
 * Stand-in for the NetGames client library (not served by any registry): the proxy that talks
 * over TCP to the stand-in server servidor.ServidorNetGames. See README.md.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

public class Proxy {

    /** Port used when the address typed has no ":porta". */
    public static final int PORTA_PADRAO = 4545;

    private static Proxy instancia;

    private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<OuvidorProxy>();
    private Socket socket;
    private ObjectOutputStream saida;
    /** Names of the match's players by position (index 0 is position 1); null outside a match. */
    private String[] nomesPartida;
    private int posicao;

    public static synchronized Proxy getInstance() {
        if (instancia == null) {
            instancia = new Proxy();
        }
        return instancia;
    }

    public void addOuvinte(OuvidorProxy ouvinte) {
        ouvintes.add(ouvinte);
    }

    public synchronized void conectar(String servidor, String nome)
            throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
        if (socket != null) {
            throw new JahConectadoException("Ja conectado a " + socket.getInetAddress());
        }
        String[] partes = servidor.trim().split(":");
        try {
            int porta = partes.length > 1 ? Integer.parseInt(partes[1]) : PORTA_PADRAO;
            Socket s = new Socket(partes[0], porta);
            saida = new ObjectOutputStream(s.getOutputStream());
            saida.writeObject(nome);
            saida.flush();
            ObjectInputStream entrada = new ObjectInputStream(s.getInputStream());
            socket = s;
            Thread leitor = new Thread(() -> ler(s, entrada), "netgames-" + nome);
            leitor.setDaemon(true);
            leitor.start();
        } catch (IOException | IllegalArgumentException e) {
            throw new NaoPossivelConectarException("Servidor nao encontrado em " + servidor + ": " + e);
        }
    }

    public synchronized void desconectar() throws NaoConectadoException {
        if (socket == null) {
            throw new NaoConectadoException("Nao conectado");
        }
        fechar();
    }

    public synchronized void iniciarPartida(Integer numJogadores) throws NaoConectadoException {
        if (socket == null) {
            throw new NaoConectadoException("Nao conectado");
        }
        enviar("iniciar", numJogadores);
    }

    public synchronized void enviaJogada(Jogada jogada) throws NaoJogandoException {
        if (nomesPartida == null) {
            throw new NaoJogandoException("Fora de uma partida");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(jogada);
        } catch (IOException e) {
            throw new IllegalArgumentException("Jogada nao serializavel", e);
        }
        enviar("jogada", bytes.toByteArray());
    }

    public synchronized String obterNomeAdversario(Integer posicao) {
        return nomesPartida == null ? null : nomesPartida[posicao - 1];
    }

    public synchronized List<String> obterNomeAdversarios() {
        List<String> outros = new ArrayList<String>();
        for (int i = 0; nomesPartida != null && i < nomesPartida.length; i++) {
            if (i != posicao - 1) {
                outros.add(nomesPartida[i]);
            }
        }
        return outros;
    }

    private void enviar(Object... mensagem) {
        try {
            saida.writeObject(mensagem);
            saida.reset();
            saida.flush();
        } catch (IOException e) {
            // the reader thread sees the closed socket and reports the lost connection
            try {
                socket.close();
            } catch (IOException ignorada) {
            }
        }
    }

    private void fechar() {
        try {
            socket.close();
        } catch (IOException e) {
        }
        socket = null;
        nomesPartida = null;
    }

    /**
     * Reads the server's messages. The listeners are Swing code, so each message is handed to
     * them in the event thread, in the order received.
     */
    private void ler(Socket s, ObjectInputStream entrada) {
        try {
            while (true) {
                Object[] msg = (Object[]) entrada.readObject();
                SwingUtilities.invokeLater(() -> tratar(msg));
            }
        } catch (IOException | ClassNotFoundException e) {
            synchronized (this) {
                if (socket != s) {
                    return; // closed by desconectar
                }
                fechar();
            }
            SwingUtilities.invokeLater(() -> {
                for (OuvidorProxy ouvinte : ouvintes) {
                    ouvinte.tratarConexaoPerdida();
                }
            });
        }
    }

    private void tratar(Object[] msg) {
        synchronized (this) {
            if (msg[0].equals("iniciada")) {
                posicao = (Integer) msg[1];
                nomesPartida = (String[]) msg[2];
            } else if (msg[0].equals("finalizada")) {
                nomesPartida = null;
            }
        }
        for (OuvidorProxy ouvinte : ouvintes) {
            switch ((String) msg[0]) {
                case "iniciada":
                    ouvinte.iniciarNovaPartida(posicao);
                    break;
                case "naoIniciada":
                    ouvinte.tratarPartidaNaoIniciada((String) msg[1]);
                    break;
                case "finalizada":
                    ouvinte.finalizarPartidaComErro((String) msg[1]);
                    break;
                default: // "jogada": each listener gets its own copy
                    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) msg[1]))) {
                        ouvinte.receberJogada((Jogada) in.readObject());
                    } catch (IOException | ClassNotFoundException e) {
                        throw new IllegalStateException("Jogada ilegivel", e);
                    }
            }
        }
    }
}
