/* Stand-in for the message server's forwarding connector: only its class name is stored and
 * compared. */
package ianywhere.message.connector.forward;

public class ForwardConnector {
}
