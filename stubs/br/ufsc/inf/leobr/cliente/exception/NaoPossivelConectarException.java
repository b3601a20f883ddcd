/*
 * Stand-in for the NetGames client library (not served by any registry): a plain checked
 * exception of the proxy. See README.md.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoPossivelConectarException extends Exception {

    public NaoPossivelConectarException(String mensagem) {
        super(mensagem);
    }
}
