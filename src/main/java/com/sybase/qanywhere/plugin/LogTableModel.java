package com.sybase.qanywhere.plugin;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * A <code>TableModel</code> for log records.
 * 
 */
@SuppressWarnings("serial")
class LogTableModel extends AbstractTableModel
{
    // ----------
    // attributes
    // ----------

    // shared attributes
    private static SimpleDateFormat _dateFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    // instance attributes
    private LogRecordCache _src; // log message source
    /**
     * This is a starting guess that grows as rows near the end of the cache are read. It becomes
     * exact once the source returns no record.
     */
    private int _rowCount = 100; // number of rows in table
    private boolean _isRowCountAnEstimate = true;

    // ------------
    // constructors
    // ------------

    /**
     * Construct a <code>LogTableModel</code> instance.
     * 
     * @param src source of its log records
     */
    LogTableModel(LogRecordCache src)
    {
        super();
        _src = src;
    }

    // ------------------------
    // AbstractTableModel class
    // ------------------------

    @Override
    public int getRowCount()
    {
        return _rowCount;
    }

    /**
     * Tell whether all rows of data have been cached. Perhaps this should be in
     * <code>LogRecordCache</code>.
     * 
     * @return <code>true</code> if all rows of data have been cached;
     *         <code>false</code> otherwise
     */
    boolean isAllDataCached()
    {
        return !_isRowCountAnEstimate;
    }

    @Override
    public int getColumnCount()
    {
        return 3;
    }

    @Override
    public Class getColumnClass(int column)
    {
        // Column 0 returns the whole record so the renderer registered for LogFile.Record in the
        // viewer draws it; the other columns are plain strings.
        return (column == 0) ? LogFile.Record.class : String.class;
    }

    @Override
    public String getColumnName(int column)
    {
        String name;
        switch (column)
        {
        case 0:
            name = Support.getString("LABL_TYPE");
            break;
        case 1:
            name = Support.getString("LABL_TIME");
            break;
        case 2:
        default:
            name = Support.getString("LABL_MESSAGE");
            break;
        }
        return name;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object o = null; // return value

        // try to get the next record from the source
        LogFile.Record r = _src.get(rowIndex);
        // A null record means the row lies past the last one the source can supply. Every column
        // of such a row returns null.
        if (r == null)
        {
            int storeSize = _src.getSize();
            // Trims the rows shown beyond the real size. For example, an estimate of 300 with 250
            // stored records removes rows 250..299.
            if (storeSize != _rowCount)
            {
                // notify events for removed rows
                fireTableRowsDeleted(storeSize, _rowCount - 1);
            }

            // once the first failure to get a record occurs, no more
            // rows are displayed
            _rowCount = storeSize;
            // From here on the row count is exact, and the estimating step below never runs again.
            _isRowCountAnEstimate = false;
        }
        else
        {
            switch (columnIndex)
            {
            case 0:
                o = r;
                break;
            case 1:
                o = _dateFormatter.format(new Date(r.getTime()));
                break;
            case 2:
            default:
                o = r.getMessage();
                break;
            }
        }

        if (_isRowCountAnEstimate)
        {
            // estimate a new row count
            int cacheSize = _src.getCacheSize();
            // The step is at least 100 rows, or a tenth of the cache if larger.
            int delta = Math.max(100, cacheSize / 10);
            // Grow only when the row asked for is within one step of the cache end. For example,
            // cache 2000 gives step 200, so a request for row 1850 raises the count to 2200 if it
            // was lower.
            if (cacheSize - rowIndex < delta && cacheSize + delta > _rowCount)
            {
                // bump number of rows by more, then send event
                int firstNewRow = _rowCount;
                _rowCount = cacheSize + delta;
                fireTableRowsInserted(firstNewRow, _rowCount - 1);
            }
        }

        return o;
    }
}
