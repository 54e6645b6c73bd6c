/*
 * Runs the random-match screen. A toggle (callbtn, mirrored by centerImage) asks for two runtime
 * permissions, connects the shared EventBus socket and, after a random delay of under five
 * seconds, emits a "defaultVideo" request on the "livevideocall" channel. On resume it first
 * fetches call configuration through ServerRequester into callInfo; onResponse then connects the
 * socket, and onConnected stores it and schedules the request if the toggle is still checked. A
 * "defaultVideo" event that arrives while the toggle is checked opens CallingActivity; its result
 * leads to TimeOverActivity, whose OK result checks the toggle again and schedules another
 * request, usually after an interstitial. onPause unchecks the toggle, unregisters from events and
 * cancels any pending request.
 */
package com.zennenix.livevideocall.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import io.socket.client.Socket;

import com.google.gson.Gson;
import com.zennenix.livevideocall.ads.AdCallback;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.zennenix.livevideocall.ads.AppConfig;
import com.zennenix.livevideocall.databinding.ActivityMainBinding;
import com.zennenix.livevideocall.model.CallInfo;
import com.zennenix.livevideocall.network.RequestTypes;
import com.zennenix.livevideocall.network.ServerRequester;
import com.zennenix.livevideocall.socket.EventBus;
import com.zennenix.livevideocall.socket.EventSubscriber;
import com.zennenix.livevideocall.utils.PermissionList;
import com.zennenix.livevideocall.utils.PrefKeys;
import com.zennenix.livevideocall.utils.UiUtils;
import com.livevideocall.zennenix.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("RestrictedApi")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ServerRequester.ResponseListener, EventSubscriber {
    ActivityMainBinding binding;
    ServerRequester requester;
    ProgressDialog progressDialog;
    /**
     * Null until onConnected hands over the socket from EventBus, and never cleared afterwards.
     * scheduleDefaultCall and the hangup path both branch on whether it is set.
     */
    Socket socket;
    /**
     * Filled from the APPRTC response. Once it holds a config, onResume skips the request and
     * connects straight away.
     */
    CallInfo callInfo;
    private SharedPreferences prefs;
    /**
     * Main-looper handler that delays defaultCallRunnable. Every cancel path removes the pending
     * post by that same runnable instance.
     */
    Handler handler = new Handler();
    Random random = null;
    /**
     * Mirrors centerImage: 0 with the connect image and 1 with the disconnect image. onClick flips
     * it between the two, onEvent resets it to 0 when a call opens, and the post-call path raises
     * it back to 1.
     */
    int toggleState=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        AdManager.initAds(this,"Fail");

        random = new Random();
        requester = new ServerRequester(this, null);
        initViews();

        AdViewHelper.addNativeAd(MainActivity.this, binding.nativeAdContainer, binding.nativeAdLayout);
        AdViewHelper.addBannerAd(this, binding.bannerContainer);

        // An even adEventCount shows the Facebook interstitial and an odd one the StartApp ad.
        // Each is skipped while its own loading flag is set, and the empty callbacks mean nothing
        // follows the ad here.
        if (AppConfig.adEventCount % 2 == 0)
        {
            if (AdManager.adLoading == false)
                AdManager.showFacebookInterstitial(this, "false", new AdCallback()
                {
                    @Override
                    public void onAdFinished()
                    {
                    }
                });
        }
        else
        {
            if (AdManager.startAppAdLoading == false)
                AdManager.showStartAppAd(this, "false", new AdCallback()
                {
                    @Override
                    public void onAdFinished()
                    {

                    }
                });
        }
    }

    private void initViews() {
        // The dialog can't be cancelled by the user, so it stays up from connectSocket until
        // onConnected dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Chat setup....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // This preferences file only records, keyed by the first permission name, that a request
        // has already been made once.
        prefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        binding.callbtn.setOnClickListener(this);
        binding.centerImage.setOnClickListener(this);

        binding.animationView.start();
    }

    /**
     * Below Android M, or when every permission is already granted, this goes straight to
     * scheduleDefaultCall. Otherwise it picks one of three paths: a rationale dialog, a dialog
     * that redirects to app settings, or a plain system request. It then records that a request
     * happened.
     */
    private void requestPermissions(final String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean arePermissionsGranted = true;
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    arePermissionsGranted = false;
                    break;
                }
            }

            if (!arePermissionsGranted) {
                boolean showRationale = false;
                // One permission with a pending rationale is enough to show the explanation dialog
                // for the whole set.
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        showRationale = true;
                        break;
                    }
                }

                if (showRationale) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Multiple Permissions");
                    builder.setMessage("This app needs  camera and voice permissions.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(MainActivity.this, permissions, 103);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    if (prefs.getBoolean(permissions[0], false)) {
                        // Asked before and no rationale allowed: send the user to the app's settings
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Need Multiple Permissions");
                        builder.setMessage("This app needs  camera and voice permissions.");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens the details page for the package named here. Returning
                                // from settings lands in onActivityResult with code 102, which
                                // checks the permissions again.
                                Uri uri = Uri.fromParts("package", "com.livevideocall.zennenix", null);
                                i.setData(uri);
                                startActivityForResult(i, 102);
                                Toast.makeText(MainActivity.this, "Go to Permissions to Grant Call", Toast.LENGTH_LONG).show();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });
                        builder.show();
                    } else {
                        ActivityCompat.requestPermissions(this, permissions, 103);
                    }
                }

                // Written on every not-granted path, including when only the rationale dialog was
                // shown. A later call with no rationale to show therefore takes the settings
                // branch.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(permissions[0], true);
                editor.apply();
            } else {
                scheduleDefaultCall();
            }
        } else {
            scheduleDefaultCall();
        }
    }

    /**
     * Handles only request code 103, the code used by every permission request in this activity.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, final String[] permissions, int[] grantResults) {
        if (requestCode == 103) {
            // Starting from length > 0 makes an empty result count as refused. An interrupted
            // request returns an empty result.
            boolean isEveryPermissionGranted = grantResults.length > 0;
            boolean showRationale = false;

            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isEveryPermissionGranted = false;
                    break;
                }
            }
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showRationale = true;
                    break;
                }
            }

            if (isEveryPermissionGranted) {
                // Checks the toggle again so the isChecked guard in scheduleDefaultCallOnUi passes
                // once the socket connects.
                binding.callbtn.setChecked(true);
                scheduleDefaultCall();
            } else {
                if (showRationale) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Multiple Permissions");
                    builder.setMessage("This app needs call permissions.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(MainActivity.this, permissions, 103);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    // With no rationale to show, only a message appears and the toggle keeps its
                    // current state.
                    UiUtils.showMessage(binding.callbtn, "Unable to get Permission");
                }
            }
        }
    }

    /**
     * Three request codes chain here: 102 returns from app settings, 103 from CallingActivity, and
     * 104 from TimeOverActivity.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            case 102:
                // Tests CALL_PHONE and RECORD_AUDIO by name rather than the PermissionList entries
                // requested in onClick. If either is missing, the activity closes.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    scheduleDefaultCall();
                } else {
                    finish();
                }
                break;
            case 103:
                // Forwards the call's result message to TimeOverActivity. A call that ends without
                // RESULT_OK or without data stops here with no follow-up.
                if (resultCode == RESULT_OK && data != null) {
                    startActivityForResult(new Intent(this, TimeOverActivity.class).putExtra(PrefKeys.RESULT_MESSAGE,
                            data.getStringExtra(PrefKeys.RESULT_MESSAGE)), 104);
                }
                break;
            case 104:
                // On OK the toggle is checked again and another match is scheduled. This happens
                // after the ad when one is shown, or at once when that ad's loading flag is set.
                if (resultCode == RESULT_OK)
                {
                    if (AppConfig.adEventCount % 2 == 0)
                    {
                        if (AdManager.adLoading == false)
                            AdManager.showFacebookInterstitial(this, "false", new AdCallback()
                            {
                                @Override
                                public void onAdFinished()
                                {

                                    // toggleState goes from 0, set in onEvent, to 1 so it matches
                                    // the checked toggle and the disconnect image.
                                    toggleState++;
                                    binding.centerImage.setImageResource(R.drawable.img_disconnect);
                                    binding.callbtn.setChecked(true);
                                    scheduleDefaultCall();

                                }
                            });
                        else
                        {
                            toggleState++;
                            binding.centerImage.setImageResource(R.drawable.img_disconnect);
                            binding.callbtn.setChecked(true);
                            scheduleDefaultCall();
                        }
                    }
                    else
                    {
                        if (AdManager.startAppAdLoading == false)
                            AdManager.showStartAppAd(this, "false", new AdCallback()
                            {
                                @Override
                                public void onAdFinished()
                                {
                                    toggleState++;
                                    binding.centerImage.setImageResource(R.drawable.img_disconnect);
                                    binding.callbtn.setChecked(true);
                                    scheduleDefaultCall();

                                }
                            });
                        else
                        {
                            toggleState++;
                            binding.centerImage.setImageResource(R.drawable.img_disconnect);
                            binding.callbtn.setChecked(true);
                            scheduleDefaultCall();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog, then initialises the EventBus singleton and registers this
     * activity as a subscriber before asking it to connect. The connected socket comes back
     * through onConnected.
     */
    void connectSocket() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        EventBus.getInstance().init(this);
        EventBus.getInstance().register(this);
        EventBus.getInstance().connect(this);
    }

    void unregisterEventBus() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to EventBus.release on destroy; onPause has already unregistered it
        // from events.
        EventBus.getInstance().release(this);
    }

    /**
     * Clears the status text and leaves the toggle unchecked but enabled. It does not touch
     * toggleState or centerImage.
     */
    void resetCallUi() {
        binding.statusText.setText("");
        binding.callbtn.setChecked(false);
        binding.callbtn.setEnabled(true);
    }

    /**
     * Unchecks the toggle, stops events and drops a match request still in its delay, so a match
     * arriving in the background cannot open a call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resetCallUi();
        unregisterEventBus();
        handler.removeCallbacks(defaultCallRunnable);
    }

    /**
     * Hides the search view unless the toggle is checked. With a config already loaded it
     * reconnects at once; otherwise it posts an APPRTC request whose reply arrives in onResponse.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!binding.callbtn.isChecked()) {
            binding.searchLayout.setVisibility(View.GONE);
        }
        if (callInfo != null && callInfo.getConfig() != null) {
            connectSocket();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                // The current time in milliseconds is the only field sent with the config request.
                jsonObject.put("ID", System.currentTimeMillis());
                requester.request(getString(R.string.apprtc), jsonObject, null, RequestTypes.RequestType.APPRTC);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a JSONObject as the first argument; a JSONException from a missing field is printed
     * and the event dropped. Only a "defaultVideo" event while the toggle is checked opens a call.
     * Before that it stops further events and cancels any pending request, so a second match
     * cannot start another call.
     */
    @Override
    public void onEvent(Object... args) {
        JSONObject object;
        try {
            object = (JSONObject) args[0];
            Log.d("Tag", object.toString());
            if (object.getString("eventName").equalsIgnoreCase("defaultVideo")) {
                if (binding.callbtn.isChecked()) {
                    unregisterEventBus();
                    try
                    {
                        binding.centerImage.setImageResource(R.drawable.img_connect);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Reset to 0 to match the connect image set just above.
                    toggleState=0;
                    handler.removeCallbacks(defaultCallRunnable);
                    // Result code 103 makes onActivityResult forward the call's message to
                    // TimeOverActivity.
                    startActivityForResult(new Intent(this, CallingActivity.class)
                            .putExtra(PrefKeys.ROOM_ID, object.getString(PrefKeys.ROOM_ID))
                            .putExtra(PrefKeys.CALL_INFO, callInfo), 103);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The centerImage case has no break. After flipping the toggle and image, it falls through to
     * the callbtn case, which then acts on the new checked state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.centerImage:

                if (toggleState==0)
                {
                    toggleState++;
                    binding.callbtn.setChecked(true);
                    binding.centerImage.setImageResource(R.drawable.img_disconnect);
                }
                else
                {
                    toggleState--;
                    binding.callbtn.setChecked(false);
                    binding.centerImage.setImageResource(R.drawable.img_connect);
                }

            case R.id.callbtn:
                if (binding.callbtn.isChecked()) {
                    binding.searchLayout.setVisibility(View.VISIBLE);
                    // Requests only the first two PermissionList entries. Once they are granted,
                    // the flow reaches scheduleDefaultCall.
                    requestPermissions(new String[]{PermissionList.PERMISSIONS[0], PermissionList.PERMISSIONS[1]});
                } else {
                    try {
                        binding.searchLayout.setVisibility(View.GONE);
                        // Unchecking cancels a pending match request. If the socket is connected,
                        // it also emits a "hangup" event with isonline 0 and this device's id.
                        handler.removeCallbacks(defaultCallRunnable);
                        JSONObject jsonObject = new JSONObject();
                        // JSONObject.put with a null value removes the key, so socketId is left
                        // out when no socket has connected yet.
                        jsonObject.put("socketId", socket != null ? socket.id() : null);
                        jsonObject.put("OthersocketId", "");
                        jsonObject.put("deviceId", UiUtils.getDeviceId(this));
                        jsonObject.put("isonline", 0);
                        jsonObject.put("eventName", "hangup");
                        if (socket != null && socket.connected()) {
                            socket.connect();
                            socket.emit("livevideocall", jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The status text is cleared even if building or emitting the hangup event
                    // threw.
                    binding.statusText.setText("");
                }
                break;
        }
    }

    /**
     * Sends one "defaultVideo" request carrying the stored gender, or 0 when none is saved. It is
     * only posted after scheduleDefaultCall has seen a connected socket, so socket is set when it
     * runs.
     */
    Runnable defaultCallRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventName", "defaultVideo");
                jsonObject.put("gender", prefs.getInt(PrefKeys.GENDER, 0));
                socket.emit("livevideocall", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * With no socket yet it only connects, and onConnected calls back here. Otherwise a true
     * socket.connected() queues one request, and a false one calls socket.connect() with nothing
     * queued.
     */
    void scheduleDefaultCall() {
        if (socket == null) {
            connectSocket();
        } else {
            if (socket.connected()) {
                // nextInt(5 * 1000) gives a delay from 0 to 4999 ms. For example, a draw of 3120
                // sends the request about three seconds later.
                handler.postDelayed(defaultCallRunnable, random.nextInt(5 * 1000));
            } else {
                socket.connect();
            }
        }
    }

    /**
     * Moves to the UI thread before touching the toggle or handler. It schedules only while the
     * toggle is still checked, so a connect that finishes after unchecking sends nothing.
     */
    void scheduleDefaultCallOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding.callbtn.isChecked()) {
                    scheduleDefaultCall();
                }
            }
        });
    }

    @Override
    public void onConnected(Socket connectedSocket) {
        // Closes the dialog opened by connectSocket before storing the socket and continuing the
        // match flow.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
        socket = connectedSocket;
        scheduleDefaultCallOnUi();
    }

    /**
     * Only an APPRTC reply is parsed, through Gson, into callInfo. Any response type still leads
     * to connectSocket.
     */
    @Override
    public void onResponse(String id, JSONObject jsonObject, Object status, RequestTypes.RequestType requestType) {
        Gson gson = new Gson();
        switch (requestType) {
            case APPRTC:
                callInfo = gson.fromJson(jsonObject.toString(), CallInfo.class);
                break;
            default:
                break;
        }
        connectSocket();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back goes through AdManager.finishWithAd instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        AdManager.finishWithAd(MainActivity.this);
    }
}
