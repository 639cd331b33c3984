package com.sybase.qanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.asa.common.MessageLogger;
import com.sybase.asa.logon.ASAConnectionInfo;

import java.io.File;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server store jobs (D1-D13, E1-E4) through the model, on a store that ServerStore.create
 * makes with the programs of stubs/bin.
 */
public class ServerStoreTest {

    @org.junit.Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> log = new ArrayList<String>();
    private String file;
    private ServerStore store;

    static MessageLogger logger(final List<String> lines) {
        return new MessageLogger() {
            public void log(String message) {
                lines.add(message);
            }

            public void logHeader(String header) {
                lines.add(header);
            }
        };
    }

    /** Connects to a store file as the logon dialog does with a file name. */
    static QAConnection connect(String file) throws Exception {
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.setUserName("dba");
        info.setPassword("sql");
        info.databaseFile = file;
        return new QAConnection(info);
    }

    /** Writes a text message into the store's tables; address is the user-visible address. */
    static int addMessage(Database db, boolean archived, String id, String originator, String address,
                          int priority, String text) throws Exception {
        PreparedStatement ps = db.prepareStatement("INSERT INTO ml_qa_messages (msgid, originator, address, "
            + "priority, kind, text_content, status_time, created" + (archived ? ", archived" : "")
            + ") VALUES (?, ?, ?, ?, 2, ?, 1000, 2000" + (archived ? ", 1)" : ")"));
        ps.setString(1, id);
        ps.setString(2, originator);
        ps.setString(3, "Q" + address);
        ps.setInt(4, priority);
        ps.setString(5, text);
        return ps.executeUpdate();
    }

    static void execute(Database db, String sql, Object... values) throws Exception {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        ps.executeUpdate();
    }

    @Before
    public void createStore() throws Exception {
        file = new File(folder.getRoot(), "server.db").getPath();
        ServerStore.create(logger(log), true, file, false, null, null, null,
            ServerStore.DatabaseType.SQL_ANYWHERE, null, null, null, null);
        store = new ServerStore(connect(file));
    }

    @After
    public void disconnect() {
        store.disconnect();
    }

