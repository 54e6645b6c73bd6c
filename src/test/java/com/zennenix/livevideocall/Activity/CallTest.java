/*
 * Robolectric tests of the call flow through CallingActivity, MainActivity and TimeOverActivity.
 * They run on the simulated main looper, so delayed posts fire only when a test idles the clock.
 * One test follows a local hang-up: the result reaches MainActivity under request code 103, which
 * starts TimeOverActivity under 104 with the same message. TimeOverActivity's continue button then
 * brings MainActivity back to a checked call button. The other test checks that only a hang-up for
 * the call's own room ends it, and that the time limit fires at CALL_TIME_MS and not a second
 * earlier.
 */
package com.zennenix.livevideocall.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zennenix.livevideocall.AdState;
import com.zennenix.livevideocall.model.CallInfo;
import com.zennenix.livevideocall.utils.PrefKeys;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both tests start from the same AdState.
        AdState.reset();
    }

    private static CallingActivity startCall(String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallingActivity.class)
                .putExtra(PrefKeys.ROOM_ID, roomId).putExtra(PrefKeys.CALL_INFO, new CallInfo());
        // setup runs create, start and resume, so onCreate has registered with the EventBus and
        // posted the time-out before the activity is returned.
        return Robolectric.buildActivity(CallingActivity.class, intent).setup().get();
    }

    @Test
    public void hangUpLeadsThroughTimeOverBackToSearching() {
        CallingActivity call = startCall("room-1");
        call.callBinding.buttonCallDisconnect.performClick();
        // The click goes through hangUp, which emits to the socket and then finishes with the
        // result checked below.
        assertTrue(call.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
        Intent result = shadowOf(call).getResultIntent();
        assertNotNull(result.getStringExtra(PrefKeys.RESULT_MESSAGE));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Feeds the call's result intent straight into onActivityResult under 103, the code this
        // test uses for the call.
        main.onActivityResult(103, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult timeOver = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TimeOverActivity.class.getName(), timeOver.intent.getComponent().getClassName());
        assertEquals(104, timeOver.requestCode);
        assertEquals(result.getStringExtra(PrefKeys.RESULT_MESSAGE), timeOver.intent.getStringExtra(PrefKeys.RESULT_MESSAGE));

        TimeOverActivity over = Robolectric.buildActivity(TimeOverActivity.class, timeOver.intent).setup().get();
        // Idles four seconds of simulated time, so TimeOverActivity's delayed posts run before the
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        over.binding.conituneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
        // Still unchecked here, which shows that handling the 104 result below is what restarts
        // the search.
        assertFalse(main.binding.callbtn.isChecked());
        main.onActivityResult(104, Activity.RESULT_OK, shadowOf(over).getResultIntent());
        // Idles four more seconds, so the work posted after the 104 result has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(main.binding.callbtn.isChecked());
        // Takes MainActivity through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void partnersHangUpForThisRoomOrTheTimeLimitEndsTheCall() throws Exception {
        CallingActivity call = startCall("room-2");
        // Ignored, because room-3 differs from this call's room-2.
        call.onEvent(new JSONObject().put("eventName", "hangup").put("roomId", "room-3"));
        assertFalse(call.isFinishing());
        call.onEvent(new JSONObject().put("eventName", "hangup").put("roomId", "room-2"));
        assertTrue(call.isFinishing());
        String partnerLeft = shadowOf(call).getResultIntent().getStringExtra(PrefKeys.RESULT_MESSAGE);

        CallingActivity timed = startCall("room-4");
        // With CALL_TIME_MS at 60000, idling 59000 ms leaves the call running, and one more 1000
        // ms reaches the posted time-out exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CallingActivity.CALL_TIME_MS - 1000));
        assertFalse(timed.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(timed.isFinishing());
        String timeOver = shadowOf(timed).getResultIntent().getStringExtra(PrefKeys.RESULT_MESSAGE);
        // A time-out and a partner hang-up end the call with different RESULT_MESSAGE texts.
        assertFalse(timeOver.equals(partnerLeft));
        assertEquals(Activity.RESULT_OK, shadowOf(timed).getResultCode());
    }
}
