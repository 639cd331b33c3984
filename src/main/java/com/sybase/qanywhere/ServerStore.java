/*
 * Installs and administers a server-side message store. The static create routine can build a
 * database with the dbinit tool and register a DSN. It then connects through either SQL Anywhere
 * connection info or generic connection info, and installs or upgrades the ML system schema inside
 * one transaction. Instance methods read and write named properties, keyed by client name, in the
 * property repository obtained from the inherited _env; these hold rules, delivery conditions,
 * destination aliases, connectors, client definitions and server-wide settings. Rule, condition
 * and alias writers store their properties first and then send a server system message such as
 * RestartRules, OpenConnector or CloseConnector naming the affected client. Message counts and
 * deletions build a search condition from a client name and pass it through the inherited
 * prepareSearchCondition before querying a message repository.
 */
package com.sybase.qanywhere;

import com.sybase.asa.common.CommonUtils;
import com.sybase.asa.common.MessageLogger;
import com.sybase.asa.common.ProcessException;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.win32.Registry;

import ianywhere.message.MessageBean;
import ianywhere.message.connector.forward.ForwardConnector;
import ianywhere.message.connector.group.GroupConnector;
import ianywhere.message.qa.QAAddress;
import ianywhere.message.qa.QAMessageException;
import ianywhere.message.repository.MessageBeanRepository;
import ianywhere.message.repository.PropertyBean;
import ianywhere.message.repository.PropertyRepository;
import ianywhere.message.server.ServerRequestException;
import ianywhere.ml.design.common.PrettyPrinter;
import ianywhere.ml.design.common.diff.DiffOp;
import ianywhere.ml.design.schema.diff.SchemaDiffType;
import ianywhere.ml.system.Version;
import ianywhere.ml.system.installupgrade.MLSchemaDetectionException;
import ianywhere.ml.system.installupgrade.MLSetupException;
import ianywhere.ml.system.installupgrade.MLSystemState;
import ianywhere.objrepos.ObjectNotInRepositoryException;
import ianywhere.objrepos.ObjectRepositoryException;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Every instance method here works through _env. getInboundMessageCount and
 * getOutboundMessageCount return 0 when _env is null; the other instance methods dereference it
 * directly.
 */
public class ServerStore extends Database {

    /**
     * The type of database holding the server store.
     */
    public enum DatabaseType {
        SQL_ANYWHERE,
        ASE,
        SQL_SERVER,
        ORACLE,
        DB2
    };

    /**
     * Default for the ianywhere.qa.server.autoRulesEvaluationPeriod server property.
     * getRulesEvaluationPeriod converts it to text and uses it both when the property is absent
     * and when the stored value does not parse as a long.
     */
    public static final int RULES_EVALUATION_PERIOD_DEFAULT = 60000;
    /**
     * Returned by getScheduleDateFormat when the ianywhere.qa.server.scheduleDateFormat property
     * is absent or holds a null value.
     */
    public static final String SCHEDULE_DATE_FORMAT_DEFAULT = "yyyy-MM-dd";
    /**
     * Returned by getScheduleTimeFormat when the ianywhere.qa.server.scheduleTimeFormat property
     * is absent or holds a null value.
     */
    public static final String SCHEDULE_TIME_FORMAT_DEFAULT = "HH:mm:ss";
    /**
     * Default for ianywhere.qa.server.id. setManagementRequestAddress also writes this value when
     * it is given null or an empty string.
     */
    public static final String MANAGEMENT_REQUEST_ADDRESS_DEFAULT = "ianywhere.server";
    /**
     * Default for ianywhere.qa.server.logLevel; it lies inside the 1 to 4 range that setLogLevel
     * accepts.
     */
    public static final int LOG_LEVEL_DEFAULT = 2;
    /**
     * Client name under which transmission rules are stored and read when no client is given.
     * getRules flags rules whose stored client equals this name, ignoring case, as default rules.
     */
    public static final String DEFAULT_CLIENT = "ianywhere.server.defaultClient";

    /**
     * Creates a new instance of ServerStore 
     */
    public ServerStore(QAConnection connection) throws SQLException, QAException {
        // All state, including _env, is set up by the Database constructor; its SQLException and
        // QAException pass straight through.
        super(connection);
    }

    /**
     * Filled with a table name through the {0} placeholder. WHERE 1 = 2 is never true, so the
     * query fetches no rows; it only tests that the table name resolves and yields result-set
     * metadata.
     */
    private static final String SQL_SELECT_TABLE_EXISTS = "SELECT * FROM {0} WHERE 1 = 2";

    /**
     * Creates a new server store, optionally creating the database in which it resides.
     * 
     * If <code>initialize</code> is true, the database file is created with dbinit and, if
     * <code>dsn</code> is given, registered under that DSN. QAnywhere support is then
     * installed in, or upgraded in, the database.
     * 
     * For SQL Anywhere, the default values are <code>user</code>: <code>dba</code> and
     * <code>password</code>: <code>sql</code>.
     * 
     * @param logger The optional message logger.
     * @param initialize Whether to create the database file.
     * @param databaseFile The server database file path.
     * @param encrypt <code>true</code> if the database is encrypted, 
     *                <code>false</code> if not
     * @param encryptionAlgorithm the algorithm used to encrypt the database 
     * @param databaseKey the database key
     * @param dsn the DSN to create (or <code>null</code> if not used)
     * @param databaseType the type of the database
     * @param user the user ID (or <code>null</code>)  
     * @param password the password (or <code>null</code>)
     * @param existingDSN an existing DSN to connect with (or <code>null</code> if not used)
     * @param fileDSN the file DSN (or <code>null</code> if not used)
     * @throws QAException if the server store could not be created
     */
    public static void create(MessageLogger logger,
                              final boolean  initialize,
                              final String   databaseFile,
                              final boolean  encrypt,
                              final String   encryptionAlgorithm,
                              final String   databaseKey,
                              final String   dsn,
                              final DatabaseType databaseType,
                              final String   user,
                              final String   password,
                              final String   existingDSN,
                              final String   fileDSN)

