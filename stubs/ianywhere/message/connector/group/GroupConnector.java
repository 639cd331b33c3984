/* Stand-in for the message server's connector of a destination alias: only its class name is
 * stored and compared. */
package ianywhere.message.connector.group;

public class GroupConnector {
}
