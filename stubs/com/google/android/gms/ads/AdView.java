// Stand-in for the Google Mobile Ads SDK, which this build cannot fetch: a banner is a plain box
// sized by its layout, with no ad network to load from.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the SDK's.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
