/*
 * Stand-in for the plug-in library's base of a container: a node of the host's tree, holding
 * items, opened (populated) once, refreshed synchronously. Changes are told to the host through
 * SCViewerSupport7.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCContainer;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.SCViewerSupport7;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

public abstract class SQLAnyBaseContainer extends SQLAnyBaseItem implements SCContainer
{
    protected Object[] _detailsPanels;
    protected SQLAnyMenu _creationMenu;
    protected SCToolBarButton[] _contextToolBar;

    private final boolean _hasContainerChildren;
    private final List<SQLAnyBaseItem> _items = new ArrayList<SQLAnyBaseItem>();
    private SQLAnyHeader[] _headings = new SQLAnyHeader[0];
    private boolean _opened;

    public SQLAnyBaseContainer(String displayName, boolean hasContainerChildren, SQLAnyBaseContainer parent)
    {
        super(displayName, parent);
        _hasContainerChildren = hasContainerChildren;
    }

    /** True if children may be containers (the tree node can be expanded). */
    public boolean hasContainerChildren()
    {
        return _hasContainerChildren;
    }

    /** The columns of the details list; this stand-in shows every heading and does not sort. */
    public void setHeadingInfo(SQLAnyHeader[] headings, int[] shownColumns, int sortColumn, boolean ascending)
    {
        _headings = headings;
    }

    public void setHeadingInfo(SQLAnyHeader[] headings, int[] shownColumns, int sortColumn)
    {
        _headings = headings;
    }

    public SQLAnyHeader[] getHeadings()
    {
        return _headings;
    }

    public void addItem(SQLAnyBaseItem item)
    {
        item._parent = this;
        _items.add(item);
        changed();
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

    /** The first item whose display name is displayName, or null. */
    public SQLAnyBaseItem findItem(String displayName)
    {
        for (SQLAnyBaseItem item : _items) {
            if (displayName.equals(item.getDisplayName())) {
                return item;
            }
        }
        return null;
    }

    public boolean isOpened()
    {
        return _opened;
    }

    public void setOpened(boolean opened)
    {
        _opened = opened;
    }

    /** Adds the items; the subclasses fill it. */
    public void populate() throws SQLAnyException
    {
    }

    public boolean open()
    {
        try {
            populate();
            return true;
        } catch (SQLAnyException e) {
            SQLAnySupport.showDetailsError(e, e.getLocalizedMessage());
            return false;
        }
    }

    /** Closes the opened child containers and marks this one not opened. */
    public void close()
    {
        for (SQLAnyBaseItem item : new ArrayList<SQLAnyBaseItem>(_items)) {
            if (item instanceof SQLAnyBaseContainer && ((SQLAnyBaseContainer) item).isOpened()) {
                ((SQLAnyBaseContainer) item).close();
            }
        }
        _opened = false;
    }

    /** Closes, clears and opens again, before it returns. */
    public void refresh()
    {
        close();
        clearItems();
        open();
        changed();
    }

    public void expand()
    {
        SCViewerSupport7 vs = SQLAnySupport.getViewerSupport();
        if (vs != null) {
            vs.expandContainer(this);
        }
    }

    public void selectItem(SQLAnyBaseItem item)
    {
        item.select();
    }

    /** Selects the first item of this subtree whose display name is displayName; false if none. */
    public boolean selectTreeItem(String displayName) throws SQLAnyException
    {
        populate();
        for (SQLAnyBaseItem item : new ArrayList<SQLAnyBaseItem>(_items)) {
            if (displayName.equals(item.getDisplayName())) {
                expand();
                item.select();
                return true;
            }
            if (item instanceof SQLAnyBaseContainer && ((SQLAnyBaseContainer) item).selectTreeItem(displayName)) {
                expand();
                return true;
            }
        }
        return false;
    }

    /** The profile of the top-level container, asked through the parents. */
    public SCProfile getSCProfile()
    {
        return getParent() != null ? getParent().getSCProfile() : null;
    }

    /** Whether task list listIndex was last left expanded (expanded if never changed). */
    public boolean getTaskListExpansionState(int listIndex)
    {
        SCProfile profile = getSCProfile();
        String value = profile == null ? null : profile.readString(taskListKey(listIndex));
        return value == null || Boolean.parseBoolean(value);
    }

    /** Keeps the state of task list listIndex: command 210 expanded, 211 collapsed. */
    public void updateTaskListExpansionStates(int command, int listIndex)
    {
        SCProfile profile = getSCProfile();
        if (profile != null) {
            profile.writeString(taskListKey(listIndex), String.valueOf(command == 210));
        }
    }

    private String taskListKey(int listIndex)
    {
        return "TaskListExpanded." + getClass().getName() + '.' + listIndex;
    }

    /** True if every selected item's class is one of classNames. */
    public boolean arePastable(Enumeration items, String[] classNames)
    {
        if (items == null || !items.hasMoreElements()) {
            return false;
        }
        while (items.hasMoreElements()) {
            if (!java.util.Arrays.asList(classNames).contains(items.nextElement().getClass().getName())) {
                return false;
            }
        }
        return true;
    }

    public int addPasteToMask(int mask, Enumeration items, String[] classNames)
    {
        return arePastable(items, classNames) ? mask | PASTE_BUTTON : mask;
    }

    /** Nothing of this library can be pasted into the plug-in's containers. */
    public void pasteItems(JFrame frame, Enumeration items, String[] classNames) throws SQLAnyException
    {
    }

    public SCMenu getCreationMenu()
    {
        return _creationMenu;
    }

    public SCToolBarButton[] getCreationToolBarButtons()
    {
        return null;
    }

    private void changed()
    {
        SCViewerSupport7 vs = SQLAnySupport.getViewerSupport();
        if (vs != null) {
            vs.containerChanged(this);
        }
    }
}
