package com.sybase.qanywhere.plugin;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * This modal dialog displays a series of labels and associated editable text
 * fields with an associated name.  This dialog will resize to fit its
 * contained components.
 */
class ValueEditorDialog extends JDialog implements ActionListener {
    // local constants
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

    /**
     * Interface used to provide data validation from objects calling this
     * class.
     */
    interface Validator {
        // return 0 if all data is valid, otherwise return the index (offset by 1)
        // to the value which should get focus in the dialog if it didn't have it
        // already.
        int validateValueEditorDialogContents(ValueEditorDialog dialog, String[] values);
    }

    /**
     * Specifies the type of edit control to show for each value.
     */
    static enum FieldType {
        SINGLE_LINE, CLIENT_LIST, MULTI_LINE, PASSWORD, READ_ONLY
    }

    // instance vars

    private boolean _retcode = false;

    // array of new name and value
    private String[] _newValues = null;

    private String[] _clientList = null;

    // text field associated with values
    private JComponent[] _values = null;

    // Buttons
    private SybButton _ok = null;
    private SybButton _cancel = null;

    // validation object associated with this dialog
    private Validator _validator = null;

    ValueEditorDialog(JDialog dialog, String title) {
        // DOCUMENT_MODAL makes setVisible(true) at the end of create block until actionPerformed
        // hides the dialog.
        super(dialog, title, Dialog.ModalityType.DOCUMENT_MODAL);
    }

    ValueEditorDialog(JFrame frame, String title) {
        super(frame, title, Dialog.ModalityType.DOCUMENT_MODAL);
    }

    /**
     * Create a dialog with labels and values specifed. The dialog does no data
     * validation when any value is changed, and it doesn't return to the caller
     * until OK or cancel is hit.
     * @param instructions Message to display at top of dialog
     * @param labels Text label to be associated with each label value
     * @param values Text value to be associated with each label
     * @param types Text value to specified edit type to associate with each
     *            label
     * @return true if user hits OK, or false if user hits Cancel
     */
    boolean create(String instructions,
                   String[] labels,
                   String[] values,
                   FieldType[] types) {
        return create(instructions, labels, values, types, null, null);
    }

    /**
     * Create a dialog with labels and values specifed. The values are
     * validated when OK is hit, and the dialog doesn't return to the caller
     * until OK or cancel is hit.
     * @param instructions Message to display at top of dialog
     * @param labels Text label to be associated with each label value
     * @param values Text value to be associated with each label
     * @param types Text value to specified edit type to associate with each
     *            label
     * @param validator Class used to validate labels and values
     * @return true if user hits OK, or false if user hits Cancel
     */
    boolean create(String instructions,
                   final String[] labels,
                   final String[] values,
                   final FieldType[] types,
                   final Validator validator) {
        return create(instructions, labels, values, types, validator, null);
    }

