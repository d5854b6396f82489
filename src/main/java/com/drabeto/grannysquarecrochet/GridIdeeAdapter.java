/*
 * Binds a list of Idee items to a RecyclerView grid, where each cell shows the designer name and a
 * reduced image found by resource name, sized by the item's height-to-width ratio and loaded with
 * Picasso. Tapping a cell counts a click on the hosting MainActivity when the context is one, then
 * opens a dialog with the full-size zoomable image, a close button and a button that starts
 * IdeeWebviewActivity on the item's URL. The Context is captured in onCreateViewHolder and reused
 * by onBindViewHolder and the click handlers, so binding depends on RecyclerView creating a holder
 * before it binds one.
 */
package com.drabeto.grannysquarecrochet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.grannysquarecrochet.item.Idee;
import com.drabeto.grannysquarecrochet.utilitaire.Constantes;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridIdeeAdapter extends RecyclerView.Adapter<GridIdeeAdapter.ViewHolder> implements Constantes {

    private static final String LOG_TAG = GridIdeeAdapter.class.getSimpleName();
    /**
     * The list passed to the constructor is used as is; add and remove change it in place and
     * notify the grid of the one position they touch.
     */
    private List<Idee> mDataset;
    /**
     * Context of the parent RecyclerView, reassigned on every onCreateViewHolder and null until
     * the first holder is created.
     */
    Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public DynamicHeightImageView imageIdee;
        public TextView designerIdee;

        public ViewHolder(View v) {
            super(v);
            imageIdee = (DynamicHeightImageView) v.findViewById(R.id.image_idee);
            designerIdee = (TextView) v.findViewById(R.id.designer_idee);
        }
    }

    /**
     * Keeps the caller's list reference, so changes made to it from outside show only after a
     * notify call.
     */
    public GridIdeeAdapter(List<Idee> listeIdee) {
        mDataset = listeIdee;
    }

    /**
     * Inserts at position, shifting later items down by one, and notifies only that insertion so
     * just one cell is added to the grid.
     */
    public void add(int position, Idee item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * indexOf finds the first item equal to the argument, and that same index is used both to
     * remove it and to tell the grid which cell went away.
     */
    public void remove(Idee item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // instantiate the layout for each idee
    @Override
    public GridIdeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder and the click listeners need a Context and get none
        // passed to them.
        mContext = parent.getContext();

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_idee, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // replace the content of each view
        final Idee idee = mDataset.get(position);
        holder.designerIdee.setText(idee.getNomDesigner());

        // The grid uses the "_petit" variant of the main image name, so a main image named "fleur"
        // is shown from drawable "fleur_petit"; the dialog below uses the main name unchanged.
        String drawableName = idee.getNomFichierImagePrincipale() + "_petit";
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        int resID = mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());

        // Setting the ratio of height over width lets the cell derive its height from its column
        // width, so cells in the staggered grid follow each image's proportions.
        holder.imageIdee.setHeightRatio(idee.getHauteur() / idee.getLargueur());
        Picasso.with(mContext).load(resID).into(holder.imageIdee);

        // A new listener is set on each bind and captures the final idee, so the dialog always
        // shows the item bound at this position.
        holder.imageIdee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // afficher popup ou activité avec webview

                if (mContext instanceof MainActivity) {
                    ((MainActivity)mContext).compterClicPublicite();
                }

                // Build an AlertDialog
                AlertDialog.Builder alertadd = new AlertDialog.Builder(mContext);

                // Inflate a custom view using layout inflater
                View rootView = LayoutInflater.from(mContext).inflate(
                        R.layout.dialog_image_idee, null );

                // View of the custom layout
                SubsamplingScaleImageView image = (SubsamplingScaleImageView) rootView.findViewById(R.id.image_idee);

                // The dialog loads the full-size main image, not the "_petit" one, into a zoomable
                // view.
                int resIDdiagramme =  mContext.getResources().getIdentifier(
                        idee.getNomFichierImagePrincipale(), "drawable", mContext.getPackageName());
                image.setImage(ImageSource.resource(resIDdiagramme));
                // set the custom layout
                alertadd.setView( rootView );

                alertadd.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                alertadd.setPositiveButton(R.string.more_info, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(mContext, IdeeWebviewActivity.class);
                        // The page opens in IdeeWebviewActivity, which reads it from the
                        // INTENT_URL extra.
                        intent.putExtra(INTENT_URL, idee.getNomUrl());
                        mContext.startActivity(intent);
                    }
                });
                // show() creates the dialog from the builder and displays it in one call.
                alertadd.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so an item's id changes whenever add or remove
        // shifts it.
        return position;
    }
}
