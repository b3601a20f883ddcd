/*
 * Holds the whole game state: both players, the deck, the combination field, a Movimento and the
 * match flags. AtorNetgames sends and receives it whole as a Jogada. gerarBaralho fills and
 * shuffles the deck. criarJogadorLocal and criarJogadorRemoto must run before getNumCartasLocal
 * and getNumCartasRemoto, which otherwise throw NullPointerException.
 */
package modules;

import br.ufsc.inf.leobr.cliente.Jogada;

import control.Movimento;

import java.util.ArrayList;

public class Mesa implements Jogada {

    
    private Jogador jogadorLocal;
    private Jogador jogadorRemoto;

    /**
     * The capacity of 2 only sizes the backing array; the list can still hold more than two cards.
     */
    private ArrayList<Carta> campoCombinacao = new ArrayList<Carta>(2);
    private Baralho baralhoJogo;


    private Movimento movimento;
    //variavel que verifica se a partida foi iniciada ou nao;
    private boolean partidaAndamento;

    /**
     * Not set in the constructor, so it starts false.
     */
    private boolean primeiraJogadaPartida;

    private boolean fimJogo;


    public Mesa() {
    	partidaAndamento = false;
    	fimJogo = false;
    	this.baralhoJogo = new Baralho();
                this.movimento = new Movimento();
                
    }


    /**
     * Four passes of eleven cards, one pass per color, give 44 cards. Each pass adds values 0, 1
     * and 3 to 9 in that color, a black "2" at count 2 and a "#" at count 10. So the deck holds
     * four black 2s, and for red count 10 gives "#_red". Calling this again on a filled deck
     * appends another 44 cards instead of replacing them.
     */
    public void gerarBaralho() {
        int count = 0;

       
        for (count = 0; count < 11; count++) {

            if (count == 2) {
                baralhoJogo.getBaralho().add(new Carta("2","black"));
            } else if (count == 10) {
                baralhoJogo.getBaralho().add(new Carta("#","red"));
            } else {
                baralhoJogo.getBaralho().add(new Carta(String.valueOf(count),"red"));
            }
        }

        
        for (count = 0; count < 11; count++) {

            if (count == 2) {
                baralhoJogo.getBaralho().add(new Carta("2","black"));
            } else if (count == 10) {
                baralhoJogo.getBaralho().add(new Carta("#","green"));
            } else {
                baralhoJogo.getBaralho().add(new Carta(String.valueOf(count),"green"));
            }
        }
        for (count = 0; count < 11; count++) {

            if (count == 2) {
                baralhoJogo.getBaralho().add(new Carta("2","black"));
            } else if (count == 10) {
                baralhoJogo.getBaralho().add(new Carta("#","blue"));
            } else {
                baralhoJogo.getBaralho().add(new Carta(String.valueOf(count),"blue"));
            }
        }
        for (count = 0; count < 11; count++) {

            if (count == 2) {
                baralhoJogo.getBaralho().add(new Carta("2","black"));
            } else if (count == 10) {
                baralhoJogo.getBaralho().add(new Carta("#","yellow"));
            } else {
                baralhoJogo.getBaralho().add(new Carta(String.valueOf(count),"yellow"));
            }
        }
            // Shuffling after all four passes mixes the colors together.
            baralhoJogo.embaralhar();
    }


    //====GETTERS AND SETTERS===========


    public boolean getFimJogo() {
        return fimJogo;
    }

    public void setFimJogo(boolean fim) {
        this.fimJogo = fim;
    }

    public Baralho getBaralhoJogo() {
        return baralhoJogo;
    }

    public void setBaralhoJogo(Baralho baralhoJogo) {
        this.baralhoJogo = baralhoJogo;
    }

    public Jogador getJogadorLocal() {
        return jogadorLocal;
    }

    public void setJogadorLocal(Jogador jogadorLocal) {
        this.jogadorLocal = jogadorLocal;
    }

    public Jogador getJogadorRemoto() {
        return jogadorRemoto;
    }

    public void setJogadorRemoto(Jogador jogadorRemoto) {
        this.jogadorRemoto = jogadorRemoto;
    }


    public ArrayList<Carta> getCampoCombinacao() {
        return campoCombinacao;
    }

    public void setCampoCombinacao(ArrayList<Carta> campoCombinacao) {
        this.campoCombinacao = campoCombinacao;
    }


    /**
     * Reads the same field as isPartidaAndamento.
     */
    public boolean getPartidaAndamento() {
        return (partidaAndamento);
    }

    /**
     * Unboxing a null argument throws NullPointerException; the boolean overload below sets the
     * same field.
     */
    public void setPartidaAndamento(Boolean partidaAndamento) {
        this.partidaAndamento = partidaAndamento;
    }

    public Movimento getMovimento() {
        return movimento;
    }

    public void setMovimento(Movimento m) {
        this.movimento = m;
    }

    public boolean isPartidaAndamento() {
        return partidaAndamento;
    }

    public void setPartidaAndamento(boolean partidaAndamento) {
        this.partidaAndamento = partidaAndamento;
    }


    public boolean getPrimeiraJogadaPartida() {
        return primeiraJogadaPartida;
    }

    public void setPrimeiraJogadaPartida(boolean primeiraJogadaPartida) {
        this.primeiraJogadaPartida = primeiraJogadaPartida;
    }

    
    /**
     * Counts the hand list itself, not Jogador's numCartas field.
     */
    public int getNumCartasLocal(){
        return getJogadorLocal().getMaoDeCartas().size();
    }
    
        public int getNumCartasRemoto(){
        return getJogadorRemoto().getMaoDeCartas().size();
    }
    
    public void criarJogadorLocal(String nome){
        this.jogadorLocal = new Jogador(nome);
    }

    public void criarJogadorRemoto(String nome){
        this.jogadorRemoto = new Jogador(nome);
    }

}
