/*
 * Shows a modal, non-resizable dialog with a single General page that edits the
 * MobiLinkServerConfiguration passed in by the caller. The page fills its controls from that
 * object when it is built, and onOk validates host and port and then writes every field back into
 * the same object, so the caller sees the changes in place. The protocol and cipher combo boxes
 * drive enableControls through itemStateChanged: the cipher panel is usable only for HTTPS or TLS,
 * and the FIPS checkbox only for RSA. A stored RSA_FIPS cipher has no combo entry, so it is shown
 * as RSA plus a checked FIPS box and rebuilt from them on OK.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.MobiLinkServerConfiguration;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.DialogUtils;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UserDataComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * The dialog for editing the MobiLink server configuration
 */
class MobiLinkServerConfigurationDialog
  extends SQLAnyBaseDialogController
{
  //------------------------------------------------------------------------
  // static methods
  //------------------------------------------------------------------------

  static boolean showDialog( Window dialogOwner,
    MobiLinkServerConfiguration mlSrvrConfig )
  {
    boolean modified = false;

    // create the dialog for this plugin
    String title = Support.getString( "ML_SRVR_CONFIG_DLG_WINT" );
    SCDialogSupport dialogSupport =
      Support.createDialogSupport( dialogOwner );
    SCDialogController dialogCntlr =
      new MobiLinkServerConfigurationDialog( dialogSupport, mlSrvrConfig );
    // Every setting is applied before render, whose boolean result is returned unchanged as the
    // modified flag.
    dialogSupport.setDialogController( dialogCntlr );
    dialogSupport.setTitle( title );
    dialogSupport.setResizable( false );
    dialogSupport.setStandardButtons( true );
    dialogSupport.setModal( true );

    modified = dialogSupport.render();

    return modified;
  }

  //------------------------------------------------------------------------
  // constructors and initializers
  //------------------------------------------------------------------------

  private MobiLinkServerConfigurationDialog( SCDialogSupport dialogSupport,
    MobiLinkServerConfiguration mlSrvrConfig )
  {
    super( dialogSupport, new SCPageController[ 1 ] );

    // _serverConfig must be set before the GeneralPage is built, because that constructor calls
    // setComponentValues, which reads every field of it; reversing these lines would dereference
    // null.
    _serverConfig = mlSrvrConfig;

    // _pageControllers comes from the base class; slot 0 of the one-element array passed to super
    // receives the only page.
    _pageControllers[0] = new GeneralPage( dialogSupport );
  }

  //------------------------------------------------------------------------
  // SCController abstract methods implementation
  //------------------------------------------------------------------------

  public void releaseResources()
  {
    // Drops the reference to the caller's configuration before the base class releases its own
    // resources.
    _serverConfig = null;
    super.releaseResources();
  }


  //------------------------------------------------------------------------
  // private classes
  //------------------------------------------------------------------------

  private class GeneralPage
    extends SQLAnyBasePropertiesPageController
    implements ActionListener, ItemListener
  {
    private GeneralPage( SCDialogSupport dialogSupport )
    {
      super( dialogSupport, Support.getString("TABP_GENERAL") );

      // createUI must run first, since setComponentValues writes into the controls it builds and
      // then calls enableControls on the cipher panel.
      createUI();
      setComponentValues();
    }

    /**
     * Transfer the server config object values to the controls.
     */
    private void setComponentValues()
    {
      _host.setText( _serverConfig.getHost() );
      _port.setIntValue( _serverConfig.getPort() );
      _protocol.setSelectedByUserData( _serverConfig.getProtocol() );

      // If the cipher is RSA_FIPS, force the cipher combobox to show
      // RSA, but check the checkbox.
      MobiLinkServerConfiguration.Cipher cipher = _serverConfig.getCipher();
      // The cipher combo offers only RSA and ECC, so selecting RSA_FIPS directly would match no
      // entry.
      if( cipher == MobiLinkServerConfiguration.Cipher.RSA_FIPS )
      {
        cipher = MobiLinkServerConfiguration.Cipher.RSA;
        _useFIPSCompliantAlgorithms.setSelected( true );
      }

      _cipher.setSelectedByUserData( cipher );
      _certificate.setText( _serverConfig.getCertificate() );
      _additionalProtocolParms.setText(
        _serverConfig.getOtherProtocolParms() );

      // Brings control enablement in line with the loaded values; for example a TCPIP
      // configuration leaves the cipher panel disabled.
      enableControls();
    }

    /** implement SCPageController method */
    public boolean onOk()
    {
      // Starts true; either failed check below sets it false, shows an error over the dialog,
      // moves focus to the offending field and writes nothing into the configuration.
      boolean retCode = true;
      MobiLinkServerConfiguration.Protocol protocol;
      MobiLinkServerConfiguration.Cipher cipher;
      JDialog dialog;

      // The host is trimmed first, so a host made only of spaces counts as empty.
      String val = _host.getText().trim();
      if( val == null || val.length() == 0 )
      {
        dialog = _dialogSupport.getJDialog();
        Support.showError( dialog,
          Support.getString( "ML_SRVR_CONFIG_DLG_HOST_ERRM" ) );
        _host.requestFocusInWindow();
        retCode = false;
      }
      else if( _port.getIntValue() == 0 )
      {
        // Only a port equal to 0 fails here; no other range is checked.
        retCode = false;
        dialog = _dialogSupport.getJDialog();
        Support.showError( dialog,
          Support.getString( "ML_SRVR_CONFIG_DLG_PORT_ERRM" ) );
        _port.requestFocusInWindow();
      }
      else
      {
        // Both checks passed, so every field is now copied into the shared configuration object.
        _serverConfig.setHost( _host.getText().trim() );
        _serverConfig.setPort( _port.getIntValue() );
        int selectedIndex = _protocol.getSelectedIndex();
        // The user data holds the Protocol constants in the same order as the displayed names,
        // which makes this cast valid.
        protocol = (MobiLinkServerConfiguration.Protocol)
          _protocol.getUserData( selectedIndex );
        _serverConfig.setProtocol( protocol );
        // enableControls disables the cipher panel's controls for protocols other than HTTPS and
        // TLS; in that case the saved cipher is NONE whatever the combo still shows.
        if( _cipher.isEnabled() )
        {
          selectedIndex = _cipher.getSelectedIndex();
          cipher = (MobiLinkServerConfiguration.Cipher)
            _cipher.getUserData( selectedIndex );
          // RSA_FIPS is rebuilt from RSA plus an enabled, checked FIPS box. Example: TLS with RSA
          // and the box checked stores RSA_FIPS, while ECC stores ECC because the box is then
          // disabled.
          if( _useFIPSCompliantAlgorithms.isEnabled() &&
              _useFIPSCompliantAlgorithms.isSelected() &&
              cipher == MobiLinkServerConfiguration.Cipher.RSA )
          {
            cipher = MobiLinkServerConfiguration.Cipher.RSA_FIPS;
          }
        }
        else
        {
          cipher = MobiLinkServerConfiguration.Cipher.NONE;
        }
        _serverConfig.setCipher( cipher );
        // The certificate path is kept only for a real cipher; with NONE it is cleared to null, so
        // switching to HTTP discards any path typed earlier.
        if( cipher != MobiLinkServerConfiguration.Cipher.NONE )
        {
          _serverConfig.setCertificate( _certificate.getText().trim() );
        }
        else
        {
          _serverConfig.setCertificate( null );
        }
        // Extra parameters are stored trimmed, as free text, with no validation.
        _serverConfig.setOtherProtocolParms(
          _additionalProtocolParms.getText().trim() );
      }
      return retCode;
    }

    public void showHelp( boolean isPrimaryPage )
    {
        // Opens the help topic keyed for this page through the dialog support.
        Support.showHelpIndex("HELP_QA_MOBILINK_DLG_GENERAL_PAGE",
                              _dialogSupport,isPrimaryPage);
    }

    public void releaseResources()
    {
      // nullify components to allow for GC to pick it up
      _cipherPanel = null;
      _host = null;
      _port = null;

      // Listeners are removed before the references are dropped so the controls no longer hold
      // this page; _protocol is used without a null check, so this relies on createUI having run.
      _protocol.removeItemListener( this );
      _protocol = null;

      if( _cipher != null )
      {
        _cipher.removeItemListener( this );
        _cipher = null;
      }

      _certificateLabel = null;
      _certificate = null;
      _useFIPSCompliantAlgorithms = null;

      if( _browse != null )
      {
        _browse.removeActionListener( this );
        _browse = null;
      }

      _additionalProtocolParmsLabel = null;
      _additionalProtocolParms = null;

      super.releaseResources();
    }

    /** create and layout the UI */
    private void createUI()
    {
      // _panel stacks the two group boxes in one column, each stretched to full width.
      _panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 10 ) );

      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      c.insets.bottom = 5;
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 1.0;
      c.fill = GridBagConstraints.HORIZONTAL;

      JPanel pnl = createNetworkPanel();
      _panel.add( pnl, c );

      c.gridy++;
      pnl = createEncryptionPanel();
      _panel.add( pnl, c );

      // force subsequent components to be positioned to the top of
      // the parent panel.
      c.gridy++;
      // weighty 1.0 gives this glue all leftover height, since the group boxes above keep weighty
      // 0.
      c.gridheight = GridBagConstraints.REMAINDER;
      c.weightx = 0.0;
      c.weighty = 1.0;
      c.fill = GridBagConstraints.VERTICAL;
      _panel.add( Box.createVerticalGlue(), c );
      c.gridy++;
    }

    private JPanel createNetworkPanel()
    {
      Border grpBorder;

      JPanel pnl = new JPanel( new GridBagLayout() );
      // A titled group border is wrapped around 10-pixel left and right padding;
      // createEncryptionPanel builds its box the same way.
      grpBorder = BorderFactory.createTitledBorder(
        Support.getString( "ML_SRVR_CONFIG_DLG_NET_LABL" ) );
      grpBorder = BorderFactory.createCompoundBorder( grpBorder,
        BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
      pnl.setBorder( grpBorder );

      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      c.insets.bottom = 5;

      // Host row...

      c.gridy = 0;
      _host = new JTextField( 32 );
      SybLabel lbl = new SybLabel(
        Support.getString( "ML_SRVR_CONFIG_DLG_HOST_LABC" ) );
      // setLabelFor links the label to its field for mnemonics and accessibility.
      lbl.setLabelFor( _host );

      c.gridx = 0;
      c.insets.right = 5;
      pnl.add( lbl, c );

      c.gridx = 1;
      c.insets.right = 0;
      c.weightx = 1.0;
      // The host field spans the rest of the row and takes the extra width through weightx 1.0.
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.HORIZONTAL;
      pnl.add( _host, c );

      // Port row...

      c.gridy++;
      _port = new NumericTextField( 8 );
      lbl = new SybLabel(
        Support.getString( "ML_SRVR_CONFIG_DLG_PORT_LABC" ) );
      lbl.setLabelFor( _port );

      c.gridx = 0;
      // The constraints object carries over between rows, so gridwidth, weightx and fill are reset
      // for the port label.
      c.gridwidth = 1;
      c.insets.right = 5;
      c.weightx = 0.0;
      c.fill = GridBagConstraints.NONE;
      pnl.add( lbl, c );

      c.gridx = 1;
      c.insets.right = 0;
      // fill HORIZONTAL stretches the port field to the width of column 1, which the wider host
      // field sets.
      c.fill = GridBagConstraints.HORIZONTAL;
      pnl.add( _port, c );
      c.gridy++;

      return pnl;
    }

    private JPanel createEncryptionPanel()
    {
      Border grpBorder;

      JPanel pnl = new JPanel( new GridBagLayout() );
      grpBorder = BorderFactory.createTitledBorder(
        Support.getString( "ML_SRVR_CONFIG_DLG_ENC_LABL" ) );
      grpBorder = BorderFactory.createCompoundBorder( grpBorder,
        BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
      pnl.setBorder( grpBorder );

      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      c.insets.bottom = 5;

      // Protocol row...

      c.gridy = 0;
      // names and userData are parallel arrays: entry i shows names[i] and carries userData[i],
      // which enableControls and onOk read back by index.
      String[] names = new String[] {
        MobiLinkServerConfiguration.Protocol.TCPIP.toLocalizedString(),
        MobiLinkServerConfiguration.Protocol.HTTP.toLocalizedString(),
        MobiLinkServerConfiguration.Protocol.HTTPS.toLocalizedString(),
        MobiLinkServerConfiguration.Protocol.TLS.toLocalizedString()
      };
      Object[] userData = new Object[] {
        MobiLinkServerConfiguration.Protocol.TCPIP,
        MobiLinkServerConfiguration.Protocol.HTTP,
        MobiLinkServerConfiguration.Protocol.HTTPS,
        MobiLinkServerConfiguration.Protocol.TLS
      };
      _protocol = new UserDataComboBox( names, userData );
      // Protocol changes reach itemStateChanged, which re-runs enableControls.
      _protocol.addItemListener( this );

      SybLabel lbl = new SybLabel(
        Support.getString( "ML_SRVR_CONFIG_DLG_PROT_LABC" ) );
      lbl.setLabelFor( _protocol );

      c.gridx = 0;
      c.insets.right = 5;
      c.weightx = 0.0;
      c.fill = GridBagConstraints.NONE;
      pnl.add( lbl, c );

      c.gridx = 1;
      c.insets.right = 0;
      pnl.add( _protocol, c );
      c.gridy++;

      // The cipher panel sits on its own row below the protocol, spanning the row and indented 20
      // pixels; enableControls disables and re-enables it as a whole.
      _cipherPanel = createCipherPanel();
      c.gridx = 0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets.left = 20;
      pnl.add( _cipherPanel, c );

      return pnl;
    }

    private JPanel createCipherPanel()
    {
      JPanel pnl = new JPanel( new GridBagLayout() );
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      c.insets.bottom = 5;
      JLabel lbl;

      // Cipher row...

      c.gridy = 0;
      // Only RSA and ECC are offered; RSA_FIPS is expressed through the FIPS checkbox beside the
      // combo.
      String[] names = new String[] {
        MobiLinkServerConfiguration.Cipher.RSA.toLocalizedString(),
        MobiLinkServerConfiguration.Cipher.ECC.toLocalizedString()
      };
      Object[] userData = new Object[] {
        MobiLinkServerConfiguration.Cipher.RSA,
        MobiLinkServerConfiguration.Cipher.ECC
      };
      _cipher = new UserDataComboBox( names, userData );
      // Cipher changes also trigger enableControls, which enables the FIPS box only while RSA is
      // selected.
      _cipher.addItemListener( this );

      lbl = new SybLabel( Support.getString(
          "ML_SRVR_CONFIG_DLG_CIPHER_LABC" ) );
      lbl.setLabelFor( _cipher );

      c.gridx = 0;
      c.gridwidth = 1;
      c.insets.right = 5;
      pnl.add( lbl, c );

      c.gridx = 1;
      c.insets.right = 0;
      pnl.add( _cipher, c );

      _useFIPSCompliantAlgorithms = new SybCheckBox(
        Support.getString( "ML_SRVR_CONFIG_DLG_USE_FIPS" ) );

      c.gridx = 2;
      c.gridwidth = 1;
      c.insets.left = 10;
      pnl.add( _useFIPSCompliantAlgorithms, c );
      // The shared constraints are reset so the next row does not inherit the 10-pixel indent.
      c.insets.left = 0;

      c.gridy++;

      // Certificate file row...

      _certificate = new JTextField( 32 );
      _certificateLabel = new SybLabel(
        Support.getString( "ML_SRVR_CONFIG_DLG_CERT_FILE_LABC" ) );
      _certificateLabel.setLabelFor( _certificate );

      _browse = new SybButton(
        Support.getString( "ML_SRVR_CONFIG_DLG_BROWSE_BTTE" ) );
      _browse.addActionListener( this );

      c.gridx = 0;
      c.insets.right = 5;
      c.gridwidth = 1;
      pnl.add( _certificateLabel, c );

      c.gridx = 1;
      c.weightx = 1.0;
      // The certificate field spans columns 1 and 2, under the combo and checkbox, leaving column
      // 3 for the Browse button.
      c.gridwidth = 2;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets.left = 0;
      c.insets.right = 0;
      pnl.add( _certificate, c );

      c.gridx = 3;
      c.weightx = 0.0;
      c.gridwidth = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets.left = 5;
      c.insets.right = 0;
      pnl.add( _browse, c );
      c.gridy++;

      // Additional security parameters...

      _additionalProtocolParms = new JTextField( 32 );
      _additionalProtocolParmsLabel = new SybLabel(
        Support.getString( "ML_SRVR_CONFIG_DLG_ADD_SEC_LABC" ) );

      // The extra-parameters label, field and hint go into a nested panel so their layout does not
      // depend on the cipher grid's columns.
      JPanel sp = createAdditionalParmsPanel(
        _additionalProtocolParmsLabel, _additionalProtocolParms );

      c.gridx = 0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;
      c.insets.top = 5;
      c.insets.left = 0;
      c.insets.right = 0;
      pnl.add( sp, c );
      c.gridy++;

      return pnl;
    }

    private JPanel createAdditionalParmsPanel( JLabel left,
      JTextField right )
    {
      left.setLabelFor( right );

      // left and right are stacked in one column rather than side by side: label on row 0, field
      // on row 1 stretched to full width, hint on row 2 indented 20 pixels.
      JPanel pnl = new JPanel( new GridBagLayout() );
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      c.insets.bottom = 5;
      c.gridy = 0;
      c.gridx = 0;

      pnl.add( left, c );
      c.gridy++;

      c.weightx = 1.0;
      c.fill = GridBagConstraints.HORIZONTAL;
      pnl.add( right, c );
      c.gridy++;

      SybLabel lbl = new SybLabel(
        Support.getString( "ML_SRVR_CONFIG_DLG_SEMI_SENT" ) );
      c.weightx = 1.0;
      c.insets.left = 20;
      // fill NONE keeps the hint at its preferred size, anchored at the line start despite weightx
      // 1.0.
      c.fill = GridBagConstraints.NONE;
      pnl.add( lbl, c );

      return pnl;
    }

    /** implement ActionListener */
    public void actionPerformed( ActionEvent evt )
    {
      // Only the Browse button is registered with this listener; any other source is ignored.
      if( evt.getSource() == _browse )
      {
        handleBrowse();
      }
    }

    private void handleBrowse()
    {
      // Opens a file chooser owned by this dialog, starting in the directory Support reports.
      String file = Support.browseForFile(
        _dialogSupport.getJDialog(),
        Support.getOpenDirectory(),
        4096L );
      // A null result leaves the certificate field unchanged; otherwise the chosen path replaces
      // its text and focus moves to it.
      if( file != null )
      {
        _certificate.setText( file );
        _certificate.requestFocusInWindow();
      }
    }

    /** implement ItemListener */
    public void itemStateChanged( ItemEvent evt )
    {
      Object src = evt.getSource();
      // A combo box fires an ItemEvent for both the deselected and the selected item, so
      // enableControls can run twice per change; repeating it changes nothing.
      if( src == _protocol || src == _cipher )
      {
        enableControls();
      }
    }

    /**
     * Enables the appropriate controls.
     *
     * The cipher settings require a secure protocol.
     */
    private void enableControls()
    {
      boolean secureProtocol = false;

      // Secure connections are only available for HTTPS and TLS.

      int selectedIndex = _protocol.getSelectedIndex();
      MobiLinkServerConfiguration.Protocol protocol =
        (MobiLinkServerConfiguration.Protocol)
          _protocol.getUserData( selectedIndex );
      secureProtocol =
        (
          protocol == MobiLinkServerConfiguration.Protocol.HTTPS ||
          protocol == MobiLinkServerConfiguration.Protocol.TLS
        );

      // _cipherPanelCookie is non-null exactly while this method has the cipher panel disabled;
      // these checks keep it from disabling twice, which would overwrite the saved cookie, or
      // enabling without one.
      if( _cipherPanelCookie == null && !secureProtocol )
      {
        _cipherPanelCookie = DialogUtils.disableControls( _cipherPanel );
      }
      else if( _cipherPanelCookie != null && secureProtocol )
      {
        // The cookie is handed back to re-enable what disableControls turned off. Example: TCPIP
        // to HTTPS has a cookie and a secure protocol, so this branch runs and clears it, while
        // HTTPS to TLS takes neither branch.
        DialogUtils.enableControls( _cipherPanelCookie );
        _cipherPanelCookie = null;
      }

      // The "Use FIPS-compliant algorithms" checkbox is sensitive to the
      // cipher selection: it is only enabled when RSA is selected.
      if( secureProtocol )
      {
        // Updated only for secure protocols; otherwise the checkbox keeps whatever state the
        // disabled cipher panel gave it. Example: selecting ECC disables the box, so onOk will not
        // turn the cipher into RSA_FIPS.
        selectedIndex = _cipher.getSelectedIndex();
        boolean enable =
            _cipher.getUserData( selectedIndex ) ==
          MobiLinkServerConfiguration.Cipher.RSA;
        _useFIPSCompliantAlgorithms.setEnabled( enable );
      }
    }

    // instance members

    JTextField _host = null;
    NumericTextField _port = null;
    UserDataComboBox _protocol = null;
    JPanel _cipherPanel = null;
    /**
     * Handle returned by DialogUtils.disableControls and needed to re-enable the cipher panel;
     * null means enableControls has not disabled the panel.
     */
    Object _cipherPanelCookie = null;
    UserDataComboBox _cipher = null;
    SybLabel _certificateLabel = null;
    JTextField _certificate = null;
    SybCheckBox _useFIPSCompliantAlgorithms = null;
    SybButton _browse = null;
    SybLabel _additionalProtocolParmsLabel = null;
    JTextField _additionalProtocolParms = null;

  }


  // instance members
  private MobiLinkServerConfiguration _serverConfig = null;
}
