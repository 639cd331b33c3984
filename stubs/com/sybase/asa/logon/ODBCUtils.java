/* Stand-in for the logon library's ODBC helpers: a plain data source administrator over the DSN store of JDBCDrivers. */
package com.sybase.asa.logon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ODBCUtils
{
    /** Lists the data sources and adds, edits and removes them; returns when it is closed. */
    public static void openODBCAdministrator(Component parent)
    {
        Window owner = (parent instanceof Window) ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        JDialog dialog = new JDialog(owner, "ODBC Data Source Administrator", Dialog.ModalityType.APPLICATION_MODAL);
        DefaultListModel<String> names = new DefaultListModel<String>();
        JList<String> list = new JList<String>(names);
        Runnable reload = () -> {
            names.clear();
            for (String name : read(dialog).keySet()) names.addElement(name);
        };
        reload.run();

        JButton add = new JButton("Add...");
        add.addActionListener(e -> {
            if (edit(dialog, null)) reload.run();
        });
        JButton edit = new JButton("Edit...");
        edit.addActionListener(e -> {
            if (list.getSelectedValue() != null && edit(dialog, list.getSelectedValue())) reload.run();
        });
        JButton remove = new JButton("Remove");
        remove.addActionListener(e -> {
            String name = list.getSelectedValue();
            if (name != null && JOptionPane.showConfirmDialog(dialog, "Remove the data source " + name + "?", "Remove",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
                try
                {
                    JDBCDrivers.writeDataSource(JDBCDrivers.getDataSourceFile(), name, null);
                }
                catch (IOException ex)
                {
                    JOptionPane.showMessageDialog(dialog, ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
                reload.run();
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> dialog.dispose());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(add);
        buttons.add(edit);
        buttons.add(remove);
        buttons.add(close);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(new JLabel("Data sources in " + JDBCDrivers.getDataSourceFile()), BorderLayout.NORTH);
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.setSize(480, 300);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /** File DSNs are kept beside the DSN store. */
    public static String getDefaultFileDSNFolder()
    {
        return JDBCDrivers.getDataSourceFile().getAbsoluteFile().getParent();
    }

    private static Map<String, Map<String, String>> read(Window owner)
    {
        try
        {
            return JDBCDrivers.readDataSources(JDBCDrivers.getDataSourceFile());
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(owner, e.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return new LinkedHashMap<String, Map<String, String>>();
        }
    }

    /** Edits the named data source, or a new one when the name is null, as KEYWORD=value lines; true when saved. */
    private static boolean edit(Window owner, String name)
    {
        Map<String, String> parms = (name == null) ? new LinkedHashMap<String, String>() : read(owner).get(name);
        if (name == null)
        {
            parms.put("DRIVER", JDBCDrivers.DRIVER_NAME);
            parms.put("DBF", "");
        }
        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, String> e : parms.entrySet())
        {
            lines.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        JTextField nameField = new JTextField(name, 24);
        nameField.setEditable(name == null);
        JTextArea area = new JTextArea(lines.toString(), 8, 30);
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        panel.add(nameField, BorderLayout.NORTH);
        panel.add(new JScrollPane(area), BorderLayout.CENTER);
        if (JOptionPane.showConfirmDialog(owner, panel, "Data source name and parameters", JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION || nameField.getText().trim().length() == 0)
        {
            return false;
        }
        Map<String, String> newParms = new LinkedHashMap<String, String>();
        for (String line : area.getText().split("\n"))
        {
            int eq = line.indexOf('=');
            if (eq > 0) newParms.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        try
        {
            JDBCDrivers.writeDataSource(JDBCDrivers.getDataSourceFile(), nameField.getText().trim(), newParms);
            return true;
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(owner, e.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
