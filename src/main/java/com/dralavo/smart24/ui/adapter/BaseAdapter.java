/*
 * Keeps an in-memory list of models behind a swipe-capable RecyclerView adapter and binds each
 * model by passing it to its row view's setData. Subclasses supply only the view holder. The list
 * methods here change mContent and then send the matching change notifications.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.dralavo.smart24.interfaces.ViewModel;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * T1 is the model type, T2 a View that takes a model through setData, and T3 the holder that wraps
 * that view.
 */
public abstract class BaseAdapter<T1, T2 extends View & ViewModel, T3 extends BaseViewHolder<T2>> extends RecyclerSwipeAdapter<T3> {

    protected List<T1> mContent = new ArrayList<>();

    @Override
    public void onBindViewHolder(T3 holder, int position) {
        holder.getView().setData(mContent.get(position));
    }

    public T1 getModel(int index) {
        return mContent.get(index);
    }

    @Override
    public abstract T3 onCreateViewHolder(ViewGroup parent, int viewType);

    public void addData(T1 content) {
        mContent.add(content);
        notifyItemInserted(mContent.size() - 1);
    }

    public void addData(T1 content, int index) {
        mContent.add(index, content);
        notifyItemInserted(index);
    }

    public List<T1> getData(){
        return mContent;
    }

    public void setData(List<T1> content) {
        if (content != null) {
            // The given list object itself becomes the content, so later changes made through this
            // adapter also change the caller's list. A null list is ignored and the old content
            // stays.
            mContent = content;
            notifyDataSetChanged();
        }
    }

    public void setNewData(List<T1> content) {
        // Clearing first empties the current list in place, which also empties any list handed in
        // earlier through setData.
        clearData();

        if (content != null) {
            mContent = content;
            notifyDataSetChanged();
            if (mContent.size() > 1) {
                notifyItemInserted(mContent.size() - 1);
            }

        }

    }

    public void setNewDataMore(List<T1> content) {

        if (content != null) {
            // The new items go ahead of the existing ones. For example, 2 new and 3 old items give
            // 5, with the new two first.
            content.addAll(mContent);
            setNewData(content);
        }
    }

    public void updateData(int position, T1 content) {
        if (content != null) {
            // Removing and then adding at the same index replaces one item and keeps the size
            // unchanged.
            mContent.remove(position);
            mContent.add(position, content);

            notifyDataSetChanged();
        }
    }

    public void insertDataToStart(T1 content) {
        mContent.add(0, content);
        notifyItemInserted(0);
    }

    public void removeData(int position) {
        mContent.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        mContent.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when mContent is null, even though setData and setNewData ignore a null list.
        return mContent == null ? 0 : mContent.size();
    }

    public T1 getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

}
