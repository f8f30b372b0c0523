/*
 * Pairs a custom buffer header with its raw byte payload.
 */
package com.wz.edu.parent.utils.ipcamera.utils;

/**
 * 说明：声明自定义读取buffer结构体，需要和jni内一致
 */

public class CustomBufferData {

	public CustomBufferHead head;
	public byte[] data;
}
