package com.sybase.qanywhere;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;

import ianywhere.common.Logger;
import ianywhere.common.SimpleEnvironment;
import ianywhere.common.sql.MADataSource;
import ianywhere.message.DeliveryBean;
import ianywhere.message.MessageBean;
import ianywhere.message.qa.QAAddress;
import ianywhere.message.repository.MessageBeanRepository;
import ianywhere.message.repository.MessageEnvironment;
import ianywhere.message.repository.MessagePropertyRepository;
import ianywhere.message.repository.PropertyBean;
import ianywhere.message.repository.PropertyRepository;
import ianywhere.message.rules.ConditionParser;
import ianywhere.message.rules.ExpressionNode;
import ianywhere.message.rules.Parser;
import ianywhere.message.rules.SQLExpressionNodeUnparser;
import ianywhere.message.server.DBMSProperties;
import ianywhere.message.server.Launcher;
import ianywhere.objrepos.ObjectRepositoryException;
import ianywhere.objrepos.ObjectRepositoryInitializationException;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * The Database class represents a connection to a QAnywhere ClientStore or
 * ServerStore database.  It is created from a QAConnection object and is
 * used to search for and retrieve messages and message history, and to
 * read, add, edit and delete properties.
 * <p>
 * Each Database object has a unique name (server and database name for
 * product type 1, the database file name for UltraLite, or the ODBC data
 * source name or file name otherwise) and a display name.
 * <p>
 * In addition, this class forwards connection-specific operations such as
 * quoting of strings or identifiers and executing statements to the
 * underlying QAConnection.
 *
 * @see     SQLQuery
 * @see     QAConnection
 * @see     GenericConnectionInfo
 */

public abstract class Database
{
    /** MobiLink system table name. */
    public static final String ML_CONNECTION_SCRIPT = "ml_connection_script";
    /** MobiLink system table name. */
    public static final String ML_DATABASE = "ml_database";
    /** MobiLink system table name. */
    public static final String ML_DEVICE = "ml_device";
    /** MobiLink system table name. */
    public static final String ML_DEVICE_ADDRESS = "ml_device_address";
    /** MobiLink system table name. */
    public static final String ML_LISTENING = "ml_listening";
    /** MobiLink system table name. */
    public static final String ML_PROPERTY = "ml_property";
    /** MobiLink system table name. */
    public static final String ML_SCRIPT = "ml_script";
    /** MobiLink system table name. */
    public static final String ML_SCRIPTS_MODIFIED = "ml_scripts_modified";
    /** MobiLink system table name. */
    public static final String ML_SCRIPT_VERSION = "ml_script_version";
    /** MobiLink system table name. */
    public static final String ML_SUBSCRIPTION = "ml_subscription";
    /** MobiLink system table name. */
    public static final String ML_TABLE = "ml_table";
    /** MobiLink system table name. */
    public static final String ML_TABLE_SCRIPT = "ml_table_script";
    /** MobiLink system table name. */
    public static final String ML_USER = "ml_user";

    private static final String[] TABLE_NAMES = {
        ML_CONNECTION_SCRIPT,
        ML_DATABASE,
        ML_DEVICE,
        ML_DEVICE_ADDRESS,
        ML_LISTENING,
        ML_PROPERTY,
        ML_SCRIPT,
        ML_SCRIPTS_MODIFIED,
        ML_SCRIPT_VERSION,
        ML_SUBSCRIPTION,
        ML_TABLE,
        ML_TABLE_SCRIPT,
        ML_USER,
    };
    /**
     * Derived from the array, so adding a name above updates the count, which is currently 13.
     */
    private static final int TABLE_NAME_COUNT = TABLE_NAMES.length;

    /**
     * Reads the server name and database name as a single row. It is run only for product type 1.
     */
    private static final String SQL_SELECT_NAMES = "SELECT @@servername, DB_NAME()";
    private static final String SQL_CALL_SP_RESET_TSQL_ENV = "CALL dbo.sp_reset_tsql_environment()";
    private static final String SQL_ASE_SET_TEXTSIZE = "SET TEXTSIZE 32767";
    /**
     * WHERE 1 = 2 matches no rows, so the statement succeeds only if the table can be referenced.
     * {0} is a placeholder for the table name.
     */
    private static final String SQL_SELECT_TABLE_EXISTS = "SELECT COUNT(*) FROM {0} WHERE 1 = 2";
    /**
     * The same test for a column: {0} is the column and {1} the table.
     */
    private static final String SQL_SELECT_COLUMN_EXISTS = "SELECT {0} FROM {1} WHERE 1 = 2";

    private static final String STR_COMMIT_STATE = "commit_state";
    private static final String STR_LAST_UPLOAD_TIME = "last_upload_time";
    private static final String STR_SUBSCRIPTION_ID = "subscription_id";
    private static final String STR_DATABASE_ID = "database_id";

    private QAConnection _qaConnection;

