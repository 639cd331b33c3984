package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.Message;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * This is the TableModel of the list of messages in a queue.
 */
class MessageTableModel extends AbstractTableModel
{
  //------------------------------------------------------------------------
  // constructors and initializers
  //------------------------------------------------------------------------

  MessageTableModel( Message[] messages )
  {
    // This keeps the caller's array itself. getMessages and getMessageAt hand back that same array
    // and its elements.
    _messages = messages;

    // A null array gives an empty table. getValueAt only indexes the array for rows below this
    // count.
    if( messages != null )
      _rowCount = messages.length;
    else
      _rowCount = 0;

    // Initialize the column names
    _columnNames = new String[] {
      Support.getString( "LABL_ORIGINATOR" ),
      Support.getString( "LABL_DESTINATION" ),
      Support.getString( "LABL_PRIORITY" ),
      Support.getString( "LABL_STATUS" ),
      Support.getString( "LABL_STATUS_TIMESTAMP" ),
      Support.getString( "LABL_TRANSMISSION_STATUS" ),
      Support.getString( "LABL_TYPE" )
    };
    // The column count is fixed at 7. The order of these names must match the case numbers in
    // getValueAt and the index tested in getColumnClass.
    _columnCount = _columnNames.length;
  }

  //------------------------------------------------------------------------
  // TableModel implementation
  //------------------------------------------------------------------------

  public int getRowCount(){
    return _rowCount;
  }

  public int getColumnCount(){
    return _columnCount;
  }

  public String getColumnName( int columnIndex ){
    return _columnNames[ columnIndex ];
  }

  /**
   * Returns the class of elements in the given column.
   *
   * @param columnIndex
   *          The index of the column to find the class for.
   *
   * @return The class of objects contained in the given column.
   */
  public Class getColumnClass( int columnIndex )
  {
    // Column 4 is the status timestamp. Reporting Date makes the table use the timestamp renderer
    // for it. Update this index if the columns are reordered.
    if( columnIndex == 4 )
    {
          return Date.class;
    }
    else
    {
          return String.class;
    }
  }

  /**
   * Gets the value for the appropriate column and row.
   *
   * @param aRow
   *          The row (message) you want to look at
   * @param aCol
   *          The column you want to look at
   * @return The value at the specified row and column
   */
  public Object getValueAt( int aRow, int aCol )
  {
    Object result;

    String fullDestination;
    int contentSize;

    // aRow must be in 0 to getRowCount()-1. Any other value throws ArrayIndexOutOfBoundsException.
    Message message = _messages[ aRow ];

    switch( aCol )
    {
      case 0: // originator
        result = message.getSourceClient();
        break;

      case 1: // destination
        // This shows client and queue joined by a backslash, e.g. "c1" and "q1" give "c1\q1".
        fullDestination = message.getDestinationClient() +
          "\\" + message.getDestinationQueue();
        result = fullDestination;
        break;

      case 2: // priority
        result = Integer.toString( message.getPriority() );
        break;

      case 3: // status
        result = Support.getMessageStatusText( message.getStatus() );
        break;

      case 4: // status timestamp
        result = message.getStatusDate();
        break;

      case 5: // transmission status
        result = ( Support.getMessageTransmissionStatusText(
          message.getTransmissionStatus() ) );
        break;

      case 6: // content type
        contentSize = message.getContentSize();
        // A negative content size is shown as 0. The cell reads as the localized type label
        // followed directly by the size in parentheses, e.g. label + "(120)".
        if( contentSize < 0 )
        {
          contentSize = 0;
        }

        String textOrBinary = ( ( message.getType() ==
            Message.Type.TEXT ) ?
          Support.getString("LABL_TEXT") :
          Support.getString("LABL_BINARY") );

        result = textOrBinary + "(" + contentSize + ")";
        break;

      // Columns past 6 show as empty text rather than throwing.
      default:
        result = "";
        break;

    }
    return result;
  }

  //------------------------------------------------------------------------
  // package methods
  //------------------------------------------------------------------------

  Message getMessageAt( int rowIndex )
  {
    return _messages[ rowIndex ];
  }

  Message[] getMessages()
  {
    return _messages;
  }

  /**
   * After this call the row count is unchanged but the arrays are gone, so the model must not be
   * read again.
   */
  void releaseResources()
  {
    _columnNames = null;
    _messages = null;
  }

  //------------------------------------------------------------------------
  // attributes
  //------------------------------------------------------------------------

  private int _rowCount;
  private int _columnCount;
  private String[] _columnNames;

  private Message[] _messages;

}
