/*
 * Collects a verification code of up to MAX_COUNT characters. Characters typed into the EditText
 * are moved into mCodeList and the field is emptied again, while the delete key removes the last
 * stored character. After each change showCode rebuilds mAllCodeList as the stored characters
 * padded with empty strings to MAX_COUNT, refreshes the grid adapter that shares that list, and
 * notifies the listener with onSucess and the joined code when every slot is full, or with onInput
 * otherwise.
 */
package cn.com.valsavel.module.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.login.adapter.VerifyCodeAdapter;
import cn.com.valsavel.utils.DensityUtil;

import com.pelnevo.common.ui.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码布局
 */

public class VerifyCodeView extends RelativeLayout {

    /**
     * Sets both the slot count and the grid's column count, so all slots sit in one row.
     */
    public static final int MAX_COUNT = 6;

    private Context context;
    private RecyclerView mRecycleView;
    private EditText mEditCode;
    private OnInputListener onInputListener;
    private VerifyCodeAdapter mAdapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the current contents.
     */
    private List<String> mAllCodeList = new ArrayList<>();
    /**
     * Characters entered so far, in order, never more than MAX_COUNT.
     */
    private List<String> mCodeList = new ArrayList<>();

    private InputMethodManager mInputManager;

    public VerifyCodeView(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    private void loadView() {
        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.lng_layout_verifycode, this);
        // initView must run first, because initEvent attaches listeners to mEditCode, which
        // initView looks up.
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        mEditCode = (EditText) view.findViewById(R.id.et_code);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        mAdapter = new VerifyCodeAdapter(getContext(), mAllCodeList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, MAX_COUNT, GridLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(gridLayoutManager);
        // Adds 9 dp of spacing between the MAX_COUNT columns.
        mRecycleView.addItemDecoration(new GridSpacingItemDecoration(MAX_COUNT, DensityUtil.dp2px(9), false));
        mRecycleView.setAdapter(mAdapter);
        // Fills the grid with MAX_COUNT empty slots; no listener is set yet, so callBack returns
        // at once.
        showCode();
    }

    private void initEvent() {
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit is drained: its characters go into mCodeList and the field
                // is reset, so the field only ever holds the latest input.
                if (editable != null && editable.length() > 0) {
                    String codeStr = editable.toString();
                    if (!TextUtils.isEmpty(codeStr)) {
                        for (int i = 0; i < codeStr.length(); i++) {
                            // Characters beyond the free slots are dropped. Example: with 4
                            // stored, pasting "1234" keeps "1" and "2".
                            if (mCodeList.size() < MAX_COUNT) {
                                mCodeList.add(codeStr.substring(i, i + 1));
                            }
                        }
                    }
                    showCode();
                    // The reset calls afterTextChanged again with an empty editable, which the
                    // length check skips, so the watcher does not loop.
                    mEditCode.setText("");
                }
            }
        });
        mEditCode.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The field is emptied after every edit, so delete is applied here to mCodeList;
                // only ACTION_DOWN counts, so one press removes one character.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mCodeList.size() > 0) {
                        mCodeList.remove(mCodeList.size() - 1);
                        showCode();
                        // The key is consumed only when a character was removed; with nothing
                        // stored it is passed on.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 在界面展示
     */
    private void showCode() {
        mAllCodeList.clear();
        mAllCodeList.addAll(mCodeList);
        // Example: 2 stored characters give 4 empty slots, 6 entries in all.
        int count = MAX_COUNT - mCodeList.size();
        for (int i = 0; i < count; i++) {
            mAllCodeList.add("");
        }
        // Must come after the refill, since the adapter reads mAllCodeList while binding.
        mAdapter.notifyDataSetChanged();
        callBack();
    }

    /**
     * 回调
     */
    private void callBack() {
        if (onInputListener == null) {
            return;
        }
        // onSucess fires only when exactly MAX_COUNT characters are stored. Every other count reports
        // onInput.
        if (mCodeList.size() == MAX_COUNT) {
            // Runs again on every showCode while all slots are full, for example when extra typed
            // characters are dropped.
            onInputListener.onSucess(getVerifyCode());
        } else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }


    public void showSoftInput() {
        if (null != mInputManager && null != mEditCode) {
            // Does nothing if the input manager or field is missing; otherwise asks for the
            // keyboard 200 ms later through the field's message queue.
            mEditCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputManager.showSoftInput(mEditCode, 0);
                }
            }, 200);
        }
    }

    /**
     * 对外接口
     */
    public String getVerifyCode() {
        // Joins the stored characters in entry order; with nothing stored the result is an empty
        // string.
        StringBuilder codeBuilder = new StringBuilder();
        for (String code : mCodeList) {
            codeBuilder.append(code);
        }
        return codeBuilder.toString();
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
