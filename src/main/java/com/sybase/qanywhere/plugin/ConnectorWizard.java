/*
 * Runs a modal, multi-page wizard that gathers the settings for a new message connector of JMS or
 * web service type and then creates it through the server store. The outer class keeps every
 * collected value in shared fields. Each inner page reads those fields in refresh and writes them
 * back in deploy, and the outer deploy packs them into Connector.CreationParameters by connector
 * type. The type page sets the connector type and, for JMS, loads product presets and flags the
 * later JMS pages for refresh. Navigation depends on the fixed order of the page array, because
 * getPageIndexByClass turns a page class into its one-based position.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.QAException;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyPasswordField;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.DialogUtils;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wizard to deploy a message connector to server settings.
 */
class ConnectorWizard extends SQLAnyBaseWizardDialogController {

	// ICON CONST
	private static final Icon ICON_CONNECTOR_WIZ = SQLAnyImageLoader
			.getImageIcon("qaconnectorwiz", 1005);

	// the known JMS products
	enum JMSProduct {
		/**
		 * Entries offered by the type page's product list. OTHER selects no presets, and it is
		 * also the fallback when no list entry is selected.
		 */
		SYBASE_EASERVER, JBOSS, BEA_WEBLOGIC, WEBSPHERE_MQ, TIBCO_ENTERPRISE, OTHER
	}

	// the actual selected JMS product
	private JMSProduct _jmsProduct = null;

	// DEPLOYED PROPS

	// common
	private String _connectorName = null;
	// the actual type of the connector (JMS, Custom, Web service)
	private Connector.Type _connectorType = Connector.Type.JMS;

	// JMS
	private String _jndiFactory = null, _jndiURL = null, _jndiAuthenticationName = null;
	/**
	 * The JMS passwords stay char arrays, as the password fields return them. The outer deploy
	 * turns them into Strings only when they are non-null and non-empty.
	 */
	private char[] _jndiAuthenticationPassword = null;
	private String _queueFactory = null, _queueUserName = null;
	private char[] _queuePassword = null;
	private String _topicFactory = null, _topicUserName = null;
	private char[] _topicPassword = null;
	private String _receiverDestination = null;

	// Custom
	private String _connectorClass = null;

	// WEBSERVICE
	private String _url = null;
	private String _httpUserName = null;
	private String _httpPassword = null;
	private String _httpProxyHost = null;
	/**
	 * Written only when the proxy box on the HTTP page is ticked, otherwise it keeps 0. It is
	 * copied unchanged into the creation parameters.
	 */
	private int _httpProxyPort = 0;
	private String _httpProxyUserName = null;
	private String _httpProxyPassword = null;
	private boolean _useFIPS = false;
	/**
	 * 0 when the URL page's timeout box is unchecked, otherwise the number typed there.
	 */
	private int _httpTimeout = 0;
	private String _trustedCertificatesFile = null;
	private String _certificateCompany = null;
	private String _certificateUnit = null;
	private String _certificateName = null;
	private String _certificateFile = null;
	private String _certificatePassword = null;

	// the server store (don't release)
	private ServerStoreBO _serverStoreBO;

	/**
	 * Shows the Message Connector deployment wizard dialog.
	 */
	static boolean showDialog(Window w, ServerStoreBO ssbo) {
		// Builds a modal dialog and attaches a new wizard controller before render, which shows
		// the dialog. The result of render is returned to the caller unchanged.
		SCDialogSupport sds = Support.createDialogSupport(w);
		sds.setDialogController(new ConnectorWizard(sds, ssbo));
		sds.setTitle(Support.getString("CONNECTOR_WIZ_TITLE"));
		sds.setResizable(true);
		sds.setStandardButtons(true);
		sds.setHelpButton(false);
		sds.setModal(true);
		return sds.render();
	}

	/*
	 * Private constructor
	 */
	private ConnectorWizard(SCDialogSupport dialogSupport, ServerStoreBO ssbo) {
		super(dialogSupport, null);
		_serverStoreBO = ssbo;
		// The array order is the wizard's page order and the basis for getPageIndexByClass's
		// one-based numbers: type 1, name 2, JNDI 3, queue 4, topic 5, custom class 6, URL 7, HTTP
		// 8, security 9.
		_pageControllers = new SCPageController[] {
				new ConnectorWizTypePage(dialogSupport),
				new ConnectorWizNamePage(dialogSupport),
				new ConnectorWizJNDIPage(dialogSupport),
				new ConnectorWizQueuePage(dialogSupport),
				new ConnectorWizTopicPage(dialogSupport),
				new ConnectorWizConnectorPage(dialogSupport),
				new WebServiceURLPage(dialogSupport),
				new WebServiceHTTPPage(dialogSupport),
				new WebServiceSecurityPage(dialogSupport) };
	}

	/*
	 * Show security page conditions: web service with https
	 * 
	 * @return true or false
	 */
	boolean showWebServiceSecurityPage() {
		// Decides whether the security page should follow the HTTP page. Only a web service
		// connector whose URL starts with https: qualifies, compared case-insensitively.
		boolean showIt = false;
		// when _connectorType is not WEB_SERVICE, the appropriate page isn't
		// loaded yet.
		if (_connectorType == Connector.Type.WEB_SERVICE) {
			for (int i = 0; i < _pageControllers.length; i++) {
				// Compares exact classes to find the URL page, then reads its live text field.
				// This sees the URL the user typed even before that page's deploy has copied it
				// into the outer _url field.
				if (_pageControllers[i].getClass() == WebServiceURLPage.class) {
					String url = ((WebServiceURLPage) _pageControllers[i])
							.getURL();
					if (url != null && url.length() > 6) {
						String prefix = url.substring(0, 6).toLowerCase();
						if (prefix.equals("https:"))
							showIt = true;
					}
				}
			}
		}
		return showIt;
	}

	/*
	 * Returns the one-based index of page by class, or 0 if not found
	 */
	private int getPageIndexByClass(Class pageClass) {
		// Linear search by exact class that returns the array position plus one, so 0 can mean not
		// found. For example, the JNDI page in slot 2 gives 3. A subclass of a page class would
		// not match.
		int index = 0;
		for (int i = 0; i < _pageControllers.length; i++) {
			if (_pageControllers[i].getClass() == pageClass) {
				index = i + 1;
				break;
			}
		}
		return index;
	}

	/**
	 * Flags the page of the given class so it reloads its fields from the shared values. A class
	 * that is not in the page array is ignored.
	 */
	private void setRefreshForPage(Class pageClass) {
		int index = getPageIndexByClass(pageClass);
		// Converts back from the one-based result to a zero-based array slot.
		if (index != 0) {
			// the page index is now zero-based...
			index--;
			((SQLAnyBaseWizardPageController) _pageControllers[index])
					.setRefresh();
		}
	}

	/*
	 * Trims the value and returns null if empty
	 */
	private String trimAndNull(String val) {
		// Normalises optional text: null stays null, "  abc " becomes "abc", and "   " becomes
		// null. Blank input therefore reaches the creation parameters as null instead of an empty
		// string.
		if (val != null) {
			val = val.trim();
			if (val.length() == 0)
				val = null;
		}
		return val;
	}

