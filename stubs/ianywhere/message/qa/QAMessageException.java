/* Stand-in for the messaging API's error for a message that cannot be built or read. */
package ianywhere.message.qa;

public class QAMessageException extends RuntimeException {
    public QAMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
