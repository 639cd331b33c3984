/* Stand-in for the tools' collapsible panel: a title button that shows or hides what is added below it. */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class CollapsiblePanel extends JPanel
{
    private final JPanel _content = new JPanel(new BorderLayout());

    public CollapsiblePanel(String title, Icon icon)
    {
        super(new BorderLayout());
        final JButton header = new JButton(title, icon);
        header.addActionListener(e -> {
            _content.setVisible(!_content.isVisible());
            revalidate();
        });
        super.add(header, BorderLayout.NORTH);
        super.add(_content, BorderLayout.CENTER);
        setOpaque(false);
        _content.setOpaque(false);
    }

    public Component add(Component comp)
    {
        return _content.add(comp);
    }

    public void releaseResources()
    {
        _content.removeAll();
    }
}
