/* Stand-in for the logon library's connection info of an ODBC data source (DSN or file DSN),
   connecting through the DSN store of JDBCDrivers. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public class GenericConnectionInfo extends AbstractConnectionInfo
{
    private LinkedHashMap<String, String> _parameters = new LinkedHashMap<String, String>();

    public GenericConnectionInfo()
    {
    }

    public void setParameter(String name, String value)
    {
        if (value == null)
        {
            _parameters.remove(name.toUpperCase());
        }
        else
        {
            _parameters.put(name.toUpperCase(), value);
        }
    }

    public String getParameter(String name)
    {
        return _parameters.get(name.toUpperCase());
    }

    /** Connects to the database that the data source names. */
    public Connection getConnection()
        throws SQLException
    {
        return JDBCDrivers.connect(_parameters);
    }

    @SuppressWarnings("unchecked")
    public Object clone()
    {
        GenericConnectionInfo copy = (GenericConnectionInfo) super.clone();
        copy._parameters = (LinkedHashMap<String, String>) _parameters.clone();
        return copy;
    }

    protected void addParameters(Map<String, String> parms)
    {
        parms.putAll(_parameters);
    }

    protected void setParameterValue(String keyword, String value)
    {
        setParameter(keyword, value);
    }
}
