package com.sybase.qanywhere;

import ianywhere.message.qa.QAMessageException;
import ianywhere.message.repository.MessageEnvironment;
import ianywhere.message.repository.PropertyBean;
import ianywhere.message.repository.PropertyRepository;
import ianywhere.message.server.ServerRequestException;
import ianywhere.message.xml.XMLHelper;
import ianywhere.objrepos.ObjectRepositoryException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

// Class implementation =======================================================
/**
 * Represents a connector to a user's external application server.
 *
 * Typically, a connector is used to send and receive messages between a QAnywhere
 * client and the user's application server.
 *
 * <p>The configuration parameters of this class are kept in the server's property
 * repository.</p>
 *
 * @see ServerStore
 */
public class Connector {
    /**
     * A constant that represents the JMS class name
     */
    static String JMS_CLASS_NAME = "ianywhere.message.connector.jms.NativeConnectionJMS";
    /**
     * A constant that represents the Web Service class name
     */
    static String WEB_SERVICE_CLASS_NAME = "ianywhere.message.connector.ws.NativeConnectionWS";

    private ServerStore _serverStore;
    private MessageEnvironment _env;
    private String _name;
    /**
     * _startupType and _address are cached copies that only their setters refresh; the runtime
     * state is never cached.
     */
    private StartupType _startupType;
    private String _address;
    private Properties _properties;

    /**
     * Enumeration states used to specify a connector's current runtime state.
     */
    public enum State {
        /**
         * Constant that represents an unknown state.
         */
        UNKNOWN, 
        /**
         * Constant that represents a connector that is currently opened.
         */
        OPENED, 
        /**
         * Constant that represents a connector that is currently closed.
         */
        CLOSED, 
        /**
         * Constant that represents a connector that is currently paused.
         */
        PAUSED
    }

    /**
     * Enumeration states used to specify a connector's startup type.
     */
    public enum StartupType {
        /**
         * Constant that represents a connector that automatically opens at server startup.
         */
        AUTOMATIC, 
        /**
         * Constant that represents a connector that does not automatically open at server startup.
         */
        MANUAL, 
        /**
         * Constant that represents a connector that is disabled and does not ever open.
         */
        DISABLED
    };

    /**
     * Enumeration types used to specify a connector's type.
     */
    public enum Type {
        /**
         * Constant that represents a JMS connector.
         */
        JMS, 
        /**
         * Constant that represents a Web Service connector.
         */
        WEB_SERVICE,
        /**
         * Constant that represents a custom connector.
         */
        CUSTOM
    };

    // ............................................................................
    /**
     * Parameters that can be specified when a new connector is being created.
     */
    public static class CreationParameters {
        /**
         * This default is always overwritten by the constructor, which stores the given type even
         * if it is null.
         */
        private Type _type = Type.JMS;
        private String _connectorName;
        private String _receiverQueueName;
        private String _jndiFactory;
        private String _jndiURL;
        private String _jndiAuthenticationName;
        private String _jndiAuthenticationPassword;
        private String _queueFactory;
        private String _queueUserName;
        private String _queuePassword;
        private String _topicFactory;
        private String _topicUserName;
        private String _topicPassword;
        private String _customConnectorClassName = null;

        public String url = null;
        public boolean useFIPS = false;
        public int httpTimeout = 0;
        public String httpUserName = null;
        public String httpPassword = null;
        public String httpProxyHost = null;
        public int httpProxyPort = 0;
        public String httpProxyUserName = null;
        public String httpProxyPassword = null;

        public String trustedCertificatesFile = null;

        public String certificateCompany = null;
        public String certificateUnit = null;
        public String certificateName = null;
        public String certificateFile = null;
        public String certificatePassword = null;

        public CreationParameters(
            Type type,
            String connectorName,
            String receiverQueueName)
        {
            _type = type;
            _connectorName = connectorName;
            _receiverQueueName = receiverQueueName;

            // Only WEB_SERVICE gets a class name here. JMS leaves it null, which getType reads as
            // JMS, and CUSTOM needs setCustomConnectorClassName.
            if (_type == Type.WEB_SERVICE)
                _customConnectorClassName = WEB_SERVICE_CLASS_NAME;
        }

        /**
         * Returns the name of the connector.
         *
         * @return
         *     the connector name
         */
        public String getConnectorName() {
            return _connectorName;
        }

        /**
         * Returns the type of connector.
         *
         * @return
         *     the connector type
         */
        public Type getType() {
            return _type;
        }

        /**
         * Returns the name of the client's input queue.
         *
         * @return
         *     the queue name
         */
        public String getReceiverQueueName() {
            return _receiverQueueName;
        }

        /**
         * Sets the JNDI factory used by the connector.
         *
         * @param value
         *     the factory value
         */
        public void setJNDIFactory(String value) {
            _jndiFactory = value;
        }

        /**
         * Returns the JNDI factory used by the connector.
         *
         * @return
         *     the factory value
         */
        public String getJNDIFactory() {
            return _jndiFactory;
        }

        /**
         * Sets the JNDI URL used by the connector.
         *
         * @param value
         *     the URL value
         */
        public void setJNDIURL(String value) {
            _jndiURL = value;
        }

        /**
         * Returns the JNDI URL used by the connector.
         *
         * @return
         *     the URL value
         */
        public String getJNDIURL() {
            return _jndiURL;
        }

