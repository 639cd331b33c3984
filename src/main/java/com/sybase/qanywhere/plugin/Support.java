package com.sybase.qanywhere.plugin;

import com.sybase.asa.common.StreamWorker;
import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.GenericDatabaseSource;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.LogonTool;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.central.SCItem;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider4;
import com.sybase.central.SCProviderLoader;
import com.sybase.central.SCProviderLoader2;
import com.sybase.central.SCViewerSupport7;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.qanywhere.AgentConfiguration;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.Message;
import com.sybase.qanywhere.QAConnection;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.plugin.lang.QAResourceBundle;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDetailsContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyHelpManager;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.ObjectRef;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyUtils;

import ianywhere.message.rules.ConditionParser;
import ianywhere.message.rules.Parser;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Useful static methods.
 */
class Support extends SQLAnySupport
{
    /**
     * Loaded when the class initialises; if the bundle is missing, the class cannot be initialised
     * at all.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(QAResourceBundle.class.getName());
    private static final String STR_SPACE_DASH_SPACE = " - ";

    /** Store type flags for connecting. */
    static final int CONNECT_TO_CLIENT_STORE = 1;
    static final int CONNECT_TO_SERVER_STORE = 2;
    /**
     * Equal to CONNECT_TO_CLIENT_STORE | CONNECT_TO_SERVER_STORE, so a bit test against either
     * flag succeeds for it.
     */
    static final int CONNECT_TO_ANY_STORE = 3;
    
    ////////////////////////////////////////////////////
    // Members
    ////////////////////////////////////////////////////
    /** QAPlugin instance. */
    private static QAPlugin _qaPlugin;

    /** SCProfile instance. */
    private static SCProfile _profile;

    /** The ProviderBO instance. */ 
    private static ProviderBO _providerBO;

    /** Vector of open/registered connections */
    private static Vector<Database> _registeredConnections = new Vector<Database>();
    
    ////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////
    
    /**
     * Convenience method to initialize all the statics.
     * 
     * @param viewerSupport
     *                the SCViewerSupport7 object that provides utility methods
     * @param qaPlugin
     *                the QAPlugin object
     */
    static void initialize(SCViewerSupport7 viewerSupport, QAPlugin qaPlugin) {
        SQLAnySupport.initialize(viewerSupport);
        _qaPlugin = qaPlugin;
    }

    /**
     * Performs startup initialization.
     * 
     * @param profile
     *                the profile object
     * @param loader
     *                the provider loader object
     */
    static void startup(SCProfile profile, SCProviderLoader loader) {
        _profile = profile;

        // The loader must also be an SCProviderLoader2, or this cast throws.
        SQLAnySupport.startup((SCProviderLoader2) loader);
        ASAConnect.disableDBLIBLoading();

        // The DLL load is attempted only once per process. A failure is reported with the DLL's
        // file name, and startup carries on.
        if (!isUtilityDLLLoaded())
        {
            try
            {
                loadUtilityDLL(_sqlAnyDirectory);
            }
            catch (UnsatisfiedLinkError e)
            {
                showError(MessageText.format(getString("ERRM_NO_SCJSERV"), new Object[] {getUtilityDLLFileName() }));
            }
            catch (SecurityException e)
            {
                showError(MessageText.format(getString("ERRM_NO_SCJSERV"), new Object[] {getUtilityDLLFileName() }));
            }
        }
    }
    
    /**
     * @return the QAPlugin object
     */
    static QAPlugin getQAPlugin() {
        return _qaPlugin;
    }
    
    /**
     * @return the provider object
     */
    static SCProvider4 getProvider() {
        // The plugin object itself serves as the provider.
        return _qaPlugin;
    }
    
    /**
     * @return the Central profile object
     */
    static SCProfile getProfile() {
        return _profile;
    }
    
    /**
     * Gets the current open directory.
     */
    public static String getOpenDirectory() {
        // The directory accessors need setProviderBO to have been called first.
        return _providerBO.getOpenDirectory();
    }

    /**
     * Sets the current open directory.
     * 
     * @param dir
     *                the open directory
     */
    public static void setOpenDirectory(String dir) {
        _providerBO.setOpenDirectory(dir);
    }

    /**
     * Gets the current save directory.
     */
    public static String getSaveDirectory() {
        return _providerBO.getSaveDirectory();
    }

    /**
     * Sets the current save directory.
     * 
     * @param dir
     *                the save directory
     */
    public static void setSaveDirectory(String dir) {
        _providerBO.setSaveDirectory(dir);
    }
    
    /**
     * Gets the provider business object.
     */
    static ProviderBO getProviderBO() {
        return _providerBO;
    }
    