    private DatabaseMetaData _databaseMetaData;
    private String _productName;
    private String _productVersion;
    private byte _productType;
    private String _catalogName;
    private String _userName;
    private String _odbcDataSourceName;
    private String _odbcDataSourceFileName;
    private String _serverName;
    private String _databaseName;

    private String _uniqueName;
    private String _displayName;
    private boolean _hasUserCommitStateAndProgress;
    private boolean _hasUserLastUploadAndDownloadTimes;
    private boolean _hasSubscriptionSubscriptionIdAndLastUploadAndDownloadTimes;
    private boolean _hasSubscriptionDatabaseId;

    /**
     * Execution environment for the database.  This is used to access the
     * repositories for searching, updating, and so on.
     *
     * @see     MessageEnvironment
     */
    protected MessageEnvironment _env = null;

    /**
     * Constructor to create a new Database object with a QAConnection object.
     *
     * @param   connection              Connection to database.
     *
     * @throws  SQLException            If database errors occur.
     * @throws  QAException             If a QAnywhere specific error occurs.
     *
     * @see     QAConnection
     */

    public Database(QAConnection connection) throws SQLException,QAException
    {
        // This must be set before init, which reads everything from this connection.
        _qaConnection = connection;
        init();
    }

    /**
     * Initialize variables for this connection, such as the connection's
     * characteristics including version, product type, name, ODBC DSN name,
     * and so on.  It then checks the QAnywhere schema, sets connection
     * options and creates the execution environment.
     *
     * @throws  SQLException            If database errors occur.
     * @throws  QAException             If the schema check fails.
     */
    private void init() throws SQLException,QAException
    {
        // These values are read once at construction, and the getters return them rather than live
        // values.
        _databaseMetaData = _qaConnection.getDatabaseMetaData();
        _productName = _qaConnection.getProductName();
        _productVersion = _qaConnection.getProductVersion();
        _productType = _qaConnection.getProductType();
        _catalogName = _qaConnection.getCatalogName();
        _userName = _qaConnection.getUserName();

        AbstractConnectionInfo aci = _qaConnection.getConnectionInfo();
        // Only ASAConnectionInfo and GenericConnectionInfo supply DSN and file DSN names. For any
        // other info type both stay null.
        if (aci instanceof ASAConnectionInfo) {
            ASAConnectionInfo ici = (ASAConnectionInfo)aci;

            _odbcDataSourceName = ici.dsn;
            _odbcDataSourceFileName = ici.fdsn;
        } else if (aci instanceof GenericConnectionInfo) {
            GenericConnectionInfo gci = (GenericConnectionInfo)aci;
            _odbcDataSourceName = gci.getParameter("DSN");
            _odbcDataSourceFileName = gci.getParameter("FILEDSN");
        } else if (aci instanceof UltraLiteConnectionInfo) {
            // The unique name is based on the database file name, taken
            // from the connection info below.
            _odbcDataSourceName = null;
            _odbcDataSourceFileName = null;
        } else {
            _odbcDataSourceName = null;
            _odbcDataSourceFileName = null;
        }
        if (_productType == 1) {
            SQLQuery query = createQuery();

            try {
                query.open(SQL_SELECT_NAMES);
                query.next();

                _serverName = query.getString(1);
                _databaseName = query.getString(2);
            } catch (SQLException se) {
                // Ignored; the names stay null if they cannot be read.
            } finally {
                query.close();
            }

            // If the name query failed, both names are null and this gives the text "null:null".
            _uniqueName = _serverName + ':' + _databaseName;
        } else if (_productType == 6) {
            // Only the last path element is kept, so "/data/store.udb" gives "store.udb". The cast
            // requires an UltraLiteConnectionInfo for this product type.
            _uniqueName = new File(((UltraLiteConnectionInfo)aci).getDatabaseFileName()).getName();
        } else {
            // A DSN takes precedence over a file DSN. If both are null or empty, the unique name
            // stays null.
            if ((_odbcDataSourceName != null) &&
                (_odbcDataSourceName.length() > 0)) {

                _uniqueName = _odbcDataSourceName;
            } else if ((_odbcDataSourceFileName != null) &&
                       (_odbcDataSourceFileName.length() > 0)) {
                _uniqueName = _odbcDataSourceFileName;
            }
        }

        // This runs after the unique name is set because product type 6 reuses it as the display
        // name.
        if (_productType == 1) {
            if ((_odbcDataSourceName != null) &&
                (_odbcDataSourceName.length() > 0)) {
                _displayName = _odbcDataSourceName;
            } else {
                // This may be null when the name query failed.
                _displayName = _databaseName;
            }
        } else if (_productType == 6) {
            _displayName = _uniqueName;
        } else {
            if ((_odbcDataSourceName != null) &&
                (_odbcDataSourceName.length() > 0)) {
                _displayName = _odbcDataSourceName;
            } else if ((_odbcDataSourceFileName != null) &&
                       (_odbcDataSourceFileName.length() > 0)) {

                // With only a file DSN, a non-empty catalog name is shown instead of the file
                // name. When neither a DSN nor a file DSN is set, the display name stays null.
                if ((_catalogName != null) && (_catalogName.length() > 0)) {
                    _displayName = _catalogName;
                } else {
                    _displayName = _odbcDataSourceFileName;
                }
            }
        }

        // The schema is checked before connection options are set and the environment is built. A
        // failing check therefore leaves no environment, and the constructor throws a QAException.
        try {
            if (this instanceof ServerStore) {
                DBMSProperties.checkServerSchema(_qaConnection.getConnection());
            } else {
                DBMSProperties.checkClientSchema(_qaConnection.getConnection());
            }
        } catch (Launcher.LauncherException le) {
            throw new QAException(this, le);
        }

        // Auto-commit is turned on here, before the environment is created on the same connection.
        setConnectionOptions();
        createExecutionEnvironment();
    }


