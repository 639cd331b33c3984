package com.sybase.qanywhere;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.SQLException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client store's rules and error paths through the model (its client list, the schema check,
 * a missing file), on a store that ClientStore.create makes with the programs of stubs/bin.
 */
public class ClientStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String file;

    @Before
    public void createStore() throws Exception {
        file = new File(folder.getRoot(), "client.db").getPath();
        ClientStore.create(null, true, ClientStore.StoreType.SQLANYWHERE, null, null, file, "c1", false, null, null, true);
    }

    @Test
    public void clientsComeFromTheMessagesAddressesAndOriginators() throws Exception {
        ClientStore store = new ClientStore(ServerStoreTest.connect(file));
        try {
            ServerStoreTest.addMessage(store, false, "m1", "c1", "c2\\q", 4, "to c2");
            ServerStoreTest.addMessage(store, false, "m2", "c3", "c1\\q", 4, "to c1");
            ClientMetaData[] clients = store.getClients();
            String[] names = new String[clients.length];
            for (int i = 0; i < clients.length; i++) {
                names[i] = clients[i].getName();
            }
            assertArrayEquals(new String[] {"c1", "c2", "c3"}, names);
        } finally {
            store.disconnect();
        }
    }

    @Test
    public void theSchemaCheckTellsClientAndServerStoresApart() throws Exception {
        QAConnection connection = ServerStoreTest.connect(file);
        try {
            new ServerStore(connection);
            fail("a client store was opened as a server store");
        } catch (QAException e) {
            // the caller then tries the other kind
        }
        String server = new File(folder.getRoot(), "server.db").getPath();
        ServerStore.create(ServerStoreTest.logger(new java.util.ArrayList<String>()), true, server, false,
            null, null, null, ServerStore.DatabaseType.SQL_ANYWHERE, null, null, null, null);
        try {
            new ClientStore(ServerStoreTest.connect(server));
            fail("a server store was opened as a client store");
        } catch (QAException e) {
            // the caller then tries the other kind
        }
        connection.getConnection().close();
    }

    @Test
    public void connectingToAMissingFileFailsWithAMessage() throws Exception {
        File missing = new File(folder.getRoot(), "missing.db");
        try {
            ServerStoreTest.connect(missing.getPath());
            fail("a missing store was opened");
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(missing.getPath()));
        }
        assertFalse("no store file was made", missing.exists());
    }
}
