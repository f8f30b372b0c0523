/*
 * A class record whose identity is the pair classesId and schoolId. equals and hashCode both use
 * only these, so equal instances share a hash code.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Classes implements Serializable {

    public int classesId;

    public String classesName;

    public int schoolId;

    public String classesCode;

    public String classesAlbumList,lifeSketchList,noticeList,classesSpaceList;

    public Classes() {
    }

    public Classes(int classesId, String classesName, int schoolId) {
        this.classesId = classesId;
        this.classesName = classesName;
        this.schoolId = schoolId;
    }

    public Classes(int classesId, String classesName, int schoolId, String classesCode, String classesAlbumList, String lifeSketchList, String noticeList, String classesSpaceList) {
        this.classesId = classesId;
        this.classesName = classesName;
        this.schoolId = schoolId;
        this.classesCode = classesCode;
        this.classesAlbumList = classesAlbumList;
        this.lifeSketchList = lifeSketchList;
        this.noticeList = noticeList;
        this.classesSpaceList = classesSpaceList;
    }

    /**
     * Two instances match when classesId and schoolId both agree. Otherwise super.equals compares
     * identity, which the check above has already ruled out, so the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        Classes classes = (Classes) obj;
        if (classesId == classes.classesId && schoolId == classes.schoolId) {
            return true;
        }
        return super.equals(obj);
    }

    /**
     * Combines the two ids equals compares, e.g. classesId 2 and schoolId 5 give 31 * 2 + 5 = 67.
     */
    @Override
    public int hashCode() {
        return 31 * classesId + schoolId;
    }
}