                                                    throws QAException {

        // ci is used twice: first for DSN registration after dbinit, then replaced by a fresh
        // object for the connection, so registration settings never carry over into the connect
        // step.
        ASAConnectionInfo ci = null;
        Connection        cn = null;

        // DSN != "".
        if ((dsn != null) && (dsn.length() == 0)) {
            // null means no DSN is created, while an empty name is rejected before any process
            // runs or any database is touched.
            throw new IllegalArgumentException("newDSN can be null, but not empty");
        }

        // These buffers receive the dbinit process output and error text through runProcess.
        final StringBuffer sout = new StringBuffer();
        final StringBuffer serr = new StringBuffer();
        String[] pargs;
        int ret;

        if (initialize) {
            // Create the server store database.
            final ArrayList list = new ArrayList();
            // The dbinit executable is located in the provider directory reported by the provider
            // loader; getExecutableFileNamePath builds the full path from that directory and the
            // base name.
            String dbPath = SQLAnySupport.getProviderLoader().getProviderDirectory();

            String execPath = SQLAnySupport.getExecutableFileNamePath(dbPath, "dbinit");
            list.add(execPath);
            // Resulting argument vector for an encrypted store: dbinit path, -i, -ea, algorithm,
            // -ek, key, database file. Without encryption the -ea and -ek pairs are absent.
            list.add("-i");

            if (encrypt) {
                list.add("-ea");
                list.add(encryptionAlgorithm);
                list.add("-ek");
                list.add(databaseKey);
            }

            // The file name is passed as is, whether or not it contains spaces.
            if (databaseFile.indexOf(' ') == -1) {
                list.add(databaseFile);
            } else {
                list.add(databaseFile);
            }

            pargs = new String[list.size()];
            list.toArray(pargs);

            try {
                // ret is the exit status reported by runProcess. A ProcessException is rethrown as
                // a QAException with the same localized message and the original as cause.
                ret = CommonUtils.runProcess(
                    logger, 
                    SOSupport.getString("CREATING_MSG_STORE"), 
                    pargs, 
                    sout, 
                    serr, 
                    SOSupport.getString("PROC_EXEC_SENC") + "dbinit");
            } catch (final ProcessException e) {
                throw new QAException(e.getLocalizedMessage(), e);
            }
            
            // Register the server store database if creation is OK and user has requested it.
            if ((ret == 0) && (dsn != null)) {
                if (logger != null) {
                    logger.logHeader(SybMessageFormat.format(
                        SOSupport.getString("CREATING_DSN"), 
                        new Object[] { dsn }));
                }

                // Registration always uses the fixed dba and sql credentials, regardless of the
                // user and password arguments.
                ci = new ASAConnectionInfo();
                ci.setUserName("dba");
                ci.setPassword("sql");


                // The server name is the file's base name cut at its first dot: e.g.
                // /data/store.v2.db gives store, and a name without a dot is used whole.
                String serverName = new File(databaseFile).getName();
                int indexOfDot = serverName.indexOf('.');
                if (indexOfDot != -1) {
                    serverName = serverName.substring(0, indexOfDot);
                }
                ci.serverName = serverName;

                // databaseKey is set on ci only for encrypted stores, before ci is saved under
                // dsn.
                if (encrypt) {
                    ci.databaseKey = databaseKey;
                }

                ci.databaseFile = databaseFile;
                ci.saveAsDSN(0, dsn);
            }
        }

        // gci stays null for the SQL_ANYWHERE type; its non-null value later selects the generic
        // connect path.
        GenericConnectionInfo gci = null;
        
        // A null databaseType is not SQL_ANYWHERE and therefore takes the generic branch.
        if (databaseType == DatabaseType.SQL_ANYWHERE) { // ASA
            ci = new ASAConnectionInfo();

            // Missing credentials fall back to dba and sql only for this type; the generic branch
            // leaves them unset.
            ci.setUserName((user == null) ? "dba" : user);
            ci.setPassword((password == null) ? "sql" : password);            
            ci.databaseFile = databaseFile;

            // Precedence for this type is existingDSN, then dsn, then fileDSN, then the database
            // file alone. The key is attached only in the file-only case, although databaseFile is
            // set in every case.
            if (existingDSN != null) {
                ci.dsn          = existingDSN;
            } else if (dsn != null) { // This is to set up the server store
                // When connecting through the new DSN, the server name qanywhere_init is also set.
                ci.serverName   = "qanywhere_init";
                ci.dsn          = dsn;
            } else if (fileDSN != null) {
                ci.fdsn         = fileDSN;
            } else {
                ci.serverName   = "qanywhere_init";
                ci.databaseFile = databaseFile;
                
                if (encrypt) {
                    ci.databaseKey = databaseKey;
                }
            }
            
        }
        else { // ASE, SQL Server, Oracle, DB2
            // Precedence here differs from the SQL_ANYWHERE branch: dsn wins over existingDSN,
            // then fileDSN. With none of them, no DSN or FILEDSN parameter is set at all.
            gci = new GenericConnectionInfo();
            if (user != null) {
                gci.setUserName(user);
            }
            if (password != null) {
                gci.setPassword(password);
            }
            if (dsn != null) {
                gci.setParameter("DSN", dsn);
            }
            else if (existingDSN != null) {
                gci.setParameter("DSN", existingDSN);
            }
            else if (fileDSN  != null) {
                gci.setParameter("FILEDSN", fileDSN);
            }            
        }

        // Connect to database and create the server store.
        try {
            if (logger != null) logger.logHeader(
                SOSupport.getString("CONNECTING_TO_THE_DATABASE"));
            
            if (gci != null) { // ASE, SQL Server, Oracle, DB2
                // Both gci.getConnection and JDBCDrivers.connect can throw SQLException, which is
                // handled below the same way as setup errors.
                cn = gci.getConnection();
            }
            else {
                try {
                    // Use the connection information to connect.
                    cn = JDBCDrivers.connect(ci);
                } catch (ClassNotFoundException e1) {
                    // A ClassNotFoundException is reported with a fixed message and without the
                    // original exception attached as cause.
                    throw new QAException(
                        SOSupport.getString("ERR_COULDNT_CONNECT_TO_THE_DATABASE"));
                }
            }

            if (logger != null) {
                logger.logHeader(SOSupport.getString("INSTALLING_QANYWHERE_SUPPORT"));
            }
            
            // Auto-commit is turned off so the ML setup runs as one transaction. commit is reached
            // only when runMobiLinkScript returns normally.
            cn.setAutoCommit(false);

            // ML system installation and upgrade
            
            runMobiLinkScript(cn, databaseType, logger);
            
            cn.commit();

            // Close the connection to the database.

            cn.close();
        } catch (final QAException e1) {
            // QAExceptions from connecting or setup are logged with the generic failure text plus
            // their own message, then rethrown unchanged. This keeps specific messages such as the
            // corrupt-schema report.
            final String msg = SOSupport.getString("ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT");
            if (logger != null) {
                logger.log(msg);
                logger.log(e1.getLocalizedMessage());
            }
            
            throw e1;
        } catch (final SQLException e) {
            // SQLExceptions are wrapped in a QAException whose message is the generic failure
            // text, with the SQLException as cause.
            final String msg = SOSupport.getString("ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT");
            if (logger != null) {
                logger.log(msg);
                logger.log(e.getLocalizedMessage());
            }
            
            throw new QAException(msg, e);
        } finally {
            // Runs on every exit path. Close failures are ignored so they never replace an
            // exception that is already propagating.
            if (cn != null) {
                try {
                    cn.close();
                } catch (final SQLException e) {
                    // Ignored
                }
            }
        }

        // The success header is logged only after the try block completed without an exception.
        if (logger != null) {
            logger.logHeader(SOSupport.getString("SSTORE_CREATED_OK"));
        }        
    }
    
    /**
     * Brings the ML system schema on conn up to the current level. It finds the schema owner,
     * locates the scripts directory, then lets MLSystemState detect the installed schema and act
     * on the result. The caller owns conn and its transaction; this method neither commits nor
     * closes it.
     */
    private static void runMobiLinkScript(Connection conn, DatabaseType databaseType, MessageLogger log) 
            throws SQLException, QAException {

        // The owner is looked up before detection, so MLSystemState is created for the schema that
        // already holds the ML tables, or for the connected user when none exist.
        String userName = ServerStore.getMLSystemOwner(conn, databaseType);
        
        try {
            File dir = getScriptsDir();
            // A null directory means neither the SQLANY12 variable nor the registry supplied an
            // install location.
            if (dir == null) {
                throw new QAException(SOSupport.getString("ERR_COULDNT_FIND_SA_FOLDER"));
            }
            
            MLSystemState mlss = 
                MLSystemState.newInstance(dir, conn, userName);
            
            // NONE and OLD share the install/upgrade path, UP_TO_DATE only logs, and CORRUPT
            // always throws with a report. Any other value falls through the switch and does
            // nothing.
            switch (mlss.detectedSchemaType()) {
                case NONE: // Absent
                case OLD: { // Upgrade needed
                    
                    Version instVer = mlss.detectedVersion();
                    // Target version text shown in the log messages; with these arguments it is
                    // 12.0.1.
                    String newVer = String.format("%d.%d.%d", 12, 0, 1);
                
                    // Whether to log an install or an upgrade is chosen by detectedVersion, not by
                    // the case label: null means install, and any version means upgrade with the
                    // owner check.
                    if (instVer == null) {
                        if (log != null) log.log(MessageText.format(
                            SOSupport.getString("SERVER_STORE_INSTALLING_QA_SUPPORT"), 
                            new Object[] { newVer }));
                    }
                    else {
                        // An upgrade requires the connected user, read from the JDBC metadata, to
                        // equal the owner found by getMLSystemOwner. The comparison is exact and
                        // case-sensitive, so DBA and dba differ.
                        if (!userName.equals(conn.getMetaData().getUserName())) {
                            // Only the ML system owner can upgrade it
                            throw new QAException(
                                MessageText.format(
                                    SOSupport.getString("ERR_CANT_UPGRADE_QA_SUPPORT"), 
                                    new Object[] { userName, conn.getMetaData().getUserName() }));
                        }
                        if (log != null) log.log(MessageText.format(
                            SOSupport.getString("SERVER_STORE_UPGRADING_QA_SUPPORT"), 
                            new Object[] { instVer.toString(), newVer }));
                    }
                    
                    // performSetup receives the connection and a null second argument; its
                    // failures surface as MLSetupException and are wrapped below.
                    mlss.performSetup(conn, null);
                    break;    
                }
                
                case UP_TO_DATE: {
                    if (log != null) log.log(SOSupport.getString("SERVER_STORE_UP_TO_DATE"));
                    break; // Up to date: do nothing
                }
                    
                case CORRUPT: {
                    
                    StringBuilder sb = new StringBuilder();
                    
                    // A null version selects the missing-setup message; otherwise the detected
                    // version is formatted into the inconsistency message.
                    if (mlss.detectedVersion() == null) {
                        sb.append(SOSupport.getString("ERR_CORRUPT_ML_SETUP_MISSING"));
                    }
                    else {
                        // Inconsistent ML system
                        sb.append(MessageText.format(
                            SOSupport.getString("ERR_CORRUPT_ML_SETUP"),
                            new Object[] { mlss.detectedVersion() }));
                    }
                    
                    sb.append("\n");
                    
                    // Each difference from mlss.diff() is rendered by its own PrettyPrinter and
                    // appended in order after the header line, so the exception message lists
                    // every reported schema difference.
                    for (Iterator it = mlss.diff().iterator(); it.hasNext();) {
                        DiffOp diff = (DiffOp) it.next();
                        PrettyPrinter pp = new PrettyPrinter(6, 2);
                        diff.toString(pp, SchemaDiffType.getResources());
                        sb.append(pp.toString());
                    }
                                       
                    throw new QAException(sb.toString());
                }
            }
        }
        catch (MLSchemaDetectionException ex) {
            // Detection and setup failures become QAException with the original as cause.
            // SQLException passes through unchanged, and create wraps it later.
            throw new QAException(ex);
        }
        catch (MLSetupException ex) {
            throw new QAException(ex);
        }
        catch (SQLException ex) {
            throw ex;
        }
    }
    
