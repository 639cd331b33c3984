/*
 * Plugs QAnywhere tools into a host viewer through its provider, menu-extender, welcome-task and
 * tip-of-the-day callbacks. Most work goes to the static Support helper and to the ProviderBO that
 * startup creates. startup depends on initialize having already handed the viewer support to
 * Support. ProviderBO also remembers the last open and save directories and the list of agent
 * files. The menu builders give out command ids, and the two onCommand overloads send them to the
 * file methods, which browse for a path, show a dialog and record the file with ProviderBO. The
 * help menu and welcome task list are built on first request and cached until shutdown clears
 * them.
 */
package com.sybase.qanywhere.plugin;

import com.ianywhere.mllv.LogFileFrame;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.CEProxyPortDialog;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.LogonTool;
import com.sybase.asa.logon.ODBCUtils;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCItem2;
import com.sybase.central.SCMenu;
import com.sybase.central.SCMenuExtender;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider5;
import com.sybase.central.SCProviderLoader;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCTipOfTheDay;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.SCViewerSupport7;
import com.sybase.central.SCWelcomeTaskDialog;
import com.sybase.central.editor.SCEditor;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.qanywhere.AgentConfiguration;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.QAException;
import com.sybase.sqlanywhere.plugin.SQLAnyHelpManager;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolsToolBarButton;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.ObjectRef;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.OEMSupport;
import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

import ianywhere.updateService.UpdateServiceClient;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * QAnywhere support in Sybase Central.
 */
