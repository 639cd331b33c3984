package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.DestinationAlias;
import com.sybase.qanywhere.DestinationAlias.Member;
import com.sybase.qanywhere.Property;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.Rule;
import com.sybase.qanywhere.ServerStore;
import com.sybase.qanywhere.plugin.ValueEditorDialog.FieldType;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyRadioButton;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The class used to show the properties dialog for a client, the default
 * client, or a destination alias.
 */
class ServerClientProperties extends SQLAnyBasePropertiesDialogController
{
    /*
     * This is a special class used to represent the "(All)" item.
     */
    static class AllObjectsItem
    {
        /**
         * This supplies the localized "(All)" text wherever the item is shown through toString.
         */
        public String toString()
        {
            return Support.getString("LABL_ALL_PARENTHESIZED");
        }
    }

    private ServerStoreBO _serverStoreBO = null;
    private ServerStore _serverStore = null;
    private String _clientName = null;
    private ClientMetaData _client = null;
    private DestinationAlias _destinationAlias = null;

    /**
     * Shows the dialog.
     */
    @SuppressWarnings("resource")
    static boolean showDialog(Window parent, ServerStoreBO serverStoreBO,
        String clientName, Object semanticObject)
    {
        boolean result = false;

        /*
         * Build the dialog with the client objects.
         */
        String dialogTitle;
        SCDialogSupport dialogSupport = Support.createDialogSupport(parent);

        // clientName must be non-null. The page constructors read properties and rules from the
        // server, and an SQLAnyException from them is reported here. The method then returns false
        // without showing the dialog.
        try
        {
            /*
             * Display "Default Client" in the properties dialog title bar if
             * the clientName is the "(Default)" label; the client name used
             * is then "ianywhere.server.defaultClient".
             */
            if (clientName.equals(Support.getString("LABL_DEFAULT_PARENTHESIZED")))
            {
                // The comparison is with the localized label, so this substitution happens only
                // when the caller passes exactly that display text.
                clientName = "ianywhere.server.defaultClient";

                // "Default Client Properties"
                dialogTitle = Support.getString("DEFAULT_CLIENT_PROPERTIES_WINT");
            }
            else
                // "clientName Properties"
                dialogTitle =
                    MessageText.format(Support.getString("PROPERTIES_WINT"),
                        new Object[] { clientName });

            dialogSupport.setDialogController(new ServerClientProperties(dialogSupport,
                serverStoreBO, clientName, semanticObject));

            dialogSupport.setTitle(dialogTitle);
            dialogSupport.setResizable(false);
            dialogSupport.setStandardButtons(true);
            dialogSupport.setModal(true);

            // The method returns true only when render() reports true.
            if (dialogSupport.render())
                result = true;
        }
        catch (SQLAnyException e)
        {
            Support.handleSQLAnyException(e);

            result = false;
        }

        return result;
    }

    @Override
    public boolean deploy()
    {
        /*
         * The pages deploy their own changes; here we only clear the
         * modified state and report success.
         */
        clearModified();
        return true;
    }

    /**
     * Creates the controller for the properties dialog.
     * 
     * @param serverStoreBO The server store business object.
     * @param clientName The name of the client whose properties are shown.
     * @param semanticObject The clientMetaData or destinationAlias object that
     *        contains the properties.
     * @throws SQLAnyException
     */
    private ServerClientProperties(SCDialogSupport dialogSupport,
        ServerStoreBO serverStoreBO, String clientName, Object semanticObject)
        throws SQLAnyException
    {
        super(dialogSupport, null);

        if (semanticObject == null)
            throw new IllegalArgumentException("semanticObject cannot be " + "null");

        // Exactly one of _client and _destinationAlias is set, and which one decides the pages
        // built below.
        if (semanticObject instanceof ClientMetaData)
            _client = (ClientMetaData)semanticObject;
        else if (semanticObject instanceof DestinationAlias)
            _destinationAlias = (DestinationAlias)semanticObject;
        else
            throw new IllegalArgumentException("semanticObject has bad type: "
                + semanticObject.getClass().getName());

        /*
         * Store some useful members in this object.
         */
        _serverStoreBO = serverStoreBO;
        // This assumes the store business object wraps a ServerStore; any other database type
        // fails the cast.
        _serverStore = (ServerStore)_serverStoreBO.getDatabase();
        _clientName = clientName;

        // An alias gets only the members page; a client gets the properties and transmission rules
        // pages.
        if (_destinationAlias != null)
            _pageControllers =
                new SCPageController[] { new MembersPage(dialogSupport) };
        else
            _pageControllers =
                new SCPageController[] { new PropertiesPage(dialogSupport),
                    new TransmissionRulesPage(dialogSupport) };
    }

    /**
     * Releases the references held by this controller.
     */
    @Override
    public void releaseResources()
    {
        _serverStoreBO = null;
        _serverStore = null;

        super.releaseResources();
    }

