/*
 * Lists the science-track subjects from the ListMenu table and, on a tap, opens DaftarSoalActivity
 * with that row's title, file name, position and the tag "ipa". onCreate works out the year to
 * show, starts loading a banner and an interstitial ad, and builds the list rows. The click
 * handler and onBackPressed share the one interstitial field. They call admob_interstitial before
 * showing the ad, so that closing it reloads both ads. The options menu hands off to sharing,
 * rating, a store search and a privacy page.
 */
package com.lanvilia.unbksma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class IpaActivity extends AppCompatActivity {
    ListView listView;
    public String drawableName;
    ArrayList<HashMap<String, String>> mylist;
    HashMap<String, String> map;
    SimpleAdapter adapter;
    String[] jdl, ktr, img	;
    int resID;
    /**
     * Set in onCreate and read again by the share menu item, so the header and the shared text
     * show the same year.
     */
    public Integer thn;
    public InterstitialAd interstitial;
    public AdRequest adRequest;
    public AdView mAdView;
    Intent myIntent;
    /**
     * Each row is {title, subtitle, drawable name, file name}. The list shows the rows in array
     * order, and the click handler indexes this array by list position, so the two orders must
     * stay the same.
     */
    public String[][] ListMenu={  {"BIOLOGI",        		  "Soal-soal Biologi",	     "icon_ipa",	"BahasaIndonesia_A.html"},
            {"FISIKA",        		  "Soal-soal Fisika",	       "icon_ipa",	"BahasaIndonesia_B.html"},
            {"KIMIA",           	  "Soal-soal Kimia",           "icon_ipa",  "_________"},
            {"BAHASA INDONESIA",      "Soal-soal Bahasa Indonesia","icon_ipa",  "_________"},
            {"BAHASA INGGRIS",        "Soal-soal Bahasa Inggris",  "icon_ipa",  "_________"},
            {"MATEMATIKA",        	  "Soal-soal Matematika",      "icon_ipa",  "_________"}
    };

    /**
     * Replaces the interstitial's listener. Only onAdClosed adds behaviour; the other overrides
     * just call the superclass. Callers run this before showing an ad or right after asking for
     * one, so that closing that ad triggers the reload.
     */
    public void admob_interstitial(){
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload the interstitial and the banner once the ad is closed.
                interstitial.loadAd(new AdRequest.Builder().build());
                mAdView = findViewById(R.id.adview_unbksma);
                // The fresh request is stored back in adRequest, which the offline branch of the
                // click handler passes to the interstitial again.
                adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                super.onAdClosed();
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipa);

        listView=findViewById(R.id.list_view);

        TextView tvCurrentDate = findViewById(R.id.current_date_view);

        Calendar cal = Calendar.getInstance();
        // Pattern "M" gives the month number without padding, 1 to 12, which parseInt reads
        // directly. Both formats read the same Calendar snapshot.
        SimpleDateFormat df = new SimpleDateFormat("M");
        SimpleDateFormat dfY = new SimpleDateFormat("yyyy");

        String formattedDateM = df.format(cal.getTime());
        String formattedDateY = dfY.format(cal.getTime());

        Integer mt = Integer.parseInt(formattedDateM);
        thn = Integer.parseInt(formattedDateY);

        // From November on, the following year is shown.
        if (mt <= 10){
            thn = thn;
        }
        else if (mt > 10){
            // Example: month 11 or 12 adds one to the parsed year, while month 10 keeps it as
            // parsed.
            thn = thn + 1;
        }

        tvCurrentDate.setText("#"+thn);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Loading is asynchronous, so isLoaded can still be false if a row is tapped soon after
        // the screen opens; the click handler then takes its else branch.
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.interstitial_unbksma));
        interstitial.loadAd(new AdRequest.Builder().build());
        // Load ads into Banner Ads.
        mAdView = findViewById(R.id.adview_unbksma);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mylist = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < ListMenu.length; i++)
        {
            map = new HashMap<String, String>();

            map.put("Judul", ListMenu[i][0]);
            map.put("Keterangan", ListMenu[i][1]);
            // getIdentifier turns the drawable name into its resource id, or 0 if there is no such
            // drawable. The id is stored as a string because SimpleAdapter parses a numeric string
            // bound to an ImageView as a resource id.
            map.put("Gambar", String.valueOf(getResources().getIdentifier(ListMenu[i][2], "drawable", getPackageName())));

            mylist.add(map);
        }

        adapter = new SimpleAdapter(
                IpaActivity.this,
                mylist,
                R.layout.list_item,
                new String[] { "Judul", "Keterangan", "Gambar" },
                new int[] { R.id.txt_judul, R.id.txt_keterangan, R.id.img }
        );

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With an ad ready, this opens the next screen and shows the ad. Without one, it
                // warns about the connection, requests an ad and still opens the screen.
                if (interstitial.isLoaded()){
                    Toast.makeText(IpaActivity.this, "Berhasil Memuat Soal Terbaru", Toast.LENGTH_SHORT).show();

                    // For position 0, (0+1)%2 is 1; for position 1 it is 0. One of the two
                    // comparisons holds for every non-negative position, so every tapped row gets
                    // through.
                    if ((((position+1) % 2)==1 || (((position+1) % 2)==0))) {
                        // admob_interstitial sets the listener that loads the next ad once this one
                        // closes.
                        admob_interstitial();
                        myIntent = new Intent(IpaActivity.this, DaftarSoalActivity.class);
                        myIntent.putExtra("v_judul", ListMenu[position][0]);
                        myIntent.putExtra("v_namafile", ListMenu[position][3]);
                        myIntent.putExtra("index", position);
                        myIntent.putExtra("soal", "ipa");
                        startActivity(myIntent);
                        // By now admob_interstitial has attached the listener, so closing this ad
                        // starts the next load.
                        interstitial.show();
                    }
                }else {
                    Toast.makeText(IpaActivity.this, "Untuk Memuat Soal Terbaru gunakan koneksi internet", Toast.LENGTH_LONG).show();
                    // A fresh load is requested so that a later tap or back press can find an ad
                    // ready.
                    interstitial.loadAd(new AdRequest.Builder().build());
                    if ((((position + 1) % 2) == 1 || (((position + 1) % 2) == 0))) {
                        interstitial.loadAd(adRequest);
                        admob_interstitial();
                        myIntent = new Intent(IpaActivity.this, DaftarSoalActivity.class);
                        myIntent.putExtra("v_judul", ListMenu[position][0]);
                        myIntent.putExtra("v_namafile", ListMenu[position][3]);
                        myIntent.putExtra("index", position);
                        myIntent.putExtra("soal", "ipa");
                        startActivity(myIntent);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dalam, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts an outside activity and returns true to consume the selection;
        // any other id goes to the superclass.
        switch (item.getItemId()){
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Semoga bermanfaat buat adek/anak/ponakan yang masih duduk di bangku sekolah \n*Aplikasi Latihan Mandiri Ujian Nasional USBN/UNBK/UNKP berbasis Mobile* \n *"+thn+"* : \n*Tunggu apalagi, download sekarang.*\n https://play.google.com/store/apps/details?id=com.lanvilia.unbksma");
                startActivity(Intent.createChooser(share,"Bagikan ke Teman & Status"));
                return true;
            case R.id.rating:
                Intent ratting = new Intent(Intent.ACTION_VIEW);
                ratting.setData(Uri.parse("market://details?id="+"com.lanvilia.unbksma"));
                startActivity(ratting);
                return true;
            case R.id.store:
                Intent moreapps = new Intent(Intent.ACTION_VIEW);
                moreapps.setData(Uri.parse("market://search?q=pub:" + "SamplePublisher"));
                startActivity(moreapps);
                return true;
            case R.id.privacy_pollice:
                Intent privacy = new Intent(Intent.ACTION_VIEW);
                privacy.setData(Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID/edit?usp=sharing"));
                startActivity(privacy);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing the up arrow through onBackPressed gives it the same show-ad-then-finish
        // behaviour.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if one has already loaded. finish runs in both cases, so back
        // always leaves this screen.
        if (interstitial.isLoaded()){
            admob_interstitial();
            interstitial.show();
        }
        finish();
    }
}
