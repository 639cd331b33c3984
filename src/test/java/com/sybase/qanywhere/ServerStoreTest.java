/*
 * Runs each test against a new server store file: createStore builds and connects it, and
 * disconnect closes the connection afterwards. Test data goes straight into the store's tables
 * through addMessage and execute rather than through the ServerStore API, so the reading methods
 * are checked against known rows. The helpers are static and package-visible so that
 * ClientStoreTest can reuse connect and addMessage.
 */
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
 * The rules and error paths of the server store that no console job test takes (those tests, in
 * plugin/, drive the jobs themselves): a schema found up to date and a client store refused,
 * message counts and a client deleted with its messages, the log-level refusal, the hidden schema
 * version, the resets of the rules, the property-condition filter, the delivery history, the
 * system messages and the second cancel refused. On a store that ServerStore.create makes with
 * the programs of stubs/bin.
 */
public class ServerStoreTest {

    @org.junit.Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> log = new ArrayList<String>();
    private String file;
    private ServerStore store;

    /**
     * Collects both plain messages and headers into one list in the order they were logged, so a
     * test can look for any line with contains.
     */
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
        // The archived column is named, and set to 1, only for archived messages. Every row gets a
        // fixed kind and fixed status and creation times. The address is stored with a leading Q,
        // while callers pass it without one. Returns the inserted row count.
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
            // JDBC parameters are numbered from 1, so values[i] fills parameter i + 1.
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
        // Running create a second time on the same file must log that the schema is up to date.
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
            // The refusal message must mention archived; the message is shown as the failure text
            // when the check fails.
            assertTrue(e.getMessage(), e.getMessage().contains("archived"));
        }
    }

    @Test
    public void clientsAreListedCountedAndDeletedWithTheirMessages() throws Exception {
        store.createClient("c1");
        // Neither the alias nor c2, which appears only in messages, is counted; only the created
        // client is listed.
        store.addDestinationAlias(new DestinationAlias("alias1", new DestinationAlias.Member[0]));
        addMessage(store, false, "m1", "c1", "c2\\q", 4, "out");
        addMessage(store, false, "m2", "c2", "c1\\q", 4, "in");
        addMessage(store, true, "m3", "c1", "c2\\q", 4, "archived");

        ClientMetaData[] clients = store.getClients();
        assertEquals(1, clients.length);
        assertEquals("c1", clients[0].getName());
        // m3 is archived and left out, so c1 has one inbound message (m2) and one outbound (m1).
        assertEquals(1, store.getInboundMessageCount("c1"));
        assertEquals(1, store.getOutboundMessageCount("c1"));
        assertTrue(store.clientHasMessages("c1"));

        store.deleteClientMessages("c1", true, true);
        store.deleteClient("c1");
        assertEquals(0, store.getClients().length);
        assertFalse(store.clientHasMessages("c1"));
        // One of the three messages is still found after c1 and its messages are deleted.
        assertEquals(1, store.getMessages(null, true).length);
    }

    @Test
    public void serverPropertiesAndRulesAreSetReadAndReset() throws Exception {
        store.setLogLevel(3);
        try {
            store.setLogLevel(5);
            fail("log level 5 was taken");
        } catch (IllegalArgumentException e) {
            // A rejected level leaves the earlier value in place.
            assertEquals(3, store.getLogLevel());
        }

        store.addProperty("c1", "color", "red");
        List<String> names = new ArrayList<String>();
        for (Property p : store.getProperties(null)) {
            names.add(p.getName());
        }
        assertTrue(names.contains("color"));
        // The internal schema version property must not appear in the list.
        assertFalse("the schema version is hidden", names.contains("ianywhere.qa.server.schemaVersion"));

        store.setTransmissionRules(null, new Rule[] {
            Rule.parse("AUTOMATIC", "ias_Priority > 5")});
        store.setDeletionRules("c1", new Rule[] {
            Rule.parse("AUTOMATIC", "ias_Status = IAS_RECEIVED_STATE")});
        // A deletion rule carries the client it was set for.
        assertEquals("c1", store.getDeletionRules()[0].getClient());

        store.resetTransmissionRules(null);
        store.resetDeletionRules("c1");
        // After a reset, the transmission rules read back as null rather than an empty array,
        // while the deletion rules give an empty array.
        assertNull(store.getTransmissionRules(null));
        assertEquals(0, store.getDeletionRules().length);
    }

    @Test
    public void messagesAreFilteredWithTheirHistoryAndCancelledOnlyOnce() throws Exception {
        addMessage(store, false, "m1", "c2", "c1\\q1", 9, "hello world");
        addMessage(store, false, "m2", "c2", "c1\\q2", 1, "low");
        // The property row and the delivery rows are written directly; two delivery rows are for
        // m1's own address and one is for another client.
        execute(store, "INSERT INTO ml_qa_repository_props VALUES (1, 'color', 'red')");
        execute(store, "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc1\\q1', 60, 1, 3000)");
        execute(store, "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc1\\q1', 1, 0, 1000)");
        execute(store, "INSERT INTO ml_qa_delivery VALUES ('m1', 'Qc9\\q1', 1, 0, 2000)");
        store.setTransmissionRules(null, new Rule[] {
            Rule.parse("AUTOMATIC", "ias_Priority > 5")});

        MessageFilter filter = new MessageFilter();
        filter.setDestinationClient("c1");
        // m2 has priority 1 and matches through ias_Priority < 3; at priority 9, m1 can match only
        // through the property condition.
        filter.setConditions("(color = 'red' or ias_Priority < 3)");
        Message[] messages = store.getMessages(filter, false);
        assertEquals(2, messages.length);
        assertEquals("m1", messages[0].getID());

        MessageHistory[] history = store.getMessageHistory(messages[0]);
        // The row for Qc9\q1 is left out, leaving the two rows for the message's own address.
        assertEquals(2, history.length);
        assertEquals(Message.Status.PENDING, history[0].getDeliveryStatus());
        assertEquals(Message.Status.RECEIVED, history[1].getDeliveryStatus());

        MessageFilter all = new MessageFilter();
        all.setIncludeSystemMessages(true);
        // Setting the transmission rules puts one system message into the store, and it is counted
        // only when system messages are included.
        assertEquals("the rules request is a hidden system message", 1,
            store.getMessages(all, false).length - store.getMessages(new MessageFilter(), false).length);

        store.cancelMessage(messages[1]);
        // The filter still limits results to destination c1; only its condition changes, to the
        // cancelled state.
        filter.setConditions("ias_Status = IAS_CANCELED_STATE");
        assertEquals("m2", store.getMessages(filter, false)[0].getID());
        try {
            // Cancelling again must throw QAException, and the catch then ends the test
            // successfully.
            store.cancelMessage(store.getMessages(filter, false)[0]);
            fail("a cancelled message was cancelled again");
        } catch (QAException e) {
            // a message in a final state stays as it is
        }
    }
}
