/*
 * Lists the connectors of one server store as ConnectorBO rows, with five columns keyed by
 * ProviderBO column ids. populate fetches the connectors once per opening, and open shows any
 * failure through Support. Menus and panel commands are forwarded to the ServerStoreBO. Each
 * ConnectorBO builds its cells on request, reading the state every time and caching the message
 * counts, and handles the delete and properties commands. Delete copies the selection, asks for
 * confirmation, then runs DeleteWorker while a WizardProgressDialog logs each stop and delete.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCToolBarButton;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.DeleteObjectsDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDetailsContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.util.SwingWorker;
import com.sybase.util.SybOptionPane;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The Connectors panel in the QA plugin.
 */
class ConnectorDetailsPanel extends SQLAnyBaseDetailsContainer {

  /**
   * The store whose connectors are listed; it also receives every forwarded menu and command, and
   * ConnectorBO and DeleteWorker reach it through the enclosing instance.
   */
  private ServerStoreBO               _serverStoreBO;

  /**
   * Instantiates an object of this class.
   * @param serverStoreBO the Consolidated Store database BO object
   */
  ConnectorDetailsPanel(ServerStoreBO serverStoreBO) {
    super(Support.getString("TABP_CONNECTORS"), //$NON-NLS-1$
      serverStoreBO);
    _serverStoreBO = serverStoreBO;

    //Create the correct header
    SQLAnyHeader[] connectorHeaders = new SQLAnyHeader[] {
      SQLAnyHeader.getInstance(Support.getString("CONNECTOR_TABP_SORT_MENU_NAME"), //$NON-NLS-1$
        Support.getString("CONNECTOR_TABP_TBLH_ABRV_NAME"), ProviderBO.DCID_NAME, //$NON-NLS-1$
        -1),
      SQLAnyHeader.getInstance(Support.getString("CONNECTOR_TABP_SORT_MENU_TYPE"), //$NON-NLS-1$
        Support.getString("CONNECTOR_TABP_TBLH_ABRV_TYPE"), ProviderBO.DCID_CONNECTOR_TYPE, //$NON-NLS-1$
        -1),
      SQLAnyHeader.getInstance(Support.getString("CONNECTOR_TABP_SORT_MENU_STATE"), //$NON-NLS-1$
        Support.getString("CONNECTOR_TABP_TBLH_ABRV_STATE"), ProviderBO.DCID_CONNECTOR_STATE, //$NON-NLS-1$
        -1),
      SQLAnyHeader.getInstance(Support.getString("CONNECTOR_TABP_SORT_MENU_NUM_INBOUND_MSGS"), //$NON-NLS-1$
        Support.getString("CONNECTOR_TABP_TBLH_ABRV_NUM_INBOUND_MSGS"), ProviderBO.DCID_NUM_RX_MESSAGES, //$NON-NLS-1$
        -1),
      SQLAnyHeader.getInstance(Support.getString("CONNECTOR_TABP_SORT_MENU_NUM_OUTBOUND_MSGS"), //$NON-NLS-1$
        Support.getString("CONNECTOR_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS"), ProviderBO.DCID_NUM_TX_MESSAGES, //$NON-NLS-1$
        -1)
    };

    // The column ids passed to getInstance above are the column indices (ProviderBO's
    // DCID_* values) that ConnectorBO.getDisplayName switches on.
    super.setHeadingInfo(connectorHeaders);
  }

  /**
   * Does nothing once the panel is opened. Otherwise it rebuilds the list, one item per connector
   * in the store. If the list cannot be fetched, the panel is left cleared and still unopened.
   */
  public void populate() throws SQLAnyException {
    // Once opened, the existing items are kept, and later calls rebuild nothing until the opened
    // flag is reset.
    if( isOpened() ) {
      return;
    }

    // Cleared before the fetch so rows from an earlier load are never mixed with new ones.
    clearItems();

    Connector connectors[];
    try {

      // A QAException is rewrapped as an SQLAnyException with a localized message, so open can
      // report it through Support.handleSQLAnyException.
      connectors = _serverStoreBO.getServerStore().getConnectors();

    } catch(QAException e) {
      throw new SQLAnyException(Support.getString("ERRM_LIST_OF_CONNECTORS"), e); //$NON-NLS-1$
    }

    // Items are added in the order the store returns the connectors; an empty array leaves an
    // empty panel that is still marked opened.
    for(int i=0;i<connectors.length;i++ ) {
      addItem(new ConnectorBO(this, connectors[i]));
    }

    // Set last, so only a complete load marks the panel opened.
    setOpened(true);
  }