    /**
     * This helper method sets up the environment needed to manage and query
     * the QAnywhere database, such as MessageRepository, PropertyRepository,
     * and so on.
     */
    private void createExecutionEnvironment() throws SQLException
    {
      /*
       * Construct our execution environment which allows us access to various
       * stores and repositories needed by the operations below.
       */
        Logger logger = Logger.getLogger("Sybase Central", null);

        Connection c = _qaConnection.getConnection();
        MADataSource dataSource = MADataSource.createDataSource(c, 1);

        Properties globalProps = new Properties();
        DBMSProperties.setVendorSpecificProperties(c, globalProps);
        try {
            boolean isServerStore = (this instanceof ServerStore);

            // If the repositories cannot be initialized, _env stays null. The getters that check
            // it then return null instead of results.
            _env = new MessageEnvironment(
                new SimpleEnvironment(logger, dataSource, globalProps),
                isServerStore
            );

            _env.setServerAuthenticator(null);
        } catch (ObjectRepositoryInitializationException oie) {
            // Ignored; _env stays null.
        }
    }

    /**
     * Resets the data source of the execution environment.
     */
    public void resetExecutionEnvironment()
    {
        // Does nothing when there is no environment. Only an MADataSource is reset.
        if (_env != null) {
            DataSource dataSource = _env.getDataSource();
            if (dataSource != null && dataSource instanceof MADataSource) {
                ((MADataSource)dataSource).reset();
            }
        }
    }

    /**
     * Sets options for the database connection depending on the product
     * type, and enables auto-commit.
     */
    private void setConnectionOptions() throws SQLException
    {
        // Errors from these product-specific settings are ignored so the connection still opens.
        // Only the auto-commit call below can make this method fail.
        switch (_productType) {
            case 1:
                try {
                    execute(SQL_CALL_SP_RESET_TSQL_ENV);
                } catch (SQLException e) {
                    // Ignored.
                }
                break;
            case 2:
                try {
                    // Limits text values returned by queries to 32767 bytes.
                    execute(SQL_ASE_SET_TEXTSIZE);
                } catch (SQLException e) {
                    // Ignored.
                }
                break;
            default:
                // No special processing required.
        }

        // With auto-commit enabled, statements don't have to be committed
        // explicitly.
        _qaConnection.getConnection().setAutoCommit(true);
    }

    /**
     * Disconnect the database connection, and recover resources assigned to it.
     */
    public void disconnect()
    {
        QAConnection.disconnectFromDatabase(this);
    }

    /**
     * Returns the QAConnection associated with this Database object.
     *
     * @return  A QAConnection object.
     */
    public QAConnection getQAConnection()
    {
        return _qaConnection;
    }

    /**
     * Returns the Connection associated with this Database object.
     *
     * @return  A Connection object, or null if there is no QAConnection.
     */
    public Connection getConnection()
    {
        if (_qaConnection == null) {
            return null;
        } else {
            return _qaConnection.getConnection();
        }
    }

    /**
     * Returns the AbstractConnectionInfo object associated with this Database
     * object.
     *
     * @return  An AbstractConnectionInfo object, or null if there is no
     *          QAConnection.
     */
    public AbstractConnectionInfo getConnectionInfo()
    {
        if (_qaConnection == null) {
            return null;
        } else {
            return _qaConnection.getConnectionInfo();
        }
    }

    /**
     * Utility method to determine the hostname that the QAnywhere database
     * is running on.
     *
     * @return  A String representing the hostname of the database, or null.
     */
    public String getDatabaseHost()
    {
        String host = null;

        AbstractConnectionInfo aci = getQAConnection().getConnectionInfo();

        if (aci instanceof ASAConnectionInfo) {
            host = ((ASAConnectionInfo)aci).host;
        }

        // The server is queried only when the connection info gave no host and the product type is
        // 1. A failing query leaves the result null.
        if ((host == null) &&
            (_qaConnection.getProductType() == 1)) {

            SQLQuery query = createQuery();

            try {
                query.open("select property('MachineName')");
                query.next();
                host = query.getString(1);
            } catch (SQLException se) {
                // Don't care if statement fails
            } finally {
                query.close();
            }
        }

        return host;
    }

