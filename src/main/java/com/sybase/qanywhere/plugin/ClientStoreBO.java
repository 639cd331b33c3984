/*
 * Runs a connected client store in the viewer. It supplies a single message details panel, a
 * context menu with disconnect, disconnect-and-stop-agent and properties, toolbar buttons and task
 * lists, and it handles those commands, passing any other command to the provider object. Stopping
 * the agent reads the store's client ID, disconnects, and then hands a Worker to a
 * WizardProgressDialog, which shows its outcome. The details panel, menu, buttons and task lists
 * are cached in fields until close or releaseResourecs drops them.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.viewer.SCImageLoader;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.QAException;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.util.ImageUtils;
import com.sybase.util.SwingWorker;

import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * The QA Client Store business object.
 */
class ClientStoreBO extends DatabaseBO {

  /**
   * Created on the first getDetailsPanels call and released by close, so the first call after
   * close builds a new panel.
   */
  private MessageDetailsPanel _messageDetailsPanel = null;
  private TaskList[] _taskLists = null;
  private SCToolBarButton[] _creationToolBarButtons = null;


  ClientStoreBO(ProviderBO provider, ClientStore store) {
    super(provider, store, false);
  }

  protected void showStoreProperties(JFrame frame) {
    ClientStoreProperties.showDialog(frame, this);
  }
  
  /**
   * The panel is reused across calls, but the array is rebuilt each time and stored in the
   * inherited _detailsPanels field.
   */
  public Object[] getDetailsPanels(JFrame frame) {

    if (_messageDetailsPanel == null) {
      _messageDetailsPanel = new MessageDetailsPanel((ClientStore) getDatabase(), _filter, false);
    }
    _detailsPanels = new Object[] {_messageDetailsPanel};
    return _detailsPanels;
  }


  /**
   * Built once and cached in the inherited _contextMenu field.
   */
  public SCMenu getContextMenu(boolean oneSelected, Enumeration selection) {
    if( _contextMenu == null ) {
      _contextMenu = new SQLAnyMenu();
      
      _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.DISCONNECT_CMD, Support.ICON_DISCONNECT, Support.getString("DATABASE_CTXT_MENU_DISCONNECT"), Support.getString("MHNT_DISCONNECT"))); //$NON-NLS-1$ //$NON-NLS-2$
      
