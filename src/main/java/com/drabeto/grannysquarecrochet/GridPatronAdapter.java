/*
 * Binds a list of pattern names to grid cells. Each name is resolved to the drawable of the same
 * name and loaded into the cell's image with Picasso. A tap on the image counts an ad tap when the
 * host is MainActivity, then starts DetailGrannyActivity with the name as an extra. The context is
 * taken from the parent in onCreateViewHolder and reused by binding and by the tap handler.
 */
package com.drabeto.grannysquarecrochet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabeto.grannysquarecrochet.utilitaire.Constantes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the pattern grid. Each cell shows the photo drawable named by the pattern's name. A
 * tap opens DetailGrannyActivity for that name.
 */
public class GridPatronAdapter extends RecyclerView.Adapter<GridPatronAdapter.ViewHolder> implements Constantes {

    /**
     * Held by reference, so the item count and order follow the caller's list.
     */
    private ArrayList<String> mDataset;
    Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagePatron;

        public ViewHolder(View v) {
            super(v);
            imagePatron = (ImageView) v.findViewById(R.id.image_patron);
        }
    }

    public GridPatronAdapter(ArrayList<String> listeNomsGranny) {
        mDataset = listeNomsGranny;
    }

    // instantiate the layout for each granny
    @Override
    public GridPatronAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is set before any bind, because RecyclerView creates a holder before it binds it.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_patron, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String nomGranny = mDataset.get(position);
        // For example, the name granny3 gives R.drawable.granny3. getIdentifier returns 0 when no
        // drawable has that name.
        int resID = mContext.getResources().getIdentifier(nomGranny, "drawable", mContext.getPackageName());
        Picasso.with(mContext).load(resID).into(holder.imagePatron);

        // Each bind sets a new listener, so a recycled cell opens the name it was bound to last.
        holder.imagePatron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).compterClicPublicite();
                }
                Intent intent = new Intent(mContext, DetailGrannyActivity.class);
                intent.putExtra(INTENT_NOM_GRANNY_SELECTIONNE, nomGranny);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
