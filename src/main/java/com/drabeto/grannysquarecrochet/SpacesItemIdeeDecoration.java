package com.drabeto.grannysquarecrochet;

/**
 * Spaces the cells of the staggered idea grid as the pattern grid's are spaced.
 */
public class SpacesItemIdeeDecoration extends SpacesItemPatronDecoration {

    public SpacesItemIdeeDecoration(int space) {
        super(space);
    }
}
