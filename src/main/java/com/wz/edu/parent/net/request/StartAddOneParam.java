/*
 * Request whose path is resource/star/ plus the id, so id "5" gives resource/star/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class StartAddOneParam extends RequestParam {

    public String id;

    @Override
    public String api() {
        return "resource/star/"+id;
    }
}
