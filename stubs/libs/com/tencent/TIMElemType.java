/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.TIMElemType), which no registry serves in a
 * matching package. Only the members the app calls.
 */
package com.tencent;

/**
 * Kinds of message elements.
 */
public enum TIMElemType {
    Text,
    Custom
}
