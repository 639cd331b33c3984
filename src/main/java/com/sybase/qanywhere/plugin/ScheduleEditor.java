/*
 * A modal dialog that edits a Schedule in place. The constructor stores the schedule and builds
 * the UI, and the panel builder loads the schedule's day range, time range and frequency into
 * radio buttons, check boxes and spinners. Item events from the radio buttons and the run-every
 * check box recompute which controls are enabled, so only the controls of the current choice can
 * be edited. OK writes the control values back through the schedule's setters and arrays and then
 * hides the dialog. Cancel and Escape only hide it, so the schedule keeps the values it had when
 * loaded. releaseResources drops the references and listeners and must be the last call made on an
 * instance.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.Schedule;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * Schedule Editor dialog.
 */
@SuppressWarnings("serial")
class ScheduleEditor extends JDialog implements ActionListener, ItemListener
{
    /**
     * Set once by the constructor before createUI runs, because the load step reads it while the
     * UI is built; commit writes the edited values back into it.
     */
    private Schedule _schedule = null; // ref to schedule being edited

    // UI elements
    private SybButton _ok = null;
    private SybButton _cancel = null;
    private JPanel _schedulePanel = null;

    private Object _eespCookie = null;

    /**
     * These three share one ButtonGroup, and commit treats "neither every day nor these days" as
     * dates, so exactly one of them must be selected.
     */
    private SybRadioButton _everyDay = null;
    private SybRadioButton _onTheseDays = null;
    private SybRadioButton _onTheseDates = null;

    private SybCheckBox _monday = null;
    private SybCheckBox _tuesday = null;
    private SybCheckBox _wednesday = null;
    private SybCheckBox _thursday = null;
    private SybCheckBox _friday = null;
    private SybCheckBox _saturday = null;
    private SybCheckBox _sunday = null;

    /**
     * Check boxes for dates 1 to 31, where index i holds date i+1; the last-day option is kept
     * separately in _lastDayOfTheMonth.
     */
    private SybCheckBox[] _dom = null;
    private SybCheckBox _lastDayOfTheMonth = null;

    /**
     * These two share a group, and commit treats anything other than _startTime as the between
     * range.
     */
    private SybRadioButton _startTime = null;
    private SybRadioButton _timeRange = null;

    private JSpinner _startTimeSpinner = null;
    private JSpinner _rangeTimeStartSpinner = null;
    private JSpinner _rangeTimeStopSpinner = null;

    /**
     * Not in any group, so itemStateChanged reacts to both checking and unchecking it.
     */
    private SybCheckBox _runEvery = null;
    private JSpinner _frequencyValue = null;
    private JComboBox _frequencyUnit = null;
    
    /**
     * Action command of the Escape key binding. actionPerformed tells this binding apart from the
     * buttons by this string, because its event comes from the root pane rather than from either
     * button.
     */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";


    /**
     * Constructor for editor dialog.
     */
    ScheduleEditor(JDialog parent, Schedule schedule)
    {
        // Document modality blocks input to the other windows of the parent's document while this
        // dialog shows, and a call to setVisible(true) does not return until handleOK or
        // handleCancel hides the dialog.
        super(
            parent,
            Support.getString("SCH_EDIT_DLG"),          //$NON-NLS-1$
            Dialog.ModalityType.DOCUMENT_MODAL);

        // save the schedule we're to edit
        _schedule = schedule;

        // create the UI, place in dialog
        createUI(parent);
    }

