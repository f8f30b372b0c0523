package com.wz.edu.parent.utils;

/**
 * Runtime permission checker. PushNewActivity only declares a field of this type and never
 * creates or calls one, so the class has no members yet.
 */
public class PermissionsChecker {
}
