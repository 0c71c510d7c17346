/*
 * Schedules fake incoming calls through CallActivity in both modes and follows the alarm through
 * to the call screen. schedule() sets the static Common.callByTime and then builds the activity
 * with the extras the call list passes; the mode must be set first, because the seek bar's
 * visibility is already decided at setup. Seconds mode is driven by real touch events on the
 * circular seek bar and clock mode by the TimePickerDialog. Both end with imgDone, after which the
 * shadow AlarmManager's alarm is inspected and, in the first test, fired by sending its
 * PendingIntent.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.idle;
import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.talrero.fakevideocallgirlfriendfakecall.activity.CallActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.IncomingCallActivity;
import com.talrero.fakevideocallgirlfriendfakecall.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCallTest {

    /**
     * The schedule screen for a contact, as the call list opens it.
     */
    private static CallActivity schedule(boolean clockMode) {
        return schedule(clockMode, "Anna", "555 0101", "/sdcard/anna.mp4");
    }

    private static CallActivity schedule(boolean clockMode, String name, String number, String videoPath) {
        // Must come before the build, because clock mode hides the seek bar during setup.
        Common.callByTime = clockMode;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("name", name).putExtra("number", number).putExtra("position", 0)
                .putExtra("videoPath", videoPath).putExtra("imagePath", "");
        return Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    private static ShadowAlarmManager alarms() {
        // This is the same AlarmManager the app gets from the application context, so its shadow
        // lists the app's alarms.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Touches three o'clock on the seconds bar (max 60, so 15 seconds) and presses done.
     */
    private static void setFifteenSecondsAndDone(CallActivity activity) {
        HoloCircleSeekBar seekbar = activity.findViewById(R.id.seekbar);
        // The point is the right edge at half height, three o'clock, in the size given by setup's
        // layout. Down and up land at the same spot, so there is no drag.
        touch(seekbar, MotionEvent.ACTION_DOWN, seekbar.getWidth(), seekbar.getHeight() / 2f);
        touch(seekbar, MotionEvent.ACTION_UP, seekbar.getWidth(), seekbar.getHeight() / 2f);
        activity.findViewById(R.id.imgDone).performClick();
    }

    @Test
    public void secondsModeSchedulesTheTouchedNumberOfSecondsAheadAndTheAlarmDeliversTheLatestCall() throws Exception {
        CallActivity activity = schedule(false, "Tom", "555 0199", "/sdcard/tom.mp4");
        setFifteenSecondsAndDone(activity);
        assertTrue(activity.isFinishing());
        // A second call scheduled while the first is pending replaces it, contact and all.
        long now = Calendar.getInstance().getTimeInMillis();
        // Tom's call is still pending when this is scheduled with the default contact, Anna.
        setFifteenSecondsAndDone(schedule(false));

        // Only one alarm remains, so the second scheduling replaced the first instead of adding to
        // it.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // now is read just before the second scheduling, so the trigger should sit about 15000 ms
        // after it. The window allows a second either way, from more than 14000 up to 16000.
        assertTrue(alarm.getTriggerAtMs() - now > 14000 && alarm.getTriggerAtMs() - now <= 16000);

        // send() fires the alarm's PendingIntent at once. idle() then runs whatever that posts,
        // which is expected to start the incoming call screen.
        alarm.operation.send();
        idle();
        Intent call = nextStarted();
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        // Built from the popped intent, so the screen gets exactly the extras the alarm carried.
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, call).setup().get();
        // The screen shows Anna, not Tom, which proves the second scheduling overwrote the contact
        // as well as the time.
        assertEquals("Anna", ((TextView) screen.findViewById(R.id.txtCallerName)).getText().toString());
        assertEquals("555 0101", ((TextView) screen.findViewById(R.id.txtCallerNumber)).getText().toString());

        screen.findViewById(R.id.btnAnswer).performClick();
        // Answering is expected to start the video from the contact's videoPath. ShadowVideoView
        // records both the path and the playback state.
        ShadowVideoView video = shadowOf((android.widget.VideoView) screen.findViewById(R.id.videoView));
        assertEquals("/sdcard/anna.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        screen.findViewById(R.id.btnEnd).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clockModeWithATimeAlreadyPastSchedulesItTomorrow() {
        CallActivity activity = schedule(true);
        assertEquals(View.GONE, activity.findViewById(R.id.seekbar).getVisibility());
        activity.findViewById(R.id.btnPick).performClick();
        // The expected time is the current hour and minute at zero seconds, which is never later
        // than now. For example, at 10:30:25 the pick is 10:30:00, already past, so the alarm must
        // be set for 10:30:00 tomorrow.
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the picker and confirmed with its positive button, so the dialog's
        // own listener passes the chosen time to the activity.
        picker.updateTime(expected.get(Calendar.HOUR_OF_DAY), expected.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.imgDone).performClick();

        expected.add(Calendar.DATE, 1);
        // The comparison is exact to the millisecond, so the scheduled time must also carry zero
        // seconds and zero milliseconds.
        assertEquals(expected.getTimeInMillis(), alarms().getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void doneBeforeAnyTimeAsksForOne() {
        CallActivity activity = schedule(false);
        activity.findViewById(R.id.imgDone).performClick();
        assertEquals("Set Time First..!!", ShadowToast.getTextOfLatestToast());
        // No seek bar touch came before done, so a toast must appear and no alarm may be set.
        assertNull(alarms().getNextScheduledAlarm());
    }
}
