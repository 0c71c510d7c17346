/*
 * Static helpers shared by the tests in this package: draining the paused main looper, taking
 * started activities from the shadow application, and waiting for queued AsyncTasks.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers the job tests share.
 */
final class TestHelp {
    private TestHelp() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity started anywhere in the app.
     */
    static Intent nextStarted() {
        // Returns null once nothing is left. Each call removes the intent it returns, so every
        // launch is seen only once, in the order it happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the AsyncTasks started so far (they run one after another), then delivers their
     * results on the main looper.
     */
    static void finishAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 20-second limit turns a stuck task into a failed assertion instead of a hung test.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Tasks hand their results to the main looper, so idling here runs the onPostExecute
        // steps.
        idle();
    }
}
