/* Stand-in for the console host's provider interface: the members a host calls on a plug-in. */
package com.sybase.central;

import javax.swing.Icon;
import javax.swing.JFrame;

public interface SCProvider4
{
    String getDisplayName();

    String getId();

    String getDisplayVersion();

    /** First call of the host; viewerSupport is an SCViewerSupport7. */
    boolean initialize(JFrame parentFrame, SCViewerSupport viewerSupport);

    /** Second call of the host; loader is an SCProviderLoader2. */
    boolean startup(JFrame parentFrame, SCProfile profile, SCProviderLoader loader);

    boolean startupCompleted(String[] args);

    boolean isOkToShutdown(JFrame parentFrame);

    void shutdown();

    boolean supportsConnecting();

    void connect(JFrame parentFrame);

    /** context is the object the plug-in gave to registerConnection. */
    void disconnect(JFrame parentFrame, Object context);

    SCMenu getHelpMenu();

    void onHelpCommand(JFrame parentFrame, int code);

    int getProviderHelpMenuCommandId();

    String getCopyrightMessage();

    Icon getProviderIcon();

    String getProviderConnectionsMenuItemText();

    void bottomJComponentVisibilityChanged(boolean visible);
}
