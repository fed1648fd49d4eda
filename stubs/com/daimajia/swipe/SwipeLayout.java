// Stand-in for the daimajia swipe library's SwipeLayout (UI library no registry serves), written
// on the support library's FrameLayout. The last child is the surface; the view given to addDrag
// (by default the first child) is the bottom view, laid at the drag edge. A horizontal drag of the
// surface, or open()/close(), reveals or hides the bottom view. While closed the bottom view is
// INVISIBLE, so it gets no touches under the surface.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom view stays put under the moving surface. PullOut: it moves with it. */
    public enum ShowMode {
        LayDown, PullOut
    }

    /**
     * Only the horizontal edges exist in this stub; the library's DragEdge also has Top and
     * Bottom, so code that uses those edges does not compile against it.
     */
    public enum DragEdge {
        Left, Right
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        /** Offsets are the surface's horizontal and vertical shift in pixels. */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        /** Velocities are not tracked by this stand-in and are passed as 0. */
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final long SETTLE_DURATION_MS = 200;

    private final int mTouchSlop;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private DragEdge mDragEdge = DragEdge.Left;
    private View mBottomView;

    private float mOffset;
    private Status mSettledStatus = Status.Close;
    private boolean mMoveStarted;
    private ValueAnimator mAnimator;

    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mDownOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        setOffset(mOffset);
    }

    /**
     * This stub keeps a single bottom view, so a second call replaces the first view and its edge.
     * The library instead keeps one bottom view for each edge, so several addDrag calls add views
     * on different edges.
     */
    public void addDrag(DragEdge dragEdge, View bottomView) {
        mDragEdge = dragEdge;
        mBottomView = bottomView;
        requestLayout();
        setOffset(mOffset);
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void removeAllSwipeListener() {
        mSwipeListeners.clear();
    }

    public Status getOpenStatus() {
        if (mDragging || mAnimator != null) {
            return Status.Middle;
        }
        return mSettledStatus;
    }

    /** Opens at once, without animation. */
    public void open() {
        settleNow(true);
    }

    /** Closes at once, without animation. */
    public void close() {
        settleNow(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView == null) {
            return;
        }
        int width = bottomView.getMeasuredWidth();
        int height = bottomView.getMeasuredHeight();
        int x = mDragEdge == DragEdge.Right ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        bottomView.layout(x, getPaddingTop(), x + width, getPaddingTop() + height);
        if (!mDragging && mAnimator == null) {
            setOffset(mSettledStatus == Status.Open ? openOffset() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getBottomView() == null || !isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDragIfHorizontal(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getBottomView() == null || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            beginTouch(ev);
            super.onTouchEvent(ev);
            return true;
        }
        if (!mDragging && action == MotionEvent.ACTION_MOVE && startDragIfHorizontal(ev)) {
            // The drag is not a tap: cancel the click the superclass was tracking.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                dragTo(mDownOffset + ev.getX() - mDownX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        return true;
    }

    private View getBottomView() {
        View bottomView = mBottomView != null ? mBottomView : (getChildCount() > 1 ? getChildAt(0) : null);
        return bottomView != null && bottomView != getSurfaceView() ? bottomView : null;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private float openOffset() {
        View bottomView = getBottomView();
        int width = bottomView == null ? 0 : bottomView.getWidth();
        return mDragEdge == DragEdge.Right ? -width : width;
    }

    private void beginTouch(MotionEvent ev) {
        if (mAnimator != null) {
            mAnimator.end();
        }
        mDragging = false;
        mDownX = ev.getX();
        mDownY = ev.getY();
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        mDragging = true;
        mDownX = ev.getX();
        mDownOffset = mOffset;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void dragTo(float offset) {
        float open = openOffset();
        float clamped = Math.max(Math.min(offset, Math.max(0, open)), Math.min(0, open));
        if (clamped == mOffset) {
            return;
        }
        dispatchStart();
        setOffset(clamped);
        dispatchUpdate();
    }

    private void release() {
        mDragging = false;
        for (SwipeListener listener : mSwipeListeners) {
            listener.onHandRelease(this, 0f, 0f);
        }
        if (!mMoveStarted) {
            return;
        }
        boolean open = Math.abs(mOffset) > Math.abs(openOffset()) / 2;
        float target = open ? openOffset() : 0;
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(SETTLE_DURATION_MS);
        mAnimator.addUpdateListener(animation -> {
            setOffset((Float) animation.getAnimatedValue());
            dispatchUpdate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                finish(open);
            }
        });
        mAnimator.start();
    }

    private void settleNow(boolean open) {
        if (mAnimator != null) {
            mAnimator.end();
        }
        float target = open ? openOffset() : 0;
        if (mSettledStatus == (open ? Status.Open : Status.Close) && mOffset == target) {
            return;
        }
        dispatchStart();
        setOffset(target);
        dispatchUpdate();
        finish(open);
    }

    private void finish(boolean open) {
        mSettledStatus = open ? Status.Open : Status.Close;
        setOffset(open ? openOffset() : 0);
        mMoveStarted = false;
        for (SwipeListener listener : mSwipeListeners) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    private void dispatchStart() {
        if (mMoveStarted) {
            return;
        }
        mMoveStarted = true;
        for (SwipeListener listener : mSwipeListeners) {
            if (mSettledStatus == Status.Close) {
                listener.onStartOpen(this);
            } else {
                listener.onStartClose(this);
            }
        }
    }

    private void dispatchUpdate() {
        for (SwipeListener listener : mSwipeListeners) {
            listener.onUpdate(this, Math.round(mOffset), 0);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) {
            return;
        }
        surface.setTranslationX(offset);
        bottomView.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
        if (mShowMode == ShowMode.PullOut) {
            bottomView.setTranslationX(offset - openOffset());
        } else {
            bottomView.setTranslationX(0);
        }
    }
}
