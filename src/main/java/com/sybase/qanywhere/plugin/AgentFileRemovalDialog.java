/*
 * Shows a modal confirmation that lists the absolute paths of agent files about to be removed. It
 * asks whether to drop them from the list only or also delete them from disk. Callers use only the
 * static open method. It builds the dialog, blocks in setVisible(true), reads the stored Action,
 * releases listeners and components, and returns that Action. actionPerformed sets _retcode from
 * OK, Cancel or the Escape key, and closing the window any other way leaves it at CANCEL.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * <p>A dialog that is opened when a question "What do you want to do with these
 * agent files".  This question is asked whenever the user wants to remove
 * an agent command file or agent rule file from the files folder.</p>
 */
class AgentFileRemovalDialog extends JDialog implements ActionListener {

    /**
     * Enumeration used as the return status of the dialog.
     */
    static enum Action {

        /**
         * Result for Cancel, Escape, or the window being closed without pressing OK.
         */
        CANCEL,
        REMOVE,
        /**
         * Result when OK is pressed with the second radio button chosen; the caller then also
         * deletes each file from disk.
         */
        REMOVE_AND_DELETE
    }

    /**
     * Action command bound to the Escape keystroke; actionPerformed compares against it so Escape
     * acts like Cancel.
     */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

    /**
     * Starts as CANCEL so the dialog reports CANCEL unless OK sets something else.
     */
    private Action _retcode = Action.CANCEL;

    private SybRadioButton _removeOnly = null;
    private SybRadioButton _removeAndDelete = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;

    private AgentFileRemovalDialog(JFrame parentFrame, ArrayList<File> fileList) {
        // DOCUMENT_MODAL makes setVisible(true) in open block until actionPerformed hides the
        // dialog.
        super(parentFrame, Dialog.ModalityType.DOCUMENT_MODAL);

        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.bottom = 5;
        gbc.anchor = GridBagConstraints.LINE_START;

        // question
        SybLabel question = new SybLabel(Support.getString("AGENT_FILE_SET_DELETE_FILES_QUES"));
        // The constraint object is reused for every row: each component goes in column 0 one row
        // below the last, and fill, weight and inset changes carry over to later rows until reset.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        mainPanel.add(question, gbc);
        ++gbc.gridy;

        // populate a list with all the agent files (that can be removed) so
        // the user knows what currently exists in the selection
        Object[] values = new Object[fileList.size()];

        // Each list row shows one file's absolute path, in the order the caller gave.
        for (int i = 0; i < fileList.size(); ++i) {
            values[i] = fileList.get(i).getAbsolutePath();
        }

        JList list = new JList<>(values);
        JScrollPane scrollPane = new JScrollPane(list);
        // Only the list row gets vertical weight, so any extra height goes to the file list.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(scrollPane, gbc);
        ++gbc.gridy;

        // create 2 radio buttons that define an action
        _removeOnly = new SybRadioButton(Support.getString("AGENT_FILE_SET_REMOVE_LIST"));
        _removeAndDelete = new SybRadioButton(Support.getString("AGENT_FILE_SET_REMOVE_LIST_MY"));
        ButtonGroup bg = new ButtonGroup();
        bg.add(_removeOnly);
        bg.add(_removeAndDelete);

        // Remove-only is preselected, so pressing Enter, which triggers OK, keeps the files on
        // disk.
        _removeOnly.setSelected(true);

        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        // The bottom inset is cleared so the two radio buttons sit with no gap between them.
        gbc.insets.bottom = 0;
        mainPanel.add(_removeOnly, gbc);
        ++gbc.gridy;

        mainPanel.add(_removeAndDelete, gbc);
        ++gbc.gridy;

        // finally add the ok / cancel buttons
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        // The top inset separates the buttons from the radio buttons above.
        gbc.insets.top = 10;
        mainPanel.add(createButtonPanel(), gbc);

        // Escape anywhere in the dialog calls actionPerformed with ESCAPE_KEY_COMMAND as the
        // action command.
        getRootPane().registerKeyboardAction(this,
                ESCAPE_KEY_COMMAND,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        getRootPane().setDefaultButton(_ok);

        getContentPane().add(mainPanel);

        setTitle(Support.getString("LABL_CONFIRM"));

        // pack sizes the dialog first, so the centring on the parent uses its final size.
        pack();

        setResizable(false);

        setLocationRelativeTo(parentFrame);
    }

    private JPanel createButtonPanel() {
        _ok = new SybButton(Support.getString("LABL_OK"));
        _ok.addActionListener(this);

        _cancel = new SybButton(Support.getString("LABL_CANCEL"));
        _cancel.addActionListener(this);

        // Both buttons get the same width so their differing labels don't give them different
        // sizes.
        DialogUtils.makeComponentsSameWidth(new JComponent[]{
                    _ok, _cancel
                });

        JPanel bottomPanel = new JPanel();

        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
        // Glue on both sides centres the pair, with a 5-pixel strut between OK and Cancel.
        bottomPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(_ok);
        bottomPanel.add(Box.createHorizontalStrut(5));
        bottomPanel.add(_cancel);
        bottomPanel.add(Box.createHorizontalGlue());

        return bottomPanel;
    }

    /**
     * Call this method to show the dialog and return the selected action.
     */
    static Action open(JFrame f, ArrayList<File> fileList) {
        AgentFileRemovalDialog dlg = new AgentFileRemovalDialog(f, fileList);
        dlg.setVisible(true);
        // Read only after setVisible returns, when actionPerformed has already hidden the dialog
        // and stored the choice.
        Action ret = dlg._retcode;
        // The result is copied before clean-up, so releasing the dialog can't change what the
        // caller gets.
        dlg.releaseResources();

        return ret;
    }

    /*
     * Private method to properly clean up all resources
     */
    private void releaseResources() {
        if (_ok != null) {
            // Clearing the default button and unregistering Escape leaves the root pane with no
            // bindings that lead back to this dialog.
            getRootPane().setDefaultButton(null);
            _ok.removeActionListener(this);
            _ok = null;
        }

        if (_cancel != null) {
            getRootPane().unregisterKeyboardAction(
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
            _cancel.removeActionListener(this);
            _cancel = null;
        }

        _removeOnly = null;
        _removeAndDelete = null;

        DialogUtils.removeComponents(this);
    }

    /**
     * Overridden method to process action events assigned to this dialog.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        Object src = evt.getSource();

        if (src == _ok) {
            setVisible(false);

            // The group holds exactly these two buttons and one starts selected, so if remove-only
            // is not selected the other one is, giving REMOVE_AND_DELETE.
            if (_removeOnly.isSelected()) {
                _retcode = Action.REMOVE;
            } else {
                _retcode = Action.REMOVE_AND_DELETE;
            }
        } else if (src == _cancel
                || evt.getActionCommand().equals(ESCAPE_KEY_COMMAND)) {

            // Escape arrives here through its action command, because its event source is the root
            // pane, not _cancel.
            setVisible(false);
            _retcode = Action.CANCEL;
        }
    }
}
