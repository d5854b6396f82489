// Stand-in for the ad service (not rebuilt here): the banner is a plain bar with the word "Ad",
// seen only once loadAd was called; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest adRequest) {
        setVisibility(VISIBLE);
    }

    public void pause() {
        // a plain bar: nothing refreshes, so nothing to pause
    }

    public void resume() {
        // nothing was paused
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