    /**
     * Returns the DatabaseMetaData of this Database object.
     *
     * @return  A DatabaseMetaData object.
     */
    public DatabaseMetaData getDatabaseMetaData()
    {
        return _databaseMetaData;
    }

    /**
     * Returns the product name of this Database object.
     *
     * @return  A String representing the product name.
     */
    public String getProductName()
    {
        return _productName;
    }

    /**
     * Returns the product version of this Database object.
     *
     * @return  A String representing the product version.
     */
    public String getProductVersion()
    {
        return _productVersion;
    }

    /**
     * Returns the product type of this Database object.
     *
     * @return  A byte value identifying the product type.
     */
    public byte getProductType()
    {
        return _productType;
    }

    /**
     * Returns the catalog, or current database name, of this Database object.
     *
     * @return  A String representing the catalog name.
     */
    public String getCatalogName()
    {
        return _catalogName;
    }

    /**
     * Returns the user name of this Database object.
     *
     * @return  A String representing the name of the user connected to the
     *          database.
     */
    public String getUserName()
    {
        return _userName;
    }

    /**
     * Returns the ODBC DSN name of this Database object.
     *
     * @return  A String representing the name of the ODBC DSN used to connect
     *          to the database.
     */
    public String getODBCDataSourceName()
    {
        return _odbcDataSourceName;
    }

    /**
     * Returns the ODBC DSN File name of this Database object.
     *
     * @return  A String representing the name of the ODBC DSN File used to
     *          connect to the database.
     */
    public String getODBCDataSourceFileName()
    {
        return _odbcDataSourceFileName;
    }

    /**
     * Returns the name of the database server, if applicable.
     *
     * @return  A String representing the name of the server the database is
     *          running on, or null if it is not known.
     */
    public String getServerName()
    {
        return _serverName;
    }

    /**
     * Returns the name of the database, if applicable.
     *
     * @return  A String representing the name of the database, or null if
     *          it is not known.
     */
    public String getDatabaseName()
    {
        return _databaseName;
    }

    /**
     * Returns the unique name of this Database object.
     *
     * @return  A String representing the name of the server and database,
     *          the database file name, or the ODBC DSN name or DSN file name.
     */
    public String getUniqueName()
    {
        return _uniqueName;
    }

    /**
     * Returns the display name of this Database object, which may or may not
     * be the same as the unique name.
     *
     * @return  A String representing the display name of the database.
     */
    public String getDisplayName()
    {
        return _displayName;
    }

    /**
     * Indicates whether the QAnywhere database has user-specific
     * commit_state/commit_progress columns.
     *
     * @return  The value of the corresponding flag.
     */
    public boolean hasUserCommitStateAndProgress()
    {
        return _hasUserCommitStateAndProgress;
    }

    /**
     * Indicates whether the QAnywhere database has user-specific
     * last_upload_time and last_download_time columns.
     *
     * @return  The value of the corresponding flag.
     */

    public boolean hasUserLastUploadAndDownloadTimes()
    {
        return _hasUserLastUploadAndDownloadTimes;
    }

    /**
     * Indicates whether the subscriptions in the QAnywhere database have a
     * subscription_id and last upload and download times.
     *
     * @return  The value of the corresponding flag.
     */
    public boolean hasSubscriptionSubscriptionIdAndLastUploadAndDownloadTimes()
    {
        return _hasSubscriptionSubscriptionIdAndLastUploadAndDownloadTimes;
    }

    /**
     * Indicates whether the subscriptions in the QAnywhere database have a
     * database_id.
     *
     * @return  The value of the corresponding flag.
     */
    public boolean hasSubscriptionDatabaseId()
    {
        return _hasSubscriptionDatabaseId;
    }

    /**
     * Formats an identifier for use in a SQL statement, as done by the
     * QAConnection.
     *
     * @param   name A String containing the identifier.
     *
     * @return  The prepared identifier.
     */
    public String prepareIdentifier(String name)
    {
        return _qaConnection.prepareIdentifier(name);
    }

    /**
     * Formats a string value for use in a SQL statement, as done by the
     * QAConnection.
     *
     * @param   value   A String containing the string literal.
     *
     * @return  The prepared string.
     *
     * @see     #prepareIdentifier
     */
    public String prepareString(String value)
    {
        return _qaConnection.prepareString(value);
    }

    /**
     * Quotes an identifier for use in a SQL statement, as done by the
     * QAConnection.
     *
     * @param   name    A String containing the identifier.
     *
     * @return  The quoted identifier.
     *
     * @see     QAConnection
     */
    public String quoteIdentifier(String name)
    {
        return _qaConnection.quoteIdentifier(name);
    }

    /**
     * Quotes a string value for use in a SQL statement, as done by the
     * QAConnection.
     *
     * @param   value   A String containing the string literal.
     *
     * @return  The quoted string.
     *
     * @see     QAConnection
     */
    public String quoteString(String value)
    {
        return _qaConnection.quoteString(value);
    }

    /**
     * Creates a SQLQuery object for executing queries against the database.
     *
     * @return  A SQLQuery object.
     * @see     SQLQuery#open
     * @see     SQLQuery#close
     */
    public SQLQuery createQuery()
    {
        return _qaConnection.createQuery();
    }

