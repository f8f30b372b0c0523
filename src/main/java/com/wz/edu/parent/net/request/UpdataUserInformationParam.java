package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class UpdataUserInformationParam extends RequestParam {


    //    realName    否    string    真实姓名
//    domain    否    string    行业
//    phoneNum    否    string    电话
//    email    否    string    电子邮箱
//    signature    否    string    签名
//    address    否    string    家庭住址
    public String username;
    public String birthday;
    public String sex;
    public String urls;
    public String realName;
    public String domain;
    public String phoneNum;
    public String email;
    public String signature;
    public String address;

    /**
     * The comment above lists six fields, but username, birthday, sex and urls also exist, and
     * every field is a String that is null by default.
     */
    @Override
    public String api() {
        return "user/update";
    }
}
