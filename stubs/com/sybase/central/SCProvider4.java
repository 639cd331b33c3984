/* Stand-in for the console host's provider interface: the members a host calls on a plug-in. */
package com.sybase.central;

import javax.swing.JFrame;

public interface SCProvider4
{
    String getDisplayName();

    String getId();

    /** First call of the host; viewerSupport is an SCViewerSupport7. */
    boolean initialize(JFrame parentFrame, SCViewerSupport viewerSupport);

    /** Second call of the host; loader is an SCProviderLoader2. */
    boolean startup(JFrame parentFrame, SCProfile profile, SCProviderLoader loader);

    boolean startupCompleted(String[] args);

    boolean isOkToShutdown(JFrame parentFrame);

    void shutdown();

    void connect(JFrame parentFrame);

    /** context is the object the plug-in gave to registerConnection. */
    void disconnect(JFrame parentFrame, Object context);

    SCMenu getHelpMenu();

    void onHelpCommand(JFrame parentFrame, int code);

    String getProviderConnectionsMenuItemText();
}
