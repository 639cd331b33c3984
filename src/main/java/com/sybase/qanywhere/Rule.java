package com.sybase.qanywhere;

import ianywhere.message.rules.Parser;
import ianywhere.message.rules.ScheduleNode;
import ianywhere.message.rules.ScheduleParser;

import java.util.Date;
import java.util.Vector;

/** 
 * Wrapper of a QAnywhere rule: destination, schedule and condition.
 */
public class Rule {
	
	// name of the destination message store
    private String _client = null;
    
    // schedule
    private Schedule _schedule;
    
    // condition
    private Condition _condition;
    
    // whether this rule is the default rule
    private boolean _isDefault;

    
    /**
     * constructor
     */
    public Rule() {
    	// Frequency stays NONE unless a parsed EveryHours, EveryMinutes or EverySeconds element
    	// replaces it. The client stays null until setClient is called.
    	_schedule = new Schedule();
        _schedule.setFrequency(Schedule.Frequency.NONE);
        _condition = new Condition();
        _isDefault = false;
    }
    
    /**
     * copy constructor
     * @param r rule to be copied
     */
    public Rule (Rule r) {
    	// Schedule and Condition are rebuilt through their copy constructors, so setters on this
    	// rule's objects don't reach r's. The client string is shared, which immutable strings
    	// allow.
    	_client = r._client;
    	_schedule = new Schedule(r.getSchedule());
    	_condition = new Condition(r.getCondition());
    	_isDefault = r._isDefault;
    }
    
    /*
	 * Returns the destination message store.
	 */
    public String getClient() { 
    	return _client; 
    }
    
    /* 
     * Sets the destination message store.
     */
    public void setClient(String value) { 
    	_client = value; 
    }

    /*
	 * Returns the schedule of the rule.
	 */
    public Schedule getSchedule() { 
    	// Returns the live Schedule, not a copy; parse() configures the rule through it.
    	return _schedule; 
    }
    
    /*
	 * Returns the condition of the rule
	 */
    public Condition getCondition() { 
    	return _condition; 
    }
    
    /*
	 * Sets a true/false flag to state whether
     * this rule is the default rule
	 */
    public void setDefault(boolean b) { 
    	_isDefault = b; 
    }
    
    /*
	 * Returns a true/false flag which indicates
     * whether this rule is the default rule
	 */
    public boolean isDefault() { 
    	return _isDefault; 
    }

    /*
	 * Returns the rule as a string.
     * The format is {schedule text}={condition}
     */
    public String getText() { 
    	return _schedule.getScheduleText()  + 
    		   "=" + 
    		   _condition.getExpression(); 
    }
    
    /*
	 * Returns the rule parsed from the given schedule string and expression string,
     * or null if the schedule cannot be parsed.
	 */
    public static Rule parse(String scheduleString, String expressString)	throws QAException {
    	
    	Rule r = new Rule();
    	
    	// Dates in the schedule must match yyyy:MM:dd and times HH:mm:ss for parseSchedule to
    	// accept them.
    	ScheduleParser parser = new ScheduleParser("yyyy:MM:dd", "HH:mm:ss");
    	try {
    		ScheduleNode scheduleNode = parser.parseSchedule(scheduleString);
    		// An Always node gives AUTOMATIC. A node of any other type leaves the schedule as the
    		// constructor made it.
    		if (scheduleNode instanceof ScheduleNode.Always) {
    			r.getSchedule().setScheduleType(Schedule.ScheduleType.AUTOMATIC);
    		} else if (scheduleNode instanceof ScheduleNode.ScheduleElements) {
    			setScheduleFromElements(r.getSchedule(), (ScheduleNode.ScheduleElements)scheduleNode);
    		}
    		// Reached only if the schedule parsed; the expression itself isn't checked here.
    		r.getCondition().setExpression(expressString);
    	} catch (Parser.ParserException e) {
    		// A schedule that fails to parse yields null rather than an exception, so callers must
    		// check for it.
    		r = null;
    	}

    	return r;
    }
    
