/*
 * Drives the server message store jobs through the console's dialogs, then checks what they wrote
 * by reading the store's SQLite file over JDBC. Before each test, createStore makes a new store
 * file in the inherited _folder through the inherited _ui, so no test sees another's data. Each
 * test opens a dialog, fills it with ConsoleDriver calls and closes it with OK. Only after the
 * dialog closes do property and the message query read rows, so the asserts see what OK stored.
 * The private helpers wrap dialog steps that several tests repeat: the store's properties on a
 * tab, a new rule and a new client property.
 */
package com.sybase.qanywhere.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.MessageText;

import java.awt.Dialog;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The server message store jobs (properties, rules, clients, aliases, connectors), each reached
 * from QAPlugin in the stand-in console as a user would.
 */
public class ServerStoreJobsTest extends ConsoleJobs
{
    /**
     * Store file of the current test, set anew by createStore before every test and read by
     * property and by the connector test's message query.
     */
    private File _db;

    @Before
    public void createStore() throws Exception
    {
        // The file is named server1.db and storeProperties looks for a dialog titled with server1,
        // so the two names go together.
        _db = new File(_folder.getRoot(), "server1.db");
        _ui.createServerStore(_db);
    }

    /** The value of the store's property name of client, or null. */
    private String property(String client, String name) throws Exception
    {
        // Each call opens and closes its own connection, so it sees the rows as stored at that
        // moment, including those a dialog wrote when it closed.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + _db);
             PreparedStatement s = c.prepareStatement(
                 "SELECT prop_value FROM ml_qa_global_props WHERE client = ? AND prop_name = ?")) {
            s.setString(1, client);
            s.setString(2, name);
            ResultSet r = s.executeQuery();
            // Only the first matching row is read; when none matches the result is null, which the
            // deletion checks rely on.
            return r.next() ? r.getString(1) : null;
        }
    }

    private static String title(String name)
    {
        // Fills the placeholder of the PROPERTIES_WINT message with the name; the tests pass the
        // result to ConsoleDriver.dialog to pick up the properties dialog of the store, a client,
        // an alias or a connector.
        return MessageText.format(Support.getString("PROPERTIES_WINT"), new Object[] { name });
    }

    /** Opens the properties of the server store from its task. */
    private Dialog storeProperties(String tab) throws Exception
    {
        // The task opens the dialog; the tab is chosen before returning, so the caller's fields
        // and buttons are those of that tab.
        _ui.task(Support.getString("TASK_MSG_STORE_PROP"));
        Dialog dialog = ConsoleDriver.dialog(title("server1"));
        ConsoleDriver.tab(dialog, Support.getString(tab));
        return dialog;
    }

    /** Adds a rule with condition to the shown rule list of dialog. */
    private static void newRule(Dialog dialog, String condition) throws Exception
    {
        // ConsoleDriver.newRule gives the rule editor it opened with the condition; pressing its
        // OK closes it and leaves the rule in the list of dialog.
        ConsoleDriver.pressToClose(ConsoleDriver.newRule(dialog, condition), Support.getString("LABL_OK"));
    }

    /** Adds the property name=value of client in the client properties dialog. */
    private static void newClientProperty(Dialog dialog, String client, String name, String value) throws Exception
    {
        // The New button opens the add editor; the client is then chosen in it, so the test must
        // create that client first with _ui.newClient.
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_NEW_BTTE"));
        Dialog editor = ConsoleDriver.dialog(Support.getString("SRVR_STORE_PROP_ADD_WINT"));
        ConsoleDriver.choose(editor, client);
        ConsoleDriver.type(editor, Support.getString("SRVR_STORE_CPROP_PROP_LABC"), name);
        ConsoleDriver.type(editor, Support.getString("SRVR_STORE_CPROP_VALUE_LABC"), value);
        ConsoleDriver.pressToClose(editor, Support.getString("LABL_OK"));
    }

    /**
     * Changes the server password and the rules evaluation period on the server properties tab;
     * both are stored under the client ianywhere.server.
     */
    @Test
    public void d2SetServerPasswordAndRulesEvaluationPeriod() throws Exception
    {
        Dialog dialog = storeProperties("TABP_SERVER_PROPERTIES");
        ConsoleDriver.press(dialog, Support.getString("SRVR_STORE_PROP_SET_PASSWORD_BTTN"));
        Dialog password = ConsoleDriver.dialog(Support.getString("SET_PWD_DLG_WINT"));
        // The store made by createStore is expected to have QAnywhere as its password, typed here
        // as the old one.
        ConsoleDriver.type(password, Support.getString("SET_PWD_DLG_OLD_PASSWORD_LBCM"), "QAnywhere");
        ConsoleDriver.type(password, Support.getString("SET_PWD_DLG_NEW_PASSWORD_LBCM"), "secret");
        ConsoleDriver.type(password, Support.getString("SET_PWD_DLG_CONFIRM_PASSWORD_LBCM"), "secret");
        ConsoleDriver.pressToClose(password, Support.getString("SET_PWD_DLG_OK_BTTN"));
        ConsoleDriver.type(dialog, Support.getString("SRVR_STORE_PROP_EVAL_PERIOD_LBCM"), "5000");
        // OK on the properties dialog closes it; the asserts then read both values from the store.
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // The password is kept under the property name ending in .e and compared with the new
        // value as typed.
        assertEquals("secret", property("ianywhere.server", "ianywhere.qa.server.password.e"));
        assertEquals("5000", property("ianywhere.server", "ianywhere.qa.server.autoRulesEvaluationPeriod"));
    }

    @Test
    public void d3ClientPropertiesAddedFilteredByClientAndDeleted() throws Exception
    {
        // Both clients are created first so the property editor can choose them.
        _ui.newClient("dev1");
        _ui.newClient("dev2");
        Dialog dialog = storeProperties("TABP_CLIENT_PROPERTIES");
        newClientProperty(dialog, "dev1", "color", "red");
        newClientProperty(dialog, "dev2", "size", "9");
        // Apply stores the two properties while the dialog stays open, so the row of dev1 deleted
        // next is a stored one.
        ConsoleDriver.apply(dialog);
        // The predicate accepts any table, so this takes the first JTable found, the client
        // properties list.
        JTable properties = ConsoleDriver.find(dialog, JTable.class, t -> true);
        // A stored property deleted, added again and then edited keeps the edited value.
        ConsoleDriver.deleteRow(dialog, properties, "dev1");
        newClientProperty(dialog, "dev1", "color", "blue");
        ConsoleDriver.selectRow(properties, "dev1");
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_EDIT_BTTE"));
        Dialog edit = ConsoleDriver.dialog(Support.getString("SRVR_STORE_PROP_EDIT_WINT"));
        ConsoleDriver.type(edit, Support.getString("LABC_VALUE"), "green");
        ConsoleDriver.pressToClose(edit, Support.getString("LABL_OK"));
        // Choosing dev2 and pressing the filter's apply button narrows the list; waitUntil polls
        // until only the row of dev2 shows.
        ConsoleDriver.choose(dialog, "dev2");
        ConsoleDriver.press(dialog, Support.getString("SRVR_STORE_PROP_APPLY_BTTN"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(properties).equals(Arrays.asList("dev2")));

        // Deleting the one shown row leaves the filtered list empty, which the wait checks before
        // OK.
        ConsoleDriver.deleteRow(dialog, properties, "dev2");
        ConsoleDriver.waitUntil(() -> properties.getRowCount() == 0);
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // dev1 ends with green, its last edit, and the size property of dev2 is gone, so its
        // lookup gives null.
        assertEquals("green", property("dev1", "color"));
        assertNull(property("dev2", "size"));
    }

    @Test
    public void d4DefaultTransmissionRule() throws Exception
    {
        // The default box is checked before the rule is added, and the rule is then stored under
        // the client ianywhere.server.defaultClient.
        Dialog dialog = storeProperties("SRVR_STORE_PROP_TRANS_TABP");
        ConsoleDriver.press(dialog, Support.getString("SRVR_STORE_PROP_TRANS_DEF_CHKB"));
        newRule(dialog, "ias_Priority > 5");
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // The stored value is AUTOMATIC, an equals sign and the condition as typed.
        assertEquals("AUTOMATIC=ias_Priority > 5",
            property("ianywhere.server.defaultClient", "ianywhere.qa.server.rules"));
    }

    @Test
    public void d5DeletionRule() throws Exception
    {
        Dialog dialog = storeProperties("SRVR_STORE_PROP_DEL_TABP");
        ConsoleDriver.press(dialog, Support.getString("SRVR_STORE_PROP_DEL_DEF_CHKB"));
        newRule(dialog, "ias_Status >= ias_FinalState");
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // Deletion rules take the same AUTOMATIC= form, kept as ianywhere.qa.server.deleteRules
        // under the client ianywhere.server.deleteRules.
        assertEquals("AUTOMATIC=ias_Status >= ias_FinalState",
            property("ianywhere.server.deleteRules", "ianywhere.qa.server.deleteRules"));
    }

    @Test
    public void d7ClientPropertyAndRulesOfAClientAndOfTheDefaultClient() throws Exception
    {
        // newClient gives the clients table; the Properties press that follows opens the dialog of
        // dev1, as the title looked for shows.
        JTable clients = _ui.newClient("dev1");
        ConsoleDriver.press(_ui.console, "Properties");
        Dialog dialog = ConsoleDriver.dialog(title("dev1"));
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_NEW_BTTE"));
        Dialog editor = ConsoleDriver.dialog(Support.getString("SRVR_CLIENT_PROP_ADD_WINT"));
        ConsoleDriver.type(editor, Support.getString("SRVR_CLIENT_PROP_PROP_LABC"), "color");
        ConsoleDriver.type(editor, Support.getString("SRVR_CLIENT_PROP_VALUE_LABC"), "red");
        ConsoleDriver.pressToClose(editor, Support.getString("LABL_OK"));
        ConsoleDriver.tab(dialog, Support.getString("SRVR_CLIENT_PROP_TRANS_TABP"));
        // The custom rules option is picked before the rule is added, for dev1 here and for the
        // default client below.
        ConsoleDriver.press(dialog, Support.getString("SRVR_CLIENT_PROP_TRANS_CUST_RADB"));
        newRule(dialog, "ias_Priority > 5");
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));

        // The default client is the row labelled with LABL_DEFAULT_PARENTHESIZED; its dialog has
        // its own title rather than one made by title.
        ConsoleDriver.selectRow(clients, Support.getString("LABL_DEFAULT_PARENTHESIZED"));
        ConsoleDriver.press(_ui.console, "Properties");
        dialog = ConsoleDriver.dialog(Support.getString("DEFAULT_CLIENT_PROPERTIES_WINT"));
        ConsoleDriver.tab(dialog, Support.getString("SRVR_CLIENT_PROP_TRANS_TABP"));
        ConsoleDriver.press(dialog, Support.getString("SRVR_CLIENT_PROP_TRANS_CUST_RADB"));
        newRule(dialog, "ias_Priority < 2");
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // Each client keeps its rules under its own name: those of dev1 under dev1, those of the
        // default client under ianywhere.server.defaultClient.
        assertEquals("red", property("dev1", "color"));
        assertEquals("AUTOMATIC=ias_Priority > 5", property("dev1", "ianywhere.qa.server.rules"));
        assertEquals("AUTOMATIC=ias_Priority < 2",
            property("ianywhere.server.defaultClient", "ianywhere.qa.server.rules"));
    }

    @Test
    public void d10EditAliasMemberClientQueueAndCondition() throws Exception
    {
        // Members are given one per line; dev2.q2 names queue q2 of client dev2, which the store
        // keeps as the property ianywhere.qa.member.dev2\q2.
        _ui.newAlias("all", "dev1\ndev2.q2");
        // Refresh comes first so that listed finds the new alias on the aliases tab.
        ConsoleDriver.press(_ui.console, "Refresh");
        _ui.listed(Support.getString("SERVERSTOREBO_DEST_ALIASES_TABP"), "all");
        ConsoleDriver.press(_ui.console, "Properties");
        Dialog dialog = ConsoleDriver.dialog(title("all"));
        JTable members = ConsoleDriver.find(dialog, JTable.class, t -> true);
        // This expects the cells dev1, the default label and an empty last cell, separated by
        // tabs, for the member given without a queue.
        assertTrue(ConsoleDriver.cells(members).contains("dev1\t" + Support.getString("LABL_DEFAULT_PARENTHESIZED") + "\t"));
        // The member label is matched by its formatted text passed through ConsoleDriver.plain,
        // and the label shown must keep no & in its text.
        String label = ConsoleDriver.plain(MessageText.format(Support.getString("SRVR_CLIENT_PROP_MEM_LABL"), new Object[] { "all" }));
        assertFalse(ConsoleDriver.find(dialog, JLabel.class, l -> String.valueOf(l.getText()).contains(label)).getText().contains("&"));
        ConsoleDriver.selectRow(members, "dev1");
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_EDIT_BTTE"));
        Dialog member = ConsoleDriver.dialog(Support.getString("SRVR_CLIENT_PROP_MEM_EDIT_WINT"));
        // Renaming the member from dev1 to dev3 removes the dev1 property, as the last assert
        // checks.
        ConsoleDriver.type(member, Support.getString("MEM_DLG_CLIENT_LABC"), "dev3");
        ConsoleDriver.press(member, Support.getString("MEM_DLG_QUEUE_RADB"));
        // The queue field is found as the text field still empty once the queue option is on, not
        // by a label, so its text is set directly on the event thread through onEdt.
        JTextField queue = ConsoleDriver.find(member, JTextField.class, f -> f.getText().isEmpty());
        ConsoleDriver.onEdt(() -> {
            queue.setText("q9");
            return null;
        });
        ConsoleDriver.type(member, Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"), "ias_Priority > 5");
        ConsoleDriver.pressToClose(member, Support.getString("LABL_OK"));
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // The value is Y, a comma and the condition; dev2\q2, which has no condition, stores Y
        // alone. The doubled backslash in the Java literal is one backslash in the name.
        assertEquals("Y,ias_Priority > 5", property("all", "ianywhere.qa.member.dev3\\q9"));
        assertEquals("Y", property("all", "ianywhere.qa.member.dev2\\q2"));
        assertNull(property("all", "ianywhere.qa.member.dev1"));
    }

    @Test
    public void d11DeleteAlias() throws Exception
    {
        JTable aliases = _ui.newAlias("all", "dev1");
        // The Delete press acts on the alias just made, and Yes confirms it in the delete dialog.
        ConsoleDriver.press(_ui.console, "Delete");
        ConsoleDriver.press(ConsoleDriver.dialog(SQLAnySupport.getString("DELETE_TITLE")), "Yes");
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(aliases).isEmpty());
        // The alias row stays in the store, marked by ianywhere.connector.deleted set to true.
        assertEquals("true", property("all", "ianywhere.connector.deleted"));
    }

    @Test
    public void d14ConnectorStartRequestAndDeliveryCondition() throws Exception
    {
        JTable connectors = _ui.newConnector("ws1");
        ConsoleDriver.press(_ui.console, "Properties");
        Dialog dialog = ConsoleDriver.dialog(title("ws1"));
        // Pressing the start control asks for the connector to be started, which the message check
        // at the end looks for.
        ConsoleDriver.press(dialog, Support.getString("CONN_PROP_START_LABL"));
        ConsoleDriver.tab(dialog, Support.getString("CONN_PROP_DC_TABP"));
        // This first condition is replaced in the second dialog, so only ias_Priority > 7 is left
        // in the store.
        ConsoleDriver.type(dialog, Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"), "ias_Priority > 5");
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));

        // The connector is selected again before the second Properties press.
        ConsoleDriver.selectRow(connectors, "ws1");
        ConsoleDriver.press(_ui.console, "Properties");
        dialog = ConsoleDriver.dialog(title("ws1"));
        ConsoleDriver.tab(dialog, Support.getString("CONN_PROP_DC_TABP"));
        ConsoleDriver.type(dialog, Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"), "ias_Priority > 7");
        ConsoleDriver.tab(dialog, Support.getString("CONN_PROP_PP_PROP_TABP"));
        // Both properties are added with red; key.e is then edited to blue, so the asserts tell
        // the edited one from the other.
        for (String name : new String[] { "color", "key.e" }) {
            ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_NEW_BTTE"));
            Dialog add = ConsoleDriver.dialog(Support.getString("PROP_EDIT_PANEL_ADD_LABL"));
            ConsoleDriver.type(add, Support.getString("PROP_EDIT_PANEL_NAME_LABC"), name);
            ConsoleDriver.type(add, Support.getString("PROP_EDIT_PANEL_VALUE_LABC"), "red");
            ConsoleDriver.pressToClose(add, Support.getString("LABL_OK"));
        }
        // A password property is edited as any other.
        ConsoleDriver.selectRow(ConsoleDriver.find(dialog, JTable.class, t -> t.getRowCount() == 2), "key.e");
        // The table picked above is the one holding exactly the two new rows, and Edit works on
        // its selected key.e row.
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_EDIT_BTTE"));
        Dialog edit = ConsoleDriver.dialog(Support.getString("PROP_EDIT_PANEL_EDIT_LABL"));
        ConsoleDriver.type(edit, Support.getString("PROP_EDIT_PANEL_VALUE_LABC"), "blue");
        ConsoleDriver.pressToClose(edit, Support.getString("LABL_OK"));
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        assertEquals("ias_Priority > 7", property("ws1", "ianywhere.qa.server.rules"));
        assertEquals("red", property("ws1", "color"));
        assertEquals("blue", property("ws1", "key.e"));
        // The start request shows as a message to Qianywhere.server\system; only the earliest by
        // seqno is checked for the OpenConnector element naming ws1.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + _db);
             PreparedStatement s = c.prepareStatement(
                 "SELECT text_content FROM ml_qa_messages WHERE address = ? ORDER BY seqno")) {
            s.setString(1, "Qianywhere.server\\system");
            ResultSet r = s.executeQuery();
            assertTrue(r.next() && r.getString(1).contains("<OpenConnector><client>ws1</client>"));
        }
    }
}
