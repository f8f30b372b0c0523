/*
 * Helpers that HttpRequest uses to build request URLs and bodies from an IRequestParam and to
 * parse replies into ResponseProtocol subclasses.
 */
package com.wz.edu.parent.net.http;

import com.wz.edu.parent.utils.JsonUtil;
import com.wz.edu.parent.utils.Logger;

public class NetTool {

	/**
	 * A null param yields a protocol whose data is null; otherwise the param itself becomes data.
	 */
	public static RequestProtocol buildRequestProtocol(IRequestParam param) {
		RequestProtocol protocol = new RequestProtocol();
		if(param != null) {
			protocol.initParams(param);
			Logger.e(NetTool.getRequestUrl(param));
		}

		Logger.e(JsonUtil.toJson(protocol));
		return protocol;
	}

	public static String getRequestUrl(IRequestParam param) {
		// The two parts are joined with no separator, so any slash between them must come from
		// serverUrl() or api().
		return param.serverUrl() + param.api();
	}

	public static ResponseProtocol getResponseProtocol(String result, Class<? extends ResponseProtocol> clazz) {
		return JsonUtil.parseObject(result, clazz);
	}
}
