/*
 * Keeps one shared task list of registered store connections. It holds one item per connection the
 * provider has a store node for, each with an HTML description, followed by two connect tasks.
 * getConnectedStoreTaskList creates the singleton on first use and refreshes its tasks and name on
 * every call, optionally leaving out a store that is disconnecting. Store items take command ids
 * from CONNECTED_STORE_CMD plus their position, and getDatabaseBO maps a position back to its
 * store node.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCTaskItem;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * The task list holding connected stores (both client and server).
 */
class ConnectedStoreTaskList extends TaskList {

    /**
     * Get the task list that knows about connected stores.
     * 
     * @param disconnectedStore
     *            A database store that is in the process of disconnecting (should not show up
     *            in the list of connected stores).
     * @return the task list that knows about connected stores.
     */
    static ConnectedStoreTaskList getConnectedStoreTaskList(Database disconnectedStore) {
        // Created once; every call, including the first, rebuilds the contents through refresh.
        if (TheTaskList == null) {
            TheTaskList = new ConnectedStoreTaskList();
        }

        refresh(disconnectedStore);

        return TheTaskList;
    }

    private static ConnectedStoreTaskList TheTaskList = null;

    private static void refresh(Database disconnectedStore) {
        // Record whether any listed store is a client or server store; they choose the wording of
        // the connect tasks below.
        boolean hasClientStore = false;
        boolean hasServerStore = false;

        ArrayList otherTasks = new ArrayList();

        ProviderBO pbo = Support.getProviderBO();

        ArrayList htmlList = new ArrayList();
        int taskNumber = 0;
        Enumeration conns = Support.getRegisteredConnections();
        while (conns.hasMoreElements()) {
            Database conn = (Database) conns.nextElement();

            // The store being disconnected is skipped by identity comparison; with null, no store
            // is skipped.
            if (disconnectedStore == null || disconnectedStore != conn) {

                DatabaseBO dbbo = pbo.findStoreBO(conn);

                // Connections without a store node get no item and use no task number, so the
                // numbers stay consecutive.
                if (dbbo != null) {
                    if (dbbo instanceof ClientStoreBO) {
                        hasClientStore = true;
                    }
                    else if (dbbo instanceof ServerStoreBO) {
                        hasServerStore = true;
                    }

                    StringBuilder sb = new StringBuilder();

                    //  prepare data to build HTML string

                    htmlList.clear();

                    // htmlList holds label and value in alternating slots and the loop below reads
                    // them two at a time, so each label must be followed by its value.
                    htmlList.add(Support.getString("LABL_STORE_TYPE"));
                    if (dbbo instanceof ServerStoreBO) {
                        htmlList.add(Support.getString("LABL_SERVER"));
                    }
                    else {
                        htmlList.add(Support.getString("LABL_CLIENT"));
                    }

                    // The computer row appears only when the host is known.
                    if (conn.getDatabaseHost() != null) {
                        htmlList.add(Support.getString("LABL_COMPUTER"));
                        htmlList.add(conn.getDatabaseHost());
                    }

                    htmlList.add(Support.getString("LABL_PRODUCT"));

                    // Product name and version joined by one space.
                    String connectedStoreVersion = conn.getProductName() + " " + conn.getProductVersion();
                    htmlList.add(connectedStoreVersion);

                    //  build the HTML string

                    sb.append("<html><body style=\"margin:4pt\">");
                    sb.append("<table border=0 cellspacing=0 cellpadding=0>");

                    sb.append("<tr><td colspan=2><b>");
                    // The store's display name is escaped before it goes into the bold header row,
                    // which spans two columns.
                    sb.append(escapeHTML(dbbo.getDisplayName()));
                    sb.append("</b></td></tr>");
                    // Each pair becomes a row of label, spacer cell and value. With a host, three
                    // pairs give three rows; without one, two.
                    for (int i = 0; i < htmlList.size(); i += 2) {
                        sb.append("<tr><td>");
                        String label = (String) htmlList.get(i);
                        sb.append(label);

                        sb.append("</td><td>&nbsp&nbsp;</td><td>");
                        String value = (String) htmlList.get(i + 1);
                        sb.append(value);

                        sb.append("</td></tr>");
                    }

                    sb.append("</table></body></html>");

                    // The command id is CONNECTED_STORE_CMD plus the item's position, so the third
                    // listed store gets CONNECTED_STORE_CMD + 2. getDatabaseBO relies on store
                    // items coming first.
                    otherTasks.add(new ConnectedStoreTaskItem(dbbo, ProviderBO.CONNECTED_STORE_CMD + taskNumber, dbbo
                            .getDisplayName(), dbbo.getImage(false), sb.toString()));

                    taskNumber++;
                }
            }
        }

        // add the connect tasks now

        if ((disconnectedStore == null && !hasClientStore) || (disconnectedStore != null && !(disconnectedStore instanceof ClientStore))) {
            // With no store disconnecting, the wording depends on whether a client store was
            // listed. When one is disconnecting, the "another" wording is chosen only if that
            // store is a ClientStore, and the flag is not consulted.
            otherTasks.add(new TaskItem(ProviderBO.CONNECT_CLIENT_CMD,
                Support.getString("TASK_CONNECT_TO_CLIENT_STORE"),
                SQLAnyImageLoader.getImageIcon("qaclientstore", 1001), null));
        }
        else {

            otherTasks.add(new TaskItem(ProviderBO.CONNECT_CLIENT_CMD,
                Support.getString("TASK_CONNECT_TO_ANOTHER_CLIENT_STORE"),
                SQLAnyImageLoader.getImageIcon("qaclientstore", 1001), null));
        }

        // Same rule as for client stores, using the server flag and the ServerStore type.
        if ((disconnectedStore == null && !hasServerStore) || (disconnectedStore != null && !(disconnectedStore instanceof ServerStore))) {
            otherTasks.add(new TaskItem(ProviderBO.CONNECT_SERVER_CMD,
                Support.getString("TASK_CONNECT_TO_SERVER_STORE"),
                SQLAnyImageLoader.getImageIcon("qaserverstore", 1001), null));
        }
        else {

            otherTasks.add(new TaskItem(ProviderBO.CONNECT_SERVER_CMD,
                Support.getString("TASK_CONNECT_TO_ANOTHER_SERVER_STORE"),
                SQLAnyImageLoader.getImageIcon("qaserverstore", 1001), null));
        }

        SCTaskItem[] toArray = new SCTaskItem[otherTasks.size()];

        otherTasks.toArray(toArray);

        // The new items replace all tasks: store items in the first positions, the two connect
        // tasks in the last two.
        TheTaskList.setTasks(toArray);

        //  update the task list name - there are two names, either connected stores or other stores.
        String name;

        // The list is named for connected stores normally, and for other stores while one is being
        // disconnected.
        if (disconnectedStore == null) {
            name = Support.getString("TSKL_CONNECTED_STORES");
        }
        else {
            name = Support.getString("TSKL_OTHER_STORES");
        }

        TheTaskList.setTaskListName(name);
    }

