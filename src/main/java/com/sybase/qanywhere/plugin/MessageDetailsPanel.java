/*
 * Shows the messages held by a QAnywhere store in a sortable table, with a collapsible filter form
 * above it, as one details panel of the viewer framework. The widgets are built lazily on the
 * first onOpen. saveFilter writes the form into the shared MessageFilter before every fetch and
 * when the panel is deactivated. getMessages then fetches with that filter and swaps in a fresh
 * table model. The Delete key and the context menu delete archived messages or cancel current
 * ones, then refresh. setRefresh and onSetActive let a refresh be deferred until the panel is
 * shown again.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCContainer;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsPanel5;
import com.sybase.central.SCItem;
import com.sybase.central.SCViewerManager;
import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.Connector;
import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.Message;
import com.sybase.qanywhere.MessageFilter;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.ServerStore;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;
import com.sybase.util.CollapsiblePanel;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRowHeader;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Details panel that is also its own listener for button actions, table keys, mouse clicks and
 * popup closing; the _showArchiveMessages flag decides whether an instance lists archived or
 * current messages and whether removing rows deletes or cancels them.
 */
class MessageDetailsPanel implements SCDetailsPanel5, ActionListener, KeyListener, MouseListener, PopupMenuListener {

    /**
     * Static, so it is shared by every instance of this panel in the JVM; once the user ticks the
     * suppress box in the partial-results notice, no panel shows that notice again.
     */
    private static boolean _showPartialMessagesMessage = true;

    /**
     * Source of both the client names for the filter combos and the message rows.
     */
    private Database _store;
    /**
     * Passed in and changed in place by saveFilter, so whoever supplied it sees the user's last
     * filter.
     */
    private MessageFilter _filter;
    private boolean _showArchiveMessages;
    private SCViewerManager _viewerManager = null;
    private JPanel _panel = null;
    /**
     * Also marks whether the UI was built: onOpen builds only while it is null, and
     * releaseAllResources sets it back to null.
     */
    private CollapsiblePanel _filterPanel = null;
    private SybComboBox _srcClientFilter = null;
    private SybComboBox _dstClientFilter = null;
    private SybComboBox _dstQueueFilter = null;
    private JTextField _conditions = null;
    private SybButton _editCondition = null;
    private SybButton _apply = null;
    private SybButton _reset = null;
    private MessageTable _messages = null;
    private MessageTableModel _model = null;
    private JScrollPane _scrollPane = null;
    private SybCheckBox _showSystemMessages = null;
    /**
     * Set by setRefresh and consumed by the next onSetActive, so an inactive panel is not
     * refetched until it is shown.
     */
    private boolean _needsRefresh = false;
    /**
     * Holds the popup currently open; the PopupMenuListener callbacks clear it when the menu
     * closes.
     */
    private JPopupMenu _contextMenu = null;

    /**
     * Placeholder combo entry meaning "no restriction"; saveFilter recognizes it by type and maps
     * it to a null filter value.
     */
    static class AllObjectsItem
    {
        /**
         * Also compared as text in saveFilter, because the editable queue combo can hand back a
         * typed string equal to this label instead of the item itself.
         */
        final static String LocalizedText = Support.getString( "LABL_ALL_PARENTHESIZED" );

        @Override
        public String toString ()
        {
            return LocalizedText;
        }
    }

    /**
     * Creates only the outer container; the filter form and table are built by createUI on the
     * first onOpen, and the filter is kept by reference, not copied.
     */
    MessageDetailsPanel( Database store,
            MessageFilter filter,
            boolean showArchiveMessages )
    {
        _panel = UIUtils.createExplorerBar();
        _panel.setLayout( new GridBagLayout() );

        _store = store;
        _showArchiveMessages = showArchiveMessages;
        _filter = filter;
    }