    /**
     * Create the UI.
     */
    private void createUI(JDialog parent)
    {
        JPanel uiPanel = new JPanel(new BorderLayout());

        uiPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // schedule panel
        _schedulePanel = createSchedulePanel();
        // Needed here because loading the schedule may fire no selection events. With each day,
        // starting at and no frequency, every default selection is already in place, so without
        // this call the week, date, range and frequency controls would stay enabled.
        enableSchedulePanel();
        uiPanel.add(_schedulePanel, BorderLayout.CENTER);

        // OK/Cancel
        _ok = new SybButton(Support.getString("LABL_OK"));              //$NON-NLS-1$
        _ok.addActionListener(this);
        // Pressing Enter in the dialog presses OK, which commits the values.
        getRootPane().setDefaultButton(_ok);
    
        _cancel = new SybButton(Support.getString("LABL_CANCEL"));      //$NON-NLS-1$
        _cancel.addActionListener(this);
    
        // Sized before being placed so that the two buttons share one width in the box layout.
        DialogUtils.makeComponentsSameWidth(
            new JComponent[] {_ok, _cancel });
    
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(_ok);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_cancel);
        buttonPanel.add(Box.createHorizontalGlue());
    
        uiPanel.add(buttonPanel, BorderLayout.SOUTH);

        // bind the escape key to do the same thing as pressing cancel
        getRootPane().registerKeyboardAction(
            this,
            ESCAPE_KEY_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // bottom line; add the panel to the dialog and size it
        getRootPane().getContentPane().add(uiPanel);
        // pack sizes the dialog to its preferred size before it is fixed in size and centred on
        // the parent, and centring uses that packed size.
        pack();
        setResizable(false);
        setLocationRelativeTo(parent);
    }

