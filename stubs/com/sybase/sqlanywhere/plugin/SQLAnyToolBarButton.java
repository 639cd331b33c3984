/* Stand-in for the plug-in library's tool bar button: a command id with its icon and tool tip. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCToolBarButton;

import javax.swing.Icon;

public class SQLAnyToolBarButton implements SCToolBarButton
{
    private final int _id;
    private final Icon _icon;
    private final String _toolTip;

    public SQLAnyToolBarButton(int id, Icon icon, String toolTip)
    {
        _id = id;
        _icon = icon;
        _toolTip = toolTip;
    }

    public int getCommandId()
    {
        return _id;
    }

    public Icon getIcon()
    {
        return _icon;
    }

    public String getToolTipText()
    {
        return _toolTip;
    }
}
