package com.obsafen.englishtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app as a user does: from the home screen, through the intents its screens send. */
final class App {
    static final int[] OPTIONS = {R.id.a1Layout, R.id.a2Layout, R.id.a3Layout, R.id.a4Layout, R.id.a5Layout};
    static final int[] OPTION_TEXTS = {R.id.txtAnswer1Content, R.id.txtAnswer2Content, R.id.txtAnswer3Content,
            R.id.txtAnswer4Content, R.id.txtAnswer5Content};

    static ActivityMain home() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row of the screen's list and returns the intent that the screen started. */
    static Intent tapRow(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    static ActivityTestPart openCategory(int category) {
        return start(ActivityTestPart.class, tapRow(home(), R.id.lvTestType, category));
    }

    /** Opens a part of the first category (0: four answers, 1: five answers) as a user taps it. */
    static <T extends Activity> T openTest(Class<T> type, int part) {
        return start(type, tapRow(openCategory(0), R.id.listViewTestPart, part));
    }

    /** Taps the option that shows text (or, with right false, the first one that does not). */
    static View tap(Activity test, String text, boolean right) {
        for (int i = 0; i < OPTIONS.length; i++) {
            TextView option = test.findViewById(OPTION_TEXTS[i]);
            if (option != null && option.getText().toString().equals(text) == right) {
                View layout = test.findViewById(OPTIONS[i]);
                layout.performClick();
                return layout;
            }
        }
        throw new AssertionError("no option for " + text);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SQLiteDatabase db() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase(Global.DB_NAME, 0, null);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first column of each row of a query, joined by commas. */
    static String column(String sql, String... args) {
        StringBuilder values = new StringBuilder();
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                values.append(values.length() == 0 ? "" : ",").append(c.getString(0));
            }
        }
        return values.toString();
    }
}