	/*
	 * Deploys the connection data to the server store.
	 * 
	 * @return true if deployed without errors
	 */
	public boolean deploy() {
		// create deploy parameters
		Connector.CreationParameters cp = new Connector.CreationParameters(
				_connectorType, _connectorName, _receiverDestination);

		// the different connector types need different settings
		switch (_connectorType) {

		// The outer deploy builds the parameters from the type, name and receiver destination,
		// then adds only the settings of the chosen type. For JMS, each optional value is set only
		// when non-null and non-empty, so a blank field leaves that parameter unset. Password char
		// arrays become Strings only at this point.
		case JMS:
			// JNDI
			if (_jndiFactory != null && _jndiFactory.length() > 0)
				cp.setJNDIFactory(_jndiFactory);
			if (_jndiURL != null && _jndiURL.length() > 0)
				cp.setJNDIURL(_jndiURL);
			if (_jndiAuthenticationName != null
					&& _jndiAuthenticationName.length() > 0)
				cp.setJNDIUserName(_jndiAuthenticationName);
			if (_jndiAuthenticationPassword != null
					&& _jndiAuthenticationPassword.length > 0)
				cp.setJNDIPassword(new String(_jndiAuthenticationPassword));

			// QUEUE
			if (_queueFactory != null && _queueFactory.length() > 0)
				cp.setQueueFactory(_queueFactory);
			if (_queueUserName != null && _queueUserName.length() > 0)
				cp.setQueueUserName(_queueUserName);
			if (_queuePassword != null && _queuePassword.length > 0)
				cp.setQueuePassword(new String(_queuePassword));

			// TOPIC
			if (_topicFactory != null && _topicFactory.length() > 0)
				cp.setTopicFactory(_topicFactory);
			if (_topicUserName != null && _topicUserName.length() > 0)
				cp.setTopicUserName(_topicUserName);
			if (_topicPassword != null && _topicPassword.length > 0)
				cp.setTopicPassword(new String(_topicPassword));

			// Shown for every JMS deployment, before the store call below is attempted.
			Support.showInfo(Support.getString("CONNECTOR_WIZ_JMS_NOTE"));
			break;

		case CUSTOM:
			// Passed as typed, without trimming. The custom page only enables proceeding when this
			// text is non-blank.
			cp.setCustomConnectorClassName(_connectorClass);
			break;

		case WEB_SERVICE:
			// The web service pages already trimmed their text to either a value or null, so these
			// are copied straight across, nulls included.
			cp.url = _url;
			cp.useFIPS = _useFIPS;
			cp.httpUserName = _httpUserName;
			cp.httpPassword = _httpPassword;
			cp.httpProxyHost = _httpProxyHost;
			cp.httpProxyPort = _httpProxyPort;
			cp.httpProxyUserName = _httpProxyUserName;
			cp.httpProxyPassword = _httpProxyPassword;
			cp.httpTimeout = _httpTimeout;
			cp.trustedCertificatesFile = _trustedCertificatesFile;

			cp.certificateCompany = _certificateCompany;
			cp.certificateUnit = _certificateUnit;
			cp.certificateName = _certificateName;
			cp.certificateFile = _certificateFile;
			cp.certificatePassword = _certificatePassword;
			break;
		}

		// deploy the connection
		try {
			// A QAException from the store is reported with the wizard's dialog as parent, and
			// deploy returns false. Any other exception is not caught here.
			_serverStoreBO.getServerStore().createConnector(cp);
		} catch (QAException qe) {
			Support
					.showQAException(_dialogSupport.getJDialog(), qe, Support
							.getString("CONNECTOR_WIZ_CREATE_CONN_ERRM"));
			return false;
		}

		return true;
	}

	/*
	 * Releases resources
	 */
	@Override
	public void releaseResources() {
		super.releaseResources();
	}

	/**
	 * Page for selecting the connection type
	 */
	private class ConnectorWizTypePage extends SQLAnyBaseWizardPageController
			implements ItemListener {

		/**
		 * Its item events enable or disable the product label and list. A ButtonGroup makes it
		 * exclusive with _webServices.
		 */
		private SybRadioButton _jms = null;
		private SybLabel _productLabel = null;
		private JList _productList = null;
		private JScrollPane _productListScrollPane = null;
		private SybRadioButton _webServices = null;

		// for the type list
		private class ProductListItem {
			/**
			 * Pairs an enum value with its display text. toString returns the text, which JList's
			 * default renderer shows, while onWizardNext reads the enum value.
			 */
			JMSProduct type;
			String displayName;

			ProductListItem(JMSProduct type, String displayName) {
				this.type = type;
				this.displayName = displayName;
			}

			@Override
			public String toString() {
				return displayName;
			}
		}

		/*
		 * Constructor
		 */
		ConnectorWizTypePage(SCDialogSupport dialogSupport) {
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_TYPE_WIZT"), Support
					.getString("CONNECTOR_WIZ_TYPE_WIZD"));

			// gridbaglayout
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// One GridBagConstraints object is reused for every row. Each row changes only some
			// fields, so values such as weightx, fill and insets carry over to later rows unless
			// reset.
			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.LINE_START;

			// message
			c.gridy = 0;
			c.gridx = 0;
			SybLabel label = new SybLabel(Support
					.getString("CONNECTOR_WIZ_TYPE_KIND_QUES"));
			_panel.add(label, c);

			// JMS connector
			c.weightx = 1;
			c.gridy++;
			_jms = new SybRadioButton(Support
					.getString("CONNECTOR_WIZ_TYPE_JMS_RADB"));
			_jms.addItemListener(this);
			_panel.add(_jms, c);

			c.gridy++;
			SybMultiLineLabel jmsMessage = new SybMultiLineLabel(Support
					.getString("CONNECTOR_WIZ_TYPE_EXCH_MSG_SENT"));
			c.fill = GridBagConstraints.BOTH;
			// A left inset of 20 indents the explanation and the product controls under their
			// radio button. It goes back to 0 for the web service radio button and to 20 again for
			// its explanation.
			c.insets.left = 20;
			_panel.add(jmsMessage, c);

			c.gridy++;
			_productLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_TYPE_WHICH_JMS_QUES"));

			// The display order differs from the enum's declaration order. Each item carries its
			// enum value, so this order can change without affecting the presets.
			Object[] jmsProducts = new Object[] {
					new ProductListItem(JMSProduct.BEA_WEBLOGIC, Support
							.getString("CONNECTOR_WIZ_TYPE_BEA_WL_LABL")),

					new ProductListItem(JMSProduct.JBOSS, Support
							.getString("CONNECTOR_WIZ_TYPE_JBOSS_LABL")),

					new ProductListItem(JMSProduct.WEBSPHERE_MQ, Support
							.getString("CONNECTOR_WIZ_TYPE_IBM_WS_LABL")),

					new ProductListItem(JMSProduct.SYBASE_EASERVER, Support
							.getString("CONNECTOR_WIZ_TYPE_SYB_EAS_LABL")),

					new ProductListItem(JMSProduct.TIBCO_ENTERPRISE, Support
							.getString("CONNECTOR_WIZ_TYPE_TIB_EMS_LABL")),

					new ProductListItem(JMSProduct.OTHER, Support
							.getString("CONNECTOR_WIZ_TYPE_OTHER_LABL")) };

			_productList = new JList(jmsProducts);
			// Preselecting the first entry normally guarantees a product. The null check in
			// onWizardNext covers a selection the user has cleared.
			_productList.setSelectedIndex(0);
			// The visible row count equals the number of entries, six, so every product shows
			// without scrolling.
			_productList.setVisibleRowCount(jmsProducts.length);
			_productListScrollPane = new JScrollPane(_productList);
			_productLabel.setLabelFor(_productList);
			c.fill = GridBagConstraints.NONE;
			c.insets.top = 10;
			_panel.add(_productLabel, c);

			c.gridy++;
			c.insets.top = 5;
			_panel.add(_productListScrollPane, c);

			c.gridy++;
			_webServices = new SybRadioButton(Support
					.getString("CONNECTOR_WIZ_TYPE_WED_RADB"));
			_webServices.addItemListener(this);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets.top = 10;
			c.insets.left = 0;
			_panel.add(_webServices, c);

			c.gridy++;
			SybMultiLineLabel wsMessage = new SybMultiLineLabel(Support
					.getString("CONNECTOR_WIZ_TYPE_MSG_INT_SENT"));
			c.fill = GridBagConstraints.BOTH;
			c.insets.top = 0;
			c.insets.left = 20;
			_panel.add(wsMessage, c);

			c.gridy++;
			c.weightx = 1;
			c.weighty = 1;
			// Glue with weighty 1 takes the spare height, which keeps the rows packed at the top.
			_panel.add(Box.createGlue(), c);

			// Grouping makes the two radio buttons exclusive. Because the listener is already
			// attached, selecting _jms afterwards fires itemStateChanged, which enables the
			// product controls.
			ButtonGroup bg = new ButtonGroup();
			bg.add(_jms);
			bg.add(_webServices);
			_jms.setSelected(true);
		}

