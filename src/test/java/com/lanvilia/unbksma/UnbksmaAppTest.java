/*
 * Robolectric tests that start the subject screens (IpaActivity, IpsActivity) through their
 * launcher entries, then follow a tap through the question-set list (DaftarSoalActivity) to the
 * page screen (TampilSoal), checking titles, rows, toasts, the extras passed along and the asset
 * files behind each page. Ad behaviour is read from the activities' adRequest and interstitial
 * fields. An interstitial load succeeds only while the device reports a connected active network,
 * and its result arrives as a task posted to the main looper. Showing an ad opens and closes it at
 * once. Menu tests check the intents that share, rate, store and privacy items start.
 */
package com.lanvilia.unbksma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UnbksmaAppTest {

    /** Starts the activity as the launcher does, through its launcher entry in the manifest. */
    private <T extends AppCompatActivity> T launch(Class<T> activity) {
        // The launcher intent is limited to this package, so entries lists only this app's
        // launcher activities.
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        // A class that is not a launcher entry fails here instead of being started in a way the
        // launcher could not start it.
        assertTrue(entries.contains(activity.getName()));
        // setup() takes the activity through create, start and resume, so onCreate has filled its
        // list and title before the caller asserts.
        return Robolectric.buildActivity(activity, launcher.setClassName(context, activity.getName())).setup().get();
    }

    private static int examYear() {
        Calendar now = Calendar.getInstance();
        // From November on, the expected year is the next one. A run in October expects the
        // current year, and a run in November or December expects the year after.
        return now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) >= Calendar.NOVEMBER ? 1 : 0);
    }

    private static ListView list(AppCompatActivity activity) {
        return activity.findViewById(R.id.list_view);
    }

    private static View firstRow(AppCompatActivity activity) {
        // A null convertView makes the adapter inflate a fresh row, so its texts and icon can be
        // read without any layout pass.
        return list(activity).getAdapter().getView(0, null, list(activity));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertSubjectList(AppCompatActivity activity, String title, String firstSubject, String subtitle, int icon) {
        assertEquals(title, activity.getSupportActionBar().getTitle());
        // The date view must read "#" followed by the exam year.
        assertEquals("#" + examYear(), ((TextView) activity.findViewById(R.id.current_date_view)).getText().toString());
        assertEquals(6, list(activity).getCount());
        View row = firstRow(activity);
        assertEquals(firstSubject, text(row, R.id.txt_judul));
        assertEquals(subtitle, text(row, R.id.txt_keterangan));
        // Compares the resource id the row's drawable was created from, since drawables themselves
        // are not comparable by value.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.adview_unbksma).isShown());
    }

    /**
     * Reads the intent the subject screen last started and checks its "soal" group and "index"
     * extras. The default of -1 makes a missing index fail. It then starts that intent for real.
     */
    private static DaftarSoalActivity openedQuestionSets(AppCompatActivity subjects, String group, int index) {
        Intent next = shadowOf(subjects).getNextStartedActivity();
        assertEquals(DaftarSoalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group, next.getStringExtra("soal"));
        assertEquals(index, next.getIntExtra("index", -1));
        return Robolectric.buildActivity(DaftarSoalActivity.class, next).setup().get();
    }

    @Test
    public void ipaListShowsScienceSubjects() {
        assertSubjectList(launch(IpaActivity.class), "UNBK SMA IPA", "BIOLOGI", "Soal-soal Biologi", R.drawable.icon_ipa);
    }

    @Test
    public void ipsListShowsSocialScienceSubjects() {
        assertSubjectList(launch(IpsActivity.class), "UNBK SMA IPS", "EKONOMI", "Soal-soal Ekonomi", R.drawable.icon_ips);
    }

    @Test
    public void tappingSubjectWithAdLoadedShowsAdAndOpensItsQuestionSets() {
        IpsActivity subjects = launch(IpsActivity.class);
        AdRequest banner = subjects.adRequest;
        // With the default connected network, the interstitial is expected to be ready as soon as
        // the launch returns.
        assertTrue(subjects.interstitial.isLoaded());

        shadowOf(list(subjects)).performItemClick(1);

        assertEquals("Berhasil Memuat Soal Terbaru", ShadowToast.getTextOfLatestToast());
        // Only closing the shown ad makes a new banner request.
        assertNotSame(banner, subjects.adRequest);
        // Row 1 of the IPS list is expected to open set group "ips" with index 1, whose list has
        // 13 rows starting at GEOGRAFI A.
        DaftarSoalActivity sets = openedQuestionSets(subjects, "ips", 1);
        assertEquals(13, list(sets).getCount());
        assertEquals("GEOGRAFI A", text(firstRow(sets), R.id.txt_judul));

        // A second subject screen repeats the tap on row 0 to show that the new banner request is
        // not special to IPS.
        IpaActivity science = launch(IpaActivity.class);
        banner = science.adRequest;
        shadowOf(list(science)).performItemClick(0);
        assertNotSame(banner, science.adRequest);
    }

    @Test
    public void tappingSubjectOfflineWarnsAndStillOpensItsQuestionSets() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the interstitial's load reports failure, so nothing can be
        // shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IpaActivity subjects = launch(IpaActivity.class);
        AdRequest banner = subjects.adRequest;

        shadowOf(list(subjects)).performItemClick(5);

        assertEquals("Untuk Memuat Soal Terbaru gunakan koneksi internet", ShadowToast.getTextOfLatestToast());
        assertFalse(subjects.interstitial.isLoaded());
        // No ad was shown and closed, so the banner keeps its original request.
        assertSame(banner, subjects.adRequest);
        DaftarSoalActivity sets = openedQuestionSets(subjects, "ipa", 5);
        assertEquals(8, list(sets).getCount());
        assertEquals("MATEMATIKA A", text(firstRow(sets), R.id.txt_judul));
    }

    @Test
    public void tappingQuestionSetShowsItsPageUnderItsTitle() throws Exception {
        // Group "ips" with index 1 is the same geography table that the subject-tap test opens.
        Intent geografi = new Intent().putExtra("soal", "ips").putExtra("index", 1);
        DaftarSoalActivity sets = Robolectric.buildActivity(DaftarSoalActivity.class, geografi).setup().get();

        shadowOf(list(sets)).performItemClick(9);

        Intent next = shadowOf(sets).getNextStartedActivity();
        // The page is started from the exact intent the list produced, so the v_judul and
        // v_namafile extras come from row 9.
        TampilSoal page = Robolectric.buildActivity(TampilSoal.class, next).setup().get();
        assertEquals("GEOGRAFI Try Out A", page.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/geografiTA.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Checks that the asset file exists and carries the same title that the action bar shows.
        assertTrue(asset(page, "geografiTA.html").contains("GEOGRAFI Try Out A"));
    }

    @Test
    public void everyQuestionSetHasItsPage() throws Exception {
        // Without setup() only the constructor and field initialisers run, which is enough to read
        // the tables without the activity needing an intent.
        DaftarSoalActivity sets = Robolectric.buildActivity(DaftarSoalActivity.class).get();
        String[][][] tables = {sets.biologi_ipa, sets.fisika_ipa, sets.kimia_ipa, sets.bahasa_indonesia_ipa,
                sets.bahasa_inggris_ipa, sets.matematika_ipa, sets.ekonomi_ips, sets.geografi_ips, sets.sosiologi_ips,
                sets.bahasa_indonesia_ips, sets.bahasa_inggris_ips, sets.matematika_ips};
        for (String[][] table : tables) {
            for (String[] set : table) {
                // Column 3 of each row is the asset name without ".html". It is also the failure
                // message, so a missing page is named.
                assertTrue(set[3], asset(sets, set[3] + ".html").startsWith("<!DOCTYPE html>"));
            }
        }
    }

    private static String asset(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            // The "\A" delimiter makes the whole stream one token. An empty file makes next()
            // throw NoSuchElementException, and try-with-resources closes the stream either way.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void menusShareRateAndOpenMoreAppsAndPrivacyPolicy() {
        AppCompatActivity[] screens = {launch(IpaActivity.class), launch(IpsActivity.class),
                Robolectric.buildActivity(DaftarSoalActivity.class, new Intent().putExtra("soal", "ipa").putExtra("index", 0)).setup().get()};
        // Runs pending main-thread tasks, such as the posted ad-load results, before any menu item
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        for (AppCompatActivity screen : screens) {
            // clickMenuItem returns true only if the activity handled the item. Each click's
            // intent is taken off the started-activity queue before the next click.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.share));
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The shared text must contain the exam year between asterisks.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("*" + examYear() + "*"));

            assertTrue(shadowOf(screen).clickMenuItem(R.id.rating));
            assertEquals("market://details?id=com.lanvilia.unbksma", shadowOf(screen).getNextStartedActivity().getDataString());
            assertTrue(shadowOf(screen).clickMenuItem(R.id.store));
            assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
            assertTrue(shadowOf(screen).clickMenuItem(R.id.privacy_pollice));
            assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("https://docs.google.com/document/d/"));
        }
    }

    @Test
    public void backAndUpClose() {
        IpaActivity ipa = launch(IpaActivity.class);
        AdRequest banner = ipa.adRequest;
        ipa.onBackPressed();
        assertTrue(ipa.isFinishing());
        // The loaded ad was shown and closed, which reloads the interstitial and the banner.
        assertNotSame(banner, ipa.adRequest);
        // The reload after closing posts its result, so the looper must run before isLoaded turns
        // true again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ipa.interstitial.isLoaded());

        IpsActivity ips = launch(IpsActivity.class);
        banner = ips.adRequest;
        shadowOf(Looper.getMainLooper()).idle();
        // android.R.id.home is the action bar's Up item.
        assertTrue(shadowOf(ips).clickMenuItem(android.R.id.home));
        assertTrue(ips.isFinishing());
        assertNotSame(banner, ips.adRequest);

        DaftarSoalActivity sets = Robolectric.buildActivity(DaftarSoalActivity.class,
                new Intent().putExtra("soal", "ips").putExtra("index", 5)).setup().get();
        assertTrue(shadowOf(sets).clickMenuItem(android.R.id.home));
        assertTrue(sets.isFinishing());

        // TampilSoal reads only v_judul and v_namafile, so this intent is all it needs to reach
        // its Up handler.
        TampilSoal page = Robolectric.buildActivity(TampilSoal.class,
                new Intent().putExtra("v_judul", "KIMIA A").putExtra("v_namafile", "kimiaA")).setup().get();
        assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }
}
