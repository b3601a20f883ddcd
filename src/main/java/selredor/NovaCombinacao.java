/*
 * Shows a window where the local player builds a combination: a target card chosen from the first
 * two cards of the table's combination field, plus two cards chosen from their hand. Each card
 * slot is a clickable label that opens a choice dialog, stores the chosen Carta in a field and
 * shows that card's icon. Confirm sends the three stored cards to the Controlador for validation
 * and closes the window only if it accepts them. Pass ends the turn through the controller and
 * closes. A slot never clicked leaves its field null when Confirm is pressed.
 */
package selredor;

import control.Controlador;

import javax.swing.JOptionPane;

import modules.Carta;

public class NovaCombinacao extends javax.swing.JFrame {

    /**
     * The chosen cards are written by the three click handlers and read only by the Confirm
     * handler, so slots can be filled in any order and re-chosen before confirming.
     */
    private Carta cartaAlvo;
    private Carta carta1comb;
    private Carta carta2comb;
    /**
     * Gives access to the table, the local player's hand and turn control. It is set after
     * initComponents, so it must not be used while the components are being built.
     */
    private Controlador controle;

    /**
     * The components are built first. The controller is only needed later, when the listeners
     * fire.
     */
    public NovaCombinacao(Controlador ctrl) {
        initComponents();
        this.controle = ctrl;
    }

    public Carta getCartaAlvo() {
        return cartaAlvo;
    }

    public void setCartaAlvo(Carta cartaAlvo) {
        this.cartaAlvo = cartaAlvo;
    }

    public Carta getCarta1comb() {
        return carta1comb;
    }

    public void setCarta1comb(Carta carta1comb) {
        this.carta1comb = carta1comb;
    }

    public Carta getCarta2comb() {
        return carta2comb;
    }

    public void setCarta2comb(Carta carta2comb) {
        this.carta2comb = carta2comb;
    }

    /**
     * These accessors expose the three slot labels, not the chosen cards. Replacing a label here
     * does not move it into the layout or attach the click listener.
     */
    public javax.swing.JLabel getCarta1Comb() {
        return carta1Comb;
    }

    public void setCarta1Comb(javax.swing.JLabel carta1Comb) {
        this.carta1Comb = carta1Comb;
    }

    public javax.swing.JLabel getCartaAlvoComb() {
        return cartaAlvoComb;
    }

    public void setCartaAlvoComb(javax.swing.JLabel cartaAlvoComb) {
        this.cartaAlvoComb = cartaAlvoComb;
    }

    public javax.swing.JLabel getCartaComb2() {
        return cartaComb2;
    }

    public void setCartaComb2(javax.swing.JLabel cartaComb2) {
        this.cartaComb2 = cartaComb2;
    }

 
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tituloGUI = new javax.swing.JLabel();
        miniTutorialGUI = new javax.swing.JLabel();
        nomeCartaAlvoGUI = new javax.swing.JLabel();
        maisGUI = new javax.swing.JLabel();
        igualGUI1 = new javax.swing.JLabel();
        carta1GUI = new javax.swing.JLabel();
        carta2GUI = new javax.swing.JLabel();
        // Both hand-card slots start with the label produced by a Carta for the face-down card, so
        // they show the card back until a card is chosen. The target slot instead loads the same
        // back image directly from resources.
        carta1Comb = new Carta("dos","back").getCartaGui();
        cartaAlvoComb = new javax.swing.JLabel();
        cartaComb2 = new Carta("dos","back").getCartaGui();
        passarBotao = new javax.swing.JButton();
        confirmarCombinacao = new javax.swing.JButton();
        fundo = new javax.swing.JLabel();

        setTitle("fazer nova combinacao");
        setLocation(new java.awt.Point(800, 500));
        setPreferredSize(new java.awt.Dimension(990, 520));
        setResizable(false);
        setSize(new java.awt.Dimension(990, 520));
        // With a null layout, every component is placed only by the setBounds call that follows
        // it.
        getContentPane().setLayout(null);

