/*
 * A serializable life-sketch post for a student in a class, with its attachments and news type.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class Lifesketch implements Serializable {
    public int newId;
    public int schoolId;
    public String photo;
    public int classesId;
    public String classesName;
    public String title;
    public String content;
    public int sendId;
    public int newsTypeId;
    public String newsTypeName;
    public String createTime;
    public String beginTime;
    public String endTime;
    public int studentId;
    public String studentName;


    public List<LifesketchAttach> attachList;


    /**
     * Two posts match when newId agrees, or failing that when studentId and classesId both agree.
     * For example, newId 4 and 9 still match if both have studentId 3 and classesId 7. Objects of
     * any other class never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        Lifesketch other=(Lifesketch)obj;
        if(other.newId==this.newId){
            return true;
        }else if(other.studentId==this.studentId&&other.classesId==this.classesId){
            return true;
        }
        return false;
    }


}
