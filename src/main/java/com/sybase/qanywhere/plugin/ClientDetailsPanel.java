/*
 * Shows a server store's clients as a details tab. populate puts a default-client row first, then
 * adds one ClientBO for each client fetched from the server store, and marks the panel opened so
 * later calls keep the existing rows. NewClientDialog collects and checks a name, and
 * handleNewClient then creates that client in the store and adds it as a row. Each ClientBO
 * fetches its inbound and outbound message counts on first display and handles delete and
 * properties commands; DefaultClientBO narrows these to properties and leaves the counts blank.
 * Commands and menus the panel does not handle go to the ServerStoreBO it was built with.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCToolBarButton;
import com.sybase.qanywhere.ClientMetaData;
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
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The Clients panel in the QA plugin.
 */
class ClientDetailsPanel extends SQLAnyBaseDetailsContainer {

  /**
   * Owning server store object: it supplies the ServerStore, name checks, menus and unhandled
   * commands, and inner item classes reach the store through it. releaseResources sets it to null.
   */
  private ServerStoreBO               _serverStoreBO;
  /**
   * Built on first use by whichever item is asked first, then returned to every ClientBO and
   * DefaultClientBO row until releaseResources sets it to null.
   */
  private             SQLAnyMenu      _contextMenu   = null;

  /**
   * Instantiates an object of this class.
   * @param serverStoreBO the Consolidated Store database BO object
   */
  ClientDetailsPanel(ServerStoreBO serverStoreBO) {
    super(Support.getString("TABP_CLIENTS"), //$NON-NLS-1$
      serverStoreBO);
    _serverStoreBO = serverStoreBO;
    
    //Create the correct header
    SQLAnyHeader[] clientHeaders = new SQLAnyHeader[] {
      SQLAnyHeader.getInstance(Support.getString("CLIENT_TABP_SORT_MENU_NAME"), //$NON-NLS-1$
        Support.getString("CLIENT_TABP_TBLH_ABRV_NAME"), ProviderBO.DCID_NAME, //$NON-NLS-1$
        -1),
      SQLAnyHeader.getInstance(Support.getString("CLIENT_TABP_SORT_MENU_NUM_INBOUND_MSGS"), //$NON-NLS-1$
        Support.getString("CLIENT_TABP_TBLH_ABRV_NUM_INBOUND_MSGS"), ProviderBO.DCID_NUM_RX_MESSAGES, //$NON-NLS-1$
        -1),
      SQLAnyHeader.getInstance(Support.getString("CLIENT_TABP_SORT_MENU_NUM_OUTBOUND_MSGS"), //$NON-NLS-1$
        Support.getString("CLIENT_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS"), ProviderBO.DCID_NUM_TX_MESSAGES, //$NON-NLS-1$
        -1) 
    };

    // The column ids passed to getInstance above are the column indices that
    // ClientBO.getDisplayName switches on, so a changed index needs a matching change to those
    // cases.
    super.setHeadingInfo(clientHeaders);
  }

  public SCProfile getSCProfile() {
    return Support.getProfile();
  }

  /**
   * Returns at once when already opened, so repeated calls keep the current rows instead of
   * querying the store again.
   */
  public void populate() throws SQLAnyException {
    if( isOpened() ) {
      return;
    }
    
    // Drops rows left from an earlier attempt so the reload does not duplicate them.
    clearItems();

    ClientMetaData clients[];
    try {

      clients = _serverStoreBO.getServerStore().getClients();

    } catch(QAException e) {
      // The opened flag is still false on this path, so a later open call tries the load again.
      throw new SQLAnyException(Support.getString("ERRM_CLIENT_LIST"), e); //$NON-NLS-1$
    }

    // This row is not one of the store's clients; it is a placeholder named by a localized label
    // and is always listed first.
    DefaultClientBO defaultClient = new DefaultClientBO(this, new ClientMetaData(Support.getString("LABL_DEFAULT_PARENTHESIZED"))); //$NON-NLS-1$
    this.addItem(defaultClient);

    for(int i=0;i<clients.length;i++ ) {
      ClientBO bo = new ClientBO(this, clients[i]);
      addItem(bo);
    }

    // Set only after every row has been added, so a failure above leaves the panel unopened.
    setOpened(true);

  }

