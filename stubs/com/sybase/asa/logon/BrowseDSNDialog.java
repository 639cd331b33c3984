/* Stand-in for the logon library's data source chooser: lists the DSNs of the DSN store (JDBCDrivers) whose driver fits. */
package com.sybase.asa.logon;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BrowseDSNDialog extends JDialog
{
    private String _dsn;

    public BrowseDSNDialog(JDialog owner)
    {
        super(owner, "ODBC Data Sources", true);
    }

    /** Lists the DSNs whose driver name starts with one of the prefixes; true when one was chosen. */
    public boolean create(String initialDsn, String[] driverPrefixes)
    {
        return create(initialDsn, driver -> {
            for (String prefix : driverPrefixes)
            {
                if (driver.startsWith(prefix)) return true;
            }
            return false;
        });
    }

    /** Lists the DSNs whose whole driver name matches the pattern; true when one was chosen. */
    public boolean create(String initialDsn, String driverRegex)
    {
        return create(initialDsn, driver -> driver.matches(driverRegex));
    }

    public String getDSN()
    {
        return _dsn;
    }

    private boolean create(String initialDsn, Predicate<String> driverFits)
    {
        DefaultListModel<String> names = new DefaultListModel<String>();
        try
        {
            for (Map.Entry<String, Map<String, String>> e : JDBCDrivers.readDataSources(JDBCDrivers.getDataSourceFile()).entrySet())
            {
                String driver = e.getValue().get("DRIVER");
                if (driver != null && driverFits.test(driver)) names.addElement(e.getKey());
            }
        }
        catch (IOException e)
        {
            // an unreadable store lists no data sources
        }
        JList<String> list = new JList<String>(names);
        list.setSelectedValue(initialDsn, true);
        _dsn = null;
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            _dsn = list.getSelectedValue();
            dispose();
        });
        list.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2) ok.doClick();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(ok);
        setSize(320, 260);
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return _dsn != null;
    }
}
