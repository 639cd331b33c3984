/*
 * Wraps one connected message store as a console node. The constructor titles the node from the
 * Database. populate hands the loading to the subclass's populateStore and then marks the node
 * opened, and getDisplayName(int) fills the folder columns from the same Database. Commands other
 * than disconnect go on to the ProviderBO, so a store node also answers the provider's menu
 * commands. The MessageFilter field is a single object per store that all its message panels
 * share.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.MessageFilter;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;

import java.util.Enumeration;

import javax.swing.JFrame;

/**
 * The business object of one connected message store, the base of ClientStoreBO and
 * ServerStoreBO.
 */
abstract class DatabaseBO extends SQLAnyBaseContainer {

  private ProviderBO _provider;
  private Database _database;

  /** The message filter shared by the store's message panels. */
  protected MessageFilter _filter = new MessageFilter();


  DatabaseBO(ProviderBO provider, Database db, boolean hasContainerChildren) {
    // getDisplayName(db) is static because the title has to be passed to super, before any
    // instance method may run or any field is set.
    super(getDisplayName(db), hasContainerChildren, provider);
    _provider = provider;
    _database = db;
  }

  /**
   * The title of the node of the given store; folders find the node by it.
   */
  static String getDisplayName(Database db) {
    return db.getDisplayName();
  }

  Database getDatabase() {
    return _database;
  }

  protected abstract void populateStore();

  /**
   * A store node has no child nodes; the subclass loads what it needs.
   */
  public void populate() {
    // populateStore runs first, so an exception from it leaves setOpened uncalled.
    populateStore();
    setOpened(true);
  }

  /**
   * The columns of the store folders: 2 name, 3 computer and 9 version (ProviderBO's DCID_*).
   */
  public String getDisplayName(int column) {
    switch (column) {
      case ProviderBO.DCID_NAME:
        return getDisplayName();
      case ProviderBO.DCID_HOST:
        return _database.getDatabaseHost();
      case ProviderBO.DCID_VERSION:
        return _database.getProductVersion();
    }
    // Any other column shows as an empty string rather than null.
    return ""; //$NON-NLS-1$
  }

  public void onCommand(JFrame frame, int command, Enumeration selection, int modifiers) {
    switch (command) {
      case ProviderBO.DISCONNECT_CMD:
        disconnect(true);
        break;
      // Commands not handled here are forwarded to the provider.
      default:
        _provider.onCommand(frame, command, selection, modifiers);
        break;
    }
  }

  /**
   * Disconnects and unregisters the store.
   *
   * @param refresh whether to redisplay the provider, which drops this node; false when the
   *        caller removes the node itself
   */
  void disconnect(boolean refresh) {
    Support.disconnect(_database, true, refresh);
  }

  /**
   * Makes the store's message panels reload when they are next shown.
   */
  void refreshMessagesPanel() {
    if (_detailsPanels != null) {
      for (Object panel : _detailsPanels) {
        // Only message panels are marked; detail panels of other kinds are left as they are.
        if (panel instanceof MessageDetailsPanel) {
          ((MessageDetailsPanel) panel).setRefresh();
        }
      }
    }
  }
}
