/* Stand-in for the tools' dialog helpers. */
package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

public class DialogUtils
{
    /**
     * Disables the container and every enabled control in it.
     * @return the cookie that enableControls takes to enable just those again
     */
    public static Object disableControls(Container container)
    {
        List<Component> disabled = new ArrayList<Component>();
        disable(container, disabled);
        return disabled;
    }

    private static void disable(Component c, List<Component> disabled)
    {
        if (c.isEnabled()) {
            c.setEnabled(false);
            disabled.add(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                disable(child, disabled);
            }
        }
    }

    public static void enableControls(Object cookie)
    {
        for (Object c : (List<?>) cookie) {
            ((Component) c).setEnabled(true);
        }
    }

    public static void makeComponentsSameWidth(JComponent[] components)
    {
        int width = 0;
        for (JComponent c : components) {
            width = Math.max(width, c.getPreferredSize().width);
        }
        for (JComponent c : components) {
            c.setPreferredSize(new Dimension(width, c.getPreferredSize().height));
        }
    }

    /** Removes every component of a panel, or of a window's content pane. */
    public static void removeComponents(Container container)
    {
        if (container instanceof RootPaneContainer) {
            container = ((RootPaneContainer) container).getContentPane();
        }
        container.removeAll();
    }
}
