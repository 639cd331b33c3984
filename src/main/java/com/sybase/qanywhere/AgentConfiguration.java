package com.sybase.qanywhere;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.ProtocolOption;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.EnumSet;

/**
 * The agent configuration. The configuration can be read from and written
 * to a file or set in objects of this class.
 * 
 */
public class AgentConfiguration
{
    /**
     * In -v, these map to the letters m, l, n, p, q and s; the full set is written as '+'.
     */
    public enum LoggingOption
    {
        DBMLSYNC,
        MOBILINK_LISTENER,
        NETWORK_CHANGE_NOTIFICATION,
        PUSH_NOTIFICATION,
        TRANSMISSION_RULE_SQL,
        SYNCHRONIZATION
    }
    
    /**
     * The action that the agent should take with an old log file after it
     * applies a logging retention policy.
     */
    public enum OldLogFileAction
    {
        /**
         * Keep only one old log file.
         */
        KEEP_ONE,
        
        /**
         * Keep all old log files. Do not modify them in any way.
         */
        KEEP_ALL
    }
    
    /**
     * write emits these as -policy ondemand, scheduled[interval], automatic or the custom file
     * name.
     */
    public enum PolicyType
    {
        /**
         * Policy to synchronize on demand only.
         */
        ONDEMAND,

        /**
         * Policy to synchronize at fixed intervals independent of network type.
         */
        SCHEDULED,

        /**
         * Policy to synchronize automatically.
         */
        AUTOMATIC,

        /**
         * A custom policy from a file.
         */
        CUSTOM
    }
    
    /**
     * write emits these as -push none, connected, disconnected or lwpoll, with an optional
     * [interval].
     */
    public enum PushMode
    {
        /**
         * Ignore push notifications.
         */
        NONE,

        /**
         * Listen to push notifications only when there is an open
         * synchronization connection.
         */
        CONNECTED,

        /**
         * Listen to push notifications when there is no open synchronization
         * connection.
         */
        DISCONNECTED,
        
        /**
         * Check Push Notifications, but without using the MobiLink Listeners.
         */
        LIGHTWEIGHT_POLL
    }
    
    /**
     * This selects ASAConnectionInfo or UltraLiteConnectionInfo for the store connection.
     */
    public enum StoreType
    {
        /**
         * A SQL Anywhere store.
         */
        SQLANYWHERE,
        
        /**
         * An UltraLite store.
         */
        ULTRALITE
    }
    
    /**
     * HIDDEN is written as -qi and MINIMIZED as -q. VISIBLE writes nothing.
     */
    public enum WindowState
    {
        /**
         * The agent console is hidden.
         */
        HIDDEN,
        
        /**
         * The agent console is minimized.
         */
        MINIMIZED,
        
        /**
         * The agent console is visible.
         */
        VISIBLE
    }
    
    public static final PushMode DEFAULT_PUSH_MODE = PushMode.NONE;
    public static final PolicyType DEFAULT_POLICY_TYPE = PolicyType.AUTOMATIC;
    public static final int DEFAULT_POLICY_INTERVAL = 900;
    public static final int DEFAULT_LISTENER_PORT = 5001;
    public static final int DEFAULT_NOTIFICATIONS_PORT = 5002;
    public static final int DEFAULT_FAILOVER_RETRY_COUNT = 0;
    public static final int DEFAULT_FAILOVER_DELAY = 0;
    /**
     * 256 * 1024 = 262144. write omits -iu while the size equals this value.
     */
    public static final int DEFAULT_INCREMENTAL_UPLOAD_SIZE = 256 * 1024;
    /**
     * write omits -idl while the size is -1.
     */
    public static final int DEFAULT_INCREMENTAL_DOWNLOAD_SIZE = -1;
    public static final int DEFAULT_LIGHTWEIGHT_POLL_INTERVAL = 60;
    
    private AbstractConnectionInfo
    _connectionInfo;
    
    private String
    _storeID;
    
    private int
    _incrementalUploadSize = DEFAULT_INCREMENTAL_UPLOAD_SIZE;
    
    private int
    _incrementalDownloadSize = DEFAULT_INCREMENTAL_DOWNLOAD_SIZE;
    
    private String
    _userName;

    private String
    _password;

    private PolicyType
    _policyType = DEFAULT_POLICY_TYPE;

    private int
    _policyInterval = DEFAULT_POLICY_INTERVAL;

    private String
    _policyFile;

    public boolean
    DEFAULT_USE_PERSISTENT_CONNECTION = false;

    private boolean
    _usePersistentConnection = DEFAULT_USE_PERSISTENT_CONNECTION;

    private int
    _listenerPort = DEFAULT_LISTENER_PORT;
    
    /**
     * This equals DEFAULT_PUSH_MODE, so write emits no -push option until the mode is changed.
     */
    private PushMode
    _pushMode = PushMode.NONE;
    
    private int
    _lightweightPollInterval = DEFAULT_LIGHTWEIGHT_POLL_INTERVAL;
    
    private WindowState
    _windowState = WindowState.VISIBLE;

    private int
    _agentNotificationsPort = DEFAULT_NOTIFICATIONS_PORT;

    private ArrayList<MobiLinkServerConfiguration>
    _mobiLinkServers;

    private String
    _logFile = null;

    /**
     * 0 means write emits neither -on nor -os.
     */
    private int
    _maxLogFileSize = 0;

    private OldLogFileAction
    _oldLogFileAction = OldLogFileAction.KEEP_ONE;

    private boolean
    _eraseLogFileOnStartup = false;

    private EnumSet<LoggingOption>
    _loggingOptions;

    private boolean
    _initializeStore = false;

    private boolean
    _upgradeStore = false;

    private int
    _failoverRetryCount = DEFAULT_FAILOVER_RETRY_COUNT;

    private int
    _failoverDelay = DEFAULT_FAILOVER_DELAY;

    private boolean
    _dynamicAddressing = false;

    private static final int
    DEFAULT_RETRY_CONNECTION_COUNT = 3;

    private int
    _retryConnectionCount = DEFAULT_RETRY_CONNECTION_COUNT;

    private int
    DEFAULT_RETRY_CONNECTION_DELAY = 10;

    private int
    _retryConnectionDelay = DEFAULT_RETRY_CONNECTION_DELAY;
    
    /**
     * This is fixed by the constructor and has no setter. read and the copy constructor use it to
     * choose the connection info subclass.
     */
    private StoreType
    _storeType;
    
