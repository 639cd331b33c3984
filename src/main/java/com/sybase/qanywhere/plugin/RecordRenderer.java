/*
 * Turns a LogFile.Record cell value into display text and lets DefaultTableCellRenderer do the
 * drawing, so selection and focus colors stay standard.
 */
package com.sybase.qanywhere.plugin;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the type column of the log viewer: the record's type letter (E, W or I, as in the log
 * and the export) and the localized name of the log it came from.
 */
@SuppressWarnings("serial")
class RecordRenderer
  extends DefaultTableCellRenderer
{

  public Component getTableCellRendererComponent( JTable table,
    Object tableValue, boolean isSelected, boolean hasFocus, int rowIndex,
    int colIndex )
  {
    Object value = tableValue;

    // Values that are not records, including null, are rendered unchanged.
    if( value instanceof LogFile.Record )
    {
      LogFile.Record record = (LogFile.Record)value;
      // The first letter of the type's enum name, two spaces, then the localized source type; a
      // type whose name starts with W gives "W  " followed by the localized name of its source.
      value = record.getType().name().charAt( 0 ) + "  "
        + record.getSourceType().toLocalizedString();
    }

    return super.getTableCellRendererComponent( table, value, isSelected,
      hasFocus, rowIndex, colIndex );
  }

}
