/* Stand-in for the plug-in library's grid-bag panel: a JPanel whose add takes the constraints' values. */
package com.sybase.sqlanywhere.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class SQLAnyGridBagPanel extends JPanel
{
    public SQLAnyGridBagPanel()
    {
        super(new GridBagLayout());
    }

    public void add(Component comp, int x, int y, int w, int h, double wx, double wy,
                    int anchor, int fill, Insets insets)
    {
        add(comp, x, y, w, h, wx, wy, anchor, fill, insets, 0, 0);
    }

    public void add(Component comp, int x, int y, int w, int h, double wx, double wy,
                    int anchor, int fill, Insets insets, int ipadx, int ipady)
    {
        add(comp, new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill, insets, ipadx, ipady));
    }
}