    /**
     * Lays out the outer panel as two rows: the collapsible filter at row 0, stretching
     * horizontally, and the table's scroll pane at row 1, taking all spare space. Inside the
     * filter, the fields sit in column 0 and the Apply/Reset buttons in column 1. It fills the
     * table through getMessages before setting the initial column widths, and it throws
     * SQLAnyException if listing clients or fetching messages fails.
     */
    private void createUI() throws SQLAnyException
    {
        JPanel panel = new JPanel( new GridBagLayout() );

        GridBagConstraints constraints = new GridBagConstraints();

        // One constraints object is reused for every add; GridBagLayout keeps its own copy on each
        // add, so changing fields between adds only affects later components.
        constraints.anchor = GridBagConstraints.PAGE_START;

        constraints.insets.left = constraints.insets.right = 0;
        constraints.insets.top = constraints.insets.bottom = 0;

        constraints.gridy = 0;
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.insets.left = 10;

        // The button column is vertical-fill only, while the filter fields added next get weightx
        // 1.0 and so take the extra width.
        panel.add( createButtonPanel(),
                constraints );

        constraints.gridx = 0;

        constraints.weighty = 0;
        constraints.weightx = 1.0;

        constraints.insets.left = 0;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        panel.add( createFilterPanel(),
                constraints );

        panel.setOpaque( false );

        _filterPanel = new CollapsiblePanel( Support.getString( "LABL_FILTER" ),
                null );

        _filterPanel.add( panel );

        constraints.gridx = 0;
        constraints.gridy = 0;

        constraints.weightx = 1.0;
        constraints.weighty = 0;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.insets.set( 10,
                10,
                5,
                10 );

        _panel.add( _filterPanel,
                constraints );

        // Empty placeholder model so the table can exist before data arrives; getMessages replaces
        // it and releases it.
        _model = new MessageTableModel( new Message[0] );

        _messages = new MessageTable( _model );

        _messages.addMouseListener( this );
        _messages.addKeyListener( this );

        // The row header shares the table's selection model, so clicking a header cell selects
        // that row.
        SybRowHeader header = new SybRowHeader( _messages );

        header.setSelectionModel( _messages.getSelectionModel() );

        _messages.setRowHeader( header );

        _scrollPane = new JScrollPane( _messages );

        _scrollPane.setRowHeaderView( header );
        // Also listening on the scroll pane lets a right-click in the empty area below the last
        // row open the menu; createContextMenu converts that point to table coordinates.
        _scrollPane.addMouseListener( this );

        constraints.gridx = 0;
        constraints.gridy = 1;

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;

        constraints.fill = GridBagConstraints.BOTH;

        _panel.add( _scrollPane,
                constraints );

        // If the condition text fails validation, getMessages returns early and the table keeps
        // its empty placeholder model.
        getMessages();

        _messages.setInitialColumnWidths();
    }

