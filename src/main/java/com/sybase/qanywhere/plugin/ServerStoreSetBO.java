/*
 * Presents the folder node that lists server message stores and answers the plug-in framework's
 * calls for its menus, toolbar, details panel, task lists and commands. open() fills the folder
 * once: populate() keeps only the connected databases that are server stores and then sets the
 * opened flag, and that flag makes later open() or populate() calls return early. Menus, toolbar
 * buttons, the details panel and the context menu are each built on first request and cached in
 * fields. releaseResources() clears the task-list and toolbar caches, so those are built again on
 * the next request. onCommand() handles connect, disconnect, new-store, paste and task-list
 * expansion commands, and forwards every other command to the provider node.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.viewer.SCImageLoader;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.QAConnection;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.util.ImageUtils;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

//=================================================================
//  ---------------------------------------------------------------
//  ServerStoreSetBO Class Documentation
//  ---------------------------------------------------------------
//  Purpose:
//      Represent an SC object plug-in for the Server Message Stores folder node
//  ---------------------------------------------------------------
//  Constructors:
//  ---------------------------------------------------------------
//      ServerStoreSetBO(SQLAnyBaseContainer parent)
//          ServerStoreSetBO object constructor
//  ---------------------------------------------------------------
//  Public Methods:
//  ---------------------------------------------------------------
//      boolean open()
//          Activates the folder node when the plug-in folder node is loaded. 
//
//      void populate()
//          Populates the folder with ServerStoreBO objects.
//	  ---------------------------------------------------------------
//======================================================================

class ServerStoreSetBO extends SQLAnyBaseContainer {

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    /**
     * ServerStoreSetBO constructor
     *
     */
    ServerStoreSetBO(SQLAnyBaseContainer parent) {
        // The folder's display name comes from the string table; the boolean and the parent are
        // passed straight to the base container.
        super(Support.getString("SERVER_STORES_FLDR"), true, parent);

        // columns: name (2), computer (3), version (9)
        SQLAnyHeader[] tableHeader = { 
    		SQLAnyHeader.getInstance(Support.getString("SRVMSGSTORE_TABP_SORT_MENU_NAME"),
    								 Support.getString("SRVMSGSTORE_TABP_TBLH_ABRV_NAME"), 
    								 ProviderBO.DCID_NAME, -1),
    		SQLAnyHeader.getInstance(Support.getString("SRVMSGSTORE_TABP_SORT_MENU_COMPUTER"),
    								 Support.getString("SRVMSGSTORE_TABP_TBLH_ABRV_COMPUTER"), 
    								 ProviderBO.DCID_HOST, -1),
    		SQLAnyHeader.getInstance(Support.getString("SRVMSGSTORE_TABP_SORT_MENU_VERSION"),
    								 Support.getString("SRVMSGSTORE_TABP_TBLH_ABRV_VERSION"), 
    								 ProviderBO.DCID_VERSION, -1) };		  

		// Each header pairs a sort-menu label and an abbreviated column title with one of the
		// provider's column ids, so the details list shows name, computer and version.
		setHeadingInfo(tableHeader, null, 2); 		
    }

    //--------------------------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------------------------

    /**
     * Activates the folder node when the plug-in folder node is loaded.
     *
     * @return	true if the server store items were successfully populated, false otherwise
     */
    public boolean open() {
        // Once populated, open() reports success without querying the connections again.
        if (isOpened()) {
            return true;
        }

        // A failure in populate() becomes a false return rather than an exception. The opened flag
        // is never set on that path, so the next open() tries again.
        try {
            populate();
        } catch (SQLAnyException sqlAnyEx){
        	return false; //Failed
        }
        
        return true;
    }

    /**
     * Populates the folder with the connected server message
     * store items.
     * 
     * @exception SQLAnyException
     * 		An SQLAnyException is thrown if the connected server
     * 		message store items cannot be restored.
     */
    public void populate() throws SQLAnyException {
        Database databases[];
        // The same guard as open(), so a direct call after a successful open does not add
        // duplicate items.
        if (isOpened()) {
            return;
        }

        // Clearing first removes items left behind by an earlier populate() that failed partway
        // through its loop.
        clearItems();

        // Only ServerStore instances become children and other connected databases are skipped.
        // For example, three connected databases of which one is a server store produce one child
        // item.
        databases = QAConnection.getConnectedDatabases();
        for (Database db : databases) {
        	if (db instanceof ServerStore) {
                // Each child is given this folder's parent, cast to ProviderBO, rather than the
                // folder itself; the cast requires the parent to be a ProviderBO.
                addItem(new ServerStoreBO((ProviderBO) getParent(), (ServerStore) db));
        	}
        }

        // Set only after every item has been added, so an exception in the loop leaves the folder
        // unopened.
        setOpened(true);
    }

    public SCProfile getSCProfile() {
        // Returns the profile held by Support instead of one owned by this node.
        return Support.getProfile();
    }

	/**
	 * Closes this folder.
	 *
	 */ 
    public void close() {
    	super.close();
    }

    //--------------------------------------------------------------------------
    // SCBaseIf Interface Methods
    //--------------------------------------------------------------------------

    public SCMenu getCreationMenu() {
        // Built on the first call and cached, so every later call returns the same menu instance.
        if (_creationMenu == null) {
            _creationMenu = new SQLAnyMenu();
            _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_SERVER_STORE_CMD, 
            		ImageUtils.addNewOverlay(
            				SQLAnyImageLoader.getImageIcon("qaserverstore", 1004)),
            		Support.getString("SERVER_STORE_CREA_MENE_STORE"), 
            		Support.getString("SERVER_STORE_CREA_MHNT_STORE")));
        }

        return _creationMenu;
    }

    /**
	 * Returns the list of creation toolbar buttons for this folder node.
     * 
	 * @return	An array of SCToolBarButton objects.
	 * 
	 */ 
    private SCToolBarButton[] _creationToolBarButtons = null;
    public SCToolBarButton[] getCreationToolBarButtons() {
        // The cache is cleared by releaseResources(), so the button array is rebuilt on the next
        // call after a release.
        if (_creationToolBarButtons == null) {
            _creationToolBarButtons = new SCToolBarButton[]{ 
            		new SQLAnyToolBarButton(ProviderBO.NEW_SERVER_STORE_CMD, 
            				ImageUtils.addNewOverlay(
            						SQLAnyImageLoader.getImageIcon("qaserverstore", 1000)), 
            				Support.getString("SERVER_STORE_CREA_MHNT_STORE"))};

        }

        return _creationToolBarButtons;
    }

    public Object[] getDetailsPanels(JFrame frame) {
        // The details panel is created once per instance and never released here.
        if (_detailsPanels == null) {
            _detailsPanels = new Object[]{ 
            		Support.createDetailsListPanel(Support.getString("TABP_SERVER_MESSAGE_STORES"))};
        }

        return _detailsPanels;
    }

    public String getDisplayName(int column) {
        String s;

        // Columns 0 and 1 both show the folder name, and any other column shows an empty string.
        switch (column) {
        case 0:
        case 1:
            s = getDisplayName();
            break;
        default:
            s = "";
            break;
        }
        
        return s;
    }

    public SCMenu getContextMenu(boolean singleSelection, Enumeration selectedItems) {
        // Built once with a single connect item; the selection arguments do not affect its
        // contents.
        if (_contextMenu == null) {
            _contextMenu = new SQLAnyMenu();

            _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.CONNECT_SERVER_CMD, 
            		Support.ICON_CONNECT,
            		Support.getString("QAPLUG_FOLD_CTXT_MENE_CONNECT"),
                    Support.getString("MHNT_CONNECT")));            
        }
        
        return _contextMenu;
    }

    /**
     * One list serves the toolbar mask, paste handling and drop queries, so all three accept the
     * same classes.
     */
    static final String[] PASTABLE_CLASS_NAMES = new String[]{ 
    		"com.sybase.qanywhere.plugin.TableBO"};

    private SQLAnyMenuItem _pasteMenuItem;

    public int getEnabledViewerToolBarButtons(Enumeration selectedItems) {
        // Starts from an empty mask of 0, so the only bits that can be set here are the ones
        // addPasteToMask adds for the pastable classes.
        return addPasteToMask(0, selectedItems, PASTABLE_CLASS_NAMES);
    }

    public void onCommand(JFrame frame, int command, Enumeration selectedItems, int index) {
    	
        switch (command)
        {
        	// Command NEW_SERVER_STORE_CMD is shared by the creation menu, the toolbar button and the task item,
        	// and all of them open the wizard.
        	case ProviderBO.CONNECT_SERVER_CMD: // connect
                Support.connect(frame, null, true, true, true);
        		break;
        	
            case ProviderBO.DISCONNECT_CMD: // disconnect
                // disconnect the selected stores
        		if (selectedItems != null) {
	                // Non-store items in the selection are skipped. Each store is disconnected
	                // before it is removed from this folder.
	                while (selectedItems.hasMoreElements()) {
		        		Object obj = selectedItems.nextElement();
		        		if (obj instanceof ServerStoreBO) {
		        			ServerStoreBO storeBO = (ServerStoreBO)obj;
		        			storeBO.disconnect(false);
		        			removeItem(storeBO);
		        		}
	                }
        		}
        		break;
        		
	        case ProviderBO.NEW_SERVER_STORE_CMD: // create server store
	            ServerStoreWizard.showDialog(frame, this);
	            break;
	            
	        // Command codes 103, 104 and 105 share one paste path. A SQLAnyException is shown to
	        // the user and is not propagated.
	        case 103:
	        case 104:
	        case 105:
	            try {
	                pasteItems(frame, selectedItems, PASTABLE_CLASS_NAMES);
	            } catch (SQLAnyException ex) {
	                // show error dialog here.
	                Support.showSQLAnyException(frame, ex);
	            }
	            break;                

	        // Codes 210 and 211 pass the clicked index on, so the stored expansion state for that
	        // task list can change.
	        case 210:
	        case 211:
	            updateTaskListExpansionStates(command, index);
	            break;
	        		
	        // Any command not listed here goes to the provider, including DISCONNECT_CMD when it comes from
	        // elsewhere.
	        default:
	             // all other commands are handled by the provider
	        	Support.getProviderBO().onCommand(frame, command, selectedItems, index);
	    }
    }

    /**
     * Returns 1 when arePastable accepts the dragged items for the pastable class list, otherwise
     * 0; the action and flavors are not consulted.
     */
    public int queryDropItems(int action, DataFlavor[] dataflavors, Enumeration enumeration) { return arePastable(enumeration, PASTABLE_CLASS_NAMES)?1 : 0; }     

    /**
     * Returns the restore script for this object.

     * @return	
     * 		The SQL command string to restore the child object described by
     * 		this ChildBO. In this case it returns null because this ChildBO is
     * 		a folder container	
     **/ 
    public String getItemScript() {
    	return null; 
    }

    private TaskList _taskLists[] = null;
    public void releaseResources() {
        // The array's slots are emptied before the field is dropped. Together with the toolbar and
        // paste-item caches, this runs before the superclass release.
        if (_taskLists != null) {
        	Arrays.fill(_taskLists, null);
        	_taskLists = null;
        }
        _creationToolBarButtons = null;
        _pasteMenuItem = null;
        
        super.releaseResources();
    }

    public SCTaskList[] getSCTaskLists() {
    	// Task lists are rebuilt on every call, and the previous array's slots are emptied first.
    	if (_taskLists != null) {
    		Arrays.fill(_taskLists, null);
    	}
        TaskList taskList = new TaskList(
        		Support.getString("TSKL_SERVER_STORES"),
            new SCTaskItem[]{new TaskItem(ProviderBO.NEW_SERVER_STORE_CMD, 
            		Support.getString("TASK_CREATE_SRVR_MSG_STORE"),
            		ImageUtils.addNewOverlay(
            				SQLAnyImageLoader.getImageIcon("qaserverstore", 1001)),
                    null)}, null, true);

        // The connected-store list may be null, in which case it is left out of the result.
        ConnectedStoreTaskList connectedStoreTaskList =
            ConnectedStoreTaskList.getConnectedStoreTaskList(null);

        java.util.List otherTaskItems = new ArrayList();
        
        // The agent-files item is added only when the operating system supports the agent, so this
        // list holds four or five items.
        if (QAPlugin.osSupportsAgent())
            otherTaskItems.add(new TaskItem(ProviderBO.WORK_WITH_AGENT_FILES_CMD, 
            		Support.getString("TASK_WORK_WITH_AGENT_FILE"), 
            		SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001), 
            		null));        
                    
        otherTaskItems.add(new TaskItem(ProviderBO.WORK_WITH_CLIENTS_CMD, 
        		Support.getString("TASK_WORK_WITH_CLIENT_MSG"), 
        		SQLAnyImageLoader.getImageIcon("qaclientstore", 1001), 
        		null));
        
        otherTaskItems.add(new TaskItem(ProviderBO.HELP_FOR_SERVER_STORES_CMD, 
        		Support.getString("TASK_HELP_ON_SRVR_MSG"), 
        		SQLAnyImageLoader.getImageIcon("help16", 1006), null));
        
        otherTaskItems.add(new TaskItem(ProviderBO.HELP_ON_QANYWHERE_CMD, 
        		Support.getString("TASK_HELP_ON_QA"), 
        		SQLAnyImageLoader.getImageIcon("help16", 1006), null));
        
        otherTaskItems.add(new TaskItem(ProviderBO.BACK_TO_THE_TOP_CMD, 
        		Support.getString("TASK_HOME"), 
        		SCImageLoader.getImageIcon("scj16", 1006), null));
        
        // Copying into an array sized to the list gives the exact SCTaskItem[] that TaskList
        // takes.
        SCTaskItem[] otherArr = new SCTaskItem[otherTaskItems.size()];
        otherTaskItems.toArray(otherArr);
        
        TaskList otherPlugins = new TaskList(
        		Support.getString("TSKL_OTHER"), otherArr, null, true);
        
        // Positions shift with the middle list. With a connected-store list, "other" sits at index
        // 2; without one it sits at index 1 and takes the expansion state saved for index 1.
        if (connectedStoreTaskList != null) {
	        _taskLists = new TaskList[]{ taskList, connectedStoreTaskList, otherPlugins};
        }
        else {
	        _taskLists = new TaskList[]{ taskList, otherPlugins};
        }

        // Each list's initial expansion comes from the state stored for its position in this
        // array.
        for (int i = 0; i < _taskLists.length; i++) {
            _taskLists[i].setInitiallyExpanded(getTaskListExpansionState(i));
        }        
        
        return _taskLists;
    }

    public Icon getImage(boolean open) {
        // The same icon is returned whether the folder is open or closed.
        return SQLAnyImageLoader.getImageIcon("qaserverstore", 1001);
    }
}
