/*
 * Lets the user edit their nickname. The field is prefilled with the stored name, a tip appears
 * while the text contains emoji, and the save button validates the trimmed text before sending it
 * to the account service. On success the returned user is saved locally, a ChangeNickNameEvent is
 * posted and the page closes. On failure the server's message is shown as a toast.
 */
package cn.com.valsavel.module.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.module.main.event.ChangeNickNameEvent;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.valsavel.utils.PatternUtils;

import com.pelnevo.common.ui.CommonTitleBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class ChangeNickNameActivity extends LearnBaseActivity {
    private CommonTitleBar mTitleBar;
    private EditText mEditNickName;
    private ViewGroup mLyTips;
    private View mBtnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);

        this.initView();
        this.setPageName("修改昵称");
    }

    private void initView() {
        this.mTitleBar = findViewById(R.id.title_bar);
        this.mEditNickName = findViewById(R.id.edit_nick_name);
        this.mLyTips = findViewById(R.id.ly_tips);
        this.mBtnSave = findViewById(R.id.btn_save);
        this.mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeNickNameActivity.this.doRequestChangePwd();
            }
        });

        // INVISIBLE rather than GONE keeps the tip's space, so showing it does not shift the
        // layout.
        this.mLyTips.setVisibility(View.INVISIBLE);
        // Prefilled before the watcher is attached, so the stored name never triggers the emoji
        // tip.
        this.mEditNickName.setText(UserConfiguration.getInstance().getNickName());
        this.mEditNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The tip is only advisory; saving runs its own emoji check.
                if (s == null || s.length() <= 0) {
                    mLyTips.setVisibility(View.INVISIBLE);
                } else if (PatternUtils.isEmoji(s.toString())) {
                    mLyTips.setVisibility(View.VISIBLE);
                } else {
                    mLyTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void doRequestChangePwd() {
        // Trimmed, so surrounding spaces neither count toward the length limit nor reach the
        // server.
        String nickName = this.mEditNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast(getString(R.string.nickname_empty_error));
            return;
        }

        // Length is counted in UTF-16 chars after trimming. For example, "  ab " becomes "ab" and
        // passes with 2, while 1 or 13 chars fail.
        if (nickName.length() > 12 || nickName.length() < 2) {
            showToast(getString(R.string.nickname_length_error));
            return;
        }

        if (PatternUtils.isEmoji(nickName)) {
            showToast(getString(R.string.nickname_format_error));
            return;
        }

        // Both callbacks hide the progress again before showing their toast.
        showProgress();

        HashMap<String, Object> param = new HashMap<>();
        param.put("nickname", nickName);
        ServiceFactory.getAiAccountService()
                .updateUserInfo(UserConfiguration.getInstance().getUserId(), param)
                .enqueue(new ValsaVelCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        hideProgress();
                        showToast(getString(R.string.nickname_change_success));
                        // The server's copy is saved before the event is posted, so listeners that
                        // read UserConfiguration see the new name.
                        UserConfiguration.saveUserInfo(userBean);
                        EventBus.getDefault().post(new ChangeNickNameEvent());
                        finish();
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        hideProgress();
                        showToast(error.getMessage());
                    }
                });
    }
}
