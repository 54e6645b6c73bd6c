/*
 * Kinds of server request, passed back to ServerRequester's listener; APPRTC is the only one.
 */
package com.zennenix.livevideocall.network;

public class RequestTypes {
    public enum RequestType {
        APPRTC
    }
}
