/*
 * Drives the client store and connection jobs end to end through ConsoleDriver: each test starts a
 * task, menu item or popup, answers the dialogs that follow, and then checks the outcome in the
 * console tree or in the store file itself. File checks go through query, which opens its own
 * SQLite JDBC connection only after the UI steps are done. The tests use _ui and _folder from
 * ConsoleJobs. i2 exits the running console and assigns a new ConsoleDriver to _ui, so the later
 * calls in that test act on the restarted console.
 */
package com.sybase.qanywhere.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybase.qanywhere.QAConnection;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;

import java.awt.Dialog;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The client store and connection jobs, each reached from QAPlugin in the stand-in console as a
 * user would.
 */
public class ClientStoreJobsTest extends ConsoleJobs
{
    /**
     * Returns column 1 of the first row, or null when the query returns no row. Each call opens
     * and closes its own connection, so no connection stays open between checks.
     */
    private static String query(File db, String sql) throws Exception
    {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // A count(*) always yields one row, so the result is a number string such as "0". A
            // lookup of a property with no row, such as p2 in c3, returns null.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    public void c2PrepareExistingDatabaseAsClientStore() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // The file holds a user table before the wizard runs. The last assertion can then show
            // that preparing the file as a store kept that table.
            c.createStatement().executeUpdate("CREATE TABLE mine(x INTEGER)");
        }
        _ui.task(Support.getString("TASK_CREATE_MSG_STORE"));
        Dialog wizard = ConsoleDriver.dialog(Support.getString("CLIENT_STORE_WIZ_TITLE"));
        // First the create branch on that file: overwrite is confirmed, the ID refused, then Back.
        ConsoleDriver.press(wizard, Support.getString("CLIENT_STORE_INTRO_CREATE_SA_RADB"));
        ConsoleDriver.press(wizard, SQLAnySupport.getString("NEXT"));
        // The embedded double quote in c"2 is the ID this pass expects the wizard to refuse.
        ConsoleDriver.type(wizard, Support.getString("CLIENT_STORE_MESSAGE_STORE_ID_LABEL"), "c\"2");
        ConsoleDriver.type(wizard, Support.getString("CLIENT_STORE_WIZ_DATABASE_NAME_LABEL"), db.getPath());
        ConsoleDriver.press(wizard, SQLAnySupport.getString("FINISH"));
        // The file already exists, so the create branch asks to overwrite first; the invalid-ID
        // dialog only comes after Yes.
        ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE")), "Yes");
        // Waits for the error dialog to go away before Back is pressed in the wizard.
        ConsoleDriver.pressToClose(ConsoleDriver.dialog(Support.getString("CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_TITLE")), "OK");
        ConsoleDriver.press(wizard, SQLAnySupport.getString("BACK"));
        // The second pass uses the install branch on the same existing file, this time with the
        // valid ID c2.
        ConsoleDriver.press(wizard, Support.getString("CLIENT_STORE_INTRO_INSTALL_SA_RADB"));
        ConsoleDriver.press(wizard, SQLAnySupport.getString("NEXT"));
        ConsoleDriver.type(wizard, Support.getString("CLIENT_STORE_MESSAGE_STORE_ID_LABEL"), "c2");
        ConsoleDriver.type(wizard, Support.getString("CLIENT_STORE_WIZ_DATABASE_NAME_LABEL"), db.getPath());
        ConsoleDriver.press(wizard, SQLAnySupport.getString("FINISH"));
        ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("CLIENT_STORE_WIZT")),
            Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
        // Unlike createClientStore, this branch ends with a Connect logon dialog, which is
        // accepted as it is.
        Dialog logon = ConsoleDriver.dialog("Connect");
        ConsoleDriver.press(logon, "OK");
        ConsoleDriver.closed(wizard);
        // The store node is named after the file without .db, so client1.db shows as client1.
        ConsoleDriver.waitUntil(() -> "client1".equals(_ui.selected()));
        // ias_StoreID in ml_qa_global_props holds the ID that was typed into the wizard.
        assertEquals("c2", query(db, "SELECT prop_value FROM ml_qa_global_props WHERE prop_name = 'ias_StoreID'"));
        // A count of 0, not an error, shows that mine still exists and was left empty.
        assertEquals("0", query(db, "SELECT count(*) FROM mine"));
    }

    @Test
    public void c3ClientStorePropertiesAddEditDelete() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        // createClientStore leaves client1 selected, and the properties task below acts on that
        // selection.
        _ui.createClientStore(db, "c1");
        _ui.task(Support.getString("TASK_MSG_STORE_PROP"));
        // The {0} in the title pattern is filled in with the store name.
        Dialog dialog = ConsoleDriver.dialog(Support.getString("PROPERTIES_WINT").replace("{0}", "client1"));
        // Waiting for a label that reads c1 shows the dialog has loaded the store's ID.
        ConsoleDriver.find(dialog, JLabel.class, l -> "c1".equals(l.getText()));
        ConsoleDriver.tab(dialog, Support.getString("TABP_PROPERTIES"));
        // After the tab switch, the first showing table in the dialog is taken.
        JTable table = ConsoleDriver.find(dialog, JTable.class, t -> true);
        for (String name : new String[] { "p1", "p2" }) {
            ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_NEW_BTTE"));
            Dialog add = ConsoleDriver.dialog(Support.getString("CSTORE_PROP_ADD_PROP_WINT"));
            ConsoleDriver.type(add, Support.getString("CSTORE_PROP_PROP_LABC"), name);
            ConsoleDriver.type(add, Support.getString("CSTORE_PROP_VALUE_LABC"), "v");
            ConsoleDriver.press(add, Support.getString("LABL_OK"));
            ConsoleDriver.closed(add);
        }
        // Rows appear on the event thread after OK, so the test polls. They are expected in the
        // order they were added.
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(table).equals(Arrays.asList("p1", "p2")));
        // Uses the dialog's own Apply (see ConsoleDriver.apply) before the edit and delete.
        ConsoleDriver.apply(dialog);
        ConsoleDriver.selectRow(table, "p1");
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_EDIT_BTTE"));
        Dialog edit = ConsoleDriver.dialog(Support.getString("CSTORE_PROP_EDIT_PROP_WINT"));
        // The edit dialog's value field is found by a different label key than the one used in the
        // add dialog.
        ConsoleDriver.type(edit, Support.getString("LABC_VALUE"), "v1");
        ConsoleDriver.press(edit, Support.getString("LABL_OK"));
        ConsoleDriver.closed(edit);
        ConsoleDriver.deleteRow(dialog, table, "p2");
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(table).equals(Arrays.asList("p1")));
        // Checking the system-property box and applying it must bring the store's own ias_StoreID
        // row into the table.
        ConsoleDriver.press(dialog, Support.getString("CSTORE_PROP_SHOW_SYS_CHKB"));
        ConsoleDriver.press(dialog, Support.getString("CSTORE_PROP_APPLY_BTTN"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(table).contains("ias_StoreID"));
        ConsoleDriver.press(dialog, SQLAnySupport.getString("OK"));
        ConsoleDriver.closed(dialog);
        assertEquals("v1", query(db, "SELECT prop_value FROM ml_qa_global_props WHERE prop_name = 'p1'"));
        // p2 was deleted, so no row comes back and query returns null.
        assertEquals(null, query(db, "SELECT prop_value FROM ml_qa_global_props WHERE prop_name = 'p2'"));
    }

    @Test
    public void c4DisconnectAndStopAgent() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        // The nanoTime suffix makes the ID unique to this run, so the log line awaited below can
        // only come from this agent.
        String id = "c4" + System.nanoTime();
        _ui.createClientStore(db, id);
        File log = new File(_folder.getRoot(), "agent.log");
        // The agent runs as a separate process on the same store file and writes to agent.log in
        // the test folder.
        Process agent = new ProcessBuilder("stubs/bin/qaagent", "-c", "DBF=" + db, "-o", log.getPath()).start();
        try {
            // The console is only asked to stop the agent once the log says this ID is running.
            ConsoleDriver.waitUntil(() -> log.isFile() && ConsoleDriver.read(log).contains(id + " is running"));
            _ui.popupNode(Support.getString("CLIENT_STORES_FLDR"), "client1");
            // A null root searches every window, because the popup menu is not inside the
            // console's component tree.
            ConsoleDriver.press(null, Support.getString("DATABASE_CTXT_MENU_DISCONNECT_AND_STOP_AGENT"));
            ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("STOP_AGENT_WINT")),
                Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
            // waitFor returns false if the process is still alive after 30 seconds.
            assertTrue(agent.waitFor(30, TimeUnit.SECONDS));
            assertTrue(_ui.children(Support.getString("CLIENT_STORES_FLDR")).isEmpty());
        } finally {
            // Runs even when an assertion fails, so no agent outlives the test. On a process that
            // has already exited it has no effect.
            agent.destroy();
        }
    }

    @Test
    public void i2ConnectionProfileSavedThenRestored() throws Exception
    {
        File db = new File(_folder.getRoot(), "client1.db");
        _ui.createClientStore(db, "c1");
        // "Disconnect *" matches the menu item by its prefix.
        _ui.menu("Connections", "Disconnect *");
        String folder = Support.getString("CLIENT_STORES_FLDR");
        // The store node must be gone first, so that only the saved profile can bring it back
        // later.
        ConsoleDriver.waitUntil(() -> _ui.children(folder).isEmpty());

        _ui.menu("Connections", "New Connection Profile...");
        Dialog name = ConsoleDriver.dialog("Input");
        JTextField field = ConsoleDriver.find(name, JTextField.class, f -> true);
        // The text is set on the event thread, as every Swing access in these tests is.
        ConsoleDriver.onEdt(() -> {
            field.setText("store");
            return null;
        });
        ConsoleDriver.press(name, "OK");
        Dialog logon = ConsoleDriver.dialog("Connect");
        // Picks the connection type in the logon combo box, which reveals the field named DBF.
        ConsoleDriver.choose(logon, "Database file (.db)");
        ConsoleDriver.type(logon, "DBF", db.getPath());
        ConsoleDriver.press(logon, Support.getString("CONNECT_SAVE"));
        ConsoleDriver.closed(logon);
        // Saving the profile does not connect, so the folder stays empty. children also returns an
        // empty list if the folder node is missing.
        assertTrue(_ui.children(folder).isEmpty());

        _ui.exit();
        // The new console uses the same folder, so it reads the profile.properties in which the
        // profile was saved.
        _ui = new ConsoleDriver(_folder.getRoot());
        // The saved profile appears as its own submenu under Connections.
        _ui.menu("Connections", "store", "Connect");
        ConsoleDriver.waitUntil(() -> "client1".equals(_ui.selected()));
    }

    @Test
    public void i4LostConnectionRemovesTheStore() throws Exception
    {
        _ui.createClientStore(new File(_folder.getRoot(), "client1.db"), "c1");
        // Closes the JDBC connection under the first connected database, so the next task finds
        // the connection lost.
        QAConnection.getConnectedDatabases()[0].getQAConnection().getConnection().close();
        _ui.task(Support.getString("TASK_MSG_STORE_PROP"));
        // The warning dialog carries the console window's own title.
        Dialog warning = ConsoleDriver.dialog(_ui.console.getTitle());
        ConsoleDriver.press(warning, "OK");
        ConsoleDriver.waitUntil(() -> _ui.children(Support.getString("CLIENT_STORES_FLDR")).isEmpty());
    }

    @Test
    public void i5MoveWithTasks() throws Exception
    {
        _ui.createClientStore(new File(_folder.getRoot(), "client1.db"), "c1");
        // Each task must move the tree selection to its folder; every move is awaited before the
        // next task.
        _ui.task(Support.getString("TASK_WORK_WITH_AGENT_FILE"));
        ConsoleDriver.waitUntil(() -> Support.getString("AGENT_FILES_FLDR").equals(_ui.selected()));
        _ui.task(Support.getString("TASK_WORK_WITH_SERVER_MSG"));
        ConsoleDriver.waitUntil(() -> Support.getString("SERVER_STORES_FLDR").equals(_ui.selected()));
        _ui.task(Support.getString("TASK_WORK_WITH_CLIENT_MSG"));
        ConsoleDriver.waitUntil(() -> Support.getString("CLIENT_STORES_FLDR").equals(_ui.selected()));
        // Once the client stores folder is selected, the store itself is offered as a task under
        // its node name.
        _ui.task("client1");
        ConsoleDriver.waitUntil(() -> "client1".equals(_ui.selected()));
        _ui.task(Support.getString("TASK_HOME"));
        ConsoleDriver.waitUntil(() -> Support.getString("QAPLUG_FOLD_FLDR_QA").equals(_ui.selected()));
    }

    @Test
    public void i6i7OpenDataSourceAdministratorAndProxyPorts() throws Exception
    {
        String tools = Support.getString("EXTM_MNAM_QANYWHERE");
        // Goes through Tools and then the submenu named by EXTM_MNAM_QANYWHERE.
        _ui.menu("Tools", tools, Support.getString("EXTM_MENU_OPEN_ODBC_ADMINISTRATOR"));
        Dialog admin = ConsoleDriver.dialog("ODBC Data Source Administrator");
        ConsoleDriver.press(admin, "Close");
        ConsoleDriver.closed(admin);
        _ui.menu("Tools", tools, Support.getString("QAPLUGIN_SETUP_MENU"));
        Dialog ports = ConsoleDriver.dialog("Proxy Ports");
        // Only that this dialog opens and accepts OK is checked.
        ConsoleDriver.press(ports, "OK");
    }
}
