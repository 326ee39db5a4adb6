/*
 * Lists the practice question sets for one subject and opens the set the user taps. onCreate reads
 * a stream ("ipa" or "ips") and a subject index from the launching intent and picks one of twelve
 * fixed tables into ListMenu. Each row of that table becomes a map that SimpleAdapter binds to a
 * list row. A tap starts TampilSoal with that row's title and file key. onCreate also works out
 * the exam year that the share text uses, and it loads a banner ad; the options menu offers share,
 * rating, store and privacy actions.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DaftarSoalActivity extends AppCompatActivity {


    /**
     * List that shows one row per entry of ListMenu; it is filled in onCreate after the table is
     * chosen.
     */
    ListView listView;

    String[] jdl, ktr, img;

    SimpleAdapter adapter;
    /**
     * Reused by each click; every tap builds a fresh Intent into this field before starting
     * TampilSoal.
     */
    Intent myIntent;
    /**
     * ListMenu points at whichever subject table onCreate selected. The click listener indexes it
     * by list position, so it must stay the same table that mylist was built from.
     */
    public String drawableName,ListMenu[][];
    public AdView mAdView;
    public AdRequest adRequest;
    int resID;

    /**
     * Exam year shown in the share text. It is set once in onCreate from the current month and
     * year.
     */
    public Integer thn;

    /**
     * Each row holds four columns: title shown in bold, subtitle, drawable name for the row icon,
     * and the file key sent to TampilSoal as v_namafile. The other tables below use the same
     * layout.
     */
    public String[][] biologi_ipa = {
            {"BIOLOGI A", "Soal-soal Biologi","icon_ipa","biologi"},
            {"BIOLOGI B", "Soal-soal Biologi","icon_ipa","biologiB"},
            {"BIOLOGI C", "Soal-soal Biologi","icon_ipa","biologiC"},
            {"BIOLOGI D", "Soal-soal Biologi","icon_ipa","biologiD"},
            {"BIOLOGI E", "Soal-soal Biologi","icon_ipa","biologiE"},
            {"BIOLOGI F", "Soal-soal Biologi","icon_ipa","biologiF"},
            {"BIOLOGI G", "Soal-soal Biologi","icon_ipa","biologiG"},
            {"BIOLOGI Try Out A", "Soal-soal Biologi","icon_ipa","biologiTA"},
            {"BIOLOGI Try Out B", "Soal-soal Biologi","icon_ipa","biologiTB"},
            {"BIOLOGI Try Out C", "Soal-soal Biologi","icon_ipa","biologiTC"},
    };
    public String[][] fisika_ipa = {
            {"FISIKA A", "Soal-soal Fisika","icon_ipa","fisikaA"},
            {"FISIKA B", "Soal-soal Fisika","icon_ipa","fisikaB"},
            {"FISIKA C", "Soal-soal Fisika","icon_ipa","fisikaC"},
            {"FISIKA D", "Soal-soal Fisika","icon_ipa","fisikaD"},
            {"FISIKA Try Out A", "Soal-soal Fisika","icon_ipa","fisikaTA"},
            {"FISIKA Try Out B", "Soal-soal Fisika","icon_ipa","fisikaTB"},
    };
    public String[][] kimia_ipa = {
            {"KIMIA A", "Soal-soal Kimia","icon_ipa","kimiaA"},
            {"KIMIA B", "Soal-soal Kimia","icon_ipa","kimiaB"},
            {"KIMIA C", "Soal-soal Kimia","icon_ipa","kimiaC"},
            {"KIMIA D", "Soal-soal Kimia","icon_ipa","kimiaD"},
            {"KIMIA Try Out A", "Soal-soal Kimia","icon_ipa","kimiaTA"},
            {"KIMIA Try Out B", "Soal-soal Kimia","icon_ipa","kimiaTB"},
    };
    public String[][] bahasa_indonesia_ipa = {
            {"BAHASA INDONESIA A", "Soal-soal Bahasa Indonesia","icon_ipa","indoA"},
            {"BAHASA INDONESIA B", "Soal-soal Bahasa Indonesia","icon_ipa","indoB"},
            {"BAHASA INDONESIA C", "Soal-soal Bahasa Indonesia","icon_ipa","indoC"},
            {"BAHASA INDONESIA D", "Soal-soal Bahasa Indonesia","icon_ipa","indoD"},
            {"BAHASA INDONESIA E", "Soal-soal Bahasa Indonesia","icon_ipa","IndoE"},
            {"BAHASA INDONESIA Try Out A", "Soal-soal Bahasa Indonesia","icon_ipa","indoTA"},
            {"BAHASA INDONESIA Try Out B", "Soal-soal Bahasa Indonesia","icon_ipa","indoTB"},
    };
    public String[][] bahasa_inggris_ipa = {
            {"BAHASA INGGRIS A", "Soal-soal Bahasa Inggris","icon_ipa","inggrisA"},
            {"BAHASA INGGRIS B", "Soal-soal Bahasa Inggris","icon_ipa","inggrisB"},
            {"BAHASA INGGRIS C", "Soal-soal Bahasa Inggris","icon_ipa","inggrisC"},
            {"BAHASA INGGRIS D", "Soal-soal Bahasa Inggris","icon_ipa","inggrisD"},
    };
    public String[][] matematika_ipa = {
            {"MATEMATIKA A", "Soal-soal Matematika","icon_ipa","mtkIpaA"},
            {"MATEMATIKA B", "Soal-soal Matematika","icon_ipa","mtkIpaB"},
            {"MATEMATIKA C", "Soal-soal Matematika","icon_ipa","mtkIpaC"},
            {"MATEMATIKA Kisi-kisi A", "Soal-soal Matematika Kisi-kisi","icon_ipa","mtkipaKA"},
            {"MATEMATIKA Kisi-kisi B", "Soal-soal Matematika Kisi-kisi","icon_ipa","mtkipaKB"},
            {"MATEMATIKA Kisi-kisi C", "Soal-soal Matematika Kisi-kisi","icon_ipa","mtkipaKC"},
            {"MATEMATIKA Try Out A", "Soal-soal Matematika","icon_ipa","mtkIpaTA"},
            {"MATEMATIKA Try Out B", "Soal-soal Matematika","icon_ipa","mtkIpaTB"},
    };


    public String[][] ekonomi_ips = {
            {"EKONOMI A", "Soal-soal Ekonomi","icon_ips","ekonomi"},
            {"EKONOMI B", "Soal-soal Ekonomi","icon_ips","ekonomiA"},
            {"EKONOMI C", "Soal-soal Ekonomi","icon_ips","ekonomiB"},
            {"EKONOMI D", "Soal-soal Ekonomi","icon_ips","ekonomiC"},
            {"EKONOMI E", "Soal-soal Ekonomi","icon_ips","ekonomiD"},
            {"EKONOMI Kisi-Kisi A", "Soal-soal Ekonomi","icon_ips","ekonomiKA"},
            {"EKONOMI Kisi-Kisi B", "Soal-soal Ekonomi","icon_ips","ekonomiKB"},
            {"EKONOMI Try Out A", "Soal-soal Ekonomi","icon_ips","ekonomiTA"},
            {"EKONOMI Try Out B", "Soal-soal Ekonomi","icon_ips","ekonomiTB"},
    };
    public String[][] geografi_ips = {
            {"GEOGRAFI A", "Soal-soal Geografi","icon_ips","geografiA"},
            {"GEOGRAFI B", "Soal-soal Geografi","icon_ips","geografiB"},
            {"GEOGRAFI C", "Soal-soal Geografi","icon_ips","geografiC"},
            {"GEOGRAFI D", "Soal-soal Geografi","icon_ips","geografiD"},
            {"GEOGRAFI Kisi-kisi A", "Soal-soal Kisi-kisi Geografi Kisi-kisi","icon_ips","geografiKA"},
            {"GEOGRAFI Kisi-kisi B", "Soal-soal Geografi Kisi-kisi","icon_ips","geografiKB"},
            {"GEOGRAFI Kisi-kisi C", "Soal-soal Geografi Kisi-kisi","icon_ips","geografiKC"},
            {"GEOGRAFI Kisi-kisi D", "Soal-soal Geografi Kisi-kisi","icon_ips","geografiKD"},
            {"GEOGRAFI Kisi-kisi E", "Soal-soal Geografi Kisi-kisi","icon_ips","geografiKE"},
            {"GEOGRAFI Try Out A", "Soal-soal Geografi","icon_ips","geografiTA"},
            {"GEOGRAFI Try Out B", "Soal-soal Geografi","icon_ips","geografiTB"},
            {"GEOGRAFI Try Out C", "Soal-soal Geografi","icon_ips","geografiTC"},
            {"GEOGRAFI Try Out D", "Soal-soal Geografi","icon_ips","geografiTD"},
    };
    public String[][] sosiologi_ips = {
            {"SOSIOLOGI A", "Soal-soal Sosiologi","icon_ips","sosiologiA"},
            {"SOSIOLOGI B", "Soal-soal Sosiologi","icon_ips","sosiologiB"},
            {"SOSIOLOGI C", "Soal-soal Sosiologi","icon_ips","sosiologiC"},
            {"SOSIOLOGI D", "Soal-soal Sosiologi","icon_ips","sosiologiD"},
            {"SOSIOLOGI E", "Soal-soal Sosiologi","icon_ips","sosiologiE"},
            {"SOSIOLOGI Kisi-kisi A", "Soal-soal Sosiologi Kisi-kisi ","icon_ips","sosiologiKA"},
            {"SOSIOLOGI Kisi-kisi B", "Soal-soal Sosiologi Kisi-kisi ","icon_ips","sosiologiKB"},
            {"SOSIOLOGI Kisi-kisi C", "Soal-soal Sosiologi Kisi-kisi ","icon_ips","sosiologiKC"},
            {"SOSIOLOGI Kisi-kisi D", "Soal-soal Sosiologi Kisi-kisi ","icon_ips","sosiologiKD"},
            {"SOSIOLOGI Try Out A", "Soal-soal Sosiologi","icon_ips","sosiologiTA"},
            {"SOSIOLOGI Try Out B", "Soal-soal Sosiologi","icon_ips","sosiologiTB"},
    };
    /**
     * Same titles and file keys as bahasa_indonesia_ipa; only the icon column differs, so both
     * streams open the same question files.
     */
    public String[][] bahasa_indonesia_ips = {
            {"BAHASA INDONESIA A", "Soal-soal Bahasa Indonesia","icon_ips","indoA"},
            {"BAHASA INDONESIA B", "Soal-soal Bahasa Indonesia","icon_ips","indoB"},
            {"BAHASA INDONESIA C", "Soal-soal Bahasa Indonesia","icon_ips","indoC"},
            {"BAHASA INDONESIA D", "Soal-soal Bahasa Indonesia","icon_ips","indoD"},
            {"BAHASA INDONESIA E", "Soal-soal Bahasa Indonesia","icon_ips","IndoE"},
            {"BAHASA INDONESIA Try Out A", "Soal-soal Bahasa Indonesia","icon_ips","indoTA"},
            {"BAHASA INDONESIA Try Out B", "Soal-soal Bahasa Indonesia","icon_ips","indoTB"},
    };
    public String[][] bahasa_inggris_ips = {
            {"BAHASA INGGRIS A", "Soal-soal Bahasa Inggris","icon_ips","inggrisA"},
            {"BAHASA INGGRIS B", "Soal-soal Bahasa Inggris","icon_ips","inggrisB"},
            {"BAHASA INGGRIS C", "Soal-soal Bahasa Inggris","icon_ips","inggrisC"},
            {"BAHASA INGGRIS D", "Soal-soal Bahasa Inggris","icon_ips","inggrisD"},
    };
    public String[][] matematika_ips = {
            {"MATEMATIKA A", "Soal-soal Matematika","icon_ips","mtkipsA"},
            {"MATEMATIKA B", "Soal-soal Matematika","icon_ips","mtkipsB"},
            {"MATEMATIKA C", "Soal-soal Matematika","icon_ips","mtkipsC"},
            {"MATEMATIKA D", "Soal-soal Matematika","icon_ips","mtkipsD"},
            {"MATEMATIKA KISI-KISI A", "Kisi-kisi Matematika","icon_ips","mtkipsKA"},
            {"MATEMATIKA KISI-KISI B", "Kisi-kisi Matematika","icon_ips","mtkipsKB"},
            {"MATEMATIKA KISI-KISI C", "Kisi-kisi Matematika","icon_ips","mtkipsKC"},
            {"MATEMATIKA Try Out A", "Soal-soal Matematika","icon_ips","mtkipsTA"},
            {"MATEMATIKA Try Out B", "Soal-soal Matematika","icon_ips","mtkipsTB"},
    };


    /**
     * Scratch map for the row being built; a new instance is created per row, so entries already
     * in mylist are never overwritten.
     */
    HashMap<String, String> map;
    /**
     * Row data for SimpleAdapter, one map per ListMenu row, in the same order.
     */
    ArrayList<HashMap<String, String>> mylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_soal);

        listView = findViewById(R.id.list_view);

        // Shows the up arrow; pressing it reaches onSupportNavigateUp, which closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Calendar cal = Calendar.getInstance();
        // Pattern "M" gives the month as 1 to 12 without a leading zero, so "11" parses straight
        // to 11 below.
        SimpleDateFormat smf = new SimpleDateFormat("M");
        // This local formatter shadows the field thn, which is why the field is written through
        // this.thn below.
        SimpleDateFormat thn = new SimpleDateFormat("yyyy");

        String bln = smf.format(cal.getTime());
        String tahun = thn.format(cal.getTime());
        Integer bln1 = Integer.parseInt(bln);
        Integer thn1 = Integer.parseInt(tahun);

        // From November on, the shared text refers to the next exam year
        if (bln1<=10){
            // Months 1 to 10 keep the current year; for month 11 or 12 with year Y, the next
            // branch sets thn to Y+1.
            this.thn = thn1;
        }else if (bln1>10){
            this.thn = thn1+1;
        }

        mAdView = findViewById(R.id.adview_unbksma);

        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Extras from the screen that launched this one; "soal" picks the stream and "index" picks
        // the subject within it.
        Bundle bundle = getIntent().getExtras();

        Integer pilihan = null;
        String v_soal = "";
        if (bundle != null) {
            String v_judul = bundle.getString("v_judul");
            String v_namafile = bundle.getString("v_namafile");
            v_soal = bundle.getString("soal");
            // Bundle.getInt returns 0 when "index" is absent, so a missing index reads as the
            // first subject.
            pilihan = bundle.getInt("index");
        }


        // Index order for ipa: 0 biologi, 1 fisika, 2 kimia, 3 bahasa Indonesia, 4 bahasa Inggris,
        // 5 matematika. Only indexes 0 to 5 paired with "ipa" or "ips" pick a table.
        if (pilihan == 0 && v_soal.equals("ipa")) {
            ListMenu = biologi_ipa;
        } else if (pilihan == 1 && v_soal.equals("ipa")) {
            ListMenu = fisika_ipa;
        } else if (pilihan == 2 && v_soal.equals("ipa")) {
            ListMenu = kimia_ipa;
        } else if (pilihan == 3 && v_soal.equals("ipa")) {
            ListMenu = bahasa_indonesia_ipa;
        } else if (pilihan == 4 && v_soal.equals("ipa")) {
            ListMenu = bahasa_inggris_ipa;
        } else if (pilihan == 5 && v_soal.equals("ipa")) {
            ListMenu = matematika_ipa;
        }

        // Index order for ips: 0 ekonomi, 1 geografi, 2 sosiologi, 3 bahasa Indonesia, 4 bahasa
        // Inggris, 5 matematika. For example, index 2 with "ips" selects sosiologi_ips.
        if (pilihan == 0 && v_soal.equals("ips")) {
            ListMenu = ekonomi_ips;
        } else if (pilihan == 1 && v_soal.equals("ips")) {
            ListMenu = geografi_ips;
        } else if (pilihan == 2 && v_soal.equals("ips")) {
            ListMenu = sosiologi_ips;
        } else if (pilihan == 3 && v_soal.equals("ips")) {
            ListMenu = bahasa_indonesia_ips;
        } else if (pilihan == 4 && v_soal.equals("ips")) {
            ListMenu = bahasa_inggris_ips;
        } else if (pilihan == 5 && v_soal.equals("ips")) {
            ListMenu = matematika_ips;
        }

        mylist = new ArrayList<HashMap<String, String>>();
        // One map per table row, so list position i always matches ListMenu[i] when a row is
        // clicked.
        for (int i = 0; i < ListMenu.length; i++) {
            map = new HashMap<String, String>();
            map.put("Judul", ListMenu[i][0]);
            map.put("Keterangan", ListMenu[i][1]);

            // Turns the icon name into a drawable resource id and stores it as a string, because
            // SimpleAdapter maps hold strings. For an ImageView, SimpleAdapter parses that string
            // back into an int resource id. getIdentifier returns 0 when no drawable has that
            // name.
            map.put("Gambar", String.valueOf(getResources().getIdentifier(ListMenu[i][2], "drawable", getPackageName())));

            mylist.add(map);
        }


        // The keys and view ids pair up by position: "Judul" goes to txt_judul, "Keterangan" to
        // txt_keterangan, and "Gambar" to img inside each list_item row.
        adapter = new SimpleAdapter(this, mylist, R.layout.list_item,
                new String[]{"Judul", "Keterangan", "Gambar"},
                new int[]{R.id.txt_judul, R.id.txt_keterangan, R.id.img});

        listView.setAdapter(adapter);

        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Tapping row 3 of fisika_ipa, for example, sends "FISIKA D" as v_judul and
                // "fisikaD" as v_namafile.
                myIntent = new Intent(DaftarSoalActivity.this, TampilSoal.class);
                myIntent.putExtra("v_judul", ListMenu[position][0]);
                myIntent.putExtra("v_namafile", ListMenu[position][3]);
                startActivity(myIntent);

            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dalam, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Handle item selection
        switch (item.getItemId()) {
            // Opens a chooser for any app that accepts plain text. The message embeds thn, so it
            // names the exam year worked out in onCreate.
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Semoga bermanfaat buat adek/anak/ponakan yang masih duduk di bangku sekolah \n*Aplikasi Latihan Mandiri Ujian Nasional USBN/UNBK/UNKP berbasis Mobile* \n *"+thn+"* : \n*Tunggu apalagi, download sekarang.*\n https://play.google.com/store/apps/details?id=com.lanvilia.unbksma");
                // The chooser is shown every time, even when only one app can take the share.
                startActivity(Intent.createChooser(share, "Bagikan ke Teman & Status"));
                return true;

            // Uses the market scheme, so the Play Store app opens this app's own listing.
            case R.id.rating:
                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse("market://details?id=com.lanvilia.unbksma"));
                startActivity(rate);
                return true;

            // Also uses the market scheme, but runs a publisher search instead of opening a single
            // listing.
            case R.id.store:
                Intent store = new Intent(Intent.ACTION_VIEW);
                store.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                startActivity(store);
                return true;

            // Uses a plain https URI, so the privacy policy opens in a browser.
            case R.id.privacy_pollice:
                Intent privacy = new Intent(Intent.ACTION_VIEW);
                privacy.setData(Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing"));
                startActivity(privacy);
                return true;

            default:
                // Menu items not handled above go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through the back handler so both close the screen the same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity, which brings back the activity that launched it.
        finish();
    }

}
