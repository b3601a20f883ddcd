/*
 * Builds and drives the main game window for a two-player card game. The frame uses absolute
 * positioning to lay out a stacked deck, two combination-field card slots, a hand panel that
 * scrolls sideways, two info panels, a combine button and a connection menu. User actions are
 * forwarded to the AtorJogador (connect, disconnect, start match) or to its controller (buy a
 * card, check the turn). Game state flows back in through atualizarCampo and atualizarMao, or
 * through fullAtualizaGUI, which reads everything from the controller's Mesa. The two combination
 * cards and the local hand are kept both in fields and on screen, so the two must be refreshed
 * together.
 */
package selredor;

import control.AtorJogador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import modules.Carta;
import modules.Mesa;

public class PainelPrincipal extends JFrame {

    /**
     * Target of every menu and click handler. It is still null while initComponents runs; the
     * listeners only dereference it when an event fires.
     */
    private AtorJogador atorJogador;

    /**
     * Cards currently shown in the two combination slots, taken from positions 0 and 1 of the
     * field list by atualizarCampo and fullAtualizaGUI. Both are null until the first update, so
     * getCarta1 and getCarta2 can return null.
     */
    private Carta carta1Combinacao = null;
    private Carta carta2Combinacao = null;
    
    /**
     * Local hand as last loaded by fullAtualizaGUI or setMaoCartaLocal. atualizarMao redraws the
     * panel from its argument and leaves this field untouched.
     */
    private ArrayList<Carta> maoCartaLocal = new ArrayList<>();
    
    public PainelPrincipal(AtorJogador ator) {
        // Components are built before the actor is stored. No handler can run until the
        // constructor returns and the frame is shown, so this order does not matter to them.
        initComponents();
        atorJogador = ator;
    }

    public Label getNomeJogadorLocal() {
        return nomeJogadorLocal;
    }

    /**
     * Replaces only the field reference. The Label already added to infoLocal stays on screen, and
     * later calls to the getter return the new, unattached label instead. The other Label and
     * Panel setters below behave the same way.
     */
    public void setNomeJogadorLocal(Label nomeJogadorLocal) {
        this.nomeJogadorLocal = nomeJogadorLocal;
    }

    public Label getNomeJogadorRemoto() {
        return nomeJogadorRemoto;
    }

    public void setNomeJogadorRemoto(Label nomeJogadorRemoto) {
        this.nomeJogadorRemoto = nomeJogadorRemoto;
    }

    public Label getNumCartasMaoLocal() {
        return numCartasMaoLocal;
    }

    public void setNumCartasMaoLocal(Label numCartasMaoLocal) {
        this.numCartasMaoLocal = numCartasMaoLocal;
    }

    public Label getNumCartasMaoRemota() {
        return numCartasMaoRemota;
    }

    public void setNumCartasMaoRemota(Label numCartasMaoRemota) {
        this.numCartasMaoRemota = numCartasMaoRemota;
    }

    public Label getInfoAdv() {
        return infoAdv;
    }

    public void setInfoAdv(Label infoAdv) {
        this.infoAdv = infoAdv;
    }

    public Panel getInfoInimigo() {
        return infoInimigo;
    }

