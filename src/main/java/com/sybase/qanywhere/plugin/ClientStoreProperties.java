/*
 * A modal properties dialog for a QAnywhere client store, with a read-only General tab and a
 * Properties tab that lists, filters, adds, edits and deletes the store's properties. showDialog
 * creates the dialog support and installs this controller, whose constructor builds both page
 * controllers; the dialog is then rendered. Both pages read _clientStoreBO and _clientStore from
 * the enclosing controller, so those fields are assigned before the pages are constructed, and
 * releaseResources clears them. Property edits only change a PropertySet copy held by
 * PropertiesPage, which writes the changes to the store in its own deploy; the outer deploy only
 * clears the modified state.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.ClientStore;
import com.sybase.qanywhere.Property;
import com.sybase.qanywhere.QAException;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

class ClientStoreProperties
extends SQLAnyBasePropertiesDialogController
{

    /**
     * Returns whatever render() reports. It returns false without showing anything when building
     * the controller throws SQLAnyException, for example when PropertiesPage cannot read the
     * store's properties.
     */
    static boolean showDialog( final Window owner, final ClientStoreBO bo )
    {
        boolean rc;

        // Created outside the try so that only controller construction and rendering are covered
        // by the SQLAnyException handler.
        final SCDialogSupport dialogSupport = Support.createDialogSupport( owner );
        try {
            final ClientStoreProperties controller = new ClientStoreProperties( dialogSupport, bo );
            dialogSupport.setDialogController( controller );

            final String fmtStorePropertiesCaption  = Support.getString( "PROPERTIES_WINT" );
            // The caption pattern from PROPERTIES_WINT is formatted with the business object's
            // display name as its only argument.
            final String storePropertiesCaption     = MessageText.format( fmtStorePropertiesCaption, new Object[] { bo.getDisplayName() } );
            dialogSupport.setTitle( storePropertiesCaption );
            dialogSupport.setResizable( false );
            dialogSupport.setStandardButtons( true );
            dialogSupport.setModal( true );

            rc = dialogSupport.render();
        }
        catch( final SQLAnyException e )
        {
            // The error is reported here rather than thrown, so callers only ever see a boolean.
            Support.handleSQLAnyException( e );
            rc = false;
        }

        return rc;
    }

    /* ------------------- PRIVATE CTOR/HELPERS ---------------------- */

    private ClientStoreProperties( SCDialogSupport dialogSupport, final ClientStoreBO bo )
    throws SQLAnyException
    {
        super( dialogSupport, null );    // no help id for the dialog, only for the pages

        _clientStoreBO = bo;
        // bo.getDatabase() must return a ClientStore; any other type makes this cast throw
        // ClassCastException.
        _clientStore = (ClientStore)bo.getDatabase();

        // Both fields above must be set before this point, because each page constructor builds
        // its UI at once from _clientStoreBO and _clientStore. A SQLAnyException from
        // PropertiesPage propagates out of this constructor to showDialog.
        _pageControllers = new SCPageController [] {
            new GeneralPage( dialogSupport ),
            new PropertiesPage( dialogSupport )
        };
    }

    /* ------------------- PUBLIC METHODS ---------------------- */

    /**
     * Clears the modified state; the pages commit their own changes.
     */
    public boolean deploy()
    {
        clearModified();
        return true;
    }

    public void releaseResources()
    {
        // After this, page code that reads the outer store fields would hit null, so they are
        // cleared only on release.
        _clientStoreBO = null;
        _clientStore = null;
        super.releaseResources();
    }

    /* ------------------- PRIVATE MEMBERS ---------------------- */

    private ClientStoreBO   _clientStoreBO;
    /**
     * The store behind _clientStoreBO; the General tab reads its details and the Properties tab
     * reads and commits its properties.
     */
    private ClientStore     _clientStore;

    /* ---------------------- INNER CLASSES --------------------- */

    /* ----------------------------------------------------------- */
    /* GeneralPage                                                 */
    /* ----------------------------------------------------------- */

    private class GeneralPage
    extends SQLAnyBasePropertiesPageController
    {
        /**
         * The UI is built in the constructor, so the outer store fields must already be set when
         * this page is created.
         */
        private GeneralPage( SCDialogSupport dialogSupport )
        {
            super( dialogSupport, Support.getString( "TABP_GENERAL" ) );
            createUI();
        }

        /**
         * Lays out a two-column grid: titles in column 0, values in column 1. Tracing nCurrentRow
         * gives row 0 image and name, 1 separator, 2 type, 3 product, 4 version, 5 client ID, 6
         * separator, 7 computer, 8 glue.
         */
        private void createUI()
        {
            final int nAnchor   = GridBagConstraints.LINE_START;
            final int nFill     = GridBagConstraints.HORIZONTAL;
            // Gives 5 pixels below each value; the inner variant also adds 5 pixels to the right
            // of a title, separating it from its value.
            final Insets insetsWithSpace    = new Insets( 0, 0, 5, 0 );
            final Insets insetsInnerSpace   = new Insets( 0, 0, 5, 5 );

            int nCurrentRow     = 0;

            _panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

            // large image
            SybLabel imageLabel = new SybLabel( _clientStoreBO.getLargeImage() );
            // Column 0 has weightx 0.0 while the values use 1.0, so extra width goes to the value
            // column and the titles keep their natural width.
            _panel.add( imageLabel, 0, nCurrentRow, 1, 1, 0.0, 0.0, nAnchor, nFill, insetsInnerSpace );

            // database store name
            SybLabel descriptionLabel = new SybLabel( _clientStore.getDisplayName() );
            // A width of 0 is the value of GridBagConstraints.REMAINDER, as for the separators.
            _panel.add( descriptionLabel, 1, nCurrentRow, 0, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );

            nCurrentRow++;

            // separator
            _panel.add( new JSeparator(), 0, nCurrentRow++, 0, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );

            // Type:
            SybLabel databaseTypeTitle = new SybLabel( Support.getString( "LABC_TYPE" ) );
            _panel.add( databaseTypeTitle, 0, nCurrentRow, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, insetsInnerSpace );

            SybLabel typeLabel = new SybLabel( Support.getString( "CSTORE_PROP_TYPE_MSG_LABL" ) );
            _panel.add( typeLabel, 1, nCurrentRow, 1, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );
            nCurrentRow++;
            
            // Product
            SybLabel productTitle = new SybLabel( Support.getString( "LABC_PRODUCT" ) );
            _panel.add( productTitle, 0, nCurrentRow, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, insetsInnerSpace );

            SybLabel productLabel = new SybLabel( _clientStore.getProductName() );
            _panel.add( productLabel, 1, nCurrentRow, 1, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );
            nCurrentRow++;

            // Version
            SybLabel versionTitle = new SybLabel( Support.getString( "LABC_VERSION" ) );
            _panel.add( versionTitle, 0, nCurrentRow, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, insetsInnerSpace );
            
            SybLabel versionLabel = new SybLabel( _clientStore.getProductVersion() );
            _panel.add( versionLabel, 1, nCurrentRow, 1, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );
            nCurrentRow++;

            // Client ID
            String clientID;
            // Reading the client ID can throw QAException; the page then shows the localized
            // unknown text instead of failing to build.
            try
            {
                clientID = _clientStore.getClientID();
            }
            catch( final QAException e )
            {
                clientID = Support.getString( "LABL_UNKNOWN_PARENTHESIZED" );
            }
            SybLabel clientIDTitle = new SybLabel( Support.getString( "LABC_CLIENTID" ) );
            _panel.add( clientIDTitle, 0, nCurrentRow, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, insetsInnerSpace );

            SybLabel clientIDLabel = new SybLabel( clientID );
            _panel.add( clientIDLabel, 1, nCurrentRow, 1, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );
            nCurrentRow++;

            // separator
            _panel.add( new JSeparator(), 0, nCurrentRow++, 0, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );

            // Computer:
            SybLabel computerTitle = new SybLabel( Support.getString( "LABC_COMPUTER" ) );
            _panel.add( computerTitle, 0, nCurrentRow, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, insetsInnerSpace );

            SybLabel computerLabel = new SybLabel( _clientStore.getDatabaseHost() );
            _panel.add( computerLabel, 1, nCurrentRow, 1, 1, 1.0, 0.0, nAnchor, nFill, insetsWithSpace );

            // and some glue for the remaining space
            nCurrentRow++;
            // The only component with weighty 1.0, so it takes all extra height and keeps the rows
            // above packed at the top.
            _panel.add( Box.createVerticalGlue(), 0, nCurrentRow++, 1, 1, 0.0, 1.0, nAnchor, GridBagConstraints.VERTICAL, insetsWithSpace );
        } // createUI()

        public void releaseResources()
        {
            super.releaseResources();
        }

        public void showHelp( boolean bWebHelp )
        {
            // Each page supplies its own help topic, because the dialog itself was given no help
            // id.
            Support.showHelpIndex( "HELP_QA_CLIENT_PS_GENERAL_PAGE", this._dialogSupport, bWebHelp );
        }
    } // GeneralPage


    /* ----------------------------------------------------------- */
    /* PropertiesPage                                              */
    /* ----------------------------------------------------------- */

    private class PropertiesPage
    extends SQLAnyBasePropertiesPageController
    implements TableWithEditingButtonsPanel.Client, ValueEditorDialog.Validator, ActionListener
    {
        /**
         * Reads every property once into a PropertySet, which then holds all adds, edits and
         * deletes until deploy. A read failure is wrapped in SQLAnyException, which aborts the
         * whole dialog through the outer constructor and showDialog.
         */
        private PropertiesPage( SCDialogSupport dialogSupport ) throws SQLAnyException
        {
            super( dialogSupport, Support.getString( "TABP_PROPERTIES" ) );

            Property[] dsProperties;

            try
            {
                dsProperties = _clientStore.getProperties( null );
            }
            catch ( final QAException e )
            {
                throw new SQLAnyException( Support.getString( "ERRM_COULD_NOT_GET_PROP" ), e );
            }
            _properties = new PropertySet( dsProperties );
            createUI();
        }

        public void showHelp(boolean bWebHelp)
        {
            Support.showHelpIndex( "HELP_QA_CLIENT_STORE_PS_PROPERTIES_PAGE", this._dialogSupport, bWebHelp );
        }

        public boolean deploy()
        {
            // Adds, edits and deletes made on this page only change _properties. They reach the
            // client store here, when the dialog is deployed. The set is then read again, so a
            // later deploy commits only what changed since.
            _properties.commit( _clientStore );
            try
            {
                _properties = new PropertySet( _clientStore.getProperties( null ) );
            }
            catch ( final QAException e )
            {
                // If the reload fails, the error is shown, the previous set stays in _properties,
                // and deploy still returns true.
                Support.showQAException( e, Support.getString( "ERRM_COULD_NOT_GET_PROP" ) );
            }
            return true;
        }

        public void releaseResources()
        {
            // Listeners and the table panel are released before the base class releases its own
            // resources.
            destroyUI();
            super.releaseResources();
        }

        /* ----------------- PRIVATE -------------------- */

        private PropertySet     _properties;

        /**
         * The filter panel sits in row 0 with a 10-pixel bottom gap, and the table sits in row 1.
         * The table is the only component with weighty 1.0, so it takes all extra height. The
         * shared gbc keeps gridwidth REMAINDER for both rows, and its bottom inset is reset to 0
         * for the table.
         */
        private void createUI()
        {
            _panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;

            JPanel filterPanel = createFilterPanel();
            // The filter fields already exist at this point, so getTableData can read them once
            // the table panel is in place.
            _twebPanel = new TableWithEditingButtonsPanel( this );

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1.0;
            gbc.insets.bottom = 10;
            _panel.add( filterPanel, gbc );

            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets.bottom = 0;
            _panel.add( _twebPanel, gbc );
        }

        /**
         * Row 0 holds the name label and text field, and row 1 holds the system-properties check
         * box spanning two columns. The button column is placed at gridx 2 from gridy 0 with
         * gridheight REMAINDER, so it runs beside both rows. The left inset is 5 for the text
         * field, 0 for the check box and 10 for the buttons.
         */
        private JPanel createFilterPanel()
        {
            final JPanel panel = new JPanel( new GridBagLayout() );
            panel.setBorder( BorderFactory.createTitledBorder( Support.getString("CSTORE_PROP_FILTER_LABL")));

            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            gbc.gridy = 0;


            // Name
            SybLabel nameLabel = new SybLabel( Support.getString( "CSTORE_PROP_LABC_PROP_NAME" ) );
            _propertyName = new JTextField( 20 );

            // Ties the label to the text field, so the label's mnemonic and accessibility point at
            // the field.
            nameLabel.setLabelFor( _propertyName );

            gbc.gridx = 0;
            gbc.weightx = 0.0;
            panel.add( nameLabel, gbc );

            gbc.gridx = 1;
            gbc.insets.left = 5;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add( _propertyName, gbc );
            gbc.gridy++;


            // check box
            _showSystemProperties = new SybCheckBox( Support.getString( "CSTORE_PROP_SHOW_SYS_CHKB" ) );
            gbc.gridx = 0;
            gbc.weightx = 0.0;
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets.left = 0;
            panel.add( _showSystemProperties, gbc );

            gbc.gridy++;

            // Buttons
            final JPanel buttonPanel = createFilterButtonPanel();
            gbc.gridx = 2;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;

            // gridy is set back to 0 here, overriding the earlier increment, so the buttons start
            // on the first row.
            gbc.gridy = 0;
            gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.weighty = 1.0;
            gbc.insets.left = 10;
            panel.add( buttonPanel, gbc );

            return panel;
        }

        /**
         * Stacks Apply and Reset vertically with a 5-pixel gap, and the trailing glue keeps them
         * at the top. Both report to this page's actionPerformed, which tells them apart by
         * source.
         */
        private JPanel createFilterButtonPanel()
        {
            final JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.Y_AXIS ) );

            _apply = new SybButton( Support.getString( "CSTORE_PROP_APPLY_BTTN") );
            _apply.addActionListener( this );

            _reset = new SybButton( Support.getString( "CSTORE_PROP_RESET_BTTN") );
            _reset.addActionListener( this );

            buttonPanel.add( _apply );
            buttonPanel.add( Box.createVerticalStrut( 5 ) );
            buttonPanel.add ( _reset );
            buttonPanel.add( Box.createVerticalGlue() );

            return buttonPanel;
        }

        /**
         * _apply and _reset are not null-checked; they always exist because the constructor always
         * runs createUI.
         */
        private void destroyUI()
        {
            _apply.removeActionListener( this );
            _apply = null;

            _reset.removeActionListener( this );
            _reset = null;

            _propertyName = null;
            _showSystemProperties = null;
            if( _twebPanel != null )
            {
                _twebPanel.releaseResources();
                _twebPanel = null;
            }
        }

        /* ----------------- ActionListener  -------------------- */

        public void actionPerformed( final ActionEvent e )
        {
            // Apply needs no stored filter state: getTableData reads the name field and check box
            // each time the table refreshes.
            Object source = e.getSource();
            if ( source == _apply )
            {
                _twebPanel.refresh();
            }
            else if ( source == _reset )
            {
                // Reset clears both filters before refreshing, so the table shows all non-system
                // properties again.
                _propertyName.setText( "" );
                _showSystemProperties.setSelected( false );
                _twebPanel.refresh();
            }

        } // actionPerformed()

        /* ----------------- TableWithEditingButtonsPanel.Client  -------------------- */

        public String getTableLabelText()
        {
            // Returns null, so no label text is supplied for the table.
            return null;
        }

        /**
         * Builds one row of name and value for each property that passes the current filter. For
         * example, three matching properties give a 3×2 array.
         */
        public Object[][] getTableData()
        {
            // the parameters to getFilteredProperties
            String propertyName = _propertyName.getText();
            if ( propertyName.length() == 0 )
            {
                // An empty name field is passed as null to the filter.
                propertyName = null;
            }

            final boolean showSystemProperties = _showSystemProperties.isSelected();

            // filter the properties
            final Property[] filteredProperties = _properties.getFilteredProperties( null, propertyName, showSystemProperties );

            // transform Property[] in Object[][]
            final Object[][] table;
            if ( filteredProperties != null )
            {
                table = new Object[ filteredProperties.length ][ 2 ];
                for ( int i=0; i<filteredProperties.length; ++i )
                {
                    table[i][0] = filteredProperties[i].getName();
                    table[i][1] = filteredProperties[i].getValue();
                }
            }
            else
            {
                // A null result from the filter still yields an empty 0×2 table rather than null.
                table = new Object[ 0 ][ 2 ];
            }

            return table;
        }

        public Object[] getTableColumnNames()
        {
            // The order must match getTableData: column 0 is the name, which handleEdit and
            // handleDelete read back, and column 1 is the value.
            final String[] colNames = {
                Support.getString( "LABL_NAME" )
                ,Support.getString( "LABL_VALUE" )
            };

            return colNames;
        }

        /**
         * The enclosing JDialog is used as the owner of the editor. The name is a single-line
         * field and the value a multi-line field, and this page is passed as the validator.
         */
        public void handleNew()
        {
            final JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass( JDialog.class, _panel );
            final ValueEditorDialog valueDlg = new ValueEditorDialog( dialog, Support.getString( "CSTORE_PROP_ADD_PROP_WINT" ) );

            final String[] labels = {
                Support.getString("CSTORE_PROP_PROP_LABC")
                ,Support.getString("CSTORE_PROP_VALUE_LABC")
            };

            final ValueEditorDialog.FieldType types [] = {
                ValueEditorDialog.FieldType.SINGLE_LINE
                ,ValueEditorDialog.FieldType.MULTI_LINE
            };

            // Only a true result adds the property. The change goes into _properties alone and
            // reaches the store when deploy commits it.
            if ( valueDlg.create( null, labels, null, types, this ) )
            {
                final String propertyName = valueDlg.getNewValue( 0 );
                final String propertyValue = valueDlg.getNewValue( 1 );
                _properties.add( null, propertyName, propertyValue  );
                _twebPanel.refresh();
                setModified( true );
            }
        }

        /* ----------------- Validator -------------------- */

        public int validateValueEditorDialogContents( final ValueEditorDialog dialog, final String[] values )
        {
            // Returns 1 if either check fails and 0 otherwise. Both checks can fire for one name,
            // showing two errors but still returning 1. For example, a name of three spaces trims
            // to an empty string and fails the first check.
            int nFailures = 0;
            if ( values[0].trim().length() == 0 )
            {
                Support.showError( dialog, Support.getString( "ERRM_PROP_NAME_EMPTY" ) );
                nFailures = 1;
            }

            // Names that Support treats as system properties cannot be added from the New dialog.
            if( Support.isSystemProperty( values[0] ) )
            {
                Support.showError( dialog, Support.getString( "ERRM_PROP_NAME_INVALID" ) );
                nFailures = 1;
            }

            return nFailures;
        }


        /**
         * Handles every selected row. An empty selection skips the loop and changes nothing. For
         * example, three selected rows with one declined system property give two deletes and mark
         * the page modified.
         */
        public void handleDelete()
        {
            JDialog dialog = null;
            boolean bPropertiesModified = false;

            final int[] selectedRows = _twebPanel.getSelectedRows();
            // View indexes are converted to model indexes so that the row read matches the one the
            // user selected, even when the view order differs from the model's.
            final int[] modelRows = _twebPanel.convertRowIndexesToModel( selectedRows );
            final DefaultTableModel tableModel = _twebPanel.getTableModel();
            for ( int i=0; i<modelRows.length; ++i )
            {
                final String propName = (String)tableModel.getValueAt( modelRows[i], 0 );

                // if this is a system property, ask the user whether he really wants to remove it
                if ( Support.isSystemProperty( propName ) )
                {
                    if ( dialog == null )
                    {
                        // The owner dialog is looked up only once, on the first system property
                        // that needs a confirmation.
                        dialog = (JDialog) SwingUtilities.getAncestorOfClass( JDialog.class, _panel );
                    }

                    final String message = MessageText.format( Support.getString( "CSTORE_PROP_WARN_DEL_SYSPROPERTY" ), new Object[] { propName } );
                    if ( SybOptionPane.showConfirmDialog(
                        dialog
                        ,message
                        ,Support.getString( "CSTORE_PROP_DEL_PROPERTY" )
                        ,JOptionPane.YES_NO_OPTION
                        ,JOptionPane.WARNING_MESSAGE ) == JOptionPane.NO_OPTION )
                    {
                        // A No answer skips only this property; the loop goes on to the remaining
                        // selected rows.
                        continue;
                    }
                }
                // delete the property from the property set
                _properties.delete( null, propName );
                bPropertiesModified = true;
            }

            // The page is marked modified and the table refreshed only when at least one property
            // was actually deleted.
            if ( bPropertiesModified )
            {
                setModified( true );
                _twebPanel.refresh();
            }
        }

        /**
         * Edits the value of the single selected row. Its name is shown read-only, and no
         * validator is passed to the editor.
         */
        public void handleEdit()
        {
            final int selectedRow = _twebPanel.getSelectedRow();
            final int modelRow = _twebPanel.convertRowIndexToModel( selectedRow );
            final DefaultTableModel tableModel = _twebPanel.getTableModel();
            final String propName = (String)tableModel.getValueAt( modelRow, 0 );
            final String propValue = (String)tableModel.getValueAt( modelRow, 1 );

            final JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass( JDialog.class, _panel );
            final ValueEditorDialog valueDlg = new ValueEditorDialog( dialog, Support.getString( "CSTORE_PROP_EDIT_PROP_WINT" ) );

            final String[] labels = {
                Support.getString("LABC_PROPERTY")
                ,Support.getString("LABC_VALUE")
            };

            final String[] values = {
                propName
                ,propValue
            };

            final ValueEditorDialog.FieldType types [] = {
                ValueEditorDialog.FieldType.READ_ONLY
                ,ValueEditorDialog.FieldType.MULTI_LINE
            };

            if ( valueDlg.create( null, labels, values, types ) )
            {
                final String newValue = valueDlg.getNewValue( 1 ); // the edited value
                // For a system property, the confirmation comes after the new value has been
                // entered. A No answer discards the edit and leaves _properties unchanged.
                if ( Support.isSystemProperty( propName ) )
                {
                    final String message = MessageText.format( Support.getString( "CSTORE_PROP_WARN_EDIT_SYSPROPERTY" ), new Object[] { propName } );
                    final JDialog dialog2 = (JDialog) SwingUtilities.getAncestorOfClass( JDialog.class, _panel );
                    if ( SybOptionPane.showConfirmDialog(
                        dialog2, message
                        ,Support.getString( "CSTORE_PROP_EDIT_PROPERTY" )
                        ,JOptionPane.YES_NO_OPTION
                        ,JOptionPane.WARNING_MESSAGE ) == JOptionPane.NO_OPTION)
                        {
                            return;
                        }
                }

                // As with add and delete, the new value goes only into _properties and is written
                // to the store on deploy.
                _properties.editProperty( null, propName, newValue );
                setModified( true );
                _twebPanel.refresh();
            }
        }

        /* ------------- PRIVATE MEMBERS ------------ */

        private SybButton    _apply = null;
        private SybButton    _reset = null;
        private SybCheckBox  _showSystemProperties = null;
        private JTextField   _propertyName = null;
        /**
         * Created and owned by createUI and released in destroyUI; every handler refreshes it
         * after changing _properties.
         */
        private TableWithEditingButtonsPanel _twebPanel;

    } // PropertiesPage

}
