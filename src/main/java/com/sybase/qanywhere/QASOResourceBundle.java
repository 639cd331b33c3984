/*
 * Supplies the default English text for labels, progress messages and errors as a table of
 * key/value string pairs that the standard Java resource-bundle lookup reads through getContents.
 * Bundles with _de and _fr suffixes hold the same keys, and the lookup falls back to this base
 * bundle for any key a locale bundle lacks.
 */
package com.sybase.qanywhere;

import java.util.ListResourceBundle;

/**
 * This class provides the default (English) ListResourceBundle
 */
public class QASOResourceBundle extends ListResourceBundle implements QASOResourceConstants {

	/**
	 * Each row is a key followed by its text, and a null key or value makes the base class throw
	 * NullPointerException when it loads the table. Values containing {0} or {1} are stored with
	 * the markers unfilled, so callers supply the arguments, and ERR_CANT_UPGRADE_QA_SUPPORT uses
	 * {0} twice for the same argument. NULL_MESSAGE_PROPERTY is the text Message.getProperties
	 * puts in place of a null property value.
	 */
	static final Object[][] contents = {
		{ "PROC_EXEC_SENC", "There was an error running: " },

		{ "ECC_LABL", "ECC" },
		{ "FIPS_LABL", "FIPS-certified RSA" },
		{ "HTTP_LABL", "HTTP" },
		{ "HTTPS_LABL", "HTTPS" },
		{ "NONE_LABL", "None" },
		{ "RSA_LABL", "RSA" },
		{ "TCPIP_LABL", "TCP/IP" },

		{ "FRIDAY_LABL", "Friday" },
		{ "MONDAY_LABL", "Monday" },
		{ "SATURDAY_LABL", "Saturday" },
		{ "SUNDAY_LABL", "Sunday" },
		{ "THURSDAY_LABL", "Thursday" },
		{ "TUESDAY_LABL", "Tuesday" },
		{ "WEDNESDAY_LABL", "Wednesday" },
		
		{ "NULL_MESSAGE_PROPERTY", "(Null)" },

		{ "CREATING_MSG_STORE", "Creating message store file" },
		{ "STOPPING_AGENT", "Stopping Agent" },
		
		{ "CSTORE_INITIALIZING_MSG_STORE", "Initializing client store" },
		{ "CSTORE_CREATED_OK", "The client message store was created successfully." },
		
		{ "CREATING_DSN", "Creating ODBC data source \"{0}\"" },
		
		{ "CONNECTING_TO_THE_DATABASE", "Connecting to the database" },
		{ "INSTALLING_QANYWHERE_SUPPORT", "Installing QAnywhere support" },
		
		{ "SSTORE_CREATED_OK", "The server message store was created successfully." },

		{ "AGENT_STOPPED_OK", "The Agent has been stopped." },
		
		{ "SERVER_STORE_UP_TO_DATE", "QAnywhere system objects are already up-to-date" },
		
		{ "SERVER_STORE_INSTALLING_QA_SUPPORT", "Installing QAnywhere version {0} system objects" },
		
		{ "SERVER_STORE_UPGRADING_QA_SUPPORT", "Upgrading QAnywhere system objects from version {0} to {1}" },
		
		{ "ERR_CORRUPT_ML_SETUP", "A corrupt MobiLink system setup was detected. "
				+ "Differences from the closest known version ({0}):" },

		{ "ERR_CORRUPT_ML_SETUP_MISSING", "A corrupt MobiLink system setup was detected. "
				+ "Differences from having no MobiLink system setup:" },

		{ "ERR_COULDNT_FIND_SA_FOLDER", "Error! Could not find the SQL Anywhere installation folder." },

		{ "ERR_COULDNT_CONNECT_TO_THE_DATABASE", "Error! Could not connect to database.\n"
				+ "The iAnywhere JDBC Driver is not installed." },

		{ "ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT", "Error! Could not install QAnywhere support." },
		
		{ "ERR_COULDNT_FIND_ML_SCRIPT", "Could not find the script file required to install QAnywhere support into this type of database.\n\n"
				+ "Expected to find \"{0}\" in \"{1}\"" },
		
		{ "ERR_CANT_UPGRADE_QA_SUPPORT", "Error! The QAnywhere system objects could not be upgraded because\n"
				+ "they are owned by {0} and you are logged in as {1}.\n\n"
				+ "You must run the upgrade script manually or log in as {0}." },
		};

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself; ListResourceBundle reads it once into its own
		// lookup map on first use, so changing the array later does not affect lookups already
		// loaded.
		return contents;
	}
}
