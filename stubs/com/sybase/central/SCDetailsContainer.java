/* Stand-in for the console host's details container interface: the items of one details list. */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCDetailsContainer
{
    boolean open();

    Enumeration getItems();

    SCMenu getContextMenu(boolean singleSelection, Enumeration selectedItems);

    void onCommand(JFrame frame, int command, Enumeration selectedItems, int details);
}
