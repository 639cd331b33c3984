/* Stand-in for the message server's error for a request to the server that fails. */
package ianywhere.message.server;

public class ServerRequestException extends RuntimeException {
    public ServerRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
