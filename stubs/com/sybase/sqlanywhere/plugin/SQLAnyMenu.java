/* Stand-in for the plug-in library's menu: a list of menu items and submenus that the host shows. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCMenu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class SQLAnyMenu implements SCMenu
{
    private final Icon _icon;
    private final String _text;
    private final List<Object> _items = new ArrayList<Object>();

    /** A menu. */
    public SQLAnyMenu()
    {
        this(null, null);
    }

    /** A submenu with its icon and text. */
    public SQLAnyMenu(Icon icon, String text)
    {
        _icon = icon;
        _text = text;
    }

    public void addItem(SQLAnyMenuItem item)
    {
        _items.add(item);
    }

    public void addItem(SQLAnyMenu menu)
    {
        _items.add(menu);
    }

    public String getText()
    {
        return _text;
    }

    public Icon getIcon()
    {
        return _icon;
    }

    public List<Object> getItems()
    {
        return _items;
    }
}
