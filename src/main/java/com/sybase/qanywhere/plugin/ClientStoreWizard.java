/*
 * Runs a three-page modal wizard that either creates a new QAnywhere client message store (full
 * SQL Anywhere, local-only SQL Anywhere or UltraLite) or hands an existing database file to
 * ClientStore.create, then optionally connects to it. The intro page records the store type and
 * whether to create, and returns the number of the next page. The create page and the
 * existing-database page each check their fields in verify and copy them into the outer wizard's
 * fields in deploy, and each returns early when _createDB says the other page applies. The outer
 * deploy then deletes a file the user agreed to replace, runs ClientStore.create through a Worker
 * shown in a WizardProgressDialog, and connects through Support.connect when asked and when
 * creation succeeded. The outer fields are the state shared by all pages, and the last browsed
 * folder is held in a static field shared by both pages and by later wizards.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.ClientStore.StoreType;
import com.sybase.qanywhere.QAException;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyPasswordField;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.Platform;
import com.sybase.util.SwingWorker;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ClientStoreWizard extends SQLAnyBaseWizardDialogController {

    /**
     * Loaded once for the class and passed to all three page constructors as their header icon.
     */
    private static final Icon ICON_CLIENT_STORE_WIZ = SQLAnyImageLoader.getImageIcon("qaclientstorewiz",
            1005);

    /**
     * Static, so the folder of the last Browse choice carries over between both pages and to later
     * wizard instances; it stays null until a file has been picked.
     */
    private static String _initialDirectory = null;

    /**
     * Set in the constructor and cleared in releaseResources.
     */
    private ClientStoreSetBO _clientStoreSetBO = null;

    /**
     * The fields from here down hold the wizard's collected answers: the intro page sets _createDB
     * and _storeType, one of the two later pages fills in the rest in its deploy, and the outer
     * deploy and the Worker read them.
     */
    private String _databaseName = "";
    /**
     * Set only by CreateDBPage.verify when the user agrees to replace an existing file; the outer
     * deploy then deletes that file before creation starts.
     */
    private boolean _doErase = false;
    private String _messageStoreID = "";
    private boolean _doEncrypt = false;
    /**
     * _encryptionAlgorithm and _encryptionKey keep their empty defaults unless encryption is
     * chosen on the create page; connectToStore passes a key only when it is non-empty.
     */
    private String _encryptionAlgorithm = "";
    private String _encryptionKey = "";
    private boolean _useTransactionLog = false;
    /**
     * _connect starts true and is overwritten by whichever later page deploys; _createDB starts
     * true until the intro page's next step recomputes it.
     */
    private boolean _connect = true;
    private boolean _createDB = true;
    /**
     * Null until IntroPage.onWizardNext runs; the later pages use it to pick the file extension,
     * the browse filter and which controls are shown or enabled.
     */
    private StoreType _storeType;
    /**
     * Filled only by UseExistingDBPage.deploy; on the create path both stay null and are passed to
     * ClientStore.create as null.
     */
    private String _userID = null;
    private String _password = null;

    /**
     * Builds a modal, resizable dialog with standard buttons and no help button, installs a new
     * wizard as its controller, and returns whatever render returns.
     */
    static boolean showDialog(Window window,
            ClientStoreSetBO clientStoreSetBO) {
        SCDialogSupport dialogSupport = Support
                .createDialogSupport(window);
        dialogSupport
                .setDialogController(new ClientStoreWizard(dialogSupport, clientStoreSetBO));
        dialogSupport
                .setTitle(Support.getString("CLIENT_STORE_WIZ_TITLE"));
        dialogSupport.setResizable(true);
        dialogSupport.setStandardButtons(true);
        dialogSupport.setHelpButton(false);
        dialogSupport.setModal(true);

        return dialogSupport.render();
    }

    private ClientStoreWizard(SCDialogSupport dialogSupport,
            ClientStoreSetBO clientStoreSetBO) {
        super(dialogSupport, null);
        _clientStoreSetBO = clientStoreSetBO;
        // Page order matters: IntroPage.onWizardNext returns 2 or 3, which line up with the second
        // and third entries of this array.
        _pageControllers = new SCPageController[] { new IntroPage(dialogSupport),
                new CreateDBPage(dialogSupport), new UseExistingDBPage(dialogSupport) };
    }

    /**
    Creates the Client Store and optionally connects to it.
    
    @return true
     */
    public boolean deploy() {
        // Don't over write databases if not requested
        if (_doErase && _createDB) {
            // Only reached when the create page's verify got a yes to replacing an existing file,
            // so a store is never removed without that confirmation.
            new java.io.File(_databaseName).delete();
            // For both SQL Anywhere types a matching .log file beside the database is removed too;
            // an UltraLite store only loses the database file itself.
            if (_storeType == StoreType.SQLANYWHERE
                    || _storeType == StoreType.SQLANYWHERE_LOCAL_ONLY) {
                // Replace .db with .log
                Pattern pattern = Pattern.compile("\\.db$", Pattern.CASE_INSENSITIVE);
                // The pattern is anchored at the end and ignores case, so /qa/store.DB becomes
                // /qa/store.log; a name without a trailing .db comes back unchanged, and the
                // exists check then looks at that same, already deleted path.
                String logFileName = pattern.matcher(_databaseName).replaceAll(".log");

                java.io.File logFile = new File(logFileName);
                if (logFile.exists()) {
                    logFile.delete();
                }
            }
        }
        // The progress dialog is handed the Worker, which calls ClientStore.create with the
        // collected fields and writes any failure into this dialog.
        WizardProgressDialog dialog = new WizardProgressDialog(getJDialog(),
                Support.getString("CLIENT_STORE_WIZT"), false);
        Worker worker = new Worker(dialog);
        dialog.open(worker);
        // Connects only when the chosen page left _connect set and the Worker recorded that
        // ClientStore.create returned without a QAException.
        if (_connect && worker.getRetcode()) {
            connectToStore(_createDB, _databaseName, _encryptionKey);
        }
        // Returns true even when creation failed; the failure is reported in the progress dialog
        // instead.
        return true;
    }

    /**
     * Builds connection details that suit the store type and hands them to Support.connect with
     * the wizard's dialog as the parent window.
     */
    private void connectToStore(boolean createDB, String databaseName,
            String encryptionKey) {
        AbstractConnectionInfo connectionInfo;
        if (_storeType == StoreType.SQLANYWHERE
                || _storeType == StoreType.SQLANYWHERE_LOCAL_ONLY) {
            ASAConnectionInfo asaConnectionInfo = new ASAConnectionInfo();
            asaConnectionInfo.databaseFile = databaseName;
            // An empty key, the default when encryption was not chosen, leaves the database key
            // unset.
            if (encryptionKey != null && encryptionKey.length() > 0) {
                asaConnectionInfo.databaseKey = encryptionKey;
            }
            // Server name is the database file name without its .db extension
            File databaseFile = new File(databaseName);
            // The server name is the file's last path part minus a lowercase .db suffix, e.g.
            // /data/qa/client.db gives client; the match is case-sensitive, so client.DB keeps its
            // suffix.
            String databaseFileName = databaseFile.getName();
            String extension = ".db";
            if (databaseFileName.endsWith(extension)) {
                databaseFileName = databaseFileName.substring(0,
                        databaseFileName.length() - extension.length());
            }
            asaConnectionInfo.serverName = databaseFileName;
            connectionInfo = asaConnectionInfo;
        } else {
            // Any store type other than the two SQL Anywhere ones gets UltraLite connection
            // details with the file name and, when non-empty, the key.
            UltraLiteConnectionInfo ultraLiteConnectionInfo = new UltraLiteConnectionInfo();
            ultraLiteConnectionInfo.setDatabaseFileName(databaseName);
            if (encryptionKey != null && encryptionKey.length() > 0) {
                ultraLiteConnectionInfo.setDBKey(encryptionKey);
            }
            connectionInfo = ultraLiteConnectionInfo;
        }
        // A newly created store is opened with fixed credentials set right here; an existing one
        // uses the values typed on the last page, skipping any that are null.
        if (createDB) {
            connectionInfo.setUserName("dba");
            connectionInfo.setPassword("sql");
        } else {
            if (_userID != null) {
                connectionInfo.setUserName(_userID);
            }
            if (_password != null) {
                connectionInfo.setPassword(_password);
            }
        }
        // The third argument is true only for an existing database; the other flags are fixed.
        Support.connect(_dialogSupport.getJDialog(), connectionInfo, !createDB, true, false);
    }

    /**
    Page 1 - Page for selecting the type of database.
     */
    private class IntroPage extends SQLAnyBaseWizardPageController {

        private SybRadioButton _createSAStore = null;
        private SybRadioButton _createLocalSAStore = null;
        private SybRadioButton _createULStore = null;
        private SybRadioButton _useExistingSADatabase = null;
        private SybRadioButton _useExistingULDatabase = null;

        /**
         * Lays out the description, the question and five store choices in a single column, with
         * vertical glue in the last row so the rows stay packed at the top when the dialog is
         * resized.
         */
        IntroPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_CLIENT_STORE_WIZ, Support.getString("CLIENT_STORE_LABL"),
                    Support.getString("CLIENT_STORE_SENT"));

            int yPos = 0;

            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // Zero insets keep the radio buttons tightly stacked under the question.
            Insets inset1 = new Insets(0, 0, 0, 0);
            SybMultiLineLabel description = new SybMultiLineLabel(
                    Support.getString("CLIENT_STORE_INTRO_SENT"));
            _panel.add(description, 0, yPos++, 1, 1, 1d, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

            SybLabel what = new SybLabel(Support.getString("CLIENT_STORE_INTRO_WHAT_QUES"));
            _panel.add(what, 0, yPos++, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

            // Add the Radio Buttons
            _createSAStore = new SybRadioButton(
                    Support.getString("CLIENT_STORE_INTRO_CREATE_SA_RADB"));
            _createLocalSAStore = new SybRadioButton(
                    Support.getString("CLIENT_STORE_INTRO_CREATE_LOCAL_SA_RADB"));
            _createULStore = new SybRadioButton(
                    Support.getString("CLIENT_STORE_INTRO_CREATE_UL_RADB"));
            _useExistingSADatabase = new SybRadioButton(
                    Support.getString("CLIENT_STORE_INTRO_INSTALL_SA_RADB"));
            _useExistingULDatabase = new SybRadioButton(
                    Support.getString("CLIENT_STORE_INTRO_INSTALL_UL_RADB"));

            // All five buttons go into one group, so they act as a single choice read by
            // onSetActive and onWizardNext.
            SQLAnyButtonGroup.createButtonGroup(new AbstractButton[] { _createSAStore,
                    _createLocalSAStore, _createULStore, _useExistingSADatabase,
                    _useExistingULDatabase });

            _panel.add(_createSAStore, 0, yPos++, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, inset1);
            _panel.add(_createLocalSAStore, 0, yPos++, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, inset1);
            _panel.add(_createULStore, 0, yPos++, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, inset1);
            _panel.add(_useExistingSADatabase, 0, yPos++, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, inset1);
            _panel.add(_useExistingULDatabase, 0, yPos++, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, inset1);

            /*
             * Add an expanding empty label for alignment
             */
            _panel.add(Box.createVerticalGlue(), 0, yPos++, 1, 1, 0, 1d,
                    GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS);
        }

        @Override
        public void releaseResources() {
            // Drops the button references before the base cleanup; onSetActive and onWizardNext
            // read these fields, so they must not run after this.
            _createLocalSAStore = null;
            _createSAStore = null;
            _createULStore = null;
            _useExistingSADatabase = null;
            _useExistingULDatabase = null;
            super.releaseResources();
        }

        @Override
        public boolean onSetActive() {
            // Takes the base result first so the proceed-button state it works out is returned
            // unchanged.
            boolean proceedButtonsEnabled = super.onSetActive();

            /*
             * Make sure a button is highlighted so that the user doesn't get disoriented
             */
            if (_createSAStore.isSelected()) {
                // Focus goes to whichever choice is selected; when none is selected, no focus
                // request is made.
                _createSAStore.requestFocusInWindow();
            } else if (_createLocalSAStore.isSelected()) {
                _createLocalSAStore.requestFocusInWindow();
            } else if (_createULStore.isSelected()) {
                _createULStore.requestFocusInWindow();
            } else if (_useExistingSADatabase.isSelected()) {
                _useExistingSADatabase.requestFocusInWindow();
            } else if (_useExistingULDatabase.isSelected()) {
                _useExistingULDatabase.requestFocusInWindow();
            }
            return proceedButtonsEnabled;
        }

        /**
        Records the user's choice and returns the next page to display.
         */
        public int onWizardNext() {
            int nextPageToDisplay;
            // The first three buttons all mean a new store will be created; the specific button
            // then fixes the store type.
            boolean createSAStore = _createSAStore.isSelected();
            boolean createLocalSAStore = _createLocalSAStore.isSelected();
            boolean createULStore = _createULStore.isSelected();
            // _createDB steers both later pages: each one's verify and deploy return early unless
            // it matches this flag.
            _createDB = createSAStore || createLocalSAStore || createULStore;
            if (_createDB) {
                if (createSAStore) {
                    _storeType = StoreType.SQLANYWHERE;
                } else if (createLocalSAStore) {
                    _storeType = StoreType.SQLANYWHERE_LOCAL_ONLY;
                } else {
                    // Reached only when the UltraLite create button is the selected one.
                    _storeType = StoreType.ULTRALITE;
                }
                nextPageToDisplay = 2; // Create database page
            } else {
                if (_useExistingSADatabase.isSelected()) {
                    _storeType = StoreType.SQLANYWHERE;
                } else {
                    // Also reached when no button at all is selected, so that case ends up as an
                    // existing UltraLite database on page 3.
                    _storeType = StoreType.ULTRALITE;
                }
                nextPageToDisplay = 3; // Use existing database page
            }

            return nextPageToDisplay;
        }
    }

    /**
    Page 2 - Page for Creating a New Database.
     */
    private class CreateDBPage extends SQLAnyBaseWizardPageController implements ActionListener,
            ItemListener, DocumentListener {

        // Create a New Database
        private JTextField _databaseNameField;
        private SybButton _browse;
        /**
         * The ID field and its label are hidden for the local-only SQL Anywhere type in
         * onSetActive, which is why the label is kept as a field.
         */
        private SQLAnyTextField _messageStoreIDTextField;
        private SybLabel _messageStoreIDTextFieldLabel;
        private SybCheckBox _encryptTheDatabaseCheckBox;
        private SybLabel _algorithmLabel;
        private SybComboBox _algorithmCB;
        private SybLabel _encryptionKeyLabel;
        private SQLAnyPasswordField _encryptionKeyPasswordField;
        private SybLabel _confirmEncryptionKeyLabel;
        private SQLAnyPasswordField _confirmEncryptionKeyPasswordField;
        private SybCheckBox _useTransactionLogCB;
        private SybCheckBox _connectToMessageStore;

        /**
         * Builds a grid with the message store ID, the file name with Browse, the encryption
         * group, the transaction log and connect options, then attaches listeners so
         * enableComponents runs again on each edit.
         */
        private CreateDBPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_CLIENT_STORE_WIZ, Support
                    .getString("CLIENT_STORE_CREATE_DB_LABL"), Support
                    .getString("CLIENT_STORE_CREATE_DB_SENT"), 16777280);

            int yPos = 0;

            // Add a 10 pixel border to the outside of the screen
            Insets lowerInset = new Insets(0, 0, 5, 0);
            // lowerInset spaces rows apart, narrowerInset also pads fields away from their labels,
            // and indentInset pushes the encryption sub-options in under their checkbox.
            Insets narrowerInset = new Insets(0, 5, 5, 0);
            Insets indentInset = new Insets(5, 20, 0, 5);
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // Add message store id field        
            _messageStoreIDTextField = new SQLAnyTextField(30);
            SybLabel messageStoreIDTextFieldLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_MESSAGE_STORE_ID_LABEL"));
            messageStoreIDTextFieldLabel.setLabelFor(_messageStoreIDTextField);
            _messageStoreIDTextFieldLabel = messageStoreIDTextFieldLabel;
            _panel.add(_messageStoreIDTextFieldLabel, 1, yPos, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE, lowerInset);
            _panel.add(_messageStoreIDTextField, 2, yPos, 0, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, narrowerInset);
            yPos++;

            // Add the File Name Input Field
            _databaseNameField = new JTextField(30);

            _browse = new SybButton(Support.getString("CLIENT_STORE_WIZ_BROWSE_BUTTON"));
            // This page listens to its own Browse button; actionPerformed checks the event source
            // before acting.
            _browse.addActionListener(this);

            SybLabel databaseNameLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_WIZ_DATABASE_NAME_LABEL"));
            databaseNameLabel.setLabelFor(_databaseNameField);
            _panel.add(databaseNameLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, lowerInset);
            _panel.add(_databaseNameField, 2, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, narrowerInset);

            _panel.add(_browse, 3, yPos, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, narrowerInset);

            yPos++;

            // Add the encryption checkbox

            _encryptTheDatabaseCheckBox = new SybCheckBox(
                    Support.getString("CLIENT_STORE_WIZ_ENCRYPT_DATABASE_LABEL"));
            _algorithmLabel = new SybLabel(Support
                    .getString("CLIENT_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL"));
            _algorithmCB = new SybComboBox();
            Object algorithms[];
            // Windows offers an extra algorithm choice, elsewhere only AES is listed; deploy reads
            // whichever item is selected.
            if (Platform.isWindows()) {
                algorithms = new Object[] { "AES", "AES_FIPS" };
            } else {
                algorithms = new Object[] { "AES" };
            }
            _algorithmCB.setModel(new DefaultComboBoxModel<>(algorithms));
            _algorithmLabel.setLabelFor(_algorithmCB);
            _encryptionKeyLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_WIZ_ENCRYPTION_KEY_LABEL"));
            _encryptionKeyPasswordField = new SQLAnyPasswordField(32);
            _encryptionKeyLabel.setLabelFor(_encryptionKeyPasswordField);
            _confirmEncryptionKeyLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL"));
            _confirmEncryptionKeyPasswordField = new SQLAnyPasswordField(32);
            _confirmEncryptionKeyLabel.setLabelFor(_confirmEncryptionKeyPasswordField);

            _panel.add(_encryptTheDatabaseCheckBox, 1, yPos++, 0, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, lowerInset);

            _panel.add(_algorithmLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, indentInset);
            _panel.add(_algorithmCB, 2, yPos++, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, narrowerInset);

            _panel.add(_encryptionKeyLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, indentInset);
            _panel.add(_encryptionKeyPasswordField, 2, yPos++, 0, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, narrowerInset);

            _panel.add(_confirmEncryptionKeyLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, indentInset);
            _panel.add(_confirmEncryptionKeyPasswordField, 2, yPos++, 0, 1, 1, 0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, narrowerInset);

            // Add the Use Transaction Log checkbox

            _useTransactionLogCB = new SybCheckBox(
                    Support.getString("CLIENT_STORE_WIZ_USE_TRANSACTION_LOG"));
            _panel.add(_useTransactionLogCB, 1, yPos++, 0, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, lowerInset);

            // Add the Confirm Connection checkbox

            _connectToMessageStore = new SybCheckBox(
                    Support.getString("CLIENT_STORE_WIZ_CONNECT_ON_CREATION"));
            // Connecting after creation is preselected; deploy copies this checkbox into _connect.
            _connectToMessageStore.setSelected(true);
            _panel.add(_connectToMessageStore, 1, yPos++, 0, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, lowerInset);

            /*
             * Add an expanding empty label for alignment
             */
            _panel.add(Box.createVerticalGlue(), 0, yPos++, 1, 1, 0, 1d,
                    GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS);

            // Attached last, once every control that enableComponents reads has been created.
            _databaseNameField.getDocument().addDocumentListener(this);
            if (_messageStoreIDTextField != null) {
                _messageStoreIDTextField.getDocument().addDocumentListener(this);
            }
            // Checking or unchecking the encryption box runs enableComponents through
            // itemStateChanged.
            _encryptTheDatabaseCheckBox.addItemListener(this);
            _encryptionKeyPasswordField.getDocument().addDocumentListener(this);
            _confirmEncryptionKeyPasswordField.getDocument().addDocumentListener(this);
        }

        @Override
        public boolean onSetActive() {
            // Rechecked each time the page is shown, since the store type can change when the user
            // goes back to the intro page.
            if (_storeType == StoreType.SQLANYWHERE_LOCAL_ONLY) {
                _messageStoreIDTextField.setVisible(false);
                _messageStoreIDTextFieldLabel.setVisible(false);
            } else {
                _messageStoreIDTextField.setVisible(true);
                _messageStoreIDTextFieldLabel.setVisible(true);
            }
            return super.onSetActive();
        }

        /**
        Get the state of the checkbox and do what is nessesary.
         */
        public void enableComponents() {
            // The encryption controls follow the checkbox, while the transaction log option is
            // enabled only for the full SQL Anywhere type and stays disabled for local-only and
            // UltraLite.
            boolean selected = _encryptTheDatabaseCheckBox.isSelected();
            _algorithmLabel.setEnabled(selected);
            _algorithmCB.setEnabled(selected);
            _encryptionKeyLabel.setEnabled(selected);
            _encryptionKeyPasswordField.setEnabled(selected);
            _confirmEncryptionKeyLabel.setEnabled(selected);
            _confirmEncryptionKeyPasswordField.setEnabled(selected);
            _useTransactionLogCB.setEnabled(_storeType == StoreType.SQLANYWHERE);
            // Proceed is allowed when the trimmed file name is non-empty and, if encrypting, both
            // key fields have text; whether the keys match is left to verify. E.g. name qa,
            // encryption on, key typed but confirmation empty gives false.
            setProceedButtonsEnabled(_databaseNameField.getText().trim().length() > 0
                    && (!selected
                    || (_encryptionKeyPasswordField.getPasswordString().length() > 0 && _confirmEncryptionKeyPasswordField
                            .getPasswordString().length() > 0)));
        }

        /**
        Verify the database name, message store ID and encryption key.
         */
        public boolean verify() {
            // Skips all checks when the intro page chose an existing database, since this page's
            // fields then do not apply.
            if (!_createDB) {
                return true;
            }
            String databaseName = _databaseNameField.getText().trim();
            String extension;

            // If the file doesn't have a .db or .udb extension at the end, add one in
            if (_storeType == StoreType.SQLANYWHERE || _storeType == StoreType.SQLANYWHERE_LOCAL_ONLY) {
                extension = ".db";
            } else { // _storeType == StoreType.ULTRALITE
                extension = ".udb";
            }
            //make sure the file name has the correct extension
            if (!databaseName.toLowerCase().endsWith(extension)) {
                // The check lowercases the name, so store.DB is kept as is while store becomes
                // store.db (or store.udb for UltraLite); the field is updated so the user and
                // deploy both see the final name.
                databaseName += extension;
                _databaseNameField.setText(databaseName);
            }

            // An existing file needs explicit consent; a yes sets _doErase, and the outer deploy
            // then deletes the file, and for SQL Anywhere its log, before creating.
            if (new java.io.File(databaseName).exists()) {
                int retval = SybOptionPane.showConfirmDialog(_dialogSupport.getJDialog(),
                        MessageText.format(Support
                                .getString("CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE"),
                                new Object[] { databaseName }), Support
                                .getString("CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                // Any answer other than yes, including closing the prompt, keeps the user on this
                // page.
                if (retval != JOptionPane.YES_OPTION) {
                    return false;
                } else {
                    _doErase = true;
                }
            }

            // Can't have a null ID. So, test only if it has been initialized
            if (_messageStoreIDTextField != null) {
                // The trimmed ID is checked with Support.isValidRemoteID even when the field is
                // hidden for local-only stores.
                String messageStoreID = _messageStoreIDTextField.getText().trim();

                if (!Support.isValidRemoteID(messageStoreID)) {
                    SybOptionPane.showConfirmDialog(_dialogSupport.getJDialog(),
                            MessageText.format(Support
                                    .getString("CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_MESSAGE"),
                                    new Object[] { messageStoreID }),
                            Support.getString("CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_TITLE"),
                            JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                    // Focus moves to the ID field so the user can correct it, and returning false
                    // keeps the page open.
                    _messageStoreIDTextField.requestFocusInWindow();
                    return false;
                }
            }

            // The keys are compared only here; enableComponents merely needs both key fields to be
            // non-empty.
            if (_encryptTheDatabaseCheckBox.isSelected()) {
                if (!_confirmEncryptionKeyPasswordField.getPasswordString().equals(
                        _encryptionKeyPasswordField.getPasswordString())) {
                    Support.showError(getJDialog(),
                            Support.getString("ERRM_ENCRYPTION_KEY_CONFIRM_FAILED"));
                    _encryptionKeyPasswordField.requestFocusInWindow();
                    return false;
                }
            }

            return true;
        }

        /**
        Get text from the text fields and use it.
         */
        public boolean deploy() {
            // Copies fields only on the create path; the name read here is the field text,
            // including any extension verify appended.
            if (!_createDB) {
                return true;
            }
            if (_messageStoreIDTextField != null) {
                _messageStoreID = _messageStoreIDTextField.getText().trim();
            } else {
                _messageStoreID = null;
            }
            _databaseName = _databaseNameField.getText().trim();
            _doEncrypt = _encryptTheDatabaseCheckBox.isSelected();
            if (_doEncrypt) {
                // The algorithm and key are captured only when encrypting; otherwise the fields
                // keep their earlier values.
                _encryptionAlgorithm = _algorithmCB.getSelectedItem().toString();
                _encryptionKey = _encryptionKeyPasswordField.getPasswordString();
            }
            _useTransactionLog = _useTransactionLogCB.isSelected();
            _connect = _connectToMessageStore.isSelected();

            return true;
        }

        /*
         * ActionListener.actionPerformed()
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            // Only the Browse button is registered with this listener, but the source is still
            // checked.
            if (event.getSource() == _browse) {
                // File type flags: SQL Anywhere or UltraLite database file
                long fileType = 4294967296L;
                // Any store type other than the two SQL Anywhere ones switches the browse filter
                // to the UltraLite flag.
                if (_storeType != StoreType.SQLANYWHERE
                        && _storeType != StoreType.SQLANYWHERE_LOCAL_ONLY) {
                    fileType = 562949953421312L;
                }

                // browseForNewFile fits here because the store is about to be created; a null
                // result leaves the field and the remembered folder unchanged.
                String selectedFileName = Support.browseForNewFile(_dialogSupport.getJDialog(),
                        _initialDirectory, fileType);

                if (selectedFileName != null) {
                    // The chosen folder goes into the static _initialDirectory, so the next browse
                    // on either page opens there.
                    _initialDirectory = SQLAnyUtils.getDirectoryFromPath(selectedFileName);
                    _databaseNameField.setText(selectedFileName.trim());
                    _databaseNameField.requestFocusInWindow();
                }
            }
        }

        /**
         * @see com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController#releaseResources()
         */
        @Override
        public void releaseResources() {

            // Each listener is removed before its field is nulled, and the null checks make a
            // second call do nothing beyond the base cleanup.
            if (_databaseNameField != null) {
                _databaseNameField.getDocument().removeDocumentListener(this);
                _databaseNameField = null;
            }
            _messageStoreIDTextFieldLabel = null;
            if (_messageStoreIDTextField != null) {
                _messageStoreIDTextField.getDocument().removeDocumentListener(this);
                _messageStoreIDTextField = null;
            }

            if (_browse != null) {
                _browse.removeActionListener(this);
                _browse = null;
            }
            if (_encryptTheDatabaseCheckBox != null) {
                _encryptTheDatabaseCheckBox.removeItemListener(this);
                _encryptTheDatabaseCheckBox = null;
            }
            if (_encryptionKeyPasswordField != null) {
                _encryptionKeyPasswordField.getDocument().removeDocumentListener(this);
                _encryptionKeyPasswordField = null;
            }
            if (_confirmEncryptionKeyPasswordField != null) {
                _confirmEncryptionKeyPasswordField.getDocument().removeDocumentListener(this);
                _confirmEncryptionKeyPasswordField = null;
            }
            _useTransactionLogCB = null;
            _connectToMessageStore = null;

            super.releaseResources();
        }

        /* 
         * DocumentListener.changedUpdate()
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
            // Each document change in the name, ID or key fields re-evaluates the encryption
            // controls and the proceed buttons.
            enableComponents();
        }

        /*
         * DocumentListener.insertUpdate()
         */
        @Override
        public void insertUpdate(DocumentEvent e) {
            // Typing into any listened field re-runs the same checks.
            enableComponents();
        }

        /*
         * DocumentListener.removeUpdate()
         */
        @Override
        public void removeUpdate(DocumentEvent e) {
            // Deleting text re-runs the checks too, so clearing the file name disables proceeding
            // at once.
            enableComponents();
        }

        /**
         * implements ItemListener. Called when items in the encryption checkbox change
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            // Fires on both check and uncheck of the encryption box, so the encryption controls
            // follow it either way.
            enableComponents();
        }
    }

    /**
    Page 3 - Page for using an existing database.
     */
    private class UseExistingDBPage extends SQLAnyBaseWizardPageController implements
            ActionListener, DocumentListener {

        private SQLAnyTextField _messageStoreIDTextField;
        private JTextField _databaseNameField;
        private SybButton _browse;
        private JTextField _userIDField;
        private JPasswordField _passwordField;
        private SybCheckBox _connectToMessageStore;

        /**
         * Lays out the ID, file name with Browse, user ID, password and connect option; only the
         * name and ID fields get document listeners, so editing the credentials never changes the
         * proceed state.
         */
        private UseExistingDBPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_CLIENT_STORE_WIZ, Support
                    .getString("CLIENT_STORE_EXISTING_DB_LABL"), Support
                    .getString("CLIENT_STORE_EXISTING_DB_SENT"), 16777280);

            int yPos = 0;

            // Create a border around the panel that is 10 pixels thick
            Insets lowerInset = new Insets(0, 0, 5, 0);
            Insets narrowerInset = new Insets(0, 5, 5, 0);
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // Add message store id field
            _messageStoreIDTextField = new SQLAnyTextField(30);
            SybLabel messageStoreIDTextFieldLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_MESSAGE_STORE_ID_LABEL"));
            messageStoreIDTextFieldLabel.setLabelFor(_messageStoreIDTextField);
            _panel.add(messageStoreIDTextFieldLabel, 1, yPos, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE, lowerInset);
            _panel.add(_messageStoreIDTextField, 2, yPos, 0, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, narrowerInset);
            yPos++;

            // Add the File Name Input Field
            _databaseNameField = new JTextField(30);
            _browse = new SybButton(Support.getString("CLIENT_STORE_WIZ_BROWSE_BUTTON"));
            _browse.addActionListener(this);
            SybLabel databaseNameLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_WIZ_DATABASE_NAME_LABEL"));
            databaseNameLabel.setLabelFor(_databaseNameField);
            _panel.add(databaseNameLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, lowerInset);
            _panel.add(_databaseNameField, 2, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, narrowerInset);
            _panel.add(_browse, 3, yPos, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, narrowerInset);
            yPos++;

            // Add the UserID Field
            _userIDField = new JTextField(30);
            // The user ID and password start with fixed values that deploy copies unless the user
            // edits them.
            _userIDField.setText("dba");
            SybLabel userIDLabel = new SybLabel(Support.getString("CLIENT_STORE_WIZ_USERID_LABEL"));
            userIDLabel.setLabelFor(_userIDField);
            _panel.add(userIDLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, lowerInset);
            _panel.add(_userIDField, 2, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, narrowerInset);
            yPos++;

            // Add the Password Field
            _passwordField = new JPasswordField(30);
            _passwordField.setText("sql");
            SybLabel passwordLabel = new SybLabel(
                    Support.getString("CLIENT_STORE_WIZ_PASSWORD_LABEL"));
            passwordLabel.setLabelFor(_passwordField);
            _panel.add(passwordLabel, 1, yPos, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, lowerInset);
            _panel.add(_passwordField, 2, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, narrowerInset);
            yPos++;

            // Add the Confirm Connection checkbox

            _connectToMessageStore = new SybCheckBox(
                    Support.getString("CLIENT_STORE_WIZ_CONNECT_ON_CREATION"));
            // Connecting is preselected here too; deploy copies the checkbox into _connect.
            _connectToMessageStore.setSelected(true);
            _panel.add(_connectToMessageStore, 1, yPos++, 0, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, lowerInset);

            /*
             * Add an expanding empty label for alignment
             */
            _panel.add(Box.createVerticalGlue(), 0, yPos++, 1, 1, 0, 1d,
                    GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, SQLAnyPanelConstants.INSETS);

            _databaseNameField.getDocument().addDocumentListener(this);
            _messageStoreIDTextField.getDocument().addDocumentListener(this);
        }

        /**
        Enables the proceed buttons
         */
        public void enableComponents() {
            // Only a non-blank file name is needed to proceed; existence and the ID are checked in
            // verify.
            setProceedButtonsEnabled(_databaseNameField.getText().trim().length() > 0);
        }

        /**
        Verifies that the database file exists and the message store ID is valid.
         */
        public boolean verify() {
            // Skips checks when the intro page chose to create a new store.
            if (_createDB) {
                return true;
            }
            String extension;
            if (_storeType == StoreType.SQLANYWHERE || _storeType == StoreType.SQLANYWHERE_LOCAL_ONLY) {
                extension = ".db";
            } else { // _storeType == StoreType.ULTRALITE
                extension = ".udb";
            }

            String databaseName = _databaseNameField.getText().trim();
            //make sure the file name has the correct extension
            if (!databaseName.toLowerCase().endsWith(extension)) {
                databaseName += extension;
                // Same extension rule as the create page: client becomes client.udb for UltraLite,
                // while a name already ending in .UDB is kept.
                _databaseNameField.setText(databaseName);
            }

            // Unlike the create page, the file must already exist; a missing file shows an error
            // and keeps the user on this page.
            if (!new java.io.File(databaseName).exists()) {
                Support.showError(_dialogSupport.getJDialog(),
                        MessageText.format(Support.getString("ERRM_FILE_DOES_NOT_EXIST"),
                                new Object[] { databaseName }));
                return false;
            }

            /*
             * Make sure the user entered a valid ID
             */

            String messageStoreID = _messageStoreIDTextField.getText().trim();

            // The ID is rejected here only if it holds a double quote or two backslashes in a row,
            // so an empty ID passes.
            if (messageStoreID.contains("\"") || messageStoreID.contains("\\\\")) {
                SybOptionPane.showConfirmDialog(_dialogSupport.getJDialog(),
                        MessageText.format(Support
                                .getString("CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_MESSAGE"),
                                new Object[] { messageStoreID }), Support
                                .getString("CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_TITLE"),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                _messageStoreIDTextField.requestFocusInWindow();
                return false;
            }
            return true;
        }

        /**
        Saves the values entered for the existing database.
         */
        public boolean deploy() {
            if (_createDB) {
                return true;
            }
            // Copies fields only on the existing-database path, and only this page fills _userID
            // and _password.
            _messageStoreID = _messageStoreIDTextField.getText().trim();
            _databaseName = _databaseNameField.getText().trim();
            _connect = _connectToMessageStore.isSelected();
            _userID = _userIDField.getText().trim();
            // The password is trimmed, so leading or trailing spaces typed into the field are
            // dropped before ClientStore.create and connectToStore use it.
            _password = new String(_passwordField.getPassword()).trim();

            return true;
        }

        /*
         * ActionListener.actionPerformed()
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == _browse) {
                // File type flags: SQL Anywhere or UltraLite database file
                long fileType = 4294967296L;

                if (_storeType != StoreType.SQLANYWHERE
                        && _storeType != StoreType.SQLANYWHERE_LOCAL_ONLY) {
                    fileType = 562949953421312L;
                }

                // browseForFile fits here because the database must already exist; the filter flag
                // follows the store type as on the create page.
                String selectedFileName = Support.browseForFile(_dialogSupport.getJDialog(),
                        _initialDirectory, fileType);

                if (selectedFileName != null) {
                    // Shares the static folder with the create page, so either page's browse
                    // starts where the last one ended.
                    _initialDirectory = SQLAnyUtils.getDirectoryFromPath(selectedFileName);
                    _databaseNameField.setText(selectedFileName.trim());
                    _databaseNameField.requestFocusInWindow();
                }
            }
        }

        /**
         * @see com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController#releaseResources()
         */
        @Override
        public void releaseResources() {

            // Removes each listener before nulling its field, and the null checks make a repeated
            // call harmless.
            if (_databaseNameField != null) {
                _databaseNameField.getDocument().removeDocumentListener(this);
                _databaseNameField = null;
            }
            if (_messageStoreIDTextField != null) {
                _messageStoreIDTextField.getDocument().removeDocumentListener(this);
                _messageStoreIDTextField = null;
            }
            if (_browse != null) {
                _browse.removeActionListener(this);
                _browse = null;
            }
            _userIDField = null;
            _passwordField = null;
            super.releaseResources();
        }

        /* 
         * DocumentListener.changedUpdate()
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
            // Any change in the name or ID field re-evaluates the proceed buttons.
            enableComponents();
        }

        /*
         * DocumentListener.insertUpdate()
         */
        @Override
        public void insertUpdate(DocumentEvent e) {
            enableComponents();
        }

        /*
         * DocumentListener.removeUpdate()
         */
        @Override
        public void removeUpdate(DocumentEvent e) {
            enableComponents();
        }
    }

    /**
     * Drops the reference to the set object before the base cleanup runs.
     */
    @Override
    public void releaseResources() {
        _clientStoreSetBO = null; //Release our BO
        super.releaseResources();
    }

    /**
     * Runs ClientStore.create with the wizard's collected fields and reports the result to the
     * progress dialog; the outer deploy reads getRetcode afterwards to decide on connecting.
     */
    class Worker extends SwingWorker {
        private WizardProgressDialog _dialog = null;
        /**
         * Stays false unless ClientStore.create returns normally.
         */
        private boolean _retcode = false;
        /**
         * Holds a QAException thrown by create so finished can log it; no other exception type is
         * caught here.
         */
        private QAException _qaException = null;

        Worker(WizardProgressDialog dialog) {
            _dialog = dialog;
            _retcode = false;
            _qaException = null;
        }

        public Object construct() {
            // Names the running thread so it can be told apart in thread listings.
            Thread.currentThread().setName("Client Store Wizard Worker");
            try {
                // _userID and _password are null unless UseExistingDBPage.deploy set them, and
                // _messageStoreID is whatever the deploying page stored.
                ClientStore.create(_dialog, _createDB, _storeType, _userID, _password,
                        _databaseName, _messageStoreID, _doEncrypt, _encryptionAlgorithm,
                        _encryptionKey, _useTransactionLog);
                _retcode = true;
            } catch (QAException e) {
                _qaException = e;
            }
            return null;
        }

        public void finished() {
            // Logs the exception's own message as a header, then the message two causes down,
            // skipping a null or empty one; the direct cause's message is not logged. E.g. a
            // QAException wrapping X wrapping Y logs the QAException text and then Y's text.
            if (_qaException != null) {
                _dialog.logHeader(_qaException.getLocalizedMessage());
                Throwable cause = _qaException.getCause();
                if (cause != null) {
                    Throwable rootCause = cause.getCause();
                    if (rootCause != null) {
                        String message = rootCause.getLocalizedMessage();
                        if (message != null && !message.isEmpty()) {
                            _dialog.log(message);
                        }
                    }
                }
            }
            // OK is enabled after success and failure alike; because _dialog is cleared right
            // after, finished must run only once.
            _dialog.enableOKButton();
            _dialog = null;
        }

        boolean getRetcode() {
            return _retcode;
        }

    }

}
