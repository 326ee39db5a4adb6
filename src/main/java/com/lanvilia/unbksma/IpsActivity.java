/*
 * Shows the social-studies subjects from ListMenu as list rows and, on a tap, starts
 * DaftarSoalActivity with the row's title, file name, position and the tag "ips". onCreate fixes
 * the header year, begins loading the banner and the interstitial, and fills the adapter. The
 * click handler and onBackPressed both read the shared interstitial. They call admob_interstitial
 * before showing it, so that dismissing the ad reloads both ads. The menu items lead to sharing,
 * rating, a store search and a privacy document.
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

public class IpsActivity extends AppCompatActivity {
    ListView listView;
    public String drawableName;
    ArrayList<HashMap<String, String>> mylist;
    HashMap<String, String> map;
    SimpleAdapter adapter;
    String[] jdl, ktr, img	;
    int resID;
    /**
     * Computed once in onCreate and reused by the share text, so both places show one year.
     */
    public Integer thn;
    /**
     * Created in onCreate before any handler that reads it can run. It is then shared by row taps
     * and the back press.
     */
    public InterstitialAd interstitial;
    public AdRequest adRequest;
    public AdView mAdView;
    Intent myIntent;
    /**
     * Columns are title, subtitle, drawable name and file name. Row i of the list is row i of this
     * array, since the click handler indexes it by position.
     */
    public String[][] ListMenu={  {"EKONOMI",        		  "Soal-soal Ekonomi",	     "icon_ips",	"_________"},
            {"GEOGRAFI",        		  "Soal-soal Geografi",	       "icon_ips",	"_________"},
            {"SOSIOLOGI",           	  "Soal-soal Sosiologi",           "icon_ips",  "_________"},
            {"BAHASA INDONESIA",      "Soal-soal Bahasa Indonesia","icon_ips",  "_________"},
            {"BAHASA INGGRIS",        "Soal-soal Bahasa Inggris",  "icon_ips",  "_________"},
            {"MATEMATIKA",        	  "Soal-soal Matematika",      "icon_ips",  "_________"}
    };

    /**
     * Installs a new listener each time it is called, replacing the previous one. Only the close
     * callback adds work; every other override just delegates to the superclass.
     */
    public void admob_interstitial(){
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload the interstitial and the banner once the ad is closed.
                interstitial.loadAd(new AdRequest.Builder().build());
                mAdView = findViewById(R.id.adview_unbksma);
                // This rebuilt request replaces the field, and the offline click branch later
                // hands it to the interstitial.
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
        setContentView(R.layout.activity_ips);

        listView=findViewById(R.id.list_view);

        TextView tvCurrentDate = findViewById(R.id.current_date_view);

        Calendar cal = Calendar.getInstance();
        // "M" formats the month as 1 to 12 without a leading zero, and "yyyy" gives the four-digit
        // year. Both are parsed as integers.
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
            // Example: in month 12 the parsed year is raised by one; in month 9 it is left
            // unchanged.
            thn = thn + 1;
        }

        tvCurrentDate.setText("#"+thn);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The interstitial is built with the application context, and loading starts here. A row
        // tapped before the ad arrives follows the offline path.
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
            // A drawable name that does not resolve gives id 0. SimpleAdapter reads this numeric
            // string as a resource id for the img view.
            map.put("Gambar", String.valueOf(getResources().getIdentifier(ListMenu[i][2], "drawable", getPackageName())));

            mylist.add(map);
        }

        // The from-keys and to-ids pair up by index: Judul fills txt_judul, Keterangan fills
        // txt_keterangan, and Gambar fills img.
        adapter = new SimpleAdapter(
                IpsActivity.this,
                mylist,
                R.layout.list_item,
                new String[] { "Judul", "Keterangan", "Gambar" },
                new int[] { R.id.txt_judul, R.id.txt_keterangan, R.id.img }
        );

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ready ad is shown after the next screen starts. Otherwise the user is told to
                // connect, a new load is requested and the screen still opens.
                if (interstitial.isLoaded()){
                    Toast.makeText(IpsActivity.this, "Berhasil Memuat Soal Terbaru", Toast.LENGTH_SHORT).show();
                    // (position+1)%2 is either 0 or 1 for any non-negative position, so one of the
                    // two tests is always met and every row continues.
                    if ((((position+1) % 2)==1 || (((position+1) % 2)==0))) {
                        // The listener set here loads the next ad when the ready one closes.
                        admob_interstitial();
                        myIntent = new Intent(IpsActivity.this, DaftarSoalActivity.class);
                        myIntent.putExtra("v_judul", ListMenu[position][0]);
                        myIntent.putExtra("v_namafile", ListMenu[position][3]);
                        myIntent.putExtra("index", position);
                        myIntent.putExtra("soal", "ips");
                        startActivity(myIntent);
                        // The listener attached just above makes closing this ad request the next
                        // interstitial and a fresh banner.
                        interstitial.show();
                    }
                }else {
                    Toast.makeText(IpsActivity.this, "Untuk Memuat Soal Terbaru gunakan koneksi internet", Toast.LENGTH_LONG).show();
                // Requests an ad now so that a later tap or back press may find one loaded.
                interstitial.loadAd(new AdRequest.Builder().build());
                if ((((position+1) % 2)==1 || (((position+1) % 2)==0))){
                    interstitial.loadAd(adRequest);
                    // The listener is attached before the ad arrives, so the reload in onAdClosed
                    // will run when it is eventually shown and closed.
                    admob_interstitial();
                    myIntent = new Intent(IpsActivity.this, DaftarSoalActivity.class);
                    myIntent.putExtra("v_judul", ListMenu[position][0]);
                    myIntent.putExtra("v_namafile", ListMenu[position][3]);
                    myIntent.putExtra("index", position);
                    myIntent.putExtra("soal", "ips");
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
        // Handled ids each launch an outside activity and return true; any other id, such as home,
        // falls to the superclass.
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
        // The action-bar up arrow takes the same path as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it is already loaded. finish runs either way, so leaving this
        // screen never waits for an ad.
        if (interstitial.isLoaded()){
            admob_interstitial();
            interstitial.show();
        }
        finish();
    }
}
