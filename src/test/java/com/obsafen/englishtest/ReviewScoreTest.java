/*
 * Checks ActivityReview and ActivityScore by writing rows straight through BuzzTestItem and
 * starting each screen with a hand-built intent, instead of playing a whole test. App.home runs
 * first in each test so the home screen has set up the database before any rows are inserted.
 */
package com.obsafen.englishtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obsafen.englishtest.buzz.BuzzTestItem;
import com.obsafen.englishtest.entity.EntityTestPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The review of the recorded answers and the score screen. */
@RunWith(RobolectricTestRunner.class)
public class ReviewScoreTest {
    /**
     * Reads a TextView inside one list row, where App.text only searches an Activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReviewShowsEachAnswerAndTheRightOneWhereItWasWrong() {
        App.home();
        BuzzTestItem items = new BuzzTestItem();
        // Answers for question IDs 1 and 2, the first wrong and the second right; the question
        // texts expected below come from rows the app already holds.
        items.insertTestedObject(App.db(), 1, "gone", false);
        items.insertTestedObject(App.db(), 2, "played", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReview.class)
                .putExtra("TestName", "Grammar-Verb tenses");
        ActivityReview review = App.start(ActivityReview.class, intent);
        assertEquals("Grammar-Verb tenses", App.text(review, R.id.txtTestName));

        ListView list = review.findViewById(R.id.listViewTestContent);
        // Rows are built straight from the adapter with getView, and each one is identified by its
        // question text rather than its position, so the order the screen picks is not assumed.
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getView(i, null, list);
            ImageView mark = row.findViewById(R.id.imgYourAnswer);
            if (text(row, R.id.txtQuestion).equals("She (go) to school every day.")) {
                assertEquals("gone", text(row, R.id.txtYourAnswer));
                assertEquals("goes", text(row, R.id.txtAnswer));
                // For a wrong answer the right one must be visible and the mark must come from the
                // uncorrect drawable; for a right answer the right one is INVISIBLE and the mark
                // is the correct drawable.
                assertEquals(View.VISIBLE, row.findViewById(R.id.txtAnswer).getVisibility());
                assertEquals(R.drawable.uncorrect, shadowOf(mark.getDrawable()).getCreatedFromResId());
            } else {
                assertEquals("They (play) football yesterday.", text(row, R.id.txtQuestion));
                assertEquals("played", text(row, R.id.txtYourAnswer));
                assertEquals(View.INVISIBLE, row.findViewById(R.id.txtAnswer).getVisibility());
                assertEquals(R.drawable.correct, shadowOf(mark.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void theScoreScreenShowsThePointsAndTheFiveBestScoresHighestFirst() {
        App.home();
        // Six scores with two 3s and two 1s: sorted highest first they are 3,3,2,1,1,0, and only
        // the top five, 33211, may be listed, so the 0 is the one left out.
        int[] points = {1, 3, 0, 2, 3, 1};
        for (int p : points) {
            new BuzzTestItem().insertPoints(App.db(), "Grammar-Verb tenses", p);
        }
        // Points is the number the screen prints as Scored: 2 Points; it is separate from the
        // stored scores listed below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityScore.class).putExtra("Points", 2);
        ActivityScore score = App.start(ActivityScore.class, intent);
        assertEquals("Scored: 2 Points", App.text(score, R.id.btnScore));
        ListAdapter best = ((ListView) score.findViewById(R.id.listHightScore)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < best.getCount(); i++) {
            shown.append(((EntityTestPoint) best.getItem(i)).getPoint());
        }
        assertEquals("33211", shown.toString());
        // getHighScore is also queried directly; with 2 as its second argument its first entry
        // must still be the highest stored score, 3.
        assertEquals(3, new BuzzTestItem().getHighScore(App.db(), 2).get(0).getPoint());
    }

    @Test
    public void theScoreScreenWithoutExtrasShowsNoPoints() {
        App.home();
        // A null intent carries no Points extra, and the screen must fall back to 0.
        ActivityScore score = App.start(ActivityScore.class, null);
        assertEquals("Scored: 0 Points", App.text(score, R.id.btnScore));
    }
}