    /**
     * The page controller for the properties page.
     */
    private class PropertiesPage extends SQLAnyBasePropertiesPageController
        implements TableWithEditingButtonsPanel.Client,
        ValueEditorDialog.Validator, ActionListener
    {
        /*
         * Set up the properties for the client.
         */
        PropertySet _properties;

        /*
         * The panels and panel components.
         */
        TableWithEditingButtonsPanel _twebPanel;

        SybButton _apply = null;
        SybButton _reset = null;

        JTextField _propertyName = null;
        SybCheckBox _showSystemProperties = null;

        private PropertiesPage(SCDialogSupport dialogSupport)
            throws SQLAnyException
        {
            // Properties
            super(dialogSupport, Support.getString("TABP_PROPERTIES"));

            buildPropertySet();
            createUI();
        }

        /**
         * Builds a property set in memory
         * 
         * @throws SQLAnyException
         */
        private void buildPropertySet() throws SQLAnyException
        {
            Property[] props = null;

            try
            {
                // A server failure is rethrown as SQLAnyException. During construction it
                // propagates to showDialog, and the dialog is not shown.
                props = _serverStore.getProperties(_clientName);
            }
            catch (QAException e)
            {
                /*
                 * Show an error if we had a problem convincing the server to
                 * get us the properties.
                 */
                throw new SQLAnyException(
                    Support.getString("SRVR_CLIENT_PROP_ERRM"), e);
            }
            _properties = new PropertySet(props);
        }

        /**
         * Deploys the list of properties to the server.
         */
        public boolean deploy()
        {
            /*
             * Once we've pushed all the properties to the server, rebuild what
             * we have in memory with the db's changes.
             */
            _properties.commit(_serverStore);

            // The set is rebuilt from the server after the commit, so later edits start from what
            // the server holds. A failed reload is reported, but deploy still returns true.
            try
            {
                buildPropertySet();
            }
            catch (SQLAnyException e)
            {
                Support.handleSQLAnyException(e);
            }

            return true;
        }

        public void showHelp(boolean secondary)
        {
            Support.showHelpIndex(
                "HELP_QA_CLIENT_PS_PROPERTIES_PAGE", _dialogSupport, secondary);
        }

        /**
         * Free up any resources acquired for this dialog.
         */
        public void releaseResources()
        {
            // destroyUI uses _apply and _reset without null checks, so this must run only after
            // createUI has completed.
            destroyUI();

            if (_properties != null)
                _properties = null;
            if (_showSystemProperties != null)
                _showSystemProperties = null;

            super.releaseResources();
        }

        /*
         * -----------------------------------
         * User Interface (UI) related methods
         * -----------------------------------
         */
        /**
         * Create and layout the UI components for the properties page.
         */
        private void createUI()
        {
            // create the UI panel layout for the table page
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.LINE_START;

            JPanel panelFilter = createFilterPanel();
            _twebPanel = new TableWithEditingButtonsPanel(this);

            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1;
            _panel.add(panelFilter, constraints);

            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1;
            // Only the table row gets vertical weight, so it absorbs any extra height.
            constraints.weighty = 1;
            _panel.add(_twebPanel, constraints);
        }

        /**
         * Creates the panel for the filter options.
         * 
         * @return the panel for the filter options.
         */
        private JPanel createFilterPanel()
        {
            JPanel panelFilter = new JPanel(new GridBagLayout());
            panelFilter.setBorder(BorderFactory.createTitledBorder(Support
                .getString("LABL_FILTER"))); // Filter

            // GridBagLayout copies the constraints on each add, so one object is changed and
            // reused for every cell.
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.LINE_START;
            constraints.gridy = 0;

            // propertyName
            SybLabel label =
                new SybLabel(Support.getString("SRVR_CLIENT_PROP_NAME_LABC"));

            _propertyName = new JTextField(20);
            label.setLabelFor(_propertyName);

            constraints.gridx = 0;
            constraints.weightx = 0;
            panelFilter.add(label, constraints);
            constraints.gridx = 1;
            constraints.insets.left = 5;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            panelFilter.add(_propertyName, constraints);
            constraints.gridy++; // next line

            // system properties checkbox
            _showSystemProperties =
                new SybCheckBox(Support.getString("SRVR_CLIENT_PROP_SYS_CHKB"));

            constraints.gridx = 0;
            // The checkbox spans the label and field columns. This width carries over to the glue
            // row below.
            constraints.gridwidth = 2;
            constraints.insets.left = 0;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.NONE;
            panelFilter.add(_showSystemProperties, constraints);
            constraints.gridy++; // next line

            // Blank space (insert vertical glue)
            constraints.gridx = 0;
            constraints.insets.left = 0;
            constraints.weightx = 0;
            // The glue takes the spare height, so the filter rows stay at the top.
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.VERTICAL;
            panelFilter.add(Box.createVerticalGlue(), constraints);
            constraints.gridy++; // next line

            // Finally: filter buttons
            constraints.gridx = 2;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.weightx = 0;
            constraints.gridy = 0;
            constraints.gridheight = GridBagConstraints.REMAINDER;
            constraints.weighty = 1;
            constraints.insets.left = 10;
            panelFilter.add(createFilterButtonPanel(), constraints);

            return panelFilter;
        }

        /**
         * Creates the panel with the 'Apply' and 'Reset' buttons.
         * 
         * @return The panel with the 'Apply' and 'Reset' buttons.
         */
        private JPanel createFilterButtonPanel()
        {
            JPanel panelButton = new JPanel();
            panelButton.setLayout(new BoxLayout(panelButton, BoxLayout.Y_AXIS));

            // Create the 'Apply' and 'Reset' buttons
            _apply = new SybButton(Support.getString("SRVR_CLIENT_PROP_APPLY_BTTN"));
            _apply.addActionListener(this);

            _reset = new SybButton(Support.getString("SRVR_CLIENT_PROP_RESET_BTTN"));
            _reset.addActionListener(this);

            panelButton.add(_apply);
            panelButton.add(Box.createVerticalStrut(5));
            panelButton.add(_reset);
            panelButton.add(Box.createVerticalGlue());

            return panelButton;
        }

        /**
         * Destroys all UI elements in this panel.
         */
        private void destroyUI()
        {
            _apply.removeActionListener(this);
            _apply = null;

            _reset.removeActionListener(this);
            _reset = null;

            _propertyName = null;
            if (_twebPanel != null)
            {
                _twebPanel.releaseResources();
                _twebPanel = null;
            }
        }

        /**
         * Button event handler
         */
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            // The filter is not live. Typing a name or toggling the checkbox has no effect until
            // Apply or Reset refreshes the table.
            if (source == _apply)
                _twebPanel.refresh();
            else if (source == _reset)
            {
                // Both filter inputs are cleared before the refresh, giving the list filtered by
                // no name and with system properties hidden.
                _propertyName.setText("");
                _showSystemProperties.setSelected(false);
                _twebPanel.refresh();
            }
        }

