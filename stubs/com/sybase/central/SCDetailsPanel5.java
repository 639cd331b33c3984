/* Stand-in for the console host's details panel interface: a tab of the details pane. */
package com.sybase.central;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface SCDetailsPanel5
{
    SCDetailsContainer getSCDetailsContainer();

    void setSCDetailsContainer(SCDetailsContainer container);

    void setViewerManager(SCViewerManager manager);

    /** Called once, with the selected container, before the panel is shown. */
    void onOpen(SCContainer notifier);

    String getPanelName();

    void setPanelName(String name);

    Icon getIcon();

    JComponent getJComponent();

    void onSetActive();

    /** True if the panel may be left. */
    boolean onKillActiveNotification();

    void onKillActive();

    void setRefresh();

    void refresh();

    void addItem(SCItem item);

    void deleteItem(SCItem item);

    void redisplayItem(SCItem item);

    void selectAllItems();

    void selectFirstItem();

    void invertSelectedItems();

    boolean selectItemByName(String name);

    void releaseResources();
}
