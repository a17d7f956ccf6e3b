package org.selsaza.movie.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the same spacing as the gaps; without it only the gaps between cells are spaced.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, as during removal, get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        // Each cell gives up the same share of the row's spacing, so all cells keep one width.
        if (includeEdge) {
            // For 3 columns and spacing 30, left is 30, 20, 10 and right is 10, 20, 30. Each cell
            // loses 40 and each gap is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges, left is 0, 10, 20 and right is 20, 10, 0. Each cell loses 20 and the
            // gaps stay 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = firstRow ? 0 : spacing;
        }
    }
}
