/*
 * Serializable holder for a single string of attachment ids.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

public class AttachIds implements Serializable {

    public String attachmentIds;

}
