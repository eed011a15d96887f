/*
 * Keeps one shared schedule table, keyed by tag, in a lazily created singleton. A Timer copies the
 * tag's times when it is built, so a later schedule call for the same tag does not change timers
 * that already exist.
 */
package com.cyrilio.supercleaner.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.cyrilio.supercleaner.event.TaskStateEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Timers that the older screens schedule by tag: schedule(total, interval, tag) sets one up,
 * build(tag).start() runs it, and it posts a TaskStateEvent for its tag on every tick (value 0)
 * and when the time is up (value 1).
 */
public final class ScanTimer {
    private static ScanTimer instance;
    private final Map<String, long[]> schedules = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ScanTimer() {
    }

    /**
     * Creates the shared instance only if none exists yet. The method is synchronized, so two
     * threads cannot each create one.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ScanTimer();
        }
    }

    public static synchronized ScanTimer getInstance() {
        if (instance == null) {
            instance = new ScanTimer();
        }
        return instance;
    }

    public void schedule(long totalMillis, long intervalMillis, String tag) {
        // Scheduling a tag again overwrites its earlier times.
        schedules.put(tag, new long[]{totalMillis, intervalMillis});
    }

    public Timer build(String tag) {
        long[] times = schedules.get(tag);
        // A tag that was never scheduled gets a total of 0 and an interval of 1000 ms, so its
        // timer finishes at once and posts only value 1. By contrast, schedule(3000, 1000, tag)
        // gives about three ticks before the finish.
        return new Timer(tag, times == null ? 0 : times[0], times == null ? 1000 : times[1]);
    }

    public final class Timer {
        private final CountDownTimer timer;

        Timer(final String tag, long total, long interval) {
            timer = new CountDownTimer(total, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks carry no remaining time, so subscribers only learn that the timer is
                    // still running.
                    EventBus.getDefault().post(new TaskStateEvent(tag, 0));
                }

                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new TaskStateEvent(tag, 1));
                }
            };
        }

        public void start() {
            // start is posted to the main looper rather than run inside the call, so the countdown
            // begins after the main thread's current work.
            main.post(timer::start);
        }

        public void cancel() {
            timer.cancel();
        }
    }
}
