/* Stand-in for the logon library's connection info of a .udb store file: file, key, user. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

public class UltraLiteConnectionInfo extends AbstractConnectionInfo
{
    private String _databaseFileName;
    private String _dbKey;

    public UltraLiteConnectionInfo()
    {
    }

    public UltraLiteConnectionInfo(UltraLiteConnectionInfo info)
    {
        setUserName(info.getUserName());
        setPassword(info.getPassword());
        _databaseFileName = info._databaseFileName;
        _dbKey = info._dbKey;
    }

    public String getDatabaseFileName()
    {
        return _databaseFileName;
    }

    public void setDatabaseFileName(String fileName)
    {
        _databaseFileName = fileName;
    }

    public String getDBKey()
    {
        return _dbKey;
    }

    public void setDBKey(String key)
    {
        _dbKey = key;
    }

    /** Opens the store file; fails when there is none. */
    public Connection getConnection()
        throws SQLException
    {
        if (_databaseFileName == null)
        {
            throw new SQLException("No database file given");
        }
        return JDBCDrivers.open(_databaseFileName, null, null);
    }

    protected void addParameters(Map<String, String> parms)
    {
        parms.put("DBF", _databaseFileName);
        parms.put("DBKEY", _dbKey);
    }

    /** The engine of .udb files takes no other parameters, so those are dropped. */
    protected void setParameterValue(String keyword, String value)
    {
        if (keyword.equalsIgnoreCase("DBF"))
        {
            _databaseFileName = value;
        }
        else if (keyword.equalsIgnoreCase("DBKEY"))
        {
            _dbKey = value;
        }
    }
}
