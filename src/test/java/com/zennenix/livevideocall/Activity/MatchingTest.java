/*
 * Drives the gender screen and the call screen under Robolectric, checking stored preferences,
 * started activities and the call button's state. setUp resets the static ad flags and empties the
 * "permissionStatus" preferences before each test, so a gender or permission flag stored by one
 * test cannot carry into the next. waitFor bridges the shadowed main looper and real network I/O
 * by idling and sleeping in turns until a condition holds. The matching test also opens a second
 * socket client that plays the stranger, and it tears down that client and the activity in a
 * finally block.
 */
package com.zennenix.livevideocall.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zennenix.livevideocall.AdState;
import com.zennenix.livevideocall.utils.PrefKeys;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MatchingTest {

    /**
     * The preferences the activities store gender and timestamp in, read back by the assertions.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs first so that every test starts from the same static ad flags and counters.
        AdState.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("permissionStatus", 0);
        // commit() writes synchronously, so the clear is done before any activity is built.
        prefs.edit().clear().commit();
    }

    /** Runs the main looper until the condition holds, as answers come in from the chat server. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling plus a 20 ms sleep, about 10 seconds; the sleep gives the
        // socket threads time to post their answers to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // returning silently.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void genderPickIsStoredAndLeadsToMain() {
        GenderActivity female = Robolectric.setupActivity(GenderActivity.class);
        female.binding.femaletbtn.performClick();
        assertEquals(0, prefs.getInt(PrefKeys.GENDER, -1));
        assertNotNull(prefs.getString(PrefKeys.TIMESTAMP, null));
        assertEquals(MainActivity.class.getName(), shadowOf(female).getNextStartedActivity().getComponent().getClassName());
        assertTrue(female.isFinishing());

        // Cleared so the second activity starts as a first-time user instead of being redirected
        // at once.
        prefs.edit().clear().commit();
        GenderActivity male = Robolectric.setupActivity(GenderActivity.class);
        male.binding.maleBtn.performClick();
        assertEquals(1, prefs.getInt(PrefKeys.GENDER, -1));

        // The male pick is still stored here, so setting up the activity alone starts MainActivity
        // and finishes it, with no click.
        GenderActivity returning = Robolectric.setupActivity(GenderActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(returning).getNextStartedActivity().getComponent().getClassName());
        assertTrue(returning.isFinishing());
    }

    @Test
    public void strangersAreMatchedIntoACallAndToggleOffHangsUp() throws Exception {
        // Granting both permissions up front keeps the call button off the permission path that
        // the last test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO);
        // The app side is stored as 1; the stranger below asks with gender 0.
        prefs.edit().putInt(PrefKeys.GENDER, 1).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // callInfo and socket are filled from server answers, so one idle is not enough and
        // waitFor has to poll.
        waitFor(() -> main.callInfo != null && main.socket != null);
        assertNotNull(main.callInfo.getConfig());

        // Two clicks start and then stop searching; after the second, no defaultCallRunnable may
        // be left queued on the handler.
        main.binding.callbtn.performClick();
        main.binding.callbtn.performClick();
        assertFalse(main.handler.hasCallbacks(main.defaultCallRunnable));
        // Searching is started again, and this time pausing the activity must remove the queued
        // runnable.
        main.binding.callbtn.performClick();
        controller.pause();
        assertFalse(main.handler.hasCallbacks(main.defaultCallRunnable));
        controller.resume();

        // Search starts once more; idling five seconds runs the delayed work this click queued
        // before the stranger connects.
        main.binding.callbtn.performClick();
        assertEquals(View.VISIBLE, main.binding.searchLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        IO.Options options = new IO.Options();
        // forceNew gives the stranger its own connection instead of a manager that IO would share
        // with other sockets to the same address.
        options.forceNew = true;
        Socket stranger = IO.socket("http://chat-server.example:2053", options);
        final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();
        // Each event the server sends to the stranger is queued here and read in arrival order
        // below.
        stranger.on("livevideocall", args -> events.add((JSONObject) args[0]));
        stranger.connect();
        stranger.emit("livevideocall", new JSONObject().put("eventName", "defaultVideo").put("gender", 0));
        try {
            // poll gives null after 10 seconds, so a missing match fails at getString.
            JSONObject match = events.poll(10, TimeUnit.SECONDS);
            assertEquals("defaultVideo", match.getString("eventName"));
            // The app hears of the match on its own socket thread, so the started activity shows
            // up only after the looper handles that answer.
            waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult call = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(CallingActivity.class.getName(), call.intent.getComponent().getClassName());
            assertEquals(103, call.requestCode);
            // CallingActivity must get the same room id the server sent the stranger, which puts
            // both sides in one room.
            assertEquals(match.getString("roomId"), call.intent.getStringExtra(PrefKeys.ROOM_ID));
            assertNotNull(call.intent.getSerializableExtra(PrefKeys.CALL_INFO));

            // Clicking while matched hangs up: the search layout hides and the server passes a
            // hangup for the same room on to the stranger.
            main.binding.callbtn.performClick();
            assertEquals(View.GONE, main.binding.searchLayout.getVisibility());
            JSONObject hangup = events.poll(10, TimeUnit.SECONDS);
            assertEquals("hangup", hangup.getString("eventName"));
            assertEquals(match.getString("roomId"), hangup.getString("roomId"));
        } finally {
            // Runs even when an assertion fails, so neither the socket nor the activity outlives
            // the test.
            stranger.disconnect();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void deniedPermissionsLeadToTheSettingsDialogOnTheSecondAsk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.binding.callbtn.performClick();
        assertEquals(103, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // The dialog read below is the most recent one shown after these two further clicks.
        main.binding.callbtn.performClick();
        main.binding.callbtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.livevideocall.zennenix", settings.intent.getDataString());
        assertEquals(102, settings.requestCode);
        controller.pause().stop().destroy();
    }
}
