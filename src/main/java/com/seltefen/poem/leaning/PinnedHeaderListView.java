/*
 * List view that keeps one header view drawn over the top of its rows and asks the adapter how to
 * show it. onMeasure sizes the header with the list's specs, and onLayout places it at the top and
 * calls updatePinnedHeader with the first visible position. updatePinnedHeader then sets the
 * header's visibility, contents, alpha and vertical offset, and dispatchDraw draws it after the
 * rows while it is visible. The adapter given to setAdapter must also implement
 * PinnedHeaderAdapter, and updatePinnedHeader needs that adapter set whenever a header view
 * exists.
 */
package com.seltefen.poem.leaning;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    /**
     * Full alpha, used whenever the header is not being pushed up.
     */
    private static final int OPAQUE_ALPHA = 255;

    /**
     * 由列表适配器实现，用于控制固定页眉的状态和内容。
     */
    public interface PinnedHeaderAdapter {

        public static final int STATE_HIDDEN = 0;
        public static final int STATE_VISIBLE = 1;
        public static final int STATE_PUSHED_UP = 2;

        /**
         * 返回指定的分组的头部状态的状态。
         */
        int getPinnedHeaderState(int position);

        /**
         * 准备提供的列表视图项，以包含数据
         * 与指定的分组区有关。
         *
         * @param alpha 分组区域应设置为'alpha', 取值0到255
         */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private PinnedHeaderAdapter adapter;
    private View headerView;
    /**
     * Set by updatePinnedHeader and read in dispatchDraw; false until the first update.
     */
    private boolean headerVisible;
    /**
     * Measured size from onMeasure, used by every header layout call.
     */
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置固定的标题视图。如果标题视图不为空，
     * 则关闭边缘渐隐效果。
     */
    public void setPinnedHeaderView(View v) {
        this.headerView = v;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for an adapter that does not implement
        // PinnedHeaderAdapter; null passes the cast.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //所分组的头部被测量到可显示的大小
        if (headerView != null) {
            // The header is measured with the list's own specs so onLayout and updatePinnedHeader
            // have its size.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //所分层的Header被限制固定在Listview的顶端
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            // Re-evaluates the header after each layout so it matches the first visible row.
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    public void updatePinnedHeader(int firstVisibleItem) {
        if (headerView != null) {
            int state = adapter.getPinnedHeaderState(firstVisibleItem);
            switch (state) {
                case PinnedHeaderAdapter.STATE_HIDDEN:
                    headerVisible = false;
                    break;

                case PinnedHeaderAdapter.STATE_VISIBLE:  //没有特殊界面控制的固定高度Header
                    adapter.configurePinnedHeader(headerView, firstVisibleItem, OPAQUE_ALPHA);
                    // A header left shifted by an earlier push is moved back to y 0.
                    if (headerView.getTop() != 0) {   //    headerView.getTop()是header的绘制起始坐标点
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerVisible = true;
                    break;

                case PinnedHeaderAdapter.STATE_PUSHED_UP: //页眉随第一个可见子视图的底边上移并渐隐
                    View firstView = getChildAt(0);//获得第一个“可见”的子视图
                    int bottom = firstView.getBottom(); //获取第一个子view的底边距离ListView的上边的距离
                    // This local shadows the field: the offset uses the current laid-out height,
                    // while the layout call below uses the measured field.
                    int headerHeight = headerView.getHeight();
                    int y;
                    int alpha;
                    // While the first row's bottom is above the header height, the header slides
                    // up and fades: height 40 and bottom 30 give y -10 and alpha 255 * 30 / 40 =
                    // 191.
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha = OPAQUE_ALPHA * (headerHeight + y) / headerHeight;
                    } else {
                        y = 0;
                        alpha = OPAQUE_ALPHA;
                    }
                    adapter.configurePinnedHeader(headerView, firstVisibleItem, alpha);
                    if (headerView.getTop() != y) {
                        // The header keeps its measured height and moves up by y, so its bottom
                        // meets the first row's bottom.
                        headerView.layout(0, y, headerWidth, this.headerHeight + y);
                    }
                    headerVisible = true;
                    break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so that it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
