/*
 * Book request with no fields; api() always returns the fixed category path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

public class ShelfCategoryParam extends BookRequestParam {

    @Override
    public String api() {
        return "category";
    }
}
