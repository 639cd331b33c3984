/* Stand-in for the synchronization server setup's view of the server message store schema in a database: tells
 * whether it is missing, older than this version, up to date or damaged, and installs it by
 * running the script qa_server.sql from the setup scripts folder. */
package ianywhere.ml.system.installupgrade;

import ianywhere.message.server.DBMSProperties;
import ianywhere.ml.design.common.diff.DiffOp;
import ianywhere.ml.design.schema.diff.SchemaDiffType;
import ianywhere.ml.system.Version;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MLSystemState {

    public enum SchemaType {
        NONE,
        OLD,
        UP_TO_DATE,
        CORRUPT
    }

    /** The schema version that the script installs. */
    private static final String VERSION = "12.0.1";

    private final File _scriptsDir;
    private final List<DiffOp> _diff = new ArrayList<DiffOp>();
    private final Version _version;
    private final SchemaType _type;

    private MLSystemState(File scriptsDir, Connection c) throws SQLException {
        _scriptsDir = scriptsDir;
        int tables = 0;
        for (String[] table : DBMSProperties.TABLES) {
            Set<String> columns = columns(c, table[0]);
            if (columns == null) {
                _diff.add(new DiffOp(SchemaDiffType.MISSING_TABLE, table[0]));
                continue;
            }
            tables++;
            List<String> expected = new ArrayList<String>(List.of(table[1].split(", ")));
            if (table[0].equals("ml_qa_messages")) {
                expected.add(DBMSProperties.SERVER_COLUMN);
            }
            for (String column : expected) {
                if (!columns.contains(column)) {
                    _diff.add(new DiffOp(SchemaDiffType.MISSING_COLUMN, table[0], column));
                }
            }
        }
        _version = (tables == 0) ? null : readVersion(c);
        if (tables == 0) {
            _type = SchemaType.NONE;
        } else if (!_diff.isEmpty()) {
            _type = SchemaType.CORRUPT;
        } else if ((_version != null) && _version.toString().equals(VERSION)) {
            _type = SchemaType.UP_TO_DATE;
        } else {
            _type = SchemaType.OLD;
        }
    }

    /** Examines the schema; the tables are not qualified by the owner. */
    public static MLSystemState newInstance(File scriptsDir, Connection c, String owner)
            throws MLSchemaDetectionException {
        try {
            return new MLSystemState(scriptsDir, c);
        } catch (SQLException e) {
            throw new MLSchemaDetectionException(e.getMessage(), e);
        }
    }

    public SchemaType detectedSchemaType() {
        return _type;
    }

    /** The installed version, or null when there is none or it cannot be read. */
    public Version detectedVersion() {
        return _version;
    }

    /** The tables and columns that are missing. */
    public Collection<DiffOp> diff() {
        return _diff;
    }

    /**
     * Creates the missing tables and records this version, running qa_server.sql one statement at a
     * time (a statement ends with ';' at the end of a line; "--" starts a comment). The caller
     * commits.
     */
    public void performSetup(Connection c, Object listener) throws MLSetupException, SQLException {
        File script = new File(_scriptsDir, "qa_server.sql");
        List<String> lines;
        try {
            lines = Files.readAllLines(script.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new MLSetupException("Cannot read the setup script " + script + ": " + e.getMessage(), e);
        }
        StringBuilder sql = new StringBuilder();
        try (Statement s = c.createStatement()) {
            for (String line : lines) {
                int comment = line.indexOf("--");
                sql.append((comment < 0) ? line : line.substring(0, comment)).append('\n');
                if (sql.toString().trim().endsWith(";")) {
                    s.execute(sql.toString());
                    sql.setLength(0);
                }
            }
        }
    }

    /** The columns of a table, in lower case, or null when there is no such table. */
    private static Set<String> columns(Connection c, String table) throws SQLException {
        try (ResultSet tables = c.getMetaData().getTables(null, null, table, null)) {
            if (!tables.next()) {
                return null;
            }
        }
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT * FROM " + table + " WHERE 1 = 2")) {
            ResultSetMetaData md = rs.getMetaData();
            Set<String> columns = new HashSet<String>();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                columns.add(md.getColumnName(i).toLowerCase());
            }
            return columns;
        }
    }

    private static Version readVersion(Connection c) {
        try (PreparedStatement ps = c.prepareStatement(
                "SELECT prop_value FROM ml_qa_global_props WHERE client = ? AND prop_name = ?")) {
            ps.setString(1, "ianywhere.server");
            ps.setString(2, "ianywhere.qa.server.schemaVersion");
            try (ResultSet rs = ps.executeQuery()) {
                return (rs.next() && (rs.getString(1) != null)) ? new Version(rs.getString(1)) : null;
            }
        } catch (SQLException e) {
            return null;
        }
    }
}
