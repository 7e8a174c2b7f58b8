/*
 * Exercises ActivityMain: the share and rate buttons through the intents they start, the back key
 * through the dialog it raises, and the database setup through a score that must survive a second
 * launch. Each test builds its own ActivityMain with App.home, and started intents are read back
 * from the Robolectric shadow instead of being launched.
 */
package com.obsafen.englishtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.obsafen.englishtest.buzz.BuzzTestItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen's buttons, its back key, and the database it copies. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void shareStartsAChooserOfPlainText() {
        ActivityMain home = App.home();
        home.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent as its EXTRA_INTENT extra, so the type and text
        // are checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
    }

    @Test
    public void rateOpensTheStorePage() {
        ActivityMain home = App.home();
        home.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Global.APP_URL, rate.getDataString());
    }

    @Test
    public void backAsksForARatingAndYesOpensTheStorePage() {
        ActivityMain home = App.home();
        // Both DOWN and UP are sent, as a real key press would be; the dialog must show while the
        // activity keeps running until an answer is given.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper for zero time runs what the button click posted, so the started
        // intent and the finishing state are visible below.
        App.idle(0);
        assertEquals(Global.APP_URL, shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSecondStartKeepsTheSavedScores() {
        App.home();
        // The score is written between two launches; afterwards the table must hold exactly this
        // one row, 2, so the second startup keeps existing data rather than replacing it.
        new BuzzTestItem().insertPoints(App.db(), "Grammar-Verb tenses", 2);
        App.home();
        assertEquals("2", App.column("select TestPoint from TestPoints"));
    }
}
