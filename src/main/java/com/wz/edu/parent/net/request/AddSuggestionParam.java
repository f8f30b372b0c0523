/*
 * Uses the fixed path suggestion/add; content is not placed in it.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class AddSuggestionParam extends RequestParam {
    public String content;

    @Override
    public String api() {
        return "suggestion/add";
    }
}
