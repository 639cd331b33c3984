/*
 * Checks console jobs reached by less common paths: preferences opened from the root node's menu
 * and kept across a restart, the server store wizard on a file DSN that upgrades an older store,
 * rule files that keep only their system sections, the compression setting on the server page, a
 * sorted rule list, a missing agent log, and the Home task. openPreferences and openCompression
 * leave their dialog open and return a control in it, and callers reach the dialog through
 * getTopLevelAncestor to close it. serverStoreWizard and setCompression finish by waiting for
 * their dialog to close.
 */
package com.sybase.qanywhere.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyCheckTable;

import ianywhere.ml.system.installupgrade.MLSystemState;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The jobs whose paths had a part that nothing opened or a slip (preferences, the server store
 * wizard on a file DSN, rule file sections, server compression), each reached from QAPlugin in the
 * stand-in console as a user would.
 */
public class RepairedJobsTest extends ConsoleJobs
{
    /** Opens the plug-in preferences from the root node's context menu; returns its settings table. */
    private SQLAnyCheckTable openPreferences() throws Exception
    {
        // popupNode opens the root node's context menu, and the item is then pressed with no
        // window given.
        _ui.popupNode();
        ConsoleDriver.press(null, Support.getString("QAPLUG_FOLD_CTXT_MENU_PREFERENCES"));
        Dialog dialog = ConsoleDriver.dialog(Support.getString("PLUGINPREF_PROP_WINT"));
        return ConsoleDriver.find(dialog, SQLAnyCheckTable.class, t -> true);
    }

    @Test
    public void g1PreferenceSetFromTheRootMenuSurvivesARestart() throws Exception
    {
        SQLAnyCheckTable settings = openPreferences();
        // Row 0 starts checked on a new profile; it is unchecked on the event dispatch thread and
        // saved with OK.
        assertTrue(settings.isRowChecked(0));
        ConsoleDriver.onEdt(() -> {
            settings.setRowChecked(0, false);
            return null;
        });
        ConsoleDriver.press(settings.getTopLevelAncestor(), SQLAnySupport.getString("OK"));
        ConsoleDriver.closed((Dialog) settings.getTopLevelAncestor());
        // A new driver on the same folder rereads the profile saved before; it replaces _ui so
        // that @After exits it.
        _ui.exit();
        _ui = new ConsoleDriver(_folder.getRoot());
        assertFalse(openPreferences().isRowChecked(0));
    }

