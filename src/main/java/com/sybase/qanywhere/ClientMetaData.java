/*
 * Holds a client name set once at construction; toString returns that same name, so the object can
 * be placed directly in a list or combo box model.
 */
package com.sybase.qanywhere;

/**
 * Describes a client of a message store by its name.
 */
public class ClientMetaData {

	private String _name;

	public ClientMetaData(String name) {
		_name = name;
	}

	/**
	 * Returns the name of the client.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Returns the name of the client, as lists and combo boxes show it.
	 */
	@Override
	public String toString() {
		return _name;
	}
}