    /**
     * Create a dialog with labels and values specifed. The values are
     * validated when OK is hit, and the dialog doesn't return to the caller
     * until OK or cancel is hit.
     * @param instructions Message to display at top of dialog
     * @param labels Text label to be associated with each label value
     * @param values Text value to be associated with each label
     * @param types Text value to specified edit type to associate with each
     *            label
     * @param validator Class used to validate labels and values
     * @param clients Entries shown in client list combo boxes
     * @return true if user hits OK, or false if user hits Cancel
     */
    boolean create(String instructions,
                   final String[] labels,
                   final String[] values,
                   final FieldType[] types,
                   final Validator validator,
                   final String[] clients) {
        // form panel and gridbag constraints elements which get adjusted during
        // the dialog build.
        SybComboBox combo = null;
        _validator = validator;
        _clientList = clients;
        JPanel formPanel = new JPanel(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets.bottom = 5;
        gbc.gridy = 0;

        // now create the instruction label for the dialog
        if (instructions != null) {
            SybMultiLineLabel mll = new SybMultiLineLabel(instructions);
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            formPanel.add(mll, gbc);
            gbc.gridy++;
        }

        // create form entry field for each value
        _values = new JComponent[labels.length];
        for (int i = 0; i < labels.length; i++) {
            // create and add label
            SybLabel lbl = new SybLabel(labels[i]);
            gbc.gridx = 0;
            gbc.weightx = 0;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets.right = 5;
            formPanel.add(lbl, gbc);

            // create value based on specified edit type in specified edit
            // type array
            JComponent compToAdd = null;
            switch (types[i]) {
            // multi line values get a 4 row text area, and its up to
            // the user to scroll if the value string is too large
            case MULTI_LINE:
                _values[i] = new JTextArea(4, 32);
                lbl.setLabelFor(_values[i]);
                compToAdd = new JScrollPane(_values[i]);
                break;

            // client value gets a combo box
            case CLIENT_LIST:
                // combo always refers to the most recent client list box, which is the one built
                // in this pass when the default selection below is applied.
                combo = new SybComboBox(_clientList);
                _values[i] = combo;
                lbl.setLabelFor(_values[i]);
                compToAdd = _values[i];
                break;

            // single line values get a text field
            case SINGLE_LINE:
                _values[i] = new JTextField(32);
                lbl.setLabelFor(_values[i]);
                compToAdd = _values[i];
                break;

            // read only values get a non-editable text field
            case READ_ONLY:
                _values[i] = new JTextField(32);
                lbl.setLabelFor(_values[i]);
                ((JTextField) _values[i]).setEditable(false);

                // turn off focusing for this TextField so that no focus
                // border is shown for it
                _values[i].setFocusable(false);
                compToAdd = _values[i];
                break;

            // password values get a password field
            case PASSWORD:
                _values[i] = new JPasswordField(32);
                lbl.setLabelFor(_values[i]);
                compToAdd = _values[i];
                break;
            }

            // change the default focus traversal for the component, since
            // otherwise tab focus
            // completely bypasses any JTextArea edit controls.
            HashSet hash = new HashSet();
            hash.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
            _values[i].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                hash);

            // add ability to go backwards by hitting shift tab
            hash = new HashSet();
            hash
                .add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                    KeyEvent.SHIFT_MASK));
            _values[i].setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                hash);

            // set value of field
            if (values != null && values[i] != null) {
                if (_values[i] instanceof JTextComponent) {
                    ((JTextComponent) _values[i]).setText(values[i]);
                } else if (_values[i] instanceof JComboBox) {
                    // This marker string, compared ignoring case, selects the first client entry
                    // whatever its text. For other strings, setSelectedItem leaves the selection
                    // unchanged if the string is not in the list.
                    if (values[i]
                        .equalsIgnoreCase("ianywhere.server.defaultClient")) {
                        ((JComboBox) _values[i]).setSelectedIndex(0);
                    } else {
                        ((JComboBox) _values[i]).setSelectedItem(values[i]);
                    }
                }
            } else {
                // if no value specified for a combo box, select a
                // default entry in this combo box
                if (types[i] == FieldType.CLIENT_LIST) {
                    // Without a preset value the second entry is preferred, then the first. An
                    // empty client list leaves nothing selected.
                    if (_clientList.length > 1) {
                        combo.setSelectedIndex(1);
                    } else if (_clientList.length > 0) {
                        combo.setSelectedIndex(0);
                    }
                }
            }

            // add field to form panel
            gbc.gridx = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.right = 0;
            if (compToAdd instanceof JScrollPane) {
                gbc.weighty = 1.0;
                gbc.fill = GridBagConstraints.BOTH;
            } else {
                gbc.weighty = 0;
                gbc.fill = GridBagConstraints.HORIZONTAL;
            }
            formPanel.add(compToAdd, gbc);

            // For multi-line fields this replaces the earlier association, so the label points at
            // the scroll pane rather than the text area.
            lbl.setLabelFor(compToAdd);

            gbc.gridy++;
        }

        // create OK and CANCEL buttons
        _ok = new SybButton(Support.getString("LABL_OK"));
        _ok.addActionListener(this);

        _cancel = new SybButton(Support.getString("LABL_CANCEL"));
        _cancel.addActionListener(this);

        // make the components the same width
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(_ok);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_cancel);
        buttonPanel.add(Box.createHorizontalGlue());

        // don't let the ok and cancel expand vertically
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets.top = 10;
        gbc.insets.right = 0;
        gbc.insets.bottom = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(buttonPanel, gbc);

        // add the panel to the dialog
        getRootPane().getContentPane().add(formPanel);

        // OK is the default button
        getRootPane().setDefaultButton(_ok);

        // add listener for the ESCAPE key
        getRootPane().registerKeyboardAction(this,
            ESCAPE_KEY_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // set the size of the dialog
        pack();

        // this dialog is not sizable
        setResizable(false);

        // position relative to the parent
        setLocationRelativeTo(getParent());

        // modal dialog, so waits until OK/CANCEL are hit
        setVisible(true);

        // Reached only after the dialog is hidden. It is true only when OK passed validation, or
        // when no validator was given.
        return _retcode;
    }

    /**
     * Returns the new value associated with the specified index for this
     * dialog. The value returned corresponds to the offset in the values array
     * originally specified to create().
     * @param index
     * @return String
     */
    String getNewValue(int index) {
        // _newValues is filled only when OK is pressed, and is null before the first press. After
        // a failed validation it holds the rejected entries.
        return _newValues[index];
    }

    /**
     * Free resources
     */
    void releaseResources() {
        // Assumes create has run; the buttons and fields are created there.
        _ok.removeActionListener(this);
        _ok = null;

        _cancel.removeActionListener(this);
        _cancel = null;

        // Clears the field references before dropping the array, then removes the dialog's
        // components.
        Arrays.fill(_values, null);
        _values = null;
        _validator = null;
        getRootPane().setDefaultButton(null);
        DialogUtils.removeComponents(this);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // OK is the only thing that we might want to ignore, and only if
        // a validation object was configured for this dialog
        if (e.getSource() == _ok) {
            // When the user hits OK, we'll copy all the current values
            // so that the caller can retrieve them.
            _newValues = new String[_values.length];
            // Every non-text field here is a combo box, because create builds only those two
            // kinds.
            for (int i = 0; i < _values.length; i++) {
                if (_values[i] instanceof JTextComponent) {
                    _newValues[i] = ((JTextComponent) _values[i]).getText();
                } else {
                    Object item = ((JComboBox) _values[i]).getSelectedItem();
                    _newValues[i] = item == null ? "" : item.toString();
                }
            }

            if (_validator != null) {
                int errIndex = _validator
                    .validateValueEditorDialogContents(this,
                        _newValues);
                if (errIndex == 0) {
                    _retcode = true;
                    setVisible(false);
                } else {
                    // The validator's result is 1-based, e.g. 3 focuses _values[2]. The dialog
                    // stays open for any nonzero result.
                    _values[errIndex - 1].requestFocusInWindow();
                }
            } else {
                _retcode = true;
                setVisible(false);
            }
        } else {
            // Cancel and the Escape binding, whose source is the root pane, both land here. Hiding
            // without setting _retcode makes create return false unless an earlier OK had already
            // succeeded.
            setVisible(false);
        }
    }
}
