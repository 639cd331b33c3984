/*
 * Checks that a client store derives its client list from the messages it holds, with each client
 * named once.
 */
package com.sybase.qanywhere;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client store's rules through the model (its client list), on a store that ClientStore.create
 * makes with the programs of stubs/bin.
 */
public class ClientStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String file;

    @Before
    public void createStore() throws Exception {
        file = new File(folder.getRoot(), "client.db").getPath();
        // Runs before each test, so every test gets a new store file in the temporary folder.
        ClientStore.create(null, true, ClientStore.StoreType.SQLANYWHERE, null, null, file, "c1", false, null, null, true);
    }

    @Test
    public void clientsComeFromTheMessagesAddressesAndOriginators() throws Exception {
        ClientStore store = new ClientStore(ServerStoreTest.connect(file));
        try {
            ServerStoreTest.addMessage(store, false, "m1", "c1", "c2\\q", 4, "to c2");
            // c1 is both m1's originator and m2's destination, c2 is only an address and c3 only
            // an originator. The client name is the part of the address before the backslash, and
            // c1 is listed once.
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
}
