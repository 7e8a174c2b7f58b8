/*
 * Plays the timed test screens as a user would: App.openTest reaches them through home and the
 * parts list, App.tap clicks an option by its text, and App.idle moves the main looper's clock
 * forward so the delay after each answer and the timer both run. Results are checked in the
 * screen's labels, in the Testted and TestPoints tables, and in the intents started when a test
 * ends.
 */
package com.obsafen.englishtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.obsafen.englishtest.entity.EntityTestPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timed four- and five-answer tests. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
    @Test
    public void aWholeFourAnswerTestSavesTheScoreAndOpensTheReviewOverTheScore() {
        ActivityTestWith4Answer test = App.openTest(ActivityTestWith4Answer.class, 0);
        // Part 0 of the first category holds three questions, so the counter starts at 1/3 and
        // three right taps finish the test.
        assertEquals("1/3", App.text(test, R.id.txtNumQuestion));
        Spanned question = (Spanned) ((TextView) test.findViewById(R.id.txtQuestion)).getText();
        // Exactly one underline span must be present in the question text.
        assertEquals(1, question.getSpans(0, question.length(), UnderlineSpan.class).length);
        assertTrue(((FrameLayout) test.findViewById(R.id.ads_view_container)).getChildAt(0) instanceof AdView);
        for (int i = 0; i < 3; i++) {
            App.tap(test, test.objTestingItem.getAnswer(), true);
            // The 1500 ms idle lets the screen act on the answer and show the next question before
            // objTestingItem is read again.
            App.idle(1500);
        }
        assertEquals("Pts: 3", App.text(test, R.id.txtPoints));
        // One CheckResult per answer, 1 for right, and a single TestPoints row named category-part
        // that holds the total of 3.
        assertEquals("1,1,1", App.column("select CheckResult from Testted"));
        assertEquals("Grammar-Verb tenses", App.column("select TestName from TestPoints where TestPoint = ?", "3"));
        assertTrue(test.isFinishing());

        // Two intents are started when the test ends: first ActivityReview with the test's name,
        // then the score screen, which is started here with that same intent so its Points extra
        // shows as Scored: 3 Points.
        Intent review = shadowOf(test).getNextStartedActivity();
        assertEquals(ActivityReview.class.getName(), review.getComponent().getClassName());
        assertEquals("Grammar-Verb tenses", review.getStringExtra("TestName"));
        ActivityScore score = App.start(ActivityScore.class, shadowOf(test).getNextStartedActivity());
        assertEquals("Scored: 3 Points", App.text(score, R.id.btnScore));
        ListView best = score.findViewById(R.id.listHightScore);
        assertEquals(3, ((EntityTestPoint) best.getAdapter().getItem(0)).getPoint());
    }

    @Test
    public void aFiveAnswerTestCountsOnlyTheRightAnswers() {
        ActivityTestWith5Answer test = App.openTest(ActivityTestWith5Answer.class, 1);
        assertTrue(((FrameLayout) test.findViewById(R.id.ads_view_container)).getChildAt(0) instanceof AdView);
        // With right false, App.tap clicks the first option that is not the answer, so the first
        // question counts as wrong: the points end at 2 of 3 and CheckResult in ID order reads
        // 0,1,1.
        App.tap(test, test.objTestingItem.getAnswer(), false);
        App.idle(1500);
        for (int i = 0; i < 2; i++) {
            App.tap(test, test.objTestingItem.getAnswer(), true);
            App.idle(1500);
        }
        assertEquals("Pts: 2", App.text(test, R.id.txtPoints));
        assertEquals("0,1,1", App.column("select CheckResult from Testted order by ID"));
        assertEquals("2", App.column("select TestPoint from TestPoints where TestName = ?", "Grammar-Word forms"));
        assertEquals(ActivityReview.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, shadowOf(test).getNextStartedActivity().getIntExtra("Points", -1));
    }

    @Test
    public void aTimeOutEndsTheTestAndOpensTheReview() {
        ActivityTestWith5Answer test = App.openTest(ActivityTestWith5Answer.class, 1);
        // After 34000 ms nothing has been started yet; a further 1500 ms makes time run out and
        // end the test, and no TestPoints row may be written.
        App.idle(34000);
        assertNull(shadowOf(test).getNextStartedActivity());
        App.idle(1500);
        assertTrue(test.isFinishing());
        assertEquals(ActivityReview.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", App.column("select TestPoint from TestPoints"));
    }

    @Test
    public void backFinishesATestAndStopsItsTimerEvenRightAfterAnAnswer() {
        ActivityTestWith4Answer byKey = App.openTest(ActivityTestWith4Answer.class, 0);
        // onKeyDown is called directly for the key path; the other screen uses its back button
        // right after a tap, while the delay that tap started is still pending.
        byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ActivityTestWith5Answer byButton = App.openTest(ActivityTestWith5Answer.class, 1);
        App.tap(byButton, byButton.objTestingItem.getAnswer(), true);
        byButton.findViewById(R.id.btnBack).performClick();
        // 40000 ms covers both the answer delay and the whole time limit, yet neither screen may
        // have started an intent, so back must stop the pending work as well as finish.
        App.idle(40000);
        for (Activity test : new Activity[] {byKey, byButton}) {
            assertTrue(test.isFinishing());
            assertNull(shadowOf(test).getNextStartedActivity());
        }
    }

    @Test
    public void aWrongTapShowsTheRightOptionAndASecondTapCountsNothing() {
        ActivityTestWith4Answer test = App.openTest(ActivityTestWith4Answer.class, 0);
        String answer = test.objTestingItem.getAnswer();
        // A wrong tap, then a tap on the right option: each layout gets its matching background,
        // yet the points stay 0 and only one CheckResult, 0, is stored, so the second tap counts
        // nothing.
        View wrong = App.tap(test, answer, false);
        View right = App.tap(test, answer, true);
        assertEquals(R.drawable.brg_uncorrectanser, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.brg_correctanser, shadowOf(right.getBackground()).getCreatedFromResId());
        assertEquals("Pts: 0", App.text(test, R.id.txtPoints));
        assertEquals("0", App.column("select CheckResult from Testted"));
    }
}