  /**
   * Returns true if the panel was already opened or populate succeeded. Returns false only after
   * the error has been shown to the user.
   */
  public boolean open() {
    if( !isOpened() ) {
      try {
        populate();
        return true;
      } catch(SQLAnyException e){
        // The error is shown and swallowed here, and control falls through to return false.
        Support.handleSQLAnyException(e);
      }
    } else {
      return true;
    }
    return false;
  }

  public SCMenu getContextMenu(boolean oneSelected, Enumeration selection) {
    // Panel menus come from the server store object, so the panel offers the same actions as its
    // parent.
    return _serverStoreBO.getContextMenu(oneSelected, selection);
  }

  public SCMenu getCreationMenu() {
    return _serverStoreBO.getCreationMenu();
  }

  public SCToolBarButton[] getCreationToolBarButtons() {
    return _serverStoreBO.getCreationToolBarButtons();
  }

  /**
   * Every command, the new connector command (NEW_CONNECTOR_CMD) among them, goes to the server store object.
   */
  public void onCommand(JFrame owner, int item, Enumeration selection, int modifiers) {
    _serverStoreBO.onCommand(owner, item, selection, modifiers);
  }

  /**
   * Class that represents a connector within a consolidated store.
   */
  class ConnectorBO extends SQLAnyBaseItem {

    /**
     * Package-visible so onCommand and DeleteWorker can read the connector of any selected item,
     * not only this one.
     */
    Connector _connector;
    /**
     * -1 means the count has not been fetched yet. Each count is queried once per item and then
     * cached. On failure 0 is cached, so the error is reported once rather than on every repaint.
     */
    int _rxMsgCount = -1;
    int _txMsgCount = -1;

    ConnectorBO(ConnectorDetailsPanel detailsPanel, Connector connector)  {
      // The connector name at construction becomes the item name, so a rename in the store shows
      // only after populate builds new items.
      super(connector.getName(), detailsPanel);

      _connector = connector;
    }

    public Icon getImage(boolean opened)  {
      return SQLAnyImageLoader.getImageIcon("qaconnector", 1001); //$NON-NLS-1$
    }

    public String getDisplayName(int columnIndex) {
      String display;

      // columnIndex is the column id given to the SQLAnyHeader entries, for example
      // DCID_CONNECTOR_STATE for the third column; an id not listed here shows an empty string.
      switch(columnIndex) {
        case ProviderBO.DCID_NAME:
          display = _connector.getName();
          break;
        case ProviderBO.DCID_CONNECTOR_TYPE:
          // Support maps the type to display text each time the cell is shown.
          display = Support.getConnectorTypeText(_connector.getType());
          break;
        case ProviderBO.DCID_CONNECTOR_STATE:
          // The state is read on every call, since the server changes it. A read failure counts
          // as UNKNOWN.
          Connector.State state;
          try {
            state = _connector.getState();
          } catch (QAException e) {
            state = Connector.State.UNKNOWN;
          }
          display = Support.getConnectorStateText(state);
          break;
        case ProviderBO.DCID_NUM_RX_MESSAGES:
          // For example, the first paint of this cell queries the store and caches 5; later paints
          // show 5 without a query, even if messages arrive, until populate builds new items.
          if (_rxMsgCount == -1) {
            try {
              _rxMsgCount = _serverStoreBO.getServerStore().getInboundMessageCount(_connector.getName());
            } catch (QAException e) {
              _rxMsgCount = 0;
              // MessageText.format fills the connector name into the localized message before
              // Support reports the error.
              Support.handleQAException(e, MessageText.format(Support.getString("ERRM_INBOUND_COUNT"), new Object[] { _connector.getName() })); //$NON-NLS-1$
            }
          }
          display = Integer.toString(_rxMsgCount);
          break;
        case ProviderBO.DCID_NUM_TX_MESSAGES:
          if (_txMsgCount == -1) {
            try {
              // Same caching as the inbound count, using the outbound query and its own error
              // message.
              _txMsgCount = _serverStoreBO.getServerStore().getOutboundMessageCount(_connector.getName());
            } catch (QAException e) {
              _txMsgCount = 0;
              Support.handleQAException(e, MessageText.format(Support.getString("ERRM_OUTBOUND_COUNT"), new Object[] { _connector.getName() })); //$NON-NLS-1$
            }
          }
          display = Integer.toString(_txMsgCount);
          break;
        default:
         display = ""; //$NON-NLS-1$
         break;
      }
      return display;
    }