    /**
     * Initializes a Schedule from an ianywhere.message.rules.ScheduleElements.
     * Used by parse()
     */
    private static void setScheduleFromElements(Schedule schedule, ScheduleNode.ScheduleElements elements) {
    	
    	schedule.setScheduleType(Schedule.ScheduleType.CUSTOM);
    	Vector scheduleList = elements.getElements();
    	int size = scheduleList.size();
    	// Elements apply in list order, so a later frequency or time-range element overwrites an
    	// earlier one.
    	for (int index = 0; index < size; index++) {
    		Object currentElement = scheduleList.elementAt(index);
    		if (currentElement instanceof ScheduleNode.EveryHours) {
    			schedule.setFrequency(Schedule.Frequency.HOURS);
    			schedule.setFrequencyValue(((ScheduleNode.EveryHours)currentElement).getInterval());
    		} else if (currentElement instanceof ScheduleNode.EveryMinutes) {
    			schedule.setFrequency(Schedule.Frequency.MINUTES);
    			schedule.setFrequencyValue(((ScheduleNode.EveryMinutes)currentElement).getInterval());
    		} else if (currentElement instanceof ScheduleNode.EverySeconds) {
    			schedule.setFrequency(Schedule.Frequency.SECONDS);
    			schedule.setFrequencyValue(((ScheduleNode.EverySeconds)currentElement).getInterval());
    		} else if (currentElement instanceof ScheduleNode.OnDaysOfWeek) {
    			// Index 0 is Monday and index 6 is Sunday: value 1 (Sunday) sets days[6], and
    			// value 2 (Monday) sets days[0]. Values outside 1..7 are ignored.
    			boolean[] days = new boolean[7];
    			int[] values = ((ScheduleNode.On)currentElement).getDateValues();
    			for (int i = 0; i < values.length; i++) {
    				// getDateValues() uses 1 for Sunday, 2 for Monday, etc
    				switch (values[i]) {
    					case 1:	days[6] = true;	break;
    					case 2:	days[0] = true;	break;
    					case 3:	days[1] = true;	break;
    					case 4:	days[2] = true;	break;
    					case 5:	days[3] = true; break;
    					case 6:	days[4] = true; break;
    					case 7:	days[5] = true; break;
    					default:
    						break;
    				}
    			}
    			schedule.setDaysOfTheWeek(days);
    		} else if (currentElement instanceof ScheduleNode.OnDaysOfMonth) {
    			// Day n sets days[n-1], so day 1 is index 0 and day 31 is index 30. A value of 0
    			// or above 32 throws ArrayIndexOutOfBoundsException, which parse() does not catch.
    			boolean[] days = new boolean[32];
    			int[] values = ((ScheduleNode.On)currentElement).getDateValues();
    			for (int i = 0; i < values.length; i++) {
    				days[values[i]-1] = true;
    			}
    			schedule.setDaysOfTheMonth(days);
    		} else if (currentElement instanceof ScheduleNode.StartingTime) {
    			schedule.setStartTime(((ScheduleNode.StartingTime)currentElement).getStartingTime());
    			schedule.setTimeRange(Schedule.TimeRange.STARTING_AT);
    		} else if (currentElement instanceof ScheduleNode.Between) {
    			Date startTime = ((ScheduleNode.Between)currentElement).getStartTime();
    			Date endTime = ((ScheduleNode.Between)currentElement).getEndTime();
    			schedule.setStartTime(startTime);
    			schedule.setEndTime(endTime);
    			schedule.setTimeRange(Schedule.TimeRange.BETWEEN);
    		} else if (currentElement instanceof ScheduleNode.StartingDate) {
    			// Sets only the start date, leaving the time range as earlier elements set it.
    			schedule.setStartDate(((ScheduleNode.StartingDate)currentElement).getStartingDate());
    		}
    	}

    }
}
