package com.sybase.qanywhere.plugin;

import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.Dbg;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerDateModel;
import javax.swing.border.TitledBorder;

/**
 * Main dialog for browsing the contents of the QAnywhere agent logs.
 * 
 */
@SuppressWarnings("serial")
class LogViewerDialog extends JDialog implements ActionListener, ItemListener,
        LogFile.Filter
{
    // ----------
    // attributes
    // ----------
    private LogFile _agentLogFile = null;
    private LogFile _synchronizationLogFile = null;
    private LogFile _listenerLogFile = null;

    private LogRecordCache _recordCache = null;

    private SybCheckBox _showErrors = null;
    private SybCheckBox _showWarnings = null;
    private SybCheckBox _showInformation = null;

    private SybCheckBox _showAgentLog = null;
    private SybCheckBox _showListenerLog = null;
    private SybCheckBox _showSynchronizationLog = null;

    private SybCheckBox _startAt = null;
    private JSpinner _startTime = null;

    private SybCheckBox _endAt = null;
    private JSpinner _endTime = null;

    private JTextField _containing = null;

    private SybButton _close = null;
    private SybButton _refresh = null;
    private SybButton _export = null;

    private JTable _log = null;

    // persistent filtering options
    private boolean _pShowAgentLog = true;
    private boolean _pShowListenerLog = false;
    private boolean _pShowSynchronizationLog = false;
    private boolean _pShowErrors = true;
    private boolean _pShowWarnings = true;
    private boolean _pShowInformation = true;
    private boolean _pUseStartTime = false;
    private long _pStartTime = 0L;
    private boolean _pUseEndTime = false;
    private long _pEndTime = 0L;
    private String _pContaining = null;
    private String _pContainingLowerCase = null;

    // ------------
    // constructors
    // ------------

    /**
     * Shows a <code>LogViewerDialog</code> instance.
     * The dialog presents a view of the agent log, together with the
     * synchronization and listener logs if they exist, that can be
     * filtered by type, by source, by message content and by time range.
     * 
     * @param parent dialog's parent
     * @param f file containing agent's log
     */
    static void showDialog(JFrame parent, File f)
    {
        // create dialog
        LogViewerDialog dlg = new LogViewerDialog(parent, f);
        // show dialog and free its resources
        dlg.setVisible(true);
        // Reached only after the modal dialog has been hidden.
        dlg.releaseResources();
    }

    /**
     * Private c'tor, called only by <code>showDialog</code>.
     * 
     * @param parent dialog's parent
     * @param f file containing agent's log
     */
    private LogViewerDialog(JFrame parent, File f)
    {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);

        // construct log file
        String fPathAndRoot = null, fExtension = null;
        String path = f.getAbsolutePath();
        // The sibling logs share the agent log's stem and extension. For example, /logs/qa.mls
        // gives /logs/qa_sync.mls and /logs/qa_lsn.mls; with no dot in the path the suffix goes at
        // the end.
        int dotIndex = path.lastIndexOf('.');
        if (dotIndex != -1)
        {
            fPathAndRoot = path.substring(0, dotIndex);
            fExtension = path.substring(dotIndex);
        }
        else
        {
            fPathAndRoot = path;
            fExtension = "";
        }
        _agentLogFile = new LogFile(f, this, LogFile.RecordSource.AGENT);

        // open log files and keep track of which ones can be opened
        List<LogFile> logs = new ArrayList<LogFile>();
        logs.add(_agentLogFile);

        // A sibling log is used only if it exists as a regular file; otherwise its field stays
        // null, and handleRefresh skips null files.
        File f2 = new File(fPathAndRoot + "_sync" + fExtension);
        if (f2.exists() && f2.isFile())
        {
            _synchronizationLogFile = new LogFile(f2, this,
                    LogFile.RecordSource.SYNCHRONIZATION);
            logs.add(_synchronizationLogFile);
        }
        f2 = new File(fPathAndRoot + "_lsn" + fExtension);
        if (f2.exists() && f2.isFile())
        {
            _listenerLogFile = new LogFile(f2, this, LogFile.RecordSource.LISTENER);
            logs.add(_listenerLogFile);
        }
        // Runs backwards so that remove(i) does not shift entries not yet visited.
        for (int i = logs.size() - 1; i >= 0; i--)
        {
            try
            {
                logs.get(i).open();
            }
            catch (IOException e)
            {
                // A failed open shows an error and the dialog continues with the remaining logs.
                Support.showError(parent, MessageText.format(
                        Support.getString("LOG_VIEWER_DLG_ERRM"), new Object[] {
                                logs.get(i).getFile().getName(),
                                e.getLocalizedMessage() }));
                // remove log from consideration; an agent log that failed is left out as a
                // missing sibling log is
                if (logs.get(i) == _agentLogFile)
                {
                    _agentLogFile = null;
                }
                else if (logs.get(i) == _synchronizationLogFile)
                {
                    _synchronizationLogFile = null;
                }
                else if (logs.get(i) == _listenerLogFile)
                {
                    _listenerLogFile = null;
                }
                logs.remove(i);
            }
        }

        createUI(parent);

        // disable toggle buttons for non-existent logs
        if (_agentLogFile == null)
        {
            _showAgentLog.setEnabled(false);
        }
        if (_synchronizationLogFile == null)
        {
            _showSynchronizationLog.setEnabled(false);
        }
        if (_listenerLogFile == null)
        {
            _showListenerLog.setEnabled(false);
        }

        // add escape key binding: escape closes this dialog, saving the
        // filter options
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "escape");
        // Escape goes through closeDialog, so it saves the filter options just as the Close button
        // does.
        getRootPane().getActionMap().put("escape", new AbstractAction()
            {
                public void actionPerformed(ActionEvent e)
                {
                    closeDialog();
                }
            });

        // Options are restored before enableControls so the spinners' enabled state matches the
        // restored checkboxes.
        restoreFilteringOptions();
        enableControls();

        // Must come after createUI, because it reads the controls and sets the model on _log.
        handleRefresh();
    }

    /**
     * Create the log viewer dialog.
     * 
     * @param parent Dialog's parent
     */
    private void createUI(JFrame parent)
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets.bottom = 5;
        c.gridx = 0;
        c.gridy = 0;

        // filter panel
        JPanel filter = createFilterPanel();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        panel.add(filter, c);

        // buttons panel
        JPanel buttonPanel = createButtonPanel();
        c.gridx = 1;
        c.insets.left = 10;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        panel.add(buttonPanel, c);
        c.gridy++;

        // log table
        _log = new JTable();
        _log.getTableHeader().setReorderingAllowed(false);
        // With auto-resize off, the widths from setInitialColumnWidths are kept, and long messages
        // scroll sideways instead of being squeezed.
        _log.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _log.setDefaultRenderer(LogFile.Record.class, new RecordRenderer());
        JScrollPane scrollPane = new JScrollPane(_log);
        c.gridx = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 2;
        panel.add(scrollPane, c);
        c.gridy++;

        setTitle(Support.getString("LOG_VIEWER_DLG_WINT"));
        getRootPane().getContentPane().add(panel);
        // Enter triggers Refresh.
        getRootPane().setDefaultButton(_refresh);
        pack(); // use default sizes
        setResizable(true);
        setLocationRelativeTo(parent);
    }

    /**
     * Create the panel used to input filter options.
     * 
     * @return the filter options panel
     */
    private JPanel createFilterPanel()
    {
        JPanel filterPanel = new JPanel(new GridBagLayout());
        TitledBorder border = BorderFactory.createTitledBorder(Support
                .getString("LABL_FILTER"));
        filterPanel.setBorder(border);
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.gridx = 0;
        c.gridy = 0;

        // create toggle buttons to enable log types
        _showErrors = new SybCheckBox(
                Support.getString("LOG_VIEWER_DLG_ERR_CHKB"));
        _showWarnings = new SybCheckBox(
                Support.getString("LOG_VIEWER_DLG_WARN_CHKB"));
        _showInformation = new SybCheckBox(
                Support.getString("LOG_VIEWER_DLG_INFO_CHKB"));

        // create toggle buttons to enable log sources
        _showAgentLog = new SybCheckBox(
                Support.getString("LOG_VIEWER_DLG_ALOG_CHKB"));
        _showSynchronizationLog = new SybCheckBox(
                Support.getString("LOG_VIEWER_DLG_SLOG_CHKB"));
        _showListenerLog = new SybCheckBox(
                Support.getString("LOG_VIEWER_DLG_LLOG_CHKB"));

        // create time range components
        _startAt = new SybCheckBox(Support.getString("LOG_VIEWER_DLG_START_CHKB"));
        _startAt.addItemListener(this);
        _startTime = new JSpinner(new SpinnerDateModel());
        _startTime.setEditor(new JSpinner.DateEditor(_startTime,
                " yyyy/MM/dd HH:mm:ss "));

        _endAt = new SybCheckBox(Support.getString("LOG_VIEWER_DLG_END_CHKB"));
        _endAt.addItemListener(this);
        _endTime = new JSpinner(new SpinnerDateModel());
        _endTime
                .setEditor(new JSpinner.DateEditor(_endTime, " yyyy/MM/dd HH:mm:ss "));

        // log type and source and time range
        c.gridx = 0;
        c.insets.right = 20;
        filterPanel.add(_showAgentLog, c);
        c.gridx = 1;
        c.insets.right = 20;
        filterPanel.add(_showErrors, c);
        c.gridx = 2;
        c.insets.right = 5;
        filterPanel.add(_startAt, c);
        c.gridx = 3;
        c.insets.right = 0;
        filterPanel.add(_startTime, c);
        c.gridy++;

        c.gridx = 0;
        filterPanel.add(_showListenerLog, c);
        c.gridx = 1;
        c.insets.right = 20;
        filterPanel.add(_showWarnings, c);
        c.gridx = 2;
        c.insets.right = 5;
        filterPanel.add(_endAt, c);
        c.gridx = 3;
        c.insets.right = 0;
        filterPanel.add(_endTime, c);
        c.gridy++;

        c.gridx = 0;
        c.insets.right = 20;
        filterPanel.add(_showSynchronizationLog, c);
        c.gridx = 1;
        c.insets.right = 20;
        filterPanel.add(_showInformation, c);
        c.gridy++;

        // message containing
        JPanel containingPanel = createContainingPanel();
        c.gridx = 0;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.insets.top = 5;
        filterPanel.add(containingPanel, c);

        return filterPanel;
    }

    /**
     * Create the panel used to input the "text must be contained in the log
     * entry" option.
     * 
     * @return the "text" panel
     */
    private JPanel createContainingPanel()
    {
        SybLabel label = new SybLabel(
                Support.getString("LOG_VIEWER_DLG_CON_LABC"));
        _containing = new JTextField(32);
        label.setLabelFor(_containing);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(label);
        panel.add(Box.createHorizontalStrut(5));
        panel.add(_containing);
        return panel;
    }

    /**
     * Create the panel with refresh, export, and close buttons.
     * 
     * @return the button panel
     */
    private JPanel createButtonPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        _refresh = new SybButton(Support.getString("LOG_VIEWER_DLG_REF_BTTN"));
        _refresh.addActionListener(this);
        _export = new SybButton(Support.getString("LOG_VIEWER_DLG_EXP_BTTN"));
        _export.addActionListener(this);
        _close = new SybButton(Support.getString("LOG_VIEWER_DLG_CLOSE_BTTN"));
        _close.addActionListener(this);
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _refresh, _export,
                _close });
        panel.add(_refresh);
        panel.add(Box.createVerticalStrut(5));
        panel.add(_export);
        panel.add(Box.createVerticalStrut(5));
        panel.add(_close);
        panel.add(Box.createVerticalGlue());
        return panel;
    }

    /**
     * Releases the resources used by the dialog.
     */
    void releaseResources()
    {
        // remove references to UI components
        _startTime = null;
        _endTime = null;
        _containing = null;
        _showAgentLog = null;
        _showListenerLog = null;
        _showSynchronizationLog = null;

        // remove listeners
        _startAt.removeItemListener(this);
        _startAt = null;
        _endAt.removeItemListener(this);
        _endAt = null;
        _refresh.removeActionListener(this);
        _refresh = null;
        _export.removeActionListener(this);
        _export = null;
        _close.removeActionListener(this);
        _close = null;

        // remove the escape key binding
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        getRootPane().getActionMap().remove("escape");

        // remove default button
        getRootPane().setDefaultButton(null);

        // remove components from the component hierarchy
        DialogUtils.removeComponents(this);

        // release the current record cache
        if (_recordCache != null)
        {
            _recordCache.releaseResources();
            _recordCache = null;
        }

        // close the log files
        for (LogFile log : new LogFile[] { _agentLogFile, _synchronizationLogFile, _listenerLogFile })
        {
            if (log != null)
            {
                log.close();
            }
        }
    }

    /**
     * Closes the dialog.
     * This method preserves the dialog's filtering options.
     */
    private void closeDialog()
    {
        // save the filter settings
        saveFilteringOptions();

        // hide the dialog
        setVisible(false);
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param e the <code>ActionEvent</code> object
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // Refresh needs at least one log source selected; otherwise it reports an error and leaves
        // the current table as it is.
        if (source == _refresh)
        {
            // refresh button
            if (!_showAgentLog.isSelected() && !_showSynchronizationLog.isSelected()
                    && !_showListenerLog.isSelected())
            {
                //
                // no log selected
                //
                Support.showError(Support.getString("LOG_VIEWER_DLG_NOLOG_ERRM"));
            }
            else
            {
                handleRefresh();
            }
        }
        else if (source == _export)
        {
            // export button
            exportMessages();
        }
        else if (source == _close)
        {
            closeDialog();
        }
    }

    /**
     * Called by the Export button to export the displayed messages to a
     * flat text file.
     * This method blocks until the entire export is complete.
     */
    private void exportMessages()
    {
        BufferedWriter w = null;
        String file = Support.browseForNewFile(this, Support.getOpenDirectory(),
                16L);
        if (file != null)
        {
            try
            {
                w = new BufferedWriter(new FileWriter(file));
                writeAllRows(w);
                // The directory is remembered only after every row was written without an
                // IOException.
                Support.setOpenDirectory(SQLAnyUtils.getDirectoryFromPath(file));
            }
            catch (IOException e)
            {
                Support
                        .showDetailsError(e, Support.getString("LOG_VIEWER_DLG_FILE_ERRM"));
            }
            finally
            {
                // The writer is closed whether or not writing failed; an error while closing is
                // ignored.
                if (w != null)
                {
                    try
                    {
                        w.close();
                    }
                    catch (IOException e1)
                    {
                    }
                }
            }
        }
    }

    /**
     * Write each row in the table to the output writer.
     * 
     * @param w output (buffered) writer
     */
    private void writeAllRows(BufferedWriter w) throws IOException
    {
        LogTableModel model = (LogTableModel) _log.getModel();
        int r = 0, numCols = model.getColumnCount();
        // The row count cannot bound this loop. Reading a row near the end of the cache raises the
        // estimated count, so the loop instead stops at the first row whose column 0 is null, or
        // at the last row once the count is exact.
        for (;;)
        {
            for (int c = 0; c < numCols; c++)
            {
                if (c > 0)
                {
                    // Columns are separated by one space.
                    w.write(' ');
                }
                Object obj = model.getValueAt(r, c);
                if (obj == null)
                {
                    if (c == 0)
                    {
                        // end of rows
                        return;
                    }
                }
                else if (obj instanceof LogFile.Record)
                {
                    LogFile.Record record = (LogFile.Record) obj;
                    LogFile.RecordSource s = record.getSourceType();
                    // Each source name fills 8 characters ("qaagent ", "dblsn   ", "dbmlsync"), so
                    // the type letter and later columns line up.
                    switch (s)
                    {
                    case AGENT:
                        w.write("qaagent ");
                        break;
                    case LISTENER:
                        w.write("dblsn   ");
                        break;
                    case SYNCHRONIZATION:
                        w.write("dbmlsync");
                        break;
                    }
                    w.write(' ');
                    LogFile.RecordType t = record.getType();
                    switch (t)
                    {
                    case INFORMATION:
                        w.write('I');
                        break;
                    case WARNING:
                        w.write('W');
                        break;
                    case ERROR:
                        w.write('E');
                        break;
                    }
                }
                else
                {
                    w.write(obj.toString());
                }
            }
            w.newLine();
            // getRowCount is final only after isAllDataCached; before that it is an estimate and
            // must not end the loop.
            if (model.isAllDataCached() && r >= model.getRowCount() - 1)
            {
                // only need to go up to the maximum cached row
                break;
            }
            r++;
        }
    }

    /**
     * Restores the filter options saved previously in memory.
     */
    private void restoreFilteringOptions()
    {
        _showAgentLog.setSelected(_pShowAgentLog);
        _showListenerLog.setSelected(_pShowListenerLog);
        _showSynchronizationLog.setSelected(_pShowSynchronizationLog);
        _showErrors.setSelected(_pShowErrors);
        _showWarnings.setSelected(_pShowWarnings);
        _showInformation.setSelected(_pShowInformation);
        _startAt.setSelected(_pUseStartTime);
        if (_pUseStartTime)
        {
            // restore the time previously set in the start time spinner
            setSpinnerTime(_startTime, _pStartTime);
        }
        _endAt.setSelected(_pUseEndTime);
        if (_pUseEndTime)
        {
            // restore the time previously set in the end time spinner
            setSpinnerTime(_endTime, _pEndTime);
        }
        if (_pContaining != null)
        {
            _containing.setText(_pContaining);
        }
    }

    /**
     * Saves the filter options in memory.
     */
    private void saveFilteringOptions()
    {
        _pShowAgentLog = _showAgentLog.isSelected();
        _pShowListenerLog = _showListenerLog.isSelected();
        _pShowSynchronizationLog = _showSynchronizationLog.isSelected();
        _pShowErrors = _showErrors.isSelected();
        _pShowWarnings = _showWarnings.isSelected();
        _pShowInformation = _showInformation.isSelected();
        _pUseStartTime = _startAt.isSelected();
        // Times are saved only when their checkbox is ticked. Otherwise the earlier value is kept
        // and acceptRecord ignores it.
        if (_pUseStartTime)
        {
            _pStartTime = getSpinnerTime(_startTime);
        }
        _pUseEndTime = _endAt.isSelected();
        if (_pUseEndTime)
        {
            _pEndTime = getSpinnerTime(_endTime);
        }

        // The text is trimmed, so text of only spaces becomes empty and turns off the message
        // filter in acceptRecord.
        String s = _containing.getText().trim();
        _pContaining = s;

        // lower-case copy for case-insensitive matching
        _pContainingLowerCase = s.toLowerCase();
    }

    /**
     * Sets the date and time on a JSpinner object.
     * 
     * @param spinner the spinner to set the date and time on
     * @param when time and date to set in msec
     */
    private void setSpinnerTime(JSpinner spinner, long when)
    {
        ((SpinnerDateModel) spinner.getModel()).setValue(new Date(when));
    }

    /**
     * Returns the date and time from a JSpinner object.
     * 
     * @param spinner the spinner to get the date and time from
     * @return the date and time, in msec
     */
    private long getSpinnerTime(JSpinner spinner)
    {
        try
        {
            // Commits text typed but not yet committed in the spinner. If it does not parse, the
            // spinner's last valid date is used.
            spinner.commitEdit();
        }
        catch (ParseException e)
        {
        }
        return ((SpinnerDateModel) spinner.getModel()).getDate().getTime();
    }

    /**
     * Reloads the selected logs into the table.
     */
    private void handleRefresh()
    {
        // Options are saved first because acceptRecord reads the saved _p fields, not the
        // controls.
        saveFilteringOptions();

        // add needed log files to the multiplexer set
        List<LogFile> fileSet = new ArrayList<LogFile>();
        if (_pShowAgentLog && _agentLogFile != null)
        {
            // Each chosen file is reset so it is read again from the start under the new filter.
            _agentLogFile.reset();
            fileSet.add(_agentLogFile);
        }
        if (_pShowListenerLog && _listenerLogFile != null)
        {
            _listenerLogFile.reset();
            fileSet.add(_listenerLogFile);
        }
        if (_pShowSynchronizationLog && _synchronizationLogFile != null)
        {
            _synchronizationLogFile.reset();
            fileSet.add(_synchronizationLogFile);
        }

        // always create a new multiplexer to reflect any changes made to its
        // LogFile elements
        LogFileMultiplexer mpx = new LogFileMultiplexer(fileSet
                .toArray(new LogFile[fileSet.size()]));

        // The old cache is released before being replaced by one over the new multiplexer.
        if (_recordCache != null)
        {
            _recordCache.releaseResources();
        }
        _recordCache = new LogRecordCache(mpx);

        LogTableModel model = new LogTableModel(_recordCache);
        // A fresh model starts with an estimated 100 rows and grows as rows are read.
        _log.setModel(model);
        setInitialColumnWidths();
    }

    /**
     * Sets the initial preferred width for each column.
     * The table model must be set before this method is called.
     */
    private void setInitialColumnWidths()
    {
        // calculate maximum number of rows to display
        Dimension d = _log.getPreferredScrollableViewportSize();
        // This is the number of rows that fit in the viewport. For example, a 160-pixel viewport
        // with 16-pixel rows gives 10.
        int r = d.height / _log.getRowHeight();
        int maxRowCount = _log.getRowCount();
        r = Math.min(r, maxRowCount);
        // Columns are sized from at least ten rows when the table has that many, even if fewer
        // fit.
        if (r < 10 && maxRowCount >= 10)
        {
            // guarantee at least ten rows
            r = 10;
        }

        // set columns width assuming the given number of rows
        UIUtils.sizeTableColumnsToFit(_log, r, Toolkit.getDefaultToolkit().getScreenSize().width,
                4);
    }

    /**
     * Changes the state of a toggle button (options) or the spinners.
     * 
     * @param e the <code>ItemEvent</code> object
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object source = e.getSource();
        if (source == _startAt || source == _endAt)
        {
            enableControls();
        }
    }

    /**
     * Enables or disables the time range spinners.
     */
    private void enableControls()
    {
        _startTime.setEnabled(_startAt.isSelected());
        _endTime.setEnabled(_endAt.isSelected());
    }

    // ------------------------
    // LogFile.Filter interface
    // ------------------------

    /**
     * Filter out records based on the filter options.
     * 
     * @return a value from the <code>LogFile.FilterResult</code> enumeration.
     * @see LogFile.Filter
     */
    public LogFile.FilterResult acceptRecord(long timeInMsec, LogFile.RecordType type,
            String message)
    {
        // Any record not explicitly accepted below is rejected.
        LogFile.FilterResult result = LogFile.FilterResult.REJECT;
        if ((type != LogFile.RecordType.ERROR || _pShowErrors)
                && (type != LogFile.RecordType.WARNING || _pShowWarnings)
                && (type != LogFile.RecordType.INFORMATION || _pShowInformation))
        {
            // A record before the start time is rejected alone. One after the end time rejects the
            // remainder, which holds only while later records never carry an earlier time.
            if (_pUseStartTime && timeInMsec < _pStartTime)
            {
                // do nothing: considered rejected
            }
            else if (_pUseEndTime && timeInMsec > _pEndTime)
            {
                // we can reject all other records
                result = LogFile.FilterResult.REJECT_REMAINDER;
            }
            else if (_pContaining != null && _pContaining.length() > 0)
            {
                // check if given string is in message, ignoring case
                if (message.toLowerCase().indexOf(_pContainingLowerCase) != -1)
                {
                    // Both sides are lower-cased, so the match ignores case. _pContainingLowerCase
                    // is set together with _pContaining in saveFilteringOptions.
                    result = LogFile.FilterResult.ACCEPT;
                }
            }
            else
            {
                // With no text filter, a record that passes the type and time checks is accepted.
                result = LogFile.FilterResult.ACCEPT;
            }
        }
        return result;
    }

    // -----------------
    // additional static
    // -----------------

    /**
     * Returns whether our debugging code is enabled.
     * 
     * @return <code>true</code> if debugging code is enabled;
     * <code>false</code> otherwise
     */
    private static boolean dbgEnabled()
    {
        return Dbg.isMessageTypeEnabled("com.sybase.qanywhere");
    }
}
