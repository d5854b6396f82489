/*
 * Fragment that shows the granny square patterns in a fixed grid. The names from
 * Granny.listeNomsGranny are handed to GridPatronAdapter, and SpacesItemPatronDecoration spaces
 * the cells; all of it happens in onCreateView, with no background loading.
 */
package com.drabeto.grannysquarecrochet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabeto.grannysquarecrochet.item.Granny;
import com.drabeto.grannysquarecrochet.utilitaire.Constantes;

import java.util.ArrayList;

public class ListePatron extends Fragment implements Constantes {

    /*
    * Variables
    */
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<String> mNomFichierImage;

    public ListePatron() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mNomFichierImage = Granny.listeNomsGranny();
        View rootview = inflater.inflate(R.layout.fragment_liste_patron, container, false);

        mRecyclerView = (RecyclerView) rootview.findViewById(R.id.my_recycler_view);

        // Configuration de l'affichage de la grille
        mRecyclerView.setHasFixedSize(true);
        // The column count is read from an integer resource, so it can differ by device
        // configuration.
        mLayoutManager = new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.nb_colonne_grid_patron));
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the name list read at the top of onCreateView.
        mAdapter = new GridPatronAdapter(mNomFichierImage);
        mRecyclerView.setAdapter(mAdapter);

        // Optimisation de l'affichage de la grille
        SpacesItemPatronDecoration decoration = new SpacesItemPatronDecoration(8);
        // The decoration adds spacing of 8 between cells.
        mRecyclerView.addItemDecoration(decoration);

        return rootview;
    }



}
