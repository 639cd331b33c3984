/* Stand-in for the plug-in library's check-table cell: a check mark, an icon, a text and a user object. */
package com.sybase.sqlanywhere.util;

import javax.swing.Icon;

public class SQLAnyCheckIconTextUserData
{
    boolean checked;
    final boolean enabled;
    final Icon icon;
    final String text;
    final Object userData;

    public SQLAnyCheckIconTextUserData(boolean checked, boolean enabled, Icon icon, String text,
                                       Object userData)
    {
        this.checked = checked;
        this.enabled = enabled;
        this.icon = icon;
        this.text = text;
        this.userData = userData;
    }

    public String toString()
    {
        return text;
    }
}
