/* Stand-in for the tools' customize dialog: the pages of its Customizables as tabs, with OK and Cancel. */
package com.sybase.customization;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CustomizeDialog extends JDialog
{
    private final JTabbedPane _tabs = new JTabbedPane();
    private final List<Customizable> _customizables = new ArrayList<Customizable>();

    public CustomizeDialog(Frame owner)
    {
        super(owner, "Customize", true);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> {
            for (Customizable c : _customizables) {
                c.applyCustomization();
            }
            dispose();
        });
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getRootPane().setDefaultButton(ok);
        add(_tabs, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    public void addCustomizationPages(Customizable customizable)
    {
        _customizables.add(customizable);
        _tabs.addTab(customizable.getName(), customizable.createCustomizationPage());
        pack();
        setLocationRelativeTo(getOwner());
    }
}