    /**
     * Builds the client list first. For a ServerStore it holds the client names followed by the
     * connector names; for example, 2 clients and 1 connector give an array of length 3. Each
     * client combo gets an AllObjectsItem at index 0. The method ends by loading the widgets from
     * _filter, which relies on createConditionPanel having already created _conditions.
     */
    private JPanel createFilterPanel() throws SQLAnyException
    {
        String[] clients = null;

        try {
            ClientMetaData[] clientsMetaData = _store.getClients();

            if (_store instanceof ServerStore) {
                Connector[] receivers =
                        ((ServerStore) _store).getConnectors();

                clients =
                        new String[clientsMetaData.length + receivers.length];

                for (int i = 0; i < clientsMetaData.length; i++)
                    clients[i] = clientsMetaData[i].getName();

                for (int i = 0; i < receivers.length; i++)
                    clients[i + clientsMetaData.length] = receivers[i].getName();
            } else {
                clients = new String[clientsMetaData.length];
                for (int i = 0; i < clientsMetaData.length; i++)
                    clients[i] = clientsMetaData[i].getName();
            }
            // Collator orders names by locale rules rather than by raw char codes.
            Arrays.sort(clients, Collator.getInstance());
        } catch (QAException e) {
            // Wrapped so the failure reaches onOpen's SQLAnyException handler with a localized
            // message.
            throw new SQLAnyException(Support.getString("MSG_DETAILS_PANEL_LIST_ERRM"), e);
        }
        JPanel panel = new JPanel( new GridBagLayout() );

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets.right = 5;
        constraints.insets.bottom = 5;

        SybLabel label = new SybLabel( Support.getString( "LABL_ORIGINATOR" ) );

        setBoldFont( label );

        constraints.gridx = 0;
        constraints.gridy = 0;

        panel.add( label,
                constraints );

        SybLabel clientLabel = new SybLabel( Support.getString( "MSG_DETAILS_PANEL_CLIENT_LABC" ) );

        constraints.gridx = 1;
        constraints.gridy = 0;

        panel.add( clientLabel,
                constraints );

        if( clients == null )
            _srcClientFilter = new SybComboBox();
        else
            _srcClientFilter = new SybComboBox( clients );

        // Inserting at index 0 puts the "all" entry before the sorted names, and selecting it
        // makes "no restriction" the default.
        _srcClientFilter.insertItemAt( new AllObjectsItem(),
                0 );
        _srcClientFilter.setSelectedIndex( 0 );

        constraints.gridx = 2;
        constraints.gridy = 0;

        constraints.weightx = 1.0;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        panel.add( _srcClientFilter,
                constraints );

        clientLabel.setLabelFor( _srcClientFilter );

        label = new SybLabel( Support.getString( "LABL_DESTINATION" ) );

        setBoldFont( label );

        constraints.gridx = 0;
        constraints.gridy = 1;

        constraints.weightx = 0;

        constraints.fill = GridBagConstraints.NONE;

        panel.add( label,
                constraints );

        SybLabel client2Label = new SybLabel( Support.getString( "MSG_DETAILS_PANEL_CLIENT2_LABC" ) );

        constraints.gridx = 1;
        constraints.gridy = 1;

        panel.add( client2Label,
                constraints );

        if( clients == null )
            _dstClientFilter = new SybComboBox();
        else
            _dstClientFilter = new SybComboBox( clients );

        _dstClientFilter.insertItemAt( new AllObjectsItem(),
                0 );
        _dstClientFilter.setSelectedIndex( 0 );

        constraints.gridx = 2;
        constraints.gridy = 1;

        constraints.weightx = 1.0;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        panel.add( _dstClientFilter,
                constraints );

        client2Label.setLabelFor( _dstClientFilter );

        SybLabel queueLabel = new SybLabel( Support.getString( "MSG_DETAILS_PANEL_QUEUE_LABC" ) );

        constraints.gridx = 3;
        constraints.gridy = 1;

        constraints.weightx = 0;

        constraints.fill = GridBagConstraints.NONE;

        panel.add( queueLabel,
                constraints );

        // Holds only the placeholder and is editable, so the user types a queue name; saveFilter
        // trims that text and treats blank as "all".
        _dstQueueFilter = new SybComboBox();

        _dstQueueFilter.insertItemAt( new AllObjectsItem(),
                0 );
        _dstQueueFilter.setSelectedIndex( 0 );
        _dstQueueFilter.setEditable( true );

        constraints.gridx = 4;
        constraints.gridy = 1;

        constraints.weightx = 1.0;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        panel.add( _dstQueueFilter,
                constraints );

        queueLabel.setLabelFor( _dstQueueFilter );

        constraints.gridx = 0;
        constraints.gridy = 2;

        // REMAINDER makes the condition row span every column used by the rows above.
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        constraints.weightx = 1.0;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        panel.add( createConditionPanel(),
                constraints );

        _showSystemMessages = new SybCheckBox( Support.getString("MSG_DETAILS_PANEL_SYS_MSG_CHKB") );
        _showSystemMessages.setOpaque(false);
        constraints.gridx = 0;
        constraints.gridy = 3;

        constraints.gridwidth = GridBagConstraints.REMAINDER;

        constraints.weightx = 0;

        constraints.fill = GridBagConstraints.NONE;
        // The last row has no bottom inset, unlike the rows above it, which use 5.
        constraints.insets.bottom = 0;

        panel.add( _showSystemMessages,
                constraints );

        panel.setOpaque( false );

        // Initialize the values of the filter panel.

        if( _filter.getSourceClient() != null )
            _srcClientFilter.setSelectedItem( _filter.getSourceClient() );
        else 
            _srcClientFilter.setSelectedIndex( 0 );
        
        // A null filter value maps back to the placeholder at index 0, the reverse of what
        // saveFilter does.
        if( _filter.getDestinationClient() != null )
            _dstClientFilter.setSelectedItem( _filter.getDestinationClient() );
        else
            _dstClientFilter.setSelectedIndex( 0 );
        
        if( _filter.getDestinationQueue() != null )
            _dstQueueFilter.setSelectedItem( _filter.getDestinationQueue() );
        else
            _dstQueueFilter.setSelectedIndex( 0 );

        // _conditions exists here because createConditionPanel ran when the condition row was
        // added.
        if( _filter.getConditions() != null )
            _conditions.setText( _filter.getConditions() );

        _showSystemMessages.setSelected( _filter.getIncludeSystemMessages() );

        return panel;
    }