      _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.DISCONNECT_AND_STOP_AGENT_CMD, null, Support.getString("DATABASE_CTXT_MENU_DISCONNECT_AND_STOP_AGENT"), Support.getString("MHNT_DISCONNECT_AND_STOP_AGENT")));     //$NON-NLS-1$ //$NON-NLS-2$
 
      _contextMenu.addItem(new SQLAnyMenuItem());
      _contextMenu.addItem(new SQLAnyMenuItem(107, Support.ICON_PROPERTIES, Support.getString("DATABASE_CTXT_MENU_PROPERTIES"), Support.getString("MHNT_PROPERTIES"))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return _contextMenu;
  }

  protected void populateStore() {
  }

  /**
   * 107 matches the Properties entry of the context menu. Commands not listed here go to the
   * provider object.
   */
  public void onCommand(JFrame frame, int command, Enumeration selection, int modifiers) {
    switch( command ) { 
      case ProviderBO.DISCONNECT_CMD:
        disconnect(true);
        break;
      case ProviderBO.DISCONNECT_AND_STOP_AGENT_CMD:
        disconnectAndStopAgent();
        break;
      case 107:
        showStoreProperties(frame);
        break;
      default:
        Support.getProviderBO().onCommand(frame, command, selection, modifiers);
        break;

    }
  }
  

  /**
   * The ID is read while still connected. If it cannot be read, the error is shown and the store
   * stays connected.
   */
  private void disconnectAndStopAgent() {

    String storeID = "";      //$NON-NLS-1$
    try {
      storeID = ((ClientStore) getDatabase()).getClientID();
    }
    catch (QAException sqe) 
    {
      Support.handleQAException(sqe, Support.getString("ERRM_CANT_GET_STORE_ID")); //$NON-NLS-1$
      return;
    }
    
    // Disconnects before checking the ID, so a null or empty ID still leaves the store
    // disconnected, with only a warning shown.
    disconnect(true);

    if (storeID == null || storeID.length() == 0) {
      Support.showWarning(Support.getViewerFrame(), Support.getString("ERRM_NO_STORE_ID")); //$NON-NLS-1$
      return;
    }
    WizardProgressDialog dlg = new WizardProgressDialog(Support.getViewerFrame(), Support.getString("STOP_AGENT_WINT"), false); //$NON-NLS-1$
    // The worker is handed to the progress dialog; the worker logs any failure to that dialog and
    // enables its OK button when finished.
    dlg.open( new Worker(dlg, storeID) );     
  }

  
  /**
   * Stops the agent for one store ID. construct makes the stop call and catches QAException so
   * that finished can log its message to the dialog rather than lose it. finished then enables OK
   * and drops its reference to the dialog.
   */
  static class Worker extends SwingWorker {  
    private WizardProgressDialog _dialog;
    private boolean              _retcode;
    private QAException         _qaException;
    private String               _storeID;
  
    Worker( WizardProgressDialog dialog, String storeID ) {
      _dialog = dialog;
      _retcode = false;
      _qaException = null;
      _storeID = storeID;
    }

    public Object construct() {
      // Names the thread running the stop so it can be told apart from other threads.
      Thread.currentThread().setName("Agent Stop Worker"); //$NON-NLS-1$
      try {
      
        ClientStore.stopAgent(_dialog, _storeID);
        // Set only when stopAgent returns normally; getRetcode reports it.
        _retcode = true;
      } catch (QAException e) {
        _qaException = e;
      }

      return null;
    }
    
    public void finished() {
      if (_qaException != null) {
        _dialog.logHeader(_qaException.getLocalizedMessage());
      }
      _dialog.enableOKButton();
      _dialog = null;
    }

    boolean getRetcode() {
      return _retcode;
    }
  }  
  
  /**
   * Clears the task-list entries before dropping the array, resets the buttons, then lets the
   * superclass release its own resources.
   */
  public void releaseResourecs() {
    if( _taskLists != null ) {
      Arrays.fill(_taskLists, null);
      _taskLists = null;
    }

    _creationToolBarButtons = null;
    super.releaseResources();
  }
  
  public void close() {
    if (_messageDetailsPanel != null) {
      _messageDetailsPanel.releaseAllResources();
      _messageDetailsPanel = null;
    }
    super.close();
  }
  
  public SCToolBarButton[] getCreationToolBarButtons() {

    // Created only when QAPlugin.osSupportsAgent is true, so on other systems null is returned.
    // Once created, the array is reused.
    if (_creationToolBarButtons == null && QAPlugin.osSupportsAgent()) {
      _creationToolBarButtons = new SCToolBarButton[] {
          new SQLAnyToolBarButton(ProviderBO.NEW_CLIENT_STORE_CMD,
              ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclientstore", 1000)), Support.getString("CLIENT_STORE_CREA_STORE_TTIP")) //$NON-NLS-1$ //$NON-NLS-2$
      };
    }
    return _creationToolBarButtons;
  }

  /**
   * Rebuilt on every call, with entries from the previous array cleared first. The connected-store
   * list is included only when one exists for this database, which gives two lists, or three with
   * that one in the middle.
   */
  public SCTaskList[] getSCTaskLists() {
    if( _taskLists != null ) {
        Arrays.fill(_taskLists, null);
    }

    TaskList msgStoreTasks =
      new TaskList(Support.getString("TSKL_CLIENT_STORE"), new SCTaskItem[] { //$NON-NLS-1$
      new TaskItem(107, Support.getString("TASK_MSG_STORE_PROP"), SCImageLoader.getImageIcon("properties", 1001), null), //$NON-NLS-1$ //$NON-NLS-2$
      new TaskItem(ProviderBO.NEW_CLIENT_STORE_CMD, Support.getString("TASK_CREATE_MSG_STORE"), ImageUtils.addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclientstore", 1001)), null), //$NON-NLS-1$ //$NON-NLS-2$
      }, null, true);

    ConnectedStoreTaskList connStoreTasks = ConnectedStoreTaskList.getConnectedStoreTaskList(getDatabase());

    TaskList otherTasks =
        new TaskList( Support.getString("TSKL_OTHER"), new SCTaskItem[] { //$NON-NLS-1$
            new TaskItem(ProviderBO.WORK_WITH_AGENT_FILES_CMD, Support.getString("TASK_WORK_WITH_AGENT_FILE"), SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001), null), //$NON-NLS-1$ //$NON-NLS-2$
            new TaskItem(ProviderBO.WORK_WITH_CLIENTS_CMD, Support.getString("TASK_WORK_WITH_CLIENT_MSG"), SQLAnyImageLoader.getImageIcon("qaclientstore", 1001), null), //$NON-NLS-1$ //$NON-NLS-2$
            new TaskItem(ProviderBO.WORK_WITH_SERVERS_CMD, Support.getString("TASK_WORK_WITH_SERVER_MSG"), SQLAnyImageLoader.getImageIcon("qaserverstore", 1001), null), //$NON-NLS-1$ //$NON-NLS-2$
            new TaskItem(ProviderBO.HELP_FOR_CLIENT_STORES_CMD, Support.getString("TASK_HELP_ON_CLIENT_MSG"), SQLAnyImageLoader.getImageIcon("help16", 1006), null),  //$NON-NLS-1$ //$NON-NLS-2$
            new TaskItem(ProviderBO.HELP_ON_QANYWHERE_CMD, Support.getString("TASK_HELP_ON_QA"), SQLAnyImageLoader.getImageIcon("help16", 1006), null),  //$NON-NLS-1$ //$NON-NLS-2$
            new TaskItem(ProviderBO.BACK_TO_THE_TOP_CMD, Support.getString("TASK_HOME"), SCImageLoader.getImageIcon("scj16", 1006), null),  //$NON-NLS-1$ //$NON-NLS-2$
            }, null, true);

    if (connStoreTasks == null) {
      _taskLists = new TaskList[] {msgStoreTasks, otherTasks};
    }
    else {
      _taskLists = new TaskList[] {msgStoreTasks, connStoreTasks, otherTasks};
    }

    return _taskLists;
  }

  public Icon getImage(boolean open) {
    return SQLAnyImageLoader.getImageIcon("qaclientstore", 1001); //$NON-NLS-1$
  }

  public Icon getLargeImage() {
    return SQLAnyImageLoader.getImageIcon("qaclientstore", 1002); //$NON-NLS-1$
  }


}