        public String getTableLabelText()
        {
            return Support.getString("SRVR_CLIENT_PROP_TABLE_SENT");
        }

        public Object[][] getTableData()
        {
            Object[][] tableData;

            /*
             * Get the filter values.
             */
            String propertyName = _propertyName.getText();
            // An empty filter field is passed on as null, not as "".
            if (propertyName.length() == 0)
                propertyName = null;

            boolean showSystemProperties = _showSystemProperties.isSelected();

            Property[] props =
                _properties.getFilteredProperties(_clientName, propertyName,
                    showSystemProperties);
            // A null result gives a zero-row table, so the width given in the else branch has no
            // effect.
            if (props != null)
            {
                tableData = new Object[props.length][2];
                for (int i = 0; i < props.length; i++)
                {
                    String name = props[i].getName();
                    tableData[i][0] = name;
                    // Password-style names get a PasswordValue instead of the raw string. This
                    // uses Support's test, while handleEdit uses this page's own ".e" suffix test.
                    if (Support.isPasswordProperty(name))
                        tableData[i][1] =
                            new TableWithEditingButtonsPanel.PasswordValue(props[i]
                                .getValue());
                    else
                        tableData[i][1] = props[i].getValue();
                }
            }
            else
                tableData = new Object[0][3];

            return tableData;
        }

        public Object[] getTableColumnNames()
        {
            // Property Name, Value
            return new String[] { Support.getString("LABL_NAME"),
                Support.getString("LABL_VALUE") };
        }

        public void handleNew()
        {
            JDialog parent =
                (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,
                    _panel);

            // Add Property
            ValueEditorDialog dialog =
                new ValueEditorDialog(parent,
                    Support.getString("SRVR_CLIENT_PROP_ADD_WINT"));
            if (dialog.create(null, new String[] {
                    Support.getString("SRVR_CLIENT_PROP_PROP_LABC"),
                    Support.getString("SRVR_CLIENT_PROP_VALUE_LABC") },
                new String[] { null, null }, new FieldType[] {
                    FieldType.SINGLE_LINE, FieldType.MULTI_LINE }, this))
            {
                String propertyName = dialog.getNewValue(0);
                String propertyValue = dialog.getNewValue(1);
                // The property is only recorded in _properties; the server gets it when deploy
                // commits the set.
                _properties.add(_clientName, propertyName, propertyValue);
                _twebPanel.refresh();
                setModified(true);
            }
        }

        /**
         * A nonzero return rejects the entry. Both checks always run, so one call may show two
         * errors.
         */
        public int validateValueEditorDialogContents(ValueEditorDialog dialog,
            String[] values)
        {
            int retcode = 0;

            if (values[0].trim().length() == 0)
            {
                Support.showError(dialog,
                    Support.getString("SRVR_CLIENT_PROP_EMPTY_ERRM"));
                retcode = 1;
            }

            if (Support.isSystemProperty(values[0]))
            {
                Support.showError(dialog,
                    Support.getString("SRVR_CLIENT_PROP_VALID_ERRM"));
                retcode = 1;
            }

            return retcode;
        }

        public void handleDelete()
        {
            /*
             * Get selected propertyName.
             */
            int row = _twebPanel.getSelectedRow();
            // The table may be sorted, so the view row is converted before reading the model. The
            // name in column 0 is the key passed to delete.
            int modelRow = _twebPanel.convertRowIndexToModel(row);
            String propertyName =
                (String)_twebPanel.getTableModel().getValueAt(modelRow, 0);

            _properties.delete(_clientName, propertyName);

            _twebPanel.refresh();

            setModified(true);
        }