        tituloGUI.setFont(new java.awt.Font("MalOtf", 1, 36)); // NOI18N
        tituloGUI.setForeground(new java.awt.Color(255, 255, 51));
        tituloGUI.setText("Qual combinacao voce deseja fazer?");
        getContentPane().add(tituloGUI);
        tituloGUI.setBounds(150, 10, 680, 40);

        miniTutorialGUI.setFont(new java.awt.Font("MalOtf", 2, 24)); // NOI18N
        miniTutorialGUI.setForeground(new java.awt.Color(255, 255, 255));
        miniTutorialGUI.setText("Para fazer uma jogada basta clicar na posicao desejada e em seguida na carta desejada.");
        getContentPane().add(miniTutorialGUI);
        miniTutorialGUI.setBounds(10, 50, 980, 40);

        nomeCartaAlvoGUI.setFont(new java.awt.Font("MalOtf", 1, 36)); // NOI18N
        nomeCartaAlvoGUI.setForeground(new java.awt.Color(255, 255, 0));
        nomeCartaAlvoGUI.setText("Carta Alvo");
        getContentPane().add(nomeCartaAlvoGUI);
        nomeCartaAlvoGUI.setBounds(30, 90, 200, 40);

        maisGUI.setFont(new java.awt.Font("Monospaced", 1, 48)); // NOI18N
        maisGUI.setForeground(new java.awt.Color(255, 255, 0));
        maisGUI.setText("+");
        getContentPane().add(maisGUI);
        maisGUI.setBounds(670, 260, 40, 70);

        igualGUI1.setFont(new java.awt.Font("Monospaced", 1, 48)); // NOI18N
        igualGUI1.setForeground(new java.awt.Color(255, 255, 0));
        igualGUI1.setText("=");
        getContentPane().add(igualGUI1);
        igualGUI1.setBounds(300, 250, 40, 70);

        carta1GUI.setFont(new java.awt.Font("MalOtf", 1, 36)); // NOI18N
        carta1GUI.setForeground(new java.awt.Color(255, 255, 0));
        carta1GUI.setText("Carta 1");
        getContentPane().add(carta1GUI);
        carta1GUI.setBounds(440, 90, 180, 40);

        carta2GUI.setFont(new java.awt.Font("MalOtf", 1, 36)); // NOI18N
        carta2GUI.setForeground(new java.awt.Color(255, 255, 0));
        carta2GUI.setText("Carta 2");
        getContentPane().add(carta2GUI);
        carta2GUI.setBounds(780, 90, 180, 40);

