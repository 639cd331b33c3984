/* Stand-in for the console host's details panel interface: a tab of the details pane. */
package com.sybase.central;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface SCDetailsPanel5
{
    void setViewerManager(SCViewerManager manager);

    /** Called once, with the selected container, before the panel is shown. */
    void onOpen(SCContainer notifier);

    String getPanelName();

    Icon getIcon();

    JComponent getJComponent();

    void onSetActive();

    /** True if the panel may be left. */
    boolean onKillActiveNotification();

    void onKillActive();

    void refresh();
}
