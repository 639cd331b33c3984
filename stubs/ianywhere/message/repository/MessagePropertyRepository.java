/* Stand-in for the message repository's store of message properties (ml_qa_repository_props). */
package ianywhere.message.repository;

import ianywhere.message.MessageBean;

import java.sql.Connection;
import java.util.Set;

public class MessagePropertyRepository extends Repository {

    MessagePropertyRepository(Connection connection) {
        super(connection);
    }

    /**
     * Makes the named properties of a message searchable. Here every property is stored in its own
     * row of ml_qa_repository_props, where the search conditions read it, so there is nothing to do.
     */
    public void add(MessageBean bean, Set propertyNames, Object context) {
    }
}
