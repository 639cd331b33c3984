/*
 * Declares string constants, grouped by the part of the user interface that uses them: folders,
 * table sort menus and headers, creation and context menus, errors, wizards, property pages,
 * dialogs, labels, tab pages and tasks. Nearly every value spells out its own identifier. There
 * are no methods and no state, so a class reads a constant either through the interface name or by
 * implementing the interface and using the bare name. A class that also implements another
 * interface declaring a field of the same name must qualify that name, or the compiler rejects it
 * as ambiguous. Each field is a compile-time constant String, so the compiler copies its value
 * into every class that reads it, and a changed value only takes effect once those classes are
 * recompiled.
 */
package com.sybase.qanywhere.plugin.lang;

/**
 * This interface consists exclusively of String constants, which map mnemonic
 * identifiers to keys in the .properties files containing the multilanguage
 * text for the QAnywhere plugin UI.
 */
public interface QAResourceConstants {

    //-------------------------------------------------------------------------
    // Folder names.
    static final String QAPLUG_FOLD_FLDR_QA = "QAPLUG_FOLD_FLDR_QA";
    /**
     * Four folder keys end in FLDR, while QAPLUG_FOLD_FLDR_QA and OWNER_FOLD_FLDR_TABLES put FLDR
     * in the middle. A search on the suffix alone finds only four of the six folder keys in this
     * group.
     */
    static final String SERVER_STORES_FLDR = "SERVER_STORES_FLDR";
    static final String CLIENT_STORES_FLDR = "CLIENT_STORES_FLDR";
    static final String CONNECTORS_FLDR = "CONNECTORS_FLDR";
    static final String OWNER_FOLD_FLDR_TABLES = "OWNER_FOLD_FLDR_TABLES";
    static final String AGENT_FILES_FLDR = "AGENT_FILES_FLDR";

    //-------------------------------------------------------------------------
    // Table sort menu and column header constants.
    //-------------------------------------------------------------------------

    // Constants for the Records > Stores Table
    static final String STORE_TABP_SORT_MENU_NAME = "STORE_TABP_SORT_MENU_NAME";
    /**
     * Records tables get their keys in pairs: one with SORT_MENU and one with TBLH_ABRV before the
     * same column word. The stores table has a single pair, for NAME. A column added to any of
     * these tables needs both keys of its pair, or its sort menu entry or its abbreviated header
     * has no key to look up.
     */
    static final String STORE_TABP_TBLH_ABRV_NAME = "STORE_TABP_TBLH_ABRV_NAME";

    // Constants for the Records > Agent Files Table
    static final String AGENTFILE_TABP_SORT_MENU_NAME = "AGENTFILE_TABP_SORT_MENU_NAME";
    /**
     * The agent files table has two column pairs, NAME and LOCATION. TBLH_LOCATION in the table
     * headers group near the end is a separate key with a different value, so it does not stand in
     * for these two.
     */
    static final String AGENTFILE_TABP_TBLH_ABRV_NAME = "AGENTFILE_TABP_TBLH_ABRV_NAME";
    static final String AGENTFILE_TABP_SORT_MENU_LOCATION = "AGENTFILE_TABP_SORT_MENU_LOCATION";
    static final String AGENTFILE_TABP_TBLH_ABRV_LOCATION = "AGENTFILE_TABP_TBLH_ABRV_LOCATION";

    // Constants for the Records > Client Message Store Table
    static final String CLIENTMSGSTORE_TABP_SORT_MENU_NAME = "CLIENTMSGSTORE_TABP_SORT_MENU_NAME";
    /**
     * The client message store table pairs NAME and COMPUTER under the one-word prefix
     * CLIENTMSGSTORE. This differs from the CLIENT_STORE prefix used by the creation menu keys, so
     * the two families cannot be found with one prefix search.
     */
    static final String CLIENTMSGSTORE_TABP_TBLH_ABRV_NAME = "CLIENTMSGSTORE_TABP_TBLH_ABRV_NAME";
    static final String CLIENTMSGSTORE_TABP_SORT_MENU_COMPUTER = "CLIENTMSGSTORE_TABP_SORT_MENU_COMPUTER";
    static final String CLIENTMSGSTORE_TABP_TBLH_ABRV_COMPUTER = "CLIENTMSGSTORE_TABP_TBLH_ABRV_COMPUTER";

    // Constants for the Records > Server Message Store Table
    static final String SRVMSGSTORE_TABP_SORT_MENU_NAME = "SRVMSGSTORE_TABP_SORT_MENU_NAME";
    /**
     * The server message store table has three column pairs, NAME, COMPUTER and VERSION, one more
     * than its client counterpart. Its prefix is SRVMSGSTORE, which differs from the SERVER_STORE,
     * SRVR_STORE and SS_WIZ prefixes used for server store keys elsewhere in this interface.
     */
    static final String SRVMSGSTORE_TABP_TBLH_ABRV_NAME = "SRVMSGSTORE_TABP_TBLH_ABRV_NAME";
    static final String SRVMSGSTORE_TABP_SORT_MENU_COMPUTER = "SRVMSGSTORE_TABP_SORT_MENU_COMPUTER";
    static final String SRVMSGSTORE_TABP_TBLH_ABRV_COMPUTER = "SRVMSGSTORE_TABP_TBLH_ABRV_COMPUTER";
    static final String SRVMSGSTORE_TABP_SORT_MENU_VERSION = "SRVMSGSTORE_TABP_SORT_MENU_VERSION";
    static final String SRVMSGSTORE_TABP_TBLH_ABRV_VERSION = "SRVMSGSTORE_TABP_TBLH_ABRV_VERSION";

    // Constants for the Records > Clients Table
    static final String CLIENT_TABP_SORT_MENU_NAME = "CLIENT_TABP_SORT_MENU_NAME";
    /**
     * The clients table pairs NAME with two message-count columns, NUM_INBOUND_MSGS and
     * NUM_OUTBOUND_MSGS. The destination alias and connector groups below reuse these column
     * suffixes under their own prefixes, so each table keeps separate keys even where the text may
     * read the same.
     */
    static final String CLIENT_TABP_TBLH_ABRV_NAME = "CLIENT_TABP_TBLH_ABRV_NAME";
    static final String CLIENT_TABP_SORT_MENU_NUM_INBOUND_MSGS = "CLIENT_TABP_SORT_MENU_NUM_INBOUND_MSGS";
    static final String CLIENT_TABP_TBLH_ABRV_NUM_INBOUND_MSGS = "CLIENT_TABP_TBLH_ABRV_NUM_INBOUND_MSGS";
    static final String CLIENT_TABP_SORT_MENU_NUM_OUTBOUND_MSGS = "CLIENT_TABP_SORT_MENU_NUM_OUTBOUND_MSGS";
    static final String CLIENT_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS = "CLIENT_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS";

    // Constants for the Records > Destination Aliases Table
    static final String DESTALIAS_TABP_SORT_MENU_NAME = "DESTALIAS_TABP_SORT_MENU_NAME";
    /**
     * Destination aliases use the same three column suffixes as the clients table, NAME and the
     * two message counts, under the DESTALIAS prefix.
     */
    static final String DESTALIAS_TABP_TBLH_ABRV_NAME = "DESTALIAS_TABP_TBLH_ABRV_NAME";
    static final String DESTALIAS_TABP_SORT_MENU_NUM_INBOUND_MSGS = "DESTALIAS_TABP_SORT_MENU_NUM_INBOUND_MSGS";
    static final String DESTALIAS_TABP_TBLH_ABRV_NUM_INBOUND_MSGS = "DESTALIAS_TABP_TBLH_ABRV_NUM_INBOUND_MSGS";
    static final String DESTALIAS_TABP_SORT_MENU_NUM_OUTBOUND_MSGS = "DESTALIAS_TABP_SORT_MENU_NUM_OUTBOUND_MSGS";
    static final String DESTALIAS_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS = "DESTALIAS_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS";


    // Constants for the Records > Connectors Table
    static final String CONNECTOR_TABP_SORT_MENU_NAME = "CONNECTOR_TABP_SORT_MENU_NAME";
    /**
     * Connectors have the widest set, five pairs: NAME, TYPE, STATE and the two message counts.
     * TBLH_CONNECTOR_STATE in the table headers group is a different key from
     * CONNECTOR_TABP_TBLH_ABRV_STATE.
     */
    static final String CONNECTOR_TABP_TBLH_ABRV_NAME = "CONNECTOR_TABP_TBLH_ABRV_NAME";
    static final String CONNECTOR_TABP_SORT_MENU_TYPE = "CONNECTOR_TABP_SORT_MENU_TYPE";
    static final String CONNECTOR_TABP_TBLH_ABRV_TYPE = "CONNECTOR_TABP_TBLH_ABRV_TYPE";
    static final String CONNECTOR_TABP_SORT_MENU_STATE = "CONNECTOR_TABP_SORT_MENU_STATE";
    static final String CONNECTOR_TABP_TBLH_ABRV_STATE = "CONNECTOR_TABP_TBLH_ABRV_STATE";
    static final String CONNECTOR_TABP_SORT_MENU_NUM_INBOUND_MSGS = "CONNECTOR_TABP_SORT_MENU_NUM_INBOUND_MSGS";
    static final String CONNECTOR_TABP_TBLH_ABRV_NUM_INBOUND_MSGS = "CONNECTOR_TABP_TBLH_ABRV_NUM_INBOUND_MSGS";
    static final String CONNECTOR_TABP_SORT_MENU_NUM_OUTBOUND_MSGS = "CONNECTOR_TABP_SORT_MENU_NUM_OUTBOUND_MSGS";
    static final String CONNECTOR_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS = "CONNECTOR_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS";

    //-------------------------------------------------------------------------
    // Creation menu strings.
    //-------------------------------------------------------------------------
    static final String CLIENT_STORE_CREA_MENE_STORE = "CLIENT_STORE_CREA_MENE_STORE";
    /**
     * Store and connector creation keys spell the marker CREA_MENE, while the destination alias
     * and agent file keys spell it CREA_MENU. The marker is part of the string value, so a
     * reference must use exactly the spelling its constant carries.
     */
    static final String SERVER_STORE_CREA_MENE_STORE = "SERVER_STORE_CREA_MENE_STORE";
    static final String SERVER_STORE_CREA_MENE_CONNECTOR = "SERVER_STORE_CREA_MENE_CONNECTOR";
    /**
     * The two SERVERSTOREBO creation keys differ only by the word CLIENT. Each has a hint
     * counterpart in the next group whose name ends in MHNT instead of MENU.
     */
    static final String SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MENU = "SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MENU";
    static final String SERVERSTOREBO_DEST_ALIASES_CREA_MENU = "SERVERSTOREBO_DEST_ALIASES_CREA_MENU";
    static final String CONNECTOR_CREA_MENE_STORE = "CONNECTOR_CREA_MENE_STORE";
    /**
     * AGENT_COM_FILE and ULAGENT_COM_FILE are separate keys, and each has its own hint, tool-tip,
     * window-title and task key further down. Every constant here is a plain String, so the
     * compiler cannot catch a key taken from the wrong family; passing the wrong one still
     * compiles and simply looks up different text.
     */
    static final String AGENT_COM_FILE_CREA_MENU = "AGENT_COM_FILE_CREA_MENU";
    static final String ULAGENT_COM_FILE_CREA_MENU = "ULAGENT_COM_FILE_CREA_MENU";
    static final String AGENT_RULE_FILE_CREA_MENU = "AGENT_RULE_FILE_CREA_MENU";

    //-------------------------------------------------------------------------
    // Creation menu hint strings.
    //-------------------------------------------------------------------------
    static final String CLIENT_STORE_CREA_MHNT_STORE = "CLIENT_STORE_CREA_MHNT_STORE";
    /**
     * The hints mostly mirror the creation menu keys above, with MHNT in place of MENE or MENU. A
     * few TTIP keys sit among them: one for the client store and two for the server store. The
     * connector creation entry has only a hint.
     */
    static final String CLIENT_STORE_CREA_STORE_TTIP = "CLIENT_STORE_CREA_STORE_TTIP";
    static final String SERVER_STORE_CREA_MHNT_STORE = "SERVER_STORE_CREA_MHNT_STORE";
    static final String SERVER_STORE_CREA_MHNT_CONNECTOR = "SERVER_STORE_CREA_MHNT_CONNECTOR";
    static final String SERVER_STORE_CREA_CONNECTOR_TTIP = "SERVER_STORE_CREA_CONNECTOR_TTIP";
    static final String SERVER_STORE_CREA_SERVER_STORE_TTIP = "SERVER_STORE_CREA_SERVER_STORE_TTIP";
    static final String CONNECTOR_CREA_MHNT_STORE = "CONNECTOR_CREA_MHNT_STORE";
    /**
     * Each of the three agent file creation menus at the end of the previous group has a hint
     * here, named with MHNT where the menu key has MENU.
     */
    static final String AGENT_COM_FILE_CREA_MHNT = "AGENT_COM_FILE_CREA_MHNT";
    static final String ULAGENT_COM_FILE_CREA_MHNT = "ULAGENT_COM_FILE_CREA_MHNT";
    static final String AGENT_RULE_FILE_CREA_MHNT = "AGENT_RULE_FILE_CREA_MHNT";

    /**
     * These two hints pair with the two SERVERSTOREBO creation menu keys, in the same order: first
     * the one naming CLIENT, then the general one.
     */
    static final String SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MHNT = "SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MHNT";
    static final String SERVERSTOREBO_DEST_ALIASES_CREA_MHNT = "SERVERSTOREBO_DEST_ALIASES_CREA_MHNT";

    //-------------------------------------------------------------------------
    // Plugin Folders - Context menu keys
    //-------------------------------------------------------------------------
    static final String QAPLUG_FOLD_CTXT_MENE_CONNECT = "QAPLUG_FOLD_CTXT_MENE_CONNECT";
    /**
     * The two plugin folder context keys are not built from one pattern: CONNECT uses the MENE
     * spelling and PREFERENCES uses MENU.
     */
    static final String QAPLUG_FOLD_CTXT_MENU_PREFERENCES = "QAPLUG_FOLD_CTXT_MENU_PREFERENCES";

    //-------------------------------------------------------------------------
    // Utility - Context menu keys
    //-------------------------------------------------------------------------
    static final String UTILITY_CTXT_MENU_OPEN = "UTILITY_CTXT_MENU_OPEN";

    //-------------------------------------------------------------------------
    // Database - Context menu keys
    //-------------------------------------------------------------------------
    static final String DATABASE_CTXT_MENU_DISCONNECT = "DATABASE_CTXT_MENU_DISCONNECT";
    /**
     * The database context menu has a plain disconnect entry and a variant that also names
     * stopping the agent. MHNT_DISCONNECT and MHNT_DISCONNECT_AND_STOP_AGENT in the menu hints
     * group end in the same words.
     */
    static final String DATABASE_CTXT_MENU_DISCONNECT_AND_STOP_AGENT = "DATABASE_CTXT_MENU_DISCONNECT_AND_STOP_AGENT";
    static final String DATABASE_CTXT_MENU_PROPERTIES = "DATABASE_CTXT_MENU_PROPERTIES";

    //-------------------------------------------------------------------------
    // Client store - Context menu keys
    //-------------------------------------------------------------------------
    static final String CLIENT_STORE_CTXT_MENU_START_AGENT = "CLIENT_STORE_CTXT_MENU_START_AGENT";

    //-------------------------------------------------------------------------
    // Table - Context menu keys
    //-------------------------------------------------------------------------
    static final String TABLE_CTXT_MENU_PROPERTIES = "TABLE_CTXT_MENU_PROPERTIES";

    //-------------------------------------------------------------------------
    // Column - Context menu keys
    //-------------------------------------------------------------------------
    static final String COLUMN_CTXT_MENU_PROPERTIES = "COLUMN_CTXT_MENU_PROPERTIES";

    //-------------------------------------------------------------------------
    // Connectors Folder - Context menu strings
    //-------------------------------------------------------------------------
    static final String CONNECTORS_CTXT_MENU_DELETE = "CONNECTORS_CTXT_MENU_DELETE";

    //-------------------------------------------------------------------------
    // Agent Files - Context menu strings
    //-------------------------------------------------------------------------

    static final String AGENT_FILE_CTXT_MENU_REMOVE = "AGENT_FILE_CTXT_MENU_REMOVE";
    /**
     * Agent files have three context keys, REMOVE, PROPERTIES and OPEN. MHNT_REMOVE_AGENT_FILE in
     * the menu hints group ends in the same action word as the first of them.
     */
    static final String AGENT_FILE_CTXT_MENU_PROPERTIES = "AGENT_FILE_CTXT_MENU_PROPERTIES";
    static final String AGENT_FILE_CTXT_MENU_OPEN = "AGENT_FILE_CTXT_MENU_OPEN";

    //-------------------------------------------------------------------------
    // Clients Folder - Context menu strings
    //-------------------------------------------------------------------------
    static final String CLIENT_DETAILS_CTXT_MENU_DELETE = "CLIENT_DETAILS_CTXT_MENU_DELETE";
    
    //-------------------------------------------------------------------------
    // Destination Aliases Folder - Context menu strings
    //-------------------------------------------------------------------------
    static final String DESTINATION_ALIAS_CTXT_MENU_DELETE = "DESTINATION_ALIAS_CTXT_MENU_DELETE";

    //-------------------------------------------------------------------------
    // Rule Files - Context menu strings
    //-------------------------------------------------------------------------
    static final String RULE_FILE_CTXT_MENU_REMOVE = "RULE_FILE_CTXT_MENU_REMOVE";
    /**
     * Rule files get REMOVE and PROPERTIES but no OPEN key, unlike agent files.
     * MHNT_REMOVE_RULE_FILE in the menu hints group matches RULE_FILE_CTXT_MENU_REMOVE.
     */
    static final String RULE_FILE_CTXT_MENU_PROPERTIES = "RULE_FILE_CTXT_MENU_PROPERTIES";

    // Menu hints
    static final String MHNT_START_AGENT = "MHNT_START_AGENT";

   //-------------------------------------------------------------------------------
   // menu strings
   //-------------------------------------------------------------------------------
    
    // Menu name
    static final String CONM_MENU_QANYWHERE = "CONM_MENU_QANYWHERE";

    // Extensions menu
    static final String EXTM_MNAM_QANYWHERE = "EXTM_MNAM_QANYWHERE";
    /**
     * There are four extensions menu MENU keys: preferences and three OPEN_ actions.
     * UTILITY_NAME_OPEN_INTERACTIVE_SQL and UTILITY_NAME_OPEN_ODBC_ADMINISTRATOR further down end
     * in the same words as two of these, but they are distinct keys.
     */
    static final String EXTM_MENU_PREFERENCES = "EXTM_MENU_PREFERENCES";
    static final String EXTM_MENU_OPEN_INTERACTIVE_SQL = "EXTM_MENU_OPEN_INTERACTIVE_SQL";
    static final String EXTM_MENU_OPEN_ODBC_ADMINISTRATOR = "EXTM_MENU_OPEN_ODBC_ADMINISTRATOR";
    static final String EXTM_MENU_OPEN_ML_LOGFILE_VIEWER = "EXTM_MENU_OPEN_ML_LOGFILE_VIEWER";

