/*
 * Represents a connected server message store as a viewer plug-in item: it supplies its details
 * tabs, context and creation menus, creation tool bar buttons and task lists, and dispatches the
 * commands those controls raise. Panels, menus and buttons are built lazily and cached in fields
 * until close or releaseResources drops them, while the task lists and the details array are
 * rebuilt on each request. A task item, menu entry and button with the same command ID all reach
 * the same case in onCommand. isNameInUse checks a proposed name against the store's connectors,
 * clients and destination aliases.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.viewer.SCImageLoader;
import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.DestinationAlias;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.util.ImageUtils;

import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * The details panels are created by getDetailsPanels. onCommand uses them for IDs NEW_CONNECTOR_CMD, NEW_DESTINATION_ALIAS_CMD and
 * NEW_CLIENT_CMD, so it must not be reached before they exist.
 */
class ServerStoreBO extends DatabaseBO {
  ServerStoreBO(ProviderBO provider, ServerStore store) {
    super(provider, store, false);
  }

  // code to set up ServerStoreBO's details panels
  public Object[] getDetailsPanels(JFrame frame) {

    // Each panel is created on the first call and reused afterwards; only the returned array and
    // its list wrappers are built anew each time. The two message panels share _filter and differ
    // only in the final flag, false for the live messages panel and true for the archived one.
    if (_clientDetailsPanel == null) {
      _clientDetailsPanel = new ClientDetailsPanel(this);
    }
    if (_destinationAliasDetailsPanel == null) {
      _destinationAliasDetailsPanel = new DestinationAliasDetailsPanel(this);
    }
    if (_connectorDetailsPanel == null) {
      _connectorDetailsPanel = new ConnectorDetailsPanel(this);
    }
    if (_messageDetailsPanel == null) {
      _messageDetailsPanel = new MessageDetailsPanel(getServerStore(), _filter, false);
    }
    if (_archiveMessageDetailsPanel == null) {
      _archiveMessageDetailsPanel = new MessageDetailsPanel(getServerStore(),_filter, true);
    }

    // Tab order is messages, archived messages, clients, destination aliases, connectors.
    _detailsPanels = new Object[] {
        _messageDetailsPanel,
        _archiveMessageDetailsPanel,
        Support.createDetailsListPanel(Support.getString("TABP_CLIENTS"),
                                       _clientDetailsPanel),
        Support.createDetailsListPanel(Support.getString(
                                       "SERVERSTOREBO_DEST_ALIASES_TABP"),
                                       _destinationAliasDetailsPanel),
        Support.createDetailsListPanel(Support.getString("TABP_CONNECTORS"),
                                       _connectorDetailsPanel) };

    return _detailsPanels;
  }

  public void close() {

    _clientDetailsPanel = null;
    _destinationAliasDetailsPanel = null;
    // The message panels release their resources before the reference is dropped; the other panels
    // are only dereferenced.
    if (_messageDetailsPanel != null) {
      _messageDetailsPanel.releaseAllResources();
      _messageDetailsPanel = null;
    }
    if (_archiveMessageDetailsPanel != null) {
      _archiveMessageDetailsPanel.releaseAllResources();
      _archiveMessageDetailsPanel = null;
    }
    _connectorDetailsPanel = null;
    // Clearing the cached creation menu makes a later getCreationMenu build a new one.
    _creationMenu = null;
    super.close();
  }

