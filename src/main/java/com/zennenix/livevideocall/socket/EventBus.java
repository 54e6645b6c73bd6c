package com.zennenix.livevideocall.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennenix.livevideocall.AppController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * Passes the shared socket's connects and "livevideocall" events to the registered subscribers on
 * the main thread. Subscribers may unregister while an event is being passed on.
 */
public class EventBus {

    private static EventBus instance;
    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Socket socket;

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * Takes AppController's socket and, on the first call only, starts listening to it.
     */
    public void init(Context context) {
        if (socket != null) {
            return;
        }
        socket = AppController.getSocket();
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyConnected();
                    }
                });
            }
        });
        socket.on("livevideocall", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (EventSubscriber subscriber : subscribers) {
                            subscriber.onEvent(args);
                        }
                    }
                });
            }
        });
    }

    public void register(EventSubscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(EventSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Connects the socket; when it is already connected the subscribers get it at once.
     */
    public void connect(Context context) {
        if (socket.connected()) {
            notifyConnected();
        } else {
            socket.connect();
        }
    }

    /**
     * The subscription is the bus's only hold on an activity: a destroyed one is dropped here.
     */
    public void release(Context context) {
        subscribers.remove(context);
    }

    private void notifyConnected() {
        for (EventSubscriber subscriber : subscribers) {
            subscriber.onConnected(socket);
        }
    }
}
