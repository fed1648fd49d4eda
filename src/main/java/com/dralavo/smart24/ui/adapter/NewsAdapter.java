/*
 * Shows News items as NewsView rows. onCreateViewHolder wraps a new NewsView in a BaseViewHolder,
 * and onBindViewHolder gives that view its current position and the shared click listener before
 * BaseAdapter binds the item data.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.NewsView;

public class NewsAdapter extends BaseAdapter<News,NewsView,BaseViewHolder<NewsView>> {

    /**
     * One listener is shared by every row; it is read at bind time, so only rows bound after
     * setClickListener receive it.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<NewsView> holder, int position) {
        // Holders are recycled, so the position is set again on every bind and a click reports the
        // row's current index.
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<NewsView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new NewsView(parent.getContext()));
    }
}
