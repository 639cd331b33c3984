/*
 * Holds the settings for when an event recurs and turns them into schedule clause text through
 * getScheduleText. A new instance starts from setDefaults, and the copy constructor duplicates
 * another instance. The setters mostly store values as given, but setDaysOfTheWeek and
 * setDaysOfTheMonth also switch the day range to match the array they receive. getScheduleText
 * reads every field and calls formatTime for the time clauses. The weekday labels come from
 * SOSupport.getString once, when the class is loaded, and are shared by all instances.
 */
package com.sybase.qanywhere;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

//---------------------------------------------------------------------------
// Schedule
//   Represents an event interval.
//---------------------------------------------------------------------------
public class Schedule
{
  public enum  ScheduleType { AUTOMATIC, CUSTOM };
  public enum  DayRange { EACH_DAY, DAYS_OF_THE_WEEK, DAYS_OF_THE_MONTH };
  public enum  TimeRange { STARTING_AT, BETWEEN };
  /**
   * NONE makes getScheduleText leave out the whole EVERY clause, whatever _frequencyValue holds.
   */
  public enum  Frequency { HOURS, MINUTES, SECONDS, NONE };
  
  private ScheduleType _scheduleType;
  private DayRange _dayRange;
  /**
   * Seven flags where index 0 is Monday, matching the order of _weekNames, so flag i is printed
   * with label i.
   */
  private boolean[] _daysOfTheWeek;
  /**
   * setDefaults and the copy constructor size this at 32, and getScheduleText prints index i as
   * day i + 1, so the last slot prints as 32.
   */
  private boolean[] _daysOfTheMonth;
  private TimeRange _timeRange;
  /**
   * Only the time of day in _startTime and _endTime reaches the schedule text, through formatTime;
   * _startDate is never read by getScheduleText.
   */
  private Date _startTime;
  private Date _endTime;
  private Date _startDate;
  private Frequency _frequency;
  private int _frequencyValue;
  
