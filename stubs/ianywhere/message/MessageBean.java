/* Stand-in for the message server's message bean: one row of ml_qa_messages. The content and the
 * message properties are read from the store when they are first asked for. */
package ianywhere.message;

import ianywhere.objrepos.ObjectNotInRepositoryException;
import ianywhere.objrepos.ObjectRepositoryException;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class MessageBean {

    /** The columns that the constructor reads, in this order. */
    public static final String COLUMNS = "seqno, msgid, originator, address, priority, kind, "
        + "coalesce(length(CASE kind WHEN 2 THEN text_content ELSE content END), 0), status, status_time, "
        + "sync_status, expires, created";

    private final Connection _connection;
    private final int _seqNo;
    private final String _msgId;
    private final String _originator;
    private final String _address;
    private final int _priority;
    private final int _kind;
    private final int _contentSize;
    private final int _status;
    private final Date _statusTime;
    private final int _syncStatus;
    private final Date _expires;
    private final long _created;

    private boolean _loaded;
    private byte[] _content;
    private String _text;
    private int _readPosition;

    public MessageBean(Connection connection, ResultSet rs) throws SQLException {
        _connection = connection;
        _seqNo = rs.getInt(1);
        _msgId = rs.getString(2);
        _originator = rs.getString(3);
        _address = rs.getString(4);
        _priority = rs.getInt(5);
        _kind = rs.getInt(6);
        _contentSize = rs.getInt(7);
        _status = rs.getInt(8);
        _statusTime = new Date(rs.getLong(9));
        _syncStatus = rs.getInt(10);
        long expires = rs.getLong(11);
        _expires = rs.wasNull() ? null : new Date(expires);
        _created = rs.getLong(12);
    }

    public int getSeqNo() {
        return _seqNo;
    }

    public String getMsgId() {
        return _msgId;
    }

    public String getOriginator() {
        return _originator;
    }

    public String getAddress() {
        return _address;
    }

    public int getPriority() {
        return _priority;
    }

    public int getKind() {
        return _kind;
    }

    public int getContentSize() {
        return _contentSize;
    }

    public int getStatus() {
        return _status;
    }

    public Date getStatusTime() {
        return _statusTime;
    }

    public int getSyncStatus() {
        return _syncStatus;
    }

    public Date getExpires() {
        return _expires;
    }

    /** The creation time, epoch milliseconds. */
    public long getTimestamp() {
        return _created;
    }

    /** The content: the bytes of a binary message, the UTF-8 bytes of a text message, or null. */
    public byte[] getContent() {
        load();
        if (_kind == 2) {
            return (_text == null) ? null : _text.getBytes(StandardCharsets.UTF_8);
        }
        return _content;
    }

    public void resetRead() {
        _readPosition = 0;
    }

    public byte[] readNextBytes(int max) {
        byte[] content = getContent();
        if (content == null) {
            return null;
        }
        int end = Math.min(content.length, _readPosition + max);
        byte[] part = Arrays.copyOfRange(content, Math.min(_readPosition, end), end);
        _readPosition = end;
        return part;
    }

    public String readNextChars(int max) {
        load();
        if (_text == null) {
            return null;
        }
        int end = Math.min(_text.length(), _readPosition + max);
        String part = _text.substring(Math.min(_readPosition, end), end);
        _readPosition = end;
        return part;
    }

    /** The user properties of the message, from ml_qa_repository_props, by name. */
    public Map<String, String> getMessageProperties() {
        Map<String, String> properties = new LinkedHashMap<String, String>();
        synchronized (_connection) {
            try (PreparedStatement ps = _connection.prepareStatement(
                    "SELECT prop_name, prop_value FROM ml_qa_repository_props WHERE seqno = ? ORDER BY prop_name")) {
                ps.setInt(1, _seqNo);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        properties.put(rs.getString(1), rs.getString(2));
                    }
                }
            } catch (SQLException e) {
                throw new ObjectRepositoryException(e.getMessage(), e);
            }
        }
        return properties;
    }

    private void load() {
        if (_loaded) {
            return;
        }
        synchronized (_connection) {
            try (PreparedStatement ps = _connection.prepareStatement(
                    "SELECT content, text_content FROM ml_qa_messages WHERE seqno = ?")) {
                ps.setInt(1, _seqNo);
                try (ResultSet rs = ps.executeQuery()) {
                    if (!rs.next()) {
                        throw new ObjectNotInRepositoryException("The message " + _msgId + " is no longer in the store");
                    }
                    _content = rs.getBytes(1);
                    _text = rs.getString(2);
                }
            } catch (SQLException e) {
                throw new ObjectRepositoryException(e.getMessage(), e);
            }
        }
        _loaded = true;
    }
}
