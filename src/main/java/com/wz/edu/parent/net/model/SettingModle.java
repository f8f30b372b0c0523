/*
 * Groups the parent's account, child and settings requests. Each method fills one new
 * request-param object from its arguments or from a passed bean and hands it with TAG to an
 * inherited helper. Gender text from the beans is turned into "1" or "0" before sending.
 * updataUserInformation also writes a default back into the caller's bean, while the model itself
 * stores nothing.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.AreaBean;
import com.wz.edu.parent.bean.BindChildBean;
import com.wz.edu.parent.bean.ChlidBean;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.StudentListBean1;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.bean.Version;
import com.wz.edu.parent.bean2.parent;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.AddClassParam;
import com.wz.edu.parent.net.request.AddSuggestionParam;
import com.wz.edu.parent.net.request.BindChildParam;
import com.wz.edu.parent.net.request.ChildlistParam;
import com.wz.edu.parent.net.request.CreatChildInformationParam;
import com.wz.edu.parent.net.request.DeleteChildParam;
import com.wz.edu.parent.net.request.GetChildParam;
import com.wz.edu.parent.net.request.GetCodeParam;
import com.wz.edu.parent.net.request.IsVipParam;
import com.wz.edu.parent.net.request.QuickNoticeParam;
import com.wz.edu.parent.net.request.UpdataChild;
import com.wz.edu.parent.net.request.UpdataPasswordParam;
import com.wz.edu.parent.net.request.UpdataUserInformationParam;
import com.wz.edu.parent.net.request.UpgradeUserParam;
import com.wz.edu.parent.net.request.UserInformationParam;
import com.wz.edu.parent.net.request.VersionParam;
import com.wz.edu.parent.net.request2.ParentListParam;
import com.wz.edu.parent.presenter.AreaParam;

/**
 * 设置  个人信息
 */

public class SettingModle extends BaseModle {

    public void getUserInformation(Callback<UserInformation> callback) {
        UserInformationParam userInformationParam = new UserInformationParam();
        postCallbackObject(userInformationParam, callback, TAG);

    }

    public void updataUserInformation(String files, UserInformation userBean, Callback callback) {
        UpdataUserInformationParam param = new UpdataUserInformationParam();
        // The bean's username field feeds realName, and its eamil field feeds email below, so
        // renaming either bean field means changing both ends.
        param.realName = userBean.username;
        param.phoneNum = userBean.phoneNum;
        param.birthday = userBean.birthday;

        // A null sex is written back into the caller's UserInformation as "男" before sending, so
        // the bean holds that value after the call.
        if (userBean.sex == null) {
            userBean.sex = "男";
        }
        // "男" becomes "1" and every other value becomes "0"; for example, "女" gives "0".
        param.sex = userBean.sex.equals("男") ? "1" : "0";
        param.email = userBean.eamil;
        param.signature = userBean.signature;
        param.urls = files;
        param.domain = userBean.domain;
        param.address = userBean.address;
        postCallbackObject(param, callback, TAG);
    }

    public void upgradeUserInformation(String files, UserInformation userBean, Callback callback) {
        UpgradeUserParam param = new UpgradeUserParam();
        param.company = userBean.company;
        param.companyId = userBean.companyId;
        param.image = files;
        postCallbackObject(param, callback, TAG);
    }

    public void CreatChildInformation(String files, ChlidBean userBean, Callback callback) {
        CreatChildInformationParam param = new CreatChildInformationParam();
        param.birthday = userBean.birthday;
        param.studentName = userBean.studentName;
        // -1 marks that no class was chosen. In that case classId keeps whatever default
        // CreatChildInformationParam gives it instead of being set to -1.
        if (userBean.classId != -1) {
            param.classId = userBean.classId;
        }
        // Unlike updataUserInformation there is no default here, so sex must be non-null or equals
        // throws NullPointerException.
        param.sex = userBean.sex.equals("男") ? "1" : "0";
        param.photo = files;
        postCallbackObject(param, callback, TAG);
    }