  public SCMenu getContextMenu(boolean singleSelection,
                               Enumeration selectedObjects) {

    // Built once and cached. Item DISCONNECT_CMD is not handled here and falls through to super.onCommand.
    if (_contextMenu == null) {
      _contextMenu = new SQLAnyMenu();
      _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.DISCONNECT_CMD,
          Support.ICON_DISCONNECT,
          Support.getString("DATABASE_CTXT_MENU_DISCONNECT"),
          Support.getString("MHNT_DISCONNECT")));
      _contextMenu.addItem(new SQLAnyMenuItem());
      // ID 107 is also used by the first task item and is routed in onCommand to
      // showStoreProperties.
      _contextMenu.addItem(new SQLAnyMenuItem(
          107, Support.ICON_PROPERTIES,
          Support.getString("DATABASE_CTXT_MENU_PROPERTIES"),
          Support.getString("MHNT_PROPERTIES")));
    }

    return _contextMenu;
  }

  
  /**
   * Built on first use with new client, new connector and new destination alias entries, each
   * handled by its own case in onCommand; close clears the cache.
   */
  public SCMenu getCreationMenu() {
    if (_creationMenu == null) {
      _creationMenu = new SQLAnyMenu();
      _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_CLIENT_CMD,
          ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
          "qaclient",1004)),
          Support.getString("SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MENU"),
          Support.getString("SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MHNT")));
      _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_CONNECTOR_CMD,
          ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
          "qaconnector",1004)),
           Support.getString("SERVER_STORE_CREA_MENE_CONNECTOR"),
           Support.getString("SERVER_STORE_CREA_MHNT_CONNECTOR")));
      _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_DESTINATION_ALIAS_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qadestinationalias",1004)),
                          Support.getString("SERVERSTOREBO_DEST_ALIASES_CREA_MENU"),
                Support.getString("SERVERSTOREBO_DEST_ALIASES_CREA_MHNT")));
      
    }
    return _creationMenu;
  }
        
        
 
 
  public SCToolBarButton[] getCreationToolBarButtons() {

    if (_creationToolBarButtons == null) {
      
      // The server store button (NEW_SERVER_STORE_CMD) is offered only when the agent is supported. null entries
      // mark separators.
      if (QAPlugin.osSupportsAgent()) {
        // Five entries: three creation buttons, a separator, then the server store button.
        _creationToolBarButtons = new SCToolBarButton[] {
             
            new SQLAnyToolBarButton(ProviderBO.NEW_CLIENT_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qaclient", 1000)),
                Support.getString("SERVERSTOREBO_DEST_CLIENT_TABP")),
                
                new SQLAnyToolBarButton(ProviderBO.NEW_CONNECTOR_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qaconnector", 1000)),
                Support.getString("SERVER_STORE_CREA_CONNECTOR_TTIP")),
                
                new SQLAnyToolBarButton(ProviderBO.NEW_DESTINATION_ALIAS_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qadestinationalias", 1000)),
                Support.getString("SERVERSTOREBO_DEST_ALIAS_TTIP")),
                
                null, // separator
                new SQLAnyToolBarButton(ProviderBO.NEW_SERVER_STORE_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qaserverstore", 1000)),
                Support.getString("SERVER_STORE_CREA_SERVER_STORE_TTIP"))
          
                        
        };
      } else {
        // Four entries: the same three creation buttons followed by a trailing separator.
        _creationToolBarButtons = new SCToolBarButton[] {
            
            new SQLAnyToolBarButton(ProviderBO.NEW_CLIENT_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qaclient", 1000)),
                Support.getString("SERVERSTOREBO_DEST_CLIENT_TABP")),
                
                
                new SQLAnyToolBarButton(ProviderBO.NEW_CONNECTOR_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qaconnector", 1000)),
                Support.getString("SERVER_STORE_CREA_CONNECTOR_TTIP")),
                
                new SQLAnyToolBarButton(ProviderBO.NEW_DESTINATION_ALIAS_CMD,
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon(
                "qadestinationalias", 1000)),
                Support.getString("SERVERSTOREBO_DEST_ALIAS_TTIP")),
                
                null, // separator
        };
    
      }
    }
    // The array is cached, so osSupportsAgent is consulted only on the first call after creation
    // or after releaseResources clears it.
    return _creationToolBarButtons;
  }

  public void onCommand(JFrame frame, int itemID, Enumeration selectedObjects,
                        int actionID) {

    // Command IDs here are shared with the menus, tool bar buttons and task items. NEW_SERVER_STORE_CMD and other
    // IDs not listed are passed to the base class.
    switch (itemID) {
      case 107:
        showStoreProperties(frame);
        break;

      case ProviderBO.NEW_CONNECTOR_CMD:
		  
	// Switches the viewer to the connectors tab before the wizard opens; the list is refreshed
	// only when the wizard returns true.
	Support.getViewerSupport().setSelectedDetailsTabByName(
		_connectorDetailsPanel.getDisplayName());
        if (ConnectorWizard.showDialog(frame, this)) {
          _connectorDetailsPanel.refresh();
        }
	break;

      case ProviderBO.NEW_DESTINATION_ALIAS_CMD:
        _destinationAliasDetailsPanel.handleNewDestinationAlias(frame);
        break;

      case ProviderBO.NEW_CLIENT_CMD:
        _clientDetailsPanel.handleNewClient(frame);
        break;

      default:
        // Disconnect and the task items for agent files, client and server stores, help, home and
        // new server store arrive here.
        super.onCommand(frame, itemID, selectedObjects, actionID);
        break;
    }
  }

  /**
   * Reached from command 107 in both the context menu and the task list.
   */
  protected void showStoreProperties(JFrame frame) {
     ServerStoreProperties.showDialog(frame, this);
  }

  protected void populateStore() {

    // nothing to do here
  }

  public void releaseResources() {

    // Entries are nulled before the array is dropped; the tool bar buttons are cleared too, so the
    // next request rebuilds them and checks osSupportsAgent again.
    if (_taskLists != null) {
      Arrays.fill(_taskLists, null);
      _taskLists = null;
    }
    _creationToolBarButtons = null;
    super.releaseResources();
  }

  /**
   * The constructor passes a ServerStore to the base class, so this cast holds for objects built
   * here.
   */
  ServerStore getServerStore() {
    return (ServerStore)getDatabase();
  }

 
  public SCTaskList[] getSCTaskLists() {

    // Earlier lists are discarded; every call builds new TaskList objects.
    if (_taskLists != null) {
      Arrays.fill(_taskLists, null);
    }

    // create the first task list
    TaskList firstTaskList = new TaskList(Support.getString("TSKL_SERVER_STORES"),
          new SCTaskItem[] {
          
            // server store commands
            new TaskItem(107,
                Support.getString("TASK_MSG_STORE_PROP"),
                SCImageLoader.getImageIcon("properties",
                    1001), null),
            
            new TaskItem(ProviderBO.NEW_CONNECTOR_CMD,
                Support.getString("TASK_CREATE_CONN"), 
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaconnector",
                    1001)), null),
                    
            new TaskItem(ProviderBO.NEW_CLIENT_CMD,
                Support.getString("TASK_CREATE_CLIENT"), 
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclient",
                    1001)), null),
                    
            new TaskItem(ProviderBO.NEW_DESTINATION_ALIAS_CMD,
                Support.getString("TASK_CREATE_DEST_ALIAS"), 
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qadestinationalias",
                    1001)), null),
            
            new TaskItem(ProviderBO.NEW_SERVER_STORE_CMD,
                Support.getString("TASK_CREATE_SRVR_MSG_STORE"), 
                ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaserverstore",
                    1001)), null),
                                
        }, null, true);
    
    // A non-null result is placed between the two lists built here to offer connect and
    // disconnect.
    ConnectedStoreTaskList storeTaskList = ConnectedStoreTaskList.getConnectedStoreTaskList(getDatabase());
    TaskList secondTaskList =  new TaskList(Support.getString("TSKL_OTHER"), new SCTaskItem[] {
       
        new TaskItem(ProviderBO.WORK_WITH_AGENT_FILES_CMD,
            Support.getString("TASK_WORK_WITH_AGENT_FILE"), 
            SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001), null),    
            
            //connect to client store
            new TaskItem(ProviderBO.WORK_WITH_CLIENTS_CMD,
                Support.getString("TASK_WORK_WITH_CLIENT_MSG"), 
                SQLAnyImageLoader.getImageIcon("qaclientstore", 1001),
                null),
                
                
           
           // connect to server store
               new TaskItem(ProviderBO.WORK_WITH_SERVERS_CMD,
               Support.getString("TASK_WORK_WITH_SERVER_MSG"),
                   SQLAnyImageLoader.getImageIcon("qaserverstore", 1001),
                                          null),
                    
           
            new TaskItem(ProviderBO.HELP_FOR_SERVER_STORES_CMD,
                Support.getString("TASK_HELP_ON_SRVR_MSG"), 
                SQLAnyImageLoader.getImageIcon("help16", 1006), null),
       
            new TaskItem(ProviderBO.HELP_ON_QANYWHERE_CMD,
               Support.getString("TASK_HELP_ON_QA"), 
               SQLAnyImageLoader.getImageIcon("help16",1006), null),
            
            new TaskItem(ProviderBO.BACK_TO_THE_TOP_CMD,
               Support.getString("TASK_HOME"), 
               SCImageLoader.getImageIcon("scj16", 1006), null),
                                     
    }, null, true);
       
    // Without a store list the result has two lists, first then other; with one it has three, the
    // store list in the middle.
    if (storeTaskList == null) { //server store only taskList
       _taskLists = new TaskList[] {
            firstTaskList, secondTaskList
    
       };
     } else {
     _taskLists = new TaskList[] { 
         firstTaskList,
         storeTaskList, // for connect/disconnect
         secondTaskList
        };
    }

    return _taskLists;
  }

  // get the small image for this viewer plug-in item
  public Icon getImage(boolean open) {

    // The open flag is ignored; the same small icon is returned in both states.
    return SQLAnyImageLoader.getImageIcon("qaserverstore",1001);
  }

  // get the large image for this viewer plug-in item
  public Icon getLargeImage() {
    return SQLAnyImageLoader.getImageIcon("qaserverstore",1002);
  }
  
  //returns the key of the error message for the name being in use, null if the name is not 
  //in use.
  String isNameInUse(String name) {
    // Each later check overwrites errorCode, so the last category to match wins: a name used by
    // both a connector and a destination alias returns the destination alias key.
    String errorCode = null;  
    ServerStore store = getServerStore();
    int idx;
    
    try {
      //check connectors
      Connector[] connectors = store.getConnectors();
      // Matches ignore case, so "Conn1" collides with "conn1".
      for (idx = 0; idx < connectors.length; ++idx) {
  
        if (connectors[idx].getName().equalsIgnoreCase(name)) {
          errorCode = "ERRM_DUPLICATE_CONNECTOR_NAME";
          break;
        }
      }
      
      
      //check clients
      ClientMetaData[] clients = null;
      clients = store.getClients();
      for (idx = 0; idx < clients.length; ++idx) {
  
        if (clients[idx].getName().equalsIgnoreCase(name)) {
          errorCode = "ERRM_DUPLICATE_CLIENT_NAME";
          break;
        }
      }
      
      // the name of the default client is reserved
      if ("ianywhere.server.defaultClient".equalsIgnoreCase(name)) {
        // Checked after the client loop, so the reserved name yields the client key unless a
        // destination alias also matches it.
        errorCode = "ERRM_DUPLICATE_CLIENT_NAME";  
      }
      
  
      // check destination aliases
      DestinationAlias[] destAliases = null ;
      destAliases = store.getDestinationAliases();
      for (idx = 0; idx < destAliases.length; ++idx) {
  
        if (destAliases[idx].getName().equalsIgnoreCase(name)) {
          errorCode = "ERRM_DUPLICATE_DESTINATION_ALIAS_NAME";
          break;
        }
      }
      
    } catch (QAException e) {
      // could not check, just return for now.
    }
    
    // If a store query throws, the result is whatever key was set before the failure, or null if
    // none, so an unfinished check reads as a free name unless an earlier category already
    // matched.
    return errorCode;
  }
  

  
  
  /**
   * Created in getDetailsPanels, used by onCommand, and set back to null by close.
   */
  private ClientDetailsPanel _clientDetailsPanel = null;
  private DestinationAliasDetailsPanel _destinationAliasDetailsPanel = null;
  private ConnectorDetailsPanel _connectorDetailsPanel = null;

  private MessageDetailsPanel _messageDetailsPanel = null; // panel for showing
                                                           // messages
  private MessageDetailsPanel _archiveMessageDetailsPanel = null;  // panel for showing
                                                                   // archived messages
  private SCToolBarButton[] _creationToolBarButtons = null;
  /**
   * Rebuilt by getSCTaskLists on every call and nulled by releaseResources.
   */
  private TaskList[] _taskLists = null;
}