    /**
     * The same table name is tried in lower case and then in upper case; the first spelling that
     * can be queried decides the owner.
     */
    private static final String ML_TABLES[] = {
        "ml_user",
        "ML_USER"
    };
    
    /**
     * Returns the schema name reported for column 1 of the first ML table that can be queried. It
     * returns the connection's user name when that schema name is empty or when no spelling can be
     * queried. databaseType matters only for DB2.
     */
    public static String getMLSystemOwner(Connection conn, DatabaseType databaseType) throws SQLException {

        //
        // Find the ML system owner as the owner of any of the ML system tables
        //

        for (String table : ML_TABLES) {
            Statement stmt = null;

            try {
                ResultSetMetaData md;
                // Any SQLException here, including a missing table, moves on to the next name. The
                // finally block still closes stmt, because continue leaves the try through it.
                try {
                    stmt = conn.createStatement();
                    md = stmt.executeQuery(MessageText.format(SQL_SELECT_TABLE_EXISTS, new Object[] { table })).getMetaData();
                } catch (SQLException ex) {
                    // Table not found: try the next one
                    continue;
                }
                // A null metadata object also falls through to the next table name.
                if (md != null) {
                    String table_owner = md.getSchemaName(1);
                    
                    // DB2 schema names are trimmed
                    if (databaseType == DatabaseType.DB2) {
                        // Trailing blanks would otherwise make the owner differ from the JDBC user
                        // name in runMobiLinkScript's upgrade check; e.g. "QA  " becomes "QA".
                        table_owner = table_owner.trim();
                    }
                    
                    if (!"".equals(table_owner)) {
                        return table_owner;
                    }
                    // An empty schema name falls back to the connected user rather than trying the
                    // other spelling.
                    return conn.getMetaData().getUserName();
                }
            }
            finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
        
        // ML system not installed yet
        return conn.getMetaData().getUserName();
    }
    
    /**
     * Looks first at the SQLANY12 environment variable. If that is unset or empty and registry
     * access is available, it reads the Location value under the version 12 install key. The
     * result is that path's mobilink subdirectory, or null if neither source gives a path; the
     * directory's existence is not checked.
     */
    private static File getScriptsDir() {
        
        File dir = null;
        
        // Version specific
        String path = System.getenv("SQLANY12");
        if ((path == null || path.length() == 0) && Registry.isInstalled()) {
            path = Registry.getValue(
                1, 
                "Software\\Sybase\\SQL Anywhere\\12.0", 
                "Location");
        }
        
        if (path != null) {
            dir = new File(path, "mobilink");
        }
        
        return dir;
    }
    
    /**
     * Retrieves the delivery condition for the specified client. 
     * 
     * @param client The client for whom you want the delivery condition
     * @return The delivery condition for the client
     * @throws QAException if the delivery condition could not be determined
     */
    public String getDeliveryCondition(final String client) throws QAException {
        String ret = null;

        // A client name is required here; unlike the rule methods, null does not stand for a
        // default client.
        if ((client == null) || (client.length() == 0)) {
            throw new IllegalArgumentException("connector name cannot be empty");
        }

        try {
            final PropertyRepository pre          = _env.getPropertyRepository();
            // The delivery condition uses the same property name as the transmission rules, so it
            // returns the raw text that setTransmissionRules writes for this client, without
            // splitting it into rules.
            final PropertyBean       conditionBean   = pre.getByName(client, "ianywhere.qa.server.rules");

            if (conditionBean != null) {
                // ret stays null when the client has no such property.
                ret = conditionBean.getValue();
            }
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        } catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }

        return ret;
    }

    /**
     * Sets the delivery condition for the specified client.
     * 
     * @param client The client for whom you want to set the delivery condition
     * @param deliveryCondition The delivery condition
     * @throws QAException if the delivery condition could not be set
     */
    public void setDeliveryCondition(final String client, final String deliveryCondition) throws QAException {
        if ((client == null) || (client.length() == 0)) {
            throw new IllegalArgumentException("connector name cannot be empty");
        }

        // Looks the property up, then updates the existing bean or adds a new one with modifiers
        // 1, the flag setProperty uses for anonymous properties. RestartRules is sent only after
        // the write succeeded.
        try {
            final PropertyRepository pre        = _env.getPropertyRepository();
            final PropertyBean       key        = new PropertyBean();
            final PropertyBean       conditionBean;

            key.setClient(client);

            conditionBean = pre.getByName(client, "ianywhere.qa.server.rules");

            if (conditionBean == null) {
                final PropertyBean prop = new PropertyBean();

                prop.setClient(client);
                prop.setName("ianywhere.qa.server.rules");
                prop.setValue(deliveryCondition);
                prop.setModifiers(1);
                pre.add(prop);
            } else {
                // An existing property keeps its own modifiers; only its value is replaced.
                conditionBean.setValue(deliveryCondition);
                pre.update(conditionBean);
            }

            _env.sendServerSystemMessage("RestartRules", client);
        } catch (final QAMessageException e) {
            throw new QAException(this, e);
        } catch (final ServerRequestException e) {
            throw new QAException(this, e);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        } catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }
    
    
    /**
     * Retrieves the transmission rules for the specified client.
     * If the specified client is <code>null</code>, the transmission rules for the default 
     * client are used.
     * 
     * @param client The client for whom you want the transmission rules
     * @return a Rule[] representing the transmission rules, or <code>null</code> if there are none
     * @throws QAException if the transmission rules cannot be determined
     */
    public Rule[] getTransmissionRules(final String client) throws QAException {
        // Reads the property ianywhere.qa.server.rules; a null client reads the rules stored under
        // DEFAULT_CLIENT.
        return getRules(client, "ianywhere.qa.server.rules", DEFAULT_CLIENT);
    }

    /**
     * Reads one property holding several rules, one per line, each split into text before and
     * after its first '='. Returns null rather than an empty array when the property is absent or
     * no line yields a rule.
     */
    private Rule[] getRules(final String client,
                            final String property,
                            final String defaultClient) throws QAException {

        
        Rule[]                   rulesArray = null;
        final ArrayList          rules      = new ArrayList();
        final PropertyRepository pre        = _env.getPropertyRepository();

        try {
            // Retrieve the rules for the given client.
            final PropertyBean   prop   = pre.getByName((client == null) ? defaultClient : client, property);
            int                  sep;
            Rule                 rule;
            String               client2;

            if (prop != null) {
                // Example: a value made of the lines a=x, b=y and junk gives three lines; junk has
                // no '=' and is skipped, leaving two candidates.
                final String[] lines = prop.getValue().split("\n");

                for (int i = 0; i < lines.length; i++) {
                    sep  = lines[i].indexOf('=');

                    if (sep != -1) {
                        // Only the first '=' splits: a line p=q=r passes p and q=r to Rule.parse.
                        // A null result from parse drops the line silently.
                        rule = Rule.parse(lines[i].substring(0, sep), lines[i].substring(sep + 1));
                        if (rule != null) {
                            client2 = prop.getClient();
                            rule.setClient(client2);
                            // Every rule takes the property's stored client and is flagged default
                            // when that client equals defaultClient, ignoring case.
                            rule.setDefault(client2.equalsIgnoreCase(defaultClient));
                            rules.add(rule);
                        }
                    }
                }
            }
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }

        if (rules.size() > 0) {
            rulesArray = new Rule[rules.size()];
            rules.toArray(rulesArray);
        }
        
        return rulesArray;
    }
    
