/*
 * Two parameterless requests that each post an empty param, TokenParam or CommonTokenParam, and
 * deliver a TokenBean to the callback. The final modifier on getCommonToken's callback has no
 * effect on behaviour here.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.CommonTokenParam;
import com.wz.edu.parent.net.request.TokenParam;

/**
 * 获取token
 */

public class TokenModle extends BaseModle {
    public void getToken(Callback<TokenBean> callback) {
        TokenParam param = new TokenParam();
        postCallbackObject(param, callback, TAG);
    }

    public void getCommonToken(final Callback<TokenBean> callback) {
        CommonTokenParam param = new CommonTokenParam();
        postCallbackObject(param, callback, TAG);
    }
}