        /**
         * Sets the JNDI user name used by the connector.
         *
         * @param value
         *     the user name
         */
        public void setJNDIUserName(String value) {
            _jndiAuthenticationName = value;
        }

        /**
         * Returns the JNDI user name used by the connector.
         *
         * @return
         *     the user name
         */
        public String getJNDIUserName() {
            return _jndiAuthenticationName;
        }

        /**
         * Sets the JNDI password used by the connector.
         *
         * @param value
         *     the password
         */
        public void setJNDIPassword(String value) {
            _jndiAuthenticationPassword = value;
        }
        /**
         *
         * Returns the JNDI password used by the connector.
         *
         * @return
         *     the password
         */
        public String getJNDIPassword() {
            return _jndiAuthenticationPassword;
        }

        /**
         * Sets the factory for messages placed on the input queue.
         *
         * @param value
         *     the factory value
         */
        public void setQueueFactory(String value) {
            _queueFactory = value;
        }

        /**
         * Returns the factory for messages placed on the input queue.
         *
         * @return
         *     the factory value
         */
        public String getQueueFactory() {
            return _queueFactory;
        }

        /**
         * Sets the user name for messages placed on the input queue.
         *
         * @param value
         *     the user name
         */
        public void setQueueUserName(String value) {
            _queueUserName = value;
        }

        /**
         * Returns the user name for messages placed on the input queue.
         *
         * @return
         *     the user name
         */
        public String getQueueUserName() {
            return _queueUserName;
        }

        /**
         * Sets the password for messages placed on the input queue.
         *
         * @param value
         *     the password
         */
        public void setQueuePassword(String value) {
            _queuePassword = value;
        }

        /**
         * Returns the password for messages placed on the input queue.
         *
         * @return
         *     the password
         */
        public String getQueuePassword() {
            return _queuePassword;
        }

        /**
         * Sets the factory for messages placed on the input topic.
         *
         * @param value
         *     the factory value
         */
        public void setTopicFactory(String value) {
            _topicFactory = value;
        }

        /**
         * Returns the factory for messages placed on the input topic.
         *
         * @return
         *     the factory value
         */
        public String getTopicFactory() {
            return _topicFactory;
        }

        /**
         * Sets the user name for messages placed on the input topic.
         *
         * @param value
         *     the user name
         */
        public void setTopicUserName(String value) {
            _topicUserName = value;
        }

        /**
         * Returns the user name for messages placed on the input topic.
         *
         * @return
         *     the user name
         */
        public String getTopicUserName() {
            return _topicUserName;
        }

        /**
         * Sets the password for messages placed on the input topic.
         *
         * @param value
         *     the password
         */
        public void setTopicPassword(String value) {
            _topicPassword = value;
        }

        /**
         * Set the name of the custom connector class for a custom connector.
         *
         * @param value
         *     the custom connector class name
         */
        public void setCustomConnectorClassName(String value) {
            _customConnectorClassName = value;
        }

        /**
         * Returns the name of the custom connector class for a custom connector.
         *
         * @return
         *     the custom connector class name
         */
        public String getCustomConnectorClassName() {
            return _customConnectorClassName;
        }

        /**
         * Returns the password for messages placed on the input topic.
         *
         * @return
         *     the password
         */
        public String getTopicPassword() {
            return _topicPassword;
        }
    }

    // ............................................................................
    // names of the system properties
    private static final String[] SystemProperties = new String[] {
        "ianywhere.connector.compressionLevel",
        "ianywhere.connector.id",
        "ianywhere.connector.address",
        "ianywhere.connector.nativeConnection",
        "ianywhere.connector.logLevel",
        "ianywhere.connector.outgoing.deadMessageAddress",
        "ianywhere.connector.jms.deadMessageDestination",
        "ianywhere.connector.startupType",
        "ianywhere.qa.server.rules",
        "xjms.queueConnectionPassword.e",
        "xjms.queueConnectionAuthName",
        "xjms.queueFactory",
        "xjms.receiveDestination",
        "xjms.topicConnectionPassword.e",
        "xjms.topicConnectionAuthName",
        "xjms.topicFactory",
        "xjms.jndi.factory",
        "xjms.jndi.password.e",
        "xjms.jndi.authName",
        "xjms.jndi.url",
        "webservice.url",
        "webservice.http.authName",
        "webservice.http.password.e",
        "webservice.http.proxy.host",
        "webservice.http.proxy.port",
        "webservice.http.proxy.authName",
        "webservice.http.proxy.password.e",
        "webservice.socket.timeout",
        "webservice.tls.fips",
        "webservice.tls.trustedCertificates",
        "webservice.tls.certificateCompany",
        "webservice.tls.certificateUnit",
        "webservice.tls.certificateName",
        "webservice.tls.certificate",
        "webservice.tls.certificatePassword.e",
        "webservice.dun.leaveOpen",
        "webservice.dun.networkName"
    };

