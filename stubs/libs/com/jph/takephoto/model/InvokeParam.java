/*
 * Stand-in for InvokeParam of the TakePhoto library (com.jph.takephoto 4.0.x), which no registry
 * serves.
 */
package com.jph.takephoto.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A TakePhoto call held back by TakePhotoInvocationHandler until its InvokeListener allows it.
 */
public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * Runs the held-back call now, on the TakePhoto it was made on.
     */
    public void proceed() {
        try {
            method.invoke(proxy, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
