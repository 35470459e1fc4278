/*
 * Exposes one permission name constant, a string under this app's package.
 */
package com.telledex.funchild;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.telledex.funchild.permission.JPUSH_MESSAGE";
    }
}
