/*
 * Supplies French text for the same keys as the English base bundle, found by the standard
 * resource-bundle lookup through its _fr suffix for French locales. Rows are key/value pairs
 * returned from getContents, and any key absent here would be resolved from the base bundle.
 */
package com.sybase.qanywhere;

import java.util.ListResourceBundle;

/**
 * This class provides the French ListResourceBundle
 */
public class QASOResourceBundle_fr extends ListResourceBundle implements QASOResourceConstants {

	/**
	 * Values mix Unicode escapes with literal accented letters such as é; the escapes yield the
	 * same characters under any source encoding, while the literal ones need the compiler to read
	 * the file in the encoding it was saved with. Weekday labels are lowercase, following French
	 * usage, and NULL_MESSAGE_PROPERTY keeps the same (Null) text as the other bundles. In
	 * ERR_CANT_UPGRADE_QA_SUPPORT the marker {0} appears twice and {1} once, so a caller passes
	 * the owner first and the user second, as for English.
	 */
	static final Object[][] contents = {
		{ "PROC_EXEC_SENC", "Une erreur s'est produite lors de l'exécution de : " },

		{ "ECC_LABL", "ECC" },
		{ "FIPS_LABL", "Algorithme RSA certifi\u00e9 FIPS" },
		{ "HTTP_LABL", "HTTP" },
		{ "HTTPS_LABL", "HTTPS" },
		{ "NONE_LABL", "Aucun(e)" },
		{ "RSA_LABL", "RSA" },
		{ "TCPIP_LABL", "TCP/IP" },

		{ "FRIDAY_LABL", "vendredi" },
		{ "MONDAY_LABL", "lundi" },
		{ "SATURDAY_LABL", "samedi" },
		{ "SUNDAY_LABL", "dimanche" },
		{ "THURSDAY_LABL", "jeudi" },
		{ "TUESDAY_LABL", "mardi" },
		{ "WEDNESDAY_LABL", "mercredi" },
		
		{ "NULL_MESSAGE_PROPERTY", "(Null)" },

		{ "CREATING_MSG_STORE", "Cr\u00e9ation du fichier de la base de messages" },
		{ "STOPPING_AGENT", "Arr\u00eat de l'agent" },
		
		{ "CSTORE_INITIALIZING_MSG_STORE", "Initialisation de la base de messages cliente" },
		{ "CSTORE_CREATED_OK", "La base de messages cliente a été correctement créée." },
		
		{ "CREATING_DSN", "Création de la source de données ODBC \"{0}\"" },

		{ "CONNECTING_TO_THE_DATABASE", "Connexion \u00e0 la base de donn\u00e9es" },
		{ "INSTALLING_QANYWHERE_SUPPORT", "Installation du support QAnywhere" },

		{ "SSTORE_CREATED_OK", "La base de messages serveur a été correctement créée." },

		{ "AGENT_STOPPED_OK", "L'agent a été arrêté." },
		
		{ "SERVER_STORE_UP_TO_DATE", "Les objets syst\u00E8me QAnywhere sont d\u00E9j\u00E0 \u00E0 jour" },
		
		{ "SERVER_STORE_INSTALLING_QA_SUPPORT", "Installation des objets syst\u00E8me QAnywhere version {0}" },
		
		{ "SERVER_STORE_UPGRADING_QA_SUPPORT", "Mise \u00E0 niveau des objets syst\u00E8me QAnywhere "
				+ "de la version {0} vers la version {1}" },
		
		{ "ERR_CORRUPT_ML_SETUP", "Une configuration syst\u00E8me MobiLink alt\u00E9r\u00E9e a \u00E9t\u00E9 d\u00E9tect\u00E9e. "
				+ "Les diff\u00E9rences par rapport \u00E0 la version connue la plus proche ({0}) sont :" },

		{ "ERR_CORRUPT_ML_SETUP_MISSING", "Une configuration syst\u00E8me MobiLink alt\u00E9r\u00E9e a \u00E9t\u00E9 d\u00E9tect\u00E9e. "
					+ "Les diff\u00E9rences par rapport \u00E0 l'absence de configuration syst\u00E8me MobiLink sont :" },

		{ "ERR_COULDNT_FIND_SA_FOLDER", "Erreur ! Impossible de trouver le dossier d'installation de SQL Anywhere." },

		{ "ERR_COULDNT_CONNECT_TO_THE_DATABASE", "Erreur ! Impossible de se connecter \u00e0 la base de donn\u00e9es.\n"
				+ "Le pilote JDBC iAnywhere n'est pas install\u00e9." },

		{ "ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT", "Erreur ! Impossible d'installer le support QAnywhere." },
		
		{ "ERR_COULDNT_FIND_ML_SCRIPT", "Impossible de trouver le fichier script n\u00E9cessaire \u00E0 l'installation du support QAnywhere "
			+ "dans ce type de base de donn\u00E9es.\n\n"
			+ "\"{0}\" aurait d\u00FB se trouver dans \"{1}\"" },
	
		{ "ERR_CANT_UPGRADE_QA_SUPPORT", "Erreur ! Impossible de mettre \u00E0 niveau les objets syst\u00E8me QAnywhere car\n"
			+ "ils appartiennent \u00E0 {0} et vous vous \u00EAtes connect\u00E9 en tant que {1}.\n\n"
			+ "Vous devez soit ex\u00E9cuter manuellement le script de mise \u00E0 niveau, "
			+ "soit vous connecter en tant que {0}." },
		};

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static table; the base class copies its rows into its own map on
		// first lookup.
		return contents;
	}
}
