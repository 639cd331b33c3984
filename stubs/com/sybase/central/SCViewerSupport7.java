/*
 * Stand-in for the console host's viewer support, later version: what the plug-in calls, and the
 * notifications by which the plug-in base classes (com.sybase.sqlanywhere.plugin) keep the host's
 * view of their items up to date.
 */
package com.sybase.central;

import java.awt.Window;

import javax.swing.JComponent;

public interface SCViewerSupport7 extends SCViewerSupport
{
    void setToolBarJComponents(JComponent[] components, Object provider);

    void registerTopLevelContainer(SCContainer container, SCProvider4 provider);

    void unregisterTopLevelContainer(SCContainer container, SCProvider4 provider);

    void selectTreeRootNode();

    /** Shows the details tab of the selected node whose title is tabTitle. */
    void setSelectedDetailsTabByName(String tabTitle);

    /** Lists a connection; the host's Disconnect calls the provider's disconnect with context. */
    void registerConnection(SCProvider4 provider, String uniqueId, String displayName, Object context);

    void unregisterConnection(Object context);

    void showDetailsErrorDialog(Window owner, String message, String details);

    // Notifications from the plug-in base classes.

    /**
     * The items of container (an SCContainer or an SCDetailsContainer) were added, removed,
     * cleared or re-populated: the host rebuilds what it shows of them from getItems(). It may
     * come while the container populates, so the host must not call the container's open() from
     * here.
     */
    void containerChanged(Object container);

    /**
     * Selects item: a node of the tree under parent (an SCContainer; null for the top-level
     * container), or a row of parent (an SCDetailsContainer), whose details tab is then shown.
     */
    void selectItem(Object parent, SCItem item);

    /** Expands container's node in the tree. */
    void expandContainer(SCContainer container);
}
