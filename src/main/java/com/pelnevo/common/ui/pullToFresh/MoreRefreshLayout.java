/*
 * SmartRefreshLayout with a plain text header and footer filled in on attach. onLoadFinish ends
 * whichever operation is running and decides "no more data" by comparing the page length with
 * pageSize. onLoadFailed ends it as failed. The footer tracks the no-more-data flag and then
 * freezes its text until the flag is cleared.
 */
package com.pelnevo.common.ui.pullToFresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnevo.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Pull-to-refresh / load-more layout for paged lists. Pages come back through onLoadFinish, which
 * ends the running refresh or load-more and marks "no more data" when a page is short; failures
 * end it through onLoadFailed. A text header and footer show the state.
 */
public class MoreRefreshLayout extends SmartRefreshLayout implements RefreshLayout {

    public MoreRefreshLayout(Context context) {
        super(context);
    }

    public MoreRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // The layout only finishes a refresh or load-more that has a header or footer.
        if (mRefreshHeader == null) {
            setRefreshHeader(new TextHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new TextFooter(getContext()));
        }
        // Set ahead of the library's own attach handling; a header or footer already given in XML
        // or code is kept.
        super.onAttachedToWindow();
    }

    /**
     * 一页数据加载完成：结束当前的刷新或加载更多；返回的条数少于每页条数 pageSize 时，没有更多数据可加载，
     * 刷新得到满页时恢复加载更多
     */
    public void onLoadFinish(List<?> dataList, int pageSize) {
        // A short page means the end, e.g. pageSize 20: 20 items leave more to load, while 13
        // items or a null list set noMoreData; with pageSize 0, an empty list still leaves more.
        boolean noMoreData = dataList == null || dataList.size() < pageSize;
        // Any state other than loading more is ended as a refresh.
        if (isLoading()) {
            finishLoadMore(0, true, noMoreData);
        } else {
            // A full page after a refresh passes false, which turns load-more back on.
            finishRefresh(0, true, noMoreData);
        }
    }

    /**
     * 加载失败：结束当前的刷新或加载更多，是否还有更多数据保持不变
     */
    public void onLoadFailed() {
        if (isLoading()) {
            finishLoadMore(0, false, false);
        } else {
            // null leaves the no-more-data flag as it was after a failed refresh.
            finishRefresh(0, false, null);
        }
    }

    /**
     * A centred line of text that tells the state.
     */
    private static class TextComponent extends SimpleComponent {
        /**
         * The only child view; subclasses change its text as the state moves.
         */
        protected final TextView mTxtState;

        TextComponent(Context context) {
            super(context, null, 0);
            // Translate makes the text slide in with the content as it is pulled.
            mSpinnerStyle = SpinnerStyle.Translate;
            mTxtState = new TextView(context);
            mTxtState.setTextColor(ContextCompat.getColor(context, R.color.common_text_gray));
            mTxtState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(mTxtState, lp);
            // Keeps the component at least the shared refresh height, since one line of text alone
            // would be shorter.
            setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.common_refresh_height));
        }

        /**
         * A zero delay lets the layout close without holding a finished-state message.
         */
        @Override
        public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
            // Closes at once.
            return 0;
        }
    }

    private static class TextHeader extends TextComponent implements RefreshHeader {
        TextHeader(Context context) {
            super(context);
            mTxtState.setText(R.string.common_refresh_pull);
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case PullDownToRefresh:
                    mTxtState.setText(R.string.common_refresh_pull);
                    break;
                case ReleaseToRefresh:
                    mTxtState.setText(R.string.common_refresh_release);
                    break;
                // The refreshing text shows as soon as the finger lifts, before refreshing starts.
                case RefreshReleased:
                case Refreshing:
                    mTxtState.setText(R.string.common_refreshing);
                    break;
                // Other states keep the last text, e.g. after a refresh ends the text stays on
                // refreshing until the next pull sets it back.
                default:
                    break;
            }
        }
    }

    private static class TextFooter extends TextComponent implements RefreshFooter {
        /**
         * Changed only through setNoMoreData, which the layout calls when finishing with a
         * noMoreData value.
         */
        private boolean mNoMoreData;

        TextFooter(Context context) {
            super(context);
            mTxtState.setText(R.string.common_load_pull);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMoreData = noMoreData;
            mTxtState.setText(noMoreData ? R.string.common_load_nothing : R.string.common_load_pull);
            // true tells the layout that this footer shows the no-more-data state itself.
            return true;
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // While there is no more data, state changes leave the "nothing more" text in place.
            if (mNoMoreData) {
                return;
            }
            switch (newState) {
                case PullUpToLoad:
                    mTxtState.setText(R.string.common_load_pull);
                    break;
                case ReleaseToLoad:
                    mTxtState.setText(R.string.common_load_release);
                    break;
                case LoadReleased:
                case Loading:
                    mTxtState.setText(R.string.common_loading);
                    break;
                default:
                    break;
            }
        }
    }
}
