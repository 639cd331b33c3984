package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.DestinationAlias;
import com.sybase.qanywhere.Message;
import com.sybase.qanywhere.MessageHistory;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.RowSorter;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Presents a tabbed properties window for a message.
 */
class MessageProperties extends SQLAnyBasePropertiesDialogController implements ActionListener {

    /**
     * The size at which a message's content is truncated for display in
     * this window. Only the first MAX_CONTENT_SIZE characters or bytes of a
     * message's content are requested.
     */
    private static final int MAX_CONTENT_SIZE = 8192;

    private Database _store;
    private Message[] _messages;
    private int _index;

    private boolean _initialized = false;

    private JButton _previous = null;
    private JButton _next = null;

    private MessageTable _messageTable = null;

    /**
     * Creates and shows a message properties dialog for a list of Message
     * objects and the index of the message to display.
     */
    static boolean showDialog(Window parent, Database store, Message[] messages,
            int index, MessageTable table) {
        SCDialogSupport d = Support.createDialogSupport(parent);
        d.setDialogController(new MessageProperties(d, store, messages, index,
                table));
        d.setTitle(Support.getString("MSG_PROP_WINT"));

        d.setResizable(true);
        d.setStandardButtons(true);
        d.setModal(true);

        return d.render();
    }

    private MessageProperties(SCDialogSupport d, Database store,
            Message[] messages, int index, MessageTable table) {
        super(d, new SCPageController[3]);

        _store = store;
        _messages = messages;
        _index = index;
        _messageTable = table;

        // The array was created with three slots in the super call. The order here is the tab
        // order, and selectMessage casts every entry to RefreshablePage.
        _pageControllers[0] = new GeneralPage(d);
        _pageControllers[1] = new ContentPage(d);
        _pageControllers[2] = new HistoryPage(d);
    }

    /**
     * Activation handling common to all pages. On the first call the
     * previous and next buttons are put in place of standard buttons.
     */
    boolean commonOnSetActive() {
        // All pages call this on activation and share this flag, so the button swap happens once
        // per dialog, on whichever page is shown first.
        if (!_initialized) {
            _initialized = true;

            JButton b = _dialogSupport.getStandardButtonById(2);
            if (b != null) {
                // Inserted at position 0 of the container that holds standard button 2, so it sits
                // ahead of the buttons left in that container.
                b.getParent().add(createUpDownButtonPanel(), 0);

                b.setVisible(false);
            }
            b = _dialogSupport.getStandardButtonById(4);
            if (b != null) {
                b.setVisible(false);
            }

            int buttonFlags = 9;

            _dialogSupport.setEnabledStandardButtons(buttonFlags);
        }

        return true;
    }

