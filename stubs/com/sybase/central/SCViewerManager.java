/* Stand-in for the console host's viewer manager, handed to details panels. */
package com.sybase.central;

public interface SCViewerManager
{
}
