/*
 * Runs console jobs end to end from menus, tasks and context menus, then checks the results in the
 * tree, in the lists and on disk. These jobs cover client and server stores, clients, aliases,
 * connectors, messages, command and rule files, and the log viewer. Tests share _ui and _folder
 * from ConsoleJobs, and the helpers on _ui (createClientStore, createServerStore, newClient,
 * newConnector, newAlias) set up the state that later steps act on. Where the console reads a
 * store, a test writes rows straight into it over JDBC with the sqlite driver and then waits or
 * refreshes. Results are polled with ConsoleDriver.waitUntil instead of asserted at once, because
 * the console updates after the action returns.
 */
package com.sybase.qanywhere.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.MessageText;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

/**
 * The jobs of the console, each reached from QAPlugin in the stand-in console as a user would.
 */
public class ConsoleJobsTest extends ConsoleJobs
{
    @Test
    public void c1CreateClientStoreConnectsAndSelectsIt() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        _ui.createClientStore(db, "c1");
        String folder = Support.getString("CLIENT_STORES_FLDR");
        // Waits for the single child to appear before checking that the file exists and that the
        // new store is the selected node.
        ConsoleDriver.waitUntil(() -> _ui.children(folder).size() == 1);
        assertTrue(db.isFile());
        assertEquals(_ui.children(folder).get(0), _ui.selected());
    }

    @Test
    public void i1i3DisconnectThenConnectThroughTheConnectionsMenu() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        _ui.createClientStore(db, "c1");
        String folder = Support.getString("CLIENT_STORES_FLDR");
        ConsoleDriver.waitUntil(() -> _ui.children(folder).size() == 1);
        // Disconnecting must empty the Client Stores folder. Reconnecting through the
        // CONM_MENU_QANYWHERE entry must then bring back one child and select it.
        _ui.menu("Connections", "Disconnect *");
        ConsoleDriver.waitUntil(() -> _ui.children(folder).isEmpty());

        _ui.menu("Connections", Support.getString("CONM_MENU_QANYWHERE"));
        Dialog logon = ConsoleDriver.dialog("Connect");
        // The logon dialog is driven by literal English labels: the database-file choice and the
        // DBF field.
        ConsoleDriver.choose(logon, "Database file (.db)");
        ConsoleDriver.type(logon, "DBF", db.getPath());
        ConsoleDriver.press(logon, "OK");
        ConsoleDriver.closed(logon);
        ConsoleDriver.waitUntil(() -> _ui.children(folder).size() == 1);
        assertEquals(_ui.children(folder).get(0), _ui.selected());
    }

    @Test
    public void d1CreateServerStoreWithWizardConnectsToIt() throws Exception
    {
        File db = new File(_folder.getRoot(), "server1.db");
        _ui.createServerStore(db);
        assertTrue(db.isFile());
        // The server store node is named after the file without its .db suffix.
        assertEquals(Arrays.asList("server1"), _ui.children(Support.getString("SERVER_STORES_FLDR")));
    }

    @Test
    public void d6d8AddClientThenDeleteIt() throws Exception
    {
        File db = new File(_folder.getRoot(), "server1.db");
        _ui.createServerStore(db);
        JTable clients = _ui.newClient("dev1");
        // Delete acts on the current selection, which after newClient is expected to be dev1.
        ConsoleDriver.press(_ui.console, "Delete");
        ConsoleDriver.press(ConsoleDriver.dialog(SQLAnySupport.getString("DELETE_TITLE")), "Yes");
        ConsoleDriver.waitUntil(() -> !ConsoleDriver.rows(clients).contains("dev1"));

        // Of two clients deleted together, declining the one that has a message still deletes the other.
        _ui.newClient("dev2");
        _ui.newClient("dev3");
        // A message with dev2 as originator gives that client a message, which brings up the extra
        // confirm dialog when dev2 and dev3 are deleted together.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            c.createStatement().executeUpdate("INSERT INTO ml_qa_messages(msgid, originator, address, status_time, created)"
                + " VALUES ('m1', 'dev2', 'Qdev9\\q1', 0, 0)");
        }
        List<String> rows = ConsoleDriver.rows(clients);
        ConsoleDriver.onEdt(() -> {
            // setRowSelectionInterval takes its two indices in either order, so both rows are
            // selected however the list is sorted.
            clients.setRowSelectionInterval(rows.indexOf("dev2"), rows.indexOf("dev3"));
            return null;
        });
        ConsoleDriver.press(_ui.console, "Delete");
        ConsoleDriver.press(ConsoleDriver.dialog(SQLAnySupport.getString("DELETE_TITLE")), "Yes");
        Dialog confirm = ConsoleDriver.dialog(Support.getString("LABL_CONFIRM"));
        // SRVR_CLIENT_DEL_NO is pressed first to decline dev2, then SRVR_CLIENT_DEL_OK closes the
        // dialog. Afterwards dev3 must be gone and dev2 must remain.
        ConsoleDriver.press(confirm, Support.getString("SRVR_CLIENT_DEL_NO"));
        ConsoleDriver.pressToClose(confirm, Support.getString("SRVR_CLIENT_DEL_OK"));
        ConsoleDriver.waitUntil(() -> !ConsoleDriver.rows(clients).contains("dev3"));
        assertTrue(ConsoleDriver.rows(clients).contains("dev2"));
    }

    @Test
    public void d9NewDestinationAlias() throws Exception
    {
        _ui.createServerStore(new File(_folder.getRoot(), "server1.db"));
        // The alias members are passed as one string with a newline between dev1 and dev2.
        _ui.newAlias("all", "dev1\ndev2");
    }

    /** Sets the store file of the agent command file in its properties dialog, and presses OK. */
    private static void setAgentStoreFile(File file, String storeFile) throws Exception
    {
        // The dialog is found by the same formatted PROPERTIES_WINT title that is used when a
        // command file is first created.
        Dialog dialog = ConsoleDriver.dialog(MessageText.format(Support.getString("PROPERTIES_WINT"),
            new Object[] { file.getName() }));
        ConsoleDriver.tab(dialog, Support.getString("AGENT_CONF_MSG_STORE_TABP"));
        ConsoleDriver.type(dialog, Support.getString("AGENT_CONF_DB_FILE_LBCM"), storeFile);
        ConsoleDriver.press(dialog, SQLAnySupport.getString("OK"));
        ConsoleDriver.closed(dialog);
    }

    @Test
    public void a1a3WriteCommandFileThenEditIt() throws Exception
    {
        File file = new File(_folder.getRoot(), "agent.qaa");
        _ui.task(Support.getString("TASK_CREATE_AGENT_COM_FILE"));
        ConsoleDriver.chooseFile(file);
        // The store is given as the bare name one.db and must appear unchanged as DBF=one.db.
        setAgentStoreFile(file, "one.db");
        JTable files = _ui.list(Support.getString("TABP_AGENT_FILES"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(files).equals(Arrays.asList("agent.qaa")));
        assertTrue(ConsoleDriver.read(file).contains("DBF=one.db"));

        ConsoleDriver.selectRow(files, "agent.qaa");
        // Properties reopens the same dialog, and the second save must rewrite the DBF option as
        // two.db.
        ConsoleDriver.press(_ui.console, "Properties");
        setAgentStoreFile(file, "two.db");
        assertTrue(ConsoleDriver.read(file).contains("DBF=two.db"));
    }

    @Test
    public void b1NewRuleFile() throws Exception
    {
        File file = new File(_folder.getRoot(), "rules.qar");
        _ui.task(Support.getString("TASK_CREATE_AGENT_RULE_FILE"));
        ConsoleDriver.chooseFile(file);
        Dialog dialog = ConsoleDriver.dialog(file.getName());
        // OK with no rules added must still write the file and list it under Agent Files.
        ConsoleDriver.press(dialog, SQLAnySupport.getString("OK"));
        ConsoleDriver.closed(dialog);
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(_ui.list(Support.getString("TABP_AGENT_FILES"))).contains("rules.qar"));
        assertTrue(file.isFile());
    }

    @Test
    public void f1ViewAgentLogFilteredByType() throws Exception
    {
        File log = _folder.newFile("agent.log");
        // The first log line starts with I. and the second with E. After the info check box is
        // toggled and Refresh pressed, only the first line disappears.
        Files.write(log.toPath(), Arrays.asList("I. 2024-01-02 10:00:00. hello from the agent",
            "E. 2024-01-02 10:00:01. the store is gone"));
        _ui.menu("Tools", Support.getString("EXTM_MNAM_QANYWHERE"), Support.getString("TOOL_VIEW_AGENT_LOG_FILE"));
        ConsoleDriver.chooseFile(log);
        Dialog viewer = ConsoleDriver.dialog(Support.getString("LOG_VIEWER_DLG_WINT"));
        JTable records = ConsoleDriver.find(viewer, JTable.class, t -> true);
        ConsoleDriver.waitUntil(() -> ConsoleDriver.cells(records).contains("hello from the agent"));
        assertTrue(ConsoleDriver.cells(records).contains("the store is gone"));

        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_INFO_CHKB"));
        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_REF_BTTN"));
        ConsoleDriver.waitUntil(() -> !ConsoleDriver.cells(records).contains("hello from the agent"));
        assertTrue(ConsoleDriver.cells(records).contains("the store is gone"));

        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_CLOSE_BTTN"));
        ConsoleDriver.closed(viewer);
        // After the viewer closes, the test polls /proc/self/fd, which lists this process's open
        // descriptors, until none resolves to the log file. This shows the viewer released its
        // handle, and the check relies on a Linux proc file system.
        ConsoleDriver.waitUntil(() -> {
            for (File fd : new File("/proc/self/fd").listFiles()) {
                if (fd.getCanonicalFile().equals(log.getCanonicalFile())) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void d12d13NewConnectorListedThenDeleted() throws Exception
    {
        _ui.createServerStore(new File(_folder.getRoot(), "server1.db"));
        JTable connectors = _ui.newConnector("ws1");
        assertEquals(Arrays.asList("ws1"), ConsoleDriver.rows(connectors));
        ConsoleDriver.press(_ui.console, "Delete");
        ConsoleDriver.press(ConsoleDriver.dialog(SQLAnySupport.getString("DELETE_TITLE")), "Yes");
        // Deleting a connector opens a progress dialog, and its OK button must be pressed before
        // the list empties.
        ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("DELETING_CONNECTORS_DLG_TITLE")),
            Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(connectors).isEmpty());
    }

    @Test
    public void e1e3MessagesListedThenCancelled() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        _ui.createClientStore(db, "c1");
        String status = "SELECT status FROM ml_qa_messages WHERE msgid = 'm1'";
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            c.createStatement().executeUpdate("INSERT INTO ml_qa_messages(msgid, originator, address, status_time, created)"
                + " VALUES ('m1', 'c1', 'Qc2\\q1', 0, 0)");
        }
        // Waiting for client1 to be selected before Refresh makes the message table show that
        // store's messages, including the row inserted directly.
        ConsoleDriver.waitUntil(() -> "client1".equals(_ui.selected()));
        ConsoleDriver.press(_ui.console, "Refresh");
        // The message list is found by its MessageTable class rather than by a label.
        MessageTable messages = ConsoleDriver.find(_ui.console, MessageTable.class, t -> true);
        ConsoleDriver.waitUntil(() -> messages.getRowCount() == 1);

        ConsoleDriver.onEdt(() -> {
            messages.setRowSelectionInterval(0, 0);
            return null;
        });
        ConsoleDriver.popup(messages, 0);
        ConsoleDriver.press(null, Support.getString("MSG_DETAILS_PANEL_CANCEL_MENU"));
        ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("MSG_DETAILS_PANEL_CANCEL_MSGS_WINT")), "Yes");
        // Each poll opens a fresh connection and reads m1's status. Cancelling succeeds once that
        // status reads 40.
        ConsoleDriver.waitUntil(() -> {
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
                return c.createStatement().executeQuery(status).getInt(1) == 40;
            }
        });
    }
}
