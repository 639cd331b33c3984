/* Stand-in for the console host's item interface, later version. */
package com.sybase.central;

public interface SCItem2 extends SCItem
{
}