    // Help menu
    static final String HLPM_MNAM_QANYWHERE = "HLPM_MNAM_QANYWHERE";
    /**
     * Each of the four help MENU keys has an MHNT key with the same ending, so the two sets stay
     * equal in size. A new help entry therefore needs both a MENU key and an MHNT key.
     */
    static final String HLPM_MENU_HELP_TOPICS = "HLPM_MENU_HELP_TOPICS";
    static final String HLPM_MENU_ONLINE_RESOURCES = "HLPM_MENU_ONLINE_RESOURCES";
    static final String HLPM_MENU_CHECK_FOR_SOFTWARE_UPDATES = "HLPM_MENU_CHECK_FOR_SOFTWARE_UPDATES";
    static final String HLPM_MENU_CONFIGURE_UPDATE_CHECKER = "HLPM_MENU_CONFIGURE_UPDATE_CHECKER";
    static final String HLPM_MHNT_HELP_TOPICS = "HLPM_MHNT_HELP_TOPICS";
    static final String HLPM_MHNT_ONLINE_RESOURCES = "HLPM_MHNT_ONLINE_RESOURCES";
    static final String HLPM_MHNT_CHECK_FOR_SOFTWARE_UPDATES = "HLPM_MHNT_CHECK_FOR_SOFTWARE_UPDATES";
    static final String HLPM_MHNT_CONFIGURE_UPDATE_CHECKER = "HLPM_MHNT_CONFIGURE_UPDATE_CHECKER";

    //-------------------------------------------------------------------------------
    // Destination aliases business object strings
    //-------------------------------------------------------------------------------
    static final String SERVERSTOREBO_DEST_ALIASES_TABP = "SERVERSTOREBO_DEST_ALIASES_TABP";
    /**
     * There are two destination alias tab-page keys, one naming ALIASES and one naming CLIENT,
     * plus one tool tip. DESTINATION_ALIASES_TABP in the edit panel group is a different key with
     * a different value.
     */
    static final String SERVERSTOREBO_DEST_CLIENT_TABP = "SERVERSTOREBO_DEST_CLIENT_TABP";
    static final String SERVERSTOREBO_DEST_ALIAS_TTIP = "SERVERSTOREBO_DEST_ALIAS_TTIP";

    //-------------------------------------------------------------------------------
    // Error messages
    //-------------------------------------------------------------------------------

    static final String ERRM_CANT_GET_STORE_ID = "ERRM_CANT_GET_STORE_ID";
    /**
     * Every constant in this error group has its own distinct value, so each one selects its own
     * text, even where two names read almost alike.
     */
    static final String ERRM_NO_STORE_ID = "ERRM_NO_STORE_ID";
    static final String ERRM_CLIENT_DELETE = "ERRM_CLIENT_DELETE";
    static final String ERRM_CLIENT_LIST = "ERRM_CLIENT_LIST";
    static final String ERRM_CLIENT_NAME_EMPTY = "ERRM_CLIENT_NAME_EMPTY";
    static final String ERRM_CLIENT_PASSWORD_MISMATCH = "ERRM_CLIENT_PASSWORD_MISMATCH";
    static final String ERRM_COULD_NOT_CHANGE_COMP_LVL = "ERRM_COULD_NOT_CHANGE_COMP_LVL";
    static final String ERRM_COULD_NOT_CHANGE_CONN_NAME = "ERRM_COULD_NOT_CHANGE_CONN_NAME";
    static final String ERRM_COULD_NOT_CHANGE_CONN_ADDR = "ERRM_COULD_NOT_CHANGE_CONN_ADDR";
    static final String ERRM_COULD_NOT_CHANGE_LOG_LVL = "ERRM_COULD_NOT_CHANGE_LOG_LVL";
    static final String ERRM_COULD_NOT_CHANGE_START_TYPE = "ERRM_COULD_NOT_CHANGE_START_TYPE";
    static final String ERRM_COULD_NOT_DELETE_CONN = "ERRM_COULD_NOT_DELETE_CONN";
    static final String ERRM_COULD_NOT_UPDATE_CONN_PROP = "ERRM_COULD_NOT_UPDATE_CONN_PROP";
    static final String ERRM_CREATING_CLIENT = "ERRM_CREATING_CLIENT";
    /**
     * ERRM_DUP_CLIENT_NAME and ERRM_DUPLICATE_CLIENT_NAME further down are two different strings.
     * Code that uses one never gets the text stored under the other.
     */
    static final String ERRM_DUP_CLIENT_NAME = "ERRM_DUP_CLIENT_NAME";
    static final String ERRM_ENCRYPTION_KEY_CONFIRM_FAILED = "ERRM_ENCRYPTION_KEY_CONFIRM_FAILED";
    static final String ERRM_INBOUND_COUNT = "ERRM_INBOUND_COUNT";
    static final String ERRM_LIST_OF_CONNECTORS = "ERRM_LIST_OF_CONNECTORS";
    static final String ERRM_OUTBOUND_COUNT = "ERRM_OUTBOUND_COUNT";
    static final String ERRM_SPECIFY_URL = "ERRM_SPECIFY_URL";
    /**
     * INVALID_ODBC_DSN has no ERRM_ prefix although it sits among the error keys, so a prefix
     * search for error strings leaves it out. The server store wizard has its own separate
     * INVALID_ODBC_DSN title and message keys.
     */
    static final String INVALID_ODBC_DSN = "INVALID_ODBC_DSN";
    /**
     * The three DUPLICATE keys cover connector, client and destination alias names. Each is
     * declared once, and none shares a value with the shorter ERRM_DUP_CLIENT_NAME above.
     */
    static final String ERRM_DUPLICATE_CONNECTOR_NAME = "ERRM_DUPLICATE_CONNECTOR_NAME";
    static final String ERRM_DUPLICATE_CLIENT_NAME = "ERRM_DUPLICATE_CLIENT_NAME";
    static final String ERRM_DUPLICATE_DESTINATION_ALIAS_NAME = "ERRM_DUPLICATE_DESTINATION_ALIAS_NAME";

    static final String ERRM_NO_ADMIN_PERMISSION = "ERRM_NO_ADMIN_PERMISSION";

    /**
     * The three LOAD_SET_FAILED keys share one ending and differ only in their leading word:
     * owner, table or column.
     */
    static final String OWNER_ERRM_LOAD_SET_FAILED = "OWNER_ERRM_LOAD_SET_FAILED";
    static final String TABLE_ERRM_LOAD_SET_FAILED = "TABLE_ERRM_LOAD_SET_FAILED";
    static final String COLUMN_ERRM_LOAD_SET_FAILED = "COLUMN_ERRM_LOAD_SET_FAILED";

    static final String AGENT_COMMAND_ERRM_READ_FILE_FAILED = "AGENT_COMMAND_ERRM_READ_FILE_FAILED";

    /**
     * Connector control failures take four keys, one each for resume, pause, stop and start. The
     * CONN_PROP state labels further down name the same four actions, each with a plain and a REQ
     * form.
     */
    static final String ERRM_COULD_NOT_RESUME_CONNECTOR = "ERRM_COULD_NOT_RESUME_CONNECTOR";
    static final String ERRM_COULD_NOT_PAUSE_CONNECTOR = "ERRM_COULD_NOT_PAUSE_CONNECTOR";
    static final String ERRM_COULD_NOT_STOP_CONNECTOR = "ERRM_COULD_NOT_STOP_CONNECTOR";
    static final String ERRM_COULD_NOT_START_CONNECTOR = "ERRM_COULD_NOT_START_CONNECTOR";

    /**
     * These general errors cover connecting, database info, clipboard access, copying, reading a
     * property, printing and saving a JMS property. ERRM_COPY_FAILED and
     * ERRM_CLIPBOARD_INACCESSIBLE are separate keys.
     */
    static final String ERRM_ALREADY_CONNECTED = "ERRM_ALREADY_CONNECTED";
    static final String ERRM_CANT_OBTAIN_DATABASE_INFO = "ERRM_CANT_OBTAIN_DATABASE_INFO";
    static final String ERRM_CLIPBOARD_INACCESSIBLE = "ERRM_CLIPBOARD_INACCESSIBLE";
    static final String ERRM_COPY_FAILED = "ERRM_COPY_FAILED";
    static final String ERRM_COULD_NOT_GET_PROP = "ERRM_COULD_NOT_GET_PROP";
    static final String ERRM_COULD_NOT_PRINT = "ERRM_COULD_NOT_PRINT";
    static final String ERRM_COULD_NOT_SAVE_JMS_PROP = "ERRM_COULD_NOT_SAVE_JMS_PROP";

    /**
     * The file errors distinguish a missing file, an existing file and a directory that could not
     * be created. QUES_CONFIRM_CREATE_DIRECTORY, under the next heading, is the matching question
     * key.
     */
    static final String ERRM_CREATE_DIRECTORY_FAILED = "ERRM_CREATE_DIRECTORY_FAILED";
    static final String ERRM_FILE_DOES_NOT_EXIST = "ERRM_FILE_DOES_NOT_EXIST";
    static final String ERRM_FILE_EXISTS = "ERRM_FILE_EXISTS";
    static final String ERRM_GET_SCRIPT_FAILED = "ERRM_GET_SCRIPT_FAILED";
    static final String ERRM_NO_SCJSERV = "ERRM_NO_SCJSERV";
    static final String ERRM_OLD_SC_VERSION = "ERRM_OLD_SC_VERSION";
    static final String ERRM_PASSWORD_CONFIRM_FAILED = "ERRM_PASSWORD_CONFIRM_FAILED";
    static final String ERRM_RESTORING_CONN_PROF = "ERRM_RESTORING_CONN_PROF";
    /**
     * ERRM_UNKNOWN_ERROR is a key of its own. Nothing in this interface links it to any other
     * error key, so it is used only where code names it directly.
     */
    static final String ERRM_UNKNOWN_ERROR = "ERRM_UNKNOWN_ERROR";

    //-------------------------------------------------------------------------------
    // Question strings
    //-------------------------------------------------------------------------------
    static final String QUES_CONFIRM_CREATE_DIRECTORY = "QUES_CONFIRM_CREATE_DIRECTORY";

    /**
     * Under this heading only QUES_CONFIRM_CREATE_DIRECTORY is a question; these three constants
     * are error keys. ERRM_PROP_NAME_EMPTY and ERRM_PROP_NAME_INVALID differ only in their last
     * word.
     */
    static final String ERRM_NOT_QANYWHERE_STORE = "ERRM_NOT_QANYWHERE_STORE";
    static final String ERRM_PROP_NAME_EMPTY = "ERRM_PROP_NAME_EMPTY";
    static final String ERRM_PROP_NAME_INVALID = "ERRM_PROP_NAME_INVALID";

    //-------------------------------------------------------------------------------
    // Utilities business object names and descriptions
    //-------------------------------------------------------------------------------
    static final String UTILITY_NAME_OPEN_INTERACTIVE_SQL = "UTILITY_NAME_OPEN_INTERACTIVE_SQL";
    /**
     * Utility entries come as NAME and DESC pairs with the same ending, one pair for each of the
     * two utilities.
     */
    static final String UTILITY_DESC_OPEN_INTERACTIVE_SQL = "UTILITY_DESC_OPEN_INTERACTIVE_SQL";
    static final String UTILITY_NAME_OPEN_ODBC_ADMINISTRATOR = "UTILITY_NAME_OPEN_ODBC_ADMINISTRATOR";
    static final String UTILITY_DESC_OPEN_ODBC_ADMINISTRATOR = "UTILITY_DESC_OPEN_ODBC_ADMINISTRATOR";

    //-------------------------------------------------------------------------------
    // Wizard strings
    //-------------------------------------------------------------------------------
    static final String WINT_EDIT_CONNECTION_PROFILE = "WINT_EDIT_CONNECTION_PROFILE";

    //-------------------------------------------------------------------------------
    // Agent file manager panel and dialog strings
    //-------------------------------------------------------------------------------
    static final String AGENT_FILE_SET_DELETE_FILES_QUES = "AGENT_FILE_SET_DELETE_FILES_QUES";
    /**
     * The agent file set keys are a delete question and two remove-list keys. The second
     * remove-list key differs from the first only by a trailing MY, and the two are distinct
     * strings.
     */
    static final String AGENT_FILE_SET_REMOVE_LIST = "AGENT_FILE_SET_REMOVE_LIST";
    static final String AGENT_FILE_SET_REMOVE_LIST_MY = "AGENT_FILE_SET_REMOVE_LIST_MY";

    //-------------------------------------------------------------------------------
    // Condition edit panel strings
    //-------------------------------------------------------------------------------
    static final String CONDITION_EDIT_PANEL_CONDITION_LABC = "CONDITION_EDIT_PANEL_CONDITION_LABC";
    /**
     * The condition edit panel has one LABC key and three button keys, each ending in BTTN.
     */
    static final String CONDITION_EDIT_PANEL_STORE_VARS_BTTN = "CONDITION_EDIT_PANEL_STORE_VARS_BTTN";
    static final String CONDITION_EDIT_PANEL_MSG_VARS_BTTN = "CONDITION_EDIT_PANEL_MSG_VARS_BTTN";
    static final String CONDITION_EDIT_PANEL_STAT_CONS_BTTN = "CONDITION_EDIT_PANEL_STAT_CONS_BTTN";

    //-------------------------------------------------------------------------------
    // Destination Aliases Edit Panel strings
    //------------------------------------------------------------------------------- 
    static final String DESTINATION_ALIASES_TABP = "DESTINATION_ALIASES_TABP";
    /**
     * The inbound and outbound columns each take a TBLH key and a TTIP key. This is the same
     * header-and-tool-tip pairing that the table headers group near the end uses for every one of
     * its headers.
     */
    static final String DESTINATION_INBOUND_TBLH = "DESTINATION_INBOUND_TBLH";
    static final String DESTINATION_INBOUND_TTIP = "DESTINATION_INBOUND_TTIP";
    static final String DESTINATION_OUTBOUND_TBLH = "DESTINATION_OUTBOUND_TBLH";
    static final String DESTINATION_OUTBOUND_TTIP = "DESTINATION_OUTBOUND_TTIP";

    /**
     * All six destination alias error keys end in ERRM instead of starting with it, unlike the
     * main error group. A duplicate alias name is covered there, by
     * ERRM_DUPLICATE_DESTINATION_ALIAS_NAME, not here.
     */
    static final String DESTINATION_ALIASES_ERRM = "DESTINATION_ALIASES_ERRM";
    static final String DESTINATION_ALIASES_ADD_ERRM = "DESTINATION_ALIASES_ADD_ERRM";
    static final String DESTINATION_ALIASES_INBOUND_ERRM = "DESTINATION_ALIASES_INBOUND_ERRM";
    static final String DESTINATION_ALIASES_OUTBOUND_ERRM = "DESTINATION_ALIASES_OUTBOUND_ERRM";
    static final String DESTINATION_ALIASES_DEL_ERRM = "DESTINATION_ALIASES_DEL_ERRM";
    static final String DESTINATION_ALIASES_NAME_CANT_BE_EMPTY_ERRM = "DESTINATION_ALIASES_NAME_CANT_BE_EMPTY_ERRM";

    /**
     * The VAL keys, one WINT and one SENT, and the ALIAS and DEST LABC keys below make up the rest
     * of the edit panel set.
     */
    static final String DESTINATION_ALIASES_VAL_WINT = "DESTINATION_ALIASES_VAL_WINT";
    static final String DESTINATION_ALIASES_VAL_SENT = "DESTINATION_ALIASES_VAL_SENT";

    static final String DESTINATION_ALIASES_ALIAS_LABC = "DESTINATION_ALIASES_ALIAS_LABC";
    static final String DESTINATION_ALIASES_DEST_LABC = "DESTINATION_ALIASES_DEST_LABC";

    //-------------------------------------------------------------------------------
    // Forwarding panel strings
    //-------------------------------------------------------------------------------
    static final String FORWARDING_CLIENT_CHKB = "FORWARDING_CLIENT_CHKB";
    /**
     * The forwarding panel has four CHKB keys, CLIENT, DEST, CONN and DIFF, followed by two LABC
     * keys for client and queue fields.
     */
    static final String FORWARDING_DEST_CHKB = "FORWARDING_DEST_CHKB";
    static final String FORWARDING_CONN_CHKB = "FORWARDING_CONN_CHKB";
    static final String FORWARDING_DIFF_CHKB = "FORWARDING_DIFF_CHKB";
    static final String FORWARDING_CLIENT_LABC = "FORWARDING_CLIENT_LABC";
    static final String FORWARDING_QUEUE_LABC = "FORWARDING_QUEUE_LABC";

    //-------------------------------------------------------------------------------
    // Message details panel strings
    //-------------------------------------------------------------------------------
    static final String MSG_DETAILS_PANEL_CONFIRM_MSG_DELETE_LABL = "MSG_DETAILS_PANEL_CONFIRM_MSG_DELETE_LABL";
    /**
     * Cancelling and deleting messages each get a confirmation LABL, a WINT, an ERRM and a MENU
     * key. That makes eight keys, which pair by action name rather than by position.
     */
    static final String MSG_DETAILS_PANEL_CONFIRM_MSG_CANCEL_LABL = "MSG_DETAILS_PANEL_CONFIRM_MSG_CANCEL_LABL";
    static final String MSG_DETAILS_PANEL_CANCEL_MSGS_WINT = "MSG_DETAILS_PANEL_CANCEL_MSGS_WINT";
    static final String MSG_DETAILS_PANEL_DELETE_MSGS_WINT = "MSG_DETAILS_PANEL_DELETE_MSGS_WINT";
    static final String MSG_DETAILS_PANEL_ERROR_CANCELLING_MSGS_ERRM = "MSG_DETAILS_PANEL_ERROR_CANCELLING_MSGS_ERRM";
    static final String MSG_DETAILS_PANEL_ERROR_DELETING_MSGS_ERRM = "MSG_DETAILS_PANEL_ERROR_DELETING_MSGS_ERRM";
    static final String MSG_DETAILS_PANEL_CANCEL_MENU = "MSG_DETAILS_PANEL_CANCEL_MENU";
    static final String MSG_DETAILS_PANEL_DELETE_MENU = "MSG_DETAILS_PANEL_DELETE_MENU";
    static final String MSG_DETAILS_PANEL_LIST_ERRM = "MSG_DETAILS_PANEL_LIST_ERRM";
    /**
     * MSG_DETAILS_PANEL_CLIENT_LABC and MSG_DETAILS_PANEL_CLIENT2_LABC are two distinct keys that
     * differ only by the digit, so each can hold different text.
     */
    static final String MSG_DETAILS_PANEL_CLIENT_LABC = "MSG_DETAILS_PANEL_CLIENT_LABC";
    static final String MSG_DETAILS_PANEL_CLIENT2_LABC = "MSG_DETAILS_PANEL_CLIENT2_LABC";
    static final String MSG_DETAILS_PANEL_QUEUE_LABC = "MSG_DETAILS_PANEL_QUEUE_LABC";
    static final String MSG_DETAILS_PANEL_SYS_MSG_CHKB = "MSG_DETAILS_PANEL_SYS_MSG_CHKB";
    /**
     * Apply and reset buttons recur in the rule list panel, the client store properties, the
     * server client properties and the server store properties. Each place has its own pair of
     * keys, so changing one pair does not touch the others.
     */
    static final String MSG_DETAILS_PANEL_APPLY_BTTN = "MSG_DETAILS_PANEL_APPLY_BTTN";
    static final String MSG_DETAILS_PANEL_RESET_BTTN = "MSG_DETAILS_PANEL_RESET_BTTN";
    static final String MSG_DETAILS_PANEL_COND_LABC = "MSG_DETAILS_PANEL_COND_LABC";
    static final String MSG_DETAILS_PANEL_EDIT_BTTN = "MSG_DETAILS_PANEL_EDIT_BTTN";
    static final String MSG_DETAILS_PANEL_MSGS_ERRM = "MSG_DETAILS_PANEL_MSGS_ERRM";
    static final String MSG_DETAILS_PANEL_EDIT_WINT = "MSG_DETAILS_PANEL_EDIT_WINT";
    static final String MSG_DETAILS_PANEL_PROP_MENU = "MSG_DETAILS_PANEL_PROP_MENU";
    /**
     * PARTIAL_MSGS and SUPPRESS_PARTIAL_MSGS are two separate keys. Neither has a type suffix,
     * unlike most keys in this panel.
     */
    static final String MSG_DETAILS_PANEL_PARTIAL_MSGS = "MSG_DETAILS_PANEL_PARTIAL_MSGS";
    static final String MSG_DETAILS_PANEL_SUPPRESS_PARTIAL_MSGS = "MSG_DETAILS_PANEL_SUPPRESS_PARTIAL_MSGS";

