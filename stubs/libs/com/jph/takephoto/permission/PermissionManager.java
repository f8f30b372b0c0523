/*
 * Stand-in for PermissionManager of the TakePhoto library (com.jph.takephoto 4.0.x), which no
 * registry serves. Only the permission outcome type.
 */
package com.jph.takephoto.permission;

/**
 * Permission outcomes for a TakePhoto call.
 */
public class PermissionManager {

    /**
     * GRANTED and NOT_NEED let the call run now; WAIT holds it (the listener keeps the
     * InvokeParam and proceeds once permissions are granted); DENIED drops it.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }
}
