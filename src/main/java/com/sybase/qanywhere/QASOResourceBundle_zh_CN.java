/*
 * Supplies Simplified Chinese text for the QAnywhere setup and agent messages, handed to
 * ListResourceBundle through getContents. Its keys are written as string literals instead of the
 * QASOResourceConstants fields the class implements. A lookup therefore finds an entry only when
 * the requested key string matches the literal spelled here. The table is built once, in a static
 * initializer, when the class is initialized.
 */
package com.sybase.qanywhere;

import java.util.ListResourceBundle;

public class QASOResourceBundle_zh_CN extends ListResourceBundle implements QASOResourceConstants {
    /**
     * Final field, assigned exactly once in the static block below, before any getContents call
     * can read it.
     */
    static final Object[][] contents;

    static {
        // Rows are key/value pairs. Long messages are split across string literals joined with +
        // and keep \n line breaks. The {0} and {1} placeholders are left unfilled here.
        contents = new Object[][] {
                { "PROC_EXEC_SENC", "运行时出错: " },
		{ "ECC_LABL", "ECC" },
                { "FIPS_LABL", "FIPS 认证的 RSA" },
                { "HTTP_LABL", "HTTP" },
                { "HTTPS_LABL", "HTTPS" },
                { "NONE_LABL", "无" },
                { "RSA_LABL", "RSA" },
                { "TCPIP_LABL", "TCP/IP" },
                { "FRIDAY_LABL", "星期五" },
                { "MONDAY_LABL", "星期一" },
                { "SATURDAY_LABL", "星期六" },
                { "SUNDAY_LABL", "星期日" },
                { "THURSDAY_LABL", "星期四" },
                { "TUESDAY_LABL", "星期二" },
                { "WEDNESDAY_LABL", "星期三" },
                { "NULL_MESSAGE_PROPERTY", "(空值)" },
                { "CREATING_MSG_STORE", "正在创建消息存储库文件" },
                { "STOPPING_AGENT", "正在停止代理" },
                { "CSTORE_INITIALIZING_MSG_STORE", "正在初始化客户端存储库" },
                { "CSTORE_CREATED_OK", "客户端消息存储库创建成功。" },
                { "CREATING_DSN", "正在创建 ODBC 数据源 \"{0}\"" },
                { "CONNECTING_TO_THE_DATABASE", "正在连接数据库" },
                { "INSTALLING_QANYWHERE_SUPPORT", "正在安装 QAnywhere 支持" },
                { "SSTORE_CREATED_OK", "服务器消息存储库创建成功。" },
                { "AGENT_STOPPED_OK", "代理已经停止。" },
                { "SERVER_STORE_UP_TO_DATE", "QAnywhere 系统对象已经最新" },
                { "SERVER_STORE_INSTALLING_QA_SUPPORT", "正在安装 QAnywhere 版本 {0} 的系统对象" },
                { "SERVER_STORE_UPGRADING_QA_SUPPORT", "正在将 QAnywhere 系统对象从版本 {0} 升级到 {1}" },
                { "ERR_CORRUPT_ML_SETUP", "检测到损坏的 MobiLink 系统设置。与最近的已知版本 ({0}) 之间的差异:" },
                { "ERR_CORRUPT_ML_SETUP_MISSING", "检测到损坏的 MobiLink 系统设置。与没有 MobiLink 系统设置的差异:" },
                { "ERR_COULDNT_FIND_SA_FOLDER", "错误！无法找到 SQL Anywhere 安装文件夹。" },
                { "ERR_COULDNT_CONNECT_TO_THE_DATABASE", 
                    "错误！无法连接到数据库。\n" + "iAnywhere JDBC 驱动程序尚未安装。" },
                { "ERR_COULDNT_INSTALL_QANYWHERE_SUPPORT", "错误！无法安装 QAnywhere 支持。" },
                { "ERR_COULDNT_FIND_ML_SCRIPT", 
                    "无法找到将 QAnywhere 支持安装到此类型的数据库中" + 
                    "所需要的脚本文件。\n\n" + "在 \"{1}\" 中应找到 \"{0}\"" },
                { "ERR_CANT_UPGRADE_QA_SUPPORT", 
                    "错误！QAnywhere 系统对象无法升级，\n" + 
                    "因为它们属于 {0} 所有，而您以 {1} 身份登录。\n\n" + 
                    "必须手动运行升级脚本或以 {0} 身份登录。" }
                };
    }

    /**
     * Returns the shared static table directly. ListResourceBundle builds its key lookup from
     * these rows the first time it needs one.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
// class QASOResourceBundle_zh_CN
