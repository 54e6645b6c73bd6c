package com.zennenix.livevideocall.model;

import java.io.Serializable;
import java.util.List;

/**
 * The chat server's answer to an APPRTC request: the call configuration with its ICE servers.
 */
public class CallInfo implements Serializable {

    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config implements Serializable {
        List<IceServer> iceServers;
    }

    public static class IceServer implements Serializable {
        String urls;
        String username;
        String credential;
    }
}
