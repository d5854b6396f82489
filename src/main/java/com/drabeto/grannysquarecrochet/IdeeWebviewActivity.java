/*
 * Loads the page from INTENT_URL into a WebView with JavaScript, wide viewport, overview mode and
 * zoom turned on. The banner is shown only when the device language is not English, as said above:
 * its button rebuilds mUrl with the R.string.url_traduire format, reloads it and hides the banner,
 * while its close button only hides it.
 */
package com.drabeto.grannysquarecrochet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.grannysquarecrochet.item.Idee;
import com.drabeto.grannysquarecrochet.utilitaire.Constantes;

import java.util.Locale;

/**
 * Shows an idea's web page from the INTENT_URL extra. On devices not set to English, a banner
 * offers to reload the page through a translation address.
 */
public class IdeeWebviewActivity extends AppCompatActivity implements Constantes{

    private static final String LOG_TAG = Idee.class.getSimpleName();
    private WebView webView;
    private String mUrl;
    private String traduction = "http://www.microsofttranslator.com/bv.aspx?from=&to=fr&a=";
    private LinearLayout mTraduireLinearlayout;
    private TextView mTexteTraduire;
    private ImageButton mBoutonFermertraduire;
    private Button mBoutonTraduire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idee_webview);

        // lecture de l'URL qui a ouvert l'activité
        Intent intent = getIntent();
        // mUrl stays null when the activity was started without an intent extra.
        if (intent != null) {
            mUrl = intent.getStringExtra(INTENT_URL);
        }

        // Language code of the default locale, for example "fr"; final so the click handler below
        // can use it.
        final String langueAppareil = Locale.getDefault().getLanguage();
        Log.d(LOG_TAG, "language de l'appareil : " + langueAppareil);
        mTraduireLinearlayout = (LinearLayout) findViewById(R.id.traduire_linearlayout);

        // si l'appareil n'est pas sous la langue anglaise, affichage de l'option traduire
        if (!langueAppareil.equalsIgnoreCase("en")){
            mTexteTraduire = (TextView) findViewById(R.id.text_traduire);
            mTexteTraduire.setText( getString(R.string.message_traduire_page));

            mBoutonFermertraduire = (ImageButton) findViewById(R.id.bouton_fermer_traduire);
            mBoutonFermertraduire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTraduireLinearlayout.setVisibility(View.GONE);
                }
            });
            mBoutonTraduire = (Button) findViewById(R.id.bouton_traduire);
            mBoutonTraduire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The format gets the device language first and the current URL second, and
                    // its result replaces mUrl.
                    mUrl = String.format(getResources().getString(R.string.url_traduire), langueAppareil, mUrl);
                    // webView is assigned further down in onCreate, but a click can only arrive
                    // after onCreate returns, so it is set by then.
                    webView.loadUrl(mUrl);
                    // Hiding the banner after loading means the button can be used only once per
                    // screen.
                    mTraduireLinearlayout.setVisibility(View.GONE);
                }
            });
        }
        // si l'appareil est sous l'anglais, on supprime tout de suite
        else {
            // English devices never see the banner, and its buttons get no listeners.
            mTraduireLinearlayout.setVisibility(View.GONE);
        }

        webView = (WebView) findViewById(R.id.activity_idee_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mUrl);

    }
}
