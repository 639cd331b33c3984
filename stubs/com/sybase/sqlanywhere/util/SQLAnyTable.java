/* Stand-in for the plug-in library's table: a JTable whose rows sort on a click of a sortable column's heading. */
package com.sybase.sqlanywhere.util;

import com.sybase.util.UIUtils;

import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class SQLAnyTable extends JTable
{
    public SQLAnyTable(TableModel model)
    {
        super(model);
    }

    /** A new model starts unsorted. */
    public void setModel(TableModel model)
    {
        setRowSorter(null);
        super.setModel(model);
        setRowSorter(new TableRowSorter<TableModel>(model) {
            public boolean isSortable(int column)
            {
                return isColumnSortable(column);
            }
        });
    }

    public boolean isColumnSortable(int column)
    {
        return true;
    }

    /** The model column that the rows are sorted on, or -1. */
    public int getSortColumn()
    {
        List<? extends RowSorter.SortKey> keys = getRowSorter().getSortKeys();
        return keys.isEmpty() ? -1 : keys.get(0).getColumn();
    }

    public void setSortColumn(int column)
    {
        getRowSorter().setSortKeys(Collections.singletonList(
            new RowSorter.SortKey(column, SortOrder.ASCENDING)));
    }

    /** Sizes each column to its widest heading or cell. */
    public void setInitialColumnWidths()
    {
        UIUtils.sizeTableColumnsToFit(this, getRowCount(), Integer.MAX_VALUE, getIntercellSpacing().width + 8);
    }
}
