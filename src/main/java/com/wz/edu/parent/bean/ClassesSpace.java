/*
 * A serializable class space with the class's identity and four lists. Only classesSpaceList is
 * typed, holding ClassesSpcItem entries, while the other three are raw lists.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class ClassesSpace implements Serializable {
    public int classesId;
    public String classesCode;
    public int schoolId;
    public String classesName;

    public List<ClassesSpcItem> classesSpaceList;
    public List classesAlbumList;
    public List lifeSketchList;
    public List noticeList;

}