    public void setInfoInimigo(Panel infoInimigo) {
        this.infoInimigo = infoInimigo;
    }

    
    /**
     * Creates every component and places it by setBounds on a null-layout content pane. With no
     * layout manager, each component must get explicit bounds or it stays 0x0 and invisible.
     * Components added earlier sit higher in the z-order, so the background image is added last.
     */
    private void initComponents() {

        jSplitPane1 = new JSplitPane();
        vsGUI = new JLabel();
        infoInimigo = new Panel();
        infoAdv = new Label();
        nomeJogadorRemoto = new Label();
        numCartasMaoRemota = new Label();
        infoLocal = new Panel();
        nomeJogadorLocal = new Label();
        numCartasMaoLocal = new Label();
        label1 = new Label();
        baralhoLabel = new JLabel();
        baralho1 = new JLabel();
        baralho2 = new JLabel();
        scrollMao = new JScrollPane();
        panelMao = new JPanel();
        cartaComb1 = new JLabel();
        cartaComb2 = new JLabel();
        jLabel1 = new JLabel();
        baralhoGUI = new JLabel();
        jLabel2 = new JLabel();
        novaCombinacaoBotao = new JButton();
        fundoMesa = new JLabel();
        jMenuBar1 = new JMenuBar();
        menuConexao = new JMenu();
        opcaoConectar = new JMenuItem();
        opcaoIniciarPartida = new JMenuItem();
        opcaoDesconectar = new JMenuItem();
        opcaoSair = new JMenuItem();
        refreshOption = new JMenuItem();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("dos");
        // The preferred size matches the fixed size, so the pack call at the end keeps the frame
        // at 1035x740 instead of shrinking it to the null layout's computed size.
        setPreferredSize(new Dimension(1035, 740));
        setResizable(false);
        setSize(new Dimension(1035, 740));
        getContentPane().setLayout(null);

        // Font style 1 is Font.BOLD and 0 is Font.PLAIN. A font name that is not installed falls
        // back to a default font.
        vsGUI.setFont(new Font("MalOtf", 1, 18)); // NOI18N
        vsGUI.setForeground(new Color(255, 255, 0));
        vsGUI.setText("VS");
        getContentPane().add(vsGUI);
        vsGUI.setBounds(930, 130, 26, 20);

        infoAdv.setText("info. adv.");

        nomeJogadorRemoto.setText("nomeAdv");

        numCartasMaoRemota.setText("numCartasAdv");

        // Stacks the three remote-player labels vertically at their preferred sizes, with a
        // stretchable right gap of at least 51 px filling the 155 px panel width.
        GroupLayout infoInimigoLayout = new GroupLayout(infoInimigo);
        infoInimigo.setLayout(infoInimigoLayout);
        infoInimigoLayout.setHorizontalGroup(
            infoInimigoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(infoInimigoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(infoInimigoLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(nomeJogadorRemoto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(infoAdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numCartasMaoRemota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(51, Short.MAX_VALUE))
        );
        infoInimigoLayout.setVerticalGroup(
            infoInimigoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(infoInimigoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoAdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nomeJogadorRemoto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(numCartasMaoRemota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        getContentPane().add(infoInimigo);
        infoInimigo.setBounds(860, 30, 155, 90);

        nomeJogadorLocal.setText("nomeLocal");

        numCartasMaoLocal.setText("numCartasLocal");

        label1.setText("info. locais:");

        // Same stacked-label arrangement as the remote panel, except the stretchable gap is at the
        // bottom, so all three local labels are packed at the top.
        GroupLayout infoLocalLayout = new GroupLayout(infoLocal);
        infoLocal.setLayout(infoLocalLayout);
        infoLocalLayout.setHorizontalGroup(
            infoLocalLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(infoLocalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(infoLocalLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(nomeJogadorLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numCartasMaoLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(41, Short.MAX_VALUE))
        );
        infoLocalLayout.setVerticalGroup(
            infoLocalLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(infoLocalLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nomeJogadorLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(numCartasMaoLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(infoLocal);
        infoLocal.setBounds(860, 160, 155, 90);

        baralhoLabel.setBackground(new Color(255, 0, 51));
        baralhoLabel.setForeground(new Color(255, 51, 51));
        // The image must be on the classpath at this path. If it is missing, getResource returns
        // null and the ImageIcon constructor fails, which aborts building the window. The same
        // applies to the other images loaded below.
        baralhoLabel.setIcon(new ImageIcon(getClass().getResource("/selredor/img/dos_back.png"))); // NOI18N
        baralhoLabel.setText("jLabel2");
        getContentPane().add(baralhoLabel);
        // The three card-back labels are offset by 10 px each, at (20,40), (30,50) and (40,60), to
        // look like a pile. Only baralho1 and baralho2 get click listeners.
        baralhoLabel.setBounds(20, 40, 204, 292);

        baralho1.setBackground(new Color(255, 0, 51));
        baralho1.setForeground(new Color(255, 51, 51));
        baralho1.setIcon(new ImageIcon(getClass().getResource("/selredor/img/dos_back.png"))); // NOI18N
        baralho1.setText("jLabel2");
        baralho1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                baralho1MouseClicked(evt);
            }
        });
        getContentPane().add(baralho1);
        baralho1.setBounds(30, 50, 204, 292);

        baralho2.setBackground(new Color(255, 0, 51));
        baralho2.setForeground(new Color(255, 51, 51));
        baralho2.setIcon(new ImageIcon(getClass().getResource("/selredor/img/dos_back.png"))); // NOI18N
        baralho2.setText("jLabel2");
        baralho2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                baralho2MouseClicked(evt);
            }
        });
        getContentPane().add(baralho2);
        baralho2.setBounds(40, 60, 204, 292);

        // Alpha 0 makes the background fully transparent so the table image shows through.
        scrollMao.setBackground(new Color(255, 255, 255, 0));
        scrollMao.setBorder(null);
        // The hand scrolls sideways only.
        scrollMao.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollMao.setToolTipText("Mao do jogador local");
        scrollMao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        panelMao.setBackground(new Color(13, 255, 171, 0));
        // LINE_AXIS lines the card labels up left to right. The panel's width grows with the
        // number of cards, and the always-visible horizontal scrollbar reaches cards beyond the
        // 1000 px viewport.
        panelMao.setLayout(new BoxLayout(panelMao, BoxLayout.LINE_AXIS));
        scrollMao.setViewportView(panelMao);

        getContentPane().add(scrollMao);
        scrollMao.setBounds(20, 360, 1000, 330);

        // The combination slots show placeholder text and no icon until atualizarCampo or
        // fullAtualizaGUI copies a card image into them.
        cartaComb1.setText("jLabel2");
        getContentPane().add(cartaComb1);
        cartaComb1.setBounds(350, 40, 204, 292);

        cartaComb2.setText("jLabel2");
        getContentPane().add(cartaComb2);
        cartaComb2.setBounds(590, 40, 204, 292);

        jLabel1.setFont(new Font("MalOtf", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 0));
        jLabel1.setText("Suas cartas estao abaixo:");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(410, 340, 230, 17);

        baralhoGUI.setFont(new Font("MalOtf", 1, 18)); // NOI18N
        baralhoGUI.setForeground(new Color(255, 255, 0));
        baralhoGUI.setText("baralho");
        getContentPane().add(baralhoGUI);
        baralhoGUI.setBounds(90, 10, 120, 20);

        jLabel2.setFont(new Font("MalOtf", 1, 18)); // NOI18N
        jLabel2.setForeground(new Color(255, 255, 0));
        jLabel2.setText("cartas do campo de combinacao");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(410, 10, 307, 21);

        // Clicking this opens the combination dialog only during the local turn; see
        // novaCombinacaoBotaoActionPerformed.
        novaCombinacaoBotao.setBackground(new Color(255, 0, 0));
        novaCombinacaoBotao.setFont(new Font("MalOtf", 0, 18)); // NOI18N
        novaCombinacaoBotao.setForeground(new Color(255, 255, 0));
        novaCombinacaoBotao.setText("COMBINAR!");
        novaCombinacaoBotao.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        novaCombinacaoBotao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                novaCombinacaoBotaoActionPerformed(evt);
            }
        });
        getContentPane().add(novaCombinacaoBotao);
        novaCombinacaoBotao.setBounds(860, 270, 160, 70);

        fundoMesa.setIcon(new ImageIcon(getClass().getResource("/selredor/img/mesa.jpg"))); // NOI18N
        fundoMesa.setText("jLabel3");
        getContentPane().add(fundoMesa);
        // Added last, so it is lowest in the z-order and every other component paints above this
        // 1030x700 table image.
        fundoMesa.setBounds(0, 0, 1030, 700);

        menuConexao.setText("Conexao");

        opcaoConectar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        opcaoConectar.setText("conectar");
        opcaoConectar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                opcaoConectarActionPerformed(evt);
            }
        });
        menuConexao.add(opcaoConectar);

