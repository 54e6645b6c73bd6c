package com.zennenix.livevideocall.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zennenix.livevideocall.AppController;
import com.zennenix.livevideocall.databinding.ActivityCallingBinding;
import com.zennenix.livevideocall.databinding.FragmentCallBinding;
import com.zennenix.livevideocall.socket.EventBus;
import com.zennenix.livevideocall.socket.EventSubscriber;
import com.zennenix.livevideocall.utils.PrefKeys;
import com.zennenix.livevideocall.utils.UiUtils;
import com.livevideocall.zennenix.R;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Socket;

/**
 * The call with the stranger in the room MainActivity was given. No video engine runs in this
 * build, so the video areas are placeholders. The call ends with RESULT_OK and a RESULT_MESSAGE
 * when this side hangs up, when the partner hangs up, or when the call time runs out.
 */
public class CallingActivity extends AppCompatActivity implements EventSubscriber {

    /**
     * Length of a call; TimeOverActivity is shown once it has run out.
     */
    static final long CALL_TIME_MS = 60 * 1000;
    ActivityCallingBinding binding;
    FragmentCallBinding callBinding;
    String roomId;
    Handler handler = new Handler();
    Runnable timeOverRunnable = new Runnable() {
        @Override
        public void run() {
            hangUp("Your call time is over");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calling);
        callBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_call, binding.callControls, true);
        roomId = getIntent().getStringExtra(PrefKeys.ROOM_ID);
        callBinding.callStatus.setText("Connected with a stranger");
        callBinding.buttonCallDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp("You ended the call");
            }
        });
        EventBus.getInstance().init(this);
        EventBus.getInstance().register(this);
        handler.postDelayed(timeOverRunnable, CALL_TIME_MS);
    }

    /**
     * Tells the chat server this side left the room, then ends the call.
     */
    void hangUp(String message) {
        Socket socket = AppController.getSocket();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", "hangup");
            jsonObject.put("socketId", socket.id());
            jsonObject.put(PrefKeys.ROOM_ID, roomId);
            jsonObject.put("deviceId", UiUtils.getDeviceId(this));
            socket.emit("livevideocall", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        endCall(message);
    }

    void endCall(String message) {
        handler.removeCallbacks(timeOverRunnable);
        EventBus.getInstance().unregister(this);
        setResult(RESULT_OK, new Intent().putExtra(PrefKeys.RESULT_MESSAGE, message));
        finish();
    }

    /**
     * Only the partner's hang-up for this room acts.
     */
    @Override
    public void onEvent(Object... args) {
        JSONObject object = (JSONObject) args[0];
        if ("hangup".equalsIgnoreCase(object.optString("eventName")) && roomId.equals(object.optString(PrefKeys.ROOM_ID))) {
            endCall("The stranger left the call");
        }
    }

    @Override
    public void onConnected(Socket socket) {
    }

    @Override
    public void onBackPressed() {
        hangUp("You ended the call");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeOverRunnable);
        EventBus.getInstance().release(this);
    }
}
