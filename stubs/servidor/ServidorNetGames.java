/*
 * Stand-in for the NetGames game server (not served by any registry), reached by the stand-in
 * br.ufsc.inf.leobr.cliente.Proxy over TCP. It keeps the connected players' names, starts
 * matches among free players and relays each move, as bytes, to the match's other players.
 * Start: java -cp target/dos.jar servidor.ServidorNetGames [porta]. See README.md.
 */
package servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class ServidorNetGames {

    private static class Cliente {
        String nome;
        ObjectOutputStream saida;
        List<Cliente> partida;
    }

    private final List<Cliente> clientes = new ArrayList<Cliente>();

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : Proxy.PORTA_PADRAO;
        ServerSocket serverSocket = new ServerSocket(porta);
        System.out.println("Servidor NetGames (stand-in) na porta " + porta);
        ServidorNetGames servidor = new ServidorNetGames();
        while (true) {
            Socket socket = serverSocket.accept();
            new Thread(() -> servidor.atender(socket)).start();
        }
    }

    private void atender(Socket socket) {
        Cliente cliente = new Cliente();
        try (socket) {
            cliente.saida = new ObjectOutputStream(socket.getOutputStream());
            ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
            cliente.nome = (String) entrada.readObject();
            synchronized (this) {
                clientes.add(cliente);
            }
            while (true) {
                Object[] msg = (Object[]) entrada.readObject();
                List<Cliente> partida;
                synchronized (this) {
                    if (msg[0].equals("iniciar")) {
                        iniciar(cliente, (Integer) msg[1]);
                        continue;
                    }
                    partida = cliente.partida;
                }
                // a move: the other players of the match get its bytes
                for (int i = 0; partida != null && i < partida.size(); i++) {
                    if (partida.get(i) != cliente) {
                        enviar(partida.get(i), msg);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            synchronized (this) {
                clientes.remove(cliente);
                avisar(cliente, liberar(cliente));
            }
        }
    }

    /** Takes the player out of its match, which ends for all; returns that match. */
    private List<Cliente> liberar(Cliente cliente) {
        List<Cliente> antiga = cliente.partida;
        for (int i = 0; antiga != null && i < antiga.size(); i++) {
            antiga.get(i).partida = null;
        }
        return antiga;
    }

    /** Tells the players of the player's old match that are in none now that it ended. */
    private void avisar(Cliente cliente, List<Cliente> antiga) {
        for (int i = 0; antiga != null && i < antiga.size(); i++) {
            if (antiga.get(i).partida == null && antiga.get(i) != cliente) {
                enviar(antiga.get(i), new Object[] {"finalizada", cliente.nome + " saiu da partida"});
            }
        }
    }

    /** Starts a match of n free players, the one who asked at position 1. */
    private void iniciar(Cliente cliente, int n) {
        List<Cliente> antiga = liberar(cliente);
        List<Cliente> partida = new ArrayList<Cliente>();
        partida.add(cliente);
        for (Cliente outro : clientes) {
            if (partida.size() < n && outro != cliente && outro.partida == null) {
                partida.add(outro);
            }
        }
        if (partida.size() < n) {
            enviar(cliente, new Object[] {"naoIniciada", "Jogadores insuficientes: " + partida.size() + " de " + n});
        } else {
            String[] nomes = new String[n];
            for (int i = 0; i < n; i++) {
                nomes[i] = partida.get(i).nome;
                partida.get(i).partida = partida;
            }
            for (int i = 0; i < n; i++) {
                enviar(partida.get(i), new Object[] {"iniciada", i + 1, nomes});
            }
        }
        avisar(cliente, antiga);
    }

    private void enviar(Cliente cliente, Object[] mensagem) {
        synchronized (cliente) {
            try {
                cliente.saida.writeObject(mensagem);
                cliente.saida.reset();
                cliente.saida.flush();
            } catch (IOException e) {
                // that player's own thread sees the closed socket and takes it out
            }
        }
    }
}
