/*
 * Reads a log file line by line and turns matching lines into Record objects tagged with the
 * RecordSource given at construction. open must be called before readRecord; reset closes and
 * reopens the reader to start over, and close releases it. readRecord parses each line's type
 * letter and timestamp, asks the Filter whether to accept the line, skip it or stop, and returns
 * the first accepted record. unreadRecord lets a caller push one record back so that the next
 * readRecord returns it again.
 */
package com.sybase.qanywhere.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * LogFile
 * 
 * Provides the ability to process a (possibly filtered) subset of a server log 
 * file, and provides access to the information it contains in the form of a 
 * stream of {@link Record} objects.
 */
class LogFile {

    enum RecordType {
        INFORMATION,
        WARNING,
        ERROR
    }

    enum RecordSource {
        AGENT,
        LISTENER,
        SYNCHRONIZATION;
        
        public String toLocalizedString() {
            
            // Each of the three constants has a case, so the default branch throws only for a
            // constant that has no case.
            switch( this ) {
                
                case AGENT:
                    return Support.getString( "LABL_AGENT" );

                case LISTENER:
                    return Support.getString( "LABL_LISTENER" );

                case SYNCHRONIZATION:
                    return Support.getString( "LABL_SYNCRONIZATION" );

                default:
                    throw new IllegalStateException( "Unknown state" );
            }
        }
    }

    /**
     * Record
     * 
     * Value object containing the individual fields of a single record in the 
     * log file.
     */
    static class Record {
        
        private RecordSource    _src;
        private long            _time;
        private RecordType      _type;
        private String          _message;

        Record( 
            RecordSource    source, 
            long            time, 
            RecordType      type, 
            String          message ) {
            
            _src = source;
            _time = time;
            _type = type;
            _message = message;
        }
        
        RecordSource getSourceType() {
            return _src;
        }

        RecordType getType() {
            return _type;
        }
        
        long getTime() {
            return _time;
        }
        
        String getMessage() {
            return _message;
        }
    }
    
    // === inner interface (Filter) ========================================

    /**
     * Filter
     * 
     * A filter interface, allowing classes that implement it to be able to 
     * control how much data is read from a LogFile object.
     */
    interface Filter {
        
        FilterResult acceptRecord(
            long            time, 
            RecordType      type, 
            String          message );
    }
    
    /**
     * ACCEPT returns the record, REJECT skips the line and keeps reading, and REJECT_REMAINDER
     * ends reading for this file until reset.
     */
    enum FilterResult {
        ACCEPT, 
        REJECT,
        REJECT_REMAINDER;    
    }

    // === private static variables ========================================
    
    private static SimpleDateFormat     _dateParser = 
        new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    
    // === private instance variables ======================================
    
    private Filter          _filter;
    private File            _file;
    private long            _size = 0;
    /**
     * Holds one record pushed back by unreadRecord.
     */
    private Record          _record = null;
    /**
     * Set at end of file, on a read error or on REJECT_REMAINDER; readRecord then returns null
     * until reset.
     */
    private boolean         _done = false;
    private RecordSource    _sourceType;
    private BufferedReader  _reader;

    // === constructors ====================================================
    
    LogFile( File aFile, Filter aFilter, RecordSource aSourceType ) {
        
        _file = aFile;
        _filter = aFilter;
        _sourceType = aSourceType;
    }

    // === methods =========================================================

    File getFile() {
        return _file;
    }

    void open()
            throws
                IOException {

        _reader = new BufferedReader(
            new FileReader( _file ) );
    }
    
    /**
     * Clears the end and push-back state and reopens the file from its start; errors from close
     * and open are ignored.
     */
    void reset() {
        
        _done = false;
        _record = null;
        if( _reader != null ) {
            try { _reader.close(); } catch( IOException e ) {}
        }
        
        try { open(); } catch( IOException e ) {}
    }
    
    void close() {
        
        // The file reference is cleared along with the reader, so the object is not reopened
        // afterwards.
        _file = null;
        _size = 0;
        
        if( _reader != null ) {
            
            try { _reader.close(); } catch( IOException e ) {}
            _reader = null;
        }
    }
    
    /**
     * Returns a record representing the next record in the log file. If there 
     * are no more records (that are accepted by the filter), <code>null</code> 
     * will be returned.
     */
    Record readRecord() {
        
        // The _done check comes before the pushed-back record, so a record unread after reading
        // has ended is not returned.
        if( _done ) {
            return null;
        }
        
        if( _record != null ) {
            
            Record rec = _record;
            _record = null;
            return rec;
        }
        
        String message = null;
        Record rec = null;

        while( true ) {
            
            try {
                // A read error is handled like end of file.
                message = _reader.readLine();
            } 
            catch( IOException e ) {
                message = null;
            }
    
            if( message == null ) {
                
                _done = true;
                // rec is still null here, because an accepted record breaks out of the loop before
                // this point.
                return rec;
            }
    
            // Lines shorter than 24 characters cannot hold the type, timestamp and message start,
            // so they are skipped, as are lines whose first character is not I, W or E.
            if( message.length() < 24 ) {
                continue;
            }
    
            RecordType      type = null;
            
            char            typeValue = message.charAt( 0 );
            if( typeValue == 'I' ) {
                type = RecordType.INFORMATION;
            }
            else if( typeValue == 'W' ) {
                type = RecordType.WARNING;
            }
            else if( typeValue == 'E' ) {
                type = RecordType.ERROR;
            }
            else {
                continue;
            }
            
            long            timeStamp = 0;
    
            Date        date = null;
           
            try {
                // Characters 3 to 21 hold the timestamp, and those 19 characters match the length
                // of the yyyy-MM-dd HH:mm:ss pattern of the static parser shared by every
                // instance; a line that fails to parse is skipped.
                String  time = message.substring( 3, 22 );
                date = _dateParser.parse( time );
                if( date == null ) {
                    continue;
                }
                timeStamp = date.getTime();
            } 
            catch( ParseException e ) {
                continue;
            }
    
            // The message starts at index 24, so a line of exactly 24 characters gives an empty
            // message.
            String      cleanMessage = message.substring( 24, message.length() );
            Filter      filter = LogFile.this._filter;
    
            FilterResult result = filter.acceptRecord( 
                timeStamp, 
                type, 
                cleanMessage );
            
            if( result == FilterResult.ACCEPT ) {
                rec = new Record( 
                    _sourceType, 
                    timeStamp, 
                    type, 
                    cleanMessage );
                break;
            } 
            else if( result == FilterResult.REJECT_REMAINDER ){
                // rec stays null, so the caller gets no record and every later call returns null.
                _done = true;
                break;
            }
        }

        return rec;
    }
    
    void unreadRecord( 
        Record rec ) {
        
        // Only one record is held, so a second call before the next readRecord replaces the first.
        _record = rec;
    }
}
