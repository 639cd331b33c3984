/* Stand-in for the console host's provider loader interface. */
package com.sybase.central;

public interface SCProviderLoader
{
    /** The folder of the product's programs (qaagent, dbinit, ...). */
    String getProviderDirectory();
}
