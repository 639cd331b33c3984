/*
 * Builds a forwarding editor made of a check box that turns forwarding on, an editable combo box
 * of client names, and a second check box with a text field for forwarding to a different queue.
 * The panel listens to both check boxes and reruns enableForwardingControls on each change, so the
 * client controls follow the first box and the queue controls need both boxes. getClient and
 * getQueue return null for any part that is switched off, and isModified compares their results
 * with the client and queue given to the constructor. releaseResources detaches the listeners and
 * releases the wrapped controls.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.ClientMetaData;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.SQLAnyCheckBox;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.SybLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * UI class to be used for setting forwarding characteristics.
 */
class ForwardingPanel
        extends
            JPanel
        implements
        ItemListener {

    /**
     * The type only selects the label key of the enable check box in createUI.
     */
    enum ObjectType {
        CLIENT,
        DESTINATION_ALIAS,
        CONNECTOR;
    }
    
    interface Client {
        void notifyForwardingPanelChanged();
    }

    // === instance variables ==============================================
    
    private SQLAnyBasePropertiesPageController    _pageController = null;
    private String              	    _initialClient = null;
    private String                      _initialQueue = null;
    /**
     * Cached result of isModified; null means it has not been computed yet.
     */
    private Boolean                     _isModified = null;

    // Fwd options
    private SQLAnyCheckBox              _enableForwarding = null;
    private SQLAnyComboBox              _forwardToClient = null;
    private SQLAnyCheckBox              _changeQueue = null;
    private SQLAnyTextField             _forwardToQueue = null;
    private SybLabel                    _forwardingClientLabel = null;
    private SybLabel                    _forwardingQueueLabel = null;

    // === constructor =====================================================
    
    /**
     * Creates an instance of <code>ForwardingPanel</code>
     * 
     * @param    aClientName The current name of the client, if
     *     any.
     * @param    aClientValues The list of all existing clients.
     * @param    aPageController The page controller
     */
    ForwardingPanel( 
        ObjectType                              aObjectType,
        String     	                            aClientName,
        String                                  aQueueName,
        ClientMetaData[]                        aClientValues,
        SQLAnyBasePropertiesPageController    aPageController ) {

        super( new GridBagLayout() );
        
        _initialClient = aClientName;
        _initialQueue = aQueueName;
        _pageController = aPageController;
        
        createUI( aObjectType, aClientName, aQueueName, aClientValues );
    }
    
    /**
     * Computed on the first call and cached in _isModified; nothing in this class resets it. Names
     * compare case-insensitively, so an initial client "A" against a current "a" is no change,
     * while null against "" is a change, because getClient returns "" for an enabled but empty
     * combo box.
     */
    boolean isModified() {
        
        if( _isModified == null ) {
            
            String      forwardToClient = getClient();
            String      forwardToQueue = getQueue();
            
            _isModified = (_initialClient == null) && (forwardToClient != null)  ||
                          (_initialClient != null) && (forwardToClient == null)  ||
                          (_initialClient != null) && !_initialClient.equalsIgnoreCase( forwardToClient ) ||
                          (_initialQueue == null) && (forwardToQueue != null) ||
                          (_initialQueue != null) && (forwardToQueue == null)  ||
                          (_initialQueue != null) && !_initialQueue.equalsIgnoreCase( forwardToQueue );
        } 
        
        return _isModified.booleanValue(); 
    }

    /**
     * Null when forwarding is off, so a disabled panel reads as no forwarding; with forwarding on
     * it returns the selected item trimmed, or an empty string when nothing is selected.
     */
    String getClient() {
        
        String      value;
        
        if( _enableForwarding.isSelected() ) {
            Object      item = _forwardToClient.getSelectedItem();
            value = (item == null) ? "" : item.toString().trim();
            }
        else {
            value = null;
        }
        
        return value;
    }
    
    /**
     * Non-null only when both check boxes are selected; the returned text is trimmed and may be
     * empty.
     */
    String getQueue() {
        
        String      value;
        
        if( _enableForwarding.isSelected() &&
                _changeQueue.isSelected() ) {
            value = _forwardToQueue.getText().trim();
        }
        else {
            value = null;
        }
        
        return value;
    }

    /**
     * Order matters here: the check boxes and the queue field are created before
     * createClientPanel, because createQueuePanel adds _changeQueue and _forwardToQueue to its
     * layout. One GridBagConstraints object is reused and mutated between add calls, so each add
     * uses the values set just before it.
     */
    private void createUI(     
                        ObjectType                                  aObjectType,
                        String     	                                aClientName,
                        String                                      aQueueName,
                        ClientMetaData[]                            aClientValues ) {
       
        GridBagConstraints  constraints = new GridBagConstraints();
        
        constraints.anchor= GridBagConstraints.LINE_START;
        constraints.gridx = 0;
        constraints.gridy = 0;
        
        String      key;
        
        switch( aObjectType ) {

            case DESTINATION_ALIAS:
                key = "FORWARDING_DEST_CHKB";
                break;
                
            case CONNECTOR:
                key = "FORWARDING_CONN_CHKB";
                break;
                
            default:
                key = "FORWARDING_CLIENT_CHKB";
                break;
        }
        
        _enableForwarding = 
            new SQLAnyCheckBox(  
                    _pageController,
                Support.getString( key ) );
        _enableForwarding.addItemListener( this );

        _changeQueue = 
            new SQLAnyCheckBox( 
                    _pageController,
                Support.getString( "FORWARDING_DIFF_CHKB" ) );
        // The different-queue box starts enabled only when a queue was supplied;
        // enableForwardingControls later reapplies the rule from the forwarding box state.
        _changeQueue.setEnabled( aQueueName != null );
        _changeQueue.addItemListener( this );
        
        _forwardToQueue = new SQLAnyTextField( _pageController );
        
        constraints.gridx = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.NONE;
        add( _enableForwarding, constraints );

        constraints.gridy ++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        // Indents the client and queue controls 20 pixels beneath the enable check box.
        constraints.insets.left = 20;
        add( createClientPanel( aClientValues ), constraints );
        constraints.gridy++;

        if( aClientName != null ) {
            _forwardToClient.setSelectedItem( aClientName );
        }
        
        if( aQueueName != null ) {
            _forwardToQueue.setText( aQueueName );
        }
        
        // With an initial client the boxes are selected, and the item listener added above runs
        // enableForwardingControls on the change. For example, with a client but a null queue, the
        // different-queue box, disabled at creation, becomes enabled but stays unchecked, and the
        // queue field stays disabled. Without a client no box changes state, so the controls are
        // disabled by calling enableForwardingControls directly.
        if( aClientName != null ) {
            
            _enableForwarding.setSelected( true );

            if( aQueueName != null ) {
                _changeQueue.setSelected( true );
            }
        }
        else {
            enableForwardingControls();
        }
    }

    private JPanel createClientPanel( ClientMetaData[]    aClientValues ) {

        JPanel                  panel = new JPanel( new GridBagLayout() );
        GridBagConstraints      constraints = new GridBagConstraints();
        
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets.bottom = 5;
        
        _forwardingClientLabel = 
            new SybLabel( Support.getString( "FORWARDING_CLIENT_LABC" ) );

        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add( _forwardingClientLabel, constraints );
        
        // Without a client list the combo box starts empty; it is editable in both cases, so a
        // name that is not in the list can be typed.
        if( aClientValues == null ) { 
            _forwardToClient = new SQLAnyComboBox( _pageController );
        }
        else {
            _forwardToClient = 
                new SQLAnyComboBox( 
                        _pageController, 
                        aClientValues );
        }

        _forwardingClientLabel.setLabelFor( _forwardToClient );
        _forwardToClient.setEditable( true );

        constraints.gridx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets.left = 5;
        panel.add( _forwardToClient, constraints );
        constraints.gridy ++;

        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        // The left inset goes back to 0 for the queue sub-panel, whose own insets provide its
        // inner indent.
        constraints.insets.left = 0;
        panel.add( createQueuePanel(), constraints );
        constraints.gridy ++;

        return panel;
    }

    private JPanel createQueuePanel() {

        JPanel                  panel = new JPanel( new GridBagLayout() );
        GridBagConstraints      constraints = new GridBagConstraints();
        
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets.bottom = 5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        panel.add( 
            _changeQueue, 
            constraints );
        
        constraints.gridy ++;
        _forwardingQueueLabel = 
            new SybLabel( Support.getString( "FORWARDING_QUEUE_LABC" ) );
        _forwardingQueueLabel.setLabelFor( _forwardToQueue );

        // The queue label takes one column with a 20-pixel indent under the different-queue check
        // box, and the text field fills the rest of the row.
        constraints.gridwidth = 1;
        constraints.insets.left = 20;
        panel.add( 
            _forwardingQueueLabel, 
            constraints );

        constraints.gridx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        panel.add( _forwardToQueue, constraints );
    
        return panel;
    }

    void releaseResources() {
        
        // The check boxes are detached from this listener before release, so no item event reaches
        // the panel after its fields are nulled; every getter dereferences these fields, so the
        // panel is not used afterwards.
        if( _enableForwarding != null ) {
            _enableForwarding.removeItemListener( this );
            _enableForwarding.releaseResources();
            _enableForwarding = null;
        }
        
        if( _changeQueue != null ) {
            _changeQueue.removeItemListener( this );
            _changeQueue.releaseResources();
            _changeQueue = null;
        }
            
        _forwardToClient.releaseResources();
        _forwardToClient = null;
        _forwardToQueue.releaseResources();
        _forwardToQueue = null;
        _forwardingClientLabel = null;
        _forwardingQueueLabel = null;
        _pageController = null;
    }
    
    public void itemStateChanged( ItemEvent aEvent ) {

        Object  source = aEvent.getSource();
        
        // Events from any other source are ignored; only the two check boxes affect which controls
        // are enabled.
        if( source == _enableForwarding ||
                source == _changeQueue ) {
                
            enableForwardingControls();
        }
    }

    private void enableForwardingControls() {

        // Forwarding off disables every control. Forwarding on enables the client combo box, its
        // label and the different-queue box, and the queue field and label follow that box, so off
        // gives all off, on with the queue box unchecked gives the client controls only, and on
        // with it checked gives all on.
        boolean     enableFwdCtrls = _enableForwarding.isSelected();
        
        _forwardToClient.setEnabled( enableFwdCtrls );
        _forwardingClientLabel.setEnabled( enableFwdCtrls );
        _changeQueue.setEnabled( enableFwdCtrls );
        
        if( enableFwdCtrls ) {
            enableFwdCtrls = _changeQueue.isSelected();
        }
        
        _forwardToQueue.setEnabled( enableFwdCtrls );
        _forwardingQueueLabel.setEnabled( enableFwdCtrls );
    }
}
