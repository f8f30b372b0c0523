/*
 * Response model that counts as successful only when code equals 200. getMsg looks up the
 * CallbackMessage text for the argument's code, not this object's code.
 */
package com.wz.edu.parent.net;

import com.wz.edu.parent.net.http.CallbackMessage;

import java.io.Serializable;

public class ResponseProtocol extends
        com.wz.edu.parent.net.http.ResponseProtocol implements Serializable {

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg(ResponseProtocol response) {
        return CallbackMessage.getMessage(response.code);
    }
}