    /**
     * Create an agent configuration with the specified store type.
     * The store connection uses user name "ml_qa_user" and password
     * "qanywhere"; no MobiLink servers are configured.
     * 
     * @param type
     *   The store type.
     */
    public AgentConfiguration(StoreType type)
    {
        // Any type other than SQLANYWHERE, including null, gets UltraLiteConnectionInfo.
        _storeType = type;
        if (type == StoreType.SQLANYWHERE)
        {
            _connectionInfo = new ASAConnectionInfo();
        }
        else
        {
            _connectionInfo = new UltraLiteConnectionInfo();
        }
        _connectionInfo.setUserName("ml_qa_user");
        _connectionInfo.setPassword("qanywhere");
        // The server list and logging set start empty and are never null afterwards; write, the
        // copy constructor and the setters all rely on this.
        _mobiLinkServers = new ArrayList<MobiLinkServerConfiguration>();
        _loggingOptions = EnumSet.noneOf(LoggingOption.class);
    }
    
    /**
     * Copy constructor. This constructor makes a deep copy of the specified
     * configuration.
     * 
     * @param configuration
     *   The agent configuration to copy.
     */
    public AgentConfiguration(AgentConfiguration configuration)
    {
        _storeType = configuration._storeType;
        if (_storeType == StoreType.SQLANYWHERE)
        {
            // These casts hold only while the connection info matches _storeType. Passing a
            // mismatched subclass to setStoreConnectionInfo makes this throw ClassCastException.
            _connectionInfo =
                new ASAConnectionInfo((ASAConnectionInfo) configuration._connectionInfo);
        }
        else
        {
            _connectionInfo =
                new UltraLiteConnectionInfo((UltraLiteConnectionInfo) configuration._connectionInfo);
        }
        _storeID = configuration._storeID;
        _incrementalUploadSize = configuration._incrementalUploadSize;
        _incrementalDownloadSize = configuration._incrementalDownloadSize;
        _userName = configuration._userName;
        _password = configuration._password;
        _usePersistentConnection = configuration._usePersistentConnection;
        _listenerPort = configuration._listenerPort;
        _pushMode = configuration._pushMode;
        _lightweightPollInterval = configuration._lightweightPollInterval;
        _windowState = configuration._windowState;
        _agentNotificationsPort = configuration._agentNotificationsPort;
        _dynamicAddressing = configuration._dynamicAddressing;
        // The server entries are copied one by one, so editing a server in the copy leaves the
        // source untouched.
        int size = configuration._mobiLinkServers.size();
        _mobiLinkServers = new ArrayList<MobiLinkServerConfiguration>(size);
        for (int i=0; i<size; i++)
        {
            MobiLinkServerConfiguration msc = configuration._mobiLinkServers.get(i);
            _mobiLinkServers.add(new MobiLinkServerConfiguration(msc));
        }
        _policyType = configuration._policyType;
        _policyInterval = configuration._policyInterval;
        _policyFile = configuration._policyFile;
        _logFile = configuration._logFile;
        _oldLogFileAction = configuration._oldLogFileAction;
        _maxLogFileSize = configuration._maxLogFileSize;
        _eraseLogFileOnStartup = configuration._eraseLogFileOnStartup;
        // The set is cloned so that changes to the copy's logging options do not reach the source.
        _loggingOptions = configuration._loggingOptions.clone();
        _initializeStore = configuration._initializeStore;
        _upgradeStore = configuration._upgradeStore;
        _failoverRetryCount = configuration._failoverRetryCount;
        _failoverDelay = configuration._failoverDelay;
        _retryConnectionCount = configuration._retryConnectionCount;
        _retryConnectionDelay = configuration._retryConnectionDelay;
    }

