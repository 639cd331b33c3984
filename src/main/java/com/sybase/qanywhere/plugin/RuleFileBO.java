/*
 * Exposes one rule file as an item in the plugin's tree. It uses the file name as its label and
 * the parent directory as its location column. Commands from its context menu are dispatched in
 * onCommand. Starting the agent hands the file to Support. Opening shows RuleDialog for the file's
 * path. Removal is delegated to the provider's agent file set, so several selected items can be
 * removed in one call.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;

import java.io.File;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Represents a rule file.
**/
class RuleFileBO
extends SQLAnyBaseItem
{
    /**
     * The item label is only the file name without its directory; the full File is kept for the
     * location column and for every command.
     */
    RuleFileBO ( SQLAnyBaseContainer parent, File file ) {
        super( file.getName(), parent );
        _file = file;
    }

    public String getDisplayName ( int column ) {
        String result;

        // Any column other than name or location shows an empty string; for new File("a.txt")
        // getParent() returns null, so the location is shown as "" as well.
        if ( column == AgentFileSetBO.COL_NAME ) { result = getDisplayName(); }
        else if ( column == AgentFileSetBO.COL_LOCATION ) {
            result = _file.getParent();

            if ( result == null ) {
                result = "";
            }
        }
        else result = "";

        return result;
    }

    public Icon getImage ( boolean descriptive ) {
        return SQLAnyImageLoader.getImageIcon(
            "qaagentcommandfile",
            1001 );
    }

    File getFile() { return _file; }

    /** Null out all of the state held by this object. */
    public void releaseResourecs() {
        _file = null;
        super.releaseResources();
    }

    public SCMenu getContextMenu ( boolean status, Enumeration items ) {
        // The menu is built on the first request and then reused, so the status and items
        // arguments have no effect; its last entry carries command 107, which onCommand routes to
        // openRuleFile.
        if ( _contextMenu == null ) {
            _contextMenu = new SQLAnyMenu();
            _contextMenu.addItem( new SQLAnyMenuItem(
                ProviderBO.REMOVE_AGENT_FILE_CMD,
                SQLAnySupport.ICON_DELETE,
                Support.getString("RULE_FILE_CTXT_MENU_REMOVE"),
                Support.getString("MHNT_REMOVE_RULE_FILE") ) );
            _contextMenu.addItem( new SQLAnyMenuItem() );
            _contextMenu.addItem( new SQLAnyMenuItem(
                107,
                SQLAnySupport.ICON_PROPERTIES,
                Support.getString("RULE_FILE_CTXT_MENU_PROPERTIES"),
                Support.getString("MHNT_PROPERTIES") ) );
        }
        return _contextMenu;
    }

    // Only the remove commands may be applied to several items at once.
    public boolean isOkToBatch( int command ) {
        return command == 106 || command == ProviderBO.REMOVE_AGENT_FILE_CMD;
    }

    public void onCommand(
        final JFrame window,
        int command,
        final Enumeration items,
        int index )
    {
        switch( command ) {
        case ProviderBO.START_AGENT_CMD:
            Support.startQAAgent( _file, window );
            break;
        case 100:
        case 107:
            openRuleFile( window );
            break;
        case 106:
        case ProviderBO.REMOVE_AGENT_FILE_CMD:
            // The whole enumeration of selected items is passed on, which is why these commands
            // are allowed in batches; a null enumeration removes nothing.
            if ( items != null ) {
                Support.getProviderBO().getAgentFileSetBO().removeFiles(
                    window, items );
            }
            break;
        default:
            break;
        }
    }

    /**
     * Open the <code>Rule</code> editor dialog for
     * this file's <code>Rule</code>s.
     *
     * @param  window  The parent window for the editor dialog.
    **/
    private void openRuleFile( JFrame window ) {
        // The path must still exist as a regular file; otherwise an error is shown and the file is
        // dropped from the provider's agent file list.
        if ( _file.exists() && _file.isFile() ) {
            RuleDialog.showDialog(
                window,
                _file.getPath() );
        }
        else {
            ( Support.getViewerSupport() ).messageBoxString(
                window,
                Support.getString( "QAPLUGIN_READ_ERRM" ),
                JOptionPane.ERROR_MESSAGE );

            Support.getProviderBO().removeAgentFile(
                _file,
                true );
        }
    }

    private File _file;
}
