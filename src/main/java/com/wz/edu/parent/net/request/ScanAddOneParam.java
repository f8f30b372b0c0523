/*
 * Request whose path is resource/scan/ plus the id, so id "5" gives resource/scan/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class ScanAddOneParam extends RequestParam {
    public String id;
    @Override
    public String api() {
        return "resource/scan/"+id;
    }
}
