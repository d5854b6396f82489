/*
 * Tests the idea page and the page it opens. A tap on an idea shows a dialog whose positive button
 * starts IdeeWebviewActivity with the idea's URL under intent_url. That activity offers a
 * translation banner only when the default locale's language is not English. Tests that change the
 * default locale restore it afterwards, and the last test checks how Idee.chargerIdee reads the
 * JSON list.
 */
package com.drabeto.grannysquarecrochet;

import static com.drabeto.grannysquarecrochet.MainActivityTest.attendre;
import static com.drabeto.grannysquarecrochet.MainActivityTest.grille;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.drabeto.grannysquarecrochet.item.Idee;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IdeeTest {
    private static final String PAGE = "https://example.org/idees/sac-cabas";
    /**
     * Read when JUnit creates the instance for a test, so it holds the default from before that
     * test changes it.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void remettreLocale() {
        Locale.setDefault(mLocale);
    }

    @Test
    public void gridFillsAndTapOpensDialogThenPage() throws Exception {
        MainActivity activity = MainActivityTest.demarrer();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView grille = grille(activity, 1);
        // Six ideas are expected from the app's data. A laid-out child means position 2 has a view
        // holder to tap.
        attendre(() -> grille.getAdapter().getItemCount() == 6 && grille.getChildCount() > 0);

        grille.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_idee).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdeeWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // The third idea's URL is PAGE.
        assertEquals(PAGE, intent.getStringExtra("intent_url"));
    }

    private static IdeeWebviewActivity ouvrir(Locale locale) {
        // Set before the activity is built, so the activity already sees this locale while it is
        // created.
        Locale.setDefault(locale);
        Intent intent = new Intent().putExtra("intent_url", PAGE);
        return Robolectric.buildActivity(IdeeWebviewActivity.class, intent).setup().get();
    }

    private static String page(IdeeWebviewActivity activity) {
        // The URL the WebView was last asked to load, as its Robolectric shadow records it.
        return shadowOf((WebView) activity.findViewById(R.id.activity_idee_webview)).getLastLoadedUrl();
    }

    @Test
    public void englishDeviceLoadsPageWithoutBanner() {
        IdeeWebviewActivity activity = ouvrir(Locale.UK);
        assertEquals(PAGE, page(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.traduire_linearlayout).getVisibility());
    }

    @Test
    public void otherLanguageOffersTranslation() {
        IdeeWebviewActivity activity = ouvrir(Locale.FRANCE);
        View banniere = activity.findViewById(R.id.traduire_linearlayout);
        assertEquals(View.VISIBLE, banniere.getVisibility());
        activity.findViewById(R.id.bouton_traduire).performClick();
        // The translate button loads url_traduire filled with the language code fr and PAGE, then
        // hides the banner.
        assertEquals(activity.getString(R.string.url_traduire, "fr", PAGE), page(activity));
        assertEquals(View.GONE, banniere.getVisibility());

        activity = ouvrir(Locale.GERMANY);
        banniere = activity.findViewById(R.id.traduire_linearlayout);
        // Closing hides the banner and loads nothing else, so PAGE stays the last URL.
        activity.findViewById(R.id.bouton_fermer_traduire).performClick();
        assertEquals(View.GONE, banniere.getVisibility());
        assertEquals(PAGE, page(activity));
    }

    @Test
    public void chargerIdeeKeepsOtherImagesOnlyWhenGiven() {
        String json = "{\"listeIdee\": ["
                + "{\"nomImagePrincipale\": \"idee1\", \"designer\": \"A\", \"url\": \"u1\"},"
                + "{\"nomImagePrincipale\": \"idee2\", \"designer\": \"B\", \"url\": \"u2\", \"autreImage\": [\"idee2_bis\"]}]}";
        List<Idee> idees = Idee.chargerIdee(json, RuntimeEnvironment.getApplication());
        assertEquals(2, idees.size());
        // An idea without autreImage gets null, not an empty list.
        assertNull(idees.get(0).getListeImage());
        assertEquals(List.of("idee2_bis"), idees.get(1).getListeImage());
        // The first idea's height over width is expected to be 400/300, about 1.33, within 0.01.
        assertEquals(400.0 / 300.0, idees.get(0).getHauteur() / idees.get(0).getLargueur(), 0.01);
    }
}
