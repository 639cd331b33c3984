/*
 * Builds and runs the modal properties dialog for a server store. showDialog wraps a
 * ServerStoreProperties controller in dialog support, and that controller holds five page
 * controllers: general info, server settings, client properties, transmission rules and deletion
 * rules. All five pages read from and write to the one ServerStore taken from the business object.
 * Each page fills its widgets from the store while it is being constructed, and store read
 * failures there become SQLAnyException, which showDialog reports. Each page's deploy validates
 * its own widgets and writes them back to the store; releaseResources on the dialog and pages
 * drops widget and store references afterwards.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.DestinationAlias;
import com.sybase.qanywhere.Property;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.Rule;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyCheckBox;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyIntegerTextField;
import com.sybase.sqlanywhere.util.SQLAnySlider;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybPasswordField;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.Collator;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

class ServerStoreProperties extends SQLAnyBasePropertiesDialogController {
    /**
     * Item whose only behaviour is to render as the localized all-objects label through toString,
     * so a list model can hold it beside plain name strings.
     */
    static class AllObjectsItem {
	public String toString() {
	    return Support.getString("LABL_ALL_PARENTHESIZED"); // NOI18N
	}
    }

    /**
     * Business object the dialog was opened for; its getDatabase result is cast to ServerStore in
     * the constructor, and both references are cleared in releaseResources.
     */
    private ServerStoreBO _serverStoreBO;
    /**
     * Shared by every inner page: all reads at construction and all writes in deploy go through
     * this one reference, so it must stay set until the pages are released.
     */
    private ServerStore _serverStore;

    /**
     * Returns render's result, or false when building the controller or any page throws
     * SQLAnyException, because that exception is reported through Support and saved keeps its
     * initial false.
     */
    static boolean showDialog(Window parent, ServerStoreBO serverStoreBO) {
	boolean saved = false;
	try {
	    SCDialogSupport dialogSupport =
		Support.createDialogSupport(parent);
	    dialogSupport.setDialogController(
		new ServerStoreProperties(dialogSupport, serverStoreBO));
	    // The title pattern takes the business object's display name as its single argument.
	    dialogSupport.setTitle(
		MessageText.format(
		    Support.getString("PROPERTIES_WINT"), // NOI18N
		    new Object[]{serverStoreBO.getDisplayName()}));
            dialogSupport.setResizable(false);
            dialogSupport.setStandardButtons(true);
            dialogSupport.setModal(true);
	    saved = dialogSupport.render();
	} catch (SQLAnyException e) {
	    Support.handleSQLAnyException(e);
	}
	return saved;
    }

    /**
     * _serverStore must be assigned before the page array is built, because every page constructor
     * reads the store through this outer instance and several of them throw SQLAnyException when a
     * read fails.
     */
    private ServerStoreProperties(SCDialogSupport dialogSupport,
					ServerStoreBO serverStoreBO)
	throws SQLAnyException {
	super(dialogSupport, null);
	_serverStoreBO = serverStoreBO;
	_serverStore = (ServerStore)_serverStoreBO.getDatabase();
	_pageControllers = new SCPageController[]{
	    new GeneralPage(dialogSupport),
	    new ServerPropertiesPage(dialogSupport),
	    new ClientPropertiesPage(dialogSupport),
	    new TransmissionRulesPage(dialogSupport),
	    new DeletionRulesPage(dialogSupport)
	};
    }

    /**
     * The dialog-level deploy writes nothing itself; it only clears the modified flag and reports
     * success, while the store writes live in the pages' own deploy methods.
     */
    public boolean deploy() {
	clearModified();
	return true;
    }

    /**
     * Store references are dropped before the superclass release, so no page may touch the store
     * after this runs.
     */
    public void releaseResources() {
	_serverStoreBO = null;
	_serverStore = null;
	super.releaseResources();
    }

    /**
     * Read-only page: every value is a label filled once in createUI, so it has no deploy override
     * and nothing to validate.
     */
    private class GeneralPage extends SQLAnyBasePropertiesPageController {
	private GeneralPage(SCDialogSupport dialogSupport) {
	    super(dialogSupport, Support.getString("TABP_GENERAL")); // NOI18N
	    createUI();
	}

	/**
	 * y is the shared row counter: each caption is added at the current y and its value at y++, so
	 * a caption and its value share a row and the next pair starts one row lower.
	 */
	private void createUI() {
	    int y = 0;
	    Insets afterInsets = new Insets(0, 0, 5, 0);
	    Insets afterLabelInsets = new Insets(0, 0, 5, 5);
	    _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	    // The large icon and the store's display name share row 0, because y only advances after
	    // the name is added.
	    SybLabel iconLabel = new SybLabel(
		_serverStoreBO.getLargeImage());
	    _panel.add(iconLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterLabelInsets);

	    SybLabel name = new SybLabel(_serverStore.getDisplayName());
	    _panel.add(name, 1, y++, 0, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);
	    // Separator rows take a row of their own, advancing y without a caption.
	    _panel.add(new JSeparator(), 0, y++, 0, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel typeLabel = new SybLabel(Support.getString("LABC_TYPE")); // NOI18N
	    _panel.add(typeLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    SybLabel type =
		new SybLabel(Support.getString("SRVR_STORE_PROP_LABL")); // NOI18N
	    _panel.add(type, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel productLabel =
		new SybLabel(Support.getString("LABC_PRODUCT")); // NOI18N
	    _panel.add(productLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    SybLabel product =
		new SybLabel(_serverStore.getProductName());
	    _panel.add(product, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel versionLabel =
		new SybLabel(Support.getString("LABC_VERSION")); // NOI18N
	    _panel.add(versionLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    SybLabel version =
		new SybLabel(_serverStore.getProductVersion());
	    _panel.add(version, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);
	    _panel.add(new JSeparator(), 0, y++, 0, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel computerLabel =
		new SybLabel(Support.getString("LABC_COMPUTER")); // NOI18N
	    _panel.add(computerLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    SybLabel computerId =
		new SybLabel(_serverStore.getDatabaseHost());
	    _panel.add(computerId, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    // Vertical glue in the last row absorbs leftover height, keeping the labelled rows packed
	    // toward the top.
	    _panel.add(Box.createVerticalGlue(), 0, y++, 1, 1, 0, 1,
		GridBagConstraints.LINE_START,
		GridBagConstraints.VERTICAL,
		afterInsets);
	}

	// SCPageController
	public void releaseResources() {
	    // Nothing to unhook here, because this page registers no listeners on its labels.
	    super.releaseResources();
	}

	// help
	public void showHelp(boolean isFromHelpButton) {
	    // Each page passes its own help key; isFromHelpButton is forwarded unchanged.
	    Support.showHelpIndex(
		"HELP_QA_SERVER_STORE_PS_GENERAL_PAGE", // NOI18N
		_dialogSupport, isFromHelpButton);
	}
    }

    /**
     * Edits the scalar server settings: four text fields, a password button, a logging-level
     * slider and a compression checkbox with slider. Values are loaded in createUI and written
     * back only in deploy. The one exception is the server password, which actionPerformed writes
     * to the store as soon as the password dialog returns.
     */
    private class ServerPropertiesPage extends SQLAnyBasePropertiesPageController
	implements ActionListener, ChangeListener, ItemListener {

	private SQLAnyIntegerTextField _rulesEvaluationPeriod;
	private SQLAnyTextField _scheduleDateFormat;
	private SQLAnyTextField _scheduleTimeFormat;
	private SQLAnyTextField _managementRequestAddress;
	private SybButton _setPassword;
	private SQLAnySlider _loggingLevel;
	/**
	 * The errors label always shows its text; the warnings, information and debug labels are
	 * filled or blanked by setLoggingLevelLabelText according to the slider.
	 */
	private SybLabel _logErrors = null;
	private SybLabel _logWarnings = null;
	private SybLabel _logInformation = null;
	private SybLabel _logDebug = null;
	/**
	 * Built in createCompressionPanel; the level slider is enabled only while this checkbox is
	 * ticked, and deploy ignores the slider when it is not.
	 */
	private SQLAnyCheckBox _enableCompression = null;
	private SQLAnySlider _compressionLevel = null;
	private SybButton _restoreDefaults;

	private ServerPropertiesPage(SCDialogSupport dialogSupport)
	    throws SQLAnyException {
	    super(dialogSupport, Support.getString("TABP_SERVER_PROPERTIES")); // NOI18N
	    createUI();
	}

	// help
	public void showHelp(boolean isFromHelpButton) {
	    Support.showHelpIndex(
		"HELP_QA_SERVER_STORE_PS_SERVER_PROPERTIES_PAGE", // NOI18N
		_dialogSupport, isFromHelpButton);
	}

	// SCPageController
	public boolean deploy() {
	    // Checks run in a fixed order (evaluation period, date format, time format, management
	    // address), and each later check is guarded by validProperties. Only the first failure
	    // shows a warning and takes focus, and false is returned with nothing written.
	    boolean validProperties = true;
	    long rulesEvaluationPeriod = _rulesEvaluationPeriod.getValue();
	    // The period must be at least 1. Example: entering 0 shows the period warning, focuses
	    // that field and skips every write.
	    if (rulesEvaluationPeriod < 1) {
		Support.showWarning(_dialogSupport.getJDialog(),
		    Support.getString(
			"SRVR_STORE_PS_BAD_RULE_EVAL_PERIOD_ERRM")); // NOI18N
		_rulesEvaluationPeriod.requestFocusInWindow();
		validProperties = false;
	    }
	    // Text is trimmed before both the empty check and the write, so a value of only spaces
	    // counts as empty and surrounding blanks never reach the store.
	    String scheduleDateFormat =
		_scheduleDateFormat.getText().trim();
	    if (validProperties && (scheduleDateFormat.length() == 0)) {
		Support.showWarning(_dialogSupport.getJDialog(),
		    Support.getString(
			"SRVR_STORE_PS_EMPTY_DATE_FORMAT_ERRM")); // NOI18N
		_scheduleDateFormat.requestFocusInWindow();
		validProperties = false;
	    }
	    String scheduleTimeFormat =
		_scheduleTimeFormat.getText().trim();
	    if (validProperties && (scheduleTimeFormat.length() == 0)) {
		Support.showWarning(_dialogSupport.getJDialog(),
		    Support.getString(
			"SRVR_STORE_PS_EMPTY_TIME_FORMAT_ERRM")); // NOI18N
		_scheduleTimeFormat.requestFocusInWindow();
		validProperties = false;
	    }
	    String managementRequestAddress =
		_managementRequestAddress.getText().trim();
	    if (validProperties && (managementRequestAddress.length() == 0)) {
		Support.showWarning(_dialogSupport.getJDialog(),
		    Support.getString(
			"SRVR_STORE_PS_EMPTY_MGMT_ADDR_ERRM")); // NOI18N
		_managementRequestAddress.requestFocusInWindow();
		validProperties = false;
	    }

	    // Writes happen only when every check passed. A QAException from any setter is shown, but
	    // deploy still returns true, and setters called before the failing one have already taken
	    // effect.
	    if (validProperties) {
		try {
		    _serverStore.setRulesEvaluationPeriod(rulesEvaluationPeriod);
		    _serverStore.setScheduleDateFormat(scheduleDateFormat);
		    _serverStore.setScheduleTimeFormat(scheduleTimeFormat);
		    _serverStore.setManagementRequestAddress(managementRequestAddress);
		    // The slider was built with bounds 1 and 4 in createLoggingPanel.
		    int logLevel = _loggingLevel.getValue();
		    _serverStore.setLogLevel(logLevel);
		    // When compression is unticked, level 0 (off) is stored.
		    int compressionLevel = _enableCompression.isSelected() ? _compressionLevel.getValue() : 0;
		    // Example: ticked with the slider at 6 stores 6; unticked stores 0 whatever position
		    // the slider shows.
		    _serverStore.setCompressionLevel(compressionLevel);
		} catch (QAException e) {
		    Support.showQAException(_dialogSupport.getJDialog(), e,
			Support.getString(
			    "SRVR_STORE_PS_CANT_UPDATE_PROPS_ERRM")); // NOI18N
		}
	    }
	    return validProperties;
	}

	// SCPageController
	public void releaseResources() {
	    destroyUI();
	    super.releaseResources();
	}

	// UI
	private void createUI() throws SQLAnyException {
	    Insets afterLabelInsets = new Insets(0, 0, 5, 5);
	    Insets afterInsets = new Insets(0, 0, 5, 0);

	    int y = 0;
	    _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	    SybLabel rulesEvaluationPeriodLabel = new SybLabel(
		Support.getString(
		    "SRVR_STORE_PROP_EVAL_PERIOD_LBCM")); // NOI18N
	    _rulesEvaluationPeriod = new SQLAnyIntegerTextField(this);
	    _rulesEvaluationPeriod.setHorizontalAlignment(SwingConstants.LEFT);
	    rulesEvaluationPeriodLabel.setLabelFor(_rulesEvaluationPeriod);
	    _panel.add(rulesEvaluationPeriodLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    _panel.add(_rulesEvaluationPeriod, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel scheduleDateFormatLabel = new SybLabel(
		Support.getString(
		    "SRVR_STORE_PROP_DATE_FORMAT_LBCM")); // NOI18N
	    _scheduleDateFormat = new SQLAnyTextField(this);
	    scheduleDateFormatLabel.setLabelFor(_scheduleDateFormat);
	    _panel.add(scheduleDateFormatLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    _panel.add(_scheduleDateFormat, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel scheduleTimeFormatLabel = new SybLabel(
		Support.getString(
		    "SRVR_STORE_PROP_TIME_FORMAT_LBCM")); // NOI18N
	    _scheduleTimeFormat = new SQLAnyTextField(this);
	    scheduleTimeFormatLabel.setLabelFor(_scheduleTimeFormat);
	    _panel.add(scheduleTimeFormatLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    _panel.add(_scheduleTimeFormat, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel managementRequestAddressLabel = new SybLabel(
		Support.getString(
		    "SRVR_STORE_PROP_MANAGEMENT_ADDRESS_LBCM")); // NOI18N
	    _managementRequestAddress = new SQLAnyTextField(this);
	    managementRequestAddressLabel.setLabelFor(_managementRequestAddress);
	    _panel.add(managementRequestAddressLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    _panel.add(_managementRequestAddress, 1, y++, 1, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		afterInsets);

	    SybLabel passwordLabel = new SybLabel(
		Support.getString(
		    "SRVR_STORE_PROP_SERVER_PASSWORD_LABC")); // NOI18N
	    // The password button holds no value on the page; pressing it opens SetPasswordDialog
	    // through actionPerformed.
	    _setPassword = new SybButton(
		Support.getString(
		    "SRVR_STORE_PROP_SET_PASSWORD_BTTN")); // NOI18N
	    _setPassword.addActionListener(this);
	    _panel.add(passwordLabel, 0, y, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    _panel.add(_setPassword, 1, y++, 1, 1, 0, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterInsets);

	    // The logging and compression group boxes sit side by side in a nested panel placed as one
	    // page row; each builder reads its own starting value from the store.
	    SQLAnyGridBagPanel optionsPanel = new SQLAnyGridBagPanel();
	    optionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0 ,0, 0));
	    optionsPanel.add(createLoggingPanel(), 0, 0, 1, 1, 0.5, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0));
	    optionsPanel.add(createCompressionPanel(), 1, 0, 1, 1, 0.5, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0));
	    _panel.add(optionsPanel, 0, y++, 0, 1, 1, 0,
		GridBagConstraints.LINE_START,
		GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 0, 0));

	    _panel.add(Box.createVerticalGlue(), 0, y++, 1, 1, 0, 1,
		GridBagConstraints.LINE_START,
		GridBagConstraints.NONE,
		afterLabelInsets);
	    // The restore-defaults button sits below the glue row and changes only widgets, through
	    // actionPerformed.
	    _restoreDefaults = new SybButton(
		Support.getString("SRVR_STORE_PROP_RESTORE_DEFAULTS_BTTN")); // NOI18N
	    _restoreDefaults.addActionListener(this);
	    _panel.add(_restoreDefaults, 0, y, 0, 1, 0, 0,
		GridBagConstraints.CENTER,
		GridBagConstraints.NONE,
		new Insets(10, 0, 0, 0));

	    // Text values are set after every widget exists; the slider and checkbox were already
	    // seeded from the store inside their panel builders.
	    try {
		_rulesEvaluationPeriod.setValue(
		    _serverStore.getRulesEvaluationPeriod());
		_scheduleDateFormat.setText(
		    _serverStore.getScheduleDateFormat());
		_scheduleTimeFormat.setText(
		    _serverStore.getScheduleTimeFormat());
		_managementRequestAddress.setText(
		    _serverStore.getManagementRequestAddress());
	    } catch (QAException e) {
		throw new SQLAnyException(
		    Support.getString("SRVR_STORE_PROP_MSG_ERRM"), e); // NOI18N
	    }
	}

	/**
	 * Reads the current log level before building the slider so it becomes the initial value. The
	 * vertical slider runs from 1 to 4 in steps of 1, with only the two ends labelled. To its
	 * right, gbc is reused for a caption and four message-type rows: insets.left is 10 for the
	 * caption and 20 for the type rows, and gridy steps 0 to 4.
	 */
	private JPanel createLoggingPanel() throws SQLAnyException {
	    JPanel panel = new JPanel(new GridBagLayout());
	    panel.setBorder(
		BorderFactory.createTitledBorder(
		    Support.getString(
			"SRVR_STORE_PS_LOGGING_LEVEL_GRPB"))); // NOI18N
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.anchor = GridBagConstraints.LINE_START;

	    int logLevel;
	    try {
		logLevel = _serverStore.getLogLevel();
	    } catch (QAException e) {
		throw new SQLAnyException(
		    Support.getString("SRVR_STORE_PROP_MSG_ERRM"), e); // NOI18N
	    }

	    _loggingLevel = new SQLAnySlider(
		this, SwingConstants.VERTICAL, 1, 4, logLevel);
	    _loggingLevel.setMajorTickSpacing(1);
	    _loggingLevel.setMinorTickSpacing(1);
	    _loggingLevel.setSnapToTicks(true);
	    _loggingLevel.setPaintTicks(true);
	    _loggingLevel.setOpaque(false);
	    _loggingLevel.addChangeListener(this);
	    Hashtable<Integer, SybLabel> sliderLabels = new Hashtable<Integer, SybLabel>();
	    sliderLabels.put(1, new SybLabel(Support.getString("LABL_LOW"))); // NOI18N
	    sliderLabels.put(4, new SybLabel(Support.getString("LABL_HIGH"))); // NOI18N
	    _loggingLevel.setLabelTable(sliderLabels);
	    _loggingLevel.setPaintLabels(true);
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    // gridheight 5 lets the slider span the caption row plus the four message-type rows beside
	    // it.
	    gbc.gridheight = 5;
	    gbc.anchor = GridBagConstraints.PAGE_START;
	    gbc.fill = GridBagConstraints.VERTICAL;
	    panel.add(_loggingLevel, gbc);

	    SybLabel label = new SybLabel(
		Support.getString("SRVR_STORE_PS_MESSAGE_TYPES_LABC")); // NOI18N
	    gbc.gridx = 1;
	    gbc.gridy = 0;
	    gbc.gridheight = 1;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.weightx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets.left = 10;
	    panel.add(label, gbc);

	    _logErrors = new SybLabel(
		Support.getString("SRVR_STORE_PS_ERRORS_MESSAGE_TYPE_LABC")); // NOI18N
	    gbc.insets.left += 10;
	    gbc.gridy += 1;
	    panel.add(_logErrors, gbc);

	    // The three conditional labels start as a single space rather than empty text, so each row
	    // keeps a label's height whether or not its message type is shown.
	    _logWarnings = new SybLabel(" "); // NOI18N
	    gbc.gridy += 1;
	    panel.add(_logWarnings, gbc);

	    _logInformation = new SybLabel(" "); // NOI18N
	    gbc.gridy += 1;
	    panel.add(_logInformation, gbc);

	    _logDebug = new SybLabel(" "); // NOI18N
	    gbc.gridy += 1;
	    panel.add(_logDebug, gbc);

	    // Must run after all four labels exist, because it writes to _logWarnings, _logInformation
	    // and _logDebug.
	    setLoggingLevelLabelText();
	    // Pins the slider's preferred size to its minimum so the vertical slider does not widen
	    // the group box.
	    _loggingLevel.setPreferredSize(_loggingLevel.getMinimumSize());

	    return panel;
	}

	/**
	 * Lists the message types cumulatively for the slider value. Errors are always listed, level 2
	 * adds warnings, 3 adds information and 4 adds debug. Example: at level 3 errors, warnings and
	 * information are shown and the debug row is blanked to a single space.
	 */
	private void setLoggingLevelLabelText() {
	    int level = _loggingLevel.getValue();
	    if (level >= 2) {
		_logWarnings.setText(
		    Support.getString(
			"SRVR_STORE_PS_WARNINGS_MESSAGE_TYPE_LABC")); // NOI18N
	    } else {
		_logWarnings.setText(" ");
	    }
	    if (level >= 3) {
		_logInformation.setText(
		    Support.getString(
			"SRVR_STORE_PS_INFO_MESSAGE_TYPE_LABC")); // NOI18N
	    } else {
		_logInformation.setText(" ");
	    }
	    if (level >= 4) {
		_logDebug.setText(
		    Support.getString(
			"SRVR_STORE_PS_DEBUG_MESSAGE_TYPE_LABC")); // NOI18N
	    } else {
		_logDebug.setText(" ");
	    }
	}

	// ChangeListener
	// level changed
	public void stateChanged(ChangeEvent e) {
	    // Runs on every slider change, user or programmatic, so the message-type labels always
	    // follow the slider value.
	    if (e.getSource() == _loggingLevel) {
		setLoggingLevelLabelText();
	    }
	}

	/**
	 * Reads the stored compression level first. A value above 0 ticks the checkbox and positions
	 * the 1 to 9 slider; 0 or below leaves the box unticked and the slider disabled at its initial
	 * 1. Example: stored 5 gives a ticked box with the slider at 5, and stored 0 gives an unticked
	 * box with a greyed slider showing 1.
	 */
	private JPanel createCompressionPanel() throws SQLAnyException {
	    int compressionLevel;
	    try {
		compressionLevel = _serverStore.getCompressionLevel();
	    } catch (QAException e) {
		throw new SQLAnyException(
		    Support.getString("SRVR_STORE_PROP_MSG_ERRM"), e); // NOI18N
	    }

	    JPanel panel = new JPanel(new GridBagLayout());
	    panel.setBorder(
		BorderFactory.createTitledBorder(
		    Support.getString(
			"SRVR_STORE_PS_COMPRESSION_LEVEL_GRPB"))); // NOI18N
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.anchor = GridBagConstraints.LINE_START;
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    _enableCompression = new SQLAnyCheckBox(this,
		Support.getString(
		    "SRVR_STORE_PS_ENABLE_COMPRESSION_CHKB")); // NOI18N
	    // Selection is set before the item listener is attached, so it does not run
	    // itemStateChanged; that matters because _compressionLevel has not been created yet at
	    // this point.
	    _enableCompression.setSelected(compressionLevel > 0);
	    _enableCompression.addItemListener(this);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.weightx = 1;
	    panel.add(_enableCompression, gbc);
	    gbc.gridy += 1;
	    gbc.gridx = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.weightx = 0;
	    panel.add(Box.createHorizontalStrut(20));
	    SybLabel label = new SybLabel(Support.getString("LABL_LOW")); // NOI18N
	    gbc.gridx = 1;
	    panel.add(label, gbc);
	    label = new SybLabel(Support.getString("LABL_HIGH")); // NOI18N
	    gbc.gridx = 2;
	    gbc.anchor = GridBagConstraints.LINE_END;
	    panel.add(label, gbc);
	    gbc.gridy += 1;
	    _compressionLevel = new SQLAnySlider(this,
		SwingConstants.HORIZONTAL, 1, 9, 1);
	    if (compressionLevel > 0) {
		_compressionLevel.setValue(compressionLevel);
	    } else {
		_compressionLevel.setEnabled(false);
	    }
	    _compressionLevel.setMajorTickSpacing(1);
	    _compressionLevel.setMinorTickSpacing(1);
	    _compressionLevel.setSnapToTicks(true);
	    _compressionLevel.setPaintTicks(true);
	    // createStandardLabels(1) puts a number under every step from 1 to 9.
	    _compressionLevel.setLabelTable(_compressionLevel.createStandardLabels(1));
	    _compressionLevel.setPaintLabels(true);
	    _compressionLevel.setOpaque(false);
	    gbc.anchor = GridBagConstraints.LINE_START;
	    gbc.gridx = 1;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.weightx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    panel.add(_compressionLevel, gbc);

	    return panel;
	}

	// ItemListener
	public void itemStateChanged(ItemEvent e) {
	    // Keeps the slider's enabled state equal to the checkbox, whether the user clicks it or
	    // restore-defaults unticks it.
	    if (e.getSource() == _enableCompression) {
		_compressionLevel.setEnabled(_enableCompression.isSelected());
	    }
	}

	// UI
	private void destroyUI() {
	    _rulesEvaluationPeriod.releaseResources();
	    _rulesEvaluationPeriod = null;
	    _scheduleDateFormat.releaseResources();
	    _scheduleDateFormat = null;
	    _scheduleTimeFormat.releaseResources();
	    _scheduleTimeFormat = null;
	    _managementRequestAddress.releaseResources();
	    _managementRequestAddress = null;
	    _setPassword.removeActionListener(this);
	    _setPassword = null;
	    _loggingLevel.removeChangeListener(this);
	    _loggingLevel.releaseResources();
	    _loggingLevel = null;
	    _enableCompression.removeItemListener(this);
	    _enableCompression.releaseResources();
	    _enableCompression = null;
	    _compressionLevel.releaseResources();
	    _compressionLevel = null;
	    _restoreDefaults.removeActionListener(this);
	    _restoreDefaults = null;
	}

	// ActionListener
	public void actionPerformed(ActionEvent e) {
	    // Restore defaults changes only widgets and marks the page modified; nothing reaches the
	    // store until deploy. The date, time and address defaults are literals here, while the
	    // period and log level come from ServerStore constants. Unticking compression fires
	    // itemStateChanged, which disables the slider but leaves its position.
	    Object source = e.getSource();
	    if (source == _restoreDefaults) {
		_rulesEvaluationPeriod.setValue(ServerStore.RULES_EVALUATION_PERIOD_DEFAULT);
		_scheduleDateFormat.setText("yyyy-MM-dd"); // NOI18N
		_scheduleTimeFormat.setText("HH:mm:ss"); // NOI18N
		_managementRequestAddress.setText("ianywhere.server"); // NOI18N
		_loggingLevel.setValue(ServerStore.LOG_LEVEL_DEFAULT);
		setLoggingLevelLabelText();
		_enableCompression.setSelected(false);
		setModified(true);
	    } else if (source == _setPassword) {
		// The password branch acts immediately. SetPasswordDialog blocks in its constructor until
		// closed, and a non-null result is written straight to the store, outside deploy and
		// without touching the modified flag. A null result means the prompt was cancelled or
		// closed, so nothing is sent.
		String password = new SetPasswordDialog(
		    _dialogSupport.getJDialog()).getPassword();
		if (password != null) {
		    try {
			_serverStore.setServerPassword(password);
		    } catch (QAException ee) {
			Support.showQAException(_dialogSupport.getJDialog(), ee,
			    Support.getString(
				"SRVR_STORE_PS_CANT_UPDATE_PROPS_ERRM")); // NOI18N
		    }
		}
	    }
	}
    }

    /**
     * Modal password-change prompt that does all its work in the constructor: build, show, wait,
     * then tear down, leaving only _password readable. OK checks the old password against the
     * store and that both new entries match before closing.
     */
    class SetPasswordDialog extends JDialog
	implements ActionListener {

	private SybPasswordField _oldPasswordField;
	private SybPasswordField _passwordField;
	private SybPasswordField _confirmPasswordField;
	private SybButton _ok;
	private SybButton _cancel;

	/**
	 * Action command that lets actionPerformed tell the Escape key binding apart from button
	 * clicks.
	 */
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey"; // NOI18N

	private String _password; // the result, null means cancelled/closed

	/**
	 * setVisible(true) on a document-modal dialog blocks until handleOK or handleCancel hides it,
	 * so destroy runs only after the user is done. _password is null before showing, so every
	 * close path except a successful OK leaves it null for getPassword.
	 */
	SetPasswordDialog(JDialog ancestor) {
	    super(ancestor, Dialog.ModalityType.DOCUMENT_MODAL);
	    createUI(ancestor);
	    _password = null;
	    setVisible(true);
	    destroy();
	}

	/**
	 * Drops the field references, removes the button listeners and empties the component tree;
	 * _password is kept so the caller can still read the result.
	 */
	void destroy() {
	    _oldPasswordField = null;
	    _passwordField = null;
	    _confirmPasswordField = null;
	    getRootPane().setDefaultButton(_ok);
	    _ok.removeActionListener(this);
	    _ok = null;
	    _cancel.removeActionListener(this);
	    _cancel = null;
	    DialogUtils.removeComponents(this);
	}

	// return password selected by the user
	// returns null if cancelled/closed
	String getPassword() {
	    return _password;
	}

	// UI
	void createUI(JDialog ancestor) {
	    JPanel panel = new JPanel();
	    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    final int width = 32;
	    _oldPasswordField = new SybPasswordField(width);
	    _oldPasswordField.setAlignmentX(Component.LEFT_ALIGNMENT);
	    SybLabel oldLabel = new SybLabel(
		Support.getString("SET_PWD_DLG_OLD_PASSWORD_LBCM")); // NOI18N
	    oldLabel.setLabelFor(_oldPasswordField);
	    panel.add(oldLabel);
	    panel.add(_oldPasswordField);
	    panel.add(Box.createVerticalStrut(10));

	    _passwordField = new SybPasswordField(width);
	    _passwordField.setAlignmentX(Component.LEFT_ALIGNMENT);
	    SybLabel passwordLabel = new SybLabel(
		Support.getString("SET_PWD_DLG_NEW_PASSWORD_LBCM")); // NOI18N
	    passwordLabel.setLabelFor(_passwordField);
	    panel.add(passwordLabel);
	    panel.add(_passwordField);
	    panel.add(Box.createVerticalStrut(10));

	    _confirmPasswordField = new SybPasswordField(width);
	    _confirmPasswordField.setAlignmentX(Component.LEFT_ALIGNMENT);
	    SybLabel confirmPasswordLabel = new SybLabel(
		Support.getString(
		    "SET_PWD_DLG_CONFIRM_PASSWORD_LBCM")); // NOI18N
	    confirmPasswordLabel.setLabelFor(_confirmPasswordField);
	    panel.add(confirmPasswordLabel);
	    panel.add(_confirmPasswordField);

	    _ok = new SybButton(
		Support.getString("SET_PWD_DLG_OK_BTTN")); // NOI18N
	    _ok.addActionListener(this);
	    _cancel = new SybButton(
		Support.getString("SET_PWD_DLG_CANCEL_BTTN")); // NOI18N
	    _cancel.addActionListener(this);
	    // Both buttons are given the same width so the centred row looks balanced whatever the
	    // localized captions are.
	    DialogUtils.makeComponentsSameWidth(
		new JComponent[]{_ok, _cancel});
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	    buttonPanel.add(Box.createHorizontalGlue());
	    buttonPanel.add(_ok);
	    buttonPanel.add(Box.createHorizontalStrut(5));
	    buttonPanel.add(_cancel);
	    buttonPanel.add(Box.createHorizontalGlue());
	    panel.add(buttonPanel);

	    // Escape is routed to this dialog's actionPerformed with ESCAPE_KEY_COMMAND as the
	    // command, and setting OK as default button lets Enter press it.
	    getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
		JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	    getRootPane().setDefaultButton(_ok);

	    getContentPane().add(panel);
	    setTitle(Support.getString("SET_PWD_DLG_WINT")); // NOI18N
	    setResizable(false);
	    // pack comes before setLocationRelativeTo, so centring over the ancestor uses the dialog's
	    // final size.
	    pack();
	    setLocationRelativeTo(ancestor);
	}

	// ActionListener
	public void actionPerformed(ActionEvent e) {
	    // The Escape binding's event comes from neither button, so it falls through to the
	    // action-command check.
	    Object source = e.getSource();
	    if (source == _ok) {
		handleOK();
	    } else if (source == _cancel) {
		handleCancel();
	    } else {
		String actionCommand = e.getActionCommand();
		if ((actionCommand != null)
		    && actionCommand.equals(ESCAPE_KEY_COMMAND)) {
		    handleCancel();
		}
	    }
	}

	private void handleCancel() {
	    setVisible(false);
	}

	/**
	 * Checks run in order, and each failure shows an error, refocuses the offending field and
	 * leaves the dialog open. The store verifies the old password; the new and confirm entries
	 * must match character for character before any trimming. Example: new "abc" and confirm "abc
	 * " fail the match, even though trimming would make them equal.
	 */
	private void handleOK() {
	    char[] password = _oldPasswordField.getPassword();
	    if (!_serverStore.isServerPassword(new String(password))) {
		Support.showError(this,
		    Support.getString(
			"SET_PWD_DLG_BAD_OLD_PASSWORD_ERRM")); // NOI18N
		_oldPasswordField.requestFocusInWindow();
		return;
	    }
	    if (!Arrays.equals(_passwordField.getPassword(),
		_confirmPasswordField.getPassword())) {
		Support.showError(this,
		    Support.getString(
			"SET_PWD_DLG_PASSWORD_MISMATCH_ERRM")); // NOI18N
		_passwordField.requestFocusInWindow();
		return;
	    }
	    // Only after both checks pass is the dialog hidden and the new password recorded, trimmed,
	    // as the result.
	    setVisible(false);
	    _password = new String(_passwordField.getPassword());
	    _password = _password.trim();
	}
    }

    /**
     * Shows client properties in a filterable table and edits them in memory. New, edit and delete
     * change only the PropertySet snapshot; deploy commits it to the store and reloads the
     * snapshot. getTableData reads the filter widgets, client, name and the system-properties box,
     * each time it is called.
     */
    private class ClientPropertiesPage
	extends SQLAnyBasePropertiesPageController
	implements TableWithEditingButtonsPanel.Client,
	    ValueEditorDialog.Validator,
	    ActionListener {

	/**
	 * Working copy loaded with getProperties(null); edits accumulate here until deploy.
	 */
	private PropertySet _properties;
	private SybButton _apply = null;
	private SybButton _reset = null;
	private SybComboBox _clients;
	private JTextField _propertyName = null;
	private SybCheckBox _showSystemProperties = null;
	private TableWithEditingButtonsPanel _twebPanel;

	private ClientPropertiesPage(SCDialogSupport dialogSupport)
	    throws SQLAnyException {

	    super(dialogSupport, Support.getString("TABP_CLIENT_PROPERTIES")); // NOI18N
	    Property[] properties;
	    try {
		// A read failure here is rethrown, aborting the dialog, since the page would have no data
		// to show.
		properties = _serverStore.getProperties(null);
	    } catch (QAException e) {
		throw new SQLAnyException(
		    Support.getString("SRVR_STORE_PROP_MSG_ERRM"), e); // NOI18N
	    }
	    _properties = new PropertySet(properties);
	    createUI();
	}

	// SCPageController
	public boolean deploy() {
	    // The set is read again after the commit, so a later deploy commits only what changed
	    // since.
	    _properties.commit(_serverStore);
	    // A reload failure is only reported; _properties then still refers to the committed set,
	    // and deploy returns true either way.
	    try {
		_properties = new PropertySet(_serverStore.getProperties(null));
	    } catch (QAException e) {
		Support.showQAException(e,
		    Support.getString("SRVR_STORE_PROP_MSG_ERRM")); // NOI18N
	    }
	    return true;
	}

	// help
	public void showHelp(boolean isFromHelpButton) {
	    Support.showHelpIndex(
		"HELP_QA_SERVER_STORE_PS_PROPERTIES_PAGE", // NOI18N
		_dialogSupport, isFromHelpButton);
	}

	// SCPageController
	public void releaseResources() {
	    destroyUI();
	    _properties = null;
	    super.releaseResources();
	}

	// UI
	private void createUI() {
    	    // The filter panel takes row 0 with a 10-pixel gap below it, and the table panel takes
    	    // row 1 with weighty 1, so only the table grows when the page is enlarged.
    	    GridBagConstraints gbc = new GridBagConstraints();
    	    gbc.anchor = GridBagConstraints.LINE_START;

    	    JPanel filterPanel = createFilterPanel();
    	    _twebPanel = new TableWithEditingButtonsPanel(this);

    	    gbc.gridx = 0;
    	    gbc.gridy = 0;
    	    gbc.gridwidth = GridBagConstraints.REMAINDER;
    	    gbc.fill = GridBagConstraints.BOTH;
    	    gbc.weightx = 1;
    	    gbc.insets.bottom = 10;
    	    _panel.add(filterPanel, gbc);

	    gbc.gridx = 0;
    	    gbc.gridy = 1;
    	    gbc.gridwidth = GridBagConstraints.REMAINDER;
    	    gbc.fill = GridBagConstraints.BOTH;
    	    gbc.weightx = 1;
    	    gbc.weighty = 1;
    	    gbc.insets.bottom = 0;
	    _panel.add(_twebPanel, gbc);	
        }

        /**
         * Builds the client combo model as two fixed entries, the all label then the default
         * label, followed by every client, destination alias and connector name. Each list is
         * fetched separately; a failure is shown and that list counts as empty, so the combo still
         * builds from the others.
         */
        private JPanel createFilterPanel() {
    	    Insets insets;
	    ClientMetaData[] clients = null;
	    DestinationAlias[] dests = null;
	    Connector[] connectors = null;

	    JPanel filterPanel = new JPanel(new GridBagLayout());
    	    filterPanel.setBorder(
    		BorderFactory.createTitledBorder(
    		    Support.getString("LABL_FILTER"))); // NOI18N

    	    GridBagConstraints gbc = new GridBagConstraints();
    	    gbc.anchor = GridBagConstraints.LINE_START;

    	    // Clients
	    gbc.gridy = 0;
	    // insets aliases gbc.insets, so later assignments to insets.left and insets.bottom change
	    // the constraints used by every following add.
	    insets = gbc.insets;
	    insets.bottom = 5;
	    int modelCount = 0;

	    try {
		clients = _serverStore.getClients();
	    } catch (QAException e) {
		Support.showQAException(e, Support.getString("SRVR_STORE_PROP_LIST_ERRM")); // NOI18N
		clients = null;
	    }

	    if (clients == null) {
		modelCount = 0;
	    } else {
		modelCount = clients.length;
	    }

	    try {
		dests = _serverStore.getDestinationAliases();
	    } catch (QAException e) {
		Support.showQAException(e, Support.getString("SRVR_STORE_PROP_LIST_ERRM")); // NOI18N
		dests = null;
	    }

	    if (dests != null) {
		modelCount += dests.length;
	    }

	    try {
		connectors = _serverStore.getConnectors();
	    } catch (QAException e) {
		Support.showQAException(e, Support.getString("SRVR_STORE_PROP_LIST_ERRM")); // NOI18N
		connectors = null;
	    }

	    if (connectors != null) {
		modelCount += connectors.length;
	    }

	    String[] model = null;
	    // Size is two fixed entries plus every fetched name, and modelIdx starts after the fixed
	    // ones. Example: 3 clients, 1 alias and 0 connectors give a 6-slot array with names in
	    // slots 2 to 5.
	    model = new String[2 + modelCount];
	    model[0] = Support.getString("LABL_ALL_PARENTHESIZED");	// NOI18N
    	    model[1] = Support.getString("LABL_DEFAULT_PARENTHESIZED");	// NOI18N
	    int modelIdx = 2;

    	    if (clients != null) {
        	for (int i = 0; i < clients.length; i++) {
        	    model[modelIdx] = clients[i].getName();
        	    modelIdx++;
        	}
	    }
	    if (dests != null) {
		for (int i = 0; i < dests.length; i++) {
		    model[modelIdx] = dests[i].getName();
		    modelIdx++;
		}
	    }

	    if (connectors != null) {
		for (int i = 0; i < connectors.length; i++) {
		    model[modelIdx] = connectors[i].getName();
		    modelIdx++;
		}
	    }

	    // sort the clients if there are any besides the ALL and DEFAULT entries
	    if (modelCount > 1) {
		// Only indexes 2 up to 2 + modelCount are sorted with the locale's collator, so the all
		// and default entries keep positions 0 and 1, which getSelectedClientName depends on.
		Arrays.sort(model, 2, 2 + modelCount, Collator.getInstance());
	    }

	    _clients = new SybComboBox(model);
	    SybLabel clientLabel =
		new SybLabel(Support.getString("SRVR_STORE_PROP_CLIENT_LABC")); // NOI18N
    	    clientLabel.setLabelFor(_clients);
    	    gbc.gridx = 0;
	    filterPanel.add(clientLabel, gbc);
    	    gbc.gridx = 1;
	    insets.left = 5;
	    gbc.weightx = 1;
	    filterPanel.add(_clients, gbc);

	    // Name
    	    insets.left = 0;
    	    gbc.gridy++;
    	    SybLabel nameLabel =
		new SybLabel(Support.getString("SRVR_STORE_PROP_NAME_LABC")); // NOI18N
    	    _propertyName = new JTextField(20);
    	    nameLabel.setLabelFor(_propertyName);
    	    gbc.gridx = 0;
    	    gbc.weightx = 0;
    	    filterPanel.add(nameLabel, gbc);
    	    gbc.gridx = 1;
    	    insets.left = 5;
    	    gbc.weightx = 1;
    	    gbc.fill = GridBagConstraints.HORIZONTAL;
    	    filterPanel.add(_propertyName, gbc);

	    // Show System Properties
            gbc.gridy++;
            _showSystemProperties =
            	new SybCheckBox(Support.getString("SRVR_STORE_PROP_SHOW_CHKB")); // NOI18N
            gbc.gridx = 0;
            insets.left = 0;
            gbc.gridwidth = 2;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            filterPanel.add(_showSystemProperties, gbc);

	    // Buttons
	    gbc.gridy++;
    	    JPanel buttonPanel = createFilterButtonPanel();

	    // The Apply/Reset column goes in gridx 2 from row 0 down through the remaining rows,
	    // anchored at the top beside the three filter rows.
	    gbc.gridx = 2;
    	    gbc.gridwidth = 1;
    	    gbc.weightx = 0;
	    gbc.gridy = 0;
	    gbc.gridheight = GridBagConstraints.REMAINDER;
	    gbc.weighty = 1;
	    gbc.insets.left = 10;
	    gbc.anchor = GridBagConstraints.PAGE_START;
	    filterPanel.add(buttonPanel, gbc);

	    return filterPanel;
	}

	private JPanel createFilterButtonPanel() {
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

	    _apply = new SybButton(Support.getString("SRVR_STORE_PROP_APPLY_BTTN")); // NOI18N
	    _apply.addActionListener(this);
	    _reset = new SybButton(Support.getString("SRVR_STORE_PROP_RESET_BTTN")); // NOI18N
	    _reset.addActionListener(this);
	    buttonPanel.add(_apply);
	    buttonPanel.add(Box.createVerticalStrut(5));
	    buttonPanel.add(_reset);
	    buttonPanel.add(Box.createVerticalGlue());

	    return buttonPanel;
	}

	/**
	 * Drops the filter widgets and releases the table panel; the null check on _twebPanel lets
	 * this run even if the panel was never created.
	 */
	private void destroyUI() {
	    _apply.removeActionListener(this);
	    _apply = null;
	    _reset.removeActionListener(this);
	    _reset = null;
	    _clients = null;
	    _propertyName = null;
	    _showSystemProperties = null;
	    if (_twebPanel != null) {
		_twebPanel.releaseResources();
		_twebPanel = null;
	    }
	}

    	// ActionListener
	public void actionPerformed(ActionEvent e) {
	    // Apply re-runs the table query with the current filters; Reset first returns the filters
	    // to the all entry, an empty name and no system properties, then refreshes.
	    Object source = e.getSource();
	    if (source == _apply) {
		_twebPanel.refresh();
	    } else if (source == _reset) {
		_clients.setSelectedIndex(0);
		_propertyName.setText(""); // NOI18N
		_showSystemProperties.setSelected(false);
		_twebPanel.refresh();
	    }
	}

	// TableWithEditingButtonsPanel.Client
	public String getTableLabelText() {
	    return null;
	}

	/**
	 * Maps combo index to the client filter: index 0 gives null (no client filter), index 1 gives
	 * the literal default-client key, and any later index gives the shown name.
	 */
	private String getSelectedClientName() {
	    String clientName;
	    int selectedIndex = _clients.getSelectedIndex();
	    if (selectedIndex == 0) {
		clientName = null;
	    } else if (selectedIndex == 1) {
		clientName = "ianywhere.server.defaultClient"; // NOI18N
	    } else {
		clientName = _clients.getSelectedItem().toString();
	    }
	    return clientName;
	}

	/**
	 * Rows are built from the in-memory snapshot, not the store, so pending edits appear. An empty
	 * name field becomes a null filter. A null filter result yields an empty three-column array
	 * instead of null.
	 */
	public Object[][] getTableData() {
	    String clientName = getSelectedClientName();
	    String propertyName = _propertyName.getText();
	    if (propertyName.length() == 0) {
		propertyName = null;
	    }
	    boolean showSystemProperties = _showSystemProperties.isSelected();

    	    Object[][] model = null;
	    Property[] filteredProperties = _properties.getFilteredProperties(
		clientName, propertyName, showSystemProperties);
    	    if (filteredProperties != null) {
    		model = new Object[filteredProperties.length][3];
    		for (int i = 0; i < filteredProperties.length; i++) {
		    model[i][0] = filteredProperties[i].getClient();
		    // The stored default key is swapped for its display label here; handleNew,
		    // handleDelete and handleEdit swap the label back before passing a client to
		    // _properties.
		    if (model[i][0].equals("ianywhere.server.defaultClient")) { // NOI18N
			model[i][0] = Support.getString("LABL_DEFAULT_PARENTHESIZED");
		    }
    		    model[i][1] = filteredProperties[i].getName();
		    // Password properties are wrapped in PasswordValue rather than placed in the value
		    // column as plain strings.
		    if (Support.isPasswordProperty(filteredProperties[i].getName())) {
			model[i][2] =
			    new TableWithEditingButtonsPanel.PasswordValue(
				filteredProperties[i].getValue());
		    } else {
			model[i][2] = filteredProperties[i].getValue();
		    }
		}
	    } else {
    		model = new Object[0][3];
	    }
	    return model;
	}

	public Object[] getTableColumnNames() {
	    Object[] columnNames = new String[]{
		Support.getString("LABL_CLIENT"),
		Support.getString("LABL_NAME"),
		Support.getString("LABL_VALUE")};
	    return columnNames;
	}

	/**
	 * Pre-fills the client field with the filter's current client, which is null when the filter
	 * is on the all entry. After the dialog validates through validateValueEditorDialogContents, a
	 * default-label choice is turned back into the default key before the property is added to the
	 * snapshot, the table refreshed and the page marked modified.
	 */
	public void handleNew() {
    	    String[] propertyValues = new String[]{
		getSelectedClientName(), // selected client
		null, null};
	    ValueEditorDialog.FieldType[] fieldTypes = new ValueEditorDialog.FieldType[]{
		ValueEditorDialog.FieldType.CLIENT_LIST,
		ValueEditorDialog.FieldType.SINGLE_LINE,
		ValueEditorDialog.FieldType.MULTI_LINE};

	    // Every combo entry except index 0 is offered. Example: a combo of all, default and two
	    // clients gives three choices, the default label plus both names.
	    String[] availableClients = new String[_clients.getItemCount() - 1];
	    for (int i = 0; i < availableClients.length; i++) {
		availableClients[i] = _clients.getItemAt(i + 1).toString();
	    }

	    JDialog parent = (JDialog)SwingUtilities.getAncestorOfClass(
		JDialog.class, _panel);
    	    ValueEditorDialog valueEditorDialog = new ValueEditorDialog(
		parent, Support.getString("SRVR_STORE_PROP_ADD_WINT")); // NOI18N
    	    if(valueEditorDialog.create(null,
		    new String[]{
			Support.getString("SRVR_STORE_CPROP_CLIENT_LABC"), // NOI18N
			Support.getString("SRVR_STORE_CPROP_PROP_LABC"), // NOI18N
			Support.getString("SRVR_STORE_CPROP_VALUE_LABC")}, // NOI18N
		    propertyValues, fieldTypes, this, availableClients)) {

    		String clientKey = valueEditorDialog.getNewValue(0);
    		String propertyKey = valueEditorDialog.getNewValue(1);
    		String propertyValue = valueEditorDialog.getNewValue(2);

		if (clientKey.equals(Support.getString("LABL_DEFAULT_PARENTHESIZED"))) {
		    clientKey = "ianywhere.server.defaultClient"; // NOI18N
		}

    		_properties.add(clientKey, propertyKey, propertyValue);
    		_twebPanel.refresh();
    		setModified(true);
    	    }
	}

        /**
         * Returns 0 when the row is acceptable; otherwise 1 after an empty client and 2 after an
         * empty or system property name. Only the first failing check is reported, and the value
         * field is not checked, so an empty value passes.
         */
        public int validateValueEditorDialogContents(
	    ValueEditorDialog dialog, String[] newRowData) {
    	    int row = 0;
    	    if (newRowData[0].trim().length() == 0) {
    		Support.showError(dialog,
		    Support.getString("SRVR_STORE_PROP_CLIENT_EMPTY_ERRM")); // NOI18N
    		row = 1;
    	    } else {
    		// make sure the client property key is valid
    		String propertyKey = newRowData[1].trim();
    		if (propertyKey.length() == 0) {
    		    Support.showError(dialog,
			Support.getString("SRVR_STORE_PROP_EMPTY_ERRM")); // NOI18N
    		    row = 2;
    		} else if (Support.isSystemProperty(propertyKey)) {
		    Support.showError(dialog,
			Support.getString("SRVR_STORE_PROP_INVALID_ERRM")); // NOI18N
		    row = 2;
		}
    	    }
    	    return row;
	}

	/**
	 * Walks the selected rows in model order, maps the default label back to the key, and asks for
	 * confirmation only for system properties. Answering No skips that row while the others are
	 * still deleted. The parent dialog is looked up once, on the first system property, and the
	 * table is refreshed and the page marked modified only if at least one row was deleted.
	 */
	public void handleDelete() {
    	    JDialog parent = null;
    	    boolean didDelete = false;

    	    int[] selectedRows = _twebPanel.getSelectedRows();
    	    int[] modelRows = _twebPanel.convertRowIndexesToModel(selectedRows);
    	    DefaultTableModel model = _twebPanel.getTableModel();
    	    for (int i = 0; i < modelRows.length; i++) {
    		String clientKey = (String)model.getValueAt(modelRows[i], 0);

		if (clientKey.equals(Support.getString("LABL_DEFAULT_PARENTHESIZED"))) {
		    clientKey = "ianywhere.server.defaultClient"; // NOI18N
		}

		String propertyKey = (String)model.getValueAt(modelRows[i], 1);
    		if (Support.isSystemProperty(propertyKey)) {
    		    if (parent == null) {
    			parent = (JDialog)SwingUtilities.getAncestorOfClass(
			    JDialog.class, _panel);
    		    }
    		    Object[] messageArg = new Object[]{propertyKey};
    		    int selection = SybOptionPane.showConfirmDialog(
			parent,
			MessageText.format(
			    Support.getString("SRVR_STORE_PROP_WARN_DEL_SYSPROPERTY"), // NOI18N
			    messageArg),
			Support.getString("SRVR_STORE_PROP_DEL_PROPERTY"), // NOI18N
			JOptionPane.YES_NO_OPTION,
			JOptionPane.WARNING_MESSAGE);
    		    if (selection == JOptionPane.NO_OPTION) {
    			continue;
    		    }
    		}
    		_properties.delete(clientKey, propertyKey);
    		didDelete = true;
    	    }

    	    if (didDelete) {
    		_twebPanel.refresh();
    		setModified(true);
    	    }
	}

    	public void handleEdit() {
    	    // The view index is converted to a model index before any column is read from the
    	    // table model.
    	    int row = _twebPanel.getSelectedRow();
    	    row = _twebPanel.convertRowIndexToModel(row);
    	    DefaultTableModel model = _twebPanel.getTableModel();
    	    String clientKey = model.getValueAt(row, 0).toString();
    	    String propertyKey = model.getValueAt(row, 1).toString();
    	    // Column 2 holds either a plain value or a PasswordValue, so toString gives the text
    	    // passed to the editor.
    	    String propertyValue = model.getValueAt(row, 2).toString();
    	    String[] propertyValues = new String[]{
		clientKey, propertyKey, propertyValue};
	    // Only the value can change: client and property fields are read-only, and a password
	    // property gets a password field instead of a multi-line one.
	    ValueEditorDialog.FieldType[] fieldTypes;
	    if (Support.isPasswordProperty(propertyKey)) {
		fieldTypes = new ValueEditorDialog.FieldType[]{
		    ValueEditorDialog.FieldType.READ_ONLY,
		    ValueEditorDialog.FieldType.READ_ONLY,
		    ValueEditorDialog.FieldType.PASSWORD,
		};
	    } else {
		fieldTypes = new ValueEditorDialog.FieldType[]{
		    ValueEditorDialog.FieldType.READ_ONLY,
		    ValueEditorDialog.FieldType.READ_ONLY,
		    ValueEditorDialog.FieldType.MULTI_LINE,
		};
	    }

	    JDialog parent = (JDialog)SwingUtilities.getAncestorOfClass(
		JDialog.class, _panel);
    	    ValueEditorDialog valueEditorDialog = new ValueEditorDialog(
		parent, Support.getString("SRVR_STORE_PROP_EDIT_WINT")); // NOI18N
    	    if(valueEditorDialog.create(null,
		    new String[]{
			Support.getString("LABC_CLIENT"), // NOI18N
			Support.getString("LABC_PROPERTY"), // NOI18N
			Support.getString("LABC_VALUE")}, // NOI18N
		    propertyValues, fieldTypes)) {

    		// For a system property the confirmation comes after the editor closes; answering No
    		// returns here and discards the new value without touching the snapshot.
    		propertyValue = valueEditorDialog.getNewValue(2);

			// warn if a system preference is changed
			if (Support.isSystemProperty(propertyKey)) {
			    Object[] messageArg = new Object[]{propertyKey};
			    int selection = SybOptionPane.showConfirmDialog(
				SwingUtilities.getAncestorOfClass(
				    JDialog.class, _panel),
				MessageText.format(
				    Support.getString("SRVR_STORE_PROP_WARN_EDIT_SYSPROPERTY"), // NOI18N
				    messageArg),
				Support.getString("SRVR_STORE_PROP_EDIT_PROPERTY"), // NOI18N
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);

			    if (selection == JOptionPane.NO_OPTION) {
				return;
			    }
			}

		if (clientKey.equals(Support.getString("LABL_DEFAULT_PARENTHESIZED"))) {
		    clientKey = "ianywhere.server.defaultClient"; // NOI18N
		}

    		_properties.editProperty(clientKey, propertyKey, propertyValue);
    		_twebPanel.refresh();
    		setModified(true);
    	    }
    	}
    }

    /**
     * Lets the user choose between the store's default transmission rules and a custom list,
     * always passing null as the first argument of the store's rule calls. The checkbox starts
     * ticked when the store returns a non-null rule array, and toggling it enables or disables the
     * rule list and marks the page modified.
     */
    private class TransmissionRulesPage extends SQLAnyBasePropertiesPageController
	implements ItemListener {

	private SybCheckBox _customizeRule = null;
	private RuleListPanel _ruleListPanel = null;

	private TransmissionRulesPage(SCDialogSupport dialogSupport)
		throws SQLAnyException {
	    super(dialogSupport, Support.getString("SRVR_STORE_PROP_TRANS_TABP")); // NOI18N
	    createUI();
	}

	// help
	public void showHelp(boolean isFromHelpButton) {
	    Support.showHelpIndex(
		"HELP_QA_SERVER_STORE_PS_TRANSMISSION_RULE_PAGE", // NOI18N
		_dialogSupport, isFromHelpButton);
	}

	// SCPageController
	public void releaseResources() {
	    destroyUI();
	    super.releaseResources();
	}

	// SCPageController
	public boolean deploy() {
	    // Ticked with at least one rule writes the rules; ticked with an empty list, or unticked,
	    // resets them instead, so an empty custom list ends the same as unticking. A store failure
	    // is shown, and deploy still returns true.
	    try {
		if (_customizeRule.isSelected()) {
		    Rule[] rules = _ruleListPanel.getRules();
		    if (rules.length > 0) {
			_serverStore.setTransmissionRules(null, rules);
		    } else {
			_serverStore.resetTransmissionRules(null);
		    }
		} else {
		    _serverStore.resetTransmissionRules(null);
		}
	    } catch (QAException e) {
		Support.showQAException(_dialogSupport.getJDialog(), e,
		    Support.getString("SRVR_STORE_PROP_TRANS_UPD_ERRM")); // NOI18N
	    }
	    return true;
	}

	/**
	 * Rules are fetched before any widget is built; a failure is rethrown as SQLAnyException and
	 * aborts the whole dialog.
	 */
	private void createUI() throws SQLAnyException {
	    _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    gbc.anchor = GridBagConstraints.LINE_START;

	    Rule[] rules;
	    try {
		rules = _serverStore.getTransmissionRules(null);
	    } catch (QAException e) {
		throw new SQLAnyException(
		    Support.getString("SRVR_STORE_PROP_TRANS_GET_ERRM"), e); // NOI18N
	    }

	    SybMultiLineLabel descriptionLabel = new SybMultiLineLabel(
		Support.getString("SRVR_STORE_PROP_TRANS_DEF_SENT")); // NOI18N
	    gbc.weightx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets.bottom = 10;
	    _panel.add(descriptionLabel, gbc);

	    gbc.gridy += 1;
	    _customizeRule = new SybCheckBox(
		Support.getString("SRVR_STORE_PROP_TRANS_DEF_CHKB")); // NOI18N
	    _customizeRule.addItemListener(this);
	    gbc.weightx = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets.bottom = 0;
	    _panel.add(_customizeRule, gbc);

	    gbc.gridy += 1;
	    // The rule list is seeded with the fetched array, which may be null when no custom rules
	    // exist.
	    _ruleListPanel = new RuleListPanel(rules, null, this);
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
	    gbc.weightx = 1;
	    gbc.weighty = 1;
	    // A 30-pixel left inset nests the rule list under the checkbox.
	    gbc.insets.left = 30;
	    _panel.add(_ruleListPanel, gbc);

	    // null from the store means no custom rules, so the list starts disabled and the box
	    // unticked. Otherwise setSelected(true) runs after the listener was attached, so
	    // itemStateChanged fires here, enabling the panel and calling setModified(true);
	    // _ruleListPanel must exist before this point.
	    if (rules == null) {
		_ruleListPanel.enablePanel(false);
	    } else {
		_customizeRule.setSelected(true);
	    }
	}

	/**
	 * Null checks let this run whatever state createUI reached; removeAll then empties the page
	 * panel.
	 */
	private void destroyUI() {
	    if (_ruleListPanel != null) {
		_ruleListPanel.releaseResources();
		_ruleListPanel = null;
	    }
	    if (_customizeRule != null) {
		_customizeRule.removeItemListener(this);
		_customizeRule = null;
	    }
	    _panel.removeAll();
	}

	// ItemListener
	public void itemStateChanged(ItemEvent e) {
	    // Only the customize checkbox is handled; its state directly enables or disables the rule
	    // list.
	    if (e.getSource() == _customizeRule) {
		boolean enable = _customizeRule.isSelected();
		_ruleListPanel.enablePanel(enable);
		setModified(true);
	    }
	}
    }

    /**
     * Same layout and load logic as the transmission rules page, but for deletion rules and again
     * with null as the first argument of every store rule call.
     */
    private class DeletionRulesPage extends SQLAnyBasePropertiesPageController
	implements ItemListener {

	private SybCheckBox _customizeRule = null;
	private RuleListPanel _ruleListPanel = null;

	private DeletionRulesPage(SCDialogSupport dialogSupport)
		throws SQLAnyException {
	    super(dialogSupport, Support.getString("SRVR_STORE_PROP_DEL_TABP")); // NOI18N
	    createUI();
	}

	// help
	public void showHelp(boolean isFromHelpButton) {
	    Support.showHelpIndex(
		"HELP_QA_SERVER_STORE_PS_DELETION_RULE_PAGE", // NOI18N
		_dialogSupport, isFromHelpButton);
	}

	// SCPageController
	public void releaseResources() {
	    destroyUI();
	    super.releaseResources();
	}

	// SCPageController
	public boolean deploy() {
	    // Unlike the transmission page, a ticked box writes the rule list even when it is empty;
	    // only an unticked box resets the deletion rules. A store failure is shown, and deploy
	    // still returns true.
	    try {
		if (_customizeRule.isSelected()) {
		    Rule[] rules = _ruleListPanel.getRules();
		    _serverStore.setDeletionRules(null, rules);
		} else {
		    _serverStore.resetDeletionRules(null);
		}
	    } catch (QAException e) {
		Support.showQAException(_dialogSupport.getJDialog(), e,
		    Support.getString("SRVR_STORE_PROP_DEL_UPD_ERRM")); // NOI18N
	    }
	    return true;
	}

	/**
	 * Rules are fetched before any widget is built; a failure is rethrown as SQLAnyException and
	 * aborts the whole dialog.
	 */
	private void createUI() throws SQLAnyException {
	    _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    gbc.anchor = GridBagConstraints.LINE_START;

	    Rule[] rules;
	    try {
		rules = _serverStore.getDeletionRules(null);
	    } catch (QAException e) {
		throw new SQLAnyException(
		    Support.getString("SRVR_STORE_PROP_DEL_GET_ERRM"), e); // NOI18N
	    }

	    SybMultiLineLabel descriptionLabel = new SybMultiLineLabel(
		Support.getString("SRVR_STORE_PROP_DEL_DEF_SENT")); // NOI18N
	    gbc.weightx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets.bottom = 10;
	    _panel.add(descriptionLabel, gbc);

	    gbc.gridy += 1;
	    _customizeRule = new SybCheckBox(
		Support.getString("SRVR_STORE_PROP_DEL_DEF_CHKB")); // NOI18N
	    _customizeRule.addItemListener(this);
	    gbc.weightx = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets.bottom = 0;
	    _panel.add(_customizeRule, gbc);

	    gbc.gridy += 1;
	    _ruleListPanel = new RuleListPanel(rules, null, this);
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
	    gbc.weightx = 1;
	    gbc.weighty = 1;
	    gbc.insets.left = 30;
	    _panel.add(_ruleListPanel, gbc);

	    // null from the store leaves the box unticked and the list disabled; otherwise ticking the
	    // box here fires itemStateChanged through the listener already attached, enabling the list
	    // and marking the page modified.
	    if (rules == null) {
		_ruleListPanel.enablePanel(false);
	    } else {
		_customizeRule.setSelected(true);
	    }
	}

	/**
	 * Null checks let this run whatever state createUI reached; removeAll then empties the page
	 * panel.
	 */
	private void destroyUI() {
	    if (_ruleListPanel != null) {
		_ruleListPanel.releaseResources();
		_ruleListPanel = null;
	    }
	    if (_customizeRule != null) {
		_customizeRule.removeItemListener(this);
		_customizeRule = null;
	    }
	    _panel.removeAll();
	}

	// ItemListener
	public void itemStateChanged(ItemEvent e) {
	    // Only the customize checkbox is handled; its state directly enables or disables the rule
	    // list.
	    if (e.getSource() == _customizeRule) {
		boolean enable = _customizeRule.isSelected();
		_ruleListPanel.enablePanel(enable);
		setModified(true);
	    }
	}
    }
}
