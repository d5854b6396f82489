/*
 * Tests the main screen and provides the helpers the other test classes share. attendre polls the
 * main looper, demarrer starts MainActivity and waits for the pattern grid, grille finds a page's
 * RecyclerView, and acheter marks the app as bought. The interstitial tests rely on the tap
 * counter kept in shared preferences starting at zero.
 */
package com.drabeto.grannysquarecrochet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.drabeto.grannysquarecrochet.utilitaire.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements Constantes {

    /** Runs the main looper until the condition holds (background tasks post their results). */
    static void attendre(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus 50 ms of looper time, stopping as soon as the
        // condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A condition that is still false after the last round fails the test here.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static MainActivity demarrer() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        attendre(() -> grille(activity, 0).getChildCount() > 0);
        return activity;
    }

    /** The grid of page 0 (patterns) or 1 (ideas). */
    static RecyclerView grille(MainActivity activity, int page) {
        // The fragment list is expected to hold page 0 then page 1, so the index doubles as the
        // page number.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return (RecyclerView) fragment.getView().findViewById(R.id.my_recycler_view);
    }

    static void acheter() {
        // commit writes before it returns, so an activity created afterwards reads the bought
        // flag.
        RuntimeEnvironment.getApplication().getSharedPreferences(PREFERENCE_APP, Context.MODE_PRIVATE)
                .edit().putBoolean(PREFERENCE_APPLICATION_ACHETEE, true).commit();
    }

    @Test
    public void startsWithPatternAndIdeaPages() throws Exception {
        MainActivity activity = demarrer();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals("Patterns", pager.getAdapter().getPageTitle(0));
        assertEquals("Ideas", pager.getAdapter().getPageTitle(1));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ListePatron);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof ListeIdee);
        assertEquals(30, grille(activity, 0).getAdapter().getItemCount());
    }

    private static Dialog taper(MainActivity activity, int fois) {
        for (int i = 0; i < fois; i++) {
            grille(activity, 0).getChildAt(0).performClick();
        }
        // Null when no alert dialog was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void interstitialShowsOnEachSeventhTap() throws Exception {
        MainActivity activity = demarrer();
        // With N = NB_CLIC_AFFICHER_PUB, taps 1 to N-1 only store the count. Tap N stores 0 and
        // shows the ad dialog, so the second round repeats the first.
        assertNull(taper(activity, NB_CLIC_AFFICHER_PUB - 1));
        Dialog pub = taper(activity, 1);
        assertNotNull(pub);
        assertTrue(pub.isShowing());
        pub.dismiss();
        // Clears the last dialog, so the next null check sees only dialogs from the second round.
        ShadowAlertDialog.reset();
        assertNull(taper(activity, NB_CLIC_AFFICHER_PUB - 1));
        assertNotNull(taper(activity, 1));
    }

    @Test
    public void noInterstitialOnceBought() throws Exception {
        // The app is marked as bought before the activity is created. No interstitial is made, and
        // compterClicPublicite returns before counting, so 2N taps show nothing.
        acheter();
        MainActivity activity = demarrer();
        assertNull(taper(activity, 2 * NB_CLIC_AFFICHER_PUB));
    }
}