    /**
     * Write the configuration to a file.
     * 
     * @param file
     *   The file to which to write the configuration.
     * @throws IOException
     *   If the file cannot be written.
     */
    public void write(File file)
        throws IOException
    {
        BufferedWriter writer = null;
        // The whole option string is built before the file is opened, so an exception here leaves
        // any existing file untouched.
        StringBuilder options = new StringBuilder();

        addOption(options, "c", _connectionInfo.getConnectionString());
        addOption(options, "id", _storeID);
        addOption(options, "iu", _incrementalUploadSize, DEFAULT_INCREMENTAL_UPLOAD_SIZE);
        addOption(options, "idl", _incrementalDownloadSize, DEFAULT_INCREMENTAL_DOWNLOAD_SIZE);
        addOption(options, "la_port", _listenerPort, DEFAULT_LISTENER_PORT);
        addOption(options, "mp", _password);
        addOption(options, "mu", _userName);
        addOption(options,
                  "cr",
                  _retryConnectionCount, 
                  DEFAULT_RETRY_CONNECTION_COUNT);
        addOption(options, 
                  "cd",
                  _retryConnectionDelay, 
                  DEFAULT_RETRY_CONNECTION_DELAY);
        // -pc- is never written because false is the default; read accepts both forms.
        if (_storeType == StoreType.SQLANYWHERE)
        {
            // The persistent connection option is only written for a SQL Anywhere store.
            if (_usePersistentConnection)
            {
                addOption(options, "pc+");
            }
        }
        // The logging size, retention and -v options are written only with a non-empty log file
        // name, so without one they are lost on a round trip.
        if ((_logFile != null) && (_logFile.length() > 0))
        {
            if (_eraseLogFileOnStartup)
            {
                addOption(options, "ot", _logFile);
            }
            else
            {
                addOption(options, "o", _logFile);
            }
            // A size of 0 writes no -on or -os option.
            if (_maxLogFileSize != 0)
            {
                if (_oldLogFileAction == OldLogFileAction.KEEP_ONE)
                {
                    // -on maps to KEEP_ONE and -os to KEEP_ALL, matching how read assigns
                    // _oldLogFileAction.
                    addOption(options, "on", _maxLogFileSize, 0);
                }
                else
                {
                    addOption(options, "os", _maxLogFileSize, 0);
                }
            }
            if (!_loggingOptions.isEmpty())
            {
                if (options.length() > 0)
                {
                    options.append(' ');
                }
                options.append("-v");
                // The full set is written as "-v+"; read turns '+' back into the full set.
                if (_loggingOptions.containsAll(EnumSet.allOf(LoggingOption.class)))
                {
                    options.append('+');
                }
                else
                {
                    // Letters follow the same mapping read uses. For example, {DBMLSYNC,
                    // SYNCHRONIZATION} is written as "-vms".
                    if (_loggingOptions.contains(LoggingOption.DBMLSYNC))
                    {
                        options.append('m');
                    }
                    if (_loggingOptions.contains(LoggingOption.MOBILINK_LISTENER))
                    {
                        options.append('l');
                    }
                    if (_loggingOptions.contains(LoggingOption.NETWORK_CHANGE_NOTIFICATION))
                    {
                        options.append('n');
                    }
                    if (_loggingOptions.contains(LoggingOption.PUSH_NOTIFICATION))
                    {
                        options.append('p');
                    }
                    if (_loggingOptions.contains(LoggingOption.TRANSMISSION_RULE_SQL))
                    {
                        options.append('q');
                    }
                    if (_loggingOptions.contains(LoggingOption.SYNCHRONIZATION))
                    {
                        options.append('s');
                    }
                }
            }
        }
        switch (_policyType)
        {
            case ONDEMAND:
                addOption(options, "policy", "ondemand");
                break;
            case SCHEDULED:
                // For example, an interval of 900 gives "-policy scheduled[900]". There are no
                // spaces, so the value is not quoted.
                addOption(options, "policy", "scheduled[" + _policyInterval + "]");
                break;
            case AUTOMATIC:
                addOption(options, "policy", "automatic");
                break;
            case CUSTOM:
                // When _policyFile is null or empty, no -policy option is written, and a later
                // read keeps the AUTOMATIC default.
                addOption(options, "policy", _policyFile);
                break;
        }
        addOption(options, "port", _agentNotificationsPort, DEFAULT_NOTIFICATIONS_PORT);
        // NONE is the default, so the NONE case below is not reached while DEFAULT_PUSH_MODE is
        // NONE.
        if (_pushMode != DEFAULT_PUSH_MODE)
        {
            switch (_pushMode)
            {
                case NONE:
                    addOption(options, "push", "none");
                    break;
                case CONNECTED:
                    addOption(options, "push", "connected");
                    break;
                case DISCONNECTED:
                    addOption(options, "push", "disconnected");
                    break;
                case LIGHTWEIGHT_POLL:
                    // The default interval of 60 is written as a bare "lwpoll"; any other value
                    // gets brackets, such as "lwpoll[30]".
                    if (_lightweightPollInterval == DEFAULT_LIGHTWEIGHT_POLL_INTERVAL)
                    {
                        addOption(options, "push", "lwpoll");
                    }
                    else
                    {
                        addOption(options, 
                                  "push", 
                                  "lwpoll[" + Integer.toString(_lightweightPollInterval) + "]");
                    }
                    break;
            }
        }
        // VISIBLE writes no option; it is the field's initial value.
        switch (_windowState)
        {
            case HIDDEN:
                addOption(options, "qi");
                break;
            case MINIMIZED:
                addOption(options, "q");
                break;
        }
        if (_initializeStore)
        {
            addOption(options, "si");
        }
        if (_upgradeStore)
        {
            addOption(options, "su");
        }
        // With -xd, the failover settings and servers are not written, so a later read of this
        // file leaves the server list as it was before the read.
        if (_dynamicAddressing)
        {
            addOption(options, "xd");
        }
        else
        {
	        // Failover options and servers are only written without dynamic MobiLink addressing.
	        addOption(options, "fd", _failoverDelay, DEFAULT_FAILOVER_DELAY);
	        addOption(options, "fr", _failoverRetryCount, DEFAULT_FAILOVER_RETRY_COUNT);
	        int numservers = _mobiLinkServers.size();
	        for (int i=0; i<numservers; i++)
	        {
	            MobiLinkServerConfiguration serverConfig = _mobiLinkServers.get(i);
	            // Each server is written as its own -x option, and its text is quoted if it
	            // contains a space.
	            addOption(options, "x", serverConfig.toCommandLineOption());
	        }
        }

        try
        {
            // FileOutputStream truncates, so the file is replaced with a single line and no
            // trailing newline.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            writer.write(options.toString());
        }
        finally
        {
        	if(writer != null)
        		writer.close();
        }
    }

    /**
     * Add an integer option to the specified string builder. This method is
     * called by {@link #write} to add an option to the configuration file
     * if it is not set to its default value.
     * 
     * @param sb
     *   The StringBuilder to which to add the option.
     * @param key
     *   The option key.
     * @param value
     *   The integer option value.
     * @param defaultValue
     *   The default value for the option.
     */
    private static void addOption(StringBuilder sb,
                                  String key,
                                  int value,
                                  int defaultValue)
    {
        // Add the option key and value to the specified string builder if the
        // value is not the default value.
        if (value != defaultValue)
        {
            // A separator goes only between options, so the string has no leading space. Example:
            // "-iu 1024 -la_port 6001".
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append('-');
            sb.append(key);
            sb.append(' ');
            sb.append(Integer.toString(value));
        }
    }
    
    /**
     * Add an option without a value to the specified string builder. This 
     * method is called by {@link #write} to add an option to the configuration
     * file.
     * 
     * @param sb
     *   The StringBuilder to which to add the option.
     * @param key
     *   The option key.
     */
    private static void addOption(StringBuilder sb,
                                  String key)
    {
        // Add the option key to the specified string builder.
        if (sb.length() > 0)
        {
            sb.append(' ');
        }
        sb.append('-');
        sb.append(key);
    }
    
    /**
     * Add a string option to the specified string builder. This method is
     * called by {@link #write} to add an option to the configuration file
     * if it is not null or empty.
     * 
     * @param sb
     *   The StringBuilder to which to add the option.
     * @param key
     *   The option key.
     * @param value
     *   The string option value.
     */
    private static void addOption(StringBuilder sb,
                                  String key,
                                  String value)
    {
        // Add the option key and value to the specified string builder if the
        // value is not null (or empty).
        if ((value != null) && (value.length() > 0))
        {
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append('-');
            sb.append(key);
            if (value != null)
            {
                // A value containing a space is wrapped in double quotes, so tokenizeCommandLine
                // reads it back as one token. For example, -o "my log.txt".
                boolean hasSpace = (value.indexOf(' ') != -1);
                sb.append(' ');
                if (hasSpace)
                {
                    sb.append('\"');
                }
                sb.append(value);
                if (hasSpace)
                {
                    sb.append('\"');
                }
            }
        }
    }
    
