/* Stand-in for the logon library's .db store source: its form in the logon dialog and its connection test. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Window;

import javax.swing.JTextField;

public class ASADatabaseSource extends LogonSource
{
    private JTextField _user, _password, _server, _databaseName, _file, _key, _dsn, _fdsn;

    public ASADatabaseSource()
    {
    }

    /** Opens and closes a connection with the info and reports the outcome. */
    public static void testConnection(Window parent, ASAConnectionInfo info)
    {
        reportTest(parent, () -> JDBCDrivers.connect(info));
    }

    String getName()
    {
        return "Database file (.db)";
    }

    AbstractConnectionInfo newConnectionInfo()
    {
        return new ASAConnectionInfo();
    }

    void fillForm(AbstractConnectionInfo info)
    {
        ASAConnectionInfo ci = (ASAConnectionInfo) info;
        _user = addField("User ID:", "UID", ci.getUserName(), false);
        _password = addField("Password:", "PWD", ci.getPassword(), true);
        _server = addField("Server name:", "ENG", ci.serverName, false);
        _databaseName = addField("Database name:", "DBN", ci.databaseName, false);
        _file = addField("Database file:", "DBF", ci.databaseFile, false);
        _key = addField("Encryption key:", "DBKEY", ci.databaseKey, true);
        _dsn = addField("ODBC data source:", "DSN", ci.dsn, false);
        _fdsn = addField("ODBC file data source:", "FILEDSN", ci.fdsn, false);
    }

    void readForm(AbstractConnectionInfo info)
    {
        ASAConnectionInfo ci = (ASAConnectionInfo) info;
        ci.setUserName(text(_user));
        ci.setPassword(text(_password));
        ci.serverName = text(_server);
        ci.databaseName = text(_databaseName);
        ci.databaseFile = text(_file);
        ci.databaseKey = text(_key);
        ci.dsn = text(_dsn);
        ci.fdsn = text(_fdsn);
    }
}
