/*
 * Checks that AgentConfiguration writes a command file it can read back unchanged, for both store
 * types, and that it parses options typed by hand. Every test goes through a temporary file made
 * by the TemporaryFolder rule, so the files are removed after the test. writeAndRead reads into a
 * fresh configuration of the same store type, so only what the file carries can come back.
 */
package com.sybase.qanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.qanywhere.AgentConfiguration.LoggingOption;
import com.sybase.qanywhere.AgentConfiguration.PolicyType;
import com.sybase.qanywhere.AgentConfiguration.StoreType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AgentConfigurationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes text as UTF-8 to a new temporary file and reads it into a configuration of the given
     * store type; a QAException from read reaches the test.
     */
    private AgentConfiguration readFile(StoreType type, String text) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        AgentConfiguration config = new AgentConfiguration(type);
        config.read(file);
        return config;
    }

    private AgentConfiguration writeAndRead(AgentConfiguration config) throws Exception {
        File file = tmp.newFile();
        config.write(file);
        // A new object of the same store type, so values left over in config cannot make a check
        // pass.
        AgentConfiguration back = new AgentConfiguration(config.getStoreType());
        back.read(file);
        return back;
    }

    @Test
    public void dbStoreCommandFileRoundTrips() throws Exception {
        AgentConfiguration config = new AgentConfiguration(StoreType.SQLANYWHERE);
        ASAConnectionInfo ci = (ASAConnectionInfo) config.getStoreConnectionInfo();
        // The spaces in this path, in the log file name and in the certificate name check that
        // values containing spaces come back whole.
        ci.databaseFile = "/data/my store.db";
        ci.serverName = "qa";
        config.setStoreID("c1");
        config.setPolicyType(PolicyType.SCHEDULED);
        config.setPolicyInterval(60);
        config.setLogFile("agent log.txt");
        config.setLoggingOptions(EnumSet.of(LoggingOption.DBMLSYNC, LoggingOption.SYNCHRONIZATION));
        MobiLinkServerConfiguration plain = new MobiLinkServerConfiguration();
        plain.setHost("ml1");
        plain.setPort(2439);
        MobiLinkServerConfiguration secure = new MobiLinkServerConfiguration();
        secure.setHost("ml2");
        secure.setPort(443);
        secure.setProtocol(MobiLinkServerConfiguration.Protocol.HTTPS);
        secure.setCipher(MobiLinkServerConfiguration.Cipher.RSA_FIPS);
        secure.setCertificate("my certs.crt");
        // Semicolons and equal signs inside the extra protocol parameters must come back as one
        // value, not be split apart on reading.
        secure.setOtherProtocolParms("timeout=30;compression=zlib");
        ArrayList<MobiLinkServerConfiguration> servers = new ArrayList<MobiLinkServerConfiguration>();
        servers.add(plain);
        servers.add(secure);
        config.setMobiLinkServers(servers);

        AgentConfiguration back = writeAndRead(config);
        ASAConnectionInfo backCi = (ASAConnectionInfo) back.getStoreConnectionInfo();
        assertEquals("/data/my store.db", backCi.databaseFile);
        assertEquals("qa", backCi.serverName);
        // The user and password were never set on ci, yet they come back as these values after the
        // round trip.
        assertEquals("ml_qa_user", backCi.getUserName());
        assertEquals("qanywhere", backCi.password);
        assertEquals("c1", back.getStoreID());
        assertEquals(PolicyType.SCHEDULED, back.getPolicyType());
        assertEquals(60, back.getPolicyInterval());
        assertEquals("agent log.txt", back.getLogFile());
        assertEquals(config.getLoggingOptions(), back.getLoggingOptions());
        assertEquals(2, back.getMobiLinkServers().size());
        // A server left with the default protocol and no cipher is written as plain tcpip with
        // only host and port.
        assertEquals("tcpip(host=ml1;port=2439)", back.getMobiLinkServers().get(0).toCommandLineOption());
        MobiLinkServerConfiguration backSecure = back.getMobiLinkServers().get(1);
        assertEquals(MobiLinkServerConfiguration.Protocol.HTTPS, backSecure.getProtocol());
        assertEquals(MobiLinkServerConfiguration.Cipher.RSA_FIPS, backSecure.getCipher());
        assertEquals("my certs.crt", backSecure.getCertificate());
        assertEquals("timeout=30;compression=zlib", backSecure.getOtherProtocolParms());
    }

    @Test
    public void udbStoreCommandFileRoundTrips() throws Exception {
        AgentConfiguration config = new AgentConfiguration(StoreType.ULTRALITE);
        UltraLiteConnectionInfo ci = (UltraLiteConnectionInfo) config.getStoreConnectionInfo();
        // A semicolon in the UltraLite file name must survive, even though the -c connection
        // strings separate their parts with semicolons.
        ci.setDatabaseFileName("/data/qa;1.udb");
        ci.setDBKey("secret");
        config.setUsePersistentConnection(true);
        config.setPolicyType(PolicyType.ONDEMAND);

        AgentConfiguration back = writeAndRead(config);
        UltraLiteConnectionInfo backCi = (UltraLiteConnectionInfo) back.getStoreConnectionInfo();
        assertEquals("/data/qa;1.udb", backCi.getDatabaseFileName());
        assertEquals("secret", backCi.getDBKey());
        assertEquals("qanywhere", backCi.getPassword());
        assertEquals(PolicyType.ONDEMAND, back.getPolicyType());
        // -pc+ is written for a .db store only
        assertFalse(back.getUsePersistentConnection());
        assertEquals(0, back.getMobiLinkServers().size());
    }

    @Test
    public void handWrittenOptionsAreRead() throws Exception {
        // The options span two lines, one -x lists two servers separated by a comma, and port
        // 0x1F41 is hexadecimal for 8001.
        AgentConfiguration config = readFile(StoreType.SQLANYWHERE,
            "-c \"DBF=qa.db;UID=dba\" -x tcpip(host=a;port=0x1F41),tls(tls_type=ecc;host=b)\n"
            + "-x https(fips=yes;tls_type=rsa;host=c) -vmp -on 1024 -pc+ -push lwpoll[30]");
        ArrayList<MobiLinkServerConfiguration> servers = config.getMobiLinkServers();
        assertEquals(3, servers.size());
        assertEquals(8001, servers.get(0).getPort());
        assertEquals(MobiLinkServerConfiguration.Protocol.TLS, servers.get(1).getProtocol());
        assertEquals(MobiLinkServerConfiguration.Cipher.ECC, servers.get(1).getCipher());
        // fips=yes together with tls_type=rsa yields RSA_FIPS, while tls_type=ecc alone yields
        // ECC.
        assertEquals(MobiLinkServerConfiguration.Cipher.RSA_FIPS, servers.get(2).getCipher());
        // -vmp turns on exactly these two logging options.
        assertEquals(EnumSet.of(LoggingOption.DBMLSYNC, LoggingOption.PUSH_NOTIFICATION), config.getLoggingOptions());
        assertEquals(1024, config.getMaxLogFileSize());
        assertEquals(30, config.getLightweightPollInterval());
        assertEquals("dba", config.getStoreConnectionInfo().getUserName());
    }

    @Test
    public void badOptionIsReportedAsQAException() throws Exception {
        try {
            // abc is not a number, and read must report this as a QAException; any other exception
            // fails the test.
            readFile(StoreType.SQLANYWHERE, "-port abc");
            fail("-port abc was read");
        } catch (QAException expected) {
        }
    }
}
