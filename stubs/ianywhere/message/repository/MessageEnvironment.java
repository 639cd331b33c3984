/* Stand-in for the message server's environment: the repositories of one message store over its
 * shared connection, its client list, and the requests to the server, which are stored as system
 * messages to the server's system queue for the server to read. */
package ianywhere.message.repository;

import ianywhere.common.SimpleEnvironment;
import ianywhere.message.qa.QAMessageException;
import ianywhere.message.server.ServerRequestException;
import ianywhere.message.xml.XMLHelper;
import ianywhere.objrepos.ObjectRepositoryException;
import ianywhere.objrepos.ObjectRepositoryInitializationException;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.sql.DataSource;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class MessageEnvironment {

    private final SimpleEnvironment _environment;
    private final boolean _isServerStore;

    private final PropertyRepository _propertyRepository;
    private final MessageBeanRepository _messageRepository;
    private final MessageBeanRepository _archiveMessageRepository;
    private final MessagePropertyRepository _messagePropertyRepository;
    private final DeliveryRepository _deliveryRepository;

    public MessageEnvironment(SimpleEnvironment environment, boolean isServerStore)
            throws ObjectRepositoryInitializationException {
        _environment = environment;
        _isServerStore = isServerStore;
        Connection connection;
        try {
            connection = environment.getDataSource().getConnection();
        } catch (SQLException e) {
            throw new ObjectRepositoryInitializationException(e.getMessage(), e);
        }
        _propertyRepository = new PropertyRepository(connection);
        _messageRepository = new MessageBeanRepository(connection, isServerStore ? Integer.valueOf(0) : null);
        _archiveMessageRepository = isServerStore ? new MessageBeanRepository(connection, Integer.valueOf(1))
            : _messageRepository;
        _messagePropertyRepository = new MessagePropertyRepository(connection);
        _deliveryRepository = new DeliveryRepository(connection);
    }

    /** There is no server here to authenticate against. */
    public void setServerAuthenticator(Object authenticator) {
    }

    public DataSource getDataSource() {
        return _environment.getDataSource();
    }

    public Properties getProperties() {
        return _environment.getProperties();
    }

    public boolean isServerStore() {
        return _isServerStore;
    }

    public PropertyRepository getPropertyRepository() {
        return _propertyRepository;
    }

    /** The live messages: on a server store those not archived, on a client store all. */
    public MessageBeanRepository getMessageRepository() {
        return _messageRepository;
    }

    /** The archived messages of a server store; on a client store all messages. */
    public MessageBeanRepository getArchiveMessageRepository() {
        return _archiveMessageRepository;
    }

    /** The live messages; their beans read content only when asked, as all beans here do. */
    public MessageBeanRepository getLightMessageRepository() {
        return _messageRepository;
    }

    public MessagePropertyRepository getMessagePropertyRepository() {
        return _messagePropertyRepository;
    }

    public DeliveryRepository getDeliveryRepository() {
        return _deliveryRepository;
    }

    /**
     * The clients that the server store defines: those that own properties, leaving out the store-wide
     * and server entries (names starting with "ianywhere.") and the destination aliases and
     * connectors.
     */
    public String[] getClients() {
        try {
            List<String> clients = _propertyRepository.query("SELECT DISTINCT client FROM ml_qa_global_props "
                + "WHERE client <> ? AND client NOT LIKE ? AND client NOT IN (SELECT client FROM "
                + "ml_qa_global_props WHERE prop_name IN (?, ?))", -1, rs -> rs.getString(1),
                "", "ianywhere.%", "ianywhere.connector.id", "ianywhere.qa.group");
            return clients.toArray(new String[clients.size()]);
        } catch (ObjectRepositoryException e) {
            throw new ServerRequestException(e.getMessage(), e);
        }
    }

    /** Sends the server an action for a client: {@code <actions><action><client>...}. */
    public void sendServerSystemMessage(String action, String client) {
        StringWriter writer = new StringWriter();
        try {
            TransformerHandler handler = XMLHelper.createTransformerHandler(writer);
            AttributesImpl attributes = new AttributesImpl();
            handler.startDocument();
            handler.startElement("", "", "actions", attributes);
            handler.startElement("", "", action, attributes);
            XMLHelper.tagData(handler, "client", attributes, client);
            handler.endElement("", "", action);
            handler.endElement("", "", "actions");
            handler.endDocument();
        } catch (IOException | SAXException e) {
            throw new QAMessageException(e.getMessage(), e);
        }
        sendServerXMLMessage(writer.toString());
    }

    /**
     * Stores a request as a pending text message from the server to its own system queue
     * ('Q' + server id + "\system"), where the server reads it.
     */
    public void sendServerXMLMessage(String xml) {
        try {
            PropertyBean id = _propertyRepository.getByName("ianywhere.server", "ianywhere.qa.server.id");
            String server = ((id == null) || (id.getValue() == null)) ? "ianywhere.server" : id.getValue();
            long now = System.currentTimeMillis();
            _propertyRepository.update("INSERT INTO ml_qa_messages (msgid, originator, address, kind, text_content, "
                + "status, status_time, sync_status, created) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                UUID.randomUUID().toString(), server, "Q" + server + "\\system", 2, xml, 1, now, 2, now);
        } catch (ObjectRepositoryException e) {
            throw new ServerRequestException(e.getMessage(), e);
        }
    }
}
