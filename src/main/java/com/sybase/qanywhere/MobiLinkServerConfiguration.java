/*
 * Holds the fields of one server entry, with protocol TCPIP and cipher NONE by default, and writes
 * them back as a -x option string. toCommandLineOption takes the fields in a fixed order: host,
 * port, cipher settings, certificates, then the free-form extra parameters. It hands each one to
 * addParm, which skips empty values and joins the rest with ';'. The lower-cased protocol constant
 * name then wraps the joined list. The two enums map each constant to a resource key that
 * SOSupport turns into display text.
 */
package com.sybase.qanywhere;

/**
 * The configuration of one synchronization server that the agent synchronizes with. It is read from and
 * written as one -x option of the agent command line, such as
 * tcpip(host=ml1;port=2439;tls_type=rsa;trusted_certificates=a.crt;timeout=30).
 */
public class MobiLinkServerConfiguration
{
    /**
     * The synchronization protocol, written as its name in lower case.
     */
    public enum Protocol
    {
        /**
         * Each constant's lower-cased name is what toCommandLineOption writes as the protocol, so
         * renaming a constant changes the option text.
         */
        TCPIP(QASOResourceConstants.TCPIP_LABL),
        HTTP(QASOResourceConstants.HTTP_LABL),
        HTTPS(QASOResourceConstants.HTTPS_LABL),
        /**
         * There is no resource for TLS; its name is its label.
         */
        TLS(null);

        private final String _key;

        private Protocol(String key)
        {
            _key = key;
        }

        /**
         * Get the name of the protocol for display.
         * 
         * @return
         *   The localized name.
         */
        public String toLocalizedString()
        {
            // A null key falls back to the constant name, which applies only to TLS; for the other
            // constants a missing resource makes SOSupport return null.
            return (_key == null) ? name() : SOSupport.getString(_key);
        }
    }

    /**
     * The cipher of a secure protocol. RSA_FIPS is RSA with FIPS-certified algorithms.
     */
    public enum Cipher
    {
        NONE(QASOResourceConstants.NONE_LABL),
        RSA(QASOResourceConstants.RSA_LABL),
        ECC(QASOResourceConstants.ECC_LABL),
        RSA_FIPS(QASOResourceConstants.FIPS_LABL);

        private final String _key;

        private Cipher(String key)
        {
            _key = key;
        }

        /**
         * Get the name of the cipher for display.
         * 
         * @return
         *   The localized name.
         */
        public String toLocalizedString()
        {
            // Every cipher constant has a key, so there is no name fallback here; a missing
            // resource yields null from SOSupport.
            return SOSupport.getString(_key);
        }
    }

    private String
    _host;

    /**
     * 0 means no port is given, and toCommandLineOption writes none.
     */
    private int
    _port;

    /**
     * With these defaults a new configuration writes tcpip(...) with no tls_type or fips
     * parameter.
     */
    private Protocol
    _protocol = Protocol.TCPIP;

    private Cipher
    _cipher = Cipher.NONE;

    private String
    _certificate;

    /**
     * Appended last and without a name, so it must already be in name=value form, for example
     * timeout=30.
     */
    private String
    _otherProtocolParms;

    /**
     * Create a TCP/IP server configuration without a cipher.
     */
    public MobiLinkServerConfiguration()
    {
    }

    /**
     * Copy constructor.
     * 
     * @param configuration
     *   The server configuration to copy.
     */
    public MobiLinkServerConfiguration(MobiLinkServerConfiguration configuration)
    {
        // Copies every field; the enums and strings are immutable, so the copy can be changed
        // without affecting the original.
        _host = configuration._host;
        _port = configuration._port;
        _protocol = configuration._protocol;
        _cipher = configuration._cipher;
        _certificate = configuration._certificate;
        _otherProtocolParms = configuration._otherProtocolParms;
    }

    /**
     * Get the server as the value of a -x option, the inverse of what
     * AgentConfiguration.read parses.
     * 
     * @return
     *   The protocol and its parameters, such as tcpip(host=ml1;port=2439).
     */
    public String toCommandLineOption()
    {
        StringBuilder sb = new StringBuilder();
        addParm(sb, "host", _host);
        // Port 0 is skipped. For example, host ml1 with port 2439 gives host=ml1;port=2439, while
        // host ml1 with port 0 gives just host=ml1.
        if (_port != 0)
        {
            addParm(sb, "port", Integer.toString(_port));
        }
        // ECC writes tls_type=ecc. RSA and RSA_FIPS both write tls_type=rsa, and RSA_FIPS also
        // adds fips=yes after it. trusted_certificates below is written whatever the cipher is.
        if (_cipher != Cipher.NONE)
        {
            addParm(sb, "tls_type", (_cipher == Cipher.ECC) ? "ecc" : "rsa");
            if (_cipher == Cipher.RSA_FIPS)
            {
                addParm(sb, "fips", "yes");
            }
        }
        addParm(sb, "trusted_certificates", _certificate);
        // A null name makes addParm append the extra parameter string as it is, after all the
        // named parameters.
        addParm(sb, null, _otherProtocolParms);
        // With no non-empty fields the result is the protocol with empty parentheses, such as
        // tcpip().
        return _protocol.name().toLowerCase() + "(" + sb + ")";
    }

    /**
     * Add a name=value protocol parameter, or the value alone when the name is null, if the value
     * is not null or empty.
     */
    private static void addParm(StringBuilder sb, String name, String value)
    {
        // The separator goes in only before a value that follows another, so a null or empty value
        // leaves no stray ';'.
        if ((value != null) && (value.length() > 0))
        {
            if (sb.length() > 0)
            {
                sb.append(';');
            }
            if (name != null)
            {
                sb.append(name);
                sb.append('=');
            }
            sb.append(value);
        }
    }

    public String getHost()
    {
        return _host;
    }

    public void setHost(String host)
    {
        _host = host;
    }

    public int getPort()
    {
        return _port;
    }

    public void setPort(int port)
    {
        _port = port;
    }

    public Protocol getProtocol()
    {
        return _protocol;
    }

    public void setProtocol(Protocol protocol)
    {
        _protocol = protocol;
    }

    public Cipher getCipher()
    {
        return _cipher;
    }

    public void setCipher(Cipher cipher)
    {
        _cipher = cipher;
    }

    /**
     * Get the trusted certificates file.
     * 
     * @return
     *   The file name, or null.
     */
    public String getCertificate()
    {
        return _certificate;
    }

    public void setCertificate(String certificate)
    {
        _certificate = certificate;
    }

    /**
     * Get the protocol parameters that have no field of their own.
     * 
     * @return
     *   The parameters as name=value pairs separated by ';', or null.
     */
    public String getOtherProtocolParms()
    {
        return _otherProtocolParms;
    }

    public void setOtherProtocolParms(String parms)
    {
        _otherProtocolParms = parms;
    }
}
