package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyCheckBox;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyIntegerTextField;
import com.sybase.sqlanywhere.util.SQLAnyPasswordField;
import com.sybase.sqlanywhere.util.SQLAnySlider;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A dialog for editing an MLS connector's properties.
 */
@SuppressWarnings("serial")
class ConnectorProperties extends SQLAnyBasePropertiesDialogController {

    //
    // PRIVATE FIELDS
    //

    /** 
     * The connector whose properties are show in this dialog. 
     */
    private Connector _connector;

    /** 
     * The server store holding the connector being shown. 
     */
    private ServerStore _serverStore;

    /**
     * Indicates whether changes made in this properties dialog
     * require the connector to be restarted. If true, then the
     * connector is restarted when this dialog is closed with OK.
     */
    private static boolean _restartConnector;


    //
    // PRIVATE CONSTRUCTOR
    //

    /**
     * Constructs a properties dialog.
     *
     * @param dialogSupport The dialog support object.
     * @param serverStore The server store holding the connector being shown.
     * @param connector The connector being shown.
     * @throws SQLAnyException
     */
    private ConnectorProperties(SCDialogSupport dialogSupport, ServerStore serverStore, Connector connector) throws SQLAnyException {
        
        super(dialogSupport, null);

        _serverStore = serverStore;
        _connector = connector;

        Connector.Type connectorType = _connector.getType();

        // The connector type chooses the second page. The array order is the tab order, and both
        // types share the general, delivery condition and properties pages.
        switch (connectorType) {
            case JMS:
                _pageControllers = new SCPageController[] {
                        new ConnectorGeneralPage(dialogSupport),
                        new JMSPage(dialogSupport),
                        new DeliveryConditionPage(dialogSupport),
                        new PropertiesPage(dialogSupport)
                };
                break;
            case WEB_SERVICE:
                _pageControllers = new SCPageController[] {
                        new ConnectorGeneralPage(dialogSupport),
                        new WebServicePage(dialogSupport),
                        new DeliveryConditionPage(dialogSupport),
                        new PropertiesPage(dialogSupport)
                };
                break;
            // Any type besides JMS and WEB_SERVICE has no page set, so construction fails instead
            // of showing a partial dialog.
            default:
                // this should not happen
                throw new IllegalStateException("Unhandled connnector type " + _connector.getType());
        }
    } // ConnectorProperties


    //
    // PUBLIC STATIC METHODS
    //

    /**
     * Shows the properties dialog for the given connector.
     *
     * @param parent Parent window for dialog.
     * @param serverStore The server store holding the connector being shown.
     * @param connector Connector whose properties are to be shown.
     * @return True if OK is hit and false if cancel is hit.
     */
    static boolean showDialog(Window parent, ServerStore serverStore, Connector connector) {

        // The flag is static, so it is shared by every dialog and every page. It is cleared here,
        // before any page is built, so that a change accepted in an earlier dialog cannot cause a
        // restart for this one. Pages set it in their deploy methods, and it is read only after
        // render returns.
        _restartConnector = false;

        boolean result = false;

        SCDialogSupport dialogSupport = Support.createDialogSupport(parent);

        try {
            // Constructing the controller builds every page, and the pages read the connector's
            // current settings. An SQLAnyException from that step skips the rest of the setup.
            dialogSupport.setDialogController(new ConnectorProperties(dialogSupport, serverStore, connector));
            dialogSupport.setTitle(MessageText.format(Support.getString("PROPERTIES_WINT"), new Object []{ connector.getName() } ));
            dialogSupport.setStandardButtons(true);
            dialogSupport.setModal(true);
            // The dialog is modal, so this call blocks until the user closes it; true means OK.
            result = dialogSupport.render();

            // Restart the connector if needed
            if (result && _restartConnector) {
                // Both conditions are needed. A false result means the dialog was not accepted,
                // and the flag stays false when no deployed value requires a restart.
                try {
                    connector.restart();
                } catch (QAException qaex) {
                    // A failed restart is ignored; the dialog was already accepted
                }
            }
        } catch (SQLAnyException e) {
            // This is reached when a page cannot be built, for example when the delivery condition
            // cannot be read. The dialog is never rendered, and false is returned, as for Cancel.
            Support.handleSQLAnyException(e);
            result = false;
        }

        return result;
    } // showDialog


    //
    // IMPLEMENTATION OF SCDialogController INTERFACE
    //

    /**
     * Deploys all the selections made on the configuration page.
     *
     * @return True if all changes are OK.
     */
    public boolean deploy() {

        // The connector is written by each page's own deploy. At the dialog level only the
        // modified flag is reset, and this step never fails.
        clearModified();

        return true;
    } // deploy


    //
    // OVERRIDDEN PARENT CLASS METHODS
    //

    /**
     * Releases the resources used.
     */
    public void releaseResources() {

        // Dropping these references lets the connector and the store be collected even if
        // something keeps this controller reachable.
        _connector = null;
        _serverStore = null;

        super.releaseResources();
    } // releaseResources


    /**
     * A general page for viewing/editing general connector properties.
     * (This page is used for both JMS and Web Service connectors.)
     */
    private class ConnectorGeneralPage extends SQLAnyBasePropertiesPageController implements ActionListener, ChangeListener, ItemListener {

        //
        // PRIVATE FIELDS
        //

        /**
         * The connector's name.
         */
        private SQLAnyTextField _name = null;

        /**
         * A combo box for selecting the connector's startup type.
         */
        private SQLAnyComboBox _startupType = null;

        /** 
         * Non-delivery report (NDR) address for outgoing messages. 
         */
        private SQLAnyTextField _deadOutgoingMessageAddress = null;

        /**
         * Button for starting the connector.
         */
        private SybButton _start = null;

        /**
         * Button for stopping the connector.
         */
        private SybButton _stop = null;

        /**
         * Button for pausing the connector.
         */
        private SybButton _pause = null;

        /**
         * Button for resuming the paused connector.
         */
        private SybButton _resume = null;

        /** 
         * A slider control for setting the logging level. 
         */
        private SQLAnySlider _loggingLevel = null;

        /** Label for the always-logged error messages. */
        private SybLabel _logErrors = null;

        /** Label for warning messages. */
        private SybLabel _logWarnings = null;

        /** Label for informational messages. */
        private SybLabel _logInformation = null;

        /** Label for debug messages. */
        private SybLabel _logDebug = null;

        /** 
         * A check box which indicates whether compression is enabled or not.
         */
        private SQLAnyCheckBox _enableCompression = null;

        /** 
         * A slider control for setting the connector's compression level. 
         */
        private SQLAnySlider _compressionLevel = null;

        /**
         * A label for indicating the state of the connector.
         */
        private SybLabel _state = null;

        /**
         * A timer used to display changing state.
         */
        private Timer _connectorStateTimer = null;

        /**
         * The last state of the connector.
         */       
        private Connector.State _lastConnectorState = Connector.State.UNKNOWN;


        //
        // PRIVATE NESTED CLASSES
        //

        /**
         * This is a utility class used for storing objects in a drop down
         * combo box for selecting the connector's startup type.
         */
        class StartupTypeComboBoxItem {

            Connector.StartupType _type;
            String _displayText;

            StartupTypeComboBoxItem(Connector.StartupType startupType, String displayText) {
                _type = startupType;
                _displayText = displayText;
            } // StartupTypeComboBoxItem

            /**
             * The combo box shows toString(), so this supplies the localized text while the enum
             * value is kept for deploy.
             */
            public String toString() {
                return _displayText;
            } // toString

            Connector.StartupType getStartupType() {
                return _type;
            } // getStartupType
        } // StartupTypeComboBoxItem


        //
        // PRIVATE CONSTRUCTOR
        //

