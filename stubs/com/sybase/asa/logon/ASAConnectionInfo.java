/* Stand-in for the logon library's connection info of a database server (.db files), with the
   server's connection parameters and the saving of a data source into the DSN store. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ASAConnectionInfo extends AbstractConnectionInfo
{
    public String dsn;
    public String fdsn;
    public String serverName;
    public String databaseFile;
    public String databaseKey;
    public String databaseName;
    public String otherParms;
    public String password;
    public String connectionName;
    public String host;

    public ASAConnectionInfo()
    {
    }

    public ASAConnectionInfo(ASAConnectionInfo info)
    {
        setUserName(info.getUserName());
        password = info.password;
        dsn = info.dsn;
        fdsn = info.fdsn;
        serverName = info.serverName;
        databaseFile = info.databaseFile;
        databaseKey = info.databaseKey;
        databaseName = info.databaseName;
        otherParms = info.otherParms;
        connectionName = info.connectionName;
        host = info.host;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Saves the info as the data source name in the DSN store (JDBCDrivers.getDataSourceFile()),
     * replacing a data source of that name. The stand-in has one store, so the kind is not used.
     */
    public boolean saveAsDSN(int kind, String name)
    {
        Map<String, String> parms = new LinkedHashMap<String, String>();
        parms.put("Driver", JDBCDrivers.DRIVER_NAME);
        parms.put("UID", getUserName());
        parms.put("PWD", password);
        addParameters(parms);
        try
        {
            JDBCDrivers.writeDataSource(JDBCDrivers.getDataSourceFile(), name, parms);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    protected void addParameters(Map<String, String> parms)
    {
        parms.put("CON", connectionName);
        parms.put("ENG", serverName);
        parms.put("DBN", databaseName);
        parms.put("DBF", databaseFile);
        parms.put("DBKEY", databaseKey);
        parms.put("HOST", host);
        parms.put("DSN", dsn);
        parms.put("FILEDSN", fdsn);
        for (String[] p : parse(otherParms))
        {
            parms.put(p[0], p[1]);
        }
    }

    protected void setParameterValue(String keyword, String value)
    {
        switch (keyword.toUpperCase())
        {
            case "CON": connectionName = value; break;
            case "ENG": serverName = value; break;
            case "DBN": databaseName = value; break;
            case "DBF": databaseFile = value; break;
            case "DBKEY": databaseKey = value; break;
            case "HOST": host = value; break;
            case "DSN": dsn = value; break;
            case "FILEDSN": fdsn = value; break;
            default:
                boolean none = (otherParms == null) || otherParms.isEmpty();
                otherParms = (none ? "" : otherParms + ";") + pair(keyword, value);
        }
    }
}
