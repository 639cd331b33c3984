/*
 * Drives the console through the Agent Files tasks and the rule-file editor as a user would, then
 * checks the files written under the temporary folder. A test starts a task, answers the file
 * chooser, fills the properties dialog and presses OK. newCommandFile and okAndListed wrap those
 * opening and closing steps, so a test only fills the tabs in between. State comes from
 * ConsoleJobs: _ui is the console driver and _folder the temporary root, and one test replaces _ui
 * to start a fresh console on the same root. Assertions read the written file as text, so they
 * depend on the exact option syntax the plugin writes.
 */
package com.sybase.qanywhere.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybase.qanywhere.MobiLinkServerConfiguration;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.MessageText;

import java.awt.Dialog;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The jobs of the Agent Files folder and of the rules in a rule file, each reached from QAPlugin
 * in the stand-in console as a user would.
 */
public class AgentFileJobsTest extends ConsoleJobs
{

    /** Runs the task that makes a command file, picks file for it, and returns its properties dialog. */
    private Dialog newCommandFile(String task, File file) throws Exception
    {
        // The task label is looked up through Support, so the test follows the resource text. The
        // file chooser must be answered before the properties dialog appears; that dialog's title
        // is PROPERTIES_WINT formatted with the file name.
        _ui.task(Support.getString(task));
        ConsoleDriver.chooseFile(file);
        return ConsoleDriver.dialog(MessageText.format(Support.getString("PROPERTIES_WINT"),
            new Object[] { file.getName() }));
    }

    /** Presses OK in dialog and waits until the Agent Files list shows file. */
    private JTable okAndListed(Dialog dialog, File file) throws Exception
    {
        ConsoleDriver.press(dialog, SQLAnySupport.getString("OK"));
        // Waiting for the dialog to close before fetching the list orders the save ahead of the
        // check. The new row is then polled for rather than asserted at once, so a late refresh
        // does not fail the test.
        ConsoleDriver.closed(dialog);
        JTable files = _ui.list(Support.getString("TABP_AGENT_FILES"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(files).contains(file.getName()));
        return files;
    }

    @Test
    public void a2NewUltraLiteCommandFileTestsItsStore() throws Exception
    {
        // Only the store is created beforehand, through newFile, so the path typed into the dialog
        // exists. The command file itself is left for the dialog to write.
        File file = new File(_folder.getRoot(), "agent.qau");
        File store = _folder.newFile("one.udb");
        Dialog dialog = newCommandFile("TASK_CREATE_ULAGENT_COM_FILE", file);
        ConsoleDriver.tab(dialog, Support.getString("AGENT_CONF_MSG_STORE_TABP"));
        ConsoleDriver.type(dialog, Support.getString("AGENT_CONF_DB_FILE_LBCM"), store.getPath());
        // Both texts pass through ConsoleDriver.plain before equals, so the resource string and
        // the shown label are compared in the same form.
        JLabel fileLabel = ConsoleDriver.find(dialog, JLabel.class,
            l -> ConsoleDriver.plain(Support.getString("AGENT_CONF_DB_FILE_LBCM")).equals(ConsoleDriver.plain(l.getText())));
        // No sibling JLabel of the database-file label may carry the AGENT_CONF_ODBC_LBCM text, so
        // the store tab of this command-file type must not offer that field.
        assertFalse(Arrays.stream(fileLabel.getParent().getComponents()).anyMatch(c -> c instanceof JLabel
            && ConsoleDriver.plain(Support.getString("AGENT_CONF_ODBC_LBCM")).equals(ConsoleDriver.plain(((JLabel) c).getText()))));
        ConsoleDriver.press(dialog, Support.getString("AGENT_CONF_TEST_CONN_LBCM"));
        // The connection-test dialog title and message are compared as literal English text rather
        // than looked up through Support.
        Dialog test = ConsoleDriver.dialog("Test Connection");
        ConsoleDriver.find(test, JLabel.class, l -> "Connection succeeded.".equals(l.getText()));
        ConsoleDriver.press(test, "OK");
        okAndListed(dialog, file);
        // The written file must carry the typed store path as a DBF= option.
        assertTrue(ConsoleDriver.read(file).contains("DBF=" + store.getPath()));
    }

    @Test
    public void a4ServerListWrittenAsXOptionsInItsOrder() throws Exception
    {
        File file = new File(_folder.getRoot(), "agent.qaa");
        Dialog dialog = newCommandFile("TASK_CREATE_AGENT_COM_FILE", file);
        ConsoleDriver.tab(dialog, Support.getString("AGENT_CONF_SRVR_TABP"));
        // Servers are added in the order h1, h2, h3. Only h2 switches its protocol to HTTPS, so
        // the output holds both option forms.
        for (String host : new String[] { "h1", "h2", "h3" }) {
            ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_NEW_BTTE"));
            Dialog server = ConsoleDriver.dialog(Support.getString("ML_SRVR_CONFIG_DLG_WINT"));
            if (host.equals("h2")) {
                ConsoleDriver.choose(server, MobiLinkServerConfiguration.Protocol.HTTPS.toLocalizedString());
            }
            ConsoleDriver.type(server, Support.getString("ML_SRVR_CONFIG_DLG_HOST_LABC"), host);
            ConsoleDriver.type(server, Support.getString("ML_SRVR_CONFIG_DLG_PORT_LABC"), "2439");
            ConsoleDriver.press(server, SQLAnySupport.getString("OK"));
            ConsoleDriver.closed(server);
        }
        // The predicate t -> true takes the first JTable found in the dialog, which the test
        // treats as the server list.
        JTable servers = ConsoleDriver.find(dialog, JTable.class, t -> true);
        ConsoleDriver.selectRow(servers, "h3");
        // The move-up button has no text to match, so it is found by comparing its icon by
        // identity with TableWithEditingButtonsPanel.ICON_MOVE_UP.
        AbstractButton up = ConsoleDriver.find(dialog, AbstractButton.class,
            b -> b.getIcon() == TableWithEditingButtonsPanel.ICON_MOVE_UP);
        // The click goes through onEdt so the Swing button is clicked on the event dispatch
        // thread.
        ConsoleDriver.onEdt(() -> {
            up.doClick();
            return null;
        });
        // Trace: the list h1, h2, h3 becomes h1, h3, h2 after h3 moves up. Deleting h1 then leaves
        // h3, h2, which is the list the wait expects.
        ConsoleDriver.deleteRow(dialog, servers, "h1");
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(servers).equals(Arrays.asList("h3", "h2")));
        okAndListed(dialog, file);
        // The -x options follow the list order. The HTTPS entry gains tls_type=rsa, while the
        // tcpip entry has only host and port.
        assertTrue(ConsoleDriver.read(file).endsWith(" -x tcpip(host=h3;port=2439) -x https(host=h2;port=2439;tls_type=rsa)"));
    }

