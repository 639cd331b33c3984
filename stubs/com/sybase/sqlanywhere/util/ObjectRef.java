/* Stand-in for the plug-in library's object holder: a reference that a callee can fill in. */
package com.sybase.sqlanywhere.util;

public class ObjectRef
{
    public Object object;
}
