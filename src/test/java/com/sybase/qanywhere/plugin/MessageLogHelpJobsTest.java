/*
 * Covers message properties and deletion, the log viewers and their export, the tip of the day,
 * the help windows and the update checker, each driven through the console and checked in widgets,
 * files or the SQLite store. The message cases share serverStoreWith, which makes a server store,
 * inserts rows through JDBC and refreshes, and onFirstRow, which selects row 0 and picks an item
 * from its context menu. The help cases share helpShown, which finds the help window by the text
 * it shows and waits for it to close, so the next step starts with no help open. The log cases
 * write their lines into the temp folder before the viewer opens them.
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

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The jobs of messages, logs, tips and help, each reached from QAPlugin in the stand-in console
 * as a user would.
 */
public class MessageLogHelpJobsTest extends ConsoleJobs
{
    /** Creates a server store with the wizard, puts rows into its tables, and lists its messages. */
    private MessageTable serverStoreWith(File db, String... inserts) throws Exception
    {
        // The wizard must finish before the connection opens, since the inserts need the store's
        // tables.
        _ui.createServerStore(db);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // Inserts run in the order given, and with none the store is just made and refreshed.
            for (String insert : inserts) {
                c.createStatement().executeUpdate(insert);
            }
        }
        // Refresh makes the console reread the store, but the returned table may still be filling,
        // so callers wait on its row count.
        ConsoleDriver.press(_ui.console, "Refresh");
        return ConsoleDriver.find(_ui.console, MessageTable.class, t -> true);
    }

    /** Opens the context menu of the first row of messages and chooses item. */
    private static void onFirstRow(MessageTable messages, String item) throws Exception
    {
        // Row 0 is selected on the event dispatch thread before the popup opens, so the chosen
        // item acts on it.
        ConsoleDriver.onEdt(() -> {
            messages.setRowSelectionInterval(0, 0);
            return null;
        });
        ConsoleDriver.popup(messages, 0);
        // A null window is passed because the item lives in the popup menu rather than in a dialog
        // the test holds.
        ConsoleDriver.press(null, item);
    }

    @Test
    public void e2MessagePropertiesThenNextMessage() throws Exception
    {
        // m1 has text, priority 9 and a delivery row; m2 has the text second; m3 has kind 1 and a
        // 10000-byte zeroblob as content; all three must be listed.
        MessageTable messages = serverStoreWith(new File(_folder.getRoot(), "server1.db"),
            "INSERT INTO ml_qa_messages(msgid, originator, address, priority, text_content, status, status_time, created)"
                + " VALUES ('m1', 'c1', 'Qc2\\q1', 9, 'hello there', 60, 0, 0), ('m2', 'c1', 'Qc3\\q2', 1, 'second', 1, 0, 0)",
            "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc2', 60, 1, 2000)",
            "INSERT INTO ml_qa_messages(msgid, originator, address, priority, kind, content, status_time, created)"
                + " VALUES ('m3', 'c1', 'Qc3\\q2', 0, 1, zeroblob(10000), 0, 0)");
        ConsoleDriver.waitUntil(() -> messages.getRowCount() == 3);
        // The label m1 shows that row 0 is expected to be m1.
        onFirstRow(messages, Support.getString("MSG_DETAILS_PANEL_PROP_MENU"));
        Dialog props = ConsoleDriver.dialog(Support.getString("MSG_PROP_WINT"));
        ConsoleDriver.find(props, JLabel.class, l -> "m1".equals(l.getText()));
        // The content tab must show m1's text, and the history tab the arrived-at-originator final
        // state, inserted along with m1's delivery row.
        ConsoleDriver.tab(props, Support.getString("MSG_PROP_CON_LABL"));
        ConsoleDriver.find(props, JTextComponent.class, t -> t.getText().contains("hello there"));
        ConsoleDriver.tab(props, Support.getString("MSG_PROP_HIS_LABL"));
        ConsoleDriver.find(props, JTextComponent.class,
            t -> t.getText().contains(Support.getString("MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_ORIGINATOR_LABL")));

        // Next message moves the dialog to m2, found by its text second; the content tab is chosen
        // again after each move.
        ConsoleDriver.press(props, Support.getString("MSG_PROP_NEXT_MSG_BTTN"));
        ConsoleDriver.tab(props, Support.getString("MSG_PROP_CON_LABL"));
        ConsoleDriver.find(props, JTextComponent.class, t -> t.getText().contains("second"));

        // A binary content longer than is shown is told with its whole size.
        ConsoleDriver.press(props, Support.getString("MSG_PROP_NEXT_MSG_BTTN"));
        ConsoleDriver.tab(props, Support.getString("MSG_PROP_CON_LABL"));
        // For m3 the label must be the binary format filled with 8192 and 10000, the latter being
        // the size zeroblob(10000) made.
        String shown = MessageText.format(Support.getString("MSG_PROP_CON_BIN_FIRST_LABL"), new Object[] { 8192, 10000 });
        ConsoleDriver.find(props, JLabel.class, l -> shown.equals(l.getText()));
    }

    @Test
    public void e4DeleteArchivedMessage() throws Exception
    {
        File db = new File(_folder.getRoot(), "server1.db");
        // m1 and m3 are archived (1) and m2 is not, so the archive tab must list two rows.
        serverStoreWith(db, "INSERT INTO ml_qa_messages(msgid, originator, address, status, status_time, created, archived)"
            + " VALUES ('m1', 'c1', 'Qc2\\q1', 30, 0, 0, 1), ('m2', 'c1', 'Qc2\\q1', 1, 0, 0, 0), ('m3', 'c2', 'Qc1\\q1', 30, 0, 0, 1)");
        ConsoleDriver.tab(_ui.console, Support.getString("TABP_ARCHIVE_MESSAGES"));
        MessageTable archived = ConsoleDriver.find(_ui.console, MessageTable.class, t -> true);
        ConsoleDriver.waitUntil(() -> archived.getRowCount() == 2);
        // Deleting the first archived row must leave one row shown and leave m2 and m3 in the
        // store, so that first row is m1.
        onFirstRow(archived, Support.getString("MSG_DETAILS_PANEL_DELETE_MENU"));
        ConsoleDriver.press(ConsoleDriver.dialog(Support.getString("MSG_DETAILS_PANEL_DELETE_MSGS_WINT")), "Yes");
        ConsoleDriver.waitUntil(() -> archived.getRowCount() == 1);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // group_concat over the msgids from the sorted subquery gives one comma-joined string,
            // expected to be m2,m3.
            assertEquals("m2,m3", c.createStatement()
                .executeQuery("SELECT group_concat(msgid) FROM (SELECT msgid FROM ml_qa_messages ORDER BY msgid)").getString(1));
        }
    }

    @Test
    public void f2ExportShownLogRecords() throws Exception
    {
        File log = _folder.newFile("x.mls");
        // The middle line has no record form, and the expected export leaves it out.
        Files.write(log.toPath(), Arrays.asList("I. 2024-01-02 10:00:00. agent starts", "not a record line",
            "E. 2024-01-02 10:00:04. agent fails"));
        // The sync and listener logs are named after the chosen file's base name x, and their
        // records appear only after their check boxes are pressed and the view is refreshed.
        Files.write(_folder.newFile("x_sync.mls").toPath(), Arrays.asList("I. 2024-01-02 10:00:01. sync begins",
            "W. 2024-01-02 10:00:05. sync warns"));
        Files.write(_folder.newFile("x_lsn.mls").toPath(), Arrays.asList("W. 2024-01-02 10:00:03. listener warns"));
        _ui.menu("Tools", Support.getString("EXTM_MNAM_QANYWHERE"), Support.getString("TOOL_VIEW_AGENT_LOG_FILE"));
        ConsoleDriver.chooseFile(log);
        Dialog viewer = ConsoleDriver.dialog(Support.getString("LOG_VIEWER_DLG_WINT"));
        JTable records = ConsoleDriver.find(viewer, JTable.class, t -> true);
        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_SLOG_CHKB"));
        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_LLOG_CHKB"));
        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_REF_BTTN"));
        // Waits for one record from each added log before exporting.
        ConsoleDriver.waitUntil(() -> ConsoleDriver.cells(records).contains("listener warns")
            && ConsoleDriver.cells(records).contains("sync warns"));

        File out = new File(_folder.getRoot(), "shown.txt");
        ConsoleDriver.press(viewer, Support.getString("LOG_VIEWER_DLG_EXP_BTTN"));
        ConsoleDriver.chooseFile(out);
        // Waits until the export has written something before reading it back.
        ConsoleDriver.waitUntil(() -> out.length() > 0);
        // The records of all three files are merged by time, each as a source name padded to eight
        // characters, the type letter, the time and the text; for example the sync file's first
        // record falls between the agent's first record and the listener's warning.
        assertEquals(Arrays.asList("qaagent  I 2024-01-02 10:00:00 agent starts",
            "dbmlsync I 2024-01-02 10:00:01 sync begins",
            "dblsn    W 2024-01-02 10:00:03 listener warns",
            "qaagent  E 2024-01-02 10:00:04 agent fails",
            "dbmlsync W 2024-01-02 10:00:05 sync warns"), Files.readAllLines(out.toPath()));
    }

    @Test
    public void f3ServerLogFileViewerShowsTheChosenFile() throws Exception
    {
        File log = _folder.newFile("mlsrv.log");
        Files.write(log.toPath(), Arrays.asList("I. 2024-01-02 10:00:00. MobiLink server started"));
        _ui.menu("Tools", Support.getString("EXTM_MNAM_QANYWHERE"), Support.getString("EXTM_MENU_OPEN_ML_LOGFILE_VIEWER"));
        // The chooser is searched for across windows; invokeLater runs the selection and approval
        // on the event dispatch thread and returns at once, so this thread goes on to look for the
        // log text.
        JFileChooser chooser = ConsoleDriver.find(null, JFileChooser.class, f -> true);
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFiles(new File[] { log });
            chooser.approveSelection();
        });
        // The viewer must show the chosen file's line in some text component.
        ConsoleDriver.find(null, JTextComponent.class, t -> t.getText().contains("MobiLink server started"));
    }

    @Test
    public void g2TipOfTheDayTellMeMoreThenNextTip() throws Exception
    {
        _ui.menu("Help", "Tip of the Day...");
        Dialog tip = ConsoleDriver.dialog("Tip of the Day");
        // The first tip must be the log viewer tip, and Tell Me More must open help for that tip's
        // key.
        ConsoleDriver.find(tip, JTextComponent.class, t -> t.getText().equals(Support.getString("TOTD_QA_ML_LOGFILE_VIEWER")));
        ConsoleDriver.press(tip, "Tell Me More");
        helpShown("HELP_QA_TOTD_QA_ML_LOGFILE_VIEWER");

        _ui.menu("Help", "Tip of the Day...");
        // Reopening the dialog must show a different tip, TOTD_QA_11_ULTRALITE.
        ConsoleDriver.find(null, JTextComponent.class, t -> t.getText().equals(Support.getString("TOTD_QA_11_ULTRALITE")));
    }

    /** Waits for the help window that shows text, and closes it. */
    private static void helpShown(String text) throws Exception
    {
        Dialog help = ConsoleDriver.dialog(SQLAnySupport.getString("HELP"));
        // String.valueOf turns a label's null text into the string null, so such a label fails the
        // match instead of throwing.
        ConsoleDriver.find(help, JLabel.class, l -> String.valueOf(l.getText()).contains(text));
        ConsoleDriver.press(help, "OK");
        // Waits for the window to close, so the next caller finds a new one.
        ConsoleDriver.closed(help);
    }

    @Test
    public void h1HelpTopicsOnlineResourcesAndDialogHelp() throws Exception
    {
        _ui.menu("Help", Support.getString("HLPM_MNAM_QANYWHERE"), Support.getString("HLPM_MENU_HELP_TOPICS"));
        // Help topics and online resources open the same help window and are told apart by its
        // text.
        helpShown("online books");
        _ui.menu("Help", Support.getString("HLPM_MNAM_QANYWHERE"), Support.getString("HLPM_MENU_ONLINE_RESOURCES"));
        helpShown("online resources");

        File file = new File(_folder.getRoot(), "rules.qar");
        _ui.task(Support.getString("TASK_CREATE_AGENT_RULE_FILE"));
        ConsoleDriver.chooseFile(file);
        // Help in the rule file dialog must open the transmission rules page's help.
        ConsoleDriver.press(ConsoleDriver.dialog(file.getName()), SQLAnySupport.getString("HELP"));
        helpShown("HELP_QA_RULE_DLG_TRANSMISSION_RULES_PAGE");
    }

    @Test
    public void h2h3ConfigureUpdateCheckerThenCheckForUpdates() throws Exception
    {
        File versions = _folder.newFile("versions.properties");
        // One line naming two versions; the update check must later report 13.0.2, the last of
        // them.
        Files.write(versions.toPath(), Arrays.asList("QA-Plugin = 11.0, 13.0.2"));
        _ui.menu("Help", Support.getString("HLPM_MNAM_QANYWHERE"), Support.getString("HLPM_MENU_CONFIGURE_UPDATE_CHECKER"));
        Dialog customize = ConsoleDriver.dialog("Customize");
        // The first text component in Customize is taken as the versions location and is set on
        // the event dispatch thread.
        JTextComponent field = ConsoleDriver.find(customize, JTextComponent.class, t -> true);
        ConsoleDriver.onEdt(() -> {
            field.setText(versions.getPath());
            return null;
        });
        ConsoleDriver.press(customize, "OK");
        ConsoleDriver.closed(customize);
        // OK must save the location into profile.properties in the temp folder, the profile the
        // driver runs on.
        assertTrue(ConsoleDriver.read(new File(_folder.getRoot(), "profile.properties"))
            .contains("versions.properties"));

        _ui.menu("Help", Support.getString("HLPM_MNAM_QANYWHERE"), Support.getString("HLPM_MENU_CHECK_FOR_SOFTWARE_UPDATES"));
        // The label must end with ': 13.0.2'.
        ConsoleDriver.find(ConsoleDriver.dialog("Check for Updates"), JLabel.class,
            l -> String.valueOf(l.getText()).endsWith(": 13.0.2"));
    }
}
