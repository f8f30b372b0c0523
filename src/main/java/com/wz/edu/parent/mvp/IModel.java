/*
 * Contract for models that cancel one pending request or all of them.
 */
package com.wz.edu.parent.mvp;

/**
 * Model的基类
 */
public interface IModel {
	void cancelRequest(Object object);
	void cancelAllRequest();
}
