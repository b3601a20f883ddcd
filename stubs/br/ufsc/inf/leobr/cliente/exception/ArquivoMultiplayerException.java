/*
 * Stand-in for the NetGames client library (not served by any registry): a plain checked
 * exception that Proxy.conectar declares. See README.md.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class ArquivoMultiplayerException extends Exception {
}
