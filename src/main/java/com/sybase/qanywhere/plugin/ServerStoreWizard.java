/*
 * Runs a modal five-page wizard that collects settings for a server message store, creates the
 * store, and can connect to it afterwards. Each page is an inner class that writes its choices
 * into the wizard's own fields: database type, whether to create a new database, ODBC data source
 * or data source file, database file, encryption settings, new DSN name, credentials and the
 * connect flag. Each page's onWizardNext picks the next page by looking up a page class in the
 * page array. The route therefore depends on the database type and on whether a new database is
 * wanted. The wizard's deploy passes every collected field to ServerStore.create through a Worker
 * shown in a progress dialog, and connectToStore reuses the same fields, so all of them must be
 * set before deploy runs.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.BrowseDSNDialog;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.ODBCUtils;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyPasswordField;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.SwingWorker;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybPasswordField;
import com.sybase.util.SybRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

class ServerStoreWizard extends SQLAnyBaseWizardDialogController {

    /**
     * Entry point: builds the dialog support, installs a new wizard as its controller and shows it
     * modally. Whatever render() returns is passed back unchanged.
     */
    static boolean showDialog(Window owner, ServerStoreSetBO bo) {
        SCDialogSupport dialogSupport = Support.createDialogSupport(owner);

        // The controller is built only after the dialog support exists, because the private
        // constructor passes it to every page it creates.
        dialogSupport.setDialogController(new ServerStoreWizard(dialogSupport, bo));
        dialogSupport.setTitle(Support.getString("SERVER_STORE_WIZ_TITLE"));
        dialogSupport.setResizable(true);
        dialogSupport.setStandardButtons(true);
        dialogSupport.setHelpButton(false);
        dialogSupport.setModal(true);

        return dialogSupport.render();
    }

    /**
     * Creates the store by running a Worker inside a progress dialog. It then connects only when
     * creation set the worker's return code and the last page asked for a connection. It returns
     * true whether or not creation succeeded.
     */
    public boolean deploy() {
        WizardProgressDialog dialog = new WizardProgressDialog(getJDialog(), Support.getString("SRVR_STORE_WIZ_WINT"), false);
        Worker worker = new Worker(dialog);
        dialog.open(worker);
        // The return code is read as soon as open returns, so a connection is tried only if
        // construct had already finished without throwing by then.
        if (worker.getRetcode() && _connect) {
            connectToStore();
        }

        return true;
    }

    /**
     * Builds connection details from the same fields used to create the store, then hands them to
     * Support.connect. The order of preference is an existing ODBC data source, then a data source
     * file, then a newly created DSN, and last the database file itself.
     */
    private void connectToStore() {

        ASAConnectionInfo asaInfo = null;
        GenericConnectionInfo dsInfo = null;

        // ChooseDSNPage.deploy sets _dsn or _fdsn, and _newDSN is set only when a new database was
        // made with the DSN option, so the first non-null field decides the connection type.
        if (_dsn != null) {
            dsInfo = new GenericConnectionInfo();
            dsInfo.setParameter("DSN", _dsn);
        } else if (_fdsn != null) {
            dsInfo = new GenericConnectionInfo();
            dsInfo.setParameter("FILEDSN", _fdsn);
        } else if (_newDSN != null) {
            dsInfo = new GenericConnectionInfo();
            dsInfo.setParameter("DSN", _newDSN);
        } else {
            // No data source of any kind means a new local database without a DSN, so a direct
            // file connection is built with a fixed user name and password.
            asaInfo = new ASAConnectionInfo();
            asaInfo.setUserName("dba");
            asaInfo.setPassword("sql");
            asaInfo.databaseFile = _databaseFileName;
            // The server name is the file name without its folder and without a lower-case ".db"
            // suffix; for example "/stores/qa.db" gives "qa". The test is case-sensitive, so
            // "QA.DB" keeps its suffix.
            String serverName = new File(_databaseFileName).getName();
            String ext = ".db";
            if (serverName.endsWith(ext)) {
                serverName = serverName.substring(0, serverName.length() - ext.length());
            }
            asaInfo.serverName = serverName;
            // The key is passed only when encryption was chosen; otherwise databaseKey is not set.
            if (_encrypt) {
                asaInfo.databaseKey = _encryptionKey;
            }
        }

        // User name and password apply only to data source connections. ChooseDSNPage leaves them
        // null when its fields were blank, and then nothing is set.
        if (dsInfo != null) {
            if (_userName != null) {
                dsInfo.setUserName(_userName);
            }
            if (_password != null) {
                dsInfo.setPassword(_password);
            }
        }
        // The data source details are used when present; otherwise the file-based details are
        // used. The three boolean flags are passed to Support.connect unchanged.
        Support.connect(_dialogSupport.getJDialog(), dsInfo != null ? dsInfo : asaInfo, false, true, true);
    }

    /**
     * Drops the reference to the business object before the base class releases its own resources.
     */
    public void releaseResources() {

        _serverStoreSetBO = null;
        super.releaseResources();
    }

    //--------------- private implementation ---------------------

    /** construction reserved for creation by showDialog() */
    private ServerStoreWizard(SCDialogSupport dialogSupport, ServerStoreSetBO bo) {
        // The order of the page array built below matters: getPageIndexByClass turns array
        // positions into page numbers, so inserting or reordering pages changes every value the
        // onWizardNext methods return.
        super(dialogSupport, null);

        // keep a reference to the bo
        _serverStoreSetBO = bo;

        // build wizard page controllers

        _pageControllers = new SCPageController[] { new DBTypePage(dialogSupport), new SABuildOrCreatePage(dialogSupport),
                new SAPropertiesPage(dialogSupport), new ChooseDSNPage(dialogSupport), new ConnectOnExitPage(dialogSupport) };
    }

    /**
     * Returns the array position of the page whose runtime class equals cls, plus one; for example
     * ChooseDSNPage sits at position 3 and yields 4. No match returns 0. The comparison is exact,
     * so a subclass of a page would not match.
     */
    private int getPageIndexByClass(Class cls) {

        int index = 0;

        for (int i = 0; i < _pageControllers.length; i++) {
            if ((_pageControllers[i]).getClass() == cls) {
                index = i + 1;
                break;
            }
        }

        return index;
    }

    /**
     * Header icon shared by every page of the wizard.
     */
    private static final Icon ICON_SERVER_STORE_WIZ = SQLAnyImageLoader.getImageIcon("qaserverstorewiz", 1005);

    /**
     * Business object passed in by showDialog; cleared in releaseResources.
     */
    private ServerStoreSetBO _serverStoreSetBO;
    /**
     * This field and the ones below are written by the pages' deploy and onWizardNext methods and
     * read by Worker.construct and connectToStore. The defaults are the first database type and no
     * database creation.
     */
    private ServerStore.DatabaseType _dbType = ServerStore.DatabaseType.SQL_ANYWHERE;
    /**
     * True only when the user asked for a new database on SABuildOrCreatePage; choosing any other
     * database type sets it back to false.
     */
    private boolean _createDB = false;
    /**
     * Name of an existing ODBC data source, set by ChooseDSNPage only when its DSN option is
     * selected.
     */
    private String _dsn;
    /**
     * Path of an ODBC data source file, set by ChooseDSNPage when the file option is active.
     */
    private String _fdsn;
    /**
     * Path of the new database file. Once SAPropertiesPage.verify has passed, it ends in ".db" in
     * some letter case.
     */
    private String _databaseFileName;
    private boolean _encrypt;
    /**
     * Algorithm name from the combo box, written only when encryption is selected.
     */
    private String _encryptionAlgorithm;
    private String _encryptionKey;
    /**
     * DSN to create for the new database; null unless the Windows-only DSN option was checked.
     */
    private String _newDSN;
    /**
     * Copied from the final page's check box; decides whether deploy connects after creation.
     */
    private boolean _connect;

    /**
     * Credentials from ChooseDSNPage; they stay null when the fields are left blank.
     */
    private String _userName;
    private String _password;

    /**
     * Page for choosing which type of back end database will be used: SQL Anywhere, ASE, SQL Server, Oracle, DB2
     * 
     */
    private class DBTypePage extends SQLAnyBaseWizardPageController {

        private SybRadioButton _sqlAnywhere = null;

        private SybRadioButton _ase = null;

        private SybRadioButton _sqlServer = null;

        private SybRadioButton _oracle = null;

        private SybRadioButton _db2 = null;

        /**
         * Each page builds its controls in its constructor, so the whole UI exists as soon as the
         * wizard has been constructed.
         */
        private DBTypePage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_SERVER_STORE_WIZ, Support.getString("SS_WIZ_DB_TYPE_WIZT"), Support.getString("SS_WIZ_DB_TYPE_WIZD"));
            createUI();
        }

        /**
         * Lays out a prompt, the five radio buttons in one group, and a glue row that takes up the
         * spare height.
         */
        private void createUI() {

            int row = 0;
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            SybMultiLineLabel ml = new SybMultiLineLabel(Support.getString("SS_WIZ_DB_TYPE_SENT"));
            _panel.add(ml, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 10, 5));

            _sqlAnywhere = new SybRadioButton(Support.getString("SS_WIZ_DB_TYPE_SQL_ANYWHERE_RADB"));
            _ase = new SybRadioButton(Support.getString("SS_WIZ_DB_TYPE_ASE_RADB"));
            _sqlServer = new SybRadioButton(Support.getString("SS_WIZ_DB_TYPE_SQL_SERVER_RADB"));
            _oracle = new SybRadioButton(Support.getString("SS_WIZ_DB_TYPE_ORACLE_RADB"));
            _db2 = new SybRadioButton(Support.getString("SS_WIZ_DB_TYPE_DB2_RADB"));
            // Grouping makes the five buttons mutually exclusive; none of them is selected here.
            SQLAnyButtonGroup.createButtonGroup(new AbstractButton[] { _sqlAnywhere, _ase, _sqlServer, _oracle, _db2 });
            _panel.add(_sqlAnywhere, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            _panel.add(_ase, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            _panel.add(_sqlServer, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            _panel.add(_oracle, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            _panel.add(_db2, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);

            // Glue with a vertical weight of 1.0 pushes the controls to the top of the page.
            _panel.add(Box.createVerticalGlue(), 0, row++, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
                    SQLAnyPanelConstants.INSETS_NONE);
        }

        /**
         * Records the chosen database type and picks the next page. The first type goes on to
         * SABuildOrCreatePage; every other type skips creation and goes straight to ChooseDSNPage.
         */
        public int onWizardNext() {
            int nextPage;

            if (_sqlAnywhere.isSelected()) {
                nextPage = getPageIndexByClass(SABuildOrCreatePage.class);
                _dbType = ServerStore.DatabaseType.SQL_ANYWHERE;
            } else {
                nextPage = getPageIndexByClass(ChooseDSNPage.class);
                if (_ase.isSelected()) {
                    _dbType = ServerStore.DatabaseType.ASE;
                } else if (_sqlServer.isSelected()) {
                    _dbType = ServerStore.DatabaseType.SQL_SERVER;
                } else if (_oracle.isSelected()) {
                    _dbType = ServerStore.DatabaseType.ORACLE;
                } else {
                    _dbType = ServerStore.DatabaseType.DB2;
                }
                // Only the first type can create a new database, so a value left over from an
                // earlier pass through SABuildOrCreatePage is cleared.
                _createDB = false;
            }

            return nextPage;
        }

        /**
         * Drops the references to the buttons before the base class cleans up.
         */
        public void releaseResources() {
            _sqlAnywhere = null;
            _ase = null;
            _sqlServer = null;
            _oracle = null;
            _db2 = null;
            super.releaseResources();
        }

    }

    /**
     * Choose to build a new Server Store DB or an existing DB
     * 
     */
    private class SABuildOrCreatePage extends SQLAnyBaseWizardPageController {

        private SybRadioButton _yes = null;

        private SybRadioButton _no = null;

        /**
         * Asks whether the store database already exists.
         */
        private SABuildOrCreatePage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_SERVER_STORE_WIZ, Support.getString("SS_WIZ_BUILD_CREATE_WIZT"), Support
                    .getString("SS_WIZ_BUILD_CREATE_WIZD"));
            createUI();
        }

        private void createUI() {

            int row = 0;
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            SybMultiLineLabel ml = new SybMultiLineLabel(Support.getString("SS_WIZ_BUILD_CREATE_ALREADY_QUES"));
            _panel.add(ml, 0, row++, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 10, 0));

            _yes = new SybRadioButton(Support.getString("SS_WIZ_BUILD_CREATE_YES_RADB"));
            _no = new SybRadioButton(Support.getString("SS_WIZ_BUILD_CREATE_NO_RADB"));
            // "Yes" means an existing database; "No" means a new one will be created.
            SQLAnyButtonGroup.createButtonGroup(new AbstractButton[] { _yes, _no });
            _panel.add(_yes, 0, row++, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            _panel.add(_no, 0, row++, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);

            _panel.add(Box.createVerticalGlue(), 0, row++, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
                    SQLAnyPanelConstants.INSETS_NONE);
        }

        /**
         * Creation is chosen only when "No" is selected. With "Yes" or with no selection,
         * _createDB becomes false and the route goes to ChooseDSNPage. Example: "No" gives
         * getPageIndexByClass(SAPropertiesPage.class), which is position 2 plus one, so 3.
         */
        public int onWizardNext() {
            _createDB = _no.isSelected();
            int nextPage;
            if (_createDB) {
                nextPage = getPageIndexByClass(SAPropertiesPage.class);
            } else {
                nextPage = getPageIndexByClass(ChooseDSNPage.class);
            }

            return nextPage;
        }

        public void releaseResources() {
            _yes = null;
            _no = null;
            super.releaseResources();
        }

    }

    /**
     * Page for choosing which DSN or DataSourceName to use to connect to the back end store
     * 
     */
    private class ChooseDSNPage extends SQLAnyBaseWizardPageController implements ActionListener, ItemListener {

        /**
         * This radio button shadows the wizard's _dsn field, and _fdsn, _userName and _password
         * below shadow theirs too. That is why deploy writes the wizard's fields through
         * ServerStoreWizard.this.
         */
        private SybRadioButton _dsn = null;

        private SybRadioButton _fdsn = null;

        private JTextField _dsName = null;

        private JTextField _dsFileName = null;

        private SybButton _browseDSN = null;

        private SybButton _browseFDSN = null;

        /**
         * Exists only on Windows and is null elsewhere, like _browseDSN; the handlers check both
         * for null.
         */
        private SybButton _openODBCAdministrator = null;

        private JTextField _userName = null;

        private SybPasswordField _password = null;

        private ChooseDSNPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_SERVER_STORE_WIZ, Support.getString("SS_WIZ_CHOOSE_WIZT"), Support
                    .getString("SS_WIZ_CHOOSE_WIZD"));
            createUI();
        }

        /**
         * Builds two radio options, each with an indented row holding its text field and buttons,
         * then a separator and a nested panel for user name and password.
         */
        private void createUI() {

            int row = 0;

            Insets standardInsets = new Insets(0, 0, 5, 0);
            Insets indentedInsets = new Insets(0, 20, 5, 0);
            Insets labelInsets = new Insets(0, 0, 5, 5);

            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            SybMultiLineLabel ml = new SybMultiLineLabel(Support.getString("SS_WIZ_CHOOSE_SENT"));
            _panel.add(ml, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, standardInsets);

            _dsn = new SybRadioButton(Support.getString("SS_WIZ_CHOOSE_ODBC_RADB"));
            _dsName = new JTextField(32);
            JPanel dsRow = new JPanel();
            dsRow.setLayout(new BoxLayout(dsRow, BoxLayout.X_AXIS));
            dsRow.add(_dsName);

            // On other platforms _browseDSN and _openODBCAdministrator stay null, and every later
            // use checks for that.
            if (Platform.isWindows()) {
                // DSN browsing is only offered on windows
                _browseDSN = new SybButton(Support.getString("SS_WIZ_CHOOSE_BROWSE_BTTE"));
                // Not default-capable, so this button can never become the dialog's default
                // button.
                _browseDSN.setDefaultCapable(false);
                _browseDSN.addActionListener(this);
                dsRow.add(Box.createHorizontalStrut(5));
                dsRow.add(_browseDSN);
                // the ODBC Administrator button is only offered on windows
                _openODBCAdministrator = new SybButton(SQLAnyImageLoader.getImageIcon("ODBCADMIN", 1001));
                _openODBCAdministrator.setMargin(new Insets(2, 2, 2, 2));
                _openODBCAdministrator.addActionListener(this);
                dsRow.add(Box.createHorizontalStrut(5));
                dsRow.add(_openODBCAdministrator);
            }
            _panel.add(_dsn, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, standardInsets);
            _panel.add(dsRow, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, indentedInsets);

            _fdsn = new SybRadioButton(Support.getString("SS_WIZ_CHOOSE_ODBC_DS_RADB"));
            _dsFileName = new JTextField(32);
            _browseFDSN = new SybButton(Support.getString("SS_WIZ_CHOOSE_BROWSE2_BTTE"));
            _browseFDSN.setDefaultCapable(false);
            _browseFDSN.addActionListener(this);
            JPanel fdsRow = new JPanel();
            fdsRow.setLayout(new BoxLayout(fdsRow, BoxLayout.X_AXIS));
            fdsRow.add(_dsFileName);
            fdsRow.add(Box.createHorizontalStrut(5));
            fdsRow.add(_browseFDSN);
            _panel.add(_fdsn, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, standardInsets);
            _panel.add(fdsRow, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, indentedInsets);

            // Each selection change runs enableComponents, so only the chosen option's row is
            // active.
            SQLAnyButtonGroup.createButtonGroup(new AbstractButton[] { _dsn, _fdsn });
            _dsn.addItemListener(this);
            _fdsn.addItemListener(this);

            _panel.add(new JSeparator(), 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 10, 5));

            // A separate GridBagLayout panel lines up the two labels and fields in their own pair
            // of columns.
            JPanel unPasswdPanel = new JPanel();
            unPasswdPanel.setLayout(new GridBagLayout());
            // A grid width of 0 is GridBagConstraints.REMAINDER, so the prompt spans the whole row
            // above the label and field columns.
            unPasswdPanel.add(new SybMultiLineLabel(Support.getString("SS_WIZ_ENTER_USERNAME_AND_PASSWORD")),
                    new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                            standardInsets, 0, 0));

            _userName = new JTextField();
            SybLabel label = new SybLabel(Support.getString("SS_WIZ_USERNAME_LABC"));
            label.setLabelFor(_userName);
            unPasswdPanel.add(label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    labelInsets, 0, 0));
            unPasswdPanel.add(_userName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, standardInsets, 0, 0));

            _password = new SybPasswordField();
            label = new SybLabel(Support.getString("SS_WIZ_PASSWORD_LABC"));
            label.setLabelFor(_password);
            unPasswdPanel.add(label, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    labelInsets, 0, 0));
            unPasswdPanel.add(_password, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, standardInsets, 0, 0));

            _panel.add(unPasswdPanel, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    standardInsets);

            _panel.add(Box.createVerticalGlue(), 0, row++, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
                    SQLAnyPanelConstants.INSETS_NONE);
        }

        //--------------------------------------------------------
        // subclassed methods from SQLAnyBaseWizardPageController
        //--------------------------------------------------------

        public boolean verify() {
            // When a new database is being created nothing is checked. Otherwise the active option
            // needs a non-blank name; text made only of spaces counts as blank because it is
            // trimmed first.
            boolean verified = true;

            if (!_createDB) {
                if (_dsn.isSelected()) {
                    if (_dsName.getText().trim().length() == 0) {
                        // Shows the message and puts focus on the empty field so the user can
                        // correct it.
                        Support.getViewerSupport().messageBoxString(_dialogSupport.getJDialog(),
                                Support.getString("SS_WIZ_CHOOSE_NAME_DS_ERRM"), 2);
                        _dsName.requestFocusInWindow();
                        verified = false;
                    }
                } else {
                    // Reached when the file option is selected, and also when neither button is
                    // selected, so the file field is checked in both cases.
                    if (_dsFileName.getText().trim().length() == 0) {
                        Support.getViewerSupport().messageBoxString(_dialogSupport.getJDialog(),
                                Support.getString("SS_WIZ_CHOOSE_NAME_DSF_ERRM"), 2);
                        _dsFileName.requestFocusInWindow();
                        verified = false;
                    }
                }
            }
            return verified;
        }

        /**
         * Copies this page's input into the wizard. Names are trimmed, and a blank user name or
         * password leaves the wizard's field as it was.
         */
        public boolean deploy() {

            if (!_createDB) {
                if (_dsn.isSelected()) {
                    // ServerStoreWizard.this is needed here because this page's own _dsn is the
                    // radio button.
                    ServerStoreWizard.this._dsn = _dsName.getText().trim();
                } else {
                    ServerStoreWizard.this._fdsn = _dsFileName.getText().trim();
                }
            }

            String userName = _userName.getText().trim();
            if (userName.length() > 0) {
                ServerStoreWizard.this._userName = userName;
            }

            // getPassword returns a char array that is turned into a String and trimmed, so
            // leading and trailing spaces in a password are dropped.
            String password = new String(_password.getPassword()).trim();
            if (password.length() > 0) {
                ServerStoreWizard.this._password = password;
            }

            return true;
        }

        /**
         * Enables the DSN name and its Windows-only buttons exactly when the DSN option is
         * selected, and the file row in every other case; with no selection the file row is
         * enabled.
         */
        public void enableComponents() {

            boolean dsnSelected = _dsn.isSelected();
            _dsName.setEnabled(dsnSelected);
            if (_browseDSN != null) {
                _browseDSN.setEnabled(dsnSelected);
            }

            if (_openODBCAdministrator != null) {
                _openODBCAdministrator.setEnabled(dsnSelected);
            }

            // The flag is inverted and reused for the file row.
            dsnSelected = !dsnSelected;
            _dsFileName.setEnabled(dsnSelected);
            _browseFDSN.setEnabled(dsnSelected);
        }

        /**
         * Detaches the listeners added in createUI and drops the control references; the
         * Windows-only buttons need null checks.
         */
        public void releaseResources() {
            _dsn.removeItemListener(this);
            _dsn = null;
            _fdsn.removeItemListener(this);
            _fdsn = null;
            if (_browseDSN != null) {
                _browseDSN.removeActionListener(this);
                _browseDSN = null;
            }
            _browseFDSN.removeActionListener(this);
            _browseFDSN = null;
            if (_openODBCAdministrator != null) {
                _openODBCAdministrator.removeActionListener(this);
                _openODBCAdministrator = null;
            }
            super.releaseResources();
        }

        //--------------------------------------------------------
        // private implementation
        //--------------------------------------------------------

        public void actionPerformed(ActionEvent evt) {
            // Dispatches on the event source; the null checks cover the buttons that exist only on
            // Windows.
            Object src = evt.getSource();
            if (_browseDSN != null && src == _browseDSN) {
                handleBrowseDSN();
            } else if (_openODBCAdministrator != null && src == _openODBCAdministrator) {
                ODBCUtils.openODBCAdministrator(_dialogSupport.getJDialog());
            } else if (src == _browseFDSN) {
                handleBrowseFDSN();
            }
        }

        /**
         * Opens the DSN browser with the current text and a pattern chosen by the selected
         * database type. The chosen name is copied back only when create returns true.
         */
        private void handleBrowseDSN() {

            String initialDSN = _dsName.getText();
            BrowseDSNDialog dialog = new BrowseDSNDialog(_dialogSupport.getJDialog());

            String regEx;
            // The patterns use alternation. Forms like "(^|.* )X($| .*)" match X as a whole
            // space-separated word anywhere in the string, while "X .*" requires the string to
            // start with X. The default case allows any name.
            switch (_dbType) {
                case SQL_ANYWHERE:
                    regEx = "Adaptive Server Anywhere .*|SQL Anywhere .*";
                    break;
                case ASE:
                    regEx = "(^|.* )ASE($| .*)|Adaptive Server Enterprise($| .*)";
                    break;
                case ORACLE:
                    regEx = "(^|.* )Oracle($| .*)";
                    break;
                case SQL_SERVER:
                    regEx = "SQL Server($| .*)|SQL Native Client($| .*)";
                    break;
                case DB2:
                    regEx = "(^|.* )DB2($| .*)";
                    break;
                default:
                    regEx = ".*";
            }

            if (dialog.create(initialDSN, regEx)) {
                _dsName.setText(dialog.getDSN());
                _dsName.requestFocusInWindow();
            }
        }

        /**
         * Picks a starting folder and shows a file chooser with the current text as the selected
         * file. When the user accepts, it stores the path and remembers its folder.
         */
        private void handleBrowseFDSN() {

            // Fallback order for the starting folder: the folder remembered by the provider, then
            // the default ODBC data source file folder, then the process's working directory.
            String startDirName = Support.getProviderBO().getOpenDirectory();
            if (startDirName == null) {
                // use the default ODBC folder for file DSNs
                startDirName = ODBCUtils.getDefaultFileDSNFolder();
                if (startDirName == null) {
                    startDirName = System.getProperty("user.dir");
                }
            }
            File startDir = new File(startDirName);
            String currFile = _dsFileName.getText();
            File chosenFile = currFile != null ? new File(currFile) : null;
            SybFileChooser fileChooser = new SybFileChooser(17);
            fileChooser.setTitle(Support.getString("SS_WIZ_CHOOSE_BROWSE_WINT"));
            if (fileChooser.showDialog(_dialogSupport.getJDialog(), startDir, chosenFile)) {
                File selectedFile = fileChooser.getSelectedFile();
                _dsFileName.setText(selectedFile.toString());
                _dsFileName.requestFocusInWindow();
                // Saving the parent folder makes the next browse start where this one ended.
                Support.getProviderBO().setOpenDirectory(selectedFile.getParent());
            }
        }

        /**
         * Fires for both radio buttons, keeping the enabled rows in step with the selection.
         */
        public void itemStateChanged(ItemEvent e) {
            enableComponents();
        }
    }

    /**
     * Page for specifying properties about a new local database
     * 
     */
    private class SAPropertiesPage extends SQLAnyBaseWizardPageController implements ActionListener, ItemListener {

        /**
         * The fields below describe the new database; deploy reads them only when _createDB is
         * true.
         */
        private JTextField _databaseFileName = null;

        private SybButton _browse = null;

        private SybCheckBox _encrypt = null;

        private JPanel _encryptionPanel = null;

        /**
         * Non-null while the encryption panel is disabled; it holds the token returned by
         * DialogUtils.disableControls, which is needed to re-enable the panel.
         */
        private Object _encryptionPanelEnablingCookie = null;

        private SybComboBox _algorithm = null;

        private SQLAnyPasswordField _encryptionKey = null;

        private SQLAnyPasswordField _confirmEncryptionKey = null;

        private SybCheckBox _createDSN = null;

        /**
         * Created only on Windows, like _createDSN, _dsName and _openODBCAdmin.
         */
        private JPanel _dsnPanel = null;

        /**
         * Same role as _encryptionPanelEnablingCookie, for the DSN panel.
         */
        private Object _dsnPanelEnablingCookie = null;

        private JTextField _dsName = null;

        private SybButton _openODBCAdmin = null;

        private SAPropertiesPage(SCDialogSupport dialogSupport) {
            super(dialogSupport, ICON_SERVER_STORE_WIZ, Support.getString("SS_WIZ_DB_PROP_WIZT"), Support
                    .getString("SS_WIZ_DB_PROP_WIZD"));
            createUI();
        }

        /**
         * Lays out a caption, the file row, the encryption check box with its indented panel and,
         * on Windows, the DSN check box with its indented panel.
         */
        private void createUI() {

            int row = 0;
            Insets standardInsets = new Insets(0, 0, 5, 0);
            Insets labelInsets = new Insets(0, 0, 5, 5);
            Insets indentInsets = new Insets(0, 20, 5, 0);

            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            SybLabel caption = new SybLabel(Support.getString("SS_WIZ_DB_PROP_INFO_SENT"));
            // A grid width of 0 (REMAINDER) lets the caption span all three columns used by the
            // file row.
            _panel.add(caption, 0, row++, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 10, 0));

            _databaseFileName = new JTextField(32);
            SybLabel label = new SybLabel(Support.getString("SS_WIZ_DB_PROP_FNAME_LABC"));
            label.setLabelFor(_databaseFileName);
            _browse = new SybButton(Support.getString("SS_WIZ_DB_PROP_BROWSE_BTTE"));
            _browse.setDefaultCapable(false);
            _browse.addActionListener(this);
            // The label, field and browse button share one row in columns 0 to 2, so row is
            // advanced once afterwards.
            _panel.add(label, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labelInsets);
            _panel.add(_databaseFileName, 1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, labelInsets);
            _panel.add(_browse, 2, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, standardInsets);
            row++;

            _encrypt = new SybCheckBox(Support.getString("SS_WIZ_DB_PROP_ENC_CHKB"));
            _encrypt.addItemListener(this);
            // The panel is built before it is added, so it exists when enableComponents first
            // runs.
            _encryptionPanel = createEncryptionPanel();

            _panel.add(_encrypt, 0, row++, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            _panel.add(_encryptionPanel, 0, row++, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    indentInsets);

            if (Platform.isWindows()) {
                // DSN creation is only offered on windows
                _createDSN = new SybCheckBox(Support.getString("SS_WIZ_DB_PROP_ODBC_CHKB"));
                _createDSN.addItemListener(this);
                _dsnPanel = createDSNPanel();
                _panel.add(_createDSN, 0, row++, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        SQLAnyPanelConstants.INSETS_NONE);
                _panel.add(_dsnPanel, 0, row++, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        indentInsets);
            }

            _panel.add(Box.createVerticalGlue(), 0, row++, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
                    SQLAnyPanelConstants.INSETS_NONE);
        }

        /**
         * Builds the algorithm combo box and the key and confirmation fields, and assigns them to
         * the page's fields as a side effect.
         */
        private JPanel createEncryptionPanel() {
            int row = 0;
            Insets labelInsets = new Insets(0, 0, 5, 5);
            Insets fieldInsets = new Insets(0, 0, 5, 0);

            SQLAnyGridBagPanel panel = new SQLAnyGridBagPanel();

            _algorithm = new SybComboBox();
            // AES_FIPS is only offered on Windows
            Object items[];
            // The model holds plain strings; deploy stores the selected item's toString().
            if (Platform.isWindows()) {
                items = new Object[] { "AES", "AES_FIPS" };
            } else {
                items = new Object[] { "AES" };
            }
            _algorithm.setModel(new DefaultComboBoxModel(items));
            SybLabel label = new SybLabel(Support.getString("SS_WIZ_DB_PROP_ALG_LABL"));
            label.setLabelFor(_algorithm);
            panel.add(label, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labelInsets);
            panel.add(_algorithm, 1, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, fieldInsets);
            row++;

            _encryptionKey = new SQLAnyPasswordField(32);
            label = new SybLabel(Support.getString("SS_WIZ_DB_PROP_ENC_LABC"));
            label.setLabelFor(_encryptionKey);
            panel.add(label, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labelInsets);
            panel.add(_encryptionKey, 1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, fieldInsets);
            row++;

            _confirmEncryptionKey = new SQLAnyPasswordField(32);
            label = new SybLabel(Support.getString("SS_WIZ_DB_PROP_CONF_LABC"));
            label.setLabelFor(_confirmEncryptionKey);
            panel.add(label, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labelInsets);
            panel.add(_confirmEncryptionKey, 1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    fieldInsets);
            row++;

            return panel;
        }

        /**
         * Builds the DSN name row with an ODBC Administrator button; called only on Windows.
         */
        private JPanel createDSNPanel() {
            int row = 0;
            Insets labelInsets = new Insets(0, 0, 0, 5);
            Insets fieldInsets = new Insets(0, 0, 0, 5);

            SQLAnyGridBagPanel panel = new SQLAnyGridBagPanel();

            _dsName = new JTextField(32);
            SybLabel label = new SybLabel(Support.getString("SS_WIZ_DB_PROP_DS_LABC"));
            label.setLabelFor(_dsName);
            _openODBCAdmin = new SybButton(SQLAnyImageLoader.getImageIcon("ODBCADMIN", 1001));
            _openODBCAdmin.setMargin(new Insets(2, 2, 2, 2));
            _openODBCAdmin.addActionListener(this);
            panel.add(label, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labelInsets);
            panel.add(_dsName, 1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, fieldInsets);
            panel.add(_openODBCAdmin, 2, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    SQLAnyPanelConstants.INSETS_NONE);
            row++;

            return panel;
        }

        //--------------------------------------------------------
        // subclassed methods from SQLAnyBaseWizardPageController
        //--------------------------------------------------------

        public void enableComponents() {
            // The cookie works as a flag, so each panel is disabled or re-enabled only once
            // however often this runs. Example: with encryption unchecked and no cookie, the panel
            // is disabled and the cookie kept. Checking the box re-enables the controls from that
            // cookie and clears it. A further call while checked does nothing.
            if (_encrypt.isSelected()) {
                if (_encryptionPanelEnablingCookie != null) {
                    DialogUtils.enableControls(_encryptionPanelEnablingCookie);
                    _encryptionPanelEnablingCookie = null;
                }
            } else if (_encryptionPanelEnablingCookie == null) {
                _encryptionPanelEnablingCookie = DialogUtils.disableControls(_encryptionPanel);
            }

            // Mirrors the encryption branch. Off Windows both the check box and the panel are
            // null, so neither branch does anything.
            if (_createDSN != null && _createDSN.isSelected()) {
                if (_dsnPanelEnablingCookie != null) {
                    DialogUtils.enableControls(_dsnPanelEnablingCookie);
                    _dsnPanelEnablingCookie = null;
                }
            } else if (_dsnPanel != null && _dsnPanelEnablingCookie == null) {
                _dsnPanelEnablingCookie = DialogUtils.disableControls(_dsnPanel);
            }
        }

        public boolean verify() {
            // if we're connecting to an existent store, we don't do any verification
            if (!_createDB) {
                return true;
            }

            // first check that they provided a name
            String databaseFileName = _databaseFileName.getText().trim();
            // The trimmed file name must not be empty.
            if (databaseFileName.length() == 0) {
                Support.getViewerSupport().messageBoxString(_dialogSupport.getJDialog(),
                        Support.getString("SS_WIZ_DB_PROP_NAME_ERRM"), 2);
                _databaseFileName.requestFocusInWindow();
                return false;
            }

            // Outside Windows a path containing a space is refused.
            if (!Platform.isWindows() && databaseFileName.indexOf(' ') != -1) {
                Support.getViewerSupport().messageBoxString(_dialogSupport.getJDialog(),
                        Support.getString("SS_WIZ_DB_PROP_NAME_SPACE_ERRM"), 2);
                _databaseFileName.requestFocusInWindow();
                return false;
            }

            // ensure the file has a .db extension
            if (!databaseFileName.toLowerCase().endsWith(".db")) {
                // The result is written back to the field, so deploy reads the same name. Example:
                // "store" becomes "store.db", while "store.DB" is kept as typed because the check
                // ignores case.
                databaseFileName = databaseFileName + ".db";
                _databaseFileName.setText(databaseFileName);
            }
            // java.io.File resolves a relative name against the working directory, so that is the
            // location checked for an existing file.
            File f = new File(databaseFileName);
            // some additional checking for duplicates
            if (f.exists()) {
                // The message shows only the file name, without its folder.
                Support.getViewerSupport().messageBoxString(_dialogSupport.getJDialog(),
                        MessageText.format(Support.getString("SS_WIZ_DB_PROP_ALREADY_ERRM"), new Object[] { f.getName() }),
                        2);
                _databaseFileName.requestFocusInWindow();
                return false;
            }

            // if the encryption check boxes are checked, confirm the key
            if (_encrypt.isSelected()
                    && !_encryptionKey.getPasswordString().equals(_confirmEncryptionKey.getPasswordString())) {
                Support.showError(getJDialog(), Support.getString("ERRM_ENCRYPTION_KEY_CONFIRM_FAILED"));
                _encryptionKey.requestFocusInWindow();
                return false;
            }

            // if _createDSN checked, ensure a DSN name was supplied
            if (_createDSN != null && _createDSN.isSelected() && _dsName.getText().trim().length() == 0) {
                Support.getViewerSupport().messageBoxString(_dialogSupport.getJDialog(),
                        Support.getString("SS_WIZ_DB_PROP_NAME_DS_ERRM"), 2);
                _dsName.requestFocusInWindow();
                return false;
            }

            // everything checks out
            return true;
        }

        /**
         * Runs verify itself and returns -1 on failure, a value getPageIndexByClass never
         * produces; on success the route goes to ConnectOnExitPage.
         */
        public int onWizardNext() {
            int nextPage;
            if (verify()) {
                nextPage = getPageIndexByClass(ConnectOnExitPage.class);
            } else {
                nextPage = -1;
            }
            return nextPage;
        }

        /**
         * Copies the new-database settings to the wizard; when no database is being created it
         * leaves them untouched.
         */
        public boolean deploy() {

            if (!_createDB) {
                return true;
            }

            String databaseFileName = _databaseFileName.getText().trim();
            // _databaseFileName, _encrypt and _encryptionKey are shadowed by this page's controls
            // and need ServerStoreWizard.this. _encryptionAlgorithm and _newDSN have no
            // counterpart here, so their plain names already refer to the wizard's fields.
            ServerStoreWizard.this._databaseFileName = databaseFileName;
            boolean encrypt = _encrypt.isSelected();
            ServerStoreWizard.this._encrypt = encrypt;
            if (encrypt) {
                _encryptionAlgorithm = _algorithm.getSelectedItem().toString();
                ServerStoreWizard.this._encryptionKey = _encryptionKey.getPasswordString();
            }
            if (_createDSN != null && _createDSN.isSelected()) {
                _newDSN = _dsName.getText().trim();
            }

            return true;
        }

        private void handleBrowse() {
            // Asks for a new file name, starting in the current open directory. A null result
            // leaves the field unchanged.
            String name = Support.browseForNewFile(_dialogSupport.getJDialog(), Support.getOpenDirectory(),
                    4294967296L);
            if (name != null) {
                _databaseFileName.setText(name);
                _databaseFileName.requestFocusInWindow();
            }
        }

        /**
         * Removes the listeners added in createUI and clears every control reference; the
         * Windows-only controls are checked for null first.
         */
        public void releaseResources() {

            _databaseFileName = null;
            _browse.removeActionListener(this);
            _browse = null;
            _encrypt.removeItemListener(this);
            _encrypt = null;
            _encryptionPanel = null;
            _encryptionPanelEnablingCookie = null;
            _algorithm = null;
            _encryptionKey = null;
            _confirmEncryptionKey = null;
            if (_createDSN != null) {
                _createDSN.removeItemListener(this);
                _createDSN = null;
            }
            _dsnPanel = null;
            _dsnPanelEnablingCookie = null;
            _dsName = null;
            if (_openODBCAdmin != null) {
                _openODBCAdmin.removeActionListener(this);
                _openODBCAdmin = null;
            }
            super.releaseResources();
        }

        //--------------------------------------------------------
        // private implementation
        //--------------------------------------------------------

        public void actionPerformed(ActionEvent evt) {
            // _openODBCAdmin is null off Windows, and a real event source never equals null, so
            // the second branch cannot fire there.
            Object src = evt.getSource();
            if (src == _browse) {
                handleBrowse();
            } else if (src == _openODBCAdmin) {
                ODBCUtils.openODBCAdministrator(_dialogSupport.getJDialog());
            }
        }

        /**
         * Both check boxes fire this, so toggling either one refreshes both panels.
         */
        public void itemStateChanged(ItemEvent e) {
            enableComponents();
        }
    }

    /**
     * Page for finishing up
     * 
     */
    private class ConnectOnExitPage extends SQLAnyBaseWizardPageController {

        private SybCheckBox _connectOnExit = null;

        ConnectOnExitPage(SCDialogSupport dialogSupport) {
            // The last argument is passed unchanged to the base page constructor.
            super(dialogSupport, ICON_SERVER_STORE_WIZ, Support.getString("SS_WIZ_CONN_WIZT"), Support.getString("SS_WIZ_CONN_WIZD"),
                    16777280);
            createUI();
        }

        private void createUI() {

            int row = 0;

            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            SybLabel label = new SybLabel(Support.getString("SS_WIZ_CONN_AFTER_QUES"));
            _panel.add(label, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    SQLAnyPanelConstants.INSETS_NONE);

            // Its state is read only in deploy.
            _connectOnExit = new SybCheckBox(Support.getString("SS_WIZ_CONN_CHKB"));

            _panel.add(_connectOnExit, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5,
                    0, 0, 0));

            _panel.add(Box.createVerticalGlue(), 0, row++, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
                    SQLAnyPanelConstants.INSETS_NONE);
        }

        /**
         * Stores the check box state for the wizard's deploy, which connects only if this is true
         * and creation succeeded.
         */
        public boolean deploy() {
            _connect = _connectOnExit.isSelected();
            return true;
        }

        public void releaseResources() {
            super.releaseResources();
        }

    }

    /**
     * Calls ServerStore.create with every field the pages collected and records whether the call
     * returned normally.
     */
    class Worker extends SwingWorker {

        private WizardProgressDialog _dialog;
        private QAException _qaException;
        /**
         * Stays false until create returns without an exception.
         */
        private boolean _retcode;

        Worker(WizardProgressDialog dialog) {
            this._dialog = dialog;
            this._retcode = false;
        }

        boolean getRetcode() {
            return _retcode;
        }

        QAException getQAException() {
            return _qaException;
        }

        /**
         * Passes the progress dialog to create along with the wizard's fields. A QAException is
         * kept for getQAException, while any other Exception is caught with nothing recorded;
         * either way _retcode stays false. Returns null because no result value is used.
         */
        public Object construct() {

            try {
                ServerStore.create(_dialog, _createDB, _databaseFileName, _encrypt, _encryptionAlgorithm, _encryptionKey, _newDSN,
                        _dbType, _userName, _password, _dsn, _fdsn);
                _retcode = true;
            } catch (QAException e) {
                _qaException = e;
            } catch (Exception e) {
            }

            return null;
        }

        public void finished() {
            // Lets the user close the progress dialog, then releases the worker's reference to it.
            _dialog.enableOKButton();
            this._dialog = null;
            return;
        }
    }

}
