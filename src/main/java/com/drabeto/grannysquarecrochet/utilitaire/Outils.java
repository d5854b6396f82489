/*
 * Declares only a private log tag and no methods.
 */
package com.drabeto.grannysquarecrochet.utilitaire;

public class Outils {
    private static final String LOG_TAG = Outils.class.getSimpleName();

}