        /**
         * Only the page controller can create the page.
         *
         * @param dialogSupport The dialog support object.
         */
        private ConnectorGeneralPage(SCDialogSupport dialogSupport) {

            super(dialogSupport, Support.getString("TABP_GENERAL"));

            // Create the user interface
            createUI();
        } // ConnectorGeneralPage


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Deploys the selections made on the page into the connector.
         *
         * @return True if deploy succeeded.
         */
        public boolean deploy() {

            // Settings are applied one at a time in the order below. Each is written only when it
            // differs from the connector's current value, and each write marks the connector for
            // restart. The first failure shows an error and returns false, and any settings
            // written before it stay written.
            int newLogLevel;
            int newCompressionLevel;

            // Get the connector name
            String newName = _name.getText().trim();

            // If the connector name has changed, then change the
            // connector's name.
            if (!_connector.getName().equalsIgnoreCase(newName)) {
                try {
                    // The comparison above ignores case, so a name that differs only in letter
                    // case is not written. The name field is read-only, so the name normally
                    // matches.
                    _connector.setName(newName);
                    _restartConnector = true;
                } catch (QAException e) {
                    Support.showQAException(getJDialog(),
                                            e,
                                            Support.getString("ERRM_COULD_NOT_CHANGE_CONN_NAME"));
                    return false;
                }
            }

            // Get the dead outgoing message address that may have changed
            String newDeadAddress = _deadOutgoingMessageAddress.getText().trim();

            // The text is trimmed first, so surrounding spaces alone never count as a change.
            if (Support.areValuesDifferent(newDeadAddress, _connector.getDeadOutgoingMessageAddress())) {
                try {
                    _connector.setDeadOutgoingMessageAddress(newDeadAddress);
                    _restartConnector = true;
                } catch (QAException qae) {
                    Support.showQAException(getJDialog(),
                                            qae,
                                            Support.getString("ERRM_COULD_NOT_CHANGE_CONN_ADDR"));
                    return false;
                }
            }

            // Determine the startup type (if it has changed)
            StartupTypeComboBoxItem item = (StartupTypeComboBoxItem)_startupType.getSelectedItem();

            // item is null only when nothing is selected; in that case the startup type is left as
            // it is.
            if (item != null && item.getStartupType() != _connector.getStartupType()) {
                try {
                    // This is written before the buttons are refreshed because enableButtons reads
                    // the startup type back from the connector. Switching to DISABLED turns every
                    // state button off at once; other types re-enable buttons from the last polled
                    // state.
                    _connector.setStartupType(item.getStartupType());

                    // Enable the appropriate buttons
                    enableButtons(_lastConnectorState);

                    _restartConnector = true;
                } catch (QAException qae) {
                    Support.showQAException(getJDialog(),
                            qae,
                            Support.getString("ERRM_COULD_NOT_CHANGE_START_TYPE"));
                    return false;
                }
            }

            // Get the newe logging level (determine if it has changed)
            newLogLevel = _loggingLevel.getValue();
            // The slider limits the value to 1 through 4, so only those values are ever written.
            if (newLogLevel != _connector.getLogLevel()) {
                try {
                    _connector.setLogLevel(newLogLevel);
                    _restartConnector = true;
                } catch (QAException qae) {
                    Support.showQAException(getJDialog(),
                            qae,
                            Support.getString("ERRM_COULD_NOT_CHANGE_LOG_LVL"));
                    return false;
                }
            }

            // Get the compression level that the user selected (determine if it has changed).
            if (_enableCompression.isSelected()) {
                newCompressionLevel = _compressionLevel.getValue();
            } else {
                // A stored value of 0 means compression is off, whatever the slider shows.
                // Example: with the box checked and the slider at 6, the value 6 is written; with
                // the box cleared and the slider still at 6, the value 0 is written.
                newCompressionLevel = 0;
            }
            if (newCompressionLevel != _connector.getCompressionLevel()) {
                try {
                    _connector.setCompressionLevel(newCompressionLevel);
                    _restartConnector = true;
                } catch (QAException qae) {
                    Support.showQAException(getJDialog(),
                            qae,
                            Support.getString("ERRM_COULD_NOT_CHANGE_COMP_LVL"));
                    return false;
                }
            }

            return true;
        } // deploy


        /**
         * Shows help for this page.
         *
         * @param standalone True If help is launched independent of a dialog.
         */
        public void showHelp(boolean standalone) {
            Support.showHelpIndex("HELP_QA_CONNECTOR_PS_GENERAL_PAGE", _dialogSupport, standalone);
        } // showHelp


        //
        // OVERRIDDEN PARENT CLASS METHODS
        //

        /**
         * Releases the resources used.
         */
        public void releaseResources() {

            _name = null;
            _startupType = null;

            // Listeners are removed before the references are dropped, so the buttons no longer
            // call back into this page.
            if (_start != null) {
                _start.removeActionListener(this);
                _start = null;
            }

            if (_stop != null) {
                _stop.removeActionListener(this);
                _stop = null;
            }

            if (_pause != null) {
                _pause.removeActionListener(this);
                _pause = null;
            }

            if (_resume != null) {
                _resume.removeActionListener(this);
                _resume = null;
            }

            _deadOutgoingMessageAddress = null;

            // The slider and the check box also release their own resources, after their listeners
            // are removed.
            if (_loggingLevel != null) {
                _loggingLevel.removeChangeListener(this);
                _loggingLevel.releaseResources();
                _loggingLevel = null;
            }

            if (_enableCompression != null) {
                _enableCompression.removeItemListener(this);
                _enableCompression.releaseResources();
                _enableCompression = null;
            }

            _compressionLevel.releaseResources();
            _compressionLevel = null;

            // The timer is stopped and unhooked so that a pending tick cannot reach
            // handleConnectorStateTimer after the fields it uses have been nulled.
            if (_connectorStateTimer != null) {
                _connectorStateTimer.removeActionListener(this);
                _connectorStateTimer.stop();
                _connectorStateTimer = null;
            }

            super.releaseResources();
        } // releaseResources


        //
        // PRIVATE METHODS
        //

        /**
         * Creates the user interface for this page.
         */
        private void createUI() {

            // Add an empty border
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // One constraints object is reused for every row. Each row sets gridx, gridwidth, fill
            // and weightx again because values from the previous row carry over, and gridy is
            // advanced after each row.
            GridBagConstraints constr = new GridBagConstraints();
            constr.anchor = GridBagConstraints.LINE_START;
            constr.insets.bottom = 5;
            constr.insets.right = 5;

            // Add a label and text field for the connector name
            SybLabel label = new SybLabel(Support.getString("CONN_PROP_NAME_LABC"));
            constr.gridx = 0;
            constr.gridy = 0;
            _panel.add(label, constr);

            _name = new SQLAnyTextField(this, _connector.getName());
            // The name is shown but cannot be edited here, so deploy normally finds it unchanged.
            _name.setEditable(false);

            label.setLabelFor(_name);

            constr.gridx = 1;
            // REMAINDER makes the field take the rest of the row, and weightx 1.0 gives it the
            // spare width.
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.weightx = 1.0;
            _panel.add(_name, constr);
            constr.gridy++;

            // Add a label for connector type
            label = new SybLabel(Support.getString("LABC_TYPE"));
            constr.gridx = 0;
            _panel.add(label, constr);

            label = new SybLabel(Support.getConnectorTypeText(_connector.getType()));
            constr.gridx = 1;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.weightx = 1.0;
            _panel.add(label, constr);
            constr.gridy++;

            // Add a label and combo box for configuring the
            // connector's startup type.
            label = new SybLabel(Support.getString("CONN_PROP_START_TYPE_LABC"));
            constr.gridx = 0;
            // Reset to one cell with no stretch, since the previous row left REMAINDER, HORIZONTAL
            // and 1.0 in the shared constraints.
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            constr.fill = GridBagConstraints.NONE;
            _panel.add(label, constr);

            // The entry order fixes the indexes used by the switch below: AUTOMATIC is 0, DISABLED
            // is 1 and MANUAL is 2. Reordering the array means updating the switch as well.
            _startupType = new SQLAnyComboBox(this, new StartupTypeComboBoxItem[] {
                            new StartupTypeComboBoxItem(Connector.StartupType.AUTOMATIC, Support.getString("LABL_AUTOMATIC")),
                            new StartupTypeComboBoxItem(Connector.StartupType.DISABLED, Support.getString("LABL_DISABLED")),
                            new StartupTypeComboBoxItem(Connector.StartupType.MANUAL, Support.getString("LABL_MANUAL"))
                    });
            label.setLabelFor(_startupType);

            int index;

            switch (_connector.getStartupType()) {
                case AUTOMATIC:
                    index = 0;
                    break;
                case DISABLED:
                    index = 1;
                    break;
                case MANUAL:
                    index = 2;
                    break;
                // Any other startup type falls back to the first entry, AUTOMATIC, so a selection
                // always exists.
                default:
                    index = 0;
                    break;
            }

            _startupType.setSelectedIndex(index);

            constr.gridx = 1;
            _panel.add(_startupType, constr);
            constr.gridy++;

            // Add a label and text field for the non-delivery report (NDR) 
            // address for outgoing messages.
            label = new SybLabel(Support.getString("CONN_PROP_DEAD_ADD_LABC"));
            constr.gridx = 0;
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            constr.fill = GridBagConstraints.NONE;
            _panel.add(label, constr);
            
            _deadOutgoingMessageAddress = new SQLAnyTextField(this, _connector.getDeadOutgoingMessageAddress());
            
            label.setLabelFor(_deadOutgoingMessageAddress);
            
            constr.gridx = 1;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.weightx = 1.0;
            _panel.add(_deadOutgoingMessageAddress, constr);
            constr.gridy++;
            
            // Create a panel for showing and configuring the state
            // of the connector.
            constr.gridx = 0;
            // The state panel spans the full width of the page.
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.weightx = 1.0;            
            _panel.add(createStatePanel(), constr);
            constr.gridy++;

            // Create a panel holding the logging and compression
            // panels side by side.
            JPanel loggingPanel = new JPanel(new GridBagLayout());
            GridBagConstraints loggingPanelConstr = new GridBagConstraints();
            loggingPanelConstr.anchor = GridBagConstraints.LINE_START;

            // Create the logging panel
            loggingPanelConstr.gridx = 0;
            loggingPanelConstr.gridy = 0;
            // Equal weights split the spare width evenly between the logging and compression
            // panels, and BOTH makes them the same height.
            loggingPanelConstr.weightx = 0.5;
            loggingPanelConstr.fill = GridBagConstraints.BOTH;
            loggingPanel.add(createLoggingPanel(), loggingPanelConstr);

            // Creat the compression panel
            loggingPanelConstr.gridx = 1;
            // The left inset applies only to the second panel, leaving a 5-pixel gap between the
            // two.
            loggingPanelConstr.insets.left = 5;
            loggingPanel.add(createCompressionPanel(), loggingPanelConstr);

            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            constr.gridx = 0;
            _panel.add(loggingPanel, constr);

            constr.gridy++;

            // Now add some glue for the rest of the stuff
            constr.gridx = 0;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            // gridheight REMAINDER and weighty 1.0 let the glue absorb all leftover height,
            // keeping the rows above packed at the top.
            constr.gridheight = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            constr.weighty = 1.0;
            constr.fill = GridBagConstraints.VERTICAL;
            _panel.add(Box.createVerticalGlue(), constr);

            constr.gridy++;
        } // createUI


