/* Stand-in for the plug-in library's check-table event: the row whose check mark changed. */
package com.sybase.sqlanywhere.util;

import java.util.EventObject;

public class SQLAnyTableCheckEvent extends EventObject
{
    private final int _row;

    public SQLAnyTableCheckEvent(Object source, int row)
    {
        super(source);
        _row = row;
    }

    public int getRow()
    {
        return _row;
    }
}
