/*
 * Wraps one JDBC Connection, opened in a way chosen by the kind of connection info, and adds
 * quoting helpers and execute methods. The execute methods record the running Statement so another
 * thread can cancel it. executeUpdate, and execute when it gets no result set, close a statement
 * they created. execute with a result set and executeQuery leave the statement current and open
 * for the caller to close. A static synchronized list tracks connected Database objects:
 * ConnectionClient adds one after opening a store, and disconnectFromDatabase removes it and
 * closes its connection.
 */
package com.sybase.qanywhere;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The QAConnection class holds the JDBC connection to a message
 * store, opened from the connection information of the logon dialog.  A
 * Database object is created from it and forwards its statements here.
 * <p>
 * The class also keeps the list of connected Database objects, in the order
 * in which they were connected.
 *
 * @see     Database
 * @see     SQLQuery
 */

public class QAConnection
{
    /**
     * Shared by all instances and guarded by the class lock through the static synchronized
     * methods; it keeps objects in add order, and add does not check for duplicates.
     */
    private static final ArrayList<Database> _connectedDatabases = new ArrayList<Database>();

    private AbstractConnectionInfo _connectionInfo;
    private Connection _connection;
    /**
     * Guarded by this object's lock in setCurrentStatement and cancelCurrentStatement, so a cancel
     * from another thread sees the statement that is running.
     */
    private Statement _currentStatement;
    /**
     * Set only by a successful cancel and cleared when the next statement starts, so it tells
     * whether the most recent statement was cancelled.
     */
    private boolean _lastStatementCancelled;

    /**
     * Opens a connection described by the connection information: an
     * ASAConnectionInfo, an UltraLiteConnectionInfo or a
     * GenericConnectionInfo.
     *
     * @param   info    The connection information.
     *
     * @throws  SQLException    If the connection cannot be opened.
     * @throws  QAException     If the JDBC driver cannot be loaded.
     */
    public QAConnection(AbstractConnectionInfo info) throws SQLException, QAException
    {
        _connectionInfo = info;
        // info must be one of the three types; any other type reaches the last branch, where its
        // cast throws ClassCastException.
        if (info instanceof ASAConnectionInfo) {
            try {
                _connection = JDBCDrivers.connect((ASAConnectionInfo)info);
            } catch (ClassNotFoundException e) {
                // A missing driver class becomes a QAException with a localized message, and the
                // ClassNotFoundException is not attached as its cause.
                throw new QAException(
                    SOSupport.getString("ERR_COULDNT_CONNECT_TO_THE_DATABASE"));
            }
        } else if (info instanceof UltraLiteConnectionInfo) {
            _connection = ((UltraLiteConnectionInfo)info).getConnection();
        } else {
            _connection = ((GenericConnectionInfo)info).getConnection();
        }
    }

    /**
     * Returns a snapshot of the connected Database objects.
     *
     * @return  An array of Database objects, in connect order.
     */
    public static synchronized Database[] getConnectedDatabases()
    {
        // Copying under the lock gives callers an array they can iterate while other threads
        // connect or disconnect.
        return _connectedDatabases.toArray(new Database[_connectedDatabases.size()]);
    }

    /**
     * Adds a newly created Database object to the connected databases.
     *
     * @param   db      The Database object.
     */
    public static synchronized void addConnectedDatabase(Database db)
    {
        _connectedDatabases.add(db);
    }

    /**
     * Closes the connection of a Database object and removes it from the
     * connected databases.
     *
     * @param   db      The Database object.
     */
    public static synchronized void disconnectFromDatabase(Database db)
    {
        // The store is removed before the close is tried, so it leaves the list even if the close
        // fails; removing a Database that is not in the list does nothing.
        _connectedDatabases.remove(db);
        try {
            // A close failure is swallowed, so disconnecting never throws to the caller.
            db.getQAConnection()._connection.close();
        } catch (SQLException e) {
            // Ignored; the connection is gone either way.
        }
    }

    public AbstractConnectionInfo getConnectionInfo()
    {
        return _connectionInfo;
    }

    public Connection getConnection()
    {
        return _connection;
    }

    public DatabaseMetaData getDatabaseMetaData() throws SQLException
    {
        return _connection.getMetaData();
    }

    public String getProductName() throws SQLException
    {
        return getDatabaseMetaData().getDatabaseProductName();
    }

    public String getProductVersion() throws SQLException
    {
        return getDatabaseMetaData().getDatabaseProductVersion();
    }

    public String getCatalogName() throws SQLException
    {
        return _connection.getCatalog();
    }

    /**
     * Returns the name of the connected user, as the driver reports it or
     * else as the connection information gives it.
     *
     * @return  The user name.
     */
    public String getUserName() throws SQLException
    {
        String userName = getDatabaseMetaData().getUserName();
        // Falls back to the logon info's user name only when the driver metadata reports null.
        return (userName != null) ? userName : _connectionInfo.getUserName();
    }