        opcaoIniciarPartida.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        opcaoIniciarPartida.setText("iniciar partida");
        opcaoIniciarPartida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                opcaoIniciarPartidaActionPerformed(evt);
            }
        });
        menuConexao.add(opcaoIniciarPartida);

        opcaoDesconectar.setText("desconectar");
        opcaoDesconectar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                opcaoDesconectarActionPerformed(evt);
            }
        });
        menuConexao.add(opcaoDesconectar);

        opcaoSair.setText("sair");
        opcaoSair.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                opcaoSairActionPerformed(evt);
            }
        });
        menuConexao.add(opcaoSair);

        refreshOption.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        refreshOption.setText("refresh");
        refreshOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshOptionActionPerformed(evt);
            }
        });
        menuConexao.add(refreshOption);

        jMenuBar1.add(menuConexao);

        setJMenuBar(jMenuBar1);

        pack();
    }

    private void opcaoConectarActionPerformed(ActionEvent evt) {
        atorJogador.conectar();
    }

    private void opcaoDesconectarActionPerformed(ActionEvent evt) {
        atorJogador.desconectar();
    }

    public Carta getCarta1() {
        return carta1Combinacao;
    }
    
    // Metodos para exibicao de mensagens e atualizacao do PanelPrincipal    
    
    public void mensagemPopUp(String msg){
        // A null parent centers the modal dialog on screen. The call blocks the calling thread
        // until the user closes it.
        JOptionPane.showMessageDialog(null, msg);
    }

    public void setCarta1(Carta carta1) {
        carta1Combinacao = carta1;
    }

    public Carta getCarta2() {
        return carta2Combinacao;
    }

    public void setCarta2(Carta carta2) {
        carta2Combinacao = carta2;
    }

    public ArrayList<Carta> getMaoCartaLocal() {
        return maoCartaLocal;
    }

    public void setMaoCartaLocal(ArrayList<Carta> maoCartaLocal) {
        this.maoCartaLocal = maoCartaLocal;
    }

    public JLabel getCartaComb1() {
        return cartaComb1;
    }

    public void setCartaComb1(JLabel cartaComb1) {
        // Copies only the icon into the existing slot label. The card's own label stays where it
        // is, because adding it here would detach it from the hand panel, since a Swing component
        // has a single parent.
        this.cartaComb1.setIcon(cartaComb1.getIcon());
    }

    public JLabel getCartaComb2() {
        return cartaComb2;
    }

    public void setCartaComb2(JLabel cartaComb2) {
        this.cartaComb2.setIcon(cartaComb2.getIcon());
    }
    
    /**
     * Needs a list with at least two cards, otherwise get throws IndexOutOfBoundsException. Extra
     * entries are ignored: for [A, B, C], slot 1 shows A and slot 2 shows B. Both the card fields
     * and the slot icons are updated, then repainted.
     */
    public void atualizarCampo(ArrayList<Carta> campoAtual){
        setCarta1Combinacao(campoAtual.get(0));
        setCarta2Combinacao(campoAtual.get(1));
        
        setCartaComb1( carta1Combinacao.getCartaGui() );
        setCartaComb2( carta2Combinacao.getCartaGui() );
        
        flushGUI();
    }
    // forca update das cartas de combinacao na mesa
    public void flushGUI(){
        
        // Marks each slot's layout stale and schedules a repaint so the newly copied icons appear.
        cartaComb1.invalidate();
        cartaComb1.repaint();
        cartaComb2.invalidate();
        cartaComb2.repaint();
    }

    public Carta getCarta1Combinacao() {
        return carta1Combinacao;
    }

    public Carta getCarta2Combinacao() {
        return carta2Combinacao;
    }

    public void setCarta1Combinacao(Carta carta1Combinacao) {
        this.carta1Combinacao = carta1Combinacao;
    }

    public void setCarta2Combinacao(Carta carta2Combinacao) {
        this.carta2Combinacao = carta2Combinacao;
    }
    
    // atualiza a mao de cartas local para todas as alteracoes de cartas
    public void atualizarMao( ArrayList<Carta> maoAtual ){
        
        // remove todas as JLabels anterioes e atualiza a hand
        panelMao.removeAll();
        panelMao.invalidate();
        panelMao.repaint();
        
        // copia das cartas atuais para o panel
        for (Carta c : maoAtual){
            // Logs each card shown to standard output, through the card's text form.
            System.out.println("Mostrando " + c.cartaEmTexto());
            panelMao.add(c.getCartaGui());
        }
        
        // revalidate is needed so the BoxLayout lays out the new labels and the scroll pane
        // recomputes the hand width. Without it, the new cards may not appear or scroll.
        panelMao.revalidate();
        panelMao.repaint();
        
    }

    private void baralho1MouseClicked(MouseEvent evt) {                                      
        // Both pile labels trigger the same purchase. Whether buying is allowed, for example on
        // the opponent's turn, is left to the controller.
        atorJogador.getCtrl().comprarCarta();
    }                                     

    private void baralho2MouseClicked(MouseEvent evt) {  
        atorJogador.getCtrl().comprarCarta();
    }                                     

    private void novaCombinacaoBotaoActionPerformed(ActionEvent evt) {
        // The turn is checked here, before the dialog opens. Off turn, the user only gets a
        // message and no dialog is created.
        if (atorJogador.getCtrl().isTurnoLocal()) {
            // A new NovaCombinacao dialog, bound to the same controller, is built on every
            // permitted click.
            new NovaCombinacao(atorJogador.getCtrl()).setVisible(true);
        } else {
            mensagemPopUp("Aguarde o seu turno para combinar!");
        }
    }

    private void opcaoIniciarPartidaActionPerformed(ActionEvent evt) {                                                    
        atorJogador.iniciarPartida();
    }                                                   

    private void opcaoSairActionPerformed(ActionEvent evt) {                                          
        // Terminates the JVM immediately with status 0.
        System.exit(0);
    }                                         

    private void refreshOptionActionPerformed(ActionEvent evt) {                                              
        // Rebuilds every visible part of the window from the current Mesa.
        fullAtualizaGUI();
    }                                             

    public JLabel getBaralhoLabel() {
        return baralhoLabel;
    }

    public void setBaralhoLabel(JLabel baralho) {
        // Replaces only the field; the label already on screen is unchanged.
        // setNovaCombinacaoBotao below behaves the same way.
        this.baralhoLabel = baralho;
    }

    public JButton getNovaCombinacaoBotao() {
        return novaCombinacaoBotao;
    }

    public void setNovaCombinacaoBotao(JButton novaCombinacaoBotao) {
        this.novaCombinacaoBotao = novaCombinacaoBotao;
    }

    /**
     * Pulls the whole state from the controller's Mesa. First the two combination cards and their
     * icons, then the hand, which is stored in maoCartaLocal and redrawn, then the player's
     * atualizarGUI for the info labels, and finally atualizarCampo. The Mesa's combination field
     * must hold at least two cards, or the first get throws.
     */
    public void fullAtualizaGUI(){

        Mesa mesa = atorJogador.getCtrl().getMesa();

        // labels centrais        
        carta1Combinacao = mesa.getCampoCombinacao().get(0);
        carta2Combinacao = mesa.getCampoCombinacao().get(1);
        cartaComb1.setIcon( carta1Combinacao.getCartaGui().getIcon() );
        cartaComb2.setIcon( carta2Combinacao.getCartaGui().getIcon() );

        cartaComb1.invalidate();
        cartaComb2.invalidate();

        cartaComb1.repaint();
        cartaComb2.repaint();

        // atualizar cartas da mao
        panelMao.removeAll();
        // Keeps the field pointing at the Mesa's current hand list, so getMaoCartaLocal matches
        // what is displayed.
        maoCartaLocal = mesa.getJogadorLocal().getMaoDeCartas();
        atualizarMao(maoCartaLocal);

        panelMao.invalidate();
        panelMao.repaint();

        // atualizar info local e info remota
        atorJogador.getCtrl().getJogador().atualizarGUI(mesa);

        // Runs the combination update again through the shared path, refreshing the slot fields,
        // their icons and flushGUI from the same field list.
        atualizarCampo(mesa.getCampoCombinacao());

    }

    /**
     * Components created in initComponents. They are only reachable from outside through the
     * getters above.
     */
    private JLabel baralho1;
    private JLabel baralho2;
    private JLabel baralhoGUI;
    private JLabel baralhoLabel;
    private JLabel cartaComb1;
    private JLabel cartaComb2;
    private JLabel fundoMesa;
    private Label infoAdv;
    private Panel infoInimigo;
    private Panel infoLocal;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JMenuBar jMenuBar1;
    private JSplitPane jSplitPane1;
    private Label label1;
    private JMenu menuConexao;
    private Label nomeJogadorLocal;
    private Label nomeJogadorRemoto;
    private JButton novaCombinacaoBotao;
    private Label numCartasMaoLocal;
    private Label numCartasMaoRemota;
    private JMenuItem opcaoConectar;
    private JMenuItem opcaoDesconectar;
    private JMenuItem opcaoIniciarPartida;
    private JMenuItem opcaoSair;
    private JPanel panelMao;
    private JMenuItem refreshOption;
    private JScrollPane scrollMao;
    private JLabel vsGUI;

   
}
