/*
 * Dialog that shows a vertical RecyclerView list with an optional title and up to two buttons.
 * Views are inflated and wired in the constructor, while the setters only store titles, listeners
 * and the adapter. show() calls updateView, which pushes that stored state into the views, so
 * setter calls made after show take effect on the next show. Tapping the container view dismisses
 * the dialog unless setCanceledOnTouchOutside(false) detaches that handler.
 */
package com.pelnevo.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevo.common.R;
import com.pelnevo.common.ui.dialog.adpater.DialogListAdapter;
import com.pelnevo.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewDialog extends Dialog {

    //UI
    private TextView mTxtTitle;
    private TextView mBtnPosi;
    private TextView mBtnNegi;
    private View mViewDivider;
    private RecyclerView mRecyclerview;
    /**
     * Starts as a DialogListAdapter over mDataList and can be swapped with setAdapter before show.
     */
    private RecyclerView.Adapter mAdapter;
    private ViewGroup mLyContainer;


    //Data
    private String mTitle, mPosBtnTitle,mNegBtnTitle;
    /**
     * Backs the default adapter.
     */
    private List<String> mDataList = new ArrayList<>();
    private Context mContext;
    private View.OnClickListener mPosBtnListener, mNegBtnListener;
    private int mLayoutId;

    public ListViewDialog(Context context) {
        this(context, R.layout.dialog_list);
    }

    /**
     * 修改布局
     *
     * @param context
     */
    public ListViewDialog(Context context, int layoutId) {
        // Unlike MessageDialog, views are built in the constructor, so the layout is inflated once
        // per instance rather than in onCreate.
        super(context, R.style.CustomDialog);
        mContext = context;
        mLayoutId = layoutId;
        initView();
    }

    /**
     * init view and Listener
     */
    public void initView() {
        // A custom layout may omit the buttons, divider or container, because those are
        // null-checked. updateView uses the title and the RecyclerView without checks, so every
        // layout passed in needs txt_title and recyclerview.
        setContentView(LayoutInflater.from(mContext).inflate(mLayoutId, null));
        mTxtTitle = findViewById(R.id.txt_title);
        mRecyclerview = findViewById(R.id.recyclerview);
        mBtnPosi = findViewById(R.id.btn_posi);
        mBtnNegi = findViewById(R.id.btn_negi);
        mViewDivider = findViewById(R.id.view_divider);
        mLyContainer = findViewById(R.id.ly_container);
        mAdapter = new DialogListAdapter(getContext(), mDataList);
        // The container is tappable by default, matching the default of cancel on outside touch.
        if (mLyContainer != null) {
            mLyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListViewDialog.this.dismiss();
                }
            });
        }
        if (mBtnPosi != null)
            mBtnPosi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the caller's listener runs, so the listener sees an
                    // already dismissed dialog.
                    ListViewDialog.this.dismiss();
                    if (mPosBtnListener != null) {
                        mPosBtnListener.onClick(v);
                    }
                }
            });

        if (mBtnNegi != null)
            mBtnNegi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListViewDialog.this.dismiss();
                    if (mNegBtnListener != null) {
                        mNegBtnListener.onClick(v);
                    }
                }
            });

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is centred at 80% of the screen width; a 720 px wide screen gives 576 px.
        lp.width = (int) (AppUtils.getScreenWidth(mContext) * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (mLyContainer != null) {
            if (cancel) {
                mLyContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListViewDialog.this.dismiss();
                    }
                });

            } else {
                mLyContainer.setOnClickListener(null);
            }
        }
    }

    /**
     * Update UI
     */
    public void updateView() {
        // The adapter is null here only after setAdapter(null); a fresh default adapter then takes
        // its place.
        if (mAdapter == null)
            mAdapter = new DialogListAdapter(getContext(), mDataList);
        mRecyclerview.setAdapter(mAdapter);
        // A new layout manager is created on every show, replacing the one from the previous show.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        if (TextUtils.isEmpty(mTitle))
            mTxtTitle.setVisibility(View.GONE);
        else {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(mTitle);
        }

        // An empty or null button title hides that button, so a dialog with no titles has no
        // buttons.
        if (mBtnPosi != null) {
            if (TextUtils.isEmpty(mPosBtnTitle))
                mBtnPosi.setVisibility(View.GONE);
            else {
                mBtnPosi.setVisibility(View.VISIBLE);
                mBtnPosi.setText(mPosBtnTitle);
            }
        }

        if (mBtnNegi != null) {
            if (TextUtils.isEmpty(mNegBtnTitle))
                mBtnNegi.setVisibility(View.GONE);
            else {
                mBtnNegi.setVisibility(View.VISIBLE);
                mBtnNegi.setText(mNegBtnTitle);
            }
        }

        if (mViewDivider != null) {
            // The divider separates the two buttons, so it is shown only when both have titles.
            if (TextUtils.isEmpty(mPosBtnTitle) || TextUtils.isEmpty(mNegBtnTitle))
                mViewDivider.setVisibility(View.GONE);
            else
                mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setPositiveButton(String posBtnTitle, View.OnClickListener posBtnListener) {
        this.mPosBtnTitle = posBtnTitle;
        this.mPosBtnListener = posBtnListener;
    }

    public void setNegativeButton(String negBtnTitle, View.OnClickListener negBtnListener) {
        this.mNegBtnTitle = negBtnTitle;
        this.mNegBtnListener = negBtnListener;
    }

    /**
     * Takes effect at the next show, when updateView attaches it to the RecyclerView.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // State is applied before the window appears, so the first frame already shows the current
        // titles and list.
        updateView();
        super.show();
    }
}
