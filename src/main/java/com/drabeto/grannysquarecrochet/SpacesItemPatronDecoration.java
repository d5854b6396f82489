package com.drabeto.grannysquarecrochet;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid by the given number of pixels on each side.
 */
public class SpacesItemPatronDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpacesItemPatronDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
