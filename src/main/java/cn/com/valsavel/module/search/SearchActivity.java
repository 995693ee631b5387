/*
 * Provides the shared search screen that subclasses complete by supplying the history table, the
 * result adapter and the request. onCreate loads the layout, caches the user id, gets the
 * SearchTable, wires the shared views, calls initView and then shows the history list. Editing the
 * box updates mSearchKey: empty text shows the history, and other text hides it and, when
 * mIsAutoSearch is on, restarts the search at page 1. The keyboard's search action saves the key
 * into the history table and searches only when auto search is off. Pull to refresh restarts at
 * page 1, and load more calls doRequest with whatever mPageIndex holds at that moment.
 */
package cn.com.valsavel.module.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.search.adapter.SearchHistoryAdapter;
import cn.com.valsavel.module.search.storage.SearchTable;
import cn.com.valsavel.storage.UserConfiguration;

import com.pelnevo.common.ui.dialog.CommonDialogUtils;
import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 搜索管理界面封装 基类
 */
public abstract class SearchActivity extends LearnBaseActivity {
    protected ImageView mBtnBack;
    protected EditText mEditSearch;
    protected View mBtnCancel;
    protected MoreRefreshLayout mRefreshLayout;
    protected EmptyRecyclerAdapter<SearchHistoryBean> mHistoryAdapter;
    protected EmptyRecyclerAdapter mResultAdapter;
    protected RecyclerView mResultRecycleView;
    protected String mSearchKey;
    protected String mUserId;
    protected ArrayList<SearchHistoryBean> mSearchHistoryList = new ArrayList<>();
    protected SearchTable mSearchTable;
    /**
     * Pages are counted from 1; autoRefresh resets this value to 1 before each new search.
     */
    protected int mPageIndex = 1;
    protected int mPageSize = 20;
    /**
     * True means a search starts on every text change; false means only the keyboard search action
     * starts one.
     */
    protected boolean mIsAutoSearch = true;
    private RecyclerView mHistoryRecycleView;
    private ViewGroup mLyHistory;
    private ImageView mBtnDelHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("搜索页面");
        setContentView(getLayoutId());
        mUserId = getSearchUserId();
        // This must run before initCommonView, because the history and delete actions read
        // mSearchTable.
        mSearchTable = getSearchTable();
        // getItemAdapter is called inside this method before initView runs, so a subclass adapter
        // cannot rely on state that initView sets up.
        initCommonView();
        initView();
        // This runs last because it reloads the history through mHistoryAdapter, which
        // initCommonView creates.
        setHistoryViewVisible(true);
    }

    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    abstract protected SearchTable getSearchTable();

    abstract protected void initView();

    private void initCommonView() {


        mEditSearch = findViewById(R.id.edit_search);
        mRefreshLayout = findViewById(R.id.ly_loading);
        mResultRecycleView = findViewById(R.id.recyleview);
        mLyHistory = findViewById(R.id.ly_history);
        mHistoryRecycleView = findViewById(R.id.recyle_history);
        mBtnDelHistory = findViewById(R.id.btn_del_history);
        mBtnBack = findViewById(R.id.iv_back);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mEditSearch.requestFocus();
        mBtnBack.setOnClickListener(view -> {
            finish();
        });
        mBtnCancel.setOnClickListener(view -> {
            // Clears the key and the box, then returns to the history list.
            mSearchKey = "";
            mEditSearch.setText("");
            setHistoryViewVisible(true);
        });
        mBtnDelHistory.setOnClickListener(view -> {
            CommonDialogUtils.showMsgDialog(mActivity, getString(R.string.search_history_clear_tips), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the dialog's confirm button is pressed, this deletes every stored
                    // entry for the current user and reloads the now empty list.
                    mSearchTable.deletetALL(getSearchUserId());
                    updateHistoryView();
                }
            }, null);
        });

        mResultAdapter = getItemAdapter();
        mResultRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mResultRecycleView.setAdapter(mResultAdapter);


        mHistoryAdapter = getSearchHistoryAdapter();
        mHistoryRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mHistoryRecycleView.setAdapter(mHistoryAdapter);

        mHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in mSearchHistoryList, the list handed to the default
                // history adapter.
                mSearchKey = mSearchHistoryList.get(position).getCONTENT();
                // Setting the text fires onTextChanged, which starts a search when auto search is
                // on; the cursor is then placed at the end of the text.
                mEditSearch.setText(mSearchKey);
                mEditSearch.setSelection(mEditSearch.getText().toString().trim().length());
                setHistoryViewVisible(false);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh always starts over from page 1.
                autoRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more does not reset the page, so doRequest sees the current mPageIndex.
                doRequest();
            }
        });
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a box holding only spaces counts as empty and shows the
                // history.
                mSearchKey = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(mSearchKey)) {
                    setHistoryViewVisible(true);
                } else {
                    setHistoryViewVisible(false);
                    if (mIsAutoSearch) {
                        // With auto search on, every keystroke starts a fresh page-1 request.
                        autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key release; for
                // keyboard actions the event can be null, which is why it is checked first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {

                    //点击搜索的时候隐藏软键盘
                    //在这里面写搜索的内容
                    mSearchKey = mEditSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(mSearchKey)) {
                        //输入不能为空
                        MessageDialog dialog = new MessageDialog(mActivity);
                        dialog.setTitle(getString(R.string.tips));
                        dialog.setMessage(getString(R.string.message_input_search_content));
                        dialog.setPositiveButton(getString(R.string.confirm), null);
                        dialog.show();
                        // Returning true consumes the action, so an empty search only shows the
                        // dialog.
                        return true;
                    }
                    // The key is saved under the current user's id before the search starts, so it
                    // appears in the history the next time the history is shown.
                    mSearchTable.insertInfo(getSearchUserId(), mSearchKey);
                    setHistoryViewVisible(false);
                    hideKeyBoard();
                    // With auto search on, typing has already run this search, so here it only
                    // saves the key and hides the keyboard.
                    if (!mIsAutoSearch) {
                        autoRefresh();
                    }
                    return true;
                }
                // Any other action is not handled here, so the default handling still applies.
                return false;
            }
        });
    }


    /**
     * Subclasses can override this to supply their own history row layout.
     */
    protected EmptyRecyclerAdapter<SearchHistoryBean> getSearchHistoryAdapter() {
        return new SearchHistoryAdapter(mActivity, mSearchHistoryList);
    }

    /**
     * Showing the list also reloads it from the table; the subclass hook is called after either
     * change.
     */
    private void setHistoryViewVisible(boolean visible) {
        if (!visible) {
            mLyHistory.setVisibility(View.GONE);
        } else {
            mLyHistory.setVisibility(View.VISIBLE);
            updateHistoryView();
        }

        onSearchHistoryViewVisible(visible);
    }

    /**
     * Does nothing by default; subclasses override it to react when the history list is shown or
     * hidden.
     */
    protected void onSearchHistoryViewVisible(boolean visible) {

    }

    /**
     * Refills the same list instance, clearing it first so entries are not added twice, and then
     * notifies the adapter.
     */
    protected void updateHistoryView() {
        mSearchHistoryList.clear();
        mSearchHistoryList.addAll(mSearchTable.getSearchHistory(getSearchUserId()));
        mHistoryAdapter.notifyDataSetChanged();
    }

    abstract protected EmptyRecyclerAdapter getItemAdapter();

    private void autoRefresh() {
        mPageIndex = 1;
        doRequest();
    }

    protected abstract void doRequest();


    /**
     * Hides the keyboard first, while the search box still has its window token.
     */
    @Override
    public void finish() {
        hideKeyBoard();
        super.finish();
    }

    public void hideKeyBoard() {
        // The null check lets this run before initCommonView has found the search box.
        if (mEditSearch != null) {
            InputMethodManager manager = (InputMethodManager) mEditSearch.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
        }
    }


    /**
     * Reads the user id again on every call and turns it into a string by concatenation; mUserId
     * holds only the value read in onCreate.
     */
    final String getSearchUserId() {
        return UserConfiguration.getInstance().getUserId() + "";
    }
}