    /**
     * Create the schedule panel of the editor.
     */
    private JPanel createSchedulePanel()
    {
        // One gbc is reused for every cell, so each add sets only the fields it needs; any value
        // left from the previous cell (insets, gridwidth, fill) carries over otherwise.
        JPanel schedPanel = new JPanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets.right = 5;
        gbc.insets.bottom = 5;

        SybLabel label = new SybLabel(Support.getString("SCH_EDIT_DLG_DAYS_LABL"));         //$NON-NLS-1$
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        schedPanel.add(label, gbc);

        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        schedPanel.add(new JSeparator(), gbc);

        // every day / on these days / on these dates
        gbc.gridy++;

        _everyDay = new SybRadioButton(Support.getString("SCH_EDIT_DLG_EVERY_RBTN"));       //$NON-NLS-1$
        // Selected before the listener is added, so this default fires no item event.
        _everyDay.setSelected(true);
        _everyDay.addItemListener(this);

        _onTheseDays = new SybRadioButton(Support.getString("SCH_EDIT_DLG_DAYS_RBTN"));     //$NON-NLS-1$
        _onTheseDays.addItemListener(this);

        _onTheseDates = new SybRadioButton(Support.getString("SCH_EDIT_DLG_DATES_RBTN"));   //$NON-NLS-1$
        _onTheseDates.addItemListener(this);

        // Grouping makes the three day choices exclusive, and since _everyDay starts selected the
        // group is never empty.
        ButtonGroup bg = new ButtonGroup();
        bg.add(_everyDay);
        bg.add(_onTheseDays);
        bg.add(_onTheseDates);

        // days checkboxes
        _monday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_MON_CHKB"));    //$NON-NLS-1$
        _tuesday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_TUE_CHKB"));   //$NON-NLS-1$
        _wednesday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_WED_CHKB")); //$NON-NLS-1$
        _thursday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_THU_CHKB"));  //$NON-NLS-1$
        _friday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_FRI_CHKB"));    //$NON-NLS-1$
        _saturday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_SAT_CHKB"));  //$NON-NLS-1$
        _sunday = new SybCheckBox(Support.getString("SCH_EDIT_DLG_SUN_CHKB"));    //$NON-NLS-1$

        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;

        gbc.insets.bottom = 0;
        schedPanel.add(_everyDay, gbc);

        // on these days

        gbc.gridy++;
        schedPanel.add(_onTheseDays, gbc);

        gbc.gridy++;
        // With a non-zero row count, GridLayout ignores the column count: 7 boxes over 2 rows
        // gives (7 + 1) / 2 = 4 columns, so Monday to Thursday sit on top and Friday to Sunday
        // below.
        JPanel daysOfWeekPanel = new JPanel(new GridLayout(2, 5));
        daysOfWeekPanel.add(_monday);
        daysOfWeekPanel.add(_tuesday);
        daysOfWeekPanel.add(_wednesday);
        daysOfWeekPanel.add(_thursday);
        daysOfWeekPanel.add(_friday);
        daysOfWeekPanel.add(_saturday);
        daysOfWeekPanel.add(_sunday);

        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        // Indents the day boxes 25 pixels under their radio button; the next row sets the inset
        // back to 0.
        gbc.insets.left = 25;
        schedPanel.add(daysOfWeekPanel, gbc);

        // on these dates

        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.insets.left = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        schedPanel.add(_onTheseDates, gbc);

        // days of month checkboxes

        gbc.gridy++;

        // The same GridLayout rule applies: 31 boxes over 4 rows gives (31 + 3) / 4 = 8 columns,
        // so the rows hold 8, 8, 8 and 7 boxes.
        JPanel daysOfMonthPanel = new JPanel(new GridLayout(4, 7));

        _dom = new SybCheckBox[31];
        for (int i = 0; i < _dom.length; i++)
        {
            // The label is the 1-based date, so _dom[0] shows "1" and _dom[30] shows "31".
            _dom[i] = new SybCheckBox(Integer.toString(i + 1));
            daysOfMonthPanel.add(_dom[i]);
        }

        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.insets.left = 25;
        // This bottom inset of 10 also applies to the last-day box added next, because it is not
        // reset until the schedule label.
        gbc.insets.bottom = 10;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        schedPanel.add(daysOfMonthPanel, gbc);

        gbc.gridy++;
        _lastDayOfTheMonth = new SybCheckBox(Support.getString("SCH_EDIT_DLG_LAST_CHKB"));  //$NON-NLS-1$
        gbc.gridx = 0;
        gbc.insets.left = 25;
        schedPanel.add(_lastDayOfTheMonth, gbc);

        // times

        gbc.gridy++;

        label = new SybLabel(Support.getString("SCH_EDIT_DLG_SCH_LABL"));                   //$NON-NLS-1$
        
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.insets.left = 0;
        gbc.insets.right = 5;
        gbc.insets.bottom = 5;
        schedPanel.add(label, gbc);

        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        schedPanel.add(new JSeparator(), gbc);

        // starting at

        gbc.gridy++;

        _startTime = new SybRadioButton(Support.getString("SCH_EDIT_DLG_START_RBTN"));  //$NON-NLS-1$
        // The default is set before the listener is attached, so no event fires.
        _startTime.setSelected(true);
        _startTime.addItemListener(this);
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.insets.left = 0;
        gbc.insets.bottom = 0;
        schedPanel.add(_startTime, gbc);

        // All three time spinners come from one factory, so start, range start and range stop
        // share the same model setup and format.
        _startTimeSpinner = createTimeSpinner();
        gbc.gridx = 1;
        gbc.insets.left = 0;
        gbc.insets.bottom = 5;
        schedPanel.add(_startTimeSpinner, gbc);

        // time range

        gbc.gridy++;

        _timeRange = new SybRadioButton(Support.getString("SCH_EDIT_DLG_RANGE_RBTN"));  //$NON-NLS-1$
        _timeRange.addItemListener(this);

        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.insets.left = 0;

        schedPanel.add(_timeRange, gbc);

        _rangeTimeStartSpinner = createTimeSpinner();

        SybLabel andLabel = new SybLabel(Support.getString("SCH_EDIT_DLG_AND_LABL"));     //$NON-NLS-1$
        _rangeTimeStopSpinner = createTimeSpinner();
        // Ties the label to the stop spinner for accessibility and mnemonic focus.
        andLabel.setLabelFor(_rangeTimeStopSpinner);

        JPanel rangePanel = new JPanel();
        rangePanel.setLayout(new BoxLayout(rangePanel, BoxLayout.X_AXIS));
        rangePanel.add(_rangeTimeStartSpinner);
        rangePanel.add(Box.createHorizontalStrut(5));
        rangePanel.add(andLabel);
        rangePanel.add(Box.createHorizontalStrut(5));
        rangePanel.add(_rangeTimeStopSpinner);

        gbc.gridx = 1;
        gbc.insets.left = 0;
        gbc.insets.bottom = 5;
        schedPanel.add(rangePanel, gbc);

        // 'starting at' and 'time range' group
        ButtonGroup timeGroup = new ButtonGroup();
        timeGroup.add(_startTime);
        timeGroup.add(_timeRange);

        // run every value unit

        gbc.gridy++;

        _runEvery = new SybCheckBox(Support.getString("SCH_EDIT_DLG_EVERY_CHKB"));     //$NON-NLS-1$
        _runEvery.addItemListener(this);

        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.insets.left = 0;
        schedPanel.add(_runEvery, gbc);

        // The value starts at 1 with a minimum of 1, so the arrows cannot step the frequency to
        // zero or below.
        _frequencyValue = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
        // The item order fixes the index mapping used in both initializeControlsFromSchedule and
        // commit: 0 is hours, 1 is minutes and 2 is seconds.
        _frequencyUnit = new SybComboBox(new Object[]{
            Support.getString("SCH_EDIT_DLG_HOURS_LABL"),                    //$NON-NLS-1$
            Support.getString("SCH_EDIT_DLG_MINS_LABL"),                     //$NON-NLS-1$
            Support.getString("SCH_EDIT_DLG_SECS_LABL")                      //$NON-NLS-1$
        });

        JPanel freqPanel = new JPanel();
        freqPanel.setLayout(new BoxLayout(freqPanel, BoxLayout.X_AXIS));
        freqPanel.add(_frequencyValue);
        freqPanel.add(Box.createHorizontalStrut(5));
        freqPanel.add(_frequencyUnit);

        gbc.gridx = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        schedPanel.add(freqPanel, gbc);

        //
        // initialize controls with values from schedule
        // passed into the constructor
        //

        initializeControlsFromSchedule();

        // The controls were loaded just before this return, after every control exists. Each
        // setSelected on a radio button or the run-every box fires itemStateChanged, and its
        // enableSchedulePanel call touches all of the controls.
        return schedPanel;
    }

