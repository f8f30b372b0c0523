/*
 * Appends emailId to mail/delete/, so emailId 5 gives mail/delete/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class DeteleEmailParam extends RequestParam {
    public int emailId;

    @Override
    public String api() {
        return "mail/delete/" + emailId;
    }
}
