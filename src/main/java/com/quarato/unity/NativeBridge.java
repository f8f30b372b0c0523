/*
 * Logs each incoming message string and passes it to setMsg on a single SubjectImp, which
 * get_Subject creates on first use and then shares across all static calls.
 */
package com.quarato.unity;

public class NativeBridge {

        private  static SubjectImp _SubjectImp;

        public static SubjectImp get_Subject() {

            if (_SubjectImp==null){
                _SubjectImp=new SubjectImp();
            }

            return _SubjectImp;
        }

        /**
         * unity 调用 android 的方法
         *
         * @param str
         */
        public static void NativeBridgeSendMessage(String str) {
            System.out.println("NativeBridgeSendMessage: " + str);
            get_Subject().setMsg(str);

        }





}
