/* Stand-in for the logon library's JDBC connection maker, over SQLite files: one store is one
   SQLite file. Also the stand-in for the ODBC driver manager's data sources: an INI file of
   [name] sections of KEYWORD=value connection parameters ($ODBCINI, else ~/.odbc.ini); a file DSN
   is a file with one such section. The connections it makes answer the server statements
   "SELECT @@servername, DB_NAME()" and "select property('MachineName')". SQLite has no users and
   no encryption, so user, password and key are not checked; the metadata's user is the UID
   given. */
package com.sybase.asa.logon;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.sqlite.Function;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteOpenMode;

public class JDBCDrivers
{
    /** The driver that saved data sources name; the data source browsers look for it. */
    public static final String DRIVER_NAME = "SQL Anywhere 12";

    /** Connects with the info's parameters, those of its DSN or file DSN filling the gaps. */
    public static Connection connect(ASAConnectionInfo ci)
        throws ClassNotFoundException, SQLException
    {
        Class.forName("org.sqlite.JDBC");
        Map<String, String> parms = new HashMap<String, String>();
        ci.addParameters(parms);
        return connect(parms);
    }

    /** Connects with keyword parameters such as DSN, FILEDSN, DBF and ENG; empty ones are unset. */
    static Connection connect(Map<String, String> parms)
        throws SQLException
    {
        Map<String, String> given = new HashMap<String, String>();
        for (Map.Entry<String, String> e : parms.entrySet())
        {
            if ((e.getValue() != null) && !e.getValue().isEmpty())
            {
                given.put(e.getKey().toUpperCase(), e.getValue());
            }
        }
        Map<String, String> all = new HashMap<String, String>();
        try
        {
            if (given.get("FILEDSN") != null)
            {
                File file = new File(given.get("FILEDSN"));
                if (!file.isFile())
                {
                    throw new SQLException("File data source not found: " + file);
                }
                for (Map<String, String> section : readDataSources(file).values())
                {
                    all.putAll(section);
                    break;
                }
            }
            if (given.get("DSN") != null)
            {
                Map<String, String> dsn = getDataSource(getDataSourceFile(), given.get("DSN"));
                if (dsn == null)
                {
                    throw new SQLException("Data source name not found: " + given.get("DSN"));
                }
                all.putAll(dsn);
            }
        }
        catch (IOException e)
        {
            throw new SQLException(e.getMessage(), e);
        }
        all.putAll(given);
        if (all.get("DBF") == null)
        {
            throw new SQLException("No database file given");
        }
        return open(all.get("DBF"), all.get("ENG"), all.get("UID"));
    }

    /**
     * Opens an existing SQLite file (never creates one). The connection answers @@servername (the
     * server name, else the file name up to its first dot), DB_NAME() (that file name stem) and
     * property('MachineName') (this machine's host name). Its metadata gives user as the user name.
     */
    public static Connection open(String file, String serverName, final String user)
        throws SQLException
    {
        if (!new File(file).isFile())
        {
            throw new SQLException("Database file not found: " + file);
        }
        SQLiteConfig config = new SQLiteConfig();
        config.resetOpenMode(SQLiteOpenMode.CREATE);
        Connection cn = DriverManager.getConnection("jdbc:sqlite:" + file, config.toProperties());
        String stem = new File(file).getName();
        if (stem.indexOf('.') != -1)
        {
            stem = stem.substring(0, stem.indexOf('.'));
        }
        final String dbName = stem;
        final String server = ((serverName == null) || serverName.isEmpty()) ? stem : serverName;
        Function.create(cn, "servername", new Function()
        {
            protected void xFunc() throws SQLException
            {
                result(server);
            }
        });
        Function.create(cn, "db_name", new Function()
        {
            protected void xFunc() throws SQLException
            {
                result(dbName);
            }
        });
        Function.create(cn, "property", new Function()
        {
            protected void xFunc() throws SQLException
            {
                if (!"MachineName".equalsIgnoreCase(value_text(0)))
                {
                    result();
                    return;
                }
                try
                {
                    result(InetAddress.getLocalHost().getHostName());
                }
                catch (IOException e)
                {
                    throw new SQLException(e.getMessage(), e);
                }
            }
        });
        return (Connection) rewriting(cn, Connection.class, user);
    }

    /**
     * A proxy that turns @@name into name() in the SQL text that it is handed, and wraps the
     * statements it creates the same way; the metadata it gives answers user as the user name.
     * unwrap gives the SQLite connection itself.
     */
    private static Object rewriting(final Object target, Class<?> type, final String user)
    {
        return Proxy.newProxyInstance(JDBCDrivers.class.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) ->
            {
                if ((args != null) && (args.length > 0) && (args[0] instanceof String)
                    && method.getName().matches("prepare.*|execute.*|addBatch|nativeSQL"))
                {
                    args[0] = ((String) args[0]).replaceAll("@@(\\w+)", "$1()");
                }
                if (method.getName().equals("getUserName"))
                {
                    return user;
                }
                Object result;
                try
                {
                    result = method.invoke(target, args);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
                if (method.getName().equals("createStatement"))
                {
                    return rewriting(result, Statement.class, user);
                }
                if (method.getName().equals("getMetaData"))
                {
                    return rewriting(result, DatabaseMetaData.class, user);
                }
                return result;
            });
    }

    /** The DSN store: the file that $ODBCINI names, else ~/.odbc.ini. */
    public static File getDataSourceFile()
    {
        String ini = System.getenv("ODBCINI");
        return (ini != null) ? new File(ini) : new File(System.getProperty("user.home"), ".odbc.ini");
    }

    /** The sections of an INI file in order, their keywords in upper case; none if no file. */
    public static Map<String, Map<String, String>> readDataSources(File file)
        throws IOException
    {
        Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();
        if (!file.isFile())
        {
            return sections;
        }
        Map<String, String> section = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]"))
            {
                section = new LinkedHashMap<String, String>();
                sections.put(line.substring(1, line.length() - 1).trim(), section);
            }
            else if ((section != null) && (line.indexOf('=') > 0) && !line.startsWith(";") && !line.startsWith("#"))
            {
                int eq = line.indexOf('=');
                section.put(line.substring(0, eq).trim().toUpperCase(), line.substring(eq + 1).trim());
            }
        }
        return sections;
    }

    /** The parameters of the named data source (the name's case is not significant), or null. */
    static Map<String, String> getDataSource(File file, String name)
        throws IOException
    {
        for (Map.Entry<String, Map<String, String>> e : readDataSources(file).entrySet())
        {
            if (e.getKey().equalsIgnoreCase(name))
            {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * Replaces the named section of an INI file, or adds it, or removes it when parms is null;
     * other lines stay as they are.
     */
    static void writeDataSource(File file, String name, Map<String, String> parms)
        throws IOException
    {
        List<String> lines = new ArrayList<String>();
        if (file.isFile())
        {
            boolean skip = false;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            {
                String t = line.trim();
                if (t.startsWith("[") && t.endsWith("]"))
                {
                    skip = t.substring(1, t.length() - 1).trim().equalsIgnoreCase(name);
                }
                if (!skip)
                {
                    lines.add(line);
                }
            }
        }
        if (parms != null)
        {
            lines.add("[" + name + "]");
            for (Map.Entry<String, String> e : parms.entrySet())
            {
                if ((e.getValue() != null) && !e.getValue().isEmpty())
                {
                    lines.add(e.getKey() + "=" + e.getValue());
                }
            }
        }
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }
}
