/*
 * Covers ActivityTestPart as reached by tapping the first category on the home screen: its title,
 * the two parts it lists in a fixed order, Verb tenses then Word forms, the screen each part
 * opens, and its back button.
 */
package com.obsafen.englishtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.obsafen.englishtest.entity.EntityTestPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parts of a category and the test screen that each opens. */
@RunWith(RobolectricTestRunner.class)
public class TestPartTest {
    @Test
    public void tappingACategoryListsItsParts() {
        ActivityTestPart parts = App.openCategory(0);
        assertEquals("Grammar", App.text(parts, R.id.txtTestCategori));
        ListView list = parts.findViewById(R.id.listViewTestPart);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Verb tenses", ((EntityTestPart) list.getAdapter().getItem(0)).getTestName());
        assertEquals("Word forms", ((EntityTestPart) list.getAdapter().getItem(1)).getTestName());
        FrameLayout ads = parts.findViewById(R.id.ads_view_container);
        // The ads container must hold an AdView as its first child, so the screen builds and adds
        // the banner itself.
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void theAnswerCountPicksTheTestScreen() {
        ActivityTestPart parts = App.openCategory(0);
        // Tapping a row only records the started intent, so the same parts screen can be tapped
        // twice: row 0 must open the four-answer screen and row 1 the five-answer one.
        assertEquals(ActivityTestWith4Answer.class.getName(),
                App.tapRow(parts, R.id.listViewTestPart, 0).getComponent().getClassName());
        assertEquals(ActivityTestWith5Answer.class.getName(),
                App.tapRow(parts, R.id.listViewTestPart, 1).getComponent().getClassName());
    }

    @Test
    public void backFinishesThePartScreen() {
        ActivityTestPart parts = App.openCategory(0);
        parts.findViewById(R.id.btnBack).performClick();
        assertTrue(parts.isFinishing());
    }
}