    @Test
    public void a5StartAgentOnCommandFile() throws Exception
    {
        File store = _folder.newFile("store.db");
        File log = new File(_folder.getRoot(), "agent.log");
        File file = new File(_folder.getRoot(), "agent.qaa");
        // The store id is suffixed with System.nanoTime, so the log check and the qastop call find
        // this run's agent and not another.
        String id = "a5" + System.nanoTime();
        Dialog dialog = newCommandFile("TASK_CREATE_AGENT_COM_FILE", file);
        ConsoleDriver.type(dialog, Support.getString("AGENT_CONF_STORE_ID_LABC"), id);
        ConsoleDriver.tab(dialog, Support.getString("AGENT_CONF_MSG_STORE_TABP"));
        ConsoleDriver.type(dialog, Support.getString("AGENT_CONF_DB_FILE_LBCM"), store.getPath());
        ConsoleDriver.tab(dialog, Support.getString("AGENT_CONF_LOGGING_TABP"));
        // The log check box is pressed before the path is typed, so the logging option is on when
        // its path is entered.
        ConsoleDriver.press(dialog, Support.getString("AGENT_CONF_AGENT_LOG_CHKB"));
        ConsoleDriver.type(dialog, Support.getString("AGENT_CONF_LOG_TO_LBLM"), log.getPath());
        JTable files = okAndListed(dialog, file);

        ConsoleDriver.selectRow(files, file.getName());
        ConsoleDriver.popup(files, 0);
        ConsoleDriver.press(null, Support.getString("CLIENT_STORE_CTXT_MENU_START_AGENT"));
        try {
            // The log file must exist and contain the unique id, which shows an agent ran with
            // this command file's options.
            ConsoleDriver.waitUntil(() -> log.isFile() && ConsoleDriver.read(log).contains(id));
        } finally {
            // qastop runs with the same id inside finally, so the started agent is stopped even
            // when the wait fails.
            new ProcessBuilder("stubs/bin/qastop", "-id", id).start().waitFor();
        }
    }

