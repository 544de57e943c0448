/*
 * Collects report objects per key, turns finished ones into strings and sends them in batches
 * through d_2. a(key) returns or creates the reporter for a key, and the response-parsing a
 * records results on it. a(context, key) then moves the reporter's text to the shared queue and,
 * if no flush is pending, starts a timer that calls flush and so sendQueue after 8000 ms. The map,
 * queue and flag are only touched under the class lock, and each method catches Throwable so
 * reporting does not throw to its callers.
 */
package com.mobile.auth.b;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * reporters holds live reporters by key and queue holds finished reports as strings. flushPending
 * is 1 while a delayed flush is pending and 0 otherwise.
 */
public class e_2 {
    private static final String a = "e";
    private static int flushPending = 0;
    private static Map<String, b_2> reporters = new HashMap<>();
    private static List<String> queue = new ArrayList<>();

    /**
     * Being static synchronized, the method already holds the class lock, so the inner block
     * re-enters it. A key mapped to null is treated as missing and replaced. If the lookup or
     * insert throws, a fresh reporter is returned without being stored, so later calls for that
     * key will not see it.
     */
    public static synchronized b_2 a(String key) {
        b_2 reporter;
        synchronized (e_2.class) {
            try {
                if (reporters.containsKey(key)) {
                    reporter = reporters.get(key);
                } else {
                    reporter = null;
                }
                if (reporter == null) {
                    reporter = new b_2(key);
                    reporters.put(key, reporter);
                }
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                    reporter = new b_2(key);
                } catch (Throwable e1) {
                    try {
                        ExceptionProcessor.processException(e1);
                        return null;
                    } catch (Throwable e2) {
                        ExceptionProcessor.processException(e2);
                        return null;
                    }
                }
            }
        }
        return reporter;
    }

    /**
     * Drains the queue under the lock but sends outside it, so new reports can queue meanwhile.
     * Resetting flushPending lets the next finished report schedule another flush.
     */
    private static void sendQueue(Context context) {
        // Without a context nothing is drained.
        if (context == null) {
            return;
        }
        try {
            List<String> reports = new ArrayList<>();
            synchronized (e_2.class) {
                reports.addAll(queue);
                flushPending = 0;
                queue.clear();
            }
            // An empty batch sends nothing, though the flag has still been reset.
            if (!reports.isEmpty()) {
                d_2.a(context, reports);
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e1) {
                try {
                    ExceptionProcessor.processException(e1);
                } catch (Throwable e2) {
                    ExceptionProcessor.processException(e2);
                }
            }
        }
    }

    /**
     * Entry point the timer task uses to reach the private sendQueue.
     */
    static void flush(Context context) {
        try {
            sendQueue(context);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Sends one report straight through d_2, bypassing the queue and the timer.
     */
    public static void b(Context context, String report) {
        try {
            d_2.a(context, report);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    // Queues the reporter's data and schedules a single delayed flush
    public static void a(final Context context, String key) {
        try {
            synchronized (e_2.class) {
                // A key with no live reporter queues nothing, but a flush is still scheduled if
                // earlier reports are waiting and none is pending.
                if (reporters.containsKey(key)) {
                    queue.add(reporters.get(key).toString());
                    // Removing the reporter means a later a(key) for the same key starts a new
                    // one.
                    reporters.remove(key);
                }
                // Only one flush is pending at a time. Reports finished while flushPending is 1 go
                // out with that flush.
                if (flushPending == 1 || queue.isEmpty()) {
                    return;
                }
                flushPending = 1;
            }
            final Timer timer = new Timer();
            TimerTask flushTask = new TimerTask() {
                @Override
                public final void run() {
                    try {
                        e_2.flush(context);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable e1) {
                            ExceptionProcessor.processException(e1);
                        }
                    }
                    // Cancelling ends the timer's thread once its single task has run.
                    timer.cancel();
                }
            };
            // Each scheduled flush starts its own Timer, runs 8000 ms later and then stops it.
            timer.schedule(flushTask, 8000);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e1) {
                try {
                    ExceptionProcessor.processException(e1);
                } catch (Throwable e2) {
                    ExceptionProcessor.processException(e2);
                }
            }
        }
    }

    /**
     * Reads result and msg from the JSON response and passes them to the key's reporter; detail is
     * passed too, through e, only when result is not 0. An empty or unparseable response leaves
     * result at -1 and message empty. For example, {"result":0,"msg":"ok"} gives a(0).f("ok"),
     * while {"msg":"x"} makes getInt throw first, so result stays -1, message stays empty and
     * detail is added.
     */
    public static void a(String key, String response, String detail) {
        try {
            int result = -1;
            String message = "";
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    result = json.getInt("result");
                    message = json.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (result == 0) {
                a(key).a(result).f(message);
                return;
            }
            a(key).a(result).f(message).e(detail);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }
}