        /**
         * Creates the logging level panel to be shown on this page.
         *
         * @return The logging level panel.
         */
        private JPanel createLoggingPanel() {

            JPanel loggingPanel = new JPanel(new GridBagLayout());

            loggingPanel.setBorder(BorderFactory.createTitledBorder(Support.getString("CONN_PROP_LOG_LVL")));

            GridBagConstraints constr = new GridBagConstraints();
            constr.anchor = GridBagConstraints.LINE_START;

            // Create the slider control the user interacts with and configure it.
            _loggingLevel = new SQLAnySlider(this,
                                             SwingConstants.VERTICAL, 
                                             1, 
                                             4, 
                                             _connector.getLogLevel());
            // The slider runs from 1 to 4 and starts at the connector's current level. Ticks every
            // 1 and snapping keep it on whole levels.
            _loggingLevel.setMajorTickSpacing(1);
            _loggingLevel.setMinorTickSpacing(1);
            _loggingLevel.setSnapToTicks(true);
            _loggingLevel.setPaintTicks(true);
            _loggingLevel.setOpaque(false);
            _loggingLevel.addChangeListener(this);

            // Labels for low & high values
            Hashtable<Integer, SybLabel> labels = new Hashtable<Integer, SybLabel>();
            // Only the two ends are labelled; the meaning of each level is shown by the message
            // labels on the right.
            labels.put(1, new SybLabel(Support.getString("LABL_LOW")));
            labels.put(4, new SybLabel(Support.getString("LABL_HIGH")));

            // Set up the labels that go along with the slider.
            _loggingLevel.setLabelTable(labels);
            _loggingLevel.setPaintLabels(true);

            // Add the slider control
            constr.gridx = 0;
            constr.gridy = 0;
            // Spanning five rows lets the slider stand beside the heading and the four message
            // labels.
            constr.gridheight = 5;
            constr.anchor = GridBagConstraints.PAGE_START;
            constr.fill = GridBagConstraints.VERTICAL;
            loggingPanel.add(_loggingLevel, constr);

            // Add a label that indicates which log messages get
            // logged based on the slider control's value.
            SybLabel label = new SybLabel(Support.getString("CONN_PROP_LOG_LABC")); 
            constr.gridx = 1;
            constr.gridy = 0;
            constr.gridheight = 1;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.insets.left = 10;
            loggingPanel.add(label, constr);

            // Add a label that tells what interesting messages to
            // log for "errors" (always logged).
            _logErrors = new SybLabel(Support.getString("CONN_PROP_ERRORS_LABL"));
            
            // This indents the message labels 10 pixels beyond the heading, 20 in total.
            constr.insets.left = constr.insets.left + 10;
            constr.gridy = 1;
            loggingPanel.add(_logErrors, constr);
            
            // Add a label that tells what interesting messages to
            // log for "warnings".
            _logWarnings = new SybLabel(" ");
            constr.gridy = 2;
            loggingPanel.add(_logWarnings, constr);            

            // Add a label that tells what interesting messages to
            // log for "info".
            _logInformation = new SybLabel(" ");
            constr.gridy = 3;
            loggingPanel.add(_logInformation, constr);

            // Add a label that tells what interesting messages to
            // log for "debug".
            _logDebug = new SybLabel(" ");
            constr.gridy = 4;
            loggingPanel.add(_logDebug, constr);

            // Fill in the labels for the current logging level.
            setLoggingLevelLabelText();

            // Using the minimum size as the preferred size keeps the vertical slider narrow,
            // leaving the width to the labels.
            _loggingLevel.setPreferredSize(_loggingLevel.getMinimumSize());

            return loggingPanel;
        } // createLoggingPanel


        /**
         * Sets which "interesting messages" get logged based on the slider control's value.
         */
        private void setLoggingLevelLabelText() {
            // Each level adds one kind of message, and errors are always shown. Example: level 3
            // shows errors, warnings and information and blanks the debug label; level 1 shows
            // errors only.
            int loggingLevel = _loggingLevel.getValue();
            if (loggingLevel >= 2) {
                _logWarnings.setText(Support.getString("CONN_PROP_WARNINGS_LABL"));
            } else {
                // A single space rather than an empty string keeps the label's row height, so the
                // panel does not change size as the slider moves.
                _logWarnings.setText(" ");
            }

            if (loggingLevel >= 3) {
                _logInformation.setText(Support.getString("CONN_PROP_INFO_MSGS_LABL"));
            } else {
                _logInformation.setText(" ");
            }

            if (loggingLevel >= 4) {
                _logDebug.setText(Support.getString("CONN_PROP_DEBUG_MSGS_LABL"));
            } else {
                _logDebug.setText(" ");
            }
        } // setLoggingLevelLabelText


        /**
         * Called in response to interaction with the logging slider.
         *
         * @param event The change event describing the interaction with the
         * logging level slider.
         */
        public void stateChanged(ChangeEvent event) {
            // Sliders fire while being dragged, so the labels follow the thumb before the value is
            // deployed.
            if (event.getSource() == _loggingLevel) {
                // We just need to change the labels indicating which interesting
                // log messages are being logged.
                setLoggingLevelLabelText();
            }
        } // stateChanged


        /**
         * Creates the panel that allows the user to set the compression level.
         *
         * @return The compression level panel.
         */
        private JPanel createCompressionPanel() {

            // A stored level of 0 means compression is off; any positive level means compression
            // is on at that level.
            int compressionLevel = _connector.getCompressionLevel();

            JPanel compressionPanel = new JPanel(new GridBagLayout());

            compressionPanel.setBorder(BorderFactory.createTitledBorder(Support.getString("CONN_PROP_COMP_LVL_LABL")));

            GridBagConstraints constr = new GridBagConstraints();
            constr.anchor = GridBagConstraints.LINE_START;
            constr.gridy = 0;

            // Add a check box for indicating whether compression is enabled
            constr.gridx = 0;            
            _enableCompression = new SQLAnyCheckBox(this, Support.getString("CONN_PROP_ENABLE_COMP_CHKB"));
            // The check box starts checked only for a level above 0.
            _enableCompression.setSelected(compressionLevel > 0);
            _enableCompression.addItemListener(this);
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            compressionPanel.add(_enableCompression, constr);            
            constr.gridy++;           

            // Add a small space
            constr.gridx = 0;
            constr.fill = GridBagConstraints.NONE;
            constr.weightx = 0.0;
            compressionPanel.add(Box.createHorizontalStrut(20));

            // Add labels indicating param.
            SybLabel label = new SybLabel(Support.getString("LABL_LOW"));
            constr.gridx = 1;
            compressionPanel.add(label, constr);
            label = new SybLabel(Support.getString("LABL_HIGH"));
            constr.gridx = 2;
            // The High label is pushed to the right end of its cell, so the two labels mark the
            // ends of the slider.
            constr.anchor = GridBagConstraints.LINE_END;
            compressionPanel.add(label, constr);
            constr.gridy++;

            // Create a compression slider with 9 levels (1-9)            
            _compressionLevel = new SQLAnySlider(this,
                                                 SwingConstants.HORIZONTAL, 
                                                 1, 
                                                 9, 
                                                 1 /* default value */);
            // The slider's range is 1 to 9 with no 0, so "off" is expressed by the check box
            // alone. When the stored level is 0, the slider stays at its default of 1 and is
            // disabled; checking the box later enables it at 1.
            if (compressionLevel > 0) {
                _compressionLevel.setValue(compressionLevel);
            } else {
                _compressionLevel.setEnabled(false);
            }

            _compressionLevel.setMajorTickSpacing(1);
            _compressionLevel.setMinorTickSpacing(1);
            _compressionLevel.setSnapToTicks(true);
            _compressionLevel.setPaintTicks(true);
            // This labels every value from 1 to 9.
            _compressionLevel.setLabelTable(_compressionLevel.createStandardLabels(1));
            _compressionLevel.setPaintLabels(true);
            _compressionLevel.setOpaque(false);

            // The anchor is reset because the High label left LINE_END in the shared constraints.
            constr.anchor = GridBagConstraints.LINE_START;
            constr.gridx = 1;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            constr.fill = GridBagConstraints.HORIZONTAL;
            compressionPanel.add(_compressionLevel, constr);

            return compressionPanel;
        } // createCompressionPanel