        public void handleEdit()
        {
            int row = _twebPanel.getSelectedRow();
            int modelRow = _twebPanel.convertRowIndexToModel(row);

            DefaultTableModel model = _twebPanel.getTableModel();
            String propertyName = model.getValueAt(modelRow, 0).toString();
            String propertyValue = model.getValueAt(modelRow, 1).toString();
            FieldType fieldType;

            // This is this page's own test. "a.e" counts as a password, but ".e" alone does not,
            // since more than two characters are required.
            if (isPasswordProperty(propertyName))
                fieldType = FieldType.PASSWORD;
            else
                fieldType = FieldType.MULTI_LINE;

            JDialog parent =
                (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,
                    _panel);

            // Edit Property
            ValueEditorDialog dialog =
                new ValueEditorDialog(parent,
                    Support.getString("SRVR_CLIENT_PROP_EDIT_WINT"));
            // No validator is passed here. The name field is read-only, so the name checks used by
            // handleNew do not apply and only the value can change.
            if (dialog.create(null, new String[] {
                    Support.getString("LABC_PROPERTY"),
                    Support.getString("LABC_VALUE") }, new String[] {
                    propertyName, propertyValue }, new FieldType[] {
                    FieldType.READ_ONLY, fieldType }))
            {
                String newValue = dialog.getNewValue(1);
                _properties.editProperty(_clientName, propertyName, newValue);
                _twebPanel.refresh();
                setModified(true);
            }
        }