        carta1Comb.setText("jLabel1");
        carta1Comb.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                carta1CombMouseClicked(evt);
            }
        });
        getContentPane().add(carta1Comb);
        carta1Comb.setBounds(410, 140, 204, 292);

        // getResource returns null if the image is missing from the classpath, and ImageIcon then
        // fails while the window is being built.
        cartaAlvoComb.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selredor/img/dos_back.png"))); // NOI18N
        cartaAlvoComb.setText("CARTA ALVO");
        cartaAlvoComb.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        cartaAlvoComb.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                cartaAlvoCombMouseClicked(evt);
            }
        });
        getContentPane().add(cartaAlvoComb);
        cartaAlvoComb.setBounds(30, 140, 204, 292);

        cartaComb2.setText("jLabel1");
        cartaComb2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                cartaComb2MouseClicked(evt);
            }
        });
        getContentPane().add(cartaComb2);
        cartaComb2.setBounds(750, 140, 204, 292);

        passarBotao.setBackground(new java.awt.Color(255, 153, 153));
        passarBotao.setFont(new java.awt.Font("MalOtf", 1, 24)); // NOI18N
        passarBotao.setText("Passar");
        passarBotao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                passarBotaoActionPerformed(evt);
            }
        });
        getContentPane().add(passarBotao);
        passarBotao.setBounds(520, 450, 200, 40);

        confirmarCombinacao.setBackground(new java.awt.Color(255, 255, 0));
        confirmarCombinacao.setFont(new java.awt.Font("MalOtf", 1, 36)); // NOI18N
        confirmarCombinacao.setText("Confirmar");
        confirmarCombinacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmarCombinacaoActionPerformed(evt);
            }
        });
        getContentPane().add(confirmarCombinacao);
        confirmarCombinacao.setBounds(260, 450, 220, 40);

        // The background is added last, so it has the lowest z-order and Swing paints it behind
        // every other component.
        fundo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selredor/img/mesa.jpg"))); // NOI18N
        getContentPane().add(fundo);
        fundo.setBounds(0, 0, 990, 500);

        // pack takes the frame's preferred size set above (990x520), so the window keeps that
        // size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The turn is ended before the window is disposed, and any cards chosen here are discarded.
     */
    private void passarBotaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_passarBotaoActionPerformed
        //Clicando no botao passar:
        this.controle.encerrarTurno();    
                
        this.dispose();

    }//GEN-LAST:event_passarBotaoActionPerformed

    private void confirmarCombinacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_confirmarCombinacaoActionPerformed
        // Any of the three cards can still be null if its slot was never clicked. The controller
        // decides how to handle that.
        boolean valida = controle.validarJogadaDesejada(this.cartaAlvo, this.carta1comb, this.carta2comb);
        // If the move is rejected, the window stays open so the player can change a slot or press
        // Pass.
        if(valida){
        this.dispose();
        }
        // The main game window is refreshed whether the move was accepted or not.
        this.controle.getJogador().getPrincipalGUI().fullAtualizaGUI();
    }//GEN-LAST:event_confirmarCombinacaoActionPerformed

    /**
     * The choices are always the entries at index 0 and 1 of the combination field, so that field
     * must hold at least two cards or get(i) fails.
     */
    private void cartaAlvoCombMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cartaAlvoCombMouseClicked
        /*Process:
        
        Atribui as opcoes ao array de possibilidades, incrementando no index i;
        Interface: abrir um inputDialog, passando como parametro o nome concatenado de cada possibilidade
        Pegar as possibilidades e colocar em um array de carta.
        Mudar o icone da carta alvo comb pra icone da carta escolhida
        
        */
        Carta[] possibilidades = new Carta[2];
        String[] nomes_possib = new String [2];
        
        // Each choice is paired by index with its text, so the chosen string can be mapped back to
        // the matching Carta.
        for( int i = 0 ; i< 2 ; i++){
            possibilidades[i] = this.controle.getMesa().getCampoCombinacao().get(i);
            nomes_possib[i] = this.controle.getMesa().getCampoCombinacao().get(i).cartaEmTexto();
        }


        // With a non-null options array, the dialog shows a selection list and returns one of
        // those same strings, or null if cancelled. The first option is preselected.
        String _cartaEscolhida = (String) JOptionPane.showInputDialog(this, "Escollha a combinacao: ",
                "Escolha de alvo", JOptionPane.QUESTION_MESSAGE,
                null, nomes_possib, nomes_possib[0]);
        // dialogo cancelado
        if(_cartaEscolhida == null){
            return;
        }
        Carta _carta = null;
        // Matching is by string equality, so if both options have the same text, the first card is
        // taken.
        for(int i=0;i<2;i++){
            if(_cartaEscolhida.equals(nomes_possib[i])){
                _carta = possibilidades[i];
                break;
            }
        }
        
        // The stored card and the shown icon are updated together. The icon is copied from the
        // chosen card's own label, which is left unchanged.
        this.setCartaAlvo(_carta);
        this.cartaAlvoComb.setIcon(_carta.getCartaGui().getIcon());
        this.cartaAlvoComb.invalidate();
        this.cartaAlvoComb.repaint();
        

    }//GEN-LAST:event_cartaAlvoCombMouseClicked

    /**
     * Lists every card in the local player's hand as options for the first slot. The hand size is
     * read once, so the arrays and both loops use the same length.
     */
    private void carta1CombMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_carta1CombMouseClicked
        // An empty hand gives zero-length arrays, and then reading nomes_possib[0] as the default
        // selection throws before any dialog opens.
        int _size = this.controle.getMesa().getJogadorLocal().getMaoDeCartas().size();
        Carta[] possibilidades = new Carta[_size];
        String[] nomes_possib = new String [_size];
        
        
        // The hand list is fetched again for each index and each array. Two cards with the same
        // cartaEmTexto are told apart only by order.
        for( int i = 0 ; i< _size ; i++){
            possibilidades[i] = this.controle.getMesa().getJogadorLocal().getMaoDeCartas().get(i);
            nomes_possib[i] = this.controle.getMesa().getJogadorLocal().getMaoDeCartas().get(i).cartaEmTexto();
        }


        // Returns the picked name or null on cancel. For example, with a three-card hand, choosing
        // the second name returns nomes_possib[1].
        String _cartaEscolhida = (String) JOptionPane.showInputDialog(this, "Escolha a carta1: ",
                "Escolha da mao", JOptionPane.QUESTION_MESSAGE,
                null, nomes_possib, nomes_possib[0]);
        // dialogo cancelado
        if(_cartaEscolhida == null){
            return;
        }
        Carta _carta = null;
        // The picked name is found again by scanning in order, so the first card with equal text
        // wins.
        for(int i=0;i<_size;i++){
            if(_cartaEscolhida.equals(nomes_possib[i])){
                _carta = possibilidades[i];
                break;
            }
        }
        
        // Only the first slot is changed here. Nothing stops the same hand card from also being
        // picked for the second slot.
        this.setCarta1comb(_carta);
        this.carta1Comb.setIcon(_carta.getCartaGui().getIcon());
        this.carta1Comb.invalidate();
        this.carta1Comb.repaint();
    }//GEN-LAST:event_carta1CombMouseClicked

    /**
     * Any choice made in the first slot does not affect the options here, so both slots list the
     * whole hand.
     */
    private void cartaComb2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cartaComb2MouseClicked
         // This is the same flow as the first slot, writing to carta2comb and cartaComb2 instead.
         // Each hand card is read once and used for both arrays.
         int _size = this.controle.getMesa().getJogadorLocal().getMaoDeCartas().size();
        Carta[] possibilidades = new Carta[_size];
        String[] nomes_possib = new String [_size];
        
        
        for( int i = 0 ; i< _size ; i++){
            Carta carta = this.controle.getMesa().getJogadorLocal().getMaoDeCartas().get(i);
            possibilidades[i] = carta;
            nomes_possib[i] =carta.cartaEmTexto();
        }


        // The hand must be non-empty, because nomes_possib[0] is read as the preselected value.
        String _cartaEscolhida = (String) JOptionPane.showInputDialog(this, "Escollha a carta1: ",
                "Escolha da mao", JOptionPane.QUESTION_MESSAGE,
                null, nomes_possib, nomes_possib[0]);
        // dialogo cancelado
        if(_cartaEscolhida == null){
            return;
        }
        Carta _carta = null;
        // A match always exists, because the dialog returns one of the given strings.
        for(int i=0;i<_size;i++){
            if(_cartaEscolhida.equals(nomes_possib[i])){
                _carta = possibilidades[i];
                break;
            }
        }
        
        // After this, Confirm sends this card as the third argument to the controller's
        // validation.
        this.setCarta2comb(_carta);
        this.cartaComb2.setIcon(_carta.getCartaGui().getIcon());
        this.cartaComb2.invalidate();
        this.cartaComb2.repaint();
    }//GEN-LAST:event_cartaComb2MouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel carta1Comb;
    private javax.swing.JLabel carta1GUI;
    private javax.swing.JLabel carta2GUI;
    private javax.swing.JLabel cartaAlvoComb;
    private javax.swing.JLabel cartaComb2;
    private javax.swing.JButton confirmarCombinacao;
    private javax.swing.JLabel fundo;
    private javax.swing.JLabel igualGUI1;
    private javax.swing.JLabel maisGUI;
    private javax.swing.JLabel miniTutorialGUI;
    private javax.swing.JLabel nomeCartaAlvoGUI;
    private javax.swing.JButton passarBotao;
    private javax.swing.JLabel tituloGUI;
    // End of variables declaration//GEN-END:variables
}
