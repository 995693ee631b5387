/*
 * Lets the user pick a region code from a server list and returns the chosen RegionBean to the
 * caller. doRequestAreaCode fetches regions, optionally filtered by the search text, and flattens
 * the lettered groups into mDataList, tagging each bean with its group letter. The adapter shows
 * mDataList, which is refilled in place and then refreshed with notifyDataSetChanged. The alphabet
 * bar jumps to the first entry with the tapped letter. Tapping an entry finishes the activity with
 * RESULT_OK and the bean under "phone_area_bean".
 */
package cn.com.valsavel.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.login.adapter.RegionAdapter;
import cn.com.valsavel.module.login.bean.RegionBean;
import cn.com.valsavel.module.login.bean.RegionBeanList;
import cn.com.valsavel.module.login.ui.AlphaListView;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 选择区域码
 */
public class RegionActivity extends LearnBaseActivity {

    private ImageView mBtnBack;

    private EditText mEditSearch;
    private RecyclerView mRecyleview;
    private AlphaListView mViewAlphaList;

    private RegionAdapter mAdpater;
    private LinearLayoutManager mLayoutManager;
    /**
     * One flat list of regions, cleared and refilled in place on each successful request; the
     * alphabet jump and the item click index into it.
     */
    private List<RegionBean> mDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lng_activity_region);
        initView();
        setPageName("选择区域");
    }

    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mRecyleview = (RecyclerView) findViewById(R.id.recyleview);
        mViewAlphaList = (AlphaListView) findViewById(R.id.view_alpha_list);

        // Shows a search action on the soft keyboard, which the editor-action listener below
        // handles.
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditSearch.clearFocus();
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A search runs on the keyboard's search action, or on a hardware Enter key
                // release (a null event means the action came from the soft keyboard). Returning
                // true marks the action as handled; other actions, including Enter key-down,
                // return false.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    doRequestAreaCode();
                    return true;
                }
                return false;
            }
        });

        // This list object is handed to the adapter, and doRequestAreaCode later clears and
        // refills it without replacing it.
        mDataList = new ArrayList<>();
        mAdpater = new RegionAdapter(mActivity, mDataList);
        mLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRecyleview.setLayoutManager(mLayoutManager);
        mRecyleview.setAdapter(mAdpater);

        // The first request has empty search text, so no name filter is sent and all regions are
        // listed.
        doRequestAreaCode();

        mViewAlphaList.setOnEventListener(new AlphaListView.OnEventListener() {
            @Override
            public void onItemClick(int pos, String alpha) {

                // Linear scan for the first entry whose letter equals the tapped one. With letters
                // A, A, B, C, tapping "C" gives index 3, and that row is scrolled to the top with
                // no offset. If nothing matches, the list does not move.
                int index = -1;

                for (int i = 0; i < mDataList.size(); i++) {
                    if (alpha != null && alpha.equals(mDataList.get(i).getLetter())) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0)
                    mLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        });

        mAdpater.setOnItemListener(new RegionAdapter.OnItemListener() {
            @Override
            public void onItemClick(int pos, View view) {
                Intent intent = new Intent();
                // Returns the bean at the tapped position, cast to Serializable so it can travel
                // as an Intent extra.
                intent.putExtra("phone_area_bean", (Serializable) mDataList.get(pos));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void doRequestAreaCode() {

        Map<String, Object> params = new HashMap<>();
        params.put("language", ServerConstants.getLanguage());
        String name = mEditSearch.getText().toString().trim();
        // The name filter is sent only when the trimmed search text is non-empty.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }

        // hideProgress is called on both the success and the error path.
        showProgress();

        ServiceFactory.getAiAccountService()
                .getRegion(params)
                .enqueue(new ValsaVelCallBack<ArrayList<RegionBeanList>>() {
                    @Override
                    protected void onSuccess(ArrayList<RegionBeanList> phoneAreaBeanList) {

                        // Clearing first means an empty or null response leaves the list empty
                        // instead of showing old results.
                        mDataList.clear();

                        if (phoneAreaBeanList != null && phoneAreaBeanList.size() > 0) {
                            for (RegionBeanList regionBeanList : phoneAreaBeanList) {
                                List<RegionBean> phoneAreaBeens = regionBeanList.getRegion_list();
                                if (phoneAreaBeens != null) {
                                    for (RegionBean bean : phoneAreaBeens) {
                                        // Each region takes its group's letter, which the alphabet
                                        // jump matches on after the groups are flattened.
                                        bean.setLetter(regionBeanList.getLetter());
                                        mDataList.add(bean);
                                    }
                                }
                            }
                        }

                        hideProgress();

                        mAdpater.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        // On error the current list is kept and the server message is shown.
                        showToast(error.getMessage());
                        hideProgress();
                    }
                });
    }
}