  /**
   * Gives true when the rows are already loaded or load now. After a load failure the error is
   * shown through Support and false is returned.
   */
  public boolean open() {
    if( !isOpened() ) {
      try {
        populate();
        return true;
      } catch(SQLAnyException e){
        Support.handleSQLAnyException(e);
      }
    } else {
      return true;
    }
    return false;
  }

  /**
   * Free up all memory.
   */
  public void releaseResources() {
    _serverStoreBO = null;
    _contextMenu = null;
  }

  public SCMenu getContextMenu(boolean oneSelected, Enumeration selection) {
    return _serverStoreBO.getContextMenu(oneSelected, selection);
  }

  public SCMenu getCreationMenu() {
    return _serverStoreBO.getCreationMenu();
  }

  public SCToolBarButton[] getCreationToolBarButtons() {
    return _serverStoreBO.getCreationToolBarButtons();
  }

  public void onCommand(JFrame owner, int item, Enumeration selection, int modifiers) {
    // Only NEW_CLIENT_CMD is handled here; every other command goes to the server store object.
    switch( item ) {
      case ProviderBO.NEW_CLIENT_CMD:
        handleNewClient(owner);
        break;

      default:
        _serverStoreBO.onCommand(owner, item, selection, modifiers);
        break;
    }
  }


  /**
   * Brings the Clients tab forward, then blocks in the modal dialog; only a confirmed, checked
   * name is created in the store and added as a row. The dialog is torn down whether or not it was
   * confirmed.
   */
  void handleNewClient(JFrame frame) {
    //Make sure the tabbed pane is selected
    Support.getViewerSupport().setSelectedDetailsTabByName(getDisplayName());

    NewClientDialog dialog = new NewClientDialog(frame);
    if (dialog.open()) {
      try {
        String clientName = dialog.getClientName();
        // A QAException here is reported with the creating-client message, and no row is added.
        ClientMetaData newClient = _serverStoreBO.getServerStore().createClient(clientName);
        ClientBO bo = new ClientBO(this, newClient);
        addItem(bo, isOpened(), true);
      } 
      catch(QAException e) {
        Support.handleQAException(e, Support.getString("ERRM_CREATING_CLIENT")); //$NON-NLS-1$
      }
    }
    dialog.destroy();
  }

  /**
   * Modal name prompt: open blocks until OK with a valid name, Cancel or Escape hides the dialog,
   * and the caller then reads the outcome from _retcode and _clientName.
   */
  class NewClientDialog extends JDialog implements ActionListener
  {
    private JTextField _nameField;
    private SybButton  _ok;
    private SybButton  _cancel;
    private String     _password;
    private String     _clientName;
    private boolean    _retcode;

    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";  //$NON-NLS-1$

    
    NewClientDialog( JFrame parentFrame )
    {
      // Document-modal, so setVisible in open does not return until handleOK or handleCancel hides
      // the dialog.
      super(parentFrame, ModalityType.DOCUMENT_MODAL);

      createUI(parentFrame);
    }

    boolean open() {
      // Reset on each open so that hiding the dialog any way other than a valid OK reports false.
      _retcode = false;
      setVisible(true);
      
      return _retcode;
    }


    /**
     * After this runs _ok, _cancel and _nameField are null, so the dialog must not be opened
     * again.
     */
    void destroy() {
      _nameField = null;
      getRootPane().setDefaultButton(_ok);
      _ok.removeActionListener(this);
      _ok = null;
      _cancel.removeActionListener(this);
      _cancel = null;
      DialogUtils.removeComponents(this);
    }

    String getClientName () {
      return _clientName;
    }

