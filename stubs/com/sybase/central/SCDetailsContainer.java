/* Stand-in for the console host's details container interface: the items of one details list. */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCDetailsContainer
{
    /** The title of its details tab. */
    String getDisplayName();

    boolean open();

    Enumeration getItems();

    SCMenu getContextMenu(boolean singleSelection, Enumeration selectedItems);

    SCMenu getCreationMenu();

    SCToolBarButton[] getCreationToolBarButtons();

    void onCommand(JFrame frame, int command, Enumeration selectedItems, int details);
}
