/* Stand-in for the plug-in library's menu item: a command id with its text, or a separator. */
package com.sybase.sqlanywhere.plugin;

import javax.swing.Icon;

public class SQLAnyMenuItem
{
    private final int _id;
    private final Icon _icon;
    private final String _text;
    private final String _hint;
    private boolean _separator;

    /** A separator. */
    public SQLAnyMenuItem()
    {
        this(0, null, null, null);
        _separator = true;
    }

    public SQLAnyMenuItem(int id, String text, String hint)
    {
        this(id, null, text, hint);
    }

    public SQLAnyMenuItem(int id, Icon icon, String text, String hint)
    {
        _id = id;
        _icon = icon;
        _text = text;
        _hint = hint;
    }

    public boolean isSeparator()
    {
        return _separator;
    }

    /** The command sent to onCommand when the item is chosen. */
    public int getId()
    {
        return _id;
    }

    public Icon getIcon()
    {
        return _icon;
    }

    public String getText()
    {
        return _text;
    }

    public String getHint()
    {
        return _hint;
    }
}
