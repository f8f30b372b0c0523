/*
 * Abstract request parameters that fix serverUrl to the constant base address for book requests.
 */
package com.wz.edu.parent.net;

public abstract class BookRequestParam extends RequestParam {
    @Override
    public String serverUrl() {
        return "http://api.example/book/";
    }
}
