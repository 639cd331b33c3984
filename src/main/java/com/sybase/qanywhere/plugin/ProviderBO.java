/*
 * Serves as the root tree node of the QAnywhere plug-in. populate loads the open and save
 * directories and the remembered agent command files from the profile, then builds the client
 * store and server store folders, plus the agent file folder where the agent is supported. close
 * writes those settings back. onCommand maps the numeric menu and task ids to plug-in actions; ids
 * from CONNECTED_STORE_CMD up select a connected store by offset. getSCTaskLists rebuilds the task
 * pane lists on every call and restores each list's expansion state by its position.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.viewer.SCImageLoader;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.Database;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Top-level node of the QAnywhere plug-in, holding the agent file, client store
 * and server store folders.
 */
class ProviderBO extends SQLAnyBaseContainer {
    static final int DCID_TYPE = 1;
    static final int DCID_NAME = 2;
    static final int DCID_HOST = 3;
    static final int DCID_NUM_RX_MESSAGES = 4;
    static final int DCID_NUM_TX_MESSAGES = 5;
    static final int DCID_LASTSYNC = 6;
    static final int DCID_CONNECTOR_STATE = 7;
    static final int DCID_CONNECTOR_TYPE = 8;
    static final int DCID_VERSION = 9;
    
    /* General QAP command. */
    static final int EDIT_AGENT_COMMAND_FILE = 3001;
    static final int NEW_AGENT_COMMAND_FILE = 3002;
    static final int CONNECT = 3003;
    static final int PREFERENCES = 3004;
    static final int VIEW_AGENT_LOG_FILE = 3005;
    static final int START_AGENT_CMD = 3006;
    static final int REMOVE_AGENT_FILE_CMD = 3007;
    static final int BACK_TO_THE_TOP_CMD = 3008;
    static final int HELP_ON_QANYWHERE_CMD = 3009;
    static final int CONNECT_CLIENT_CMD = 3010;
    static final int CONNECT_SERVER_CMD = 3011;
    static final int NEW_CLIENT_STORE_CMD = 3012;
    static final int DISCONNECT_CMD = 3013;
    static final int NEW_CONNECTOR_CMD = 3014;
    static final int NEW_SERVER_STORE_CMD = 3015;
    static final int WORK_WITH_SERVERS_CMD = 3016;
    static final int WORK_WITH_CLIENTS_CMD = 3017;
    static final int NEW_DESTINATION_ALIAS_CMD = 3018;
    static final int NEW_CLIENT_CMD = 3019;
    static final int OPEN_ODBC_ADMIN_CMD = 3020;
    static final int SETUP_WINDOWS_CE_PROXY_PORT_CMD = 3021;
    static final int WORK_WITH_MSG_STORES_CMD = 3022;
    static final int WORK_WITH_AGENT_FILES_CMD = 3023;
    static final int NEW_RULE_FILE_CMD = 3024;
    /** For a rule file item in the status pane. */
    static final int EDIT_RULE_FILE_CMD = 3025;
    static final int EDIT_AGENT_FILE_CMD = 3026;
    static final int SELECT_PLUGIN_CMD = 3027;
    static final int HELP_FOR_AGENT_FILES_CMD = 3028;
    static final int HELP_FOR_CLIENT_STORES_CMD = 3029;
    static final int HELP_FOR_SERVER_STORES_CMD = 3030;
    static final int OPEN_ML_LOGFILE_VIEWER_CMD = 3031;
    static final int NEW_ULAGENT_COMMAND_FILE = 3032;
    /**
     * Any new fixed command id must stay below CONNECTED_STORE_CMD, because onCommand takes every
     * id from 3100 up as a connected-store offset rather than as a fixed command.
     */
    static final int DISCONNECT_AND_STOP_AGENT_CMD = 3033;
    /** Base command id for the task list "Connected Message Stores"; the offset selects the store. */
    static final int CONNECTED_STORE_CMD = 3100;
    
    /**
     * Loaded once and shared by every instance; getImage returns this same icon whether a small or
     * a large one is requested.
     */
    static final ImageIcon ICON_QAPLUGIN = SQLAnyImageLoader.getImageIcon("qaplugin", 1001);
    