        /**
         * Returns true if the given property name contains a password.
         * 
         * @param propertyName The name of the property to check.
         * @return true if the given property name contains a password.
         */
        boolean isPasswordProperty(String propertyName)
        {
            /*
             * Anything that's got at least three characters and ends with .e is
             * treated as an encoded property.
             */
            return (propertyName.length() > 2 && propertyName.endsWith(".e"));
        }

    }

    /**
     * Transmission rule page for a client in the server database.
     */
    private class TransmissionRulesPage extends SQLAnyBasePropertiesPageController
        implements ItemListener
    {
        private SQLAnyRadioButton _useDefaultRules = null;
        private SQLAnyRadioButton _useCustomRules = null;
        private RuleListPanel _ruleListPanel = null;

        /**
         * Creates the transmission rules page.
         */
        private TransmissionRulesPage(SCDialogSupport dialogSupport)
            throws SQLAnyException
        {
            // Transmission Rules
            super(dialogSupport, Support.getString("SRVR_CLIENT_PROP_TRANS_TABP"));

            createUI();
        }

        public void showHelp(boolean secondary)
        {
            Support.showHelpIndex(
                "HELP_QA_CLIENT_PS_TRANSMISSION_RULES_PAGE", _dialogSupport,
                secondary);
        }

        /**
         * Releases the UI components and listeners of this page.
         */
        public void releaseResources()
        {
            // rule list widget
            if (_ruleListPanel != null)
            {
                _ruleListPanel.releaseResources();
                _ruleListPanel = null;
            }

            if (_useDefaultRules != null)
            {
                _useDefaultRules.removeItemListener(this);
                _useDefaultRules.releaseResources();
                _useDefaultRules = null;
            }

            if (_useCustomRules != null)
            {
                _useCustomRules.removeItemListener(this);
                _useCustomRules.releaseResources();
                _useCustomRules = null;
            }

            super.releaseResources();
        }

        /**
         * Commits changes to the server database.
         */
        public boolean deploy()
        {
            boolean success = true;

            try
            {
                // This runs on every deploy of this page, whether or not anything here was
                // changed. A failure shows the error and makes deploy return false.
                if (_useCustomRules.isSelected())
                {
                    Rule[] rules = _ruleListPanel.getRules();

                    // A custom choice with no rules is deployed as a reset, the same as choosing
                    // default rules. On reopening, the page shows whatever getTransmissionRules
                    // then returns.
                    if (rules.length > 0)
                        /*
                         * Set the transmission rules for the given client.
                         */
                        _serverStore.setTransmissionRules(_clientName, rules);
                    else
                        // No rules, so reset the transmission rules.
                        _serverStore.resetTransmissionRules(_clientName);
                }
                else
                    /*
                     * Reset the transmission rules for the given object.
                     */
                    _serverStore.resetTransmissionRules(_clientName);
            }
            catch (QAException e)
            {
                // Error updating the transmission rules.
                Support.showQAException(_dialogSupport.getJDialog(), e,
                    Support.getString("SRVR_CLIENT_PROP_TRANS_UPDATING_ERRM"));

                success = false;
            }

            return success;
        }

        private void createUI() throws SQLAnyException
        {
            // create the UI panel layout for the dialog page
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.LINE_START;

            // Transmission Rules for client.
            // Get the current transmission rules for this client.
            Rule[] rules;
            try
            {
                // The rules are read once, when the page is built. A failure aborts construction,
                // with the client name in the message.
                rules = _serverStore.getTransmissionRules(_clientName);
            }
            catch (QAException e)
            {
                // Error getting transmission rules for client %1.
                throw new SQLAnyException(
                    MessageText.format(
                        Support.getString("SRVR_CLIENT_PROP_TRANS_GETTING_ERRM"),
                        new Object[] { _clientName }), e);
            }

            _useDefaultRules =
                new SQLAnyRadioButton(
                    this,
                    Support.getString("SRVR_CLIENT_PROP_TRANS_USE_RADB"));
            _useCustomRules =
                new SQLAnyRadioButton(
                    this,
                    Support.getString("SRVR_CLIENT_PROP_TRANS_CUST_RADB"));
            // The two buttons are grouped so that selecting one deselects the other.
            SQLAnyButtonGroup.createButtonGroup(new AbstractButton[] {
                _useDefaultRules, _useCustomRules });

            // The listeners must be attached before the selection made at the end of createUI, and
            // itemStateChanged needs _ruleListPanel to be built before that selection too.
            _useDefaultRules.addItemListener(this); // listen for item state
                                                    // changes
            _useCustomRules.addItemListener(this); // listen for item state
                                                   // changes

            _panel.add(_useDefaultRules, constraints);
            constraints.gridy++; // new line
            _panel.add(_useCustomRules, constraints);
            constraints.gridy++; // new line

            // Rule List
            _ruleListPanel = new RuleListPanel(rules, null, this);

            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.insets.left = 30;
            _panel.add(_ruleListPanel, constraints);

            // A null rule array selects default rules and disables the list. A non-null array,
            // even an empty one, selects custom. The listeners are attached and _ruleListPanel
            // exists by now, so this setSelected call already runs itemStateChanged.
            if (rules != null)
                _useCustomRules.setSelected(true);
            else
            {
                _useDefaultRules.setSelected(true);

                _ruleListPanel.enablePanel(false);
            }
        }

        /**
         * ITEM LISTENER (and handler) for _useDefaultRules and _useCustomRules.
         * When either radio button is selected or deselected, we enable the
         * Rule List Panel only if custom rules are selected.
         */
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if (source == _useCustomRules || source == _useDefaultRules)
            {
                // Both the deselected and the selected button fire an event. Reading the custom
                // button's state, rather than the event's, makes either event give the same
                // result.
                boolean state = _useCustomRules.isSelected();
                _ruleListPanel.enablePanel(state);
            }
        }

    }

    /**
     * Members for a Destination (alias).
     */
    private class MembersPage extends SQLAnyBasePropertiesPageController
        implements TableWithEditingButtonsPanel.Client
    {

        private TableWithEditingButtonsPanel _membersPanel = null;

        private ArrayList<Member> _members = null; // Member objects.
        private boolean _isChanged = false; // assume not changed

        private MembersPage(SCDialogSupport dialogSupport)
        {
            // Members
            super(dialogSupport, Support.getString("SRVR_CLIENT_PROP_MEM_TABP"));

            /*
             * Clone the members. Initialize.
             */
            _members = new ArrayList<Member>();

            // A null member array starts the page with an empty list. Adds, edits and deletes act
            // only on _members; the server sees them in deploy.
            Member[] members = _destinationAlias.getMembers();
            if (members != null)
            {
                for (int i = 0; i < members.length; i++)
                    _members.add(new Member(members[i]));
            }

            createUI();
        }

        public void showHelp(boolean secondary)
        {
            Support.showHelpIndex(
                "HELP_QA_DESTINATION_ALIAS_PS_MEMBERS_PAGE", _dialogSupport,
                secondary);
        }

        /**
         * Disposes of resources allocated for this page controller.
         */
        public void releaseResources()
        {
            destroyUI();

            super.releaseResources();
        }

        /**
         * Commits changes to the server database.
         */
        public boolean deploy()
        {
            boolean success = true;

            // The server is written only after an add, edit or delete on this page. Deleting every
            // member still sends an empty array.
            if (_isChanged)
            {
                try
                {
                    /*
                     * Set the members for the given Destination Alias.
                     */
                    Member[] members = new Member[_members.size()];
                    _members.toArray(members);

                    _serverStore.setDestinationAliasMembers(_destinationAlias,
                        members);
                }
                catch (QAException e)
                {
                    // Error updating the Destination Alias members.
                    Support.showQAException(_dialogSupport.getJDialog(), e,
                        Support.getString("SRVR_CLIENT_PROP_MEM_ERRM"));

                    success = false;
                }
            }

            return success;
        }

        /**
         * Create the UI components
         */
        private void createUI()
        {
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.LINE_START;

            // Destination Alias Name
            SybLabel label = new SybLabel(_clientName);
            label.setIcon(SQLAnyImageLoader.getImageIcon(
                "qadestinationalias", 1002));

            label.setIconTextGap(10);
            constraints.insets.bottom = 10;
            _panel.add(label, constraints);
            constraints.gridy++; // new line

            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(new JSeparator(), constraints);
            constraints.gridy++; // next line

            // Members list of Destination Alias
            _membersPanel = new TableWithEditingButtonsPanel(this);

            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.BOTH;
            _panel.add(_membersPanel, constraints);
            constraints.gridy++; // new line
        }

        /**
         * Destroys all UI elements in this panel.
         */
        private void destroyUI()
        {
            if (_membersPanel != null)
            {
                _membersPanel.releaseResources();
                _membersPanel = null;
            }

            // The page's components are removed after the table panel has released its own
            // resources.
            _panel.removeAll();
        }

        public String getTableLabelText()
        {
            // Members of %1 (destination alias name)
            return MessageText.format(
                Support.getString("SRVR_CLIENT_PROP_MEM_LABL"),
                new Object[] { _destinationAlias.getName() });
        }

        public Object[][] getTableData()
        {
            int len = _members.size();
            // The three columns match the client, queue and condition headers.
            Object[][] tableData = new Object[len][3]; // 3 columns

            for (int i = 0; i < len; i++)
            {
                Member member = _members.get(i);
                tableData[i][0] = member.getClient();

                String queueName = member.getQueue();
                // This is display only. The member keeps its null queue, which handleEdit passes
                // back into the dialog as the keep-original choice.
                if (queueName == null)
                    // "(Default)"
                    queueName = Support.getString("LABL_DEFAULT_PARENTHESIZED");

                tableData[i][1] = queueName;
                tableData[i][2] = member.getCondition();
            }

            return tableData;
        }

        public Object[] getTableColumnNames()
        {
            // Client, Queue, Delivery Condition
            return new Object[] {
                Support.getString("SRVR_CLIENT_PROP_MEM_CLIENT_LABL"),
                Support.getString("SRVR_CLIENT_PROP_MEM_QUEUE_LABL"),
                Support.getString("SRVR_CLIENT_PROP_DELIVERY_CONDITION") };
        }

        public void handleNew()
        {
            JDialog parent =
                (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,
                    _panel);

            // New Member
            MemberDialog dialog =
                new MemberDialog(parent,
                    Support.getString("SRVR_CLIENT_PROP_MEM_NEW_WINT"));
            if (dialog.create(null, null, null))
            {
                String newClient = dialog.getNewClient();
                String newQueue = dialog.getNewQueue();
                String newCondition = dialog.getNewCondition();
                // The values are read into locals before releaseResources tears down the dialog's
                // fields.
                dialog.releaseResources();

                _members.add(new Member(newClient, newQueue, newCondition));

                setModified(true);
                _isChanged = true;

                _membersPanel.refresh();
            }
        }

        public void handleEdit()
        {
            /*
             * Get the selected row and the member in it.
             */
            int row = _membersPanel.getSelectedRow();
            // A value of -1 means no row is selected, and the edit does nothing.
            if (row != -1)
            {
                int modelRow = _membersPanel.convertRowIndexToModel(row);
                // The model row doubles as the index into _members, because getTableData builds
                // row i from _members.get(i). Keep both in the same order, or an edit will change
                // the wrong member.
                Member member = _members.get(modelRow);

                JDialog parent =
                    (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,
                        _panel);

                // Edit Member
                MemberDialog dialog =
                    new MemberDialog(parent,
                        Support.getString("SRVR_CLIENT_PROP_MEM_EDIT_WINT"));
                if (dialog.create(member.getClient(), member.getQueue(),
                    member.getCondition()))
                {
                    String newClient = dialog.getNewClient();
                    String newQueue = dialog.getNewQueue();
                    String newCondition = dialog.getNewCondition();
                    dialog.releaseResources();

                    // This changes the member already held in _members, so no re-insert is needed.
                    // _isChanged makes deploy send the list.
                    member.setClient(newClient);
                    member.setQueue(newQueue);
                    member.setCondition(newCondition);

                    setModified(true);
                    _isChanged = true;
                    _membersPanel.refresh();
                }
            }
        }

        public void handleDelete()
        {
            /*
             * Get the selected row and remove the member in it.
             */
            int row = _membersPanel.getSelectedRow();
            if (row != -1)
            {
                int modelRow = _membersPanel.convertRowIndexToModel(row);
                // Same index rule as in handleEdit. Model row i is _members element i, so removing
                // it here keeps the list and the refreshed table aligned.
                _members.remove(modelRow);

                setModified(true);
                _isChanged = true;
                _membersPanel.refresh();
            }
        }

    }

    /**
     * The Member dialog.
     */
    static class MemberDialog extends JDialog implements ActionListener
    {
        private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
        private static final String F1_KEY_COMMAND = "F1Key";

        private String _newClient;
        private String _newQueue;
        private String _newCondition;

        private boolean _retcode = false;

        private JTextField _clientField = null;
        private JTextField _queueField = null;
        private SybRadioButton _keepQueue = null;
        private SybRadioButton _changeQueue = null;
        private ConditionEditorPanel _conditionEditorPanel = null;

        private SybButton _ok = null;
        private SybButton _cancel = null;
        private SybButton _help = null;

        /**
         * Constructs the dialog.
         * 
         * @param parent The parent of the dialog.
         * @param title The title of the dialog.
         */
        MemberDialog(JDialog parent, String title)
        {
            // Document-modal blocks input to the parent dialog while this one is open.
            super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
        }

        /**
         * Creates the dialog.
         * 
         * @param client The name of the client.
         * @param queue The name of the queue. A value of null implies the
         *        "(Default)" queue.
         * @param condition A condition that describes rules for the queue.
         * @return true if the "OK" button was pushed. Use the getXXX() methods
         *         to get values for client, queue, and condition.
         */
        boolean create(String client, String queue, String condition)
        {
            /*
             * Store the values in our state object.
             */
            _newClient = client;
            _newQueue = queue;
            _newCondition = condition;

            /*
             * Create the user interface.
             */
            createUI();
            // The dialog is packed before centering, so setLocationRelativeTo uses its final size.
            pack();

            /*
             * The last thing we do: position the dialog relative to its
             * parent and show it.
             */
            setResizable(false);
            setLocationRelativeTo(getParent());
            // The dialog is document-modal, so this call blocks until handleOK or handleCancel
            // hides it. Only then is _retcode read and returned.
            setVisible(true);

            return _retcode;
        }

        String getNewClient()
        {
            return _newClient;
        }

        String getNewQueue()
        {
            return _newQueue;
        }

        String getNewCondition()
        {
            return _newCondition;
        }

        /**
         * Releases resources allocated by this object.
         */
        void releaseResources()
        {
            _clientField = null;
            _queueField = null;
            _keepQueue = null;
            _changeQueue = null;
            // There is no null check here, so create() must have run first. The page handlers call
            // this only after create() returns true.
            _conditionEditorPanel.releaseResources();
            _conditionEditorPanel = null;

            if (_ok != null)
            {
                // Clearing the default button drops the root pane's reference to _ok before the
                // button is discarded.
                getRootPane().setDefaultButton(null);
                _ok.removeActionListener(this);
                _ok = null;
            }

            if (_cancel != null)
            {
                // The stroke must match the one registered in createUI (Escape on key press) for
                // the binding to be removed.
                getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(
                    KeyEvent.VK_ESCAPE, 0, false));

                _cancel.removeActionListener(this);
                _cancel = null;
            }

            if (_help != null)
            {
                getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(
                    KeyEvent.VK_F1, 0, false));
                _help.removeActionListener(this);
                _help = null;
            }

            // Components are removed last, after the listeners and key bindings are detached.
            DialogUtils.removeComponents(this);
        }

        /*
         * -----------------------------------
         * User Interface (UI) related methods
         * -----------------------------------
         */
        /**
         * Create and layout the UI components for the dialog.
         */
        private void createUI()
        {
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.LINE_START;

            constraints.gridy = 0;
            constraints.gridx = 0;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets.bottom = 10;
            panel.add(createAddressPanel(), constraints);
            constraints.gridy++; // next line

            /*
             * Construct the condition Editor panel.
             */
            _conditionEditorPanel = new ConditionEditorPanel(
                _newCondition, null, true);

            panel.add(_conditionEditorPanel, constraints);
            constraints.gridy++; // next line

            // Finally: ok/cancel/help buttons
            constraints.insets.bottom = 0;
            panel.add(createButtonPanel(), constraints);
            constraints.gridy++; // next line

            // Install the panel.
            JRootPane rootPane = this.getRootPane();
            rootPane.getContentPane().add(panel); // add panel to root pane
            // Enter activates OK through the default button. Escape (on key press) and F1 (on key
            // release) reach actionPerformed through their command strings.
            rootPane.setDefaultButton(_ok);
            rootPane.registerKeyboardAction(
                this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(
                    KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            getRootPane().registerKeyboardAction(this, F1_KEY_COMMAND,
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        }

        /**
         * Creates the panel.
         * 
         * @return The panel.
         */
        private JPanel createAddressPanel()
        {
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setBorder(BorderFactory.createTitledBorder(Support
                .getString("MEM_DLG_ADD_LABL"))); // Address

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.LINE_START;

            constraints.gridy = 0;
            constraints.gridx = 0;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets.bottom = 10;
            panel.add(createClientPanel(), constraints);
            constraints.gridy++; // next line

            panel.add(createQueuePanel(), constraints);
            constraints.gridy++; // next line

            return panel;
        }

        /**
         * Creates the panel for the client.
         * 
         * @return The panel for the client.
         */
        private JPanel createClientPanel()
        {
            _clientField = new JTextField(20);
            if (_newClient != null && _newClient.length() > 0)
                _clientField.setText(_newClient);

            SybLabel label =
                new SybLabel(Support.getString("MEM_DLG_CLIENT_LABC")); // Client:

            label.setLabelFor(_clientField);

            JPanel panelClient = new JPanel();
            panelClient.setLayout(new BoxLayout(panelClient, BoxLayout.X_AXIS));
            panelClient.add(label);
            panelClient.add(Box.createHorizontalStrut(5));
            panelClient.add(_clientField);
            return panelClient;
        }

        /**
         * Creates the panel for the queue.
         * 
         * @return The panel for the queue.
         */
        private JPanel createQueuePanel()
        {
            JPanel panelQueue = new JPanel(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.LINE_START;
            constraints.gridx = 0;
            constraints.gridy = 0;

            panelQueue.add(
                new SybLabel(Support.getString("MEM_DLG_QUEUE_QUES")),
                constraints);
            constraints.gridy++; // next line

            // Keep original queue.
            _keepQueue =
                new SybRadioButton(Support.getString("MEM_DLG_ORIG_RADB"));
            panelQueue.add(_keepQueue, constraints);
            constraints.gridy++; // next line

            // Change queue to:
            _changeQueue =
                new SybRadioButton(Support.getString("MEM_DLG_QUEUE_RADB"));
            panelQueue.add(_changeQueue, constraints);
            constraints.gridy++; // next line

            ButtonGroup queueGroup = new ButtonGroup();
            queueGroup.add(_keepQueue);
            queueGroup.add(_changeQueue);

            _queueField = new JTextField(20);
            // A null or empty queue selects the keep-original button and leaves the field blank.
            // Any other value selects change-queue and fills the field. The button group keeps
            // exactly one of the two selected.
            if (_newQueue != null && _newQueue.length() > 0)
            {
                _changeQueue.setSelected(true);
                _queueField.setText(_newQueue);
            }
            else
                _keepQueue.setSelected(true);

            constraints.insets.left = 20;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.weightx = 1;
            panelQueue.add(_queueField, constraints);
            constraints.gridy++; // next line

            return panelQueue;
        }

        /**
         * Creates the panel for the OK, Cancel and Help buttons.
         * 
         * @return The panel for the OK, Cancel and Help buttons.
         */
        private JPanel createButtonPanel()
        {
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

            /*
             * Create the button of 'OK', 'Cancel', 'Help'.
             */
            _ok = new SybButton(Support.getString("LABL_OK"));
            _ok.addActionListener(this);
            _cancel = new SybButton(Support.getString("LABL_CANCEL"));
            _cancel.addActionListener(this);
            _help = new SybButton(Support.getString("LABL_HELP"));
            _help.addActionListener(this);

            /*
             * Make all buttons the same width.
             */
            DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok,
                _cancel, _help });

            /*
             * Put them all side by side
             */
            panel.add(Box.createHorizontalGlue());
            panel.add(_ok);
            panel.add(Box.createHorizontalStrut(5));
            panel.add(_cancel);
            panel.add(Box.createHorizontalStrut(5));
            panel.add(_help);
            panel.add(Box.createHorizontalGlue());

            return panel;
        }

        /**
         * Button event handler
         */
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            if (source == _ok)
                handleOK();
            else if (source == _cancel)
                handleCancel();
            else if (source == _help || event.getActionCommand().equals(
                F1_KEY_COMMAND))
                handleHelp();
            else
            {
                String eventCmd = event.getActionCommand();
                if (eventCmd != null && eventCmd.equals(ESCAPE_KEY_COMMAND))
                    handleCancel();
            }
        }

        private void handleHelp()
        {
            Support.showHelpIndex("HELP_QA_MEMBER_DLG", this, true);
        }

        /**
         * Handle the 'Cancel' button.
         */
        private void handleCancel()
        {
            _retcode = false;
            setVisible(false);
        }

        /**
         * Handle the 'OK' button.
         */
        private void handleOK()
        {
            /*
             * See if the condition is valid.
             */
            String condition = _conditionEditorPanel.getCondition();
            // A rejected condition returns before anything is stored, so the dialog stays open
            // with _retcode unchanged.
            if (!Support.checkCondition(condition, this))
                return;

            /*
             * Validate the client name.
             */
            String newClient = _clientField.getText().trim();
            // The name is trimmed, so "  " is rejected and the stored name never has leading or
            // trailing blanks. An error leaves the dialog open and moves focus to the field.
            if (newClient.length() == 0)
            {
                Support.getViewerSupport().messageBoxString(
                    this, Support.getString("MEM_DLG_CLIENT_ERRM"),
                    JOptionPane.ERROR_MESSAGE); // Must enter a client name.
                _clientField.requestFocusInWindow();
            }

            /*
             * Validate the queue name, if the buttons have been set to let us
             * do so.
             */
            else if (_changeQueue.isSelected())
            {
                // The queue field is read only when change-queue is selected, so text left in it
                // under keep-original is ignored. Whitespace-only input counts as empty.
                String newQueue = _queueField.getText().trim();
                if (newQueue.length() == 0)
                {
                    Support.getViewerSupport().messageBoxString(
                        this, Support.getString("MEM_DLG_QUEUE_ERRM"),
                        JOptionPane.ERROR_MESSAGE); // Must enter a queue name.
                    _queueField.requestFocusInWindow();
                }
                else
                {
                    /*
                     * Store the member's new queue name.
                     */
                    _newClient = newClient;
                    _newQueue = newQueue;
                    _retcode = true;
                    setVisible(false);
                }
            }
            else
            {
                /*
                 * Store the member's queue name as null, since the original
                 * queue is kept.
                 */
                _newClient = newClient;
                // Null means keep the original queue. The members table shows it as "(Default)",
                // and reopening the dialog selects the keep-original button again.
                _newQueue = null;

                // Done.
                _retcode = true;
                setVisible(false);
            }

            // This runs on every path past the condition check, including when the client or queue
            // is rejected. The dialog stays open in that case, and the next OK stores the
            // condition again.
            _newCondition = condition;
        }
    }
}
