/*
 * Presents a modal, tabbed properties dialog that edits an agent configuration and saves it to a
 * file. showDialog builds a new AgentConfiguration from the one passed in and stores it in a
 * static field. It then creates a controller that builds four pages; each page builds its widgets
 * and loads them from that shared object. On OK each page validates its own fields; if a check
 * fails, it switches to its tab, shows an error and focuses the field. Otherwise it writes the
 * fields back into the shared object. deploy writes that object to the chosen file, and
 * getAgentConfiguration hands the edited object back to callers.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.BrowseDSNDialog;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.qanywhere.AgentConfiguration;
import com.sybase.qanywhere.MobiLinkServerConfiguration;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyCheckBox;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyIntegerTextField;
import com.sybase.sqlanywhere.util.SQLAnyPasswordField;
import com.sybase.sqlanywhere.util.SQLAnyRadioButton;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.DialogUtils;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UserDataComboBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog controller holding the four page controllers in the base class's _pageControllers array.
 * selectPage uses a page's array position as its tab index, so the order filled in the constructor
 * is assumed to match the tab order.
 */
class AgentConfigurationDialog
    extends SQLAnyBasePropertiesDialogController {

    /** The configuration we are editing. */
    private static AgentConfiguration _agentConfig = null;

    /** The file that the configuration will be saved to. */
    private File _configFile = null;

    /**
     * Shows the properties dialog for a configuration file.
     *
     * @param parentWindow The parent dialog/frame of the dialog to show. May not be null.
     * @param configFile The configuration file being edited. May not be null.
     * @param agentConfig The configuration to edit. May not be null.
     */
    static boolean showDialog(
        Window parentWindow,
        File configFile, 
        AgentConfiguration agentConfig) {
        
        // Must be assigned before the controller is constructed below, because each page
        // constructor reads _agentConfig in createUI and setComponentValues.
        _agentConfig = new AgentConfiguration(agentConfig);

        SCDialogSupport dlgSupport = 
            Support.createDialogSupport(parentWindow);

        // Constructing the controller here builds all four pages, so every widget is created and
        // filled before the dialog is rendered.
        dlgSupport.setDialogController(
            new AgentConfigurationDialog(dlgSupport, configFile));
        // The PROPERTIES_WINT pattern receives the configuration file's bare name, without its
        // directory, as its only argument.
        dlgSupport.setTitle(
            MessageText.format(
                Support.getString("PROPERTIES_WINT"),
                new Object[] { configFile.getName() }));
        dlgSupport.setResizable(false);
        dlgSupport.setStandardButtons(true);
        dlgSupport.setModal(true);
        // The boolean produced by the modal render is returned to the caller unchanged.
        return dlgSupport.render();
    }

    /**
     * Retrieves the configuration currently in use.
     *
     * @return The configuration being edited. May be null.
     */
    static AgentConfiguration getAgentConfiguration() {
        // Returns null before any showDialog call. After a call it returns the object the pages
        // wrote into, whatever the outcome of that dialog.
        return _agentConfig;
    }

    private AgentConfigurationDialog(
        SCDialogSupport dlgSupport,
        File configFile) {

        // The base class receives an empty four-slot array that is filled right after. Three of
        // the pages are inner classes bound to this dialog instance, which lets them call
        // selectPage. MessageStorePage is static and never calls selectPage.
        super(dlgSupport, new SCPageController[4]);
        _configFile = configFile;
        _pageControllers[0] = new GeneralPage(dlgSupport);
        _pageControllers[1] = new MessageStorePage(dlgSupport);
        _pageControllers[2] = new MobiLinkServerPage(dlgSupport);
        _pageControllers[3] = new LoggingPage(dlgSupport);
    }

    // overridden
    public boolean deploy() {
        // Writes the shared configuration to _configFile. On success it clears the modified flag
        // and returns true. On an IOException it shows the localized save-error prefix followed by
        // the exception's message and returns false, leaving the modified flag set.
        boolean result;

        try {
            _agentConfig.write(_configFile);
            // Done only after a successful write, so a failed save still counts as having unsaved
            // changes.
            clearModified();
            result = true;
        }
        catch (IOException ex) {
            Support.showError(
                Support.getString("AGENT_CONF_FILE_SAVE_ERRM") +
                ex.getLocalizedMessage());
            result = false;
        }
        
        return result;
    }

    // overridden
    public void releaseResources() {
        // Drops the file reference before the base class releases the pages.
        _configFile = null;
        super.releaseResources();
    }

    /**
     * Finds the page by identity, not by equality, and selects the tab at the same index in the
     * JTabbedPane that parents the page's panel. If no array entry matches, nothing changes. The
     * cast assumes the page panel sits directly inside a JTabbedPane.
     */
    private void selectPage(SCPageController pageController) {
        for (int ii = 0; ii < _pageControllers.length; ++ii) {
            if (_pageControllers[ii] == pageController) {
                ((JTabbedPane) pageController.getJPanel().getParent()).setSelectedIndex(ii);
                break;
            }
        }
    }
    
    /**
     * The "General" page of the dialog deals with the store ID, the window state,
     * the transfer sizes and the transmission policy.
     */
    class GeneralPage
        extends SQLAnyBasePropertiesPageController
        implements ActionListener, ItemListener, DocumentListener {

        /**
         * Holds the store ID; onOk trims it and checks it with Support.isValidRemoteID before
         * storing it.
         */
        private SQLAnyTextField         _storeID = null;
        /**
         * Combo whose user data is the WindowState enum value for each entry, so reading and
         * writing goes by user data rather than by display text.
         */
        private UserDataComboBox        _windowState = null;
        private SQLAnyRadioButton       _scheduled = null;
        private SQLAnyRadioButton       _automatic = null;
        private SQLAnyRadioButton       _onDemand = null;
        private SQLAnyRadioButton       _custom = null;
        private SybLabel                _customLabel = null;
        /**
         * Policy interval; it is enabled only while the scheduled policy is chosen, and onOk
         * writes it only in that case.
         */
        private NumericTextField        _interval = null;
        private SybLabel                _intervalLabel1 = null;
        private SybLabel                _intervalLabel2 = null;
        /**
         * Path of the custom rules file; it is enabled only for the custom policy. Its document
         * listener re-runs enableControls, so the Edit button tracks whether the field is blank.
         */
        private SQLAnyTextField         _rulesFile = null;
        private SybButton               _browse = null;
        private SybButton               _editRules = null;
        private SybButton               _newRules = null;
        /**
         * Shown in kilobytes while the configuration holds bytes; setComponentValues divides by
         * 1024 and onOk multiplies by 1024.
         */
        private NumericTextField        _incrementalUploadSize = null;
        /**
         * Unchecked means the configuration stores -1 as the incremental download size; checked
         * enables the kilobyte field beside it.
         */
        private SybCheckBox             _limitDownloadSize = null;
        private NumericTextField        _incrementalDownloadSize = null;
        private SybLabel                _incrementalDownloadSizeLabel = null;

        /**
         * Copies the shared configuration into the widgets. Radio buttons and the check box fire
         * item events while this runs, which calls enableControls, and the explicit call at the
         * end covers states that fire no event. The policy switch has no default, so a policy type
         * outside the four cases leaves every radio unselected.
         */
        private void setComponentValues() {
            // General Agent Configuration
            _storeID.setText(_agentConfig.getStoreID());
            AgentConfiguration.PolicyType policyType = _agentConfig.getPolicyType();
            switch (policyType) {
                case SCHEDULED:
                    _scheduled.setSelected(true);
                    break;
                case AUTOMATIC:
                    _automatic.setSelected(true);
                    break;
                case ONDEMAND:
                    _onDemand.setSelected(true);
                    break;
                case CUSTOM:
                    _custom.setSelected(true);
                    break;
            }
            // The interval and rules file are loaded whatever the policy is, so switching to
            // scheduled or custom shows the stored value rather than a blank.
            _interval.setIntValue(_agentConfig.getPolicyInterval());
            _rulesFile.setText(_agentConfig.getPolicyFile());
            AgentConfiguration.WindowState windowState = _agentConfig.getWindowState();
            _windowState.setSelectedByUserData(windowState);
            // Integer division truncates: 65536 bytes shows 64 and 1536 shows 1. Anything under
            // 1024, such as 500, gives 0, which is raised to 1 so the field never shows zero.
            int incUploadSize = (_agentConfig.getIncrementalUploadSize() / 1024);
            if (incUploadSize == 0) {
                incUploadSize = 1;
            }
            _incrementalUploadSize.setIntValue(incUploadSize);
            int incDownloadSize = _agentConfig.getIncrementalDownloadSize();
            // -1 is the no-limit value. The box is left unchecked and the kilobyte field is not
            // filled, so it keeps whatever it held before.
            if (incDownloadSize == -1) {
                _limitDownloadSize.setSelected(false);
            } else {
                _limitDownloadSize.setSelected(true);
                // Same conversion as the upload size; for example 2048 bytes shows 2, and 700
                // bytes becomes 0 and is then shown as 1.
                incDownloadSize = (incDownloadSize / 1024);
                if (incDownloadSize == 0) {
                    incDownloadSize = 1;
                }
                _incrementalDownloadSize.setIntValue(incDownloadSize);                
            }
            enableControls();
        }
        
        /**
         * Computes every enabled state from the current selections alone and keeps no state of its
         * own, so it can run after every item or document event without drifting.
         */
        private void enableControls() {
            // Agent policy
            boolean isScheduled = _scheduled.isSelected();
            _interval.setEnabled(isScheduled);
            _intervalLabel1.setEnabled(isScheduled);
            _intervalLabel2.setEnabled(isScheduled);

            boolean isCustom = _custom.isSelected();
            _customLabel.setEnabled(isCustom);
            _rulesFile.setEnabled(isCustom);
            _browse.setEnabled(isCustom);
            // Edit needs the custom policy and a non-blank path. A field holding only spaces trims
            // to length 0, so Edit stays disabled.
            if (isCustom) {
                String rulesFileName = _rulesFile.getText().trim();
                _editRules.setEnabled(rulesFileName.length() != 0);
            } else {
                // isCustom is false on this branch, so Edit is always disabled here.
                _editRules.setEnabled(isCustom);                
            }
            _newRules.setEnabled(isCustom);
            
            // Limits
            boolean limitDownloadSize = _limitDownloadSize.isSelected();
            _incrementalDownloadSize.setEnabled(limitDownloadSize);
            _incrementalDownloadSizeLabel.setEnabled(limitDownloadSize);
        }
        
        // overridden
        public void showHelp(boolean related) {
            Support.showHelpIndex(
                "HELP_QA_AGENT_CONFIG_DLG_GENERAL_PAGE",
                _dialogSupport,
                related);
        }
        
        // overridden

        public 
            boolean     onOk()
        {
            // Checks run in a fixed order: store ID, then the scheduled interval, then the custom
            // rules file. The first failure returns false, and nothing at all is written to the
            // configuration. Every field is written only when all three checks pass.
            boolean result = true;

            String s = _storeID.getText().trim();
            // The trimmed text is both validated and stored, so leading or trailing spaces never
            // reach the configuration.
            if (!Support.isValidRemoteID(s)) {
                selectPage(GeneralPage.this);
                Support.showError(
                    _dialogSupport.getJDialog(),
                    MessageText.format(Support.getString("CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_MESSAGE"),
                        new Object[] { s }));
                // Focus goes to the offending field after selectPage has brought this tab forward,
                // so the user lands directly on it.
                _storeID.requestFocusInWindow();
                result = false;
            }
            else if (_scheduled.isSelected() && _interval.getText().trim().length() == 0) {
                // The default interval is passed only as an argument to the message text.
                selectPage(GeneralPage.this);
                Support.showError(
                    _dialogSupport.getJDialog(),
                    MessageText.format(
                        Support.getString("AGENT_CONF_SCH_INT_ERRM"),
                        new Object[] { Integer.valueOf(AgentConfiguration.DEFAULT_POLICY_INTERVAL) }));
                // As with the store ID, the tab is selected first and focus then moves to the
                // interval field.
                _interval.requestFocusInWindow();
                result = false;
            }
            else if (_custom.isSelected() && _rulesFile.getText().trim().length() == 0) {
                // A blank rules file is rejected only when custom is selected; other policies
                // ignore this field entirely.
                selectPage(GeneralPage.this);
                Support.showError(
                    _dialogSupport.getJDialog(), Support.getString("AGENT_CONF_RULES_FILE_ERRM"));
                _rulesFile.requestFocusInWindow();
                result = false;
            }
            else {
                
                _agentConfig.setStoreID(s);
                
                // The combo's selected index maps back to the WindowState value stored as user
                // data in createUI.
                int itemIndex = _windowState.getSelectedIndex();
                AgentConfiguration.WindowState windowState =
                    (AgentConfiguration.WindowState) _windowState.getUserData(itemIndex);
                _agentConfig.setWindowState(windowState);
                // Only the scheduled branch writes the interval and only the custom branch writes
                // the policy file. Choosing automatic or on-demand leaves the previously stored
                // interval and file name untouched in the configuration.
                if (_scheduled.isSelected()) {
                    _agentConfig.setPolicyType(AgentConfiguration.PolicyType.SCHEDULED);
                    _agentConfig.setPolicyInterval(_interval.getIntValue());
                }
                else if (_automatic.isSelected()) {
                    _agentConfig.setPolicyType(AgentConfiguration.PolicyType.AUTOMATIC);
                }
                else if (_onDemand.isSelected()) {
                    _agentConfig.setPolicyType(AgentConfiguration.PolicyType.ONDEMAND);
                }
                else if (_custom.isSelected()) {
                    _agentConfig.setPolicyType(AgentConfiguration.PolicyType.CUSTOM);
                    _agentConfig.setPolicyFile(_rulesFile.getText().trim());
                }
                // Kilobytes to bytes: 64 in the field is stored as 65536.
                _agentConfig.setIncrementalUploadSize(_incrementalUploadSize.getIntValue() * 1024);
                int incDownloadSize;
                if (_limitDownloadSize.isSelected()) {
                    // A checked box with a value below 1, such as 0, is stored as -1 just like an
                    // unchecked box. A value of 5 is stored as 5120 bytes.
                    int newSize = _incrementalDownloadSize.getIntValue();
                    
                    if (newSize < 1) {
                        incDownloadSize = -1;
                    } else {
                        incDownloadSize = newSize * 1024;
                    }
                } else {
                    incDownloadSize = -1;
                }
                _agentConfig.setIncrementalDownloadSize(incDownloadSize);
            }
            
            return result;
        }

        // overridden
        public void releaseResources() {
            // Detaches this page from every widget it registered on in createUI and then drops the
            // references. The null checks let a repeated call skip widgets already released.
            // super.releaseResources runs last, after the page's own widgets.
            if (_storeID != null) {
                _storeID.releaseResources();
                _storeID = null;
            }
            if (_windowState != null) {
                _windowState.removeItemListener(this);
                _windowState = null;
            }
            if (_interval != null) {
                _interval.getDocument().removeDocumentListener(this);
                _interval = null;
            }
            _intervalLabel1 = null;
            _intervalLabel2 = null;
            if (_rulesFile != null) {
                _rulesFile.getDocument().removeDocumentListener(this);
                _rulesFile = null;
            }
            _customLabel = null;
            if (_scheduled != null) {
                _scheduled.removeItemListener(this);
                _scheduled.releaseResources();
                _scheduled = null;
            }
            if (_onDemand != null) {
                _onDemand.removeItemListener(this);
                _onDemand.releaseResources();
                _onDemand = null;
            }
            if (_automatic != null) {
                _automatic.removeItemListener(this);
                _automatic.releaseResources();
                _automatic = null;
            }
            if (_custom != null) {
                _custom.removeItemListener(this);
                _custom.releaseResources();
                _custom = null;
            }
            if (_browse != null) {
                _browse.removeActionListener(this);
                _browse = null;
            }
            if (_editRules != null) {
                _editRules.removeActionListener(this);
                _editRules = null;
            }
            if (_newRules != null) {
                _newRules.removeActionListener(this);
                _newRules = null;
            }
            if (_incrementalUploadSize != null) {
                _incrementalUploadSize.getDocument().removeDocumentListener(this);
                _incrementalUploadSize = null;
            }
            if (_limitDownloadSize != null) {
                _limitDownloadSize.removeItemListener(this);
                _limitDownloadSize = null;
            }
            _incrementalDownloadSizeLabel = null;
            if (_incrementalDownloadSize != null) {
                _incrementalDownloadSize.getDocument().removeDocumentListener(this);
                _incrementalDownloadSize = null;
            }
            super.releaseResources();
        }

        /**
         * createUI must run before setComponentValues, because the latter writes into the widgets
         * the former creates. Since listeners are attached in createUI, loading values fires this
         * page's own handlers.
         */
        private GeneralPage(SCDialogSupport dlgSupport) {
            super(dlgSupport, Support.getString("TABP_GENERAL"));

            createUI();
            setComponentValues();
        }

        /**
         * Lays out _panel as stacked rows, advancing gbc.gridy: the store ID, then window state
         * with upload size, the download limit, the policy group, and a vertical filler. gbc is
         * changed after each add, which works because GridBagLayout keeps its own copy of the
         * constraints passed with a component.
         */
        private void createUI() {
            _panel.setLayout(new GridBagLayout());
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets.bottom = 5;
            gbc.gridy = 0;

            SybLabel storeIDLabel = new SybLabel(Support.getString("AGENT_CONF_STORE_ID_LABC"));
            _storeID = new SQLAnyTextField(this, 24);
            storeIDLabel.setLabelFor(_storeID);

            // The sub-panel lets label and field keep their natural widths; the glue in column 2
            // has weightx 1.0 and takes all the extra space.
            JPanel storeIDPanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc1 = new GridBagConstraints();

            gbc1.anchor = GridBagConstraints.WEST;
            gbc1.gridy = 0;
            gbc1.gridx = 0;
            gbc1.insets.right = 5;
            storeIDPanel.add(storeIDLabel, gbc1);
            gbc1.gridx = 1;
            gbc1.gridwidth = 1;
            gbc1.insets.right = 0;
            storeIDPanel.add(_storeID, gbc1);
            gbc1.gridx = 2;
            gbc1.gridwidth = GridBagConstraints.REMAINDER;
            gbc1.weightx = 1.0;
            storeIDPanel.add(Box.createHorizontalGlue(), gbc1);

            gbc.gridx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(storeIDPanel, gbc);
            gbc.gridy += 1;

            SybLabel windowStateLabel = new SybLabel(Support.getString("AGENT_CONF_WINDOW_LABC"));

            // Parallel to windowItemUserData below: entry i of the names is shown for value i of
            // the WindowState data. Reordering one array without the other would display the wrong
            // label for a stored state.
            String[] windowItemNames = {
                Support.getString("AGENT_CONF_HIDDEN_LABL"),
                Support.getString("AGENT_CONF_MINIMIZED_LABL"),
                Support.getString("AGENT_CONF_VISIBLE_LABL"),
            };

            Object[] windowItemUserData = {
                AgentConfiguration.WindowState.HIDDEN,
                AgentConfiguration.WindowState.MINIMIZED,
                AgentConfiguration.WindowState.VISIBLE,
            };

            // Listening on the combo lets a window-state change mark the page modified in
            // itemStateChanged.
            _windowState = new UserDataComboBox(windowItemNames, windowItemUserData);
            _windowState.addItemListener(this);
            windowStateLabel.setLabelFor(_windowState);

            JPanel windowStatePanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc2 = new GridBagConstraints();

            gbc2.anchor = GridBagConstraints.WEST;
            gbc2.gridy = 0;
            gbc2.insets.bottom = 5;
            gbc2.gridx = 0;
            gbc2.insets.right = 5;
            windowStatePanel.add(windowStateLabel, gbc2);
            gbc2.gridx = 1;
            gbc2.insets.right = 0;
            windowStatePanel.add(_windowState, gbc2);
            gbc2.gridx = 2;
            gbc2.weightx = 1.0;
            windowStatePanel.add(Box.createHorizontalGlue(), gbc2);

            // The upload-size row is placed in the same windowStatePanel, so its label and field
            // share columns with the window-state label and combo and line up with them.
            gbc2.gridy++;
            
            // Incremental Upload Size

            _incrementalUploadSize = new NumericTextField();
            _incrementalUploadSize.getDocument().addDocumentListener(this);
            
            SybLabel incrementalUploadLabel =
                new SybLabel(Support.getString("AGENT_CONF_INC_UPLOAD_LABL"));
            incrementalUploadLabel.setLabelFor(_incrementalUploadSize);
            
            // weightx is reset because gbc2 still carries 1.0 from the glue added just before;
            // without the reset the label would absorb spare width.
            gbc2.gridx = 0;
            gbc2.weightx = 0.0;
            gbc2.fill = GridBagConstraints.NONE;
            windowStatePanel.add(incrementalUploadLabel, gbc2);
            gbc2.gridx = 1;
            gbc2.fill = GridBagConstraints.HORIZONTAL;
            windowStatePanel.add(_incrementalUploadSize, gbc2);            
            
            SybLabel kilobytes = new SybLabel(Support.getString("LABL_KILOBYTES"));
            gbc2.gridx = 2;
            gbc2.insets.left = 5;
            gbc2.fill = GridBagConstraints.NONE;
            windowStatePanel.add(kilobytes, gbc2);
            
            _panel.add(windowStatePanel, gbc);
            gbc.gridy += 1;

            // The check box spans two columns on row 0. The kilobyte field, indented 20, and its
            // unit label sit on row 1 beneath it.
            JPanel limitDownloadSizePanel = new JPanel(new GridBagLayout());
            _limitDownloadSize = new SQLAnyCheckBox(
                this, Support.getString("AGENT_CONF_LIMIT_DOWNLOAD_CHKB"));
            // The item listener is what enables or disables the kilobyte field when the box is
            // toggled.
            _limitDownloadSize.addItemListener(this);
            _incrementalDownloadSize = new NumericTextField(6);
            _incrementalDownloadSize.getDocument().addDocumentListener(this);
            _incrementalDownloadSizeLabel = new SybLabel(Support.getString("LABL_KILOBYTES"));
            limitDownloadSizePanel.add(
                _limitDownloadSize,
                new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            limitDownloadSizePanel.add(
                _incrementalDownloadSize,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
            limitDownloadSizePanel.add(
                _incrementalDownloadSizeLabel,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
            
            // weightx 0 and fill NONE keep the download-limit panel at its natural width instead
            // of stretching across the page.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            _panel.add(limitDownloadSizePanel, gbc);
            gbc.gridy += 1;
            
            JPanel policyPanel = new JPanel(new GridBagLayout());
            policyPanel.setBorder(
                BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(Support.getString("AGENT_CONF_POLICY_LABL")),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            GridBagConstraints gbc3 = new GridBagConstraints();

            gbc3.anchor = GridBagConstraints.WEST;
            gbc3.gridy = 0;
            
            // All four policy radios share one ButtonGroup, so at most one is selected. Each
            // radio's item listener re-runs enableControls.
            _scheduled = new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_SCH_RADB"));
            _scheduled.addItemListener(this);
            _onDemand = new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_ON_DEM_RADB"));
            _onDemand.addItemListener(this);
            _automatic = new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_AUTO_RADB"));
            _automatic.addItemListener(this);
            _custom = new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_CUSTOM_RADB"));
            _custom.addItemListener(this);
            ButtonGroup policyTypeGroup = new ButtonGroup();
            policyTypeGroup.add(_scheduled);
            policyTypeGroup.add(_onDemand);
            policyTypeGroup.add(_automatic);
            policyTypeGroup.add(_custom);
            
            // Visual order in the group is automatic, scheduled with its interval row, on-demand,
            // then custom with its rules panel. This differs from the order in which the buttons
            // are created.
            gbc3.gridx = 0;
            gbc3.gridwidth = GridBagConstraints.REMAINDER;
            policyPanel.add(_automatic, gbc3);
            gbc3.gridy++;
            
            _interval = new NumericTextField(10);
            _interval.getDocument().addDocumentListener(this);
            
            gbc3.insets.bottom = 0;
            gbc3.gridwidth = GridBagConstraints.REMAINDER;
            policyPanel.add(_scheduled, gbc3);
            gbc3.gridy++;
            
            
            gbc3.gridx = 0;
            gbc3.gridwidth = 1;
            // The strut is added without constraints, so GridBagLayout applies its default
            // constraints to it.
            policyPanel.add(Box.createHorizontalStrut(20));

            _intervalLabel1 = new SybLabel(Support.getString("AGENT_CONF_INTERVAL_LBCM"));
                
            _intervalLabel1.setLabelFor(_interval);
            gbc3.gridx = 1;
            gbc3.gridwidth = 1;
            gbc3.insets.right = 5;
            policyPanel.add(_intervalLabel1, gbc3);
            gbc3.gridx = 2;
            policyPanel.add(_interval, gbc3);

            _intervalLabel2 = new SybLabel(Support.getString("AGENT_CONF_SECONDS_LABL"));
            gbc3.gridx = 3;
            gbc3.insets.right = 0;
            policyPanel.add(_intervalLabel2, gbc3);
            gbc3.gridy++;
            
            gbc3.gridx = 0;
            gbc3.gridwidth = GridBagConstraints.REMAINDER;
            policyPanel.add(_onDemand, gbc3);
            gbc3.gridy++;
            
            gbc3.gridwidth = GridBagConstraints.REMAINDER;
            policyPanel.add(_custom, gbc3);
            gbc3.gridy++;
            
            // The rules panel is indented 20 under the custom radio; the indent is reset
            // afterwards so the trailing glue is not shifted.
            gbc3.insets.left = 20;
            policyPanel.add(createCustomRulesPanel(), gbc3);
            gbc3.gridy++;

            gbc3.insets.left = 0;
            // Column 99 is far past the used columns; the glue there absorbs horizontal slack so
            // the policy rows stay left-aligned.
            gbc3.gridx = 99;
            gbc3.gridwidth = 1;
            policyPanel.add(Box.createHorizontalGlue(), gbc3);

            gbc.insets.top = 0;
            gbc.insets.bottom = 5;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            _panel.add(policyPanel, gbc);
            gbc.gridy += 1;
            
            // Filler at the bottom - heavy
            gbc.gridx = 0;
            // The filler has weighty 1.0 and spans the remaining cells, so all spare vertical
            // space goes below the content and the rows stay at the top.
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            Component filler = Box.createVerticalGlue();
            _panel.add(filler, gbc);
        }

        /**
         * Builds the custom-rules block: label, path field and Browse on row 0, then Edit under
         * the field and New beside it on row 1. It assigns _rulesFile, _customLabel and the three
         * buttons, so enableControls and setComponentValues depend on it having run.
         */
        private JPanel createCustomRulesPanel() {
            JPanel p = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridy = 0;

            _rulesFile = new SQLAnyTextField(this, 40);
            // Every edit of the path marks the page modified and recomputes whether Edit is
            // enabled.
            _rulesFile.getDocument().addDocumentListener(this);
            _customLabel = new SybLabel(Support.getString("AGENT_CONF_RULES_FILE_LABC"));
            _customLabel.setLabelFor(_rulesFile);

            _browse = new SybButton(Support.getString("AGENT_CONF_BROWSE_BTTE"));
            _browse.addActionListener(this);

            _editRules = new SybButton(Support.getString("AGENT_CONF_EDIT_BTTN"));
            _editRules.addActionListener(this);

            _newRules = new SybButton(Support.getString("AGENT_CONF_NEW_BTTE"));
            _newRules.addActionListener(this);

            gbc.gridx = 1;
            gbc.gridwidth = 1;
            gbc.insets.right = 5;
            p.add(_customLabel, gbc);

            gbc.gridx = 2;
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;
            p.add(_rulesFile, gbc);

            gbc.gridx = 4;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0.0;
            gbc.insets.right = 0;
            p.add(_browse, gbc);

            gbc.gridy++;

            gbc.gridx = 2;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets.top = 5;
            p.add(_editRules, gbc);

            gbc.gridx = 3;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets.left = 5;
            gbc.insets.top = 5;
            p.add(_newRules, gbc);

            return p;
        }

        // implemented
        public void itemStateChanged(ItemEvent e) {
            // Radio and check-box changes only recompute enablement, while a window-state change
            // marks the page modified. Switching a ButtonGroup fires both a deselect and a select
            // event, so enableControls runs twice per switch and simply recomputes the same
            // result.
            Object source = e.getSource();
            
            if (source == _scheduled || source == _automatic || source == _onDemand || source == _custom ||
                source == _limitDownloadSize) {
                enableControls();
            }
            else if (source == _windowState) {
                setModified(true);
            }
        }

        // implemented
        public void actionPerformed(ActionEvent e) {
            // Dispatches by comparing the event source to each button reference.
            Object source = e.getSource();

            if (source == _browse) {
                handleBrowse();
            }
            else if (source == _editRules) {
                handleEditRules();
            }
            else if (source == _newRules) {
                handleNewRules();
            }
        }

        /**
         * The long argument is passed to Support.browseForFile unchanged as its file-type value. A
         * null result leaves the field alone; otherwise the path is written and focus returned to
         * the field, which also fires the document listener.
         */
        private void handleBrowse() {
            String result = Support.browseForFile(_dialogSupport.getJDialog(), Support.getOpenDirectory(), 144115188075855872L);
            if (result != null) {
                _rulesFile.setText(result);
                _rulesFile.requestFocusInWindow();
            }
        }

        private void handleNewRules() {
            // Delegates creation to the plugin. A non-null file puts its absolute path in the
            // field, which through the document listener also enables Edit.
            File file = Support.getQAPlugin().newRuleFile(getJDialog());
            if (file != null) {
                _rulesFile.setText(file.getAbsolutePath());
            }
        }

        /**
         * Opens the rule editor only for an existing regular file. A relative name is resolved by
         * java.io.File against the process working directory. A directory or missing path shows an
         * error naming the trimmed text the user typed.
         */
        private void handleEditRules() {
            // Edit the rules file named in the Rules file name text field
            String rulesFileName = _rulesFile.getText().trim();
            File rulesFile = new File(rulesFileName);
            if (rulesFile.exists() && rulesFile.isFile()) {
                RuleDialog.showDialog(_dialogSupport.getJDialog(), rulesFile.getAbsolutePath());
            } else {
                Support.showError(_dialogSupport.getJDialog(),
                    MessageText.format(Support.getString("AGENT_CONF_FILE_DNE_ERRM"), new Object[] { rulesFileName }));
            }
        }

        // implemented - called when documents are changed
        public void changedUpdate(DocumentEvent e) {
            // Any document change on a listened field marks the page modified and refreshes
            // enablement; insertUpdate and removeUpdate below do the same for typed and deleted
            // text.
            setModified(true);
            enableControls();
        }

        // implemented - called when documents are changed
        public void insertUpdate(DocumentEvent e) {
            setModified(true);
            enableControls();
        }

        // implemented - called when documents are changed
        public void removeUpdate(DocumentEvent e) {
            setModified(true);
            enableControls();
        }
    } // GeneralPage

    // =================================================================================================================

    /**
     * The "Message Store" page of the dialog deals with information that describes the
     * message store database to connect to and the connection retry settings.
     */
    static class MessageStorePage
        extends SQLAnyBasePropertiesPageController
        implements ActionListener {

        /**
         * The DSN, database name, server name, other-parameters fields and _browseDSN are created
         * only for the SQLANYWHERE store type and stay null otherwise. setComponentValues and
         * commit touch them only in the SQLANYWHERE branch, and releaseResources null-checks them.
         */
        private SQLAnyTextField _userID = null;
        private SQLAnyPasswordField _password = null;
        private SQLAnyTextField _dsn = null;
        private SQLAnyTextField _databaseFile = null;
        private SQLAnyPasswordField _encryptionKey = null;
        private SQLAnyTextField _databaseName = null;
        private SQLAnyTextField _serverName = null;
        private SQLAnyTextField _otherConnectionParms = null;
        private SybButton _browseDSN = null;
        private SybButton _browseDatabaseFile = null;
        private SybButton _testConnection = null;
        /**
         * The retry fields are filled directly in createUI, not in setComponentValues, and written
         * back in commit.
         */
        private SQLAnyIntegerTextField _retryConnectionCount = null;
        private SQLAnyIntegerTextField _retryConnectionDelay = null;

        /**
         * The store type picks the connection-info subclass to cast to. The non-SQLANYWHERE branch
         * casts to UltraLiteConnectionInfo, so the type returned by getStoreConnectionInfo must
         * match the store type or the cast throws.
         */
        private void setComponentValues() {
            AgentConfiguration.StoreType storeType = _agentConfig.getStoreType();
            AbstractConnectionInfo connectionInfo = _agentConfig.getStoreConnectionInfo();

            // Common stuff:
            _userID.setText(connectionInfo.getUserName());
            _password.setText(connectionInfo.getPassword());

            if (storeType == AgentConfiguration.StoreType.SQLANYWHERE) {
                ASAConnectionInfo asaConnectionInfo = (ASAConnectionInfo) connectionInfo;
                
                // These public fields are copied straight into the matching text fields.
                _databaseName.setText(asaConnectionInfo.databaseName);
                _serverName.setText(asaConnectionInfo.serverName);
                _databaseFile.setText(asaConnectionInfo.databaseFile);
                _encryptionKey.setText(asaConnectionInfo.databaseKey);
                _dsn.setText(asaConnectionInfo.dsn);
                _otherConnectionParms.setText(asaConnectionInfo.otherParms);
            }
            else { // It's UL
                UltraLiteConnectionInfo ulConnectionInfo = (UltraLiteConnectionInfo) connectionInfo;

                _databaseFile.setText(ulConnectionInfo.getDatabaseFileName());
                _encryptionKey.setText(ulConnectionInfo.getDBKey());
            }
        }

        // overridden
        public void showHelp(boolean related) {
            Support.showHelpIndex(
                "HELP_QA_AGENT_CONFIG_DLG_MESSAGE_STORE_PAGE",
                _dialogSupport,
                related);
        }

        // overridden
        public 
            boolean     onOk() {
            // This page never rejects OK: it commits the widgets and always returns true.
            commit();
            return true;
        }

        /**
         * Writes the widgets into the object returned by getStoreConnectionInfo, mostly through
         * stripAndNull, so blank entries become null. handleTestConnection calls this too and then
         * reads the same getter, so a test always uses what is currently typed.
         */
        private void commit() {
            AbstractConnectionInfo connectionInfo = _agentConfig.getStoreConnectionInfo();

            // Common stuff:
            connectionInfo.setUserName(stripAndNull(_userID.getText()));
            connectionInfo.setPassword(stripAndNull(_password.getPasswordString()));
            // An empty key becomes null but the key is not trimmed here. For SQLANYWHERE it is
            // also passed through stripAndNull, so " k " is stored as "k". The other branch stores
            // " k " as typed.
            String encryptionKey = _encryptionKey.getPasswordString();
            if (encryptionKey.isEmpty()) {
                encryptionKey = null;
            }
            if (_agentConfig.getStoreType() == AgentConfiguration.StoreType.SQLANYWHERE) {
                ASAConnectionInfo asaConnectionInfo = (ASAConnectionInfo) connectionInfo;
                
                asaConnectionInfo.dsn = stripAndNull(_dsn.getText());
                asaConnectionInfo.databaseName = stripAndNull(_databaseName.getText());
                asaConnectionInfo.serverName = stripAndNull(_serverName.getText());
                asaConnectionInfo.otherParms = stripAndNull(_otherConnectionParms.getText());
                
                asaConnectionInfo.databaseFile = stripAndNull(_databaseFile.getText());
                asaConnectionInfo.databaseKey = stripAndNull(encryptionKey);
            }
            else { // It's UL
                UltraLiteConnectionInfo ulConnectionInfo = (UltraLiteConnectionInfo) connectionInfo;

                ulConnectionInfo.setDatabaseFileName(stripAndNull(_databaseFile.getText()));
                ulConnectionInfo.setDBKey(encryptionKey);
            }

            // Retry settings are written on every commit, including those made by Test Connection.
            _agentConfig.setRetryConnectionCount(_retryConnectionCount.getValue());
            _agentConfig.setRetryConnectionDelay(_retryConnectionDelay.getValue());
        }
        
        /**
         * Trims and maps blanks to null: null stays null, "  abc " becomes "abc", and "   "
         * becomes null.
         */
        private String stripAndNull(String v) {
            if (v != null) {
                v = v.trim();
                if (v.length() == 0) {
                    v = null;
                }
            }
            return v;
        }

        // overridden
        public void releaseResources() {
            
            // Each widget that was created gets its own releaseResources, and the browse and test
            // buttons are detached from this page. The two retry fields are simply dropped, and
            // super.releaseResources runs last.
            if (_userID != null) {
                _userID.releaseResources();
                _userID = null;
            }
            if (_password != null) {
                _password.releaseResources();
                _password = null;
            }
            if (_dsn != null) {
                _dsn.releaseResources();
                _dsn = null;
            }
            if (_databaseFile != null) {
                _databaseFile.releaseResources();
                _databaseFile = null;
            }
            if (_encryptionKey != null) {
                _encryptionKey.releaseResources();
                _encryptionKey = null;
            }
            if (_databaseName != null) {
                _databaseName.releaseResources();
                _databaseName = null;
            }
            if (_serverName != null) {
                _serverName.releaseResources();
                _serverName = null;
            }
            if (_otherConnectionParms != null) {
                _otherConnectionParms.releaseResources();
                _otherConnectionParms = null;
            }
            if (_browseDSN != null) {
                _browseDSN.removeActionListener(this);
                _browseDSN = null;
            }
            if (_browseDatabaseFile != null) {
                _browseDatabaseFile.removeActionListener(this);
                _browseDatabaseFile = null;
            }
            if (_testConnection != null) {
                _testConnection.removeActionListener(this);
                _testConnection = null;
            }
            _retryConnectionCount = null;
            _retryConnectionDelay = null;
            super.releaseResources();
        }

        /**
         * Same order as the other pages: widgets first, then values, because setComponentValues
         * writes into fields created by createUI.
         */
        private MessageStorePage(SCDialogSupport dlgSupport) {
            super(dlgSupport, Support.getString("AGENT_CONF_MSG_STORE_TABP"));

            createUI();
            setComponentValues();
        }

        /**
         * Builds two titled groups, connection parameters and connection retry, with a heavy
         * filler below. Rows in the connection group are counted in connectionSettingsRow so that
         * the Test Connection button lands on the same row for both store types.
         */
        private void createUI() {
            AgentConfiguration.StoreType storeType = _agentConfig.getStoreType();

            _panel.setLayout(new GridBagLayout());
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            SQLAnyGridBagPanel connectionSettings = new SQLAnyGridBagPanel();
            connectionSettings.setBorder(BorderFactory.createTitledBorder(Support.getString("AGENT_CONF_CONN_PARAM_GRPB")));
            
            // A width of 0 equals GridBagConstraints.REMAINDER, letting this intro label span the
            // whole row.
            connectionSettings.add(
                new SybLabel(Support.getString("AGENT_CONF_CONN_PARAM_LABC")),
                0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));

            SybLabel userIDLabel = new SybLabel(Support.getString("AGENT_CONF_USER_ID_LBCM"));
            _userID = new SQLAnyTextField(this, 32);
            userIDLabel.setLabelFor(_userID);
            connectionSettings.add(
                userIDLabel,
                0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
            connectionSettings.add(
                _userID,
                1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));

            SybLabel passwordLabel = new SybLabel(Support.getString("AGENT_CONF_MS_PWORD_LBCM"));
            _password = new SQLAnyPasswordField(this, 32);
            passwordLabel.setLabelFor(_password);
            connectionSettings.add(
                passwordLabel,
                0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
            connectionSettings.add(
                _password,
                1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));

            // Rows 0 to 2 hold the intro label, the user ID and the password, so the optional rows
            // start at 3.
            int connectionSettingsRow = 3;
            if (storeType == AgentConfiguration.StoreType.SQLANYWHERE) {
                SybLabel odbcSourceLabel = new SybLabel(Support.getString("AGENT_CONF_ODBC_LBCM"));
                _dsn = new SQLAnyTextField(this, 32);
                odbcSourceLabel.setLabelFor(_dsn);
                _browseDSN = new SybButton(Support.getString("AGENT_CONF_BROWSE_DS_BTTE"));
                _browseDSN.addActionListener(this);
                connectionSettings.add(
                    odbcSourceLabel,
                    0, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
                connectionSettings.add(
                    _dsn,
                    1, connectionSettingsRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
                connectionSettings.add(
                    _browseDSN,
                    2, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
            }
            // The counter moves on even when the DSN row was skipped. For other store types row 3
            // stays empty and GridBagLayout gives it no height, so the database file sits on row 4
            // either way.
            connectionSettingsRow += 1;

            SybLabel databaseFileLabel = new SybLabel(Support.getString("AGENT_CONF_DB_FILE_LBCM"));
            _databaseFile = new SQLAnyTextField(this, 32);
            databaseFileLabel.setLabelFor(_databaseFile);
            _browseDatabaseFile = new SybButton(Support.getString("AGENT_CONF_BROWSE_DBF_BTTE"));
            _browseDatabaseFile.addActionListener(this);
            connectionSettings.add(
                databaseFileLabel,
                0, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
            connectionSettings.add(
                _databaseFile,
                1, connectionSettingsRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
            connectionSettings.add(
                _browseDatabaseFile,
                2, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
            connectionSettingsRow += 1;

            SybLabel encryptionKeyLabel = new SybLabel(Support.getString("AGENT_CONF_ENC_KEY_LBCM"));
            _encryptionKey = new SQLAnyPasswordField(this, 32);
            encryptionKeyLabel.setLabelFor(_encryptionKey);
            connectionSettings.add(
                encryptionKeyLabel,
                0, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
            connectionSettings.add(
                _encryptionKey,
                1, connectionSettingsRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
            connectionSettingsRow += 1;

            // The database name, server name and other-parameters rows exist only for SQLANYWHERE;
            // each one adds a row to the counter.
            if (storeType == AgentConfiguration.StoreType.SQLANYWHERE) {
                _databaseName = new SQLAnyTextField(this, 32);
                SybLabel databaseNameLabel = new SybLabel(Support.getString("AGENT_CONF_DB_NAME_LBCM"));
                databaseNameLabel.setLabelFor(_databaseName);
                connectionSettings.add(
                    databaseNameLabel, 0, connectionSettingsRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
                connectionSettings.add(
                    _databaseName,
                    1, connectionSettingsRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
                connectionSettingsRow += 1;

                _serverName = new SQLAnyTextField(this, 32);
                SybLabel serverNameLabel = new SybLabel(Support.getString("AGENT_CONF_SRVR_NAME_LBCM"));
                serverNameLabel.setLabelFor(_serverName);
                connectionSettings.add(
                    serverNameLabel,
                    0, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
                connectionSettings.add(
                    _serverName,
                    1, connectionSettingsRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
                connectionSettingsRow += 1;

                SybLabel otherLabel = new SybLabel(Support.getString("AGENT_CONF_OTHER_LBCM"));
                _otherConnectionParms = new SQLAnyTextField(this, 32);
                otherLabel.setLabelFor(_otherConnectionParms);
                connectionSettings.add(
                    otherLabel,
                    0, connectionSettingsRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
                connectionSettings.add(
                    _otherConnectionParms,
                    1, connectionSettingsRow, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
                connectionSettingsRow += 1;
            }
            else {
                // The rows of the SQL Anywhere-only fields stay empty
                connectionSettingsRow += 3;
            }

            _testConnection = new SybButton(Support.getString("AGENT_CONF_TEST_CONN_LBCM"));
            _testConnection.addActionListener(this);
            // A width of 0 makes the button span every column, and CENTER anchors it in the middle
            // of the group.
            connectionSettings.add(
                _testConnection,
                0, connectionSettingsRow, 0, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0));
            
            _panel.add(
                connectionSettings,
                0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0));

            SQLAnyGridBagPanel connectionRetry = new SQLAnyGridBagPanel();
            connectionRetry.setBorder(BorderFactory.createTitledBorder(Support.getString("AGENT_CONF_CONN_RETRY_GRPB")));
            connectionRetry.add(
                new SybLabel(Support.getString("AGENT_CONF_ABOUT_CONN_RETRY_LABL")),
                0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0));
            _retryConnectionCount = new SQLAnyIntegerTextField(this, 5);
            // Retry values come straight from the configuration here, during construction, instead
            // of in setComponentValues.
            _retryConnectionCount.setValue(_agentConfig.getRetryConnectionCount());
            SybLabel retryConnectionCountLabel = new SybLabel(Support.getString("AGENT_CONF_CONN_RETRY_LABC"));
            retryConnectionCountLabel.setLabelFor(_retryConnectionCount);
            connectionRetry.add(
                retryConnectionCountLabel,
                0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 5));
            connectionRetry.add(
                _retryConnectionCount,
                1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 5));
            _retryConnectionDelay = new SQLAnyIntegerTextField(this, 5);
            _retryConnectionDelay.setValue(_agentConfig.getRetryConnectionDelay());
            SybLabel retryConnectionDelayLabel = new SybLabel(Support.getString("AGENT_CONF_CONN_RETRY_DELAY_LABC"));
            retryConnectionDelayLabel.setLabelFor(_retryConnectionDelay);
            connectionRetry.add(
                retryConnectionDelayLabel,
                0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 5));
            connectionRetry.add(
                _retryConnectionDelay,
                1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 5));
            _panel.add(
                connectionRetry,
                0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));

            // Filler at the bottom - heavy
            _panel.add(
                Box.createVerticalGlue(),
                0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
        }

        // implemented
        public void actionPerformed(ActionEvent e) {
            // Dispatches by button identity. _browseDSN is null for non-SQLANYWHERE stores, so
            // that comparison can only match when the button exists.
            Object source = e.getSource();
            if (source == _browseDatabaseFile) {
                handleBrowseForDatabaseFile();
            }
            else if (source == _testConnection) {
                handleTestConnection();
            }
            else if (source == _browseDSN) {
                handleBrowseDSN();
            }
        }

        private void handleBrowseDSN() {
            // The current text is handed to the DSN browser as the starting choice. Only a true
            // result from create replaces the field and returns focus to it.
            String dsn = _dsn.getText();
            BrowseDSNDialog dlg = new BrowseDSNDialog(_dialogSupport.getJDialog());
            if (dlg.create(dsn, new String[] { "SQL Anywhere " } )) { // Yes, there's a space
                _dsn.setText(dlg.getDSN());
                _dsn.requestFocusInWindow();
            }
        }

        private void handleBrowseForDatabaseFile() {
            // A different file-type value is passed to browseForFile for each store type; the
            // initial 0 is always overwritten by one of the two branches.
            long fileType = 0;
            if (_agentConfig.getStoreType() == AgentConfiguration.StoreType.SQLANYWHERE) {
                fileType = 4294967296L;
            }
            else {
                fileType = 562949953421312L;
            }

            String result = Support.browseForFile(
                _dialogSupport.getJDialog(),
                Support.getOpenDirectory(),
                fileType);
            if (result != null) {
                _databaseFile.setText(result);
                _databaseFile.requestFocusInWindow();
            }
        }

        private void handleTestConnection() {
            // Committing first makes the test use the values on screen. This already writes the
            // fields and retry settings into the shared configuration before OK is pressed.
            commit();
            
            JDialog parent = _dialogSupport.getJDialog();
            AbstractConnectionInfo connectionInfo = _agentConfig.getStoreConnectionInfo();

            if (_agentConfig.getStoreType() == AgentConfiguration.StoreType.SQLANYWHERE) {
                // The connection info is cast to the subclass that matches the store type, as in
                // setComponentValues.
                ASADatabaseSource.testConnection(parent, (ASAConnectionInfo) connectionInfo);
            }
            else {
                UltraLiteDatabaseSource.testConnection(parent, (UltraLiteConnectionInfo) connectionInfo);                
            }
        }
    } // MessageStorePage

    // =================================================================================================================

    /**
     * The "MobiLink Server" page of the dialog deals with the servers to connect to,
     * the server identification and the push notification options.
     */
    class MobiLinkServerPage
        extends SQLAnyBasePropertiesPageController
        implements TableWithEditingButtonsPanel.ReorderingClient, ItemListener {

        private SQLAnyTextField _userName = null;
        private SQLAnyPasswordField _password = null;
        /**
         * Created only for the SQLANYWHERE store type and null otherwise, so setComponentValues
         * null-checks it and onOk reads it only for that type.
         */
        private SQLAnyCheckBox _usePersistentConnectionForMessages = null;
        /**
         * Table panel that calls back into this page through the ReorderingClient methods for its
         * data, column names and the new, edit, delete, up and down actions.
         */
        private TableWithEditingButtonsPanel _serverList = null;
        private SQLAnyCheckBox _usePushNotifications = null;
        private SQLAnyIntegerTextField _pushPort = null;
        private SybLabel _pushLabel = null;
        private SQLAnyIntegerTextField _failoverRetryCount = null;
        private SQLAnyIntegerTextField _failoverDelay = null;
        private SQLAnyRadioButton       _lightweightPollPush = null;
        private SQLAnyRadioButton       _connectedPush = null;
        private SQLAnyRadioButton       _disconnectedPush = null;
        private SQLAnyIntegerTextField _lightweightPollInterval = null;
        private SybLabel                _lightweightPollIntervalLabel = null;
        private SybRadioButton _staticAddressing = null;
        private SybRadioButton _dynamicAddressing = null;
        private SybLabel                _failoverRetryCountLabel = null;
        private SybLabel                _failoverDelayLabel = null;
        private SybLabel                _failoverDelayLabel2 = null;
        
        /**
         * Non-null exactly while the server list is disabled. It holds whatever
         * DialogUtils.disableControls returned, which is later handed back to
         * DialogUtils.enableControls to restore the list.
         */
        Object _enablingCookie = null;

        /**
         * The page's working list of servers; table row i always shows element i. It is filled in
         * setComponentValues and written to the configuration on OK only when static addressing is
         * chosen.
         */
        ArrayList<MobiLinkServerConfiguration> _mlsList = null;

        private void setComponentValues() {
            // addAll appends to the empty list built in the constructor; refresh then pulls the
            // rows through getTableData.
            _mlsList.addAll(_agentConfig.getMobiLinkServers());
            _serverList.refresh();

            _userName.setText(_agentConfig.getUserName());
            _password.setText(_agentConfig.getPassword());
            if (_usePersistentConnectionForMessages != null) {
                _usePersistentConnectionForMessages.setSelected(_agentConfig.getUsePersistentConnection());
            }
            _failoverRetryCount.setValue(_agentConfig.getFailoverRetryCount());
            _failoverDelay.setValue(_agentConfig.getFailoverDelay());
            
            // Set the push notification state
            AgentConfiguration.PushMode pushMode = _agentConfig.getPushMode();
            // Any push mode other than NONE checks the box. With push off, the port shows the
            // default listener port and lightweight poll is preselected, so turning push on later
            // starts from defaults.
            boolean usePushNotifications = pushMode != AgentConfiguration.PushMode.NONE;
            _usePushNotifications.setSelected(usePushNotifications);
            if (usePushNotifications) {
                _pushPort.setValue(_agentConfig.getPushNotificationPort());
                // Only the three non-NONE modes reach this switch, and each selects its radio in
                // the push-mode group.
                switch (pushMode) {
                    case LIGHTWEIGHT_POLL:
                        _lightweightPollPush.setSelected(true);
                        break;
                    case CONNECTED:
                        _connectedPush.setSelected(true);
                        break;
                    case DISCONNECTED:
                        _disconnectedPush.setSelected(true);
                        break;
                }
            } else {
                _pushPort.setValue(AgentConfiguration.DEFAULT_LISTENER_PORT);
                _lightweightPollPush.setSelected(true);
            }
            // The stored poll interval is shown only in LIGHTWEIGHT_POLL mode; every other mode
            // shows the default interval.
            if (pushMode == AgentConfiguration.PushMode.LIGHTWEIGHT_POLL) {
                _lightweightPollInterval.setValue(_agentConfig.getLightweightPollInterval());
            } else {
                _lightweightPollInterval.setValue(AgentConfiguration.DEFAULT_LIGHTWEIGHT_POLL_INTERVAL);
            }
            if (_agentConfig.getDynamicAddressing()) {
                _dynamicAddressing.setSelected(true);
            } else {
                _staticAddressing.setSelected(true);
            }
            // Sets push and addressing enablement to match the loaded values, including disabling
            // the server list when dynamic addressing is loaded.
            enableControls();
        }

        // overridden
        public void showHelp(boolean related) {
            Support.showHelpIndex(
                "HELP_QA_AGENT_CONFIG_DLG_SERVER_PAGE",
                _dialogSupport,
                related);
        }

        // overridden
        @Override
        public boolean onOk() {
            // The only check is a blank port while push is on. If it fails, nothing on this page
            // is written and the tab is brought forward with the port focused.
            boolean result = true;
            
            AgentConfiguration.StoreType storeType = _agentConfig.getStoreType();
            if (_usePushNotifications.isSelected() &&
                    _pushPort.getText().trim().length() == 0) {
                selectPage(MobiLinkServerPage.this);
                Support.showError(_dialogSupport.getJDialog(),
                                  MessageText.format(
                                    Support.getString("AGENT_CONF_PORT_LBCM"),
                                    new Object[] { Integer.toString(AgentConfiguration.DEFAULT_LISTENER_PORT) }));
                _pushPort.requestFocusInWindow();
                result = false;
            } else {            
                
                // User name and password are trimmed, and blanks are stored as empty strings
                // rather than null, unlike the message-store page.
                _agentConfig.setUserName(_userName.getText().trim());
                _agentConfig.setPassword(_password.getPasswordString().trim());
                if (storeType == AgentConfiguration.StoreType.SQLANYWHERE) {
                    _agentConfig.setUsePersistentConnection(_usePersistentConnectionForMessages.isSelected());
                }

                AgentConfiguration.PushMode pushMode;
                // The poll interval is written only in lightweight mode and the port only while
                // push is on. Turning push off stores NONE and leaves the previously stored port
                // and interval unchanged.
                if (_usePushNotifications.isSelected()) {
                    if (_lightweightPollPush.isSelected()) {
                        pushMode = AgentConfiguration.PushMode.LIGHTWEIGHT_POLL;
                        _agentConfig.setLightweightPollInterval(_lightweightPollInterval.getValue());
                    } else if (_connectedPush.isSelected()) {
                        pushMode = AgentConfiguration.PushMode.CONNECTED;
                    } else {
                        pushMode = AgentConfiguration.PushMode.DISCONNECTED;
                    }
                    _agentConfig.setPushNotificationPort(_pushPort.getValue());
                } else {
                    pushMode = AgentConfiguration.PushMode.NONE;
                }
                _agentConfig.setPushMode(pushMode);
                _agentConfig.setFailoverRetryCount(_failoverRetryCount.getValue());
                _agentConfig.setFailoverDelay(_failoverDelay.getValue());
                
                // Static addressing stores the edited list; dynamic stores null in its place. The
                // failover values are written just above in both cases.
                if (_staticAddressing.isSelected()) {
                    _agentConfig.setMobiLinkServers(_mlsList);
                    _agentConfig.setDynamicAddressing(false);
                } else {
                    _agentConfig.setMobiLinkServers(null);
                    _agentConfig.setDynamicAddressing(true);
                }
            }
                
            return result;
        }

        // overridden
        @Override
        public void releaseResources() {
            
            // Mirrors createUI: widgets with their own releaseResources get it, listeners this
            // page added are removed, and references are dropped. _serverList is released through
            // its own releaseResources.
            if (_userName != null) {
                _userName.releaseResources();
                _userName = null;
            }
            if (_password != null) {
                _password.releaseResources();
                _password = null;
            }
            if (_usePersistentConnectionForMessages != null) {
                _usePersistentConnectionForMessages.releaseResources();
                _usePersistentConnectionForMessages = null;
            }
            _pushLabel = null;
            if (_failoverDelay != null) {
                _failoverDelay.releaseResources();
                _failoverDelay = null;
            }
            if (_failoverRetryCount != null) {
                _failoverRetryCount.releaseResources();
                _failoverRetryCount = null;
            }
            _failoverRetryCountLabel = null;
            _failoverDelayLabel = null;
            _failoverDelayLabel2 = null;
            if (_usePushNotifications != null) {
                _usePushNotifications.removeItemListener(this);
                _usePushNotifications.releaseResources();
                _usePushNotifications = null;
            }
            if (_lightweightPollPush != null) {
                _lightweightPollPush.removeItemListener(this);
                _lightweightPollPush = null;
            }            
            if (_connectedPush != null) {
                _connectedPush.removeItemListener(this);
                _connectedPush = null;
            }            
            if (_disconnectedPush != null) {
                _disconnectedPush.removeItemListener(this);
                _disconnectedPush = null;
            }            
            _lightweightPollInterval = null;
            _lightweightPollIntervalLabel = null;
            if (_serverList != null) {
                _serverList.releaseResources();
                _serverList = null;
            }
            if (_staticAddressing != null) {
                _staticAddressing.removeItemListener(this);
                _staticAddressing = null;
            }
            if (_dynamicAddressing != null) {
                _dynamicAddressing.removeItemListener(this);
                _dynamicAddressing = null;
            }
            
            super.releaseResources();
        }

        private MobiLinkServerPage(SCDialogSupport dlgSupport) {
            super(dlgSupport, Support.getString("AGENT_CONF_SRVR_TABP"));
            
            // The list must exist before createUI and setComponentValues, since setComponentValues
            // appends to it and getTableData reads it.
            _mlsList = new ArrayList<MobiLinkServerConfiguration>();
            
            createUI();
            setComponentValues();
        }

        /**
         * Stacks three groups: servers, identification and options. Only the server group has
         * weighty 1.0, so extra dialog height goes to the server table.
         */
        private void createUI() {
            _panel.setLayout(new GridBagLayout());
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // Server List Panel (top)
            _panel.add(
                createServerPanel(),
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
            
            // Server Identification Panel (middle)
            _panel.add(
                createIdentificationPanel(),
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

            // Server Options Panel (bottom)
            _panel.add(
                createOptionsPanel(),
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }

        private 
            JPanel 
            createOptionsPanel() {
            // Rows 0 and 1 hold the persistent-connection box and its explanation for SQLANYWHERE
            // only; the push box is always on row 2 and the push options on row 3.
            SQLAnyGridBagPanel serverOptions = new SQLAnyGridBagPanel();
            serverOptions.setBorder(
                BorderFactory.createTitledBorder(Support.getString("AGENT_CONF_SERVER_OPTIONS_GRPB")));

            if (_agentConfig.getStoreType() == AgentConfiguration.StoreType.SQLANYWHERE) {
                _usePersistentConnectionForMessages =
                    new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_PER_CONN_LBLM"));
                SybMultiLineLabel usePersistentConnectionLabel =
                    new SybMultiLineLabel(Support.getString("AGENT_CONF_OPTIM_SENT"));
                serverOptions.add(
                    _usePersistentConnectionForMessages,
                    0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
                serverOptions.add(
                    usePersistentConnectionLabel,
                    0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 10, 0));
            }
            
            _usePushNotifications = new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_PER_CON_CHKB"));
            // The push box's item listener drives enableControls, which enables or disables the
            // port, mode radios and poll interval.
            _usePushNotifications.addItemListener(this);
            _pushLabel =
                new SybLabel(Support.getString("AGENT_CONF_LISTEN_LBCM"));
            _pushPort = new SQLAnyIntegerTextField(this, 6);
            _pushLabel.setLabelFor(_pushPort);
            
            _lightweightPollPush =
                new SQLAnyRadioButton(this,
                        Support.getString("AGENT_CONF_LIGHTWEIGHT_POLL_RADB"));
            _connectedPush =
                new SQLAnyRadioButton(this,
                        Support.getString("AGENT_CONF_CONNECTED_RADB "));
            _disconnectedPush =
                new SQLAnyRadioButton(this,
                        Support.getString("AGENT_CONF_DISCONNECTED_RADB "));
            // The three push modes share one ButtonGroup. enableControls uses the lightweight
            // radio's selection to decide whether the poll interval is editable.
            ButtonGroup pushTypeGroup = new ButtonGroup();
            pushTypeGroup.add(_lightweightPollPush);
            pushTypeGroup.add(_connectedPush);
            pushTypeGroup.add(_disconnectedPush);
            _lightweightPollPush.addItemListener(this);
            _connectedPush.addItemListener(this);
            _disconnectedPush.addItemListener(this);
            
            _lightweightPollInterval =
                new SQLAnyIntegerTextField(this, 6);
            _lightweightPollIntervalLabel =
                new SybLabel(Support.getString("AGENT_CONF_LIGHTWEIGHT_POLL_LACM "));
            _lightweightPollIntervalLabel.setLabelFor(_lightweightPollInterval);
            
            serverOptions.add(
                _usePushNotifications, 0, 2, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));            
            
            // pushOptionsPanel holds pushPortPanel (the listening port) on the left, a vertical separator,
            // and pushModePanel (the push modes and poll interval) on the right. The whole block is
            // indented 20 under the push box.
            SQLAnyGridBagPanel pushOptionsPanel = new SQLAnyGridBagPanel();
            pushOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            SQLAnyGridBagPanel pushPortPanel = new SQLAnyGridBagPanel();
            pushPortPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            pushPortPanel.add(_pushLabel, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5));
            pushPortPanel.add(_pushPort, 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
            // Glue at cell 99,99 with full weights soaks up slack so the port label and field stay
            // in the top-left corner.
            pushPortPanel.add(Box.createGlue(), 99, 99, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
            pushOptionsPanel.add(pushPortPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
            pushOptionsPanel.add(new JSeparator(SwingConstants.VERTICAL), 1, 0, 1, 1, 0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 5));
            SQLAnyGridBagPanel pushModePanel = new SQLAnyGridBagPanel();
            pushModePanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
            pushModePanel.add(_lightweightPollPush, 1, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
            pushModePanel.add(_lightweightPollIntervalLabel, 1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 5));
            pushModePanel.add(_lightweightPollInterval, 2, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
            pushModePanel.add(_connectedPush, 1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
            pushModePanel.add(_disconnectedPush, 1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
            pushModePanel.add(Box.createGlue(), 99, 99, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
            pushOptionsPanel.add(pushModePanel, 2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
            serverOptions.add(pushOptionsPanel, 0, 3, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0));                        
            return serverOptions;
        }

        private 
            JPanel 
            createIdentificationPanel() {
            // The user name and password sit side by side on row 1 under an intro label. The glue
            // in column 4 takes the spare width so both fields keep their natural size.
            SQLAnyGridBagPanel serverIdentification = new SQLAnyGridBagPanel();
            serverIdentification.setBorder(
                    BorderFactory.createTitledBorder(
                            Support.getString("AGENT_CONF_SERVER_IDENT_GRPB")));
            serverIdentification.add(
                new SybLabel(Support.getString("AGENT_CONF_SERVER_IDENT_LABL")),
                0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5));

            _userName = new SQLAnyTextField(this, 16);
            SybLabel userNameLabel = new SybLabel(Support.getString("AGENT_CONF_SRVR_USERNAME_LBCM"));
            userNameLabel.setLabelFor(_userName);
            serverIdentification.add(
                userNameLabel,
                0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5));
            serverIdentification.add(
                _userName,
                1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));

            _password = new SQLAnyPasswordField(this, 16);
            SybLabel passwordLabel = new SybLabel(Support.getString("AGENT_CONF_SRVR_PWORD_LBCM"));
            passwordLabel.setLabelFor(_password);
            serverIdentification.add(
                passwordLabel,
                2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 5, 5));
            serverIdentification.add(
                _password,
                3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5));
            serverIdentification.add(
                Box.createHorizontalGlue(),
                4, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5));
            return serverIdentification;
        }

        private JPanel createServerPanel() {
            // Rows are: static radio, the indented server table, the indented failover row, then
            // the dynamic radio. The dynamic choice therefore sits below the controls it disables.
            JPanel serverDetails = new JPanel(new GridBagLayout());
            serverDetails.setBorder(
                BorderFactory.createTitledBorder(Support.getString("AGENT_CONF_SRVRS_LBCM")));
            
            _staticAddressing = new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_STATIC_ADDRESSING_RADB"));
            _staticAddressing.addItemListener(this);
            _dynamicAddressing = new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_DYNAMIC_ADDRESSING_RADB"));
            _dynamicAddressing.addItemListener(this);
            ButtonGroup addressingGroup = new ButtonGroup();
            addressingGroup.add(_staticAddressing);
            addressingGroup.add(_dynamicAddressing);

            serverDetails.add(
                _staticAddressing,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0),
                                       0, 0));

            _serverList = new TableWithEditingButtonsPanel(this);
            // The table is sized to show six rows before scrolling.
            _serverList.setVisibleRowCount(6);
            serverDetails.add(
                _serverList, 
                new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 0),
                                       0, 0));
            
            SQLAnyGridBagPanel failOver = new SQLAnyGridBagPanel();
            
            _failoverRetryCount = new SQLAnyIntegerTextField(this, 5);
            _failoverRetryCountLabel = new SybLabel(Support.getString("AGENT_CONF_RETRY_LBCM"));
            _failoverRetryCountLabel.setLabelFor(_failoverRetryCount);
            failOver.add(
                _failoverRetryCountLabel,
                0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
            failOver.add(
                _failoverRetryCount,
                1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0));
            
            _failoverDelay = new SQLAnyIntegerTextField(this, 5);
            _failoverDelayLabel = new SybLabel(Support.getString("AGENT_CONF_DELAY_LBCM"));
            _failoverDelayLabel.setLabelFor(_failoverDelay);
            _failoverDelayLabel2 = new SybLabel(Support.getString("AGENT_CONF_SECONDS_LABL"));
            failOver.add(
                _failoverDelayLabel,
                2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 5, 0));
            failOver.add(
                _failoverDelay,
                3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0));
            failOver.add(
                _failoverDelayLabel2,
                4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0));
            failOver.add(
                Box.createHorizontalGlue(),
                5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
            serverDetails.add(
                failOver,
                new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));            
            
            serverDetails.add(
                _dynamicAddressing,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                           GridBagConstraints.WEST,
                           GridBagConstraints.NONE,
                           new Insets(0, 0, 0, 0),
                           0, 0));

            return serverDetails;
        }

        // implemented
        @Override
        public String getTableLabelText() {
            // Returning null means the table panel gets no label text from this page.
            return null;
        }

        // implemented
        @Override
        public Object[][] getTableData() {
            // Builds one row per server in list order: host, port as a decimal string, and the
            // localized protocol and cipher. An empty list yields a zero-row array.
            int count = _mlsList.size();
            Object[][] data = new Object[count][4];
            MobiLinkServerConfiguration config;
            for (int ii = 0; ii < count; ++ii) {
                config = _mlsList.get(ii);
                data[ii][0] = config.getHost();
                data[ii][1] = Integer.toString(config.getPort());
                data[ii][2] = config.getProtocol().toLocalizedString();
                data[ii][3] = config.getCipher().toLocalizedString();
            }
            return data;
        }

        // implemented
        @Override
        public Object[] getTableColumnNames() {
            return new Object[] {
                Support.getString("LABL_HOST"),
                Support.getString("LABL_PORT"),
                Support.getString("LABL_PROTOCOL"),
                Support.getString("LABL_CIPHER"),
            };
        }

        // implemented
        @Override
        public void handleNew() {
            // A fresh configuration is edited in a sub-dialog and added only when showDialog
            // returns true. The new row is the last index; with three servers it is index 3, and
            // it is selected.
            JDialog parent = _dialogSupport.getJDialog();
            MobiLinkServerConfiguration config =
                new MobiLinkServerConfiguration();
            if (MobiLinkServerConfigurationDialog.showDialog(parent, config)) {
                _mlsList.add(config);
                _serverList.refresh();

                // Select the new server
                int rowIndex = _mlsList.size() - 1;
                _serverList.setSelectedRow(rowIndex);

                setModified(true);
            }
        }

        // implemented
        @Override
        public void handleEdit() {
            // Expects a selected row, because the index goes straight into _mlsList.get. The
            // sub-dialog edits that list element in place, and after refresh the same row is
            // selected again.
            JDialog parent = _dialogSupport.getJDialog();

            int rowIndex = _serverList.getSelectedRow();

            if (MobiLinkServerConfigurationDialog.showDialog(parent, _mlsList.get(rowIndex))) {
                _serverList.refresh();

                // Keep the edited server selected
                _serverList.setSelectedRow(rowIndex);

                setModified(true);
            }
        }

        // implemented
        @Override
        public void handleDelete() {
            // Removing from the end keeps indices valid: with rows 1 and 3 selected, element 3
            // goes first, and removing 1 afterwards doesn't shift it. The table is refreshed and
            // the page marked modified even when the selection was empty.
            int[] indices = _serverList.getSelectedRows();
            if (indices.length != 0) {
                
                    // Remove from the bottom up so the remaining indices stay valid
                    int size = indices.length;
                
                    for (int ii = size - 1; ii >= 0; --ii) {
                        _mlsList.remove(indices[ii]);
                    }
            }

            _serverList.refresh();
            
            setModified(true);
        }

        // implemented
        @Override
        public void handleUp(int rowIndex) {
            
            // Expects rowIndex of 1 or more. Row 2, for example, is removed and reinserted at 1,
            // the former row 1 moves to 2, and the selection follows the moved server.
            MobiLinkServerConfiguration config = _mlsList.get(rowIndex);
            
            // Get rid of the selected item and add it in before the preceding one.
            _mlsList.remove(rowIndex);
            _mlsList.add(rowIndex - 1, config);

            _serverList.refresh();
            _serverList.setSelectedRow(rowIndex - 1);
            
            setModified(true);
        }

        // implemented
        @Override
        public void handleDown(int rowIndex) {
            
            // Expects rowIndex below the last index. Row 0, for example, is reinserted at 1 after
            // removal, and the selection follows it.
            MobiLinkServerConfiguration config = _mlsList.get(rowIndex);
            
            _mlsList.remove(rowIndex);
            _mlsList.add(rowIndex + 1, config);

            _serverList.refresh();
            _serverList.setSelectedRow(rowIndex + 1);

            setModified(true);
        }

        private void enableControls() {
            // The port, label and mode radios follow the push box. The same variable is then
            // narrowed, so the poll interval is enabled only when push is on and lightweight poll
            // is selected; with push on and connected chosen, the interval is disabled.
            boolean usePushNotifications = _usePushNotifications.isSelected();
            _pushLabel.setEnabled(usePushNotifications);
            _pushPort.setEnabled(usePushNotifications);
            _lightweightPollPush.setEnabled(usePushNotifications);
            _connectedPush.setEnabled(usePushNotifications);
            _disconnectedPush.setEnabled(usePushNotifications);
            if (usePushNotifications) {
                usePushNotifications = _lightweightPollPush.isSelected();
            }
            _lightweightPollIntervalLabel.setEnabled(usePushNotifications);
            _lightweightPollInterval.setEnabled(usePushNotifications);

            boolean useStaticAddressing = _staticAddressing.isSelected();
            // Switching to dynamic disables the whole server list once and keeps the cookie;
            // switching back restores it and clears the cookie. The null checks stop a repeated
            // call from disabling twice or restoring with no cookie, since a ButtonGroup switch
            // fires two item events.
            if (!useStaticAddressing && (_enablingCookie == null)) {
                _enablingCookie = DialogUtils.disableControls(_serverList);
            } else if (useStaticAddressing && (_enablingCookie != null)) {
                DialogUtils.enableControls(_enablingCookie);
                _enablingCookie = null;
            }
            // The failover controls are enabled only for static addressing, matching onOk, which
            // stores the server list only in that mode.
            _failoverRetryCount.setEnabled(useStaticAddressing);
            _failoverRetryCountLabel.setEnabled(useStaticAddressing);
            _failoverDelay.setEnabled(useStaticAddressing);
            _failoverDelayLabel.setEnabled(useStaticAddressing);
            _failoverDelayLabel2.setEnabled(useStaticAddressing);
            
        }

        // implemented
        public void itemStateChanged(ItemEvent e) {
            // All six sources only need enablement recomputed; this listener never marks the page
            // modified.
            Object source = e.getSource();
            if (source == _usePushNotifications ||
                source == _staticAddressing     ||
                source == _dynamicAddressing      ||
                source == _lightweightPollPush  ||
                source == _connectedPush      ||
                source == _disconnectedPush) {
                enableControls();
            }
        }
    } // MobiLinkServerPage

    //==================================================================================================================

    /**
     * The "Logging" page of the dialog deals with the logging of Agent activity.
     */
    class LoggingPage
        extends SQLAnyBasePropertiesPageController
        implements ActionListener, ItemListener {

        /**
         * The master switch for logging; while it is unchecked, enablePanel disables everything in
         * _everythingElsePanel.
         */
        SQLAnyCheckBox _enable = null;
        /**
         * Container of every logging control except _enable; it is the single target handed to
         * DialogUtils.disableControls.
         */
        JPanel _everythingElsePanel;
        SQLAnyCheckBox _logDBMLSync = null;
        SQLAnyCheckBox _logSynchronizations = null;
        SQLAnyCheckBox _logRuleExecutions = null;
        SQLAnyCheckBox _logNetworkStatusChanges = null;
        SQLAnyCheckBox _logPushNotifications = null;
        SQLAnyCheckBox _logListenerEvents = null;
        
        SQLAnyTextField _logFile = null;
        SybButton _browse = null;
        SQLAnyCheckBox _eraseLogFileOnStartup = null;
        SQLAnyRadioButton _logFileGrows = null;
        SQLAnyRadioButton _limitLogFileSize = null;
        SQLAnyIntegerTextField _logFileSizeLimit = null;
        SQLAnyRadioButton _keepOneOldLogFile = null;
        SQLAnyRadioButton _keepAllOldLogFiles = null;
        SybLabel _logFileSizeLimitLabel = null;
        SybLabel _logFileSizeLimitLabel2 = null;
        
        /**
         * Non-null while _everythingElsePanel is disabled; holds the value returned by
         * disableControls so enablePanel can restore the same controls.
         */
        Object _enablingCookie = null;

        private void setComponentValues() {
            // Logging counts as on only when the log file name is non-null and non-empty.
            // Otherwise every other widget keeps the default set in createUI: grow without limit,
            // 64 KB, keep one.
            String logFileName = _agentConfig.getLogFile();
            boolean enabled = (logFileName != null) && (logFileName.length() > 0);
            // Selecting the box fires itemStateChanged, which calls enablePanel and restores the
            // panel that createUI left disabled.
            _enable.setSelected(enabled);

            if (enabled) {
                _logFile.setText(logFileName);
                _eraseLogFileOnStartup.setSelected(_agentConfig.getEraseLogFileOnStartup());
                
                EnumSet<AgentConfiguration.LoggingOption> loggingOptions =
                    _agentConfig.getLoggingOptions();

                _logSynchronizations.setSelected(
                    loggingOptions.contains(AgentConfiguration.LoggingOption.SYNCHRONIZATION));
                _logDBMLSync.setSelected(
                        loggingOptions.contains(AgentConfiguration.LoggingOption.DBMLSYNC));
                _logRuleExecutions.setSelected(
                        loggingOptions.contains(AgentConfiguration.LoggingOption.TRANSMISSION_RULE_SQL));
                _logNetworkStatusChanges.setSelected(
                    loggingOptions.contains(AgentConfiguration.LoggingOption.NETWORK_CHANGE_NOTIFICATION));
                _logPushNotifications.setSelected(
                    loggingOptions.contains(AgentConfiguration.LoggingOption.PUSH_NOTIFICATION));
                _logListenerEvents.setSelected(
                    loggingOptions.contains(AgentConfiguration.LoggingOption.MOBILINK_LISTENER));
                
                // 0 means no size limit. A nonzero size selects the limit radio and shows
                // kilobytes, so 65536 bytes shows 64, and only then is the old-log-file action
                // read.
                int maxSize = _agentConfig.getMaxLogFileSize();
                if (maxSize != 0) {
                    _limitLogFileSize.setSelected(true);
                    _logFileSizeLimit.setValue(maxSize / 1024);
                    if (_agentConfig.getOldLogFileAction() == AgentConfiguration.OldLogFileAction.KEEP_ALL) {
                        _keepAllOldLogFiles.setSelected(true);
                    } else {
                        _keepOneOldLogFile.setSelected(true);
                    }
                }
            }
        }

        // overridden
        public void showHelp(boolean related) {
            Support.showHelpIndex(
                "HELP_QA_AGENT_CONFIG_DLG_LOGGING_PAGE",
                _dialogSupport,
                related);
        }
        
        // overridden

        public 
            boolean     onOk()
        {
            // Validation runs only while logging is on: a blank file name fails, and so does a
            // size limit under 10 KB, so 9 is rejected and 10 accepted. Only the first failure is
            // reported, and nothing is written unless both checks pass.
            boolean result = true;
            String error = null;
        
            boolean enable = _enable.isSelected();
            if (enable) {
                if (_logFile.getText().trim().length() == 0) {
                    result = false;
                    error = Support.getString("AGENT_CONF_LOG_NAME_ERRM");
                    selectPage(LoggingPage.this);
                    Support.showError(_dialogSupport.getJDialog(), error);
                    _logFile.requestFocusInWindow();
                }
                else if (_limitLogFileSize.isSelected() &&
                        _logFileSizeLimit.getValue() < 10) {
                    result = false;
                    error = Support.getString("AGENT_CONF_LOG_SIZE_ERRM");
                    selectPage(LoggingPage.this);
                    Support.showError(_dialogSupport.getJDialog(), error);
                    _logFileSizeLimit.requestFocusInWindow();
                }
            }
            if (result) {
                // Log file:
                if (enable) {
                    _agentConfig.setLogFile(_logFile.getText().trim());
                    _agentConfig.setEraseLogFileOnStartup(_eraseLogFileOnStartup.isSelected());
                }
                else {
                    // With logging off, the file name is stored as null and the options below end
                    // up as an empty set. The size limit and old-file action are still written
                    // from the widgets.
                    _agentConfig.setLogFile(null);
                }
                
                // The set is rebuilt from the check boxes each time, so an option that is
                // unchecked is removed from the configuration.
                EnumSet<AgentConfiguration.LoggingOption> loggingOptions =
                    EnumSet.noneOf(AgentConfiguration.LoggingOption.class);
                
                if (enable) {
                    // Log events:
                    if (_logSynchronizations.isSelected()) {
                        loggingOptions.add(AgentConfiguration.LoggingOption.SYNCHRONIZATION);
                    }
                    if (_logDBMLSync.isSelected()) {
                        loggingOptions.add(AgentConfiguration.LoggingOption.DBMLSYNC);
                    }
                    if (_logRuleExecutions.isSelected()) {
                        loggingOptions.add(
                                AgentConfiguration.LoggingOption.TRANSMISSION_RULE_SQL);
                    }
                    if (_logNetworkStatusChanges.isSelected()) {
                        loggingOptions.add(AgentConfiguration.LoggingOption.NETWORK_CHANGE_NOTIFICATION);
                    }
                    if (_logPushNotifications.isSelected()) {
                        loggingOptions.add(AgentConfiguration.LoggingOption.PUSH_NOTIFICATION);
                    }
                    if (_logListenerEvents.isSelected()) {
                        loggingOptions.add(AgentConfiguration.LoggingOption.MOBILINK_LISTENER);
                    }
                }
                
                _agentConfig.setLoggingOptions(loggingOptions);
                
                if (_limitLogFileSize.isSelected()) {
                    int fileSize = _logFileSizeLimit.getValue();
                    // Kilobytes to bytes: 64 is stored as 65536. An unselected limit is stored as
                    // 0, the value setComponentValues reads as no limit.
                    _agentConfig.setMaxLogFileSize(fileSize * 1024);
                } else {
                    _agentConfig.setMaxLogFileSize(0);
                }
                AgentConfiguration.OldLogFileAction action;
                // The old-file action is written even when no size limit is selected; anything but
                // keep-all is stored as KEEP_ONE.
                if (_keepAllOldLogFiles.isSelected()) {
                    action = AgentConfiguration.OldLogFileAction.KEEP_ALL;
                } else {
                    action = AgentConfiguration.OldLogFileAction.KEEP_ONE;
                }
                _agentConfig.setOldLogFileAction(action);
                
            }
            return result;
        }

        // overridden
        public void releaseResources() {
            // Releases every created widget, removes this page from the widgets it listens to,
            // drops the label references, and finally calls super.releaseResources.
            if (_logDBMLSync != null) {
                _logDBMLSync.releaseResources();
                _logDBMLSync = null;
            }
            if (_logSynchronizations != null) {
                _logSynchronizations.releaseResources();
                _logSynchronizations = null;
            }
            if (_logRuleExecutions != null) {
                _logRuleExecutions.releaseResources();
                _logRuleExecutions = null;
            }
            if (_logNetworkStatusChanges != null) {
                _logNetworkStatusChanges.releaseResources();
                _logNetworkStatusChanges = null;
            }
            if (_logPushNotifications != null) {
                _logPushNotifications.releaseResources();
                _logPushNotifications = null;
            }
            if (_logListenerEvents != null) {
                _logListenerEvents.releaseResources();
                _logListenerEvents = null;
            }
            if (_logFile != null) {
                _logFile.releaseResources();
                _logFile = null;
            }
            if (_eraseLogFileOnStartup != null) {
                _eraseLogFileOnStartup.releaseResources();
                _eraseLogFileOnStartup = null;
            }
            if (_keepOneOldLogFile != null) {
                _keepOneOldLogFile.releaseResources();
                _keepOneOldLogFile = null;
            }
            if (_keepAllOldLogFiles != null) {
                _keepAllOldLogFiles.releaseResources();
                _keepAllOldLogFiles = null;
            }
            if (_logFileSizeLimit != null) {
                _logFileSizeLimit.releaseResources();
                _logFileSizeLimit = null;
            }
            _logFileSizeLimitLabel = null;
            _logFileSizeLimitLabel2 = null;
            if (_enable != null) {
                _enable.removeItemListener(this);
                _enable.releaseResources();
                _enable = null;
            }
            if (_browse != null) {
                _browse.removeActionListener(this);
                _browse = null;
            }
            if (_logFileGrows != null) {
                _logFileGrows.removeItemListener(this);
                _logFileGrows.releaseResources();
                _logFileGrows = null;
            }
            if (_limitLogFileSize != null) {
                _limitLogFileSize.removeItemListener(this);
                _limitLogFileSize.releaseResources();
                _limitLogFileSize = null;
            }
            
            super.releaseResources();
        }

        private LoggingPage(SCDialogSupport dlgSupport) {
            super(dlgSupport, Support.getString("AGENT_CONF_LOGGING_TABP"));

            createUI();
            setComponentValues();
        }

        private void createUI() {
            // _panel has three rows: the _enable box, _everythingElsePanel and a heavy filler. The
            // same gbc is then reset and reused for the rows inside _everythingElsePanel, starting
            // again at row 0.
            _panel.setLayout(new GridBagLayout());
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridy = 0;
            gbc.insets.bottom = 5;

            _enable = new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_AGENT_LOG_CHKB"));
            _enable.addItemListener(this);
            gbc.gridx = 0;
            _panel.add(_enable, gbc);
            gbc.gridy += 1;
            
            JPanel everythingElsePanel = new JPanel(new GridBagLayout());
            _everythingElsePanel = everythingElsePanel;
            _panel.add(everythingElsePanel, gbc);
            gbc.gridy += 1;
            
            // Filler at the bottom - heavy
            gbc.gridx = 0;
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            Component filler = Box.createVerticalGlue();
            _panel.add(filler, gbc);
            
            SybLabel logEventsLabel =
                new SybLabel(Support.getString("AGENT_CONF_LOG_EVENTS_LABL"));
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weighty = 0.0;
            gbc.weightx = 0.0;
            // The 20-pixel left indent set here stays in gbc for the rest of the panel, so every
            // row inside is indented under the _enable box.
            gbc.insets.left = 20;
            everythingElsePanel.add(logEventsLabel, gbc);
            gbc.gridy += 1;
            
            _logSynchronizations =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_MSG_TRAN_CHKB"));
            _logRuleExecutions =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_RULE_EXE_CHKB"));
            _logNetworkStatusChanges =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_NET_STAT_CHKB"));
            _logPushNotifications =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_PUSH_NOT_CHKB"));
            _logDBMLSync =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_SYNC_CLIENT_CHKB"));
            _logListenerEvents =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_LIST_EVENTS_CHKB"));

            // GridLayout fills row by row. The first row holds synchronizations, rule executions
            // and network status, and the second holds push notifications, the sync client and
            // listener events.
            JPanel logEventsPanel = new JPanel(new GridLayout(2, 3));
            logEventsPanel.add(_logSynchronizations);
            logEventsPanel.add(_logRuleExecutions);
            logEventsPanel.add(_logNetworkStatusChanges);
            logEventsPanel.add(_logPushNotifications);
            logEventsPanel.add(_logDBMLSync);
            logEventsPanel.add(_logListenerEvents);

            gbc.gridx = 0;
            everythingElsePanel.add(logEventsPanel, gbc);
            gbc.gridy += 1;
            
            gbc.gridx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.insets.top = 10;
            gbc.insets.bottom = 10;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            JSeparator separator = new JSeparator();
            everythingElsePanel.add(separator, gbc);
            gbc.gridy += 1;
            
            SybLabel logToLabel = new SybLabel(Support.getString("AGENT_CONF_LOG_TO_LBLM"));
            _logFile = new SQLAnyTextField(this, 32);
            logToLabel.setLabelFor(_logFile);
            _browse = new SybButton(Support.getString("AGENT_CONF_BROWSE_LOG_BTTE"));
            _browse.addActionListener(this);
            _eraseLogFileOnStartup =
                new SQLAnyCheckBox(this, Support.getString("AGENT_CONF_ERASE_CONTENTS_CHKB"));

            JPanel toPanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc1 = new GridBagConstraints();
            gbc1.gridx = 0;
            gbc1.gridy = 0;
            gbc1.insets.right = 5;
            gbc1.anchor = GridBagConstraints.WEST;
            toPanel.add(logToLabel, gbc1);
            gbc1.gridx = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            gbc1.weightx = 1.0;
            toPanel.add(_logFile, gbc1);
            gbc1.gridx = 2;
            gbc1.fill = GridBagConstraints.NONE;
            gbc1.weightx = 0.0;
            gbc1.insets.right = 0;
            toPanel.add(_browse, gbc1);
            gbc1.gridy += 1;
            gbc1.gridx = 0;
            gbc1.gridwidth = 3;
            gbc1.fill = GridBagConstraints.NONE;
            gbc1.weightx = 0.0;
            gbc1.insets.right = 0;
            toPanel.add(_eraseLogFileOnStartup, gbc1);
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            // Top and bottom insets are reset after the separator row so that the file row adds no
            // extra spacing.
            gbc.insets.top = gbc.insets.bottom = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            everythingElsePanel.add(toPanel, gbc);
            gbc.gridy += 1;
            
            gbc.gridx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.insets.top = 10;
            gbc.insets.bottom = 10;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            JSeparator separator2 = new JSeparator();
            everythingElsePanel.add(separator2, gbc);
            gbc.gridy += 1;
            
            _logFileGrows =
                new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_GROW_LOG_RADB"));
            _logFileGrows.addItemListener(this);
            _limitLogFileSize =
                new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_LIMIT_LOG_RADB"));
            _limitLogFileSize.addItemListener(this);

            _logFileSizeLimitLabel = new SybLabel(Support.getString("AGENT_CONF_NEW_LOG_LABL"));
            _logFileSizeLimit = new SQLAnyIntegerTextField(this, 5);
            // 64 KB is the initial value. It is kept when the configuration has no size limit,
            // because setComponentValues overwrites it only for a nonzero size.
            _logFileSizeLimit.setValue(64);
            _logFileSizeLimitLabel.setLabelFor(_logFileSizeLimit);
            _logFileSizeLimitLabel2 = new SybLabel(Support.getString("LABL_KILOBYTES"));
            _keepOneOldLogFile =
                new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_KEEP_ONE_RADB"));
            _keepAllOldLogFiles =
                new SQLAnyRadioButton(this, Support.getString("AGENT_CONF_KEEP_ALL_RADB"));

            ButtonGroup logFileSizeGroup = new ButtonGroup();
            logFileSizeGroup.add(_logFileGrows);
            logFileSizeGroup.add(_limitLogFileSize);
            // Grow and keep-one are the initial selections, so both button groups always have a
            // choice even when the configuration sets none.
            _logFileGrows.setSelected(true);
            ButtonGroup oldLogFileGroup = new ButtonGroup();
            oldLogFileGroup.add(_keepOneOldLogFile);
            oldLogFileGroup.add(_keepAllOldLogFiles);
            _keepOneOldLogFile.setSelected(true);

            JPanel logFileSizePanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.gridy = 0;
            gbc2.anchor = GridBagConstraints.WEST;
            gbc2.gridx = 0;
            gbc2.gridwidth = 4;
            logFileSizePanel.add(_logFileGrows, gbc2);
            gbc2.gridx = 0;
            gbc2.gridy += 1;
            gbc2.gridx = 0;
            gbc2.gridwidth = 4;
            logFileSizePanel.add(_limitLogFileSize, gbc2);
            gbc2.gridy += 1;
            gbc2.gridx = 0;
            gbc2.gridwidth = 1;
            // A 20-pixel strut in column 0 indents the size-limit row and the two keep radios
            // under the limit radio.
            logFileSizePanel.add(Box.createHorizontalStrut(20), gbc2);
            gbc2.gridx = 1;
            gbc2.insets.right = 5;
            logFileSizePanel.add(_logFileSizeLimitLabel, gbc2);
            gbc2.gridx = 2;
            logFileSizePanel.add(_logFileSizeLimit, gbc2);
            gbc2.gridx = 3;
            gbc2.insets.right = 0;
            logFileSizePanel.add(_logFileSizeLimitLabel2, gbc2);
            gbc2.gridy += 1;
            gbc2.gridx = 1;
            gbc2.gridwidth = 3;
            gbc2.insets.bottom = 0;
            logFileSizePanel.add(_keepOneOldLogFile, gbc2);
            gbc2.gridy += 1;
            gbc2.gridx = 1;
            gbc2.gridwidth = 3;
            logFileSizePanel.add(_keepAllOldLogFiles, gbc2);
            gbc2.gridx = 4;
            gbc2.gridwidth = 1;
            gbc2.fill = GridBagConstraints.HORIZONTAL;
            gbc2.weightx = 1.0;
            logFileSizePanel.add(Box.createHorizontalGlue(), gbc2);
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets.top = gbc.insets.bottom = 0;
            everythingElsePanel.add(logFileSizePanel, gbc);
            gbc.gridy += 1;
            
            // Runs while _enable is still unchecked, so the panel starts disabled with a stored
            // cookie. Loading an enabled configuration later re-enables it through the item
            // listener.
            enablePanel();
        }

        private void enablePanel() {
            // When enabling, the stored cookie is handed back to enableControls and then cleared.
            // When disabling, the panel is disabled again and the new cookie is kept.
            Object cookie = _enablingCookie;
            boolean enable = _enable.isSelected();
            if (enable) {
                if (cookie != null) {
                    DialogUtils.enableControls(cookie);
                    cookie = _enablingCookie = null;
                }
            } else {
                _enablingCookie =
                    DialogUtils.disableControls(_everythingElsePanel);
            }
        }

        private void enableControls() {
            // The size-limit field, its two labels and both keep radios follow the limit radio;
            // the grow radio needs no separate handling because it shares a group with the limit
            // radio.
            boolean enable = _limitLogFileSize.isSelected();
            _logFileSizeLimit.setEnabled(enable);
            _keepOneOldLogFile.setEnabled(enable);
            _keepAllOldLogFiles.setEnabled(enable);
            _logFileSizeLimitLabel.setEnabled(enable);
            _logFileSizeLimitLabel2.setEnabled(enable);
        }

        private void handleBrowse() {
            // Asks for a new or existing file to write, passing 0L as the file-type value. A null
            // result leaves the field alone.
            String result = Support.browseForNewFile(_dialogSupport.getJDialog(), Support.getOpenDirectory(), 0L);
            if (result != null) {
                _logFile.setText(result);
                _logFile.requestFocusInWindow();
            }
        }

        // implemented
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == _browse) {
                handleBrowse();
            }
        }

        // implemented
        public void itemStateChanged(ItemEvent e) {
            // The master box toggles the whole panel, while the two size radios only update the
            // size-limit controls.
            Object source = e.getSource();
            if (source == _enable) {
                enablePanel();
            } else if (source == _logFileGrows || source == _limitLogFileSize) {
                enableControls();
            }
        }
    } // LoggingPage
}
