package com.sybase.qanywhere.plugin;

import com.sybase.central.editor.SCEditor;
import com.sybase.central.editor.WsqlParser;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.DropDownButtonListener;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A panel for editing or viewing a condition.
 */
class ConditionEditorPanel extends JPanel implements ActionListener, DocumentListener, DropDownButtonListener {

    /**
     * Create a condition editor panel instance.
     */
    ConditionEditorPanel(String condition, Object[] otherAddressTypes, boolean editable) {
        // otherAddressTypes fills the store variables menu; null or empty omits that button.
        // editable only decides whether the label is shown.
        super(new GridBagLayout());

        createUI(condition, otherAddressTypes, editable);
    }

    /**
     * Set the properties page controller that is marked modified when the condition changes.
     */
    void setPropertiesPageController(SQLAnyBasePropertiesPageController pc) {
        // May stay null; edits are then not reported anywhere.
        _pc = pc;
    }

    /**
     * Return the condition text.
     * 
     * @return the trimmed condition text.
     */
    String getCondition() {
        // Must not be called after releaseResources, which sets the editor to null.
        return _condition.getText().trim();
    }

    /**
     * Create all the needed UI components.
     */
    private void createUI(String condition, Object[] otherAddressTypes, boolean editable) {

        // create the elements of this panel -------------------------------------------

        SybLabel conditionLabel = null;

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.right = 5;
        gbc.insets.bottom = 5;
        // The editor goes on row 1 below the label, or on row 0 when not editable, because gridy
        // only advances after adding the label.
        gbc.gridx = 0;
        gbc.gridy = 0;

        // set up and display the condition label
        if (editable) {
            conditionLabel = new SybLabel(Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"));
            add(conditionLabel, gbc);
            gbc.gridy++;
        }

        // set up and display the condition text area
        _condition = new SCEditor();
        _condition.setEditorType(WsqlParser.getInstance());

        if (condition != null) {
            _condition.setText(condition);
        }

        // Added after the initial setText, so loading the starting condition does not count as a
        // modification.
        _condition.getDocument().addDocumentListener(this);

        JScrollPane scrollPane = new JScrollPane(_condition);

        //  set the proper keys for traversal through the condition text area
        HashSet trav = new HashSet();
        // Tab and Shift+Tab move focus out of the editor instead of typing a tab.
        trav.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        _condition.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, trav);

        trav = new HashSet();
        trav.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        _condition.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, trav);

        // determine an appropriate default size for the condition text area
        SybTextArea dummyTextArea = new SybTextArea(8, 40);
        // Preferred size is the larger of the scroll pane's current size and an 8 by 40 text area,
        // plus the editor insets. For example, a 320x128 area with 2-pixel insets on every side
        // gives 324x132.
        Insets i = _condition.getInsets();
        Dimension rtaSize = dummyTextArea.getPreferredSize();
        Dimension spSize = scrollPane.getSize();
        spSize.height = Math.max(spSize.height, rtaSize.height) + (i.top + i.bottom);
        spSize.width = Math.max(spSize.width, rtaSize.width) + (i.left + i.right);
        scrollPane.setPreferredSize(spSize);

        if (conditionLabel != null) {
            conditionLabel.setLabelFor(_condition);
        }

        gbc.gridx = 0;
        // Spans two columns with full weight, so the editor takes the spare space when resized.
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add(scrollPane, gbc);
        gbc.gridy++;

        // the store variables menu is only shown when there are entries for it

        if (otherAddressTypes != null && otherAddressTypes.length > 0) {

            _insertStoreVariable = new SybDropDownButton(Support.getString("CONDITION_EDIT_PANEL_STORE_VARS_BTTN"),
                otherAddressTypes);

            _insertStoreVariable.addActionListener(this);
            _insertStoreVariable.addDropDownButtonListener(this);
        }
        else {
            _insertStoreVariable = null;
        }

        // create the menu consisting of message variable names
        Object[] menuItems = { "ias_Address", "ias_Content", "ias_ContentSize", "ias_ContentType", "ias_CurrentDate",
            "ias_CurrentTime", "ias_CurrentTimestamp", "ias_Expires", "ias_Network", "ias_Originator", "ias_Priority",
            "ias_Status", "ias_StatusTime", "ias_TransmissionStatus" };

        _insertVariable =
            new SybDropDownButton(Support.getString("CONDITION_EDIT_PANEL_MSG_VARS_BTTN"), menuItems);
        _insertVariable.addActionListener(this);
        _insertVariable.addDropDownButtonListener(this);

        // create the menu consisting of names of Messaging constants
        menuItems = new Object[] { "IAS_CANCELED_STATE", "IAS_EXPIRED_STATE", "IAS_FINAL_STATE", "IAS_PENDING_STATE",
            "IAS_RECEIVED_STATE", "IAS_RECEIVING_STATE", "IAS_UNRECEIVABLE_STATE", null, "IAS_DO_NOT_TRANSMIT",
            "IAS_TRANSMITTING", "IAS_TRANSMITTED", "IAS_UNTRANSMITTED", null, "IAS_BINARY_CONTENT",
            "IAS_TEXT_CONTENT" };

        _insertStatus =
            new SybDropDownButton(Support.getString("CONDITION_EDIT_PANEL_STAT_CONS_BTTN"), menuItems);
        _insertStatus.addActionListener(this);
        _insertStatus.addDropDownButtonListener(this);