    /**
     * Create a time spinner; use a date model and set the calendar
     * field to seconds; set the editor format to hours:mins:secs.
     * @return time spinner
     */
    private JSpinner createTimeSpinner()
    {
        // The model's initial value is the current date and time. Only the time of day is shown,
        // but the full Date is what setTimeValue replaces and getDateValue returns.
        SpinnerDateModel sdm = new SpinnerDateModel();
        // Each arrow click steps the value by one second.
        sdm.setCalendarField(Calendar.SECOND);

        JSpinner spinner = new JSpinner(sdm);
        // HH gives a 24-hour clock, so 1 pm shows as 13:00:00.
        spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm:ss")); //$NON-NLS-1$

        return spinner;
    }

    /**
     * Initialize controls from schedule passed into the constructor.
     */
    private void initializeControlsFromSchedule()
    {
        // days range selection: every day/on these days/on these dates
        switch (_schedule.getDayRange())
        {
            case EACH_DAY:
            {
                _everyDay.setSelected(true);
                break;
            }
            case DAYS_OF_THE_WEEK:
            {
                _onTheseDays.setSelected(true);

                // The array is indexed Monday first, so index 6 is Sunday, and it must have at
                // least 7 entries.
                boolean[] daysChecked = _schedule.getDaysOfTheWeek();

                // week starts on Monday
                _monday.setSelected(daysChecked[0]);
                _tuesday.setSelected(daysChecked[1]);
                _wednesday.setSelected(daysChecked[2]);
                _thursday.setSelected(daysChecked[3]);
                _friday.setSelected(daysChecked[4]);
                _saturday.setSelected(daysChecked[5]);
                _sunday.setSelected(daysChecked[6]);

                break;
            }
            case DAYS_OF_THE_MONTH:
            {
                _onTheseDates.setSelected(true);

                boolean[] daysChecked = _schedule.getDaysOfTheMonth();

                // The final entry is the last-day flag, so the loop covers every entry except that
                // one. With 32 entries, indices 0 to 30 fill dates 1 to 31, and since _dom has
                // only 31 boxes the array may hold no more than 32 entries.
                for (int i = 0; i < (daysChecked.length - 1 /* minus last day */); i++)
                {
                    _dom[i].setSelected(daysChecked[i]);
                }

                // The last entry, which is index 31 when the array has 32, drives the separate
                // last-day box.
                _lastDayOfTheMonth.setSelected(
                    daysChecked[daysChecked.length - 1 /* last day entry */]);

                break;
            }
        }

        // time range selection: starting at/time range
        switch (_schedule.getTimeRange())
        {
            case STARTING_AT:
            {
                _startTime.setSelected(true);
                // Starting-at uses only the start time, so the range spinners keep their default
                // values.
                setTimeValue(_startTimeSpinner, _schedule.getStartTime());
                break;
            }
            case BETWEEN:
            {
                _timeRange.setSelected(true);
                // Between fills both range spinners, so the starting-at spinner keeps its default.
                setTimeValue(_rangeTimeStartSpinner, _schedule.getStartTime());
                setTimeValue(_rangeTimeStopSpinner, _schedule.getEndTime());
                break;
            }
        }

        // frequency
        Schedule.Frequency freq = _schedule.getFrequency();

        // With no frequency, the value spinner and unit box keep their defaults of 1 and the first
        // unit, hours.
        if (freq == Schedule.Frequency.NONE)
        {
            _runEvery.setSelected(false);
        }
        else
        {
            _runEvery.setSelected(true);
            _frequencyValue.setValue(_schedule.getFrequencyValue());

            switch (freq)
            {
                case HOURS:
                {
                    _frequencyUnit.setSelectedIndex(0);
                    break;
                }
                case MINUTES:
                {
                    _frequencyUnit.setSelectedIndex(1);
                    break;
                }
                case SECONDS:
                {
                    _frequencyUnit.setSelectedIndex(2);
                    break;
                }
            }
        }
    }

