/*
 * Stand-in for InvokeListener of the TakePhoto library (com.jph.takephoto 4.0.x), which no
 * registry serves.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Asked by TakePhotoInvocationHandler before each pick whether it may run now.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
