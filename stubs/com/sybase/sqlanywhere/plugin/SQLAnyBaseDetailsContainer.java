/*
 * Stand-in for the plug-in library's base of a details container: the items of one details list
 * of a container, shown by the host as a table (see SQLAnySupport.createDetailsListPanel).
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCViewerSupport7;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public abstract class SQLAnyBaseDetailsContainer implements SCDetailsContainer
{
    private final String _displayName;
    private final SQLAnyBaseContainer _parent;
    private final List<SQLAnyBaseItem> _items = new ArrayList<SQLAnyBaseItem>();
    private SQLAnyHeader[] _headings = new SQLAnyHeader[0];
    private boolean _opened;

    public SQLAnyBaseDetailsContainer(String displayName, SQLAnyBaseContainer parent)
    {
        _displayName = displayName;
        _parent = parent;
    }

    public String getDisplayName()
    {
        return _displayName;
    }

    public SQLAnyBaseContainer getParent()
    {
        return _parent;
    }

    public void setHeadingInfo(SQLAnyHeader[] headings)
    {
        _headings = headings;
    }

    public SQLAnyHeader[] getHeadings()
    {
        return _headings;
    }

    public boolean isOpened()
    {
        return _opened;
    }

    public void setOpened(boolean opened)
    {
        _opened = opened;
    }

    public void addItem(SQLAnyBaseItem item)
    {
        addItem(item, true, false);
    }

    /** showNow: tell the host now; select: select the new row. */
    public void addItem(SQLAnyBaseItem item, boolean showNow, boolean select)
    {
        _items.add(item);
        if (showNow) {
            changed();
        }
        if (select) {
            item.select();
        }
    }

    public void removeItem(SQLAnyBaseItem item)
    {
        _items.remove(item);
        changed();
    }

    public void clearItems()
    {
        _items.clear();
        changed();
    }

    /** A snapshot of the items. */
    public Enumeration getItems()
    {
        return new Vector<SQLAnyBaseItem>(_items).elements();
    }

    /** Clears and opens again, before it returns. */
    public void refresh()
    {
        _opened = false;
        clearItems();
        open();
        changed();
    }

    private void changed()
    {
        SCViewerSupport7 vs = SQLAnySupport.getViewerSupport();
        if (vs != null) {
            vs.containerChanged(this);
        }
    }
}