    // Method to convert raw text to HTML escaped text.

    private static String escapeHTML(String s) {

        // Replaces &, <, > and double quote with entities and passes every other character
        // through, so "A&B" becomes "A&amp;B". The 50 extra characters of capacity leave room for
        // entities. A null argument throws from length().
        int len = s.length();
        StringBuffer result = new StringBuffer(len + 50);

        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            if (c == '&') {
                result.append("&amp;");
            }
            else if (c == '<') {
                result.append("&lt;");
            }
            else if (c == '>') {
                result.append("&gt;");
            }
            else if (c == '"') {
                result.append("&quot;");
            }
            else {
                result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * Get the database bo associated with the indexed task in this task list.
     * 
     * @param index
     *            The index of a task list item whose database bo is to be retrieved.
     * @return the database bo associated with the indexed task in this task list.
     */
    static DatabaseBO getDatabaseBO(int index) {

        DatabaseBO taskDBBO = null;

        if (TheTaskList != null) {

            SCTaskItem[] items = TheTaskList.getTasks();

            // An index at or past the end gives null and a negative one throws. The cast requires
            // a store item's position, because the last two positions hold plain TaskItem connect
            // tasks.
            if (index < items.length) {
                ConnectedStoreTaskItem csti = (ConnectedStoreTaskItem) items[index];
                taskDBBO = csti.getDatabaseBO();
            }
        }

        return taskDBBO;
    }

    /**
     * Private, so instances come only from getConnectedStoreTaskList. The tasks stay null until
     * refresh sets them.
     */
    private ConnectedStoreTaskList() {
        super(Support.getString("TSKL_CONNECTED_STORES"), null, null, true);
    }
}
