/*
 * Holds one idea: a main drawable image name, its pixel size, a designer, a URL and optional extra
 * image names. chargerIdee builds the list from a JSON catalogue and reads each image's size from
 * the app's drawable resources. It therefore needs a Context, and every main image name must
 * resolve to a bitmap drawable.
 */
package com.drabeto.grannysquarecrochet.item;

import static com.drabeto.grannysquarecrochet.utilitaire.Constantes.AUTRE_IMAGE;
import static com.drabeto.grannysquarecrochet.utilitaire.Constantes.DESIGNER;
import static com.drabeto.grannysquarecrochet.utilitaire.Constantes.LISTE_IDEE;
import static com.drabeto.grannysquarecrochet.utilitaire.Constantes.NOM_IMAGE_PRINCIPALE_IDEE;
import static com.drabeto.grannysquarecrochet.utilitaire.Constantes.URL;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Idee {
    private static final String LOG_TAG = Idee.class.getSimpleName();

    private String nomFichierImagePrincipale;
    /**
     * Pixel width and height of the main image's bitmap, set by chargerIdee.
     */
    private double largueur, hauteur;
    /**
     * chargerIdee never sets this, so it stays null unless a caller sets it.
     */
    private String categorie;
    /**
     * Null until setListeImage is called; chargerIdee sets it only when the entry has extra
     * images.
     */
    private List<String> listeImage;
    private String nomDesigner;
    private String nomUrl;

    public String getCategorie() {
        return categorie;
    }

    public void setCategorie(String categorie) {
        this.categorie = categorie;
    }

    public List<String> getListeImage() {
        return listeImage;
    }

    public void setListeImage(List<String> listeImage) {
        this.listeImage = listeImage;
    }

    /**
     * setListeImage must be called first, otherwise this throws NullPointerException.
     */
    public void addImage(String nomImage) {
        this.listeImage.add(nomImage);
    }

    public String getNomDesigner() {
        return nomDesigner;
    }

    public void setNomDesigner(String nomDesigner) {
        this.nomDesigner = nomDesigner;
    }

    public String getNomFichierImagePrincipale() {
        return nomFichierImagePrincipale;
    }

    public void setNomFichierImagePrincipale(String nomImagePrincipale) {
        this.nomFichierImagePrincipale = nomImagePrincipale;
    }

    public double getHauteur() {
        return hauteur;
    }

    public void setHauteur(double hauteur) {
        this.hauteur = hauteur;
    }

    public double getLargueur() {
        return largueur;
    }

    public void setLargueur(double largueur) {
        this.largueur = largueur;
    }

    public String getNomUrl() {
        return nomUrl;
    }

    public void setNomUrl(String nomUrl) {
        this.nomUrl = nomUrl;
    }

    /**
     * Ideas are appended as they parse. A JSONException, for example a missing field, stops the
     * loop, but the ideas read before it are still returned. Exceptions other than JSONException,
     * such as those from the resource lookup or the cast, are not caught here.
     */
    public static List<Idee> chargerIdee(String jsonString, Context context) {
        List<Idee> listIdees = new ArrayList<>();

        try {
            JSONObject jsonIdees = new JSONObject(jsonString);
            JSONArray jsonTab = jsonIdees.getJSONArray(LISTE_IDEE);
            for (int i = 0; i < jsonTab.length(); i++) {
                JSONObject jsonIdee = jsonTab.getJSONObject(i);
                Idee idee = new Idee();
                JSONArray jsonImageSupplementaire;

                idee.setNomFichierImagePrincipale(jsonIdee.getString(NOM_IMAGE_PRINCIPALE_IDEE));
                idee.setNomDesigner(jsonIdee.getString(DESIGNER));
                idee.setNomUrl(jsonIdee.getString(URL));
                //On récupère la largeur et la hauteur de l'image principale
                int resID = context.getResources().getIdentifier(idee.nomFichierImagePrincipale , "drawable", context.getPackageName());
                // The cast assumes the resource is a bitmap. The decoded bitmap's size becomes the
                // idea's size: a 400 by 300 bitmap gives largueur 400.0 and hauteur 300.0.
                BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(resID);
                double imageHeight = bd.getBitmap().getHeight();
                double imageWidth = bd.getBitmap().getWidth();
                idee.setLargueur(imageWidth);
                idee.setHauteur(imageHeight);

                // Without this key, listeImage stays null rather than empty.
                if (jsonIdee.has(AUTRE_IMAGE)) {
                    jsonImageSupplementaire = jsonIdee.getJSONArray(AUTRE_IMAGE);
                    idee.setListeImage(new ArrayList<String>());
                    for (int j = 0; j < jsonImageSupplementaire.length(); j++) {
                        idee.addImage(jsonImageSupplementaire.getString(j));
                    }
                }

                listIdees.add(idee);
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "erreur lecture de la json string : ", e);
        }
        return listIdees;
    }
}
