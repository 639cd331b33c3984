/*
 * Supplies Japanese text for the QAnywhere setup and agent messages through the standard
 * ResourceBundle mechanism. The static contents table pairs each key, taken from the constants of
 * QASOResourceConstants, with its Japanese string, and getContents hands that table to
 * ListResourceBundle, which builds its key lookup from it. Some entries carry numbered
 * placeholders such as {0} and {1} that this class leaves unfilled. Labels such as HTTP, RSA or
 * TCP/IP keep their untranslated text.
 */
package com.sybase.qanywhere;

import java.util.ListResourceBundle;

/**
 * Japanese locale resources.
 */
public class QASOResourceBundle_ja extends ListResourceBundle 
    implements QASOResourceConstants
{
    /**
     * Each row is a two-element key/value pair, with the String key at index 0 and the message at
     * index 1. Adding a message means adding a row here under its key constant. Multi-line
     * messages are joined with + and use \n for line breaks.
     */
    static final Object[][] contents = new Object[][] 
    {
        { PROC_EXEC_SENC, "次を実行中にエラーが発生しました : " },
	{ ECC_LABL, "ECC" },
        { FIPS_LABL, "FIPS 認定 RSA" },
        { HTTP_LABL, "HTTP" },
        { HTTPS_LABL, "HTTPS" },
        { NONE_LABL, "なし" },
        { RSA_LABL, "RSA" },
        { TCPIP_LABL, "TCP/IP" },
        { FRIDAY_LABL, "金曜日" },
        { MONDAY_LABL, "月曜日" },
        { SATURDAY_LABL, "土曜日" },
        { SUNDAY_LABL, "日曜日" },
        { THURSDAY_LABL, "木曜日" },
        { TUESDAY_LABL, "火曜日" },
        { WEDNESDAY_LABL, "水曜日" },
        { NULL_MESSAGE_PROPERTY, "(NULL)" },
        { CREATING_MSG_STORE, "メッセージストアファイルを作成しています。" },
        { STOPPING_AGENT, "エージェントを停止しています。" },
        { CSTORE_INITIALIZING_MSG_STORE, "クライアントストアを初期化しています。" },
        { CSTORE_CREATED_OK, "クライアントメッセージストアは正常に作成されました。" },
        { CREATING_DSN, "ODBC データソース \"{0}\" を作成しています。" },
        { CONNECTING_TO_THE_DATABASE, "データベースに接続しています。" },
        { INSTALLING_QANYWHERE_SUPPORT, "QAnywhere サポートをインストールしています。" },
        { SSTORE_CREATED_OK, "サーバーメッセージストアは正常に作成されました。" },
        { AGENT_STOPPED_OK, "エージェントは停止しました。" },
        { SERVER_STORE_UP_TO_DATE, "QAnywhere システムオブジェクトは最新の状態です。" },
        { SERVER_STORE_INSTALLING_QA_SUPPORT, "QAnywhere バージョン {0} のシステムオブジェクトをインストール中" },
        { SERVER_STORE_UPGRADING_QA_SUPPORT, "QAnywhere システムオブジェクトをバージョン {0} から {1}へアップグレード中" },
        { ERR_CORRUPT_ML_SETUP, "破損した Mobile Link システムセットアップが検出されました。既知の直近バージョンとの相違 ({0}) :" },
        { ERR_CORRUPT_ML_SETUP_MISSING, "破損した Mobile Link システムセットアップが検出されました。Mobile Link システムセットアップがない場合との相違 :" },
        { ERR_COULDNT_FIND_SA_FOLDER, "エラー ! SQL Anywhere インストールフォルダーが見つかりませんでした。" },
        { ERR_COULDNT_CONNECT_TO_THE_DATABASE, 
            "エラー ! データベースに接続できませんでした。\n" +
            "iAnywhere JDBC ドライバーがインストールされていません。" },
        { ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT, "エラー ! QAnywhere サポートをインストールできませんでした。" },
        { ERR_COULDNT_FIND_ML_SCRIPT,
            "QAnywhere サポートをこのタイプのデータベースにインストールするために必要なスクリプトファイルが見つかりませんでした。\n\n" +
            "\"{0}\" は \"{1}\" にあることが予期されています。"},
        { ERR_CANT_UPGRADE_QA_SUPPORT,
            "エラー ! QAnywhere システムオブジェクトをアップグレードできませんでした。\n" + 
            "これらのシステムオブジェクトは {0} によって所有されていますが、{1} としてログインしています。\n\n" +
            "アップグレードスクリプトを手動で実行するか、{0} としてログインする必要があります。"}
    };

    /**
     * Returns the static table itself, not a copy. ListResourceBundle reads it when it first
     * builds its lookup, so every key lookup on this bundle resolves against these rows.
     */
    @Override
    public Object[][] getContents() { 
        return contents; 
    }

}