    @Test
    public void createInstallsTheSchemaOnceAndRefusesAClientStore() throws Exception {
        assertTrue(log.contains(SOSupport.getString("SSTORE_CREATED_OK")));
        assertEquals(ServerStore.RULES_EVALUATION_PERIOD_DEFAULT, store.getRulesEvaluationPeriod());

        log.clear();
        ServerStore.create(logger(log), false, file, false, null, null, null,
            ServerStore.DatabaseType.SQL_ANYWHERE, null, null, null, null);
        assertTrue(log.contains(SOSupport.getString("SERVER_STORE_UP_TO_DATE")));

        String client = new File(folder.getRoot(), "client.db").getPath();
        ClientStore.create(null, true, ClientStore.StoreType.SQLANYWHERE, null, null, client, "c1", false, null, null, true);
        try {
            ServerStore.create(null, false, client, false, null, null, null,
                ServerStore.DatabaseType.SQL_ANYWHERE, null, null, null, null);
            fail("a client store was taken for a server store");
        } catch (QAException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("archived"));
        }
    }

    @Test
    public void clientsAreListedCountedAndDeletedWithTheirMessages() throws Exception {
        store.createClient("c1");
        store.addDestinationAlias(new DestinationAlias("alias1", new DestinationAlias.Member[0]));
        addMessage(store, false, "m1", "c1", "c2\\q", 4, "out");
        addMessage(store, false, "m2", "c2", "c1\\q", 4, "in");
        addMessage(store, true, "m3", "c1", "c2\\q", 4, "archived");

        ClientMetaData[] clients = store.getClients();
        assertEquals(1, clients.length);
        assertEquals("c1", clients[0].getName());
        assertEquals(1, store.getInboundMessageCount("c1"));
        assertEquals(1, store.getOutboundMessageCount("c1"));
        assertTrue(store.clientHasMessages("c1"));

        store.deleteClientMessages("c1", true, true);
        store.deleteClient("c1");
        assertEquals(0, store.getClients().length);
        assertFalse(store.clientHasMessages("c1"));
        assertEquals(1, store.getMessages(null, true).length);
    }

    @Test
    public void aliasMembersAreChangedAndTheAliasDeleted() throws Exception {
        store.addDestinationAlias(new DestinationAlias("alias1", new DestinationAlias.Member[] {
            new DestinationAlias.Member("c1", "q1", null), new DestinationAlias.Member("c2", null, null)}));
        DestinationAlias[] aliases = store.getDestinationAliases();
        assertEquals(1, aliases.length);
        assertEquals(2, aliases[0].getMembers().length);

        store.setDestinationAliasMembers(aliases[0], new DestinationAlias.Member[] {
            new DestinationAlias.Member("c3", "q3", "ias_Priority > 5")});
        DestinationAlias.Member[] members = store.getDestinationAliases()[0].getMembers();
        assertEquals(1, members.length);
        assertEquals("c3", members[0].getClient());
        assertEquals("q3", members[0].getQueue());
        assertEquals("ias_Priority > 5", members[0].getCondition());

        store.deleteDestinationAlias(aliases[0]);
        assertEquals(0, store.getDestinationAliases().length);
    }

    @Test
    public void aJmsConnectorIsCreatedListedAndDeleted() throws Exception {
        Connector.CreationParameters params = new Connector.CreationParameters(Connector.Type.JMS, "jms1", "inbox");
        params.setJNDIFactory("org.example.Factory");
        store.createConnector(params);
        store.addDestinationAlias(new DestinationAlias("alias1", new DestinationAlias.Member[0]));

        Connector[] connectors = store.getConnectors();
        assertEquals(1, connectors.length);
        assertEquals("jms1", connectors[0].getName());
        assertEquals(Connector.Type.JMS, connectors[0].getType());
        assertEquals(Connector.State.UNKNOWN, connectors[0].getState());

        store.deleteConnector("jms1");
        assertEquals(0, store.getConnectors().length);
    }

    @Test
    public void serverPropertiesAndRulesAreSetReadAndReset() throws Exception {
        store.setRulesEvaluationPeriod(5000);
        store.setLogLevel(3);
        store.setServerPassword("secret");
        assertEquals(5000, store.getRulesEvaluationPeriod());
        assertEquals(3, store.getLogLevel());
        assertTrue(store.isServerPassword("secret"));
        try {
            store.setLogLevel(5);
            fail("log level 5 was taken");
        } catch (IllegalArgumentException e) {
            assertEquals(3, store.getLogLevel());
        }

        store.addProperty("c1", "color", "red");
        Property[] properties = store.getProperties(null);
        List<String> names = new ArrayList<String>();
        for (Property p : properties) {
            names.add(p.getName());
        }
        assertTrue(names.contains("color"));
        assertFalse("the schema version is hidden", names.contains("ianywhere.qa.server.schemaVersion"));
        store.editProperty(store.getProperties("c1")[0], "blue");
        assertEquals("blue", store.getProperties("c1")[0].getValue());
        store.deleteProperty(store.getProperties("c1")[0]);
        assertEquals(0, store.getProperties("c1").length);

        store.setTransmissionRules(null, new Rule[] {
            Rule.parse("AUTOMATIC", "ias_Priority > 5")});
        Rule[] rules = store.getTransmissionRules(null);
        assertEquals(1, rules.length);
        assertTrue(rules[0].isDefault());
        assertEquals("ias_Priority > 5", rules[0].getCondition().getExpression());
        store.setDeletionRules("c1", new Rule[] {
            Rule.parse("AUTOMATIC", "ias_Status = IAS_RECEIVED_STATE")});
        assertEquals("c1", store.getDeletionRules()[0].getClient());

        store.resetTransmissionRules(null);
        store.resetDeletionRules("c1");
        assertNull(store.getTransmissionRules(null));
        assertEquals(0, store.getDeletionRules().length);
    }

    @Test
    public void messagesAreFilteredCancelledAndDeletedFromTheArchive() throws Exception {
        addMessage(store, false, "m1", "c2", "c1\\q1", 9, "hello world");
        addMessage(store, false, "m2", "c2", "c1\\q2", 1, "low");
        addMessage(store, true, "m3", "c2", "c1\\q1", 4, "old");
        execute(store, "INSERT INTO ml_qa_repository_props VALUES (1, 'color', 'red')");
        execute(store, "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc1\\q1', 60, 1, 3000)");
        execute(store, "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc1\\q1', 1, 0, 1000)");
        execute(store, "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc9\\q1', 1, 0, 2000)");
        store.setTransmissionRules(null, new Rule[] {
            Rule.parse("AUTOMATIC", "ias_Priority > 5")});

        MessageFilter filter = new MessageFilter();
        filter.setDestinationClient("c1");
        filter.setConditions("(color = 'red' or ias_Priority < 3)");
        Message[] messages = store.getMessages(filter, false);
        assertEquals(2, messages.length);
        assertEquals("m1", messages[0].getID());
        assertEquals("q1", messages[0].getDestinationQueue());
        assertEquals("hello", messages[0].getTextContent(5));
        assertEquals("red", messages[0].getProperties(false).getProperty("color"));
        assertEquals(2000, messages[0].getCreationDate().getTime());

        MessageHistory[] history = store.getMessageHistory(messages[0]);
        assertEquals(2, history.length);
        assertEquals(Message.Status.PENDING, history[0].getDeliveryStatus());
        assertEquals(Message.Status.RECEIVED, history[1].getDeliveryStatus());

        MessageFilter all = new MessageFilter();
        all.setIncludeSystemMessages(true);
        assertEquals("the rules request is a hidden system message", 1,
            store.getMessages(all, false).length - store.getMessages(new MessageFilter(), false).length);

        store.cancelMessage(messages[1]);
        filter.setConditions("ias_Status = IAS_CANCELED_STATE");
        assertEquals("m2", store.getMessages(filter, false)[0].getID());
        try {
            store.cancelMessage(store.getMessages(filter, false)[0]);
            fail("a cancelled message was cancelled again");
        } catch (QAException e) {
            // a message in a final state stays as it is
        }

        Message[] archived = store.getMessages(null, true);
        assertEquals(1, archived.length);
        store.deleteMessage(archived[0]);
        assertEquals(0, store.getMessages(null, true).length);
        assertEquals(3, store.getMessages(null, false).length);
    }
}