    //-------------------------------------------------------------------------------
    // Support strings
    //-------------------------------------------------------------------------------
    static final String SUPPORT_STARTUP_ERRM = "SUPPORT_STARTUP_ERRM";
    /**
     * The support strings are two error keys, one for startup and one for a lost connection.
     */
    static final String SUPPORT_CONN_LOST_ERRM = "SUPPORT_CONN_LOST_ERRM";

    //-------------------------------------------------------------------------------
    // Property edit panel strings
    //-------------------------------------------------------------------------------
    static final String PROP_EDIT_PANEL_ADD_LABL = "PROP_EDIT_PANEL_ADD_LABL";
    /**
     * The property edit panel has ADD and EDIT LABL keys and three LABC keys. CSTORE_PROP and
     * SRVR_CLIENT_PROP keep their own property and value label keys further down.
     */
    static final String PROP_EDIT_PANEL_EDIT_LABL = "PROP_EDIT_PANEL_EDIT_LABL";
    static final String PROP_EDIT_PANEL_PROP_LABC = "PROP_EDIT_PANEL_PROP_LABC";
    static final String PROP_EDIT_PANEL_NAME_LABC = "PROP_EDIT_PANEL_NAME_LABC";
    static final String PROP_EDIT_PANEL_VALUE_LABC = "PROP_EDIT_PANEL_VALUE_LABC";

    //-------------------------------------------------------------------------------
    // Business objects strings
    //-------------------------------------------------------------------------------
    static final String PROVIDERBO_START_AGENT_WINT = "PROVIDERBO_START_AGENT_WINT";

    //-------------------------------------------------------------------------------
    // Plugin strings
    //-------------------------------------------------------------------------------
    static final String QAPLUGIN_SETUP_MENU = "QAPLUGIN_SETUP_MENU";
    /**
     * The setup menu has a MENU and an MHNT key, and there is one read error. The three
     * NEW_..._WINT keys match the three agent file creation menus: command file, ULAGENT command
     * file and rule file.
     */
    static final String QAPLUGIN_SETUP_MHNT = "QAPLUGIN_SETUP_MHNT";
    static final String QAPLUGIN_READ_ERRM = "QAPLUGIN_READ_ERRM";
    static final String QAPLUGIN_NEW_COMM_FILE_WINT = "QAPLUGIN_NEW_COMM_FILE_WINT";
    static final String QAPLUGIN_NEW_ULAGENT_FILE_WINT = "QAPLUGIN_NEW_ULAGENT_FILE_WINT";
    static final String QAPLUGIN_NEW_RULE_FILE_WINT = "QAPLUGIN_NEW_RULE_FILE_WINT";

    //-------------------------------------------------------------------------------
    // Rule List Panel strings
    //-------------------------------------------------------------------------------

    static final String RULE_LIST_PANEL_CLIENT_LABL = "RULE_LIST_PANEL_CLIENT_LABL";
    /**
     * The rule list panel has one CLIENT label and its own APPLY and RESET buttons, separate from
     * the message details panel pair.
     */
    static final String RULE_LIST_PANEL_APPLY_BTTN = "RULE_LIST_PANEL_APPLY_BTTN";
    static final String RULE_LIST_PANEL_RESET_BTTN = "RULE_LIST_PANEL_RESET_BTTN";

    //-------------------------------------------------------------------------------
    // Table widget strings
    //-------------------------------------------------------------------------------
    static final String TWEB_PANEL_NEW_BTTE = "TWEB_PANEL_NEW_BTTE";
    /**
     * There are NEW, EDIT and DEL buttons and two delete questions whose names differ only by the
     * S in ITEMS and ITEM. Both keys exist, so a slip between them still compiles and picks up the
     * other text.
     */
    static final String TWEB_PANEL_EDIT_BTTE = "TWEB_PANEL_EDIT_BTTE";
    static final String TWEB_PANEL_DEL_BTTE = "TWEB_PANEL_DEL_BTTE";
    static final String TWEB_PANEL_DEL_ITEMS_QUES = "TWEB_PANEL_DEL_ITEMS_QUES";
    static final String TWEB_PANEL_DEL_ITEM_QUES = "TWEB_PANEL_DEL_ITEM_QUES";
    static final String TWEB_PANEL_CONFIRM_LABL = "TWEB_PANEL_CONFIRM_LABL";

    //-------------------------------------------------------------------------------
    // Rule edit panel strings
    //-------------------------------------------------------------------------------
    static final String RULE_EDITOR_PANEL_SCHEDULE_LABC = "RULE_EDITOR_PANEL_SCHEDULE_LABC";
    /**
     * The rule editor panel offers AUTOMATIC and CUSTOM RADB choices under a schedule label, plus
     * an edit button and a client label. AGENT_CONF_AUTO_RADB and AGENT_CONF_CUSTOM_RADB are
     * separate keys used by the agent configuration.
     */
    static final String RULE_EDITOR_PANEL_AUTOMATIC_RADB = "RULE_EDITOR_PANEL_AUTOMATIC_RADB";
    static final String RULE_EDITOR_PANEL_CUSTOM_RADB = "RULE_EDITOR_PANEL_CUSTOM_RADB";
    static final String RULE_EDITOR_PANEL_EDIT_BTTN = "RULE_EDITOR_PANEL_EDIT_BTTN";
    static final String RULE_EDITOR_PANEL_CLIENT_LABC = "RULE_EDITOR_PANEL_CLIENT_LABC";

    //-------------------------------------------------------------------------------
    // Property set widget strings
    //-------------------------------------------------------------------------------
    static final String PROP_SET_ERRM = "PROP_SET_ERRM";

    //-------------------------------------------------------------------------------
    // Tool tips
    //-------------------------------------------------------------------------------
    static final String TOOL_VIEW_AGENT_LOG_FILE = "TOOL_VIEW_AGENT_LOG_FILE";
    /**
     * There is a NEW tool tip for each of the three agent file kinds, but EDIT tool tips only for
     * the command and rule files. No EDIT key exists for the ULAGENT command file.
     */
    static final String TOOL_NEW_AGENT_COMMAND_FILE = "TOOL_NEW_AGENT_COMMAND_FILE";
    static final String TOOL_NEW_ULAGENT_COMMAND_FILE = "TOOL_NEW_ULAGENT_COMMAND_FILE";
    static final String TOOL_NEW_AGENT_RULE_FILE = "TOOL_NEW_AGENT_RULE_FILE";
    static final String TOOL_EDIT_AGENT_COMMAND_FILE = "TOOL_EDIT_AGENT_COMMAND_FILE";
    static final String TOOL_EDIT_AGENT_RULE_FILE = "TOOL_EDIT_AGENT_RULE_FILE";

    //-------------------------------------------------------------------------------
    // Wizard strings
    //-------------------------------------------------------------------------------

    // Client store wizard strings
    static final String CLIENT_STORE_WIZ_TITLE = "CLIENT_STORE_WIZ_TITLE";

    /**
     * The client store wizard's database name, browse and message store ID keys. The ID key lacks
     * the WIZ marker, as do the server store wizard's ODBC DSN and engine name keys.
     */
    static final String CLIENT_STORE_WIZ_DATABASE_NAME_LABEL = "CLIENT_STORE_WIZ_DATABASE_NAME_LABEL";
    static final String CLIENT_STORE_WIZ_BROWSE_BUTTON = "CLIENT_STORE_WIZ_BROWSE_BUTTON";
    static final String CLIENT_STORE_MESSAGE_STORE_ID_LABEL = "CLIENT_STORE_MESSAGE_STORE_ID_LABEL";

    /**
     * The exists and invalid-ID prompts each come as a TITLE and MESSAGE pair. The server store
     * wizard uses the same pairing for its exists, ODBC DSN and engine name prompts.
     */
    static final String CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE = "CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE";
    static final String CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE = "CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE";
    static final String CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_TITLE = "CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_TITLE";
    static final String CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_MESSAGE = "CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_MESSAGE";

    /**
     * The encryption keys here have the same six suffixes as the server store wizard's set, from
     * ENCRYPT_DATABASE_LABEL to CONFIRM_ENCRYPTION_KEY_LABEL. The prefixes differ, so the two
     * wizards can show different text.
     */
    static final String CLIENT_STORE_WIZ_ENCRYPT_DATABASE_LABEL = "CLIENT_STORE_WIZ_ENCRYPT_DATABASE_LABEL";
    static final String CLIENT_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL = "CLIENT_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL";
    static final String CLIENT_STORE_WIZ_AES_ALGORITHM_LABEL = "CLIENT_STORE_WIZ_AES_ALGORITHM_LABEL";
    static final String CLIENT_STORE_WIZ_AES_FIPS_ALGORITHM_LABEL = "CLIENT_STORE_WIZ_AES_FIPS_ALGORITHM_LABEL";
    static final String CLIENT_STORE_WIZ_ENCRYPTION_KEY_LABEL = "CLIENT_STORE_WIZ_ENCRYPTION_KEY_LABEL";
    static final String CLIENT_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL = "CLIENT_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL";
    /**
     * The last two options are USE_TRANSACTION_LOG and CONNECT_ON_CREATION. The server store
     * wizard has CONNECT_ON_CREATION too, but START_SERVER in place of the transaction log option.
     */
    static final String CLIENT_STORE_WIZ_USE_TRANSACTION_LOG = "CLIENT_STORE_WIZ_USE_TRANSACTION_LOG";
    static final String CLIENT_STORE_WIZ_CONNECT_ON_CREATION = "CLIENT_STORE_WIZ_CONNECT_ON_CREATION";

    /**
     * The user ID and password labels belong to the client store wizard only. The server store
     * wizard's credential keys are under the SS_WIZ prefix instead.
     */
    static final String CLIENT_STORE_WIZ_USERID_LABEL = "CLIENT_STORE_WIZ_USERID_LABEL";
    static final String CLIENT_STORE_WIZ_PASSWORD_LABEL = "CLIENT_STORE_WIZ_PASSWORD_LABEL";

    /**
     * The progress keys are a title, three state labels (WORKING, SUCCESS, FAILURE) and an OK
     * button. The server store wizard repeats these five suffixes under its own prefix.
     */
    static final String CLIENT_STORE_WIZ_CREATE_PROGRESS_TITLE = "CLIENT_STORE_WIZ_CREATE_PROGRESS_TITLE";
    static final String CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_WORKING = "CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_WORKING";
    static final String CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_SUCCESS = "CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_SUCCESS";
    static final String CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_FAILURE = "CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_FAILURE";
    static final String CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON = "CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON";

    // Server Store wizard strings
    static final String SERVER_STORE_WIZ_TITLE = "SERVER_STORE_WIZ_TITLE";

    /**
     * The server store wizard shares the database name and browse keys with the client wizard's
     * pattern. It adds ODBC DSN and engine name labels where the client wizard has a message store
     * ID.
     */
    static final String SERVER_STORE_WIZ_DATABASE_NAME_LABEL = "SERVER_STORE_WIZ_DATABASE_NAME_LABEL";
    static final String SERVER_STORE_WIZ_BROWSE_BUTTON = "SERVER_STORE_WIZ_BROWSE_BUTTON";
    static final String SERVER_STORE_ODBC_DSN_LABEL = "SERVER_STORE_ODBC_DSN_LABEL";
    static final String SERVER_STORE_ENGINE_NAME_LABEL = "SERVER_STORE_ENGINE_NAME_LABEL";

    /**
     * The server store wizard has three TITLE and MESSAGE pairs, against two in the client wizard;
     * the extra pair covers the engine name.
     */
    static final String SERVER_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE = "SERVER_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE";
    static final String SERVER_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE = "SERVER_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE";
    static final String SERVER_STORE_WIZ_MESSAGE_INVALID_ODBC_DSN_TITLE = "SERVER_STORE_WIZ_MESSAGE_INVALID_ODBC_DSN_TITLE";
    static final String SERVER_STORE_WIZ_MESSAGE_INVALID_ODBC_DSN_MESSAGE = "SERVER_STORE_WIZ_MESSAGE_INVALID_ODBC_DSN_MESSAGE";
    static final String SERVER_STORE_WIZ_MESSAGE_INVALID_ENGINE_NAME_TITLE = "SERVER_STORE_WIZ_MESSAGE_INVALID_ENGINE_NAME_TITLE";
    static final String SERVER_STORE_WIZ_MESSAGE_INVALID_ENGINE_NAME_MESSAGE = "SERVER_STORE_WIZ_MESSAGE_INVALID_ENGINE_NAME_MESSAGE";

    static final String SERVER_STORE_WIZ_ENCRYPT_DATABASE_LABEL = "SERVER_STORE_WIZ_ENCRYPT_DATABASE_LABEL";
    static final String SERVER_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL = "SERVER_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL";
    static final String SERVER_STORE_WIZ_AES_ALGORITHM_LABEL = "SERVER_STORE_WIZ_AES_ALGORITHM_LABEL";
    static final String SERVER_STORE_WIZ_AES_FIPS_ALGORITHM_LABEL = "SERVER_STORE_WIZ_AES_FIPS_ALGORITHM_LABEL";
    static final String SERVER_STORE_WIZ_ENCRYPTION_KEY_LABEL = "SERVER_STORE_WIZ_ENCRYPTION_KEY_LABEL";
    static final String SERVER_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL = "SERVER_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL";
    /**
     * START_SERVER and CONNECT_ON_CREATION close the server store wizard's options list.
     */
    static final String SERVER_STORE_WIZ_START_SERVER = "SERVER_STORE_WIZ_START_SERVER";
    static final String SERVER_STORE_WIZ_CONNECT_ON_CREATION = "SERVER_STORE_WIZ_CONNECT_ON_CREATION";

    static final String SERVER_STORE_WIZ_CREATE_PROGRESS_TITLE = "SERVER_STORE_WIZ_CREATE_PROGRESS_TITLE";
    static final String SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_WORKING = "SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_WORKING";
    static final String SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_SUCCESS = "SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_SUCCESS";
    static final String SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_FAILURE = "SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_FAILURE";
    static final String SERVER_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON = "SERVER_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON";

    //---------------------------------------------------------
    // Client store wizard overview text
    static final String CLIENT_STORE_WIZT = "CLIENT_STORE_WIZT";
    /**
     * The client store wizard overview keys start with WIZT, LABL and SENT, then the intro
     * sentence and a question. The question introduces five RADB choices.
     */
    static final String CLIENT_STORE_LABL = "CLIENT_STORE_LABL";
    static final String CLIENT_STORE_SENT = "CLIENT_STORE_SENT";
    static final String CLIENT_STORE_INTRO_SENT = "CLIENT_STORE_INTRO_SENT";
    static final String CLIENT_STORE_INTRO_WHAT_QUES = "CLIENT_STORE_INTRO_WHAT_QUES";
    /**
     * Three RADB choices are CREATE and two are INSTALL, with SA or UL in the name.
     * CREATE_LOCAL_SA is the only choice with a third qualifier.
     */
    static final String CLIENT_STORE_INTRO_CREATE_SA_RADB = "CLIENT_STORE_INTRO_CREATE_SA_RADB";
    static final String CLIENT_STORE_INTRO_CREATE_LOCAL_SA_RADB = "CLIENT_STORE_INTRO_CREATE_LOCAL_SA_RADB";
    static final String CLIENT_STORE_INTRO_CREATE_UL_RADB = "CLIENT_STORE_INTRO_CREATE_UL_RADB";
    static final String CLIENT_STORE_INTRO_INSTALL_SA_RADB = "CLIENT_STORE_INTRO_INSTALL_SA_RADB";
    static final String CLIENT_STORE_INTRO_INSTALL_UL_RADB = "CLIENT_STORE_INTRO_INSTALL_UL_RADB";
    /**
     * CREATE_DB and EXISTING_DB each have a LABL and a SENT key.
     */
    static final String CLIENT_STORE_CREATE_DB_LABL = "CLIENT_STORE_CREATE_DB_LABL";
    static final String CLIENT_STORE_CREATE_DB_SENT = "CLIENT_STORE_CREATE_DB_SENT";
    static final String CLIENT_STORE_EXISTING_DB_LABL = "CLIENT_STORE_EXISTING_DB_LABL";
    static final String CLIENT_STORE_EXISTING_DB_SENT = "CLIENT_STORE_EXISTING_DB_SENT";

    //---------------------------------------------------------
    // Connector wizard
    static final String CONNECTOR_WIZ_TITLE = "CONNECTOR_WIZ_TITLE";

    /**
     * These keys apply to the whole connector wizard: one error shown when creation fails, and one
     * JMS note.
     */
    static final String CONNECTOR_WIZ_CREATE_CONN_ERRM = "CONNECTOR_WIZ_CREATE_CONN_ERRM";
    static final String CONNECTOR_WIZ_JMS_NOTE = "CONNECTOR_WIZ_JMS_NOTE";

    // Connector type page
    static final String CONNECTOR_WIZ_TYPE_WIZT = "CONNECTOR_WIZ_TYPE_WIZT";
    /**
     * The type page uses the WIZT and WIZD pairing that recurs on the JNDI, queue, topic, custom,
     * URL, HTTP and security pages. The name page has WIZT keys but no WIZD.
     */
    static final String CONNECTOR_WIZ_TYPE_WIZD = "CONNECTOR_WIZ_TYPE_WIZD";
    static final String CONNECTOR_WIZ_TYPE_LABEL = "CONNECTOR_WIZ_TYPE_LABEL";

