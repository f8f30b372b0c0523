/*
 * NetTool concatenates serverUrl() and api() to form each request URL.
 */
package com.wz.edu.parent.net.http;

public interface IRequestParam {

    String serverUrl();

    String api();
}