    /**
     * Returns the product type: 1 for a .db server, 6 for a .udb engine, 0 for
     * any other database reached through ODBC.
     *
     * @return  A byte value identifying the product type.
     */
    public byte getProductType()
    {
        if (_connectionInfo instanceof ASAConnectionInfo) {
            return 1;
        } else if (_connectionInfo instanceof UltraLiteConnectionInfo) {
            return 6;
        } else {
            return 0;
        }
    }

    /**
     * Escapes the double quotes of an identifier.
     */
    public String prepareIdentifier(String name)
    {
        // Doubling each double quote lets the name sit inside double quotes: a"b becomes a""b,
        // which quoteIdentifier then wraps as "a""b".
        return name.replace("\"", "\"\"");
    }

    /**
     * Escapes the single quotes of a string value.
     */
    public String prepareString(String value)
    {
        // For example it's becomes it''s, which quoteString then wraps as 'it''s'.
        return value.replace("'", "''");
    }

    public String quoteIdentifier(String name)
    {
        return '"' + prepareIdentifier(name) + '"';
    }

    public String quoteString(String value)
    {
        return '\'' + prepareString(value) + '\'';
    }

    public SQLQuery createQuery()
    {
        return new SQLQuery(this);
    }

    public Statement createStatement() throws SQLException
    {
        return _connection.createStatement();
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return _connection.prepareStatement(sql);
    }

    /**
     * Executes a statement that returns no result set.
     *
     * @param   sql     The SQL statement.
     * @param   stmt    The Statement to use, or null to use a new one.
     *
     * @return  The number of rows changed.
     */
    public int executeUpdate(String sql, Statement stmt) throws SQLException
    {
        // A statement supplied by the caller is reused and left open; only a statement created
        // here is closed in the finally block.
        Statement s = (stmt == null) ? createStatement() : stmt;
        // The statement is registered before it runs so cancelCurrentStatement can reach it, and
        // the finally block clears it whether the update succeeds or throws.
        setCurrentStatement(s);
        try {
            return s.executeUpdate(sql);
        } finally {
            setCurrentStatement(null);
            if (stmt == null) {
                s.close();
            }
        }
    }

    /**
     * Executes a statement that may return a result set.  The statement
     * stays current until the query using the result set is closed.
     *
     * @param   sql     The SQL statement.
     * @param   stmt    The Statement to use, or null to use a new one.
     *
     * @return  The result set, or null if the statement returned none.
     */
    public ResultSet execute(String sql, Statement stmt) throws SQLException
    {
        Statement s = (stmt == null) ? createStatement() : stmt;
        setCurrentStatement(s);
        // With a result set the statement stays current and open, because closing the statement
        // would also close its result set.
        if (s.execute(sql)) {
            return s.getResultSet();
        }
        // Without a result set nothing more will use the statement, so it is cleared and, if it
        // was created here, closed. If s.execute throws, neither step runs and the statement stays
        // current.
        setCurrentStatement(null);
        if (stmt == null) {
            s.close();
        }
        return null;
    }

    /**
     * Executes a query.  The statement stays current until the query using
     * the result set is closed.
     *
     * @param   sql     The SQL query.
     * @param   stmt    The Statement to use, or null to use a new one.
     *
     * @return  The result set.
     */
    public ResultSet executeQuery(String sql, Statement stmt) throws SQLException
    {
        Statement s = (stmt == null) ? createStatement() : stmt;
        setCurrentStatement(s);
        // Unlike executeUpdate, the statement is never cleared or closed here, because the
        // returned result set depends on it.
        return s.executeQuery(sql);
    }

    public void commit() throws SQLException
    {
        _connection.commit();
    }

    public void rollback() throws SQLException
    {
        _connection.rollback();
    }

    /**
     * Records the statement that is running, which cancelCurrentStatement
     * cancels.  Starting a statement clears the cancelled flag.
     *
     * @param   stmt    The running Statement, or null when none runs.
     */
    public synchronized void setCurrentStatement(Statement stmt)
    {
        // Only starting a statement resets the flag; clearing with null keeps it, so
        // wasLastStatementCancelled can still be read after the statement ends.
        if (stmt != null) {
            _lastStatementCancelled = false;
        }
        _currentStatement = stmt;
    }

    public synchronized void cancelCurrentStatement()
    {
        if (_currentStatement != null) {
            try {
                // This runs under the same lock as setCurrentStatement, so the statement cannot be
                // swapped between the null check and the cancel; the flag is set only if cancel
                // does not throw.
                _currentStatement.cancel();
                _lastStatementCancelled = true;
            } catch (SQLException e) {
                // The statement could not be cancelled; it runs to its end.
            }
        }
    }

    public synchronized boolean wasLastStatementCancelled()
    {
        return _lastStatementCancelled;
    }

    public boolean isConnectionActive()
    {
        try {
            // A timeout of 0 applies no time limit to the validity check, and any SQLException
            // counts as inactive.
            return _connection.isValid(0);
        } catch (SQLException e) {
            return false;
        }
    }
}
