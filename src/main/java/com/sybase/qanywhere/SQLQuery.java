package com.sybase.qanywhere;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

// Wraps a QAnywhere connection to run SQL queries
// and read the values of their result sets.
// Expects a successful open to be closed.

public class SQLQuery {
    private static final String STR_ON	= "ON";
    private QAConnection            _qaConnection;  // shared database connection
    private boolean            _usesExecute;       // queries uses execute, not executeQuery
    private ResultSet            _resultSet;        // current opened query
    private ResultSetMetaData        _metaData;        // result set meta data
    private int                _columnCount;       // number of columns in _resultSet
    private boolean            _isOpened;          // the query is open
    private long               _rowIndex;          // position in the current result set (first is 0)
    private boolean            _isFirst;           // set on first row fetch
    private boolean            _isAfterLast;       // set on post last row fetch;

    public SQLQuery ( QAConnection qaConnection ) {
        _qaConnection = qaConnection;
    }

    // Sets the connection and flags the query is using execute.    
    public SQLQuery ( QAConnection qaConnection, boolean isSqlExecute ) {
        _qaConnection   = qaConnection;
        _usesExecute    = isSqlExecute;
    }
    
    /**
     * Finalization only releases the statement when the caller never closed the query, and the JVM
     * gives no promise that it runs at all.
     */
    @Override
	protected void finalize () {
        if ( _isOpened ) {
            close();
        }
    }

    // Returns the number of columns in the open query.
    public int getColumnCount() { return _columnCount; }

    // Opens a query.
    public synchronized ResultSet open ( String queryStr ) throws SQLException {
        return open( queryStr, null );
    }
    
    // Opens a query.
    public synchronized ResultSet open ( String queryStr, Statement statement ) 
    throws SQLException {
      if ( _usesExecute )    
        _resultSet    = _qaConnection.execute( queryStr, statement );
      else
        _resultSet    = _qaConnection.executeQuery( queryStr, statement );

      // A null result returns before any state is set, so the fields of an earlier query stay as
      // they were and this call does not mark the query open.
      if ( _resultSet == null )    return null;
        
      // Cache some meta data for speed.      
      _metaData    = _resultSet.getMetaData();    
      _columnCount  = _metaData.getColumnCount();
      _isOpened    = true;
      // Zero means no row has been fetched yet; next() counts from here.
      _rowIndex     = 0;
      _isFirst     = false;
      _isAfterLast = false;

      return _resultSet;
    }

    // Opens to a previously acquired result set from a query.
    public ResultSet open ( ResultSet resultSet ) throws SQLException {
      _resultSet    = resultSet;
      
      // Cache some meta data for speed.      
      _metaData    = _resultSet.getMetaData();    
      _columnCount  = _metaData.getColumnCount();
      _isOpened    = true;
      _rowIndex     = 0;
      _isFirst     = false;
      _isAfterLast  = false;

      return _resultSet;
    }

    // Closes the query if it is open, otherwise it is a no-op.
    public void close() {
      if ( !_isOpened )    return; 

      try {
        if ( _resultSet != null )  {
          // Closing the statement also closes its result set under JDBC, so the result set is not
          // closed on its own.
          Statement statement = _resultSet.getStatement();
          if ( statement != null )
            statement.close();
        }

        _qaConnection.setCurrentStatement( null );
      }
      catch ( SQLException ignoreMe ) {}

      // The reset runs even when closing the statement threw, so a failed close still leaves the
      // query marked closed.
      _metaData     = null;
      _columnCount  = -1;
      _isOpened    = false;
      _rowIndex     = -1;
      _isFirst     = false;
      _isAfterLast = false;
    }
    
    // Attempts to move to the next row if any and returns true if it was possible.
    public boolean next () throws SQLException {
      if ( _resultSet == null )    return false;

      boolean found = _resultSet.next();
      if ( found ) {
          // Only the fetch made while the index is 0 counts as first: the first call gives
          // _isFirst true and index 1, the second gives false and index 2.
          _isFirst      = (_rowIndex == 0);
          _rowIndex++;
      }
      else {
          // An empty result set never sets _isAfterLast, because no row was passed. The index
          // becomes -1 after the last row.
          _isAfterLast  =  ( _rowIndex > 0 );
          _rowIndex     = -1;
      }

      return found;
    }

    public boolean isFirst () throws SQLException { return _isFirst; }
    public boolean isAfterLast ()  throws SQLException { return _isAfterLast; }

    public boolean isNull ( int columnIndex ) throws SQLException {
        // This fetches the value itself. wasNull() instead reports on whichever getter ran last.
        return (_resultSet.getObject ( columnIndex ) == null );
    }

    public boolean wasNull () throws SQLException {
        return _resultSet.wasNull();
    }
    
    public Object getObject ( int columnIndex ) throws SQLException {
        return _resultSet.getObject ( columnIndex );
    }

    public byte getByte ( int columnIndex ) throws SQLException {
        return _resultSet.getByte ( columnIndex );
    }

    public short getShort ( int columnIndex ) throws SQLException {
        return _resultSet.getShort ( columnIndex );
    }

