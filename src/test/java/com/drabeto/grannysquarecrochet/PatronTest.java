/*
 * Tests the pattern detail screen and Granny.getGranny. A tap in the grid passes the pattern name
 * to DetailGrannyActivity. That screen shows the photo, the diagram and one legend row per stitch
 * of the pattern, plus a banner ad unless the app was bought. ouvrir waits for the legend rows
 * while the main looper runs.
 */
package com.drabeto.grannysquarecrochet;

import static com.drabeto.grannysquarecrochet.MainActivityTest.acheter;
import static com.drabeto.grannysquarecrochet.MainActivityTest.attendre;
import static com.drabeto.grannysquarecrochet.MainActivityTest.grille;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.grannysquarecrochet.item.Granny;
import com.drabeto.grannysquarecrochet.utilitaire.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatronTest implements Constantes {

    /**
     * Builds the screen straight from an intent, without MainActivity.
     */
    private static DetailGrannyActivity ouvrir(Intent intent) throws InterruptedException {
        DetailGrannyActivity detail = Robolectric.buildActivity(DetailGrannyActivity.class, intent).setup().get();
        LinearLayout legendes = (LinearLayout) detail.findViewById(R.id.detail_granny_linearlayout);
        // the photo and the diagram come first, the legend rows after them
        attendre(() -> legendes.getChildCount() > 2);
        return detail;
    }

    @Test
    public void tapOpensThatPatternsDetailWithItsLegend() throws Exception {
        MainActivity activity = MainActivityTest.demarrer();
        // Position 2 is the third cell, named granny3.
        grille(activity, 0).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailGrannyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("granny3", intent.getStringExtra(INTENT_NOM_GRANNY_SELECTIONNE));

        DetailGrannyActivity detail = ouvrir(intent);
        ImageView photo = (ImageView) detail.findViewById(R.id.image_granny_imageview);
        // The photo is the drawable named after the pattern.
        assertEquals(R.drawable.granny3, shadowOf(photo.getDrawable()).getCreatedFromResId());
        LinearLayout legendes = (LinearLayout) detail.findViewById(R.id.detail_granny_linearlayout);
        // granny3's entry: maille_chainette, maille_coulee, double_bride
        assertEquals(2 + 3, legendes.getChildCount());
        View ligne = legendes.getChildAt(4);
        assertEquals(detail.getString(R.string.double_bride),
                ((TextView) ligne.findViewById(R.id.legende_signification_textview)).getText().toString());
        ImageView symbole = (ImageView) ligne.findViewById(R.id.legende_symbole_imageview);
        assertEquals(R.drawable.double_bride, shadowOf(symbole.getDrawable()).getCreatedFromResId());
        // The banner starts hidden and becomes visible only through loadAd, so a visible banner
        // means the ad was requested.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void noBannerOnceBought() throws Exception {
        acheter();
        Intent intent = new Intent().putExtra(INTENT_NOM_GRANNY_SELECTIONNE, "granny1");
        DetailGrannyActivity detail = ouvrir(intent);
        // Because the app was bought before creation, the banner is never requested and stays
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void getGrannyRules() {
        String json = "{\"listeGranny\": [{\"nomImage\": \"granny7\", \"nomDiagramme\": \"d7\", \"legende\": [\"bride\", \"picot\"]}]}";
        // The lookup ignores case: GRANNY7 finds granny7, with its diagram and both legend
        // entries.
        Granny granny = Granny.getGranny("GRANNY7", json);
        assertNotNull(granny);
        assertEquals("d7", granny.getNomDiagrammeGranny());
        assertEquals(2, granny.getLegende().size());
        // An unknown name and text that is not JSON both give null rather than an exception.
        assertNull(Granny.getGranny("granny8", json));
        assertNull(Granny.getGranny("granny7", "not json"));
    }
}
