/*
 * Gives access by index to a merged log that can only be read forward. Records are pulled from the
 * multiplexer into a list on demand and kept. Once the source returns null, the cache is marked
 * complete and never reads again. releaseResources empties the list and drops the source.
 */
package com.sybase.qanywhere.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the records read from a <code>LogFileMultiplexer</code>, reading
 * them only as far as they are asked for.
 */
class LogRecordCache
{
    // ----------
    // attributes
    // ----------
    private LogFileMultiplexer _src;
    private List<LogFile.Record> _records = new ArrayList<LogFile.Record>();
    /**
     * Set once the source has returned null; it stops further reads even when get is called with a
     * larger index.
     */
    private boolean _isComplete = false;

    // ------------
    // constructors
    // ------------

    /**
     * Construct a <code>LogRecordCache</code> instance.
     * 
     * @param src source of the log records
     */
    LogRecordCache(LogFileMultiplexer src)
    {
        _src = src;
    }

    /**
     * Returns the record at the given index, reading up to it if needed.
     * 
     * @param index index of the record
     * @return the record, or <code>null</code> past the last record
     */
    LogFile.Record get(int index)
    {
        // Reads only until index is covered. Example: with 3 cached records, get(5) reads up to
        // three more; if the source ends after one, _isComplete is set and null is returned.
        while (!_isComplete && _records.size() <= index)
        {
            LogFile.Record r = _src.readRecord();
            if (r == null)
            {
                _isComplete = true;
            }
            else
            {
                _records.add(r);
            }
        }
        return (index < _records.size()) ? _records.get(index) : null;
    }

    /**
     * Returns the number of records; exact once <code>get</code> has
     * returned <code>null</code>.
     * 
     * @return the number of records read
     */
    int getSize()
    {
        return _records.size();
    }

    /**
     * Returns the number of records read so far.
     * 
     * @return the number of cached records
     */
    int getCacheSize()
    {
        return _records.size();
    }

    /**
     * Drops the cached records and the source. The log files stay open.
     */
    void releaseResources()
    {
        _records.clear();
        _src = null;
    }
}
