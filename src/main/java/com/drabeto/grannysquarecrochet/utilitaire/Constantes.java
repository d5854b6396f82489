/*
 * Shared constant names: JSON keys read by Granny and Idee, preference and intent keys, the
 * purchase product ID and two counts. Granny implements the interface to use them unqualified,
 * while Idee imports them statically.
 */
package com.drabeto.grannysquarecrochet.utilitaire;

public interface Constantes {
    public static final String PREFERENCE_APP = "preference_app";
    public static final String PREFERENCE_APPLICATION_ACHETEE = "preference_application_achetee";
    public static final String PREFERENCE_PUB_INTERSTITIELLE = "preference_pub_interstitielle";
    public static final String PREFERENCE_COMPTEUR_PUB = "preference_compteur_pub";
    public static final String PREFERENCES_LISTE_POINT_ACTIVITY = "preferences_liste_point_activity";
    public static final String SKU_ACHAT_APP = "enlever_publicite_granny_square_crochet";
    public static final String BASE64ENCODEDPUBLICKEY1 = "YOUR_BASE64_PUBLIC_KEY_PART1";
    public static final String BASE64ENCODEDPUBLICKEY2 = "YOUR_BASE64_PUBLIC_KEY_PART2";
    public static final String INTENT_NOM_GRANNY_SELECTIONNE = "intent_nom_granny_selectionne";
    /**
     * The keys below must match the field names in the JSON catalogues; a mismatch makes getString
     * or getJSONArray throw JSONException.
     */
    public static final String LISTE_GRANNY = "listeGranny";
    public static final String LISTE_IDEE = "listeIdee";
    public static final String NOM_IMAGE_GRANNY = "nomImage";
    public static final String NOM_LEGENDE_GRANNY = "legende";
    public static final String NOM_DIAGRAMME_GRANNY = "nomDiagramme";
    public static final String NOM_IMAGE_PRINCIPALE_IDEE = "nomImagePrincipale";
    public static final String CATEGORIE_IDEE = "categorie_idee";
    public static final String AUTRE_IMAGE = "autreImage";
    public static final String DESIGNER = "designer";
    public static final String URL = "url";
    public static final String INTENT_URL = "intent_url";
    public static final int NB_CLIC_AFFICHER_PUB = 7;
    /**
     * listeNomsGranny yields one fewer name than this, granny1 to granny30.
     */
    public static final int NB_PATRON_GRANNY =31;
}
