/*
 * Holds only an empty private static method that nothing can reach.
 */
package com.wz.edu.parent.net.http;

public class RaOh {

    private static void httpPost(){
    }
}