    /**
     * Creates a Statement object for executing SQL statements against the
     * database.
     *
     * @return  A Statement object.
     *
     * @throws  SQLException   If database errors occur.
     *
     * @see     QAConnection
     * @see     Statement
     */
    public Statement createStatement() throws SQLException
    {
        return _qaConnection.createStatement();
    }

    /**
     * Creates a PreparedStatement object for executing parameterized SQL
     * statements against the database.
     *
     * @param   sql     The SQL statement to prepare.
     *
     * @return  A PreparedStatement object.
     *
     * @throws  SQLException   If database errors occur.
     *
     * @see     QAConnection
     * @see     PreparedStatement
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return _qaConnection.prepareStatement(sql);
    }

    /**
     * Executes an insert, update, delete, or other statement that does not
     * return a result set.
     *
     * @param   sql         SQL statement to execute
     *
     * @return  The result of QAConnection.executeUpdate.
     * @throws  SQLException        If database errors occur
     */
        public int execute(String sql) throws SQLException
    {
        return _qaConnection.executeUpdate(sql, null);
    }

    /**
     * Executes an insert, update, delete, or other statement that does not
     * return a result set, using the given Statement.
     *
     * @param   sql         SQL statement to execute.
     * @param   stmt        Statement to use, or null.
     *
     * @return  The result of QAConnection.executeUpdate.
     *
     * @throws  SQLException        If database errors occur.
     */
    public int execute(
        String sql,
        Statement stmt) throws SQLException
    {
        return _qaConnection.executeUpdate(sql, stmt);
    }

    /**
     * Executes an array of statements in a single transaction.  The
     * transaction is rolled back if any statement fails.
     *
     * @param   stmts       An array containing SQL statements to execute.
     *
     * @return  Returns false if none of the statement executed.  Any empty
     *          or null statements are skipped.
     *
     * @throws  SQLException     If database errors occur.
     */
    public boolean executeTransaction(String[] stmts) throws SQLException
    {
        // success becomes true once any non-empty statement runs. An array of only null or empty
        // strings commits nothing, rolls back nothing and returns false. For example, {"", null,
        // "UPDATE t SET a = 1"} runs one statement, commits and returns true.
        boolean success = false;
        boolean completed = false;
        // The caller's auto-commit setting is saved and restored in finally. It is only switched
        // off when it was on, so a caller already in manual-commit mode keeps that mode.
        boolean ac = _qaConnection.getConnection().getAutoCommit();

        try {
            if (ac) {
                _qaConnection.getConnection().setAutoCommit(false);
            }

            for (int i = 0; i < stmts.length; i++) {
                if ((stmts[i] != null) && (stmts[i].length() > 0)) {
                    _qaConnection.executeUpdate(stmts[i], null);
                    success = true;
                }
            }

            // If all executed OK, commit the transaction.
            if (success) {
                _qaConnection.commit();
            }

            // No error occurred, so no rollback is needed.
            completed = true;
        } finally {
            // If an error occurred above, roll back any statements executed
            // in this transaction.
            if (!completed) {
                _qaConnection.rollback();
            }

            if (ac) {
                _qaConnection.getConnection().setAutoCommit(true);
            }
        }

        return success;
    }

    /**
     * Commits the current transaction on this connection.
     *
     * @throws  SQLException   If database errors occur.
     */
    public void commit() throws SQLException
    {
        _qaConnection.commit();
    }

    /**
     * Rolls back the current transaction on this connection.
     *
     * @throws  SQLException   If database errors occur.
     */
    public void rollback() throws SQLException
    {
        _qaConnection.rollback();
    }

    /**
     * Requests cancellation of the currently executing statement on this
     * connection.
     *
     * @see     #wasLastStatementCancelled
     */
    public void cancelCurrentStatement()
    {
        _qaConnection.cancelCurrentStatement();
    }

    /**
     * Determines whether the last statement executed on this connection was
     * cancelled.
     *
     * @return  True if the last statement was cancelled.
     */
    public boolean wasLastStatementCancelled()
    {
        return _qaConnection.wasLastStatementCancelled();
    }

    /**
     * Diagnostic hook; currently does nothing.
     */
    private void _dumpDebugInfo() throws SQLException
    {
    }

     /* Indicates whether the last getMessages call returned only part of
      * the matching messages.
      */
     private boolean _gotPartialMessages = false;

