/*
 * Base shape of every server reply: code, message and a data payload kept as raw JSON text.
 * Subclasses decide what isSuccess means, and callers turn data into typed objects or lists on
 * demand.
 */
package com.wz.edu.parent.net.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.wz.edu.parent.utils.JsonUtil;
import com.wz.edu.parent.utils.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ResponseProtocol<P> implements Serializable {

	@JSONField(name = "code")
	public int code;

	@JSONField(name = "message")
	public String msg;

	/**
	 * Kept as a string so each caller can parse it into whatever type the API returns.
	 */
	@JSONField(name = "data")
	public String data;

	public abstract boolean isSuccess();

	/**
	 * 获取服务端返回的请求结果
	 *
	 * @param <T>
	 *            class
	 */
	public <T> T getObject(Class<T> clazz) {
		return JsonUtil.parseObject(data, clazz);
	}

	public <T> List<T> getArray(Class<T> clazz) {
		// Null or empty data gives an empty list rather than a parse.
		return StrUtil.isEmpty(data) ? new ArrayList<T>() : JsonUtil.parseArray(data, clazz);
	}

	/**
	 * Looks up the text for the code of the response passed in, and falls back to
	 * CallbackMessage's unknown-error text when that code is unmapped.
	 */
	public String getMsg(ResponseProtocol response) {
		return CallbackMessage.getMessage(response.code);
	}
}