    /**
     * The type page has two type keys, JMS and CUSTOM. Page 2 has its own radio keys, JMS_RADB and
     * WED_RADB, each followed by a sentence key.
     */
    static final String CONNECTOR_WIZ_TYPE_JMS = "CONNECTOR_WIZ_TYPE_JMS";
    static final String CONNECTOR_WIZ_TYPE_CUSTOM = "CONNECTOR_WIZ_TYPE_CUSTOM";

    // Page 2
    static final String CONNECTOR_WIZ_TYPE_KIND_QUES = "CONNECTOR_WIZ_TYPE_KIND_QUES";
    /**
     * Page 2 asks a kind question, then a which-JMS question answered by six LABL choices, the
     * last of which is OTHER. Each choice is its own key, so adding a server choice means adding
     * one LABL key here.
     */
    static final String CONNECTOR_WIZ_TYPE_JMS_RADB = "CONNECTOR_WIZ_TYPE_JMS_RADB";
    static final String CONNECTOR_WIZ_TYPE_EXCH_MSG_SENT = "CONNECTOR_WIZ_TYPE_EXCH_MSG_SENT";
    static final String CONNECTOR_WIZ_TYPE_WHICH_JMS_QUES = "CONNECTOR_WIZ_TYPE_WHICH_JMS_QUES";
    static final String CONNECTOR_WIZ_TYPE_BEA_WL_LABL = "CONNECTOR_WIZ_TYPE_BEA_WL_LABL";
    static final String CONNECTOR_WIZ_TYPE_JBOSS_LABL = "CONNECTOR_WIZ_TYPE_JBOSS_LABL";
    static final String CONNECTOR_WIZ_TYPE_IBM_WS_LABL = "CONNECTOR_WIZ_TYPE_IBM_WS_LABL";
    static final String CONNECTOR_WIZ_TYPE_SYB_EAS_LABL = "CONNECTOR_WIZ_TYPE_SYB_EAS_LABL";
    static final String CONNECTOR_WIZ_TYPE_TIB_EMS_LABL = "CONNECTOR_WIZ_TYPE_TIB_EMS_LABL";
    static final String CONNECTOR_WIZ_TYPE_OTHER_LABL = "CONNECTOR_WIZ_TYPE_OTHER_LABL";
    static final String CONNECTOR_WIZ_TYPE_WED_RADB = "CONNECTOR_WIZ_TYPE_WED_RADB";
    static final String CONNECTOR_WIZ_TYPE_MSG_INT_SENT = "CONNECTOR_WIZ_TYPE_MSG_INT_SENT";

    // Name page
    static final String CONNECTOR_WIZ_NAME_LABEL = "CONNECTOR_WIZ_NAME_LABEL";
    /**
     * The name page has two LABEL keys, one for the connector name and one for the receiver
     * destination. CONN_PROP_JMS_REC_DEST_LABC on the properties page is a separate key.
     */
    static final String CONNECTOR_WIZ_RECEIVER_DESTINATION_LABEL = "CONNECTOR_WIZ_RECEIVER_DESTINATION_LABEL";

    static final String CONNECTOR_WIZ_NAME_CONN_NAME_SENT = "CONNECTOR_WIZ_NAME_CONN_NAME_SENT";
    static final String CONNECTOR_WIZ_NAME_JMS_QUEUE_SENT = "CONNECTOR_WIZ_NAME_JMS_QUEUE_SENT";
    /**
     * The NAMES and NAME window titles differ only by the S, and each has a SENT key. The NAME
     * sentence is declared first in this group, just above.
     */
    static final String CONNECTOR_WIZ_NAME_CONN_NAMES_WIZT = "CONNECTOR_WIZ_NAME_CONN_NAMES_WIZT";
    static final String CONNECTOR_WIZ_NAME_CONN_NAMES_SENT = "CONNECTOR_WIZ_NAME_CONN_NAMES_SENT";
    static final String CONNECTOR_WIZ_NAME_CONN_NAME_WIZT = "CONNECTOR_WIZ_NAME_CONN_NAME_WIZT";
    /**
     * The two address sentences differ by their middle word, WEB or CONN.
     */
    static final String CONNECTOR_WIZ_NAME_ADDR_WEB_SENT = "CONNECTOR_WIZ_NAME_ADDR_WEB_SENT";
    static final String CONNECTOR_WIZ_NAME_ADDR_CONN_SENT = "CONNECTOR_WIZ_NAME_ADDR_CONN_SENT";

    /**
     * CONNECTOR_WIZ_CONN_NAME_ERRM is the name page's error. It is separate from the general
     * ERRM_DUPLICATE_CONNECTOR_NAME.
     */
    static final String CONNECTOR_WIZ_CONN_NAME_ERRM = "CONNECTOR_WIZ_CONN_NAME_ERRM";

    // JMS JNDI page
    static final String CONNECTOR_WIZ_JNDI_JNDI_WIZT = "CONNECTOR_WIZ_JNDI_JNDI_WIZT";
    static final String CONNECTOR_WIZ_JNDI_CONN_WIZD = "CONNECTOR_WIZ_JNDI_CONN_WIZD";

    /**
     * The JNDI page has four field labels: factory, URL, authentication name and authentication
     * password.
     */
    static final String CONNECTOR_WIZ_JNDI_FACTORY_LABEL = "CONNECTOR_WIZ_JNDI_FACTORY_LABEL";
    static final String CONNECTOR_WIZ_JNDI_URL_LABEL = "CONNECTOR_WIZ_JNDI_URL_LABEL";
    static final String CONNECTOR_WIZ_JNDI_AUTHENTICATION_NAME_LABEL = "CONNECTOR_WIZ_JNDI_AUTHENTICATION_NAME_LABEL";
    static final String CONNECTOR_WIZ_JNDI_AUTHENTICATION_PASSWORD_LABEL = "CONNECTOR_WIZ_JNDI_AUTHENTICATION_PASSWORD_LABEL";

    // JMS Queue page
    static final String CONNECTOR_WIZ_QUEUE_SETTINGS_WIZT = "CONNECTOR_WIZ_QUEUE_SETTINGS_WIZT";
    /**
     * The queue and topic pages use the same five suffixes: SETTINGS_WIZT, CONN_WIZD,
     * FACTORY_LABEL, CONNECTION_USER_NAME_LABEL and CONNECTION_PASSWORD_LABEL. The properties page
     * has its own factory keys for both.
     */
    static final String CONNECTOR_WIZ_QUEUE_CONN_WIZD = "CONNECTOR_WIZ_QUEUE_CONN_WIZD";
    static final String CONNECTOR_WIZ_QUEUE_FACTORY_LABEL = "CONNECTOR_WIZ_QUEUE_FACTORY_LABEL";
    static final String CONNECTOR_WIZ_QUEUE_CONNECTION_USER_NAME_LABEL = "CONNECTOR_WIZ_QUEUE_CONNECTION_USER_NAME_LABEL";
    static final String CONNECTOR_WIZ_QUEUE_CONNECTION_PASSWORD_LABEL = "CONNECTOR_WIZ_QUEUE_CONNECTION_PASSWORD_LABEL";

    // JMS Topic page
    static final String CONNECTOR_WIZ_TOPIC_SETTINGS_WIZT = "CONNECTOR_WIZ_TOPIC_SETTINGS_WIZT";
    static final String CONNECTOR_WIZ_TOPIC_CONN_WIZD = "CONNECTOR_WIZ_TOPIC_CONN_WIZD";
    static final String CONNECTOR_WIZ_TOPIC_FACTORY_LABEL = "CONNECTOR_WIZ_TOPIC_FACTORY_LABEL";
    static final String CONNECTOR_WIZ_TOPIC_CONNECTION_USER_NAME_LABEL = "CONNECTOR_WIZ_TOPIC_CONNECTION_USER_NAME_LABEL";
    static final String CONNECTOR_WIZ_TOPIC_CONNECTION_PASSWORD_LABEL = "CONNECTOR_WIZ_TOPIC_CONNECTION_PASSWORD_LABEL";

    // Custom connector page
    static final String CONNECTOR_WIZ_CONNECTOR_CUST_WIZT = "CONNECTOR_WIZ_CONNECTOR_CUST_WIZT";
    static final String CONNECTOR_WIZ_CONNECTOR_CONN_WIZD = "CONNECTOR_WIZ_CONNECTOR_CONN_WIZD";
    /**
     * The custom connector page needs only one field label, for the connector class.
     */
    static final String CONNECTOR_WIZ_CONNECTOR_CLASS_LABEL = "CONNECTOR_WIZ_CONNECTOR_CLASS_LABEL";

    // URL connection parameters
    static final String CONNECTOR_WIZ_URL_PARAMS_WIZT = "CONNECTOR_WIZ_URL_PARAMS_WIZT";
    static final String CONNECTOR_WIZ_URL_PARAMS_WIZD = "CONNECTOR_WIZ_URL_PARAMS_WIZD";

    /**
     * The URL page has a web error, a timeout checkbox and two LABC fields, the URL and the
     * timeout.
     */
    static final String CONNECTOR_WIZ_URL_WEB_ERRM = "CONNECTOR_WIZ_URL_WEB_ERRM";
    static final String CONNECTOR_WIZ_URL_TIME_CHKB = "CONNECTOR_WIZ_URL_TIME_CHKB";
    static final String CONNECTOR_WIZ_URL_LABC = "CONNECTOR_WIZ_URL_LABC";
    static final String CONNECTOR_WIZ_URL_TIMEOUT_LABC = "CONNECTOR_WIZ_URL_TIMEOUT_LABC";

    // HTTP authentication parameters
    static final String CONNECTOR_WIZ_HTTP_PARAMS_WIZT = "CONNECTOR_WIZ_HTTP_PARAMS_WIZT";
    static final String CONNECTOR_WIZ_HTTP_PARAMS_WIZD = "CONNECTOR_WIZ_HTTP_PARAMS_WIZD";

    /**
     * Two checkboxes, AUTH and PROXY, are followed by six LABC field keys. The last two fields
     * carry PROXY in their names.
     */
    static final String CONNECTOR_WIZ_HTTP_AUTH_CHKB = "CONNECTOR_WIZ_HTTP_AUTH_CHKB";
    static final String CONNECTOR_WIZ_HTTP_PROXY_CHKB = "CONNECTOR_WIZ_HTTP_PROXY_CHKB";

    static final String CONNECTOR_WIZ_HTTP_UN_LABC = "CONNECTOR_WIZ_HTTP_UN_LABC";
    static final String CONNECTOR_WIZ_HTTP_PASS_LABC = "CONNECTOR_WIZ_HTTP_PASS_LABC";
    static final String CONNECTOR_WIZ_HTTP_HN_LABC = "CONNECTOR_WIZ_HTTP_HN_LABC";
    static final String CONNECTOR_WIZ_HTTP_PORT_LABC = "CONNECTOR_WIZ_HTTP_PORT_LABC";
    static final String CONNECTOR_WIZ_HTTP_PROXY_UN_LABC = "CONNECTOR_WIZ_HTTP_PROXY_UN_LABC";
    static final String CONNECTOR_WIZ_HTTP_PROXY_PASS_LABC = "CONNECTOR_WIZ_HTTP_PROXY_PASS_LABC";

    // HTTP SSL security page
    static final String CONNECTOR_WIZ_SECURITY_WIZT = "CONNECTOR_WIZ_SECURITY_WIZT";
    /**
     * USE_FIPS carries no type suffix. The other FIPS keys are ML_SRVR_CONFIG_DLG_USE_FIPS and
     * CONN_PROP_WS_FIPS_CHKB, and each of the three is separate.
     */
    static final String CONNECTOR_WIZ_SECURITY_USE_FIPS = "CONNECTOR_WIZ_SECURITY_USE_FIPS";
    static final String CONNECTOR_WIZ_SECURITY_WIZD = "CONNECTOR_WIZ_SECURITY_WIZD";
    static final String CONNECTOR_WIZ_SECURITY_TRUST_LABC = "CONNECTOR_WIZ_SECURITY_TRUST_LABC";
    /**
     * The security page has two browse buttons, BROWSE_BTTN and BROWSE2_BTTN, each placed after
     * the field it belongs to. CONN_PROP_WS has the same BROWSE and BROWSE2 arrangement.
     */
    static final String CONNECTOR_WIZ_SECURITY_BROWSE_BTTN = "CONNECTOR_WIZ_SECURITY_BROWSE_BTTN";
    static final String CONNECTOR_WIZ_SECURITY_COMP_LABC = "CONNECTOR_WIZ_SECURITY_COMP_LABC";
    static final String CONNECTOR_WIZ_SECURITY_UNIT_LABC = "CONNECTOR_WIZ_SECURITY_UNIT_LABC";
    static final String CONNECTOR_WIZ_SECURITY_NAME_LABC = "CONNECTOR_WIZ_SECURITY_NAME_LABC";
    /**
     * The ENC checkbox comes before the FILE label, the second browse button and the PWD label.
     */
    static final String CONNECTOR_WIZ_SECURITY_ENC_CHKB = "CONNECTOR_WIZ_SECURITY_ENC_CHKB";
    static final String CONNECTOR_WIZ_SECURITY_FILE_LABC = "CONNECTOR_WIZ_SECURITY_FILE_LABC";
    static final String CONNECTOR_WIZ_SECURITY_BROWSE2_BTTN = "CONNECTOR_WIZ_SECURITY_BROWSE2_BTTN";
    static final String CONNECTOR_WIZ_SECURITY_PWD_LABC = "CONNECTOR_WIZ_SECURITY_PWD_LABC";

    //-------------------------------------------------------------------------------
    // Server message store wizard strings
    //-------------------------------------------------------------------------------
    static final String SRVR_STORE_WIZ_WINT = "SRVR_STORE_WIZ_WINT";

    /**
     * The database type page has WIZT, WIZD and SENT keys followed by five RADB choices, one key
     * per database kind.
     */
    static final String SS_WIZ_DB_TYPE_WIZT = "SS_WIZ_DB_TYPE_WIZT";
    static final String SS_WIZ_DB_TYPE_WIZD = "SS_WIZ_DB_TYPE_WIZD";
    static final String SS_WIZ_DB_TYPE_SENT = "SS_WIZ_DB_TYPE_SENT";
    static final String SS_WIZ_DB_TYPE_SQL_ANYWHERE_RADB = "SS_WIZ_DB_TYPE_SQL_ANYWHERE_RADB";
    static final String SS_WIZ_DB_TYPE_ASE_RADB = "SS_WIZ_DB_TYPE_ASE_RADB";
    static final String SS_WIZ_DB_TYPE_SQL_SERVER_RADB = "SS_WIZ_DB_TYPE_SQL_SERVER_RADB";
    static final String SS_WIZ_DB_TYPE_ORACLE_RADB = "SS_WIZ_DB_TYPE_ORACLE_RADB";
    static final String SS_WIZ_DB_TYPE_DB2_RADB = "SS_WIZ_DB_TYPE_DB2_RADB";

    /**
     * The build page asks whether the store already exists, answered by YES and NO radios.
     */
    static final String SS_WIZ_BUILD_CREATE_WIZT = "SS_WIZ_BUILD_CREATE_WIZT";
    static final String SS_WIZ_BUILD_CREATE_WIZD = "SS_WIZ_BUILD_CREATE_WIZD";
    static final String SS_WIZ_BUILD_CREATE_ALREADY_QUES = "SS_WIZ_BUILD_CREATE_ALREADY_QUES";
    static final String SS_WIZ_BUILD_CREATE_YES_RADB = "SS_WIZ_BUILD_CREATE_YES_RADB";
    static final String SS_WIZ_BUILD_CREATE_NO_RADB = "SS_WIZ_BUILD_CREATE_NO_RADB";

    /**
     * The choose page has two RADB choices, each followed by its own browse button (BROWSE_BTTE,
     * BROWSE2_BTTE), then two name errors and the browse window title.
     */
    static final String SS_WIZ_CHOOSE_WIZT = "SS_WIZ_CHOOSE_WIZT";
    static final String SS_WIZ_CHOOSE_WIZD = "SS_WIZ_CHOOSE_WIZD";
    static final String SS_WIZ_CHOOSE_SENT = "SS_WIZ_CHOOSE_SENT";
    static final String SS_WIZ_CHOOSE_ODBC_RADB = "SS_WIZ_CHOOSE_ODBC_RADB";
    static final String SS_WIZ_CHOOSE_BROWSE_BTTE = "SS_WIZ_CHOOSE_BROWSE_BTTE";
    static final String SS_WIZ_CHOOSE_ODBC_DS_RADB = "SS_WIZ_CHOOSE_ODBC_DS_RADB";
    static final String SS_WIZ_CHOOSE_BROWSE2_BTTE = "SS_WIZ_CHOOSE_BROWSE2_BTTE";
    static final String SS_WIZ_CHOOSE_NAME_DS_ERRM = "SS_WIZ_CHOOSE_NAME_DS_ERRM";
    static final String SS_WIZ_CHOOSE_NAME_DSF_ERRM = "SS_WIZ_CHOOSE_NAME_DSF_ERRM";
    static final String SS_WIZ_CHOOSE_BROWSE_WINT = "SS_WIZ_CHOOSE_BROWSE_WINT";

    /**
     * A prompt sentence and two LABC fields for user name and password, separate from the client
     * store wizard's user ID and password labels.
     */
    static final String SS_WIZ_ENTER_USERNAME_AND_PASSWORD = "SS_WIZ_ENTER_USERNAME_AND_PASSWORD";
    static final String SS_WIZ_USERNAME_LABC = "SS_WIZ_USERNAME_LABC";
    static final String SS_WIZ_PASSWORD_LABC = "SS_WIZ_PASSWORD_LABC";

    /**
     * The database property page has FNAME, BROWSE, ENC and ODBC keys, plus ALG, ENC, CONF and DS
     * labels.
     */
    static final String SS_WIZ_DB_PROP_WIZT = "SS_WIZ_DB_PROP_WIZT";
    static final String SS_WIZ_DB_PROP_WIZD = "SS_WIZ_DB_PROP_WIZD";
    static final String SS_WIZ_DB_PROP_INFO_SENT = "SS_WIZ_DB_PROP_INFO_SENT";
    static final String SS_WIZ_DB_PROP_FNAME_LABC = "SS_WIZ_DB_PROP_FNAME_LABC";
    static final String SS_WIZ_DB_PROP_BROWSE_BTTE = "SS_WIZ_DB_PROP_BROWSE_BTTE";
    static final String SS_WIZ_DB_PROP_ENC_CHKB = "SS_WIZ_DB_PROP_ENC_CHKB";
    static final String SS_WIZ_DB_PROP_ODBC_CHKB = "SS_WIZ_DB_PROP_ODBC_CHKB";
    static final String SS_WIZ_DB_PROP_ALG_LABL = "SS_WIZ_DB_PROP_ALG_LABL";
    static final String SS_WIZ_DB_PROP_ENC_LABC = "SS_WIZ_DB_PROP_ENC_LABC";
    static final String SS_WIZ_DB_PROP_CONF_LABC = "SS_WIZ_DB_PROP_CONF_LABC";
    static final String SS_WIZ_DB_PROP_DS_LABC = "SS_WIZ_DB_PROP_DS_LABC";

