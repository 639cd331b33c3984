package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.Rule;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The <B>RuleEditor</B> is the dialog that lets the user create or edit a
 * rule. The editing itself happens on a RuleEditorPanel.
 */
class RuleEditor
    extends JDialog
    implements ActionListener
{
    /**
     * The Escape key command.
     */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
    /**
     * The Help key command.
     */
    private static final String HELP_KEY_COMMAND = "HelpKey";


    // The returncode (false = cancelled, true = created or edited), used in a dialog
    // mode fashion.
    private boolean _retcode = false;

    private RuleEditorPanel _ruleEditorPanel = null; // the RuleEditorPanel on which the rule can be edited
    private SybButton _ok = null; // the OK button
    private SybButton _cancel = null; // the Cancel button
    private SybButton _help = null; // the Help button


    RuleEditor(
        JDialog dialog, Rule theRule, String client,
        ClientMetaData[] clientMetaData, int clientIndex, boolean includeDefault)
    {
        // DOCUMENT_MODAL blocks input to the owner dialog and the other windows of its document
        // while this editor is visible.
        super(dialog, Support.getString("RULE_EDITOR_WINT"),
            Dialog.ModalityType.DOCUMENT_MODAL);

        createUI(dialog, theRule, client,
            clientMetaData, clientIndex, includeDefault);
    }

    //
    // public methods
    //

    /**
     * Gets the created or edited rule. Please note, that this method does not
     * check the rule for correctness.
     * @return the created or edited rule.
     */
    Rule getRule()
    {
        return _ruleEditorPanel.getRule();
    }

    /**
     * Gets the return code.
     */
    boolean getRetcode()
    {
        return _retcode;
    }

    //
    // private helper methods
    //

    // Creates the UI.
    private void createUI(
        JDialog dialog, Rule theRule, String client,
        ClientMetaData[] clientMetaData, int clientIndex, boolean includeDefault)
    {

        // Step 1: we create the main panel.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(javax.swing.BorderFactory.
            createEmptyBorder(10, 10, 10, 10));

        GridBagConstraints con = new GridBagConstraints();
        con.anchor = GridBagConstraints.LINE_START;

        con.gridy = 0;
        _ruleEditorPanel = new RuleEditorPanel(theRule, client,
            clientMetaData, clientIndex, includeDefault);
        con.gridx = 0;
        con.weightx = 1.0;
        con.weighty = 1.0;
        con.fill = GridBagConstraints.BOTH;
        mainPanel.add(_ruleEditorPanel, con);

        con.gridy++;
        _ok = new SybButton(Support.getString("LABL_OK"));
        _ok.addActionListener(this);
        // Enter triggers OK, which runs the condition check in handleOK().
        getRootPane().setDefaultButton(_ok);
        _cancel = new SybButton(Support.getString("LABL_CANCEL"));
        _cancel.addActionListener(this);
        _help = new SybButton(Support.getString("LABL_HELP"));
        _help.addActionListener(this);
        DialogUtils.makeComponentsSameWidth(new JComponent[]{_ok, _cancel, _help});

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(_ok);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_cancel);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_help);
        buttonPanel.add(Box.createHorizontalGlue());
        con.gridx = 0;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.weightx = 1.0;
        con.weighty = 0.0;
        con.insets.top = 10;
        mainPanel.add(buttonPanel, con);

        // Finally, place the main panel into the dialog.
        getContentPane().add(mainPanel);

        // These key bindings also use this listener. Their source is not one of the buttons, so
        // actionPerformed() falls through to the command string. Escape acts as Cancel and F1 as
        // Help whenever focus is inside the dialog.
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        getRootPane().registerKeyboardAction(this, HELP_KEY_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // pack() comes before setLocationRelativeTo() so the final size is used for placing the
        // editor over its owner.
        pack();
        setResizable(false);
        setLocationRelativeTo(dialog);
    }

    // Releases the resources.
    void releaseResources()
    {
        if (_ruleEditorPanel != null) {
            _ruleEditorPanel.releaseResources();
            _ruleEditorPanel = null;
        }

        if (_ok != null) {
            _ok.removeActionListener(this);
            // Clearing the default button drops the root pane's reference to _ok.
            getRootPane().setDefaultButton(null);
            _ok = null;
        }
        if (_cancel != null) {
            _cancel.removeActionListener(this);
            _cancel = null;
        }
        if (_help != null) {
            _help.removeActionListener(this);
            _help = null;
        }
        removeAll();
    }

    //
    // ActionListener interface methods
    //
    public void actionPerformed(ActionEvent evt)
    {
        Object src = evt.getSource();

        // Button clicks are matched by source; the keyboard commands are handled in the else
        // branch.
        if (src == _ok) {
            handleOK();
        }
        else if (src == _cancel) {
            handleCancel();
        }
        else if (src == _help) {
            handleHelp();
        }
        else {
            String command = evt.getActionCommand();
            if (command != null) {
                if (command.equals(ESCAPE_KEY_COMMAND)) {
                    handleCancel();
                }
                else if (command.equals(HELP_KEY_COMMAND)) {
                    handleHelp();
                }
            }
        }
    }

    private void handleOK()
    {
        // Check the condition before returning.
        if (!Support.checkCondition(_ruleEditorPanel.getRule().getCondition().getExpression(), this)) {
            return;
        }

        _retcode = true;
        setVisible(false);
    }

    /**
     * Used by both the Cancel button and Escape; it hides the editor without setting _retcode.
     */
    private void handleCancel()
    {
        // Do nothing at all.
        setVisible(false);
    }

    private void handleHelp()
    {
        Support.showHelpIndex("HELP_QA_RULE_EDITOR_DIALOG", this, true);
    }
}