    /**
     * Read the configuration from a file.
     * 
     * @param file
     *   The file from which to read the configuration.
     * @throws QAException
     *   If there is an error reading the configuration file.
     */
    public void read(File file)
        throws QAException
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            // Each line ends with an added space, so options on separate lines tokenize apart. A
            // quoted value broken across lines gets a space where the break was.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
                sb.append(' ');
            }
            reader.close();
            read(sb.toString());
        }
        catch (IOException ioe)
        {
            throw new QAException(ioe);
        }
    }

    /**
     * Parse a string into an agent configuration.
     * 
     * @param commandLine
     *   The string to parse.
     * @throws QAException
     *   If there are any syntax errors in the string.
     */
    private void read(String commandLine)
        throws QAException
    {
        // IDs of the command line options.
        final int C_STORECONN = 0;
        final int ID_OPTION = 1;
        final int INCREMENTAL_UPLOAD_SIZE = 2;
        final int LA_PORT = 3;
        final int MU_OPTION = 4;
        final int MP_OPTION = 5;
        final int O_OPTION = 6;
        final int ON_OPTION = 7;
        final int OS_OPTION = 8;
        final int OT_OPTION = 9;
        final int POLICY_OPTION = 10;
        final int PORT_OPTION = 11;
        final int PUSH_NOTIFICATIONS_OPTION = 12;
        final int Q_OPTION = 13;
        final int QI_OPTION = 14;
        final int SI_OPTION = 15;
        final int SU_OPTION = 16;
        final int V_OPTION = 17;
        final int X_OPTION = 18;
        final int FR_OPTION = 19;
        final int FD_OPTION = 20;
        final int PUSH_OPTION = 21;
        final int PC_ENABLED_OPTION = 22;
        final int PC_DISABLED_OPTION = 23;
        final int INCREMENTAL_DOWNLOAD_SIZE = 24;
        final int DYNAMIC_ADDRESSING = 25;
        final int CR_RETRY_COUNT = 26;
        final int CD_RETRY_DELAY = 27;
        final int UNKNOWN_OPTION = 28;

        CommandLineOptionMetaData[] metaData =
        {
            // The ID number for each command line option must match the
            // constants above.
            new CommandLineOptionMetaData("c", 1, C_STORECONN),
            new CommandLineOptionMetaData("cr", 2, CR_RETRY_COUNT),
            new CommandLineOptionMetaData("cd", 2, CD_RETRY_DELAY),
            new CommandLineOptionMetaData("fd", 2, FD_OPTION),
            new CommandLineOptionMetaData("fr", 2, FR_OPTION),
            new CommandLineOptionMetaData("id", 1, ID_OPTION),
            new CommandLineOptionMetaData("idl", 4, INCREMENTAL_DOWNLOAD_SIZE),
            new CommandLineOptionMetaData("iu", 4, INCREMENTAL_UPLOAD_SIZE),
            new CommandLineOptionMetaData("la_port", 2, LA_PORT),
            new CommandLineOptionMetaData("mp", 1, MP_OPTION),
            new CommandLineOptionMetaData("mu", 1, MU_OPTION),
            new CommandLineOptionMetaData("o", 1, O_OPTION),
            new CommandLineOptionMetaData("on", 4, ON_OPTION),
            new CommandLineOptionMetaData("os", 4, OS_OPTION),
            new CommandLineOptionMetaData("ot", 1, OT_OPTION),
            new CommandLineOptionMetaData("pc+", 0, PC_ENABLED_OPTION),
            new CommandLineOptionMetaData("pc-", 0, PC_DISABLED_OPTION),
            new CommandLineOptionMetaData("policy", 1, POLICY_OPTION),
            new CommandLineOptionMetaData("port", 2, PORT_OPTION),
            new CommandLineOptionMetaData("push_notifications", 1, PUSH_NOTIFICATIONS_OPTION),
            new CommandLineOptionMetaData("push", 1, PUSH_OPTION),
            new CommandLineOptionMetaData("q", 0, Q_OPTION),
            new CommandLineOptionMetaData("qi", 0, QI_OPTION),
            new CommandLineOptionMetaData("si", 0, SI_OPTION),
            new CommandLineOptionMetaData("su", 0, SU_OPTION),
            new CommandLineOptionMetaData("x", 5, X_OPTION),
            new CommandLineOptionMetaData("xd", 0, DYNAMIC_ADDRESSING),
            new CommandLineOptionMetaData("", 6, UNKNOWN_OPTION)
        };
        
        String[] commandStrings = tokenizeCommandLine(commandLine);

        CommandLineOption[] options;
        try
        {
            // Options are applied in the order given, so a later duplicate overrides an earlier
            // one, except -x, which accumulates.
            options = CommandLineParser.parse("qaagent", commandStrings, metaData);
            if (options != null)
            {
                for (int i=0; i<options.length; i++)
                {
                    switch (options[i].getID())
                    {
                        case C_STORECONN:
                        {
                            // A fresh connection info of the store's own type replaces the current
                            // one, so the user name and password set by the constructor are not
                            // reapplied; only what the connection string supplies is merged in.
                            if (_storeType == StoreType.SQLANYWHERE)
                            {
                                _connectionInfo = new ASAConnectionInfo();
                            }
                            else
                            {
                                _connectionInfo = new UltraLiteConnectionInfo();
                            }
                            _connectionInfo.mergeConnectionString(options[i].getValue());
                            break;
                        }
                        case ID_OPTION:
                        {
                            _storeID = options[i].getValue();
                            break;
                        }
                        case INCREMENTAL_UPLOAD_SIZE:
                        {
                            _incrementalUploadSize = options[i].getIntValue();
                            break;
                        }
                        case INCREMENTAL_DOWNLOAD_SIZE:
                        {
                            _incrementalDownloadSize = options[i].getIntValue();
                            break;
                        }
                        case LA_PORT:
                        {
                            _listenerPort = options[i].getIntValue();
                            break;
                        }
                        case MU_OPTION:
                        {
                            _userName = options[i].getValue();
                            break;
                        }
                        case MP_OPTION:
                        {
                            _password = options[i].getValue();
                            break;
                        }
                        case O_OPTION:
                        {
                            _logFile = options[i].getValue();
                            break;
                        }
                        case ON_OPTION:
                        {
                            _maxLogFileSize = options[i].getIntValue();
                            // -on and -os both set the size; whichever comes last decides the
                            // retention action.
                            _oldLogFileAction = OldLogFileAction.KEEP_ONE;
                            break;
                        }
                        case OS_OPTION:
                        {
                            _maxLogFileSize = options[i].getIntValue();
                            _oldLogFileAction = OldLogFileAction.KEEP_ALL;
                            break;
                        }
                        case OT_OPTION:
                        {
                            _logFile = options[i].getValue();
                            // Only -ot sets the erase flag; -o leaves it as it is.
                            _eraseLogFileOnStartup = true;
                            break;
                        }
                        case POLICY_OPTION:
                        {
                            // The value is lowercased only for matching, so "OnDemand" and
                            // "Automatic" are accepted.
                            String policy = options[i].getValue().toLowerCase();
                            if (policy.equals("ondemand"))
                            {
                                _policyType = PolicyType.ONDEMAND;
                            }
                            else if (policy.startsWith("scheduled"))
                            {
                                // This is a prefix match, so any value beginning with "scheduled"
                                // selects SCHEDULED, with or without a bracketed interval.
                                _policyType = PolicyType.SCHEDULED;
                                int lbracket = policy.indexOf('[');
                                if (lbracket != -1)
                                {
                                    int rbracket = policy.indexOf(']', lbracket);
                                    if (rbracket != -1)
                                    {
                                        try
                                        {
                                            // Integer.decode also reads hex and octal here:
                                            // "scheduled[0x3C]" gives 60 and "scheduled[010]"
                                            // gives 8. An unparsable number resets the interval to
                                            // 900. A value without a '[' or a closing ']' keeps
                                            // the current _policyInterval.
                                            _policyInterval = Integer.decode(policy.substring(lbracket + 1, rbracket));
                                        }
                                        catch (NumberFormatException nfe)
                                        {
                                            _policyInterval = DEFAULT_POLICY_INTERVAL;
                                        }
                                    }
                                }
                            }
                            else if (policy.equals("automatic"))
                            {
                                _policyType = PolicyType.AUTOMATIC;
                            }
                            else
                            {
                                // The file name comes from the raw value, not the lowercased copy,
                                // so its case is kept. A file named exactly "ondemand" or
                                // "automatic", or starting with "scheduled", is read as a built-in
                                // policy instead.
                                _policyType = PolicyType.CUSTOM;
                                _policyFile = options[i].getValue();
                            }
                            break;
                        }
                        case PORT_OPTION:
                        {
                            _agentNotificationsPort = options[i].getIntValue();
                            break;
                        }
                        case PUSH_NOTIFICATIONS_OPTION:
                        {
                            // "enabled", in any case, maps to DISCONNECTED; every other value maps
                            // to NONE. write never emits this option, so it becomes -push after a
                            // round trip.
                            if (options[i].getValue().equalsIgnoreCase("enabled"))
                            {
                                _pushMode = PushMode.DISCONNECTED;
                            }
                            else
                            {
                                _pushMode = PushMode.NONE;
                            }
                            break;
                        }
                        case Q_OPTION:
                        {
                            _windowState = WindowState.MINIMIZED;
                            break;
                        }
                        case QI_OPTION:
                        {
                            _windowState = WindowState.HIDDEN;
                            break;
                        }
                        case SI_OPTION:
                        {
                            _initializeStore = true;
                            break;
                        }
                        case SU_OPTION:
                        {
                            _upgradeStore = true;
                            break;
                        }
                        case UNKNOWN_OPTION:
                        {
                            // If an unknown option is a "v" option, handle it.
                            // Otherwise, ignore this unknown option.
                            String option = options[i].getValue();
                            if (option.length() < 2)
                            {
                                break;
                            }
                            // The character after the first is tested, so a raw value such as
                            // "-vmp" qualifies. Any other unknown option is dropped without error.
                            char choice = option.charAt(1);
                            if ((choice != 'v') && (choice != 'V'))
                            {
                                break;
                            }
                        }
                        // This case is reached by falling through from UNKNOWN_OPTION when that
                        // check passes; no metadata entry carries V_OPTION. The loop scans the
                        // whole raw value, so the leading '-' and 'v' match none of the letters
                        // and are skipped. For example, "-vmp" gives {DBMLSYNC,
                        // PUSH_NOTIFICATION}.
                        case V_OPTION:
                        {
                            String option = options[i].getValue();
                            // The set is rebuilt rather than merged, so when -v appears more than
                            // once the last one wins.
                            _loggingOptions = EnumSet.noneOf(LoggingOption.class);
                            for (int j=0; j<option.length(); j++)
                            {
                                char choice = option.charAt(j);
                                // A '+' anywhere selects every option and ends the scan, so "-vm+"
                                // and "-v+" give the same set. Letters are case-insensitive, and
                                // unrecognised letters are ignored.
                                if (choice  == '+')
                                {
                                    _loggingOptions = EnumSet.allOf(LoggingOption.class);
                                    break;
                                }
                                else if ((choice == 'l') ||
                                         (choice == 'L'))
                                {
                                    _loggingOptions.add(LoggingOption.MOBILINK_LISTENER);
                                }
                                else if ((choice == 'm') ||
                                         (choice == 'M'))
                                {
                                    _loggingOptions.add(LoggingOption.DBMLSYNC);
                                }
                                else if ((choice == 'n') ||
                                         (choice == 'N'))
                                {
                                    _loggingOptions.add(LoggingOption.NETWORK_CHANGE_NOTIFICATION);
                                }
                                else if ((choice == 'p') ||
                                         (choice == 'P'))
                                {
                                    _loggingOptions.add(LoggingOption.PUSH_NOTIFICATION);
                                }
                                else if ((choice == 'q') ||
                                         (choice == 'Q'))
                                {
                                    _loggingOptions.add(LoggingOption.TRANSMISSION_RULE_SQL);
                                }
                                else if ((choice == 's') ||
                                         (choice == 'S'))
                                {
                                    _loggingOptions.add(LoggingOption.SYNCHRONIZATION);
                                }
                            }
                            break;
                        }
                        case X_OPTION:
                        {
                            // -x entries are appended to _mobiLinkServers and never clear it, so
                            // reading into a configuration that already has servers adds to them.
                            // Each protocol in the chain becomes one server, in order.
                            ProtocolOption protocol = (ProtocolOption) options[i];
                            while (protocol != null)
                            {
                                addMobiLinkServerConfiguration(protocol);
                                protocol = protocol.getNextProtocol();
                            }
                            break;
                        }
                        case FR_OPTION:
                        {
                            _failoverRetryCount = options[i].getIntValue();
                            break;
                        }
                        case FD_OPTION:
                        {
                            _failoverDelay = options[i].getIntValue();
                            break;
                        }
                        case PUSH_OPTION:
                        {
                            // A value matching none of the branches leaves _pushMode unchanged.
                            String pushOption = options[i].getValue();
                            if (pushOption.equalsIgnoreCase("connected"))
                            {
                                _pushMode = PushMode.CONNECTED;
                            }
                            else if (pushOption.equalsIgnoreCase("disconnected"))
                            {
                                _pushMode = PushMode.DISCONNECTED;
                            }
                            else if (pushOption.equalsIgnoreCase("none"))
                            {
                                _pushMode = PushMode.NONE;
                            }
                            else if (pushOption.toLowerCase().startsWith("lwpoll"))
                            {
                                _pushMode = PushMode.LIGHTWEIGHT_POLL;
                                // The interval is reset first, so a bare "lwpoll" or a bad
                                // bracketed number always leaves 60, not an earlier value.
                                _lightweightPollInterval = DEFAULT_LIGHTWEIGHT_POLL_INTERVAL;
                                // Worked example: "lwpoll[30]" has length 10, '[' at index 6 and
                                // ']' last, so substring(7, 9) is "30". "lwpoll[]" has length 8
                                // and fails the length test. Integer.parseInt does not accept "0x"
                                // forms here.
                                if ((pushOption.length() > 8) &&
                                    (pushOption.charAt(6) == '[') &&
                                    (pushOption.charAt(pushOption.length() - 1) == ']'))
                                {
                                    String stringVal = 
                                        pushOption.substring(7, pushOption.length() - 1);
                                    try
                                    {
                                        _lightweightPollInterval = Integer.parseInt(stringVal);
                                    }
                                    catch(NumberFormatException ex)
                                    {
                                        /* Bad value, just use default */
                                    }
                                }
                            }
                            break;
                        }
                        case PC_ENABLED_OPTION:
                        {
                            _usePersistentConnection = true;
                            break;
                        }
                        case PC_DISABLED_OPTION:
                        {
                            _usePersistentConnection = false;
                            break;
                        }
                        case DYNAMIC_ADDRESSING:
                        {
                            _dynamicAddressing = true;
                            break;
                        }
                        case CR_RETRY_COUNT:
                        {
                            _retryConnectionCount = options[i].getIntValue();
                            // Unlike setRetryConnectionCount, which clamps negatives to 0, a
                            // negative count read from the file falls back to
                            // DEFAULT_RETRY_CONNECTION_COUNT (3).
                            if (_retryConnectionCount < 0)
                            {
                                _retryConnectionCount = DEFAULT_RETRY_CONNECTION_COUNT;
                            }
                            break;
                        }
                        case CD_RETRY_DELAY:
                        {
                            _retryConnectionDelay = options[i].getIntValue();
                            // Unlike setRetryConnectionDelay, which clamps negatives to 0, a
                            // negative delay read from the file falls back to
                            // DEFAULT_RETRY_CONNECTION_DELAY (10).
                            if (_retryConnectionDelay < 0)
                            {
                                _retryConnectionDelay = DEFAULT_RETRY_CONNECTION_DELAY;
                            }
                            break;
                        }
                    }
                }
            }
        }
        catch (IllegalArgumentException iae)
        {
            // Parser syntax errors surface as IllegalArgumentException and are rethrown as
            // QAException, the only checked exception this method declares.
            throw new QAException(iae);
        }
    }
    
    /**
     * Add the configuration for a MobiLink server synchronization protocol.
     * 
     * @param protocol
     *   The protocol to translate into a MobiLink server configuration.
     */
    private void addMobiLinkServerConfiguration(ProtocolOption protocol)
    {
        boolean fipsFound = false;
        MobiLinkServerConfiguration serverConfig = new MobiLinkServerConfiguration();
        StringBuilder sb = new StringBuilder();
        String protocolName = protocol.getProtocolName();

        // A protocol name matching none of these leaves the server's protocol as the new
        // MobiLinkServerConfiguration set it.
        if (protocolName.equalsIgnoreCase("tcpip"))
        {
            serverConfig.setProtocol(MobiLinkServerConfiguration.Protocol.TCPIP);
        }
        else if (protocolName.equalsIgnoreCase("http"))
        {
            serverConfig.setProtocol(MobiLinkServerConfiguration.Protocol.HTTP);
        }
        else if (protocolName.equalsIgnoreCase("https"))
        {
            serverConfig.setProtocol(MobiLinkServerConfiguration.Protocol.HTTPS);
        }
        else if (protocolName.equalsIgnoreCase("tls"))
        {
            serverConfig.setProtocol(MobiLinkServerConfiguration.Protocol.TLS);
        }

        int parmCount = protocol.getParameterCount();
        for (int i=0; i<parmCount; i++)
        {
            String parmName = protocol.getParameterName(i);
            String parmValue = protocol.getParameterValue(i);
            if (parmName.equalsIgnoreCase("host"))
            {
                serverConfig.setHost(parmValue);
            }
            else if (parmName.equalsIgnoreCase("port"))
            {
                try
                {
                    // Integer.decode accepts hex and octal forms, so "0x1F41" gives 8001 and "010"
                    // gives 8. An unparsable port leaves the server's port unchanged.
                    serverConfig.setPort(Integer.decode(parmValue).intValue());
                }
                catch (NumberFormatException nfe)
                {
                    // Do nothing.
                }
            }
            else if (parmName.equalsIgnoreCase("trusted_certificates"))
            {
                serverConfig.setCertificate(parmValue);
            }
            else if (parmName.equalsIgnoreCase("tls_type"))
            {
                if (parmValue.equalsIgnoreCase("rsa"))
                {
                    serverConfig.setCipher(MobiLinkServerConfiguration.Cipher.RSA);
                }
                else if (parmValue.equalsIgnoreCase("ecc"))
                {
                    serverConfig.setCipher(MobiLinkServerConfiguration.Cipher.ECC);
                }
            }
            else if (parmName.equalsIgnoreCase("fips"))
            {
                if (parmValue.equalsIgnoreCase("yes"))
                {
                    fipsFound = true;
                }
            }
            else
            {
                // Parameters not handled above are kept in their original order as "name=value"
                // pairs joined by ';', for example "timeout=30;compression=zlib".
                if (sb.length() > 0)
                {
                    sb.append(";");
                }
                sb.append(parmName);
                sb.append("=");
                sb.append(parmValue);
            }
        }
        // setOtherProtocolParms is not called when every parameter was recognised.
        if (sb.length() > 0)
        {
            serverConfig.setOtherProtocolParms(sb.toString());
        }
        // This check runs after the loop, so "fips=yes" upgrades RSA to RSA_FIPS whether it comes
        // before or after tls_type. With ECC or no cipher, fips has no effect.
        if (fipsFound && (serverConfig.getCipher() == MobiLinkServerConfiguration.Cipher.RSA))
        {
            serverConfig.setCipher(MobiLinkServerConfiguration.Cipher.RSA_FIPS);
        }
        _mobiLinkServers.add(serverConfig);
    }

    /**
     * Break up a command line string into tokens.
     * 
     * @param commandLine
     *   The command line string to tokenize.
     * @return
     *   The tokens in the specified string.
     */
    private String[] tokenizeCommandLine(String commandLine)
    {
        final int NORMAL = 0;
        final int QUOTE = 1;
        final int BAREWORD = 2;
        
        // Worked example: the input -o "my log.txt" -vm gives the tokens -o, my log.txt, -vm.
        int state = NORMAL;
        int ts = -1;
        ArrayList<String> tokens = new ArrayList<String>();
        
        for (int i=0; i<commandLine.length(); i++)
        {
            char c = commandLine.charAt(i);
            switch (state)
            {
                case NORMAL:
                    if (Character.isWhitespace(c))
                    {
                        continue;
                    }
                    ts = i;
                    if (c == '\"')
                    {
                        state = QUOTE;
                    }
                    else
                    {
                        state = BAREWORD;
                    }
                    continue;

                case QUOTE:
                    if (c == '\"')
                    {
                        // The surrounding quotes are dropped from the token, and "" yields an
                        // empty token.
                        tokens.add(commandLine.substring(ts + 1, i));
                        ts = -1;
                        state = NORMAL;
                    }
                    continue;

                case BAREWORD:
                    if (Character.isWhitespace(c))
                    {
                        tokens.add(commandLine.substring(ts, i));
                        ts = -1;
                        state = NORMAL;
                    }
                    else if (c == '\"')
                    {
                        // A quote directly after a bareword ends that token without whitespace, so
                        // -c"a b" gives the tokens -c and a b.
                        tokens.add(commandLine.substring(ts, i));
                        ts = i;
                        state = QUOTE;
                    }
                    continue;

                default:
                    break;
            }
        }

        if (ts != -1)
        {
            // This emits a token still open at the end of input. For an unterminated quote the
            // substring starts at the quote itself, so "abc gives "abc with its leading quote
            // kept.
            tokens.add(commandLine.substring(ts));
        }

        return tokens.toArray(new String[0]);
    }
    
    /**
     * Get the window state of the agent console.
     * 
     * @return
     *   The agent console window state.
     */
    public WindowState getWindowState()
    {
        return _windowState;
    }
    
    /**
     * Set the window state of the agent console.
     * 
     * @param state
     *   The console window state.
     */
    public void setWindowState(WindowState state)
    {
        _windowState = state;
    }

    /**
     * Get the agent notications port.
     * 
     * @return
     *   The agent notications port.
     */
    public int getAgentNotificationsPort()
    {
        return _agentNotificationsPort;
    }
    
    /**
     * Set the agent notications port.
     * 
     * @param port
     *   The agent notications port.
     */
    public void setAgentNotificationsPort(int port)
    {
        _agentNotificationsPort = port;
    }
    
    /**
     * Get a copy of the list of MobiLink servers.
     * 
     * @return
     *   The configured MobiLink servers.
     */
    public ArrayList<MobiLinkServerConfiguration> getMobiLinkServers()
    {
        // Only the list is new. The MobiLinkServerConfiguration objects are shared with this
        // configuration.
        ArrayList<MobiLinkServerConfiguration> copy = new ArrayList<MobiLinkServerConfiguration>();
        copy.addAll(_mobiLinkServers);
        return copy;
    }
    
    /**
     * Set the list of MobiLink servers.
     * 
     * @param servers
     *   The MobiLink servers.
     */
    public void setMobiLinkServers(ArrayList<MobiLinkServerConfiguration> servers)
    {
        // The identity check avoids clearing the list that is about to be copied from. Passing
        // null empties the list but keeps it non-null.
        if (servers != _mobiLinkServers)
        {
            _mobiLinkServers.clear();
            if (servers != null)
            {
                _mobiLinkServers.addAll(servers);
            }
        }
    }

    /**
     * Get the store ID.
     * 
     * @return
     *   The store ID.
     */
    public String getStoreID()
    {
        return _storeID;
    }
    
    /**
     * Set the store ID.
     * 
     * @param id
     *   The store ID.
     */
    public void setStoreID(String id)
    {
        _storeID = id;
    }

    /**
     * Get the store connection information.
     * 
     * @return
     *   The store connection information.
     */
    public AbstractConnectionInfo getStoreConnectionInfo()
    {
        // This returns the live object, so changes made through it alter this configuration.
        return _connectionInfo;
    }
    
    /**
     * Set the store connection information.
     * 
     * @param ci
     *   The store connection information.
     */
    public void setStoreConnectionInfo(AbstractConnectionInfo ci)
    {
        // The copy constructor requires ASAConnectionInfo for SQLANYWHERE and
        // UltraLiteConnectionInfo otherwise.
        _connectionInfo = ci;
    }

    /**
     * Get the synchronization policy type.
     * 
     * @return
     *   The synchronization policy type.
     */
    public PolicyType getPolicyType()
    {
        return _policyType;
    }
    
    /**
     * Set the synchronization policy type.
     * 
     * @param type
     *   The synchronization policy type.
     */
    public void setPolicyType(PolicyType type)
    {
        _policyType = type;
    }

    /**
     * Get the synchronization policy interval.
     * 
     * @return
     *   The synchronization policy interval.
     */
    public int getPolicyInterval()
    {
        return _policyInterval;
    }
    
    /**
     * Set the synchronization policy interval.
     * 
     * @param interval
     *   The synchronization policy interval.
     */
    public void setPolicyInterval(int interval)
    {
        _policyInterval = interval;
    }
    
    /**
     * Get the filename of the custom synchronization policy.
     * 
     * @return
     *   The filename of the custom policy.
     */
    public String getPolicyFile()
    {
        return _policyFile;
    }
    
    /**
     * Set the filename of the custom synchronization policy.
     * 
     * @param policyFile
     *   The filename of the custom policy.
     */
    public void setPolicyFile(String policyFile)
    {
        _policyFile = policyFile;
    }
    
    /**
     * Get the push mode.
     * 
     * @return
     *   The push mode.
     */
    public PushMode getPushMode()
    {
        return _pushMode;
    }
    
    /**
     * Set the push mode.
     * 
     * @param pushMode
     *   The push mode.
     */
    public void setPushMode(PushMode pushMode)
    {
        _pushMode = pushMode;
    }
    
    /**
     * Get the push notification listener port.
     * 
     * @return
     *   The push notification listener port.
     */
    public int getPushNotificationPort()
    {
        return _listenerPort;
    }
    
    /**
     * Set the push notification listener port
     * 
     * @param port
     *   The push notification listener port.
     */
    public void setPushNotificationPort(int port)
    {
        _listenerPort = port;
    }
    
    /**
     * Get the lightweight polling interval
     * 
     * @return
     *   The lightweight polling interval in seconds.
     */
    public int getLightweightPollInterval()
    {
        return _lightweightPollInterval;
    }
    
    /**
     * Set the lightweight polling interval
     * 
     * @param interval
     *   The lightweight polling interval, in seconds.
     */
    public void setLightweightPollInterval(int interval)
    {
        _lightweightPollInterval = interval;
    }
    
    /**
     * Get the failover retry count.
     * 
     * @return
     *   The failover retry count.
     */
    public int getFailoverRetryCount()
    {
        return _failoverRetryCount;
    }
    
    /**
     * Set the failover retry count
     * 
     * @param retryCount
     *   The failover retry count.
     */
    public void setFailoverRetryCount(int retryCount)
    {
        _failoverRetryCount = retryCount;
    }

    /**
     * Get the failover delay.
     * 
     * @return
     *   The failover delay, in seconds.
     */
    public int getFailoverDelay()
    {
        return _failoverDelay;
    }
    
    /**
     * Set the failover delay
     * 
     * @param delay
     *   The failover delay, in seconds.
     */
    public void setFailoverDelay(int delay)
    {
        _failoverDelay = delay;
    }
    
    /**
     * Get the MobiLink password.
     * 
     * @return
     *   The MobiLink password.
     */
    public String getPassword()
    {
        return _password;
    }
    
    /**
     * Set the MobiLink password.
     * 
     * @param password
     *   The MobiLink password.
     */
    public void setPassword(String password)
    {
        _password = password;
    }
    
    /**
     * Get the MobiLink user name.
     * 
     * @return
     *   The MobiLink user name.
     */
    public String getUserName()
    {
        return _userName;
    }
    
    /**
     * Set the MobiLink user name.
     * 
     * @param userName
     *   The MobiLink user name.
     */
    public void setUserName(String userName)
    {
        _userName = userName;
    }
    
    /**
     * Set whether the agent should use persistent connections to handle push
     * notifications.
     * 
     * @param usePersistent
     *   true if persistent connections should be used, false otherwise.
     */
    public void setUsePersistentConnection(boolean usePersistent)
    {
        _usePersistentConnection = usePersistent;
    }
    
    /**
     * Determine whether the agent should use persistent connections to handle
     * push notifications.
     * 
     * @return
     *   true if persistent connections should be used, false otherwise.
     */
    public boolean getUsePersistentConnection()
    {
        return _usePersistentConnection;
    }
    
    /**
     * Get the log file name.
     * 
     * @return
     *   The log file name.
     */
    public String getLogFile()
    {
        return _logFile;
    }
    
    /**
     * Set the log file name.
     * 
     * @param logFile
     *   The log file name.
     */
    public void setLogFile(String logFile)
    {
        _logFile = logFile;
    }
    
    /**
     * Determine whether the log file should be discarded on startup.
     * 
     * @return
     *   True if the log file should be discarded on startup.
     */
    public boolean getEraseLogFileOnStartup()
    {
        return _eraseLogFileOnStartup;
    }
    
    /**
     * Specify whether the log file should be discarded on startup.
     * 
     * @param erase
     *   True if the log file should be discarded on startup.
     */
    public void setEraseLogFileOnStartup(boolean erase)
    {
        _eraseLogFileOnStartup = erase;
    }
    
    /**
     * Get the logging options.
     * 
     * @return
     *   The logging options.
     */
    public EnumSet<LoggingOption> getLoggingOptions()
    {
        // This returns the live set, so callers' changes alter this configuration.
        return _loggingOptions;
    }
    
    /**
     * Set the logging options.
     * 
     * @param loggingOptions
     *   The logging options.
     */
    public void setLoggingOptions(EnumSet<LoggingOption> loggingOptions)
    {
        // The identity check avoids clearing the set before copying it into itself. The contents
        // are copied, so later changes to the caller's set do not carry over.
        if (loggingOptions != _loggingOptions)
        {
            _loggingOptions.clear();
            _loggingOptions.addAll(loggingOptions);
        }
    }
    
    /**
     * Get the maximum log file size.
     * 
     * @return
     *   The maximum log file size.
     */
    public int getMaxLogFileSize()
    {
        return _maxLogFileSize;
    }
    
    /**
     * Set the maximum log file size.
     * 
     * @param size
     *   The maximum log file size,
     */
    public void setMaxLogFileSize(int size)
    {
        _maxLogFileSize = size;
    }
    
    /**
     * Get the retention policy to apply to old log files.
     * 
     * @return
     *   The retention policy to apply to old log files.
     */
    public OldLogFileAction getOldLogFileAction()
    {
        return _oldLogFileAction;
    }
    
    /**
     * Set the retention policy to apply to old log files.
     * 
     * @param action
     *   The retention policy to apply to old log files.
     */
    public void setOldLogFileAction(OldLogFileAction action)
    {
        _oldLogFileAction = action;
    }
    
    /**
     * Get the incremental upload size.
     * 
     * @return
     *   The incremental upload size.
     */
    public int getIncrementalUploadSize()
    {
        return _incrementalUploadSize;
    }
    
    /**
     * Set the incremental upload size.
     * 
     * @param size
     *   The incremental upload size.
     */
    public void setIncrementalUploadSize(int size)
    {
        _incrementalUploadSize = size;
    }
    
    /**
     * Get the desired size of an incremental download.
     * 
     * @return
     *   The desired size of an incremental download.
     */
    public int getIncrementalDownloadSize()
    {
        return _incrementalDownloadSize;
    }
    
    /**
     * Set the desired size of an incremental download.
     * 
     * @param size
     *   The desired size of an incremental download.
     */
    public void setIncrementalDownloadSize(int size)
    {
        _incrementalDownloadSize = size;
    }

    /**
     * Determine whether the agent enables dynamic MobiLink addressing.
     * 
     * @return
     *   true if dynamic MobiLink addressing is enabled.
     */
    public boolean getDynamicAddressing()
    {
    	return _dynamicAddressing;
    }
    
    /**
     * Set whether the agent enables dynamic MobiLink addressing.
     * 
     * @param dynamicAddressing
     *   true if dynamic MobiLink addressing should be enabled.
     */
    public void setDynamicAddressing(boolean dynamicAddressing)
    {
    	_dynamicAddressing = dynamicAddressing;
    }
    
    /**
     * Get the store type.
     * 
     * @return
     * 	The store type.
     */
    public StoreType getStoreType()
    {
        return _storeType;
    }

    /**
     * The retry connection count.
     * 
     * @return 
     *  The retry connection count.
     */

    public int getRetryConnectionCount()
    {
        return _retryConnectionCount;
    }

    /**
     * Set retry connection count.
     * 
     * @param retryConnectionCount
     *  Set retry connection count to this number. Negative values are set to 0.
     */

    public void setRetryConnectionCount(int retryConnectionCount)
    {
        if (retryConnectionCount < 0) retryConnectionCount = 0;
        _retryConnectionCount = retryConnectionCount;
    }

    /**
     * The retry connection delay between retries if a connection fails.
     * 
     * @return 
     *  The retry connection delay
     */

    public int getRetryConnectionDelay()
    {
        return _retryConnectionDelay;
    }

    /**
     * Set the retry connection delay.
     * 
     * @param retryConnectionDelay
     *  Set retry connection delay to this number. Negative values are set to 0.
     */

    public void setRetryConnectionDelay(int retryConnectionDelay)
    {
        if (retryConnectionDelay < 0) retryConnectionDelay = 0;
        _retryConnectionDelay = retryConnectionDelay;
    }
}
