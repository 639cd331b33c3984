/*
 * Carries a message and, optionally, a cause and the Database where the failure happened. The
 * constructors chain, so the Database form reuses the cause form to take its message.
 */
package com.sybase.qanywhere;

/**
 * Reports a failure of a message store operation. An exception made with a cause takes the
 * cause's localized message; one made with a Database remembers that store.
 */
public class QAException extends Exception {

	// the message store on which the operation failed, or null
	private Database _database;

	public QAException(String message) {
		super(message);
	}

	public QAException(Throwable cause) {
		// The message is read from the cause, so cause must not be null, and the message is null
		// when the cause has no localized message.
		super(cause.getLocalizedMessage(), cause);
	}

	public QAException(String message, Throwable cause) {
		super(message, cause);
	}

	public QAException(Database database, Throwable cause) {
		this(cause);
		_database = database;
	}

	/**
	 * Returns the message store on which the operation failed, or null if none was given.
	 */
	public Database getDatabase() {
		return _database;
	}
}