    private QAPlugin _provider;
    /**
     * Taken from the user.home system property in the constructor and never changed; both
     * directory getters fall back to it when neither remembered directory is set.
     */
    private String _homeDirectory;
    /**
     * Null means no remembered directory. loadPluginSettings sets it only if the profile path
     * still exists as a directory, and savePluginSettings writes it back, null included.
     */
    private String _openDirectory;
    private String _saveDirectory;
    /**
     * Holds each remembered agent command file once. loadPluginSettings replaces this list with a
     * new one, so files added before populate runs are dropped from it.
     */
    private ArrayList<File> _agentFileList = new ArrayList<File>();
    
    // Top-level folders.
    private AgentFileSetBO _agentFileSetBO = null;
    /**
     * All three folders stay null until populate creates them; the WORK_WITH_*, NEW_*_STORE_CMD
     * and findStoreBO paths use them, so they depend on populate having run.
     */
    private ServerStoreSetBO _serverStoreSetBO = null;
    private ClientStoreSetBO _clientStoreSetBO = null;
    
    /**
     * Rebuilt on every getSCTaskLists call; the old array's slots are cleared first.
     */
    private TaskList[] _taskLists = null;
    
    /** SCP: "OpenFolder". */
    private static final String SCP_OPEN_FOLDER = "OpenFolder";
    /** SCP: "SaveFolder". */
    private static final String SCP_SAVE_FOLDER = "SaveFolder";
    /** SCP: "AgentCommandFiles". */
    private static final String SCP_AGENT_COMMAND_FILES = "AgentCommandFiles";
    
    ProviderBO(QAPlugin provider) {
        // Passes the resource-string title to the base container.
        super(Support.getString("QAPLUG_FOLD_FLDR_QA"), true, null);
        _provider = provider;
        _homeDirectory = System.getProperty("user.home");
        
        SQLAnyHeader[] heading = new SQLAnyHeader[1];
        // Builds a single name column, with the same two resource strings that open uses.
        heading[0] = SQLAnyHeader.getInstance(
                Support.getString("STORE_TABP_SORT_MENU_NAME"),
                Support.getString("STORE_TABP_TBLH_ABRV_NAME"),
                1, -1);
        this.setHeadingInfo(heading, new int[] { 1 }, 0, true);
    }
    
    QAPlugin getProvider() {
        return _provider;
    }
    
    AgentFileSetBO getAgentFileSetBO() {
        return _agentFileSetBO;
    }
    
    String getOpenDirectory() {
        // Prefers the remembered open directory, then the save directory, then the home directory.
        // For example, if the profile held only a save folder such as /work/out, which still
        // exists, the open dialog starts in /work/out.
        if (_openDirectory != null) {
            return _openDirectory; // From SCP.
        } else if (_saveDirectory != null) {
            return _saveDirectory; // Last save directory.
        }
        return _homeDirectory; // Last-resort.
    }
    
    void setOpenDirectory(String newDirPath) {
        _openDirectory = newDirPath;
    }
    
    String getSaveDirectory() {
        // Mirror of getOpenDirectory with the two remembered directories swapped, so either dialog
        // can start where the other last was.
        if (_saveDirectory != null) {
            return _saveDirectory; // From SCP.
        } else if (_openDirectory != null) {
            return _openDirectory; // Last open directory.
        }
        return _homeDirectory; // Last-resort.
    }
    
    void setSaveDirectory(String newDirPath) {
        _saveDirectory = newDirPath;
    }
    
    /**
     * Add an agent command file that was opened or created.
     * 
     * @param agentFile The file to add to the list of agent command files.
     */
    void addAgentFile(File agentFile) {
        // contains relies on File.equals, which compares path names, so one file reached through
        // two different path strings is kept twice.
        if (!_agentFileList.contains(agentFile)) {
            _agentFileList.add(agentFile);
            // The folder is null before populate and on platforms without agent support; then only
            // the list is updated and the folder gets no node.
            if (_agentFileSetBO != null) {
                _agentFileSetBO.addAgentFile(agentFile);
            }
        }
    }
    
