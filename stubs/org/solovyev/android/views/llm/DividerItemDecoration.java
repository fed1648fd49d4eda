// Stand-in for solovyev's android-linear-layout-manager DividerItemDecoration (UI library no
// registry serves), on the support library's ItemDecoration: a 1px light grey line between the rows
// of a vertical list. The attributes are not read.
package org.solovyev.android.views.llm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT_PX = 1;

    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        mPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, DIVIDER_HEIGHT_PX, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            canvas.drawRect(left, bottom - DIVIDER_HEIGHT_PX, right, bottom, mPaint);
        }
    }
}