    /**
     * Sets the provider business object.
     */
    static void setProviderBO(ProviderBO pbo) {
        _providerBO = pbo;
    }
    
    /**
     * Get a string from the resource bundle.
     * 
     * @param key
     *                the resource key
     * @return a string, or null if not found
     */
    public static String getString(String key) {
        // Callers get null for an unknown key, and MessageText.format and showError then receive
        // that null.
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
     * Closes any editors open for the given database. There are currently none to close, so this
     * always succeeds.
     */
    static boolean closeEditors(Database database)
    {
        // Because this always returns true, disconnect() never stops early.
        return true;
    }

    /** Default Consolidated LogonSource type (generic). */
    private static byte _defaultConsolidatedLogonSourceType = 2;
    
    /** Default Remote LogonSource type (SQL Anywhere). */
    private static byte _defaultRemoteLogonSourceType = 0;

    // The password that was used for the instant connection (i.e., CONNECT command).
    private static String _sqlConnectPassword;
    
    /**
     * Creates a new LogonSource with the given AbstractConnectionInfo object.
     * 
     * @param info the AbstractConnectionInfo object to initialize the LogonSource with
     */
    static LogonSource createLogonSource(AbstractConnectionInfo info)
    {
        // An unrecognised type leaves logonSource null; it is returned without help settings.
        LogonSource logonSource=null;
        
        // connection info types: 0 = SQL Anywhere, 1 = UltraLite, 2 = generic
        switch (getConnectionInfoType(info))
        {
            case 0:
                logonSource = new ASADatabaseSource();
                break;
            case 2:
                logonSource = new GenericDatabaseSource(0);
                break;
            case 1:
                logonSource = new UltraLiteDatabaseSource(0);
                break;
        }
        if (logonSource!=null)
        {
            logonSource.setInitialConnectionInfo(info);
            logonSource.setHelpFolder(SQLAnyHelpManager.getJavaPath(), SQLAnyHelpManager.getHelpPrefix(), SQLAnyHelpManager.getHelpSuffix());
        }
        return logonSource;
    }

    /** Returns the default LogonSource objects for the given store types.
     * @param storeTypes determines which store type entries will be included; a combination of
     * CONNECT_TO_CLIENT_STORE and CONNECT_TO_SERVER_STORE.
     * @param instant true if generating list of LogonSource objects for an instant connection, false otherwise
     * @param selIndex where the index for the "selected" LogonSource entry will be returned.
     */
    static LogonSource[] getConnectionDefaults(int storeTypes, boolean instant, ObjectRef selIndex)
    {
        // Entry order is fixed and the selection indexes below depend on it. Server only gives
        // [generic, SQL Anywhere], client only gives [SQL Anywhere, UltraLite], and both give
        // [generic, SQL Anywhere, UltraLite].
        ArrayList<LogonSource> array = new ArrayList<LogonSource>();
        int idx=0;

        // Server stores get the generic and SQL Anywhere entries
        if ((storeTypes&CONNECT_TO_SERVER_STORE)!=0)
        {
            // An instant connection starts server entries from fresh, empty infos instead of the
            // remembered defaults; client entries always use the remembered defaults.
            if (instant)
            {
                array.add(createLogonSource(new GenericConnectionInfo()));
                array.add(createLogonSource(new ASAConnectionInfo()));
            }
            else
            {
                array.add(createLogonSource(_getDefaultConnectionInfo(true, (byte) 2)));
                array.add(createLogonSource(_getDefaultConnectionInfo(true, (byte) 0)));
            }
        }
        
        // When both flags are set, the single SQL Anywhere entry is the consolidated (server)
        // default, not the remote one.
        if ((storeTypes&CONNECT_TO_CLIENT_STORE)!=0)
        {
            if ((storeTypes&CONNECT_TO_SERVER_STORE)==0)
            {
                // add the SQL Anywhere entry unless the server entries already include it
                array.add(createLogonSource(_getDefaultConnectionInfo(false, (byte) 0)));
            }
            array.add(createLogonSource(_getDefaultConnectionInfo(false, (byte) 1)));
        }
        
        // determine which LogonSource entry to 'select'
        if (storeTypes==CONNECT_TO_SERVER_STORE)
        {
            // Consolidated types map to their position in the server list: generic (2) is 0 and
            // SQL Anywhere (0) is 1. Any other remembered type leaves 0.
            switch(_defaultConsolidatedLogonSourceType)
            {
                case 2:
                    idx = 0;
                    break;
                case 0:
                    idx = 1;
                    break;
            }
        }
        else if (storeTypes==CONNECT_TO_CLIENT_STORE)
        {
            // Remote types map to their position in the client list: SQL Anywhere (0) is 0 and
            // UltraLite (1) is 1. For CONNECT_TO_ANY_STORE neither branch runs, so the generic
            // entry at 0 is selected.
            switch(_defaultRemoteLogonSourceType)
            {
                case 0:
                    idx = 0;
                    break;
                case 1:
                    idx = 1;
                    break;
            }
        }
        // Boxed as an Integer; connect() casts it back to Integer, so it must stay an int.
        selIndex.object = idx;

        LogonSource[] logonSources = new LogonSource[array.size()];
        array.toArray(logonSources);
        
        return logonSources;
    }

    /**
     * Remembers the LogonSource type and, for non-instant connections, the connection info (without
     * password) that was used to connect.
     * 
     * @param storeTypes either CONNECT_TO_CLIENT_STORE or CONNECT_TO_SERVER_STORE; other values are ignored
     * @param instant true for an instant connection
     * @param info the the ConnectionInfo structure that was used to connect
     */
    static void updateConnectionDefaults(int storeTypes, boolean instant, AbstractConnectionInfo info)
    {
        byte storeType = (byte)getConnectionInfoType(info);

        // Only the exact single flags are remembered. CONNECT_TO_ANY_STORE (3) and any other value
        // return here without changing any default.
        if (storeTypes==CONNECT_TO_SERVER_STORE)
        {
            _defaultConsolidatedLogonSourceType = storeType;
        }
        else if (storeTypes==CONNECT_TO_CLIENT_STORE)
        {
            _defaultRemoteLogonSourceType = storeType;
        }
        else
        {
            return;
        }
        // Instant connections update only the remembered type, never the stored connection info.
        if (!instant)
        {
            switch(storeType)
            {
                case 0:
                    if (storeTypes==CONNECT_TO_SERVER_STORE)
                    {
                        // Stored as a clone, and the password is cleared on the clone rather than
                        // on info. It survives only when it matches the SQL CONNECT password.
                        _defaultConsolidatedASAConnectionInfo = (ASAConnectionInfo)info.clone();
                        if (!SQLAnyUtils.equals(_defaultConsolidatedASAConnectionInfo.password, _sqlConnectPassword))
                            _defaultConsolidatedASAConnectionInfo.password = null;
                    }
                    else
                    {
                        _defaultRemoteASAConnectionInfo = (ASAConnectionInfo)info.clone();
                        if (!SQLAnyUtils.equals(_defaultRemoteASAConnectionInfo.password, _sqlConnectPassword))
                            _defaultRemoteASAConnectionInfo.password = null;
                    }
                    break;
                case 2:
                    // Generic and UltraLite defaults never keep a password.
                    _defaultGenericConnectionInfo = (GenericConnectionInfo)info.clone();
                    _defaultGenericConnectionInfo.setPassword(null);
                    break;
                case 1:
                    _defaultULConnectionInfo = (UltraLiteConnectionInfo)info.clone();
                    _defaultULConnectionInfo.setPassword(null);
                    break;
            }
        }
    }

    static Database connect(Window dlg, AbstractConnectionInfo info, boolean modal, boolean register, boolean consolidated)
    {
        // A consolidated store maps to CONNECT_TO_SERVER_STORE; otherwise CONNECT_TO_CLIENT_STORE
        // is used.
        return connect(dlg, info, modal, register, consolidated ? CONNECT_TO_SERVER_STORE : CONNECT_TO_CLIENT_STORE);
    }
    
 	/**
     * Connects to a database using the given information.
     * 
     * @param dlg the dialog that we use as a parent for our error messages and the connection dialog
     * @param info the connection parameters; null if a dialog should be used to get connection parameters
     * @param modal true if the connection dialog should be modal (no effect on the error messages)
     * @param register if true, fail when the store is already connected, otherwise register the
     *  connection and show it
     * @param storeTypes determines which store type entries will be included; a combination of
     *  CONNECT_TO_CLIENT_STORE and CONNECT_TO_SERVER_STORE.
     * @return the Database object for the connection 
     */
    static Database connect(Window dlg, AbstractConnectionInfo info, boolean modal, boolean register, int storeTypes)
 	{
        LogonSource[] logonSources;
        int defaultStoreType;
        // With no info, the dialog lists the remembered defaults and preselects the last-used
        // type. With info, it shows a single entry at index 0.
        if (info==null)
        {
            ObjectRef objRef = new ObjectRef();
            logonSources = getConnectionDefaults(storeTypes, false, objRef);
            defaultStoreType=((Integer)objRef.object).intValue();
        }
        else
        {
            logonSources = new LogonSource[]{createLogonSource(info)};
            defaultStoreType = 0;
        }
        ConnectionClient cc = new ConnectionClient(true);

        // Dialog return data transfer is handled by the passed-in client, so null is ok for the event data map
        LogonDialogFactory.create(dlg, null, getViewerFrame().getIconImage(), logonSources, defaultStoreType, (LogonTool[][]) null, cc, 
                modal ? 0 : 1, null);

        // If the dialog was not confirmed, null is returned and no defaults are updated.
        if (!cc.isOK())
            return null;

        // Only dialog-driven connections update the remembered defaults, and always as
        // non-instant.
        if (info==null)
        {
            // remember the last connect params correctly
            updateConnectionDefaults(storeTypes, false, cc.getConnectionInfo());
        }
        Database db = cc.getDatabase();

        if (register)
        {
            // check if there's already a connection with the same unique name; fail if there is
            String dbUniqueName = db.getUniqueName();
            QAConnection qaConn = db.getQAConnection();
            // Duplicate test: a connected database counts as a clash only if it has the same
            // unique name and a different QAConnection object, so the new connection's own entry
            // in this list is never reported.
            for (Database registeredDB : QAConnection.getConnectedDatabases())
            {
                String registeredDBUniqueName = registeredDB.getUniqueName();
                QAConnection registeredQAConn = registeredDB.getQAConnection();
                if (registeredDBUniqueName.equals(dbUniqueName) &&
                    registeredQAConn != qaConn)
                {
                    showError(getString("ERRM_ALREADY_CONNECTED"));
                    // The new connection was never registered, so it is disconnected without
                    // unregistering; the provider is still refreshed.
                    disconnect(db, false, true);
                    return null;
                }
            }
        }
        if (register)
        {
            // Registration comes before the provider refresh and before the new database is
            // selected and exposed.
            registerConnection(db);

            // redisplay the database
            _providerBO.refresh();
            _providerBO.selectAndExposeDatabase(db);
        }
        
        return db;
 	}

    /**
     * Disconnects the given database.
     * 
     * @param db the database to disconnect
     * @param unregister unregister connection if true
     * @param refresh redisplay the provider if true
     */
    static void disconnect(Database db, boolean unregister, boolean refresh)
    {        
        // close all editors if any are open
        if (!Support.closeEditors(db))
            return;
        
        // Disconnect the db regardless of the connection state.
        db.disconnect();
        // closeEditors always returns true, so the database is always disconnected before this
        // point.
        if (unregister)
            unregisterConnection(db);
        if (refresh)
        {
            // redisplay the database
            _providerBO.refresh();
        }
    }
    
    /**
     * Disconnects all open connections.
     */
    static void disconnectAll() {
        // Walks backwards because unregisterConnection removes each entry from
        // _registeredConnections; a forward index would skip every other connection. Unlike
        // disconnect(), this skips closeEditors and never refreshes the provider.
        for (int i=(_registeredConnections.size()-1); i>=0; i--) {
            Database db = _registeredConnections.get(i);
            db.disconnect();
            unregisterConnection(db);
        }
    }
    
    /**
     * Returns an enumeration of all open/registered connections.
     * 
     * @return an enumeration of all open connections
     */
    static Enumeration getRegisteredConnections() {
        // The enumeration reads the live Vector, so connections registered or removed while it is
        // in use show up in it.
        return _registeredConnections.elements();
    }
    
    /**
     * Register a given connection with Central.
     * 
     * @param db the connection
     */
    static void registerConnection(Database db)
    {
        String dbName = db.getDisplayName();
        String userID = db.getUserName();
        // Displayed as "dbName - userID".
        String displayName = dbName+STR_SPACE_DASH_SPACE+userID;
        // Only SQL Anywhere connections supply a unique ID; all others register with an empty
        // string.
        String uniqueID="";
        AbstractConnectionInfo info = db.getConnectionInfo();
        if (info instanceof ASAConnectionInfo)
        {
            uniqueID = ((ASAConnectionInfo)info).connectionName;
        }
        _viewerSupport.registerConnection(_qaPlugin, uniqueID, displayName, db);
        // Added to the local list only after Central has accepted the registration.
        _registeredConnections.add(db);
    }
    
    /**
     * Unregister a given connection in Central.
     * 
     * @param db the connection
     */
    static void unregisterConnection(Database db) {
        // Vector.remove(Object) removes only the first equal entry.
        _registeredConnections.remove(db);
        _viewerSupport.unregisterConnection(db);
    }

    /** The default ASAConnectionInfo object. */
    private static ASAConnectionInfo _defaultConnectionInfo;

    /** The default ASAConnectionInfo object for a Consolidated connection. */
    private static ASAConnectionInfo _defaultConsolidatedASAConnectionInfo;

    /** The default ASAConnectionInfo object for a Remote connection. */
    private static ASAConnectionInfo _defaultRemoteASAConnectionInfo;

    /** The default GenericConnectionInfo object. */
    private static GenericConnectionInfo _defaultGenericConnectionInfo;

    /** The default UltraLiteConnectionInfo object. */
    private static UltraLiteConnectionInfo _defaultULConnectionInfo;

    /**
     * Returns an AbstractConnectionInfo for the given store type.
     * 
     * @param storeConsolidatedType the type of the store: "true" for Consolidated; "false" for Remote
     * @param storeType the connection info type: 0 = SQL Anywhere, 1 = UltraLite, 2 = generic
     * @return the AbstractConnectionInfo for the store type
     */
    private static AbstractConnectionInfo _getDefaultConnectionInfo(boolean storeConsolidatedType, byte storeType)
    {
        // Defaults are created on first use and then shared. The same instance is returned on
        // every call, not a copy, so changes made through it persist as the default.
        switch(storeType)
        {
            case 1:
                if (_defaultULConnectionInfo==null)
                    _defaultULConnectionInfo = new UltraLiteConnectionInfo();
                return _defaultULConnectionInfo;
            case 0:
                if (storeConsolidatedType)
                {
                    if (_defaultConsolidatedASAConnectionInfo==null)
                    {
                        // The first SQL Anywhere default taken from the SQL CONNECT info sets
                        // _sqlConnectPassword only if nothing has set it yet; later defaults never
                        // overwrite it here.
                        _defaultConsolidatedASAConnectionInfo = getSQLConnectConnectionInfo();
                        if (_sqlConnectPassword==null)
                            _sqlConnectPassword = _defaultConsolidatedASAConnectionInfo.password;
                    }
                    return _defaultConsolidatedASAConnectionInfo;
                }
                if (_defaultRemoteASAConnectionInfo==null)
                {
                    _defaultRemoteASAConnectionInfo = getSQLConnectConnectionInfo();
                    if (_sqlConnectPassword==null)
                        _sqlConnectPassword = _defaultRemoteASAConnectionInfo.password;
                }
                return _defaultRemoteASAConnectionInfo;
            case 2:
                if (_defaultGenericConnectionInfo==null)
                    _defaultGenericConnectionInfo = new GenericConnectionInfo();
                return _defaultGenericConnectionInfo;
        }
        // An unknown storeType returns null, and nothing is cached.
        return null;
    }

    /**
     * Returns the default ASAConnectionInfo object. If a default hasn't been set yet, the params from the SQL CONNECT
     * command are used to create a new one.
     * 
     * @return the default ASAConnectionInfo
     */
    static ASAConnectionInfo getDefaultConnectionInfo()
    {
        if (_defaultConnectionInfo == null)
        {
            _defaultConnectionInfo = getSQLConnectConnectionInfo();
            // Unlike _getDefaultConnectionInfo, this always overwrites _sqlConnectPassword when
            // the default is first created.
            _sqlConnectPassword = _defaultConnectionInfo.password;
        }
        return _defaultConnectionInfo;
    }

    /**
     * Updates the global ASAConnectionInfo object.
     * 
     * @param newInfo the new contents of the global ASAConnectionInfo object
     */
    static void updateDefaultConnectionInfo(ASAConnectionInfo newInfo)
    {
        // Cloned so that clearing the password below does not change newInfo.
        _defaultConnectionInfo = (ASAConnectionInfo)newInfo.clone();
        
        // keep the password only if it's the same as what was used for the SQL CONNECT command
        if (!SQLAnyUtils.equals(_defaultConnectionInfo.password, _sqlConnectPassword))
            _defaultConnectionInfo.password = null;
    }
    
    /**
     * Shows a modal dialog with info about a QAException.
     * 
     * @param ex QAException
     * @param text the text to display
     */
    static void showQAException(QAException ex, String text)
    {
        showQAException(getViewerFrame(), ex, text);
    }
    
    /**
     * Shows a modal dialog with info about a QAException.
     * 
     * @param parent the parent of the dialog
     * @param ex QAException
     * @param text the text to display
     */
    static void showQAException(Window parent, QAException ex, String text)
    {
        // A null parent falls back to the viewer frame.
        if (parent==null)
            parent = getViewerFrame();
        StringBuilder msgBuf = new StringBuilder(128);
        StringBuilder errMsgBuf = new StringBuilder(128);
        msgBuf.append(text);
        msgBuf.append('\n');
        String exMsg = ex.getMessage();

        if (exMsg!=null && exMsg.length()>0)
        {
            errMsgBuf.append(exMsg);
        }
        else
        {
            // Taken from the SQLAnySupport bundle, not from this class's BUNDLE.
            errMsgBuf.append(SQLAnySupport.getString("ERRM_UNKNOWN_ERROR"));
        }
        _viewerSupport.showDetailsErrorDialog(parent, msgBuf.toString(), errMsgBuf.toString());
    }
    
    /**
     * Executes the agent from a separate thread.
     * 
     * @param commandFile the command file to pass to the agent
     * @param parent the parent for any error message
     */
    static void startQAAgent(File commandFile, Window parent)
    {
        AgentRunner runner = new AgentRunner(commandFile, parent);
        runner.start();
    }
    
    /**
     * Utility class for running the qaagent command line utility.
     */
    static class AgentRunner extends Thread
    {
        private File _commandFile;
        private Window _parent;
    	AgentRunner(File commandFile, Window parent) {
            super("QAAgent launcher");
            _commandFile = commandFile;
            _parent = parent;
    	}
    	public void run() {
            StringBuilder buf = new StringBuilder(256);
            
            // determine if we're a qaagent or qauagent storetype and set up accordingly
            AgentConfiguration.StoreType storeType = QAPlugin.getStoreTypeFromFileName(_commandFile);
            // Every store type other than SQLANYWHERE launches qauagent.
            String exeName = (storeType == AgentConfiguration.StoreType.SQLANYWHERE) ? "qaagent"
                    : "qauagent";
            String exeFileNamePath = getExecutableFileNamePath(
                    getProviderLoader().getProviderDirectory(), exeName);
            // Builds a command such as "C:\Program Files\x\qaagent" "@C:\f.qaa". The executable is
            // quoted only when its path has a space, and the command file is always quoted with an
            // @ prefix.
            if (exeFileNamePath.indexOf(' ')!=-1)
            {
                buf.append('"');
                buf.append(exeFileNamePath);
                buf.append('"');
            }
            else
            {
                buf.append(exeFileNamePath);
            }
            buf.append(" \"@");
            buf.append(_commandFile.getPath());
            buf.append('"');

            try
            {
                Process proc = Runtime.getRuntime().exec(buf.toString());
                // Both output streams are drained on their own threads, because a child whose pipe
                // buffer fills can block. The process is never waited on.
                StreamWorker outWorker = new StreamWorker(proc.getInputStream(), null);
                StreamWorker stdErrWorker = new StreamWorker(proc.getErrorStream(), null);
                outWorker.start();
                stdErrWorker.start();
            }
            catch (IOException e)
            {
                _viewerSupport.showDetailsErrorDialog(_parent, getString("SUPPORT_STARTUP_ERRM"), e.getLocalizedMessage());
            }
            // References are dropped once the launch attempt ends, so the finished thread holds
            // neither the window nor the file.
            _commandFile = null;
            _parent = null;
        }
    }

    /**
     * Determines whether new given value is different from original value.
     * @param originalVal original value
     * @param newVal new value
     * @return true if new value is different from original value; false otherwise
     */
    static boolean areValuesDifferent(String originalVal, String newVal)
    {
        // Case-insensitive: "abc" and "ABC" are not different, two nulls are not different, and
        // null versus "" is different.
        return (originalVal==null && newVal!=null)
            || (originalVal!=null && newVal==null)
            || (originalVal!=null && newVal!=null && !originalVal.equalsIgnoreCase(newVal));
    }
 
    /**
     * Determines if a property is an encrypted password property
	 * @param propName name of property
	 * @return true if name is a password property name
	 */
    static boolean isPasswordProperty(String propName)
    {
    	// Requires a character before the suffix: "x.e" is true, while ".e" by itself is false.
    	return propName.length() > 2 && propName.endsWith(".e");
    }
    
    /**
     * Returns text for ConnectorState.
     */
    static String getConnectorStateText(Connector.State state)
    {
        String displayStr;
        switch (state)
        {
            case UNKNOWN: displayStr = getString("LABL_UNKNOWN_PARENTHESIZED"); break;
            case OPENED:  displayStr = getString("LABL_RUNNING"); break;
            case PAUSED:  displayStr = getString("LABL_PAUSED"); break;
            case CLOSED:  displayStr = getString("LABL_NOT_RUNNING"); break;
            // Unhandled states throw, whereas the message status methods below fall back to an
            // "unknown" label.
            default: throw new IllegalStateException("Unknown state");
        }
        return displayStr;
    }
    
    /**
     * Returns the text representing the connector type.
     * @param type connector type
     * @return text representing connector type
     */
    static String getConnectorTypeText(Connector.Type type)
    {
        String displayStr;
        switch (type)
        {
            case JMS: displayStr=getString("LABL_JMS"); break;
            case WEB_SERVICE: displayStr=getString("LABL_WEB_SERVICE"); break;
            case CUSTOM: displayStr=getString("LABL_CUSTOM"); break;
            default:
                throw new IllegalStateException("Unhandled connector type "+type);
        }
        return displayStr;
    }

    /**
     * Determines whether given property is a system property.
     * @param property the property to test
     * @return true if property is a system property; false otherwise
     */
    static boolean isSystemProperty(String property)
    {
        return Database.isSystemProperty(property);
    }

    /**
     * Returns the text to display for a Message.Status value.
     * @param status Message.Status value
     * @return the display text
     */
    static String getMessageStatusText(Message.Status status)
    {
        String displayStr;
        switch (status)
        {
            case PENDING: displayStr = getString("LABL_PENDING"); break;
            case RECEIVING: displayStr = getString("LABL_RECEIVING"); break;
            case RECEIVED: displayStr = getString("LABL_RECEIVED"); break;
            case EXPIRED: displayStr = getString("LABL_EXPIRED"); break;
            case UNRECEIVABLE: displayStr = getString("LABL_UNRECEIVABLE"); break;
            case CANCELLED: displayStr = getString("LABL_CANCELLED"); break;
            // Any status not listed maps to the unknown label instead of throwing.
            default: displayStr = getString("LABL_UNKNOWN_PARENTHESIZED"); break;
        }
        return displayStr;
    }

    /**
     * Returns the text to display for a Message.TransmissionStatus enum instance.
     * @param status enum instance 
     * @return text to display for enum instance
     */
    static String getMessageTransmissionStatusText(Message.TransmissionStatus status)
    {
        String displayStr;
        switch (status)
        {
            case UNSYNCHRONIZED: displayStr = getString("LABL_TRANS_STATUS_UNTRANSMITTED"); break;
            case SYNCHRONIZED: displayStr = getString("LABL_TRANS_STATUS_TRANSMITTED"); break;
            case LOCAL: displayStr = getString("LABL_TRANS_STATUS_LOCAL"); break;
            case SYNCHRONIZING: displayStr = getString("LABL_TRANS_STATUS_TRANSMITTING"); break;
            default: displayStr = getString("LABL_TRANS_STATUS_UNKNOWN_PARENTHESIZED"); break;
        }
        return displayStr;
    }
    
    /**
     * Finds an element in the given enumeration of the given class type.
     * @param elements enumeration of elements
     * @param clazz class the element is to be assignable from
     * @return the element in the list that matches the type, or 
     *         null if no element found
     */
    static Object getEnumerationElementOfType(Enumeration elements, Class clazz)
    {
        Object foundElement = null;
        
        if (elements != null)
        {
            while (elements.hasMoreElements())
            {
                // Stops at the first match and leaves the enumeration positioned after it. A null
                // enumeration, or no match, gives null.
                foundElement = elements.nextElement();
                if (foundElement.getClass().isAssignableFrom(clazz))
                    break;
                foundElement = null;
            }
        }
        
        return foundElement;
    }
    
    /**
     * Display a message on a dialog box, using the Viewer frame as the parent.
     * 
     * @param ex the SQLAnyException to show
     */
    static void handleSQLAnyException(SQLAnyException ex)
    {
        handleSQLAnyException(getViewerFrame(), ex);
    }
    
    /**
     * Display a message on a dialog box. A QAException cause is handled by handleQAException.
     * 
     * @param window the window that provides the context for this exception
     * @param ex the SQLAnyException to show
     */
    static void handleSQLAnyException(Window window, SQLAnyException ex)
    {
        // A cause-free exception gets a plain error, a QAException cause goes through the
        // connection-loss handling, and any other cause gets the details dialog.
        Throwable cause = ex.getCause();
        if (cause == null)
        {
            showError(window, ex.getMessage());
        }
        else if (cause instanceof QAException)
        {
            handleQAException(window, (QAException)cause, ex.getMessage());
        }
        else
        {
            showDetailsError(window, ex, ex.getMessage());
        }
    }
    
    /**
     * Display a message on a dialog box. If the QAException refers to a database, check if
     * its connection is still active and either remove the store (if not) or show the exception.
     * 
     * @param ex the QAException
     * @param message the message to use for the exception dialog
     */
    static void handleQAException(QAException ex, String message)
    {
        handleQAException(getViewerFrame(), ex, message);
    }
    
    /**
     * Display a message on a dialog box. If the QAException refers to a database, check if
     * its connection is still active and either remove the store (if not) or show the exception.
     * 
     * @param parent the parent of the dialog to show
     * @param ex the QAException
     * @param message the message to use for the exception dialog
     */
    static void handleQAException(Window parent, QAException ex, String message)
    {
        Database db = ex.getDatabase();
        if (db != null)
        {
            // The execution environment is reset before the liveness check, whatever the outcome.
            db.resetExecutionEnvironment();
            
            if(!db.isConnectionActive())
            {
                // The connection died: remove the store, tell the user, then select and refresh
                // the provider later on the event thread.
                deleteClosedConnections(db);
                // The store was already disconnected, unregistered and removed above. Selection
                // and refresh are deferred to the event thread, after this warning has been shown.
                showWarning(parent, MessageText.format(getString("SUPPORT_CONN_LOST_ERRM"), new Object[] {db.getDisplayName()}));
                SwingUtilities.invokeLater(new Runnable() {public void run() {_providerBO.select(); _providerBO.refresh();}});
            }
            else
            {
                showQAException(parent, ex, message);
            }
        }
        else
        {
            showQAException(parent, ex, message);
        }
    }

    /**
     * Disconnects the given closed connection and removes its store BO.
     * @param db the Database object
     */
    private static void deleteClosedConnections(Database db)
    {
        // Disconnects and unregisters without refreshing; handleQAException refreshes later
        // through invokeLater. A store with no BO is only disconnected.
        disconnect(db, true, false);
        DatabaseBO dbBO = _providerBO.findStoreBO(db);
        if (dbBO != null)
            dbBO.remove();
    }

    /**
     * Edits an agent command file or a rules file.
     * @param parent the window that owns the dialog this method generates
     * @param fileNamePath the path to the file
     */
    static void editAgentFile(JFrame parent, String fileNamePath)
    {
        // Extensions are matched case-insensitively; any file with another extension is silently
        // ignored.
        String lowerCaseFileNamePath = fileNamePath.toLowerCase();
        if (lowerCaseFileNamePath.endsWith(".qaa") ||
            lowerCaseFileNamePath.endsWith(".qau"))
        {
            _qaPlugin.editAgentCommandFile(parent, fileNamePath);
        }
        else if (lowerCaseFileNamePath.endsWith(".qar"))
        {
            _qaPlugin.editRuleFile(parent, fileNamePath);
        }
    }

    /**
     * Validates condition(s).
     * @param condition the conditions(s)
     * @param owner the owner of any dialog(s) this method shows
     * @return true if valid; false otherwise
     */
    static boolean checkCondition(String condition, Window owner)
    {
        try
        {
            // A null or empty condition counts as valid without parsing. Only parser errors are
            // caught.
            if (condition!=null && condition.length()>0)
            {
                ConditionParser parser = new ConditionParser();
                parser.parseCondition(condition);
            }
        }
        catch (Parser.ParserException ex)
        {
            if (owner==null)
                owner = Support.getViewerFrame();
            _viewerSupport.messageBoxString(owner, ex.getLocalizedMessage(), 0);
            return false;
        }
        return true;
    }

    /**
     * Finds the store BO suitable for Messages panel and refreshes it.
     * @param item any BO in a store's hierarchy
     */
    static void refreshStoreMessages(SQLAnyBaseItem item)
    {
        // Climbs from item towards the root and refreshes only the first DatabaseBO found; if none
        // is found, nothing happens. Every ancestor visited must be a SQLAnyBaseItem.
        SCItem current = item;
        while (true)
        {
            if (current instanceof DatabaseBO)
            {
                ((DatabaseBO) current).refreshMessagesPanel();
                break;
            }
            SQLAnyBaseDetailsContainer detailsParent = ((SQLAnyBaseItem)current).getDetailsParent();
            SQLAnyBaseContainer parent;
            // The parent of the details container is used when there is one; otherwise the item's
            // own parent is used.
            if (detailsParent!=null)
                parent = detailsParent.getParent();
            else
                parent = ((SQLAnyBaseItem)current).getParent();
            
            if (parent!=null)
                current = (SCItem)parent;
            else
                break;
        }    
    }
    
    /**
     * Checks if a remote ID contains any illegal characters.
     * @param remoteID remote ID
     * @return false if remote ID contains any illegal characters; 
     *         true otherwise
     */
    static boolean isValidRemoteID(String remoteID)
    {
        // The literal "\\\\" is two backslashes in a row. a\b passes, a\\b fails, and any double
        // quote fails. A null remoteID throws.
        return !remoteID.contains("\"")
            && !remoteID.contains("\\\\");
    }
}
