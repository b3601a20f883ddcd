package control;

import java.util.ArrayList;

import modules.Baralho;
import modules.Carta;
import modules.Jogador;
import modules.Mesa;
import network.AtorNetgames;

/**
 * Runs the match: builds and deals the table, applies the local player's buys, combinations and
 * passes, and takes in the table that the opponent sends.
 */
public class Controlador {

    private AtorJogador jogador;
    private AtorNetgames atorNetgames;
    private Mesa mesa;
    private String nomeJogador;

    public Controlador(AtorJogador jogador) {
        this.jogador = jogador;
        this.atorNetgames = new AtorNetgames(this);
        this.mesa = new Mesa();
    }

    public void conectar(String nome, String servidor) {
        if (atorNetgames.conectar(nome, servidor)) {
            nomeJogador = nome;
        }
    }

    /**
     * The player at position 1 builds the table, deals and sends it; the other waits for it.
     */
    public void iniciarNovoJogo(Integer posicao) {
        if (posicao != 1) {
            return;
        }
        mesa = new Mesa();
        mesa.criarJogadorLocal(nomeJogador);
        mesa.criarJogadorRemoto(atorNetgames.obterNomeAdversario());
        mesa.gerarBaralho();
        Baralho baralho = mesa.getBaralhoJogo();
        for (Jogador j : new Jogador[] {mesa.getJogadorLocal(), mesa.getJogadorRemoto()}) {
            j.setMaoDeCartas(baralho.gerarPrimeiraMao());
        }
        mesa.getCampoCombinacao().add(baralho.comprarRemoverCarta());
        mesa.getCampoCombinacao().add(baralho.comprarRemoverCarta());
        mesa.setPartidaAndamento(true);
        mesa.getJogadorLocal().setTurno(true);
        atorNetgames.enviarJogada(mesa);
        jogador.getPrincipalGUI().fullAtualizaGUI();
    }

    /**
     * The Mesa comes from the sender's side, so its players are turned round.
     */
    public void receberTratarJogada(Mesa recebida) {
        Jogador local = recebida.getJogadorRemoto();
        recebida.setJogadorRemoto(recebida.getJogadorLocal());
        recebida.setJogadorLocal(local);
        mesa = recebida;
        jogador.getPrincipalGUI().fullAtualizaGUI();
        if (mesa.getFimJogo()) {
            jogador.getPrincipalGUI().mensagemPopUp(mesa.getJogadorRemoto().getNome() + " venceu a partida!");
        }
    }

    public boolean isTurnoLocal() {
        return mesa.isPartidaAndamento() && mesa.getJogadorLocal().isTurno();
    }

    /**
     * A click on the deck: its top card goes to the local hand, once a turn.
     */
    public void comprarCarta() {
        if (!isTurnoLocal()) {
            jogador.getPrincipalGUI().mensagemPopUp("Nao e o seu turno!");
        } else if (mesa.getJogadorLocal().isComprou()) {
            jogador.getPrincipalGUI().mensagemPopUp("Voce ja comprou neste turno!");
        } else if (mesa.getBaralhoJogo().getBaralho().isEmpty()) {
            jogador.getPrincipalGUI().mensagemPopUp("O baralho esta vazio!");
        } else {
            mesa.getJogadorLocal().getMaoDeCartas().add(mesa.getBaralhoJogo().comprarRemoverCarta());
            mesa.getJogadorLocal().setComprou(true);
            jogador.getPrincipalGUI().fullAtualizaGUI();
        }
    }

    /**
     * Valid when carta1 + carta2 = alvo; a "#" stands for whatever number, never below 0, makes
     * the sum hold. A valid combination takes both cards from the hand and puts the deck's top
     * card in the target's place; an emptied hand wins.
     */
    public boolean validarJogadaDesejada(Carta alvo, Carta carta1, Carta carta2) {
        if (alvo == null || carta1 == null || carta2 == null) {
            jogador.getPrincipalGUI().mensagemPopUp("Escolha a carta alvo, a carta 1 e a carta 2!");
            return false;
        }
        if (carta1 == carta2) {
            jogador.getPrincipalGUI().mensagemPopUp("Escolha duas cartas diferentes da mao!");
            return false;
        }
        boolean curinga = carta1.getValorCarta().equals("#") || carta2.getValorCarta().equals("#");
        int soma = numero(carta1) + numero(carta2);
        if (!alvo.getValorCarta().equals("#") && (curinga ? soma > numero(alvo) : soma != numero(alvo))) {
            jogador.getPrincipalGUI().mensagemPopUp(carta1.cartaEmTexto() + " + " + carta2.cartaEmTexto()
                    + " nao somam " + alvo.cartaEmTexto() + "!");
            return false;
        }
        Jogador local = mesa.getJogadorLocal();
        local.getMaoDeCartas().remove(carta1);
        local.getMaoDeCartas().remove(carta2);
        ArrayList<Carta> campo = mesa.getCampoCombinacao();
        if (!mesa.getBaralhoJogo().getBaralho().isEmpty()) {
            campo.set(campo.indexOf(alvo), mesa.getBaralhoJogo().comprarRemoverCarta());
        }
        if (local.isMaoVazia()) {
            local.setVencedor(true);
            mesa.setFimJogo(true);
            mesa.setPartidaAndamento(false);
            atorNetgames.enviarJogada(mesa);
            jogador.getPrincipalGUI().mensagemPopUp("Voce venceu a partida!");
        }
        return true;
    }

    private int numero(Carta carta) {
        return carta.getValorCarta().equals("#") ? 0 : Integer.parseInt(carta.getValorCarta());
    }

    /**
     * Passar: the opponent's turn begins and the table is sent.
     */
    public void encerrarTurno() {
        mesa.getJogadorLocal().setTurno(false);
        mesa.getJogadorLocal().setComprou(false);
        mesa.getJogadorRemoto().setTurno(true);
        atorNetgames.enviarJogada(mesa);
    }

    public Mesa getMesa() {
        return mesa;
    }

    public AtorJogador getJogador() {
        return jogador;
    }

    public AtorNetgames getAtorNetgames() {
        return atorNetgames;
    }
}
