/* Stand-in for the plug-in library's check table: rows of check boxes that the user toggles with a click or the space bar. */
package com.sybase.sqlanywhere.util;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class SQLAnyCheckTable extends JTable
{
    private final List<SQLAnyTableCheckListener> _listeners = new ArrayList<SQLAnyTableCheckListener>();
    private final JScrollPane _scrollPane;

    public SQLAnyCheckTable(String[] columnNames)
    {
        super(new DefaultTableModel(columnNames, 0) {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        });
        setDefaultRenderer(Object.class, new TableCellRenderer() {
            private final JCheckBox _box = new JCheckBox();

            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
            {
                SQLAnyCheckIconTextUserData data = (SQLAnyCheckIconTextUserData) value;
                _box.setText(data.text);
                _box.setSelected(data.checked);
                _box.setEnabled(data.enabled);
                _box.setBackground(isSelected ? getSelectionBackground() : getBackground());
                return _box;
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                toggle(rowAtPoint(e.getPoint()));
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                    toggle(getSelectedRow());
                }
            }
        });
        _scrollPane = new JScrollPane(this);
    }

    public void addRow(Object[] row)
    {
        ((DefaultTableModel) getModel()).addRow(row);
    }

    public JScrollPane getScrollPane()
    {
        return _scrollPane;
    }

    public void setColumnWidthToFit(int column)
    {
        int width = 0;
        for (int row = 0; row < getRowCount(); row++) {
            Component c = prepareRenderer(getCellRenderer(row, column), row, column);
            width = Math.max(width, c.getPreferredSize().width);
        }
        getColumnModel().getColumn(column).setPreferredWidth(width);
    }

    public boolean isRowChecked(int row)
    {
        return cell(row).checked;
    }

    public void setRowChecked(int row, boolean checked)
    {
        SQLAnyCheckIconTextUserData data = cell(row);
        if (data.checked != checked) {
            data.checked = checked;
            ((DefaultTableModel) getModel()).fireTableRowsUpdated(row, row);
            SQLAnyTableCheckEvent e = new SQLAnyTableCheckEvent(this);
            for (SQLAnyTableCheckListener l : new ArrayList<SQLAnyTableCheckListener>(_listeners)) {
                l.valueChanged(e);
            }
        }
    }

    public void addTableCheckListener(SQLAnyTableCheckListener l)
    {
        _listeners.add(l);
    }

    public void removeTableCheckListener(SQLAnyTableCheckListener l)
    {
        _listeners.remove(l);
    }

    public void destroy()
    {
        _listeners.clear();
        ((DefaultTableModel) getModel()).setRowCount(0);
    }

    private SQLAnyCheckIconTextUserData cell(int row)
    {
        return (SQLAnyCheckIconTextUserData) getModel().getValueAt(row, 0);
    }

    private void toggle(int row)
    {
        if (row >= 0 && cell(row).enabled) {
            setRowChecked(row, !cell(row).checked);
        }
    }
}
