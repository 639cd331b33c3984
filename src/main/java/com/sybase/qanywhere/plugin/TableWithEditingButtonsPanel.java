package com.sybase.qanywhere.plugin;

import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.util.DialogUtils;
import com.sybase.util.LineSplitter;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This panel displays a scrollable table along with some New/Delete/Edit
 * buttons.
 */
class TableWithEditingButtonsPanel
    extends JPanel
    implements ActionListener, ListSelectionListener, MouseListener {

    // Fixed labels and images used by callers of this class
    protected static final ImageIcon ICON_MOVE_UP
        = SQLAnyImageLoader.getImageIcon("moveup16", 1006);
    protected static final ImageIcon ICON_MOVE_DOWN
        = SQLAnyImageLoader.getImageIcon("movedown16", 1006);

    /**
     * Class for wrapping a password value. The renderer masks values of this
     * type instead of displaying the actual password.
     */
    static class PasswordValue {
        private String _value;

        PasswordValue(String value) {
            _value = value;
        }

        public String toString() {
            return _value;
        }
    }

    // interface for objects which wish to request service(s) from
    // this panel.
    interface Client {
        String getTableLabelText();
        Object[][] getTableData();
        Object[] getTableColumnNames();
        void handleNew();
        void handleEdit();
        void handleDelete();
    }

    interface ReorderingClient extends Client {
        void handleUp(int index);
        void handleDown(int index);
    }

    // implements table without square cells (instead rows are variable height)
    static class MultiLineTable extends SQLAnyTable {
        // instance vars
        private VariableHeightRenderer _renderer;
        private boolean _isSortable;

        /*
         * Creates a table that can contain long string values without clipping.
         * param sortable Set to false if this table should not sort its rows
         *                when a column heading is clicked, so that the
         *                displayed data rows can be reordered instead.
         */
        MultiLineTable(TableModel model, boolean sortable) {
            super(model);
            _isSortable = sortable;

            // create a dynamic table cell renderer
            _renderer = new VariableHeightRenderer();
            // DefaultTableModel reports Object for every column, so this renderer draws every
            // cell.
            setDefaultRenderer(java.lang.Object.class, _renderer);

            // set row heights and column widths
            setRowHeightsAndColumnWidths();
        }

        // Override so we can control whether column headings can sort the
        // associated table or not.
        public boolean isColumnSortable(int col) {
            return _isSortable;
        }

        /* (non-Javadoc)
           * @see javax.swing.JTable#setModel(javax.swing.table.TableModel)
           */
        public void setModel(TableModel model) {
            super.setModel(model);
            setRowHeightsAndColumnWidths();
        }

        /* (non-Javadoc)
          * @see javax.swing.JTable#tableChanged(javax.swing.event.TableModelEvent)
          */
        public void tableChanged(TableModelEvent e) {
            super.tableChanged(e);
            setRowHeightsAndColumnWidths();
        }

        /**
         * Runs from the constructor and from every setModel and tableChanged call. JTable's own
         * constructor calls the overridden setModel before this subclass's fields are assigned, so
         * _renderer can still be null here; that is why the renderer is created lazily.
         */
        private void setRowHeightsAndColumnWidths() {
            // set column widths based on the header value using our dynamic
            // cell renderer for retrieving the width value
            if (_renderer == null) {
                _renderer = new VariableHeightRenderer();
            }
            TableColumnModel cmodel = getColumnModel();
            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn tc = cmodel.getColumn(i);
                // The width starts from the header text, measured with the same renderer as the
                // cells, so a column is never narrower than its heading.
                int width = _renderer.getTableCellRendererComponent(this,
                    tc.getHeaderValue(), false, false, 0, i).getPreferredSize().width;

                // for each row
                for (int j = 0; j < getRowCount(); j++) {
                    Object val = getValueAt(j, i);
                    if (val != null) { // safe check
                        width =
                            Math
                            .max(
                                width,
                                _renderer
                                    .getTableCellRendererComponent(this, val,
                                        false, false, j, i).getPreferredSize().width);
                    }
                }

                // Fixed 20-pixel padding on top of the widest rendered header or cell, e.g. 143
                // becomes 163.
                width += 20;
                tc.setPreferredWidth(width);
            }

            // set the row heights when each cell contains variable length data
            for (int row = 0; row < getRowCount(); row++) {
                // This assigns JTable's protected rowHeight field, not only a local value. After
                // the loop, getRowHeight() returns the height computed for the last row, and the
                // 8-row cap and setVisibleRowCount are scaled from it.
                rowHeight = 1; // default height to 1

                // for the given row, get the height of the tallest component.
                // the tallest component corresponds to the component which is
                // taking up the most # of lines
                for (int col = 0; col < getColumnCount(); col++) {
                    Object cellValue = getValueAt(row, col);

                    // skip empty values
                    if ((cellValue != null)
                            && (cellValue.toString().length() == 0)) {
                        continue;
                    }

                    // grab the most number of lines to be placed on a single
                    // line
                    if (cellValue != null) {
                        Component comp =
                            _renderer.getTableCellRendererComponent(this,
                                cellValue, false, false, row, col);
                        Dimension d = comp.getPreferredSize();
                        rowHeight = Math.max(rowHeight, d.height);
                    }
                }

                // sets the row to be correct height
                setRowHeight(row, rowHeight);
            }

            // Force the table to resize to fill in any extra screen space which
            // might be available in the viewport
            sizeColumnsToFit(-1);
            doLayout();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    // Renderer that can display multi-line string values inside a single table
    // table cell (instead of showing '...' for the overflow string part).
    static class VariableHeightRenderer implements TableCellRenderer {
        private static final Border EMPTY_BORDER =
            BorderFactory.createEmptyBorder(1, 1, 1, 1);

        public Component getTableCellRendererComponent(final JTable table,
                                                       final Object value,
                                                       final boolean isSelected,
                                                       final boolean hasFocus,
                                                       final int row,
                                                       final int column) {
            // A new panel is built on each call. The same call serves painting and the size
            // measurements in setRowHeightsAndColumnWidths.
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

            // set fore and back ground color accordingly
            if (isSelected) {
                panel.setForeground(table.getSelectionForeground());
                panel.setBackground(table.getSelectionBackground());
            } else {
                panel.setForeground(table.getForeground());
                panel.setBackground(table.getBackground());
            }

            // add a border when component gets focus
            if (hasFocus) {
                panel.setBorder(UIManager
                    .getBorder("Table.focusCellHighlightBorder"));
            } else {
                panel.setBorder(EMPTY_BORDER);
            }

            if (value != null) {
                if (value instanceof PasswordValue) {
                    // mask all displayed 'password' values
                    JLabel label = new SybLabel("***");
                    panel.add(label);
                } else {
                    // for each line of text, construct a jlabel to display the
                    // new line
                    com.sybase.util.LineSplitter ls =
                        new com.sybase.util.LineSplitter(value
                            .toString(), 40);
                    // Each split line becomes its own label stacked vertically, so preferred
                    // height grows with the line count and sets the row height.
                    while (ls.hasMoreLines()) {
                        JLabel label = new JLabel(ls.nextLine());
                        if (isSelected) {
                            label
                                .setForeground(table.getSelectionForeground());
                        }
                        panel.add(label);
                    }
                }
            } else {
                // A single space keeps a null cell one text line tall instead of collapsing to an
                // empty panel.
                JLabel label = new SybLabel(" ");
                panel.add(label);
            }
            return panel;
        }
    }

    // single table to display specified data
    protected JTable _table = null;

    // param buttons associated with the table
    protected SybButton _new = null;
    protected SybButton _edit = null;
    protected SybButton _delete = null;

    // Client object which does work for us.
    protected Client _client = null;


    /* These next elements are enabled when the client is a ReorderingClient.
     * If present, these 'ordering' elements let the user move the selected
     * data row (which gets displayed in the _table instance var) up or down;
     * the client performs the actual reordering.
     */
    protected boolean _showOrderingButtons = false;
    protected SybButton _up = null;
    protected SybButton _down = null;

    private static final String ENTER_KEY_COMMAND = "enterKey";

    TableWithEditingButtonsPanel(Client client) {
        SybMultiLineLabel label = null;
        boolean reorderingRequested = client instanceof ReorderingClient;

        // Cache our client
        _client = client;
        _showOrderingButtons = reorderingRequested;

        // create the gui with new/edit/delete buttons
        this.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets.right = 5;
        gbc.insets.bottom = 5;

        int row = 0;

        String labelText = client.getTableLabelText();
        if (labelText != null) {
            label = new SybMultiLineLabel(labelText);

            gbc.gridx = 0;
            gbc.gridy = row++;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            this.add(label, gbc);
        }

        // get table columns name
        Object[] heading = client.getTableColumnNames();
        Object[][] rows = client.getTableData();

        // create a new model that restricts editing to always be false
        DefaultTableModel model = new DefaultTableModel(rows, heading) {
            public boolean isCellEditable(int row, int column) {
                // no editing allowed anywhere
                return false;
            }
        };

        // Sorting is turned off for reordering clients. That keeps view row order equal to model
        // order, so the indexes passed to handleUp and handleDown mean the same thing in both.
        _table = new MultiLineTable(model, !reorderingRequested);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Prevent column heading reordering
        _table.getTableHeader().setReorderingAllowed(false);

        // set focus on the first row selected
        if (_table.getRowCount() > 0) {
            // Selecting the first row up front means Edit and Delete start enabled whenever there
            // is data.
            _table.setRowSelectionInterval(0, 0);
        }

        // add listener for the ENTER key to do the edit
        _table.registerKeyboardAction(this,
            ENTER_KEY_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // set visible row counts
        Dimension d = _table.getPreferredScrollableViewportSize();
        // Limits the initial viewport to 8 rows of getRowHeight(), e.g. 16 * 8 = 128 pixels; a
        // shorter table keeps its own height.
        if (d.height > _table.getRowHeight() * 8) {
            d.height = _table.getRowHeight() * 8;
            _table.setPreferredScrollableViewportSize(d);
        }

        // add listener for double clicks
        _table.addMouseListener(this);

        // add listener for selection events
        _table.getSelectionModel().addListSelectionListener(this);

        // associate table widget with label if possible
        if (label != null) {
            label.setLabelFor(_table);
        }

        JScrollPane scroller = new JScrollPane(_table);
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        this.add(scroller, gbc);

        // now the New/Edit/Delete buttons
        _new = new SybButton(Support.getString("TWEB_PANEL_NEW_BTTE"));
        _new.addActionListener(this);

        _edit = new SybButton(Support.getString("TWEB_PANEL_EDIT_BTTE"));
        _edit.addActionListener(this);

        _delete = new SybButton(Support.getString("TWEB_PANEL_DEL_BTTE"));
        _delete.addActionListener(this);

        DialogUtils.makeComponentsSameWidth(new JComponent[] {_new, _edit,
            _delete });

        // If necessary, create buttons used to modify the order by which the
        // displayed data items appear.
        if (_showOrderingButtons) {
            _up = new SybButton(ICON_MOVE_UP);
            _up.addActionListener(this);

            _down = new SybButton(ICON_MOVE_DOWN);
            _down.addActionListener(this);
        }

        // Must run after _up and _down are created, because enableButtons touches them when
        // ordering buttons are shown.
        enableButtons();

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(_new);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_edit);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_delete);
        
        // If necessary, add the up/down button group
        if (_showOrderingButtons) {
            buttonPanel.add(Box.createHorizontalStrut(10));
            buttonPanel.add(_up);
            buttonPanel.add(Box.createHorizontalStrut(5));
            buttonPanel.add(_down);
        }
        
        buttonPanel.add(Box.createHorizontalGlue());

        // don't let the new/view/edit buttons expand vertically
        gbc.gridy = row;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        this.add(buttonPanel, gbc);
    }

    /**
     * Set the # of data rows this table visually displays a one time.   This
     * replaces the current size setting.
     */
    void setVisibleRowCount(final int dataRows) {
        // Assumes uniform height, e.g. 5 rows at 16 pixels give 80 plus the top and bottom insets.
        int rowsHeight = _table.getRowHeight() * dataRows;

        // Add the insets to the size of the viewport so that the number of
        // data rows you want to see (and no more) are displayed.
        Insets insets = _table.getInsets();
        Dimension d = _table.getPreferredScrollableViewportSize();
        d.height = rowsHeight + insets.top + insets.bottom;
        _table.setPreferredScrollableViewportSize(d);
    }

    /**
     * Refresh the display of this table and enable/disable associated buttons.
     */
    void refresh() {
        Object[][] rows = _client.getTableData();
        Object[] heading = _client.getTableColumnNames();

        // create a new model that restricts editing to always be false
        DefaultTableModel model = new DefaultTableModel(rows, heading) {
            public boolean isCellEditable(int row, int column) {
                // no editing allowed anywhere
                return false;
            }
        };

        // Goes through MultiLineTable.setModel, which recomputes row heights and column widths.
        // The new model has no selection, so row 0 is reselected below.
        _table.setModel(model);

        // set focus on the first row selected
        if (_table.getRowCount() > 0) {
            _table.setRowSelectionInterval(0, 0);
        }

        // disable edit and delete if no selected row
        enableButtons();
    }

    int getSelectedRow() {
        return _table.getSelectedRow();
    }

    int[] getSelectedRows() {
        return _table.getSelectedRows();
    }

    /*
     * Deals with an ordering difference between the JTable's visible table
     * order and the order in which the table's data is stored (in the model).
     * When sorting is disallowed, both the view and the model have the same
     * order, so this method acts like a NO-OP.
     */
    int[] convertRowIndexesToModel(int[] rows) {
        // Returns a new array of the same length; an empty input gives an empty result.
        int[] newRows = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            newRows[i] = _table.convertRowIndexToModel(rows[i]);
        }
        return newRows;
    }

    int convertRowIndexToModel(int row) {
        return _table.convertRowIndexToModel(row);
    }

    void setSelectedRow(int row) {
        // JTable rejects a row outside 0 to getRowCount() - 1 with an IllegalArgumentException.
        _table.setRowSelectionInterval(row, row);
    }

    DefaultTableModel getTableModel() {
        // The cast holds because both the constructor and refresh install DefaultTableModel
        // subclasses.
        return (DefaultTableModel)_table.getModel();
    }

    /**
     * Enables the edit/delete (and up/down) buttons based on the current
     * table selection.
     */
    private void enableButtons() {
        int row = _table.getSelectedRow();
        boolean hasSelection = (row != -1);

        _edit.setEnabled(hasSelection);
        _delete.setEnabled(hasSelection);

        if (_showOrderingButtons) {
            // Up is disabled on the first row and down on the last, so a single-row table leaves
            // both disabled.
            _up.setEnabled((row != -1) && (row > 0));
            _down.setEnabled((row != -1) && (row < _table.getRowCount() - 1));
        }
    }

    void releaseResources() {
        // Each field is checked for null, so repeated calls do nothing further. After this,
        // methods that use _table or _client must not be called.
        if (_new != null) {
            _new.removeActionListener(this);
            _new = null;
        }

        if (_edit != null) {
            _edit.removeActionListener(this);
            _edit = null;
        }

        if (_delete != null) {
            _delete.removeActionListener(this);
            _delete = null;
        }

        if (_up != null) {
            _up.removeActionListener(this);
            _up = null;
        }

        if (_down != null) {
            _down.removeActionListener(this);
            _down = null;
        }

        if (_table != null) {
            _table.removeMouseListener(this);
            _table.getSelectionModel().removeListSelectionListener(this);
            _table = null;
        }

        _client = null;
    }

    /////////////////////////////
    // ActionListener methods
    /////////////////////////////

    /**
     * handle click of any of buttons
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == _new) {
            _client.handleNew();
            _table.requestFocusInWindow();
        } else if ((source == _edit)
                   || (e.getActionCommand().equals(ENTER_KEY_COMMAND) && _edit
                .isEnabled())) {
            _client.handleEdit();
            _table.requestFocusInWindow();
        } else if (source == _delete) {
            Window window =
                (Window)SwingUtilities.getAncestorOfClass(Window.class, this);

            // ask if user really wants to do this
            String msg = (_table.getSelectedRows().length > 1)
                         ? Support.getString("TWEB_PANEL_DEL_ITEMS_QUES")
                         : Support.getString("TWEB_PANEL_DEL_ITEM_QUES");
            int retcode =
                SybOptionPane.showConfirmDialog(window,
                    msg,
                    Support.getString("TWEB_PANEL_CONFIRM_LABL"),
                    JOptionPane.YES_NO_OPTION);

            // Any answer other than YES, including closing the prompt, leaves the data untouched.
            if (retcode == JOptionPane.YES_OPTION) {
                _client.handleDelete();
            }

            _table.requestFocusInWindow();
        } else if (source == _up) {
            ((ReorderingClient)_client).handleUp(_table.getSelectedRow());
            _table.requestFocusInWindow();
        } else if (source == _down) {
            ((ReorderingClient)_client).handleDown(_table.getSelectedRow());
            _table.requestFocusInWindow();
        }
    }

    /////////////////////////////////
    // ListSelectionListener method
    /////////////////////////////////

    /**
     * handle change in table selection
     */
    public void valueChanged(ListSelectionEvent e) {
        // Ignores the intermediate events fired while a selection is still being dragged; buttons
        // update once it settles.
        if (!e.getValueIsAdjusting()) {
            enableButtons();
        }
    }

    ///////////////////////
    // MouseListener methods
    ///////////////////////
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
        // see if double click on table row, if so treat this like edit
        if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
            // Double-clicking the empty area below the last row gives -1 and does nothing.
            if (_table.rowAtPoint(new Point(e.getX(), e.getY())) != -1) {
                _client.handleEdit();
            }
        }
    }
}