    /**
     * Sets the transmission rules for the given client.
     * If the client is <code>null</code>, the default client is used.
     * 
     * @param client The client's name
     * @param rules Array of rules to set
     * @throws QAException if the transmission rules cannot be set
     */
    public void setTransmissionRules(final String client, final Rule rules[]) throws QAException {
        // A null array is rejected here, while an empty array is allowed and stores an empty
        // value.
        if (rules == null) {
            throw new IllegalArgumentException("rules cannot be null");
        }
        setRules(client, rules, "ianywhere.qa.server.rules", DEFAULT_CLIENT);
    }

    /**
     * Sets the rules for the given client. 
     * If the client name is <code>null</code>, the default client is used.
     * 
     * @param client The client's name, or <code>null</code> for the default name
     * @param rules An array of Rule objects
     * @param property The property to set: if delivery rules, use  "ianywhere.qa.server.rules";
     * if delete rules, use "ianywhere.qa.server.deleteRules"
     * @param defaultClient The default client name: if not specifying a client name, use
     * "ianywhere.server.deleteRules" if deleting rules, or "ianywhere.server.defaultClient" if delivery rules
     * @throws QAException if the rules could not be set
     */
    private void setRules(final String client, 
                          final Rule   rules[],
                          final String property,
                          final String defaultClient) throws QAException {

                
        assert rules != null;
        
        final StringBuilder      sb;
        String                   propVal;
        final PropertyRepository pre       = _env.getPropertyRepository();
        
        // A single rule stores its text directly; otherwise the texts are joined with '\n',
        // matching the split in getRules. Example: texts r1 and r2 give r1, newline, r2. An empty
        // array leaves sb empty and stores an empty string, which getRules then reads back as
        // null.
        if (rules.length == 1) {
            propVal = rules[0].getText();
        } else {
            // If there are more than one rule, the rules are separated by an end of line character.
            sb = new StringBuilder();
            for (int i = 0; i < rules.length; ++i) {
                // The separator goes before every text except when nothing has been written yet,
                // so an empty first text means the second text gets no leading newline.
                if (sb.length() > 0) sb.append('\n');
                sb.append(rules[i].getText());
            }
            
            propVal = sb.toString();
        }

        try {
            final PropertyBean   key    = new PropertyBean();
            // A null client maps to defaultClient, so delete rules and transmission rules each
            // fall back to their own default client.
            final String         cli    = (client == null) ? defaultClient : client;

            key.setClient(cli);

            PropertyBean         prop   = pre.getByName(cli, property);

            // The whole property is replaced, so any earlier rules of this client that are not in
            // the array are dropped.
            if (prop == null) {
                prop = new PropertyBean();
                prop.setClient(cli);
                prop.setName(property);
                prop.setValue(propVal);
                prop.setModifiers(1);
                pre.add(prop);
            } else {
                prop.setValue(propVal);
                pre.update(prop);
            }

            // RestartRules names the effective client, i.e. defaultClient when client was null.
            _env.sendServerSystemMessage("RestartRules", cli);
        } catch (final QAMessageException e) {
            throw new QAException(this, e);
        } catch (final ServerRequestException e) {
            throw new QAException(this, e);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }

    /**
     * Resets the transmission rules for the specified client.
     * If the specified client is <code>null</code>, the transmission rules for the default
     * client are reset.
     * 
     * @param client The client for whom you want to reset the transmission rules
     * @throws QAException if the transmission rules cannot be reset
     */
    public void resetTransmissionRules(final String client) throws QAException {
        // A null client resets the rules stored under DEFAULT_CLIENT.
        resetRules((client == null) ? DEFAULT_CLIENT : client, "ianywhere.qa.server.rules");
    }

    /**
     * Removes the property only if it exists, and sends RestartRules only in that case; a client
     * with no rules is a silent no-op.
     */
    private void resetRules(final String client, final String property) throws QAException {
        final PropertyRepository pre       = _env.getPropertyRepository();

        try {
            final PropertyBean   prop   = pre.getByName(client, property);

            if (prop != null) {
                pre.remove(prop);
                _env.sendServerSystemMessage("RestartRules", client);
            }
        } catch (final QAMessageException e) {
            throw new QAException(this, e);
        } catch (final ServerRequestException e) {
            throw new QAException(this, e);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }

    /** Gets the transmission rules for all hosted clients.
      * @return an array of Rule objects
      * @throws QAException If the rules could not be retrieved.
      */
    public Rule[] getTransmissionRules() throws QAException {
        // Gathers the rules of every client rather than one. Unlike the per-client overload, this
        // returns an empty array, never null, when nothing is found.
        return getRules("ianywhere.qa.server.rules", DEFAULT_CLIENT);
    }

    /** Sets the transmission rules
      * @param rules the array of Rule objects to set
      * @throws QAException If the rules could not be set.
      */
    public void setTransmissionRules(final Rule rules[]) throws QAException {
        // Replaces the rules of all clients: clients named by no rule lose their rule property.
        setRules(rules, "ianywhere.qa.server.rules", DEFAULT_CLIENT);
    }

    /**
     * Each property returned by getByValue(property) contributes at most one rule. Unlike the
     * per-client getRules, the value is not split into lines; it is cut once at its first '=',
     * e.g. x=y passes x and y to Rule.parse.
     */
    private Rule[] getRules(final String property, final String defaultClient) throws QAException {

        final ArrayList          rules  = new ArrayList();
        final PropertyRepository pre    = _env.getPropertyRepository();

        try {
            // Retrieve the rules.
            final PropertyBean[] props = pre.getByValue(property);

            if (props != null) {
                String      text;
                int         sep;
                Rule        rule;
                String      client;

                for (int j = 0; j < props.length; j++) {
                    text = props[j].getValue();
                    sep  = text.indexOf('=');

                    if (sep != -1) {
                        rule = Rule.parse(text.substring(0, sep), text.substring(sep + 1));
                        if (rule != null) {
                            client = props[j].getClient();
                            rule.setClient(client);
                            // The default flag compares the stored client with defaultClient
                            // ignoring case.
                            rule.setDefault(client.equalsIgnoreCase(defaultClient));
                            rules.add(rule);
                        }
                    }
                }
            }
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }

        final Rule[] rulesArray = new Rule[rules.size()];
        rules.toArray(rulesArray);
        return rulesArray;
    }

    /**
     * Works in two phases: it first deletes the properties of clients that no new rule names, then
     * writes one property per rule. Nothing is rolled back, so an error in either phase leaves
     * earlier removals and writes in place.
     */
    private void setRules(final Rule   rules[], 
                          final String property, 
                          final String defaultClient) throws QAException {

        assert rules != null;

        final PropertyRepository pre = _env.getPropertyRepository();
        final PropertyBean[]     props;

        // Delete old rules first.
        try {
            props = pre.getByValue(property);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }

        // found stays true only when no new rule has this property's client (compared ignoring
        // case), and only then is the property removed. Each rule's getClient() is dereferenced
        // here, so rules need non-null clients whenever properties exist.
        if (props != null) {
            String client;
            boolean found;

            for (int j = 0; j < props.length; j++) {
                client = props[j].getClient();
                found  = true;

                for (int i = 0; i < rules.length; i++) {
                    if (rules[i].getClient().equalsIgnoreCase(client)) {
                        found = false;
                        break;
                    }
                }

                if (found) {
                    try {
                        pre.remove(props[j]);
                    } catch (final ObjectRepositoryException e) {
                        throw new QAException(this, e);
                    }  catch (final IllegalStateException e) {
                        throw new QAException(this, e);
                    }
                }

            }
        }

        // Record the new rules.
        String client;

        for (int i = 0; i < rules.length; i++) {
            final Rule rule = rules[i];

            // A default rule is written under defaultClient whatever its own client is; the others
            // use their client. Each write replaces the whole value, so rules A then B for client
            // c1 leave only B stored.
            if (rule.isDefault()) {
                client = defaultClient;
            } else {
                client = rule.getClient();
            }

            try {
                PropertyBean prop = pre.getByName(client, property);

                if (prop != null) {
                    prop.setValue(rule.getText());
                    pre.update(prop);
                } else {
                    prop = new PropertyBean();
                    prop.setClient(client);
                    prop.setName(property);
                    prop.setValue(rule.getText());
                    prop.setModifiers(1);
                    pre.add(prop);
                }

                // RestartRules is sent once per rule, right after that rule is stored, so a
                // failure part-way leaves earlier rules both stored and announced.
                _env.sendServerSystemMessage("RestartRules", client);
            } catch (final QAMessageException e) {
                throw new QAException(this, e);
            } catch (final ServerRequestException e) {
                throw new QAException(this, e);
            } catch (final ObjectRepositoryException e) {
                throw new QAException(this, e);
            }  catch (final IllegalStateException e) {
                throw new QAException(this, e);
            }
        }
    }

    /** Gets the deletion rules for all hosted clients.
      * @return an array of Rule objects
      * @throws QAException If the rules could not be retrieved.
      */
    public Rule[] getDeletionRules() throws QAException {
        // Deletion rules use their own property name and their own default client, separate from
        // DEFAULT_CLIENT.
        return getRules("ianywhere.qa.server.deleteRules", "ianywhere.server.deleteRules");
    }

    /** Sets the deletion rules for the given client.
      * @param client The client's name, or <CODE>null</CODE> to use the default client name.
      * @param rules an array of Rule objects
      * @throws QAException if the rules could not be set
      */
    public void setDeletionRules(final String client, final Rule rules[]) throws QAException {
        if (rules == null) {
            throw new IllegalArgumentException("rules cannot be null");
        }

        // A null client writes to the deletion default client, not to DEFAULT_CLIENT.
        setRules(client, rules, "ianywhere.qa.server.deleteRules", "ianywhere.server.deleteRules");
    }

    /**
     * Retrieves the deletion rules for the given client. If the specified client name is
     * <code>null</code>, the deletion rules for the default client are returned. 
     * 
     * @param client The name of the client whose deletion rules to return
     * @return Rule[] The deletion rules of the client, or <code>null</code> if there are none
     * @throws QAException if the rules could not be determined 
     */
    public Rule[] getDeletionRules(final String client) throws QAException {
        // Returns null, not an empty array, when the client has no parsable deletion rules.
        return getRules(client, "ianywhere.qa.server.deleteRules", "ianywhere.server.deleteRules");
    }

    /**
     * Resets the deletion rules for the specified client.
     * If a client name is not specified, the deletion rules for the default client are
     * reset.
     * 
     * @param client The client whose deletion rules to reset, or <code>null</code>
     * @throws QAException if the deletion rules could not be reset
     */
    public void resetDeletionRules(final String client) throws QAException {
        // null resets the rules stored under the deletion default client.
        resetRules((client == null) ? "ianywhere.server.deleteRules" : client, "ianywhere.qa.server.deleteRules");
    }

    /**
     * Retrieves an array of all destination aliases (DestinationAlias[]) in the current server store.
     * Each alias contains a list of target addresses.
     * @return an array of DestinationAlias objects
     * @throws QAException If the aliases could not be retrieved
    */
    public DestinationAlias[] getDestinationAliases() throws QAException {
        DestinationAlias[]       als   = null;
        final ArrayList          list;

        try {
            final PropertyRepository pre       = _env.getPropertyRepository();
            // Aliases are the clients carrying ianywhere.qa.group = Y, the flag
            // addDestinationAlias writes.
            PropertyBean[]           props     = pre.getByValue("ianywhere.qa.group", "Y");
            String                   client;
            DestinationAlias         al;
            DestinationAlias.Member  dms[];

            if (props != null) {
                list = new ArrayList();

                for (int i = 0; i < props.length; i++) {
                    client = props[i].getClient();

                    // Aliases marked by deleteDestinationAlias are skipped here, because deletion
                    // only adds that marker and leaves the alias's other properties in place.
                    if (pre.getByName(client, "ianywhere.connector.deleted") == null) {
                        dms = getMembers(pre, client);
                        al  = new DestinationAlias(client, dms);
                        list.add(al);
                    }
                }

                als = new DestinationAlias[list.size()];
                list.toArray(als);
            }
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
        // An empty array, never null, is returned when no alias flag exists.
        if (als == null) als = new DestinationAlias[0];
        return als;
    }

    /**
     * Yields one member per property whose name starts with ianywhere.qa.member. The text after
     * that prefix is unflattened into a QAAddress, which supplies both the address and its native
     * form.
     */
    private DestinationAlias.Member[] getMembers(final PropertyRepository pre, 
                                                 final String client) throws ObjectRepositoryException {

        String adr;
        String cond;

        // Retrieve group members.
        final PropertyBean   props[] = pre.getByNamesBeginningWith(client, "ianywhere.qa.member.");
        final DestinationAlias.Member[] dms;

        if (props != null) {
            dms = new DestinationAlias.Member[props.length];

            String         val;
            int            sepInd;
            QAAddress      mem;

            for (int i = 0; i < props.length; i++) {
                mem     = QAAddress.unflatten(props[i].getName().substring("ianywhere.qa.member.".length()));
                adr     = mem.getNativeAddress();
                val     = props[i].getValue();
                cond    = null;

                // The condition is read only when the value is longer than two characters and its
                // first comma is not at position 0. E.g. Y,a gives a, while plain Y or Y, gives
                // null.
                if ((val != null) && (val.length() > 2)) {
                    sepInd = val.indexOf(',');

                    if (sepInd > 0) {
                        cond = val.substring(sepInd + 1);
                    }
                }

                dms[i] = new DestinationAlias.Member(mem.getAddress(), adr, cond);
            }
        } else {
            // Aliases without member properties get an empty member array rather than null.
            dms = new DestinationAlias.Member[0];
        }

        return dms;
    }

    /**
    *  Add a destination alias, in the current Server Store, composed of a list of addresses.
    * @param al The specification of the alias
    * @throws QAException if the alias could not be added
    */
    public void addDestinationAlias(final DestinationAlias al) throws QAException {
        final String                       name;
        final String                       trimmedName;

        name        = al.getName();

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        // Leading and trailing blanks are removed. Every property is stored under the trimmed
        // name, while al itself keeps its original name.
        trimmedName = name.trim();

        if (trimmedName.length() == 0) {
            throw new IllegalArgumentException("name cannot be empty");
        }

        final DestinationAlias.Member        dms[];
        final PropertyRepository             pre = _env.getPropertyRepository();
        RuntimeException                     err;
        // Records the names of properties this call has added, in order, for the cleanup below.
        final ArrayList                      added = new ArrayList();

        try {
            // Record alias.
            err  = null;
            // The first add fails if the repository rejects it, which leaves added empty and
            // nothing to clean up.
            final PropertyBean prop = new PropertyBean();
            prop.setClient(trimmedName);
            prop.setName("ianywhere.qa.group");
            prop.setValue("Y");
            pre.add(prop);
            added.add(prop.getName());

            // The connector is native.
            final PropertyBean nativeProp = new PropertyBean();
            nativeProp.setClient(trimmedName);
            nativeProp.setName("ianywhere.connector.nativeConnection");
            // The class name of GroupConnector is stored as the native connection. getConnectors
            // leaves out clients that carry the group flag.
            nativeProp.setValue(GroupConnector.class.getName());
            pre.add(nativeProp);
            added.add(nativeProp.getName());

            // Set the Connector's address.
            final PropertyBean addressProp = new PropertyBean();
            addressProp.setClient(trimmedName);
            addressProp.setName("ianywhere.connector.address");
            // Address and id both equal the trimmed alias name, the same layout createConnector
            // uses for connectors.
            addressProp.setValue(trimmedName);
            pre.add(addressProp);
            added.add(addressProp.getName());
            
            // Set the Connector's id.
            final PropertyBean idProp = new PropertyBean();
            idProp.setClient(trimmedName);
            idProp.setName("ianywhere.connector.id");
            idProp.setValue(trimmedName);
            pre.add(idProp);
            added.add(idProp.getName());

            // Record group members.
            dms = al.getMembers();

            // idProp is reused for each member: its name becomes the member's slashed name and its
            // value Y. E.g. member c1 with queue q is stored as ianywhere.qa.member.c1\q = Y.
            if (dms != null) {
                for (int i = 0; i < dms.length; i++) {
                    dms[i].getClient();

                    idProp.setName(getSlashedName(dms[i]));
                    idProp.setValue("Y");
                    pre.add(idProp);
                    added.add(idProp.getName());
                }
            }

            // Activate alias.
            _env.sendServerSystemMessage("OpenConnector", trimmedName);
        } catch (final QAMessageException e) {
            // Each caught error is kept in err instead of thrown, so control reaches the cleanup
            // below. This includes a failure to send OpenConnector, which comes after every add.
            err = e;
        } catch (final ServerRequestException e) {
            err = e;
        } catch (final ObjectRepositoryException e) {
            err = e;
        }  catch (final IllegalStateException e) {
            err = e;
        }

        // Only the properties added by this call are removed; any that existed before it are
        // kept. A failure during cleanup is swallowed so that err is the error reported.
        if (err != null) {
            // Clean up potentially created residual stuff.
            try {
                // Removal goes by the recorded names under trimmedName, so every member property
                // added before the failure is also removed.
                for (int i = 0; i < added.size(); i++) {
                    removeProperty(pre, trimmedName, (String) added.get(i));
                }
            } catch (final ObjectRepositoryException e) {
                // Empty.
            }

            throw new QAException(this, err);
        }
    }

    /**
     * Updates the list of aliases in the current Server Store composed of the list of addresses.
     * @param al The alias to modify
     * @param dms The array of alias members
     * @throws QAException if the members could not be set
     */
    public void setDestinationAliasMembers(final DestinationAlias al, final DestinationAlias.Member dms[]) 
        throws QAException {
        
        try {
            final String name = al.getName();
            final PropertyRepository pre = _env.getPropertyRepository();
            // Old member names come from al, not from the repository, so only the members al
            // currently lists are removed; a missing property is ignored.
            final DestinationAlias.Member oldMem[] = al.getMembers();
            // A single bean, with its client set to the alias name, is renamed for every removal
            // and every add.
            final PropertyBean prop = new PropertyBean();

            prop.setClient(name);

            // Delete previous members.
            if (oldMem != null) {
                for (int i = 0; i < oldMem.length; i++) {
                    prop.setName(getSlashedName(oldMem[i]));

                    try {
                        pre.remove(prop);
                    } catch (final ObjectNotInRepositoryException e) {
                        // Empty.
                    }
                }
            }

            // Record group members.
            String cond;            
            // dms must be non-null; an empty array leaves the alias with no members.
            for (int i = 0; i < dms.length; i++) {
                dms[i].getClient();
                prop.setName(getSlashedName(dms[i]));
                cond = dms[i].getCondition();

                // The value is Y or Y,condition, the form getMembers parses back; e.g. condition
                // x=1 is stored as Y,x=1.
                if (cond == null) {
                    prop.setValue("Y");
                } else {
                    prop.setValue("Y," + cond);
                }

                pre.add(prop);
            }

            // Inform what needs to be updated.
            _env.sendServerSystemMessage("CloseConnector", name);
            // CloseConnector and then OpenConnector are sent for the alias. al.setMembers runs
            // only after both succeed, so on failure al still lists the old members even though
            // the repository may already be changed.
            _env.sendServerSystemMessage("OpenConnector", name);

            // Apply changes.
            al.setMembers(dms);
        } catch (final QAMessageException e) {
            throw new QAException(this, e);
        } catch (final ServerRequestException e) {
            throw new QAException(this, e);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }

    /**
     * Builds the property name for a member: e.g. client c1 with queue q gives
     * ianywhere.qa.member.c1\q, and an empty or null queue gives ianywhere.qa.member.c1.
     */
    private String getSlashedName(final DestinationAlias.Member mem) {
        final String queue;
        String slashedName;

        queue = mem.getQueue();

        if ((queue == null) || (queue.length() == 0)) {
            slashedName = "ianywhere.qa.member." + mem.getClient();
        } else {
            slashedName = "ianywhere.qa.member." + mem.getClient() + "\\" + queue;
        }

        return slashedName;
    }

    /**
    * Delete an existing destination alias from the current Server Store.
    * @param alias The alias to remove
    * @throws QAException if the alias could not be deleted
    */
    public void deleteDestinationAlias(final DestinationAlias alias) throws QAException {
        // Null is rejected before the repository is touched.
        if (alias == null) {
            throw new IllegalArgumentException("alias cannot be null");
        }

        final String                         name;

        name        = alias.getName();

        try {
            final PropertyRepository             pre = _env.getPropertyRepository();


            // Record alias deletion.
            final PropertyBean prop = new PropertyBean();

            // Deletion is a marker: the alias's properties stay, and getDestinationAliases filters
            // the alias out by this property. The name is used as given, without the trim that
            // addDestinationAlias applied.
            prop.setClient(name);
            prop.setName("ianywhere.connector.deleted");
            prop.setModifiers(1);
            prop.setValue("true");
            pre.add(prop);


            // Deactivate alias.
            _env.sendServerSystemMessage("CloseConnector", name);
        } catch (final QAMessageException e) {
            throw new QAException(this, e);
        } catch (final ServerRequestException e) {
            throw new QAException(this, e);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }

    /**
     * Retrieves the clients defined in the current Server Store.
     * @return the actual client list.
     * @throws QAException If the clients could not be retrieved.
     */
    @Override
    public ClientMetaData[] getClients() throws QAException {
        ClientMetaData ret[];

        try {
            // A null result from _env gives an empty array.
            String[]       clients = _env.getClients();

            if (clients != null) {
                // Names are sorted with the default-locale Collator, so the order follows locale
                // rules rather than raw character codes.
                Arrays.sort(clients, Collator.getInstance());
                final ClientMetaData cli[] = new ClientMetaData[clients.length];

                for (int i = 0; i < clients.length; i++) {
                    cli[i] = new ClientMetaData(clients[i]);
                }

                ret = cli;
            } else {
                ret = new ClientMetaData[0];
            }
        } catch (final ServerRequestException e) {
            throw new QAException(this, e);
        }  catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }

        return ret;
    }

    /**
     * Defines a client by writing ias_DefinedClient = 1 as an anonymous property, updating it if
     * it already exists. No server message is sent.
     */
    public ClientMetaData createClient(final String name) throws QAException {
        try {
            final PropertyRepository pre = _env.getPropertyRepository();
            setProperty(pre, name, "ias_DefinedClient", "1");
            return new ClientMetaData(name);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        } catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }

    /**
     * Removes every property stored for the named client in one call, which includes its rules,
     * delivery condition and definition.
     */
    public void deleteClient(final String name) throws QAException {
        final PropertyRepository pre = _env.getPropertyRepository();

        try {
            pre.removeByClient(name);
        } catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        } catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }
    
    /**
     * Candidates are the properties returned by getByValue("ianywhere.connector.id"). A client is
     * kept unless it has the group flag or its native connection is ForwardConnector; a client
     * with no native connection property is kept.
     */
    public Connector[] getConnectors() throws QAException {
               
        Connector[] cc = null;
        
        try {
            final PropertyRepository pre = _env.getPropertyRepository();
            final PropertyBean[] connectors = pre.getByValue("ianywhere.connector.id");
            
            if (connectors != null) {
                final ArrayList list = new ArrayList();
                for (int i = 0; i < connectors.length; i++) {
                    
                    // exclude alias groups and forward connectors from the list
                    if (pre.getByName(connectors[i].getClient(), "ianywhere.qa.group") == null) {
                        final PropertyBean nativeConnection = pre.getByName(
                            connectors[i].getClient(), "ianywhere.connector.nativeConnection");
                        if (nativeConnection == null ||
                            !nativeConnection.getValue().equals(ForwardConnector.class.getName())) {
                            
                            list.add(connectors[i]);
                        }
                    }
                }
                
                cc = new Connector[list.size()];
                for (int i = 0; i < cc.length; i++) {
                    // Each connector is named by its id property's value, not by its client name.
                    final String name = ((PropertyBean) list.get(i)).getValue(); 
                    cc[i] = new Connector(this, name, _env);
                }
            }
        }
        catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }
        catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
        
        // An empty array, never null, is returned when no id property exists.
        return (cc != null) ? cc : new Connector[0];
    }
        
    /**
     * Writes all properties through one reused bean whose client is the connector name. Nothing is
     * sent to the server, and earlier adds are not undone if a later one fails.
     */
    public void createConnector(final Connector.CreationParameters params) throws QAException {
                
        final PropertyRepository pre = _env.getPropertyRepository();
        
        try {
            final PropertyBean prop = new PropertyBean();
            prop.setClient(params.getConnectorName());
            
            // id and address both equal the connector name; addProperty skips null values, so
            // unset optional parameters leave no property at all.
            addProperty(pre, prop, "ianywhere.connector.id", params.getConnectorName());
            addProperty(pre, prop, "ianywhere.connector.address", params.getConnectorName());
            
            // The switch has no default, so a type matched by no case writes only id and address.
            switch (params.getType()) {
                case JMS : {
                    addProperty(pre, prop, 
                        "ianywhere.connector.nativeConnection",
                        Connector.JMS_CLASS_NAME);
                   
                    addProperty(pre, prop, "xjms.receiveDestination", params.getReceiverQueueName());
                    addProperty(pre, prop, "xjms.jndi.factory", params.getJNDIFactory());
                    addProperty(pre, prop, "xjms.jndi.url", params.getJNDIURL());
                    addProperty(pre, prop, "xjms.jndi.authName", params.getJNDIUserName());
                    addProperty(pre, prop, "xjms.jndi.password.e", params.getJNDIPassword());
                    
                    addProperty(pre, prop, "xjms.queueFactory", params.getQueueFactory());
                    addProperty(pre, prop, "xjms.queueConnectionAuthName", params.getQueueUserName());
                    addProperty(pre, prop, "xjms.queueConnectionPassword.e", params.getQueuePassword());
                    addProperty(pre, prop, "xjms.topicFactory", params.getTopicFactory());
                    addProperty(pre, prop, "xjms.topicConnectionAuthName", params.getTopicUserName());
                    addProperty(pre, prop, "xjms.topicConnectionPassword.e", params.getTopicPassword());
                    
                    break;
                }
                
                case WEB_SERVICE : {
                    addProperty(pre, prop, 
                        "ianywhere.connector.nativeConnection",
                        Connector.WEB_SERVICE_CLASS_NAME);
                    
                    addProperty(pre, prop, "webservice.url", params.url);
                    addProperty(pre, prop, "webservice.http.authName", params.httpUserName);
                    addProperty(pre, prop, "webservice.http.password.e", params.httpPassword);
                    // A zero timeout or proxy port means not set and writes nothing; e.g. a
                    // timeout of 30 is stored as the text 30.
                    if (params.httpTimeout != 0) {
                        addProperty(pre, prop, "webservice.socket.timeout", Integer.toString(params.httpTimeout));
                    }
                    // The FIPS flag is always written, as YES or NO, since the expression is never
                    // null.
                    addProperty(pre, prop, "webservice.tls.fips", (params.useFIPS) ? "YES" : "NO");
                    addProperty(pre, prop, "webservice.http.proxy.host", params.httpProxyHost);
                    if (params.httpProxyPort != 0) {
                        addProperty(pre, prop, "webservice.http.proxy.port", Integer.toString(params.httpProxyPort));
                    }
                    addProperty(pre, prop, "webservice.http.proxy.authName", params.httpProxyUserName);
                    addProperty(pre, prop, "webservice.http.proxy.password.e", params.httpProxyPassword);
                    addProperty(pre, prop, "webservice.tls.trustedCertificates", params.trustedCertificatesFile);
                    addProperty(pre, prop, "webservice.tls.certificateCompany", params.certificateCompany);
                    addProperty(pre, prop, "webservice.tls.certificateUnit", params.certificateUnit);
                    addProperty(pre, prop, "webservice.tls.certificateName", params.certificateName);
                    addProperty(pre, prop, "webservice.tls.certificate", params.certificateFile);
                    // The certificate password is stored only when a certificate file is given.
                    if (params.certificateFile != null) {
                        addProperty(pre, prop, "webservice.tls.certificatePassword.e", params.certificatePassword);
                    }
                    
                    break;
                }

                // For custom connectors only the class name is stored as native connection, with
                // no further settings.
                case CUSTOM : {
                    addProperty(pre, prop, 
                        "ianywhere.connector.nativeConnection",
                        params.getCustomConnectorClassName());
                    
                    break;
                }
            }
        }
        catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }
        catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }     
    }
    
