/*
 * Part of the console host stand-in: a details tab made from SQLAnySupport.createDetailsListPanel,
 * a table of the items of a container (or of a details container), one column per heading, each
 * cell the item's getDisplayName(columnId), the first with the item's icon.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCItem;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDetailsContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

class DetailsList extends JScrollPane
{
    /** The SCContainer or SCDetailsContainer whose items are listed. */
    final Object _source;
    final JTable _table;
    private final List<SCItem> _items = new ArrayList<SCItem>();
    private SQLAnyHeader[] _headings = new SQLAnyHeader[0];

    private final AbstractTableModel _model = new AbstractTableModel() {
        public int getRowCount()
        {
            return _items.size();
        }

        public int getColumnCount()
        {
            return _headings.length;
        }

        public String getColumnName(int column)
        {
            return _headings[column].getHeading();
        }

        public Object getValueAt(int row, int column)
        {
            return _items.get(row).getDisplayName(_headings[column].getColumnId());
        }
    };

    DetailsList(String title, Object source)
    {
        _source = source;
        _table = new JTable(_model);
        _table.setName("list:" + title);
        _table.setFillsViewportHeight(true);
        _table.setAutoCreateRowSorter(false);
        _table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c)
            {
                JLabel label = (JLabel) super.getTableCellRendererComponent(t, v, s, f, r, c);
                label.setIcon(c == 0 ? _items.get(r).getImage(false) : null);
                return label;
            }
        });
        setViewportView(_table);
        setName("tab:" + title);
    }

    /** Rebuilds the rows from the items the source holds now. */
    void reload()
    {
        SQLAnyHeader[] headings = _source instanceof SQLAnyBaseContainer
            ? ((SQLAnyBaseContainer) _source).getHeadings()
            : ((SQLAnyBaseDetailsContainer) _source).getHeadings();
        Enumeration items = _source instanceof SCContainer
            ? ((SCContainer) _source).getItems()
            : ((SCDetailsContainer) _source).getItems();
        _items.clear();
        while (items.hasMoreElements()) {
            _items.add((SCItem) items.nextElement());
        }
        if (headings != _headings) {
            _headings = headings;
            _model.fireTableStructureChanged();
        } else {
            _model.fireTableDataChanged();
        }
    }

    List<SCItem> getSelectedItems()
    {
        List<SCItem> selected = new ArrayList<SCItem>();
        for (int row : _table.getSelectedRows()) {
            selected.add(_items.get(row));
        }
        return selected;
    }

    SCItem getItemAt(int row)
    {
        return row < 0 || row >= _items.size() ? null : _items.get(row);
    }

    /** Selects item's row, if it is listed. */
    void select(SCItem item)
    {
        int row = _items.indexOf(item);
        if (row >= 0) {
            _table.setRowSelectionInterval(row, row);
            _table.scrollRectToVisible(_table.getCellRect(row, 0, true));
        }
    }
}
