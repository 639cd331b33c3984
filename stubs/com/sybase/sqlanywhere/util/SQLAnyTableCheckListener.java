/* Stand-in for the plug-in library's check-table listener. */
package com.sybase.sqlanywhere.util;

import java.util.EventListener;

public interface SQLAnyTableCheckListener extends EventListener
{
    void valueChanged(SQLAnyTableCheckEvent e);
}
