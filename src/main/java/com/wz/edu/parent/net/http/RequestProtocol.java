/*
 * Request body wrapper holding one IRequestParam under the JSON key data; HttpRequest serializes
 * it for the params field.
 */
package com.wz.edu.parent.net.http;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 请求协议，封装每个请求的请求参数
 */
public class RequestProtocol implements Serializable {

	@JSONField(name = "data")
    public IRequestParam data;
	
	/**
	 * Keeps a reference to the param itself, so changes to the param before serialization show up
	 * in the body.
	 */
	public void initParams(IRequestParam param) {
		this.data = param;
	}

}
