/*
 * Callback contract: implementers receive each message string through UnityNativeMessageHandler.
 */
package com.quarato.unity;

public interface Observer {
    void UnityNativeMessageHandler(String state);
}
