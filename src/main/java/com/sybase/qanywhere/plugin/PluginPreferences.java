package com.sybase.qanywhere.plugin;

/**
 * Marks the plug-in's preferences dialog. The preferences themselves are booleans kept in the
 * profile and read through Support.getBooleanPreference.
 */
interface PluginPreferences {
}
