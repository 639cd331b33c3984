/* Stand-in for the console host's provider loader interface, later version. */
package com.sybase.central;

public interface SCProviderLoader2 extends SCProviderLoader
{
}