		/*
		 * Sets the type for the next pages
		 * 
		 * @return page number or 0
		 */
		public int onWizardNext() {
			// Always returns 0. The useful work is the side effect on the shared fields and the
			// refresh flags.
			int retVal = 0;
			boolean changed = false;

			if (_jms.isSelected()) {
				_connectorType = Connector.Type.JMS;

				ProductListItem productItem = (ProductListItem) _productList
						.getSelectedValue();
				JMSProduct jmsProduct;
				if (productItem == null)
					jmsProduct = JMSProduct.OTHER;
				else
					jmsProduct = productItem.type;

				// Presets reload only when the product differs from the last one applied. Going
				// Back and Next with the same product therefore keeps any values that later pages'
				// deploy methods have stored.
				if (jmsProduct != _jmsProduct) {
					changed = true;
					_jmsProduct = jmsProduct;

					// init defaults
					switch (jmsProduct) {

					case SYBASE_EASERVER:
						// Clearing first removes values a previous product set that the new preset
						// does not write. For example, a topic factory is removed when the new
						// preset defines none.
						clearJMSDefaults();
						// set defaults
						setEAServerDefaults();
						break;

					case JBOSS:
						clearJMSDefaults();
						// set defaults
						setJBossDefaults();
						break;

					case BEA_WEBLOGIC:
						clearJMSDefaults();
						// set defaults
						setWebLogicDefaults();
						break;

					case WEBSPHERE_MQ:
						clearJMSDefaults();
						// set defaults
						setWebSphereMQDefaults();
						break;

					case TIBCO_ENTERPRISE:
						clearJMSDefaults();
						// set defaults
						setTibcoDefaults();
						break;

					case OTHER:
						clearJMSDefaults();
						break;
					}
				}
			} else {// web service
				// Choosing web service leaves _jmsProduct and the JMS fields alone. Returning to
				// JMS with the same product reuses those values without reapplying presets.
				_connectorType = Connector.Type.WEB_SERVICE;
			}

			// Only a product change flags the name, JNDI, queue and topic pages, so they reload
			// the new presets from the shared fields.
			if (changed) {
				// JMS default settings changed, set refresh mode on the other
				// pages
				setRefreshForPage(ConnectorWizNamePage.class);
				setRefreshForPage(ConnectorWizJNDIPage.class);
				setRefreshForPage(ConnectorWizQueuePage.class);
				setRefreshForPage(ConnectorWizTopicPage.class);
			}
			return retVal;
		}

		/*
		 * Release
		 */
		@Override
		public void releaseResources() {
			// Listeners are detached from both radio buttons before their references are dropped.
			_jms.removeItemListener(this);
			_jms = null;
			_productLabel = null;
			_productList = null;
			_productListScrollPane = null;
			_webServices.removeItemListener(this);
			_webServices = null;
			super.releaseResources();
		}

		/*
		 * JMS Item changed: enable the product selection
		 */
		public void itemStateChanged(ItemEvent e) {
			// Only events from _jms matter. Choosing web service deselects _jms through the group,
			// which fires here and disables the product list.
			if (e.getSource() == _jms) {
				boolean enable = _jms.isSelected();
				_productLabel.setEnabled(enable);
				_productList.setEnabled(enable);
			}
		}

		/*
		 * set defaults for EA Server
		 */
		private void setEAServerDefaults() {
			// Each preset setter writes a subset of the seven fields that clearJMSDefaults resets.
			// Any field a setter leaves out keeps the null from the clear.
			_connectorName = "easerver";
			_jndiFactory = "com.sybase.jms.InitialContextFactory";
			_jndiURL = "iiop://localhost:9000";
			_jndiAuthenticationName = "jagadmin";
			_topicFactory = "javax.jms.TopicConnectionFactory";
			_queueFactory = "javax.jms.QueueConnectionFactory";
			_receiverDestination = "qanywhere_receive";
		}

		/*
		 * set defaults for WebSphere MQ
		 */
		private void setWebSphereMQDefaults() {
			// This preset sets neither a topic factory nor an authentication name, so both stay
			// null after the clear.
			_connectorName = "wsmqfs";
			_jndiFactory = "com.sun.jndi.fscontext.RefFSContextFactory";
			_jndiURL = "file:/C:/JNDI-Directory";
			_queueFactory = "qany\\qany_QCF";
			_receiverDestination = "qany\\qany_receive";
		}

		/*
		 * set defaults for JBoss Enterprise Server
		 */
		private void setJBossDefaults() {
			// Uses the same factory name for queue and topic connections, and no authentication
			// name.
			_connectorName = "jboss";
			_jndiFactory = "org.jnp.interfaces.NamingContextFactory";
			_jndiURL = "jnp://0.0.0.0:1099";
			_queueFactory = "ConnectionFactory";
			_topicFactory = "ConnectionFactory";
			_receiverDestination = "qanywhere_receive";
		}

		/*
		 * set defaults for Tibco Enterprise Server
		 */
		private void setTibcoDefaults() {
			// Writes six of the seven cleared fields and leaves the authentication name null.
			_connectorName = "tibco";
			_jndiFactory = "com.tibco.tibjms.naming.TibjmsInitialContextFactory";
			_jndiURL = "tibjmsnaming://localhost:7222";
			_topicFactory = "TopicConnectionFactory";
			_queueFactory = "QueueConnectionFactory";
			_receiverDestination = "qanywhere_receive";
		}

		/*
		 * set defaults for BeA WebLogic
		 */
		private void setWebLogicDefaults() {
			// The queue and topic factories share one value here.
			_connectorName = "weblogic";
			_jndiFactory = "weblogic.jndi.WLInitialContextFactory";
			_jndiURL = "t3://localhost:7001";
			_topicFactory = "weblogic.jms.ConnectionFactory";
			_queueFactory = "weblogic.jms.ConnectionFactory";
			_receiverDestination = "qanywhere_receive";
		}

