/* Stand-in for the logon library's .udb store source: its form in the logon dialog and its connection test. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Window;

import javax.swing.JTextField;

public class UltraLiteDatabaseSource extends LogonSource
{
    private JTextField _file, _key, _user, _password;

    public UltraLiteDatabaseSource(int flags)
    {
    }

    /** Opens and closes a connection with the info and reports the outcome. */
    public static void testConnection(Window parent, UltraLiteConnectionInfo info)
    {
        reportTest(parent, () -> info.getConnection());
    }

    String getName()
    {
        return "Store file (.udb)";
    }

    AbstractConnectionInfo newConnectionInfo()
    {
        return new UltraLiteConnectionInfo();
    }

    void fillForm(AbstractConnectionInfo info)
    {
        UltraLiteConnectionInfo ci = (UltraLiteConnectionInfo) info;
        _file = addField("Database file:", "DBF", ci.getDatabaseFileName(), false);
        _key = addField("Encryption key:", "DBKEY", ci.getDBKey(), true);
        _user = addField("User ID:", "UID", ci.getUserName(), false);
        _password = addField("Password:", "PWD", ci.getPassword(), true);
    }

    void readForm(AbstractConnectionInfo info)
    {
        UltraLiteConnectionInfo ci = (UltraLiteConnectionInfo) info;
        ci.setDatabaseFileName(text(_file));
        ci.setDBKey(text(_key));
        ci.setUserName(text(_user));
        ci.setPassword(text(_password));
    }
}
