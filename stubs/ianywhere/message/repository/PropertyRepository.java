/* Stand-in for the message repository's store of client and server properties: the table
 * ml_qa_global_props. A store-wide property (client null) is kept under the client ''. */
package ianywhere.message.repository;

import ianywhere.objrepos.ObjectNotInRepositoryException;

import java.sql.Connection;
import java.util.List;

public class PropertyRepository extends Repository {

    private static final String SELECT = "SELECT client, prop_name, prop_value, modifiers FROM ml_qa_global_props";
    private static final String ORDER = " ORDER BY client, prop_name";

    private static final Row<PropertyBean> ROW = rs -> {
        PropertyBean bean = new PropertyBean();
        String client = rs.getString(1);
        bean.setClient(client.length() == 0 ? null : client);
        bean.setName(rs.getString(2));
        bean.setValue(rs.getString(3));
        bean.setModifiers(rs.getInt(4));
        return bean;
    };

    PropertyRepository(Connection connection) {
        super(connection);
    }

    private static String key(String client) {
        return (client == null) ? "" : client;
    }

    private PropertyBean[] list(String where, Object... params) {
        List<PropertyBean> list = query(SELECT + where + ORDER, -1, ROW, params);
        return list.toArray(new PropertyBean[list.size()]);
    }

    public PropertyBean getByName(String client, String name) {
        PropertyBean[] beans = list(" WHERE client = ? AND prop_name = ?", key(client), name);
        return (beans.length == 0) ? null : beans[0];
    }

    /** The rows of every client that have a property of this name. */
    public PropertyBean[] getByValue(String name) {
        return list(" WHERE prop_name = ?", name);
    }

    public PropertyBean[] getByValue(String name, String value) {
        return list(" WHERE prop_name = ? AND prop_value = ?", name, value);
    }

    public PropertyBean[] getByNamesBeginningWith(String client, String prefix) {
        return list(" WHERE client = ? AND substr(prop_name, 1, ?) = ?", key(client), prefix.length(), prefix);
    }

    /** The rows of one client, or every row when the client is null. */
    public PropertyBean[] getByClient(String client) {
        return (client == null) ? list("") : list(" WHERE client = ?", client);
    }

    public void add(PropertyBean bean) {
        update("INSERT INTO ml_qa_global_props (client, prop_name, prop_value, modifiers) VALUES (?, ?, ?, ?)",
            key(bean.getClient()), bean.getName(), bean.getValue(), bean.getModifiers());
    }

    public void update(PropertyBean bean) {
        if (update("UPDATE ml_qa_global_props SET prop_value = ?, modifiers = ? WHERE client = ? AND prop_name = ?",
                bean.getValue(), bean.getModifiers(), key(bean.getClient()), bean.getName()) == 0) {
            throw notFound(bean);
        }
    }

    public void remove(PropertyBean bean) {
        if (update("DELETE FROM ml_qa_global_props WHERE client = ? AND prop_name = ?",
                key(bean.getClient()), bean.getName()) == 0) {
            throw notFound(bean);
        }
    }

    public void removeByClient(String client) {
        update("DELETE FROM ml_qa_global_props WHERE client = ?", key(client));
    }

    /** Stores the value, adding the property if the client has none of that name. */
    public void set(String client, String name, String value) {
        synchronized (_connection) {
            if (update("UPDATE ml_qa_global_props SET prop_value = ? WHERE client = ? AND prop_name = ?",
                    value, key(client), name) == 0) {
                update("INSERT INTO ml_qa_global_props (client, prop_name, prop_value) VALUES (?, ?, ?)",
                    key(client), name, value);
            }
        }
    }

    /** Moves the properties of an address to its new name, unless they are a connector's own. */
    public void updateClient(String oldClient, String newClient) {
        update("UPDATE ml_qa_global_props SET client = ? WHERE client = ? AND NOT EXISTS (SELECT 1 FROM "
            + "ml_qa_global_props WHERE client = ? AND prop_name = ?)",
            key(newClient), key(oldClient), key(oldClient), "ianywhere.connector.id");
    }

    private static ObjectNotInRepositoryException notFound(PropertyBean bean) {
        return new ObjectNotInRepositoryException("The property " + bean.getName() + " of "
            + key(bean.getClient()) + " is not in the store");
    }
}
