/* Stand-in for the console host's menu interface. */
package com.sybase.central;

import java.util.List;

import javax.swing.Icon;

public interface SCMenu
{
    /** The text of a submenu, null for a menu. */
    String getText();

    Icon getIcon();

    /** The entries in order: SQLAnyMenuItems (one may be a separator) and SCMenus (submenus). */
    List<Object> getItems();
}