    /**
     * Gets the Message objects from the QAnywhere store that match the
     * filter conditions, sorted by descending priority and sequence number.
     *<p>
     * The filter is turned into a condition string, which is parsed with
     * ConditionParser and unparsed into SQL before being run on the message
     * repository.  If the full search runs out of memory, at most 1000
     * messages are returned and {@link #gotPartialMessages()} returns true.
     *
     * @param   filter  A MessageFilter object that specifies which messages are
     *          returned from this method, or null for no filter.
     * @param   includeArchive true if the archive message repository should
     *          be searched (not used for ClientStore databases).
     *
     * @return  An array of Message objects, or null if there is no execution
     *          environment or no result.
     *
     * @throws  QAException   If the messages cannot be retrieved.
     *
     * @see     Message
     * @see     MessageFilter
     */
    public Message[] getMessages(MessageFilter filter,
      boolean includeArchive) throws QAException
    {
		Message[] messages = null;
        // Cleared on every call, so the flag only describes the most recent search. That includes
        // a call that returns null because there is no environment.
        _gotPartialMessages = false;

		if (_env == null) {
            return null;
        }

		try {
            StringBuilder condition = new StringBuilder();

            if (filter != null) {
                if (filter.getSourceClient() != null) {
                    condition.append("ias_Originator");
                    condition.append("='");
                    condition.append(filter.getSourceClient());
                    condition.append("'");
                }

                if (filter.getDestinationClient() != null) {
                    // Each clause after the first is joined with " and ". A filter with source
                    // client a and queue q gives ias_Originator='a' and ias_Address like '%\q'.
                    if (condition.length() != 0) {
                        condition.append(" and ");
                    }
                    condition.append("ias_Address");
                    // Builds ias_Address like 'client\%', which matches addresses that start with
                    // the client name followed by a backslash. Destination client c1 gives
                    // ias_Address like 'c1\%'.
                    condition.append(" like '");
                    condition.append(filter.getDestinationClient());
                    condition.append("\\%'");
                }

                if (filter.getDestinationQueue() != null) {
                    if (condition.length() != 0) {
                        condition.append(" and ");
                    }
                    condition.append("ias_Address");
                    // Builds ias_Address like '%\queue', which matches addresses that end with a
                    // backslash and the queue name. Queue q1 gives ias_Address like '%\q1'.
                    condition.append(" like '%\\");
                    condition.append(filter.getDestinationQueue());
                    condition.append("'");
                }

                if (filter.getConditions() != null) {
                    if (condition.length() != 0) {
                        condition.append(" and ");
                    }
                    condition.append(filter.getConditions());
                }

                if (!filter.getIncludeSystemMessages()) {
                    if (condition.length() != 0) {
                        condition.append(" and ");
                    }
                    // Messages addressed to the system queue are excluded unless the filter asks
                    // for them. A null filter adds no clauses at all, so system messages are then
                    // included.
                    condition.append("ias_Address not like '%\\system'");
                }
            }

            // Create search condition expression tree with properties
            String[] cond = new String[1];
            HashSet[] pref = new HashSet[1];

            // An empty condition passes through as an empty string and leaves pref[0] null. A
            // condition that cannot be parsed throws an IllegalStateException.
            prepareSearchCondition(condition.toString(), cond, pref);

            MessagePropertyRepository mpRep;

            MessageBeanRepository repository;

            int recordLimit;

            // If the condition references properties on a ServerStore, add
            // the referenced properties for all messages to the message
            // property repository first.
            if ((this instanceof ServerStore) &&
                (pref[0] != null) &&
                (pref[0].size() > 0)) {

                MessageBean[] mb = _env.getLightMessageRepository().
                    getByCondition(null, null, null, -1);

                if (mb != null) {
                    mpRep = _env.getMessagePropertyRepository();

                    for (int i = 0; i < mb.length; i++) {
                        mpRep.add(mb[i], pref[0], null);
                    }
                }
            }

            Object[] params = null;

            String[] sorter = new String[] {
                "priority desc",
                "seqno"};

            // The archive is searched only when it is requested and the store is not a
            // ClientStore. Otherwise the live message repository is used.
            if (!(this instanceof ClientStore) && includeArchive) {
                repository = _env.getArchiveMessageRepository();
            } else {
                repository = _env.getMessageRepository();
            }
            recordLimit = -1;
            MessageBean[] sm = null;
            try {
                sm = repository.getByCondition(cond[0], params,
                    sorter, recordLimit);
            } catch (OutOfMemoryError ooe) {
                // After running out of memory, the search is retried with a limit of 1000 but asks
                // for 1001 rows. The extra row only shows that more matches exist. If the retry
                // also runs out of memory, the outer handler turns that into a QAException.
                recordLimit = 1000;
                sm = repository.getByCondition(cond[0], params,
                    sorter, recordLimit + 1);
            }

            if (sm != null) {
                int maxMessages = sm.length;

                // With a limited search, more results than the limit means
                // the result is partial.
                if ((maxMessages > recordLimit) && (recordLimit != -1)) {
                    maxMessages = recordLimit;
                    _gotPartialMessages = true;
                }

                messages = new Message[maxMessages];

                for (int i = 0; i < maxMessages; i++) {
                    messages[i] = new Message(this, sm[i]);
                }
            }
		} catch (ObjectRepositoryException ore) {
			throw new QAException(this, ore);
		} catch (IllegalStateException ise) {
			throw new QAException(this, ise);
		} catch (OutOfMemoryError oom) {
			throw new QAException(this, oom);
		}

		return messages;
	}

