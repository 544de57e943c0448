/*
 * Robolectric tests of NotificationActivity as a trampoline. A push tap must start AppActivity and
 * finish the trampoline, and the message body is passed on as notificationData only when the
 * message has one.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * Wraps the given JSON in a "message" extra shaped as {"extra": ...}, which is where the push
     * click helper reads a message's custom values.
     */
    private static Intent tap(String extra) {
        return new Intent().putExtra("message", "{\"extra\":" + extra + "}");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started activity is checked
     * exactly once.
     */
    private static Intent gameStartedBy(NotificationActivity trampoline) {
        Intent started = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(trampoline.isFinishing());
        return started;
    }

    @Test
    public void tapOpensTheGameWithTheBody() {
        NotificationActivity trampoline = Robolectric.buildActivity(NotificationActivity.class,
                tap("{\"body\":\"hello\"}")).create().get();
        assertEquals("aGVsbG8=", gameStartedBy(trampoline).getStringExtra("notificationData"));
    }

    @Test
    public void newIntentWithoutBodyOpensTheGameWithNoData() {
        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class, new Intent()).create();
        // Created with an intent that has no message extra, the trampoline starts nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.newIntent(tap("{\"title\":\"t\"}"));
        assertFalse(gameStartedBy(controller.get()).hasExtra("notificationData"));
    }
}