    /**
     * Set time value into specified time spinner.
     * 
     * @param spinner       spinner to set time into
     * @param time          time value to set into spinner
     */
    private void setTimeValue(JSpinner spinner, Date time)
    {
        // Setting the model directly also updates the text shown by the date editor.
        SpinnerDateModel model = (SpinnerDateModel)spinner.getModel();
        model.setValue(time);
    }

    /**
     * Obtain current date value from specified time spinner.
     * 
     * @param spinner       spinner to obtain time from
     * @return date value, the last valid one if the typed text can't be parsed
     */
    private Date getDateValue(JSpinner spinner)
    {
        Date retval = null;

        try
        {
            // Pushes any typed but uncommitted text into the model first, so a value the user
            // typed without pressing Enter is still read.
            spinner.commitEdit();
            retval = ((SpinnerDateModel)spinner.getModel()).getDate();
        }
        catch (ParseException e)
        {
            // Unparsable text is dropped: the spinner's model still holds its last valid time.
            retval = ((SpinnerDateModel)spinner.getModel()).getDate();
        }

        return retval;
    }

    /**
     * Releases internal references to enable garbage collection. Do not
     * call any methods on this class after this method is called.
     */
    void releaseResources()
    {
        // Once _schedule is cleared, commit and the load method would throw NullPointerException,
        // so no other method may be called after this one.
        _schedule = null;
        _schedulePanel = null;

        _startTimeSpinner = null;
        _rangeTimeStartSpinner = null;
        _rangeTimeStopSpinner = null;

        // Each listener is removed before its reference is dropped, so the button no longer holds
        // this dialog.
        if (_startTime != null)
        {
            _startTime.removeItemListener(this);
            _startTime = null;
        }
        if (_timeRange != null)
        {
            _timeRange.removeItemListener(this);
            _timeRange = null;
        }

        _monday = null;
        _tuesday = null;
        _wednesday = null;
        _thursday = null;
        _friday = null;
        _saturday = null;
        _sunday = null;

        if (_dom != null)
        {
            // Clears each slot before dropping the array itself.
            Arrays.fill(_dom, null);
            _dom = null;
        }
        _lastDayOfTheMonth = null;

        if (_everyDay != null)
        {
            _everyDay.removeItemListener(this);
            _everyDay = null;
        }
        if (_onTheseDays != null)
        {
            _onTheseDays.removeItemListener(this);
            _onTheseDays = null;
        }
        if (_onTheseDates != null)
        {
            _onTheseDates.removeItemListener(this);
            _onTheseDates = null;
        }

        if (_ok != null)
        {
            _ok.removeActionListener(this);
            // Clears the root pane's default button, which would otherwise still point at _ok.
            getRootPane().setDefaultButton(null);
            _ok = null;
        }
        if (_cancel != null)
        {
            _cancel.removeActionListener(this);
            _cancel = null;
        }

        // Child components are removed last, after all the listeners are detached.
        removeAll();
    }

