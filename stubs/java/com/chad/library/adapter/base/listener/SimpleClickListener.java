/*
 * Stand-in for BRVAH 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper): the item-touch
 * listener behind OnItemClickListener and OnItemLongClickListener. Gestures on the empty view
 * and the load-more row are not rows and are not reported.
 */
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat detector;
    private RecyclerView recyclerView;

    /**
     * Only whole-row taps and long presses are routed in this stub, whereas BRVAH's
     * SimpleClickListener also reports clicks and long clicks on a row's child views.
     */
    void onRowTapped(BaseQuickAdapter adapter, View view, int position) {
    }

    void onRowLongPressed(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            recyclerView = rv;
            detector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (isDataRow(row)) {
                        onRowTapped((BaseQuickAdapter) recyclerView.getAdapter(), row, recyclerView.getChildAdapterPosition(row));
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (isDataRow(row)) {
                        onRowLongPressed((BaseQuickAdapter) recyclerView.getAdapter(), row, recyclerView.getChildAdapterPosition(row));
                    }
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    private boolean isDataRow(View row) {
        if (row == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        return position != RecyclerView.NO_POSITION && position < adapter.getData().size();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
