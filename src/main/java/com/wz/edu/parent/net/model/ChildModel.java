/*
 * Requests the data for one child, keyed by id, as a GET whose reply is parsed into a single
 * erweimabean.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.erweimabean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.ErWeimaParam;

public class ChildModel extends BaseModle {

    public void getErWeima(int id, Callback<erweimabean> callback){
        final ErWeimaParam param=new ErWeimaParam();
        param.childid=id;
        getCallbackObject(param, callback, TAG);
    }

}