    void createUI( JFrame parentFrame )
    {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      _nameField = new JTextField(32);
      _nameField.setAlignmentX(Component.LEFT_ALIGNMENT);

      SybLabel clientNameLabel = new SybLabel(Support.getString("LABC_CLIENT_NAME")); //$NON-NLS-1$
      clientNameLabel.setLabelFor(_nameField);
      panel.add(clientNameLabel);
      panel.add(_nameField);
      panel.add(Box.createVerticalStrut(10));

      _ok = new SybButton(Support.getString("BTTN_CLIENT_OK")); //$NON-NLS-1$
      _ok.addActionListener(this);
      
      _cancel = new SybButton(Support.getString("BTTN_CLIENT_CANCEL")); //$NON-NLS-1$
      _cancel.addActionListener(this);
      
      DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });

      JPanel buttonPanel = new JPanel();
      buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(_ok);
      buttonPanel.add(Box.createHorizontalStrut(5));
      buttonPanel.add(_cancel);
      buttonPanel.add(Box.createHorizontalGlue());

      panel.add(buttonPanel);

      // register the ESC key
      getRootPane().registerKeyboardAction(
          this, ESCAPE_KEY_COMMAND,
          KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
          JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

      // Make the OK button the default button.
      getRootPane().setDefaultButton(_ok);

      getContentPane().add(panel);

      setTitle(Support.getString("LABL_NEW_CLIENT")); //$NON-NLS-1$

      setResizable(false);
      pack();
      
      setLocationRelativeTo(parentFrame);    
    }

    /**
     * Buttons are matched by identity. The Escape binding registered on the root pane fires with a
     * source that is neither button, so it is recognized by its action command instead.
     */
    public void actionPerformed(ActionEvent ev) {
      Object src = ev.getSource();
      if (src == _ok) {
        handleOK();
      }
      else if (src == _cancel) {
        handleCancel();
      }
      else {
        String command = ev.getActionCommand();
        if ((command != null) && command.equals(ESCAPE_KEY_COMMAND) ) {
          handleCancel();
        }
      }
    }

    private void handleCancel() {
      setVisible(false);
      _retcode = false;
    }

