/* Stand-in for the tools' row header: a one-column table that numbers the rows of the table it heads. */
package com.sybase.util;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class SybRowHeader extends JTable
{
    public SybRowHeader(final JTable table)
    {
        super(new AbstractTableModel() {
            public int getRowCount()
            {
                return table.getRowCount();
            }

            public int getColumnCount()
            {
                return 1;
            }

            public Object getValueAt(int row, int column)
            {
                return Integer.valueOf(row + 1);
            }
        });
        setEnabled(false);
        setRowHeight(table.getRowHeight());
        setPreferredScrollableViewportSize(new Dimension(40, 0));
        // A new model of the headed table with other columns rebuilds its columns; follow it.
        table.addPropertyChangeListener("model", e -> tableChanged(null));
    }
}