    /**
     * Remove an agent command file from the list.
     * 
     * @param agentFile The file to remove from the list.
     * @param removeFromSet Whether also to remove it from the agent file folder.
     */
    void removeAgentFile(File agentFile, boolean removeFromSet) {
        if (_agentFileList.contains(agentFile)) {
            _agentFileList.remove(agentFile);
            // When removeFromSet is false, only the list changes and the folder keeps its node for
            // this file.
            if (removeFromSet && _agentFileSetBO != null) {
                _agentFileSetBO.removeAgentCommandFile(agentFile);
            }
        }
    }
    
    /**
     * Get the current contents of the list of agent command files.
     */
    File[] getAgentCommandFileList() {
        // Copies the current references into a new array, so a caller that changes the array does
        // not change the list.
        File[] fileArray = new File[_agentFileList.size()];
        _agentFileList.toArray(fileArray);
        return fileArray;
    }
    
    /**
     * Select the tree item with the given title.
     * 
     * @param dbTitle The title of the Database to select.
     * @return Whether the operation was successful.
     */
    boolean selectDatabaseBO(String dbTitle) {
        try {
        	// Selection is by display title; an SQLAnyException is shown as an error dialog and
        	// the method reports false.
        	return selectTreeItem(dbTitle);
        } catch (SQLAnyException e) {
        	Support.showDetailsError(e, Support.getString("ERRM_UNKNOWN_ERROR"));
        }
        return false;
    }
    
    /**
     * Select the <code>DatabaseBO</code> in this provider whose display key
     * matches that for the given <code>Database</code>.
     * 
     * @param db The Database to select.
     */
    void selectAndExposeDatabase(Database db) {
        SQLAnyBaseContainer targetContainer = null;
        // The match is by display name, so two databases with the same title cannot be told apart
        // here.
        String dbTitle = DatabaseBO.getDisplayName(db);
        
        try {
            // Populates this node and then each container child before searching, so a store
            // inside a folder that was never opened can still be found.
            populate();
            Enumeration en = getItems();
            while (en.hasMoreElements()) {
                Object dbFolderBO = en.nextElement();
                if (dbFolderBO instanceof SQLAnyBaseContainer) {
                    SQLAnyBaseContainer fbo = (SQLAnyBaseContainer)dbFolderBO;
                    fbo.populate();
                    
                    // Only the first folder that holds the title is used. It and this node are
                    // expanded before the store is selected, and the return ends the search.
                    DatabaseBO dbBO = (DatabaseBO)fbo.findItem(dbTitle);
                    if (dbBO != null) {
                        targetContainer = fbo;
                        this.expand();
                        targetContainer.expand();
                        dbBO.select();
                        return;
                    }
                }
            }
        } catch (SQLAnyException e) {
        }
    }

    public boolean open() {
        // A node already opened reports success without rebuilding its heading or children.
        if (this.isOpened()) {
            return true;
        }
        
        SQLAnyHeader[] heading = new SQLAnyHeader[1];
        heading[0] = SQLAnyHeader.getInstance(
        		Support.getString("STORE_TABP_SORT_MENU_NAME"),
        		Support.getString("STORE_TABP_TBLH_ABRV_NAME"),
                1, -1);
        this.setHeadingInfo(heading, new int[] { 1 }, 1);
        
        try {
            // On failure the error is shown in a dialog and open returns false; the node stays
            // unopened, so a later open tries populate again.
            populate();
            return true;
        } catch (SQLAnyException e) {
            Support.showDetailsError(e, Support.getString("ERRM_UNKNOWN_ERROR"));
        }
        return false;
    }
    
	public void populate() throws SQLAnyException {
        // Settings are loaded and children built only while the node is not marked opened; the
        // same guard makes repeated calls do nothing.
        if (this.isOpened()) {
            return;
        }
        
        loadPluginSettings();
        // Clears existing children first, so a second build does not duplicate the folders.
        clearItems();
        
        // Cannot appear on platforms for which the agent is not available.
		if (QAPlugin.osSupportsAgent()) {
			// On platforms without agent support this folder stays null and is never added;
			// addAgentFile and removeAgentFile check for null.
			_agentFileSetBO = new AgentFileSetBO(this);
		}
        _serverStoreSetBO = new ServerStoreSetBO(this);
        _clientStoreSetBO = new ClientStoreSetBO(this);
        
        // Agent-related nodes are not available on platforms for which the agent is not available.
        if (QAPlugin.osSupportsAgent()) {
        	addItem(_agentFileSetBO);
        }
        // The children appear in the order agent files, client stores, server stores.
        addItem(_clientStoreSetBO);
        addItem(_serverStoreSetBO);

        // Marking the node opened makes later populate calls return early and makes close save the
        // settings.
        this.setOpened(true);
    }
    
