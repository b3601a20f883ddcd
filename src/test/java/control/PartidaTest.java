/*
 * Plays matches between two copies of the program in one JVM, connected to the game server. ana's
 * classes come from the test class loader and are called directly. bia's are loaded again, so her
 * objects are reached only through Janelas.chamar and compared through card texts. Both players
 * connect once. Before each test ana starts a new match, and the test waits until both controllers
 * hold a new Mesa. Tests rearrange ana's hand and field on the event thread and drive clicks and
 * dialogs. The test that disconnects bia and kills the server is ordered last.
 */
package control;

import static control.Janelas.botao;
import static control.Janelas.chamar;
import static control.Janelas.clicar;
import static control.Janelas.clicarMenu;
import static control.Janelas.clicarRotulo;
import static control.Janelas.esperar;
import static control.Janelas.fechar;
import static control.Janelas.janela;
import static control.Janelas.naEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import modules.Carta;
import modules.Mesa;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A match between ana, in the tests' class loader, and bia, in a class loader of her own so that
 * she has her own NetGames Proxy, as a second copy of the program would.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartidaTest {

    static AtorJogador ana;
    static Object bia;
    static JFrame janelaAna;
    static JFrame janelaBia;

    @BeforeAll
    static void conectarOsDois() throws Exception {
        int porta = Janelas.iniciarServidor();
        // The location (a directory or a jar) that AtorJogador was loaded from, which bia's loader
        // reads again.
        URL classes = AtorJogador.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the test's application loader is bypassed, so
        // classes at that location are defined anew and their static fields are separate from
        // ana's.
        ClassLoader outroPrograma = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader());
        // Both players, and so both windows, are built on the event thread; get waits until
        // construction is done.
        ana = naEdt(AtorJogador::new).get();
        bia = naEdt(() -> outroPrograma.loadClass("control.AtorJogador").getConstructor().newInstance()).get();
        janelaAna = ana.getPrincipalGUI();
        // The cast to JFrame works because Swing classes come from the platform side, which both
        // loaders share.
        janelaBia = (JFrame) chamar(bia, "getPrincipalGUI");
        naEdt(() -> {
            janelaAna.setVisible(true);
            janelaBia.setVisible(true);
            return null;
        }).get();
        Janelas.conectar(janelaAna, "ana", porta);
        Janelas.conectar(janelaBia, "bia", porta);
    }

    @AfterAll
    static void parar() {
        Janelas.servidor.destroy();
    }

    /** Each test begins with a new match that ana asks for: a new deal, ana's turn. */
    @BeforeEach
    void iniciarPartida() throws Exception {
        Mesa antigaAna = mesa();
        // bia's Mesa belongs to her own loader, so only its identity is kept here.
        Object antigaBia = mesaBia();
        // Once the match starts, ana deals and sends the table, so both Mesa fields are replaced.
        clicarMenu(janelaAna, "iniciar partida");
        fechar("Partida iniciada", null);
        // Compares by identity: ana's new Mesa proves the deal happened, and bia's proves the sent
        // table arrived.
        esperar(() -> mesa() != antigaAna && mesaBia() != antigaBia);
    }

    static Mesa mesa() {
        return ana.getCtrl().getMesa();
    }

    static Object mesaBia() {
        return chamar(bia, "getCtrl", "getMesa");
    }

    /**
     * Cards from the two loaders are different classes, so they are compared through their
     * cartaEmTexto text.
     */
    static List<String> textos(Object cartas) {
        List<String> textos = new ArrayList<String>();
        for (Object carta : (List<?>) cartas) {
            textos.add((String) chamar(carta, "cartaEmTexto"));
        }
        return textos;
    }

    @Test
    void distribuiAsCartasEMostraAMesaAosDois() {
        Mesa mesa = mesa();
        // An identity set counts each card object once, even where two cards look equal. The 44
        // distinct objects are 28 in the deck + 7 + 7 in the hands + 2 on the field, so no object
        // sits in two places.
        Set<Carta> cartas = Collections.newSetFromMap(new IdentityHashMap<Carta, Boolean>());
        cartas.addAll(mesa.getBaralhoJogo().getBaralho());
        cartas.addAll(mesa.getJogadorLocal().getMaoDeCartas());
        cartas.addAll(mesa.getJogadorRemoto().getMaoDeCartas());
        cartas.addAll(mesa.getCampoCombinacao());
        assertEquals(44, cartas.size(), "cada carta num so lugar");
        assertEquals(28, mesa.getBaralhoJogo().getBaralho().size());
        assertEquals(2, mesa.getCampoCombinacao().size());
        assertTrue(ana.getCtrl().isTurnoLocal());

        // bia holds the same table, turned round
        assertEquals("bia", chamar(mesaBia(), "getJogadorLocal", "getNome"));
        // bia's own hand matches the hand ana sees as remote, because the received table has its
        // players swapped.
        assertEquals(textos(mesa.getJogadorRemoto().getMaoDeCartas()), textos(chamar(mesaBia(), "getJogadorLocal", "getMaoDeCartas")));
        assertEquals(textos(mesa.getCampoCombinacao()), textos(chamar(mesaBia(), "getCampoCombinacao")));
        assertEquals(false, chamar(bia, "getCtrl", "isTurnoLocal"));

        assertEquals("ana", ana.getPrincipalGUI().getNomeJogadorLocal().getText());
        assertEquals("bia", ana.getPrincipalGUI().getNomeJogadorRemoto().getText());
        assertEquals("ana", chamar(bia, "getPrincipalGUI", "getNomeJogadorRemoto", "getText"));
        assertEquals("7 cartas", chamar(bia, "getPrincipalGUI", "getNumCartasMaoLocal", "getText"));
        assertEquals("7 cartas", chamar(bia, "getPrincipalGUI", "getNumCartasMaoRemota", "getText"));
    }

    @Test
    void compraUmaCartaPorTurnoDoBaralho() throws Exception {
        // Clickable label 0 of the main window is the deck; bia clicking it on ana's turn is
        // refused.
        clicarRotulo(janelaBia, 0);
        fechar("Nao e o seu turno!", null);

        // retirarCarta(0) does not remove the card here, since the deck holds 27 after the single
        // buy. The bought card must be this same object, appended at index 7.
        Carta topo = mesa().getBaralhoJogo().retirarCarta(0);
        clicarRotulo(janelaAna, 0);
        esperar(() -> mesa().getNumCartasLocal() == 8);
        assertSame(topo, mesa().getJogadorLocal().getMaoDeCartas().get(7));
        assertEquals(27, mesa().getBaralhoJogo().getBaralho().size());
        assertEquals("8 cartas", ana.getPrincipalGUI().getNumCartasMaoLocal().getText());

        clicarRotulo(janelaAna, 0);
        fechar("Voce ja comprou neste turno!", null);
        naEdt(() -> {
            // On the event thread, the test clears the per-turn buy flag and empties the deck, so
            // the next click reaches the empty-deck message.
            mesa().getJogadorLocal().setComprou(false);
            mesa().getBaralhoJogo().getBaralho().clear();
            return null;
        }).get();
        clicarRotulo(janelaAna, 0);
        fechar("O baralho esta vazio!", null);
        // The refused buy leaves the hand at 8.
        assertEquals(8, mesa().getNumCartasLocal());
    }

    /** The same text gives the same card, so that one card can fill two slots. */
    private final Map<String, Carta> cartas = new HashMap<String, Carta>();

    private Carta carta(String texto) {
        // "5_red" becomes new Carta("5", "red"). The map returns the same object for the same
        // text, and null stays null, standing for an unpicked slot.
        return texto == null ? null : cartas.computeIfAbsent(texto, t -> new Carta(t.split("_")[0], t.split("_")[1]));
    }

    /** Ana's first field card and her hand become the given cards. */
    private void prepararMao(String alvo, String... mao) throws Exception {
        naEdt(() -> {
            // The target goes into field slot 0, so validarJogadaDesejada's indexOf finds it when
            // replacing it.
            mesa().getCampoCombinacao().set(0, carta(alvo));
            mesa().getJogadorLocal().getMaoDeCartas().clear();
            for (String texto : mao) {
                mesa().getJogadorLocal().getMaoDeCartas().add(carta(texto));
            }
            return null;
        }).get();
    }

    /** Ana confirms a combination; an unpicked slot is null. A refusal's message is closed. */
    private boolean combinar(String alvo, String um, String dois, String recusa) throws Exception {
        // An unpicked slot still puts a 1_red in the hand. The extra 9_red keeps a card in hand,
        // so a valid combination never ends the match.
        prepararMao(alvo, um == null ? "1_red" : um, dois == null ? "1_red" : dois, "9_red");
        // Not waited on, because a refusal opens a modal dialog and the call only returns after
        // fechar closes it.
        CompletableFuture<Boolean> valida = naEdt(() -> ana.getCtrl().validarJogadaDesejada(carta(alvo), carta(um), carta(dois)));
        if (recusa != null) {
            fechar(recusa, null);
        }
        return valida.get(10, TimeUnit.SECONDS);
    }

    @Test
    void combinaPelaJanelaDoBotaoCombinar() throws Exception {
        // COMBINAR! in bia's window is refused while it is ana's turn.
        clicar(botao(janelaBia, "COMBINAR!"));
        fechar("Aguarde o seu turno", null);

        // Target 5 with a hand of 9, 2 and 3: 9 + 3 = 12 is refused below, and 2 + 3 = 5 is then
        // accepted.
        prepararMao("5_red", "9_red", "2_black", "3_green");
        Carta topo = mesa().getBaralhoJogo().retirarCarta(0);
        clicar(botao(janelaAna, "COMBINAR!"));
        Window combinacao = janela("fazer nova combinacao");
        clicarRotulo(combinacao, 1);
        fechar("combinacao", "5_red");
        clicarRotulo(combinacao, 0);
        fechar("carta1", "9_red");
        clicarRotulo(combinacao, 2);
        fechar("carta1", "3_green");
        clicar(botao(combinacao, "Confirmar"));
        fechar("nao somam", null);
        // A refused combination keeps the combination window open for another choice.
        assertTrue(combinacao.isShowing());

        clicarRotulo(combinacao, 0);
        fechar("carta1", "2_black");
        clicar(botao(combinacao, "Confirmar"));
        esperar(() -> !combinacao.isShowing());
        // After the 2 and the 3 leave, only the 9 remains, and the target slot holds the deck's
        // former top card.
        assertEquals(List.of("9_red"), textos(mesa().getJogadorLocal().getMaoDeCartas()));
        assertSame(topo, mesa().getCampoCombinacao().get(0));
        assertEquals("1 cartas", ana.getPrincipalGUI().getNumCartasMaoLocal().getText());
    }

    @Test
    void somaComDoisEComCuringa() throws Exception {
        // The wildcard counts as 0, so 0 + 4 = 4 does not exceed 9 and it can stand for 5.
        assertTrue(combinar("9_yellow", "#_blue", "4_green", null));
        // A wildcard target accepts any sum, here 15.
        assertTrue(combinar("#_red", "7_green", "8_blue", null));
        // 0 + 5 = 5 already exceeds 3, so the wildcard would have to be −2.
        assertFalse(combinar("3_red", "#_blue", "5_green", "nao somam"), "o curinga nao fica abaixo de 0");
        assertFalse(combinar("6_red", "2_black", "3_green", "nao somam"));
        assertFalse(combinar("6_red", null, "3_green", "Escolha a carta alvo"));
        // The same card object picked twice is refused.
        assertFalse(combinar("6_red", "3_green", "3_green", "diferentes"));
        assertEquals(3, mesa().getNumCartasLocal(), "recusada, a mao fica");

        naEdt(() -> {
            mesa().getBaralhoJogo().getBaralho().clear();
            return null;
        }).get();
        // 2 + 3 = 5 is valid, but with no card to draw, the target stays on the field.
        assertTrue(combinar("5_red", "2_black", "3_green", null));
        assertSame(carta("5_red"), mesa().getCampoCombinacao().get(0), "sem baralho o alvo fica");
    }

    @Test
    void passarDaOTurnoABia() throws Exception {
        // Buys first, so the test can then check that passing clears the buy flag.
        clicarRotulo(janelaAna, 0);
        esperar(() -> mesa().getJogadorLocal().isComprou());
        clicar(botao(janelaAna, "COMBINAR!"));
        clicar(botao(janela("fazer nova combinacao"), "Passar"));

        esperar(() -> (Boolean) chamar(bia, "getCtrl", "isTurnoLocal"));
        assertFalse(ana.getCtrl().isTurnoLocal());
        assertFalse(mesa().getJogadorLocal().isComprou());
        assertEquals(textos(mesa().getJogadorLocal().getMaoDeCartas()), textos(chamar(mesaBia(), "getJogadorRemoto", "getMaoDeCartas")));
        // bia sees ana's 8 cards after the pass, because passing sends the table.
        assertEquals("8 cartas", chamar(bia, "getPrincipalGUI", "getNumCartasMaoRemota", "getText"));
    }

    @Test
    void venceQuemEsvaziaAMao() throws Exception {
        // The hand holds exactly the two cards of 3 + 4 = 7, so the valid combination empties it.
        prepararMao("7_red", "3_red", "4_blue");
        CompletableFuture<Boolean> valida = naEdt(() -> ana.getCtrl().validarJogadaDesejada(carta("7_red"), carta("3_red"), carta("4_blue")));
        fechar("Voce venceu a partida!", null);
        // bia's window names ana, her remote player, as the winner when the finished table
        // arrives.
        fechar("ana venceu a partida!", null);
        assertTrue(valida.get(10, TimeUnit.SECONDS));
        assertTrue(mesa().getJogadorLocal().isVencedor());
        assertFalse(mesa().isPartidaAndamento());
        assertEquals(true, chamar(mesaBia(), "getFimJogo"));
    }

    @Test
    void refreshRedesenhaAMesaDoControlador() throws Exception {
        // Changes ana's Mesa without redrawing, so only the refresh menu can bring the label to 8.
        naEdt(() -> mesa().getJogadorLocal().getMaoDeCartas().add(mesa().getBaralhoJogo().comprarRemoverCarta())).get();
        clicarMenu(janelaAna, "refresh");
        esperar(() -> ana.getPrincipalGUI().getNumCartasMaoLocal().getText().equals("8 cartas"));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void adversarioSaiEServidorCai() throws Exception {
        // bia leaving is reported to ana, and ana's match is no longer running.
        clicarMenu(janelaBia, "desconectar");
        fechar("bia saiu da partida", null);
        assertFalse(mesa().isPartidaAndamento());

        // Killing the server closes ana's connection, which brings up the lost-connection dialog;
        // nothing can run after this.
        Janelas.servidor.destroy();
        fechar("Conexão com o servidor perdida!", null);
    }
}