    /**
     * Creates the UI for the previous (up) and next (down) buttons for stepping
     * through messages on the parent message table.
     */
    private JPanel createUpDownButtonPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));

        _previous = new SybButton(Support.getString("MSG_PROP_PREV_MSG_BTTN"));
        _previous.addActionListener(this);
        _next = new SybButton(Support.getString("MSG_PROP_NEXT_MSG_BTTN"));
        _next.addActionListener(this);

        p.add(_previous);
        p.add(Box.createHorizontalStrut(5));
        p.add(_next);

        enablePreviousNextButtons();

        return p;
    }

    /**
     * Called when the user presses the previous or next buttons.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == _previous) {
            selectMessage(-1);
        } else if (source == _next) {
            selectMessage(1);
        }
    }

    private void selectMessage(int increment) {
        try {
            // Selection is set using view index, the rows in the
            // table might have been sorted

            int index = _messageTable.convertRowIndexToView(_index);

            // The bounds assume the table has exactly _messages.length rows; at the first or last
            // row the press does nothing.
            if (increment == -1 && index > 0 || increment == 1
                    && index < _messages.length - 1) {

                index += increment;

                _messageTable.setRowSelectionInterval(index, index);
                _index = _messageTable.convertRowIndexToModel(index);

                // Every page is refreshed, whether shown yet or not. A page not yet activated
                // still refreshes once more on its first activation, since its own _initialized
                // flag is still false.
                for (int i = 0; i < _pageControllers.length; i++) {
                    ((RefreshablePage) _pageControllers[i]).refresh();
                }
                enablePreviousNextButtons();
            }
        } catch (QAException ex) {
            Support.handleQAException(ex,
                    Support.getString("MSG_PROP_HIS_MSG_ERRM"));

            close();
        }
    }

    private void enablePreviousNextButtons() {
        int index = _messageTable.convertRowIndexToView(_index);
        // Buttons follow the view order: previous is off on the first visible row, next on the
        // last.
        _previous.setEnabled(index > 0);
        _next.setEnabled(index < _messages.length - 1);
    }

    private void close() {
        _dialogSupport.closeDialog(false);
        releaseResources();
    }

    /**
     * Releases allocated resources when the dialog is closing.
     */
    public void releaseResources() {
        _store = null;
        _messages = null;
        // Listeners are removed before the buttons are dropped, so the buttons no longer refer
        // back to this dialog.
        _previous.removeActionListener(this);
        _previous = null;
        _next.removeActionListener(this);
        _next = null;
        _messageTable = null;

        super.releaseResources();
    }

    /**
     * Table that recreates its columns from the model only when the number
     * of columns changes.
     */
    private static class PropertiesTable extends JTable {

        PropertiesTable() {
            super();
        }

        PropertiesTable(TableModel m) {
            super(m);
        }

        /**
         * Columns are rebuilt only when the column count changes. The first two-column model
         * replaces the empty default model and creates columns; later two-column models keep the
         * existing columns and their widths.
         */
        public void setModel(TableModel m) {
            setAutoCreateColumnsFromModel(m.getColumnCount() != getColumnCount());
            super.setModel(m);
        }
    }

    /**
     * Base class for pages whose contents depend on the currently viewed
     * message.
     */
    private abstract class RefreshablePage extends
            SQLAnyBasePropertiesPageController {

        RefreshablePage(SCDialogSupport d, String title) {
            super(d, title);
        }

        /**
         * Refreshes the fields in a page or set of page with the currently
         * viewed message.
         */
        abstract void refresh() throws QAException;
    }

    /**
     * The page for showing general information about a message.
     */
    private class GeneralPage extends RefreshablePage implements ItemListener {
        private boolean _initialized = false;
        private PropertiesTable _properties = null;
        private SimpleDateFormat _dateFormatter = null;
        private SybCheckBox _showSystemProperties = null;

        private SybLabel _sourceClient = null;
        private SybLabel _destinationClientAndQueue = null;
        private SybLabel _creationDate = null;
        private SybLabel _priority = null;
        private SybLabel _status = null;
        private SybLabel _transmissionStatus = null;
        private SybLabel _expiryDate = null;
        private SybLabel _messageID = null;
        private SybLabel _sequenceNumber = null;

        private GeneralPage(SCDialogSupport d) {
            super(d, Support.getString("TABP_GENERAL"));

            SybLabel label;

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.insets.right = 5;

            gridBagConstraints.gridy = 0;
            label = new SybLabel(
                    Support.getString("MSG_PROP_GEN_ORIGINATOR_LABC"));

            // use the same font for all the labels

            Font f = UIManager.getDefaults().getFont("InternalFrame.titleFont");
            // The look and feel's title font is preferred; when it is not defined, the first
            // caption label's own font is used, and the caption labels down to the sequence number
            // share it.
            if (f == null) {
                f = label.getFont();
            }
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _sourceClient = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(_sourceClient, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_DEST_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _destinationClientAndQueue = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(_destinationClientAndQueue, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_DATE_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _creationDate = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_creationDate, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_PRIOR_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _priority = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_priority, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_STAT_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _status = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_status, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(
                    Support.getString("MSG_PROP_GEN_TRANSMISSION_STAT_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _transmissionStatus = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_transmissionStatus, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_EXP_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _expiryDate = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_expiryDate, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_ID_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _messageID = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            // From here gridwidth stays REMAINDER, so the id and sequence number values span the
            // rest of their rows, until the properties caption sets it back to 1.
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_messageID, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_SEQ_LABC"));
            label.setFont(f);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);

            _sequenceNumber = new SybLabel();

            gridBagConstraints.gridx = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_sequenceNumber, gridBagConstraints);

            gridBagConstraints.gridy++;
            label = new SybLabel(Support.getString("MSG_PROP_GEN_PROP_LABC"));

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.weightx = 0.0;
            // Extra gap above the properties caption only; it is reset right after so later rows
            // are not spaced.
            gridBagConstraints.insets.top = 10;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(label, gridBagConstraints);
            gridBagConstraints.insets.top = 0;

            gridBagConstraints.gridy++;

            _properties = new PropertiesTable();
            _properties.setAutoCreateRowSorter(true);
            label.setLabelFor(_properties);

            JScrollPane scrollPane = new JScrollPane(_properties);

            // specify how much vertical space should be used by the properties
            // table by default

            Dimension p = _properties.getPreferredScrollableViewportSize();
            // Caps the default visible height at eight rows; a smaller preferred height is kept,
            // and the scroll pane shows any further rows.
            p.height = Math.min(p.height, _properties.getRowHeight() * 8);
            _properties.setPreferredScrollableViewportSize(p);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            _panel.add(scrollPane, gridBagConstraints);

            gridBagConstraints.gridy++;
            _showSystemProperties = new SybCheckBox(
                    Support.getString("MSG_PROP_GEN_SOURCE_SYS_CHKB"));
            _showSystemProperties.addItemListener(this);

            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            _panel.add(_showSystemProperties, gridBagConstraints);
        }

        void refresh() {
            _sourceClient.setText(_messages[_index].getSourceClient());

            String clientAndQueue = _messages[_index].getDestinationClient();
            if (_messages[_index].getDestinationQueue() != null) {
                // Shown as client\queue when a queue is set, otherwise as the client alone.
                clientAndQueue += '\\'
                        + _messages[_index].getDestinationQueue();
            }

            _destinationClientAndQueue.setText(clientAndQueue);

            Date dt = _messages[_index].getCreationDate();
            String text;

            if (dt == null) {
                text = Support.getString("MSG_PROP_GEN_NONE_LABC");
            } else {
                // The formatter is created on first use and reused for the creation and expiry
                // dates; SimpleDateFormat with no arguments uses the default pattern and locale.
                if (_dateFormatter == null) {
                    _dateFormatter = new SimpleDateFormat();
                }

                text = _dateFormatter.format(dt);
            }

            _creationDate.setText(text);

            _priority.setText(Integer.toString(_messages[_index].getPriority()));

            text = Support.getMessageStatusText(_messages[_index].getStatus());

            SimpleDateFormat df = new SimpleDateFormat();

            // The status is followed by its date in parentheses.
            text += " (" + df.format(_messages[_index].getStatusDate()) + ")";

            _status.setText(text);

            text = Support.getMessageTransmissionStatusText(_messages[_index]
                    .getTransmissionStatus());

            _transmissionStatus.setText(text);

            dt = _messages[_index].getExpiryDate();

            if (dt == null) {
                text = Support.getString("MSG_PROP_GEN_NONE_LABC");
            } else {
                if (_dateFormatter == null) {
                    _dateFormatter = new SimpleDateFormat();
                }

                text = _dateFormatter.format(dt);
            }

            _expiryDate.setText(text);

            _messageID.setText(_messages[_index].getID());

            _sequenceNumber.setText(Integer.toString(_messages[_index]
                    .getSequenceNumber()));

            refreshProperties();
        }

        /**
         * Called when a help button is pressed.
         */
        public void showHelp(boolean modal) {
            Support.showHelpIndex("HELP_QA_MESSAGE_PS_GENERAL_PAGE",
                    _dialogSupport, modal);
        }

        /**
         * Called before the page is shown. Returning false prevents the page
         * from being made active.
         */
        public boolean onSetActive() {
            // This _initialized is the page's own flag and shadows the dialog's field of the same
            // name; it makes the first activation fill the page.
            if (!_initialized) {
                _initialized = true;
                refresh();
            }

            return MessageProperties.this.commonOnSetActive();
        }

        /**
         * Releases allocated resources when the dialog is closing.
         */
        public void releaseResources() {
            _sourceClient = null;
            _destinationClientAndQueue = null;
            _creationDate = null;
            _priority = null;
            _status = null;
            _transmissionStatus = null;
            _expiryDate = null;
            _messageID = null;
            _sequenceNumber = null;
            _properties = null;
            _dateFormatter = null;
            // The listener is removed before the checkbox reference is dropped, so the checkbox no
            // longer refers back to this page.
            _showSystemProperties.removeItemListener(this);
            _showSystemProperties = null;

            super.releaseResources();
        }

        /**
         * Refreshes the message's properties in the properties table.
         */
        private void refreshProperties() {
            List sortKeys = null;

            boolean showSystemProperties = _showSystemProperties.isSelected();
            Properties p = _messages[_index]
                    .getProperties(showSystemProperties);

            // build a new model for the table with the message properties

            Object[][] data = new Object[p.size()][2];

            // One row per property name, the name in column 0 and its value in column 1. The
            // checkbox decides whether system properties are included.
            Enumeration keys = p.propertyNames();
            int i = 0;

            while (keys.hasMoreElements()) {
                String s = keys.nextElement().toString();

                data[i][0] = s;
                data[i][1] = p.getProperty(s);

                i++;
            }

            // Sort keys are saved before setModel because, with auto-created row sorting, setting
            // a model installs a new row sorter and the old sort order is lost; they are put back
            // on the new sorter afterwards.
            RowSorter rs = _properties.getRowSorter();

            if (rs != null) {
                sortKeys = rs.getSortKeys();
            }

            Object columns[] = { Support.getString("LABL_NAME"),
                    Support.getString("LABL_VALUE") };

            // Cells are read-only; the model is rebuilt from the message on every refresh.
            DefaultTableModel model = new DefaultTableModel(data, columns) {
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };

            _properties.setModel(model);

            if (sortKeys != null) {
                _properties.getRowSorter().setSortKeys(sortKeys);
            }
        }

        /**
         * Called when the user toggles the 'Show system properties' checkbox.
         * Refreshes the properties table with the message properties that it
         * should contain.
         */
        public void itemStateChanged(ItemEvent e) {
            // Responds only to its own checkbox; the table is rebuilt with or without system
            // properties.
            if (e.getSource() == _showSystemProperties) {
                refreshProperties();
            }
        }
    }

    /**
     * The page for showing the content of a message.
     */
    private class ContentPage extends RefreshablePage {
        private SybLabel _description;
        private JTextArea _contents;

        private boolean _initialized = false;

        private ContentPage(SCDialogSupport d) {
            super(d, Support.getString("MSG_PROP_CON_LABL"));

            GridBagConstraints gridBagConstraints;
            JScrollPane scrollPane;

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;

            _description = new SybLabel(" ");
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(_description, gridBagConstraints);

            gridBagConstraints.gridy++;

            _contents = new JTextArea();
            // A full dump line is 77 characters: 9 for the offset and colon, 48 for the bytes, 2
            // for " -", 2 spaces and 16 characters, so 78 columns holds one line.
            _contents.setColumns(78);
            _contents.setEditable(false);

            scrollPane = new JScrollPane(_contents);

            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            _panel.add(scrollPane, gridBagConstraints);
        }

        /**
         * Refreshes the content of the currently viewed message in this page.
         */
        void refresh() throws QAException {
            if (_messages[_index].getType() == Message.Type.TEXT) {

                String content = _messages[_index]
                        .getTextContent(MAX_CONTENT_SIZE);

                // A null content is shown as empty, so the formatter always gets a string.
                if (content == null) {
                    content = "";
                }

                formatTextContent(content);
            } else {
                byte[] content = _messages[_index]
                        .getBinaryContent(MAX_CONTENT_SIZE);

                // A null content is dumped as zero bytes, leaving the text area empty.
                if (content == null) {
                    content = new byte[0];
                }

                formatBinaryContent(content);
            }
        }

        private void formatTextContent(String content) {
            _contents.setText(content);

            int size = _messages[_index].getContentSize();

            String description;

            // The full content size can exceed what getTextContent returned because the request is
            // capped at MAX_CONTENT_SIZE; the label then shows both counts, e.g. 8192 of 20000
            // characters.
            if (size > content.length()) {
                description = MessageText.format(Support.getString("MSG_PROP_CON_TEXT_FIRST_LABL"), new Object[] {
                        content.length(), size });
            } else {
                description = MessageText.format(Support.getString("MSG_PROP_CON_TEXT_LABL"), new Object[] {
                        content.length() });
            }

            _description.setText(description);
        }

        private void formatBinaryContent(byte[] content) {
            boolean limited = false;

            int toDump;
            char[] ascii = new char[16];
            String s;

            StringBuilder sb = new StringBuilder();

            int size = _messages[_index].getContentSize();

            // MAX_CONTENT_SIZE is a multiple of 16, so a dump cut at this limit ends on a full
            // line. The padding branch below is never taken for a cut dump.
            if (content.length > MAX_CONTENT_SIZE || size > content.length) {
                toDump = Math.min(content.length, MAX_CONTENT_SIZE);
                limited = true;
            } else {
                toDump = content.length;
            }

            for (int i = 0; i < toDump; i++) {
                // Every 16th byte starts a new line with an eight-digit hex offset, e.g. i = 4096
                // gives "00001000:". The character column is reset to spaces so that a short last
                // line shows blanks for the bytes it lacks.
                if ((i & 0x0f) == 0) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }

                    s = "00000000" + Integer.toHexString(i);
                    sb.append(s.substring(s.length() - 8));
                    sb.append(':');
                    Arrays.fill(ascii, ' ');
                }

                // Separates the two groups of eight bytes on each line.
                if ((i & 0x0f) == 0x08) {
                    sb.append(" -");
                }

                // Integer.toHexString works on the int widened from the byte, so a negative byte
                // yields eight hex digits; keeping the last two restores the byte's own value. For
                // example, (byte) -128 gives "ffffff80" and then "80", while 10 gives "00a" and
                // then "0a".
                s = "00" + Integer.toHexString(content[i]);
                s = s.substring(s.length() - 2);
                sb.append(" ");
                sb.append(s);

                // undefined and control characters are displayed as '.'

                char c = (char) content[i];

                if (Character.isDefined(c) && !Character.isISOControl(c)) {
                    ascii[i & 0x0f] = c;
                } else {
                    ascii[i & 0x0f] = '.';
                }

                // A full line gets its character column after its 16th byte; a short last line
                // gets it only when the last byte of the content is reached.
                if ((i & 0x0f) == 0x0f) {
                    sb.append("  ");
                    sb.append(ascii);
                } else if (i == content.length - 1) {
                    // Pads a short final line so its character column starts where a full line's
                    // does; each missing byte stands for three characters, the width of " xx". For
                    // example, 20 bytes end at i = 19, so i & 0x0f is 3 and the padding is (16 -
                    // 3) * 3 = 39; the four bytes take 12 characters, and 12 + 39 + 1 = 52 matches
                    // a full line's 48 byte characters, " -" and the two spaces. The padding is at
                    // most 48 characters, which fits in the 50-space literal.
                    sb.append("                                                  "
                            .substring(0, (0x10 - (i & 0x0f)) * 3));
                    sb.append(" ");
                    sb.append(ascii);
                }
            }

            _contents.setText(sb.toString());

            String description;

            // When the dump was cut, both the dumped count and the full length are reported;
            // otherwise only the length.
            if (limited) {
                description = MessageText.format(Support.getString("MSG_PROP_CON_BIN_FIRST_LABL"),
                        new Object[] { toDump, Math.max(size, content.length) });
            } else {
                description = MessageText.format(Support.getString("MSG_PROP_CON_BIN_LABL"), new Object[] {
                        content.length });
            }

            _description.setText(description);
        }

        /**
         * Called before the page is shown. Returning false prevents the page
         * from being made active.
         */
        public boolean onSetActive() {
            try {
                // This flag belongs to the page and shadows the dialog's field; on a QAException
                // the error is reported and the dialog closed, and true is still returned.
                if (!_initialized) {
                    _initialized = true;
                    refresh();
                }

                return (MessageProperties.this.commonOnSetActive());
            }

            catch (QAException ex) {
                Support.handleQAException(ex,
                        Support.getString("MSG_PROP_HIS_MSG_ERRM"));

                MessageProperties.this.close();

                return true;
            }
        }

        /**
         * Called when a help button is pressed.
         */
        public void showHelp(boolean modal) {
            Support.showHelpIndex("HELP_QA_MESSAGE_PS_CONTENT_PAGE",
                    _dialogSupport, modal);
        }

        /**
         * Releases allocated resources when the dialog is closing.
         */
        public void releaseResources() {
            // The null check lets this run even when the text area was already released.
            if (_contents != null) {
                _contents.setText("");
                _contents = null;
            }

            _description = null;

            super.releaseResources();
        }
    }

    /**
     * The page for showing the history of a message.
     */
    private class HistoryPage extends RefreshablePage {
        private JTextArea _contents;

        private boolean _initialized = false;

        private HistoryPage(SCDialogSupport d) {
            super(d, Support.getString("MSG_PROP_HIS_LABL"));

            GridBagConstraints gridBagConstraints;
            JScrollPane scrollPane;

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.insets.right = 5;

            _contents = new JTextArea();
            _contents.setColumns(78);
            _contents.setEditable(false);

            scrollPane = new JScrollPane(_contents);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            _panel.add(scrollPane, gridBagConstraints);
        }

        /**
         * Called before the page is shown. Returning false prevents the page
         * from being made active.
         */
        public boolean onSetActive() {
            try {
                // This flag belongs to the page and shadows the dialog's field; on a QAException
                // the error is reported and the dialog closed, and true is still returned.
                if (!_initialized) {
                    _initialized = true;
                    refresh();
                }

                return (MessageProperties.this.commonOnSetActive());
            }

            catch (QAException ex) {
                Support.handleQAException(ex,
                        Support.getString("MSG_PROP_HIS_MSG_ERRM"));

                MessageProperties.this.close();

                return true;
            }
        }

        void refresh() throws QAException {
            MessageHistory[] history;

            StringBuilder sb = new StringBuilder();

            // Any store that is not a ServerStore is handled as a client.
            // formatStateForClientStore casts it to ClientStore, so another Database type would
            // throw ClassCastException, which is not caught here.
            boolean server = _store instanceof ServerStore;

            Message currentMessage = _messages[_index];
            history = _store.getMessageHistory(currentMessage);

            // Dates use the default locale's date and time style.
            DateFormat df = DateFormat.getDateTimeInstance();

            // Each entry is its date, then the role-specific state line when one applies, then the
            // generic status line, each indented two spaces; entries are separated by a blank
            // line.
            for (int i = 0; i < history.length; i++) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }

                sb.append(df.format(history[i].getDate()));
                sb.append("\n  ");

                Message.Status deliveryStatus = history[i].getDeliveryStatus();
                Message.TransmissionStatus transmissionStatus = history[i]
                        .getSynchronizationStatus();

                String s = null;

                if (server) {
                    // We are on the server
                    s = formatStateForServerStore(currentMessage,
                            deliveryStatus, transmissionStatus);
                } else {
                    // We are on a client
                    s = formatStateForClientStore(currentMessage,
                            deliveryStatus, transmissionStatus);
                }

                // Null means no role-specific text for this combination, so only the generic
                // status follows the date.
                if (s != null) {
                    sb.append(s);
                    sb.append("\n  ");
                }

                // Append the generic delivery and transmission status

                s = MessageText.format(
                        Support.getString("MSG_PROP_HIS_GENERIC_STATUS_LABL"),
                        new Object[] { Support.getMessageStatusText(deliveryStatus),
                                Support.getMessageTransmissionStatusText(transmissionStatus) });

                sb.append(s);
            }

            _contents.setText(sb.toString());
        }

        private String formatStateForClientStore(Message currentMessage,
                Message.Status deliveryStatus, Message.TransmissionStatus transmissionStatus) {
            String s = null;
            String text = null;

            try {
                String me = ((ClientStore) _store).getClientID();

                String source = currentMessage.getSourceClient();
                String destination = currentMessage.getDestinationClient();

                // What we do for each SCENARIO depends on who we are

                if (me != null && destination != null && source != null) {

                    // All ids compare ignoring case. When both ends match this client the message
                    // is local; a message whose source and destination are both other clients gets
                    // no text.
                    if (me.equalsIgnoreCase(destination)
                            && me.equalsIgnoreCase(source)) {

                        // SCENARIO 1: local on client, client local message

                        text = getTextForClientLocalMessage(deliveryStatus,
                                transmissionStatus);

                    } else if (me.equalsIgnoreCase(destination)) {

                        // SCENARIO 2: local on client, we are destination

                        text = getTextForClientInboundMessage(deliveryStatus,
                                transmissionStatus);

                    } else if (me.equalsIgnoreCase(source)) {

                        // SCENARIO 3: local on client, we are original sender

                        text = getTextForClientOutboundMessage(deliveryStatus,
                                transmissionStatus);
                    }
                } else if (source == null && me != null && destination != null) {

                    // SCENARIO 1 (no source client, treated as a local
                    // message)

                    text = getTextForClientLocalMessage(deliveryStatus,
                            transmissionStatus);
                }

                // text holds a resource key and is looked up only when a scenario matched. When
                // the client id or the destination is null, no scenario matches.
                if (text != null) {
                    s = Support.getString(text);
                }

            } catch (QAException e) {
                // Unable to get client id
            }
            // A failure to read the client id gives null, so the entry shows only the generic
            // status.
            return s;
        }

        private String getTextForClientOutboundMessage(
                Message.Status deliveryStatus, Message.TransmissionStatus transmissionStatus) {
            // Only a pending message's text depends on the transmission status; each final status
            // maps to one text whatever its transmission status. RECEIVING gives null.
            String text = null;
            // Scenario 3: local on client, we are the originator

            switch (deliveryStatus) {
            case PENDING:

                switch (transmissionStatus) {

                case UNSYNCHRONIZED:
                    // queued locally
                    text = "MSG_PROP_HIS_QUEUED_LABL";
                    break;

                case SYNCHRONIZING:
                    // pending, synchronizing (currently sending the message
                    // to the server).
                    // "In transition"
                    text = "MSG_PROP_HIS_SENDING_TO_SERVER_LABL";
                    break;

                case SYNCHRONIZED:
                    // pending, synchronized (the message has arrived at the
                    // server)
                    text = "MSG_PROP_HIS_ARRIVED_AT_SERVER_LABL";
                    break;

                default:
                    break;
                }
                break;

            case RECEIVED:
                text = "MSG_PROP_HIS_MSG_ACK_LABL";
                break;

            case CANCELLED:
                text = "MSG_PROP_HIS_CANCELLED_LABL";
                break;

            case EXPIRED:
                text = "MSG_PROP_HIS_EXPIRED_LABL";
                break;

            case UNRECEIVABLE:
                text = "MSG_PROP_HIS_ERROR_LABL";
                break;

            default:
                break;
            }
            return text;
        }

        private String getTextForClientInboundMessage(Message.Status deliveryStatus,
                Message.TransmissionStatus transmissionStatus) {

            // A pending message gets text only once synchronized to this client, and RECEIVING
            // means processing whatever its transmission status. For the final statuses,
            // UNSYNCHRONIZED names the status itself, while SYNCHRONIZING and SYNCHRONIZED report
            // the final state being sent to or arrived at the server.
            String text = null;

            // Scenario 2: local on client, we are the destination

            if (deliveryStatus == Message.Status.PENDING) {
                switch (transmissionStatus) {

                case SYNCHRONIZED:
                    // received (and synchronized) by the client
                    // waiting to be processed
                    text = "MSG_PROP_HIS_QUEUED_LABL";
                    break;

                default:
                    break;
                }
            } else if (deliveryStatus == Message.Status.RECEIVING) {

                // the message is being processed on the client

                text = "MSG_PROP_HIS_PROCESSING_LABL";

            } else if (deliveryStatus == Message.Status.RECEIVED) {
                switch (transmissionStatus) {
                case UNSYNCHRONIZED:
                    // message is received but not yet synchronized with the
                    // server
                    text = "MSG_PROP_HIS_MSG_ACK_LABL";
                    break;

                case SYNCHRONIZING:
                    // "In transition"
                    // Client is currently sending the last status of the
                    // message to the server
                    text = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL";
                    break;

                case SYNCHRONIZED:
                    // last state (received) has been sent to the server
                    text = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL";
                    break;

                default:
                    break;
                }

            } else if (deliveryStatus == Message.Status.CANCELLED) {
                switch (transmissionStatus) {
                case UNSYNCHRONIZED:
                    // message has been cancelled but the server is not yet
                    // aware of it
                    text = "MSG_PROP_HIS_CANCELLED_LABL";
                    break;

                case SYNCHRONIZING:
                    // "In transition"
                    // Client is currently sending the last status of the
                    // message to the server
                    text = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL";
                    break;

                case SYNCHRONIZED:
                    // last state (cancelled) has been sent to the server
                    text = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL";
                    break;

                default:
                    break;
                }
            } else if (deliveryStatus == Message.Status.EXPIRED) {
                switch (transmissionStatus) {
                case UNSYNCHRONIZED:
                    // message has expired but is waiting to be
                    // synchronized with the server
                    text = "MSG_PROP_HIS_EXPIRED_LABL";
                    break;

                case SYNCHRONIZING:
                    // "In transition"
                    // Client is currently sending the last status of the
                    // message to the server
                    text = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL";
                    break;

                case SYNCHRONIZED:
                    // last state (expired) has been sent to the server
                    text = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL";
                    break;

                default:
                    break;
                }
            } else if (deliveryStatus == Message.Status.UNRECEIVABLE) {
                switch (transmissionStatus) {

                case UNSYNCHRONIZED:
                    text = "MSG_PROP_HIS_ERROR_LABL";
                    break;

                case SYNCHRONIZING:
                    // "In transition"
                    // Client is currently sending the last status of the
                    // message to the server
                    text = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL";
                    break;

                case SYNCHRONIZED:
                    // last state (unreceivable) has been sent to the server
                    text = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL";
                    break;

                default:
                    break;
                }
            }
            return text;
        }

        private String getTextForClientLocalMessage(Message.Status deliveryStatus,
                Message.TransmissionStatus transmissionStatus) {
            // Apart from RECEIVING, only transmission status LOCAL yields text; the other
            // transmission statuses give null.
            String text = null;
            // Scenario 1:
            // We are on a client. It appears that the source and destination
            // are the same. We process the message on the client.

            switch (deliveryStatus) {
            case PENDING:
                switch (transmissionStatus) {
                case LOCAL:
                    // pending, local
                    text = "MSG_PROP_HIS_QUEUED_LABL";
                    break;

                case UNSYNCHRONIZED:
                    // not expected for a local message
                    break;

                case SYNCHRONIZING:
                    // not expected for a local message
                    break;

                case SYNCHRONIZED:
                    // not expected for a local message
                    break;

                default:
                    break;
                }
                break;

            case RECEIVING:
                // the message is currently being processed on the client
                text = "MSG_PROP_HIS_PROCESSING_LABL";
                break;

            case RECEIVED:
                switch (transmissionStatus) {
                case LOCAL:
                    // received, local
                    text = "MSG_PROP_HIS_MSG_ACK_LABL";
                    break;

                case UNSYNCHRONIZED:
                    // not expected for a local message
                    break;

                case SYNCHRONIZING:
                    // not expected for a local message
                    break;

                case SYNCHRONIZED:
                    // not expected for a local message
                    break;

                default:
                    break;
                }
                break;

            case CANCELLED:
                switch (transmissionStatus) {
                case LOCAL:
                    // cancelled before being delivered
                    text = "MSG_PROP_HIS_CANCELLED_LABL";
                    break;

                case UNSYNCHRONIZED:
                    // not expected for a local message
                    break;

                case SYNCHRONIZING:
                    // not expected for a local message
                    break;

                case SYNCHRONIZED:
                    // not expected for a local message
                    break;

                default:
                    break;
                }
                break;

            case EXPIRED:
                // the message has expired
                switch (transmissionStatus) {
                case LOCAL:
                    // expired before being delivered
                    text = "MSG_PROP_HIS_EXPIRED_LABL";
                    break;

                case UNSYNCHRONIZED:
                    // not expected for a local message
                    break;

                case SYNCHRONIZING:
                    // not expected for a local message
                    break;

                case SYNCHRONIZED:
                    // not expected for a local message
                    break;

                default:
                    break;
                }
                break;

            case UNRECEIVABLE:
                switch (transmissionStatus) {
                case LOCAL:
                    // unable to deliver this message locally
                    text = "MSG_PROP_HIS_ERROR_LABL";
                    break;

                case UNSYNCHRONIZED:
                    // not expected for a local message
                    break;

                case SYNCHRONIZING:
                    // not expected for a local message
                    break;

                case SYNCHRONIZED:
                    // not expected for a local message
                    break;

                default:
                    break;
                }
                break;

            default:
                break;
            }
            return text;
        }

        private String formatStateForServerStore(
                Message currentMessage, Message.Status deliveryStatus,
                Message.TransmissionStatus transmissionStatus) {
            String s;
            // PENDING has text for all four transmission statuses; CANCELLED, EXPIRED and
            // UNRECEIVABLE only while UNSYNCHRONIZED. RECEIVED while UNSYNCHRONIZED means
            // acknowledged by the application, and RECEIVED while LOCAL gives null.
            String text = null;

            // We are on the server.

            switch (deliveryStatus) {

            case PENDING:
                switch (transmissionStatus) {
                case UNSYNCHRONIZED:
                    // Pending, unsynchronized: the message is queued on the
                    // server
                    text = "MSG_PROP_HIS_QUEUED_LABL";
                    break;

                case SYNCHRONIZING:
                    // pending, synchronizing (currently sending the message
                    // to the destination).
                    // "In transition"
                    text = "MSG_PROP_HIS_SENDING_TO_DESTINATION_LABL";
                    break;

                case SYNCHRONIZED:
                    // pending, synchronized,
                    // received but not yet processed
                    text = "MSG_PROP_HIS_ARRIVED_AT_DESTINATION_LABL";
                    break;

                case LOCAL:
                    text = "MSG_PROP_HIS_QUEUED_LABL";
                    break;

                default:
                    break;
                }
                break;

            case CANCELLED:
                switch (transmissionStatus) {
                case UNSYNCHRONIZED:
                    // message has been cancelled by the sender or the
                    // destination
                    text = "MSG_PROP_HIS_CANCELLED_LABL";
                    break;

                case SYNCHRONIZING:
                    break;

                case SYNCHRONIZED:
                    break;

                case LOCAL:
                    break;

                default:
                    break;
                }

                break;

            case EXPIRED:
                switch (transmissionStatus) {
                case UNSYNCHRONIZED:
                    // the message has expired
                    text = "MSG_PROP_HIS_EXPIRED_LABL";
                    break;

                case SYNCHRONIZING:
                    break;

                case SYNCHRONIZED:
                    break;

                case LOCAL:
                    break;

                default:
                    break;

                }
                break;

            case RECEIVING:
                // received by the destination and being processed
                text = "MSG_PROP_HIS_PROCESSING_LABL";
                break;

            case RECEIVED:
                switch (transmissionStatus) {
                case SYNCHRONIZING:
                    // the system is currently sending the last status of this
                    // message back to the originator
                    // "In transition"
                    text = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_ORIGINATOR_LABL";
                    break;

                case SYNCHRONIZED:
                    // message has been received and has been notified to the
                    // originator as received
                    text = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_ORIGINATOR_LABL";
                    break;

                case UNSYNCHRONIZED:
                    // acknowledged by the application
                    text = "MSG_PROP_HIS_ACK_BY_APP_LABL";
                    break;

                case LOCAL:
                    break;
                default:
                    break;
                }
                break;

            case UNRECEIVABLE:
                if (transmissionStatus == Message.TransmissionStatus.UNSYNCHRONIZED) {
                    // message is unreceivable
                    text = "MSG_PROP_HIS_ERROR_LABL";
                }
                break;

            // A status not listed above gets text only when isFinal() is true and its final state
            // is being sent to, or has arrived at, the originator.
            default:
                // other final delivery states
                if (deliveryStatus.isFinal()) {
                    switch (transmissionStatus) {
                    case UNSYNCHRONIZED:
                        break;

                    case SYNCHRONIZING:
                        // "In transition"
                        // the server is sending the final state of this message
                        // back to the originator

                        text = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_ORIGINATOR_LABL";
                        break;

                    case SYNCHRONIZED:
                        // the message final state has arrived at the
                        // originator
                        text = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_ORIGINATOR_LABL";
                        break;

                    case LOCAL:
                        break;

                    default:
                        break;
                    }
                }
                break;
            }

            // Keys are looked up here; null means the entry shows only the generic status.
            if (text != null) {
                s = Support.getString(text);
            } else {
                s = null;
            }
            return s;
        }

        /**
         * True when the name matches a connector or, failing that, a destination alias, ignoring
         * case. Requires _store to be a ServerStore; any QAException while listing gives false.
         */
        private boolean isConnector(String name) {
            boolean found = false;
            try {
                Connector[] connectors = ((ServerStore) _store).getConnectors();

                for (int i = 0; i < connectors.length; i++) {
                    if (connectors[i].getName().equalsIgnoreCase(name)) {
                        found = true;
                        break;
                    }
                }

                // Not a connector; check whether the name is a
                // destination alias
                if (!found) {
                    DestinationAlias currentAliases[] = ((ServerStore) _store)
                            .getDestinationAliases();

                    for (int i = 0; i < currentAliases.length; i++) {
                        if (currentAliases[i].getName()
                                .equalsIgnoreCase(name)) {
                            found = true;
                            break;
                        }
                    }
                }

            } catch (QAException e) {

                found = false;
            }
            return found;
        }

        /**
         * Called when a help button is pressed.
         */
        public void showHelp(boolean modal) {
            Support.showHelpIndex("HELP_QA_MESSAGE_PS_HISTORY_PAGE",
                    _dialogSupport, modal);
        }

        /**
         * Releases allocated resources when the dialog is closing.
         */
        public void releaseResources() {
            if (_contents != null) {
                _contents.setText("");
                _contents = null;
            }

            super.releaseResources();
        }
    }
}
