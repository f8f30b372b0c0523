/*
 * Base for request callbacks that works out the result class from the subclass's type argument and
 * ignores progress. On server codes 2000 and 2002 it sends the stored user back to the login
 * screen.
 */
package com.wz.edu.parent.net;

import android.app.Activity;
import android.content.Intent;

import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.utils.ActivityManager;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.record.ShareData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class Callback<Result> implements ICallback<Result> {
    @Override
    public Class<Result> getClazz() {
        Class<Result> entityClass = null;
        // This works only for direct subclasses with a concrete argument. new Callback<User>(){}
        // gives User.class, and a raw subclass gives null. An argument such as List<User> is a
        // ParameterizedType, so the cast throws a ClassCastException.
        Type t = getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            entityClass = (Class<Result>) ((ParameterizedType) t)
                    .getActualTypeArguments()[0];
        }
        return entityClass;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onServerError(int code, String msg) {
    	// Any other code, or no stored user for the current activity, does nothing.
    	if(code==2000||code==2002){
    		Activity activity=ActivityManager.getInstance().getCurrentActivity();
	        if (ShareData.getUser(activity) != null) {
	           //跳转到登录界面
	        	Intent intent=new Intent(activity, LoginActivity.class);
	        	// The mobile number is read before removeUser clears the user. After LoginActivity
	        	// starts, the stored state is removed and CusActivityManager finishes its
	        	// activities.
	        	intent.putExtra("account", ShareData.getUser(activity).user.mobile);
	        	intent.putExtra("loginexpired", true);
	        	activity.startActivity(intent);
	        	
	           ShareData.removeUser(activity);
	           ShareData.removLogin(activity);
	           ShareData.removeChild();
	           ShareData.removeToken();
	           CusActivityManager.getInstance().finishAllActivity();
	        }
    	}
    }

}
