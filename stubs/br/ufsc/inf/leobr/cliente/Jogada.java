/*
 * Stand-in for the NetGames client library (not served by any registry): a move, serialized
 * by the Proxy to cross the network. See README.md.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