    /**
     * There are four database property errors: the name, a space in the name, an existing store,
     * and the DS name.
     */
    static final String SS_WIZ_DB_PROP_NAME_ERRM = "SS_WIZ_DB_PROP_NAME_ERRM";
    static final String SS_WIZ_DB_PROP_NAME_SPACE_ERRM = "SS_WIZ_DB_PROP_NAME_SPACE_ERRM";
    static final String SS_WIZ_DB_PROP_ALREADY_ERRM = "SS_WIZ_DB_PROP_ALREADY_ERRM";
    static final String SS_WIZ_DB_PROP_NAME_DS_ERRM = "SS_WIZ_DB_PROP_NAME_DS_ERRM";

    /**
     * The last page asks a single question with one checkbox under the CONN prefix.
     */
    static final String SS_WIZ_CONN_WIZT = "SS_WIZ_CONN_WIZT";
    static final String SS_WIZ_CONN_WIZD = "SS_WIZ_CONN_WIZD";
    static final String SS_WIZ_CONN_AFTER_QUES = "SS_WIZ_CONN_AFTER_QUES";
    static final String SS_WIZ_CONN_CHKB = "SS_WIZ_CONN_CHKB";

    //-------------------------------------------------------------------------
    // Core strings
    //-------------------------------------------------------------------------

    // Properties dialog
    static final String PROPERTIES_WINT = "PROPERTIES_WINT";
    // Stop agent 
    static final String STOP_AGENT_WINT = "STOP_AGENT_WINT";

    // Plugin preference page
    static final String PLUGINPREF_PROP_WINT = "PLUGINPREF_PROP_WINT";
    /**
     * The plugin preference page has a settings label, a restore-defaults button and one TBLC key.
     */
    static final String PLUGINPREF_PROP_LBCM_SETTINGS = "PLUGINPREF_PROP_LBCM_SETTINGS";
    static final String PLUGINPREF_PROP_BTTN_RESTORE_DEFAULTS = "PLUGINPREF_PROP_BTTN_RESTORE_DEFAULTS";
    static final String PLUGINPREF_PROP_TBLC_SHOW_SYNCMODEL_WIZ_PKEY = "PLUGINPREF_PROP_TBLC_SHOW_SYNCMODEL_WIZ_PKEY";
    // Database properties
    static final String DATABASE_PROP_WINT = "DATABASE_PROP_WINT";
    // Table properties
    static final String TABLE_PROP_WINT = "TABLE_PROP_WINT";
    // Column properties
    static final String COLUMN_PROP_WINT = "COLUMN_PROP_WINT";

    // Agent config file strings
    static final String AGENT_CONF_FILE_SAVE_ERRM = "AGENT_CONF_FILE_SAVE_ERRM";
    /**
     * Three agent configuration errors: saving the file, the schedule interval and the rules file.
     * AGENT_CONF_FILE_DNE_ERRM and the two LOG errors further down are kept separately.
     */
    static final String AGENT_CONF_SCH_INT_ERRM = "AGENT_CONF_SCH_INT_ERRM";
    static final String AGENT_CONF_RULES_FILE_ERRM = "AGENT_CONF_RULES_FILE_ERRM";
    static final String AGENT_CONF_STORE_ID_LABC = "AGENT_CONF_STORE_ID_LABC";
    /**
     * The WINDOW label is followed by three choices, HIDDEN, MINIMIZED and VISIBLE, all LABL keys
     * rather than RADB.
     */
    static final String AGENT_CONF_WINDOW_LABC = "AGENT_CONF_WINDOW_LABC";
    static final String AGENT_CONF_HIDDEN_LABL = "AGENT_CONF_HIDDEN_LABL";
    static final String AGENT_CONF_MINIMIZED_LABL = "AGENT_CONF_MINIMIZED_LABL";
    static final String AGENT_CONF_VISIBLE_LABL = "AGENT_CONF_VISIBLE_LABL";
    static final String AGENT_CONF_INC_UPLOAD_LABL = "AGENT_CONF_INC_UPLOAD_LABL";
    static final String AGENT_CONF_LIMIT_DOWNLOAD_CHKB = "AGENT_CONF_LIMIT_DOWNLOAD_CHKB";
    /**
     * The POLICY label introduces four RADB choices, SCH, ON_DEM, AUTO and CUSTOM, followed by an
     * interval LBCM and a seconds LABL.
     */
    static final String AGENT_CONF_POLICY_LABL = "AGENT_CONF_POLICY_LABL";
    static final String AGENT_CONF_SCH_RADB = "AGENT_CONF_SCH_RADB";
    static final String AGENT_CONF_ON_DEM_RADB = "AGENT_CONF_ON_DEM_RADB";
    static final String AGENT_CONF_AUTO_RADB = "AGENT_CONF_AUTO_RADB";
    static final String AGENT_CONF_CUSTOM_RADB = "AGENT_CONF_CUSTOM_RADB";
    static final String AGENT_CONF_INTERVAL_LBCM = "AGENT_CONF_INTERVAL_LBCM";
    static final String AGENT_CONF_SECONDS_LABL = "AGENT_CONF_SECONDS_LABL";
    /**
     * The rules file label comes with three buttons, BROWSE, EDIT and NEW; BROWSE and NEW end in
     * BTTE while EDIT ends in BTTN.
     */
    static final String AGENT_CONF_RULES_FILE_LABC = "AGENT_CONF_RULES_FILE_LABC";
    static final String AGENT_CONF_BROWSE_BTTE = "AGENT_CONF_BROWSE_BTTE";
    static final String AGENT_CONF_EDIT_BTTN = "AGENT_CONF_EDIT_BTTN";
    static final String AGENT_CONF_NEW_BTTE = "AGENT_CONF_NEW_BTTE";
    static final String AGENT_CONF_FILE_DNE_ERRM = "AGENT_CONF_FILE_DNE_ERRM";
    /**
     * The message store tab has two GRPB groups: connection parameters and connection retry. Each
     * group has LABC keys below.
     */
    static final String AGENT_CONF_MSG_STORE_TABP = "AGENT_CONF_MSG_STORE_TABP";
    static final String AGENT_CONF_CONN_PARAM_GRPB = "AGENT_CONF_CONN_PARAM_GRPB";
    static final String AGENT_CONF_CONN_RETRY_GRPB = "AGENT_CONF_CONN_RETRY_GRPB";
    static final String AGENT_CONF_ABOUT_CONN_RETRY_LABL = "AGENT_CONF_ABOUT_CONN_RETRY_LABL";
    static final String AGENT_CONF_CONN_RETRY_LABC = "AGENT_CONF_CONN_RETRY_LABC";
    static final String AGENT_CONF_CONN_RETRY_DELAY_LABC = "AGENT_CONF_CONN_RETRY_DELAY_LABC";
    static final String AGENT_CONF_CONN_PARAM_LABC = "AGENT_CONF_CONN_PARAM_LABC";
    /**
     * Two field keys are each followed by their own browse button: BROWSE_DS after ODBC, and
     * BROWSE_DBF after DB_FILE.
     */
    static final String AGENT_CONF_USER_ID_LBCM = "AGENT_CONF_USER_ID_LBCM";
    static final String AGENT_CONF_MS_PWORD_LBCM = "AGENT_CONF_MS_PWORD_LBCM";
    static final String AGENT_CONF_ODBC_LBCM = "AGENT_CONF_ODBC_LBCM";
    static final String AGENT_CONF_BROWSE_DS_BTTE = "AGENT_CONF_BROWSE_DS_BTTE";
    static final String AGENT_CONF_DB_FILE_LBCM = "AGENT_CONF_DB_FILE_LBCM";
    static final String AGENT_CONF_BROWSE_DBF_BTTE = "AGENT_CONF_BROWSE_DBF_BTTE";
    static final String AGENT_CONF_ENC_KEY_LBCM = "AGENT_CONF_ENC_KEY_LBCM";
    static final String AGENT_CONF_DB_NAME_LBCM = "AGENT_CONF_DB_NAME_LBCM";
    static final String AGENT_CONF_SRVR_NAME_LBCM = "AGENT_CONF_SRVR_NAME_LBCM";
    static final String AGENT_CONF_OTHER_LBCM = "AGENT_CONF_OTHER_LBCM";
    static final String AGENT_CONF_TEST_CONN_LBCM = "AGENT_CONF_TEST_CONN_LBCM";
    static final String AGENT_CONF_PORT_LBCM = "AGENT_CONF_PORT_LBCM";
    /**
     * The server tab has two GRPB groups, options and identity. The SRVR username and password
     * LBCM keys here are separate from the message store USER_ID and MS_PWORD keys.
     */
    static final String AGENT_CONF_SERVER_OPTIONS_GRPB = "AGENT_CONF_SERVER_OPTIONS_GRPB";
    static final String AGENT_CONF_SERVER_IDENT_GRPB = "AGENT_CONF_SERVER_IDENT_GRPB";
    static final String AGENT_CONF_SERVER_IDENT_LABL = "AGENT_CONF_SERVER_IDENT_LABL";
    static final String AGENT_CONF_SRVR_TABP = "AGENT_CONF_SRVR_TABP";
    static final String AGENT_CONF_SRVR_USERNAME_LBCM = "AGENT_CONF_SRVR_USERNAME_LBCM";
    static final String AGENT_CONF_SRVR_PWORD_LBCM = "AGENT_CONF_SRVR_PWORD_LBCM";
    static final String AGENT_CONF_PER_CONN_LBLM = "AGENT_CONF_PER_CONN_LBLM";
    static final String AGENT_CONF_OPTIM_SENT = "AGENT_CONF_OPTIM_SENT";
    static final String AGENT_CONF_SRVRS_LBCM = "AGENT_CONF_SRVRS_LBCM";
    /**
     * DYNAMIC and STATIC addressing are two RADB choices, followed by RETRY and DELAY fields.
     */
    static final String AGENT_CONF_DYNAMIC_ADDRESSING_RADB = "AGENT_CONF_DYNAMIC_ADDRESSING_RADB";
    static final String AGENT_CONF_STATIC_ADDRESSING_RADB = "AGENT_CONF_STATIC_ADDRESSING_RADB";
    static final String AGENT_CONF_RETRY_LBCM = "AGENT_CONF_RETRY_LBCM";
    static final String AGENT_CONF_DELAY_LBCM = "AGENT_CONF_DELAY_LBCM";
    static final String AGENT_CONF_PER_CON_CHKB = "AGENT_CONF_PER_CON_CHKB";
    static final String AGENT_CONF_LISTEN_LBCM = "AGENT_CONF_LISTEN_LBCM";
    static final String AGENT_CONF_LIGHTWEIGHT_POLL_RADB = "AGENT_CONF_LIGHTWEIGHT_POLL_RADB";
    static final String AGENT_CONF_CONNECTED_RADB = "AGENT_CONF_CONNECTED_RADB ";
    static final String AGENT_CONF_DISCONNECTED_RADB = "AGENT_CONF_DISCONNECTED_RADB ";
    static final String AGENT_CONF_LIGHTWEIGHT_POLL_LACM = "AGENT_CONF_LIGHTWEIGHT_POLL_LACM ";
    /**
     * The logging tab has two errors, NAME and SIZE, then an agent log checkbox and an events
     * label that introduces six event checkboxes.
     */
    static final String AGENT_CONF_LOGGING_TABP = "AGENT_CONF_LOGGING_TABP";
    static final String AGENT_CONF_LOG_NAME_ERRM = "AGENT_CONF_LOG_NAME_ERRM";
    static final String AGENT_CONF_LOG_SIZE_ERRM = "AGENT_CONF_LOG_SIZE_ERRM";
    static final String AGENT_CONF_AGENT_LOG_CHKB = "AGENT_CONF_AGENT_LOG_CHKB";
    static final String AGENT_CONF_LOG_EVENTS_LABL = "AGENT_CONF_LOG_EVENTS_LABL";
    static final String AGENT_CONF_SYNC_CLIENT_CHKB = "AGENT_CONF_SYNC_CLIENT_CHKB";
    static final String AGENT_CONF_MSG_TRAN_CHKB = "AGENT_CONF_MSG_TRAN_CHKB";
    static final String AGENT_CONF_RULE_EXE_CHKB = "AGENT_CONF_RULE_EXE_CHKB";
    static final String AGENT_CONF_NET_STAT_CHKB = "AGENT_CONF_NET_STAT_CHKB";
    static final String AGENT_CONF_PUSH_NOT_CHKB = "AGENT_CONF_PUSH_NOT_CHKB";
    static final String AGENT_CONF_LIST_EVENTS_CHKB = "AGENT_CONF_LIST_EVENTS_CHKB";
    /**
     * The log target keys are a LBLM label, a browse button and an erase checkbox. They are
     * followed by GROW and LIMIT radios and then KEEP_ONE and KEEP_ALL radios under a NEW_LOG
     * label.
     */
    static final String AGENT_CONF_LOG_TO_LBLM = "AGENT_CONF_LOG_TO_LBLM";
    static final String AGENT_CONF_BROWSE_LOG_BTTE = "AGENT_CONF_BROWSE_LOG_BTTE";
    static final String AGENT_CONF_ERASE_CONTENTS_CHKB = "AGENT_CONF_ERASE_CONTENTS_CHKB";
    static final String AGENT_CONF_GROW_LOG_RADB = "AGENT_CONF_GROW_LOG_RADB";
    static final String AGENT_CONF_LIMIT_LOG_RADB = "AGENT_CONF_LIMIT_LOG_RADB";
    static final String AGENT_CONF_NEW_LOG_LABL = "AGENT_CONF_NEW_LOG_LABL";
    static final String AGENT_CONF_KEEP_ONE_RADB = "AGENT_CONF_KEEP_ONE_RADB";
    static final String AGENT_CONF_KEEP_ALL_RADB = "AGENT_CONF_KEEP_ALL_RADB";

    // Message store properties
    static final String CSTORE_PROP_TYPE_MSG_LABL = "CSTORE_PROP_TYPE_MSG_LABL";
    /**
     * The message store properties offer filter and show-system controls, apply and reset buttons,
     * and add and edit window titles. The DEL and EDIT keys each have a WARN partner about system
     * properties; SRVR_STORE_PROP repeats that set.
     */
    static final String CSTORE_PROP_FILTER_LABL = "CSTORE_PROP_FILTER_LABL";
    static final String CSTORE_PROP_SHOW_SYS_CHKB = "CSTORE_PROP_SHOW_SYS_CHKB";
    static final String CSTORE_PROP_APPLY_BTTN = "CSTORE_PROP_APPLY_BTTN";
    static final String CSTORE_PROP_RESET_BTTN = "CSTORE_PROP_RESET_BTTN";
    static final String CSTORE_PROP_ADD_PROP_WINT = "CSTORE_PROP_ADD_PROP_WINT";
    static final String CSTORE_PROP_PROP_LABC = "CSTORE_PROP_PROP_LABC";
    static final String CSTORE_PROP_VALUE_LABC = "CSTORE_PROP_VALUE_LABC";
    static final String CSTORE_PROP_EDIT_PROP_WINT = "CSTORE_PROP_EDIT_PROP_WINT";
    static final String CSTORE_PROP_DEL_PROPERTY = "CSTORE_PROP_DEL_PROPERTY";
    static final String CSTORE_PROP_WARN_DEL_SYSPROPERTY = "CSTORE_PROP_WARN_DEL_SYSPROPERTY";
    static final String CSTORE_PROP_EDIT_PROPERTY = "CSTORE_PROP_EDIT_PROPERTY";
    static final String CSTORE_PROP_WARN_EDIT_SYSPROPERTY = "CSTORE_PROP_WARN_EDIT_SYSPROPERTY";
    static final String CSTORE_PROP_LABC_PROP_NAME = "CSTORE_PROP_LABC_PROP_NAME";