    /**
     * Apply refetches with the current form values; Reset clears the form and then refetches. Both
     * are sized to the same width, and the trailing vertical glue keeps them at the top of the
     * vertically filled column.
     */
    private JPanel createButtonPanel()
    {
        _apply = new SybButton( Support.getString( "MSG_DETAILS_PANEL_APPLY_BTTN" ) );

        _apply.addActionListener( this );

        _reset = new SybButton( Support.getString( "MSG_DETAILS_PANEL_RESET_BTTN" ) );

        _reset.addActionListener( this );

        DialogUtils.makeComponentsSameWidth( new JComponent[] {
                _apply, _reset } );

        JPanel panel = new JPanel();

        panel.setLayout( new BoxLayout( panel,
                BoxLayout.Y_AXIS ) );

        panel.add( _apply );

        panel.add( Box.createVerticalStrut( 5 ) );

        panel.add( _reset );

        panel.add( Box.createVerticalGlue() );

        panel.setOpaque( false );

        return panel;
    }

    /**
     * Places the label, the text field and the Edit button in a horizontal box, with the text
     * field taking any spare width.
     */
    private JPanel createConditionPanel()
    {
        SybLabel label = null;
        
        JPanel panel = new JPanel();

        panel.setOpaque( false );
        panel.setLayout( new BoxLayout( panel,
                BoxLayout.X_AXIS ) );

        _conditions = new JTextField();

        label = new SybLabel( Support.getString( "MSG_DETAILS_PANEL_COND_LABC" ) );        
        
        label.setLabelFor( _conditions );
        
        _editCondition = new SybButton( Support.getString( "MSG_DETAILS_PANEL_EDIT_BTTN" ));

        _editCondition.addActionListener( this );

        panel.add( label );

        panel.add( Box.createHorizontalStrut( 5 ) );

        panel.add( _conditions );

        panel.add( Box.createHorizontalStrut( 5 ) );

        panel.add( _editCondition );

        return panel;
    }

    /**
     * Validates the condition text first; if it is invalid, the method focuses the field and
     * returns, leaving both the table and the filter unchanged. Otherwise saveFilter copies the
     * form into _filter, the store is queried, and a new model replaces the old one while keeping
     * the sort column.
     */
    private void getMessages() throws SQLAnyException
    {        
        Message[] messages;
        
        // Checking before saveFilter means an invalid condition is never written into the shared
        // filter.
        if (!Support.checkCondition(_conditions.getText().trim(), null )) {
            _conditions.requestFocusInWindow();
            return;
        }

        saveFilter();

        try {
            messages = _store.getMessages( _filter,
                    _showArchiveMessages );

            // The notice appears only when the store reports partial results and no one has
            // suppressed it; the dialog is modal, so the table is updated only after it closes.
            if ( _store.gotPartialMessages() &&
                    _showPartialMessagesMessage ) {
                String warningMessage =
                        SybMessageFormat.format( Support.getString( "MSG_DETAILS_PANEL_PARTIAL_MSGS"),
                                                                new Object [] {
                                                                        messages.length, messages.length } );

                JPanel panel = new JPanel( new GridBagLayout() );

                panel.add( new SybMultiLineLabel( warningMessage ),
                        new GridBagConstraints( 0,
                                0,
                                1,
                                1,
                                1.0,
                                1.0,
                                GridBagConstraints.FIRST_LINE_START,
                                GridBagConstraints.BOTH,
                                new Insets( 0,
                                        0,
                                        5,
                                        0 ),
                                0,
                                0 ) );

                SybCheckBox checkBox =
                        new SybCheckBox( Support.getString( "MSG_DETAILS_PANEL_SUPPRESS_PARTIAL_MSGS"));

                panel.add( checkBox,
                        new GridBagConstraints( 0,
                                1,
                                1,
                                1,
                                0.0,
                                0.0,
                                GridBagConstraints.FIRST_LINE_START,
                                GridBagConstraints.NONE,
                                new Insets( 0,
                                        0,
                                        0,
                                        0 ),
                                0,
                                0 ) );

                SybOptionPane.showMessageDialog( Support.getViewerFrame(),
                        panel,
                        _store.getDisplayName(),
                        SybOptionPane.INFORMATION_MESSAGE );

                // The checkbox is read after the modal dialog returns, and its value goes into the
                // static flag for every panel.
                if( checkBox.isSelected() )
                    _showPartialMessagesMessage = false;
            }
        } catch (QAException e) {
            throw new SQLAnyException(Support.getString("MSG_DETAILS_PANEL_MSGS_ERRM"), e);
        }
        
        // The sort column is read before the model swap and reapplied afterwards, so the user's
        // sort survives a refresh; -1 means no column was sorted.
        int sortedColumn = _messages.getSortColumn();
        
        MessageTableModel oldModel = _model;
        
        _model = new MessageTableModel( messages );

        _messages.setModel( _model );
        
        // The old model is released only after the table has switched to the new one.
        if( oldModel != null )
            oldModel.releaseResources();
        
        if( sortedColumn != -1 ) {
            _messages.setSortColumn( sortedColumn );

        }
    }

