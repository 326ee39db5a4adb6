package com.lanvilia.unbksma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows one question set: the page named by v_namafile from the app's assets, under the title
 * v_judul.
 */
public class TampilSoal extends AppCompatActivity {
    /**
     * Kept as a field so the loaded page can be read back after onCreate.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tampil_soal);

        setTitle(getIntent().getStringExtra("v_judul"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("v_namafile") + ".html");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes this activity, so the screen that started it shows again.
        finish();
        return true;
    }
}