    // Connector properties
    static final String CONN_PROP_NAME_LABC = "CONN_PROP_NAME_LABC";
    /**
     * General connector properties cover the name, start type, dead address, a log level with four
     * level labels, and compression.
     */
    static final String CONN_PROP_START_TYPE_LABC = "CONN_PROP_START_TYPE_LABC";
    static final String CONN_PROP_DEAD_ADD_LABC = "CONN_PROP_DEAD_ADD_LABC";
    static final String CONN_PROP_LOG_LVL = "CONN_PROP_LOG_LVL";
    static final String CONN_PROP_LOG_LABC = "CONN_PROP_LOG_LABC";
    static final String CONN_PROP_ERRORS_LABL = "CONN_PROP_ERRORS_LABL";
    static final String CONN_PROP_WARNINGS_LABL = "CONN_PROP_WARNINGS_LABL";
    static final String CONN_PROP_INFO_MSGS_LABL = "CONN_PROP_INFO_MSGS_LABL";
    static final String CONN_PROP_DEBUG_MSGS_LABL = "CONN_PROP_DEBUG_MSGS_LABL";
    static final String CONN_PROP_COMP_LVL_LABL = "CONN_PROP_COMP_LVL_LABL";
    static final String CONN_PROP_ENABLE_COMP_CHKB = "CONN_PROP_ENABLE_COMP_CHKB";
    /**
     * The state section has a CURR_STATE label and four actions: START, STOP, PAUSE and RESUME.
     * Each action also has a REQ variant, making eight LABL keys.
     */
    static final String CONN_PROP_STATE_LABL = "CONN_PROP_STATE_LABL";
    static final String CONN_PROP_CURR_STATE_LABC = "CONN_PROP_CURR_STATE_LABC";
    static final String CONN_PROP_START_LABL = "CONN_PROP_START_LABL";
    static final String CONN_PROP_STOP_LABL = "CONN_PROP_STOP_LABL";
    static final String CONN_PROP_PAUSE_LABL = "CONN_PROP_PAUSE_LABL";
    static final String CONN_PROP_RESUME_LABL = "CONN_PROP_RESUME_LABL";
    static final String CONN_PROP_START_REQ_LABL = "CONN_PROP_START_REQ_LABL";
    static final String CONN_PROP_STOP_REQ_LABL = "CONN_PROP_STOP_REQ_LABL";
    static final String CONN_PROP_PAUSE_REQ_LABL = "CONN_PROP_PAUSE_REQ_LABL";
    static final String CONN_PROP_RESUME_REQ_LABL = "CONN_PROP_RESUME_REQ_LABL";
    /**
     * The JMS tab has groups for the receiver destination, JNDI (factory, URL, user name,
     * password), queue, topic and other. The last group holds the dead message key.
     */
    static final String CONN_PROP_JMS_TABP = "CONN_PROP_JMS_TABP";
    static final String CONN_PROP_JMS_REC_DEST_LABC = "CONN_PROP_JMS_REC_DEST_LABC";
    static final String CONN_PROP_JMS_JNDI_LABL = "CONN_PROP_JMS_JNDI_LABL";
    static final String CONN_PROP_JMS_JNDI_FAC_LABC = "CONN_PROP_JMS_JNDI_FAC_LABC";
    static final String CONN_PROP_JMS_URL_LABC = "CONN_PROP_JMS_URL_LABC";
    static final String CONN_PROP_JMS_USER_NAME_LABC = "CONN_PROP_JMS_USER_NAME_LABC";
    static final String CONN_PROP_JMS_PWORD_LABC = "CONN_PROP_JMS_PWORD_LABC";
    static final String CONN_PROP_JMS_QUEUE_LABL = "CONN_PROP_JMS_QUEUE_LABL";
    static final String CONN_PROP_JMS_QUEUE_FAC_LABC = "CONN_PROP_JMS_QUEUE_FAC_LABC";
    /**
     * QF keys follow the queue factory key and TF keys follow the topic factory key, one user name
     * and one password key each.
     */
    static final String CONN_PROP_JMS_QF_USER_NAME_LABC = "CONN_PROP_JMS_QF_USER_NAME_LABC";
    static final String CONN_PROP_JMS_QF_PWORD_LABC = "CONN_PROP_JMS_QF_PWORD_LABC";
    static final String CONN_PROP_JMS_TOP_FAC_LABC = "CONN_PROP_JMS_TOP_FAC_LABC";
    static final String CONN_PROP_JMS_TF_USER_NAME_LABC = "CONN_PROP_JMS_TF_USER_NAME_LABC";
    static final String CONN_PROP_JMS_TF_PWORD_LABC = "CONN_PROP_JMS_TF_PWORD_LABC";
    static final String CONN_PROP_JMS_OTHER_LABL = "CONN_PROP_JMS_OTHER_LABL";
    static final String CONN_PROP_JMS_DEAD_MSG_LABC = "CONN_PROP_JMS_DEAD_MSG_LABC";
    /**
     * The web service tab has a URL, a socket timeout and a FIPS checkbox, then HTTP AUTH and
     * PROXY sections. Its security section has the same BROWSE and BROWSE2 pair as the connector
     * wizard security page.
     */
    static final String CONN_PROP_WEB_SERVICE_TABP = "CONN_PROP_WEB_SERVICE_TABP";
    static final String CONN_PROP_WS_URL_LABC = "CONN_PROP_WS_URL_LABC";
    static final String CONN_PROP_WS_SOCK_TO_LABC = "CONN_PROP_WS_SOCK_TO_LABC";
    static final String CONN_PROP_WS_FIPS_CHKB = "CONN_PROP_WS_FIPS_CHKB";
    static final String CONN_PROP_WS_HTTP_AUTH_LABL = "CONN_PROP_WS_HTTP_AUTH_LABL";
    static final String CONN_PROP_WS_HTTP_UN_LABL = "CONN_PROP_WS_HTTP_UN_LABL";
    static final String CONN_PROP_WS_HTTP_PWD_LABL = "CONN_PROP_WS_HTTP_PWD_LABL";
    static final String CONN_PROP_WS_HTTP_PROXY_LABL = "CONN_PROP_WS_HTTP_PROXY_LABL";
    static final String CONN_PROP_WS_PROXY_HOST_LABL = "CONN_PROP_WS_PROXY_HOST_LABL";
    static final String CONN_PROP_WS_PROXY_PORT_LABL = "CONN_PROP_WS_PROXY_PORT_LABL";
    static final String CONN_PROP_WS_PROXY_UN_LABL = "CONN_PROP_WS_PROXY_UN_LABL";
    static final String CONN_PROP_WS_PROXY_PWD_LABL = "CONN_PROP_WS_PROXY_PWD_LABL";
    static final String CONN_PROP_WS_SECUR_LABL = "CONN_PROP_WS_SECUR_LABL";
    static final String CONN_PROP_WS_BROWSE_BTTN = "CONN_PROP_WS_BROWSE_BTTN";
    static final String CONN_PROP_WS_TRUST_CERT_LABL = "CONN_PROP_WS_TRUST_CERT_LABL";
    static final String CONN_PROP_WS_CERT_COMP_LABL = "CONN_PROP_WS_CERT_COMP_LABL";
    static final String CONN_PROP_WS_CERT_UNIT_LABL = "CONN_PROP_WS_CERT_UNIT_LABL";
    static final String CONN_PROP_WS_CERT_NAME_LABL = "CONN_PROP_WS_CERT_NAME_LABL";
    static final String CONN_PROP_WS_BROWSE2_BTTN = "CONN_PROP_WS_BROWSE2_BTTN";
    static final String CONN_PROP_WS_CERT_LABL = "CONN_PROP_WS_CERT_LABL";
    static final String CONN_PROP_WS_CERT_PWD_LABL = "CONN_PROP_WS_CERT_PWD_LABL";
    /**
     * The custom, properties, forwarding and DC tabs each come with their own ERRM keys. These are
     * separate from the server client properties' forwarding errors.
     */
    static final String CONN_PROP_CP_CUSTOM_TABP = "CONN_PROP_CP_CUSTOM_TABP";
    static final String CONN_PROP_CP_CONN_NAME_ERRM = "CONN_PROP_CP_CONN_NAME_ERRM";
    static final String CONN_PROP_CP_CONN_NAME_LABC = "CONN_PROP_CP_CONN_NAME_LABC";
    static final String CONN_PROP_PP_PROP_TABP = "CONN_PROP_PP_PROP_TABP";
    static final String CONN_PROP_PP_CONN_PROP_ERRM = "CONN_PROP_PP_CONN_PROP_ERRM";
    static final String CONN_PROP_FP_FOR_TABP = "CONN_PROP_FP_FOR_TABP";
    static final String CONN_PROP_FP_LIST_ERRM = "CONN_PROP_FP_LIST_ERRM";
    static final String CONN_PROP_FP_GET_ADD_ERRM = "CONN_PROP_FP_GET_ADD_ERRM";
    static final String CONN_PROP_FP_UPDT_ADD_ERRM = "CONN_PROP_FP_UPDT_ADD_ERRM";
    static final String CONN_PROP_DC_TABP = "CONN_PROP_DC_TABP";
    static final String CONN_PROP_DC_UPD_RUL_ERRM = "CONN_PROP_DC_UPD_RUL_ERRM";
    static final String CONN_PROP_DC_GET_RUL_ERRM = "CONN_PROP_DC_GET_RUL_ERRM";

    // Message properties
    static final String MSG_PROP_WINT = "MSG_PROP_WINT";
    /**
     * The message properties have previous and next buttons and a run of GEN labels, closed by a
     * source-system checkbox.
     */
    static final String MSG_PROP_PREV_MSG_BTTN = "MSG_PROP_PREV_MSG_BTTN";
    static final String MSG_PROP_NEXT_MSG_BTTN = "MSG_PROP_NEXT_MSG_BTTN";
    static final String MSG_PROP_GEN_ORIGINATOR_LABC = "MSG_PROP_GEN_ORIGINATOR_LABC";
    static final String MSG_PROP_GEN_DEST_LABC = "MSG_PROP_GEN_DEST_LABC";
    static final String MSG_PROP_GEN_DATE_LABC = "MSG_PROP_GEN_DATE_LABC";
    static final String MSG_PROP_GEN_NONE_LABC = "MSG_PROP_GEN_NONE_LABC";
    static final String MSG_PROP_GEN_PRIOR_LABC = "MSG_PROP_GEN_PRIOR_LABC";
    static final String MSG_PROP_GEN_STAT_LABC = "MSG_PROP_GEN_STAT_LABC";
    static final String MSG_PROP_GEN_TRANSMISSION_STAT_LABC = "MSG_PROP_GEN_TRANSMISSION_STAT_LABC";
    static final String MSG_PROP_GEN_EXP_LABC = "MSG_PROP_GEN_EXP_LABC";
    static final String MSG_PROP_GEN_ID_LABC = "MSG_PROP_GEN_ID_LABC";
    static final String MSG_PROP_GEN_SEQ_LABC = "MSG_PROP_GEN_SEQ_LABC";
    static final String MSG_PROP_GEN_PROP_LABC = "MSG_PROP_GEN_PROP_LABC";
    static final String MSG_PROP_GEN_SOURCE_SYS_CHKB = "MSG_PROP_GEN_SOURCE_SYS_CHKB";
    /**
     * The contents section has TEXT and BIN labels, each with a FIRST variant.
     */
    static final String MSG_PROP_CON_LABL = "MSG_PROP_CON_LABL";
    static final String MSG_PROP_CON_TEXT_LABL = "MSG_PROP_CON_TEXT_LABL";
    static final String MSG_PROP_CON_TEXT_FIRST_LABL = "MSG_PROP_CON_TEXT_FIRST_LABL";
    static final String MSG_PROP_CON_BIN_LABL = "MSG_PROP_CON_BIN_LABL";
    static final String MSG_PROP_CON_BIN_FIRST_LABL = "MSG_PROP_CON_BIN_FIRST_LABL";
    /**
     * The history section starts with a LABL and an ERRM. After them comes one LABL key per
     * message state, so every state shown needs its own key here.
     */
    static final String MSG_PROP_HIS_LABL = "MSG_PROP_HIS_LABL";
    static final String MSG_PROP_HIS_MSG_ERRM = "MSG_PROP_HIS_MSG_ERRM";
    static final String MSG_PROP_HIS_QUEUED_LABL = "MSG_PROP_HIS_QUEUED_LABL";
    static final String MSG_PROP_HIS_PROCESSING_LABL = "MSG_PROP_HIS_PROCESSING_LABL";
    static final String MSG_PROP_HIS_MSG_ACK_LABL = "MSG_PROP_HIS_MSG_ACK_LABL";
    static final String MSG_PROP_HIS_CANCELLED_LABL = "MSG_PROP_HIS_CANCELLED_LABL";
    static final String MSG_PROP_HIS_EXPIRED_LABL = "MSG_PROP_HIS_EXPIRED_LABL";
    static final String MSG_PROP_HIS_ERROR_LABL = "MSG_PROP_HIS_ERROR_LABL";
    static final String MSG_PROP_HIS_SENDING_TO_SERVER_LABL = "MSG_PROP_HIS_SENDING_TO_SERVER_LABL";
    static final String MSG_PROP_HIS_ARRIVED_AT_SERVER_LABL = "MSG_PROP_HIS_ARRIVED_AT_SERVER_LABL";
    static final String MSG_PROP_HIS_FINAL_STATE_SENT_TO_SERVER_LABL = "MSG_PROP_HIS_FINAL_STATE_SENT_TO_SERVER_LABL";
    static final String MSG_PROP_HIS_ARRIVED_AT_DESTINATION_LABL = "MSG_PROP_HIS_ARRIVED_AT_DESTINATION_LABL";
    static final String MSG_PROP_HIS_ACK_BY_APP_LABL = "MSG_PROP_HIS_ACK_BY_APP_LABL";
    static final String MSG_PROP_HIS_GENERIC_STATUS_LABL = "MSG_PROP_HIS_GENERIC_STATUS_LABL";
    static final String MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL";
    static final String MSG_PROP_HIS_SENDING_FINAL_STATE_TO_ORIGINATOR_LABL = "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_ORIGINATOR_LABL";
    static final String MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_ORIGINATOR_LABL = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_ORIGINATOR_LABL";
    static final String MSG_PROP_HIS_SENDING_TO_DESTINATION_LABL = "MSG_PROP_HIS_SENDING_TO_DESTINATION_LABL";
    static final String MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL = "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL";

    // Default client properties
    static final String DEFAULT_CLIENT_PROPERTIES_WINT = "DEFAULT_CLIENT_PROPERTIES_WINT";

    /**
     * Server client properties open with an error, a name label, a system checkbox, apply and
     * reset buttons, a table sentence, add and edit window titles, two validation errors and two
     * labels.
     */
    static final String SRVR_CLIENT_PROP_ERRM = "SRVR_CLIENT_PROP_ERRM";
    static final String SRVR_CLIENT_PROP_NAME_LABC = "SRVR_CLIENT_PROP_NAME_LABC";
    static final String SRVR_CLIENT_PROP_SYS_CHKB = "SRVR_CLIENT_PROP_SYS_CHKB";
    static final String SRVR_CLIENT_PROP_APPLY_BTTN = "SRVR_CLIENT_PROP_APPLY_BTTN";
    static final String SRVR_CLIENT_PROP_RESET_BTTN = "SRVR_CLIENT_PROP_RESET_BTTN";
    static final String SRVR_CLIENT_PROP_TABLE_SENT = "SRVR_CLIENT_PROP_TABLE_SENT";
    static final String SRVR_CLIENT_PROP_ADD_WINT = "SRVR_CLIENT_PROP_ADD_WINT";
    static final String SRVR_CLIENT_PROP_EMPTY_ERRM = "SRVR_CLIENT_PROP_EMPTY_ERRM";
    static final String SRVR_CLIENT_PROP_VALID_ERRM = "SRVR_CLIENT_PROP_VALID_ERRM";
    static final String SRVR_CLIENT_PROP_EDIT_WINT = "SRVR_CLIENT_PROP_EDIT_WINT";
    static final String SRVR_CLIENT_PROP_PROP_LABC = "SRVR_CLIENT_PROP_PROP_LABC";
    static final String SRVR_CLIENT_PROP_VALUE_LABC = "SRVR_CLIENT_PROP_VALUE_LABC";
    /**
     * The TRANS and DEL tabs each have UPDATING and GETTING errors. SRVR_STORE_PROP writes the
     * same pair as UPD and GET, so the two sets do not share a naming pattern.
     */
    static final String SRVR_CLIENT_PROP_TRANS_TABP = "SRVR_CLIENT_PROP_TRANS_TABP";
    static final String SRVR_CLIENT_PROP_TRANS_UPDATING_ERRM = "SRVR_CLIENT_PROP_TRANS_UPDATING_ERRM";
    static final String SRVR_CLIENT_PROP_TRANS_GETTING_ERRM = "SRVR_CLIENT_PROP_TRANS_GETTING_ERRM";
    static final String SRVR_CLIENT_PROP_TRANS_USE_RADB = "SRVR_CLIENT_PROP_TRANS_USE_RADB";
    static final String SRVR_CLIENT_PROP_TRANS_CUST_RADB = "SRVR_CLIENT_PROP_TRANS_CUST_RADB";
    static final String SRVR_CLIENT_PROP_DEL_TABP = "SRVR_CLIENT_PROP_DEL_TABP";
    static final String SRVR_CLIENT_PROP_DEL_UPDATE_ERRM = "SRVR_CLIENT_PROP_DEL_UPDATE_ERRM";
    static final String SRVR_CLIENT_PROP_DEL_GETTING_ERRM = "SRVR_CLIENT_PROP_DEL_GETTING_ERRM";
    static final String SRVR_CLIENT_PROP_DEL_ENABLE_CHKB = "SRVR_CLIENT_PROP_DEL_ENABLE_CHKB";
    /**
     * The MEM tab has client and queue labels and NEW and EDIT window titles. The membership
     * dialog further down has its own separate keys.
     */
    static final String SRVR_CLIENT_PROP_MEM_TABP = "SRVR_CLIENT_PROP_MEM_TABP";
    static final String SRVR_CLIENT_PROP_MEM_ERRM = "SRVR_CLIENT_PROP_MEM_ERRM";
    static final String SRVR_CLIENT_PROP_MEM_LABL = "SRVR_CLIENT_PROP_MEM_LABL";
    static final String SRVR_CLIENT_PROP_MEM_CLIENT_LABL = "SRVR_CLIENT_PROP_MEM_CLIENT_LABL";
    static final String SRVR_CLIENT_PROP_MEM_QUEUE_LABL = "SRVR_CLIENT_PROP_MEM_QUEUE_LABL";
    static final String SRVR_CLIENT_PROP_MEM_NEW_WINT = "SRVR_CLIENT_PROP_MEM_NEW_WINT";
    static final String SRVR_CLIENT_PROP_MEM_EDIT_WINT = "SRVR_CLIENT_PROP_MEM_EDIT_WINT";
    static final String SRVR_CLIENT_PROP_DELIVERY_CONDITION = "SRVR_CLIENT_PROP_DELIVERY_CONDITION";
    /**
     * The FOR tab has LIST, ADD and SET errors. The connector properties forwarding tab uses LIST,
     * GET_ADD and UPDT_ADD instead.
     */
    static final String SRVR_CLIENT_PROP_FOR_TABP = "SRVR_CLIENT_PROP_FOR_TABP";
    static final String SRVR_CLIENT_PROP_FOR_LIST_ERRM = "SRVR_CLIENT_PROP_FOR_LIST_ERRM";
    static final String SRVR_CLIENT_PROP_FOR_ADD_ERRM = "SRVR_CLIENT_PROP_FOR_ADD_ERRM";
    static final String SRVR_CLIENT_PROP_FOR_SET_ERRM = "SRVR_CLIENT_PROP_FOR_SET_ERRM";

