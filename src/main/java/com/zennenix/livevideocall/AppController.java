/*
 * Application subclass that keeps itself in a static field and enables vector drawables from
 * resources for AppCompat. It also lazily builds one shared Socket.IO client socket.
 */
package com.zennenix.livevideocall;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();
	public static boolean isStarted = false;
	private static AppController instance;
	private static Socket socket;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	// Lazily creates the shared socket connection to the call server.
	public static Socket getSocket() {
		if (socket == null) {
			try {
				// IO.socket only builds the client; nothing connects until connect() is called. If
				// the URI fails to parse, socket stays null, null is returned, and the next call
				// tries again.
				socket = IO.socket("http://chat-server.example:2053");
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		return socket;
	}


}
