package com.drabeto.grannysquarecrochet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.drabeto.grannysquarecrochet.utilitaire.Constantes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher activity. Two pages, the pattern grid and the idea grid, and a menu item that opens the
 * rating screen. The grids count their taps here, and every NB_CLIC_AFFICHER_PUB taps an
 * interstitial ad is shown unless the application was bought.
 */
public class MainActivity extends AppCompatActivity implements Constantes {

    /*
     * variables publicite
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));

        if (!getPreference(PREFERENCE_APPLICATION_ACHETEE, this, false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_noter_application) {
            startActivity(new Intent(this, NoterApplicationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads a boolean from the shared preferences named PREFERENCE_APP.
     */
    public static boolean getPreference(String cle, Context context, boolean valeurDefaut) {
        return context.getSharedPreferences(PREFERENCE_APP, Context.MODE_PRIVATE)
                .getBoolean(cle, valeurDefaut);
    }

    /**
     * Counts one tap in the preferences and shows the interstitial ad on every
     * NB_CLIC_AFFICHER_PUB-th tap. Nothing is counted or shown once the application was bought.
     */
    public void compterClicPublicite() {
        if (getPreference(PREFERENCE_APPLICATION_ACHETEE, this, false)) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_APP, MODE_PRIVATE);
        int compteur = preferences.getInt(PREFERENCE_COMPTEUR_PUB, 0) + 1;
        if (compteur >= NB_CLIC_AFFICHER_PUB) {
            compteur = 0;
            mInterstitialAd.show();
        }
        preferences.edit().putInt(PREFERENCE_COMPTEUR_PUB, compteur).apply();
    }

    /********************************************
     * Les deux pages : patrons et idees
     *************************************************/
    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new ListePatron() : new ListeIdee();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.titre_page_patron : R.string.titre_page_idee);
        }
    }
}