    /* Indicates whether the last getMessages call returned only part of
      * the matching messages.
      */
    public boolean gotPartialMessages()
    {
         return _gotPartialMessages;
    }

    /**
     * Gets all MessageHistory objects associated with the Message object
     * whose address matches the message's destination client.
     *
     * @param   msg  A valid Message object from which the MessageHistory
     *          objects should be retrieved.
     *
     * @return  A sorted array of MessageHistory objects corresponding to the
     *          Message object, or null.
     * @throws  QAException   If the MessageHistory cannot be retrieved.
     *
     * @see     Message
     * @see     MessageHistory
     */
    public MessageHistory[] getMessageHistory(Message msg) throws QAException
    {
        MessageHistory[] messageHistory = null;

        // This is checked before the environment, so a null message fails even when there is no
        // environment.
        if (msg == null) {
            throw new IllegalArgumentException("Message cannot be null");
        }

        if (_env != null) {
			try {
                // Keep only deliveries to the message's destination client.
                DeliveryBean[] db = _env.getDeliveryRepository().getByMessage(msg.getID());

                if (db != null) {
                    String destcli = msg.getDestinationClient();
                    ArrayList<DeliveryBean> result = new ArrayList<DeliveryBean>(db.length);

                    for (int i = 0; i < db.length; i++) {
                        String address = QAAddress.unflatten(db[i].getAddress()).getAddress();
                        // The first character of the unflattened address is dropped before the
                        // case-insensitive comparison, so an address "Xc1" matches destination
                        // client "C1". Empty addresses are skipped so substring(1) cannot fail. A
                        // null destination client matches nothing and gives an empty array.
                        if (address.length() > 0 && address.substring(1).equalsIgnoreCase(destcli)) {
                            result.add(db[i]);
                        }
                    }

                    // The array is sized to the matching deliveries only.
                    messageHistory = new MessageHistory[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        messageHistory[i] = new MessageHistory(result.get(i));
                    }

                    // Sorted by the natural ordering of MessageHistory.
                    Arrays.sort(messageHistory);
                }
            } catch (ObjectRepositoryException ore) {
                throw new QAException(this, ore);
            } catch (IllegalStateException ise) {
                throw new QAException(this, ise);
            }
        }

        return messageHistory;
    }

    /**
     * Removes a Message object through the archive message repository.
     *
     * @param   msg  The Message object that should be deleted from the database.
     *
     * @throws  QAException   If the message cannot be deleted.
     *
     * @see     Message
     */
    public void deleteMessage(Message msg) throws QAException
    {
        // Removal always goes through the archive message repository, including for a ClientStore.
        try {
            (_env.getArchiveMessageRepository()).remove(msg.getMessageBean());
        } catch (ObjectRepositoryException ore) {
            throw new QAException(this, ore);
        } catch (IllegalStateException ise) {
            throw new QAException(this, ise);
        }
    }

    /**
     * Cancels a Message object through the message repository.
     *
     * @param   msg  The Message object that should be canceled in the database.
     *
     * @throws  QAException   If the message cannot be canceled.
     *
     * @see     Message
     */
    public void cancelMessage(Message msg) throws QAException
    {
        try {
            (_env.getMessageRepository()).cancel(msg.getMessageBean());
        } catch (ObjectRepositoryException ore) {
            throw new QAException(this, ore);
        } catch (IllegalStateException ise) {
            throw new QAException(this, ise);
        }
    }

	/**
	 * Helper method to prepare a filter condition for use on the repositories.
     * A non-empty condition is parsed into an ExpressionNode tree and unparsed
     * back into a SQL string.  A condition that cannot be parsed throws an
     * IllegalStateException.
	 *
	 * @param   condition    The condition String to convert.
	 * @param   result      Receives the SQL string in its first element.
	 * @param   dependency  Receives the set of property references in the
	 *                      condition in its first element, or null.
	 *
	 * @see     ConditionParser
     * @see     Parser
     * @see     ExpressionNode
     * @see     SQLExpressionNodeUnparser
	 */
    protected void prepareSearchCondition(String condition,
                                          String[] result,
                                          HashSet[] dependency)
    {
        HashSet dep = null;
        // A null condition is passed back as null, with no dependencies.
        String sqlQuery = condition;

        if (condition != null && condition.length() > 0) {
            try {
                ExpressionNode expTree = new ConditionParser().parseCondition(condition);

                Properties p = _env.getProperties();

                // Table names and server id used by the unparser
                String t = p.getProperty("ianywhere.qa.db.repository.msgprop", "ml_qa_repository_props");
                String m = p.getProperty("ianywhere.qa.db.repository.messageCorrName", "ml_qa_messages");
                String g = p.getProperty("ianywhere.qa.db.repository.globalprop", "ml_qa_global_props");
                // The server id is passed only for a ServerStore. A ClientStore gets null.
                String s = _env.isServerStore() ? p.getProperty("ianywhere.qa.server.id", "ianywhere.server")
                    : null;

                SQLExpressionNodeUnparser unparser = new SQLExpressionNodeUnparser(t, m, g, s, p);

                // Generate SQL string from expression tree.
                sqlQuery = unparser.unparse(expTree);

                // Property references used in the condition.
                dep = unparser.getPropertyReferences();
            } catch (Parser.ParserException pe) {
                throw new IllegalStateException(pe.getMessage(), pe);
            }
        }

		// Both arrays must have at least one element, and only the first element is written.
		result[0] = sqlQuery;
        dependency[0] = dep;
    }

