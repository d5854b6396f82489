/*
 * Tests the rating screen reached from the main menu. Setting the rating bar is expected to put up
 * a dialog whose content depends on the number of stars. Its positive button either sends feedback
 * by email or opens the store page. noter leaves the rating activity in mActivity so the test can
 * check the intents it starts.
 */
package com.drabeto.grannysquarecrochet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoterApplicationTest {

    private NoterApplicationActivity mActivity;

    private AlertDialog noter(int etoiles) throws Exception {
        MainActivity main = MainActivityTest.demarrer();
        // The shadow records the started intent instead of launching it, so the rating activity is
        // built from that intent next.
        shadowOf(main).clickMenuItem(R.id.action_noter_application);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NoterApplicationActivity.class.getName(), intent.getComponent().getClassName());
        mActivity = Robolectric.buildActivity(NoterApplicationActivity.class, intent).setup().get();
        ((RatingBar) mActivity.findViewById(R.id.ratingBar_noter_appli)).setRating(etoiles);
        // The rating alone puts up the dialog; nothing else is pressed before the dialog is read.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void threeStarsSendFeedbackByEmail() throws Exception {
        AlertDialog dialog = noter(3);
        assertEquals(mActivity.getString(R.string.message_3_etoile),
                ((TextView) dialog.findViewById(R.id.textview_intro_notation)).getText().toString());
        assertEquals(mActivity.getString(R.string.titre_3_etoile),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edittext_avis_utilisateur)).setText("More patterns please");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent email = shadowOf(mActivity).getNextStartedActivity();
        // An email intent: the subject carries the rating out of five, and the body carries the
        // text typed in the dialog.
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("3/5"));
        assertEquals("More patterns please", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noEmailAppShowsToast() throws Exception {
        AlertDialog dialog = noter(2);
        // Starting an activity now fails when nothing resolves the intent, as on a device without
        // an email app. The test expects a toast and no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals(mActivity.getString(R.string.echec_envoi_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveStarsOpenStorePage() throws Exception {
        AlertDialog dialog = noter(5);
        assertEquals(mActivity.getString(R.string.message_5_etoile),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with the app's package name.
        assertEquals("market://details?id=com.drabeto.grannysquarecrochet", store.getDataString());
    }
}
