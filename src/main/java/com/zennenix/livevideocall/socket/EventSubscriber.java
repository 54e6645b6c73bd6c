package com.zennenix.livevideocall.socket;

import io.socket.client.Socket;

/**
 * Receives, on the main thread, the chat server's "livevideocall" events and the socket once it
 * is connected.
 */
public interface EventSubscriber {
    void onEvent(Object... args);

    void onConnected(Socket socket);
}
