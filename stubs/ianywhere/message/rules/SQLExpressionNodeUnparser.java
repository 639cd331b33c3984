/* Stand-in for the rules language's SQL unparser: writes a condition tree as an SQLite search
 * condition over the message store tables (timestamps are epoch milliseconds). */
package ianywhere.message.rules;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

public class SQLExpressionNodeUnparser {

    /** Message variables by lower-case name; '#' is the correlation name of the messages table. */
    private static final Map<String, String> VARIABLES = new HashMap<String, String>();
    /** Constants by upper-case name. */
    private static final Map<String, String> CONSTANTS = new HashMap<String, String>();

    static {
        String[] variables = {
            "ias_Address", "substr(#.address, 2)",
            "ias_Originator", "#.originator",
            "ias_Priority", "#.priority",
            "ias_Status", "#.status",
            "ias_StatusTime", "#.status_time",
            "ias_TransmissionStatus", "#.sync_status",
            "ias_Expires", "#.expires",
            "ias_ContentType", "#.kind",
            "ias_ContentSize", "coalesce(length(#.text_content), length(#.content), 0)",
            "ias_Content", "#.text_content",
            "ias_CurrentDate", "date('now', 'localtime')",
            "ias_CurrentTime", "time('now', 'localtime')",
            "ias_CurrentTimestamp", "cast((julianday('now') - 2440587.5) * 86400000 as integer)"};
        for (int i = 0; i < variables.length; i += 2) {
            VARIABLES.put(variables[i].toLowerCase(), variables[i + 1]);
        }
        String[] constants = {
            "IAS_PENDING_STATE", "1", "IAS_RECEIVING_STATE", "10", "IAS_EXPIRED_STATE", "30",
            "IAS_FINAL_STATE", "30", "IAS_CANCELED_STATE", "40", "IAS_UNRECEIVABLE_STATE", "50",
            "IAS_RECEIVED_STATE", "60", "IAS_UNTRANSMITTED", "0", "IAS_TRANSMITTED", "1",
            "IAS_DO_NOT_TRANSMIT", "2", "IAS_TRANSMITTING", "3", "IAS_BINARY_CONTENT", "1",
            "IAS_TEXT_CONTENT", "2"};
        for (int i = 0; i < constants.length; i += 2) {
            CONSTANTS.put(constants[i], constants[i + 1]);
        }
    }

    private final String _msgPropTable;
    private final String _msgCorrName;
    private final String _globalPropTable;
    private final String _serverId;
    private final HashSet<String> _propertyReferences = new HashSet<String>();

    public SQLExpressionNodeUnparser(String msgPropTable, String msgCorrName, String globalPropTable,
                                     String serverId, Properties properties) {
        _msgPropTable = msgPropTable;
        _msgCorrName = msgCorrName;
        _globalPropTable = globalPropTable;
        _serverId = serverId;
    }

    public String unparse(ExpressionNode node) throws Parser.ParserException {
        return "(" + write(node) + ")";
    }

    /** The names of the message properties that the unparsed conditions read. */
    public HashSet<String> getPropertyReferences() {
        return _propertyReferences;
    }

    private String write(ExpressionNode node) {
        ExpressionNode[] c = node.children;
        switch (node.kind) {
            case ExpressionNode.STRING:
                return quote(node.text);
            case ExpressionNode.NUMBER:
            case ExpressionNode.KEYWORD:
                return node.text.equals("TRUE") ? "1" : node.text.equals("FALSE") ? "0" : node.text;
            case ExpressionNode.IDENTIFIER:
                return identifier(node.text);
            case ExpressionNode.UNARY:
                return "(" + node.text + write(c[0]) + ")";
            case ExpressionNode.BINARY:
                return "(" + write(c[0]) + " " + node.text + " " + write(c[1])
                    + (c.length > 2 ? " ESCAPE " + write(c[2]) : "") + ")";
            case ExpressionNode.IS:
                return "(" + write(c[0]) + " " + node.text + ")";
            case ExpressionNode.BETWEEN:
                return "(" + write(c[0]) + " " + node.text + " " + write(c[1]) + " AND " + write(c[2]) + ")";
            default:
                // IN and FUNCTION: a head and a parenthesized list
                boolean in = node.kind == ExpressionNode.IN;
                StringBuilder sb = new StringBuilder(in ? "(" + write(c[0]) + " " + node.text + " (" : node.text + "(");
                for (int i = in ? 1 : 0; i < c.length; i++) {
                    sb.append(i > (in ? 1 : 0) ? ", " : "").append(write(c[i]));
                }
                return sb.append(in ? "))" : ")").toString();
        }
    }

    private String identifier(String name) {
        String sql = VARIABLES.get(name.toLowerCase());
        if (sql != null) {
            return sql.replace("#", _msgCorrName);
        }
        sql = CONSTANTS.get(name.toUpperCase());
        if (sql != null) {
            return sql;
        }
        if (name.equalsIgnoreCase("ias_Network")) {
            return "(SELECT g.prop_value FROM " + _globalPropTable + " g WHERE g.client = "
                + quote(_serverId == null ? "" : _serverId) + " AND g.prop_name = 'ias_Network')";
        }
        _propertyReferences.add(name);
        return "(SELECT p.prop_value FROM " + _msgPropTable + " p WHERE p.seqno = " + _msgCorrName
            + ".seqno AND p.prop_name = " + quote(name) + ")";
    }

    private static String quote(String value) {
        return "'" + value.replace("'", "''") + "'";
    }
}
