package com.sybase.qanywhere;

/**
 * A property of a message store: a name and a value that belong to a client.
 */
public interface Property {

	/**
	 * Returns the name of the client that the property belongs to.
	 */
	String getClient();

	/**
	 * Returns the name of the property.
	 */
	String getName();

	/**
	 * Returns the value of the property.
	 */
	String getValue();
}
