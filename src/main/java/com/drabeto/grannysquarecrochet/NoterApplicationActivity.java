/*
 * Rating screen: each change of the rating bar turns the stars into a whole number that chooses a
 * title and message from string resources. Any value other than 5 opens a dialog that cannot be
 * cancelled, with a text field whose send button starts an email with the rating in the subject
 * and the typed text as body, and shows a toast if no app can send it. A value of 5 opens a dialog
 * whose button opens the app's store listing, with the store web page as fallback when no app
 * handles the market link.
 */
package com.drabeto.grannysquarecrochet;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class NoterApplicationActivity extends AppCompatActivity {

    /*
    * variables
    */
    private static final String LOG_TAG = NoterApplicationActivity.class.getSimpleName();
    private RatingBar mRatingBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noter_application);
        setTitle(getString(R.string.titre_activity_noter_appli));
        // Called after setContentView because findViewById needs the inflated layout.
        addListenerOnRatingBar();
    }

    private void addListenerOnRatingBar() {

        mRatingBar = (RatingBar) findViewById(R.id.ratingBar_noter_appli);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops the fraction, so 4.5 stars becomes 4 and the four-star texts are
                // used.
                final int notation =  (int) rating;
                // Empty defaults remain when no case matches, as for a rating of 0, which goes on
                // to the first dialog with blank title and message.
                String message = "";
                String titre = "";
                switch (notation) {
                    case 1:
                        message = getString(R.string.message_1_etoile);
                        titre = getString(R.string.titre_1_etoile);
                        break;
                    case 2:
                        message = getString(R.string.message_2_etoile);
                        titre = getString(R.string.titre_2_etoile);
                        break;
                    case 3:
                        message = getString(R.string.message_3_etoile);
                        titre = getString(R.string.titre_3_etoile);
                        break;
                    case 4:
                        message = getString(R.string.message_4_etoile);
                        titre = getString(R.string.titre_4_etoile);
                        break;
                    case 5:
                        message = getString(R.string.message_5_etoile);
                        titre = getString(R.string.titre_5_etoile);
                        break;
                }

                // Every rating except 5 takes the feedback path, including 0.
                if (notation != 5) {
                    // inflate dynamically le layout de dialog_noter_application
                    LayoutInflater li = LayoutInflater.from(NoterApplicationActivity.this);
                    // Inflated with a null parent because the dialog provides its own container
                    // once setView is called.
                    View promptView = li.inflate(R.layout.dialog_noter_application, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NoterApplicationActivity.this);

                    // mettre le layout comme vue
                    alertDialogBuilder.setView(promptView);

                    // modifier le message du layout avec la notation
                    TextView messageTV = (TextView) promptView.findViewById(R.id.textview_intro_notation);
                    messageTV.setText(message);

                    final EditText editText = (EditText) promptView.findViewById(R.id.edittext_avis_utilisateur);

                    // With setCancelable(false), back or a tap outside does not dismiss the
                    // dialog, so only its buttons close it.
                    alertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.envoyer),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // EXTRA_EMAIL expects an array of addresses, so the
                                            // single recipient is wrapped in one.
                                            final String[] adresseEmail = {"contact@app.example"};
                                            // For a 3-star rating the subject reads "[" +
                                            // email_avis text + " 3/5 ] " + app name.
                                            final String sujetEmail =  "[" +  getString(R.string.email_avis) + " "
                                                    + notation + "/5 ] " + getString(R.string.app_name);
                                            // Read when send is pressed, so it holds whatever the
                                            // user typed in the dialog.
                                            final String corpsEmail = editText.getText().toString();

                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            // The "message/rfc822" type limits the apps offered to
                                            // those that handle email.
                                            intent.setType("message/rfc822");
                                            intent.putExtra(Intent.EXTRA_EMAIL, adresseEmail);
                                            intent.putExtra(Intent.EXTRA_SUBJECT, sujetEmail);
                                            intent.putExtra(Intent.EXTRA_TEXT, corpsEmail);
                                            // startActivity throws ActivityNotFoundException when
                                            // no app can handle the intent; the catch turns that
                                            // into a short toast.
                                            try {
                                                startActivity(intent);
                                            } catch (ActivityNotFoundException ex) {
                                                Toast.makeText(NoterApplicationActivity.this,
                                                        getString(R.string.echec_envoi_email), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    })
                            .setNegativeButton(getString(R.string.annuler),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // cancel closes the dialog without sending anything.
                                            dialog.cancel();
                                        }
                                    })
                            .setTitle(titre)
                            .setIcon(R.mipmap.ic_launcher);

                    // create alert dialog
                    AlertDialog alert = alertDialogBuilder.create();

                    // show it
                    alert.show();
                } else {
                    // The five-star dialog uses the builder's own message, with no custom layout
                    // or text field.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NoterApplicationActivity.this);
                    alertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.voter),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                // The market scheme opens the store app on this
                                                // package; when no app handles it, the catch below
                                                // opens the web listing instead.
                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=" + getPackageName())));
                                            } catch (ActivityNotFoundException anfe) {
                                                // The same package name identifies the app on the
                                                // store web page.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                            }
                                        }
                                    })
                            .setNegativeButton(getString(R.string.annuler),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                            .setTitle(getString(R.string.titre_5_etoile))
                            .setMessage(getString(R.string.message_5_etoile))
                            .setIcon(R.mipmap.ic_launcher);

                    // create alert dialog
                    AlertDialog alert = alertDialogBuilder.create();

                    // show it
                    alert.show();
                }
            }
        });
    }
}
