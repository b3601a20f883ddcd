package control;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Held by the Mesa; implements Jogada because the Mesa that holds it is sent as a move.
 */
public class Movimento implements Jogada {

}