    // Server message store properties
    static final String SRVR_STORE_PROP_LABL = "SRVR_STORE_PROP_LABL";
    /**
     * Server store properties open with CPROP client, property and value labels, then LBCM fields,
     * a server password label and two buttons.
     */
    static final String SRVR_STORE_CPROP_CLIENT_LABC = "SRVR_STORE_CPROP_CLIENT_LABC";
    static final String SRVR_STORE_CPROP_PROP_LABC = "SRVR_STORE_CPROP_PROP_LABC";
    static final String SRVR_STORE_CPROP_VALUE_LABC = "SRVR_STORE_CPROP_VALUE_LABC";
    static final String SRVR_STORE_PROP_EVAL_PERIOD_LBCM = "SRVR_STORE_PROP_EVAL_PERIOD_LBCM";
    static final String SRVR_STORE_PROP_DATE_FORMAT_LBCM = "SRVR_STORE_PROP_DATE_FORMAT_LBCM";
    static final String SRVR_STORE_PROP_TIME_FORMAT_LBCM = "SRVR_STORE_PROP_TIME_FORMAT_LBCM";
    static final String SRVR_STORE_PROP_MANAGEMENT_ADDRESS_LBCM = "SRVR_STORE_PROP_MANAGEMENT_ADDRESS_LBCM";
    static final String SRVR_STORE_PROP_SERVER_PASSWORD_LABC = "SRVR_STORE_PROP_SERVER_PASSWORD_LABC";
    static final String SRVR_STORE_PROP_SET_PASSWORD_BTTN = "SRVR_STORE_PROP_SET_PASSWORD_BTTN";
    static final String SRVR_STORE_PROP_RESTORE_DEFAULTS_BTTN = "SRVR_STORE_PROP_RESTORE_DEFAULTS_BTTN";
    /**
     * There are four PS errors: a bad rule evaluation period and three empty-field checks (date
     * format, time format, management address).
     */
    static final String SRVR_STORE_PS_BAD_RULE_EVAL_PERIOD_ERRM = "SRVR_STORE_PS_BAD_RULE_EVAL_PERIOD_ERRM";
    static final String SRVR_STORE_PS_EMPTY_DATE_FORMAT_ERRM = "SRVR_STORE_PS_EMPTY_DATE_FORMAT_ERRM";
    static final String SRVR_STORE_PS_EMPTY_TIME_FORMAT_ERRM = "SRVR_STORE_PS_EMPTY_TIME_FORMAT_ERRM";
    static final String SRVR_STORE_PS_EMPTY_MGMT_ADDR_ERRM = "SRVR_STORE_PS_EMPTY_MGMT_ADDR_ERRM";
    static final String SRVR_STORE_PS_CANT_UPDATE_PROPS_ERRM = "SRVR_STORE_PS_CANT_UPDATE_PROPS_ERRM";
    /**
     * There are two GRPB groups: the logging level group holds four message type labels, and the
     * compression group holds an enable checkbox.
     */
    static final String SRVR_STORE_PS_LOGGING_LEVEL_GRPB = "SRVR_STORE_PS_LOGGING_LEVEL_GRPB";
    static final String SRVR_STORE_PS_MESSAGE_TYPES_LABC = "SRVR_STORE_PS_MESSAGE_TYPES_LABC";
    static final String SRVR_STORE_PS_ERRORS_MESSAGE_TYPE_LABC = "SRVR_STORE_PS_ERRORS_MESSAGE_TYPE_LABC";
    static final String SRVR_STORE_PS_WARNINGS_MESSAGE_TYPE_LABC = "SRVR_STORE_PS_WARNINGS_MESSAGE_TYPE_LABC";
    static final String SRVR_STORE_PS_INFO_MESSAGE_TYPE_LABC = "SRVR_STORE_PS_INFO_MESSAGE_TYPE_LABC";
    static final String SRVR_STORE_PS_DEBUG_MESSAGE_TYPE_LABC = "SRVR_STORE_PS_DEBUG_MESSAGE_TYPE_LABC";
    static final String SRVR_STORE_PS_COMPRESSION_LEVEL_GRPB = "SRVR_STORE_PS_COMPRESSION_LEVEL_GRPB";
    static final String SRVR_STORE_PS_ENABLE_COMPRESSION_CHKB = "SRVR_STORE_PS_ENABLE_COMPRESSION_CHKB";
    static final String SRVR_STORE_PROP_MSG_ERRM = "SRVR_STORE_PROP_MSG_ERRM";
    static final String SRVR_STORE_PROP_LIST_ERRM = "SRVR_STORE_PROP_LIST_ERRM";
    static final String SRVR_STORE_PROP_CLIENT_LABC = "SRVR_STORE_PROP_CLIENT_LABC";
    static final String SRVR_STORE_PROP_NAME_LABC = "SRVR_STORE_PROP_NAME_LABC";
    static final String SRVR_STORE_PROP_SHOW_CHKB = "SRVR_STORE_PROP_SHOW_CHKB";
    static final String SRVR_STORE_PROP_APPLY_BTTN = "SRVR_STORE_PROP_APPLY_BTTN";
    static final String SRVR_STORE_PROP_RESET_BTTN = "SRVR_STORE_PROP_RESET_BTTN";
    static final String SRVR_STORE_PROP_ADD_WINT = "SRVR_STORE_PROP_ADD_WINT";
    static final String SRVR_STORE_PROP_CLIENT_EMPTY_ERRM = "SRVR_STORE_PROP_CLIENT_EMPTY_ERRM";
    static final String SRVR_STORE_PROP_EMPTY_ERRM = "SRVR_STORE_PROP_EMPTY_ERRM";
    static final String SRVR_STORE_PROP_INVALID_ERRM = "SRVR_STORE_PROP_INVALID_ERRM";
    static final String SRVR_STORE_PROP_EDIT_WINT = "SRVR_STORE_PROP_EDIT_WINT";
    /**
     * The DEL and EDIT keys and their WARN partners repeat the CSTORE_PROP set under the
     * SRVR_STORE_PROP prefix.
     */
    static final String SRVR_STORE_PROP_DEL_PROPERTY = "SRVR_STORE_PROP_DEL_PROPERTY";
    static final String SRVR_STORE_PROP_WARN_DEL_SYSPROPERTY = "SRVR_STORE_PROP_WARN_DEL_SYSPROPERTY";
    static final String SRVR_STORE_PROP_EDIT_PROPERTY = "SRVR_STORE_PROP_EDIT_PROPERTY";
    static final String SRVR_STORE_PROP_WARN_EDIT_SYSPROPERTY = "SRVR_STORE_PROP_WARN_EDIT_SYSPROPERTY";
    /**
     * The TRANS and DEL tabs each have UPD and GET errors and a DEF SENT and CHKB pair.
     */
    static final String SRVR_STORE_PROP_TRANS_TABP = "SRVR_STORE_PROP_TRANS_TABP";
    static final String SRVR_STORE_PROP_TRANS_UPD_ERRM = "SRVR_STORE_PROP_TRANS_UPD_ERRM";
    static final String SRVR_STORE_PROP_TRANS_GET_ERRM = "SRVR_STORE_PROP_TRANS_GET_ERRM";
    static final String SRVR_STORE_PROP_TRANS_DEF_SENT = "SRVR_STORE_PROP_TRANS_DEF_SENT";
    static final String SRVR_STORE_PROP_TRANS_DEF_CHKB = "SRVR_STORE_PROP_TRANS_DEF_CHKB";
    static final String SRVR_STORE_PROP_DEL_TABP = "SRVR_STORE_PROP_DEL_TABP";
    static final String SRVR_STORE_PROP_DEL_UPD_ERRM = "SRVR_STORE_PROP_DEL_UPD_ERRM";
    static final String SRVR_STORE_PROP_DEL_GET_ERRM = "SRVR_STORE_PROP_DEL_GET_ERRM";
    static final String SRVR_STORE_PROP_DEL_DEF_SENT = "SRVR_STORE_PROP_DEL_DEF_SENT";
    static final String SRVR_STORE_PROP_DEL_DEF_CHKB = "SRVR_STORE_PROP_DEL_DEF_CHKB";

    // Set password dialog
    static final String SET_PWD_DLG_WINT = "SET_PWD_DLG_WINT";
    /**
     * The set password dialog has old, new and confirm fields plus OK and CANCEL buttons.
     */
    static final String SET_PWD_DLG_OLD_PASSWORD_LBCM = "SET_PWD_DLG_OLD_PASSWORD_LBCM";
    static final String SET_PWD_DLG_NEW_PASSWORD_LBCM = "SET_PWD_DLG_NEW_PASSWORD_LBCM";
    static final String SET_PWD_DLG_CONFIRM_PASSWORD_LBCM = "SET_PWD_DLG_CONFIRM_PASSWORD_LBCM";
    static final String SET_PWD_DLG_OK_BTTN = "SET_PWD_DLG_OK_BTTN";
    static final String SET_PWD_DLG_CANCEL_BTTN = "SET_PWD_DLG_CANCEL_BTTN";
    /**
     * BAD_OLD_PASSWORD and PASSWORD_MISMATCH are local to this dialog.
     * ERRM_CLIENT_PASSWORD_MISMATCH and ERRM_PASSWORD_CONFIRM_FAILED are other keys.
     */
    static final String SET_PWD_DLG_BAD_OLD_PASSWORD_ERRM = "SET_PWD_DLG_BAD_OLD_PASSWORD_ERRM";
    static final String SET_PWD_DLG_PASSWORD_MISMATCH_ERRM = "SET_PWD_DLG_PASSWORD_MISMATCH_ERRM";

    // Log viewer
    static final String LOG_VIEWER_DLG_ERRM = "LOG_VIEWER_DLG_ERRM";
    /**
     * The log viewer has an error key, a window title and eight checkboxes: three levels, three
     * log kinds (ALOG, SLOG, LLOG), then START and END.
     */
    static final String LOG_VIEWER_DLG_WINT = "LOG_VIEWER_DLG_WINT";
    static final String LOG_VIEWER_DLG_ERR_CHKB = "LOG_VIEWER_DLG_ERR_CHKB";
    static final String LOG_VIEWER_DLG_WARN_CHKB = "LOG_VIEWER_DLG_WARN_CHKB";
    static final String LOG_VIEWER_DLG_INFO_CHKB = "LOG_VIEWER_DLG_INFO_CHKB";
    static final String LOG_VIEWER_DLG_ALOG_CHKB = "LOG_VIEWER_DLG_ALOG_CHKB";
    static final String LOG_VIEWER_DLG_SLOG_CHKB = "LOG_VIEWER_DLG_SLOG_CHKB";
    static final String LOG_VIEWER_DLG_LLOG_CHKB = "LOG_VIEWER_DLG_LLOG_CHKB";
    static final String LOG_VIEWER_DLG_START_CHKB = "LOG_VIEWER_DLG_START_CHKB";
    static final String LOG_VIEWER_DLG_END_CHKB = "LOG_VIEWER_DLG_END_CHKB";
    static final String LOG_VIEWER_DLG_CON_LABC = "LOG_VIEWER_DLG_CON_LABC";
    /**
     * There are three buttons, REF, EXP and CLOSE, then two errors and two window titles, PRO and
     * EXP.
     */
    static final String LOG_VIEWER_DLG_REF_BTTN = "LOG_VIEWER_DLG_REF_BTTN";
    static final String LOG_VIEWER_DLG_EXP_BTTN = "LOG_VIEWER_DLG_EXP_BTTN";
    static final String LOG_VIEWER_DLG_CLOSE_BTTN = "LOG_VIEWER_DLG_CLOSE_BTTN";
    static final String LOG_VIEWER_DLG_NOLOG_ERRM = "LOG_VIEWER_DLG_NOLOG_ERRM";
    static final String LOG_VIEWER_DLG_FILE_ERRM = "LOG_VIEWER_DLG_FILE_ERRM";
    static final String LOG_VIEWER_DLG_PRO_WINT = "LOG_VIEWER_DLG_PRO_WINT";
    static final String LOG_VIEWER_DLG_EXP_WINT = "LOG_VIEWER_DLG_EXP_WINT";

    // Membership dialog
    static final String MEM_DLG_ADD_LABL = "MEM_DLG_ADD_LABL";
    /**
     * The membership dialog has an add label, a client label, a queue question with ORIG and QUEUE
     * radios, and client and queue errors.
     */
    static final String MEM_DLG_CLIENT_LABC = "MEM_DLG_CLIENT_LABC";
    static final String MEM_DLG_QUEUE_QUES = "MEM_DLG_QUEUE_QUES";
    static final String MEM_DLG_ORIG_RADB = "MEM_DLG_ORIG_RADB";
    static final String MEM_DLG_QUEUE_RADB = "MEM_DLG_QUEUE_RADB";
    static final String MEM_DLG_CLIENT_ERRM = "MEM_DLG_CLIENT_ERRM";
    static final String MEM_DLG_QUEUE_ERRM = "MEM_DLG_QUEUE_ERRM";

    // Rule dialog
    static final String RULE_DLG_SAVE_ERRM = "RULE_DLG_SAVE_ERRM";
    /**
     * There are four rule dialog errors (save, parse, read, parse-ignore) and two tab pages, TRANS
     * and DEL.
     */
    static final String RULE_DLG_PARSE_ERRM = "RULE_DLG_PARSE_ERRM";
    static final String RULE_DLG_READ_ERRM = "RULE_DLG_READ_ERRM";
    static final String RULE_DLG_PARSE_IGNORE_ERRM = "RULE_DLG_PARSE_IGNORE_ERRM";
    static final String RULE_DLG_TRANS_TABP = "RULE_DLG_TRANS_TABP";
    static final String RULE_DLG_DEL_TABP = "RULE_DLG_DEL_TABP";

    // Wizard progress dialog
    static final String WIZ_PROC_DLG_STATUS_LABC = "WIZ_PROC_DLG_STATUS_LABC";
    /**
     * The wizard progress dialog has a status label and COPY and CANCEL buttons.
     */
    static final String WIZ_PROC_DLG_COPY_BTTN = "WIZ_PROC_DLG_COPY_BTTN";
    static final String WIZ_PROC_DLG_CANCEL_BTTN = "WIZ_PROC_DLG_CANCEL_BTTN";

    // Rule editor
    static final String RULE_EDITOR_WINT = "RULE_EDITOR_WINT";

    // Server config dialog
    static final String ML_SRVR_CONFIG_DLG_WINT = "ML_SRVR_CONFIG_DLG_WINT";
    /**
     * The server config dialog has host and port errors and net, host, port and protocol labels.
     * Its encryption section runs from cipher to USE_FIPS.
     */
    static final String ML_SRVR_CONFIG_DLG_HOST_ERRM = "ML_SRVR_CONFIG_DLG_HOST_ERRM";
    static final String ML_SRVR_CONFIG_DLG_PORT_ERRM = "ML_SRVR_CONFIG_DLG_PORT_ERRM";
    static final String ML_SRVR_CONFIG_DLG_NET_LABL = "ML_SRVR_CONFIG_DLG_NET_LABL";
    static final String ML_SRVR_CONFIG_DLG_HOST_LABC = "ML_SRVR_CONFIG_DLG_HOST_LABC";
    static final String ML_SRVR_CONFIG_DLG_PORT_LABC = "ML_SRVR_CONFIG_DLG_PORT_LABC";
    static final String ML_SRVR_CONFIG_DLG_PROT_LABC = "ML_SRVR_CONFIG_DLG_PROT_LABC";
    static final String ML_SRVR_CONFIG_DLG_ENC_LABL = "ML_SRVR_CONFIG_DLG_ENC_LABL";
    static final String ML_SRVR_CONFIG_DLG_CIPHER_LABC = "ML_SRVR_CONFIG_DLG_CIPHER_LABC";
    static final String ML_SRVR_CONFIG_DLG_CERT_FILE_LABC = "ML_SRVR_CONFIG_DLG_CERT_FILE_LABC";
    static final String ML_SRVR_CONFIG_DLG_BROWSE_BTTE = "ML_SRVR_CONFIG_DLG_BROWSE_BTTE";
    static final String ML_SRVR_CONFIG_DLG_CERT_PASS_LABC = "ML_SRVR_CONFIG_DLG_CERT_PASS_LABC";
    static final String ML_SRVR_CONFIG_DLG_ADD_SEC_LABC = "ML_SRVR_CONFIG_DLG_ADD_SEC_LABC";
    static final String ML_SRVR_CONFIG_DLG_SEMI_SENT = "ML_SRVR_CONFIG_DLG_SEMI_SENT";
    static final String ML_SRVR_CONFIG_DLG_ADD_CONN_LABC = "ML_SRVR_CONFIG_DLG_ADD_CONN_LABC";
    static final String ML_SRVR_CONFIG_DLG_USE_FIPS = "ML_SRVR_CONFIG_DLG_USE_FIPS";

    // Schedule editor
    static final String SCH_EDIT_DLG = "SCH_EDIT_DLG";
    /**
     * The schedule editor has a days label, three RBTN choices and seven weekday checkboxes,
     * followed by LAST.
     */
    static final String SCH_EDIT_DLG_DAYS_LABL = "SCH_EDIT_DLG_DAYS_LABL";
    static final String SCH_EDIT_DLG_EVERY_RBTN = "SCH_EDIT_DLG_EVERY_RBTN";
    static final String SCH_EDIT_DLG_DAYS_RBTN = "SCH_EDIT_DLG_DAYS_RBTN";
    static final String SCH_EDIT_DLG_DATES_RBTN = "SCH_EDIT_DLG_DATES_RBTN";
    static final String SCH_EDIT_DLG_MON_CHKB = "SCH_EDIT_DLG_MON_CHKB";
    static final String SCH_EDIT_DLG_TUE_CHKB = "SCH_EDIT_DLG_TUE_CHKB";
    static final String SCH_EDIT_DLG_WED_CHKB = "SCH_EDIT_DLG_WED_CHKB";
    static final String SCH_EDIT_DLG_THU_CHKB = "SCH_EDIT_DLG_THU_CHKB";
    static final String SCH_EDIT_DLG_FRI_CHKB = "SCH_EDIT_DLG_FRI_CHKB";
    static final String SCH_EDIT_DLG_SAT_CHKB = "SCH_EDIT_DLG_SAT_CHKB";
    static final String SCH_EDIT_DLG_SUN_CHKB = "SCH_EDIT_DLG_SUN_CHKB";
    static final String SCH_EDIT_DLG_LAST_CHKB = "SCH_EDIT_DLG_LAST_CHKB";
    static final String SCH_EDIT_DLG_SCH_LABL = "SCH_EDIT_DLG_SCH_LABL";
    /**
     * The START and RANGE radios frame a time window joined by an AND label. The EVERY checkbox
     * then uses hours, minutes and seconds labels.
     */
    static final String SCH_EDIT_DLG_START_RBTN = "SCH_EDIT_DLG_START_RBTN";
    static final String SCH_EDIT_DLG_RANGE_RBTN = "SCH_EDIT_DLG_RANGE_RBTN";
    static final String SCH_EDIT_DLG_AND_LABL = "SCH_EDIT_DLG_AND_LABL";
    static final String SCH_EDIT_DLG_EVERY_CHKB = "SCH_EDIT_DLG_EVERY_CHKB";
    static final String SCH_EDIT_DLG_HOURS_LABL = "SCH_EDIT_DLG_HOURS_LABL";
    static final String SCH_EDIT_DLG_MINS_LABL = "SCH_EDIT_DLG_MINS_LABL";
    static final String SCH_EDIT_DLG_SECS_LABL = "SCH_EDIT_DLG_SECS_LABL";

    // Client dialog
    static final String LABC_CLIENT_NAME = "LABC_CLIENT_NAME";
    /**
     * The client dialog has name, password and confirm labels and OK and CANCEL buttons. These
     * keys start with their type marker instead of ending with it.
     */
    static final String LABC_CLIENT_PASSWORD = "LABC_CLIENT_PASSWORD";
    static final String LABC_CLIENT_CONFIRM_PASSWORD = "LABC_CLIENT_CONFIRM_PASSWORD";
    static final String BTTN_CLIENT_OK = "BTTN_CLIENT_OK";
    static final String BTTN_CLIENT_CANCEL = "BTTN_CLIENT_CANCEL";

    // Deleting connectors dialog
    static final String DELETING_CONNECTORS_DLG_TITLE = "DELETING_CONNECTORS_DLG_TITLE";
    /**
     * The deleting connectors dialog covers a title, a header, a stopping message, a delete-anyway
     * key, and messages for cancelled, stopped and deleted.
     */
    static final String DELETING_CONNECTORS_DLG_HEADER = "DELETING_CONNECTORS_DLG_HEADER";
    static final String DELETING_CONNECTORS_DLG_STOPPING_CONNECTOR = "DELETING_CONNECTORS_DLG_STOPPING_CONNECTOR";
    static final String DELETING_CONNECTORS_DLG_DELETE_ANYWAY = "DELETING_CONNECTORS_DLG_DELETE_ANYWAY";
    static final String DELETING_CONNECTORS_DLG_DELETION_CANCELLED = "DELETING_CONNECTORS_DLG_DELETION_CANCELLED";
    static final String DELETING_CONNECTORS_DLG_CONNECTOR_STOPPED = "DELETING_CONNECTORS_DLG_CONNECTOR_STOPPED";
    static final String DELETING_CONNECTORS_DLG_CONNECTOR_DELETED = "DELETING_CONNECTORS_DLG_CONNECTOR_DELETED";

