package com.lanvilia.unbksma;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Starts the app under Robolectric, its host here: each activity that the manifest names as a
 * launcher entry, as the launcher starts it, printing what its first screen shows. Run it with
 * the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Limited to this app's package, so only its own launcher entries are started.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException if a launcher entry is not an
            // AppCompatActivity; setup() takes it through create, start and resume.
            AppCompatActivity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(AppCompatActivity.class),
                    new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            System.out.println("== " + activity.getSupportActionBar().getTitle());
            // Every launcher activity must have current_date_view and list_view, or this fails
            // with NullPointerException.
            System.out.println(((TextView) activity.findViewById(R.id.current_date_view)).getText());
            ListView list = activity.findViewById(R.id.list_view);
            for (int i = 0; i < list.getCount(); i++) {
                // Rows must be maps keyed "Judul" and "Keterangan"; any other item type fails this
                // cast.
                Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
                System.out.println("  " + row.get("Judul") + " - " + row.get("Keterangan"));
            }
        }
    }
}
