/*
 * Holds the deck as a list whose last element is the top card. embaralhar shuffles it in place,
 * gerarPrimeiraMao removes seven cards from the top, and retirarCarta reads a card without
 * removing it.
 */
package modules;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;
import java.util.Collections;

public class Baralho implements Jogada{
	private ArrayList <Carta> baralho = new ArrayList <Carta> ();

	public Baralho(){

	}
        
        public void embaralhar(){
            Collections.shuffle(baralho);
        }

	public ArrayList <Carta> gerarPrimeiraMao(){
            ArrayList<Carta> mao = new ArrayList<Carta>();

            // Each pass removes one card, so the deck needs at least seven cards or remove(-1)
            // throws IndexOutOfBoundsException.
            for (int i = 0; i < 7; i++) {
                mao.add(comprarRemoverCarta());
            }

            return mao;
        }

    public Carta comprarRemoverCarta() {
        // remove a carta do topo do baralho
        int ultimaCarta = baralho.size() - 1;
        return baralho.remove(ultimaCarta);
    }

    public Carta retirarCarta(int i){
        // i counts down from the top: i = 0 reads the last element and i = 1 the one below it.
        int posicao = baralho.size() - 1 - i;
        return baralho.get(posicao);
    }

    public ArrayList<Carta> getBaralho() {
        return baralho;
    }

    public void setBaralho(ArrayList<Carta> baralho) {
        this.baralho = baralho;
    }
    
    
}