    public int getInt ( int columnIndex ) throws SQLException {
        return _resultSet.getInt ( columnIndex );
    }

    public long getLong ( int columnIndex ) throws SQLException {
        return _resultSet.getLong ( columnIndex );
    }

    public double getDouble ( int columnIndex ) throws SQLException {
        return _resultSet.getDouble ( columnIndex );
    }

    public BigDecimal getBigDecimal( int columnIndex) throws SQLException {
      return _resultSet.getBigDecimal ( columnIndex );
    }

    public String getString ( int columnIndex ) throws SQLException {
        // CHAR columns, and every column when no metadata is cached, are trimmed at both ends, so
        // "  ab  " becomes "ab".
        String value = _resultSet.getString ( columnIndex );

        // Trim the padding of fixed width CHAR values
        if ( value != null 
            && (  _metaData == null
                || _metaData.getColumnType( columnIndex ) == Types.CHAR )
        ) {
          value = value.trim();
        }

        return value;
    }

    // Obtains a String by reading the column's character stream.
    public String getStringViaReader ( int columnIndex ) throws SQLException {
      Reader reader = _resultSet.getCharacterStream( columnIndex );
      if ( reader == null )    return null;

      BufferedReader buffRead = new BufferedReader( reader );
      StringBuilder sb = new StringBuilder( 512 );
      int ch;
      try {
        // Reads one char at a time into a builder that starts at 512 and grows as needed.
        while (( ch = buffRead.read()) != -1 )
          sb.append( ( char ) ch );
        return sb.toString();
      }
      catch ( IOException ioe ) {
          // Only the message of the IOException is kept in the SQLException.
          throw new SQLException( ioe.getMessage() );
      }
      finally {
        try {
          buffRead.close();
        }
        catch ( IOException ignoreMe ) {}
      }
    }

    public byte[] getBytes ( int columnIndex ) throws SQLException {
        return _resultSet.getBytes ( columnIndex );
    }
    
    // Obtains at most maxLen bytes by reading the column's binary stream.
    public byte[] getBytesViaStream ( int columnIndex, int maxLen )
    throws SQLException {
      InputStream byStr = _resultSet.getBinaryStream( columnIndex);
      if ( byStr == null )    return null;

      BufferedInputStream buffIn = new BufferedInputStream( byStr );
      // maxLen must not be negative or the allocation throws. Bytes past maxLen stay unread. With
      // maxLen 100 and 40 bytes in the column, a 40 byte array comes back.
      byte[]        buff = new byte[maxLen];
      int                b;
      try {
        int i = 0;
        while ( i < maxLen && (( b = buffIn.read()) != -1 ))
          buff[i++] = ( byte ) b;

       // Compress newBuff to i length
       byte[] newBuff = new byte[i];
         System.arraycopy( buff, 0, newBuff, 0, i );

        return newBuff;
      }
      catch ( IOException ioe ) {
          throw new SQLException( ioe.getMessage() );
      }
      finally {
        try {
          buffIn.close();
        }
        catch ( IOException ignoreMe ) {}
      }
    }

    public char getChar ( int columnIndex ) throws SQLException {
        String s = _resultSet.getString ( columnIndex );
        // Null or empty values give the char 0 rather than an exception.
        return ( s != null && s.length() > 0 )? s.charAt(0) : 0;
    }

    // Trivially checks for a starting Y and is case insensitive.
    public boolean isYes ( int columnIndex ) throws SQLException {
      String s = _resultSet.getString ( columnIndex );

      // Only the first char is checked, so "Y", "yes" and "yellow" all count as yes.
      return (( s != null
        && s.length() >= 1
        && Character.toUpperCase( s.charAt( 0 ) ) == 'Y' )
      );
    }

    // Trivially checks for "ON" and is case insensitive.
    public boolean isOn ( int columnIndex ) throws SQLException {
      String s = _resultSet.getString ( columnIndex );

      // No trim is done here, unlike getString: "on" matches but "ON " does not.
      return ( s != null
        && s.length() == 2
        && s.equalsIgnoreCase( STR_ON ) );
    }

    // Determines if the character at the column index is the passed char.
    // NOTE : A string with a single char is expected.
    public boolean isThisChar ( int columnIndex, char thisChar ) 
    throws SQLException {
      String s = _resultSet.getString( columnIndex );

      // The match is case sensitive and the value must be exactly one char long.
      return ( s != null && s.length() == 1 && s.charAt( 0 ) == thisChar );
    }

    public Date getDate ( int columnIndex ) throws SQLException {
        return _resultSet.getDate ( columnIndex );
    }

    public Time getTime ( int columnIndex ) throws SQLException {
        return _resultSet.getTime ( columnIndex );
    }

    public Timestamp getTimestamp ( int columnIndex ) throws SQLException {
        return _resultSet.getTimestamp ( columnIndex );
    }

    // Useful when passing around all the values as Strings.
    public String[] getValuesAsStringArray() throws SQLException {
      // JDBC columns start at 1, hence i + 1. After close() the count is -1 and the allocation
      // throws.
      String[] values = new String[_columnCount];
      for ( int i = 0; i < _columnCount; i++ )
        values[i] = getString( i + 1 );

      return values;
    }
}
