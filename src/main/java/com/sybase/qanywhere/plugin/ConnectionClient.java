/*
 * Acts as the logon dialog's callback. logon stores the accepted info and, when built with connect
 * true, opens a QAConnection, picks a store type and registers the store. Afterwards the owner
 * reads isOK, getConnectionInfo and getDatabase; until a logon succeeds these return false and
 * null.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.asa.logon.LogonClient;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.QAConnection;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;

import java.sql.SQLException;

/**
 * The logon dialog's client. It keeps the connection info the user accepted and, when it is to
 * connect, opens the message store that the info names.
 */
class ConnectionClient implements LogonClient {

    private boolean _connect;
    private boolean _ok = false;
    private AbstractConnectionInfo _connectionInfo = null;
    private Database _database = null;

    ConnectionClient(boolean connect) {
        _connect = connect;
    }

    /**
     * Called by the logon dialog on OK. When connecting, the store is opened and registered with
     * QAConnection; an exception keeps the dialog open and shows its message.
     */
    public void logon(AbstractConnectionInfo info) throws Exception {
        if (_connect) {
            // If opening the connection or the store throws, the lines below never run: _ok stays
            // false, the info stays null and no store is registered.
            QAConnection connection = new QAConnection(info);
            _database = openStore(connection, info);
            QAConnection.addConnectedDatabase(_database);
        }
        _connectionInfo = info;
        _ok = true;
    }

    /**
     * A .udb store is always a client store. Any other store is a server store or a client store,
     * whichever schema it holds: the constructors check the schema.
     */
    private static Database openStore(QAConnection connection, AbstractConnectionInfo info)
        throws SQLException, QAException {

        if (info instanceof UltraLiteConnectionInfo) {
            return new ClientStore(connection);
        }
        try {
            // The server store is tried first, and its QAException is taken to mean a non-server
            // schema, so the client store is tried next. Only when both fail is a single
            // not-a-store error raised, with the client store's failure as its cause.
            return new ServerStore(connection);
        } catch (QAException notServer) {
            try {
                return new ClientStore(connection);
            } catch (QAException notClient) {
                throw new QAException(Support.getString("ERRM_NOT_QANYWHERE_STORE"), notClient);
            }
        }
    }

    boolean isOK() {
        return _ok;
    }

    AbstractConnectionInfo getConnectionInfo() {
        return _connectionInfo;
    }

    Database getDatabase() {
        return _database;
    }
}
