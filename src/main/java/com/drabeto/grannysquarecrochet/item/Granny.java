/*
 * Models one granny square pattern from a JSON catalogue: its image name, its diagram name and its
 * legend lines. getGranny parses the whole string and copies the first entry whose image name
 * matches. listeNomsGranny builds the fixed set of image names the catalogue is looked up with.
 */
package com.drabeto.grannysquarecrochet.item;

import android.util.Log;

import com.drabeto.grannysquarecrochet.utilitaire.Constantes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Granny implements Constantes {
    private static final String LOG_TAG = Granny.class.getSimpleName();

    private String nomImageGranny;
    private String nomDiagrammeGranny;
    private ArrayList<String> legende = new ArrayList<>();


    public String getNomImageGranny() {
        return nomImageGranny;
    }

    public void setNomImageGranny(String nomImageGranny) {
        this.nomImageGranny = nomImageGranny;
    }

    public String getNomDiagrammeGranny() {
        return nomDiagrammeGranny;
    }

    public void setNomDiagrammeGranny(String nomDiagrammeGranny) {
        this.nomDiagrammeGranny = nomDiagrammeGranny;
    }

    /**
     * Returns the live list, so changes made by the caller show in this object.
     */
    public ArrayList<String> getLegende() {
        return legende;
    }

    public void setLegende(ArrayList<String> legende) {
        this.legende = legende;
    }

    public void addLegende(String legende) {
        this.legende.add(legende);
    }

    /**
     * Returns null when no entry matches or the JSON fails to parse, and only logs the error. An
     * exception after a match, such as a bad legend item, still returns a partly filled granny.
     */
    public static Granny getGranny(String nomImageGranny, String jsonString) {
        Granny granny = null;
        try {
            JSONObject jsonGranny = new JSONObject(jsonString);
            JSONArray jsonTab = jsonGranny.getJSONArray(LISTE_GRANNY);
            for (int i = 0; i < jsonTab.length(); i++) {
                JSONObject jsonTabGranny = jsonTab.getJSONObject(i);
                Log.d(LOG_TAG, "nom image granny dans json : " + jsonTabGranny.getString(NOM_IMAGE_GRANNY) + " / "+ nomImageGranny );
                // The match ignores case, so "Granny3" matches "granny3". The name stored is the
                // argument, not the JSON spelling.
                if (jsonTabGranny.getString(NOM_IMAGE_GRANNY).equalsIgnoreCase(nomImageGranny)) {
                    granny = new Granny();
                    granny.setNomImageGranny(nomImageGranny);
                    granny.setNomDiagrammeGranny(jsonTabGranny.getString(NOM_DIAGRAMME_GRANNY));
                    JSONArray jsonLegende = jsonTabGranny.getJSONArray(NOM_LEGENDE_GRANNY);
                    granny.setLegende(new ArrayList<String>());
                    for (int j = 0; j < jsonLegende.length(); j++) {
                        granny.addLegende(jsonLegende.getString(j));
                    }
                    // Only the first matching entry is used.
                    break;
                }
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "erreur lecture de la json string : ", e);
        }
        return granny;
    }

    public static ArrayList<String> listeNomsGranny() {
        ArrayList<String> listeNoms = new ArrayList<>();
        // Starts at 1 and stops before NB_PATRON_GRANNY, so 31 gives granny1 to granny30.
        for(int i =1; i<NB_PATRON_GRANNY;i++){
            String nom =  "granny" +  i;
            listeNoms.add(nom);
        }
        return  listeNoms;
    }
}
