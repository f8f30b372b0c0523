package com.wz.edu.parent.net;

import java.util.List;

/**
 * Contract for one request: the result class, HTTP and server errors, progress, and success with
 * one item or a list.
 */
public interface ICallback<Result> {
	Class<Result> getClazz();

	void onHttpError(String message);

	void onServerError(int code, String message);

	void onProgress(int progress);

	void onSuccess(List<Result> data);

	void onSuccess(Result data);
}