    public SCProfile getSCProfile() {
        return Support.getProfile();
    }
    
	public void close() {
        // Settings are saved only if populate completed, so settings are never written back from a
        // node that never loaded them.
        if (this.isOpened()) {
            savePluginSettings();
        }
        
        // Drops the cached panel, menus and toolbar so they are rebuilt when next requested.
        _detailsPanels = null;
        _creationMenu = null;
        _contextMenu = null;
        _contextToolBar = null;
        super.close();
    }
	
	public Object[] getDetailsPanels(JFrame frame) {
        // Created only once.
        if (_detailsPanels == null) {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_STORES")) };
        }
        return _detailsPanels;
    }
	
	public Icon getImage(boolean smallIcon) {
        return ICON_QAPLUGIN;
    }
    
    public String getDisplayName(int index) {
        // Only column 0 shows text; the name column is the only heading set up in the constructor
        // and in open.
        return (index == 0? getDisplayName(): "");
    }
    
    public SCMenu getContextMenu(boolean isSingleSelect, Enumeration items) {
        // The menu is built once; the same Connect and Preferences menu is returned whatever the
        // selection.
        if (_contextMenu != null) {
            return _contextMenu;
        }
        _contextMenu = new SQLAnyMenu();
        _contextMenu.addItem(new SQLAnyMenuItem(CONNECT, Support.ICON_CONNECT,
        		Support.getString("QAPLUG_FOLD_CTXT_MENE_CONNECT"), Support.getString("MHNT_CONNECT")));
        _contextMenu.addItem(new SQLAnyMenuItem(PREFERENCES, null,
        		Support.getString("QAPLUG_FOLD_CTXT_MENU_PREFERENCES"), Support.getString("MHNT_PREFERENCES")));
        return _contextMenu;
    }
    