        /**
         * This method called when user interacts with compression level controls.
         * In particular when they select/deselect the enable compression check-box
         * so the compression level slider can be enabled/disabled.
         */
        public void itemStateChanged(ItemEvent event) {
            if (event.getSource() == _enableCompression) {
                // The slider keeps its value while disabled, but deploy writes 0 whenever the box
                // is cleared.
                _compressionLevel.setEnabled(_enableCompression.isSelected());
            }
        } // itemStateChanged


        /**
         * Creates a state panel which enables the user to stop and start
         * the connector, and to view the state of the connector.
         *
         * @return The state panel.
         */
        private JPanel createStatePanel() {

            // Create a panel for the state
            JPanel stateBox = new JPanel(new GridBagLayout());
            
            stateBox.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder(Support.getString("CONN_PROP_STATE_LABL")),
                                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));

            // Create constraints for adding to the panel
            GridBagConstraints constr = new GridBagConstraints();
            constr.gridy = 0;
            constr.anchor = GridBagConstraints.LINE_START;

            // Create a label for showing the current state of the connector
            SybLabel label = new SybLabel(Support.getString("CONN_PROP_CURR_STATE_LABC"));
            constr.gridx = 0;
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            constr.insets.right = 5;
            constr.fill = GridBagConstraints.NONE;
            stateBox.add(label, constr);

            Connector.State state;

            // If the state cannot be read it is treated as UNKNOWN, which enableButtons treats as
            // allowing every action.
            try {
                state = _connector.getState();
            } catch (QAException qae) {
                state = Connector.State.UNKNOWN;
            }
            
            // Saved for enabling buttons when other controls on the dialog change
            _lastConnectorState = state;

            _state = new SybLabel(Support.getConnectorStateText(state));

            constr.gridx = 1;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.weightx = 1.0;
            constr.insets.right = 0;
            stateBox.add(_state, constr);
            constr.gridy++;

            // Create the start, stop, pause and resume buttons
            _start = new SybButton(Support.getString("CONN_PROP_START_LABL"));
            _start.addActionListener(this);
            _stop = new SybButton(Support.getString("CONN_PROP_STOP_LABL"));
            _stop.addActionListener(this);
            _pause = new SybButton(Support.getString("CONN_PROP_PAUSE_LABL"));
            _pause.addActionListener(this);
            _resume = new SybButton(Support.getString("CONN_PROP_RESUME_LABL"));
            _resume.addActionListener(this);

            // Make them all the same width (largest preferred width)
            DialogUtils.makeComponentsSameWidth(new JComponent[] {_start, _stop, _pause, _resume});

            // Enable the appropriate buttons
            enableButtons(state);

            // Now lay 'em out on the panel
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
            buttonPanel.add(_start);
            buttonPanel.add(Box.createHorizontalStrut(5));
            buttonPanel.add(_stop);
            buttonPanel.add(Box.createHorizontalStrut(5));
            buttonPanel.add(_pause);
            buttonPanel.add(Box.createHorizontalStrut(5));
            buttonPanel.add(_resume);
            buttonPanel.add(Box.createHorizontalGlue());
            constr.gridx = 0;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.weightx = 1.0;
            constr.insets.top = 5;
            stateBox.add(buttonPanel, constr);
            constr.gridy++;

