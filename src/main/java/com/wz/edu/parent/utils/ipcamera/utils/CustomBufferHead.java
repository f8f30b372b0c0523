/*
 * Holds the header of a custom read buffer: a type code, default 0, and a length.
 */
package com.wz.edu.parent.utils.ipcamera.utils;

/**
 * 说明：声明自定义读取buffer头部结构体，需要和jni内一致
 */

public class CustomBufferHead {
	
	/** 数据类型	0视频，1音频**/
	public int startcode = 0;
	/** 数据长度**/
	public int length;
	
	public CustomBufferHead() {
		
	}
}
