/*
 * Finds the launcher activity as the system would, by resolving a MAIN/LAUNCHER intent limited to
 * the app's package. It then starts whichever class the manifest names and checks that its
 * category list is not empty. Each category's name and description are printed to standard output,
 * so a run shows the list the home screen offers.
 */
package com.obsafen.englishtest;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;


import com.obsafen.englishtest.entity.EntityCategori;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher activity on a fresh install, printing the categories it lists. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherListsTheBundledCategories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // The class comes from the resolved manifest entry; asSubclass throws ClassCastException
        // if that class is not an Activity, and the screen must still hold the lvTestType list.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(type, launch).setup().get();

        ListView list = home.findViewById(R.id.lvTestType);
        assertFalse("no categories listed", list.getAdapter().isEmpty());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            EntityCategori category = (EntityCategori) list.getAdapter().getItem(i);
            System.out.println(category.getCategoriName() + ": " + category.getDescription());
        }
    }
}
