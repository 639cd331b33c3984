/* Stand-in for the message server's database settings: checks that a database holds the tables of
 * a server or a client message store, and names those tables for the repositories. */
package ianywhere.message.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DBMSProperties {

    /** The tables of a message store and their columns. */
    public static final String[][] TABLES = {
        {"ml_qa_messages", "seqno, msgid, originator, address, priority, kind, content, text_content, status, "
            + "status_time, sync_status, expires, created"},
        {"ml_qa_repository_props", "seqno, prop_name, prop_value"},
        {"ml_qa_global_props", "client, prop_name, prop_value, modifiers"},
        {"ml_qa_delivery", "msgid, address, status, sync_status, status_time"}};

    /** The column that only a server store's messages have: live (0) or archived (1). */
    public static final String SERVER_COLUMN = "archived";

    public static void checkServerSchema(Connection c) throws Launcher.LauncherException {
        checkTables(c);
        if (!hasServerColumn(c)) {
            throw new Launcher.LauncherException("The database is not a server message store: ml_qa_messages has no "
                + SERVER_COLUMN + " column");
        }
    }

    public static void checkClientSchema(Connection c) throws Launcher.LauncherException {
        checkTables(c);
        if (hasServerColumn(c)) {
            throw new Launcher.LauncherException("The database is a server message store, not a client message store");
        }
    }

    public static void setVendorSpecificProperties(Connection c, Properties properties) {
        properties.setProperty("ianywhere.qa.db.repository.msgprop", "ml_qa_repository_props");
        properties.setProperty("ianywhere.qa.db.repository.messageCorrName", "ml_qa_messages");
        properties.setProperty("ianywhere.qa.db.repository.globalprop", "ml_qa_global_props");
    }

    private static void checkTables(Connection c) throws Launcher.LauncherException {
        for (String[] table : TABLES) {
            try {
                probe(c, "SELECT " + table[1] + " FROM " + table[0] + " WHERE 1 = 2");
            } catch (SQLException e) {
                throw new Launcher.LauncherException("The database is not a message store: " + e.getMessage(), e);
            }
        }
    }

    private static boolean hasServerColumn(Connection c) {
        try {
            probe(c, "SELECT " + SERVER_COLUMN + " FROM ml_qa_messages WHERE 1 = 2");
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    private static void probe(Connection c, String sql) throws SQLException {
        try (Statement s = c.createStatement()) {
            s.executeQuery(sql).close();
        }
    }
}