    /**
     * Applies the look-and-feel's internal-frame title font to the component and falls back to the
     * component's own font when the defaults have none.
     */
    private void setBoldFont( JComponent component )
    {
        Font font;

        font = UIManager.getDefaults().getFont( "InternalFrame.titleFont" );

        if( font == null )
            font = component.getFont();

        component.setFont( font );
    }

    public SCDetailsContainer getSCDetailsContainer()
    {
        return null;
    }

    public void invertSelectedItems()
    {
    }

    public void selectAllItems()
    {
        _messages.selectAll();
    }

    public void selectFirstItem()
    {
    }

    public void setSCDetailsContainer( SCDetailsContainer container )
    {
    }

    /**
     * Returns true unconditionally; saving the filter on deactivation happens in onKillActive.
     */
    public boolean onKillActiveNotification()
    {
        return true; 
    }

    public void addItem( SCItem item )
    {
    }

    public void deleteItem( SCItem item )
    {
    }

    public JComponent getJComponent()
    {
        return _panel;
    }

    public void redisplayItem( SCItem item )
    {
    }

    /**
     * The tab title is chosen by the archive flag given to the constructor.
     */
    public String getPanelName()
    {
        String panelName;

        if( _showArchiveMessages )
            panelName = Support.getString( "TABP_ARCHIVE_MESSAGES");
        else
            panelName = Support.getString( "TABP_MESSAGES");

        return panelName;
    }

    /**
     * Copies each filter widget into _filter, mapping the placeholder, blank text or the
     * placeholder's label to null (meaning "any"). It returns at once while the widgets do not
     * exist, that is, before createUI or after releaseAllResources. For example, a queue typed as
     * "  " trims to "", becomes null, and the combo is reset to index 0.
     */
    private void saveFilter()
    {
        if (_srcClientFilter == null)
            return;

        String value;

        Object it = _srcClientFilter.getSelectedItem();

        if (it instanceof AllObjectsItem)
            value = null;
        else
            value = it.toString();

        _filter.setSourceClient(value);

        it = _dstClientFilter.getSelectedItem();

        if (it instanceof AllObjectsItem)
            value = null;
        else
            value = it.toString();

        _filter.setDestinationClient(value);

        it = _dstQueueFilter.getSelectedItem();

        if (it instanceof AllObjectsItem)
            value = null;
        else {
            // An editable combo returns the typed String rather than an AllObjectsItem, so the
            // text is trimmed and checked here.
            value = it.toString().trim();
            if (value.length() == 0)
                value = null;
            else
            if (value.equals( AllObjectsItem.LocalizedText ))
                value = null;

            // Resets the display to the placeholder, so the combo matches the null now stored in
            // the filter.
            if (value == null) {
                _dstQueueFilter.setSelectedIndex(0);
            }
        }

        _filter.setDestinationQueue(value);

        // Empty condition text is stored as null, not as an empty string.
        value = _conditions.getText().trim();

        if (value.length() == 0)
            value = null;

        _filter.setConditions(value);

        boolean show = _showSystemMessages.isSelected();
         
        _filter.setIncludeSystemMessages(show);
    }

    /**
     * Saving here keeps unapplied form edits in the filter when the user leaves the panel.
     */
    public void onKillActive()
    {
        saveFilter(); 
    }

    /**
     * Builds the UI once and reports failures instead of throwing. _filterPanel is assigned only
     * after the client list loads. A failure there leaves it null, so the next open tries again. A
     * failure later, in getMessages, leaves the UI built and is not retried here.
     */
    public void onOpen( SCContainer notifier )
    {
        if ( _filterPanel == null ) {

            try {
                createUI();
            }
            catch ( SQLAnyException ex ) {
                Support.handleSQLAnyException( ex );
            }
        }
    }

