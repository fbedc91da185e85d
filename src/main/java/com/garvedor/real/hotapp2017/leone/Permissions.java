/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.garvedor.real.hotapp2017.leone;

public final class Permissions {
    public static final class MessagePermission {
        public static final String messagePermission =
                "com.garvedor.real.hotapp2017.leone.permission.C2D_MESSAGE";
    }
}
