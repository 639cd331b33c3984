package com.sybase.qanywhere.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The log viewer's merge of an agent log with its sync and listener logs, joined as
 * LogViewerDialog.handleRefresh joins it.
 */
public class LogMergeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LogFile log(String name, LogFile.RecordSource source, String... lines) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), Arrays.asList(lines));
        return new LogFile(f, (time, type, message) -> LogFile.FilterResult.ACCEPT, source);
    }

    /** One refresh: reset the files, merge them and read every row of the table model. */
    private List<String> refresh(LogFile... files) {
        for (LogFile f : files) {
            f.reset();
        }
        LogTableModel model = new LogTableModel(new LogRecordCache(new LogFileMultiplexer(files)));
        List<String> rows = new ArrayList<String>();
        for (int r = 0; model.getValueAt(r, 0) != null; r++) {
            LogFile.Record rec = (LogFile.Record) model.getValueAt(r, 0);
            rows.add(rec.getSourceType().name().charAt(0) + " " + model.getValueAt(r, 1) + " " + model.getValueAt(r, 2));
        }
        assertEquals(rows.size(), model.getRowCount());
        assertNull(model.getValueAt(rows.size(), 2));
        return rows;
    }

    @Test
    public void mergesAgentSyncAndListenerLogsInTimeOrder() throws Exception {
        LogFile agent = log("qa.log", LogFile.RecordSource.AGENT,
            "I. 2024-03-01 10:00:00. agent started",
            "not a record line",
            "E. 2024-03-01 10:00:05. agent error",
            "I. 2024-03-01 10:00:09. agent done");
        LogFile sync = log("qa_sync.log", LogFile.RecordSource.SYNCHRONIZATION,
            "I. 2024-03-01 10:00:01. sync begins",
            "W. 2024-03-01 10:00:05. sync warning");
        LogFile listener = log("qa_lsn.log", LogFile.RecordSource.LISTENER,
            "I. 2024-03-01 10:00:07. listener up");

        List<String> expected = Arrays.asList(
            "A 2024-03-01 10:00:00 agent started",
            "S 2024-03-01 10:00:01 sync begins",
            "A 2024-03-01 10:00:05 agent error",
            "S 2024-03-01 10:00:05 sync warning",
            "L 2024-03-01 10:00:07 listener up",
            "A 2024-03-01 10:00:09 agent done");
        assertEquals(expected, refresh(agent, listener, sync));
        // A second refresh reuses the same files, so the merge must not have closed them.
        assertEquals(expected, refresh(agent, listener, sync));
    }
}
