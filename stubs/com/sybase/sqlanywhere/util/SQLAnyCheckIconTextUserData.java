/* Stand-in for the plug-in library's check-table cell: a check mark and a text (the table shows no icon or user object). */
package com.sybase.sqlanywhere.util;

import javax.swing.Icon;

public class SQLAnyCheckIconTextUserData
{
    boolean checked;
    final boolean enabled;
    final String text;

    public SQLAnyCheckIconTextUserData(boolean checked, boolean enabled, Icon icon, String text,
                                       Object userData)
    {
        this.checked = checked;
        this.enabled = enabled;
        this.text = text;
    }

    public String toString()
    {
        return text;
    }
}