    public void onCommand(JFrame frame, int cmd, final Enumeration items, int details) {
    	switch (cmd) {
    	    case 210:
    	    case 211: {
    	        // Task list expansion state changed.
    	        updateTaskListExpansionStates(cmd, details);
    	        break;
    	    }
	        case CONNECT: {
                // The plug-in node's Connect action goes to the plug-in held by this node.
                _provider.connect(frame);
	            break;
	        }
	        case PREFERENCES: {
	            PluginPreferencesProperties.showDialog(frame);
	            break;
	        }
	        case NEW_AGENT_COMMAND_FILE: {
				Support.getQAPlugin().newAgentCommandFile(frame);
				break;
			}
			case EDIT_AGENT_COMMAND_FILE: {
				// No agent file name is passed.
				Support.getQAPlugin().editAgentCommandFile(frame, null);
				break;
			}
			case VIEW_AGENT_LOG_FILE: {
			    _provider.viewAgentLogFile(frame);
				break;
			}
			case NEW_RULE_FILE_CMD: {
                Support.getQAPlugin().newRuleFile(frame);
			    break;
			}
			case EDIT_RULE_FILE_CMD: {
			    // Uses the first RuleFileBO in the selection; with none, editRuleFile receives a
			    // null path.
			    RuleFileBO ruleFileBO = (RuleFileBO)Support.getEnumerationElementOfType(items, RuleFileBO.class);
                Support.getQAPlugin()
                        .editRuleFile(frame,
                                (ruleFileBO != null? ruleFileBO.getFile().getPath(): null));
			    break;
			}
			case BACK_TO_THE_TOP_CMD: {
			    Support.getViewerSupport().selectTreeRootNode();
                break;
            }
            case EDIT_AGENT_FILE_CMD: {
                _provider.editAgentFile(frame, null);
                break;
            }
            case HELP_FOR_AGENT_FILES_CMD: {
            	Support.showHelpIndex("HELP_QA_TASK_HELP_FOR_AGENT_FILES", Support.getViewerFrame(), true);
            	break;
            }
            case HELP_FOR_CLIENT_STORES_CMD: {
            	Support.showHelpIndex("HELP_QA_TASK_HELP_FOR_CLIENT_STORES", Support.getViewerFrame(), true);
            	break;
            }
            case HELP_FOR_SERVER_STORES_CMD: {
            	Support.showHelpIndex("HELP_QA_TASK_HELP_FOR_SERVER_STORES", Support.getViewerFrame(), true);
            	break;
            }
            case HELP_ON_QANYWHERE_CMD: {
        		Support.showHelpIndex("HELP_QA_QANYWHERE_GUIDE_TASK", frame, true);
        		break;
        	}
            case START_AGENT_CMD: {
            	handleStartQAAgent(frame);
                break;
            }
            case CONNECT_CLIENT_CMD: {
                // The two connect commands differ only in the last argument: false here, and true
                // for CONNECT_SERVER_CMD.
                Support.connect(frame, null, true, true, false);
                break;
            }
            case CONNECT_SERVER_CMD: {
                Support.connect(frame, null, true, true, true);
                break;
            }
            case NEW_CLIENT_STORE_CMD: {
            	// The wizard is given the client store folder that populate created.
            	ClientStoreWizard.showDialog(frame, _clientStoreSetBO);
                break;
            }
            case NEW_SERVER_STORE_CMD: {
            	ServerStoreWizard.showDialog(frame, _serverStoreSetBO);
            	break;
            }
            case SELECT_PLUGIN_CMD:
            // Both commands select this plug-in node itself.
            case WORK_WITH_MSG_STORES_CMD: {
            	select();
            	break;
            }
            case WORK_WITH_AGENT_FILES_CMD: {
            	// These three select the folders created by populate; the agent file folder exists
            	// only where the agent is supported.
            	_agentFileSetBO.select();
            	break;
            }
            case WORK_WITH_CLIENTS_CMD: {
            	_clientStoreSetBO.select();
            	break;
            }
            case WORK_WITH_SERVERS_CMD: {
            	_serverStoreSetBO.select();
            	break;
            }
            case NEW_ULAGENT_COMMAND_FILE: {
            	Support.getQAPlugin().newULAgentCommandFile(frame);
            	break;
            }
            default: {
                // This corresponds to a connected store.
                if (cmd >= CONNECTED_STORE_CMD) {
                    // Every command id from CONNECTED_STORE_CMD up is taken as a connected-store
                    // index, for example 3102 selects store 2. The fixed commands (3001 to 3033)
                    // stay below 3100, so they never collide with it. Unmatched ids below 3100
                    // do nothing.
                    handleSelectConnectedStore(cmd - CONNECTED_STORE_CMD);
                }
            }
    	}
	}
	
	/**
     * Select the DatabaseBO of the connected store at the given index.
     */
    private void handleSelectConnectedStore(int storeIndex) {
    	// storeIndex is the offset of the command id from CONNECTED_STORE_CMD; an index with no
    	// store gives null and nothing is selected.
    	DatabaseBO storeBO = ConnectedStoreTaskList.getDatabaseBO(storeIndex);
        if (storeBO != null) {
        	storeBO.select();
        }
    }
    
	private void handleStartQAAgent(JFrame frame) {
		// The browse dialog starts in the open directory chosen by getOpenDirectory.
		String agentFileName = Support.browseForFile(frame,
				Support.getString("PROVIDERBO_START_AGENT_WINT"),
				this.getOpenDirectory(),
				360287970189639680L);
				
		// A null name means the browse was cancelled, so neither the directory nor the agent is
		// touched.
		if (agentFileName != null) {
			// Remembers the chosen file's folder, so the next open or browse dialog starts there.
			setOpenDirectory(SQLAnyUtils.getDirectoryFromPath(agentFileName));
			Support.startQAAgent(new File(agentFileName), frame);
		}
	}

	/**
	 * Release resources held by this node.
	 */
	public void releaseResources() {
        // The null check lets a second call pass this step; afterwards the agent file list is
        // gone, so populate must run again before it is used.
        if (_agentFileList != null) {
            _agentFileList.clear();
            _agentFileList = null;
        }
        _agentFileSetBO = null;
        _serverStoreSetBO = null;
        _clientStoreSetBO = null;
        
		if (_taskLists != null) {
            // Clears each slot before dropping the array.
            Arrays.fill(_taskLists, null);
            _taskLists = null;
        }
		super.releaseResources();
	}
    
