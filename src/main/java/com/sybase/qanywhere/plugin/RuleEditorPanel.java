package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.Rule;
import com.sybase.qanywhere.Schedule;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

/**
 * A panel that consists of various controls for editing
 * <code>Rule</code> objects.
**/
class RuleEditorPanel
extends JPanel
implements ActionListener,
           ItemListener
{
    /**
     * Constructs a new <code>RuleEditorPanel</code> object.
     *
     * @param  rule  The existing <code>Rule</code>; it will be copied
     *               and the copy will be remembered.  When "commited",
     *               the copy will be returned.  If <code>null</code>,
     *               a new <code>Rule</code> object will be used.
     * @param  client  The name of the client to show in a read-only
     *                 text field when no list of clients is given.
     * @param  clients  An array of <code>ClientMetaData</code> objects to
     *                  display; might be <code>null</code>.
     * @param  clientIndex  The index to the selected client.
     * @param  includeDefault  If <code>true</code>, then the list of
     *                         clients will include a value for the
     *                         "default" rule.
    **/
    RuleEditorPanel ( Rule rule, String client, ClientMetaData[] clients,
                      int clientIndex, boolean includeDefault ) {
        // All children are placed with GridBagConstraints in createUI, so the panel needs its
        // GridBagLayout before createUI runs.
        super( new GridBagLayout() );
        if ( rule == null ) {
            _rule = new Rule();
        }
        else {
            // Edits go to this copy rather than to the Rule the caller passed in, and getRule
            // hands back this copy.
            _rule = new Rule( rule );
        }
        createUI( client, clients, clientIndex, includeDefault );
    }

    /**
     * Commits any changes to this panel's copy of the <code>Rule</code>
     * object, then returns it.
     *
     * @return  The current <code>Rule</code> object.
    **/
    Rule getRule() {
        // commit runs on every call, so the condition text and the client choice are read from the
        // controls each time, and a repeated call stores the same values again.
        commit();
        return _rule;
    }

    /**
     * This is non-null only while the panel is disabled through enablePanel. It holds what
     * DialogUtils needs to restore the controls.
     */
    private Object _reenablingCookie = null;

    /**
     * Enables or disables all controls in this panel depending on the
     * passed in argument.
    */
    void enablePanel( boolean enable ) {
        if ( enable == false ) {
            // A second disable is ignored, so the cookie taken first is kept and is the one handed
            // back on enable.
            if ( _reenablingCookie == null ) {
                _reenablingCookie = DialogUtils.disableControls( this );
            }
        }
        else {
            // Enabling without an earlier disable does nothing.
            if ( _reenablingCookie != null ) {
                DialogUtils.enableControls( _reenablingCookie );
                _reenablingCookie = null;
            }
        }
    }

    // Creates the UI for this panel.
    private void createUI ( String client, ClientMetaData[] clients,
                            int clientIndex, boolean includeDefault ) {
        SybLabel scheduleLabel;

        // One constraints object is reused for every child. GridBagLayout stores a copy on add, so
        // each field set here stays in force for later children until it is changed. That is why
        // gridx, fill, weights and insets are set again before each add.
        GridBagConstraints c = new GridBagConstraints();

        c.anchor = GridBagConstraints.LINE_START;
        c.gridy = 0;

        // Create panel for client label and text field.
        if ( client != null || clients != null ) {
            // The client row is left out when neither a name nor a list is given, and the
            // condition editor then takes row 0.
            c.gridx = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.weightx = 1.0;
            c.anchor = GridBagConstraints.LINE_START;
            c.fill = GridBagConstraints.NONE;

            add( createClientPanel(
                     client,
                     clients,
                     clientIndex,
                     includeDefault ),
                 c );
            c.gridy++;
        }

        // The editor starts from the copied rule's expression. Its current text is written back
        // into _rule only by commit.
        _conditionEditor = new ConditionEditorPanel(
            _rule.getCondition().getExpression(),
            null,
            true );

        c.gridx = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        // Only the condition editor takes extra vertical space; weighty is set back to 0 before
        // the schedule rows.
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.BOTH;

        add( _conditionEditor, c );
        c.gridy++;

        scheduleLabel = new SybLabel(
            Support.getString(
                "RULE_EDITOR_PANEL_SCHEDULE_LABC" ) );

        // Create and add the Automatic and Custom schedule
        // radio buttons to this panel along with the text
        // field and edit button for the custom schedule.
        _automatic = new SybRadioButton (
            Support.getString(
                "RULE_EDITOR_PANEL_AUTOMATIC_RADB" ) );

        _custom = new SybRadioButton (
            Support.getString(
                "RULE_EDITOR_PANEL_CUSTOM_RADB" ) );

        ButtonGroup scheduleTypes = new ButtonGroup();

        scheduleTypes.add( _automatic );
        scheduleTypes.add( _custom );

        boolean automatic =
            ( _rule.getSchedule().getScheduleType()
              == Schedule.ScheduleType.AUTOMATIC ) ? true : false;

        if ( automatic == true ) {
            _automatic.setSelected( true );
        }
        else {
            _custom.setSelected( true );
        }

        // Listeners are attached only after the initial selection. This way setSelected above
        // fires no event into itemStateChanged while _scheduleText and _editSchedule are still
        // null.
        _automatic.addItemListener( this );
        _custom.addItemListener( this );

        // Adjust top inset wider than usual to visually separate
        // containers.
        c.gridx = 0;
        c.insets.top = 10;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;

        add( scheduleLabel, c );
        c.gridy++;

        c.gridx = 0;
        // insets is one shared object, so the 10-pixel top gap set for the label must be cleared
        // here, or every later row would get it too.
        c.insets.top = 0;
        c.insets.bottom = 0;

        add( _automatic, c );
        c.gridy++;

        c.gridx = 0;
        add( _custom, c );
        c.gridy++;

        _scheduleText = new JTextField( 40 );
        _scheduleText.setText( _rule.getSchedule().getScheduleText() );
        _scheduleText.setEditable( false );
        _scheduleText.setCaretPosition( 0 );

        c.gridx = 0;
        // A gridwidth of 1 leaves column 1 of the same row free for the edit button. gridy is
        // advanced only after the button is added.
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;

        // Indent the text field to tell that it is subordinate to the
        // custom schedule radio button.
        c.insets.left = 25;
        c.insets.right = 5;

        add( _scheduleText, c );

        _editSchedule = new SybButton(
            Support.getString(
                "RULE_EDITOR_PANEL_EDIT_BTTN" ) );

        _editSchedule.addActionListener( this );

        c.gridx = 1;
        c.gridwidth = 1;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        c.insets.left = 0;
        c.insets.right = 0;

        add( _editSchedule, c );
        c.gridy++;

        // Disable the custom schedule controls if we're editing
        // an automatic schedule.
        enableScheduleControls( ! automatic );
    }

    // Create the JPanel that encompasses the label and the
    // client UI component.  The UI component depends on the
    // values passed into the method.
    private JPanel createClientPanel ( String client,
                                       ClientMetaData[] clients,
                                       int clientIndex,
                                       boolean includeDefault ) {
        JPanel panel = new JPanel( new GridBagLayout() );

        GridBagConstraints c = new GridBagConstraints();

        c.anchor = GridBagConstraints.LINE_START;
        c.gridy = 0;

        SybLabel label = new SybLabel(
            Support.getString(
                "RULE_EDITOR_PANEL_CLIENT_LABC" ) );

        JComponent component;

        // Show a read-only text field when a client name is given
        // but no list of clients.
        if ( client != null && clients == null ) {
            _clientTextField = new JTextField( 20 );
            _clientTextField.setText( client );
            _clientTextField.setEditable( false );

            label.setLabelFor( _clientTextField );
            component = _clientTextField;
        }
        else {
            // This branch gets a non-null clients array. If clients were null, createUI either
            // would not call here or the text-field branch would be taken.
            _clientComboBox = new SybComboBox( clients );

            // A negative index keeps the combo box's default selection. The index counts positions
            // in clients, because the default item is inserted only afterwards.
            if ( clientIndex >= 0 ) {
               _clientComboBox.setSelectedIndex( clientIndex );
            }

            if ( includeDefault ) {
                // The default item heads the list. commit recognises it by its type, not by its
                // position.
                _clientComboBox.insertItemAt( new DefaultItem(), 0 );
            }

            // Editable, so getSelectedItem may return typed text rather than a ClientMetaData.
            // commit uses toString either way.
            _clientComboBox.setEditable( true );

            label.setLabelFor( _clientComboBox );
            component = _clientComboBox;
        }

        c.gridx = 0;
        panel.add( label, c );

        // Add some stylistic left insets to move the component away
        // from the label.
        c.gridx = 1;
        c.insets.left = 5;
        panel.add( component, c );

        return panel;
    }

    private JSpinner createTimeSpinner() {
        SpinnerDateModel model = new SpinnerDateModel();
        // Spinning then steps the time by one second, and the editor shows a 24-hour
        // hours:minutes:seconds value.
        model.setCalendarField( Calendar.SECOND );

        JSpinner spinner = new JSpinner( model );
        spinner.setEditor(
            new JSpinner.DateEditor( spinner, "HH:mm:ss" ) );

        return spinner;
    }

    /**
     * Free up all of the reources in this panel; including
     * other panels, listeners, etc... After having called
     * this method, this <code>Object</code> should be
     * considered disposed of.
    **/
    void releaseResources() {
        if ( _conditionEditor != null ) {
            _conditionEditor.releaseResources();
            _conditionEditor = null;
        }

        // Listeners are removed before the references are dropped, so the detached controls no
        // longer call back into this panel. After this, getRule and the event handlers would find
        // null fields.
        if ( _editSchedule != null ) {
            _editSchedule.removeActionListener( this );
            _editSchedule = null;
        }

        if ( _automatic != null ) {
            _automatic.removeItemListener( this );
            _automatic = null;
        }

        if ( _custom != null ) {
            _custom.removeItemListener( this );
            _custom = null;
        }

        removeAll();
    }

    /**
     * Handles events for this panel.
    **/
    public void actionPerformed ( ActionEvent e ) {
        if ( e.getSource() == _editSchedule ) {
            handleEditSchedule();
        }
    }

    /**
     * A simple <code>Object</code> used to indicate that the default
     * rule is being represented.
    **/
    private static class DefaultItem {
        /**
         * This localized label is also what commit stores as the client name when the item is
         * chosen.
         */
        public String toString() {
            return Support.getString("LABL_DEFAULT_PARENTHESIZED");
        }
    }


    private void handleEditSchedule() {
        // Get the ancestor dialog.
        JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(
            JDialog.class, this );

        // Show the schedule editor.
        Schedule schedule = _rule.getSchedule();
        // The editor gets the rule's own Schedule instance. The text field is refreshed from that
        // same instance afterwards, and nothing else is read back from the editor.
        ScheduleEditor editor = new ScheduleEditor (
            dialog, schedule );

        // Update the schedule text field with the modified schedule.
        editor.setVisible( true );
        _scheduleText.setText( schedule.getScheduleText() );

        editor.releaseResources();
    }

    /**
     * Sets the condition in <code>_rule</code> to be the same
     * as <code>_conditionEditor</code>'s current value, and takes
     * the client from the client combo box, if there is one.
    **/
    private void commit() {
        // Only the condition and the client are taken from the controls here. The schedule type is
        // already written into _rule by itemStateChanged.
        _rule.getCondition().setExpression( _conditionEditor.getCondition() );

        // Without a combo box, that is with the read-only client field, the rule keeps the client
        // it was built with.
        if ( _clientComboBox != null ) {

            Object selectedObject = _clientComboBox.getSelectedItem();

            if ( selectedObject instanceof DefaultItem ) {
                // Choosing the default entry marks the rule as default, and its label text is
                // still stored as the client below.
                _rule.setDefault( true );
            }
            else {
                _rule.setDefault( false );
            }

            _rule.setClient( selectedObject.toString() );
        }

    }

    public void itemStateChanged ( ItemEvent e ) {
        Object source = e.getSource();

        // Selecting one radio button also fires DESELECTED for the other. Only SELECTED is
        // handled, so each switch is processed once.
        if ( e.getStateChange() == ItemEvent.SELECTED ) {
            if ( source == _automatic ) {
                // The type changes on _rule at once, not at commit, so the text shown next already
                // reflects the new type.
                _rule.getSchedule().setScheduleType(
                    Schedule.ScheduleType.AUTOMATIC );

                // Show the schedule textual representation.
                _scheduleText.setText(
                    _rule.getSchedule().getScheduleText() );

                enableScheduleControls( false );
            }
            else if ( source == _custom ) {
                _rule.getSchedule().setScheduleType(
                    Schedule.ScheduleType.CUSTOM );

                // Show the schedule textual representation.
                _scheduleText.setText(
                    _rule.getSchedule().getScheduleText() );

                enableScheduleControls( true );
            }
        }
    }

    // Enables or disables the schedule text field and edit
    // button depending on the passed in argument.
    private void enableScheduleControls ( boolean enable ) {
        // Both controls must already exist; createUI calls this only after it has created them.
        _scheduleText.setEnabled( enable );
        _editSchedule.setEnabled( enable );
    }

    private Rule _rule;
    private ConditionEditorPanel _conditionEditor = null;
    private SybRadioButton _automatic = null;
    private SybRadioButton _custom = null;
    private JTextField _scheduleText = null;
    private SybButton _editSchedule = null;
    private SybComboBox _clientComboBox = null;
    private JTextField _clientTextField = null;
}
