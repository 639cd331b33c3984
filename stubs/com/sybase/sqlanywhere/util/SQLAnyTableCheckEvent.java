/* Stand-in for the plug-in library's check-table event: a check mark of the source table changed. */
package com.sybase.sqlanywhere.util;

import java.util.EventObject;

public class SQLAnyTableCheckEvent extends EventObject
{
    public SQLAnyTableCheckEvent(Object source)
    {
        super(source);
    }
}