    public SCMenu getContextMenu(boolean oneSelected, Enumeration selection) {
      // The menu is built on the first request and then reused; command ids 106 and 107 here must
      // match the cases in onCommand and isOkToBatch.
      if( _contextMenu == null ) {
        _contextMenu = new SQLAnyMenu();
        _contextMenu.addItem(new SQLAnyMenuItem(106, Support.ICON_DELETE, Support.getString("CONNECTORS_CTXT_MENU_DELETE"), Support.getString("MHNT_DELETE"))); //$NON-NLS-1$ //$NON-NLS-2$
        _contextMenu.addItem(new SQLAnyMenuItem());
        _contextMenu.addItem(new SQLAnyMenuItem(107, Support.ICON_PROPERTIES, Support.getString("DATABASE_CTXT_MENU_PROPERTIES"), Support.getString("MHNT_PROPERTIES"))); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return _contextMenu;
    }

    /**
     * Only delete (106) can be applied to several selected connectors at once.
     */
    public boolean isOkToBatch(int commandEnum) {
      return commandEnum == 106;
    }

    public void onCommand(JFrame parentFrame, int command, Enumeration selection, int modifiers) {
      switch( command ) {
        case 106:
          // Delete receives the whole selection, which isOkToBatch allows for 106.
          handleDeleteConnector(parentFrame, selection);
          break;

        // Commands 107 and 100 both open the property sheet.
        case 107:
        case 100:
          // Only the first selected connector is used. The list is reloaded after OK, since the
          // dialog may rename the connector.
          if( selection.hasMoreElements() ) {
            // The cast relies on every selected item being a ConnectorBO, which holds because
            // populate adds only ConnectorBO items.
            ConnectorBO bo = (ConnectorBO) selection.nextElement();
            // A false result from the dialog leaves the list as it is.
            if (ConnectorProperties.showDialog(parentFrame, _serverStoreBO.getServerStore(), bo._connector)) {
              refreshParent();
            }
          }
          break;

        default:
          break;
      }
    }

    /**
     * After confirmation, each selected connector is stopped and deleted by a worker while a
     * progress dialog logs the steps; the list is reloaded once the dialog is closed.
     */
    private void handleDeleteConnector(JFrame frame, Enumeration selection) {

      // do a copy so we have a snapshot
      ArrayList selected = new ArrayList();
      // The enumeration can be read only once, and both the confirmation dialog and the worker
      // need the items, so they are copied into a list first.
      while( selection.hasMoreElements() ) {
        selected.add( selection.nextElement() );
      }

      // Nothing is deleted unless the confirmation dialog returns true.
      if( DeleteObjectsDialog.showDialog(frame, selected, false, null) ) {
        WizardProgressDialog dlg = new WizardProgressDialog(frame, Support.getString("DELETING_CONNECTORS_DLG_TITLE"), false); //$NON-NLS-1$
        // Runs the worker on the copied list; the parent is refreshed after open returns, so rows
        // for deleted connectors are dropped.
        dlg.open(new DeleteWorker(dlg, selected));
        refreshParent();
      }
    }
  };  // ConnectorBO sub class


