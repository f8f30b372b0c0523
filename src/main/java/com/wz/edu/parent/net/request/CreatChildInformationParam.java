/*
 * Returns the fixed path entrance/addchild; the name, birthday, sex, photo and class id are all
 * outside the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class CreatChildInformationParam extends RequestParam {
    public String studentName;
    public String birthday;
    public String sex;
    public String photo;
    public int classId;

    @Override
    public String api() {
        return "entrance/addchild";
    }
}