    // ............................................................................
    // Constructor
    //
    Connector(ServerStore store, String name,
        MessageEnvironment environment) throws QAException {
        _serverStore = store;
        _env = environment;
        _name = name;

        // Startup type and address are read by name first, then every entry for the client is read
        // again into the cache, so both values also appear in _properties.
        PropertyRepository properties = _env.getPropertyRepository();
        PropertyBean property;

        // get the startup type
        try
        {
            property = properties.getByName(_name,"ianywhere.connector.startupType");
            if (property != null)
            {
                try
                {
                    // Stored codes are 1 for AUTOMATIC and 2 for MANUAL; any other number means
                    // DISABLED, so 0, 3 or 99 all read back as DISABLED. A missing or non-numeric
                    // value falls back to AUTOMATIC.
                    switch (Integer.parseInt(property.getValue()))
                    {
                    case 1: _startupType = StartupType.AUTOMATIC;   break;
                    case 2: _startupType = StartupType.MANUAL;      break;
                    default:_startupType = StartupType.DISABLED;    break;
                    }
                }
                catch (NumberFormatException e)
                {
                    _startupType = StartupType.AUTOMATIC;
                }
            }
            else
            {
                _startupType = StartupType.AUTOMATIC;
            }
        }
        catch (ObjectRepositoryException e)
        {
            // Repository failures are wrapped together with the server store; the messaging
            // methods wrap without it.
            throw new QAException(_serverStore, e);
        }

        // get the address
        _address = "";
        try
        {
            // Without an address property the connector keeps the empty string set above.
            property = properties.getByName(_name,"ianywhere.connector.address");
            if (property != null)
            {
                _address = property.getValue();
            }
        }
        catch (ObjectRepositoryException e)
        {
            throw new QAException(_serverStore, e);
        }

        try
        {
            // read all the properties
            PropertyBean[] list = _env.getPropertyRepository().getByClient(_name);

            // The cache holds every repository entry for this client, system ones included, as
            // read at construction. Only edits made through this object keep it current.
            _properties = new Properties();
            for (int i = 0; i < list.length; ++i)
            {
                String value = list[i].getValue();
                // Properties rejects null values, so an entry without a value is cached as an
                // empty string. The getters then return "" for it rather than null.
                if (value == null)
                    value = "";
                _properties.setProperty(list[i].getName(),value);
            }
        }
        catch (ObjectRepositoryException e)
        {
            throw new QAException(_serverStore, e);
        }
    }

    // ............................................................................
    // Public methods
    //

    /**
     * Returns the name of the connector.
     *
     * @return
     *     the connector name
     */
    public String getName ()
    {
        return _name;
    }

    /**
     * Sets the name of the connector.
     *
     * @param name
     *     the connector name
     */
    public void setName (String name) throws QAException
    {
        try
        {
            // Precondition: the id property for the current name must exist, since the lookup
            // result is used directly. The repository is updated before _name changes, so a failed
            // update leaves the old name in place.
            PropertyBean property = _env.getPropertyRepository().getByName(_name,"ianywhere.connector.id");
            property.setValue(name);
            _env.getPropertyRepository().update(property);
            _name = name;
        }
        catch (ObjectRepositoryException e)
        {
            throw new QAException(_serverStore, e);
        }
    }

    /**
     * Returns the type of the connector.
     *
     * @return
     *     the connector type
     */
    public Type getType ()
    {
        Type result;

        // get the custom connector name
        String className = _properties.getProperty("ianywhere.connector.nativeConnection");

        // A missing or empty class name counts as JMS, as does the JMS class name itself. The
        // comparison is exact and case-sensitive, so any other string, even a differently cased
        // built-in name, yields CUSTOM.
        if ((className == null) || (className.length() == 0))
            result = Type.JMS;
        else
        {
            if (className.equals(JMS_CLASS_NAME))
                result = Type.JMS;
            else
            {
                if (className.equals(WEB_SERVICE_CLASS_NAME))
                    result = Type.WEB_SERVICE;
                else
                    result = Type.CUSTOM;
            }
        }

        return result;
    }

    /**
     * Returns the current state of the connector.
     *
     * @return
     *     the connector state
     */
    public State getState() throws QAException
    {
        State result = State.UNKNOWN;
        PropertyRepository properties = _env.getPropertyRepository();
        PropertyBean property;
        try
        {
            // The state is read from the repository on every call and never cached, because start,
            // stop, pause and resume only send requests and change nothing here. Codes 1, 2 and 3
            // map to OPENED, CLOSED and PAUSED. Any other number, a missing entry or a non-numeric
            // value yields UNKNOWN.
            property = properties.getByName(_name,"ianywhere.connector.state");
            if (property != null)
            {
                try
                {
                    switch (Integer.parseInt(property.getValue())) {
                    case 1: result = State.OPENED;          break;
                    case 2: result = State.CLOSED;          break;
                    case 3: result = State.PAUSED;          break;
                    }
                }
                catch (NumberFormatException e) {} // leave result at UNKNOWN
            }
        }
        catch (ObjectRepositoryException e)
        {
            throw new QAException(_serverStore, e);
        }

        return result;
    }

    /**
     * Returns the current startup type of the connector.
     *
     * @return
     *     the startup type
     */
    public StartupType getStartupType() {
        return _startupType;
    }

    /**
     * Sets the current startup type of the connector.
     *
     * @param type
     *     the startup type
     */
    public void setStartupType(StartupType type) throws QAException {
        int intType;
        switch (type)
        {
        case AUTOMATIC:     intType = 1;    break;
        case MANUAL:        intType = 2;    break;
        // DISABLED is written as 3, which the constructor reads back as DISABLED because it maps
        // every number other than 1 and 2 that way.
        default:            intType = 3;    break;
        }

        // The property is written first; if that throws, the cached startup type keeps its old
        // value.
        setProperty("ianywhere.connector.startupType",Integer.toString(intType));

        _startupType = type;
    }

