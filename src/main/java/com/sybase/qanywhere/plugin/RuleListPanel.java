package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.ClientMetaData;
import com.sybase.qanywhere.Rule;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel that contains a set of fields for editing
 * <code>Rule</code> values.
**/
class RuleListPanel
extends JPanel
implements TableWithEditingButtonsPanel.Client,
           ActionListener
{
    /**
     * Constructs a new <code>RuleListPanel</code> object.
     *
     * @param rules  The <code>Rule</code>s to display; might
     *               be <code>null</code>.  This array will <b>not</b>
     *               be copied.  Changes to the array will be
     *               made available by calling <code>getRules()</code>.
     * @param clients  List of all registered clients displaying the
     *                 information.  If this value is <code>null</code>,
     *                 The "client" column will not be displayed.
     * @param controller  The <code>SQLAnyBasePropertiesPageController</code>
     *                    to notify when changes occur such that the
     *                    editor's "Apply" button will be enabled/disabled
     *                    as appropriate.
    **/
    RuleListPanel ( Rule[] rules,
                    ClientMetaData[] clients,
                    SQLAnyBasePropertiesPageController controller )
    {
        // The rules array is kept as given, not copied. A null list becomes an empty array, so the
        // loops below need no null checks.
        _clients = clients;
        _pageController = controller;

        if ( rules != null ) {
            _rules = rules;
        }
        else {
            _rules = new Rule[0];
        }

        createUI();
    }

    private Object _reenablingCookie = null;

    void enablePanel( boolean enable ) {
        if ( enable == false ) {
            // A second disable keeps the first cookie; enabling without an earlier disable does
            // nothing.
            if ( _reenablingCookie == null ) {
                _reenablingCookie = DialogUtils.disableControls( this );
            }
        }
        else {
            if ( _reenablingCookie != null ) {
                DialogUtils.enableControls( _reenablingCookie );
                _reenablingCookie = null;
            }
        }
    }

    private void createUI() {
        GridBagConstraints c = new GridBagConstraints();

        setLayout( new GridBagLayout() );

        c.gridy = 0;
        c.anchor = GridBagConstraints.LINE_START;

        // The filter is only displayed when there is a list of clients.
        if ( _clients != null ) {
            // Without a client list there is no filter panel, and the table starts at row 0.
            c.gridx = 0;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;

            // Separate the filter panel from the table below it.
            c.insets.bottom = 10;
            add( createFilterPanel(), c );
            c.gridy++;

            // Undo the bottom insets.
            c.insets.bottom = 0;
        }

        _twebPanel = new TableWithEditingButtonsPanel( this );

        c.gridx = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        add( _twebPanel, c );

        c.gridy++;
    }

    private JPanel createFilterPanel () {
        JPanel filter = new JPanel( new GridBagLayout() );

        filter.setBorder(
            BorderFactory.createTitledBorder(
                Support.getString( "LABL_FILTER" ) ) );

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;

        c.gridy = 0;

        SybLabel label = new SybLabel(
            Support.getString("RULE_LIST_PANEL_CLIENT_LABL") );

        // AllObjectsItem sits at index 0 ahead of the clients, so combo index n holds clients[n -
        // 1].
        _clientComboBox = new SybComboBox( _clients );
        _clientComboBox.insertItemAt( new AllObjectsItem(), 0);
        _clientComboBox.setSelectedIndex( 0 );

        label.setLabelFor( _clientComboBox );

        c.gridx = 0;
        c.weightx = 0;
        filter.add( label, c );

        c.gridx = 1;

        // Add some stylistic left insets to separate the label from the
        // combo box.
        c.insets.left = 5;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;

        filter.add( _clientComboBox, c );
        c.gridy++;

        // Add a vertical glue component to fill up that empty space.
        c.gridx = 0;
        c.insets.left = 0;
        c.weightx = 0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.VERTICAL;

        filter.add( Box.createVerticalGlue(), c );
        c.gridy++;

        JPanel buttons = createFilterButtonPanel();

        c.gridx = 2;
        c.gridwidth = 1;
        c.weightx = 0;
        c.gridy = 0;
        // The button panel fills column 2 from row 0 through every row, beside both the combo box
        // and the glue.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.NONE;
        c.insets.left = 10;

        filter.add( buttons, c );

        return filter;
    }

    private JPanel createFilterButtonPanel () {
        JPanel buttons = new JPanel();

        // Stack these guys on top of each other.
        buttons.setLayout( new BoxLayout( buttons, BoxLayout.Y_AXIS ) );

        _apply = new SybButton(
            Support.getString("RULE_LIST_PANEL_APPLY_BTTN") );

        _apply.addActionListener( this );

        _reset = new SybButton(
            Support.getString("RULE_LIST_PANEL_RESET_BTTN") );

        _reset.addActionListener( this );

        buttons.add( _apply );
        buttons.add( Box.createVerticalStrut( 5 ) );
        buttons.add( _reset );
        buttons.add( Box.createVerticalGlue() );

        return buttons;
    }

    /**
     * Sets the client filter for the <code>Rule</code>s
     * this panel displays.
     *
     * @param client the client filter to use
    **/
    void setClientFilter ( String client ) {
        // A null filter shows every rule.
        _clientFilter = client;

        _twebPanel.refresh();
    }

    /**
     * Returns the list of <code>Rule</code>s for this panel.
     * This state can be the same as the array of <code>Rule</code>s
     * passed into the constructor or a revised array.
    **/
    Rule[] getRules() {
        // Callers must read rules from here, not from the array they passed in. Adding and
        // deleting replace _rules and null out every slot of the old array.
        return _rules;
    }

    /**
     * Free up all of the reources in this panel; including
     * other panels, listeners, etc... After having called
     * this method, this <code>Object</code> should be
     * considered disposed of.
    **/
    void releaseResources() {
        if ( _apply != null ) {
            _apply.removeActionListener( this );
            _apply = null;
        }

        if ( _reset != null ) {
            _reset.removeActionListener( this );
            _reset = null;
        }

        _clientComboBox = null;
        // getRules returns null after this.
        _rules = null;

        if ( _twebPanel != null ) {
            _twebPanel.releaseResources();
            _twebPanel = null;
        }

        _pageController = null;

        removeAll();
    }

    public String getTableLabelText() {
        return null;
    }

    public Object[][] getTableData() {
        // Rows keep the order of _rules, with filtered-out rules skipped.
        ArrayList list = new ArrayList( _rules.length );

        // Populate the list according to the selected client filter.
        for ( int i = 0; i < _rules.length; i++ ) {
            if ( isShown( _rules[ i ] ) ) {
                list.add( _rules[ i ] );
            }
        }

        Object[][] data = null;

        // If clients are being used, populate all three columns.
        if ( _clients != null ) {
            // The column count here must match getTableColumnNames: three with a client list, two
            // without.
            data = new Object[ list.size() ][ 3 ];

            for ( int i = 0; i < list.size(); i++ ) {

                Rule rule = (Rule) list.get( i );

                if ( rule.isDefault() ) {
                    // Default rules show the localized default label instead of their stored
                    // client.
                    data[ i ][ 0 ] = Support.getString( "LABL_DEFAULT_PARENTHESIZED" );
                }
                else {
                    data[ i ][ 0 ] = rule.getClient();
                }

                data[ i ][ 1 ] = rule.getSchedule().getScheduleText();
                data[ i ][ 2 ] = rule.getCondition().getExpression();
            }
        }
        else {
            // Populate two columns only.
            data = new Object[ list.size() ][ 2 ];

            for ( int i = 0; i < list.size(); i++ ) {

                Rule rule = (Rule) list.get( i );
                data[ i ][ 0 ] = rule.getSchedule().getScheduleText();
                data[ i ][ 1 ] = rule.getCondition().getExpression();
            }
        }

        return data;
    }

    public Object[] getTableColumnNames() {
       Object[] names = null;

       if ( _clients != null ) {
           names = new Object [] {
               Support.getString( "LABL_CLIENT" ),
               Support.getString( "LABL_SCHEDULE" ),
               Support.getString( "LABL_CONDITION" )
           };
       }
       else {
           names = new Object [] {
               Support.getString( "LABL_SCHEDULE" ),
               Support.getString( "LABL_CONDITION" )
           };
       }

       return names;
    }

    public void handleNew() {
        // Get the ancestor dialog.
        JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(
            JDialog.class, this );

        // We need to figure out if the default rule has been
        // defined yet or not.
        boolean includeDefault = true;

        // Only one default rule is offered. Once any rule is default, the new-rule editor leaves
        // the default entry out.
        for ( int i = 0; i < _rules.length; i++ ) {
            if ( _rules[ i ].isDefault() == true ) {
                includeDefault = false;
                break;
            }
        }

        // Get the index of the selected item in the combo box.
        int index = 0;

        if ( _clientComboBox != null ) {

            Object item = _clientComboBox.getSelectedItem();

            if ( item != null ) {
                // Use the combo box's index if the client
                // object is present in the list.
                if ( item instanceof ClientMetaData ) {
                    // Subtract 1 for the AllObjectsItem at index 0. For example, combo index 3
                    // gives clients index 2.
                    index = _clientComboBox.getSelectedIndex() - 1;
                }
                // Otherwise a client name was typed in; use the index
                // of that client.
                else if ( item instanceof String ) {

                    String client = item.toString();

                    for ( int i = 0; i < _clients.length; i++ ) {

                        String ruleClient = _clients[ i ].toString();

                        if ( client.equalsIgnoreCase( ruleClient ) ) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }

        RuleEditor editor = new RuleEditor(
               dialog,
               null,
               null,
               _clients,
               index,
               includeDefault );

        editor.setVisible( true );

        // If canceled, we have no more work to do.
        if ( editor.getRetcode() ) {

            Rule rule = editor.getRule();

            // The array grows by one with the new rule last, and that last row is then selected.
            Rule[] temp = new Rule[ _rules.length + 1 ];

            System.arraycopy(
                _rules,
                0,
                temp,
                0,
                _rules.length );

            temp[ _rules.length ] = rule;

            // Let the gc collect the old array.
            Arrays.fill( _rules, null );

            // The old array, which may be the one given to the constructor, has just had all its
            // slots nulled.
            _rules = temp;

            _twebPanel.refresh();
            _twebPanel.setSelectedRow( _rules.length - 1 );

            // Indicate that the user has modified the list of rules.
            if ( _pageController != null ) {
                _pageController.setModified( true );
            }
        }

        editor.releaseResources();
    }

    public void handleEdit() {
        // The table may be sorted, so the selected row is converted to the model's.
        int selected = _twebPanel.convertRowIndexToModel( _twebPanel.getSelectedRow() );
        Rule rule = _rules[ toRuleIndex( selected ) ];

        // Get the ancestor dialog.
        JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(
            JDialog.class, this );

        RuleEditor editor = new RuleEditor(
            dialog,
            rule,
            rule.getClient(),
            null,
            0,
            false );

        editor.setVisible( true );

        // If canceled, then we have no more work to do.
        if ( editor.getRetcode() ) {
            Rule edited = editor.getRule();
            // The edited rule replaces the old one at the same index, so order is kept and the
            // same row is selected again.
            _rules[ toRuleIndex( selected ) ] = edited;

            _twebPanel.refresh();

            _twebPanel.setSelectedRow( selected );

            // Indicate that the user has modified the list of rules.
            if ( _pageController != null ) {
                _pageController.setModified( true );
            }
        }

        editor.releaseResources();
    }

    public void handleDelete() {
        // This needs at least one rule; with an empty list the new array below would have size -1.
        int row = _twebPanel.convertRowIndexToModel( _twebPanel.getSelectedRow() );
        int selected = toRuleIndex( row );

        // Remove the given index from the collection.
        Rule[] temp = new Rule[ _rules.length - 1 ];

        // Nothing to copy when removing the last remaining rule.
        if ( temp.length > 0 ) {
            if ( selected > 0 ) {
                // For example, with 5 rules and index 2 deleted, rules 0-1 stay at 0-1 and rules
                // 3-4 move to 2-3.
                System.arraycopy(
                    _rules,
                    0,
                    temp,
                    0,
                    selected );
            }

            if ( selected < _rules.length - 1 ) {
                System.arraycopy(
                    _rules,
                    selected + 1,
                    temp,
                    selected,
                    _rules.length - selected - 1 );
            }
        }

        Arrays.fill( _rules, null );

        _rules = temp;

        _twebPanel.refresh();

        // When the last row was removed, the selection moves up one. After deleting the only rule
        // it becomes -1 and no row is selected.
        if ( row == getTableData().length ) {
            row--;
        }

        if ( row >= 0 ) {
            _twebPanel.setSelectedRow( row );
        }

        // Indicate that the user has modified the list of rules.
        if ( _pageController != null ) {
            _pageController.setModified( true );
        }
    }

    private int toRuleIndex( int row ) {
        for ( int i = 0; i < _rules.length; i++ ) {
            if ( isShown( _rules[ i ] ) && row-- == 0 ) {
                return i;
            }
        }

        return -1;
    }

    // Rules with no client or an empty client show under every filter. The others must match the
    // filter, ignoring case.
    private boolean isShown( Rule rule ) {
        String client = rule.getClient();

        return _clientFilter == null
               || client == null
               || client.length() <= 0
               || client.equalsIgnoreCase( _clientFilter );
    }

    /**
     * Used to show that all objects should be displayed.  The
     * class exposes a <code>toString()</code> method that
     * returns a message saying that "all" objects will
     * be displayed.
    **/
    static class AllObjectsItem {
        public String toString() {
            return Support.getString("LABL_ALL_PARENTHESIZED");
        }
    }

    public void actionPerformed ( ActionEvent e ) {
        Object source = e.getSource();

        if ( source == _apply ) {

            // A typed string and a ClientMetaData both become the filter through toString.
            Object selectedItem = _clientComboBox.getSelectedItem();
            String client = null;

            // If they want all clients, set the client filter
            // to null.
            if ( selectedItem instanceof AllObjectsItem ) {
                client = null;
            }
            else {
                client = selectedItem.toString();
            }

            setClientFilter( client );
        }
        else if ( source == _reset ) {

            // Reset the client combo box selection.  Set the
            // selected index to the item whose toString()
            // method returns "All".
            _clientComboBox.setSelectedIndex( 0 );

            // Index 0 is AllObjectsItem, which matches the null filter set here.
            setClientFilter( null );
        }
    }

    private SybComboBox _clientComboBox = null;
    private TableWithEditingButtonsPanel _twebPanel = null;
    private Rule[] _rules = null;
    private String _clientFilter = null;
    private ClientMetaData[] _clients = null;
    private SybButton _apply = null;
    private SybButton _reset = null;
    private SQLAnyBasePropertiesPageController _pageController = null;
}