    /**
     * Save the current configuration of the plug-in.
     */
    private void savePluginSettings() {
        // Writes both remembered directories, which may be null, then the agent command files
        // joined into one string.
        SCProfile profile = Support.getProfile();
        // Last open and save directories, if any. They may be null.
        profile.writeString(SCP_OPEN_FOLDER, _openDirectory);
        profile.writeString(SCP_SAVE_FOLDER, _saveDirectory);
        // Agent command files, if any.
        StringBuilder agentCommandFiles = new StringBuilder();
        for (int i = 0; i < _agentFileList.size(); i++) {
            File agentFile = _agentFileList.get(i);
            // Files that no longer exist, or that are not plain files, are left out. For example,
            // with C:\a.txt and a deleted C:\b.txt on Windows only C:\a.txt is written.
            if (agentFile.exists() && agentFile.isFile()) {
                // A separator goes only between entries, so two files on Unix give
                // /a/x.txt:/b/y.txt with no leading or trailing colon.
                if (agentCommandFiles.length() > 0) {
                    agentCommandFiles.append(File.pathSeparatorChar);
                }
                // Absolute paths are stored, so a relative path is resolved against the current
                // working directory at save time.
                agentCommandFiles.append(agentFile.getAbsolutePath());
            }
        }
        profile.writeString(SCP_AGENT_COMMAND_FILES, agentCommandFiles.toString());
    }
    
    /**
     * Load the current configuration of the plug-in.
     */
    private void loadPluginSettings() {
        SCProfile profile = Support.getProfile();
        // Last open directory, if any.
        _openDirectory = null;
        String dirpath = profile.readString(SCP_OPEN_FOLDER);
        if (dirpath != null) {
            File dir = new File(dirpath);
            if (dir.exists() && dir.isDirectory()) {
                _openDirectory = dirpath;
            }
        }
        // Last save directory, if any.
        _saveDirectory = null;
        dirpath = profile.readString(SCP_SAVE_FOLDER);
        if (dirpath != null) {
            File dir = new File(dirpath);
            if (dir.exists() && dir.isDirectory()) {
                _saveDirectory = dirpath;
            }
        }
        // Agent command files, if any.
        _agentFileList = new ArrayList<File>();
        String agentFilesStr = profile.readString(SCP_AGENT_COMMAND_FILES);
        if (agentFilesStr != null && agentFilesStr.length() > 0) {
            // Splits on the platform path separator, the same character savePluginSettings joins
            // with; as a regex, ; and : match literally.
            String[] agentFilePaths = agentFilesStr.split("" + File.pathSeparator);
            if (agentFilePaths != null) {
                for (int i = 0; i < agentFilePaths.length; i++) {
                    File agentFile = new File(agentFilePaths[i]);
                    // Paths that no longer name an existing plain file are dropped on load, the
                    // same check made on save.
                    if (agentFile.exists() && agentFile.isFile()) {
                        _agentFileList.add(agentFile);
                    }
                }
            }
        }
    }
    
