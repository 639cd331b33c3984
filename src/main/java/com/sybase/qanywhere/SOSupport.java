/*
 * Loads the bundle once, when the class is initialized, and turns a missing key into null instead
 * of an exception, so every caller must cope with a null label.
 */
package com.sybase.qanywhere;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the model access to its resource bundle, QASOResourceBundle.
 */
class SOSupport {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(QASOResourceBundle.class.getName());

	/**
	 * Returns a string from the resource bundle.
	 * @param key the resource key
	 * @return a string, or null if not found
	 */
	static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