  /**
   * construct() stops and deletes each connector, logging every step to the dialog. A connector
   * that cannot be stopped is deleted only if the user agrees. finished() enables the OK button.
   */
  class DeleteWorker extends SwingWorker {
    /**
     * finished sets this to null, so the worker stops holding the dialog once the work is done.
     */
    private WizardProgressDialog _dialog;
    private ArrayList            _connectors;

    DeleteWorker( WizardProgressDialog dialog, ArrayList connectors ) {
      _dialog = dialog;
      _connectors = connectors;
    }

    public Object construct() {
      // The name makes the worker thread identifiable in thread dumps.
      Thread.currentThread().setName("Connector Delete Worker"); //$NON-NLS-1$
      // The store is read once and used for every deletion in the batch.
      ServerStore serverStore = _serverStoreBO.getServerStore();
      for( int i = 0; i < _connectors.size(); i++ ) {
        // Connectors are handled in selection order and independently, so a failure on one never
        // stops the rest.
        Connector connector = ((ConnectorBO) _connectors.get( i ))._connector;
        String name = connector.getName();
        _dialog.logHeader(MessageText.format(Support.getString("DELETING_CONNECTORS_DLG_HEADER"), new Object[] { name })); //$NON-NLS-1$
        _dialog.log(Support.getString("DELETING_CONNECTORS_DLG_STOPPING_CONNECTOR")); //$NON-NLS-1$
        try {
          // Each connector is stopped before it is deleted; if the stop fails, the error is logged
          // and the user decides whether to delete it anyway.
          connector.stop();
          _dialog.log(Support.getString("DELETING_CONNECTORS_DLG_CONNECTOR_STOPPED")); //$NON-NLS-1$
        } catch (QAException e) {
          _dialog.log(e.getLocalizedMessage());
          if( !confirmDeleteAnyway(name) ) {
            _dialog.log(Support.getString("DELETING_CONNECTORS_DLG_DELETION_CANCELLED")); //$NON-NLS-1$
            // Skips the delete for this connector only and goes on with the next one.
            continue;
          }
        }
        try {
          // Deletes by the name read before the stop was attempted.
          serverStore.deleteConnector(name);
          _dialog.log(Support.getString("DELETING_CONNECTORS_DLG_CONNECTOR_DELETED")); //$NON-NLS-1$
        } catch (QAException e) {
          // A delete failure logs a general message and then the exception's own text, and the
          // loop moves on.
          _dialog.log(Support.getString("ERRM_COULD_NOT_DELETE_CONN")); //$NON-NLS-1$
          _dialog.log(e.getLocalizedMessage());
        }
      }
      // There is no result value; the log in the dialog is the only report of what happened.
      return null;
    }

    /**
     * Asks on the event thread whether a connector that could not be stopped is to be deleted.
     */
    private boolean confirmDeleteAnyway( final String name ) {
      // A one-element array lets the anonymous Runnable store its answer; it starts at NO, so a
      // failed or interrupted wait keeps the connector.
      final int[] answer = { SybOptionPane.NO_OPTION };
      try {
        // invokeAndWait blocks this worker thread until the question is answered, since Swing
        // dialogs must be shown on the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            answer[0] = SybOptionPane.showConfirmDialog(_dialog,
                MessageText.format(Support.getString("DELETING_CONNECTORS_DLG_DELETE_ANYWAY"), new Object[] { name }), //$NON-NLS-1$
                Support.getString("DELETING_CONNECTORS_DLG_TITLE"), //$NON-NLS-1$
                SybOptionPane.YES_NO_OPTION,
                SybOptionPane.WARNING_MESSAGE);
          }
        });
      } catch (Exception e) {
        // interrupted: the connector is kept
      }
      // Only an explicit YES deletes; any other answer counts as no.
      return answer[0] == SybOptionPane.YES_OPTION;
    }

    public void finished() {
      _dialog.enableOKButton();
      // Drops the dialog reference once the OK button has been enabled.
      _dialog = null;
    }
  }

}
