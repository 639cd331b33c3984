/*
 * Fills a folder node with one child per connected database that is a ClientStore, built when the
 * folder is opened and only until its opened flag is set. The creation menu, toolbar, details
 * panel and context menu are each built on first request and cached. Creation entries exist only
 * where QAPlugin.osSupportsAgent is true. onCommand handles paste, task-list expansion, connect,
 * the new-store wizard and disconnect here, and forwards every other command to the provider node.
 * getSCTaskLists rebuilds its task lists on each call from a store-creation list, the shared
 * connected-store list and an "other" list, and keeps them in _taskLists so releaseResources can
 * clear them.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.viewer.SCImageLoader;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.QAConnection;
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

class ClientStoreSetBO extends SQLAnyBaseContainer {

    /**
     * Class names accepted for paste and drop. The same array goes to addPasteToMask, pasteItems
     * and arePastable, so the toolbar mask, the paste command and the drop check all agree.
     */
    static final String[] PASTABLE_CLASS_NAMES = new String[] { "com.sybase.qanywhere.plugin.TableBO" };

    private SQLAnyMenuItem _pasteMenuItem;

    //  the task lists currently shown for this folder
    private TaskList[] _taskLists = null;

    /**
     * Titles the folder from a resource string and declares two columns, name and computer, bound
     * to the ProviderBO column ids DCID_NAME and DCID_HOST.
     */
    ClientStoreSetBO(SQLAnyBaseContainer parent) {

        super(Support.getString("CLIENT_STORES_FLDR"), true, parent);

        SQLAnyHeader[] headers = new SQLAnyHeader[] {
            SQLAnyHeader.getInstance(Support.getString("CLIENTMSGSTORE_TABP_SORT_MENU_NAME"),
                Support.getString("CLIENTMSGSTORE_TABP_TBLH_ABRV_NAME"), ProviderBO.DCID_NAME, -1),
            SQLAnyHeader.getInstance(Support.getString("CLIENTMSGSTORE_TABP_SORT_MENU_COMPUTER"),
                Support.getString("CLIENTMSGSTORE_TABP_TBLH_ABRV_COMPUTER"), ProviderBO.DCID_HOST, -1)
        };
        setHeadingInfo(headers, null, 2);
    }

    public boolean open() {

        // Already populated: report success without reading the connection list again.
        if (isOpened()) {
            return true;
        }

        try {
            populate();
        }
        catch (SQLAnyException e) {
            // A failure is reported as false rather than thrown. setOpened is reached only after
            // the loop, so the flag stays unset and a later open retries.
            return false;
        }

        return true;
    }

    public void populate() throws SQLAnyException {

        if (isOpened()) {
            return;
        }

        // Clearing first means a repopulate after the opened flag is reset does not duplicate
        // children.
        clearItems();

        Database[] dbs = QAConnection.getConnectedDatabases();

        // Only ClientStore entries become children; every other database type is skipped.
        for (Database db : dbs) {
            if (db instanceof ClientStore) {
                // Each child gets this folder's parent, not this folder. The cast requires that
                // parent to be a ProviderBO.
                addItem(new ClientStoreBO((ProviderBO) getParent(), (ClientStore) db));
            }
        }

        setOpened(true);
    }

    public SCProfile getSCProfile() {
        return Support.getProfile();
    }

    public void close() {
        super.close();
    }

    //  creation menu and toolbar stuff

    public com.sybase.central.SCMenu getCreationMenu() {

        // Built once on first request. Where the agent is not supported the menu stays null and is
        // rechecked on each call. Command NEW_CLIENT_STORE_CMD opens the store wizard in onCommand.
        if (_creationMenu == null && QAPlugin.osSupportsAgent()) {
            _creationMenu = new SQLAnyMenu();
            _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_CLIENT_STORE_CMD, ImageUtils
                    .addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclientstore", 1004)),
                Support.getString("CLIENT_STORE_CREA_MENE_STORE"),
                Support.getString("CLIENT_STORE_CREA_MHNT_STORE")));
        }

        return _creationMenu;
    }

    private SCToolBarButton[] _creationToolBar = null;

    public SCToolBarButton[] getCreationToolBarButtons() {

        // Cached like the creation menu: built once, or rechecked on every call while the agent is
        // unsupported.
        if (_creationToolBar == null && QAPlugin.osSupportsAgent()) {

            _creationToolBar = new SCToolBarButton[] { new SQLAnyToolBarButton(ProviderBO.NEW_CLIENT_STORE_CMD, ImageUtils
                    .addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclientstore", 1000)),
                Support.getString("CLIENT_STORE_CREA_STORE_TTIP")) };
        }

        return _creationToolBar;
    }

    public Object[] getDetailsPanels(JFrame frame) {

        // Built once and reused for every later frame.
        if (_detailsPanels == null) {
            _detailsPanels =
                new Object[] { Support.createDetailsListPanel(Support.getString("TABP_CLIENT_MESSAGE_STORES")) };
        }

        return _detailsPanels;
    }

    public String getDisplayName(int column) {

        // Columns 0 and 1 both show the folder's own name; any other column, for example 2, gets
        // an empty string.
        switch (column) {
            case 0:
            case 1: {
                return getDisplayName();
            }
        }

        return "";
    }

    public SCMenu getContextMenu(boolean itemFocus, Enumeration selectedItems) {

        // Built once with a single connect entry and reused whatever the selection or focus.
        if (_contextMenu == null) {
            _contextMenu = new SQLAnyMenu();
            _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.CONNECT, Support.ICON_CONNECT,
                Support.getString("QAPLUG_FOLD_CTXT_MENE_CONNECT"), Support.getString("MHNT_CONNECT")));
        }

        return _contextMenu;
    }

    public int getEnabledViewerToolBarButtons(Enumeration selectedItems) {
        // Starts from an empty mask, so paste is the only button this folder can enable, and only
        // when the selection holds one of the pastable classes.
        return addPasteToMask(0, selectedItems, PASTABLE_CLASS_NAMES);
    }

    public void onCommand(JFrame parent, int command, Enumeration selectItems, int data) {

        switch (command) {
            // Commands 103 to 105 all paste the selection into this folder. A failed paste is
            // shown to the user instead of being propagated.
            case 103:
            case 104:
            case 105: {
                try {
                    pasteItems(parent, selectItems, PASTABLE_CLASS_NAMES);
                }
                catch (SQLAnyException e) {
                    Support.showSQLAnyException(parent, e);
                }

                break;
            }

            // Passes the command and data to updateTaskListExpansionStates; getSCTaskLists later
            // reads the stored state back by list position.
            case 210:
            case 211: {
                updateTaskListExpansionStates(command, data);
                break;
            }

            case ProviderBO.CONNECT: {
                Support.connect(parent, null, true, true, false);
                break;
            }

            case ProviderBO.NEW_CLIENT_STORE_CMD: {
                ClientStoreWizard.showDialog(parent, this);
                break;
            }

            case ProviderBO.DISCONNECT_CMD: { //     disconnection from store
                // Each selected ClientStoreBO is disconnected and removed from this folder; other
                // selected types are ignored, and a null enumeration does nothing.
                if (selectItems != null) {
                    while (selectItems.hasMoreElements()) {
                        Object o = selectItems.nextElement();

                        if (o instanceof ClientStoreBO) {
                            ClientStoreBO csbo = (ClientStoreBO) o;
                            csbo.disconnect(false);
                            removeItem(csbo);
                        }
                    }
                }
                break;
            }

            default: {
                // Any command not handled here goes to the provider node with the same arguments.
                Support.getProviderBO().onCommand(parent, command, selectItems, data);
                break;
            }
        }
    }

    public int queryDropItems(int x, DataFlavor[] flavors, Enumeration selectedItems) {
        // Returns 1 to accept the drop when every check in arePastable passes for the pastable
        // class list, otherwise 0.
        if (arePastable(selectedItems, PASTABLE_CLASS_NAMES)) {
            return 1;
        }

        return 0;
    }

    public String getItemScript() {
        return null;
    }

    public void releaseResources() {
        if (_taskLists != null) {
            // getSCTaskLists hands this same array to callers. Nulling its slots drops the task
            // list references even where a caller still holds the array.
            java.util.Arrays.fill(_taskLists, null);
            _taskLists = null;
        }
        _pasteMenuItem = null;
        super.releaseResources();
    }

    //  task list stuff.

    public SCTaskList[] getSCTaskLists() {

        // The previous array was returned to callers, so its slots are cleared before a new array
        // replaces it.
        if (_taskLists != null) {
            java.util.Arrays.fill(_taskLists, null);
        }

        TaskList storeList = new TaskList(Support.getString("TSKL_CLIENT_STORE"),
            new SCTaskItem[] { new TaskItem(ProviderBO.NEW_CLIENT_STORE_CMD, Support.getString("TASK_CREATE_MSG_STORE"), ImageUtils
                    .addNewOverlay(SQLAnyImageLoader.getImageIcon("qaclientstore", 1001)), null) },
            null, true);

        // Shared list refreshed on every call with no store excluded, so its tasks and name
        // reflect all registered connections.
        ConnectedStoreTaskList connectedStores = ConnectedStoreTaskList.getConnectedStoreTaskList(null);

        ArrayList otherTasks = new ArrayList();

        // The agent-file task is offered only where the agent is supported, so the "other" list
        // varies in length.
        if (QAPlugin.osSupportsAgent()) {

            otherTasks.add(new TaskItem(ProviderBO.WORK_WITH_AGENT_FILES_CMD,
                Support.getString("TASK_WORK_WITH_AGENT_FILE"),
                SQLAnyImageLoader.getImageIcon("qaagentcommandfile", 1001), null));
        }


        otherTasks.add(new TaskItem(ProviderBO.WORK_WITH_SERVERS_CMD, Support.getString("TASK_WORK_WITH_SERVER_MSG"), SQLAnyImageLoader
                .getImageIcon("qaserverstore", 1001), null));

        otherTasks.add(new TaskItem(ProviderBO.HELP_FOR_CLIENT_STORES_CMD, Support.getString("TASK_HELP_ON_CLIENT_MSG"), SQLAnyImageLoader
                .getImageIcon("help16", 1006), null));

        otherTasks.add(new TaskItem(ProviderBO.HELP_ON_QANYWHERE_CMD, Support.getString("TASK_HELP_ON_QA"), SQLAnyImageLoader.getImageIcon("help16",
                    1006), null));

        otherTasks.add(new TaskItem(ProviderBO.BACK_TO_THE_TOP_CMD, Support.getString("TASK_HOME"), SCImageLoader.getImageIcon("scj16",
                    1006), null));

        SCTaskItem[] toArray = new SCTaskItem[otherTasks.size()];
        otherTasks.toArray(toArray);
        TaskList otherList = new TaskList(Support.getString("TSKL_OTHER"), toArray, null, true);

        // The order is store list, connected stores, then other, and the store list is left out
        // without agent support. A list's position therefore shifts with agent support, and that
        // position keys its saved expansion state.
        if (connectedStores == null) {

            if (QAPlugin.osSupportsAgent()) {
                _taskLists = new TaskList[] { storeList, otherList };
            }
            else {
                _taskLists = new TaskList[] { otherList };
            }
        }
        else {

            if (QAPlugin.osSupportsAgent()) {
                _taskLists = new TaskList[] { storeList, connectedStores, otherList };
            }
            else {
                _taskLists = new TaskList[] { connectedStores, otherList };
            }
        }

        // Each list's initial expansion comes from the state saved for its position. For example,
        // without agent support and with connected stores, index 0 is the connected-store list.
        for (int i = 0; i < _taskLists.length; i++) {
            _taskLists[i].setInitiallyExpanded(getTaskListExpansionState(i));
        }

        return _taskLists;
    }

    public Icon getImage(boolean open) {
        // The same client-store icon is used whether the folder is open or closed.
        return SQLAnyImageLoader.getImageIcon("qaclientstore", 1001);
    }
}
