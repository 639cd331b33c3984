/* Stand-in for the logon library's data source kinds: each shows its form in the logon dialog and builds its connection info from it. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.sql.Connection;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public abstract class LogonSource
{
    AbstractConnectionInfo _info;
    JPanel _form;

    public void setInitialConnectionInfo(AbstractConnectionInfo info)
    {
        _info = info;
    }

    /** The stand-in dialog has no Help button, so the help location is not kept. */
    public void setHelpFolder(String javaPath, String prefix, String suffix)
    {
    }

    /** The kind's name in the dialog's selector. */
    abstract String getName();

    /** An empty info of this kind, for a source that was given none. */
    abstract AbstractConnectionInfo newConnectionInfo();

    /** Adds this kind's fields, filled from the info, to the form. */
    abstract void fillForm(AbstractConnectionInfo info);

    /** Copies the fields into the info. */
    abstract void readForm(AbstractConnectionInfo info);

    /** The initial info, or a new one, as a copy that the caller may keep. */
    AbstractConnectionInfo copyOfInitialInfo()
    {
        return (_info == null) ? newConnectionInfo() : (AbstractConnectionInfo) _info.clone();
    }

    JPanel getForm()
    {
        if (_form == null)
        {
            _form = new JPanel(new GridBagLayout());
            fillForm(copyOfInitialInfo());
        }
        return _form;
    }

    /** A copy of the initial info with the form's values. */
    AbstractConnectionInfo getConnectionInfo()
    {
        AbstractConnectionInfo info = copyOfInitialInfo();
        readForm(info);
        return info;
    }

    /** Adds a labelled field named after its connection keyword. */
    JTextField addField(String label, String keyword, String value, boolean secret)
    {
        JTextField field = secret ? new JPasswordField(value, 24) : new JTextField(value, 24);
        field.setName(keyword);
        JLabel lbl = new JLabel(label);
        lbl.setLabelFor(field);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        _form.add(lbl, c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        _form.add(field, c);
        return field;
    }

    /** The field's text, or null when it is empty. */
    static String text(JTextField field)
    {
        String s = field.getText().trim();
        return s.length() == 0 ? null : s;
    }

    static String messageOf(Throwable t)
    {
        String s = t.getLocalizedMessage();
        return (s == null || s.length() == 0) ? t.toString() : s;
    }

    /** Opens and closes a connection and reports the outcome in a message box. */
    static void reportTest(Window parent, Callable<Connection> open)
    {
        try
        {
            open.call().close();
            JOptionPane.showMessageDialog(parent, "Connection succeeded.", "Test Connection", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(parent, "Connection failed: " + messageOf(e), "Test Connection", JOptionPane.ERROR_MESSAGE);
        }
    }
}
