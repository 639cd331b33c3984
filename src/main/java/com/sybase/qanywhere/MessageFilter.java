/*
 * Holds filter settings as three name strings, a condition string and a system-message flag, each
 * with a getter and setter. A new filter has every string null, so it restricts nothing, and it
 * leaves system messages out because the flag starts false.
 */
package com.sybase.qanywhere;

/**
 * Selects the messages that Database.getMessages returns. A null value sets no restriction.
 */
public class MessageFilter {

	private String _sourceClient;
	private String _destinationClient;
	private String _destinationQueue;
	private String _conditions;
	/**
	 * Java's default of false applies until setIncludeSystemMessages is called.
	 */
	private boolean _includeSystemMessages;

	public String getSourceClient() {
		return _sourceClient;
	}

	public void setSourceClient(String sourceClient) {
		_sourceClient = sourceClient;
	}

	public String getDestinationClient() {
		return _destinationClient;
	}

	public void setDestinationClient(String destinationClient) {
		_destinationClient = destinationClient;
	}

	public String getDestinationQueue() {
		return _destinationQueue;
	}

	public void setDestinationQueue(String destinationQueue) {
		_destinationQueue = destinationQueue;
	}

	/**
	 * Returns the condition that messages must also meet.
	 */
	public String getConditions() {
		return _conditions;
	}

	public void setConditions(String conditions) {
		_conditions = conditions;
	}

	/**
	 * Returns whether messages addressed to the system queue are included.
	 */
	public boolean getIncludeSystemMessages() {
		return _includeSystemMessages;
	}

	public void setIncludeSystemMessages(boolean includeSystemMessages) {
		_includeSystemMessages = includeSystemMessages;
	}
}
