/*
 * Supplies German text for the same keys as the English base bundle, so a resource-bundle lookup
 * for a German locale finds this class by its _de suffix and falls back to the base bundle only
 * for keys missing here. The text is kept as key/value rows and handed to the standard lookup
 * through getContents.
 */
package com.sybase.qanywhere;

import java.util.ListResourceBundle;

/**
 * This class provides the German ListResourceBundle
 */
public class QASOResourceBundle_de extends ListResourceBundle implements QASOResourceConstants {

	/**
	 * Some values use literal umlauts while others spell them as Unicode escapes; the escapes give
	 * the same characters whatever encoding the compiler reads the source with, whereas the
	 * literal ones rely on that encoding matching the file's. Placeholders {0} and {1} keep the
	 * English meaning even where the German sentence moves them, for example in
	 * ERR_CANT_UPGRADE_QA_SUPPORT where {0} is the owner and {1} the logged-in user.
	 */
	static final Object[][] contents = {
		{ "PROC_EXEC_SENC", "Fehler beim Ausführen von: " },

		{ "ECC_LABL", "ECC" },
		{ "FIPS_LABL", "RSA FIPS-zertifiziert" },
		{ "HTTP_LABL", "HTTP" },
		{ "HTTPS_LABL", "HTTPS" },
		{ "NONE_LABL", "Keine" },
		{ "RSA_LABL", "RSA" },
		{ "TCPIP_LABL", "TCP/IP" },

		{ "FRIDAY_LABL", "Freitag" },
		{ "MONDAY_LABL", "Montag" },
		{ "SATURDAY_LABL", "Samstag" },
		{ "SUNDAY_LABL", "Sonntag" },
		{ "THURSDAY_LABL", "Donnerstag" },
		{ "TUESDAY_LABL", "Dienstag" },
		{ "WEDNESDAY_LABL", "Mittwoch" },
		
		{ "NULL_MESSAGE_PROPERTY", "(Null)" },

		{ "CREATING_MSG_STORE", "Nachrichtenspeicherdatei wird erstellt" },
		{ "STOPPING_AGENT", "Agent wird gestoppt" },
		
		{ "CSTORE_INITIALIZING_MSG_STORE", "Clientspeicher wird initialisiert" },
		{ "CSTORE_CREATED_OK", "Der Client-Nachrichtenspeicher wurde erstellt." },
		
		{ "CREATING_DSN", "ODBC-Datenquelle \"{0}\" wird erstellt" },
		
		{ "CONNECTING_TO_THE_DATABASE", "Verbindung mit der Datenbank wird aufgenommen" },
		{ "INSTALLING_QANYWHERE_SUPPORT", "QAnywhere-Unterstützung wird installiert" },
		
		{ "SSTORE_CREATED_OK", "Der Server-Nachrichtenspeicher wurde erstellt." },

		{ "AGENT_STOPPED_OK", "Der Agent wurde gestoppt." },
		
		{ "SERVER_STORE_UP_TO_DATE", "QAnywhere-Systemobjekte sind bereits aktualisiert" },
		
		{ "SERVER_STORE_INSTALLING_QA_SUPPORT", "Systemobjekte von QAnywhere, Version {0}, werden installiert" },
		
		{ "SERVER_STORE_UPGRADING_QA_SUPPORT", "QAnywhere-Systemobjekte werden von Version {0} auf {1} "
				+ "aktualisiert" },
		
		{ "ERR_CORRUPT_ML_SETUP", "Eine fehlerhafte MobiLink-Systemkonfiguration wurde erkannt. "
				+ "Unterschiede zur n\u00E4chsten bekannten Version ({0}):" },

				{ "ERR_CORRUPT_ML_SETUP_MISSING", "Eine fehlerhafte MobiLink-Systemkonfiguration wurde erkannt. "
					+ "Unterschiede zu einem MobiLink-System ohne Konfiguration:" },

		{ "ERR_COULDNT_FIND_SA_FOLDER", "Fehler! Der SQL Anywhere-Installationsordner konnte nicht gefunden werden." },

		{ "ERR_COULDNT_CONNECT_TO_THE_DATABASE", "Fehler! Verbindung mit der Datenbank nicht m\u00f6glich.\n"
				+ "Der iAnywhere JDBC-Treiber ist nicht installiert." },

		{ "ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT", "Fehler! QAnywhere-Unterst\u00fctzung konnte nicht installiert werden." },
		
		{ "ERR_COULDNT_FIND_ML_SCRIPT", "Skriptdatei für die Installation von QAnywhere-Unterstützung in "
			+ "diesem Datenbanktyp konnte nicht gefunden werden.\n\n"
			+ "\"{0}\" wurde in \"{1}\" erwartet" },
	
		{ "ERR_CANT_UPGRADE_QA_SUPPORT", "Fehler! Die QAnywhere-Systemobjekte konnten nicht aktualisiert "
			+ "werden, weil\n{0} der Eigent\u00FCmer ist und Sie als {1} angemeldet sind.\n\n"
			+ "Sie m\u00FCssen das Aktualisierungsskript manuell ausf\u00FChren oder sich als {0} anmelden." },
		};

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Hands the base class this German table as it stands; no entries are merged with the
		// English ones here, since the parent-bundle fallback happens in ResourceBundle.getBundle.
		return contents;
	}
}