    public void onSetActive()
    {
        if ( _needsRefresh ) {
            _needsRefresh = false;
            
            // The flag is cleared before refreshing, so a failed refresh is not repeated
            // automatically on the next activation.
            refresh();
        }
    }

    public void setRefresh()
    {
        _needsRefresh = true;
    }

    /**
     * Used by Apply, Reset, activation and the row actions, and it reports fetch errors through
     * Support instead of throwing them.
     */
    public void refresh()
    {
        try {
            getMessages();
        }
        catch ( SQLAnyException ex ) {
            Support.handleSQLAnyException( ex );
        }
    }

    public void releaseResources()
    {
    }

    /**
     * Detaches this object from every widget it listens to and drops the references. Afterwards
     * saveFilter returns early, getJComponent returns null, and the row actions skip their refresh
     * because _panel is null.
     */
    public void releaseAllResources()
    {
        if (_showSystemMessages != null)
            _showSystemMessages = null;

        if ( _filterPanel != null ) {
            _filterPanel.releaseResources();
            _filterPanel = null;
        }

        _srcClientFilter = null;
        _dstClientFilter = null;
        _dstQueueFilter = null;
        _conditions = null;
        _showSystemMessages = null;

        if ( _editCondition != null ) {
            _editCondition.removeActionListener( this );
            _editCondition = null;
        }

        if ( _apply != null ) {
            _apply.removeActionListener( this );
            _apply = null;
        }

        if ( _reset != null ) {
            _reset.removeActionListener( this );
            _reset = null;
        }

        if ( _messages != null ) {
            _messages.removeKeyListener( this );
            _messages.removeMouseListener( this );
            _messages = null;
        }

        if ( _scrollPane != null ) {
            _scrollPane.removeMouseListener( this );
            _scrollPane = null;
        }

        _model = null;
        // Children are removed before the reference is dropped, so the container no longer holds
        // the released widgets.
        _panel.removeAll();
        _panel = null;
    }

    public void setPanelName( String name )
    {
    }

    public void setViewerManager( SCViewerManager manager )
    {
        _viewerManager = manager;
    }

    /**
     * Picks the handler by comparing the event source against the stored button references.
     */
    public void actionPerformed( ActionEvent actionEvent )
    {
        Object source = actionEvent.getSource();

        if ( source == _apply ) {
            refresh();
        }
        else if ( source == _reset ) {
            handleReset();
        }
        else if ( source == _editCondition ) {
            handleEditCondition();
        }
    }

    /**
     * Opens a modal OK/Cancel dialog with a ConditionEditorPanel filled with the trimmed text. The
     * edited condition is copied back only on OK. It is not applied until the user presses Apply.
     */
    private void handleEditCondition()
    {
        String conditions = _conditions.getText().trim();

        ConditionEditorPanel panel = new ConditionEditorPanel( conditions,
                null,
                true );

        JOptionPane optionPane = new SybOptionPane( panel,
                JOptionPane.PLAIN_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION );

        JDialog dialog = optionPane.createDialog( _panel,
                Support.getString("MSG_DETAILS_PANEL_EDIT_WINT") );

        dialog.setVisible( true );

        Object value = optionPane.getValue();

        // Closing the dialog without a button leaves a null or non-Integer value, so the field
        // keeps its text.
        if ( value != null && value instanceof Integer
                && ((Integer)value).intValue() == SybOptionPane.OK_OPTION ) {
            conditions = panel.getCondition();

            _conditions.setText( conditions );

            _conditions.requestFocusInWindow();
        }
    }

    public boolean selectItemByName( String name )
    {
        return false;
    }

    public Icon getIcon()
    {
        return null;
    }

    /**
     * Puts every widget back to its default; refresh then saves those defaults into the filter
     * through getMessages.
     */
    private void handleReset()
    {
        _conditions.setText( "" );
        _srcClientFilter.setSelectedIndex( 0 );
        _dstClientFilter.setSelectedIndex( 0 );
        _dstQueueFilter.setSelectedIndex( 0 );
        _showSystemMessages.setSelected( false );

        refresh();
    }

    /**
     * The index is a model index; the dialog receives the whole message array and the table.
     */
    private void openMessageProperties( int index )
    {
        MessageProperties.showDialog(Support.getViewerFrame(), _store, _model.getMessages(), index, _messages);
    }

