/*
 * Stand-in for the NetGames client library (not served by any registry): a plain checked
 * exception of the proxy. See README.md.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class JahConectadoException extends Exception {

    public JahConectadoException(String mensagem) {
        super(mensagem);
    }
}
