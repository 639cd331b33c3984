/* Stand-in for the console host's item interface: what the host calls on an object it shows. */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

public interface SCItem
{
    String getDisplayName();

    /** The text of the item in the list column whose id is column. */
    String getDisplayName(int column);

    Icon getImage(boolean open);

    SCMenu getContextMenu(boolean singleSelection, Enumeration selectedItems);

    /** True if command may be sent once with several selected items. */
    boolean isOkToBatch(int command);

    /** A command on the selected items (100 open, 106 delete, 107 properties, ...). */
    void onCommand(JFrame frame, int command, Enumeration selectedItems, int details);

    void releaseResources();
}