    /**
     * Event handler.
     */
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // OK and Cancel both deliver their events here, so they are told apart by source identity.
        if (evt.getSource() == _ok)
        {
            handleOK();
        }
        else if (evt.getSource() == _cancel)
        {
            handleCancel();
        }
        else
        {
            // the escape key binding (see createUI) is recognized by its
            // action command
            String command = evt.getActionCommand();
            // Any other action with no command is ignored.
            if (command != null)
            {
                if (command.equals(ESCAPE_KEY_COMMAND))
                {
                    handleCancel();
                }
            }
        }
    }

    /**
     * Handle OK button.
     */
    private void handleOK()
    {
        // Values are written before the dialog is hidden, so by the time the modal
        // setVisible(true) call returns to the opener the schedule already holds them.
        commit();
        setVisible(false);
    }

    /**
     * Handle Cancel button.
     */
    private void handleCancel()
    {
        // Only hides the dialog; commit is skipped, so the schedule keeps the values it had when
        // loaded.
        setVisible(false);
    }

    /**
     * Commit control values (press OK).
     */
    private void commit()
    {
        // days range: every day/on these days/on these dates
        if (_everyDay.isSelected())
        {
            // Each day writes no day flags, so whatever week or month flags the schedule already
            // holds stay as they were.
            _schedule.setDayRange(Schedule.DayRange.EACH_DAY);
        }
        else if (_onTheseDays.isSelected())
        {
            _schedule.setDayRange(Schedule.DayRange.DAYS_OF_THE_WEEK);

            // Writes into the array the schedule returns, in the same Monday-first order used when
            // loading, rather than passing a new array to a setter.
            boolean[] daysChecked = _schedule.getDaysOfTheWeek();

            daysChecked[0] = _monday.isSelected();
            daysChecked[1] = _tuesday.isSelected();
            daysChecked[2] = _wednesday.isSelected();
            daysChecked[3] = _thursday.isSelected();
            daysChecked[4] = _friday.isSelected();
            daysChecked[5] = _saturday.isSelected();
            daysChecked[6] = _sunday.isSelected();
        }
        else
        {
            _schedule.setDayRange(Schedule.DayRange.DAYS_OF_THE_MONTH);

            boolean[] daysChecked = _schedule.getDaysOfTheMonth();

            // Copies dates 1 to 31 into indices 0 to 30; the array must have at least 32 entries
            // because index 31 is written next.
            for (int i = 0; i < 31; i++)
            {
                daysChecked[i] = _dom[i].isSelected();
            }

            // The last-day box goes in the slot after the 31 dates, which matches the
            // length-minus-one entry read when loading.
            daysChecked[31 /* final day */] = _lastDayOfTheMonth.isSelected();
        }

        // time range: start/between
        if (_startTime.isSelected())
        {
            _schedule.setTimeRange(Schedule.TimeRange.STARTING_AT);
            // getDateValue commits typed text first, so an unparsable entry stores the spinner's
            // last valid time instead.
            _schedule.setStartTime(getDateValue(_startTimeSpinner));
        }
        else
        {
            _schedule.setTimeRange(Schedule.TimeRange.BETWEEN);
            _schedule.setStartTime(getDateValue(_rangeTimeStartSpinner));
            _schedule.setEndTime(getDateValue(_rangeTimeStopSpinner));
        }

        // frequency
        if (_runEvery.isSelected())
        {
            // An index of 0, 1 or 2 follows the combo's item order; any other index leaves the
            // schedule's frequency unit as it was.
            int freqSel = _frequencyUnit.getSelectedIndex();
            if (freqSel == 0)
            {
                _schedule.setFrequency(Schedule.Frequency.HOURS);
            }
            else if (freqSel == 1)
            {
                _schedule.setFrequency(Schedule.Frequency.MINUTES);
            }
            else if (freqSel == 2)
            {
                _schedule.setFrequency(Schedule.Frequency.SECONDS);
            }

            try
            {
                // The number model holds an Integer, so this string round trip yields the same
                // number; the catch keeps the old value if the text does not parse.
                int freqValue = Integer.valueOf(_frequencyValue.getValue().toString()).intValue();
                _schedule.setFrequencyValue(freqValue);
            }
            catch (NumberFormatException nfe)
            {
                // keep the previous frequency value
            }
        }
        else
        {
            // With no frequency, the schedule's frequency value is left untouched.
            _schedule.setFrequency(Schedule.Frequency.NONE);
        }
    }

    /**
     * Handle value changed by controls in this dialog in order to enable other controls.
     */
    @Override
    public void itemStateChanged(ItemEvent evt)
    {
        // Item events from the three day buttons, the two time buttons and the run-every box all
        // arrive here.
        Object source = evt.getSource();

        // run every is not a group element so handle it specially whether it's checked or not
        if (source == _runEvery)
        {
            // Both checking and unchecking change whether the frequency controls may be used, so
            // any state change recomputes them.
            enableSchedulePanel();
        }
        else if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            // A radio switch sends DESELECTED to the old button and then SELECTED to the new one.
            // Acting only on SELECTED recomputes once, after the new button is on.
            if ((source == _everyDay)
                || (source == _onTheseDays)
                || (source == _onTheseDates)
                || (source == _startTime)
                || (source == _timeRange))
            {
                enableSchedulePanel();
            }
        }
    }

    /**
     * Enable or disable controls within the schedule panel based on various
     * check boxes and radio button selections.
     */
    private void enableSchedulePanel()
    {
        // on these days
        boolean daysOfTheWeekEnabled = _onTheseDays.isSelected();

        // The week boxes are editable only with on-these-days, and their checked state is kept
        // while they are disabled.
        _monday.setEnabled(daysOfTheWeekEnabled);
        _tuesday.setEnabled(daysOfTheWeekEnabled);
        _wednesday.setEnabled(daysOfTheWeekEnabled);
        _thursday.setEnabled(daysOfTheWeekEnabled);
        _friday.setEnabled(daysOfTheWeekEnabled);
        _saturday.setEnabled(daysOfTheWeekEnabled);
        _sunday.setEnabled(daysOfTheWeekEnabled);

        // on these dates
        boolean daysOfTheMonthEnabled = _onTheseDates.isSelected();

        // The fixed bound of 31 matches the size of _dom.
        for (int i = 0; i < 31; i++)
        {
            _dom[i].setEnabled(daysOfTheMonthEnabled);
        }

        _lastDayOfTheMonth.setEnabled(daysOfTheMonthEnabled);

        // starting at
        boolean startingAtEnabled = _startTime.isSelected();

        // The starting-at spinner is always enabled opposite to the two range spinners, because
        // the two time buttons share a group.
        _startTimeSpinner.setEnabled(startingAtEnabled);

        _rangeTimeStartSpinner.setEnabled(!startingAtEnabled);
        _rangeTimeStopSpinner.setEnabled(!startingAtEnabled);

        // run every
        boolean runEveryEnabled = _runEvery.isSelected();

        // Both frequency controls follow the run-every box alone, whatever day or time choice is
        // made.
        _frequencyValue.setEnabled(runEveryEnabled);
        _frequencyUnit.setEnabled(runEveryEnabled);
    }
}