    /**
     * Return the task list items.
     */
    public SCTaskList[] getSCTaskLists() {
        // The lists are rebuilt on every call, so the connected-store list reflects the stores
        // connected at that moment.
        if (_taskLists != null) {
            Arrays.fill(_taskLists, null);
        }
        TaskList agentFileTasks =
        		new TaskList(Support.getString("TSKL_AGENT_FILE"),
                    new SCTaskItem[] {
                        new TaskItem(EDIT_AGENT_FILE_CMD,
                        		Support.getString("TASK_OPEN_AGENT_FILE"),
                                SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001),
                                null),
                        new TaskItem(NEW_AGENT_COMMAND_FILE,
                        		Support.getString("TASK_CREATE_AGENT_COM_FILE"),
                                SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001),
                                null),
                        new TaskItem(NEW_ULAGENT_COMMAND_FILE,
                        		Support.getString("TASK_CREATE_ULAGENT_COM_FILE"),
                                SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001),
                                null),
                        new TaskItem(NEW_RULE_FILE_CMD,
                        		Support.getString("TASK_CREATE_AGENT_RULE_FILE"),
                                SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001),
                                null),
                        new TaskItem(START_AGENT_CMD,
                        		Support.getString("TASK_START_AGENT_ON_COMP"),
                        		SQLAnyImageLoader.getImageIcon("qaagent", 1001),
                                null),
                    }, null, true);
        
        TaskList clientStoreTasks =
        		new TaskList(Support.getString("TSKL_CLIENT_STORE"),
                    new SCTaskItem[] {
                        new TaskItem(NEW_CLIENT_STORE_CMD,
                        		Support.getString("TASK_CREATE_MSG_STORE"),
                        		ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclientstore", 1001)),
                                null),
                    }, null, true);
        
        TaskList serverStoreTasks =
        		new TaskList(Support.getString("TSKL_SERVER_STORES"),
                    new SCTaskItem[] {
                        new TaskItem(NEW_SERVER_STORE_CMD,
                        		Support.getString("TASK_CREATE_SRVR_MSG_STORE"),
                        		ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaserverstore", 1001)),
                                null),
                    }, null, true);
        
        // A null result leaves the connected-store list out of the arrays below.
        ConnectedStoreTaskList connectedTasks = ConnectedStoreTaskList.getConnectedStoreTaskList(null);
        
        TaskList help =
        		new TaskList(Support.getString("TSKL_OTHER"),
                    new SCTaskItem[] {
                        new TaskItem(HELP_ON_QANYWHERE_CMD,
                        		Support.getString("TASK_HELP_ON_QA"),
                                SQLAnyImageLoader.getImageIcon("help16", 1006),
                                null),
                        new TaskItem(BACK_TO_THE_TOP_CMD,
                        		Support.getString("TASK_HOME"),
                                SCImageLoader.getImageIcon("scj16", 1006),
                                null),
                    }, null, true);
        
        // The client store and agent file lists appear only where the agent is supported, even
        // though populate always adds the client store folder. For example, with no agent support
        // and a connected store, the lists are server stores, connected stores and help.
        if (connectedTasks == null) {
        	if (QAPlugin.osSupportsAgent()) {
        		_taskLists = new TaskList[] {
                        agentFileTasks,
                        clientStoreTasks,
                        serverStoreTasks,
                        help,
                    };
        	} else {
        		_taskLists = new TaskList[] {
                        serverStoreTasks,
                        help,
                    };
        	}
        } else {
        	if (QAPlugin.osSupportsAgent()) {
        		_taskLists = new TaskList[] {
                        agentFileTasks,
                        clientStoreTasks,
                        serverStoreTasks,
                        connectedTasks,
                        help,
                    };
            } else {
            	_taskLists = new TaskList[] {
                        serverStoreTasks,
                        connectedTasks,
                        help,
                    };
            }
        }
        
        // Expansion state is looked up by position, so a list's index moves with the choice above:
        // help is index 3 with agent support and no connected store, but index 4 once a store is
        // connected.
        for (int i = 0; i < _taskLists.length; i++) {
            _taskLists[i].setInitiallyExpanded(getTaskListExpansionState(i));
        }
        
        return _taskLists;
    }
    
    DatabaseBO findStoreBO(Database db) {
    	DatabaseBO storeBO = null;
    	// Lookup is by display title, as in selectAndExposeDatabase.
    	String dbTitle = DatabaseBO.getDisplayName(db);
		// The folder is populated before findItem, as in selectAndExposeDatabase, so a store in a
		// folder not yet opened is found too. A failed populate finds nothing.
		try {
		// Only a ClientStore is looked up in the client folder; every other Database is looked up
		// among the server stores, and null is returned when no item has the title.
		if (db instanceof ClientStore) {
			_clientStoreSetBO.populate();
			storeBO = (DatabaseBO)_clientStoreSetBO.findItem(dbTitle);
		} else {
			_serverStoreSetBO.populate();
			storeBO = (DatabaseBO)_serverStoreSetBO.findItem(dbTitle);
		}
		} catch (SQLAnyException e) {
		}
		return storeBO;
	}
	
}
