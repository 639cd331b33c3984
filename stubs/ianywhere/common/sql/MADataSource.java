/* Stand-in for the message server's data source: it hands out the store's one shared connection,
 * which its users leave open. */
package ianywhere.common.sql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

import javax.sql.DataSource;

public class MADataSource implements DataSource {

    private final Connection _connection;

    private MADataSource(Connection connection) {
        _connection = connection;
    }

    public static MADataSource createDataSource(Connection connection, int connections) {
        return new MADataSource(connection);
    }

    /** Rolls back a transaction left open by a failed call. */
    public void reset() {
        synchronized (_connection) {
            try {
                if (!_connection.getAutoCommit()) {
                    _connection.rollback();
                }
            } catch (SQLException e) {
                // The connection is gone; there is nothing to reset.
            }
        }
    }

    @Override
    public Connection getConnection() {
        return _connection;
    }

    @Override
    public Connection getConnection(String user, String password) {
        return _connection;
    }

    @Override
    public PrintWriter getLogWriter() {
        return null;
    }

    @Override
    public void setLogWriter(PrintWriter out) {
    }

    @Override
    public void setLoginTimeout(int seconds) {
    }

    @Override
    public int getLoginTimeout() {
        return 0;
    }

    @Override
    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not a wrapper");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return false;
    }
}
