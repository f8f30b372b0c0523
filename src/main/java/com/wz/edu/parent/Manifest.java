/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.wz.edu.parent;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.wz.edu.parent.permission.JPUSH_MESSAGE";
    }
}
