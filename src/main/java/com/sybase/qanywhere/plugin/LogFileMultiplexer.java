/*
 * Performs a k-way merge by peeking. Every call takes one record from each file, keeps the
 * earliest and pushes every other one back with unreadRecord, so the next call sees them again.
 * Each call therefore costs one read per file.
 */
package com.sybase.qanywhere.plugin;

/**
 * Merges the records of several log files into one stream ordered by time.
 * The files are read, not closed: the viewer resets and reuses them.
 */
class LogFileMultiplexer
{
    // ----------
    // attributes
    // ----------
    private LogFile[] _files;

    // ------------
    // constructors
    // ------------

    /**
     * Construct a <code>LogFileMultiplexer</code> instance.
     * 
     * @param files the log files to merge, already open at their start
     */
    LogFileMultiplexer(LogFile[] files)
    {
        _files = files;
    }

    /**
     * Returns the earliest of the next records of all the files. On equal
     * times the file given first wins, so each file keeps its own order.
     * 
     * @return the next record, or <code>null</code> when every file is done
     */
    LogFile.Record readRecord()
    {
        LogFile.Record earliest = null;
        int earliestIndex = -1;
        for (int i = 0; i < _files.length; i++)
        {
            LogFile.Record r = _files[i].readRecord();
            if (r == null)
            {
                continue;
            }
            // Strict < keeps the earlier file on ties. Example: A's next record is at time 5 and
            // B's at 3. A is kept first, then B replaces it and A's record is unread, so B's is
            // returned.
            if (earliest == null || r.getTime() < earliest.getTime())
            {
                if (earliest != null)
                {
                    _files[earliestIndex].unreadRecord(earliest);
                }
                earliest = r;
                earliestIndex = i;
            }
            else
            {
                _files[i].unreadRecord(r);
            }
        }
        return earliest;
    }
}
