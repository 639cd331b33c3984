/*
 * Lists a server store's destination aliases as rows showing name, inbound count and outbound
 * count, and handles creating and deleting them. populate fetches the aliases once from the
 * ServerStore held by the ServerStoreBO and wraps each one in a DestinationAliasBO; open calls
 * populate and reports any failure. A new alias goes through a ValueEditorDialog checked by
 * DestinationAliasValidator and a name-conflict check, and is written to the store before its row
 * is added. Each DestinationAliasBO loads its message counts lazily, and its delete command
 * removes the selected aliases from the store, prompting when a client still has messages.
 * Commands this panel does not handle are passed on to the ServerStoreBO.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCToolBarButton;
import com.sybase.qanywhere.DestinationAlias;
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

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Details panel listing the destination aliases of a server store.
 */
class DestinationAliasDetailsPanel 
        extends 
            SQLAnyBaseDetailsContainer{

    // === private instance variables ======================================
    private ServerStoreBO       _serverStoreBO;

    // === constructor =====================================================
    DestinationAliasDetailsPanel( ServerStoreBO serverStoreBO ) {
        super(   Support.getString( "DESTINATION_ALIASES_TABP" ), serverStoreBO );
        _serverStoreBO = serverStoreBO;
        // The third arguments of these headers, the column ids, match the column cases in
        // DestinationAliasBO.getDisplayName. Changing one means changing the other.
        setHeadingInfo( 
            new SQLAnyHeader[] {
                SQLAnyHeader.getInstance(
                                Support.getString( "DESTALIAS_TABP_SORT_MENU_NAME" ),
                                Support.getString( "DESTALIAS_TABP_TBLH_ABRV_NAME" ),
                                ProviderBO.DCID_NAME, -1 ),
                SQLAnyHeader.getInstance(
                                Support.getString( "DESTALIAS_TABP_SORT_MENU_NUM_INBOUND_MSGS" ),
                                Support.getString( "DESTALIAS_TABP_TBLH_ABRV_NUM_INBOUND_MSGS" ),
                                ProviderBO.DCID_NUM_RX_MESSAGES, -1 ),
                SQLAnyHeader.getInstance(
                                Support.getString("DESTALIAS_TABP_SORT_MENU_NUM_OUTBOUND_MSGS"),
                                Support.getString("DESTALIAS_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS"),
                                ProviderBO.DCID_NUM_TX_MESSAGES, -1 )
            }
        );
    }

    public SCProfile getSCProfile() {
        return Support.getProfile();
    }
 
    /**
     * Populates the tree model with the items and removes the splash screen. It
     * throws an exception if fails to populate the tree model.
     */
     public void populate() 
            throws 
                SQLAnyException {
        
        // Returns at once when already populated, so repeated calls do not query the store again;
        // clearItems below runs only on a first load or after a failed one.
        if( isOpened() ) {
            return;
        }
        
        clearItems();
        
        DestinationAlias[]       bindings = null;
        
        try {
            // A QAException here leaves the panel cleared and not marked opened, so the next open
            // tries the fetch again.
            bindings =  _serverStoreBO.getServerStore().getDestinationAliases(); 
        } 
        catch( QAException e ) {
            // The error is wrapped in SQLAnyException with a localized message so that open can
            // report it through Support.handleSQLAnyException.
            throw new SQLAnyException(
                              Support.getString( "DESTINATION_ALIASES_ERRM" ), e );
        }

        for( int i = 0; i < bindings.length; i++ ) {
			addItem(
                new DestinationAliasBO( this, bindings[i] ) );
        }

        // The panel is marked opened only after every alias has been added.
        setOpened( true );
    }

    /**
     * Returns true when the panel is already opened or when populate succeeds; a failure is shown
     * to the user and reported as false rather than thrown.
     */
    public boolean open() {
        
        boolean     successful = true;
        
        if( !isOpened() ) {
            try {
                populate();
            } 
            catch( SQLAnyException ex ) {
                Support.handleSQLAnyException( ex );
                successful = false;
            }
        }
        
        return successful;
    }
    
	public void releaseResources() {
        
        // getContextMenu, the creation menu methods and onCommand all dereference _serverStoreBO,
        // so they depend on it still being set.
        _serverStoreBO = null;
    }

    public SCMenu getContextMenu( 
                        boolean    multiSelect, 
                        Enumeration    iter ) {

        return _serverStoreBO.getContextMenu( multiSelect, iter );
    }

    public SCMenu getCreationMenu() {
        return _serverStoreBO.getCreationMenu();
    }

    public SCToolBarButton[] getCreationToolBarButtons() {
        return _serverStoreBO.getCreationToolBarButtons();
    }

    public void onCommand( 
                    JFrame       frame, 
                    int             command, 
                    Enumeration    iter, 
                    int             source ) {
                    
        // Only the new-alias command is handled here; every other command id goes to the
        // ServerStoreBO.
        switch( command ) {
        
            // new destination alias
            case ProviderBO.NEW_DESTINATION_ALIAS_CMD:
                handleNewDestinationAlias( frame );
                break;

            // delegate all other commands
            default:
            _serverStoreBO.onCommand( frame, command, iter, source );
            break;
        }
    }

    // === inner class for validating new destination aliases ==============
    
    static class DestinationAliasValidator 
            implements
                ValueEditorDialog.Validator {
        
        /**
         * Rejects the dialog contents when the alias name (values[0]) is null or empty, shows a
         * localized message box and returns 1; otherwise it returns 0. The destination field
         * (values[1]) is not checked, so an empty expansion is allowed.
         */
        public int validateValueEditorDialogContents( 
                        ValueEditorDialog    dialog, 
                        String[]                values ) {
            
            int     status = 0;
            String  message = null;
            
            if( (values[0] == null) ||
                (values[0].length() == 0) ) {
                    
                message = Support.getString(
                                    "DESTINATION_ALIASES_NAME_CANT_BE_EMPTY_ERRM" );
                status = 1;
            }

            if( message != null ) {
                Support.getViewerSupport().messageBoxString( 
                                    dialog, 
                                    message, 
                                    2 );
            }
            
            return status;
        }    
    }
    
    void handleNewDestinationAlias( JFrame    frame ) {
        
        Support.getViewerSupport().setSelectedDetailsTabByName(
                                            getDisplayName() );
        
        String  aliasName = "";
        String  expansion = "";
        
        ValueEditorDialog           dialog;
        DestinationAliasValidator     validator = new DestinationAliasValidator();
        
        // Each pass builds a fresh dialog pre-filled with the last entered alias name, so a name
        // rejected as a conflict can be edited instead of retyped.
        while( true ) {
            
            dialog = new ValueEditorDialog(    
                                frame, 
                                Support.getString( "DESTINATION_ALIASES_VAL_WINT" ) );
    
            String[]    names = { Support.getString( "DESTINATION_ALIASES_ALIAS_LABC" ),
                                  Support.getString( "DESTINATION_ALIASES_DEST_LABC" ) };
            String[]    values = { aliasName, expansion };
            // The alias name is a single-line field and the expansion a multi-line field, with one
            // member per line as parseExpansion expects.
            ValueEditorDialog.FieldType[]    types = { ValueEditorDialog.FieldType.SINGLE_LINE,
                                                        ValueEditorDialog.FieldType.MULTI_LINE };
            
            // create returns false when the dialog is cancelled, which abandons the operation
            // without touching the store.
            if( !dialog.create(    
                    Support.getString( "DESTINATION_ALIASES_VAL_SENT" ),
                    names, 
                    values, 
                    types, 
                    validator ) ) {
                
                return;
            }
            
            aliasName = dialog.getNewValue( 0 );
            
            // isNameInUse returns null when the name is free; otherwise it returns a message key,
            // which is resolved with Support.getString and shown before the loop asks again.
            String      conflictMessage = _serverStoreBO.isNameInUse( aliasName );
            
            if( conflictMessage == null ) {
                break;
            }
            else {
                Support.getViewerSupport().messageBoxString( 
                                    frame, 
                                    Support.getString( conflictMessage ),
                                    2 );
            }
        }
        
        // The expansion is read from the last dialog, the one whose name was accepted.
        expansion = dialog.getNewValue( 1 );
        
        DestinationAlias.Member[]   members = null;
     
        // A null or empty expansion leaves members null, so the alias is created with no members.
        if( expansion != null && expansion.length() != 0 ) {
            members = parseExpansion( expansion );
        }

        DestinationAlias     alias = new DestinationAlias( aliasName, members );
        
        try {
            // The store write comes first; if it throws, no row is added and the error message is
            // formatted with the alias name.
            _serverStoreBO.getServerStore().addDestinationAlias( alias );
            addItem( new DestinationAliasBO( this, alias ),
                     isOpened(), true );
        }
        catch( QAException ex ) {
            Support.handleQAException( 
                ex, 
                MessageText.format(
                    Support.getString( "DESTINATION_ALIASES_ADD_ERRM" ),
                    new Object[] {
                            aliasName 
                    } ) );
        }
    }
    
    /**
     * Parses the expansion text entered in the <code>ValueEditorDialog</code>
     * into an array of <code>DestinationAlias.Member</code> objects. Each line
     * becomes one member; a line is split at its first <code>.</code> into two
     * trimmed parts, the second part being <code>null</code> if the line has
     * no <code>.</code>.
     * 
     * @param	aExpansionText The text from <code>ValueEditorDialog</code>.
     * @return	Always returns an array of <code>DestinationAlias.Member</code>.
     */
    private DestinationAlias.Member[] parseExpansion( String    aExpansionText ) {

        // split drops trailing empty strings, so the text "a.q", newline, "b", newline gives two
        // members, ("a", "q") and ("b", null); an empty line between others still yields a member
        // whose first part is empty.
        String[]                    parts = aExpansionText.split( "\n" );
        DestinationAlias.Member[]     result = 
            new DestinationAlias.Member[parts.length];
        
        String                        part1, part2;
        int                            index;

        for( int i = 0; i < parts.length; i++ ) {

            // Only the first dot splits the line, so "c1.q.x" becomes "c1" and "q.x"; trim also
            // removes a trailing carriage return left by Windows line endings.
            index = parts[i].indexOf( '.' );
            if( index == -1 ) {
                part1 = parts[i].trim();
                part2 = null;
            }
            else {
                part1 = parts[i].substring( 0, index ).trim();
                part2 = parts[i].substring( index + 1 ).trim();
            }
            
            // The third Member argument is always null here.
            result[i] = new DestinationAlias.Member( 
                                        part1, 
                                        part2,
                                        null );
        }
        
        return result;
    }

    // === inner classes ===================================================

    /**
     * Item representing a single destination alias.
     */
    
    class DestinationAliasBO
        extends 
            SQLAnyBaseItem {

        // === instance variables ======================================
    
        private DestinationAlias   _alias;
        /**
         * -1 marks a count that has not been fetched yet; getDisplayName loads it on first display
         * and keeps it for later repaints.
         */
        private int                 _rxMsgCount = -1;
        private int                 _txMsgCount = -1;
        
        // === package protected methods ===============================
        
        DestinationAliasBO(     
                        DestinationAliasDetailsPanel    parent, 
                        DestinationAlias                        alias ) {

            // The alias name becomes the item's base label, and getName below reads it from the
            // alias.
            super( alias.getName(), parent );
            _alias = alias;
        }

        String getName() {
            return _alias.getName();
        }
        
        // === implement SCObject ======================================
        
        /**
         * Returns the icon for a destination alias.
         */
        public Icon getImage( boolean isSelected ) {
            
            // The same icon is returned whether or not the item is selected.
            return SQLAnyImageLoader.getImageIcon(
                "qadestinationalias",
                1001 );
        }

        /**
         * Returns the value to display in the given column.
         */
        public String getDisplayName( int column ) {
            
            String value;
            
            // Column ids come from the headers set in the panel constructor; 0 is also treated as
            // the name column, and any other id yields an empty string.
            switch( column ) {

                case 0:
                case ProviderBO.DCID_NAME:
                    value = _alias.getName();
                    break;
                    
                // inbound message count
                case ProviderBO.DCID_NUM_RX_MESSAGES:
                    // The store is queried only while the count is still -1. On a QAException the
                    // count is set to 0 before the error is reported, so the failed query is not
                    // repeated on every repaint and the column shows 0.
                    if( _rxMsgCount == -1 ) {
                        try {
                            _rxMsgCount = 
                                _serverStoreBO.getServerStore().getInboundMessageCount( 
                                                        _alias.getName() );
                        }
                        catch( QAException e ) {
                            _rxMsgCount = 0;
                            Support.handleQAException(    
                                e,
                                MessageText.format(
                                                    Support.getString( "DESTINATION_ALIASES_INBOUND_ERRM" ),
                                                    new Object[] { _alias.getName() } ) );
                        }
                    }
                    value = Integer.toString( _rxMsgCount );
                    break;
                    
                // outbound message count
                case ProviderBO.DCID_NUM_TX_MESSAGES:
                    // Same lazy load and 0 fallback as the inbound count, using the outbound
                    // message count instead.
                    if( _txMsgCount == -1 ) {
                        try {
                            _txMsgCount = 
                                _serverStoreBO.getServerStore().getOutboundMessageCount( 
                                                        _alias.getName() );
                        }
                        catch( QAException e ) {
                            _txMsgCount = 0;
                            Support.handleQAException(  
                                e,
                                MessageText.format(
                                                Support.getString( "DESTINATION_ALIASES_OUTBOUND_ERRM" ),
                                             new Object[] { _alias.getName() } ) );
                        }
                    }
                    value = Integer.toString( _txMsgCount );
                    break;
                    
                default:
                    value = "";
            }  
                
            return value;
        }
        
        // === overridden SQLAnyBaseItem method ============================

        public void onCommand( 
                        JFrame       frame, 
                        int             command, 
                        Enumeration    iter, 
                        int             source ) {
            
            // 106 and 107 are the ids given to the context-menu items built in getContextMenu, and
            // 100 opens the property sheet just as 107 does; any other id is ignored.
            switch( command ) {
                
                case 100:
                case 107:
                    openPropertySheetForClient( frame, iter );
                    break;

                case 106:
                    handleDelete( frame, iter );
                    break;
                    
                default:
                    break;
            }
        }
        
        // === helpers for onCommand =====================================
        
        // Handles the delete command for destination aliases
        private void handleDelete(  
                        JFrame                frame, 
                        Enumeration        iter ) {
     
            // The Enumeration is copied into a list because DeleteObjectsDialog takes a list and
            // the same items are walked again after the user confirms.
            ArrayList   destinationAliases = new ArrayList();

            while( iter.hasMoreElements() ) {
                
                destinationAliases.add(
                    (DestinationAliasBO)iter.nextElement() );
            }

            // Nothing is deleted unless the dialog returns true.
            if( DeleteObjectsDialog.showDialog( frame, destinationAliases, false, null ) ) {
                
                ServerStore     server = _serverStoreBO.getServerStore();
                // ii is declared outside the loop so the catch block can name the alias being
                // deleted when the exception occurred; aliases before it are already deleted and
                // those after it are skipped.
                int             ii = 0;
                
                try {
                    
                    for( ii = 0; ii < destinationAliases.size(); ii++ ) {

                        DestinationAliasBO    aliasBO = (DestinationAliasBO)destinationAliases.get( ii );
                        DestinationAlias    alias = aliasBO._alias;

                        // If there are messages to/from the client, we need to prompt
                        // the user for what they would like to do
                        String  clientName = alias.getName();
                        // The alias name serves as the client name for both the message check and
                        // the confirmation dialog.
                        if( server.clientHasMessages( clientName ) ) {
                            
                            ServerClientDeletionConfirmationDialog dialog = 
                                new ServerClientDeletionConfirmationDialog(
                                                            frame, 
                                                            clientName );

                            // If the user doesn't want to delete the client, then
                            // we just skip out
                            if( !dialog.shouldDeleteClient() ) {
                                
                                // Declining for one alias ends the whole command: later aliases
                                // are not processed and refreshParent is not reached, while
                                // aliases deleted before this one stay deleted.
                                return;
                            }

                            // Now we see if we need to delete any messages for this client
                            boolean     deleteMessagesToClient = dialog.shouldDeleteMessagesToClient();
                            boolean     deleteMessagesFromClient = dialog.shouldDeleteMessagesFromClient();

                            // deleteClientMessages is called only when at least one direction was
                            // chosen; with neither chosen the messages stay and only the alias is
                            // removed.
                            if( deleteMessagesToClient ||
                                deleteMessagesFromClient  ) {

                                server.deleteClientMessages( 
                                            clientName,
                                            deleteMessagesToClient,
                                            deleteMessagesFromClient );
                            }
                        }
                    
                        Support.refreshStoreMessages( aliasBO );
                        server.deleteDestinationAlias( alias );
                    }
                }
                catch( QAException e ) {
                    Support.showQAException(  
                        e, 
                        MessageText.format(
                            Support.getString( "DESTINATION_ALIASES_DEL_ERRM" ),
                            new Object[] {((DestinationAliasBO)destinationAliases.get( ii )).getName() } ) );
                }

                // Runs after the loop whether it finished or stopped on an exception, so the
                // parent shows the result of any partial deletion.
                refreshParent();
            }
        }

        private void openPropertySheetForClient(    
                        JFrame       frame, 
                        Enumeration    iter ) {
            
            // Only the first selected element supplies the client name; the DestinationAlias
            // passed along is this item's own _alias.
            if( iter.hasMoreElements() ) {

                String                clientName = 
                    ((DestinationAliasBO)iter.nextElement()).getName();
                    
                ServerClientProperties.showDialog(  
                    frame, 
                    _serverStoreBO, 
                    clientName,
                    _alias );
            }
        }
        
        public SCMenu getContextMenu(     
                        boolean    multiSelect, 
                        Enumeration    iter ) {

            // The menu is built once and cached in _contextMenu; multiSelect and iter are not
            // used, so single and multiple selections get the same menu.
            if( _contextMenu == null ) {

                _contextMenu = new SQLAnyMenu();
                _contextMenu.addItem( new SQLAnyMenuItem(
                        106, 
                        Support.ICON_DELETE, 
                        Support.getString( "DESTINATION_ALIAS_CTXT_MENU_DELETE" ), 
                        Support.getString( "MHNT_DELETE" ) ) );
                _contextMenu.addItem( new SQLAnyMenuItem() );
                _contextMenu.addItem( new SQLAnyMenuItem(
                        107, 
                        Support.ICON_PROPERTIES, 
                        Support.getString( "DATABASE_CTXT_MENU_PROPERTIES" ), 
                        Support.getString( "MHNT_PROPERTIES" ) ) );
            }

            return _contextMenu;
        }
    }
}
