/* Part of the stand-in for the message repositories (the plug-in does not name it): the statement
 * work that they share. Every call runs on the store's one connection, one at a time, and leaves
 * the connection open. */
package ianywhere.message.repository;

import ianywhere.objrepos.ObjectRepositoryException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

abstract class Repository {

    /** Reads one result row. */
    interface Row<T> {
        T read(ResultSet rs) throws SQLException;
    }

    final Connection _connection;

    Repository(Connection connection) {
        _connection = connection;
    }

    /** Runs a query with the given values for its parameters; maxRows below 0 means no limit. */
    <T> List<T> query(String sql, int maxRows, Row<T> row, Object... params) {
        synchronized (_connection) {
            try (PreparedStatement ps = prepare(sql, params)) {
                if (maxRows >= 0) {
                    ps.setMaxRows(maxRows);
                }
                List<T> list = new ArrayList<T>();
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        list.add(row.read(rs));
                    }
                }
                return list;
            } catch (SQLException e) {
                throw new ObjectRepositoryException(e.getMessage(), e);
            }
        }
    }

    /** Runs an insert, update or delete and returns the number of rows it changed. */
    int update(String sql, Object... params) {
        synchronized (_connection) {
            try (PreparedStatement ps = prepare(sql, params)) {
                return ps.executeUpdate();
            } catch (SQLException e) {
                throw new ObjectRepositoryException(e.getMessage(), e);
            }
        }
    }

    private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement ps = _connection.prepareStatement(sql);
        for (int i = 0; (params != null) && (i < params.length); i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
