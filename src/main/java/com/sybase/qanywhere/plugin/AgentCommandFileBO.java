/*
 * Represents one agent command file as an item in the agent files folder, holding the File it was
 * created from. AgentFileSetBO creates these for names ending in .qaa or .qau and supplies the
 * column ids that getDisplayName switches on. Menu and batch commands come back through onCommand.
 * Opening reads the file into an AgentConfiguration and shows AgentConfigurationDialog, starting
 * passes the file to Support.startQAAgent, and removal hands the whole selection to the folder's
 * removeFiles.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.qanywhere.AgentConfiguration;
import com.sybase.qanywhere.QAException;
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

/**
 * <p>Business object that represents an agent command file.</p>
 */
class AgentCommandFileBO extends SQLAnyBaseItem {

    /**
     * The file this item stands for, set once in the constructor and read by getFile, the location
     * column and the open and start commands.
     */
    private File _file;

    /**
     * Create a new instance of AgentCommandFileBO.
     */
    AgentCommandFileBO(SQLAnyBaseContainer parent, File file) {
        // The item name is the file name without its directory, so same-named files in different
        // folders look alike in the name column; the location column tells them apart.
        super(file.getName(), parent);

        this._file = file;
    }

    /**
     * Overridden method to provide the display name for the various columns.
     */
    public String getDisplayName(int column) {
        // Any column id other than name or location gets an empty string.
        String result = "";

        if (column == AgentFileSetBO.COL_NAME) {
            result = getDisplayName();
        } else if (column == AgentFileSetBO.COL_LOCATION) {
            // getParent is null for a path with no directory part, such as new File("a.qaa"), so
            // the location cell is shown empty instead.
            result = _file.getParent();

            if (result == null) {
                result = "";
            }
        }

        return result;
    }

    /**
     * Overridden method to provide the icon for this object in Central.
     */
    public Icon getImage(boolean arg0) {
        return SQLAnyImageLoader.getImageIcon("qaagentcommandfile",
                1001);
    }

    File getFile() {
        return _file;
    }

    /**
     * Clean up the resources used by this object.
     */
    public void releaseResourecs() {
        // The file reference is dropped before the base class releases its own resources.
        _file = null;
        super.releaseResources();
    }

    /**
     * Overridden method to provide the context menu for this object in Central.
     */
    public SCMenu getContextMenu(boolean forMenuBar, Enumeration selectedItems) {
        // The menu is built on the first call and cached in _contextMenu, so later calls return
        // the same items.
        if (_contextMenu == null) {
            _contextMenu = new SQLAnyMenu();

            _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.START_AGENT_CMD,
                    SQLAnyImageLoader.getImageIcon("qaagent",
                    1004),
                    Support.getString("CLIENT_STORE_CTXT_MENU_START_AGENT"),
                    Support.getString("MHNT_START_AGENT")));

            _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.REMOVE_AGENT_FILE_CMD,
                    SQLAnySupport.ICON_DELETE,
                    Support.getString("AGENT_FILE_CTXT_MENU_REMOVE"),
                    Support.getString("MHNT_REMOVE_AGENT_FILE")));

            _contextMenu.addItem(new SQLAnyMenuItem()); // separator

            // The properties entry uses command id 107, which onCommand sends to openCommandFile,
            // the same as id 100.
            _contextMenu.addItem(new SQLAnyMenuItem(107,
                    SQLAnySupport.ICON_PROPERTIES,
                    Support.getString("AGENT_FILE_CTXT_MENU_PROPERTIES"),
                    Support.getString("MHNT_PROPERTIES")));
        }

        return _contextMenu;
    }

    /**
     * Allows batching only for the two ids that onCommand turns into a single removeFiles call
     * over the selection.
     */
    public boolean isOkToBatch(int commandID) {
        return (commandID == 106
                || commandID == ProviderBO.REMOVE_AGENT_FILE_CMD);
    }

    /**
     * Overridden method to manage commands.
     */
    @Override
    public void onCommand(JFrame parentFrame, int commandId,
            Enumeration selectedItems, int batchId) {

        switch (commandId) {
            case 100:
            case 107:
                openCommandFile(parentFrame);
                break;
            case 106:
            case ProviderBO.REMOVE_AGENT_FILE_CMD:
                // A null selection removes nothing.
                if (selectedItems != null) {
                    // removeFiles() handles all selected items at once
                    Support.getProviderBO().getAgentFileSetBO().removeFiles(parentFrame,
                            selectedItems);
                }
                break;
            case ProviderBO.START_AGENT_CMD:
                Support.startQAAgent(_file, parentFrame);
                break;
        }
    }

    private void openCommandFile(JFrame parentFrame) {
        // The store type is derived from the file name and fixes how the AgentConfiguration is
        // built before the file is read.
        AgentConfiguration.StoreType storeType =
        QAPlugin.getStoreTypeFromFileName(_file);

        AgentConfiguration ac = new AgentConfiguration(storeType);

        try {
            ac.read(_file);

        } catch (QAException qex) {
            //Something wrong reading the file!
            Support.showQAException(qex, Support.getString("AGENT_COMMAND_ERRM_READ_FILE_FAILED"));
            // After the error is shown, the unreadable file is taken off the provider's agent file
            // list (with true, where the folder's own removal passes false), and no dialog is
            // opened.
            Support.getProviderBO().removeAgentFile(_file, true);
            return;
        }

        // open configuration dialog
        AgentConfigurationDialog.showDialog(parentFrame,_file, ac);
    }
	
}