    /**
     * Each failed check shows an error, puts focus back in the field and returns with the dialog
     * still open so the name can be corrected; for example "  " trims to an empty string and fails
     * the first check.
     */
    private void handleOK() {
      String name = _nameField.getText().trim();
      if ( name.length() == 0 ) {
        Support.showError(this, Support.getString("ERRM_CLIENT_NAME_EMPTY")); //$NON-NLS-1$
        _nameField.requestFocusInWindow();
        return ;
      }

      // see if name is in use
      String msgKey = _serverStoreBO.isNameInUse(name);
      // isNameInUse gives null when the name is free, otherwise a message key whose text is
      // formatted with the rejected name.
      if ( msgKey != null ) {
        Support.showError(this, MessageText.format( Support.getString(msgKey), new Object[] { name} ) );
        _nameField.requestFocusInWindow();
        return;
      }

      // open called setVisible(true) on this same event thread and cannot resume until this
      // handler returns, so the fields set below are in place when it reads them.
      setVisible(false);
      _clientName = name;
      _retcode = true;
    
    }

  }; //class end

  /**
   * Class that represents a client within a consolidated store.
   */
  class ClientBO extends SQLAnyBaseItem {

    /**
     * Metadata for this row; its name is the key for every store call the item makes.
     */
    ClientMetaData _client;
    /**
     * Cached inbound count. -1 means not yet fetched, and a failed fetch stores 0 so the error is
     * reported once rather than on every redraw.
     */
    int _rxMsgCount = -1;
    /**
     * Outbound counterpart of _rxMsgCount, following the same -1 and 0 rules.
     */
    int _txMsgCount = -1;

    ClientBO(ClientDetailsPanel detailsPanel, ClientMetaData client)  {
      super(client.getName(), detailsPanel);

      _client = client;
    }

    String getName() {
      return _client.getName();
    }

    public Icon getImage(boolean opened)  {
      return SQLAnyImageLoader.getImageIcon("qaclient", 1001); //$NON-NLS-1$
    }

    /**
     * Column 0 and DCID_NAME both show the name. Each count column queries the store only on its
     * first request: if getInboundMessageCount returns 5, it is cached and "5" is returned, and
     * later requests return "5" with no query for as long as this item exists. Any other column
     * gives an empty string.
     */
    public String getDisplayName(int columnIndex) {
      String display;

      switch(columnIndex) {
        case 0:
          display = _client.getName();
          break;
        case ProviderBO.DCID_NAME:
          display = _client.getName();
          break;
        case ProviderBO.DCID_NUM_RX_MESSAGES:
          if (_rxMsgCount == -1) {
            try {
              _rxMsgCount = _serverStoreBO.getServerStore().getInboundMessageCount(_client.getName());
            } catch (QAException e) {
              //for display only so not ready to fail if cannot 
              // get the count of inbound messages from the client
              _rxMsgCount = 0;
              Support.handleQAException(e, MessageText.format(Support.getString("ERRM_INBOUND_COUNT"), new Object[] { _client.getName() })); //$NON-NLS-1$
            }
          }
          display = Integer.toString(_rxMsgCount);
          break;
        case ProviderBO.DCID_NUM_TX_MESSAGES:
          if (_txMsgCount == -1) {
            try {
              _txMsgCount = _serverStoreBO.getServerStore().getOutboundMessageCount(_client.getName());
            } catch (QAException e) {
              //for display only so not ready to fail if cannot
              // get the count of outbound messages from the client
              _txMsgCount = 0;
              Support.handleQAException(e, MessageText.format(Support.getString("ERRM_OUTBOUND_COUNT"), new Object[] { _client.getName() })); //$NON-NLS-1$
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
      if( _contextMenu == null ) {
        _contextMenu = new SQLAnyMenu();
        _contextMenu.addItem(new SQLAnyMenuItem(106, Support.ICON_DELETE, Support.getString("CLIENT_DETAILS_CTXT_MENU_DELETE"), Support.getString("MHNT_DELETE"))); //$NON-NLS-1$ //$NON-NLS-2$
        _contextMenu.addItem(new SQLAnyMenuItem());
        _contextMenu.addItem(new SQLAnyMenuItem(107, Support.ICON_PROPERTIES, Support.getString("DATABASE_CTXT_MENU_PROPERTIES"), Support.getString("MHNT_PROPERTIES"))); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return _contextMenu;
    }
 
    /**
     * True only for command 106, the id of the Delete entry in getContextMenu; every other command
     * gives false.
     */
    public boolean isOkToBatch(int commandEnum) {
      boolean ok = false;
      switch( commandEnum ) {
      case 106:
        ok = true;
        break;
      }
      return ok;
    }

   /**
    * Handle a command for the selected clients.
    * 
    * @param parentFrame the Viewer frame
    * @param selection   the enumeration of the client in the database
    * @see Enumeration
    */
    public void onCommand(JFrame parentFrame, int command, Enumeration selection, int modifiers) {
      // 106 is the Delete entry and 107 the Properties entry built in getContextMenu; 100 also
      // opens properties, and any other command is ignored.
      switch( command ) {
        case 106:
          handleDeleteClient(parentFrame, selection);
          break;

        case 107:
        case 100:
        {
          openPropertySheetForClient(parentFrame, selection);
          break;
        }

        default:
          break;
      }
    }

    /**
     * Copies the selection first, skipping any default-client row, so the confirmation dialog and
     * the deletion loop work on the same list. Each client is handled on its own: a failure is
     * reported and the loop goes on, so if three are selected and the second fails, the first and
     * third are still deleted and removed.
     */
    private void handleDeleteClient(JFrame frame, Enumeration selection) {

      // do a copy so we have a snapshot
      ArrayList selected = new ArrayList();
      while( selection.hasMoreElements() ) {
        ClientBO client = (ClientBO) selection.nextElement();
        // can't delete Default client
        if( client instanceof DefaultClientBO ) {
          continue;
        }
        selected.add( client );
      }

      // Nothing is deleted unless this confirmation returns true.
      boolean ok = DeleteObjectsDialog.showDialog(frame, selected,
                                                  false, null);
      if( ok ) {
        // on Ok, perform the deletion
        ServerStore serverStore = _serverStoreBO.getServerStore();
        for( int i = 0; i < selected.size(); i++ ) {
          ClientBO client = (ClientBO) selected.get( i );
          String clientName = client.getName();
          try {

            // A client that holds messages needs a second dialog. Declining skips this client
            // entirely; otherwise the chosen messages to and/or from it are deleted before the
            // client itself.
            if ( serverStore.clientHasMessages(clientName) ) {
              ServerClientDeletionConfirmationDialog scdd = new ServerClientDeletionConfirmationDialog(frame, clientName);
              if ( ! scdd.shouldDeleteClient() ) {
                continue;
              }
              boolean msgToClient = scdd.shouldDeleteMessagesToClient(); 
              boolean msgFromClient = scdd.shouldDeleteMessagesFromClient();   
              if ( msgToClient || msgFromClient ) {
                serverStore.deleteClientMessages(clientName, msgToClient, msgFromClient);
              }
            }

            // The store deletion comes before the row is removed, so a failed deletion leaves the
            // row in place.
            serverStore.deleteClient(clientName);
            Support.refreshStoreMessages(client);
            ClientDetailsPanel.this.removeItem(client);

          } catch( QAException e ) {
            Support.handleQAException(e,
                MessageText.format(Support.getString("ERRM_CLIENT_DELETE"), //$NON-NLS-1$
                new Object[] { clientName }));
          }
        }
      }
    }

    /**
     * Open the property sheet for the client represented by selection.
     * 
     * @param frame
     * @param selection
     */
    protected void openPropertySheetForClient(JFrame frame,
      Enumeration selection) {
      // Only the first selected item is used; an empty selection opens nothing.
      if( selection.hasMoreElements() ) {
        ClientBO clientBO = (ClientBO) selection.nextElement();
        String clientName = clientBO.getName();
        ServerClientProperties.showDialog(frame, _serverStoreBO, clientName, _client);
      }
    }
  };  // ClientBO sub class


  /**
   * Class that represents the default client within a consolidated store.
   */
  class DefaultClientBO extends ClientBO {
    DefaultClientBO(ClientDetailsPanel detailsPanel, ClientMetaData client) {
      super(detailsPanel, client);
    }

    public SCMenu getContextMenu(boolean oneSelected, Enumeration selection) {
      if( _contextMenu == null ) {
        _contextMenu = new SQLAnyMenu();
        // only allow Properties option
        _contextMenu.addItem(new SQLAnyMenuItem(107, Support.ICON_PROPERTIES, Support.getString("DATABASE_CTXT_MENU_PROPERTIES"), Support.getString("MHNT_PROPERTIES"))); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return _contextMenu;
    }
 
    public int getEnabledViewerToolBarButtons(Enumeration e) {
        return 64;
      }

   /**
    * Show the property sheet for one selected client.
    * 
    * @param parentFrame the Viewer frame
    * @param selection   the enumeration of the client in the database
    * @see Enumeration
    */
    public void onCommand(JFrame parentFrame, int command, Enumeration selection, int modifiers) {

      // Only the properties commands are honoured, so a Delete command sent to the default row
      // does nothing.
      switch( command ) {
        // only allow Properties option
        case 107:
        case 100:
        {
          openPropertySheetForClient(parentFrame, selection);
          break;
        }
        default:
          break;
      }
    }

    /**
     * The count columns are blank, so no message-count query is ever made for this row. Every
     * other column falls through to ClientBO, which shows the label name.
     */
    public String getDisplayName(int columnIndex) {
      String display;
      switch(columnIndex) {
        // no message counts for the default client
        case ProviderBO.DCID_NUM_RX_MESSAGES:
        case ProviderBO.DCID_NUM_TX_MESSAGES:
          display = ""; //$NON-NLS-1$
          break;

        default:      
          display = super.getDisplayName(columnIndex);
          break;
      }
      return display;
   }

  };  // DefaultClientBO sub class

}
