/*
 * Stand-in for the NetGames client library (not served by any registry): a plain checked
 * exception of the proxy. See README.md.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoJogandoException extends Exception {

    public NaoJogandoException(String mensagem) {
        super(mensagem);
    }
}
