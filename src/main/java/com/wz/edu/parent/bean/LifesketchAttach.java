/*
 * One life-sketch attachment, carrying lifeSketchId, with its id, URL, type, time length and image
 * info.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class LifesketchAttach implements Serializable {
    public String attachmentId;
    public String attachmentUrl;
    public String attachmentType;
    public String timeLength;
    public int lifeSketchId;
    public String imageInfo;
}