        // set up and display the panel with the buttons (menus)
        JPanel p = new JPanel(new GridLayout(1, 3, 5, 5));

        if (_insertStoreVariable != null) {
            p.add(_insertStoreVariable);
        }

        p.add(_insertVariable);
        p.add(_insertStatus);

        gbc.gridx = 0;
        // The button row fills the rest of the row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        add(p, gbc);
    }

    /**
     * Clean up resources.
     */
    void releaseResources() {
        // Listeners are removed before the references are dropped, so the document and buttons
        // stop calling back into this panel.
        if (_condition != null) {
            _condition.getDocument().removeDocumentListener(this);
            _condition = null;
        }

        if (_insertStoreVariable != null) {

            _insertStoreVariable.removeActionListener(this);
            _insertStoreVariable.removeDropDownButtonListener(this);
            _insertStoreVariable = null;
        }

        if (_insertVariable != null) {
            _insertVariable.removeActionListener(this);
            _insertVariable.removeDropDownButtonListener(this);
            _insertVariable = null;
        }

        if (_insertStatus != null) {
            _insertStatus.removeActionListener(this);
            _insertStatus.removeDropDownButtonListener(this);
            _insertStatus = null;
        }

        _pc = null;
        removeAll();
    }

    /**
     * Implementation of ActionListener interface.  Process a user action performed when dealing with
     * the condition editor panel.
     * 
     * @param event
     *            The action event received by this class.
     */
    public void actionPerformed(ActionEvent event) {

        Object source = event.getSource();

        // Clicking a button's body opens its drop-down, the same as its arrow.
        if (source == _insertStoreVariable) {
            _insertStoreVariable.showDropDown();
        }
        else if (source == _insertVariable) {
            _insertVariable.showDropDown();
        }
        else if (source == _insertStatus) {
            _insertStatus.showDropDown();
        }
    }

    /*
     * A DropDownButtonListener method.
     */
    public void dropDownOpening(DropDownButtonEvent e) {
    }

    /*
     * A DropDownButtonListener method.
     */
    public void dropDownItemClicked(DropDownButtonEvent ddbe) {

        int index = ddbe.getIndex();
        SybDropDownButton ddb = (SybDropDownButton) ddbe.getSource();
        String text = ddb.getItem(index).toString();
        insertDelimitedText(text);

        // Focus returns to the editor so typing can continue after the insert.
        _condition.requestFocusInWindow();
    }

    /**
     * Place the passed in text into the condition edit area with spaces added before and after as
     * needed just to make the text look more readable.
     * 
     * @param text
     *            Text to be inserted into the condition edit area.
     */
    private void insertDelimitedText(String text) {

        // Looks at the characters just before and after the caret. A space is added on a side
        // unless that character is whitespace, '.' or '"', so qualified names and quoted text stay
        // joined. At position 0, getText(-1, 1) throws and no leading space is added. For example,
        // inserting ias_Priority between "x" and ")" gives "x ias_Priority )".
        int starting = _condition.getCaretPosition();
        Document document = _condition.getDocument();

        // first add blanks to front and back as necessary
        try {
            String test = document.getText(starting - 1, 1);

            if (test != null && test.length() != 0) {
                char c = test.charAt(0);

                if (!Character.isWhitespace(c) && c != '.' && c != '\"') {
                    text = " " + text;
                }
            }
        }
        catch (BadLocationException e) {
        }


        try {

            String test = document.getText(starting, 1);

            if (test != null && test.length() != 0) {
                char c = test.charAt(0);

                if (!Character.isWhitespace(c) && c != '.' && c != '\"') {
                    text += " ";
                }
            }
        }
        catch (BadLocationException e) {
        }

        _condition.replaceSelection(text);
    }

    /**
     * Implementation of DocumentListener interface.  Called when the condition text content is
     * changed. This method is called when content is inserted into the condition edit area.
     * 
     * @param event
     *            The DocumentEvent indicating a change in the condition edit area.
     */
    public void insertUpdate(DocumentEvent event) {
        // Any change, including inserts from the drop-downs, marks the page modified.
        if (_pc != null) {
            _pc.setModified(true);
        }
    }

    /**
     * Implementation of DocumentListener interface.  Called when the condition text content is
     * changed.  This method is called when content is removed from the condition edit area.
     * 
     * @param event
     *            The DocumentEvent indicating a change in the condition edit area.
     * 
     */
    public void removeUpdate(DocumentEvent event) {
        if (_pc != null) {
            _pc.setModified(true);
        }
    }

    /**
     * Implementation of DocumentListener interface.  Called when the condition text content is
     * changed.  This method is called when attributes of the document change.
     * 
     * @param event
     *            The DocumentEvent indicating a change in the condition edit area.
     * 
     */
    public void changedUpdate(DocumentEvent event) {
        if (_pc != null) {
            _pc.setModified(true);
        }
    }

    /* --------------------------------------------------------------------------------------
     * Internal Implementation
     * ------------------------------------------------------------------------------------*/

    
    private SCEditor _condition = null; /* Field does not require initialization. */

    private SybDropDownButton _insertStoreVariable = null; /* Field does not require initialization. */
    private SybDropDownButton _insertVariable = null; /* Field does not require initialization. */
    private SybDropDownButton _insertStatus = null; /* Field does not require initialization. */

    private SQLAnyBasePropertiesPageController _pc = null; /* Field does not require initialization. */

}