  /**
   * Ordered Monday to Sunday to line up with _daysOfTheWeek; each label is placed between single
   * quotes in the ON clause.
   */
  private static String[] _weekNames = 
  {
    SOSupport.getString ( "MONDAY_LABL" ),
    SOSupport.getString ( "TUESDAY_LABL" ),
    SOSupport.getString ( "WEDNESDAY_LABL" ),
    SOSupport.getString ( "THURSDAY_LABL" ),
    SOSupport.getString ( "FRIDAY_LABL" ),
    SOSupport.getString ( "SATURDAY_LABL" ),
    SOSupport.getString ( "SUNDAY_LABL" )
  };

//---------------------------------------------------------------------------
// Schedule()
//   Constructor. Uses default values.
//---------------------------------------------------------------------------
  public Schedule() { setDefaults(); }

//---------------------------------------------------------------------------
// Schedule()
//   Copy Constructor.
//---------------------------------------------------------------------------
  public Schedule( Schedule other )
  {
    // Date fields are plain reference assignments, so both instances share the same Date objects,
    // while the day arrays below get new storage.
    this._scheduleType = other._scheduleType;
    this._dayRange = other._dayRange;
    this._timeRange = other._timeRange;
    this._startTime = other._startTime;
    this._endTime = other._endTime;
    this._startDate = other._startDate;
    this._frequency = other._frequency;
    this._frequencyValue = other._frequencyValue;
    this._daysOfTheWeek = new boolean[7];
    // The copy always takes exactly 7 and 32 elements, so arraycopy throws
    // IndexOutOfBoundsException if the other instance holds a shorter array, for example one
    // passed to setDaysOfTheMonth.
    System.arraycopy( other._daysOfTheWeek, 0, _daysOfTheWeek, 0, 7 );
    this._daysOfTheMonth = new boolean[32];
    System.arraycopy( other._daysOfTheMonth, 0, _daysOfTheMonth, 0, 32 );
  }

//---------------------------------------------------------------------------
// setDefaults()
//   Sets the attributes of this event to default values.
//---------------------------------------------------------------------------
  public void setDefaults()
  {
    // The defaults produce the text AUTOMATIC, but they still set up a custom schedule of every
    // day, starting now, every 10 minutes, in case the type is switched to CUSTOM later.
    _scheduleType = ScheduleType.AUTOMATIC;
    _dayRange = DayRange.EACH_DAY;
    _daysOfTheWeek = new boolean[7];
    _daysOfTheMonth = new boolean[32];
    _timeRange = TimeRange.STARTING_AT;
    _startDate = new Date();
    // All three Date fields point at one Date that holds the moment of the call.
    this._endTime = _startTime = _startDate;
    _frequencyValue = 10;
    _frequency = Frequency.MINUTES;
  }

//---------------------------------------------------------------------------
// getScheduleType()
//   Gets the schedule type.
//---------------------------------------------------------------------------
  public ScheduleType getScheduleType()
  {
    return _scheduleType;
  }

//---------------------------------------------------------------------------
// setScheduleType()
//   Sets the schedule type.
//---------------------------------------------------------------------------
  public void setScheduleType( ScheduleType scheduleType )
  {
    _scheduleType = scheduleType;
  }
  
//---------------------------------------------------------------------------
// getDayRange()
//   Gets the day range.
//---------------------------------------------------------------------------
  public DayRange getDayRange()
  {
    return _dayRange;
  }

//---------------------------------------------------------------------------
// setDayRange()
//   Sets the day range.
//---------------------------------------------------------------------------
  public void setDayRange( DayRange dayRange )
  {
    _dayRange = dayRange;
  }
  
//---------------------------------------------------------------------------
// getDaysOfTheWeek()
//   Gets the days of the week.
//---------------------------------------------------------------------------
  public boolean[] getDaysOfTheWeek()
  {
    return _daysOfTheWeek;
  }

//---------------------------------------------------------------------------
// setDaysOfTheWeek()
//   Sets the days of the week.
//---------------------------------------------------------------------------
  public void setDaysOfTheWeek( boolean[] daysOfTheWeek )
  {
    // A null array or any length other than 7 is rejected before any field changes. A valid array
    // is stored as is, not copied, so later changes the caller makes to it show up in the schedule
    // text.
    if( daysOfTheWeek != null && daysOfTheWeek.length == 7 )
    {
      _dayRange = DayRange.DAYS_OF_THE_WEEK;
      _daysOfTheWeek = daysOfTheWeek;
    }
    else
      throw new IllegalArgumentException(
          "Days of the week array cannot be null and must have length of 7" );
  }
  
//---------------------------------------------------------------------------
// getDaysOfTheMonth()
//   Gets the days of the month.
//---------------------------------------------------------------------------
  public boolean[] getDaysOfTheMonth()
  {
    return _daysOfTheMonth;
  }

//---------------------------------------------------------------------------
// setDaysOfTheMonth()
//   Sets the days of the month.
//---------------------------------------------------------------------------
  public void setDaysOfTheMonth( boolean[] daysOfTheMonth )
  {
    // Unlike setDaysOfTheWeek, this checks neither null nor length. getScheduleText walks the
    // array's own length, so a 31-slot array prints days 1 to 31.
    _dayRange = DayRange.DAYS_OF_THE_MONTH;
    _daysOfTheMonth = daysOfTheMonth;
  }
  
//---------------------------------------------------------------------------
// getTimeRange()
//   Gets the time range.
//---------------------------------------------------------------------------
  public TimeRange getTimeRange()
  {
    return _timeRange;
  }

//---------------------------------------------------------------------------
// setTimeRange()
//   Sets the time range.
//---------------------------------------------------------------------------
  public void setTimeRange( TimeRange timeRange )
  {
    _timeRange = timeRange;
  }
  
//---------------------------------------------------------------------------
// getStartDate()
//   Gets the starting date in the range
//---------------------------------------------------------------------------
  public Date getStartDate()
  {
    return _startDate;
  }

// ---------------------------------------------------------------------------
// setStartDate()
// Sets the starting date in range.
// ---------------------------------------------------------------------------
  public void setStartDate( Date startDate )
  {
    _startDate = startDate;
  }
  
//---------------------------------------------------------------------------
// getStartTime()
//   Gets the starting time.
//---------------------------------------------------------------------------
  public Date getStartTime()
  {
    return _startTime;
  }

// ---------------------------------------------------------------------------
// setStartTime()
// Sets the starting time.
// ---------------------------------------------------------------------------
  public void setStartTime( Date startTime )
  {
    _startTime = startTime;
  }
  
//---------------------------------------------------------------------------
// getEndTime()
//   Gets the ending time.
//---------------------------------------------------------------------------
  public Date getEndTime()
  {
    return _endTime;
  }

// ---------------------------------------------------------------------------
// setEndTime()
// Sets the ending time.
// ---------------------------------------------------------------------------
  public void setEndTime( Date endTime )
  {
    _endTime = endTime;
  }
  
//---------------------------------------------------------------------------
// getFrequency()
//   Gets the frequency.
//---------------------------------------------------------------------------
  public Frequency getFrequency()
  {
    return _frequency;
  }

// ---------------------------------------------------------------------------
// setFrequency()
// Sets the frequency.
// ---------------------------------------------------------------------------
  public void setFrequency( Frequency frequency )
  {
    _frequency = frequency;
  }
  
//---------------------------------------------------------------------------
// getFrequencyValue()
//   Gets the frequency value.
//---------------------------------------------------------------------------
  public int getFrequencyValue()
  {
    return _frequencyValue;
  }
  
// ---------------------------------------------------------------------------
// setFrequencyValue()
// Sets the frequency value.
// ---------------------------------------------------------------------------
  public void setFrequencyValue( int frequencyValue )
  {
    _frequencyValue = frequencyValue;
  }
  
//---------------------------------------------------------------------------
// getScheduleText()
//   Gets the Schedule text. This can be used to construct or display
//   the schedule information in the current object.
//---------------------------------------------------------------------------
  public String getScheduleText()
  {
    StringBuilder builder = new StringBuilder();
    
    // AUTOMATIC ignores every other field and yields just that word.
    if( _scheduleType == ScheduleType.AUTOMATIC )
      builder.append( "AUTOMATIC" );
    else
    {
      // Example: flags for Monday and Friday only give ON ('Monday label','Friday label'), using
      // the text that SOSupport returns for each label.
      if( _dayRange ==  DayRange.DAYS_OF_THE_WEEK )
      {
        boolean first = true;
        for( int i = 0; i < _daysOfTheWeek.length; i++ )
        {
          if( _daysOfTheWeek[i] )
          {
            if( first )
            {
              builder.append( "ON (" );
              first = false;
            }
            else
              builder.append( ',' );
            
            builder.append( '\'' ).append( _weekNames[i] ).append( '\'' );
          }
        }
        // If no flag is set, nothing at all is written for the days, so no empty ON () clause
        // appears.
        if( !first )
          builder.append( ')' );
      }
      else if( _dayRange == DayRange.DAYS_OF_THE_MONTH )
      {
        boolean first = true;
        for( int i = 0; i < _daysOfTheMonth.length; i++ )
        {
          if( _daysOfTheMonth[i] )
          {
            if( first )
            {
              builder.append( "ON (" );
              first = false;
            }
            else
              builder.append( ',' );
            
            // Flags at indexes 0 and 14 print as ON (1,15).
            builder.append( Integer.toString( i + 1 ) );
          }
        }
        if( !first )
          builder.append( ')' );
      }
      
      // The separator is added only when a day clause was written; EACH_DAY writes none, so the
      // text then starts with the time clause.
      if( builder.length() > 0 )
        builder.append( ' ' );
      
      // If _timeRange is null, no time clause is written and the text can go straight to the EVERY
      // part.
      if( _timeRange == TimeRange.STARTING_AT )
      {
        builder.append( "START TIME " ).
            append( '\'' ).append( formatTime( _startTime ) ).append( '\'' );
      }
      else if( _timeRange == TimeRange.BETWEEN )
      {
        // Example: start 08:00 and end 17:00 give BETWEEN '08:00:00' AND '17:00:00'.
        builder.append( "BETWEEN " ).append( '\'' ).
            append( formatTime( _startTime ) ).append( "' AND " ).
            append( '\'' ).append( formatTime( _endTime ) ).append( '\'' );
      }
      
      if( _frequency != Frequency.NONE )
      {
        // This space, together with the leading space in " EVERY ", puts two spaces before EVERY.
        // When the builder is empty, the text starts with one space.
        if( builder.length() > 0 )
          builder.append( ' ' );
        
        // Example: a start time of 09:00 with 10 MINUTES gives START TIME '09:00:00'  EVERY 10
        // MINUTES.
        builder.append( " EVERY " ).append( _frequencyValue ).append( ' ' );
        
        // If _frequency is null it is not NONE, so the EVERY clause and its number are still
        // written, just without a unit.
        if( _frequency == Frequency.HOURS )
          builder.append( "HOURS" );
        else if( _frequency == Frequency.MINUTES )
          builder.append( "MINUTES" );
        else if( _frequency == Frequency.SECONDS )
          builder.append( "SECONDS" );
      }
    }

    return builder.toString();
  }
  
  private String formatTime( Date date )
  {
    StringBuffer result = new StringBuffer( 10 );
    // A new formatter is built on each call, using the default time zone and locale. HH is the
    // 24-hour clock, so 2:05:09 PM prints as 14:05:09 and the date part is dropped.
    SimpleDateFormat dateFormat = new SimpleDateFormat( "HH:mm:ss" );
    // The FieldPosition is needed only by this format overload; the formatted text is appended to
    // result, which is then returned.
    dateFormat.format( date, result, new FieldPosition( 0 ) );
    return result.toString();
  }
}
