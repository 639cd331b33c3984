/*
 * Renders Date cells as text produced by one SimpleDateFormat with the default pattern and locale,
 * then lets DefaultTableCellRenderer draw that text; any other value passes through unchanged.
 * MessageTable installs it as the renderer for the Date class.
 */
package com.sybase.qanywhere.plugin;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MessageTableTimestampRenderer
  extends DefaultTableCellRenderer
{

  MessageTableTimestampRenderer()
  {
    _dateFormatter = new SimpleDateFormat();
  }

  public Component getTableCellRendererComponent( JTable table,
    Object tableValue, boolean isSelected, boolean hasFocus, int rowIndex,
    int colIndex )
  {
    Object value = tableValue;

    // Null or non-Date values skip formatting and reach the superclass as given.
    if( value instanceof Date )
    {
      value = _dateFormatter.format( (Date)value );
    }

    return super.getTableCellRendererComponent( table, value, isSelected,
      hasFocus, rowIndex, colIndex );
  }

  //------------------------------------------------------------------------
  // instance variables
  //------------------------------------------------------------------------

  private SimpleDateFormat _dateFormatter;

}