    /**
     * Does nothing with no selection or without a Yes answer. Each selected view row is converted
     * to a model row because the table may be sorted; for example, view rows {0, 2} can map to
     * model rows {5, 1}. A QAException stops the loop, but messages already deleted stay deleted.
     * The list is refreshed either way.
     */
    private void deleteMessages()
    {
        if ( _messages.getSelectedRowCount() == 0 ) {
            return;
        }

        int answer =
                SybOptionPane.showConfirmDialog( Support.getViewerFrame(),
                        Support.getString( "MSG_DETAILS_PANEL_CONFIRM_MSG_DELETE_LABL"),
                        Support.getString( "MSG_DETAILS_PANEL_DELETE_MSGS_WINT"),
                        SybOptionPane.YES_NO_OPTION,
                        SybOptionPane.WARNING_MESSAGE );

        if ( answer != SybOptionPane.YES_OPTION )
            return;

        int[] selectedRows = _messages.getSelectedRows();
        Message[] messages = _model.getMessages();
        Message message;
        int row;

        try {
            for (int i = 0; i < selectedRows.length; i++) {
                row = _messages.convertRowIndexToModel( selectedRows[i] );
                message = messages[row];
                _store.deleteMessage( message );
            }
        }
        catch ( QAException ex ) {
            Support.handleQAException( ex,
                    Support.getString( "MSG_DETAILS_PANEL_ERROR_DELETING_MSGS_ERRM") );
        }

        // _panel is null only after releaseAllResources, in which case there is no table left to
        // refresh.
        if ( _panel != null ) {
            refresh();
        }
    }

    /**
     * Same flow as deleteMessages, but for the current-messages view, and each selected message is
     * cancelled in the store instead of deleted.
     */
    private void cancelMessages()
    {
        if ( _messages.getSelectedRowCount() == 0 ) {
            return;
        }

        int answer =
                SybOptionPane.showConfirmDialog( Support.getViewerFrame(),
                        Support.getString( "MSG_DETAILS_PANEL_CONFIRM_MSG_CANCEL_LABL"),
                        Support.getString( "MSG_DETAILS_PANEL_CANCEL_MSGS_WINT"),
                        SybOptionPane.YES_NO_OPTION,
                        SybOptionPane.WARNING_MESSAGE );

        if ( answer != SybOptionPane.YES_OPTION )
            return;

        int[] selectedRows = _messages.getSelectedRows();
        Message[] messages = _model.getMessages();
        Message message;
        int row;

        try {
            for (int i = 0; i < selectedRows.length; i++) {
                row = _messages.convertRowIndexToModel( selectedRows[i] );
                message = messages[row];
                _store.cancelMessage( message );
            }
        }
        catch ( QAException ex ) {
            Support.handleQAException( ex,
                    Support.getString( "MSG_DETAILS_PANEL_ERROR_CANCELLING_MSGS_ERRM"));
        }

        if ( _panel != null ) {
            refresh();
        }
    }

    /*
     * Implements KeyListener.
     */
    public void keyReleased( KeyEvent keyEvent )
    {
    }

    /*
     * Implements KeyListener.
     */
    public void keyTyped( KeyEvent keyEvent )
    {
    }

    /*
     * Implements KeyListener.
     */
    public void keyPressed( KeyEvent keyEvent )
    {
        // Only a bare Delete key reacts (getModifiersEx must be 0); archive panels delete the
        // selection, and the others cancel it.
        if( keyEvent.getKeyCode() == KeyEvent.VK_DELETE &&
                keyEvent.getModifiersEx() == 0 ) {
            if( _showArchiveMessages )
                deleteMessages();
            else
                cancelMessages();
        }
    }

    /*
     * Implements MouseListener.
     */
    public void mouseEntered( MouseEvent mouseEvent )
    {
    }

    /*
     * Implements MouseListener.
     */
    public void mouseExited( MouseEvent mouseEvent )
    {
    }

    /*
     * Implements MouseListener.
     */
    public void mousePressed( MouseEvent mouseEvent )
    {
        // Platforms differ on whether the press or the release is the popup trigger, so both
        // handlers check it.
        if ( mouseEvent.isPopupTrigger() ) {
            mouseEvent.consume();
            createContextMenu( mouseEvent.getSource(),
                    mouseEvent.getPoint() );
        }
    }

    /*
     * Implements MouseListener.
     */
    public void mouseReleased( MouseEvent mouseEvent )
    {
        if ( mouseEvent.isPopupTrigger() ) {
            mouseEvent.consume();
            createContextMenu( mouseEvent.getSource(),
                    mouseEvent.getPoint() );
        }
    }