public class QAPlugin implements SCProvider5,
                                 SCMenuExtender,
								 SCWelcomeTaskDialog,
								 SCTipOfTheDay
{
    //********************************************************************
    // Constants
    //********************************************************************

    private static final String     STR_PLUGIN_ID            = "qanywhere1200";

    /**
     * Concatenates the four numbers with dots, giving "12.0.1.4086", which getDisplayVersion
     * returns unchanged.
     */
    private static final String     STR_DISPLAY_VERSION      = String.valueOf(12)   + '.' +
                                                               String.valueOf(0)    + '.' +
                                                               String.valueOf(1)    + '.' +
                                                               String.valueOf(4086) + "";

    /**
     * Profile key for the connection type name; _loadConnectionInfo and _saveConnectionInfo must
     * use the same key so a saved profile can be restored.
     */
    private static final String     STR_CONN_PROF_TYPE       = "ConnectionProfileType";
    /**
     * Profile key for the serialized connection settings, written and read alongside the type key.
     */
    private static final String     STR_CONN_PROF_SETTINGS   = "ConnectionProfileSettings";

    /**
     * These three type names are what _saveConnectionInfo writes and what _loadConnectionInfo
     * matches exactly (case-sensitive), so renaming one breaks restoring profiles already saved
     * under the old name.
     */
    private static final String     STR_CONN_PROF_TYPE_SQL_ANYWHERE = "SQL Anywhere";
    private static final String     STR_CONN_PROF_TYPE_ULTRALITE    = "UltraLite";
    private static final String     STR_CONN_PROF_TYPE_GENERIC_ODBC = "Generic ODBC";

    //********************************************************************
    // Help Menu Command Codes
    //********************************************************************
    
    static final int HELP                           = 3001;
    /**
     * The four help codes are attached to the Help submenu items in getHelpMenu and sent back to
     * onHelpCommand, so they must stay distinct.
     */
    static final int HELP_RESOURCES                 = 3002;
    static final int HELP_CHECK_FOR_SOFTWARE_UPDATES = 3003;
    static final int HELP_CONFIGURE_UPDATE_CHECKER  = 3004;

    //********************************************************************
    // Tip Resource constants
    //********************************************************************

	private static final String[] TIP_RESOURCES = 
	{	
        "TOTD_QA_ML_LOGFILE_VIEWER",
        "TOTD_QA_11_ULTRALITE", 
		"TOTD_QA_11_MSG_ARCHIVE"
	};

    // number of tips based on resource array size
	private static final int TIP_COUNT = TIP_RESOURCES.length;	

    //********************************************************************
    // Variables
    //********************************************************************

    private ProviderBO      _providerBO;

    /**
     * Built once by getHelpMenu and reused on later calls; nulled by _releaseResources.
     */
    private SQLAnyMenu          _helpMenu;
    /**
     * Stays null until getWelcomeTasks first runs, so the expand and collapse commands in
     * onCommand do nothing before then.
     */
    private TaskList _taskList  = null;

    //********************************************************************
    // Methods - SCProvider5 Interface
    //********************************************************************

    public String getDisplayName()
    {
        // The folder title doubles as the welcome task list title in getWelcomeTasks.
        return Support.getString("QAPLUG_FOLD_FLDR_QA");
    }

    public String getId()
    {
        return STR_PLUGIN_ID;
    }

    public String getDisplayVersion()
    {
        return STR_DISPLAY_VERSION;
    }

    public boolean initialize(JFrame parentFrame, SCViewerSupport viewerSupport)
    {
        SCViewerSupport7    viewerSupport7;

        // The cast throws ClassCastException if the viewer passes support that is not an
        // SCViewerSupport7.
        viewerSupport7 = (SCViewerSupport7)viewerSupport;

        // Must run before any other Support call, because startup and every later callback read
        // the viewer support back through Support.getViewerSupport.
        Support.initialize( viewerSupport7, this );

        return true;
    }

    public boolean startup(JFrame parentFrame, SCProfile profile, SCProviderLoader loader)
    {
        // make sure we are running against at least SC 6.1
        long scVersion = Support.getViewerSupport().getVersion();

        // Any viewer reporting a version below 610 is rejected, so 600 fails and 610 passes.
        // Returning false stops startup before Support.startup or any registration happens.
        if ( scVersion < 610L )
        {
            // Used only as the version shown in the error message.
            String scVersionString = "6.1.0";

            Support.showError(MessageText.format(
                Support.getString("ERRM_OLD_SC_VERSION"), new Object[] { scVersionString }));

            return false;
        }

        // Hands the profile and loader to Support; later reads such as Support.getProfile in the
        // tip methods depend on this.
        Support.startup(profile, loader);

        // Installs a single tools toolbar button owned by this provider.
        Support.getViewerSupport().setToolBarJComponents(new JComponent[] {
            SQLAnyToolsToolBarButton.createInstance(this) }, this);

        // turn off logging for all loggers
        LogManager.getLogManager().reset();
        // Setting the root level after reset matters, because reset restores the root logger's
        // default level. Doing it in the other order would leave logging on.
        Logger.getLogger("").setLevel(Level.OFF);

        // create the provider object and set it into Support
        _providerBO = new ProviderBO(this);
        // Stored in Support as well as in the field, because newAgentCommandFile and
        // newULAgentCommandFile reach it through Support.getProviderBO.
        Support.setProviderBO(_providerBO);

        // shutdown unregisters this same object, so the field must still hold it at that point.
        Support.getViewerSupport().registerTopLevelContainer(_providerBO, this);

        SCEditor.setHelpFolder( SQLAnyHelpManager.getJavaPath(),
                                SQLAnyHelpManager.getHelpPrefix(),
                                SQLAnyHelpManager.getHelpSuffix());

        return true;
    }

    /**
     * Gates the agent command-file and rule-file menu items and the create-agent-file welcome
     * task.
     */
    static boolean osSupportsAgent()
    {
        // the agent is only supported on Windows
        return Platform.isWindows();
    }

    /**
     * Returning false vetoes shutdown whenever Support reports that an open editor was not closed.
     */
    public boolean isOkToShutdown(JFrame parentFrame)
    {
        if (!Support.closeEditors(null)) {
            return false;
        }
        return true;
    }

    public void shutdown()
    {
        // Disconnects before unregistering, and both run before _releaseResources, because
        // unregisterTopLevelContainer needs the _providerBO reference that the release step nulls.
        Support.disconnectAll();
        Support.getViewerSupport().unregisterTopLevelContainer(_providerBO, this);
        // release everything upon exit
        _releaseResources();
    }

    public void connect(JFrame parentFrame)
    {
        // Passes no connection info, so Support has to gather the details itself;
        // CONNECT_TO_ANY_STORE is the same store type that editConnection uses.
        Support.connect(parentFrame, null, true, true, Support.CONNECT_TO_ANY_STORE);
    }

    public void disconnect(JFrame parentFrame, Object context)
    {
        // The viewer's context is cast straight to Database, so any other object type throws
        // ClassCastException.
        Support.disconnect((Database)context, true, true);
    }

    public boolean supportsConnectionProfiles()
    {
        return true;
    }

    public boolean editConnection(JFrame parentFrame, SCProfile profile)
    {
        AbstractConnectionInfo ci;
        LogonSource            logonSource;
        LogonSource[]          allLogonSources;
        ObjectRef              defaultLogonSourceRef;
        int                    defaultLogonSource;
        boolean                pass;
        int                    type;

        // The same type and pass values are given to both getConnectionDefaults and
        // updateConnectionDefaults, so defaults are read and written under one key.
        type = Support.CONNECT_TO_ANY_STORE;

        String welcome = Support.getString("WINT_EDIT_CONNECTION_PROFILE");

        pass = true; allLogonSources = null; defaultLogonSource = 0;
        // Null when the profile lacks either key or names an unknown type; see
        // _loadConnectionInfo.
        ci = _loadConnectionInfo(profile);

        // no saved profile, so open with the defaults
        if (ci == null)
        {
            // ObjectRef acts as an out-parameter: getConnectionDefaults fills its object with the
            // index of the default logon source, which is then unboxed.
            defaultLogonSourceRef = new ObjectRef();
            allLogonSources = Support.getConnectionDefaults(type, pass, defaultLogonSourceRef);
            defaultLogonSource = (Integer)defaultLogonSourceRef.object;
        }
        else
        {
            // With a saved profile, the dialog gets exactly one logon source, so the default index
            // 0 points at it.
            logonSource = Support.createLogonSource(ci);
            allLogonSources = new LogonSource[] { logonSource };
        }

        ConnectionClient client = new ConnectionClient(false);

        // The chosen connection info and OK state are read from client once create returns.
        LogonDialogFactory.create(
            parentFrame, welcome,
            parentFrame.getIconImage(),
            allLogonSources,
            defaultLogonSource,
            (LogonTool[][])null,
            client,
            0,
            Support.getString("CONNECT_SAVE") );

        // On cancel the profile and stored defaults are left untouched.
        if (!client.isOK()) return false;
        ci = client.getConnectionInfo();
        // Written before the defaults update, so the profile is saved even if the update does
        // nothing for this type.
        _saveConnectionInfo(profile, ci);

        // save new ones accepted as defaults
        Support.updateConnectionDefaults(type, pass, ci);
        return true;
    }

    public boolean restoreConnection(JFrame parentFrame, SCProfile profile)
    {
        AbstractConnectionInfo ci;
        Database               database;

        ci = _loadConnectionInfo(profile);
        // Fails when the profile has no type or settings, or when the type is not one of the three
        // known names.
        if (ci == null) {
            Support.showError(
                parentFrame, Support.getString("ERRM_RESTORING_CONN_PROF") );
            return false;
        }

        // Success is judged only by whether Support.connect returns a Database.
        database = Support.connect(parentFrame, ci, false, true, true);

        return (database != null);
    }

    public SCMenu getHelpMenu()
    {
        // Later calls return the cached menu, so items added under Registry or update-service
        // conditions reflect the state at the first call only.
        if (_helpMenu != null) return _helpMenu;

        // build the Help->QAnywhere submenu
        SQLAnyMenu qaMenu = new SQLAnyMenu(ProviderBO.ICON_QAPLUGIN, Support.getString("HLPM_MNAM_QANYWHERE"));

        // The outer menu holds the QAnywhere submenu as its only item; the viewer merges it into
        // Help.
        _helpMenu = new SQLAnyMenu();

        // HELP is also what getProviderHelpMenuCommandId returns, so both paths reach
        // Support.showOnlineBooks.
        qaMenu.addItem(new SQLAnyMenuItem(HELP, null,
            Support.getString("HLPM_MENU_HELP_TOPICS"),
            Support.getString("HLPM_MHNT_HELP_TOPICS") ));

        // add online resources only if Registry is available
        if (Registry.isInstalled())
        {
            // Without the Registry check this item is absent, so HELP_RESOURCES can reach
            // onHelpCommand only when Registry is installed.
            qaMenu.addItem(new SQLAnyMenuItem(HELP_RESOURCES, null,
                Support.getString("HLPM_MENU_ONLINE_RESOURCES"),
                Support.getString("HLPM_MHNT_ONLINE_RESOURCES") ));
        }

        // show the update service menu items when appropriate
        if (UpdateServiceClient.canCheckForUpdates())
        {
            // Both conditions must hold: the client must be able to check, and OEM support must
            // have checking enabled. Only then are the separator and both update items added.
            OEMSupport oemSupport = OEMSupport.getOEMSupport();

            // if enabled (and we can check)
            if (oemSupport.getCheckForUpdates())
            {
                // add the separator
                qaMenu.addItem(new SQLAnyMenuItem());

                qaMenu.addItem(new SQLAnyMenuItem(HELP_CHECK_FOR_SOFTWARE_UPDATES, null,
                    Support.getString("HLPM_MENU_CHECK_FOR_SOFTWARE_UPDATES"),
                    Support.getString("HLPM_MHNT_CHECK_FOR_SOFTWARE_UPDATES") ));

                qaMenu.addItem(new SQLAnyMenuItem(HELP_CONFIGURE_UPDATE_CHECKER, null,
                    Support.getString("HLPM_MENU_CONFIGURE_UPDATE_CHECKER"),
                    Support.getString("HLPM_MHNT_CONFIGURE_UPDATE_CHECKER") ));
            }
        }
        // Attached last, so every conditional item is in qaMenu before the outer menu exposes it.
        _helpMenu.addItem(qaMenu);
        return _helpMenu;
    }

    public void onHelpCommand(JFrame parentFrame, int code)
    {
        // Codes outside the four help constants fall through and are ignored.
        switch( code )
        {
            case HELP:
                Support.showOnlineBooks(parentFrame);
                break;

            case HELP_RESOURCES:
                Support.showHelpResources(getDisplayName(), getProviderIcon());
                break;

            case HELP_CHECK_FOR_SOFTWARE_UPDATES:
                QAUpdateService.showCheckForUpdatesDialog(parentFrame);
                break;

            case HELP_CONFIGURE_UPDATE_CHECKER:
                QAUpdateService.openCustomizer(parentFrame);
                break;
        }
    }

    /**
     * Null means no extra context-menu commands are added to any folder.
     */
    public SCMenu getContextExtensionMenu(String[] subFolders)
    {
        return null;
    }

    public void onCommand( JFrame parentFrame, int commandId,
        Enumeration selectedItems, Object targetFolder )
	{
		// 210 and 211 only flip whether the cached welcome task list starts expanded. The list is
		// changed, not rebuilt, so nothing happens if getWelcomeTasks has not yet run.
		switch ( commandId )
		{
			case 210:
				if (_taskList != null)
				{
                    _taskList.setInitiallyExpanded(true);
				}
				break;
			
			case 211:
				if (_taskList != null)
				{
                    _taskList.setInitiallyExpanded(false);
				}
				break;

			// NEW_AGENT_COMMAND_FILE, CONNECT_CLIENT_CMD and CONNECT_SERVER_CMD are the command ids given to the welcome tasks in
			// getWelcomeTasks.
			case ProviderBO.NEW_AGENT_COMMAND_FILE:
                newAgentCommandFile(parentFrame);
				break;
				
            // CONNECT_CLIENT_CMD belongs to the client message store task and CONNECT_SERVER_CMD to the server one. They
            // differ only in the last argument.
            case ProviderBO.CONNECT_CLIENT_CMD:
                Support.connect(parentFrame, null, true, 
                    true, false);
                break;
            case ProviderBO.CONNECT_SERVER_CMD:
                Support.connect(parentFrame, null, true, 
                    true, true);
                break;
                
		}
    }

    /**
     * Null adds no property pages to any item.
     */
    public SCPageController[] getPropertyExtensionPages(SCItem2 item, SCDialogSupport dialogSupport)
    {
        return null;
    }

    public String getCopyrightMessage()
    {
        return Support.getCopyrightMessage();
    }

    public Icon getProviderIcon()
    {
        return ProviderBO.ICON_QAPLUGIN;
    }

    public String getProviderConnectionsMenuItemText()
    {
        return Support.getString("CONM_MENU_QANYWHERE");
    }

    public boolean supportsConnecting()
    {
        return true;
    }

    public void bottomJComponentVisibilityChanged(boolean visible)
    {
    }

    public boolean startupCompleted(String[] args)
    {
        return true;
    }

    /**
     * Sends the viewer's own help action to the same code as the Help Topics item.
     */
    public int getProviderHelpMenuCommandId()
    {
        return HELP;
    }

    public SCMenu getTopLevelMenu()
    {
        // Set unconditionally once the log-viewer item is added, so on Windows the separator
        // before the utilities is always inserted.
        boolean haveItems = false;
        SQLAnyMenu qaMenu = new SQLAnyMenu(ProviderBO.ICON_QAPLUGIN, Support.getString("EXTM_MNAM_QANYWHERE"));

        if (osSupportsAgent())
        {
            // Passing the empty string as the third argument gives these items no hint text,
            // unlike the utility items below.
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.EDIT_AGENT_COMMAND_FILE, Support.getString("TOOL_EDIT_AGENT_COMMAND_FILE"), ""));
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_AGENT_COMMAND_FILE, Support.getString("TOOL_NEW_AGENT_COMMAND_FILE"), ""));
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_ULAGENT_COMMAND_FILE, Support.getString("TOOL_NEW_ULAGENT_COMMAND_FILE"), ""));
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.VIEW_AGENT_LOG_FILE, Support.getString("TOOL_VIEW_AGENT_LOG_FILE"), ""));
            qaMenu.addItem(new SQLAnyMenuItem());
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.EDIT_RULE_FILE_CMD, Support.getString("TOOL_EDIT_AGENT_RULE_FILE"), ""));
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_RULE_FILE_CMD, Support.getString("TOOL_NEW_AGENT_RULE_FILE"), ""));
            haveItems = true;
        }

        // The log-viewer item is added on every platform, so the menu is never empty.
        qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.OPEN_ML_LOGFILE_VIEWER_CMD, Support.getString("EXTM_MENU_OPEN_ML_LOGFILE_VIEWER"), ""));
        haveItems = true;

        if (Platform.isWindows())
        {
            // separate the utilities from the items above
            if (haveItems)
            {
                qaMenu.addItem(new SQLAnyMenuItem());
            }
            qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.OPEN_ODBC_ADMIN_CMD, SQLAnyImageLoader.getImageIcon("ODBCADMIN", 1004),
                Support.getString("EXTM_MENU_OPEN_ODBC_ADMINISTRATOR"),
                Support.getString("UTILITY_DESC_OPEN_ODBC_ADMINISTRATOR")));
            // The setup item appears only when proxy ports are supported, so command SETUP_WINDOWS_CE_PROXY_PORT_CMD can
            // arrive only in that case.
            if (CEProxyPortDialog.areProxyPortsSupported())
            {
                qaMenu.addItem(new SQLAnyMenuItem(ProviderBO.SETUP_WINDOWS_CE_PROXY_PORT_CMD, Support.ICON_BLANK,
                    Support.getString("QAPLUGIN_SETUP_MENU"),
                    Support.getString("QAPLUGIN_SETUP_MHNT")));
            }
        }
        return qaMenu;
    }

    public void onCommand(JFrame parentFrame, int commandId, Object context)
    {
		// This overload handles top-level menu commands. The welcome-task connect commands arrive
		// through the other onCommand, and unmatched ids are ignored.
		switch ( commandId )
		{
            case ProviderBO.EDIT_AGENT_COMMAND_FILE:
                // let user choose which file to open for editing
                editAgentCommandFile(parentFrame, null);
                break;

			case ProviderBO.NEW_AGENT_COMMAND_FILE:
                newAgentCommandFile(parentFrame);
 				break;
				
            case ProviderBO.VIEW_AGENT_LOG_FILE:
                viewAgentLogFile(parentFrame);
                break;

            case ProviderBO.OPEN_ODBC_ADMIN_CMD:
                ODBCUtils.openODBCAdministrator(parentFrame);
                break;
                
            case ProviderBO.SETUP_WINDOWS_CE_PROXY_PORT_CMD:
                CEProxyPortDialog.create(parentFrame);
                break;

            case ProviderBO.NEW_RULE_FILE_CMD:
                newRuleFile(parentFrame);
                break;
                
            case ProviderBO.EDIT_RULE_FILE_CMD:
                editRuleFile(parentFrame, null);
                break;
                
            case ProviderBO.OPEN_ML_LOGFILE_VIEWER_CMD:
                openMobiLinkLogFileViewer(parentFrame);
                break;
                
            case ProviderBO.NEW_ULAGENT_COMMAND_FILE:
                newULAgentCommandFile(parentFrame);
                break;
		}
	}

    //******************************************************************
    private void openMobiLinkLogFileViewer( JFrame parent ) {
        // open the log file browser dialog
        File[] selectedLogFiles = com.ianywhere.mllv.LogFileFrame.browseForFiles(
            parent );

        // if there are selected log files, proceed further
        if (selectedLogFiles != null) {
            // if log files have been selected, create the Viewer 
            com.ianywhere.mllv.LogFileFrame lvFrame = new com.ianywhere.mllv.LogFileFrame(selectedLogFiles);
            // Points the viewer's help at the same location as the editor help set in startup.
            lvFrame.setHelpFolder( SQLAnyHelpManager.getJavaPath(),
                                   SQLAnyHelpManager.getHelpPrefix(),
                                   SQLAnyHelpManager.getHelpSuffix() );
            // display the viewer
            lvFrame.setVisible(true);
        }
    }
    
    //******************************************************************

    void viewAgentLogFile(JFrame parentFrame)
    {
        // start in the last used open directory
        String logPath = Support.browseForFile(parentFrame, _providerBO.getOpenDirectory(), 0L);
        // Nothing happens when the user cancels, so a null path leaves the open directory
        // unchanged.
        File logFile;

		if ( logPath != null )
		{
            // if all is well, update our last used open directory
            _providerBO.setOpenDirectory(SQLAnyUtils.getDirectoryFromPath(logPath));

            // The log file is passed as chosen; its existence is not checked here before
            // LogViewerDialog receives it.
            logFile = new File(logPath);

            LogViewerDialog.showDialog(parentFrame, logFile);
		}
    }
    
	// prompts for a file if path is null, otherwise just opens it
	void editAgentFile(JFrame parentFrame, String path)
	{
		// let user pick which one to open for editing
		if ( path == null ) path = Support.browseForFile( parentFrame, _providerBO.getOpenDirectory(),
            252201579132747776L );

		// try to open it
		if ( path != null ) Support.editAgentFile(parentFrame, path);
	}

    /**
     * Uses only the extension, ignoring case: "Agent.QAU" gives ULTRALITE, while "agent.ini" or a
     * name with no extension gives SQLANYWHERE. The file's contents are never read here.
     */
    static AgentConfiguration.StoreType
        getStoreTypeFromFileName(File file) {
        // decided by the file extension alone
        if (file.getName().toLowerCase().endsWith(".qau")) {
            return AgentConfiguration.StoreType.ULTRALITE;
        }
        return AgentConfiguration.StoreType.SQLANYWHERE;
    }
    
    // prompts for a file if path is null, otherwise just opens it
	void editAgentCommandFile(JFrame parentFrame, String path)
	{
		AgentConfiguration agentConfig;
		File               acFile;
        
		// let user pick which one to open for editing
        if ( path == null) path = Support.browseForFile( parentFrame, _providerBO.getOpenDirectory(),
            72057594037927936L );

		// try to open it
		if ( path != null )
		{
            // if all is well, update our last used open directory.
            _providerBO.setOpenDirectory(SQLAnyUtils.getDirectoryFromPath(path));

            // The store type has to be known before read, since AgentConfiguration is constructed
            // with it.
            acFile = new File(path);
            agentConfig = new AgentConfiguration(
                getStoreTypeFromFileName(acFile));
            
            try
            {
                // A failed read reports the error and drops the file from the remembered list, so
                // an unreadable entry does not stay offered.
                agentConfig.read(acFile);
            }
            catch ( QAException e )
            {
                Support.showQAException( e, Support.getString("QAPLUGIN_READ_ERRM") );
                // Returning right after removal keeps the configuration dialog from opening on a
                // half-read configuration.
                _providerBO.removeAgentFile(acFile, true);
                return;
            }

            // if we made it this far, add it to the list of agent files
            _providerBO.addAgentFile(acFile);

            // The file is added to the list before the dialog opens, so it stays listed even if
            // the dialog is cancelled.
            AgentConfigurationDialog.showDialog( parentFrame, acFile, agentConfig );
		}
	}

    void newAgentCommandFile(JFrame parentFrame)
    {
        String path;
        File agentFile;
        AgentConfiguration agentConfig;

        // New files start in the last save directory, which is kept apart from the open directory
        // used when editing.
        path = Support.browseForNewFile(parentFrame, Support.getString("QAPLUGIN_NEW_COMM_FILE_WINT"),
                                        _providerBO.getSaveDirectory(), 72057594037927936L);

        if ( path != null ) {

            // if all is well, update our last used save directory
            _providerBO.setSaveDirectory(SQLAnyUtils.getDirectoryFromPath(path));

            agentFile = new File(path);
            // The store type follows the chosen extension, unlike newULAgentCommandFile, which
            // always uses ULTRALITE whatever name is picked.
            agentConfig = new AgentConfiguration(
                getStoreTypeFromFileName(agentFile));

            // show the dialog; the file is added only when OK is hit
            if ( AgentConfigurationDialog.showDialog( parentFrame, agentFile, agentConfig ) )
            {
                    // ok was hit
                Support.getProviderBO().addAgentFile(agentFile);
            }
        }
    }

    void newULAgentCommandFile(JFrame parentFrame)
    {
        String path;
        File agentFile;
        AgentConfiguration agentConfig;

        path = Support.browseForNewFile(parentFrame, Support.getString("QAPLUGIN_NEW_ULAGENT_FILE_WINT"),
                                        _providerBO.getSaveDirectory(), 288230376151711744L);

        if ( path != null )
        {

            // if all is well, update our last used save directory
            _providerBO.setSaveDirectory(SQLAnyUtils.getDirectoryFromPath(path));

            agentFile = new File(path);
            // Forced to ULTRALITE whatever extension the user typed.
            agentConfig = new AgentConfiguration(
                AgentConfiguration.StoreType.ULTRALITE);

            // show the dialog; the file is added only when OK is hit
            if ( AgentConfigurationDialog.showDialog( parentFrame, agentFile, agentConfig ) )
            {
                // ok was hit
                Support.getProviderBO().addAgentFile(agentFile);
            }
        }
    }

    // returns the new rule file, or null if none was created
    File newRuleFile(Window parent)
    {
        String path;
        // Stays null unless RuleDialog reports success, so callers can tell from null that no file
        // was created.
        File ruleFile = null;

        path = Support.browseForNewFile(parent,
                        Support.getString("QAPLUGIN_NEW_RULE_FILE_WINT"),
                        _providerBO.getSaveDirectory(),
                        144115188075855872L);

        if ( path != null )
        {
            // if all is well, update our last used save directory
            _providerBO.setSaveDirectory(SQLAnyUtils.getDirectoryFromPath(path));
            
            // Only a true result from the dialog records the file; cancelling leaves the agent
            // file list unchanged.
            if (RuleDialog.showDialog(parent, path))
                _providerBO.addAgentFile(ruleFile = new File(path));
        }
        // Returns the same File instance that was handed to addAgentFile.
        return ruleFile;
    }
    
	void editRuleFile(JFrame parentFrame, String path)
	{
		File ruleFile;
        
		// let user pick which one to open for editing
		if ( path == null ) path = Support.browseForFile( parentFrame, _providerBO.getOpenDirectory(),
            144115188075855872L );

		// try to open it
		if ( path != null )
		{
            // if all is well, update our last used open directory.
            _providerBO.setOpenDirectory(SQLAnyUtils.getDirectoryFromPath(path));

            // Checked here because the path may come from the remembered list and the file could
            // have been deleted or replaced by a directory since.
            ruleFile = new File(path);

            // make sure the file still exists
            if (!ruleFile.exists() || !ruleFile.isFile())
            {
                // Uses the same message key as the agent-command read failure in
                // editAgentCommandFile.
                Support.getViewerSupport().messageBoxString(parentFrame, Support.getString("QAPLUGIN_READ_ERRM"),
                    0);
                // remove it from the list of agent files
                _providerBO.removeAgentFile(ruleFile, true);
                return;
            }
            
            // The dialog's result is ignored, so the file is recorded below even when the user
            // cancels.
            RuleDialog.showDialog(parentFrame, path);
            
            // if we made it this far, add it to the list of agent files
            _providerBO.addAgentFile(ruleFile);
		}
	}

    //********************************************************************
    // Methods - Connection Information Serialization
    //********************************************************************
    
    private AbstractConnectionInfo _loadConnectionInfo(SCProfile profile)
    {
        String                 type;
        String                 settings;
        AbstractConnectionInfo ci;

        // Both keys must be present; a missing one makes the caller treat the profile as unsaved.
        type = profile.readString(STR_CONN_PROF_TYPE);
        if (type == null) return null;
        settings = profile.readString(STR_CONN_PROF_SETTINGS);
        if (settings == null) return null;

        // Matching is exact and case-sensitive, so "ultralite" would fall to the final else and
        // return null.
        if (type.equals(STR_CONN_PROF_TYPE_SQL_ANYWHERE)     )
        {
            ci = new ASAConnectionInfo();
        }
        else if (type.equals(STR_CONN_PROF_TYPE_ULTRALITE)   )
        {
            ci = new UltraLiteConnectionInfo();
        }
        else if (type.equals(STR_CONN_PROF_TYPE_GENERIC_ODBC))
        {
            ci = new GenericConnectionInfo();
        }
        else
        {
            return null;
        }
        // Settings are applied only after the type has chosen the concrete class, because each
        // class reads its own serialized format.
        ci.deserialize(settings);
        return ci;
    }

    private void _saveConnectionInfo(SCProfile profile, AbstractConnectionInfo ci)
    {
        String type;

        // Codes 0, 1 and 2 map to the three profile type names. Any other code returns without
        // writing, so the profile keeps whatever it held before.
        switch (Support.getConnectionInfoType(ci))
        {
            case 0:
                type = STR_CONN_PROF_TYPE_SQL_ANYWHERE;
                break;
            case 1:
                type = STR_CONN_PROF_TYPE_ULTRALITE;
                break;
            case 2:
                type = STR_CONN_PROF_TYPE_GENERIC_ODBC;
                break;
            default: return;
        }
        // The type and settings keys are written together, so _loadConnectionInfo finds both or
        // neither from this method.
        profile.writeString(STR_CONN_PROF_TYPE, type);
        profile.writeString(STR_CONN_PROF_SETTINGS, ci.serialize());
    }

    //********************************************************************
    // Methods - Disposition
    //********************************************************************
    
    // releases the references held by the plugin
    private void _releaseResources()
    {
        // Clearing _helpMenu and _taskList makes a later getHelpMenu or getWelcomeTasks rebuild
        // them instead of returning stale objects.
        _providerBO = null;

        _helpMenu = null;

        _taskList = null;
    }
    
    //*************************************************************************
    // WELCOME TASK METHODS
    //*************************************************************************

    public SCTaskList getWelcomeTasks()
    {
        // Built once and reused, so the expand state set by onCommand survives between calls.
        if (_taskList == null)
        {
            // The agent task is optional, so the tasks are collected first and the array is sized
            // afterwards: two entries off Windows, three on Windows.
            ArrayList taskList = new ArrayList();

            if (osSupportsAgent())
            {
                // create task
                taskList.add(new TaskItem(ProviderBO.NEW_AGENT_COMMAND_FILE,
                    Support.getString("TASK_CREATE_AGENT_COM_FILE"),
                    SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001), null));
            }

            // These command ids return through the selection-based onCommand, which calls
            // Support.connect and varies only the last argument.
            taskList.add(new TaskItem(ProviderBO.CONNECT_CLIENT_CMD,
                Support.getString("TASK_WORK_WITH_A_CLIENT_MSG"),
                SQLAnyImageLoader.getImageIcon("qaclientstore", 1001), null));
            taskList.add(new TaskItem(ProviderBO.CONNECT_SERVER_CMD,
                Support.getString("TASK_WORK_WITH_A_SERVER_MSG"),
                SQLAnyImageLoader.getImageIcon("qaserverstore", 1001), null));

            SCTaskItem [] tasks = new SCTaskItem[taskList.size()];
            taskList.toArray(tasks);
            
            // Titled with the provider display name; the final true argument is passed on to
            // TaskList as is.
            _taskList = new TaskList(getDisplayName(), tasks, null, true);
        }
        return _taskList;
    }

    //***********************************************************************
    // TIPS OF THE DAY METHODS
    //***********************************************************************

	private static int TIP_NUMBER = 0;
	/**
	 * Profile key holding the index of the next tip to show.
	 */
	private static final String STR_TIP_OF_THE_DAY_NUM = "TipOfTheDayNumber";
	/**
	 * Set by getTipOfTheDay and read by tellMeMoreButtonPressed, so the help topic matches the tip
	 * last shown.
	 */
	private String _tipResourceConstant;

	public String getTipOfTheDay()
	{
		// Reading the number also advances the stored index, so each call shows the next tip in
		// turn.
		TIP_NUMBER = getTipOfTheDayNumber();
		_tipResourceConstant = TIP_RESOURCES[TIP_NUMBER];
		return Support.getString(_tipResourceConstant);
	}

	public boolean shouldEnableTellMeMoreButton()
	{
		return true;
	}

	public void tellMeMoreButtonPressed()
	{
		// The help key is built from the current tip's resource name; for the first tip it becomes
		// "HELP_QA_TOTD_QA_ML_LOGFILE_VIEWER".
		Support.showHelpIndex("HELP_QA_" + _tipResourceConstant, Support.getViewerSupport().getViewerFrame(), true);
	}

	private int getTipOfTheDayNumber()
	{
		try { 
			// A missing profile entry gives Integer.valueOf a null string. That throws
			// NumberFormatException, as non-numeric text does, so both cases start at tip 0.
			TIP_NUMBER = Integer.valueOf(Support.getProfile().readString(STR_TIP_OF_THE_DAY_NUM)); }

		catch (NumberFormatException nfe)
				{ TIP_NUMBER = 0; }

		// wrap around to the first tip after the last one
		if (TIP_NUMBER >= TIP_COUNT) 
			TIP_NUMBER = 0;

		// increment ONE
		// write the next tip number to the profile
		Support.getProfile().writeString(STR_TIP_OF_THE_DAY_NUM, String.valueOf(TIP_NUMBER + 1).trim());
		// For example, a stored "2" is below TIP_COUNT 3, so "3" is written and 2 is returned. On
		// the next call 3 wraps to 0, "1" is written and 0 is returned.
		return TIP_NUMBER;
	}
}