    /**
     * Removes every property of the client with this name, including the id and address written by
     * createConnector.
     */
    public void deleteConnector(final String name) throws QAException {
        
        try {
            final PropertyRepository pre = _env.getPropertyRepository();
            pre.removeByClient(name);        
        }
        catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }
        catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }
    }
    
    /**
     * Builds condition text that compares ias_Originator with the name when origin is set, and
     * matches ias_Address with LIKE when follower is set. The two clauses are joined with or when
     * both flags are set; e.g. for c1 with both: ias_Originator='c1' or ias_Address like 'c1\%'.
     */
    private String makeConditionForClient(final String clientName, 
                                          final boolean origin, 
                                          final boolean follower) {
        
        final StringBuilder buf = new StringBuilder();

        if (origin) {
            buf.append("ias_Originator='");
            buf.append(clientName);
            buf.append("'");
        }

        if (follower) {
            // buf is non-empty only when origin added its clause, so or appears only between two
            // clauses. With neither flag the text passed on is empty.
            if (buf.length() > 1) {
                buf.append(" or ");
            }
            buf.append("ias_Address like '");
            buf.append(clientName);
            // Appends a backslash, a percent sign and the closing quote; the backslash is the same
            // separator getSlashedName puts between client and queue.
            buf.append("\\%'");
        }
        
        // Single-element arrays serve as output slots that prepareSearchCondition fills.
        final String[] cond = new String[1];
        final HashSet[] propertyRefs = new HashSet[1];
        
        // The condition is passed through prepareSearchCondition and its first output is returned.
        // The property reference set it fills is not used here.
        prepareSearchCondition(buf.toString(), cond, propertyRefs);
        
        return cond[0];
    }
    
    /**
     * Counts matching messages in the light message repository. Any repository or state error
     * yields false, so false does not prove that the client has no messages.
     */
    public boolean clientHasMessages(final String clientName) {
        boolean msgs = false;
        
        try {
            
            final String cond = makeConditionForClient(clientName, true, true);         
            msgs = _env.getLightMessageRepository().countByCondition(cond, null) > 0;
        }
        catch (final ObjectRepositoryException e) {
            msgs = false;
        }
        catch (final IllegalStateException e) {
            msgs = false;
        }
        
        return msgs;
    }
    
    /**
     * The argument order is follower then origin, the reverse of makeConditionForClient, which is
     * called with them swapped back.
     */
    public void deleteClientMessages(
        final String clientName, 
        final boolean follower, 
        final boolean origin) throws QAException {
        
        final String cond = makeConditionForClient(clientName, origin, follower);         

        try {
            final MessageBeanRepository mre = _env.getMessageRepository();
            // Matching messages are fetched and then removed one at a time, so an error part-way
            // leaves the earlier removals done.
            final MessageBean[] mm = mre.getByCondition(cond, null, null, -1);
            if (mm != null) {
                for (int i = 0; i < mm.length; ++i) {
                    mre.remove(mm[i]);
                }
            }
        }
        catch (final ObjectRepositoryException e) {
            throw new QAException(this, e);
        }
        catch (final IllegalStateException e) {
            throw new QAException(this, e);
        }   
    }
    
    /**
     * An absent property and an ObjectNotInRepositoryException are both treated as already
     * removed; other repository errors propagate to the caller.
     */
    private void removeProperty(
        final PropertyRepository pre, 
        final String client, 
        final String name) throws ObjectRepositoryException {

        try {
            final PropertyBean prop = pre.getByName(client, name);

            if (prop != null) {
                pre.remove(prop);
            }
        }
        catch (final ObjectNotInRepositoryException e) {
            // empty
        }
    }
    
    /**
     * Defaults to an anonymous property, i.e. modifiers 1.
     */
    private void setProperty(
        final PropertyRepository pre, 
        final String client, 
        final String name, 
        final String value) throws ObjectRepositoryException {
        setProperty(pre, client, name, value, true);

    }
    
    /**
     * An update-first upsert: a fresh bean is updated, and only an ObjectNotInRepositoryException
     * makes it fall back to add. With anonymous true the modifiers are set to 1; false leaves the
     * bean's own default.
     */
    private void setProperty(
        final PropertyRepository pre, 
        final String client, 
        final String name, 
        final String value, 
        final boolean anonymous) throws ObjectRepositoryException {
        
        final PropertyBean prop = new PropertyBean();
        prop.setClient(client);
        prop.setName(name);
        prop.setValue(value);

        if (anonymous) {
            prop.setModifiers(1);
        }

        try {
            pre.update(prop);
        }
        catch (final ObjectNotInRepositoryException e) {
            pre.add(prop);
        }
    }
    
    /**
     * Null values write nothing. The caller's bean is changed in place, so after the call its name
     * and value are those of the last non-null property added.
     */
    private void addProperty(
        final PropertyRepository pre, 
        final PropertyBean prop, 
        final String name, 
        final String value) throws ObjectRepositoryException {
        
        if (value != null) {
            prop.setName(name);
            prop.setValue(value);
            pre.add(prop);        
        }    
    }
    
    /**
     * Counts messages in the full message repository whose ias_Originator equals client.
     */
    public int getInboundMessageCount(final String client) throws QAException {

        int count = 0;

        // Returns 0 without querying when _env is null.
        if (_env != null) {

            try {
                
                final StringBuilder buf = new StringBuilder();
                buf.append("ias_Originator='");
                buf.append(client);
                buf.append("'");

                final String[] cond = new String[1];
                final HashSet[] propertyRefs = new HashSet[1];
                
                prepareSearchCondition(buf.toString(), cond, propertyRefs);
                
                count = _env.getMessageRepository().countByCondition(cond[0], null);
            }
            catch (final ObjectRepositoryException e) {
                throw new QAException(this, e);
            }
            catch (final IllegalStateException e) {
                throw new QAException(this, e);
            }     
        }

        return count;
    }
    
    /**
     * Counts messages whose ias_Address matches the client name followed by a backslash, using the
     * same pattern makeConditionForClient builds for followers; 0 when _env is null.
     */
    public int getOutboundMessageCount(final String client) throws QAException {
        
        int count = 0;
        
        if (_env != null) {
            
            try {
                
                final StringBuilder buf = new StringBuilder();
                buf.append("ias_Address like '");
                buf.append(client);
                buf.append("\\%'");

                final String[] cond = new String[1];
                final HashSet[] propertyRefs = new HashSet[1];
                
                prepareSearchCondition(buf.toString(), cond, propertyRefs);
                
                count = _env.getMessageRepository().countByCondition(cond[0], null);
            }
            catch (final ObjectRepositoryException e) {
                throw new QAException(this, e);
            }
            catch (final IllegalStateException e) {
                throw new QAException(this, e);
            }
        }
        
        return count;
    }
    
    /**
     * Server-wide settings are properties of the fixed client ianywhere.server, written
     * non-anonymously so the modifiers are left unset.
     */
    private void setServerProperty(final String name, final String value) 
        throws QAException {
        
        final PropertyRepository pre = _env.getPropertyRepository();
        
        try {
            setProperty(pre, "ianywhere.server", name, value, false);
        }
        catch (final ObjectRepositoryException e) {
            // Unlike the instance methods above, these wrap the error with its localized message
            // instead of this store.
            throw new QAException(e.getLocalizedMessage(), e);
        }
        catch (final IllegalStateException e) {
            throw new QAException(e.getLocalizedMessage(), e);
        }
    }
    
    /**
     * def is returned when the property is absent or its value is null; an empty stored value is
     * returned as it is.
     */
    private String getServerProperty(final String name, final String def) 
        throws QAException {
        
        String value = def;
        final PropertyRepository pre = _env.getPropertyRepository();
            
        try {
            final PropertyBean prop = 
                pre.getByName("ianywhere.server", name);
            
            if (prop != null) {
                value = prop.getValue();
                if (value == null) value = def;
            }
        }
        catch (final ObjectRepositoryException e) {
            throw new QAException(e.getLocalizedMessage(), e);
        }
        catch (final IllegalStateException e) {
            throw new QAException(e.getLocalizedMessage(), e);
        }
        
        return value;
    }
    
    /**
     * Falls back in steps: the stored value, then def, then 0. E.g. a stored abc with def 60000
     * gives 60000; if def is also not a number, the result is 0.
     */
    private long getServerLongProperty(final String name, final String def)
        throws QAException {

        long value;
        final String propValue = getServerProperty(name, def);

        try {
            value = Long.parseLong(propValue);
        }
        catch (final NumberFormatException e) {
            try {
                value = Long.parseLong(def);
            }
            catch (final NumberFormatException ne2) {
                value = 0;
            }
        }
        
        return value;
    }

    /**
     * The stored text is parsed as a long, with RULES_EVALUATION_PERIOD_DEFAULT as the fallback.
     */
    public long getRulesEvaluationPeriod() throws QAException {
        return getServerLongProperty(
            "ianywhere.qa.server.autoRulesEvaluationPeriod", 
            Integer.toString(RULES_EVALUATION_PERIOD_DEFAULT));
    }

    /**
     * There is no range check: any long, including a negative one, is stored as its decimal text.
     */
    public void setRulesEvaluationPeriod(final long period) throws QAException {
        setServerProperty("ianywhere.qa.server.autoRulesEvaluationPeriod", Long.toString(period));
    }

    public String getScheduleDateFormat() throws QAException {
        return getServerProperty("ianywhere.qa.server.scheduleDateFormat", SCHEDULE_DATE_FORMAT_DEFAULT);
    }

    /**
     * The pattern is stored without validation.
     */
    public void setScheduleDateFormat(final String pattern) throws QAException {
        setServerProperty("ianywhere.qa.server.scheduleDateFormat", pattern);
    }

    public String getScheduleTimeFormat() throws QAException {
        return getServerProperty("ianywhere.qa.server.scheduleTimeFormat", SCHEDULE_TIME_FORMAT_DEFAULT);
    }

    public void setScheduleTimeFormat(final String pattern) throws QAException {
        setServerProperty("ianywhere.qa.server.scheduleTimeFormat", pattern);
    }

    public String getManagementRequestAddress() throws QAException {
        return getServerProperty("ianywhere.qa.server.id", MANAGEMENT_REQUEST_ADDRESS_DEFAULT);
    }

    /**
     * Null or empty restores the default address rather than clearing the property.
     */
    public void setManagementRequestAddress(String value) throws QAException {
        if ((value == null) || (value.length() == 0)) {
            value = MANAGEMENT_REQUEST_ADDRESS_DEFAULT;
        }

        setServerProperty("ianywhere.qa.server.id", value);
    }

    /**
     * Compares case-sensitively against the stored value, or against the built-in default when
     * none is stored. A null argument or any QAException yields false.
     */
    public boolean isServerPassword(final String value) {
        boolean truth = false;

        try {
            final String property = getServerProperty("ianywhere.qa.server.password.e", "QAnywhere");
            truth = (property != null) && property.equals(value);
        }
        catch (final QAException e) {
            // empty
        }

        return truth;
    }

    /**
     * Null stores the built-in default rather than clearing the value.
     */
    public void setServerPassword(String value) throws QAException {
        if (value == null) {
            value = "QAnywhere";
        }

        setServerProperty("ianywhere.qa.server.password.e", value);
    }

    /**
     * Reads through the long parser with LOG_LEVEL_DEFAULT as fallback, then narrows the result to
     * int.
     */
    public int getLogLevel() throws QAException {
        return (int) getServerLongProperty("ianywhere.qa.server.logLevel", Integer.toString(LOG_LEVEL_DEFAULT));
    }

    public void setLogLevel(final int level) throws QAException {
        // Only 1 to 4 are accepted; e.g. 0 or 5 throws before anything is written.
        if ((level < 1) || (level > 4)) {
            throw new IllegalArgumentException("Log level must be between 1 and 4, inclusive");
        }

        setServerProperty("ianywhere.qa.server.logLevel", Integer.toString(level));
    }
    
    /**
     * An absent or unparsable value reads as 0.
     */
    public int getCompressionLevel() throws QAException {
        return (int) getServerLongProperty("ianywhere.qa.compressionLevel", "0");
    }
    
    public void setCompressionLevel(final int level) throws QAException {
        // Only 0 to 9 are accepted, checked before anything is written.
        if ((level < 0) || (level > 9)) {
            throw new IllegalArgumentException("Compression level must be between 0 and 9, inclusive");
        }

        setServerProperty("ianywhere.qa.compressionLevel", Integer.toString(level));    
    }
}