    public void UpdataChildInformation(String files, ChlidBean userBean, Callback callback) {
        UpdataChild param = new UpdataChild();
        param.birthday = userBean.birthday;
        param.studentName = userBean.studentName;
        // The bean's studentid field picks which existing child record the update targets; the sex
        // mapping below has the same non-null precondition.
        param.studentId = userBean.studentid;
        param.sex = userBean.sex.equals("男") ? "1" : "0";
        param.photo = files;
        postCallbackObject(param, callback, TAG);
    }

    public void getList(Callback<StudentListBean> callback) {
        ChildlistParam param = new ChildlistParam();
        // Uses postCallbackList, the list counterpart of postCallbackObject, for StudentListBean
        // results.
        postCallbackList(param, callback, TAG);
    }

    public void getParentList(int childId,Callback<parent> callback){
        ParentListParam parentListParam=new ParentListParam();
        // String concatenation turns the int into text, so childId 42 is sent as "42".
        parentListParam.childId=childId+"";
        postCallbackList(parentListParam,callback,TAG);
    }

    public void bindStudent(int studentid,Callback<BindChildBean> callback) {
        BindChildParam param = new BindChildParam();
        param.studentId = studentid;
        postCallbackObject(param, callback, TAG);
    }

    public void getCode(String code,Callback<StudentListBean1> callback) {
        GetCodeParam param = new GetCodeParam();
        param.code=code;
        postCallbackObject(param, callback, TAG);
    }

    public void getStudent(int studentid,Callback<StudentListBean> callback) {
        GetChildParam param = new GetChildParam();
        param.studentId = studentid;
        postCallbackObject(param, callback, TAG);
    }



    public void deleteStudent(int studentid,Callback<StudentListBean> callback) {
        DeleteChildParam param = new DeleteChildParam();
        param.studentId = studentid;
        postCallbackObject(param, callback, TAG);
    }


    /**
     * 添加用户建议
     */
    public void addSuggestion(String content,Callback callback) {

        AddSuggestionParam param = new AddSuggestionParam();
        param.content = content;
        postCallbackObject(param,callback,TAG);

    }

    /**
     * 修改密码
     */
    public void updataPassword(String password,String newpassword,Callback callback) {
        // The old and new passwords are copied unchanged; nothing here checks that they differ or
        // are non-empty.
        UpdataPasswordParam param = new UpdataPasswordParam();
        param.password = password;
        param.newpassword=newpassword;
        postCallbackObject(param,callback,TAG);

    }

    /**
     * 速记
     */
    public void getQuickNotice(int page,int pageSize,Callback<QuickNotice> callback) {
        QuickNoticeParam param = new QuickNoticeParam();
        param.page = page;
        param.pageSize=pageSize;
        // The page size goes into a field named pageSize, unlike the size field used by several
        // other paged requests.
        postCallbackList(param,callback,TAG);

    }
    /**
     * 版本检测
     */
    public void checkVersion(String version,Callback<Version> callback) {
        VersionParam param = new VersionParam();
        // clientType is fixed at 2 for every check; only the version string comes from the caller.
        param.clientType=2;
        param.version=version;
        postCallbackObject(param,callback,TAG);

    }

    /**
     * 检测是否是会员
     */
    public void isVip(Callback<IsVip> callback) {
        IsVipParam param = new IsVipParam();
        // Sends an empty IsVipParam through getCallbackObject, the same request VipModle.isVip
        // builds.
        getCallbackObject(param, callback, TAG);
    }

    /**
     * 添加班级
     */
    public void addclass(int classid,int studentId, Callback<StudentListBean> callback) {
        // classid is the first argument but studentId is assigned first; swapping them at a call
        // site would send each id in the other's field.
        AddClassParam param = new AddClassParam();
        param.studentId = studentId;
        param.classId=classid;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 查找地区
     */
    public void getArea(String levle, Callback<AreaBean> callback) {
        // The caller's levle string is copied into AreaParam's level field, and the result is
        // requested through the list helper.
        AreaParam param = new AreaParam();
        param.level = levle;
        postCallbackList(param, callback, TAG);
    }



    }
