// Stand-in for the daimajia swipe library's RecyclerSwipeAdapter (UI library no registry serves).
// A plain RecyclerView.Adapter that names, per position, the id of the row's SwipeLayout.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