            return stateBox;
        } // createStatePanel


        /**
         * Enables/disables buttons according to the new state.
         *
         * @param state The state of the connector.
         */
        private void enableButtons(Connector.State state) {

            // Enable the start button if in an appropriate state
            boolean enabled = _connector.getStartupType() != Connector.StartupType.DISABLED;
            // A DISABLED startup type turns off every button regardless of state. Otherwise
            // UNKNOWN enables all four, so the user always has an action to try. For a known
            // state, CLOSED allows start, OPENED allows stop and pause, and PAUSED allows stop and
            // resume. Example: OPENED enables stop and pause only.
            enabled = enabled && (state == Connector.State.UNKNOWN || state == Connector.State.CLOSED);
            _start.setEnabled(enabled);

            // Enable the stop button if in an appropriate state
            enabled = _connector.getStartupType() != Connector.StartupType.DISABLED;
            enabled = enabled && (state == Connector.State.UNKNOWN || state == Connector.State.OPENED || state == Connector.State.PAUSED);
            _stop.setEnabled(enabled);

            // Enable the pause button if in an appropriate state
            enabled = _connector.getStartupType() != Connector.StartupType.DISABLED;
            enabled = enabled && (state == Connector.State.UNKNOWN || state == Connector.State.OPENED);
            _pause.setEnabled(enabled);

            // Enable the resume button if in an appropriate state
            enabled = _connector.getStartupType() != Connector.StartupType.DISABLED;
            enabled = enabled && (state == Connector.State.UNKNOWN || state == Connector.State.PAUSED);
            _resume.setEnabled(enabled);
        } // enableButtons


        /**
         * Handles activition of the start, stop, pause or resume buttons.
         *
         * @param e The action event.
         */
        public void actionPerformed(ActionEvent e) {

            Object source = e.getSource();

            if (source == _start) {
                handleStart();
            } else if (source == _stop) {
                handleStop();
            } else if (source == _pause) {
                handlePause();
            } else if (source == _resume) {
                handleResume();
            } else if (source == _connectorStateTimer) {
                handleConnectorStateTimer();
            }
        } // actionPerformed


        /**
         * Issues a start command to the connector.
         */
        private void handleStart() {

            try {
                // The state label and the polling timer change only after the command is accepted.
                // On failure the error is shown and the buttons keep their current enablement.
                _connector.start();
                startConnectorStateTimer(Support.getString("CONN_PROP_START_REQ_LABL"));

            } catch (QAException qae) {
                Support.showQAException(getJDialog(), qae, Support.getString("ERRM_COULD_NOT_START_CONNECTOR"));
            }
        } // handleStart


        /**
         * Issues a stop command to the connector.
         */
        private void handleStop() {

            try {
                // This follows the same pattern as handleStart: polling starts only if the stop
                // command is accepted.
                _connector.stop();
                startConnectorStateTimer(Support.getString("CONN_PROP_STOP_REQ_LABL"));
            } catch (QAException qae) {
                Support.showQAException(getJDialog(), qae, Support.getString("ERRM_COULD_NOT_STOP_CONNECTOR"));
            }
        } // handleStop


        /**
         * Issues a pause command to the connector.
         */
        private void handlePause() {

            try {
                _connector.pause();
                startConnectorStateTimer(Support.getString("CONN_PROP_PAUSE_REQ_LABL"));
            } catch (QAException qae) {
                Support.showQAException(getJDialog(), qae, Support.getString("ERRM_COULD_NOT_PAUSE_CONNECTOR"));
            }
        } // handlePause


        /**
         * Issues a resume command to the connector.
         */
        private void handleResume() {

            try {
                _connector.resume();
                startConnectorStateTimer(Support.getString("CONN_PROP_RESUME_REQ_LABL"));
            } catch (QAException qae) {
                Support.showQAException(getJDialog(), qae, Support.getString("ERRM_COULD_NOT_RESUME_CONNECTOR"));
            }
        } // handleResume


        /**
         * Indicates that the connector's state may have
         * changed, and therefore, a check needs to be made
         * on other state related controls, such as buttons.
         * The state label is changed to the given value.
         *
         * @param label The new state label.
         */
        private void startConnectorStateTimer(String label) {

            // Change the connector state label
            _state.setText(label);

            // Disable buttons until the refresh is completed.
            _start.setEnabled(false);
            _stop.setEnabled(false);
            _pause.setEnabled(false);
            _resume.setEnabled(false);

            // The timer is created on first use only; later commands restart the same timer.
            if (_connectorStateTimer == null) {
                // Set up a timer to check for a changing connector. Checks
                // occur every second until the connector's state changes.
                _connectorStateTimer = new Timer(1000 /* ms */, this);
            }

            _connectorStateTimer.start();
        } // startConnectorStateTimer


        /**
         * Periodically checks the connector's state and updates
         * state dependent controls, such as buttons, when the
         * new desired state is attained.
         */
        private void handleConnectorStateTimer() {

            Connector.State state;

            // A read failure counts as UNKNOWN, which is itself a state change if the last
            // recorded state was a known one.
            try {
                state = _connector.getState();
            } catch (QAException qae) {
                state = Connector.State.UNKNOWN;
            }

            // If the state has changed, then update the state label,
            // and enable the appropriate buttons.
            if (state != _lastConnectorState) {
                // Polling continues, with all four buttons disabled, for as long as the reported
                // state equals the last recorded one. The first different value is recorded, shown
                // in the label and used to re-enable the buttons.
                _lastConnectorState = state;
                _state.setText(Support.getConnectorStateText(state));
                enableButtons(state);

                // Stop the connector state timer now that
                // the connector's state has changed.
                _connectorStateTimer.stop();
            }
        } // handleConnectorStateTimer

    } // ConnectorGeneralPage


    /**
     * Properties page for configuring JMS-specific properties.
     */
    private class JMSPage extends SQLAnyBasePropertiesPageController {

        //
        // PRIVATE FIELDS
        //

        /**
         * The name of the queue on which to receive messages from JMS.
         */
        private SQLAnyTextField _receiverDestination = null;

        /**
         * The JMS JNDI factory.
         */
        private SQLAnyTextField _jndiFactory = null;

        /**
         * The JMS JNDI URL.
         */
        private SQLAnyTextField _jndiURL = null;

        /**
         * The JMS JNDI user name.
         */
        private SQLAnyTextField _jndiUserName = null;

        /**
         * The JMS JNDI user password.
         */
        private SQLAnyPasswordField _jndiPassword = null;

        /**
         * The JMS queue factory.
         */
        private SQLAnyTextField _queueFactory = null;

        /**
         * The JMS queue user name.
         */
        private SQLAnyTextField _queueUserName = null;

        /**
         * The JMS queue user password.
         */
        private SQLAnyPasswordField _queuePassword = null;

        /**
         * The JMS topic factory.
         */
        private SQLAnyTextField _topicFactory = null;

        /**
         * The JMS topic user name.
         */
        private SQLAnyTextField _topicUserName = null;

        /**
         * The JMS topic user password.
         */
        private SQLAnyPasswordField _topicPassword = null;

        /**
         * The JMS dead message queue (or topic).
         */
        private SQLAnyTextField _deadMsgAddress = null;


        //
        // PRIVATE CONSTRUCTOR
        //

        /**
         * Only the page controller can create the page.
         *
         * @param dialogSupport The dialog support object.
         */
        private JMSPage(SCDialogSupport dialogSupport) {

            super(dialogSupport, Support.getString("CONN_PROP_JMS_TABP"));

            createUI();
        } // JMSPage


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Deploys the JMS-specific settings into the connector.
         *
         * @return True if deploy succeeded.
         */
        public boolean deploy() {

            boolean result = false;

            // All writes share one try block. The first QAException shows a single error and skips
            // the fields after it, while fields already written stay written. Each changed field
            // also marks the connector for restart.
            try {
                // Get the name of the queue on which to receive messages.
                String newQueueName = _receiverDestination.getText().trim();

                // If the receiver destination has changed, then change it
                // and mark the connector for restart.
                if (Support.areValuesDifferent(_connector.getReceiverQueueName(), newQueueName)) {
                    _connector.setReceiverQueueName(newQueueName);
                    _restartConnector = true;
                }

                // Get the JMS JNDI factory
                String newJNDIFactory = _jndiFactory.getText().trim();
                if (Support.areValuesDifferent(_connector.getJNDIFactory(), newJNDIFactory)) {
                    _connector.setJNDIFactory(newJNDIFactory);
                    _restartConnector = true;
                }

                // Get the JMS JNDI URL
                String newJNDIURL = _jndiURL.getText().trim();
                if (Support.areValuesDifferent(_connector.getJNDIURL(), newJNDIURL)) {
                    _connector.setJNDIURL(newJNDIURL);
                    _restartConnector = true;
                }

                // Get the JMS JNDI user name
                String newJNDIUserName = _jndiUserName.getText().trim();
                if (Support.areValuesDifferent(_connector.getJNDIUserName(), newJNDIUserName)) {
                    _connector.setJNDIUserName(newJNDIUserName);
                    _restartConnector = true;
                }

                // Get the JMS JNDI user password
                String newJNDIPassword = _jndiPassword.getPasswordString().trim();
                // Passwords are trimmed like the other fields, so leading or trailing spaces are
                // never stored.
                if (Support.areValuesDifferent(_connector.getJNDIPassword(), newJNDIPassword)) {
                    _connector.setJNDIPassword(newJNDIPassword);
                    _restartConnector = true;
                }
                
                // Get the default queue factory
                String newQueueFactory = _queueFactory.getText().trim();
                if (Support.areValuesDifferent(_connector.getQueueFactory(), newQueueFactory)) {
                    _connector.setQueueFactory(newQueueFactory);
                    _restartConnector = true;
                }
                
                // Get the default queue user name
                String newQueueUserName = _queueUserName.getText().trim();
                if (Support.areValuesDifferent(_connector.getQueueUserName(), newQueueUserName)) {
                    _connector.setQueueUserName(newQueueUserName);
                    _restartConnector = true;
                }

                // Get the default queue user password
                String newQueuePassword = _queuePassword.getPasswordString().trim();
                if (Support.areValuesDifferent(_connector.getQueuePassword(), newQueuePassword)) {
                    _connector.setQueuePassword(newQueuePassword);
                    _restartConnector = true;
                }
                
                // Get the default topic factory
                String newTopicFactory = _topicFactory.getText().trim();
                if (Support.areValuesDifferent(_connector.getTopicFactory(), newTopicFactory)) {
                    _connector.setTopicFactory(newTopicFactory);
                    _restartConnector = true;
                }
                
                // Get the default topic user name
                String newTopicUserName = _topicUserName.getText().trim();
                if (Support.areValuesDifferent(_connector.getTopicUserName(), newTopicUserName)) {
                    _connector.setTopicUserName(newTopicUserName);
                    _restartConnector = true;
                }

                // Get the default topic user password
                String newTopicPassword = _topicPassword.getPasswordString().trim();
                if (Support.areValuesDifferent(_connector.getTopicPassword(), newTopicPassword)) {
                    _connector.setTopicPassword(newTopicPassword);
                    _restartConnector = true;
                }
                
                // Get the JMS dead message address
                String newDeadMessageAddress = _deadMsgAddress.getText().trim();
                if (Support.areValuesDifferent(_connector.getJMSDeadMessageAddress(), newDeadMessageAddress)) {
                    _connector.setJMSDeadMessageAddress(newDeadMessageAddress);
                    _restartConnector = true;
                }

                result = true;
            } catch (QAException qae) {
                Support.showQAException(getJDialog(), qae, Support.getString("ERRM_COULD_NOT_SAVE_JMS_PROP"));
                result = false;
            }
            
            // false if any setting could not be saved
            return result;
        } // deploy


        /**
         * Shows help for this page.
         *
         * @param standalone True If help is launched independent of a dialog.
         */
        public void showHelp(boolean standalone) {
            Support.showHelpIndex("HELP_QA_CONNECTOR_PS_JMS_PAGE", _dialogSupport, standalone);
        } // showHelp


        //
        // OVERRIDDEN PARENT CLASS METHODS
        //

        /**
         * Releases the resources used.
         */
        public void releaseResources() {

            _receiverDestination = null;
            _jndiFactory = null;
            _jndiURL = null;
            _jndiUserName = null;
            _jndiPassword = null;
            _queueFactory = null;
            _queueUserName = null;
            _queuePassword = null;
            _topicFactory = null;
            _topicUserName = null;
            _topicPassword = null;
            _deadMsgAddress = null;

            super.releaseResources();
        } // releaseResources


        //
        // PRIVATE METHODS
        //

        /**
         * Creates the user interface for this page.
         */
        private void createUI() {

            // Add an empty border
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            GridBagConstraints constr = new GridBagConstraints();
            constr.anchor = GridBagConstraints.LINE_START;
            constr.insets.bottom = 5;
            constr.insets.right = 5;
            constr.gridy = 0;

            // Create a text field for the names of the receiver destination. 
            constr.gridx = 0;
            // Fields are created empty and filled from the connector after the layout is built.
            _receiverDestination = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_REC_DEST_LABC"), _receiverDestination);

            // Create text fields and separator for JNDI section
            addSeparator(constr, Support.getString("CONN_PROP_JMS_JNDI_LABL"));
            _jndiFactory = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_JNDI_FAC_LABC"), _jndiFactory);
            _jndiURL = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_URL_LABC"), _jndiURL);
            _jndiUserName = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_USER_NAME_LABC"), _jndiUserName);
            _jndiPassword = new SQLAnyPasswordField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_PWORD_LABC"), _jndiPassword);

            // Create text fields and separator for queue section
            addSeparator(constr, Support.getString("CONN_PROP_JMS_QUEUE_LABL"));
            _queueFactory = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_QUEUE_FAC_LABC"), _queueFactory);
            _queueUserName = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_QF_USER_NAME_LABC"), _queueUserName);
            _queuePassword = new SQLAnyPasswordField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_QF_PWORD_LABC"), _queuePassword);

            // Create text fields and separator for topic section
            addSeparator(constr, Support.getString("LABL_TOPIC"));
            _topicFactory = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_TOP_FAC_LABC"), _topicFactory);
            _topicUserName = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_TF_USER_NAME_LABC"), _topicUserName);
            _topicPassword = new SQLAnyPasswordField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_TF_PWORD_LABC"), _topicPassword);

            // Create text field and separator for other section
            addSeparator(constr, Support.getString("CONN_PROP_JMS_OTHER_LABL"));
            _deadMsgAddress = new SQLAnyTextField(this, 32);
            addLabelAndField(constr, Support.getString("CONN_PROP_JMS_DEAD_MSG_LABC"), _deadMsgAddress);

            // Add some glue
            constr.gridx = 0;
            // The glue sits in the first column only and takes the leftover height, keeping the
            // rows at the top.
            constr.gridwidth = 1;
            constr.gridheight = GridBagConstraints.REMAINDER;
            constr.weightx = 0.0;
            constr.weighty = 1.0f;
            constr.fill = GridBagConstraints.VERTICAL;
            _panel.add(Box.createVerticalGlue(), constr);
            constr.gridy++;
            
            // Values are loaded once every field exists; these are the values deploy later
            // compares against.
            _receiverDestination.setText(_connector.getReceiverQueueName());
            _jndiFactory.setText(_connector.getJNDIFactory());
            _jndiURL.setText(_connector.getJNDIURL());
            _jndiUserName.setText(_connector.getJNDIUserName());
            _jndiPassword.setText(_connector.getJNDIPassword());
            
            _queueFactory.setText(_connector.getQueueFactory());
            _queueUserName.setText(_connector.getQueueUserName());
            _queuePassword.setText(_connector.getQueuePassword());
            
            _topicFactory.setText(_connector.getTopicFactory());
            _topicUserName.setText(_connector.getTopicUserName());
            _topicPassword.setText(_connector.getTopicPassword());

            _deadMsgAddress.setText(_connector.getJMSDeadMessageAddress());
        } // createUI


        /**
         * Adds a label and control to the page using the given information.
         *
         * @param constr The constraints to use.
         * @param labelText The text for the label.
         * @param control The control to use.
         */
        private void addLabelAndField(GridBagConstraints constr, String labelText, JComponent control) {

            SybLabel label = new SybLabel(labelText);
            label.setLabelFor(control);
            constr.gridx = 0;
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            // Top and bottom insets are reset on each row because addSeparator leaves 10 and 5 in
            // the shared constraints. The right inset separates the label from the field and is
            // cleared for the field.
            constr.insets.top = 0;
            constr.insets.right = 5;
            constr.insets.bottom = 5;
            _panel.add(label, constr);

            constr.gridx = 1;
            constr.insets.right = 0;

            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            constr.fill = GridBagConstraints.HORIZONTAL;            
            _panel.add(control, constr);
            constr.gridy++;
        } // addLabelAndField


        /**
         * Adds a separator to the page at the point given in the constraints.
         *
         * @param constr The constraints to use.
         * @param labelText The label for the separator.
         */
        private void addSeparator(GridBagConstraints constr, String labelText) {
            SybLabel label = new SybLabel(labelText);

            // The look-and-feel's titled-border colour makes the heading match real titled
            // borders. When the look and feel defines none, the label keeps its default colour.
            Color color = UIManager.getColor("TitledBorder.titleColor");

            if (color != null) {
                label.setForeground(color);
            }

            label.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);

            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = 0;
            c.gridx = 0;
            c.anchor = GridBagConstraints.LINE_START;
            panel.add(label, c);
            c.gridx++;
            c.fill = GridBagConstraints.NONE;
            // The separator takes all spare width, drawing a line from the end of the label to the
            // right edge.
            c.weightx = 1.0f;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets.left = 5;
            panel.add(new JSeparator(), c);

            constr.gridx = 0;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0f;
            constr.fill = GridBagConstraints.HORIZONTAL;
            // The 10 pixels above set each section apart from the previous row.
            constr.insets.top = 10;
            constr.insets.bottom = 5;
            _panel.add(panel, constr);
            constr.gridy++;
        } // addSeparator
            
    } // JMSPage


    /**
     * Properties page for configuring Web Service-specific properties.
     */
    private class WebServicePage extends SQLAnyBasePropertiesPageController implements ActionListener {

        //
        // PRIVATE FIELDS
        //

        /**
         * The web service URL.
         */
        private SQLAnyTextField _url = null;

        /**
         * The socket timeout.
         */
        private SQLAnyIntegerTextField _timeout = null;

        /**
         * Indicates whether FIPS or non-FIPS encryption is to be used
         * to communication with the server.
         */
        private SQLAnyCheckBox _useFIPS = null;

        /**
         * The HTTP user name.
         */
        private SQLAnyTextField _httpUserName = null;

        /**
         * The HTTP password.
         */
        private SQLAnyPasswordField _httpPassword = null;

        /**
         * The HTTP proxy host name.
         */
        private SQLAnyTextField _httpProxyHost = null;

        /**
         * The HTTP proxy port number.
         */
        private SQLAnyIntegerTextField _httpProxyPort = null;

        /**
         * The proxy user name.
         */
        private SQLAnyTextField _httpProxyUserName = null;

        /**
         * The proxy password.
         */
        private SQLAnyPasswordField _httpProxyPassword = null;

        /**
         * The file with the trusted certificates for the
         * digital certificate used for SSL communication.
         */
        private SQLAnyTextField _trustedCertificates = null;

        /**
         * Browse button for trusted certificates file.
         */
        private SybButton _browseTrustedCertificates = null;

        /**
         * The digital certificate company.
         */
        private SQLAnyTextField _certificateCompany = null;

        /**
         * The digital certificate unit.
         */
        private SQLAnyTextField _certificateUnit = null;

        /**
         * The digital certificate name.
         */
        private SQLAnyTextField _certificateName = null;


        //
        // PRIVATE CONSTRUCTOR
        //

        /**
         * Only the page controller can create the page.
         *
         * @param dialogSupport The dialog support object.
         */
        private WebServicePage(SCDialogSupport dialogSupport) {

            super(dialogSupport, Support.getString("CONN_PROP_WEB_SERVICE_TABP"));

            createUI();
        } // WebServicePage


        //
        // OVERRIDDEN PARENT CLASS METHODS
        //

        /**
         * Verifies that the URL is filled in.
         *
         * @return True If the URL is filled in (required) and others look ok.
         */
        public boolean verify() {

            boolean result = true;

            // Ensure the user filled in the URL
            if (_url.getText().trim().length() == 0) {
                // A URL made only of spaces counts as empty. Focus moves to the field, and false
                // reports the page as not valid.
                Support.showWarning(_dialogSupport.getJDialog(), Support.getString("ERRM_SPECIFY_URL"));
                _url.requestFocusInWindow();
                result = false;
            }

            return result;
        } // verify


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Deploys all the selections made on the configuration page.
         *
         * @return True if deploy succeded.
         */
        public boolean deploy() {

            boolean result = true;

            // Values are compared as typed, without trimming, and only values that differ are
            // written. The first QAException stops the remaining writes and returns false.
            try {
                // Set the URL
                String newURL = _url.getText();
                if (Support.areValuesDifferent(newURL, _connector.getURL())) {
                    _connector.setURL(newURL);
                }

                // Set the socket timeout
                int newTimeout = _timeout.getValue();
                // Integer fields are compared numerically against the stored value.
                if (newTimeout != _connector.getSocketTimeout()) {
                    _connector.setSocketTimeout(newTimeout);
                }

                // Set the HTTP user name
                String newName = _httpUserName.getText();
                if (Support.areValuesDifferent(newName, _connector.getHTTPUserName())) {
                    _connector.setHTTPUserName(newName);
                }

                // Set the HTTP password
                String newPassword =_httpPassword.getPasswordString();
                if (Support.areValuesDifferent(newPassword, _connector.getHTTPPassword())) {
                    _connector.setHTTPPassword(newPassword);
                }

                // Set the HTTP proxy host
                String newProxyHost = _httpProxyHost.getText();
                if (Support.areValuesDifferent(newProxyHost, _connector.getProxyHost())) {
                    _connector.setProxyHost(newProxyHost);
                }

                // Set the HTTP proxy port
                int newProxyPort = _httpProxyPort.getValue();
                if (newProxyPort != _connector.getProxyPort()) {
                    _connector.setProxyPort(newProxyPort);
                }

                // Set the HTTP proxy user name
                String newProxyUserName = _httpProxyUserName.getText();
                if (Support.areValuesDifferent(newProxyUserName, _connector.getProxyUserName())) {
                    _connector.setProxyUserName(newProxyUserName);
                }

                // Set the HTTP proxy password
                String newProxyPassword = _httpProxyPassword.getPasswordString();
                if (Support.areValuesDifferent(newProxyPassword, _connector.getProxyPassword())) {
                    _connector.setProxyPassword(newProxyPassword);
                }

                // Set whether to use FIPS or non-FIPS for communication with server
                boolean newUseFIPS = _useFIPS.isSelected();
                if (newUseFIPS != _connector.getUseFIPS()) {
                    _connector.setUseFIPS(newUseFIPS);
                }

                // Set the file containing trusted certificates for
                // top-level certificate authorities.
                String newTrustedCertificates = _trustedCertificates.getText();
                if (Support.areValuesDifferent(newTrustedCertificates, _connector.getTrustedCertificates())) {
                    _connector.setTrustedCertificates(newTrustedCertificates);
                }
                
                // Set the certificate company
                String newCertificateCompany = _certificateCompany.getText();
                if (Support.areValuesDifferent(newCertificateCompany, _connector.getCertificateCompany())) {
                    _connector.setCertificateCompany(newCertificateCompany);
                }

                // Set the certificate unit
                String newCertificateUnit = _certificateUnit.getText();
                if (Support.areValuesDifferent(newCertificateUnit, _connector.getCertificateUnit())) {
                    _connector.setCertificateUnit(newCertificateUnit);
                }

                // Set the certificate name
                String newCertificateName = _certificateName.getText();
                if (Support.areValuesDifferent(newCertificateName, _connector.getCertificateName())) {
                    _connector.setCertificateName(newCertificateName);
                }

                // This is reached only when every write succeeded; it clears the outer dialog's
                // modified flag.
                ConnectorProperties.this.clearModified();

            } catch (QAException qae) {
                Support.showQAException(qae, Support.getString("ERRM_COULD_NOT_UPDATE_CONN_PROP"));
                result = false;
            }

            return result;
        } // deploy


        /**
         * Releases the resources used.
         */
        public void releaseResources() {

            // The browse listener is removed before the fields are released.
            _browseTrustedCertificates.removeActionListener(this);

            _url.releaseResources();
            _url = null;

            _timeout.releaseResources();
            _timeout = null;

            _httpUserName.releaseResources();
            _httpUserName = null;

            _httpPassword.releaseResources();
            _httpPassword = null;

            _httpProxyHost.releaseResources();
            _httpProxyHost = null;

            _httpProxyPort.releaseResources();
            _httpProxyPort = null;

            _httpProxyUserName.releaseResources();
            _httpProxyUserName = null;

            _httpProxyPassword.releaseResources();
            _httpProxyPassword = null;

            _trustedCertificates.releaseResources();
            _trustedCertificates = null;

            _useFIPS.releaseResources();
            _useFIPS = null;

            _browseTrustedCertificates = null;

            _certificateCompany.releaseResources();
            _certificateCompany = null;

            _certificateUnit.releaseResources();
            _certificateUnit = null;

            _certificateName.releaseResources();
            _certificateName = null;

            super.releaseResources();
        } // releaseResources


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Shows help for this page.
         *
         * @param standalone True If help is launched independent of a dialog.
         */
        public void showHelp(boolean standalone) {
            Support.showHelpIndex("HELP_QA_CONNECTOR_PS_WEBSERVICE_PAGE", _dialogSupport, standalone);
        } // showHelp


        //
        // PRIVATE METHODS
        //

        /**
         * Creates the user interface for this page.
         */
        private void createUI() {

            // Add an empty border
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            GridBagConstraints constr = new GridBagConstraints();
            constr.anchor = GridBagConstraints.LINE_START;
            constr.insets.bottom = 5;
            constr.insets.right = 5;
            constr.gridy = 0;

            // Create the URL field
            constr.gridx = 0;
            _url = new SQLAnyTextField(this, 32);

            addLabelAndField(constr, Support.getString("CONN_PROP_WS_URL_LABC"), _url);

            // Create the socket timeout field
            _timeout = new SQLAnyIntegerTextField(this, 8);
            // Left alignment matches the text fields above and below.
            _timeout.setHorizontalAlignment(SwingConstants.LEFT);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_SOCK_TO_LABC"), _timeout);
        
            // Create HTTP authentication section
            addSeparator(constr, Support.getString("CONN_PROP_WS_HTTP_AUTH_LABL"));
            _httpUserName = new SQLAnyTextField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_HTTP_UN_LABL"), _httpUserName);
            _httpPassword = new SQLAnyPasswordField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_HTTP_PWD_LABL"), _httpPassword);

            // Create proxy authentication section
            addSeparator(constr, Support.getString("CONN_PROP_WS_HTTP_PROXY_LABL"));
            _httpProxyHost = new SQLAnyTextField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_PROXY_HOST_LABL"), _httpProxyHost);
            _httpProxyPort = new SQLAnyIntegerTextField(this, 20);
            _httpProxyPort.setHorizontalAlignment(SwingConstants.LEFT);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_PROXY_PORT_LABL"), _httpProxyPort);
            _httpProxyUserName = new SQLAnyTextField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_PROXY_UN_LABL"), _httpProxyUserName);
            _httpProxyPassword = new SQLAnyPasswordField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_PROXY_PWD_LABL"), _httpProxyPassword);

            // Create the security section
            addSeparator(constr, Support.getString("CONN_PROP_WS_SECUR_LABL"));

            // Create a FIPS/non-FIPS check box that indicates which is to be used for the communication
            _useFIPS = new SQLAnyCheckBox(this, Support.getString("CONN_PROP_WS_FIPS_CHKB"));
            // The check box spans the full row with no label; its left inset is cleared because it
            // starts in the label column.
            constr.gridx = 0;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.insets.left = 0;
            _panel.add(_useFIPS, constr);
            constr.gridy++;

            // The certificate field has a browse button
            _trustedCertificates = new SQLAnyTextField(this, 20);
            _browseTrustedCertificates = new SybButton(Support.getString("CONN_PROP_WS_BROWSE_BTTN"));
            _browseTrustedCertificates.addActionListener(this);

            // This row has three columns: the label, a field that takes the spare width, and the
            // browse button at its preferred size.
            addLabelAndFieldAndButton(constr, 
                                      Support.getString("CONN_PROP_WS_TRUST_CERT_LABL"), 
                                      _trustedCertificates, 
                                      _browseTrustedCertificates);

            // Create a certificate company field
            _certificateCompany = new SQLAnyTextField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_CERT_COMP_LABL"), _certificateCompany);
            
            // Create a certificate unit field
            _certificateUnit = new SQLAnyTextField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_CERT_UNIT_LABL"), _certificateUnit);
            
            // Create a certificate name field
            _certificateName = new SQLAnyTextField(this, 20);
            addLabelAndField(constr, Support.getString("CONN_PROP_WS_CERT_NAME_LABL"), _certificateName);
            
            // Add some glue
            constr.gridx = 0;
            // The glue takes the leftover height; gridwidth REMAINDER is still set from the last
            // field row.
            constr.weighty = 1.0f;
            constr.fill = GridBagConstraints.VERTICAL;
            _panel.add(Box.createVerticalGlue(), constr);
            
            _url.setText(_connector.getURL());
            _timeout.setValue(_connector.getSocketTimeout());

            _useFIPS.setSelected(_connector.getUseFIPS());

            _httpUserName.setText(_connector.getHTTPUserName());
            _httpPassword.setText(_connector.getHTTPPassword());

            _httpProxyHost.setText(_connector.getProxyHost());
            
            int proxyPort = _connector.getProxyPort();
            // A stored port of 0 leaves the field blank instead of showing 0.
            if (proxyPort != 0) {
                _httpProxyPort.setValue(proxyPort);
            }

            _httpProxyUserName.setText(_connector.getProxyUserName());
            _httpProxyPassword.setText(_connector.getProxyPassword());

            _trustedCertificates.setText(_connector.getTrustedCertificates());

            _certificateCompany.setText(_connector.getCertificateCompany());
            _certificateUnit.setText(_connector.getCertificateUnit());
            _certificateName.setText(_connector.getCertificateName());
        } // createUI


        /**
         * Adds a label and field to the page using the values given.
         *
         * @param constr The constraints to use.
         * @param labelText The label text.
         * @param field The field.
         */
        private void addLabelAndField(GridBagConstraints constr, String labelText, JComponent field) {

            SybLabel label = new SybLabel(labelText);
            label.setLabelFor(field);

            constr.gridx = 0;
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            constr.insets.top = 0;
            // The left inset is reset because the FIPS row and the separators set it to 0, while
            // the field column uses 5.
            constr.insets.left = 0;
            constr.insets.bottom = 5;
            _panel.add(label, constr);

            constr.gridx = 1;
            constr.insets.left = 5;

            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0;
            constr.fill = GridBagConstraints.HORIZONTAL;
            _panel.add(field, constr);
            constr.gridy++;
        } // addLabelAndField


        /**
         * Adds a label, a field, and a button to the page using the values given.
         *
         * @param constr The constraints to use.
         * @param labelText The label text.
         * @param field The field.
         * @param button The button.
         */
        private void addLabelAndFieldAndButton(GridBagConstraints constr, String labelText, JComponent field, JButton button) {

            SybLabel label = new SybLabel(labelText);
            label.setLabelFor(field);

            constr.gridx = 0;
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            constr.insets.top = 0;
            constr.insets.left = 0;
            constr.insets.bottom = 5;
            _panel.add(label, constr);

            constr.gridx = 1;
            // gridwidth is 1 here, unlike in addLabelAndField, so the button can take the third
            // column.
            constr.gridwidth = 1;
            constr.weightx = 1.0;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.insets.left = 5;
            _panel.add(field, constr);

            constr.gridx = 2;
            constr.gridwidth = 1;
            constr.weightx = 0.0;
            constr.fill = GridBagConstraints.NONE;
            constr.insets.left = 5;
            _panel.add(button, constr);

            constr.gridy++;
        } // addLabelAndFieldAndButton


        /**
         * Adds a separator to the page at the point given in the constraints.
         *
         * @param constr The constraints to use.
         * @param labelText The label for the separator.
         */
        private void addSeparator(GridBagConstraints constr, String labelText) {

            SybLabel label = new SybLabel(labelText);

            Color color = UIManager.getColor("TitledBorder.titleColor");

            if (color != null) {
                label.setForeground(color);
            }

            label.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);

            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = 0;
            c.gridx = 0;
            c.anchor = GridBagConstraints.LINE_START;
            panel.add(label, c);
            c.gridx++;
            c.weightx = 1.0f;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets.left = 5;
            panel.add(new JSeparator(), c);

            constr.gridx = 0;
            constr.gridwidth = GridBagConstraints.REMAINDER;
            constr.weightx = 1.0f;
            constr.fill = GridBagConstraints.HORIZONTAL;
            constr.insets.top = 10;
            // The left inset is cleared so the heading lines up with the labels below it.
            constr.insets.left = 0;
            constr.insets.bottom = 5;
            _panel.add(panel, constr);
            constr.gridy++;
        } // addSeparator


        //
        // IMPLEMENTATION OF ACTIONLISTENER INTERFACE
        //
        
        /**
         * Handles activity on the browse buttons.
         *
         * @param e The action event.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == _browseTrustedCertificates) {
                handleBrowse(_trustedCertificates);
            }
        } // actionPerformed
 
            
        /**
         * Sets the text field to the value chosen in a file dialog.
         *
         * @param field The field to set.
         */
        private void handleBrowse(SQLAnyTextField field) {

            String file = null;

            file = Support.browseForFile(_dialogSupport.getJDialog(), Support.getOpenDirectory(), 4096L);
            // When no file comes back, the field keeps its text.
            if (file != null) {
                field.setText(file);
                field.requestFocusInWindow();
            }
        } // handleBrowse

    } // WebServicePage


    /**
     * Properties page for setting pregistered properties on the connector.
     */
    private class PropertiesPage extends SQLAnyBasePropertiesPageController {

        //
        // PRIVATE FIELDS
        //

        /**
         * A panel for viewing/editing properties.
         */
        private PropertyEditorPanel _propertiesPanel = null;


        //
        // PRIVATE CONSTRUCTOR
        //

        /**
         * Only the page controller can create the page.
         *
         * @param dialogSupport The dialog support object.
         */
        private PropertiesPage(SCDialogSupport dialogSupport) {

            super(dialogSupport, Support.getString("CONN_PROP_PP_PROP_TABP"));

            createUI();
        } // PropertiesPage


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Sets the connector's properties from the dialog contents.
         *
         * @return True if properties set without a problem.
         */
        public boolean deploy() {

            boolean result = true;

            // Only a changed panel is written, and the full set of properties from the panel is
            // passed in one call. A failure shows an error and returns false.
            if (_propertiesPanel.isChanged()) {
                Properties properties = _propertiesPanel.getProperties();

                try {
                    _connector.setProperties(properties);
                } catch (QAException qae) {
                    Support.showQAException(getJDialog(), qae, Support.getString("CONN_PROP_PP_CONN_PROP_ERRM"));
                    result = false;
                }
            }

            return result;
        } // deploy


        /**
         * Shows help for this page.
         *
         * @param standalone True If help is launched independent of a dialog.
         */
        public void showHelp(boolean standalone) {
            Support.showHelpIndex("HELP_QA_CONNECTOR_PS_PROPERTIES_PAGE", _dialogSupport, standalone);
        } // showHelp


        //
        // OVERRIDDEN PARENT CLASS METHODS
        //

        /**
         * Releases the resources used.
         */
        public void releaseResources() {

            if (_propertiesPanel != null) {
                _propertiesPanel.releaseResources();
                _propertiesPanel = null;
            }

            super.releaseResources();
        } // releaseResources


        //
        // PRIVATE METHODS
        //

        /**
         * Creates the user interface for this page.
         */
        private void createUI() {

            // Create a default border
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            GridBagConstraints constr = new GridBagConstraints();
            constr.anchor = GridBagConstraints.LINE_START;

            // Fill in a properties panel with the connector's properties
            _propertiesPanel = new PropertyEditorPanel(this, _connector.getProperties());

            constr.gridx = 0;
            constr.gridy = 0;

            constr.fill = GridBagConstraints.BOTH;
            constr.weightx = 1.0;
            constr.weighty = 1.0;

            _panel.add(_propertiesPanel, constr);
        } // createUI


        /**
         * Destroys the user interface for this page.
         */
        private void destroyUI() {
            _propertiesPanel = null;
        } // destroyUI

    } // PropertiesPage


    /**
     * Page controller for editing a connector's delivery condition.
     */
    private class DeliveryConditionPage extends SQLAnyBasePropertiesPageController {

        //
        // PRIVATE FIELDS
        //

        /** The condition editor panel for editing the delivery condition. */
        private ConditionEditorPanel _cep = null;


        //
        // PRIVATE CONSTRUCTOR
        //

        /**
         * Only the page controller can create the page.
         *
         * @param dialogSupport The dialog support object.
         */
        private DeliveryConditionPage(SCDialogSupport dialogSupport) throws SQLAnyException {
            super(dialogSupport, Support.getString("CONN_PROP_DC_TABP"));
            createUI();
        } // DeliveryConditionPage


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Shows help for this page.
         *
         * @param standalone True If help is launched independent of a dialog.
         */
        public void showHelp(boolean standalone) {
            Support.showHelpIndex("HELP_QA_CONNECTOR_PS_DELIVERY_CONDITION_PAGE", _dialogSupport, standalone);
        } // showHelp


        //
        // OVERRIDDEN PARENT CLASS METHODS
        //

        /**
         * Releases the resources used.
         */
        public void releaseResources() {

            if (_cep != null) {
                _cep.releaseResources();
                _cep = null;
            }

            super.releaseResources();
        } // releaseResources


        //
        // IMPLEMENTATION OF SCPageController INTERFACE
        //

        /**
         * Deploys the dialog's contents into the connector and returns
         * true if successful.
         *
         * @return True if the deployment of the dialog was successful.
         */
        public boolean deploy() {

            try {
                // The condition is written on every deploy, whether or not it was edited.
                String condition = _cep.getCondition();
                _connector.setDeliveryCondition(condition);
            } catch (QAException qae) {
                Support.showQAException(getJDialog(), qae, Support.getString("CONN_PROP_DC_UPD_RUL_ERRM"));
            }

            return true;
        } // deploy

        //
        // PRIVATE METHODS
        //

        /**
         * Creates the user interface for this page.
         *
         * @throws SQLAnyException Thrown if the delivery condition cannot be 
         * retrieved from the connector.
         */
        private void createUI() throws SQLAnyException {

            // Create a default border
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // Get the connector's delivery condition.
            String condition;

            // A failure here is rethrown as an SQLAnyException that names the connector. It
            // escapes the page and dialog constructors and is handled in showDialog, which then
            // returns false without ever showing the dialog.
            try {
                condition = _connector.getDeliveryCondition();
            } catch (QAException qae) {
                throw new SQLAnyException(
                    MessageText.format(Support.getString("CONN_PROP_DC_GET_RUL_ERRM"), 
                                       new Object [] { _connector.getName() }),
                    qae);
            }

            // Create a condition editor panel for editing the delivery condition.
            _cep = new ConditionEditorPanel(condition, null, true);
            _cep.setPropertiesPageController(this);

            // A single cell fills the whole page in both directions, with no insets or padding.
            _panel.add(_cep,
                       new GridBagConstraints(0, 0, 1, 1,      // gridx, gridy, grid width, grid height
                                              1.0, 1.0,        // weightx, weighty
                                              GridBagConstraints.LINE_START,
                                              GridBagConstraints.BOTH,
                                              new Insets(0, 0, 0, 0), 0, 0));
        } // createUI

    } // DeliveryConditionPage

} // ConnectorProperties
