/* Stand-in for the logon library's ODBC data source: its form in the logon dialog. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import javax.swing.JTextField;

public class GenericDatabaseSource extends LogonSource
{
    private JTextField _dsn, _fdsn, _user, _password;

    public GenericDatabaseSource(int flags)
    {
    }

    String getName()
    {
        return "ODBC data source";
    }

    AbstractConnectionInfo newConnectionInfo()
    {
        return new GenericConnectionInfo();
    }

    void fillForm(AbstractConnectionInfo info)
    {
        GenericConnectionInfo ci = (GenericConnectionInfo) info;
        _dsn = addField("ODBC data source:", "DSN", ci.getParameter("DSN"), false);
        _fdsn = addField("or file data source:", "FILEDSN", ci.getParameter("FILEDSN"), false);
        _user = addField("User ID:", "UID", ci.getUserName(), false);
        _password = addField("Password:", "PWD", ci.getPassword(), true);
    }

    void readForm(AbstractConnectionInfo info)
    {
        GenericConnectionInfo ci = (GenericConnectionInfo) info;
        ci.setParameter("DSN", text(_dsn));
        ci.setParameter("FILEDSN", text(_fdsn));
        ci.setUserName(text(_user));
        ci.setPassword(text(_password));
    }
}