    //---------------------------------------------------------
    // Labels
    static final String GRPB_COPY = "GRPB_COPY";
    /**
     * GRPB_COPY and GRPB_ORIGINAL are the only group-box keys under the Labels heading.
     */
    static final String GRPB_ORIGINAL = "GRPB_ORIGINAL";

    /**
     * LABC and LABL keys for the same word are distinct: CLIENT, COMPUTER, PRODUCT, TABLE, TYPE
     * and VALUE each exist in both forms. Picking the other form compiles but looks up different
     * text.
     */
    static final String LABC_ALLOWS_NULL = "LABC_ALLOWS_NULL";
    static final String LABC_CLIENT = "LABC_CLIENT";
    static final String LABC_COMMENT = "LABC_COMMENT";
    static final String LABC_COMPUTER = "LABC_COMPUTER";
    static final String LABC_DATA_TYPE = "LABC_DATA_TYPE";
    static final String LABC_DEFAULT_VALUE = "LABC_DEFAULT_VALUE";
    static final String LABC_OWNER = "LABC_OWNER";
    static final String LABC_PRODUCT = "LABC_PRODUCT";

    static final String LABC_PROPERTY = "LABC_PROPERTY";
    static final String LABC_TABLE = "LABC_TABLE";
    static final String LABC_TYPE = "LABC_TYPE";
    static final String LABC_USER = "LABC_USER";
    static final String LABC_VALUE = "LABC_VALUE";
    static final String LABC_VERSION = "LABC_VERSION";
    static final String LABC_CLIENTID = "LABC_CLIENTID";
    
    /**
     * The LABL keys are mostly alphabetical. ORIGINATOR sits after SERVER, and TRANSMISSION_STATUS
     * sits among the S keys, so order is no guide when scanning for a key.
     */
    static final String LABL_AGENT = "LABL_AGENT";
    static final String LABL_ALIAS = "LABL_ALIAS";
    /**
     * LABL_ALL_PARENTHESIZED, LABL_DEFAULT_PARENTHESIZED, LABL_UNKNOWN_PARENTHESIZED and
     * LABL_TRANS_STATUS_UNKNOWN_PARENTHESIZED are the four PARENTHESIZED labels.
     */
    static final String LABL_ALL_PARENTHESIZED = "LABL_ALL_PARENTHESIZED";
    static final String LABL_AUTOMATIC = "LABL_AUTOMATIC";
    static final String LABL_BINARY = "LABL_BINARY";
    static final String LABL_CANCEL = "LABL_CANCEL";

    static final String LABL_CANCELLED = "LABL_CANCELLED";
    static final String LABL_CIPHER = "LABL_CIPHER";
    static final String LABL_CLIENT = "LABL_CLIENT";
    static final String LABL_COLUMN = "LABL_COLUMN";
    static final String LABL_COMPUTER = "LABL_COMPUTER";
    static final String LABL_CONDITION = "LABL_CONDITION";
    static final String LABL_CONFIRM = "LABL_CONFIRM";

    static final String LABL_CUSTOM = "LABL_CUSTOM";

    static final String LABL_DATABASE = "LABL_DATABASE";
    static final String LABL_DEFAULT_PARENTHESIZED = "LABL_DEFAULT_PARENTHESIZED";
    static final String LABL_DESTINATION = "LABL_DESTINATION";
    static final String LABL_DISABLED = "LABL_DISABLED";

    static final String LABL_EXPIRED = "LABL_EXPIRED";
    static final String LABL_FILTER = "LABL_FILTER";
    static final String LABL_GLOBAL_TEMPORARY_TABLE = "LABL_GLOBAL_TEMPORARY_TABLE";
    static final String LABL_HELP = "LABL_HELP";
    static final String LABL_HIGH = "LABL_HIGH";
    static final String LABL_HOST = "LABL_HOST";

    static final String LABL_JMS = "LABL_JMS";
    static final String LABL_KILOBYTES = "LABL_KILOBYTES";

    static final String LABL_LISTENER = "LABL_LISTENER";
    static final String LABL_LOCAL_TEMPORARY_TABLE = "LABL_LOCAL_TEMPORARY_TABLE";
    static final String LABL_LOW = "LABL_LOW";

    static final String LABL_MANUAL = "LABL_MANUAL";
    static final String LABL_MESSAGE = "LABL_MESSAGE";

    static final String LABL_NAME = "LABL_NAME";
    static final String LABL_NEW_CLIENT = "LABL_NEW_CLIENT";
    static final String LABL_NO = "LABL_NO";
    static final String LABL_NOT_RUNNING = "LABL_NOT_RUNNING";

    static final String LABL_OK = "LABL_OK";

    /**
     * PAUSED, PENDING, RUNNING and NOT_RUNNING are separate LABL keys. CONN_PROP keeps its own
     * state and action labels.
     */
    static final String LABL_PAUSED = "LABL_PAUSED";
    static final String LABL_PENDING = "LABL_PENDING";
    static final String LABL_PORT = "LABL_PORT";
    static final String LABL_PRIORITY = "LABL_PRIORITY";
    static final String LABL_PRODUCT = "LABL_PRODUCT";
    static final String LABL_PROTOCOL = "LABL_PROTOCOL";

    static final String LABL_RECEIVED = "LABL_RECEIVED";
    static final String LABL_RECEIVING = "LABL_RECEIVING";
    static final String LABL_RUNNING = "LABL_RUNNING";

    static final String LABL_SCHEDULE = "LABL_SCHEDULE";
    static final String LABL_SERVER = "LABL_SERVER";
    static final String LABL_ORIGINATOR = "LABL_ORIGINATOR";
    static final String LABL_STATUS = "LABL_STATUS";
    static final String LABL_STATUS_TIMESTAMP = "LABL_STATUS_TIMESTAMP";
    static final String LABL_TRANSMISSION_STATUS = "LABL_TRANSMISSION_STATUS";    
    static final String LABL_STORE_TYPE = "LABL_STORE_TYPE";
    static final String LABL_SYNCRONIZATION = "LABL_SYNCRONIZATION";
    static final String LABL_SYNONYM = "LABL_SYNONYM";
    static final String LABL_SYSTEM_TABLE = "LABL_SYSTEM_TABLE";

    static final String LABL_TABLE = "LABL_TABLE";
    static final String LABL_TEXT = "LABL_TEXT";
    static final String LABL_TIME = "LABL_TIME";
    static final String LABL_TOPIC = "LABL_TOPIC";
    static final String LABL_TYPE = "LABL_TYPE";

    static final String LABL_UNKNOWN_PARENTHESIZED = "LABL_UNKNOWN_PARENTHESIZED";
    
    static final String LABL_VALUE = "LABL_VALUE";
    static final String LABL_VIEW = "LABL_VIEW";
    
    static final String LABL_WEB_SERVICE = "LABL_WEB_SERVICE";

    static final String LABL_YES = "LABL_YES";

    /**
     * There are four TRANS_STATUS labels plus an UNKNOWN_PARENTHESIZED one. LABL_UNRECEIVABLE
     * comes just before them.
     */
    static final String LABL_UNRECEIVABLE = "LABL_UNRECEIVABLE";
    static final String LABL_TRANS_STATUS_UNTRANSMITTED = "LABL_TRANS_STATUS_UNTRANSMITTED";
    static final String LABL_TRANS_STATUS_TRANSMITTED = "LABL_TRANS_STATUS_TRANSMITTED";
    static final String LABL_TRANS_STATUS_LOCAL = "LABL_TRANS_STATUS_LOCAL";
    static final String LABL_TRANS_STATUS_TRANSMITTING = "LABL_TRANS_STATUS_TRANSMITTING";
    static final String LABL_TRANS_STATUS_UNKNOWN_PARENTHESIZED = "LABL_TRANS_STATUS_UNKNOWN_PARENTHESIZED";
  
    //---------------------------------------------------------
    // Menu hints
    static final String MHNT_CONNECT = "MHNT_CONNECT";
    /**
     * Menu hints include cut, copy, paste, delete, connect, disconnect, open, preferences, print
     * and properties. The REMOVE hints pair with the agent file and rule file context keys.
     */
    static final String MHNT_COPY = "MHNT_COPY";
    static final String MHNT_CUT = "MHNT_CUT";

    static final String MHNT_DELETE = "MHNT_DELETE";
    static final String MHNT_DISCONNECT = "MHNT_DISCONNECT";
    static final String MHNT_DISCONNECT_AND_STOP_AGENT = "MHNT_DISCONNECT_AND_STOP_AGENT";

    static final String MHNT_OPEN = "MHNT_OPEN";

    static final String MHNT_PASTE = "MHNT_PASTE";
    static final String MHNT_PREFERENCES = "MHNT_PREFERENCES";
    static final String MHNT_PRINT = "MHNT_PRINT";
    static final String MHNT_PROPERTIES = "MHNT_PROPERTIES";
    static final String MHNT_REMOVE_AGENT_FILE = "MHNT_REMOVE_AGENT_FILE";

    static final String MHNT_REMOVE_RULE_FILE = "MHNT_REMOVE_RULE_FILE";

    //---------------------------------------------------------
    // Tab pages
    static final String TABP_AGENT_FILES = "TABP_AGENT_FILES";
    static final String TABP_CLIENTS = "TABP_CLIENTS";
    static final String TABP_CLIENT_MESSAGE_STORES = "TABP_CLIENT_MESSAGE_STORES";
    static final String TABP_COLUMNS = "TABP_COLUMNS";
    static final String TABP_CONNECTORS = "TABP_CONNECTORS";
    static final String TABP_CONTENTS = "TABP_CONTENTS";

    static final String TABP_DATABASES = "TABP_DATABASES";
    static final String TABP_GENERAL = "TABP_GENERAL";

    static final String TABP_MESSAGES = "TABP_MESSAGES";
    static final String TABP_ARCHIVE_MESSAGES = "TABP_ARCHIVE_MESSAGES";

    static final String TABP_OWNERS = "TABP_OWNERS";

    static final String TABP_PROPERTIES = "TABP_PROPERTIES";
    static final String TABP_CLIENT_PROPERTIES = "TABP_CLIENT_PROPERTIES";
    static final String TABP_SERVER_PROPERTIES = "TABP_SERVER_PROPERTIES";
    
    static final String TABP_SERVICES = "TABP_SERVICES";
    
    static final String TABP_STORES = "TABP_STORES";
    static final String TABP_SERVER_MESSAGE_STORES = "TABP_SERVER_MESSAGE_STORES";
    static final String TABP_UTILITIES = "TABP_UTILITIES";

    //---------------------------------------------------------
    // Table Headers
    static final String TBLH_ALLOWS_NULL = "TBLH_ALLOWS_NULL";
    static final String TBLH_ALLOWS_NULL_TTIP = "TBLH_ALLOWS_NULL_TTIP";
    static final String TBLH_COMMENT = "TBLH_COMMENT";
    static final String TBLH_COMMENT_TTIP = "TBLH_COMMENT_TTIP";
    static final String TBLH_CONNECTOR_STATE = "TBLH_CONNECTOR_STATE";
    static final String TBLH_CONNECTOR_STATE_TTIP = "TBLH_CONNECTOR_STATE_TTIP";
    static final String TBLH_DATA_TYPE = "TBLH_DATA_TYPE";
    static final String TBLH_DATA_TYPE_TTIP = "TBLH_DATA_TYPE_TTIP";
    static final String TBLH_DEFAULT_VALUE = "TBLH_DEFAULT_VALUE";
    static final String TBLH_DEFAULT_VALUE_TTIP = "TBLH_DEFAULT_VALUE_TTIP";
    static final String TBLH_DESCRIPTION = "TBLH_DESCRIPTION";
    static final String TBLH_DESCRIPTION_TTIP = "TBLH_DESCRIPTION_TTIP";
    static final String TBLH_FOLDERS = "TBLH_FOLDERS";
    static final String TBLH_FOLDERS_TTIP = "TBLH_FOLDERS_TTIP";
    static final String TBLH_HOST = "TBLH_HOST";
    static final String TBLH_HOST_TTIP = "TBLH_HOST_TTIP";
    static final String TBLH_ID = "TBLH_ID";

    static final String TBLH_ID_TTIP = "TBLH_ID_TTIP";
    static final String TBLH_INBOUND_MSGS = "TBLH_INBOUND_MSGS";
    static final String TBLH_INBOUND_MSGS_TTIP = "TBLH_INBOUND_MSGS_TTIP";

    static final String TBLH_LASTSYNC = "TBLH_LASTSYNC";
    static final String TBLH_LASTSYNC_TTIP = "TBLH_LASTSYNC_TTIP";

    static final String TBLH_LOCATION = "TBLH_LOCATION";
    static final String TBLH_LOCATION_TTIP = "TBLH_LOCATION_TTIP";
    static final String TBLH_NAME = "TBLH_NAME";
    static final String TBLH_NAME_TTIP = "TBLH_NAME_TTIP";
    static final String TBLH_NUMMESSAGES = "TBLH_NUMMESSAGES";    
    static final String TBLH_NUMMESSAGES_TTIP = "TBLH_NUMMESSAGES_TTIP";
    static final String TBLH_OUTBOUND_MSGS = "TBLH_OUTBOUND_MSGS";
    static final String TBLH_OUTBOUND_MSGS_TTIP = "TBLH_OUTBOUND_MSGS_TTIP";

    static final String TBLH_PRODUCT = "TBLH_PRODUCT";
    static final String TBLH_PRODUCT_TTIP = "TBLH_PRODUCT_TTIP";
    static final String TBLH_TYPE = "TBLH_TYPE";
    static final String TBLH_TYPE_TTIP = "TBLH_TYPE_TTIP";
    static final String TBLH_USER = "TBLH_USER";
    static final String TBLH_USER_TTIP = "TBLH_USER_TTIP";
    static final String TBLH_VERSION = "TBLH_VERSION";

    static final String TBLH_VERSION_TTIP = "TBLH_VERSION_TTIP";

    //---------------------------------------------------------
    // Task list labels
    static final String TSKL_AGENT_FILE = "TSKL_AGENT_FILE";
    static final String TSKL_CLIENT_STORE = "TSKL_CLIENT_STORE";
    static final String TSKL_CONNECTED_STORES = "TSKL_CONNECTED_STORES";
    static final String TSKL_OTHER = "TSKL_OTHER";
    static final String TSKL_OTHER_STORES = "TSKL_OTHER_STORES";
    static final String TSKL_SERVER_STORES = "TSKL_SERVER_STORES";


    //---------------------------------------------------------
    // Tasks
    static final String TASK_OPEN_AGENT_FILE = "TASK_OPEN_AGENT_FILE";
    static final String TASK_MSG_STORE_PROP = "TASK_MSG_STORE_PROP";

    /**
     * The CREATE task keys are eight: three for agent files, then message store, client,
     * connector, destination alias and server message store.
     */
    static final String TASK_CREATE_AGENT_COM_FILE = "TASK_CREATE_AGENT_COM_FILE";
    static final String TASK_CREATE_ULAGENT_COM_FILE = "TASK_CREATE_ULAGENT_COM_FILE";
    static final String TASK_CREATE_AGENT_RULE_FILE = "TASK_CREATE_AGENT_RULE_FILE";
    static final String TASK_CREATE_MSG_STORE = "TASK_CREATE_MSG_STORE";
    static final String TASK_CREATE_CLIENT = "TASK_CREATE_CLIENT";
    static final String TASK_CREATE_CONN = "TASK_CREATE_CONN";
    static final String TASK_CREATE_DEST_ALIAS = "TASK_CREATE_DEST_ALIAS";
    static final String TASK_CREATE_SRVR_MSG_STORE = "TASK_CREATE_SRVR_MSG_STORE";

    static final String TASK_START_AGENT = "TASK_START_AGENT";
    static final String TASK_START_AGENT_ON_COMP = "TASK_START_AGENT_ON_COMP";

    static final String TASK_WORK_WITH_AGENT_FILE = "TASK_WORK_WITH_AGENT_FILE";

    /**
     * The client and server stores each have a CONNECT_TO key and a CONNECT_TO_ANOTHER key.
     */
    static final String TASK_CONNECT_TO_CLIENT_STORE = "TASK_CONNECT_TO_CLIENT_STORE";
    static final String TASK_CONNECT_TO_ANOTHER_CLIENT_STORE = "TASK_CONNECT_TO_ANOTHER_CLIENT_STORE";
    static final String TASK_CONNECT_TO_SERVER_STORE = "TASK_CONNECT_TO_SERVER_STORE";
    static final String TASK_CONNECT_TO_ANOTHER_SERVER_STORE = "TASK_CONNECT_TO_ANOTHER_SERVER_STORE";

    //---------------------------------------------------------
    // Tasks, help related
    static final String TASK_WORK_WITH_A_CLIENT_MSG = "TASK_WORK_WITH_A_CLIENT_MSG";
    static final String TASK_WORK_WITH_A_SERVER_MSG = "TASK_WORK_WITH_A_SERVER_MSG";
    static final String TASK_WORK_WITH_CLIENT_MSG = "TASK_WORK_WITH_CLIENT_MSG";
    static final String TASK_WORK_WITH_SERVER_MSG = "TASK_WORK_WITH_SERVER_MSG";
    static final String TASK_HELP_ON_AGENT_FILES = "TASK_HELP_ON_AGENT_FILES";

    static final String TASK_HELP_ON_CLIENT_MSG = "TASK_HELP_ON_CLIENT_MSG";

    static final String TASK_HELP_ON_SRVR_MSG = "TASK_HELP_ON_SRVR_MSG";
    static final String TASK_HELP_ON_QA = "TASK_HELP_ON_QA";
    static final String TASK_HOME = "TASK_HOME";
    static final String TASK_VIEW_AGENT_LOG_FILE = "TASK_VIEW_AGENT_LOG_FILE";

    // server client delete msg.
    static final String SRVR_CLIENT_DEL_TEXT = "SRVR_CLIENT_DEL_TEXT";
    /**
     * Deleting a server client uses a TEXT key, NO, YES and OK answers, and two message-direction
     * keys, TO and FROM.
     */
    static final String SRVR_CLIENT_DEL_NO = "SRVR_CLIENT_DEL_NO";
    static final String SRVR_CLIENT_DEL_YES = "SRVR_CLIENT_DEL_YES";
    static final String SRVR_CLIENT_DEL_OK = "SRVR_CLIENT_DEL_OK";
    static final String SRVR_CLIENT_DEL_MSGS_TO_CLIENT = "SRVR_CLIENT_DEL_MSGS_TO_CLIENT";
    static final String SRVR_CLIENT_DEL_MSGS_FROM_CLIENT = "SRVR_CLIENT_DEL_MSGS_FROM_CLIENT";

    //---------------------------------------------------------
    static final String TOTD_QA_ML_LOGFILE_VIEWER = "TOTD_QA_ML_LOGFILE_VIEWER";

    static final String TOTD_QA_11_ULTRALITE = "TOTD_QA_11_ULTRALITE";
    static final String TOTD_QA_11_MSG_ARCHIVE = "TOTD_QA_11_MSG_ARCHIVE";

    //---------------------------------------------------------
    static final String CONNECT_SAVE = "CONNECT_SAVE";
}
