/*
 * Registers itself with the given Subject during construction, then prints each message it
 * receives after a fixed prefix.
 */
package com.quarato.unity;

public class ObserverImp implements Observer {

    Subject subject;

    public ObserverImp(Subject subject) {
        this.subject = subject;
        this.subject.addObserver(this);
    }

    @Override
    public void UnityNativeMessageHandler(String state) {

        /**
         * 这里是收到 Unity 消息后的处理方法
         */

        System.out.println("\u93c0\u8dfa\u57cc\u951b\ufffd" + state);
    }
}
