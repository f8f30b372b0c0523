/*
 * Process-wide static device name, password and id, all null until some code assigns them.
 */
package com.wz.edu.parent.utils.ipcamera.utils;

/**
 * 说明：全局变量
 */

public class SystemValue {

	public static String devicePass = null;
	public static String deviceName = null;

	/** 监控的设备id **/
	public static String deviceId = null;
}
