package com.sybase.qanywhere.plugin;

import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.util.SybRowHeader;

import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This subclass of SQLAnyTable provides customized column configuration
 * settings for the queue message table in the Central right-hand pane.
 */
class MessageTable extends SQLAnyTable
{
  //------------------------------------------------------------------------
  // constructors and initializers
  //------------------------------------------------------------------------

  MessageTable( TableModel model )
  {
    // The JTable constructor calls the overridden setModel before this class's field initializers
    // run. At that point the table has no columns, so the first model is always treated as new and
    // its columns are created.
    super( model );

    // By default columns should not be reordered in the table.
    getTableHeader().setReorderingAllowed( false );

    // The default resize mode results in columns taking up more space than
    // necessary. To distribute the extra space equally between the columns
    // (the default behavior), comment out the following statement.
    setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

    // The model reports Date.class for the status timestamp column, so this renderer formats those
    // cells instead of the standard Date renderer.
    setDefaultRenderer( Date.class, new MessageTableTimestampRenderer() );
  }

  //------------------------------------------------------------------------
  // package methods
  //------------------------------------------------------------------------

  void setRowHeader( SybRowHeader rowHeader )
  {
    // Optional. While it is null, setModel has no row header to refresh.
    _rowHeader = rowHeader;
  }

  //------------------------------------------------------------------------
  // public methods
  //------------------------------------------------------------------------

  public void setModel( TableModel model )
  {
    // Only a change in column count counts as a new model. Columns are then rebuilt from it. With
    // the same count, the existing columns and their widths are kept.
    boolean newModel =
      model.getColumnCount() != getColumnCount();

    setAutoCreateColumnsFromModel( newModel );

    super.setModel( model );

    // if the table model has the same number of columns as before, but
    // different data, force the row header display to update that data
    if( !newModel && _rowHeader != null )
    {
      // Columns are not rebuilt in this case, so the row header must be told that the data
      // changed.
      _rowHeader.tableChanged( null );
    }
  }

  //------------------------------------------------------------------------
  // instance variables
  //------------------------------------------------------------------------

  private SybRowHeader _rowHeader = null;
}