    @Test
    public void a6AgentFilesRememberedAcrossStartsThenRemovedAndDeleted() throws Exception
    {
        File file = new File(_folder.getRoot(), "agent.qaa");
        okAndListed(newCommandFile("TASK_CREATE_AGENT_COM_FILE", file), file);
        // Exiting and building a new ConsoleDriver on the same root checks that the Agent Files
        // list is stored and read back on the next start.
        _ui.exit();

        _ui = new ConsoleDriver(_folder.getRoot());
        _ui.select(Support.getString("AGENT_FILES_FLDR"));
        JTable files = _ui.list(Support.getString("TABP_AGENT_FILES"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(files).equals(Arrays.asList(file.getName())));
        ConsoleDriver.selectRow(files, file.getName());
        ConsoleDriver.press(_ui.console, "Delete");
        Dialog confirm = ConsoleDriver.dialog(Support.getString("LABL_CONFIRM"));
        // The AGENT_FILE_SET_REMOVE_LIST_MY choice is pressed before OK. Afterwards both the row
        // and the file on disk must be gone.
        ConsoleDriver.press(confirm, Support.getString("AGENT_FILE_SET_REMOVE_LIST_MY"));
        ConsoleDriver.press(confirm, Support.getString("LABL_OK"));
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(files).isEmpty());
        assertFalse(file.exists());
    }

    /**
     * Presses OK through pressToClose, so the editor must have closed before the test goes on.
     */
    private static void ok(Dialog editor) throws Exception
    {
        ConsoleDriver.pressToClose(editor, Support.getString("LABL_OK"));
    }

    @Test
    public void b3MakeEditAndDeleteRulesWithConditionAndSchedule() throws Exception
    {
        File file = new File(_folder.getRoot(), "rules.qar");
        _ui.task(Support.getString("TASK_CREATE_AGENT_RULE_FILE"));
        ConsoleDriver.chooseFile(file);
        Dialog dialog = ConsoleDriver.dialog(file.getName());
        // The first rule starts with the incomplete condition "ias_Priority >", which the editor
        // is expected to reject later.
        Dialog editor = ConsoleDriver.newRule(dialog, "ias_Priority >");
        ConsoleDriver.press(editor, Support.getString("RULE_EDITOR_PANEL_CUSTOM_RADB"));
        ConsoleDriver.press(editor, Support.getString("RULE_EDITOR_PANEL_EDIT_BTTN"));
        Dialog schedule = ConsoleDriver.dialog(Support.getString("SCH_EDIT_DLG"));
        ConsoleDriver.press(schedule, Support.getString("SCH_EDIT_DLG_DAYS_RBTN"));
        ConsoleDriver.press(schedule, Support.getString("SCH_EDIT_DLG_MON_CHKB"));
        JFormattedTextField time = ConsoleDriver.find(schedule, JFormattedTextField.class,
            f -> f.isEnabled() && f.getParent() instanceof JSpinner.DateEditor);
        // Typing text that is not a time straight into the spinner's editor field still lets the
        // schedule dialog close on OK. The error only appears when the rule editor's OK is
        // pressed.
        ConsoleDriver.onEdt(() -> {
            time.setText("not a time");
            return null;
        });
        ok(schedule);
        ConsoleDriver.press(editor, Support.getString("LABL_OK"));
        // The error dialog carries the console's title. Once it is closed the editor must still be
        // showing, so a rejected rule can be corrected in place.
        Dialog error = ConsoleDriver.dialog(_ui.console.getTitle());
        ConsoleDriver.press(error, "OK");
        ConsoleDriver.closed(error);
        assertTrue(editor.isShowing());
        ConsoleDriver.type(editor, Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"), "ias_Priority > 5");
        ok(editor);
        ok(ConsoleDriver.newRule(dialog, "ias_Priority < 2"));

        JTable rules = ConsoleDriver.find(dialog, JTable.class, t -> true);
        // Row 0 is the rule that has the Monday schedule. Its condition is changed to ias_Priority
        // > 7, and the final file shows that condition under the schedule.
        ConsoleDriver.selectRow(rules, ConsoleDriver.rows(rules).get(0));
        ConsoleDriver.press(dialog, Support.getString("TWEB_PANEL_EDIT_BTTE"));
        editor = ConsoleDriver.dialog(Support.getString("RULE_EDITOR_WINT"));
        ConsoleDriver.type(editor, Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"), "ias_Priority > 7");
        ok(editor);
        // The row matched by AUTOMATIC is the second rule, made without a schedule. Deleting it
        // leaves one rule, which the wait checks.
        ConsoleDriver.deleteRow(dialog, rules, "AUTOMATIC");
        ConsoleDriver.waitUntil(() -> ConsoleDriver.rows(rules).size() == 1);
        ConsoleDriver.press(dialog, SQLAnySupport.getString("OK"));
        ConsoleDriver.closed(dialog);
        // The whole file must match a single scheduled rule followed by the [system:delete]
        // section. The start time is matched loosely with [0-9:]+ rather than as a fixed value.
        assertTrue(ConsoleDriver.read(file).matches("ON \\('Monday'\\) START TIME '[0-9:]+'=ias_Priority > 7\\s+\\[system:delete\\]\\s*"));
    }
}