		/*
		 * clear all defaults
		 */
		private void clearJMSDefaults() {
			// Resets exactly the fields the preset setters write. Queue and topic user names and
			// all passwords are not touched.
			_connectorName = null;
			_jndiFactory = null;
			_jndiURL = null;
			_jndiAuthenticationName = null;
			_topicFactory = null;
			_queueFactory = null;
			_receiverDestination = null;
		}

	}

	private class ConnectorWizNamePage extends
			SQLAnyBaseWizardPageController {

		private JSeparator _separator;
		private SQLAnyTextField _connectorNameTextField;
		private JLabel _receiverDestinationLabel;
		private SybMultiLineLabel _receiverDestinationExplanation;
		private SQLAnyTextField _receiverDestinationTextField;

		/**
		 * The title and description are null here because onSetActive fills them for each
		 * connector type.
		 */
		private ConnectorWizNamePage(SCDialogSupport dialogSupport) {
			// title and description vary based on the connection type
			super(dialogSupport, ICON_CONNECTOR_WIZ, null, null);

			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.LINE_START;

			// ///////////////////////////////////////////////////////////
			// connector name
			c.gridy = 0;
			c.gridx = 0;
			_connectorNameTextField = new SQLAnyTextField(32);
			SybLabel l = new SybLabel(Support
					.getString("CONNECTOR_WIZ_NAME_LABEL"));
			l.setLabelFor(_connectorNameTextField);
			_panel.add(l, c);

			c.gridx++;
			c.insets.left = 5;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(_connectorNameTextField, c);

			c.gridy++;
			c.gridx = 0;
			c.insets.left = 20;
			// REMAINDER makes the explanation span to the row's end, under both the label and the
			// text field.
			c.gridwidth = GridBagConstraints.REMAINDER;
			SybMultiLineLabel message = new SybMultiLineLabel(Support
					.getString("CONNECTOR_WIZ_NAME_CONN_NAME_SENT"));
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(message, c);

			// ///////////////////////////////////////////////////////////
			// JMS queue properties

			c.gridy++;
			_separator = new JSeparator();
			c.gridx = 0;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets.left = 0;
			// The chained assignment gives the separator 10 pixels of space above and below. The
			// next row resets both insets to 0.
			c.insets.bottom = c.insets.top = 10;
			_panel.add(_separator, c);

			// receiver queue/topic
			c.gridy++;
			_receiverDestinationTextField = new SQLAnyTextField(32);
			_receiverDestinationLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_RECEIVER_DESTINATION_LABEL"));
			_receiverDestinationLabel
					.setLabelFor(_receiverDestinationTextField);
			// Resets the values carried from the separator row so the label keeps its natural size
			// in one column.
			c.weightx = 0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.insets.bottom = 0;
			c.insets.top = 0;
			_panel.add(_receiverDestinationLabel, c);

			c.gridx++;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets.left = 5;
			_panel.add(_receiverDestinationTextField, c);

			c.gridy++;
			c.gridx = 0;
			c.insets.left = 20;
			c.gridwidth = GridBagConstraints.REMAINDER;
			_receiverDestinationExplanation = new SybMultiLineLabel(Support
					.getString("CONNECTOR_WIZ_NAME_JMS_QUEUE_SENT"));
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(_receiverDestinationExplanation, c);

			// filler
			c.gridy++;
			c.weightx = 1;
			c.weighty = 1;
			_panel.add(Box.createGlue(), c);
		}

		/*
		 * Returns true to allow moving to this page Sets title en description
		 * 
		 */
		public boolean onSetActive() {
			// Runs the base activation first, then replaces the page name and description
			// according to the connector type. It always returns true, so this page can always be
			// entered.
			super.onSetActive();

			switch (_connectorType) {
			case JMS:
				_pageName = Support.getString("CONNECTOR_WIZ_NAME_CONN_NAMES_WIZT");
				_pageDescription = Support.getString("CONNECTOR_WIZ_NAME_CONN_NAMES_SENT");
				break;
			case CUSTOM:
				_pageName = Support.getString("CONNECTOR_WIZ_NAME_CONN_NAME_WIZT");
				_pageDescription = Support.getString("CONNECTOR_WIZ_NAME_ADDR_CONN_SENT");
				break;
			case WEB_SERVICE:
				_pageName = Support.getString("CONNECTOR_WIZ_NAME_CONN_NAME_WIZT");
				_pageDescription = Support.getString("CONNECTOR_WIZ_NAME_ADDR_WEB_SENT");
				break;
			}

			// The separator and the receiver destination controls appear only for JMS connectors.
			// Other types see only the name field.
			boolean isJms = (_connectorType == Connector.Type.JMS);
			_separator.setVisible(isJms);
			_receiverDestinationTextField.setVisible(isJms);
			_receiverDestinationLabel.setVisible(isJms);
			_receiverDestinationExplanation.setVisible(isJms);
			// Focus goes to the name field because it is the only input that verify checks.
			_connectorNameTextField.requestFocusInWindow();
			return true;
		}

		public void refresh() {
			// The receiver field is reloaded only while it is visible, which depends on the type
			// onSetActive last saw. The name field is always reloaded, with null shown as an empty
			// string.
			if (_receiverDestinationTextField.isVisible()) {
				if (_receiverDestination != null)
					_receiverDestinationTextField.setText(_receiverDestination);
				else
					_receiverDestinationTextField.setText("");
			}

			if (_connectorName != null)
				_connectorNameTextField.setText(_connectorName);
			else
				_connectorNameTextField.setText("");
		}

		/*
		 * check if name is given and not used
		 * 
		 * @return true if the name is valid
		 */
		public boolean verify() {
			boolean valid = true;
			// Checks the trimmed text, so a name of only spaces counts as missing and keeps the
			// user on this page.
			String newName = trimAndNull(_connectorNameTextField.getText());
			if (newName == null) {
				Support.getViewerSupport().messageBoxString(
						_dialogSupport.getJDialog(),
						Support.getString("CONNECTOR_WIZ_CONN_NAME_ERRM"),
						2);
				_connectorNameTextField.requestFocusInWindow();
				valid = false;
			} else {
				// A non-null result from isNameInUse is used as a message key for the error text.
				// Null lets the name pass.
				String key = _serverStoreBO.isNameInUse(newName);
				if (key != null) {
					Support.getViewerSupport().messageBoxString(
							_dialogSupport.getJDialog(),
							Support.getString(key), 2);
					_connectorNameTextField.requestFocusInWindow();
					valid = false;
				}
			}
			return valid;
		}

		public boolean deploy() {
			// store the values
			_connectorName = _connectorNameTextField.getText();
			_receiverDestination = _receiverDestinationTextField.getText();
			return true;
		}

		public void releaseResources() {
			_connectorNameTextField = null;
			_separator = null;
			_receiverDestinationTextField = null;
			_receiverDestinationLabel = null;
			_receiverDestinationExplanation = null;
			super.releaseResources();
		}

		/*
		 * Sets the type for the next pages
		 * 
		 * @return page number or 0
		 */
		public int onWizardNext() {
			// deploy and go to next page
			int page = 0;
			// Verification runs on Next. Failure returns -1. Success returns the one-based index
			// of the type's first page: 3 for JMS, 6 for custom, or 7 for web service with the
			// current page order.
			if (verify()) {
				// go to the first page for the selected connection type
				switch (_connectorType) {
				case JMS:
					page = getPageIndexByClass(ConnectorWizJNDIPage.class);
					break;
				case CUSTOM:
					page = getPageIndexByClass(ConnectorWizConnectorPage.class);
					break;
				case WEB_SERVICE:
					page = getPageIndexByClass(WebServiceURLPage.class);
					break;
				}
			} else
				// incorrect
				page = -1;

			return page;
		}
	}

	/**
	 * JNDI settings for JMS connections
	 */
	private class ConnectorWizJNDIPage extends
			SQLAnyBaseWizardPageController implements DocumentListener {

		// factory
		private SQLAnyTextField _factoryTextField;

		// url
		private SQLAnyTextField _urlTextField;

		/**
		 * Optional JNDI credentials. They are not checked by enableComponents and are passed on by
		 * the outer deploy only when non-empty.
		 */
		private SQLAnyTextField _authenticationNameTextField;
		private SQLAnyPasswordField _authenticationPasswordTextField;

		private ConnectorWizJNDIPage(SCDialogSupport dialogSupport) {
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_JNDI_JNDI_WIZT"), Support
					.getString("CONNECTOR_WIZ_JNDI_CONN_WIZD"));

			// GRIDBAG
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			// FACTORY
			_factoryTextField = new SQLAnyTextField(32);
			// Document listeners on the factory and URL keep the proceed buttons in step with
			// typing.
			_factoryTextField.getDocument().addDocumentListener(this);
			SybLabel factoryLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_JNDI_FACTORY_LABEL"));
			factoryLabel.setLabelFor(_factoryTextField);
			_panel.add(factoryLabel, 1, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel
					.add(_factoryTextField, 2, 0, 0, 1, 1, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// URL
			_urlTextField = new SQLAnyTextField(32);
			_urlTextField.getDocument().addDocumentListener(this);
			SybLabel urlLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_JNDI_URL_LABEL"));
			urlLabel.setLabelFor(_urlTextField);
			_panel.add(urlLabel, 1, 1, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_urlTextField, 2, 1, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// AUTHENTICATION NAME
			_authenticationNameTextField = new SQLAnyTextField(32);
			SybLabel nameLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_JNDI_AUTHENTICATION_NAME_LABEL"));
			nameLabel.setLabelFor(_authenticationNameTextField);
			_panel.add(nameLabel, 1, 2, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel
					.add(_authenticationNameTextField, 2, 2, 0, 1, 1, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// AUTHENTICATION PASSWORD
			_authenticationPasswordTextField = new SQLAnyPasswordField(32);
			SybLabel passwordLabel = new SybLabel(
					Support
							.getString("CONNECTOR_WIZ_JNDI_AUTHENTICATION_PASSWORD_LABEL"));
			passwordLabel.setLabelFor(_authenticationPasswordTextField);
			_panel.add(passwordLabel, 1, 3, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_authenticationPasswordTextField, 2, 3, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// FILLER
			_panel.add(Box.createGlue(), 1, 4, 2, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					SQLAnyPanelConstants.INSETS, 0, 0);
		}

		public void enableComponents() {
			// Proceeding needs non-blank text in both the factory and the URL. For example, a URL
			// of "   " keeps the buttons disabled.
			setProceedButtonsEnabled(_factoryTextField.getText().trim().length() > 0
					&& _urlTextField.getText().trim().length() > 0);
		}

		/*
		 * Loads the stored values into the fields
		 */
		public void refresh() {
			// Reloads the factory, URL and authentication name, shown blank when null. The
			// password field is not reloaded, so whatever it holds stays.
			if (_jndiFactory != null)
				_factoryTextField.setText(_jndiFactory);
			else
				_factoryTextField.setText("");
			if (_jndiURL != null)
				_urlTextField.setText(_jndiURL);
			else
				_urlTextField.setText("");
			if (_jndiAuthenticationName != null)
				_authenticationNameTextField.setText(_jndiAuthenticationName);
			else
				_authenticationNameTextField.setText("");
		}

		/*
		 * Deploy the settings
		 */
		public boolean deploy() {
			// store the values
			_jndiFactory = _factoryTextField.getText();
			// Stored as typed. The outer deploy skips these values when they are empty.
			_jndiURL = _urlTextField.getText();
			_jndiAuthenticationName = _authenticationNameTextField.getText();
			// The password stays a char array until the outer deploy converts it.
			_jndiAuthenticationPassword = _authenticationPasswordTextField
					.getPassword();
			return true;
		}

		public void releaseResources() {
			// Removes the two document listeners the constructor added, then drops the references.
			_factoryTextField.getDocument().removeDocumentListener(this);
			_factoryTextField = null;
			_urlTextField.getDocument().removeDocumentListener(this);
			_urlTextField = null;
			_authenticationNameTextField = null;
			_authenticationPasswordTextField = null;
			super.releaseResources();
		}

		/**
		 * All three document callbacks recheck the same condition, so an insert, a removal or an
		 * attribute change updates the buttons.
		 */
		public void changedUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void insertUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void removeUpdate(DocumentEvent e) {
			enableComponents();
		}
	}

	/**
	 * Page for queue properties
	 */
	private class ConnectorWizQueuePage extends
			SQLAnyBaseWizardPageController implements DocumentListener {

		private SQLAnyTextField _factoryTextField;
		private SQLAnyTextField _userNameTextField;
		private SQLAnyPasswordField _passwordField;

		private ConnectorWizQueuePage(SCDialogSupport dialogSupport) {
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_QUEUE_SETTINGS_WIZT"), Support
					.getString("CONNECTOR_WIZ_QUEUE_CONN_WIZD"));

			// GRID
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			// FACTORY
			_factoryTextField = new SQLAnyTextField(32);
			// Only the factory field is observed, because it is the only value this page requires.
			_factoryTextField.getDocument().addDocumentListener(this);
			SybLabel factoryLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_QUEUE_FACTORY_LABEL"));
			factoryLabel.setLabelFor(_factoryTextField);
			_panel.add(factoryLabel, 1, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel
					.add(_factoryTextField, 2, 0, 0, 1, 1, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// USERNAME
			_userNameTextField = new SQLAnyTextField(32);
			SybLabel queueUserNameLabel = new SybLabel(
					Support
							.getString("CONNECTOR_WIZ_QUEUE_CONNECTION_USER_NAME_LABEL"));
			queueUserNameLabel.setLabelFor(_userNameTextField);
			_panel.add(queueUserNameLabel, 1, 1, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_userNameTextField, 2, 1, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// PASSWORD
			_passwordField = new SQLAnyPasswordField(32);
			SybLabel queuePasswordFieldLabel = new SybLabel(
					Support
							.getString("CONNECTOR_WIZ_QUEUE_CONNECTION_PASSWORD_LABEL"));
			queuePasswordFieldLabel.setLabelFor(_passwordField);
			_panel.add(queuePasswordFieldLabel, 1, 2, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_passwordField, 2, 2, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// FILLER
			_panel.add(Box.createGlue(), 1, 3, 2, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					SQLAnyPanelConstants.INSETS, 0, 0);
		}

		public void enableComponents() {
			// Only the queue factory is required. The user name and password may stay blank.
			setProceedButtonsEnabled(_factoryTextField.getText().trim()
					.length() > 0);
		}

		/*
		 * Loads the stored values into the fields
		 */
		public void refresh() {
			// Loads the stored factory and user name, blank for null. The password field keeps its
			// current content.
			if (_queueFactory != null)
				_factoryTextField.setText(_queueFactory);
			else
				_factoryTextField.setText("");
			if (_queueUserName != null)
				_userNameTextField.setText(_queueUserName);
			else
				_userNameTextField.setText("");
		}

		/*
		 * Deploys the settings
		 */
		public boolean deploy() {
			// store the values
			_queueFactory = _factoryTextField.getText();
			// Copies the field contents into the shared queue settings exactly as typed.
			_queueUserName = _userNameTextField.getText();
			_queuePassword = _passwordField.getPassword();
			return true;
		}

		public void releaseResources() {
			// Removes the one listener registered in the constructor.
			_factoryTextField.getDocument().removeDocumentListener(this);
			_factoryTextField = null;
			_userNameTextField = null;
			_passwordField = null;
			super.releaseResources();
		}

		public void changedUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void insertUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void removeUpdate(DocumentEvent e) {
			enableComponents();
		}
	}

	/**
	 * Page for topic properties
	 */
	private class ConnectorWizTopicPage extends
			SQLAnyBaseWizardPageController {

		private SQLAnyTextField _factoryTextField;
		private SQLAnyTextField _userNameTextField;
		private SQLAnyPasswordField _passwordField;

		private ConnectorWizTopicPage(SCDialogSupport dialogSupport) {
			// Unlike the queue and JNDI pages, this page registers no document listener, so its
			// fields never gate proceeding. Its extra constructor value matches the one the custom
			// and security pages pass.
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_TOPIC_SETTINGS_WIZT"), Support
					.getString("CONNECTOR_WIZ_TOPIC_CONN_WIZD"),
					16777280);

			// GRID
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			// FACTORY
			_factoryTextField = new SQLAnyTextField(32);
			SybLabel factoryLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_TOPIC_FACTORY_LABEL"));
			factoryLabel.setLabelFor(_factoryTextField);
			_panel.add(factoryLabel, 1, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel
					.add(_factoryTextField, 2, 0, 0, 1, 1, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// USERNAME
			_userNameTextField = new SQLAnyTextField(32);
			SybLabel topicUserNameLabel = new SybLabel(
					Support
							.getString("CONNECTOR_WIZ_TOPIC_CONNECTION_USER_NAME_LABEL"));
			topicUserNameLabel.setLabelFor(_userNameTextField);
			_panel.add(topicUserNameLabel, 1, 1, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_userNameTextField, 2, 1, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// PASSWORD
			_passwordField = new SQLAnyPasswordField(32);
			SybLabel topicPasswordLabel = new SybLabel(
					Support
							.getString("CONNECTOR_WIZ_TOPIC_CONNECTION_PASSWORD_LABEL"));
			topicPasswordLabel.setLabelFor(_passwordField);
			_panel.add(topicPasswordLabel, 1, 2, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_passwordField, 2, 2, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// FILLER
			_panel.add(Box.createGlue(), 1, 3, 2, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					SQLAnyPanelConstants.INSETS, 0, 0);
		}

		/**
		 * Reloads the stored topic factory and user name, blank for null, and leaves the password
		 * field as it is.
		 */
		public void refresh() {
			if (_topicFactory != null)
				_factoryTextField.setText(_topicFactory);
			else
				_factoryTextField.setText("");
			if (_topicUserName != null)
				_userNameTextField.setText(_topicUserName);
			else
				_userNameTextField.setText("");
		}

		/*
		 * Deploys the settings
		 */
		public boolean deploy() {
			// store the values
			_topicFactory = _factoryTextField.getText();
			// Stores the topic settings as typed. The outer deploy later skips any that are empty.
			_topicUserName = _userNameTextField.getText();
			_topicPassword = _passwordField.getPassword();
			return true;
		}

		public void releaseResources() {
			// Only drops references, because no listeners were attached on this page.
			_factoryTextField = null;
			_userNameTextField = null;
			_passwordField = null;
			super.releaseResources();
		}
	}

	/**
	 * Page for custom connector properties
	 */
	private class ConnectorWizConnectorPage extends
			SQLAnyBaseWizardPageController implements DocumentListener {

		private SQLAnyTextField _connectorClassTextField;

		private ConnectorWizConnectorPage(SCDialogSupport dialogSupport) {
			// Passes the same extra constructor value as the topic and security pages.
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_CONNECTOR_CUST_WIZT"), Support
					.getString("CONNECTOR_WIZ_CONNECTOR_CONN_WIZD"),
					16777280);

			// GRIDBAG
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			// CONNECTOR CLASS
			_connectorClassTextField = new SQLAnyTextField(32);
			SybLabel connectorClassLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_CONNECTOR_CLASS_LABEL"));
			connectorClassLabel.setLabelFor(_connectorClassTextField);
			_panel.add(connectorClassLabel, 1, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS, 0, 0);
			_panel.add(_connectorClassTextField, 2, 0, 0, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					SQLAnyPanelConstants.INSETS_NONE, 100, 0);

			// FILLER
			_panel.add(Box.createGlue(), 1, 1, 2, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					SQLAnyPanelConstants.INSETS, 0, 0);

			// The listener is attached after layout, and every edit then reruns enableComponents.
			_connectorClassTextField.getDocument().addDocumentListener(this);
		}

		public void enableComponents() {
			// Blank or whitespace-only class text disables proceeding.
			setProceedButtonsEnabled(_connectorClassTextField.getText().trim()
					.length() > 0);
		}

		/*
		 * Deploys the settings
		 */
		public boolean deploy() {
			// store the values
			_connectorClass = _connectorClassTextField.getText();
			// The class name is stored untrimmed and used as is by the outer deploy.
			return true;
		}

		public void releaseResources() {
			_connectorClassTextField.getDocument().removeDocumentListener(this);
			_connectorClassTextField = null;
			super.releaseResources();
		}

		public void changedUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void insertUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void removeUpdate(DocumentEvent e) {
			enableComponents();
		}
	}

	/**
	 * Page for the web service URL and timeout
	 */
	private class WebServiceURLPage extends
			SQLAnyBaseWizardPageController implements DocumentListener,
			ItemListener {

		// controls
		private JTextField _url = null;

		// controls
		private SybCheckBox _useTimeout = null;

		/**
		 * Numeric timeout input. Its panel is disabled while _useTimeout is unchecked.
		 */
		private NumericTextField _timeout = null;

		// Controls storage for enabling/disabling components
		private JPanel _timeoutPanel = null;

		/**
		 * Holds the object returned by DialogUtils.disableControls while the timeout panel is
		 * disabled, and null while it is enabled. enableControls relies on this to switch state
		 * once in each direction.
		 */
		private Object _timeoutPanelEnablingCookie = null;

		/*
		 * Constructor
		 */
		WebServiceURLPage(SCDialogSupport dialogSupport) {
			// The extra constructor value equals the one WebServiceHTTPPage picks when a security
			// page follows it.
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_URL_PARAMS_WIZT"), Support
					.getString("CONNECTOR_WIZ_URL_PARAMS_WIZD"),
					16777312);
			createUI();
		}

		/*
		 * Gets the current value of the URL field
		 */
		String getURL() {
			// Called by showWebServiceSecurityPage to read the live URL. It returns null once
			// releaseResources has cleared the field.
			return _url != null ? _url.getText() : null;
		}

		/*
		 * Checks URL
		 * 
		 * @return true or false
		 */
		public boolean verify() {
			boolean valid = true;
			// The check applies only to web service connectors, and other types always pass. The
			// text is trimmed, so a blank URL is rejected with a message and focus returns to the
			// field.
			if (_connectorType == Connector.Type.WEB_SERVICE) {
				String url = trimAndNull(_url.getText());
				if (url == null) {
					Support.getViewerSupport().messageBoxString(
							_dialogSupport.getJDialog(),
							Support.getString("CONNECTOR_WIZ_URL_WEB_ERRM"),
							2);
					_url.requestFocusInWindow();
					valid = false;
				}
			}
			return valid;
		}

		/*
		 * Stores properties
		 * 
		 * @return true if done
		 */
		public boolean deploy() {
			// The outer class qualifier is needed because this page's own _url, the text field,
			// shadows the outer string field. Blank text is stored as null.
			ConnectorWizard.this._url = trimAndNull(_url.getText());
			// When the box is unchecked, 0 is stored regardless of the number in the field.
			if (_useTimeout.isSelected())
				_httpTimeout = _timeout.getIntValue();
			else
				_httpTimeout = 0;
			return true;
		}

		/*
		 * Releases resources
		 */
		public void releaseResources() {
			// Removes both listeners before the controls are dropped.
			_useTimeout.removeItemListener(this);
			_url.getDocument().removeDocumentListener(this);

			_url = null;
			_useTimeout = null;
			_timeout = null;
			_timeoutPanel = null;
			_timeoutPanelEnablingCookie = null;
			super.releaseResources();
		}

		/*
		 * Creates the UI
		 */
		private void createUI() {
			// first create the panel
			_panel.setLayout(new GridBagLayout());
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;

			// URL panel
			_panel.add(createURLPanel(), gbc);

			// timeout
			gbc.gridy++;
			_useTimeout = new SybCheckBox(Support
					.getString("CONNECTOR_WIZ_URL_TIME_CHKB"));
			_useTimeout.addItemListener(this);
			gbc.insets.top = 10;
			gbc.insets.left = 0;
			_panel.add(_useTimeout, gbc);
			gbc.gridy++;
			// The timeout panel is kept in a field so enableControls can switch it on and off as a
			// unit.
			_timeoutPanel = createTimeoutPanel();
			gbc.insets.top = 0;
			gbc.insets.left = 20;
			gbc.fill = GridBagConstraints.NONE;
			_panel.add(_timeoutPanel, gbc);

			// filler
			gbc.gridy++;
			gbc.fill = GridBagConstraints.VERTICAL;
			gbc.weighty = 1;
			_panel.add(Box.createVerticalGlue(), gbc);

			// The checkbox starts unchecked, so this first call disables the timeout panel and
			// stores its cookie.
			enableControls();
		}

		/*
		 * Creates the URL panel
		 * 
		 * @return the panel
		 */
		private JPanel createURLPanel() {
			JPanel urlPanel = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			_url = new JTextField(32);
			SybLabel l = new SybLabel(Support
					.getString("CONNECTOR_WIZ_URL_LABC"));
			l.setLabelFor(_url);
			// This listener feeds enableComponents, which ties proceeding to a non-blank URL.
			_url.getDocument().addDocumentListener(this);
			urlPanel.add(l, gbc);
			gbc.gridx++;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.insets.left = 5;
			urlPanel.add(_url, gbc);

			return urlPanel;
		}

		/*
		 * Returns the timeout panel
		 * 
		 * @return JPanel
		 */
		private JPanel createTimeoutPanel() {
			JPanel p = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			SybLabel l = new SybLabel(Support
					.getString("CONNECTOR_WIZ_URL_TIMEOUT_LABC"));
			p.add(l, gbc);
			gbc.gridx = 1;
			gbc.insets.left = 5;
			_timeout = new NumericTextField(8);
			// Starts at 0, the same value deploy stores when the timeout is off.
			_timeout.setIntValue(0);
			l.setLabelFor(_timeout);
			p.add(_timeout, gbc);
			return p;
		}

		/*
		 * Enable the various controls
		 */
		private void enableControls() {
			// timeout
			if (_useTimeout.isSelected()) {
				// Re-enables the panel only when a cookie exists, that is, when this code disabled
				// it, and then clears the cookie. The else branch disables the panel only when no
				// cookie is held, so repeated calls do nothing.
				if (_timeoutPanelEnablingCookie != null) {
					DialogUtils.enableControls(_timeoutPanelEnablingCookie);
					_timeoutPanelEnablingCookie = null;
				}
			} else if (_timeoutPanelEnablingCookie == null)
				_timeoutPanelEnablingCookie = DialogUtils
						.disableControls(_timeoutPanel);
		}

		/*
		 * Check box item changed
		 */
		public void itemStateChanged(ItemEvent e) {
			enableControls();
		}

		public void enableComponents() {
			// Mirrors verify: proceeding needs a URL that is non-blank after trimming.
			setProceedButtonsEnabled(_url.getText().trim().length() > 0);
		}

		/*
		 * Observe URL
		 */
		public void changedUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void insertUpdate(DocumentEvent e) {
			enableComponents();
		}

		public void removeUpdate(DocumentEvent e) {
			enableComponents();
		}
	}

	/**
	 * Page for HTTP properties
	 */
	private class WebServiceHTTPPage extends
			SQLAnyBaseWizardPageController implements ItemListener {

		// controls
		private SybCheckBox _useHTTPAuthentication = null;

		private JPanel _httpPanel = null;

		/**
		 * Same convention as on the URL page: it is non-null exactly while the authentication
		 * panel is disabled.
		 */
		private Object _httpPanelEnablingCookie = null;

		private JTextField _httpUserName = null;

		private JPasswordField _httpPassword = null;

		private SybCheckBox _useProxy = null;

		private JPanel _proxyPanel = null;

		/**
		 * Non-null exactly while the proxy panel is disabled. It is paired with _useProxy in
		 * enableControls.
		 */
		private Object _proxyPanelEnablingCookie = null;

		private JTextField _proxyHost = null;

		/**
		 * Read with getIntValue in deploy when the proxy box is ticked.
		 */
		private NumericTextField _proxyPort = null;

		private JTextField _proxyUserName = null;

		private JPasswordField _proxyPassword = null;

		/*
		 * Constructor
		 */
		WebServiceHTTPPage(SCDialogSupport dialogSupport) {
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_HTTP_PARAMS_WIZT"), Support
					.getString("CONNECTOR_WIZ_HTTP_PARAMS_WIZD"),
					16777312);
			createUI();
		}

		public boolean onSetActive() {
			// the security page follows only for https URLs
			int btnMask = ConnectorWizard.this.showWebServiceSecurityPage() ? 16777312
					: 16777280;
			setProceedButtonMask(btnMask);
			return super.onSetActive();
		}

		/*
		 * Deploys the settings
		 */
		public boolean deploy() {
			// store the values
			if (_useHTTPAuthentication.isSelected()) {
				// Credentials are taken only when the box is ticked, and trimmed so blanks become
				// null. The password char array becomes a String before trimming.
				ConnectorWizard.this._httpUserName = trimAndNull(_httpUserName.getText());
				ConnectorWizard.this._httpPassword = trimAndNull(new String(_httpPassword
						.getPassword()));
			}

			if (_useProxy.isSelected()) {
				// Proxy host, port, user name and password are read only when the proxy box is
				// ticked. Text values are trimmed to null when blank.
				_httpProxyHost = trimAndNull(_proxyHost.getText());
				_httpProxyPort = _proxyPort.getIntValue();
				_httpProxyUserName = trimAndNull(_proxyUserName.getText());
				_httpProxyPassword = trimAndNull(new String(_proxyPassword
						.getPassword()));
			}
			return true;
		}

		public void releaseResources() {
			_useHTTPAuthentication.removeItemListener(this);
			_useHTTPAuthentication = null;
			_httpPanel = null;
			_httpUserName = null;
			_httpPassword = null;
			_useProxy.removeItemListener(this);
			_useProxy = null;
			_proxyPanel = null;
			_proxyHost = null;
			_proxyPort = null;
			_proxyUserName = null;
			_proxyPassword = null;
			super.releaseResources();
		}

		/*
		 * Creates the UI
		 */
		private void createUI() {
			// first create the panel
			_panel.setLayout(new GridBagLayout());
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;

			// authentication
			_useHTTPAuthentication = new SybCheckBox(Support
					.getString("CONNECTOR_WIZ_HTTP_AUTH_CHKB"));
			// Both checkboxes share this page as their listener, and itemStateChanged reapplies
			// both panel states.
			_useHTTPAuthentication.addItemListener(this);
			_panel.add(_useHTTPAuthentication, gbc);
			gbc.gridy++;
			_httpPanel = createHTTPPanel();
			gbc.insets.left = 20;
			// The left inset of 20 indents the credential panel under its checkbox. It is reset to
			// 0 for the proxy checkbox below.
			_panel.add(_httpPanel, gbc);

			// proxy
			gbc.gridy++;
			_useProxy = new SybCheckBox(Support
					.getString("CONNECTOR_WIZ_HTTP_PROXY_CHKB"));
			_useProxy.addItemListener(this);
			gbc.insets.top = 5;
			gbc.insets.left = 0;
			_panel.add(_useProxy, gbc);
			gbc.gridy++;
			_proxyPanel = createProxyPanel();
			gbc.insets.top = 0;
			gbc.insets.left = 20;
			_panel.add(_proxyPanel, gbc);

			// filler
			gbc.gridy++;
			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.BOTH;
			_panel.add(Box.createVerticalGlue(), gbc);

			// Both boxes start unchecked, so both panels start disabled with their cookies stored.
			enableControls();
		}

		/*
		 * Creates the HTTP panel
		 * 
		 * @return the HTTP panel
		 */
		private JPanel createHTTPPanel() {
			JPanel httpPanel = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			// The bottom inset of 5 spaces the user name and password rows apart.
			gbc.insets.bottom = 5;
			gbc.gridy = 0;
			gbc.gridx = 0;
			_httpUserName = new JTextField(32);
			SybLabel userNameLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_HTTP_UN_LABC"));
			userNameLabel.setLabelFor(_httpUserName);
			gbc.gridx = 0;
			httpPanel.add(userNameLabel, gbc);
			gbc.gridx = 1;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			httpPanel.add(_httpUserName, gbc);

			// password
			gbc.gridy++;
			_httpPassword = new JPasswordField(32);
			SybLabel passwordLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_HTTP_PASS_LABC"));
			passwordLabel.setLabelFor(_httpPassword);
			// Resets the column, weight, fill and inset carried over from the previous row, so the
			// label keeps its natural size.
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 0;
			httpPanel.add(passwordLabel, gbc);
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets.left = 5;
			httpPanel.add(_httpPassword, gbc);
			return httpPanel;
		}

		/*
		 * Creates the proxy panel
		 * 
		 * @return the proxy panel
		 */
		private JPanel createProxyPanel() {
			JPanel proxyPanel = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets.bottom = 5;
			gbc.gridy = 0;
			gbc.gridx = 0;
			_proxyHost = new JTextField(32);
			SybLabel hostLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_HTTP_HN_LABC"));
			hostLabel.setLabelFor(_proxyHost);
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.NONE;
			proxyPanel.add(hostLabel, gbc);
			gbc.gridx = 1;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			proxyPanel.add(_proxyHost, gbc);

			// port
			gbc.gridy++;
			// The port field is narrower, six columns, than the 32-column text fields.
			_proxyPort = new NumericTextField(6);
			SybLabel portLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_HTTP_PORT_LABC"));
			portLabel.setLabelFor(_proxyPort);
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 0;
			proxyPanel.add(portLabel, gbc);
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets.left = 5;
			proxyPanel.add(_proxyPort, gbc);

			// username
			gbc.gridy++;
			_proxyUserName = new JTextField(32);
			SybLabel proxyUserNameLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_HTTP_PROXY_UN_LABC"));
			proxyUserNameLabel.setLabelFor(_proxyUserName);
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 0;
			proxyPanel.add(proxyUserNameLabel, gbc);
			gbc.gridx = 1;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			proxyPanel.add(_proxyUserName, gbc);

			// password
			gbc.gridy++;
			_proxyPassword = new JPasswordField(32);
			SybLabel proxyPasswordLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_HTTP_PROXY_PASS_LABC"));
			proxyPasswordLabel.setLabelFor(_proxyPassword);
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 0;
			proxyPanel.add(proxyPasswordLabel, gbc);
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets.left = 5;
			proxyPanel.add(_proxyPassword, gbc);
			return proxyPanel;
		}

		/*
		 * Enables the various controls
		 * 
		 */
		private void enableControls() {
			// http
			if (_useHTTPAuthentication.isSelected()) {
				// Same one-shot enable and disable handling as on the URL page, applied to the
				// authentication panel.
				if (_httpPanelEnablingCookie != null) {
					DialogUtils.enableControls(_httpPanelEnablingCookie);
					_httpPanelEnablingCookie = null;
				}
			} else {
				if (_httpPanelEnablingCookie == null) {
					_httpPanelEnablingCookie = DialogUtils
							.disableControls(_httpPanel);
				}
			}

			// proxy
			if (_useProxy.isSelected()) {
				// The same handling for the proxy panel, independent of the authentication panel.
				if (_proxyPanelEnablingCookie != null) {
					DialogUtils.enableControls(_proxyPanelEnablingCookie);
					_proxyPanelEnablingCookie = null;
				}
			} else {
				if (_proxyPanelEnablingCookie == null) {
					_proxyPanelEnablingCookie = DialogUtils
							.disableControls(_proxyPanel);
				}
			}
		}

		/*
		 * Check box item changed
		 */
		public void itemStateChanged(ItemEvent e) {
			// Reevaluates both panels whichever box changed. The cookie checks make the unchanged
			// panel a no-op.
			enableControls();
		}
	}

	/**
	 * Page for security properties
	 */
	private class WebServiceSecurityPage extends
			SQLAnyBaseWizardPageController implements ActionListener,
			ItemListener {

		// controls
		private SybCheckBox _useFIPS = null;

		private JTextField _trustedCertificatesFile = null;

		private SybButton _browse = null;

		private JTextField _certificateCompany = null;

		private JTextField _certificateUnit = null;

		private JTextField _certificateName = null;

		/*
		 * Constructor
		 */
		WebServiceSecurityPage(SCDialogSupport dialogSupport) {
			super(dialogSupport, ICON_CONNECTOR_WIZ, Support
					.getString("CONNECTOR_WIZ_SECURITY_WIZT"), Support
					.getString("CONNECTOR_WIZ_SECURITY_WIZD"),
					16777280);
			createUI();
		}

		public boolean deploy() {
			// All text values are trimmed, with blanks becoming null, and the FIPS flag is copied
			// as is. The certificate file and password fields are not written here.
			ConnectorWizard.this._trustedCertificatesFile = trimAndNull(_trustedCertificatesFile
					.getText());
			ConnectorWizard.this._certificateCompany = trimAndNull(_certificateCompany.getText());
			ConnectorWizard.this._certificateUnit = trimAndNull(_certificateUnit.getText());
			ConnectorWizard.this._certificateName = trimAndNull(_certificateName.getText());
			ConnectorWizard.this._useFIPS = _useFIPS.isSelected();
			return true;
		}

		public void releaseResources() {
			// The browse button is the only control with a listener registered, so it is the only
			// one detached.
			_browse.removeActionListener(this);
			_browse = null;
			_trustedCertificatesFile = null;
			_certificateCompany = null;
			_certificateUnit = null;
			_certificateName = null;
			_useFIPS = null;
			super.releaseResources();
		}

		/*
		 * Browse for trusted certificates
		 */
		public void actionPerformed(ActionEvent e) {
			// The browse button fills the trusted certificates field.
			if (e.getSource() == _browse) {
				handleBrowse(_trustedCertificatesFile);
			}
		}

		/*
		 * Item state changed
		 */
		public void itemStateChanged(ItemEvent e) {
			enableControls();
		}

		private void enableControls() {
		}

		private void createUI() {
			// first create the panel
			_panel.setLayout(new GridBagLayout());
			_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets.bottom = 5;
			gbc.gridy = 0;
			gbc.gridx = 0;
			// The first row has three columns: label, text field and browse button. The rows below
			// stretch their fields across columns 1 and 2 with gridwidth 2.
			_trustedCertificatesFile = new JTextField(32);
			SybLabel trustedCertificatesFileLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_SECURITY_TRUST_LABC"));
			trustedCertificatesFileLabel.setLabelFor(_trustedCertificatesFile);
			_browse = new SybButton(Support
					.getString("CONNECTOR_WIZ_SECURITY_BROWSE_BTTN"));
			_browse.addActionListener(this);
			gbc.gridx = 0;
			_panel.add(trustedCertificatesFileLabel, gbc);
			gbc.gridx = 1;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(_trustedCertificatesFile, gbc);
			gbc.gridx = 2;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 5;
			gbc.weightx = 0;
			_panel.add(_browse, gbc);

			// company
			gbc.gridy++;
			_certificateCompany = new JTextField(32);
			SybLabel companyLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_SECURITY_COMP_LABC"));
			companyLabel.setLabelFor(_certificateCompany);
			gbc.gridx = 0;
			gbc.insets.left = 0;
			_panel.add(companyLabel, gbc);
			gbc.gridx = 1;
			// Gridwidth 2 lets the company field extend under the browse button's column.
			gbc.gridwidth = 2;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(_certificateCompany, gbc);

			// unit
			gbc.gridy++;
			_certificateUnit = new JTextField(32);
			SybLabel unitLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_SECURITY_UNIT_LABC"));
			unitLabel.setLabelFor(_certificateUnit);
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 0;
			_panel.add(unitLabel, gbc);
			gbc.gridx = 1;
			gbc.gridwidth = 2;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(_certificateUnit, gbc);

			// name
			gbc.gridy++;
			_certificateName = new JTextField(32);
			SybLabel nameLabel = new SybLabel(Support
					.getString("CONNECTOR_WIZ_SECURITY_NAME_LABC"));
			nameLabel.setLabelFor(_certificateName);
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets.left = 0;
			_panel.add(nameLabel, gbc);
			gbc.gridx = 1;
			gbc.gridwidth = 2;
			gbc.insets.left = 5;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			_panel.add(_certificateName, gbc);

			// FIPS
			gbc.gridy++;
			// Its state is read only in deploy.
			_useFIPS = new SybCheckBox(Support
					.getString("CONNECTOR_WIZ_SECURITY_USE_FIPS"));
			gbc.insets.top = 10;
			gbc.insets.left = 0;
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			_panel.add(_useFIPS, gbc);

			gbc.gridy++;
			gbc.gridx = 0;
			// Resets gridwidth from 2 for the glue row. Weighty 1 pushes all rows to the top.
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.VERTICAL;
			_panel.add(Box.createVerticalGlue(), gbc);
		}

		/*
		 * Handles the browse action
		 * 
		 * @param tf the field receiving the selected file
		 */
		private void handleBrowse(JTextField tf) {
			// The chosen path replaces the field text only when non-null, so cancelling leaves the
			// current value. Focus then returns to the field.
			String s = Support.browseForFile(_dialogSupport.getJDialog(),
					Support.getOpenDirectory(), 4096L);
			if (s != null) {
				tf.setText(s);
				tf.requestFocusInWindow();
			}
		}
	}

}
