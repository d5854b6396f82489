/*
 * Fragment that shows the ideas in a vertical staggered grid. onCreateView sets up the
 * RecyclerView with an empty GridIdeeAdapter so the grid has an adapter at once, then starts
 * ChargerIdee. ChargerIdee reads the raw liste_idee JSON resource off the main thread, and its
 * onPostExecute turns the text into Idee objects with Idee.chargerIdee and installs a new
 * GridIdeeAdapter that holds them.
 */
package com.drabeto.grannysquarecrochet;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabeto.grannysquarecrochet.item.Idee;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ListeIdee extends Fragment {
    private final String LOG_TAG = ListeIdee.class.getSimpleName();

    /*
    * Variables
    */
    private List<Idee> mListeIdee;
    /**
     * Kept as a field so ChargerIdee.onPostExecute can put the loaded adapter on the same grid.
     */
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<String> mNomFichierImage;

    public ListeIdee() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_liste_idee, container, false);

        mRecyclerView = (RecyclerView) rootview.findViewById(R.id.my_recycler_view);

        // Configuration de l'affichage de la grille d'idee
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.nb_colonne_grid_idee),
                StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to fill
        // gaps, so cells stay where they were first placed.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);

        // An empty adapter lets the grid lay out at once; it is replaced when loading ends.
        GridIdeeAdapter adapter = new GridIdeeAdapter(new ArrayList<Idee>());
        adapter.setHasStableIds(true);  // to prevent random view swapping
        mRecyclerView.setAdapter(adapter);

        // Optimisation de l'affichage de la grille d'idee
        SpacesItemIdeeDecoration decoration = new SpacesItemIdeeDecoration(10);
        // The decoration adds spacing of 10 around each cell.
        mRecyclerView.addItemDecoration(decoration);
        // Tells RecyclerView that adapter changes do not change its own size, so they need no new
        // layout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 10 off-screen cells bound so that scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setItemAnimator(null); // don't want to use animator

        // Activer le téléchargement des données
        new ChargerIdee().execute(getContext());

        return rootview;
    }



    /********************************************
     * Gestion du téléchargement des données
     *************************************************/
    public class ChargerIdee extends AsyncTask<Context, Void, String> {
        /**
         * Context given to execute, kept for onPostExecute, which runs on the main thread.
         */
        Context mContext;
        @Override
        protected String doInBackground(Context... params) {
            Log.d(LOG_TAG, "passe par ChargerIdee");

            mContext = params[0];
            // Stays null when the resource is empty, and that null is what Idee.chargerIdee then
            // receives.
            String jsonString = null;

            // InputReader pour récuperer le fichier JSON dans ressources/raw/
            InputStream inputStream = getResources().openRawResource(R.raw.liste_idee);
            StringBuffer buffer = new StringBuffer();

            // Si le InputStream n'est pas null, lecture du InputStream ligne par ligne dans le buffer
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line breaks, so "\n" is appended to rebuild the text
                        // line by line.
                        buffer.append(line + "\n");
                    }
                } catch (IOException e) {
                    // A read error stops the loop, but whatever was read so far is still returned
                    // if the buffer is not empty.
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing the reader in finally also closes the raw resource stream it
                        // wraps, even after a read error.
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (buffer.length() != 0){// Si le buffer n'est pas vide, activation du parsing JSON
                    jsonString = buffer.toString();
                }
            }
            return jsonString;
        }

        @Override
        protected void onPostExecute(String jsonString) {
            // Parsing runs here on the main thread, using the context saved in doInBackground.
            mListeIdee = Idee.chargerIdee(jsonString ,mContext);
            // Replaces the empty adapter set in onCreateView with one that holds the parsed list.
            mRecyclerView.setAdapter(new GridIdeeAdapter(mListeIdee));
        }
    }
}
