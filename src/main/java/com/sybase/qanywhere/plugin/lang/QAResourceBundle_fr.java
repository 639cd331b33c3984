/*
 * Supplies the French text for the QAnywhere plug-in's user interface as a list-based Java
 * resource bundle. A single table maps string keys to translated folder names, tab and column
 * titles, menu items and hints, error and confirmation messages, wizard pages, property-page
 * labels and task names. The standard ResourceBundle lookup picks this class for a French locale
 * because of its _fr suffix. It calls getContents to get the key/value pairs and answers getString
 * or getObject from them, and a key not found here is looked up in the parent bundle chain. Some
 * values contain numbered placeholders such as {0} or {1}, which the code that fetches the string
 * fills in.
 */
package com.sybase.qanywhere.plugin.lang;

import java.util.ListResourceBundle;

// Class to translate displayed strings and other localizable strings

public class QAResourceBundle_fr extends ListResourceBundle {

	static final Object[][] contents = {

			// /////////////////
			// folders names
			{ "QAPLUG_FOLD_FLDR_QA", "QAnywhere 12" },
			{ "SERVER_STORES_FLDR", "Bases de messages serveur" },
			{ "CLIENT_STORES_FLDR", "Bases de messages clientes" },
			{ "CONNECTORS_FLDR", "Connecteurs" },
			{ "OWNER_FOLD_FLDR_TABLES", "Tables (par propri\u00E9taire)" },
			{ "AGENT_FILES_FLDR", "Fichiers de l'agent" },

			// /////////////////
			// tab pages names
			{ "STORE_TABP_SORT_MENU_NAME", "&Type" },
			{ "STORE_TABP_TBLH_ABRV_NAME", "" },

			{ "AGENTFILE_TABP_SORT_MENU_NAME", "&Nom" },
			{ "AGENTFILE_TABP_TBLH_ABRV_NAME", "" },
			{ "AGENTFILE_TABP_SORT_MENU_LOCATION", "Emp&lacement" },
			{ "AGENTFILE_TABP_TBLH_ABRV_LOCATION", "" },

			{ "CLIENTMSGSTORE_TABP_SORT_MENU_NAME", "&Nom" },
			{ "CLIENTMSGSTORE_TABP_TBLH_ABRV_NAME", "" },
			{ "CLIENTMSGSTORE_TABP_SORT_MENU_COMPUTER", "&Ordinateur" },
			{ "CLIENTMSGSTORE_TABP_TBLH_ABRV_COMPUTER", "" },

			{ "SRVMSGSTORE_TABP_SORT_MENU_NAME", "&Nom" },
			{ "SRVMSGSTORE_TABP_TBLH_ABRV_NAME", "" },
			{ "SRVMSGSTORE_TABP_SORT_MENU_COMPUTER", "&Ordinateur" },
			{ "SRVMSGSTORE_TABP_TBLH_ABRV_COMPUTER", "" },
			{ "SRVMSGSTORE_TABP_SORT_MENU_VERSION", "&Version" },
			{ "SRVMSGSTORE_TABP_TBLH_ABRV_VERSION", "" },

			{ "CLIENT_TABP_SORT_MENU_NAME", "&Nom" },
			{ "CLIENT_TABP_TBLH_ABRV_NAME", "" },
			{ "CLIENT_TABP_SORT_MENU_NUM_INBOUND_MSGS",
					"Nombre de messages &entrants" },
			{ "CLIENT_TABP_TBLH_ABRV_NUM_INBOUND_MSGS", "Nbre msgs entrants" },
			{ "CLIENT_TABP_SORT_MENU_NUM_OUTBOUND_MSGS",
					"Nombre de messages &sortants" },
			{ "CLIENT_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS", "Nbre msgs sortants" },

			{ "DESTALIAS_TABP_SORT_MENU_NAME", "&Nom" },
			{ "DESTALIAS_TABP_TBLH_ABRV_NAME", "" },
			{ "DESTALIAS_TABP_SORT_MENU_NUM_INBOUND_MSGS",
					"Nombre de messages &entrants" },
			{ "DESTALIAS_TABP_TBLH_ABRV_NUM_INBOUND_MSGS",
					"Nbre msgs entrants" },
			{ "DESTALIAS_TABP_SORT_MENU_NUM_OUTBOUND_MSGS",
					"Nombre de messages &sortants" },
			{ "DESTALIAS_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS",
					"Nbre msgs sortants" },

			{ "CONNECTOR_TABP_SORT_MENU_NAME", "&Nom" },
			{ "CONNECTOR_TABP_TBLH_ABRV_NAME", "" },
			{ "CONNECTOR_TABP_SORT_MENU_TYPE", "&Type" },
			{ "CONNECTOR_TABP_TBLH_ABRV_TYPE", "" },
			{ "CONNECTOR_TABP_SORT_MENU_STATE", "Et&at" },
			{ "CONNECTOR_TABP_TBLH_ABRV_STATE", "" },
			{ "CONNECTOR_TABP_SORT_MENU_NUM_INBOUND_MSGS",
					"Nombre de messages &entrants" },
			{ "CONNECTOR_TABP_TBLH_ABRV_NUM_INBOUND_MSGS",
					"Nbre msgs entrants" },
			{ "CONNECTOR_TABP_SORT_MENU_NUM_OUTBOUND_MSGS",
					"Nombre de messages &sortants" },
			{ "CONNECTOR_TABP_TBLH_ABRV_NUM_OUTBOUND_MSGS",
					"Nbre msgs sortants" },

			// /////////////////
			// menu item names

			{ "CLIENT_STORE_CREA_MENE_STORE", "Base de messages &cliente..." },

			{ "SERVER_STORE_CREA_MENE_STORE", "Base de messages &serveur..." },
			{ "SERVER_STORE_CREA_MENE_CONNECTOR", "C&onnecteur..." },

			{ "SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MENU", "&Client" },
			{ "SERVERSTOREBO_DEST_ALIASES_CREA_MENU", "Alias de &destination" },

			{ "CONNECTOR_CREA_MENE_STORE", "&Connecteur..." },

			{ "AGENT_COM_FILE_CREA_MENU",
					"Fichier de configuration de l'agent pour &SQL Anywhere" },
			{ "ULAGENT_COM_FILE_CREA_MENU",
					"Fichier de configuration de l'agent pour &UltraLite" },
			{ "AGENT_RULE_FILE_CREA_MENU", "Fichier de &r\u00E8gles de l'agent" },

			{ "CLIENT_STORE_CREA_MHNT_STORE", "Cr\u00E9er une base de messages cliente" },
			{ "CLIENT_STORE_CREA_STORE_TTIP", "Cr\u00E9er une base de messages cliente" },
			{ "SERVER_STORE_CREA_MHNT_STORE", "Cr\u00E9er une base de messages serveur" },
			{ "SERVER_STORE_CREA_MHNT_CONNECTOR", "Cr\u00E9er un connecteur" },
			{ "SERVER_STORE_CREA_CONNECTOR_TTIP", "Cr\u00E9er un connecteur" },
			{ "SERVER_STORE_CREA_SERVER_STORE_TTIP",
					"Cr\u00E9er une base de messages serveur" },
			{ "CONNECTOR_CREA_MHNT_STORE", "Cr\u00E9er un connecteur" },
			{ "AGENT_COM_FILE_CREA_MHNT",
					"Cr\u00E9e un fichier de configuration de l'agent pour SQL Anywhere" },
			{ "ULAGENT_COM_FILE_CREA_MHNT",
					"Cr\u00E9e un fichier de configuration de l'agent pour UltraLite" },
			{ "AGENT_RULE_FILE_CREA_MHNT", "Cr\u00E9er un fichier de r\u00E8gles pour l'agent" },
			{ "SERVERSTOREBO_DEST_ALIASES_CLIENT_CREA_MHNT","Cr\u00E9er un client" },
			{ "SERVERSTOREBO_DEST_ALIASES_CREA_MHNT","Cr\u00E9er un alias de destination" },

			
			{ "QAPLUG_FOLD_CTXT_MENE_CONNECT", "&Connecter..." },
			{ "QAPLUG_FOLD_CTXT_MENU_PREFERENCES", "&Pr\u00E9f\u00E9rences" },
			{ "UTILITY_CTXT_MENU_OPEN", "&Ouvrir" },

			{ "DATABASE_CTXT_MENU_DISCONNECT", "&D\u00E9connecter" },
			{ "DATABASE_CTXT_MENU_DISCONNECT_AND_STOP_AGENT",
					"D\u00E9connecter et &arr\u00EAter l'agent" },
			{ "DATABASE_CTXT_MENU_PROPERTIES", "P&ropri\u00E9t\u00E9s" },

			{ "CLIENT_STORE_CTXT_MENU_START_AGENT", "&D\u00E9marrer l'agent" },

			{ "TABLE_CTXT_MENU_PROPERTIES", "P&ropri\u00E9t\u00E9s" },

			{ "COLUMN_CTXT_MENU_PROPERTIES", "P&ropri\u00E9t\u00E9s" },

			{ "CONNECTORS_CTXT_MENU_DELETE", "&Supprimer" },

			{ "AGENT_FILE_CTXT_MENU_REMOVE", "Re&tirer" },
			{ "AGENT_FILE_CTXT_MENU_PROPERTIES", "P&ropri\u00E9t\u00E9s" },
			{ "AGENT_FILE_CTXT_MENU_OPEN", "&Ouvrir le fichier de l'agent" },

			{ "CLIENT_DETAILS_CTXT_MENU_DELETE", "&Supprimer" },

			{ "DESTINATION_ALIAS_CTXT_MENU_DELETE", "&Supprimer" },

			{ "RULE_FILE_CTXT_MENU_REMOVE", "Re&tirer" },
			{ "RULE_FILE_CTXT_MENU_PROPERTIES", "P&ropri\u00E9t\u00E9s" },

			// /////////////////
			// menu hint names

			{ "MHNT_START_AGENT",
					"D\u00E9marre l'agent QAnywhere pour cette base de messages" },

			// /////////////////
			// menu names

			{ "CONM_MENU_QANYWHERE", "&QAnywhere 12" },

			{ "EXTM_MNAM_QANYWHERE", "&QAnywhere 12" },
			{ "EXTM_MENU_PREFERENCES", "&Pr\u00E9f\u00E9rences" },
			{ "EXTM_MENU_OPEN_INTERACTIVE_SQL", "Ouvrir &Interactive SQL" },
			{ "EXTM_MENU_OPEN_ODBC_ADMINISTRATOR", "&Ouvrir l'administrateur ODBC" },
			{ "EXTM_MENU_OPEN_ML_LOGFILE_VIEWER", "Fen\u00EAtre d'affichage du journal du serveur &MobiLink" },

			{ "HLPM_MNAM_QANYWHERE", "&QAnywhere 12" },
			{ "HLPM_MENU_HELP_TOPICS", "&Rubriques d'aide" },
			{ "HLPM_MENU_ONLINE_RESOURCES", "Ressources en ligne &iAnywhere" },
			{ "HLPM_MENU_CHECK_FOR_SOFTWARE_UPDATES",
					"&Mises \u00E0 jour disponibles" },
			{ "HLPM_MENU_CONFIGURE_UPDATE_CHECKER",
					"&Configurer le v\u00E9rificateur de mises \u00E0 jour" },

			// /////////////////
			// menu hint names
			{ "HLPM_MHNT_HELP_TOPICS", "Ouvre l'aide de QAnywhere." },
			{ "HLPM_MHNT_ONLINE_RESOURCES",
					"Ouvre les ressources en ligne de QAnywhere." },
			{ "HLPM_MHNT_CHECK_FOR_SOFTWARE_UPDATES",
					"V\u00E9rifie si des mises \u00E0 jour de SQL Anywhere sont disponibles sur le site Web d'iAnywhere." },
			{ "HLPM_MHNT_CONFIGURE_UPDATE_CHECKER",
					"Permet de d\u00E9finir la fr\u00E9quence de v\u00E9rification des mises \u00E0 jour logicielles." },

			// /////////////////
			// Generic tab names
			{ "SERVERSTOREBO_DEST_ALIASES_TABP", "Alias de destination" },
			{ "SERVERSTOREBO_DEST_CLIENT_TABP", "Nouveau client" },
			{ "SERVERSTOREBO_DEST_ALIAS_TTIP", "Nouvel alias de destination" },

			// /////////////////////////
			// / Messages and Error Messages
			{ "ERRM_CANT_GET_STORE_ID",
					"L'agent n'a pas pu \u00EAtre arr\u00EAt\u00E9 car l'ID de la base de messages est introuvable." },
			{ "ERRM_NO_STORE_ID",
					"L'agent n'a pas pu \u00EAtre arr\u00EAt\u00E9 car la base de messages ne comporte pas d'ID." },
			{ "ERRM_CLIENT_DELETE", "Impossible de supprimer le client '{0}'." },
			{ "ERRM_CLIENT_LIST",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de la liste des clients depuis la base de messages." },
			{ "ERRM_CLIENT_NAME_EMPTY", "Vous devez indiquer le nom du client." },
			{ "ERRM_CLIENT_PASSWORD_MISMATCH",
					"Les mots de passe ne correspondent pas." },
			{ "ERRM_COULD_NOT_CHANGE_COMP_LVL",
					"Impossible de modifier le niveau de compactage." },
			{ "ERRM_COULD_NOT_CHANGE_CONN_NAME",
					"Impossible de modifier le nom du connecteur." },
			{ "ERRM_COULD_NOT_CHANGE_CONN_ADDR",
					"Impossible de modifier l'adresse du message sortant bloqu\u00E9." },
			{ "ERRM_COULD_NOT_CHANGE_LOG_LVL",
					"Impossible de modifier le niveau de consignation." },
			{ "ERRM_COULD_NOT_CHANGE_START_TYPE",
					"Impossible de modifier le type de d\u00E9marrage." },
			{ "ERRM_COULD_NOT_DELETE_CONN",
					"Impossible de supprimer le connecteur." },
			{ "ERRM_COULD_NOT_UPDATE_CONN_PROP",
					"Impossible de mettre \u00E0 jour les propri\u00E9t\u00E9s du connecteur." },
			{ "ERRM_CREATING_CLIENT",
					"Une erreur s'est produite lors de la cr\u00E9ation du client." },
			{ "ERRM_DUP_CLIENT_NAME",
					"Il existe d\u00E9j\u00E0 un client nomm\u00E9 '{0}'." },
			{ "ERRM_ENCRYPTION_KEY_CONFIRM_FAILED",
					"La cl\u00E9 de cryptage saisie pour confirmation est incorrecte. Veuillez la corriger." },
			{ "ERRM_INBOUND_COUNT",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration du nombre de messages entrants pour {0}." },
			{ "ERRM_LIST_OF_CONNECTORS",
					"Impossible d'obtenir la liste des connecteurs." },
			{ "ERRM_OUTBOUND_COUNT",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration du nombre de messages sortants pour {0}." },
			{ "ERRM_SPECIFY_URL", "Vous devez sp\u00E9cifier une URL." },
			{ "INVALID_ODBC_DSN", "Le nom de la source de donn\u00E9es ODBC est incorrect." },
			{ "ERRM_DUPLICATE_CONNECTOR_NAME",
					"Il existe d\u00E9j\u00E0 un connecteur du m\u00EAme nom.\nChoisissez un autre nom." },
			{ "ERRM_DUPLICATE_CLIENT_NAME",
					"Il existe d\u00E9j\u00E0 un client du m\u00EAme nom.\nChoisissez un autre nom." },
			{ "ERRM_DUPLICATE_DESTINATION_ALIAS_NAME",
					"Il existe d\u00E9j\u00E0 un alias de destination du m\u00EAme nom.\nChoisissez un autre nom." },
			{ "ERRM_NO_ADMIN_PERMISSION",
					"Vous ne pouvez pas administrer cette base de donn\u00E9es.\n\n"
							+ "Assurez-vous que vous \u00EAtes autoris\u00E9 \u00E0 afficher les"
							+ " tables syst\u00E8me QAnywhere et que cette"
							+ " base de donn\u00E9es est une base de messages QAnywhere correcte.\n\n"
							+ "La connexion va \u00EAtre ferm\u00E9e." },
			{ "OWNER_ERRM_LOAD_SET_FAILED",
					"L'ensemble de propri\u00E9taires de tables n'a pas pu \u00EAtre charg\u00E9 depuis la base de donn\u00E9es." },
			{ "TABLE_ERRM_LOAD_SET_FAILED",
					"L'ensemble de tables n'a pas pu \u00EAtre charg\u00E9 depuis la base de donn\u00E9es." },
			{ "COLUMN_ERRM_LOAD_SET_FAILED",
					"L'ensemble de colonnes n'a pas pu \u00EAtre charg\u00E9 depuis la base de donn\u00E9es." },
			{ "AGENT_COMMAND_ERRM_READ_FILE_FAILED",
					"Impossible de lire le fichier de configuration." },

			{ "ERRM_COULD_NOT_RESUME_CONNECTOR",
					"Erreur : impossible de r\u00E9tablir le connecteur." },
			{ "ERRM_COULD_NOT_PAUSE_CONNECTOR",
					"Erreur : impossible de suspendre le connecteur." },
			{ "ERRM_COULD_NOT_STOP_CONNECTOR",
					"Erreur : impossible d'arr\u00EAter le connecteur." },
			{ "ERRM_COULD_NOT_START_CONNECTOR",
					"Erreur : impossible de d\u00E9marrer le connecteur." },

			// /////////////////////////
			// / Shared messages, error messages, static text items
			//

			{ "ERRM_ALREADY_CONNECTED",
					"Vous \u00EAtes d\u00E9j\u00E0 connect\u00E9 \u00E0 cette base de donn\u00E9es." },
			{ "ERRM_CANT_OBTAIN_DATABASE_INFO",
					"Impossible d'obtenir les informations n\u00E9cessaires pour afficher la base de donn\u00E9es dans Sybase Central." },
			{
					"ERRM_CLIPBOARD_INACCESSIBLE",
					"Le Presse-papiers n'est pas disponible. Il est peut-\u00EAtre utilis\u00E9 par une autre application." },
			{ "ERRM_COPY_FAILED",
					"Les objets s\u00E9lectionn\u00E9s n'ont pas pu \u00EAtre copi\u00E9s dans le Presse-papiers." },
			{ "ERRM_COULD_NOT_GET_PROP",
					"Impossible de r\u00E9cup\u00E9rer les propri\u00E9t\u00E9s depuis la base de messages." },
			{ "ERRM_COULD_NOT_PRINT", "Impossible d'imprimer '{0}'." },
			{ "ERRM_COULD_NOT_SAVE_JMS_PROP",
					"Impossible d'enregistrer les propri\u00E9t\u00E9s JMS." },
			{ "ERRM_CREATE_DIRECTORY_FAILED",
					"Le r\u00E9pertoire '{0}' n'a pas pu \u00EAtre cr\u00E9\u00E9." },
			{
					"ERRM_FILE_DOES_NOT_EXIST",
					"Le fichier '{0}' n'existe pas. Vous devez d\u00E9signer un fichier existant." },
			{ "ERRM_FILE_EXISTS",
					"Le fichier '{0}' existe d\u00E9j\u00E0. Vous devez d\u00E9signer un nouveau fichier." },
			{ "ERRM_GET_SCRIPT_FAILED",
					"Le script de l'objet n'a pas pu \u00EAtre d\u00E9termin\u00E9." },
			{
					"ERRM_NO_SCJSERV",
					"La biblioth\u00E8que {0} n'a pas pu \u00EAtre charg\u00E9e. Soit le "
							+ "fournisseur est en cours de rechargement (dans ce cas, vous devez red\u00E9marrer"
							+ " Sybase Central), soit la biblioth\u00E8que est introuvable dans l'installation "
							+ "SQL Anywhere. La gestion des services ne sera pas disponible." },
			{ "ERRM_OLD_SC_VERSION",
					"Le module de connexion QAnywhere n'a pas pu \u00EAtre charg\u00E9 car " +
					"la version de Sybase Central est ant\u00E9rieure \u00E0 {0}." },
			{ "ERRM_PASSWORD_CONFIRM_FAILED",
					"Le mot de passe saisi pour confirmation est incorrect. Veuillez le corriger." },
			{
					"ERRM_RESTORING_CONN_PROF",
					"Le profil de connexion est incorrect. Vous allez devoir le corriger." },
			{ "ERRM_UNKNOWN_ERROR", "Une erreur inconnue s'est produite." },
			{
					"QUES_CONFIRM_CREATE_DIRECTORY",
					"Le r\u00E9pertoire '{0}' n'existe pas. Voulez-vous le cr\u00E9er ?" },
			{
					"ERRM_NOT_QANYWHERE_STORE",
					"Vous ne pouvez pas vous connecter \u00E0 cette base de donn\u00E9es "
							+ "car elle n'est pas configur\u00E9e pour fonctionner avec QAnywhere." },
			{ "ERRM_PROP_NAME_EMPTY", "Vous devez indiquer le nom de la propri\u00E9t\u00E9." },
			{ "ERRM_PROP_NAME_INVALID", "Le nom de la propri\u00E9t\u00E9 est incorrect." },

			{ "UTILITY_NAME_OPEN_INTERACTIVE_SQL", "Ouvrir Interactive SQL" },
			{ "UTILITY_DESC_OPEN_INTERACTIVE_SQL",
					"Ouvre une fen\u00EAtre Interactive SQL." },
			{ "UTILITY_NAME_OPEN_ODBC_ADMINISTRATOR", "Ouvrir l'administrateur ODBC" },
			{ "UTILITY_DESC_OPEN_ODBC_ADMINISTRATOR",
					"G\u00E8re les sources de donn\u00E9es ODBC." },

			{ "WINT_EDIT_CONNECTION_PROFILE", "Modifier le profil de connexion" },

			{ "AGENT_FILE_SET_DELETE_FILES_QUES",
					"Voulez-vous vraiment supprimer les fichiers suivants ?" },
			{ "AGENT_FILE_SET_REMOVE_LIST", "&Retirer de la liste uniquement" },
			{ "AGENT_FILE_SET_REMOVE_LIST_MY",
					"R&etirer de la liste et de mon ordinateur" },

			{ "CONDITION_EDIT_PANEL_CONDITION_LABC", "&Condition :" },
			{ "CONDITION_EDIT_PANEL_STORE_VARS_BTTN", "Variable&s de la base" },
			{ "CONDITION_EDIT_PANEL_MSG_VARS_BTTN", "Variables de &message" },
			{ "CONDITION_EDIT_PANEL_STAT_CONS_BTTN", "C&onstantes" },

			{ "DESTINATION_ALIASES_TABP", "Alias de destination" },
			{ "DESTINATION_INBOUND_TBLH", "Nb msg entrants" },
			{
					"DESTINATION_INBOUND_TTIP",
					"Nombre de messages dans la base provenant du client" },
			{ "DESTINATION_OUTBOUND_TBLH", "Nb msg sortants" },
			{
					"DESTINATION_OUTBOUND_TTIP",
					"Nombre de messages dans la base qui seront envoy\u00E9s au client" },

			{
					"DESTINATION_ALIASES_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de la liste des alias de destination." },
			{ "DESTINATION_ALIASES_ADD_ERRM",
					"Une erreur s'est produite lors de l'ajout de l'alias de destination {0}." },

			{
					"DESTINATION_ALIASES_INBOUND_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration du nombre de messages entrants pour {0}." },
			{
					"DESTINATION_ALIASES_OUTBOUND_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration du nombre de messages sortants pour {0}." },

			{ "DESTINATION_ALIASES_DEL_ERRM",
					"Une erreur s'est produite lors de la suppression de l'alias de destination {0}." },

			{ "DESTINATION_ALIASES_NAME_CANT_BE_EMPTY_ERRM",
					"Vous devez indiquer le nom d'alias." },

			{ "DESTINATION_ALIASES_VAL_WINT", "Nouvel alias de destination" },
			{
					"DESTINATION_ALIASES_VAL_SENT",
					"Saisissez le nom du nouvel alias de destination et les destinations r\u00E9elles auxquelles il renvoie. Indiquez chaque destination sur une ligne distincte. " },
			{ "DESTINATION_ALIASES_ALIAS_LABC", "&Alias :" },
			{ "DESTINATION_ALIASES_DEST_LABC", "&Destinations :" },

			{ "FORWARDING_CLIENT_CHKB",
					"&Transf\u00E9rer les messages envoy\u00E9s \u00E0 ce client" },
			{ "FORWARDING_DEST_CHKB",
					"&Transf\u00E9rer les messages envoy\u00E9s \u00E0 cet alias de destination" },
			{ "FORWARDING_CONN_CHKB",
					"&Transf\u00E9rer les messages envoy\u00E9s \u00E0 ce connecteur" },
			{ "FORWARDING_DIFF_CHKB",
					"Tra&nsf\u00E9rer vers une autre file d'attente" },
			{ "FORWARDING_CLIENT_LABC", "&Client :" },
			{ "FORWARDING_QUEUE_LABC", "&File d'attente :" },

			{
					"MSG_DETAILS_PANEL_CONFIRM_MSG_DELETE_LABL",
					"Etes-vous s\u00FBr de vouloir supprimer le ou les messages s\u00E9lectionn\u00E9s ?" },
			{
					"MSG_DETAILS_PANEL_CONFIRM_MSG_CANCEL_LABL",
					"Etes-vous s\u00FBr de vouloir annuler les messages s\u00E9lectionn\u00E9s ?" },
			{ "MSG_DETAILS_PANEL_CANCEL_MSGS_WINT", "Annuler les messages" },
			{ "MSG_DETAILS_PANEL_DELETE_MSGS_WINT", "Supprimer les messages" },
			{
					"MSG_DETAILS_PANEL_ERROR_CANCELLING_MSGS_ERRM",
					"Annulation impossible de tout ou partie des messages." },
			{ "MSG_DETAILS_PANEL_ERROR_DELETING_MSGS_ERRM",
			"Tout ou partie des messages n'a pu \u00EAtre supprim\u00E9." },
			{ "MSG_DETAILS_PANEL_CANCEL_MENU", "&Annuler" },
			{ "MSG_DETAILS_PANEL_DELETE_MENU", "&Supprimer" },
			{
					"MSG_DETAILS_PANEL_LIST_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de la liste des clients depuis la base de messages." },
			{ "MSG_DETAILS_PANEL_CLIENT_LABC", "C&lient :" },
			{ "MSG_DETAILS_PANEL_CLIENT2_LABC", "Cl&ient :" },
			{ "MSG_DETAILS_PANEL_QUEUE_LABC", "&File d'attente :" },
			{ "MSG_DETAILS_PANEL_SYS_MSG_CHKB",
					"Afficher les messages &syst\u00E8me" },
			{ "MSG_DETAILS_PANEL_APPLY_BTTN", "&Appliquer" },
			{ "MSG_DETAILS_PANEL_RESET_BTTN", "&R\u00E9initialiser" },
			{ "MSG_DETAILS_PANEL_COND_LABC", "C&ondition :" },
			{ "MSG_DETAILS_PANEL_EDIT_BTTN", "Mo&difier..." },
			{
					"MSG_DETAILS_PANEL_MSGS_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de la liste des messages." },
			{ "MSG_DETAILS_PANEL_EDIT_WINT", "Modifier la condition" },
			{ "MSG_DETAILS_PANEL_PROP_MENU", "Propri\u00E9&t\u00E9s" },
			{
					"MSG_DETAILS_PANEL_PARTIAL_MSGS",
					"Plus de {0} messages r\u00E9pondent aux crit\u00E8res de recherche. "
							+ "Seuls les {0} premiers seront affich\u00E9s." },
			{ "MSG_DETAILS_PANEL_SUPPRESS_PARTIAL_MSGS",
					"&Ne plus afficher ce message" },

			{
					"SUPPORT_STARTUP_ERRM",
					"Une erreur s'est produite lors du d\u00E9marrage de qaagent." },
			{ "SUPPORT_CONN_LOST_ERRM",
					"La connexion \u00E0 '{0}' a \u00E9t\u00E9 perdue." },

			{ "PROP_EDIT_PANEL_ADD_LABL", "Ajouter une propri\u00E9t\u00E9" },
			{ "PROP_EDIT_PANEL_EDIT_LABL", "Modifier la propri\u00E9t\u00E9" },
			{ "PROP_EDIT_PANEL_PROP_LABC", "&Propri\u00E9t\u00E9 :" },
			{ "PROP_EDIT_PANEL_NAME_LABC", "&Nom :" },
			{ "PROP_EDIT_PANEL_VALUE_LABC", "&Valeur :" },

			{ "PROVIDERBO_START_AGENT_WINT",
					"S\u00E9lectionner le fichier de configuration d'un agent" },

			{ "QAPLUGIN_SETUP_MENU",
					"Configurer le &port proxy de Windows Mobile" },
			{ "QAPLUGIN_SETUP_MHNT",
					"Configure le port proxy de Windows Mobile" },
			{ "QAPLUGIN_READ_ERRM",
					"Impossible de lire le fichier de configuration." },
			{ "QAPLUGIN_NEW_COMM_FILE_WINT",
					"Nouveau fichier de configuration de l'agent pour SQL Anywhere" },
			{ "QAPLUGIN_NEW_ULAGENT_FILE_WINT",
					"Nouveau fichier de configuration de l'agent pour UltraLite" },
			{ "QAPLUGIN_NEW_RULE_FILE_WINT",
					"Nouveau fichier de r\u00E8gles de l'agent" },

			{ "RULE_LIST_PANEL_CLIENT_LABL", "&Client :" },
			{ "RULE_LIST_PANEL_APPLY_BTTN", "&Appliquer" },
			{ "RULE_LIST_PANEL_RESET_BTTN", "&R\u00E9initialiser" },

			{ "TWEB_PANEL_NEW_BTTE", "&Nouveau..." },
			{ "TWEB_PANEL_EDIT_BTTE", "&Modifier..." },
			{ "TWEB_PANEL_DEL_BTTE", "&Supprimer" },
			{ "TWEB_PANEL_DEL_ITEMS_QUES",
					"Voulez-vous vraiment supprimer ces \u00E9l\u00E9ments ?" },
			{ "TWEB_PANEL_DEL_ITEM_QUES",
					"Voulez-vous vraiment supprimer cet \u00E9l\u00E9ment ?" },
			{ "TWEB_PANEL_CONFIRM_LABL", "Confirmation" },

			{ "RULE_EDITOR_PANEL_SCHEDULE_LABC", "Type de planification :" },
			{ "RULE_EDITOR_PANEL_AUTOMATIC_RADB", "&Automatique" },
			{ "RULE_EDITOR_PANEL_CUSTOM_RADB", "&Personnalis\u00E9e" },
			{ "RULE_EDITOR_PANEL_EDIT_BTTN", "&Modifier" },
			{ "RULE_EDITOR_PANEL_CLIENT_LABC", "Client :" },

			{
					"PROP_SET_ERRM",
					"Impossible d'enregistrer la nouvelle valeur de la propri\u00E9t\u00E9 {0}." },

			{ "TOOL_VIEW_AGENT_LOG_FILE", "&Afficher le journal de l'agent" },
			{
					"TOOL_NEW_AGENT_COMMAND_FILE",
					"Nouveau fichier de configuration de l'agent pour &SQL Anywhere" },
			{ "TOOL_NEW_ULAGENT_COMMAND_FILE",
					"Nouveau fichier de configuration de l'agent pour &UltraLite" },
			{ "TOOL_NEW_AGENT_RULE_FILE",
					"Nouv&eau fichier de r\u00E8gles de l'agent" },
			{ "TOOL_EDIT_AGENT_COMMAND_FILE",
					"Modifier le fichier de &configuration de l'agent" },
			{ "TOOL_EDIT_AGENT_RULE_FILE",
					"Modifier le fichier de &r\u00E8gles de l'agent" },

			{ "CLIENT_STORE_WIZ_TITLE",
					"Assistant de cr\u00E9ation de base de messages cliente" },
			{ "CLIENT_STORE_WIZ_DATABASE_NAME_LABEL",
					"&Base de messages cliente :" },
			{ "CLIENT_STORE_WIZ_BROWSE_BUTTON", "&Parcourir..." },
			{ "CLIENT_STORE_MESSAGE_STORE_ID_LABEL",
					"ID de la base de me&ssages cliente :" },
			{ "CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE",
					"La base de messages existe d\u00E9j\u00E0." },
			{
					"CLIENT_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE",
					"La base de messages {0} existe d\u00E9j\u00E0. Voulez-vous la remplacer par une autre ?" },
			{ "CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_TITLE",
					"ID de base de messages incorrect" },
			{
					"CLIENT_STORE_WIZ_MESSAGE_INVALID_ID_MESSAGE",
					"L'ID de la base de messages comporte des caract\u00E8res incorrects. "
							+ "Les guillemets et la double barre oblique inverse ne sont pas autoris\u00E9s." },
			{ "CLIENT_STORE_WIZ_ENCRYPT_DATABASE_LABEL",
					"Crypter la base de &messages" },
			{ "CLIENT_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL", "&Algorithme :" },
			{ "CLIENT_STORE_WIZ_AES_ALGORITHM_LABEL", "A&ES" },
			{ "CLIENT_STORE_WIZ_AES_FIPS_ALGORITHM_LABEL", "AES certifi\u00E9 FI&PS" },
			{ "CLIENT_STORE_WIZ_ENCRYPTION_KEY_LABEL", "Cl\u00E9 de cr&yptage :" },
			{ "CLIENT_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL",
					"&Confirmer la cl\u00E9 de cryptage :" },
			{ "CLIENT_STORE_WIZ_USE_TRANSACTION_LOG",
					"&Utiliser un journal de transactions" },
			{ "CLIENT_STORE_WIZ_CONNECT_ON_CREATION",
					"Se c&onnecter \u00E0 la base de messages cr\u00E9\u00E9e" },
			{ "CLIENT_STORE_WIZ_USERID_LABEL", "&ID utilisateur :" },
			{ "CLIENT_STORE_WIZ_PASSWORD_LABEL", "&Mot de passe :" },
			{ "CLIENT_STORE_WIZ_CREATE_PROGRESS_TITLE",
					"Cr\u00E9ation de la base de messages cliente" },
			{ "CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_WORKING",
					"Veuillez patienter pendant la cr\u00E9ation de la base de messages." },
			{ "CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_SUCCESS",
					"La base de messages a \u00E9t\u00E9 correctement cr\u00E9\u00E9e." },
			{ "CLIENT_STORE_WIZ_CREATE_PROGRESS_LABEL_FAILURE",
					"La base de messages n'a pas \u00E9t\u00E9 cr\u00E9\u00E9e." },
			{ "CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON", "OK" },

			{ "SERVER_STORE_WIZ_TITLE",
					"Assistant de cr\u00E9ation de base de messages serveur" },
			{ "SERVER_STORE_WIZ_DATABASE_NAME_LABEL",
					"&Base de messages serveur :" },
			{ "SERVER_STORE_WIZ_BROWSE_BUTTON", "&Parcourir..." },
			{ "SERVER_STORE_ODBC_DSN_LABEL",
					"Nom de la source de donn\u00E9es &ODBC :" },
			{ "SERVER_STORE_ENGINE_NAME_LABEL", "&Nom du moteur :" },
			{ "SERVER_STORE_WIZ_MESSAGE_STORE_EXISTS_TITLE",
					"La base de messages existe d\u00E9j\u00E0." },
			{
					"SERVER_STORE_WIZ_MESSAGE_STORE_EXISTS_MESSAGE",
					"La base de messages {0} existe d\u00E9j\u00E0. Voulez-vous la remplacer par une autre ?" },
			{ "SERVER_STORE_WIZ_MESSAGE_INVALID_ODBC_DSN_TITLE",
					"Nom de source de donn\u00E9es ODBC incorrect" },
			{ "SERVER_STORE_WIZ_MESSAGE_INVALID_ODBC_DSN_MESSAGE",
					"Le nom de la source de donn\u00E9es ODBC est incorrect." },
			{ "SERVER_STORE_WIZ_MESSAGE_INVALID_ENGINE_NAME_TITLE",
					"Nom de moteur incorrect" },
			{
					"SERVER_STORE_WIZ_MESSAGE_INVALID_ENGINE_NAME_MESSAGE",
					"Le nom du moteur comporte des caract\u00E8res incorrects. "
							+ "Les guillemets et la double barre oblique inverse ne sont pas autoris\u00E9s." },
			{ "SERVER_STORE_WIZ_ENCRYPT_DATABASE_LABEL",
					"Crypter la base de &messages" },
			{ "SERVER_STORE_WIZ_ENCRYPTION_ALGORITHM_LABEL", "Algorithme :" },
			{ "SERVER_STORE_WIZ_AES_ALGORITHM_LABEL", "A&ES" },
			{ "SERVER_STORE_WIZ_AES_FIPS_ALGORITHM_LABEL", "AES certifi\u00E9 FI&PS" },
			{ "SERVER_STORE_WIZ_ENCRYPTION_KEY_LABEL", "Cl\u00E9 de cr&yptage :" },
			{ "SERVER_STORE_WIZ_CONFIRM_ENCRYPTION_KEY_LABEL",
					"&Confirmer la cl\u00E9 de cryptage :" },
			{ "SERVER_STORE_WIZ_START_SERVER",
					"&D\u00E9marrer la base de messages serveur" },
			{ "SERVER_STORE_WIZ_CONNECT_ON_CREATION",
					"Se connecter \u00E0 la base de messa&ges serveur" },
			{ "SERVER_STORE_WIZ_CREATE_PROGRESS_TITLE",
					"Cr\u00E9ation de la base de messages serveur" },
			{ "SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_WORKING",
					"Veuillez patienter pendant la cr\u00E9ation de la base de messages serveur." },
			{ "SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_SUCCESS",
					"La base de messages serveur a \u00E9t\u00E9 correctement cr\u00E9\u00E9e." },
			{
					"SERVER_STORE_WIZ_CREATE_PROGRESS_LABEL_FAILURE",
					"La base de messages serveur n'a pas \u00E9t\u00E9 cr\u00E9\u00E9e. Consultez les messages d'erreur ci-dessous." },
			{ "SERVER_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON", "OK" },

			{ "CLIENT_STORE_WIZT", "Cr\u00E9ation de la base de messages cliente" },
			{ "CLIENT_STORE_LABL", "Fichier de la base de messages cliente" },
			{
					"CLIENT_STORE_SENT",
					"Indiquez si vous voulez cr\u00E9er un fichier de base de messages cliente "
							+ "ou utiliser un fichier de base de donn\u00E9es existant." },
			{
					"CLIENT_STORE_INTRO_SENT",
					"Cet assistant permet de cr\u00E9er une base de messages enti\u00E8rement nouvelle ou "
							+ "d'int\u00E9grer les tables et proc\u00E9dures QAnywhere dans une base de donn\u00E9es SQL Anywhere ou UltraLite existante." },
			{ "CLIENT_STORE_INTRO_WHAT_QUES", "Quelle t\u00E2che voulez-vous effectuer ?" },
			{ "CLIENT_STORE_INTRO_CREATE_SA_RADB",
					"Cr\u00E9er une base de messages S&QL Anywhere" },
			{ "CLIENT_STORE_INTRO_CREATE_LOCAL_SA_RADB",
					"C&r\u00E9er une base SQL Anywhere pour la messagerie locale" },
			{ "CLIENT_STORE_INTRO_CREATE_UL_RADB",
					"Cr\u00E9er une base de messages &UltraLite" },
			{ "CLIENT_STORE_INTRO_INSTALL_SA_RADB",
					"&Installer des objets QAnywhere dans une base de donn\u00E9es SQL Anywhere existante" },
			{ "CLIENT_STORE_INTRO_INSTALL_UL_RADB",
					"I&nstaller des objets QAnywhere dans une base de donn\u00E9es UltraLite existante" },
			{ "CLIENT_STORE_CREATE_DB_LABL",
					"Propri\u00E9t\u00E9s du fichier de base de donn\u00E9es" },
			{
					"CLIENT_STORE_CREATE_DB_SENT",
					"D\u00E9finissez l'emplacement et les propri\u00E9t\u00E9s du nouveau fichier de base de messages." },
			{ "CLIENT_STORE_EXISTING_DB_LABL",
					"Propri\u00E9t\u00E9s du fichier de base de donn\u00E9es" },
			{
					"CLIENT_STORE_EXISTING_DB_SENT",
					"D\u00E9finissez l'emplacement et les propri\u00E9t\u00E9s du fichier de base de donn\u00E9es SQL existant." },

			{ "CONNECTOR_WIZ_TITLE",
					"Assistant de cr\u00E9ation de connecteur" },
			{ "CONNECTOR_WIZ_CREATE_CONN_ERRM",
					"Impossible de cr\u00E9er le connecteur." },
			{
					"CONNECTOR_WIZ_JMS_NOTE",
					"La derni\u00E8re \u00E9tape de cr\u00E9ation d'un connecteur JMS doit s'effectuer manuellement. "
							+ "Vous devez ajouter les fichiers JAR clients requis par votre syst\u00E8me JMS sur la ligne de commande "
							+ "du serveur MobiLink en sp\u00E9cifiant les options suivantes :\n\n"
							+ "-sl java (-cp fichiers_JAR_clients_JMS)" },

			{ "CONNECTOR_WIZ_TYPE_WIZT", "Type de connecteur" },
			{ "CONNECTOR_WIZ_TYPE_WIZD",
					"Indiquez le type du connecteur en fonction du syst\u00E8me de messagerie utilis\u00E9." },
			{ "CONNECTOR_WIZ_TYPE_LABEL", "T&ype :" },
			{ "CONNECTOR_WIZ_TYPE_JMS", "JMS" },
			{ "CONNECTOR_WIZ_TYPE_CUSTOM", "Personnalis\u00E9" },
			{ "CONNECTOR_WIZ_TYPE_KIND_QUES",
					"Quel type de connecteur voulez-vous cr\u00E9er ?" },
			{ "CONNECTOR_WIZ_TYPE_JMS_RADB", "&JMS" },
			{
					"CONNECTOR_WIZ_TYPE_EXCH_MSG_SENT",
					"S\u00E9lectionnez cette option pour \u00E9changer des messages entre "
							+ "QAnywhere et un syst\u00E8me de messagerie JMS existant." },
			{ "CONNECTOR_WIZ_TYPE_WHICH_JMS_QUES",
					"&Quel syst\u00E8me JMS utilisez-vous ?" },
			{ "CONNECTOR_WIZ_TYPE_BEA_WL_LABL", "BEA WebLogic" },
			{ "CONNECTOR_WIZ_TYPE_JBOSS_LABL", "JBoss" },
			{ "CONNECTOR_WIZ_TYPE_IBM_WS_LABL", "IBM WebSphere MQ" },
			{ "CONNECTOR_WIZ_TYPE_SYB_EAS_LABL", "Sybase EAServer" },
			{ "CONNECTOR_WIZ_TYPE_TIB_EMS_LABL",
					"Tibco Enterprise Message Service" },
			{ "CONNECTOR_WIZ_TYPE_OTHER_LABL", "(Autre)" },
			{ "CONNECTOR_WIZ_TYPE_WED_RADB", "Services &Web" },
			{
					"CONNECTOR_WIZ_TYPE_MSG_INT_SENT",
					"S\u00E9lectionnez cette option pour doter un service Web "
							+ "existant d'une interface de messages." },
			{ "CONNECTOR_WIZ_NAME_LABEL", "Nom du &connecteur :" },
			{ "CONNECTOR_WIZ_RECEIVER_DESTINATION_LABEL",
					"Destination du &r\u00E9cepteur :" },
			{
					"CONNECTOR_WIZ_NAME_CONN_NAME_SENT",
					"Le nom du connecteur d\u00E9finit l'adresse de destination des messages envoy\u00E9s \u00E0 partir de QAnywhere." },
			{
					"CONNECTOR_WIZ_NAME_JMS_QUEUE_SENT",
					"Le connecteur \u00E9coute les messages de cette file d'attente JMS et "
							+ "les transf\u00E8re aux destinations QAnywhere." },
			{ "CONNECTOR_WIZ_NAME_CONN_NAMES_WIZT",
					"Noms des connecteurs" },
			{
					"CONNECTOR_WIZ_NAME_CONN_NAMES_SENT",
					"Choisissez les noms d'adresse utilis\u00E9s pour l'envoi et la r\u00E9ception "
							+ "des messages avec ce connecteur." },
			{ "CONNECTOR_WIZ_NAME_CONN_NAME_WIZT", "Nom du connecteur" },
			{
					"CONNECTOR_WIZ_NAME_ADDR_WEB_SENT",
					"Choisissez l'adresse QAnywhere utilis\u00E9e pour acc\u00E9der au service Web." },
			{
					"CONNECTOR_WIZ_NAME_ADDR_CONN_SENT",
					"Choisissez l'adresse QAnywhere utilis\u00E9e pour acc\u00E9der au connecteur." },
			{ "CONNECTOR_WIZ_CONN_NAME_ERRM",
					"Vous devez indiquer un nom de connecteur." },
			{ "CONNECTOR_WIZ_JNDI_JNDI_WIZT", "Param\u00E8tres JNDI" },
			{
					"CONNECTOR_WIZ_JNDI_CONN_WIZD",
					"Saisissez les informations de connexion au service de noms JNDI utilis\u00E9 par votre syst\u00E8me JMS." },
			{ "CONNECTOR_WIZ_JNDI_FACTORY_LABEL", "Usine &JNDI :" },
			{ "CONNECTOR_WIZ_JNDI_URL_LABEL", "URL du service de &noms :" },
			{ "CONNECTOR_WIZ_JNDI_AUTHENTICATION_NAME_LABEL",
					"Nom d'&utilisateur :" },
			{ "CONNECTOR_WIZ_JNDI_AUTHENTICATION_PASSWORD_LABEL",
					"&Mot de passe :" },
			{ "CONNECTOR_WIZ_QUEUE_SETTINGS_WIZT",
					"Param\u00E8tres de la file d'attente JMS" },
			{
					"CONNECTOR_WIZ_QUEUE_CONN_WIZD",
					"Saisissez les informations de connexion \u00E0 une file d'attente JMS." },
			{ "CONNECTOR_WIZ_QUEUE_FACTORY_LABEL", "Usi&ne de la file d'attente :" },
			{ "CONNECTOR_WIZ_QUEUE_CONNECTION_USER_NAME_LABEL",
					"Nom d'&utilisateur :" },
			{ "CONNECTOR_WIZ_QUEUE_CONNECTION_PASSWORD_LABEL",
					"&Mot de passe :" },
			{ "CONNECTOR_WIZ_TOPIC_SETTINGS_WIZT",
					"Param\u00E8tres de la rubrique JMS" },
			{
					"CONNECTOR_WIZ_TOPIC_CONN_WIZD",
					"Saisissez les informations de connexion \u00E0 une rubrique JMS." },
			{ "CONNECTOR_WIZ_TOPIC_FACTORY_LABEL", "Usi&ne de la rubrique :" },
			{ "CONNECTOR_WIZ_TOPIC_CONNECTION_USER_NAME_LABEL",
					"Nom d'&utilisateur :" },
			{ "CONNECTOR_WIZ_TOPIC_CONNECTION_PASSWORD_LABEL",
					"&Mot de passe :" },
			{ "CONNECTOR_WIZ_CONNECTOR_CUST_WIZT",
					"Connecteur personnalis\u00E9" },
			{
					"CONNECTOR_WIZ_CONNECTOR_CONN_WIZD",
					"Saisissez le nom de la classe Java d'impl\u00E9mentation du connecteur." },
			{ "CONNECTOR_WIZ_CONNECTOR_CLASS_LABEL",
					"&Classe du connecteur :" },
			{ "CONNECTOR_WIZ_URL_PARAMS_WIZT",
					"Param\u00E8tres de communication" },
			{
					"CONNECTOR_WIZ_URL_PARAMS_WIZD",
					"Saisissez l'URL et les autres param\u00E8tres de communication pour la connexion au service Web." },
			{ "CONNECTOR_WIZ_URL_WEB_ERRM",
					"Vous devez indiquer l'URL du service Web." },
			{ "CONNECTOR_WIZ_URL_TIME_CHKB",
					"Annuler les &demandes si le service Web devient lent ou ne r\u00E9pond pas" },
			{ "CONNECTOR_WIZ_URL_LABC", "&URL :" },
			{ "CONNECTOR_WIZ_URL_TIMEOUT_LABC", "Te&mporisation (ms) :" },
			{ "CONNECTOR_WIZ_HTTP_PARAMS_WIZT", "Param\u00E8tres HTTP" },
			{
					"CONNECTOR_WIZ_HTTP_PARAMS_WIZD",
					"Saisissez les param\u00E8tres HTTP pour la connexion au service Web." },
			{ "CONNECTOR_WIZ_HTTP_AUTH_CHKB",
					"Le service &Web utilise l'authentification HTTP" },
			{ "CONNECTOR_WIZ_HTTP_PROXY_CHKB",
					"L'&acc\u00E8s au service Web doit s'effectuer via un proxy" },
			{ "CONNECTOR_WIZ_HTTP_UN_LABC", "Nom d'&utilisateur HTTP :" },
			{ "CONNECTOR_WIZ_HTTP_PASS_LABC", "&Mot de passe HTTP :" },
			{ "CONNECTOR_WIZ_HTTP_HN_LABC", "Nom de l'&h\u00F4te proxy :" },
			{ "CONNECTOR_WIZ_HTTP_PORT_LABC", "P&ort proxy :" },
			{ "CONNECTOR_WIZ_HTTP_PROXY_UN_LABC",
					"Nom d'utilisateu&r du proxy :" },
			{ "CONNECTOR_WIZ_HTTP_PROXY_PASS_LABC",
					"Mot de passe du pro&xy :" },
			{ "CONNECTOR_WIZ_SECURITY_WIZT",
					"S\u00E9curit\u00E9 de la couche de transport" },
			{
					"CONNECTOR_WIZ_SECURITY_USE_FIPS",
					"&Utiliser un protocole certifi\u00E9 FIPS pour crypter les communications" },
			{ "CONNECTOR_WIZ_SECURITY_WIZD",
					"Saisissez les param\u00E8tres de s\u00E9curit\u00E9 pour la connexion au service Web." },
			{ "CONNECTOR_WIZ_SECURITY_TRUST_LABC",
					"&Fichier de certificat s\u00E9curis\u00E9 :" },
			{ "CONNECTOR_WIZ_SECURITY_BROWSE_BTTN", "Pa&rcourir..." },
			{ "CONNECTOR_WIZ_SECURITY_COMP_LABC",
					"Soci\u00E9t\u00E9 de &certification :" },
			{ "CONNECTOR_WIZ_SECURITY_UNIT_LABC",
					"U&nit\u00E9 d'organisation du certificat :" },
			{ "CONNECTOR_WIZ_SECURITY_NAME_LABC", "No&m du certificat :" },
			{ "CONNECTOR_WIZ_SECURITY_ENC_CHKB",
					"Utiliser un certificat de cryptag&e" },
			{ "CONNECTOR_WIZ_SECURITY_FILE_LABC", "F&ichier de certificat :" },
			{ "CONNECTOR_WIZ_SECURITY_BROWSE2_BTTN", "Parc&ourir..." },
			{ "CONNECTOR_WIZ_SECURITY_PWD_LABC",
					"Mot &de passe du certificat :" },

			{ "SRVR_STORE_WIZ_WINT", "Cr\u00E9er la base serveur" },
			{ "SS_WIZ_DB_TYPE_WIZT", "Type de la base de messages serveur" },
			{
					"SS_WIZ_DB_TYPE_WIZD",
					"S\u00E9lectionnez le type de la base de messages serveur." },
			{
					"SS_WIZ_DB_TYPE_SENT",
					"Le contenu d'une base de messages serveur est stock\u00E9 "
							+ "dans une base de donn\u00E9es. Cet assistant permet "
							+ "d'installer les tables, proc\u00E9dures, triggers et vues "
							+ "n\u00E9cessaires \u00E0 l'utilisation de cette base de "
							+ "donn\u00E9es comme base de messages serveur de QAnywhere.\n\n"
							+ "S\u00E9lectionnez le type de base de donn\u00E9es \u00E0 utiliser." },
			{ "SS_WIZ_DB_TYPE_SQL_ANYWHERE_RADB", "S&QL Anywhere" },
			{ "SS_WIZ_DB_TYPE_ASE_RADB", "&Adaptive Server Enterprise" },
			{ "SS_WIZ_DB_TYPE_SQL_SERVER_RADB", "SQ&L Server" },
			{ "SS_WIZ_DB_TYPE_ORACLE_RADB", "&Oracle" },
			{ "SS_WIZ_DB_TYPE_DB2_RADB", "&DB2" },
			{ "SS_WIZ_BUILD_CREATE_WIZT",
					"Base de donn\u00E9es SQL Anywhere" },
			{
					"SS_WIZ_BUILD_CREATE_WIZD",
					"Indiquez si l'assistant doit cr\u00E9er une base de donn\u00E9es." },
			{
					"SS_WIZ_BUILD_CREATE_ALREADY_QUES",
					"Disposez-vous d\u00E9j\u00E0 d'une base de donn\u00E9es SQL Anywhere "
							+ "utilisable comme base de messages serveur ?" },
			{ "SS_WIZ_BUILD_CREATE_YES_RADB", "&Oui" },
			{ "SS_WIZ_BUILD_CREATE_NO_RADB",
					"Non. En &cr\u00E9er une pour moi." },
			{ "SS_WIZ_CHOOSE_WIZT",
					"S\u00E9lection d'une source de donn\u00E9es ODBC" },
			{
					"SS_WIZ_CHOOSE_WIZD",
					"S\u00E9lectionnez la source de donn\u00E9es de la base de messages serveur." },
			{
					"SS_WIZ_CHOOSE_SENT",
					"S\u00E9lectionnez la source de donn\u00E9es ODBC \u00E0 utiliser "
							+ "pour la connexion \u00E0 la base de donn\u00E9es existante." },
			{ "SS_WIZ_CHOOSE_ODBC_RADB",
					"Nom de la source de donn\u00E9es &ODBC" },
			{ "SS_WIZ_CHOOSE_BROWSE_BTTE", "Pa&rcourir..." },
			{ "SS_WIZ_CHOOSE_ODBC_DS_RADB",
					"&Fichier de la source de donn\u00E9es ODBC" },
			{ "SS_WIZ_CHOOSE_BROWSE2_BTTE", "Par&courir..." },
			{ "SS_WIZ_CHOOSE_NAME_DS_ERRM",
					"Vous devez indiquer le nom d'une source de donn\u00E9es." },
			{ "SS_WIZ_CHOOSE_NAME_DSF_ERRM",
					"Vous devez indiquer le nom d'un fichier de source de donn\u00E9es." },
			{
					"SS_WIZ_CHOOSE_BROWSE_WINT",
					"Rechercher un fichier de source de donn\u00E9es ODBC" },
			{
					"SS_WIZ_ENTER_USERNAME_AND_PASSWORD",
					"Saisissez un nom d'utilisateur et un mot de passe s'ils "
							+ "sont requis par votre base de donn\u00E9es pour la connexion." },
			{ "SS_WIZ_USERNAME_LABC", "N&om d'utilisateur :" },
			{ "SS_WIZ_PASSWORD_LABC", "Mot de p&asse :" },
			{ "SS_WIZ_DB_PROP_WIZT",
					"Propri\u00E9t\u00E9s de la base de donn\u00E9es SQL Anywhere" },
			{
					"SS_WIZ_DB_PROP_WIZD",
					"Saisissez les informations n\u00E9cessaires \u00E0 la cr\u00E9ation "
							+ "de la base de donn\u00E9es SQL Anywhere \u00E0 utiliser "
							+ "comme base de messages serveur." },
			{
					"SS_WIZ_DB_PROP_INFO_SENT",
					"Saisissez les informations n\u00E9cessaires \u00E0 la cr\u00E9ation "
							+ "de la base de donn\u00E9es SQL Anywhere." },
			{ "SS_WIZ_DB_PROP_FNAME_LABC", "&Nom de fichier :" },
			{ "SS_WIZ_DB_PROP_BROWSE_BTTE", "Pa&rcourir..." },
			{ "SS_WIZ_DB_PROP_ENC_CHKB", "Crypt&er la base de donn\u00E9es" },
			{
					"SS_WIZ_DB_PROP_ODBC_CHKB",
					"Cr\u00E9er une source de donn\u00E9es &ODBC pour cette base de donn\u00E9es" },
			{ "SS_WIZ_DB_PROP_ALG_LABL", "&Algorithme :" },
			{ "SS_WIZ_DB_PROP_ENC_LABC", "Cl\u00E9 de cr&yptage :" },
			{ "SS_WIZ_DB_PROP_CONF_LABC", "&Confirmer la cl\u00E9 de cryptage :" },
			{ "SS_WIZ_DB_PROP_DS_LABC", "Nom de la source de &donn\u00E9es :" },
			{ "SS_WIZ_DB_PROP_NAME_ERRM",
					"Vous devez indiquer le nom du fichier de base de donn\u00E9es." },
			{ "SS_WIZ_DB_PROP_NAME_SPACE_ERRM",
					"Le nom du fichier ne doit pas contenir d'espaces." },
			{ "SS_WIZ_DB_PROP_ALREADY_ERRM",
					"Il existe d\u00E9j\u00E0 un fichier de base de "
							+ "donn\u00E9es nomm\u00E9 '{0}'." },
			{ "SS_WIZ_DB_PROP_NAME_DS_ERRM",
					"Vous devez indiquer le nom d'une source de donn\u00E9es." },
			{ "SS_WIZ_CONN_WIZT", "Autres options" },
			{ "SS_WIZ_CONN_WIZD", "" },
			{
					"SS_WIZ_CONN_AFTER_QUES",
					"Quelle t\u00E2che souhaitez-vous effectuer une fois la "
							+ "base initialis\u00E9e ?" },
			{ "SS_WIZ_CONN_CHKB",
					"Se &connecter \u00E0 la base serveur" },

			{ "PROPERTIES_WINT", "Propri\u00E9t\u00E9s de {0}" },

			{ "STOP_AGENT_WINT", "Arr\u00EAter l'agent" },

			{ "PLUGINPREF_PROP_WINT",
					"Pr\u00E9f\u00E9rences relatives au module de connexion QAnywhere 12" },
			{ "PLUGINPREF_PROP_LBCM_SETTINGS", "&Param\u00E8tres :" },
			{ "PLUGINPREF_PROP_BTTN_RESTORE_DEFAULTS",
					"&R\u00E9tablir les valeurs par d\u00E9faut" },
			{
					"PLUGINPREF_PROP_TBLC_SHOW_SYNCMODEL_WIZ_PKEY",
					"Afficher la page de l'assistant de cr\u00E9ation de mod\u00E8le de synchronisation relative \u00E0 la cl\u00E9 primaire" },

			{ "DATABASE_PROP_WINT", "Propri\u00E9t\u00E9s de la base de donn\u00E9es {0}" },

			{ "TABLE_PROP_WINT", "Propri\u00E9t\u00E9s de la table {0}" },

			{ "COLUMN_PROP_WINT", "Propri\u00E9t\u00E9s de la colonne {0}" },

			{ "AGENT_CONF_FILE_SAVE_ERRM",
					"Impossible d'enregistrer le fichier de configuration.\n" },
			{
					"AGENT_CONF_SCH_INT_ERRM",
					"Vous devez d\u00E9finir l'intervalle de planification.\n"
							+ "La valeur par d\u00E9faut est {0}." },
			{ "AGENT_CONF_RULES_FILE_ERRM",
					"Vous devez indiquer le nom d'un fichier de r\u00E8gles." },
			{ "AGENT_CONF_STORE_ID_LABC",
					"ID de la base de messages &cliente :" },
			{ "AGENT_CONF_WINDOW_LABC", "La &fen\u00EAtre de l'agent doit \u00EAtre :" },
			{ "AGENT_CONF_HIDDEN_LABL", "Masqu\u00E9e" },
			{ "AGENT_CONF_MINIMIZED_LABL", "R\u00E9duite" },
			{ "AGENT_CONF_VISIBLE_LABL", "Visible" },
			{ "AGENT_CONF_INC_UPLOAD_LABL",
					"Taille d&u t\u00E9l\u00E9chargement par incr\u00E9ment :" },
			{
					"AGENT_CONF_LIMIT_DOWNLOAD_CHKB",
					"Limiter les transferts par incr&\u00E9ment \u00E0 la taille suivante :" },
			{ "AGENT_CONF_POLICY_LABL", "Strat\u00E9gie" },
			{ "AGENT_CONF_SCH_RADB", "P&lanification" },
			{ "AGENT_CONF_ON_DEM_RADB", "A la &demande" },
			{ "AGENT_CONF_AUTO_RADB", "Aut&omatisation" },
			{ "AGENT_CONF_CUSTOM_RADB", "Per&sonnalisation" },
			{ "AGENT_CONF_INTERVAL_LBCM", "&Intervalle :" },
			{ "AGENT_CONF_SECONDS_LABL", "secondes" },
			{ "AGENT_CONF_RULES_FILE_LABC", "Fic&hier de r\u00E8gles :" },
			{ "AGENT_CONF_BROWSE_BTTE", "&Parcourir..." },
			{ "AGENT_CONF_EDIT_BTTN", "Modifi&er les r\u00E8gles" },
			{ "AGENT_CONF_NEW_BTTE", "&Nouvelles r\u00E8gles..." },
			{ "AGENT_CONF_FILE_DNE_ERRM",
					"Erreur ! '{0}' n'existe pas ou n'est pas un fichier." },
			{ "AGENT_CONF_CONN_PARAM_GRPB", "Param\u00E8tres de connexion" },
			{ "AGENT_CONF_CONN_RETRY_GRPB",
					"Nouvelle tentative de connexion" },
			{ "AGENT_CONF_MSG_STORE_TABP", "Base de messages" },
			{ "AGENT_CONF_CONN_PARAM_LABC",
					"Les param\u00E8tres de connexion suivants permettent de "
							+ "se connecter \u00E0 la base de messages :" },
			{ "AGENT_CONF_USER_ID_LBCM", "&ID utilisateur :" },
			{ "AGENT_CONF_MS_PWORD_LBCM", "&Mot de passe :" },
			{ "AGENT_CONF_ODBC_LBCM", "Source de &donn\u00E9es ODBC :" },
			{ "AGENT_CONF_BROWSE_DS_BTTE", "&Parcourir..." },
			{ "AGENT_CONF_DB_FILE_LBCM", "&Fichier de base de donn\u00E9es :" },
			{ "AGENT_CONF_BROWSE_DBF_BTTE", "Pa&rcourir..." },
			{ "AGENT_CONF_ENC_KEY_LBCM", "Cl\u00E9 de cryptag&e :" },
			{ "AGENT_CONF_DB_NAME_LBCM", "&Nom de la base de donn\u00E9es :" },
			{ "AGENT_CONF_SRVR_NAME_LBCM", "Nom du &serveur :" },
			{ "AGENT_CONF_OTHER_LBCM", "&Autres :" },
			{ "AGENT_CONF_TEST_CONN_LBCM", "&Tester la connexion" },
			{
					"AGENT_CONF_PORT_LBCM",
					"Le port des notifications push doit \u00EAtre d\u00E9fini.\n"
							+ "La valeur par d\u00E9faut est {0}." },
			{ "AGENT_CONF_SERVER_OPTIONS_GRPB", "Options" },
			{ "AGENT_CONF_SERVER_IDENT_GRPB", "Identification" },
			{
					"AGENT_CONF_SERVER_IDENT_LABL",
					"Saisissez vos nom d'utilisateur et mot de passe s'ils "
							+ "sont requis par le serveur MobiLink." },
			{
					"AGENT_CONF_ABOUT_CONN_RETRY_LABL",
					"L'agent tente de se reconnecter \u00E0 la base de messages lorsque "
							+ "la connexion est interrompue." },
			{ "AGENT_CONF_CONN_RETRY_LABC", "Tentatives de re&connexion :" },
			{ "AGENT_CONF_CONN_RETRY_DELAY_LABC",
					"Interva&lle entre deux tentatives (en secondes) :" },
			{ "AGENT_CONF_SRVR_TABP", "Serveur" },
			{ "AGENT_CONF_SRVR_USERNAME_LBCM", "&Nom d'utilisateur :" },
			{ "AGENT_CONF_SRVR_PWORD_LBCM", "&Mot de passe :" },
			{
					"AGENT_CONF_PER_CONN_LBLM",
					"Utiliser une &connexion permanente pour le transfert des messages" },
			{
					"AGENT_CONF_OPTIM_SENT",
					"S\u00E9lectionnez cette option pour optimiser l'utilisation du r\u00E9seau "
							+ "si vous \u00EAtes connect\u00E9 en permanence." },
			{ "AGENT_CONF_SRVRS_LBCM", "Serveurs" },
			{ "AGENT_CONF_DYNAMIC_ADDRESSING_RADB",
					"Les serveurs sont r\u00E9pertori\u00E9s dans la &base de messages" },
			{ "AGENT_CONF_STATIC_ADDRESSING_RADB",
					"&Utiliser les serveurs suivants :" },
			{ "AGENT_CONF_RETRY_LBCM",
					"Nombre de tentati&ves de reprise sur le serveur secondaire :" },
			{ "AGENT_CONF_DELAY_LBCM",
					"Intervalle de &reprise sur le serveur secondaire :" },
			{
					"AGENT_CONF_PER_CON_CHKB",
					"Ecouter les notifications pus&h depuis les serveurs" },
			{ "AGENT_CONF_LISTEN_LBCM", "Ecouter le &port :" },
			{ "AGENT_CONF_LIGHTWEIGHT_POLL_RADB",
					"Interrogation l\u00E9&g\u00E8re" },
			{ "AGENT_CONF_LIGHTWEIGHT_POLL_LACM ",
					"Interva&lle (en secondes) :" },
			{ "AGENT_CONF_CONNECTED_RADB ", "Connec&t\u00E9" },
			{ "AGENT_CONF_DISCONNECTED_RADB ", "&D\u00E9connect\u00E9" },
			{ "AGENT_CONF_LOGGING_TABP", "Consignation" },
			{ "AGENT_CONF_LOG_NAME_ERRM",
					"Vous devez indiquer le nom du journal." },
			{ "AGENT_CONF_LOG_SIZE_ERRM",
					"La taille du journal doit au moins \u00EAtre \u00E9gale \u00E0 10 Ko." },
			{ "AGENT_CONF_AGENT_LOG_CHKB",
					"Activ&er la consignation de l'agent" },
			{ "AGENT_CONF_LOG_EVENTS_LABL",
					"Consigner les \u00E9v\u00E9nements suivants :" },
			{ "AGENT_CONF_SYNC_CLIENT_CHKB", "Client de &synchronisation" },
			{ "AGENT_CONF_MSG_TRAN_CHKB", "Transferts de &messages" },
			{ "AGENT_CONF_RULE_EXE_CHKB", "Ex\u00E9cutions de &r\u00E8gles" },
			{ "AGENT_CONF_NET_STAT_CHKB",
					"Cha&ngements de l'\u00E9tat du r\u00E9seau" },
			{ "AGENT_CONF_PUSH_NOT_CHKB", "Noti&fications push" },
			{ "AGENT_CONF_LIST_EVENTS_CHKB", "E&v\u00E9nements du r\u00E9cepteur" },
			{ "AGENT_CONF_LOG_TO_LBLM", "Consi&gner dans :" },
			{ "AGENT_CONF_BROWSE_LOG_BTTE", "&Parcourir..." },
			{ "AGENT_CONF_ERASE_CONTENTS_CHKB",
					"Supprimer le &contenu du fichier au d\u00E9marrage" },
			{ "AGENT_CONF_GROW_LOG_RADB",
					"Laisser le &journal cro\u00EEtre ind\u00E9finiment" },
			{ "AGENT_CONF_LIMIT_LOG_RADB", "Limiter la ta&ille du journal" },
			{ "AGENT_CONF_NEW_LOG_LABL",
					"Cr\u00E9er un a&utre journal lorsque la taille atteint" },
			{ "AGENT_CONF_KEEP_ONE_RADB", "Conserver un ancien journ&al" },
			{ "AGENT_CONF_KEEP_ALL_RADB",
					"C&onserver tous les anciens journaux" },

			{ "CSTORE_PROP_TYPE_MSG_LABL", "Base de messages cliente" },
			{ "CSTORE_PROP_FILTER_LABL", "Filtre" },
			{ "CSTORE_PROP_SHOW_SYS_CHKB",
					"Afficher les propri\u00E9t\u00E9s &syst\u00E8me" },
			{ "CSTORE_PROP_APPLY_BTTN", "App&liquer" },
			{ "CSTORE_PROP_RESET_BTTN", "&R\u00E9initialiser" },
			{ "CSTORE_PROP_ADD_PROP_WINT", "Ajouter une propri\u00E9t\u00E9" },
			{ "CSTORE_PROP_PROP_LABC", "&Propri\u00E9t\u00E9 :" },
			{ "CSTORE_PROP_VALUE_LABC", "&Valeur :" },
			{ "CSTORE_PROP_EDIT_PROP_WINT", "Modifier la propri\u00E9t\u00E9" },
			{ "CSTORE_PROP_DEL_PROPERTY", "Supprimer la propri\u00E9t\u00E9" },
			{
					"CSTORE_PROP_WARN_DEL_SYSPROPERTY",
					"\"{0}\" est une propri\u00E9t\u00E9 syst\u00E8me. La suppression "
							+ "des propri\u00E9t\u00E9s syst\u00E8me risque d'entra\u00EEner "
							+ "un dysfonctionnement de QAnywhere.\n\n"
							+ "Voulez-vous vraiment supprimer cette propri\u00E9t\u00E9 syst\u00E8me ?" },
			{ "CSTORE_PROP_EDIT_PROPERTY", "Modifier la propri\u00E9t\u00E9" },
			{
					"CSTORE_PROP_WARN_EDIT_SYSPROPERTY",
					"\"{0}\" est une propri\u00E9t\u00E9 syst\u00E8me. La modification "
							+ "des propri\u00E9t\u00E9s syst\u00E8me risque d'entra\u00EEner "
							+ "un dysfonctionnement de QAnywhere.\n\n"
							+ "Voulez-vous vraiment modifier cette propri\u00E9t\u00E9 syst\u00E8me ?" },
			{ "CSTORE_PROP_LABC_PROP_NAME", "Nom de la &propri\u00E9t\u00E9 :" },

			{ "CONN_PROP_NAME_LABC", "&Nom :" },
			{ "CONN_PROP_START_TYPE_LABC", "&Type de d\u00E9marrage :" },
			{
					"CONN_PROP_DEAD_ADD_LABC",
					"A&dresse des messages sortants bloqu\u00E9s :" },
			{ "CONN_PROP_LOG_LVL", "Niveau de consignation" },
			{ "CONN_PROP_LOG_LABC",
					"Les \u00E9l\u00E9ments suivants seront consign\u00E9s :" },
			{ "CONN_PROP_ERRORS_LABL", "- Erreurs" },
			{ "CONN_PROP_WARNINGS_LABL", "- Avertissements" },
			{ "CONN_PROP_INFO_MSGS_LABL", "- Messages d'information" },
			{ "CONN_PROP_DEBUG_MSGS_LABL", "- Messages de d\u00E9bogage" },
			{ "CONN_PROP_COMP_LVL_LABL", "Niveau de compactage" },
			{ "CONN_PROP_ENABLE_COMP_CHKB", "Activ&er le compactage" },
			{ "CONN_PROP_STATE_LABL", "Etat" },
			{ "CONN_PROP_CURR_STATE_LABC", "Etat actuel :" },
			{ "CONN_PROP_START_LABL", "D\u00E9&marrage" },
			{ "CONN_PROP_STOP_LABL", "&Arr\u00EAt" },
			{ "CONN_PROP_PAUSE_LABL", "Sus&pension" },
			{ "CONN_PROP_RESUME_LABL", "&Reprise" },
			{ "CONN_PROP_START_REQ_LABL", "Demande de d\u00E9marrage en attente" },
			{ "CONN_PROP_STOP_REQ_LABL", "Demande d'arr\u00EAt en attente" },
			{ "CONN_PROP_PAUSE_REQ_LABL",
					"Demande de suspension en attente" },
			{ "CONN_PROP_RESUME_REQ_LABL", "Demande de reprise en attente" },
			{ "CONN_PROP_JMS_TABP", "JMS" },
			{ "CONN_PROP_JMS_REC_DEST_LABC",
					"Destination du &r\u00E9cepteur :" },
			{ "CONN_PROP_JMS_JNDI_LABL", "JNDI" },
			{ "CONN_PROP_JMS_JNDI_FAC_LABC", "Usine &JNDI :" },
			{ "CONN_PROP_JMS_URL_LABC", "&URL :" },
			{ "CONN_PROP_JMS_USER_NAME_LABC", "Nom d'utili&sateur :" },
			{ "CONN_PROP_JMS_PWORD_LABC", "&Mot de passe :" },
			{ "CONN_PROP_JMS_QUEUE_LABL", "File d'attente" },
			{ "CONN_PROP_JMS_QUEUE_FAC_LABC",
					"Us&ine de la file d'attente :" },
			{ "CONN_PROP_JMS_QF_USER_NAME_LABC",
					"Nom d'utilisat&eur :" },
			{ "CONN_PROP_JMS_QF_PWORD_LABC", "Mot de p&asse :" },
			{ "CONN_PROP_JMS_TOP_FAC_LABC", "Usine de &la rubrique :" },
			{ "CONN_PROP_JMS_TF_USER_NAME_LABC", "&Nom d'utilisateur :" },
			{ "CONN_PROP_JMS_TF_PWORD_LABC", "M&ot de passe :" },
			{ "CONN_PROP_JMS_OTHER_LABL", "Autre" },
			{ "CONN_PROP_JMS_DEAD_MSG_LABC", "&Destination des messages bloqu\u00E9s :" },
			{ "CONN_PROP_WEB_SERVICE_TABP", "Service Web" },
			{ "CONN_PROP_WS_URL_LABC", "&URL :" },
			{ "CONN_PROP_WS_SOCK_TO_LABC", "Te&mporisation du socket (ms) :" },
			{ "CONN_PROP_WS_FIPS_CHKB", "Utiliser certifi\u00E9 &FIPS" },
			{ "CONN_PROP_WS_HTTP_AUTH_LABL", "Authentification HTTP" },
			{ "CONN_PROP_WS_HTTP_UN_LABL", "Nom d'utilisateur &HTTP :" },
			{ "CONN_PROP_WS_HTTP_PWD_LABL", "Mot de passe H&TTP :" },
			{ "CONN_PROP_WS_HTTP_PROXY_LABL", "Proxy HTTP" },
			{ "CONN_PROP_WS_PROXY_HOST_LABL", "H\u00F4te prox&y :" },
			{ "CONN_PROP_WS_PROXY_PORT_LABL", "Port p&roxy :" },
			{ "CONN_PROP_WS_PROXY_UN_LABL", "Nom d'utilisateur du pr&oxy :" },
			{ "CONN_PROP_WS_PROXY_PWD_LABL", "Mot de passe du pro&xy :" },
			{ "CONN_PROP_WS_SECUR_LABL", "S\u00E9curit\u00E9" },
			{ "CONN_PROP_WS_BROWSE_BTTN", "&Parcourir..." },
			{ "CONN_PROP_WS_TRUST_CERT_LABL", "&Certificats s\u00E9curis\u00E9s :" },
			{ "CONN_PROP_WS_CERT_COMP_LABL",
					"Soci\u00E9t\u00E9 de cert&ification :" },
			{ "CONN_PROP_WS_CERT_UNIT_LABL",
					"U&nit\u00E9 d'organisation du certificat :" },
			{ "CONN_PROP_WS_CERT_NAME_LABL", "Nom &du certificat :" },
			{ "CONN_PROP_WS_BROWSE2_BTTN", "P&arcourir..." },
			{ "CONN_PROP_WS_CERT_LABL", "C&ertificat :" },
			{ "CONN_PROP_WS_CERT_PWD_LABL", "Mot de pa&sse du certificat :" },
			{ "CONN_PROP_CP_CUSTOM_TABP", "Personnalis\u00E9" },
			{ "CONN_PROP_CP_CONN_NAME_ERRM",
					"Impossible de modifier le nom du connecteur." },
			{ "CONN_PROP_CP_CONN_NAME_LABC",
					"Nom de la classe du &connecteur :" },
			{ "CONN_PROP_PP_PROP_TABP", "Propri\u00E9t\u00E9s" },
			{ "CONN_PROP_PP_CONN_PROP_ERRM",
					"Une erreur s'est produite lors de la d\u00E9finition des "
							+ "propri\u00E9t\u00E9s du connecteur." },
			{ "CONN_PROP_FP_FOR_TABP", "Transfert" },
			{
					"CONN_PROP_FP_LIST_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de la liste des clients." },
			{
					"CONN_PROP_FP_GET_ADD_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de l'adresse de transfert." },
			{
					"CONN_PROP_FP_UPDT_ADD_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour de l'adresse de transfert." },
			{ "CONN_PROP_DC_TABP", "Condition de livraison" },
			{
					"CONN_PROP_DC_UPD_RUL_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour de la condition de livraison." },
			{
					"CONN_PROP_DC_GET_RUL_ERRM",
					"Une erreur s'est produite lors de l'obtention de la condition de livraison pour {0}." },

			{ "MSG_PROP_WINT", "Propri\u00E9t\u00E9s du message" },
			{ "MSG_PROP_PREV_MSG_BTTN", "< Message &pr\u00E9c\u00E9dent" },
			{ "MSG_PROP_NEXT_MSG_BTTN", "Message suiva&nt >" },
			{ "MSG_PROP_GEN_ORIGINATOR_LABC", "Emetteur :" },
			{ "MSG_PROP_GEN_DEST_LABC", "Destination :" },
			{ "MSG_PROP_GEN_DATE_LABC", "Date de cr\u00E9ation :" },
			{ "MSG_PROP_GEN_NONE_LABC", "(Aucune)" },
			{ "MSG_PROP_GEN_PRIOR_LABC", "Priorit\u00E9 :" },
			{ "MSG_PROP_GEN_STAT_LABC", "Etat :" },
			{ "MSG_PROP_GEN_TRANSMISSION_STAT_LABC", "Etat de la transmission :" },
			{ "MSG_PROP_GEN_EXP_LABC", "Date d'expiration :" },
			{ "MSG_PROP_GEN_ID_LABC", "ID :" },
			{ "MSG_PROP_GEN_SEQ_LABC", "Num\u00E9ro de s\u00E9quence :" },
			{ "MSG_PROP_GEN_PROP_LABC", "Propri\u00E9t\u00E9s :" },
			{ "MSG_PROP_GEN_SOURCE_SYS_CHKB",
					"&Afficher les propri\u00E9t\u00E9s syst\u00E8me" },
			{ "MSG_PROP_CON_LABL", "Contenu" },
			{ "MSG_PROP_CON_TEXT_LABL", "Texte : {0} caract\u00E8res" },
			{ "MSG_PROP_CON_TEXT_FIRST_LABL",
					"Texte : {0} premiers caract\u00E8res sur {1}" },
			{ "MSG_PROP_CON_BIN_LABL", "Binaire : {0} octets" },
			{ "MSG_PROP_CON_BIN_FIRST_LABL",
					"Binaire : {0} premiers octets sur {1}" },
			{ "MSG_PROP_HIS_LABL", "Historique" },
			{
					"MSG_PROP_HIS_MSG_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration de l'historique des messages." },
			{ "MSG_PROP_HIS_QUEUED_LABL", "En file d'attente" },
			{ "MSG_PROP_HIS_PROCESSING_LABL", "Traitement en cours" },
			{ "MSG_PROP_HIS_MSG_ACK_LABL",
					"Accus\u00E9 de r\u00E9ception du message" },
			{ "MSG_PROP_HIS_CANCELLED_LABL", "Annul\u00E9" },
			{ "MSG_PROP_HIS_EXPIRED_LABL", "Expir\u00E9" },
			{ "MSG_PROP_HIS_ERROR_LABL", "Erreur" },
			{ "MSG_PROP_HIS_SENDING_TO_SERVER_LABL", "Envoy\u00E9 au serveur" },
			{ "MSG_PROP_HIS_ARRIVED_AT_SERVER_LABL", "Re\u00e7u par le serveur" },
			{
					"MSG_PROP_HIS_FINAL_STATE_SENT_TO_SERVER_LABL",
					"Etat final envoy\u00E9 au serveur" },
			{ "MSG_PROP_HIS_ARRIVED_AT_DESTINATION_LABL",
					"Arriv\u00E9 \u00E0 destination" },
			{ "MSG_PROP_HIS_ACK_BY_APP_LABL",
					"Accus\u00E9 de r\u00E9ception par l'application" },
			{
					"MSG_PROP_HIS_GENERIC_STATUS_LABL",
					"Etat={0}, \u00E9tat de la transmission={1}" },
			{ "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_SERVER_LABL",
					"Envoi de l'\u00E9tat final au serveur" },
			{ "MSG_PROP_HIS_SENDING_FINAL_STATE_TO_ORIGINATOR_LABL",
					"Envoi de l'\u00E9tat final \u00E0 l'\u00E9metteur" },
			{ "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_ORIGINATOR_LABL",
					"Etat final re\u00e7u par l'\u00e9metteur" },
			{ "MSG_PROP_HIS_SENDING_TO_DESTINATION_LABL",
					"Envoi \u00E0 destination" },
			{ "MSG_PROP_HIS_FINAL_STATE_ARRIVED_AT_SERVER_LABL",
					"Etat final re\u00e7u par le serveur" },

			{ "DEFAULT_CLIENT_PROPERTIES_WINT",
					"Propri\u00E9t\u00E9s du client par d\u00E9faut" },

			{
					"SRVR_CLIENT_PROP_ERRM",
					"Impossible de g\u00E9n\u00E9rer les propri\u00E9t\u00E9s de la base de messages." },
			{ "SRVR_CLIENT_PROP_NAME_LABC", "Nom de la &propri\u00E9t\u00E9 :" },
			{ "SRVR_CLIENT_PROP_SYS_CHKB",
					"&Afficher les propri\u00E9t\u00E9s syst\u00E8me" },
			{ "SRVR_CLIENT_PROP_APPLY_BTTN", "App&liquer" },
			{ "SRVR_CLIENT_PROP_RESET_BTTN", "&R\u00E9initialiser" },
			{
					"SRVR_CLIENT_PROP_TABLE_SENT",
					"Cette table r\u00E9pertorie les propri\u00E9t\u00E9s de la base de messages." },
			{ "SRVR_CLIENT_PROP_ADD_WINT", "Ajouter une propri\u00E9t\u00E9" },
			{ "SRVR_CLIENT_PROP_EMPTY_ERRM",
					"Le nom de la propri\u00E9t\u00E9 doit \u00EAtre indiqu\u00E9." },
			{ "SRVR_CLIENT_PROP_VALID_ERRM",
					"Le nom de la propri\u00E9t\u00E9 n'est pas correct." },
			{ "SRVR_CLIENT_PROP_EDIT_WINT", "Modifier la propri\u00E9t\u00E9" },
			{ "SRVR_CLIENT_PROP_PROP_LABC", "&Propri\u00E9t\u00E9 :" },
			{ "SRVR_CLIENT_PROP_VALUE_LABC", "&Valeur :" },
			{ "SRVR_CLIENT_PROP_TRANS_TABP", "R\u00E8gles de transmission" },
			{
					"SRVR_CLIENT_PROP_TRANS_UPDATING_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour des "
							+ "r\u00E8gles de transmission." },
			{
					"SRVR_CLIENT_PROP_TRANS_GETTING_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "des r\u00E8gles de transmission pour {0}." },
			{ "SRVR_CLIENT_PROP_TRANS_USE_RADB",
					"&Utiliser les r\u00E8gles de transmission par d\u00E9faut" },
			{ "SRVR_CLIENT_PROP_TRANS_CUST_RADB",
					"&Personnaliser les r\u00E8gles de transmission" },
			{ "SRVR_CLIENT_PROP_DEL_TABP", "R\u00E8gles de suppression" },
			{
					"SRVR_CLIENT_PROP_DEL_UPDATE_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour des "
							+ "r\u00E8gles de suppression." },
			{
					"SRVR_CLIENT_PROP_DEL_GETTING_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "des r\u00E8gles de suppression de {0}." },
			{ "SRVR_CLIENT_PROP_DEL_ENABLE_CHKB",
					"Activ&er les r\u00E8gles de suppression personnalis\u00E9es" },
			{ "SRVR_CLIENT_PROP_MEM_TABP", "Membres" },
			{
					"SRVR_CLIENT_PROP_MEM_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour de la"
							+ " r\u00E8gle de suppression." },
			{ "SRVR_CLIENT_PROP_MEM_LABL", "&Membres de {0} :" },
			{ "SRVR_CLIENT_PROP_MEM_CLIENT_LABL", "Client de destination" },
			{ "SRVR_CLIENT_PROP_MEM_QUEUE_LABL",
					"File d'attente de destination" },
			{ "SRVR_CLIENT_PROP_MEM_NEW_WINT", "Nouveau membre" },
			{ "SRVR_CLIENT_PROP_MEM_EDIT_WINT", "Modifier le membre" },
			{ "SRVR_CLIENT_PROP_DELIVERY_CONDITION", "Condition de livraison" },
			{ "SRVR_CLIENT_PROP_FOR_TABP", "Transfert" },
			{
					"SRVR_CLIENT_PROP_FOR_LIST_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "de la liste des clients." },
			{
					"SRVR_CLIENT_PROP_FOR_ADD_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "de l'adresse de transfert de '{0}'." },
			{
					"SRVR_CLIENT_PROP_FOR_SET_ERRM",
					"Impossible de d\u00E9finir l'adresse de transfert de '{0}'." },

			{ "SRVR_STORE_PROP_LABL", "Base de messages serveur" },
			{ "SRVR_STORE_CPROP_CLIENT_LABC", "&Client :" },
			{ "SRVR_STORE_CPROP_PROP_LABC", "&Propri\u00E9t\u00E9 :" },
			{ "SRVR_STORE_CPROP_VALUE_LABC", "&Valeur :" },
			{ "SRVR_STORE_PROP_EVAL_PERIOD_LBCM",
					"&P\u00E9riode d'\u00E9valuation des r\u00E8gles (ms):" },
			{ "SRVR_STORE_PROP_DATE_FORMAT_LBCM",
					"Format de &date de la planification :" },
			{ "SRVR_STORE_PROP_TIME_FORMAT_LBCM",
					"Format d'&heure de la planification :" },
			{ "SRVR_STORE_PROP_MANAGEMENT_ADDRESS_LBCM",
					"&Adresse de demande de gestion :" },
			{ "SRVR_STORE_PROP_SERVER_PASSWORD_LABC",
					"Mot de passe du serveur :" },
			{ "SRVR_STORE_PROP_SET_PASSWORD_BTTN",
					"D\u00E9finir le &mot de passe" },
			{ "SRVR_STORE_PROP_RESTORE_DEFAULTS_BTTN",
					"&R\u00E9tablir les valeurs par d\u00E9faut" },
			{ "SRVR_STORE_PS_BAD_RULE_EVAL_PERIOD_ERRM",
					"La p\u00E9riode d'\u00E9valuation des r\u00E8gles doit "
							+ "durer au moins 1 ms." },
			{ "SRVR_STORE_PS_EMPTY_DATE_FORMAT_ERRM",
					"Ce format de date ne peut pas \u00EAtre vide." },
			{ "SRVR_STORE_PS_EMPTY_TIME_FORMAT_ERRM",
					"Ce format d'heure ne peut pas \u00EAtre vide." },
			{ "SRVR_STORE_PS_EMPTY_MGMT_ADDR_ERRM",
					"L'adresse de demande de gestion ne peut pas \u00EAtre vide." },
			{
					"SRVR_STORE_PS_CANT_UPDATE_PROPS_ERRM",
					"Une erreur s'est produite pendant la mise \u00E0 jour des "
							+ "propri\u00E9t\u00E9s du serveur." },
			{ "SRVR_STORE_PS_LOGGING_LEVEL_GRPB", "Niveau de consignation" },
			{ "SRVR_STORE_PS_MESSAGE_TYPES_LABC",
					"El\u00E9ments consign\u00E9s :" },
			{ "SRVR_STORE_PS_ERRORS_MESSAGE_TYPE_LABC", "Erreurs" },
			{ "SRVR_STORE_PS_WARNINGS_MESSAGE_TYPE_LABC", "Avertissements" },
			{ "SRVR_STORE_PS_INFO_MESSAGE_TYPE_LABC",
					"Messages d'information" },
			{ "SRVR_STORE_PS_DEBUG_MESSAGE_TYPE_LABC",
					"Messages de d\u00E9bogage" },
			{ "SRVR_STORE_PS_COMPRESSION_LEVEL_GRPB",
					"Niveau de compactage" },
			{ "SRVR_STORE_PS_ENABLE_COMPRESSION_CHKB",
					"Acti&ver le compactage" },
			{
					"SRVR_STORE_PROP_MSG_ERRM",
					"Impossible de g\u00E9n\u00E9rer les propri\u00E9t\u00E9s de la base de messages." },
			{
					"SRVR_STORE_PROP_LIST_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "de la liste des clients de la base de messages." },
			{ "SRVR_STORE_PROP_CLIENT_LABC", "&Client :" },
			{ "SRVR_STORE_PROP_NAME_LABC", "Nom de la &propri\u00E9t\u00E9 :" },
			{ "SRVR_STORE_PROP_SHOW_CHKB",
					"Afficher les propri\u00E9t\u00E9s &syst\u00E8me" },
			{ "SRVR_STORE_PROP_APPLY_BTTN", "App&liquer" },
			{ "SRVR_STORE_PROP_RESET_BTTN", "&R\u00E9initialiser" },
			{ "SRVR_STORE_PROP_ADD_WINT",
					"Ajouter une propri\u00E9t\u00E9" },
			{ "SRVR_STORE_PROP_CLIENT_EMPTY_ERRM",
					"Vous devez indiquer le nom du client." },
			{ "SRVR_STORE_PROP_EMPTY_ERRM",
					"Vous devez indiquer le nom de la propri\u00E9t\u00E9." },
			{ "SRVR_STORE_PROP_INVALID_ERRM",
					"Le nom de la propri\u00E9t\u00E9 est incorrect." },
			{ "SRVR_STORE_PROP_EDIT_WINT",
					"Modifier la propri\u00E9t\u00E9" },
			{ "SRVR_STORE_PROP_DEL_PROPERTY",
					"Supprimer la propri\u00E9t\u00E9" },
			{
					"SRVR_STORE_PROP_WARN_DEL_SYSPROPERTY",
					"\"{0}\" est une propri\u00E9t\u00E9 syst\u00E8me. La suppression "
							+ "des propri\u00E9t\u00E9s syst\u00E8me risque d'entra\u00EEner "
							+ "un dysfonctionnement de QAnywhere.\n\n"
							+ "Voulez-vous vraiment supprimer cette propri\u00E9t\u00E9 syst\u00E8me ?" },
			{ "SRVR_STORE_PROP_EDIT_PROPERTY",
					"Modifier la propri\u00E9t\u00E9" },
			{
					"SRVR_STORE_PROP_WARN_EDIT_SYSPROPERTY",
					"\"{0}\" est une propri\u00E9t\u00E9 syst\u00E8me. La modification "
							+ "des propri\u00E9t\u00E9s syst\u00E8me risque d'entra\u00EEner "
							+ "un dysfonctionnement de QAnywhere.\n\n"
							+ "Voulez-vous vraiment modifier cette propri\u00E9t\u00E9 syst\u00E8me ?" },
			{ "SRVR_STORE_PROP_TRANS_TABP", "R\u00E8gles de transmission" },
			{
					"SRVR_STORE_PROP_TRANS_UPD_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour "
							+ "des r\u00E8gles de transmission." },
			{
					"SRVR_STORE_PROP_TRANS_GET_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "des r\u00E8gles de transmission par d\u00E9faut." },
			{
					"SRVR_STORE_PROP_TRANS_DEF_SENT",
					"Les r\u00E8gles de transmission ci-dessous sont utilis\u00E9es "
							+ "pour les clients d\u00E9pourvus de r\u00E8gles de transmission "
							+ "serveur personnalis\u00E9es.\n\n"
							+ "Pour personnaliser les r\u00E8gles, cochez la case ci-dessous. "
							+ "Si vous d\u00E9sactivez cette case, les param\u00E8tres d'usine "
							+ "seront r\u00E9tablis." },
			{ "SRVR_STORE_PROP_TRANS_DEF_CHKB",
					"&Personnaliser les r\u00E8gles de transmission" },
			{ "SRVR_STORE_PROP_DEL_TABP", "R\u00E8gles de suppression" },
			{
					"SRVR_STORE_PROP_DEL_UPD_ERRM",
					"Une erreur s'est produite lors de la mise \u00E0 jour des "
							+ "r\u00E8gles de suppression." },
			{
					"SRVR_STORE_PROP_DEL_GET_ERRM",
					"Une erreur s'est produite lors de la g\u00E9n\u00E9ration "
							+ "des r\u00E8gles de suppression par d\u00E9faut." },
			{
					"SRVR_STORE_PROP_DEL_DEF_SENT",
					"Les r\u00E8gles de suppression ci-dessous d\u00E9terminent la date "
							+ "et l'heure de suppression des messages de l'archive.\n\n"
							+ "Le serveur QAnywhere supprime automatiquement les messages datant "
							+ "de plus de 24 heures. Pour modifier ce comportement, cochez la case "
							+ "ci-dessous. Si vous d\u00E9sactivez cette case, les param\u00E8tres "
							+ "d'usine seront r\u00E9tablis." },
			{ "SRVR_STORE_PROP_DEL_DEF_CHKB",
					"&Personnaliser les r\u00E8gles de suppression par d\u00E9faut" },

			{ "SET_PWD_DLG_WINT",
					"D\u00E9finir le mot de passe du serveur" },
			{ "SET_PWD_DLG_OLD_PASSWORD_LBCM", "&Ancien mot de passe :" },
			{ "SET_PWD_DLG_NEW_PASSWORD_LBCM", "&Nouveau mot de passe :" },
			{ "SET_PWD_DLG_CONFIRM_PASSWORD_LBCM", "&Confirmation :" },
			{ "SET_PWD_DLG_OK_BTTN", "OK" },
			{ "SET_PWD_DLG_CANCEL_BTTN", "Annuler" },
			{ "SET_PWD_DLG_BAD_OLD_PASSWORD_ERRM",
					"L'ancien mot de passe est incorrect." },
			{
					"SET_PWD_DLG_PASSWORD_MISMATCH_ERRM",
					"Les nouveaux mots de passe ne correspondent pas. Veuillez les saisir de "
							+ "nouveau." },

			{ "LOG_VIEWER_DLG_ERRM",
					"Impossible d'ouvrir {0}\n{1}" },
			{ "LOG_VIEWER_DLG_WINT",
					"Fen\u00EAtre d'affichage du journal de l'agent" },
			{ "LOG_VIEWER_DLG_ERR_CHKB", "Afficher les &erreurs" },
			{ "LOG_VIEWER_DLG_WARN_CHKB", "Afficher les a&vertissements" },
			{ "LOG_VIEWER_DLG_INFO_CHKB", "Afficher les &informations" },
			{ "LOG_VIEWER_DLG_ALOG_CHKB", "Afficher le journal de l'a&gent" },
			{ "LOG_VIEWER_DLG_SLOG_CHKB",
					"Afficher le journal de s&ynchronisation" },
			{ "LOG_VIEWER_DLG_LLOG_CHKB",
					"Afficher le journal du &r\u00E9cepteur" },
			{ "LOG_VIEWER_DLG_START_CHKB", "&D\u00E9butant \u00E0 :" },
			{ "LOG_VIEWER_DLG_END_CHKB", "Se termi&nant \u00E0 :" },
			{ "LOG_VIEWER_DLG_CON_LABC", "&Contenant :" },
			{ "LOG_VIEWER_DLG_REF_BTTN", "&Actualiser" },
			{ "LOG_VIEWER_DLG_EXP_BTTN", "E&xporter" },
			{ "LOG_VIEWER_DLG_CLOSE_BTTN", "Fermer" },
			{ "LOG_VIEWER_DLG_NOLOG_ERRM",
					"Aucun journal n'a \u00E9t\u00E9 s\u00E9lectionn\u00E9." },
			{
					"LOG_VIEWER_DLG_FILE_ERRM",
					"Une erreur est survenue lors de l'\u00E9criture du fichier." },
			{ "LOG_VIEWER_DLG_PRO_WINT", "Progression" },
			{ "LOG_VIEWER_DLG_EXP_WINT", "Exporter" },

			{ "MEM_DLG_ADD_LABL", "Adresse" },
			{ "MEM_DLG_CLIENT_LABC", "&Nom du client :" },
			{
					"MEM_DLG_QUEUE_QUES",
					"Dans quelle file d'attente les messages doivent-ils \u00EAtre envoy\u00E9s ?" },
			{ "MEM_DLG_ORIG_RADB",
					"&Celle indiqu\u00E9e dans le message initial" },
			{ "MEM_DLG_QUEUE_RADB", "Cette &file d'attente :" },
			{ "MEM_DLG_CLIENT_ERRM",
					"Vous devez indiquer un nom de client." },
			{ "MEM_DLG_QUEUE_ERRM",
					"Vous devez indiquer un nom de file d'attente." },

			{ "RULE_DLG_SAVE_ERRM",
					"Erreur ! Impossible d'enregistrer '{0}'." },
			{
					"RULE_DLG_PARSE_ERRM",
					"Une erreur s'est produite lors de l'analyse des r\u00E8gles." },
			{
					"RULE_DLG_READ_ERRM",
					"Une erreur s'est produite lors de la lecture du fichier de r\u00E8gles." },
			{ "RULE_DLG_PARSE_IGNORE_ERRM",
					"Erreur ! La r\u00E8gle commen\u00E7ant par '{0}' "
							+ "n'a pas pu \u00EAtre analys\u00E9e. Elle sera ignor\u00E9e." },
			{ "RULE_DLG_TRANS_TABP", "R\u00E8gles de transmission" },
			{ "RULE_DLG_DEL_TABP", "R\u00E8gles de suppression" },

			{ "WIZ_PROC_DLG_STATUS_LABC", "&Etat :" },
			{ "WIZ_PROC_DLG_COPY_BTTN", "&Copier dans le Presse-papiers" },
			{ "WIZ_PROC_DLG_CANCEL_BTTN", "Annuler" },

			{ "RULE_EDITOR_WINT", "Editeur de r\u00E8gle" },

			{ "ML_SRVR_CONFIG_DLG_WINT",
					"Propri\u00E9t\u00E9s du serveur MobiLink" },
			{ "ML_SRVR_CONFIG_DLG_HOST_ERRM",
					"Vous devez indiquer le nom de l'h\u00F4te." },
			{
					"ML_SRVR_CONFIG_DLG_PORT_ERRM",
					"Le num\u00E9ro de port ne peut \u00EAtre ni vide, ni \u00E9gal \u00E0 z\u00E9ro." },
			{ "ML_SRVR_CONFIG_DLG_NET_LABL", "R\u00E9seau" },
			{ "ML_SRVR_CONFIG_DLG_HOST_LABC", "&H\u00F4te :" },
			{ "ML_SRVR_CONFIG_DLG_PORT_LABC", "P&ort :" },
			{ "ML_SRVR_CONFIG_DLG_PROT_LABC", "P&rotocole :" },
			{ "ML_SRVR_CONFIG_DLG_ENC_LABL",
					"Param\u00E8tres du protocole" },
			{ "ML_SRVR_CONFIG_DLG_CIPHER_LABC", "&Chiffrement :" },
			{ "ML_SRVR_CONFIG_DLG_CERT_FILE_LABC", "&Fichier de certificat :" },
			{ "ML_SRVR_CONFIG_DLG_BROWSE_BTTE", "&Parcourir..." },
			{ "ML_SRVR_CONFIG_DLG_CERT_PASS_LABC",
					"&Mot de passe du certificat :" },
			{ "ML_SRVR_CONFIG_DLG_ADD_SEC_LABC",
					"&Autres param\u00E8tres de protocole :" },
			{
					"ML_SRVR_CONFIG_DLG_SEMI_SENT",
					"Utilisez des points-virgules ( ; ) pour s\u00E9parer les param\u00E8tres." },
			{ "ML_SRVR_CONFIG_DLG_ADD_CONN_LABC",
					"Autres param\u00E8tres &de connexion :" },
			{ "ML_SRVR_CONFIG_DLG_USE_FIPS",
					"&Utiliser des algorithmes certifi\u00E9s FIPS" },

			{ "SCH_EDIT_DLG", "Editeur de planification" },
			{ "SCH_EDIT_DLG_DAYS_LABL", "Jours planifi\u00E9s" },
			{ "SCH_EDIT_DLG_EVERY_RBTN", "Chaqu&e jour" },
			{ "SCH_EDIT_DLG_DAYS_RBTN", "Ces jours de la &semaine" },
			{ "SCH_EDIT_DLG_DATES_RBTN", "Ces jours du &mois" },
			{ "SCH_EDIT_DLG_MON_CHKB", "L&undi" },
			{ "SCH_EDIT_DLG_TUE_CHKB", "M&ardi" },
			{ "SCH_EDIT_DLG_WED_CHKB", "Mer&credi" },
			{ "SCH_EDIT_DLG_THU_CHKB", "&Jeudi" },
			{ "SCH_EDIT_DLG_FRI_CHKB", "&Vendredi" },
			{ "SCH_EDIT_DLG_SAT_CHKB", "Samed&i" },
			{ "SCH_EDIT_DLG_SUN_CHKB", "&Dimanche" },
			{ "SCH_EDIT_DLG_LAST_CHKB", "De&rnier jour du mois" },
			{ "SCH_EDIT_DLG_SCH_LABL", "Heures planifi\u00E9es" },
			{ "SCH_EDIT_DLG_START_RBTN", "A &partir de" },
			{ "SCH_EDIT_DLG_RANGE_RBTN", "E&ntre" },
			{ "SCH_EDIT_DLG_AND_LABL", "e&t" },
			{ "SCH_EDIT_DLG_EVERY_CHKB", "Ex\u00E9cuter la r\u00E8&gle toutes les" },
			{ "SCH_EDIT_DLG_HOURS_LABL", "heures" },
			{ "SCH_EDIT_DLG_MINS_LABL", "minutes" },
			{ "SCH_EDIT_DLG_SECS_LABL", "secondes" },

			{ "LABC_CLIENT_NAME", "Saisissez le &nom du nouveau client :" },
			{ "LABC_CLIENT_PASSWORD", "&Mot de passe :" },
			{ "LABC_CLIENT_CONFIRM_PASSWORD", "&Confirmation :" },
			{ "BTTN_CLIENT_OK", "OK" },
			{ "BTTN_CLIENT_CANCEL", "Annuler" },

			{ "DELETING_CONNECTORS_DLG_TITLE", "Suppression des connecteurs" },
			{ "DELETING_CONNECTORS_DLG_HEADER",
					"Suppression du connecteur \"{0}\"." },
			{
					"DELETING_CONNECTORS_DLG_STOPPING_CONNECTOR",
					"Arr\u00EAt du connecteur. "
							+ "Cette op\u00E9ration peut prendre jusqu'\u00E0 une minute." },
			{
					"DELETING_CONNECTORS_DLG_DELETE_ANYWAY",
					"Le connecteur \"{0}\" n'a pas pu \u00EAtre arr\u00EAt\u00E9.\n"
							+ "Voulez-vous tout de m\u00EAme le supprimer ?" },
			{ "DELETING_CONNECTORS_DLG_DELETION_CANCELLED",
					"La suppression a \u00E9t\u00E9 annul\u00E9e." },
			{ "DELETING_CONNECTORS_DLG_CONNECTOR_STOPPED",
					"Le connecteur a \u00E9t\u00E9 arr\u00EAt\u00E9." },
			{ "DELETING_CONNECTORS_DLG_CONNECTOR_DELETED",
			"Le connecteur a \u00E9t\u00E9 supprim\u00E9." },

			// /////////////////
			// shared group box names
			{ "GRPB_COPY", "Copie" },
			{ "GRPB_ORIGINAL", "Original" },

			// /////////////////
			// shared label names
			{ "LABC_ALLOWS_NULL", "Valeurs NULL admises :" },
			{ "LABC_CLIENT", "Client :" },
			{ "LABC_COMMENT", "Commentaire :" },
			{ "LABC_COMPUTER", "Ordinateur :" },
			{ "LABC_DATA_TYPE", "Type de donn\u00E9es :" },
			{ "LABC_DEFAULT_VALUE", "Valeur par d\u00E9faut :" },
			{ "LABC_OWNER", "Propri\u00E9taire :" },
			{ "LABC_PRODUCT", "Produit :" },
			{ "LABC_PROPERTY", "Propri\u00E9t\u00E9 :" },
			{ "LABC_TABLE", "Table :" },
			{ "LABC_TYPE", "Type :" },
			{ "LABC_USER", "Utilisateur :" },
			{ "LABC_VALUE", "Valeur :" },
			{ "LABC_VERSION", "Version :" },
			{ "LABC_CLIENTID", "ID du client :" },

			// ///////////////////////
			// shared list label names
			{ "LABL_AGENT", "Agent" },
			{ "LABL_ALIAS", "Alias" },
			{ "LABL_ALL_PARENTHESIZED", "(Tous)" },
			{ "LABL_AUTOMATIC", "Automatique" },
			{ "LABL_BINARY", "Binaire" },
			{ "LABL_CANCEL", "Annuler" },
			{ "LABL_CANCELLED", "Annul\u00E9" },
			{ "LABL_CIPHER", "Chiffrement" },
			{ "LABL_CLIENT", "Client" },
			{ "LABL_COLUMN", "Colonne" },
			{ "LABL_COMPUTER", "Ordinateur" },
			{ "LABL_CONDITION", "Condition" },
			{ "LABL_CONFIRM", "Confirmation" },
			{ "LABL_CUSTOM", "Personnalis\u00E9" },
			{ "LABL_DATABASE", "Base de donn\u00E9es" },
			{ "LABL_DEFAULT_PARENTHESIZED", "(Valeur par d\u00E9faut)" },
			{ "LABL_DESTINATION", "Destination" },
			{ "LABL_DISABLED", "D\u00E9sactiv\u00E9" },
			{ "LABL_EXPIRED", "Expir\u00E9" },
			{ "LABL_FILTER", "Filtre" },
			{ "LABL_GLOBAL_TEMPORARY_TABLE", "Table temporaire globale" },
			{ "LABL_HELP", "Aide" },
			{ "LABL_HIGH", "Elev\u00E9" },
			{ "LABL_HOST", "H\u00F4te" },
			{ "LABL_JMS", "JMS" },
			{ "LABL_KILOBYTES", "Ko" },
			{ "LABL_LISTENER", "R\u00E9cepteur" },
			{ "LABL_LOCAL_TEMPORARY_TABLE", "Table temporaire locale" },
			{ "LABL_LOW", "Faible" },
			{ "LABL_MANUAL", "Manuel" },
			{ "LABL_MESSAGE", "Message" },
			{ "LABL_NAME", "Nom" },
			{ "LABL_NEW_CLIENT", "Nouveau client" },
			{ "LABL_NO", "Non" },
			{ "LABL_NOT_RUNNING", "Pas en cours d'ex\u00E9cution" },
			{ "LABL_OK", "OK" },
			{ "LABL_PAUSED", "Suspendu" },
			{ "LABL_PENDING", "En attente" },
			{ "LABL_PORT", "Port" },
			{ "LABL_PRIORITY", "Priorit\u00E9" },
			{ "LABL_PRODUCT", "Produit" },
			{ "LABL_PROTOCOL", "Protocole" },
			{ "LABL_RECEIVED", "Re\u00E7u(s)" },
			{ "LABL_RECEIVING", "R\u00E9ception en cours" },
			{ "LABL_RUNNING", "Ex\u00E9cution en cours" },
			{ "LABL_SCHEDULE", "Planification" },
			{ "LABL_SERVER", "Serveur" },
			{ "LABL_ORIGINATOR", "Emetteur" },
			{ "LABL_STATUS", "Etat" },
			{ "LABL_STATUS_TIMESTAMP", "Date et heure de l'\u00E9tat" },
			{ "LABL_TRANSMISSION_STATUS", "Etat de la transmission" },
			{ "LABL_STORE_TYPE", "Type de base" },
			{ "LABL_SYNCRONIZATION", "Synchronisation" },
			{ "LABL_SYNONYM", "Synonyme" },
			{ "LABL_SYSTEM_TABLE", "Table syst\u00E8me" },
			{ "LABL_TABLE", "Table" },
			{ "LABL_TEXT", "Texte" },
			{ "LABL_TIME", "Heure" },
			{ "LABL_TOPIC", "Rubrique" },
			{ "LABL_TYPE", "Type" },
			{ "LABL_UNKNOWN_PARENTHESIZED", "(inconnu)" },
			{ "LABL_VALUE", "Valeur" },
			{ "LABL_VIEW", "Vue" },
			{ "LABL_WEB_SERVICE", "Service Web" },
			{ "LABL_YES", "Oui" },
			{ "LABL_UNRECEIVABLE", "R\u00e9ception impossible" },
			{ "LABL_TRANS_STATUS_UNTRANSMITTED", "Non transmis" },
			{ "LABL_TRANS_STATUS_TRANSMITTED", "Transmis" },
			{ "LABL_TRANS_STATUS_LOCAL", "Ne pas transmettre" },
			{ "LABL_TRANS_STATUS_TRANSMITTING", "Transmission en cours" },
			{ "LABL_TRANS_STATUS_UNKNOWN_PARENTHESIZED", "(inconnu)" },

			// /////////////////
			// shared menu hint names
			{ "MHNT_CONNECT", "Etablit la connexion \u00E0 une base de donn\u00E9es." },
			{ "MHNT_COPY",
					"Copie les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s dans le Presse-papiers." },
			{ "MHNT_CUT",
					"Supprime les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s et les copie dans le Presse-papiers." },
			{ "MHNT_DELETE", "Supprime les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s." },
			{ "MHNT_DISCONNECT",
					"Met fin aux connexions s\u00E9lectionn\u00E9es." },
			{ "MHNT_DISCONNECT_AND_STOP_AGENT",
					"Ferme la connexion \u00E0 la base de messages et arr\u00EAte son agent" },
			{ "MHNT_OPEN", "Ouvre les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s." },
			{
					"MHNT_PASTE",
					"Colle \u00E0 l'emplacement s\u00E9lectionn\u00E9 les \u00E9l\u00E9ments "
							+ "pr\u00E9sents dans le Presse-papiers." },
			{
					"MHNT_PREFERENCES",
					"Affiche les pr\u00E9f\u00E9rences de l'utilisateur pour le module de connexion QAnywhere." },
			{ "MHNT_PRINT", "Imprime les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s." },
			{
					"MHNT_PROPERTIES",
					"Affiche les propri\u00E9t\u00E9s des \u00E9l\u00E9ments s\u00E9lectionn\u00E9s." },
			{ "MHNT_REMOVE_AGENT_FILE",
					"Supprime les fichiers de configuration de l'agent s\u00E9lectionn\u00E9s." },
			{ "MHNT_REMOVE_RULE_FILE",
					"Supprime les fichiers de r\u00E8gles s\u00E9lectionn\u00E9s." },

			// /////////////////
			// tab page names
			{ "TABP_AGENT_FILES", "Fichiers de l'agent" },
			{ "TABP_CLIENTS", "Clients" },
			{ "TABP_CLIENT_MESSAGE_STORES", "Bases de messages clientes" },
			{ "TABP_COLUMNS", "Colonnes" },
			{ "TABP_CONNECTORS", "Connecteurs" },
			{ "TABP_CONTENTS", "Contenu" },
			{ "TABP_DATABASES", "Bases de donn\u00E9es" },
			{ "TABP_GENERAL", "G\u00E9n\u00E9ral" },
			{ "TABP_MESSAGES", "Messages" },
			{ "TABP_ARCHIVE_MESSAGES", "Messages archiv\u00E9s" },
			{ "TABP_OWNERS", "Propri\u00E9taires" },
			{ "TABP_PROPERTIES", "Propri\u00E9t\u00E9s" },
			{ "TABP_CLIENT_PROPERTIES", "Propri\u00E9t\u00E9s du client" },
			{ "TABP_SERVER_PROPERTIES", "Propri\u00E9t\u00E9s du serveur" },
			{ "TABP_SERVICES", "Services" },
			{ "TABP_STORES", "Bases" },
			{ "TABP_SERVER_MESSAGE_STORES", "Bases de messages serveur" },
			{ "TABP_UTILITIES", "Utilitaires" },

			// /////////////////
			// table column header names
			{ "TBLH_ALLOWS_NULL", "Valeurs NULL admises" },
			{ "TBLH_ALLOWS_NULL_TTIP", "" },
			{ "TBLH_COMMENT", "Commentaire" },
			{ "TBLH_COMMENT_TTIP", "" },
			{ "TBLH_CONNECTOR_STATE", "Etat" },
			{ "TBLH_CONNECTOR_STATE_TTIP", "" },
			{ "TBLH_DATA_TYPE", "Type de donn\u00E9es" },
			{ "TBLH_DATA_TYPE_TTIP", "" },
			{ "TBLH_DEFAULT_VALUE", "Valeur par d\u00E9faut" },
			{ "TBLH_DEFAULT_VALUE_TTIP", "" },
			{ "TBLH_DESCRIPTION", "Description" },
			{ "TBLH_DESCRIPTION_TTIP", "" },
			{ "TBLH_FOLDERS", "Dossiers" },
			{ "TBLH_FOLDERS_TTIP", "" },
			{ "TBLH_HOST", "Ordinateur" },
			{ "TBLH_HOST_TTIP", "" },
			{ "TBLH_ID", "ID" },
			{ "TBLH_ID_TTIP", "" },
			{ "TBLH_INBOUND_MSGS", "Nb msg entrants" },
			{
					"TBLH_INBOUND_MSGS_TTIP",
					"Nombre de messages dans la base provenant du client" },
			{ "TBLH_LASTSYNC", "Derni\u00E8re synchronisation" },
			{ "TBLH_LASTSYNC_TTIP", "" },
			{ "TBLH_LOCATION", "Emplacement" },
			{ "TBLH_LOCATION_TTIP", "" },
			{ "TBLH_NAME", "Nom" },
			{ "TBLH_NAME_TTIP", "" },
			{ "TBLH_NUMMESSAGES", "Messages" },
			{ "TBLH_NUMMESSAGES_TTIP", "" },
			{ "TBLH_OUTBOUND_MSGS", "Nb msg sortants" },
			{
					"TBLH_OUTBOUND_MSGS_TTIP",
					"Nombre de messages dans la base qui seront envoy\u00E9s au client" },
			{ "TBLH_PRODUCT", "Produit" },
			{ "TBLH_PRODUCT_TTIP", "" },
			{ "TBLH_TYPE", "Type" },
			{ "TBLH_TYPE_TTIP", "" },
			{ "TBLH_USER", "Utilisateur" },
			{ "TBLH_USER_TTIP", "" },
			{ "TBLH_VERSION", "Version" },
			{ "TBLH_VERSION_TTIP", "" },

			// /////////////////
			// task group names
			{ "TSKL_AGENT_FILE", "T\u00E2ches de l'agent" },
			{ "TSKL_CLIENT_STORE", "T\u00E2ches de la base de messages cliente" },
			{ "TSKL_CONNECTED_STORES", "Bases connect\u00E9es" },
			{ "TSKL_OTHER", "Autres t\u00E2ches" },
			{ "TSKL_OTHER_STORES", "Autres bases" },
			{ "TSKL_SERVER_STORES", "T\u00E2ches de la base serveur" },

			// /////////////////
			// task names
			{ "TASK_OPEN_AGENT_FILE", "Ouvrir le fichier d'un agent" },
			{ "TASK_MSG_STORE_PROP", "Modifier les propri\u00E9t\u00E9s de cette base de messages" },
			{ "TASK_CREATE_AGENT_COM_FILE", "Cr\u00E9er un fichier de configuration de l'agent pour SQL Anywhere" },
			{ "TASK_CREATE_ULAGENT_COM_FILE", "Cr\u00E9er un fichier de configuration de l'agent pour UltraLite" },
			{ "TASK_CREATE_AGENT_RULE_FILE", "Cr\u00E9er le fichier de r\u00E8gles d'un agent" },
			{ "TASK_CREATE_MSG_STORE", "Cr\u00E9er une base de messages cliente" },
			{ "TASK_CREATE_CLIENT", "Cr\u00E9er un client" },
			{ "TASK_CREATE_CONN", "Cr\u00E9er un connecteur" },
			{ "TASK_CREATE_DEST_ALIAS", "Cr\u00E9er un alias de destination" },
			{ "TASK_CREATE_SRVR_MSG_STORE", "Cr\u00E9er une base de messages serveur" },
			{ "TASK_START_AGENT", "D\u00E9marrer un agent \u00E0 l'aide du fichier de configuration s\u00E9lectionn\u00E9" },
			{ "TASK_START_AGENT_ON_COMP", "D\u00E9marrer un agent sur cet ordinateur" },
			{ "TASK_WORK_WITH_AGENT_FILE", "Utiliser les fichiers de l'agent" },
			{ "TASK_CONNECT_TO_CLIENT_STORE", "Se connecter \u00E0 une base de messages cliente" },
			{ "TASK_CONNECT_TO_ANOTHER_CLIENT_STORE", "Se connecter \u00E0 une autre base de messages cliente" },
			{ "TASK_CONNECT_TO_SERVER_STORE", "Se connecter \u00E0 une base serveur" },
			{ "TASK_CONNECT_TO_ANOTHER_SERVER_STORE", "Se connecter \u00E0 une autre base serveur" },
			{ "TASK_WORK_WITH_A_CLIENT_MSG", "Utiliser une base de messages cliente" },
			{ "TASK_WORK_WITH_A_SERVER_MSG", "Utiliser une base de messages serveur" },
			{ "TASK_WORK_WITH_CLIENT_MSG", "Utiliser des bases de messages clientes" },
			{ "TASK_WORK_WITH_SERVER_MSG", "Utiliser des bases de messages serveur" },
			{ "TASK_HELP_ON_AGENT_FILES", "Aide sur les fichiers de l'agent" },
			{ "TASK_HELP_ON_CLIENT_MSG", "Aide sur les bases de messages clientes" },
			{ "TASK_HELP_ON_SRVR_MSG", "Aide sur les bases de messages serveur" },
			{ "TASK_HELP_ON_QA", "Aide sur QAnywhere" },
			{ "TASK_HOME", "Accueil" },
			{ "TASK_VIEW_AGENT_LOG_FILE", "Afficher le journal de l'agent" },

			// ///////////////
			// client delete confirmation
			{
					"SRVR_CLIENT_DEL_TEXT",
					"La base de messages contient encore des messages associ\u00E9s"
							+ " \u00E0 \"{0}\".\n\nConfirmez-vous la suppression ?" },
			{ "SRVR_CLIENT_DEL_NO", "&Non" },
			{ "SRVR_CLIENT_DEL_YES", "&Oui" },
			{ "SRVR_CLIENT_DEL_OK", "OK" },
			{ "SRVR_CLIENT_DEL_MSGS_TO_CLIENT",
					"&Supprimer les messages adress\u00E9s \u00E0 \"{0}\"" },
			{ "SRVR_CLIENT_DEL_MSGS_FROM_CLIENT",
			"Su&pprimer les messages transmis par \"{0}\"" },

			// ////////////////
			// tip of the day
			{
					"TOTD_QA_ML_LOGFILE_VIEWER",
					"L'outil Fen\u00EAtre d'affichage du journal du serveur MobiLink"
							+ " permet de parcourir les journaux du serveur MobiLink et "
							+ "d'y rechercher des informations." },
			{
					"TOTD_QA_11_ULTRALITE",
					"QAnywhere supporte d\u00E9sormais UltraLite"
							+ " en tant que base de messages cliente." },
			{
					"TOTD_QA_11_MSG_ARCHIVE",
					"Il existe \u00E0 pr\u00E9sent une base de messages d'archive "
							+ "stockant les messages qui ont atteint un \u00E9tat final"
							+ " et sont sur le point d'\u00EAtre d\u00E9finitivement supprim\u00E9s." },

			// /////////////////
			// button names
			{ "CONNECT_SAVE", "&Enregistrer" } };

	/**
	 * ListResourceBundle calls this method to fill its key lookup, and getString, getObject and
	 * getKeys all work from the pairs returned here. Adding a translation therefore means adding a
	 * pair to the table above rather than changing this method.
	 */
	@Override
	public Object[][] getContents() {
		// The static table itself is returned, not a copy, so every instance of this bundle hands
		// out the same array, and any change made to it through this reference would alter the
		// text that bundles built from it later return.
		return contents;
	}
}
