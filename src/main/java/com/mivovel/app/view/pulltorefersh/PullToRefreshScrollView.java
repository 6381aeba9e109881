/*
 * Turns downward finger travel at scroll position 0 into the height of an externally supplied head
 * view, and reports each change to one RefreshListener. onInterceptTouchEvent claims the drag from
 * the children, and onTouchEvent resizes the head and decides what happens on release.
 * setHeadHeight and setHint are the only writers of the head's height and hint, and each notifies
 * the listener. While refreshing is set, pulls are ignored and the head stays open until
 * stopRefresh.
 */
package com.mivovel.app.view.pulltorefersh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView with pull-down refresh. The head view (inside the scrolled content, at its top) is
 * collapsed to no height; pulling down while at the top opens it, and releasing it past the
 * threshold keeps it open and calls startRefresh() until stopRefresh(). Scrolling to the bottom
 * calls loadMore() once each time the bottom is reached.
 */
public class PullToRefreshScrollView extends ScrollView {

    private static final String HINT_PULL = "下拉刷新";
    private static final String HINT_RELEASE = "松开刷新";
    private static final String HINT_REFRESHING = "正在刷新...";
    /** The head opens by half the finger's travel. */
    private static final float RESISTANCE = 2f;

    private RefreshListener listener;
    private View headView;
    /**
     * Release threshold of 60dp, which is 120px at xhdpi. A head released at this height or taller
     * starts a refresh and is held at exactly this height.
     */
    private final int refreshHeight;
    private int headHeight;
    private boolean refreshing;
    private boolean pulling;
    /**
     * Raw Y of the previous event seen by onTouchEvent; -1 means none yet in this gesture.
     */
    private float lastY = -1;
    /**
     * Raw Y of the last down, recorded in the intercept pass, which sees the down even when a
     * child consumes it.
     */
    private float downY;
    private String hint;
    /**
     * Whether the previous scroll ended at the bottom, so loadMore fires on arriving there, not on
     * every scroll step.
     */
    private boolean atBottom;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void setListsner(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Collapses the head at once. A listener set before this call receives setWidthX(0).
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        setHeadHeight(0);
    }

    /**
     * Ends a refresh: the head closes again.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeadHeight(0);
        setHint(HINT_PULL);
    }

    /**
     * Takes a downward drag at the top from the children, so a pull that starts on a clickable row
     * refreshes too.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && headView != null && !refreshing && getScrollY() == 0
                && ev.getRawY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Returning true here makes the child get a cancel, and the following moves go to this
            // view's onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The down event may have gone to a child before this view took the gesture.
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A downward move at the top opens the head. While the head is open it follows the
                // finger in both directions.
                if (headView != null && !refreshing && getScrollY() == 0 && (dy > 0 || headHeight > 0)) {
                    pulling = true;
                    // RESISTANCE halves the travel, so about 240px of finger movement reaches the
                    // 120px xhdpi threshold. A 1px step adds nothing after int truncation, and the
                    // height never drops below 0.
                    setHeadHeight(Math.max(0, headHeight + (int) (dy / RESISTANCE)));
                    setHint(headHeight >= refreshHeight ? HINT_RELEASE : HINT_PULL);
                    // While the head is open, the move is consumed here and never reaches
                    // ScrollView, so the content does not scroll at the same time.
                    if (headHeight > 0) {
                        return true;
                    }
                }
                if (pulling) {
                    // The head is closed again: the scroll view goes on from here as from a new touch.
                    pulling = false;
                    // The synthetic down makes ScrollView measure its drag from this point rather
                    // than from a stale earlier position. The current move itself is consumed.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                pulling = false;
                if (headView != null && !refreshing && headHeight > 0) {
                    if (headHeight >= refreshHeight) {
                        refreshing = true;
                        // Snaps to the threshold: on xhdpi a head released at 150px is held at
                        // 120px until stopRefresh.
                        setHeadHeight(refreshHeight);
                        setHint(HINT_REFRESHING);
                        if (listener != null) {
                            listener.startRefresh();
                        }
                    } else {
                        setHeadHeight(0);
                    }
                }
                break;
        }
        // Up and cancel still reach ScrollView so it can end its own drag or fling.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        // Example: content 2000px tall in an 800px view counts as at the bottom from t = 1200. The
        // t > 0 test keeps content that cannot scroll from ever counting.
        boolean bottom = t > 0 && t + getHeight() >= content.getMeasuredHeight();
        if (bottom && !atBottom && listener != null) {
            listener.loadMore();
        }
        atBottom = bottom;
    }

    private void setHeadHeight(int height) {
        if (headView == null) {
            return;
        }
        headHeight = height;
        ViewGroup.LayoutParams params = headView.getLayoutParams();
        // A head not yet added to a parent may have no layout params. Plain full-width ones are
        // created for it.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        headView.setLayoutParams(params);
        if (listener != null) {
            listener.setWidthX(height);
        }
    }

    private void setHint(String newHint) {
        if (!newHint.equals(hint)) {
            hint = newHint;
            if (listener != null) {
                listener.hintChange(newHint);
            }
        }
    }

    public interface RefreshListener {
        /** The head was released past the threshold. */
        void startRefresh();

        /** The bottom of the content was reached. */
        void loadMore();

        /** The text for the head's current state. */
        void hintChange(String hint);

        /** The head's current open height, in pixels. */
        void setWidthX(int x);
    }
}