    /** Runs the server store wizard with connect on finish on the existing store that fileDsn names. */
    private void serverStoreWizard(File fileDsn) throws Exception
    {
        _ui.task(Support.getString("TASK_CREATE_SRVR_MSG_STORE"));
        Dialog wizard = ConsoleDriver.dialog(Support.getString("SERVER_STORE_WIZ_TITLE"));
        // Steps through the wizard by its radio buttons and Next, reaching the ODBC data source
        // choice, whose browse button opens a chooser for the file DSN.
        ConsoleDriver.press(wizard, Support.getString("SS_WIZ_DB_TYPE_SQL_ANYWHERE_RADB"));
        ConsoleDriver.press(wizard, SQLAnySupport.getString("NEXT"));
        ConsoleDriver.press(wizard, Support.getString("SS_WIZ_BUILD_CREATE_YES_RADB"));
        ConsoleDriver.press(wizard, SQLAnySupport.getString("NEXT"));
        ConsoleDriver.press(wizard, Support.getString("SS_WIZ_CHOOSE_ODBC_DS_RADB"));
        ConsoleDriver.press(wizard, Support.getString("SS_WIZ_CHOOSE_BROWSE2_BTTE"));
        ConsoleDriver.chooseFile(fileDsn);
        // Waits for the chosen path to show in a text field before Next, so the page holds the
        // DSN.
        ConsoleDriver.find(wizard, JTextField.class, f -> fileDsn.getPath().equals(f.getText()));
        ConsoleDriver.press(wizard, SQLAnySupport.getString("NEXT"));
        // Connect on finish is ticked before Finish; the progress dialog then takes OK and the
        // wizard must close.
        ConsoleDriver.press(wizard, Support.getString("SS_WIZ_CONN_CHKB"));
        ConsoleDriver.press(wizard, SQLAnySupport.getString("FINISH"));
        ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("SRVR_STORE_WIZ_WINT")),
            Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
        ConsoleDriver.closed(wizard);
    }

    @Test
    public void d1ServerStoreWizardOnAFileDsnUpgradesAnOlderStoreAndConnects() throws Exception
    {
        File db = new File(_folder.getRoot(), "store.db");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // Builds the system tables with MLSystemState from the stubs/mobilink folder, then
            // sets the schema version row to 11.0.1 so that the store reads as older.
            MLSystemState.newInstance(new File("stubs/mobilink"), c, null).performSetup(c, null);
            c.createStatement().executeUpdate("UPDATE ml_qa_global_props SET prop_value = '11.0.1'"
                + " WHERE prop_name = 'ianywhere.qa.server.schemaVersion'");
        }
        File fileDsn = _folder.newFile("store.dsn");
        // A file DSN whose [store] section names the db file and the user dba.
        Files.write(fileDsn.toPath(), Arrays.asList("[store]", "DBF=" + db, "UID=dba"));
        serverStoreWizard(fileDsn);
        ConsoleDriver.waitUntil(() -> _ui.children(Support.getString("SERVER_STORES_FLDR")).size() == 1);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // After the wizard connects, the schema version row must read 12.0.1.
            assertEquals("12.0.1", c.createStatement().executeQuery("SELECT prop_value FROM ml_qa_global_props"
                + " WHERE prop_name = 'ianywhere.qa.server.schemaVersion'").getString(1));
        }
    }

    @Test
    public void b2RuleFileKeepsTheSystemSectionsOnly() throws Exception
    {
        File file = _folder.newFile("rules.qar");
        // system is the line before any section plus the [system:delete] section; saving with OK
        // must drop the [c1:delete] section, so the file ends up equal to system.
        String system = "AUTOMATIC=ias_Priority > 5\n[system:delete]\nAUTOMATIC=ias_Status >= 30\n";
        Files.write(file.toPath(), (system + "[c1:delete]\nAUTOMATIC=ias_Priority < 2\n").getBytes());
        _ui.menu("Tools", Support.getString("EXTM_MNAM_QANYWHERE"), Support.getString("TOOL_EDIT_AGENT_RULE_FILE"));
        ConsoleDriver.chooseFile(file);
        ConsoleDriver.press(ConsoleDriver.dialog(file.getName()), SQLAnySupport.getString("OK"));
        // Waits for the file in the agent files list before reading it back.
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(_ui.list(Support.getString("TABP_AGENT_FILES"))).contains("rules.qar"));
        assertEquals(system, ConsoleDriver.read(file));
    }

    /** Opens the server page of the store's properties; returns its compression check box. */
    private AbstractButton openCompression() throws Exception
    {
        ConsoleDriver.press(_ui.console, "Properties");
        Dialog dialog = ConsoleDriver.dialog(MessageText.format(Support.getString("PROPERTIES_WINT"),
            new Object[] { "server1" }));
        ConsoleDriver.tab(dialog, Support.getString("TABP_SERVER_PROPERTIES"));
        // Both the resource string and the button text go through plain before they are compared.
        return ConsoleDriver.find(dialog, AbstractButton.class,
            b -> ConsoleDriver.plain(Support.getString("SRVR_STORE_PS_ENABLE_COMPRESSION_CHKB")).equals(ConsoleDriver.plain(b.getText())));
    }

    /** Ticks or unticks compression on the server page, and presses OK. */
    private void setCompression(boolean on) throws Exception
    {
        AbstractButton box = openCompression();
        // Clicks only when the box differs from on, since doClick toggles it; for example,
        // on=false with the box ticked clicks once.
        if (box.isSelected() != on) {
            ConsoleDriver.onEdt(() -> {
                box.doClick();
                return null;
            });
        }
        ConsoleDriver.press(box.getTopLevelAncestor(), SQLAnySupport.getString("OK"));
        ConsoleDriver.closed((Dialog) box.getTopLevelAncestor());
    }

    @Test
    public void d2CompressionUntickedStaysOff() throws Exception
    {
        File db = new File(_folder.getRoot(), "server1.db");
        _ui.createServerStore(db);
        // Ticking and then unticking, each saved with OK, must leave the box clear when reopened
        // and the compressionLevel row at 0.
        setCompression(true);
        setCompression(false);
        AbstractButton box = openCompression();
        assertFalse(box.isSelected());
        // Cancel closes the reopened dialog before the store is read.
        ConsoleDriver.press(box.getTopLevelAncestor(), SQLAnySupport.getString("CANCEL"));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            ResultSet level = c.createStatement().executeQuery("SELECT prop_value FROM ml_qa_global_props"
                + " WHERE client = 'ianywhere.server' AND prop_name = 'ianywhere.qa.compressionLevel'");
            assertEquals("0", level.getString(1));
        }
    }


    @Test
    public void b3SortedRuleListEditsAndDeletesTheSelectedRuleAndKeepsALastDayRule() throws Exception
    {
        File file = _folder.newFile("rules.qar");
        // Two rules: a scheduled one, then an AUTOMATIC one.
        Files.write(file.toPath(), Arrays.asList("ON (32) START TIME '10:00:00'=ias_Priority > 1", "AUTOMATIC=ias_Priority > 2"));
        _ui.menu("Tools", Support.getString("EXTM_MNAM_QANYWHERE"), Support.getString("TOOL_EDIT_AGENT_RULE_FILE"));
        ConsoleDriver.chooseFile(file);
        Dialog dialog = ConsoleDriver.dialog(file.getName());
        // Waits for the table that holds both rules.
        JTable rules = ConsoleDriver.find(dialog, JTable.class, t -> t.getRowCount() == 2);
        ConsoleDriver.onEdt(() -> {
            // Sorting column 0 reorders the view, so AUTOMATIC is picked by its text; the editor
            // must show ias_Priority > 2, which proves that the selected view row maps to that
            // rule.
            rules.getRowSorter().toggleSortOrder(0);
            return null;
        });
        ConsoleDriver.selectRow(rules, "AUTOMATIC");
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_EDIT_BTTE"));
        Dialog editor = ConsoleDriver.dialog(Support.getString("RULE_EDITOR_WINT"));
        ConsoleDriver.find(editor, JTextComponent.class, t -> "ias_Priority > 2".equals(t.getText()));
        ConsoleDriver.pressToClose(editor, Support.getString("LABL_CANCEL"));
        // Toggling again flips the order before the delete, so the row is again found by its text
        // in another view order.
        ConsoleDriver.onEdt(() -> {
            rules.getRowSorter().toggleSortOrder(0);
            return null;
        });
        ConsoleDriver.deleteRow(dialog, rules, "AUTOMATIC");
        ConsoleDriver.waitUntil(() -> rules.getRowCount() == 1);
        ConsoleDriver.pressToClose(dialog, SQLAnySupport.getString("OK"));
        // After OK the file must hold only the scheduled rule, with its time given with or without
        // seconds, followed by an empty [system:delete] section.
        assertTrue(ConsoleDriver.read(file).matches("ON \\(32\\) START TIME '10:00(:00)?'=ias_Priority > 1\\s+\\[system:delete\\]\\s*"));
    }

    @Test
    public void f1AgentLogThatIsNotThereOpensTheViewer() throws Exception
    {
        _ui.menu("Tools", Support.getString("EXTM_MNAM_QANYWHERE"), Support.getString("TOOL_VIEW_AGENT_LOG_FILE"));
        // missing.log does not exist; the message titled like the console takes OK, and the viewer
        // must still open.
        ConsoleDriver.chooseFile(new File(_folder.getRoot(), "missing.log"));
        ConsoleDriver.pressToClose(ConsoleDriver.dialog(_ui.console.getTitle()), "OK");
        ConsoleDriver.dialog(Support.getString("LOG_VIEWER_DLG_WINT"));
    }

    @Test
    public void i5HomeListsAServerStoreConnectedBeforeAClientStore() throws Exception
    {
        // The server store is connected first and the client store later, with Home between;
        // choosing server1 from Home must then select it.
        _ui.createServerStore(new File(_folder.getRoot(), "server1.db"));
        _ui.task(Support.getString("TASK_HOME"));
        _ui.createClientStore(new File(_folder.getRoot(), "client1.db"), "c1");
        _ui.task(Support.getString("TASK_HOME"));
        _ui.task("server1");
        ConsoleDriver.waitUntil(() -> "server1".equals(_ui.selected()));
    }
}