    /*
     * Implements MouseListener.
     */
    public void mouseClicked( MouseEvent mouseEvent )
    {
        // rowAtPoint gives -1 below the last row, and then nothing opens; otherwise the view row
        // is converted to a model row before it is used as an index.
        if( mouseEvent.getClickCount() == 2 &&
                mouseEvent.getButton() == MouseEvent.BUTTON1 ) {
            int row =
                    _messages.rowAtPoint( new Point( mouseEvent.getX(),
                            mouseEvent.getY() ) );

            if ( row != -1 ) {
                row = _messages.convertRowIndexToModel( row );
                openMessageProperties( row );
            }
        }
    }

    /**
     * Converts a point from the scroll pane into table coordinates. In single-selection mode, or
     * when nothing is selected, it first selects the row under the pointer; an existing multi-row
     * selection is kept, so the menu acts on all of it. Both items are disabled when no row ends
     * up selected.
     */
    private void createContextMenu( Object source,
            Point point )
    {
        JMenuItem menuItem;

        if ( source == _scrollPane )
            point = SwingUtilities.convertPoint( (Component)source,
                    point,
                    _messages );

        if ( _messages.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION ||
                _messages.getSelectedRow() == -1 ) {
            int row = _messages.rowAtPoint( point );

            if ( row != -1 ) {
                _messages.setRowSelectionInterval( row,
                        row );
            }
        }

        // getSelectedRow gives the lowest selected view row; it is final so the listeners can
        // capture it, and Properties converts it to a model index only when clicked.
        final int row = _messages.getSelectedRow();

        final JPopupMenu menu = new JPopupMenu();

        if( _showArchiveMessages )
            menuItem =
            new SybMenuItem(Support.getString("MSG_DETAILS_PANEL_DELETE_MENU"), SQLAnyImageLoader.getImageIcon("delete", 1004 ));
        else
            menuItem =
            new SybMenuItem(Support.getString("MSG_DETAILS_PANEL_CANCEL_MENU"), SQLAnyImageLoader.getImageIcon( "delete", 1004 ));

        // The delete/cancel item acts on the whole selection, not just on the captured row.
        if ( row == -1 ) {
            menuItem.setEnabled( false );
        }
        else {
            menuItem.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent actionEvent )
                {
                    if( _showArchiveMessages )
                        deleteMessages();
                    else
                        cancelMessages();
                }
            } );
        }

        menu.add( menuItem );

        menu.add( new JSeparator() );

        menuItem =
                new SybMenuItem(Support.getString("MSG_DETAILS_PANEL_PROP_MENU"), SQLAnyImageLoader.getImageIcon("properties", 1004 ));

        if ( row != -1 ) {
            menuItem.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent actionEvent )
                {
                    openMessageProperties( _messages.convertRowIndexToModel( row ) );
                }
            } );
        }
        else {
            menuItem.setEnabled( false );
        }

        menu.add( menuItem );

        // Registering this object as listener lets popupMenuCanceled and
        // popupMenuWillBecomeInvisible clear _contextMenu when the menu closes.
        if (menu.getSubElements().length > 0) {
            menu.addPopupMenuListener(this);
            _contextMenu = menu;
            UIUtils.showJPopupMenu(menu, _messages, point);
        }
    }

    private void copy()
    {
        SybOptionPane.showMessageDialog( Support.getViewerFrame(),
                "The \"copy\" action is not implemented yet",
                "QAnywhere TODO",
                SybOptionPane.INFORMATION_MESSAGE );
    }

    private void export()
    {
        SybOptionPane.showMessageDialog( Support.getViewerFrame(),
                "The \"export\" action is not implemented yet",
                "QAnywhere TODO",
                SybOptionPane.INFORMATION_MESSAGE );
    }

    /*
     * Implements PopupMenuListener.
     */
    public void popupMenuCanceled( PopupMenuEvent evt )
    {
        // Cleared on cancel as well as on normal closing, so _contextMenu never points at a closed
        // menu.
        _contextMenu = null;
    }

    /*
     * Implements PopupMenuListener.
     */
    public void popupMenuWillBecomeInvisible( PopupMenuEvent evt )
    {
        // Also runs after an item is chosen, clearing the reference when the menu hides.
        _contextMenu = null;
    }

    /*
     * Implements PopupMenuListener.
     */
    public void popupMenuWillBecomeVisible( PopupMenuEvent evt )
    {
    }
}