    /**
     * Gets the Property objects of the given client from the QAnywhere store,
     * skipping properties whose modifiers have bit 2 set.
     *
     * @param   clientName Name of the client to search for.
     *
     * @return  An array of Property objects, or null if there is no execution
     *          environment or no result.
     *
     * @throws  QAException           If a QAnywhere error occurs.
     */
    public Property[] getProperties(String clientName) throws QAException
    {
        Property[] properties = null;

        if (_env != null) {
            try {
                PropertyBean[] pm = _env.getPropertyRepository()
                        .getByClient(clientName);

                if (pm != null) {
                    ArrayList<Property> propertyList = new ArrayList<Property>();

                    for (int i = 0; i < pm.length; i++) {
                        // Skip properties with modifier bit 2 set
                        if ((pm[i].getModifiers() & 2) == 0) {
                            propertyList.add(new PropertyImpl(pm[i]));
                        }
                    }

                    properties = new Property[propertyList.size()];
                    propertyList.toArray(properties);
                }
            } catch (ObjectRepositoryException ore) {
                throw new QAException(this, ore);
            } catch (IllegalStateException ise) {
                throw new QAException(this, ise);
            }
        }

        return properties;
    }

    /**
     * This method deletes a Property object from the database.
     *
     * @param   prop        The property to delete from the database.
     *
     * @throws  QAException If the Property cannot be removed due to an error.
     */
    public void deleteProperty(Property prop) throws QAException
    {
        // The cast requires the PropertyImpl implementation. Any other Property gives a
        // ClassCastException.
        PropertyImpl pi = (PropertyImpl)prop;

        try {
            (_env.getPropertyRepository()).remove(pi.getPropertyBean());
        } catch (ObjectRepositoryException ore) {
            throw new QAException(this, ore);
        } catch (IllegalStateException ise) {
            throw new QAException(this, ise);
        }
    }

    /**
     * This method adds a Property object to the database.
     *
     * @param   client      Name of the client.
     * @param   key         Name of the property to add.
     * @param   value       Value of the property to add.
     *
     * @throws  QAException If the Property cannot be added due to an error.
     */
    public void addProperty(String client, String key, String value) throws QAException
    {
        PropertyBean b = new PropertyBean();
        b.setClient(client);
        b.setName(key);
        b.setValue(value);

        try {
            // Only client, name and value are set. Every other field keeps the value a new
            // PropertyBean starts with.
            _env.getPropertyRepository().add(b);
        } catch (ObjectRepositoryException ore) {
            throw new QAException(this, ore);
        } catch (IllegalStateException ise) {
            throw new QAException(this, ise);
        }
    }

    /**
     * This method updates the value of a property in the database.
     *
     * @param   p    The property to update.
     * @param   value       New value of the property.
     *
     * @throws  QAException If the Property cannot be updated due to an error.
     */
    public void editProperty(Property p, String value) throws QAException
    {
        PropertyImpl pi = (PropertyImpl)p;
        PropertyBean pb = pi.getPropertyBean();

        try {
            PropertyRepository pr = _env.getPropertyRepository();

            // The bean is changed in place before the update, so it holds the new value even if
            // the update fails.
            pb.setValue(value);

            pr.update(pb);
        } catch (ObjectRepositoryException ore) {
            throw new QAException(this, ore);
        } catch (IllegalStateException ise) {
            throw new QAException(this, ise);
        }
    }

    /**
     * Returns the clients known to this QAnywhere database.
     *
     * @return  An array of ClientMetaData objects.
     * @throws  QAException        If a QAnywhere error occurs.
     */
    public abstract ClientMetaData[] getClients() throws QAException;

    /**
     * Indicates whether a name is a reserved system property (based on
     * prefix only).
     *
     * @return  A boolean value, true if reserved, false if not.
     */
    public static boolean isSystemProperty(String name)
    {
        // The match is case-sensitive and by prefix only. "ias_Priority" is reserved, but
        // "IAS_Priority" and "my_ias_x" are not. A null name throws a NullPointerException.
        return  name.startsWith("ias_") ||
                name.startsWith("ianywhere.") ||
                name.startsWith("webservice.") ||
                name.startsWith("xjms.");
    }

    /**
     * Returns true if the database connection is currently active.
     *
     * @return  A boolean value, true if active, false if not connected.
     */
    public boolean isConnectionActive()
    {
        // The null check comes first, so a missing connection reports false without being
        // dereferenced.
        return (_qaConnection != null) && (_qaConnection.isConnectionActive());
    }
}