    /**
     * Returns all general-purpose configuration properties.
     *
     * @return
     *     the list of properties
     */
    public Properties getProperties() {
        Properties result = new Properties();
        Enumeration e = _properties.propertyNames();
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            // The match in isSystemProperty ignores case, so a system name in any casing is left
            // out of the returned copy. The result is a new object; changing it does not touch the
            // connector.
            if (!isSystemProperty(name))
                result.setProperty(name,_properties.getProperty(name));
        }

        return result;
    }

    // ............................................................................
    // determines whether the property is a system property
    private boolean isSystemProperty(String name) {
        // A case-insensitive match against the fixed list of names that getProperties hides and
        // setProperties never deletes.
        boolean result = false;

        for (int i = 0; i < SystemProperties.length; ++i)
            if (name.equalsIgnoreCase(SystemProperties[i]))
            {
                result = true;
                break;
            }

        return result;
    }

    /**
     * Replaces all general-purpose configuration properties.
     *
     * @param properties
     *     the new set of properties
     */
    public void setProperties(Properties properties) throws QAException {
        // delete old properties
        Enumeration e = _properties.propertyNames();
        // propertyNames() enumerates a fresh table of keys, so removing entries from _properties
        // inside this loop does not disturb the enumeration. System properties are never deleted
        // here. A name is also kept when the new set still has it, even if only through its
        // defaults.
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            if (!isSystemProperty(name) && (properties.getProperty(name) == null))
            {
                removeProperty(name);
            }
        }

        // add/update new properties
        e = properties.propertyNames();
        // Every name in the argument is written as given, system property names included. A null
        // or empty value deletes the entry through setProperty.
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            setProperty(name,properties.getProperty(name));
        }
    }

    /**
     * Returns a server-side published topic in the server store that serves as the
     * delivery condition for this client.
     *
     * @return
     *     the delivery condition
     */
    public String getDeliveryCondition() throws QAException {
        // The delivery condition, transmission rules and message counts are kept by the server
        // store and looked up by this connector's current name.
        return _serverStore.getDeliveryCondition(_name);
    }

    /**
     * Sets the delivery condition for this client.
     *
     * @param deliveryCondition
     *     the new delivery condition
     */
    public void setDeliveryCondition(String deliveryCondition) throws QAException {
        _serverStore.setDeliveryCondition(_name,deliveryCondition);
    }

    /**
     * Resets all transmission rules, removing all MobiLink filter criteria
     */
    public void resetTransmissionRules() throws QAException {
        _serverStore.resetTransmissionRules(_name);
    }

    /**
     * Returns the address of the connector
     *
     * @return
     *     the connector address
     */
    public String getAddress ()
    {
        return _address;
    }

    /**
     * Sets the address of the connector
     *
     * @param address
     *     the connector address
     */
    public void setAddress (String address) throws QAException
    {
        PropertyRepository properties = _env.getPropertyRepository();
        PropertyBean property;
        try
        {
            property = properties.getByName(_name,"ianywhere.connector.address");
            if (property != null)
            {
                property.setValue(address);
                properties.update(property);
                // When the address property exists, its value is updated and then updateClient
                // gets both the old and the new address. This call must therefore come before
                // _address is overwritten. When no address property exists yet, only a new entry
                // is created and updateClient is not called.
                properties.updateClient(_address,address);
            }
            else
                properties.set(_name,"ianywhere.connector.address",address);

            // The cached address changes only after every repository call succeeded, so on failure
            // the old address stays.
            _address = address;
        }
        catch (ObjectRepositoryException e)
        {
            throw new QAException(_serverStore, e);
        }
    }

    /**
     * Sets the value for a configuration property.
     *
     * @param name
     *     the property name
     * @param value
     *     the property value
     */
    private void setProperty(String name,String value) throws QAException
    {
        // A null or empty value deletes the property instead of storing an empty string. Every
        // public setter built on this method therefore also serves to clear its setting.
        if ((value == null) || (value.length() == 0))
        {
            removeProperty(name);
        }
        else
        {
            PropertyRepository properties = _env.getPropertyRepository();
            PropertyBean property;
            try
            {
                property = properties.getByName(_name,name);
                if (property != null)
                {
                    property.setValue(value);
                    properties.update(property);
                }
                else
                    properties.set(_name,name,value);

                // The cache is updated only after the repository write succeeds, keeping
                // _properties in step with what was stored.
                _properties.setProperty(name,value);
            }
            catch (ObjectRepositoryException e)
            {
                throw new QAException(_serverStore, e);
            }
        }

    }

    /**
     * Removes a configuration property.
     *
     * @param name
     *     the property name
     */
    private void removeProperty(String name) throws QAException
    {
        PropertyRepository properties = _env.getPropertyRepository();
        PropertyBean property;
        try
        {
            property = properties.getByName(_name,name);
            if (property != null)
                properties.remove(property);

            // The cached entry is dropped even when the repository held none, so the cache does
            // not keep a name the repository lacks.
            _properties.remove(name);
        }
        catch (ObjectRepositoryException e)
        {
            throw new QAException(_serverStore, e);
        }
    }

    /**
     * Returns the name of the application server's input queue.
     *
     * @return
     *     the queue name
     */
    public String getReceiverQueueName () {
        // Like the other getters backed by the cache, this returns null when the property was
        // never set or was cleared.
        return _properties.getProperty("xjms.receiveDestination");
    }

    /**
     * Sets the name of the application server's input queue.
     *
     * @param queueName
     *     the new queue name
     */
    public void setReceiverQueueName (String queueName) throws QAException
    {
        setProperty("xjms.receiveDestination",queueName);
    }

    /**
     * Returns the JNDI factory used by the connector.
     *
     * @return
     *     the factory value
     */
    public String getJNDIFactory() {
        return _properties.getProperty("xjms.jndi.factory");
    }

    /**
     * Sets the JNDI factory used by the connector.
     *
     * @param factory
     *     the new factory value
     */
    public void setJNDIFactory(String factory) throws QAException
    {
        setProperty("xjms.jndi.factory",factory);
    }

    /**
     * Returns the JNDI URL used by the connector.
     *
     * @return
     *     the URL value
     */
    public String getJNDIURL() {
        return _properties.getProperty("xjms.jndi.url");
    }

    /**
     * Sets the JNDI URL used by the connector.
     *
     * @param url
     *     the new URL value
     */
    public void setJNDIURL(String url) throws QAException
    {
        setProperty("xjms.jndi.url",url);
    }

    /**
     * Returns the JNDI user name used by the connector.
     *
     * @return
     *     the user name
     */
    public String getJNDIUserName() {
        return _properties.getProperty("xjms.jndi.authName");
    }

    /**
     * Sets the JNDI user name used by the connector.
     *
     * @param userName
     *     the new user name
     */
    public void setJNDIUserName(String userName) throws QAException
    {
        setProperty("xjms.jndi.authName",userName);
    }

    /**
     * Returns the JNDI password used by the connector.
     *
     * @return
     *     the password
     */
    public String getJNDIPassword() {
        return _properties.getProperty("xjms.jndi.password.e");
    }

    /**
     * Sets the JNDI password used by the connector.
     *
     * @param password
     *     the new password
     */
    public void setJNDIPassword(String password) throws QAException
    {
        setProperty("xjms.jndi.password.e",password);
    }

    /**
     * Returns the factory for messages placed on the input queue.
     *
     * @return
     *     the factory value
     */
    public String getQueueFactory() {
        return _properties.getProperty("xjms.queueFactory");
    }

    /**
     * Sets the factory for messages placed on the input queue.
     *
     * @param factory
     *     the new factory value
     */
    public void setQueueFactory(String factory) throws QAException
    {
        setProperty("xjms.queueFactory",factory);
    }

    /**
     * Returns the user name for messages placed on the input queue.
     *
     * @return
     *     the user name
     */
    public String getQueueUserName() {
        return _properties.getProperty("xjms.queueConnectionAuthName");
    }

    /**
     * Sets the user name for messages placed on the input queue.
     *
     * @param userName
     *     the new user name
     */
    public void setQueueUserName(String userName) throws QAException
    {
        setProperty("xjms.queueConnectionAuthName",userName);
    }

    /**
     * Returns the password for messages placed on the input queue.
     *
     * @return
     *     the password
     */
    public String getQueuePassword() {
        return _properties.getProperty("xjms.queueConnectionPassword.e");
    }

    /**
     * Sets the password for messages placed on the input queue.
     *
     * @param password
     *     the new password
     */
    public void setQueuePassword(String password) throws QAException
    {
        setProperty("xjms.queueConnectionPassword.e",password);
    }

    /**
     * Returns the factory for messages placed on the input topic.
     *
     * @return
     *     the factory value
     */
    public String getTopicFactory() {
        return _properties.getProperty("xjms.topicFactory");
    }

    /**
     * Sets the factory for messages placed on the input topic.
     *
     * @param factory
     *     the new factory value
     */
    public void setTopicFactory(String factory) throws QAException
    {
        setProperty("xjms.topicFactory",factory);
    }

    /**
     * Returns the user name for messages placed on the input topic.
     *
     * @return
     *     the user name
     */
    public String getTopicUserName() {
        return _properties.getProperty("xjms.topicConnectionAuthName");
    }

    /**
     * Sets the user name for messages placed on the input topic.
     *
     * @param userName
     *     the new user name
     */
    public void setTopicUserName(String userName) throws QAException
    {
        setProperty("xjms.topicConnectionAuthName",userName);
    }

    /**
     * Returns the password for messages placed on the input topic.
     *
     * @return
     *     the password
     */
    public String getTopicPassword() {
        return _properties.getProperty("xjms.topicConnectionPassword.e");
    }

    /**
     * Sets the password for messages placed on the input topic.
     *
     * @param password
     *     the new password
     */
    public void setTopicPassword(String password) throws QAException
    {
        setProperty("xjms.topicConnectionPassword.e",password);
    }

    /**
     * Get the name of the custom connector class for a custom connector.
     *
     * @return
     *     the custom connector class name
     */
    public String getCustomConnectorClassName() {
        // This is the property getType reads. Setting it to a built-in class name makes the
        // connector report that type instead of CUSTOM.
        return _properties.getProperty("ianywhere.connector.nativeConnection");
    }

    /**
     * Set the name of the custom connector class for a custom connector.
     *
     * @param className
     *     the custom connector class name
     */
    public void setCustomConnectorClassName(String className) throws QAException
    {
        // A null or empty class name removes the entry, which getType then reads as JMS.
        setProperty("ianywhere.connector.nativeConnection",className);
    }

    /**
     * Starts a connector to the user's external application server.
     */
    public void start() throws QAException {
        try
        {
            // Only sends the OpenConnector request and records nothing here; getState shows the
            // change only once the repository holds it.
            _env.sendServerSystemMessage("OpenConnector",_name);
        }
        catch (QAMessageException e)
        {
            throw new QAException(e);
        }
        catch (ServerRequestException e)
        {
            throw new QAException(e);
        }
    }

    /**
     * Stops a connector to the user's external application server.
     */
    public void stop() throws QAException {
        try
        {
            // Only sends the CloseConnector request; the state is not changed locally.
            _env.sendServerSystemMessage("CloseConnector",_name);
        }
        catch (QAMessageException e)
        {
            throw new QAException(e);
        }
        catch (ServerRequestException e)
        {
            throw new QAException(e);
        }
    }

    /**
     * Pauses a connector to the user's external application server.
     */
    public void pause() throws QAException {
        try
        {
            // Only sends the PauseConnector request; the state is not changed locally.
            _env.sendServerSystemMessage("PauseConnector",_name);
        }
        catch (QAMessageException e)
        {
            throw new QAException(e);
        }
        catch (ServerRequestException e)
        {
            throw new QAException(e);
        }
    }

    /**
     * Resumes a connector to the user's external application server.
     */
    public void resume() throws QAException {
        try
        {
            // Only sends the ResumeConnector request; the state is not changed locally.
            _env.sendServerSystemMessage("ResumeConnector",_name);
        }
        catch (QAMessageException e)
        {
            throw new QAException(e);
        }
        catch (ServerRequestException e)
        {
            throw new QAException(e);
        }
    }

    /**
     * Returns the address where the server-side connector should place undeliverable messages.
     *
     * @return
     *     the dead letter address
     */
    public String getDeadOutgoingMessageAddress() {
        return _properties.getProperty("ianywhere.connector.outgoing.deadMessageAddress");
    }

    /**
     * Sets the address where the server-side connector should place undeliverable messages.
     *
     * @param address
     *     the dead letter address
     */
    public void setDeadOutgoingMessageAddress(String address) throws QAException {
        setProperty("ianywhere.connector.outgoing.deadMessageAddress",address);
    }

    /**
     * Returns the JMS-specific dead letter address.
     *
     * @return
     *     the dead letter address
     */
    public String getJMSDeadMessageAddress() {
        return _properties.getProperty("ianywhere.connector.jms.deadMessageDestination");
    }

    /**
     * Sets the JMS-specific dead letter address.
     *
     * @param address
     *     the dead letter address
     */
    public void setJMSDeadMessageAddress(String address) throws QAException {
        setProperty("ianywhere.connector.jms.deadMessageDestination",address);
    }

    /**
     * Returns the log level for this connector.
     *
     * @return
     *     the level (1-4)
     */
    public int getLogLevel() {
        // Defaults to 2 when the property is missing, empty or non-numeric. The stored value is
        // not range-checked on read, so a value outside 1 to 4 written by other means comes back
        // as is.
        int result = 2;

        String logLevel = _properties.getProperty("ianywhere.connector.logLevel");

        if ((logLevel != null) && (logLevel.length() > 0)) {
            try {
                result = Integer.parseInt(logLevel);
            }
            catch (NumberFormatException e) {}
        }

        return result;
    }

    /**
     * Sets the log level for this connector.
     *
     * @param level
     *     the level (1-4)
     */
    public void setLogLevel(int level) throws QAException {
        // An out-of-range level throws an unchecked exception before the repository is touched, so
        // the stored level stays unchanged.
        if ((level >= 1) && (level <= 4))
            setProperty("ianywhere.connector.logLevel",Integer.toString(level));
        else
            throw new IllegalArgumentException("Value must be between 1 and 4, inclusive");
    }

    /**
     * Returns the compression level between the client and server.
     *
     * @return
     *     the level (0-9), or 0 for no compression
     */
    public int getCompressionLevel() {
        // Defaults to 0, meaning no compression, when the property is missing, empty or
        // non-numeric. As with the log level, there is no range check on read.
        int result = 0;

        String compressionLevel = _properties.getProperty("ianywhere.connector.compressionLevel");

        if ((compressionLevel != null) && (compressionLevel.length() > 0)) {
            try {
                result = Integer.parseInt(compressionLevel);
            }
            catch (NumberFormatException e) {}
        }

        return result;
    }

    /**
     * Sets the compression level between the client and server.
     *
     * @param level
     *     the level (0-9), or 0 for no compression
     */
    public void setCompressionLevel(int level) throws QAException {
        // The accepted range is 0 to 9. Level 0 is written as "0" rather than removed, since
        // setProperty only removes null or empty values.
        if ((level >= 0) && (level <= 9))
            setProperty("ianywhere.connector.compressionLevel",Integer.toString(level));
        else
            throw new IllegalArgumentException("Value must be between 0 and 9, inclusive");
    }

    /**
     * Returns the HTTP or HTTPS URL for a Web Service connector.
     *
     * @return
     *     the URL
     */
    public String getURL() {
        return _properties.getProperty("webservice.url");
    }

    /**
     * Sets the HTTP or HTTPS URL for a Web Service connector.
     *
     * @param url
     *     the URL
     */
    public void setURL(String url) throws QAException {
        // Unlike the other setters, this one refuses null or empty instead of clearing the
        // setting, so the URL cannot be removed through it.
        if ((url != null) && (url.length() != 0))
            setProperty("webservice.url",url);
        else
            throw new IllegalArgumentException("URL cannot be null or empty");
    }

    /**
     * Returns the HTTP time out for a Web Service connector.
     *
     * @return
     *     the time out
     */
    public int getSocketTimeout() {
        return getIntProperty("webservice.socket.timeout","0");
    }

    /**
     * Sets the HTTP time out for a Web Service connector.
     *
     * @param timeout
     *     the time out
     */
    public void setSocketTimeout(int timeout) throws QAException {
        // Zero is accepted and stored as "0"; negative values throw before anything is written.
        if (timeout < 0)
            throw new IllegalArgumentException("timeout cannot be negative");
        setProperty("webservice.socket.timeout",Integer.toString(timeout));
    }

    /**
     * Returns whether to use FIPS for a secure connection.
     *
     * @return
     *     true if using FIPS
     */
    public boolean getUseFIPS() {
        return convertStringToBoolean(_properties.getProperty("webservice.tls.fips"));
    }

    /**
     * Sets whether to use FIPS for a secure connection.
     *
     * @param useFips
     *     whether to use FIPS
     */
    public void setUseFIPS(boolean useFips) throws QAException {
        // Stored as "YES" or "NO", which convertStringToBoolean reads back as true and false.
        setProperty("webservice.tls.fips",convertBooleanToString(useFips));
    }

    /**
     * Returns the HTTP authentication user name for a Web Service connector.
     *
     * @return
     *     the HTTP authentication user name
     */
    public String getHTTPUserName() {
        return _properties.getProperty("webservice.http.authName");
    }

    /**
     * Sets the HTTP authentication for a Web Service connector.
     *
     * @param userName
     *     the user name
     */
    public void setHTTPUserName(String userName) throws QAException {
        setProperty("webservice.http.authName",userName);
    }

    /**
     * Returns the HTTP authentication password for a Web Service connector.
     *
     * @return
     *     the HTTP authentication password
     */
    public String getHTTPPassword() {
        return _properties.getProperty("webservice.http.password.e");
    }

    /**
     * Sets the HTTP authentication password for a Web Service connector.
     *
     * @param password
     *     the password
     */
    public void setHTTPPassword(String password) throws QAException {
        setProperty("webservice.http.password.e",password);
    }

    /**
     * Returns the HTTP proxy host for a Web Service connector.
     *
     * @return
     *     the HTTP proxy host
     */
    public String getProxyHost() {
        return _properties.getProperty("webservice.http.proxy.host");
    }

    /**
     * Sets the HTTP proxy host for a Web Service connector.
     *
     * @param host
     *     the host
     */
    public void setProxyHost(String host) throws QAException {
        setProperty("webservice.http.proxy.host",host);
    }

    /**
     * Returns the HTTP proxy port for a Web Service connector.
     *
     * @return
     *     the HTTP proxy port
     */
    public int getProxyPort() {
        return getIntProperty("webservice.http.proxy.port","0");
    }

    /**
     * Sets the HTTP proxy port for a Web Service connector.
     *
     * @param port
     *     the port
     */
    public void setProxyPort(int port) throws QAException {
        // There is no range check, so any int, negative included, is stored.
        setIntProperty("webservice.http.proxy.port",port);
    }

    /**
     * Returns the HTTP proxy authentication user name for a Web Service connector.
     *
     * @return
     *     the HTTP proxy authentication user name
     */
    public String getProxyUserName() {
        return _properties.getProperty("webservice.http.proxy.authName");
    }

    /**
     * Sets the HTTP proxy authentication for a Web Service connector.
     *
     * @param userName
     *     the user name
     */
    public void setProxyUserName(String userName) throws QAException {
        setProperty("webservice.http.proxy.authName",userName);
    }

    /**
     * Returns the HTTP proxy authentication password for a Web Service connector.
     *
     * @return
     *     the HTTP proxy authentication password
     */
    public String getProxyPassword() {
        return _properties.getProperty("webservice.http.proxy.password.e");
    }

    /**
     * Sets the HTTP proxy authentication password for a Web Service connector.
     *
     * @param password
     *     the password
     */
    public void setProxyPassword(String password) throws QAException {
        setProperty("webservice.http.proxy.password.e",password);
    }

    /**
     * Returns the trusted certificates file for a secure Web Service connector.
     *
     * @return
     *     the trusted certificates file
     */
    public String getTrustedCertificates() {
        return _properties.getProperty("webservice.tls.trustedCertificates");
    }

    /**
     * Sets the trusted certificates file for a secure Web Service connector.
     *
     * @param certificates
     *     the trusted certificates file
     */
    public void setTrustedCertificates(String certificates) throws QAException {
        setProperty("webservice.tls.trustedCertificates",certificates);
    }

    /**
     * Returns the certificate company for a secure Web Service connector.
     *
     * @return
     *     the certificate company
     */
    public String getCertificateCompany() {
        return _properties.getProperty("webservice.tls.certificateCompany");
    }

    /**
     * Sets the certificate company for a secure Web Service connector.
     *
     * @param company
     *     the certificate company
     */
    public void setCertificateCompany(String company) throws QAException {
        setProperty("webservice.tls.certificateCompany",company);
    }

    /**
     * Returns the certificate company unit for a secure Web Service connector.
     *
     * @return
     *     the certificate company unit
     */
    public String getCertificateUnit() {
        return _properties.getProperty("webservice.tls.certificateUnit");
    }

    /**
     * Sets the certificate company unit for a secure Web Service connector.
     *
     * @param unit
     *     the certificate company unit
     */
    public void setCertificateUnit(String unit) throws QAException {
        setProperty("webservice.tls.certificateUnit",unit);
    }

    /**
     * Returns the certificate name for a secure Web Service connector.
     *
     * @return
     *     the certificate name
     */
    public String getCertificateName() {
        return _properties.getProperty("webservice.tls.certificateName");
    }

    /**
     * Sets the certificate name for a secure Web Service connector.
     *
     * @param name
     *     the certificate name
     */
    public void setCertificateName(String name) throws QAException {
        setProperty("webservice.tls.certificateName",name);
    }

    /**
     * Returns the certificate for a secure Web Service connector.
     *
     * @return
     *     the certificate
     */
    public String getCertificate() {
        return _properties.getProperty("webservice.tls.certificate");
    }

    /**
     * Sets the certificate for a secure Web Service connector.
     *
     * @param certificate
     *     the certificate
     */
    public void setCertificate(String certificate) throws QAException {
        setProperty("webservice.tls.certificate",certificate);
    }

    /**
     * Returns the certificate password for a secure Web Service connector.
     *
     * @return
     *     the certificate password
     */
    public String getCertificatePassword() {
        return _properties.getProperty("webservice.tls.certificatePassword.e");
    }

    /**
     * Sets the certificate password for a secure Web Service connector.
     *
     * @param password
     *     the certificate password
     */
    public void setCertificatePassword(String password) throws QAException {
        setProperty("webservice.tls.certificatePassword.e",password);
    }

    // ............................................................................
    // Private methods

    // return specified property or alternate value if not found; 0 if it is not a number
    private int getIntProperty(String name,String defaultValue) {
        // A missing or empty entry uses defaultValue, so "" with default "0" gives 0. A
        // non-numeric entry such as "abc" also gives 0 whatever the default is, because the
        // default only replaces absent values.
        String result = _properties.getProperty(name);
        if ((result == null) || (result.length() == 0))
            result = defaultValue;

        int value;
        try
        {
            value = Integer.parseInt(result);
        }
        catch (NumberFormatException e)
        {
            value = 0;
        }

        return value;
    }

    // sets a property to a string equivalent of an integer
    private void setIntProperty(String name,int value) throws QAException {
        setProperty(name,Integer.toString(value));
    }

    // tells whether the string is true or false
    private boolean convertStringToBoolean(String value) {
        // Only yes, on, true, 1 and y count as true, in any letter case. Null, empty and every
        // other string read as false.
        boolean result = (value != null) &&
            (value.length() > 0) &&
            (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on") ||
             value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1") ||
             value.equalsIgnoreCase("y"));

        return result;
    }

    // converts a boolean to a string
    private String convertBooleanToString(boolean value) {
        // false is written as "NO" rather than removing the property, so a false setting stays in
        // the repository.
        String result = value ? "YES" : "NO";

        return result;
    }

    /**
     * Returns the number of inbound messages that exist for this client.
     *
     * @return
     *      the number of inbound messages
     */
    public int getInboundMessageCount() throws QAException {
        return _serverStore.getInboundMessageCount(_name);
    }

    /**
     * Returns the number of outbound messages that exist for this client.
     *
     * @return
     *      the number of outbound messages
     */
    public int getOutboundMessageCount() throws QAException {
        return _serverStore.getOutboundMessageCount(_name);
    }

    /**
     * Restarts a connector to the user's external application server.
     */
    public void restart() throws QAException {
        try
        {
            StringWriter writer = new StringWriter();
            TransformerHandler handler = XMLHelper.createTransformerHandler(writer);
            handler.startDocument();
            AttributesImpl attributes = new AttributesImpl();

            // One empty AttributesImpl is reused for every element because none of them carries
            // attributes.
            handler.startElement("","","actions",attributes);
            handler.startElement("","","CloseConnector",attributes);
            XMLHelper.tagData(handler,"client",attributes,_name);
            handler.endElement("","","CloseConnector");
            handler.startElement("","","OpenConnector",attributes);
            XMLHelper.tagData(handler,"client",attributes,_name);
            handler.endElement("","","OpenConnector");
            handler.endElement("","","actions");

            // The close and open actions go in one XML message, close first, so a restart is a
            // single request rather than separate stop() and start() calls. The document built
            // above has the shape actions > CloseConnector > client, then actions > OpenConnector
            // > client. The connector name is the text of each client element.
            _env.sendServerXMLMessage(writer.toString());
        }
        catch (QAMessageException e)
        {
            throw new QAException(e);
        }
        catch (ServerRequestException e)
        {
            throw new QAException(e);
        }
        catch (SAXException e)
        {
            throw new QAException(e);
        }
        catch (IOException e)
        {
            throw new QAException(e);
        }
    }
}
