/* Stand-in for the console host's profile: the plug-in's persistent settings. */
package com.sybase.central;

public interface SCProfile
{
    /** The value of key, or null if there is none. */
    String readString(String key);

    /** Sets key to value; a null value removes it. */
    void writeString(String key, String value);
}
