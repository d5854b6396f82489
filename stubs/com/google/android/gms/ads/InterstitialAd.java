// Stand-in for the ad service (not rebuilt here): show() puts up a plain dialog once loadAd was
// called; see README.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context mContext;
    private boolean mCharge;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void loadAd(AdRequest adRequest) {
        mCharge = true;
    }

    public void show() {
        if (mCharge) {
            new AlertDialog.Builder(mContext).setMessage("Ad").setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
