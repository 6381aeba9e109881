/*
 * Defines string constants naming custom permissions, grouped in the nested permission class so
 * code can refer to them without repeating the literal names.
 */
package com.mivovel;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mivovel.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.mivovel.permission.JPUSH_MESSAGE";
        public static final String MESSAGE="com.mivovel.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="com.mivovel.permission.MIPUSH_RECEIVE";
    }
}
