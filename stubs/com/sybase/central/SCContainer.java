/* Stand-in for the console host's container interface: a node of the tree. */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCContainer extends SCItem2
{
    /** Populates the container if it is not yet; false on failure. */
    boolean open();

    void close();

    /** The children; those that are SCContainers are nodes of the tree. */
    Enumeration getItems();

    /** The details tabs: SCDetailsPanel5s and the panels made by SQLAnySupport.createDetailsListPanel. */
    Object[] getDetailsPanels(JFrame frame);

    SCMenu getCreationMenu();

    /** The creation tool bar; a null element is a separator. */
    SCToolBarButton[] getCreationToolBarButtons();

    SCTaskList[] getSCTaskLists();
}
