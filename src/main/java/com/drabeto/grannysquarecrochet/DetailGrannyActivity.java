package com.drabeto.grannysquarecrochet;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.grannysquarecrochet.item.Granny;
import com.drabeto.grannysquarecrochet.utilitaire.Constantes;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Detail screen for one granny square. It shows the photo, the zoomable diagram and one legend row
 * per symbol, all looked up in the raw JSON resource by the name in the
 * INTENT_NOM_GRANNY_SELECTIONNE extra.
 */
public class DetailGrannyActivity extends AppCompatActivity implements Constantes {

    /*
     * variables interface usager
     */
    private ImageView mImageGranny;
    private SubsamplingScaleImageView mDiagrammeGranny;
    private LinearLayout mAjouterLegendeIci;

    /*
     * variables donnees usager
     */
    private String mNomGrannySelectionne;
    private Granny mGrannySelectionne;

    /*
     * variables publicite
     */
    private AdView mAdView;

    /*
     * variables debugage
     */
    private String LOG_TAG = DetailGrannyActivity.class.getSimpleName();
    boolean mAppAchetee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_granny);

        // initialisation des interfaces graphiques
        mImageGranny = (ImageView) findViewById(R.id.image_granny_imageview);
        mDiagrammeGranny = (SubsamplingScaleImageView) findViewById(R.id.image_diagramme_granny_imageview);
        mAjouterLegendeIci = (LinearLayout) findViewById(R.id.detail_granny_linearlayout);

        // initialisation des variables pub
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Ads are requested only while the stored purchase flag is false. The default is false, so
        // ads load until that preference is set to true.
        mAppAchetee = MainActivity.getPreference("preference_application_achetee", getBaseContext(), false);
        if (!mAppAchetee) {
            mAdView.loadAd(adRequest);
        }

        // lecture de l'intent qui a ouvert l'activité
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, mNomGrannySelectionne stays null and null is still passed to the
            // loading task.
            if (intent.hasExtra(INTENT_NOM_GRANNY_SELECTIONNE)) {
                mNomGrannySelectionne = intent.getStringExtra(INTENT_NOM_GRANNY_SELECTIONNE);
            }
        }

        // Activer le téléchargement des données
        new ChargerGranny().execute(mNomGrannySelectionne, this);
    }



    /********************************************
     * Gestion du téléchargement des données
     *************************************************/
    public class ChargerGranny extends AsyncTask<Object, Void, Granny> {
        /**
         * Set from the second execute parameter in doInBackground, then used in onPostExecute to
         * inflate legend rows and resolve their resources.
         */
        private Activity activity;
        @Override
        protected Granny doInBackground(Object... params) {
            Granny granny = null;

            // extration des paramètres
            String nomGrannySelectionne = (String) params[0];
            // The parameter order is fixed by the caller: index 0 is the granny name and index 1
            // is the Activity. Any other types fail these casts.
            activity = (Activity) params[1];

            // InputReader pour récuperer le fichier JSON dans ressources/raw/
            InputStream inputStream = getResources().openRawResource(R.raw.liste_granny);
            StringBuffer buffer = new StringBuffer();

            // Si le InputStream n'est pas null, lecture du InputStream ligne par ligne dans le buffer
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line terminators, so "\n" is added back. If an
                        // IOException occurs, the text read up to that point is kept.
                        buffer.append(line + "\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // An empty file leaves granny null, and onPostExecute then changes nothing on
                // screen.
                if (buffer.length() != 0){// Si le buffer n'est pas vide, activation du parsing JSON
                    String jsonString = buffer.toString();
                    granny = Granny.getGranny(nomGrannySelectionne, jsonString);
                }
            }
            return granny;
        }

        // Extraction des données du granny, affichage dans l'interface usager.
        // ajout de la légende à la fin
        @Override
        protected void onPostExecute(Granny granny) {
            // A null result leaves the image, the diagram and the legend untouched, and no message
            // is shown.
            if (granny != null) {
                Log.d(LOG_TAG, "passe par onPostExecute");

                // mise à jour de la variable
                mGrannySelectionne = granny;

                // Assignation du nom de du granny avec son diagramme
                int resIDimageGranny = getBaseContext().getResources().getIdentifier(
                        mGrannySelectionne.getNomImageGranny(), "drawable", getBaseContext().getPackageName());
                // getIdentifier resolves a resource by name and returns 0 when no drawable has
                // that name.
                int resIDdiagramme =  getBaseContext().getResources().getIdentifier(
                        mGrannySelectionne.getNomDiagrammeGranny(), "drawable", getBaseContext().getPackageName());

                // Affichage dans l'interface usager du granny et de son diagramme
                mImageGranny.setImageResource(resIDimageGranny);
                mDiagrammeGranny.setImage(ImageSource.resource(resIDdiagramme));

                // Ajout des légendes ci dessous
                for (String nomFichier : mGrannySelectionne.getLegende()){
                    // Inflated without a parent, so the root layout_ attributes of the legend
                    // layout are not applied. The row is attached by addView below.
                    LinearLayout legende =
                            (LinearLayout)activity.getLayoutInflater().inflate(R.layout.legende_diagramme_layout, null);

                    ImageView imageLegende = (ImageView) legende.findViewById(R.id.legende_symbole_imageview);
                    int resIDImage = activity.getResources().getIdentifier(
                            nomFichier, "drawable", activity.getPackageName());
                    imageLegende.setImageResource(resIDImage);

                    TextView textLegende = (TextView) legende.findViewById(R.id.legende_signification_textview);
                    // Each legend name is looked up twice, as a drawable for the symbol and as a
                    // string for its meaning, so both resources must share the same name.
                    int resID = activity.getResources().getIdentifier(
                            nomFichier, "string", activity.getPackageName());
                    textLegende.setText(activity.getResources().getText(resID));

                    mAjouterLegendeIci.addView(legende);
                }
            }
        }
    }



    /*****************************************
     * gestion du cycle de vie de l'activité *
     *****************************************/
    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, resumed after super.onResume and destroyed before
        // super.onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
