/*
 * Runs the login screen: it takes an account and password, two agreement checkboxes and a choice
 * among three type icons, then logs in with two chained HTTP calls through OkHttp. Tapping the
 * login button first fetches an RSA public key from the "cipher" endpoint and stores it in
 * securityKey. The callback then runs doRequestLogin on the UI thread, which encrypts both fields
 * with that key and sends them to the "login" endpoint. On HTTP 200 the account, password and
 * returned token are saved in UserConfiguration and the main tab screen replaces this one. The
 * first checkbox state is persisted in AppConfiguration and decides whether a saved password is
 * pre-filled.
 */
package cn.com.velnolor.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.storage.AppConfiguration;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.valsavel.utils.ActionBarUtils;

import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.dialog.ToastUtils;
import com.pelnevo.common.utils.AppUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends LearnBaseActivity implements View.OnClickListener {
    private ImageView mIvAccountClear;
    private TextView mTvAccountTop;
    private EditText mEditAccount;
    private View mViewAccountLine;

    private TextView mTvPwdTop;
    private EditText mEditPwd;
    private ImageView mIvPwdShow;
    private View mViewPwdLine;
    private TextView mBtnLogin;
    private ImageView mIvUseragreCheck, mIvUseragreCheck2;

    private ImageView typeView1, typeView2, typeView3;

    /**
     * Current masking state of the password field, changed only through setIsPwdVisible so the eye
     * icon always matches it.
     */
    private boolean showPwd = false;
    /**
     * mIsAgreeCheck is restored from AppConfiguration at start and saved again on every toggle;
     * mIsAgreeCheck2 always starts false and must be ticked before the login button sends
     * anything.
     */
    private boolean mIsAgreeCheck = false, mIsAgreeCheck2 = false;
    /**
     * Set only in onClick by the three type images, and starts at 1.
     */
    private int mType = 1; // 1=光伏，2=风电，3=储能

    /**
     * Written by the cipher response on a background thread and read by doRequestLogin afterwards;
     * it is fetched again on every login tap.
     */
    private String securityKey;
    private Context mContext;
    private TextView privacyTv, versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login);
        ActionBarUtils.immerseStatusBar(this, true);
        // Kept for building the MainTabActivity intent inside the login callback, where this
        // refers to the anonymous Callback.
        mContext = this;
        initView();
        setPageName("登录页面");// 此页名称
    }

    private void showPrivacyDialog() {
        MessageDialog messageDialog = new MessageDialog.Builder(mActivity)
                .setTitle(getString(R.string.tips))
                .setMessage("是否同意隐私政策")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();
        messageDialog.show();

    }

    private void initView() {
        mTvAccountTop = findViewById(R.id.tv_account_top);
        mEditAccount = findViewById(R.id.edit_account);
        mIvAccountClear = findViewById(R.id.iv_account_clear);
        mViewAccountLine = findViewById(R.id.view_account_line);

        mTvPwdTop = findViewById(R.id.tv_pwd_top);
        mEditPwd = findViewById(R.id.edit_pwd);
        mIvPwdShow = findViewById(R.id.iv_pwd_show);
        mViewPwdLine = findViewById(R.id.view_pwd_line);
        mBtnLogin = findViewById(R.id.btn_login);
        mIvUseragreCheck = findViewById(R.id.iv_useragre_check);
        mIvUseragreCheck2 = findViewById(R.id.iv_useragre_check2);
        privacyTv = findViewById(R.id.privacy);

        SpannableStringBuilder style = new SpannableStringBuilder("已阅读并同意《隐私政策》");
        // Span indices cover characters 6 to 11 of the 12-character string, so the colour applies
        // to 《隐私政策》 including both brackets and leaves 已阅读并同意 uncoloured.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyTv.setText(style);

        typeView1 = findViewById(R.id.type1);
        typeView2 = findViewById(R.id.type2);
        typeView3 = findViewById(R.id.type3);



        typeView1.setOnClickListener(this);
        typeView2.setOnClickListener(this);
        typeView3.setOnClickListener(this);
        privacyTv.setOnClickListener(this);


        versionTv = findViewById(R.id.tv_version);
        // Must run before initPwdView, because initPwdView reads mIsAgreeCheck to decide whether
        // to pre-fill the saved password.
        setAgreCheck(AppConfiguration.getInstance().getIsPrivacyAgreed());
        initPwdView();
        // Builds a label such as "v1.2.0(12)_" followed by the release_date string resource, using
        // the version name and code in that order.
        versionTv.setText("v" + AppUtils.getVersionName() + "(" + AppUtils.getVersionCode() + ")_" + AiBaseApplication.getContext().getString(R.string.release_date));


    }

    private void initPwdView() {
        // Both floating labels start hidden and are shown by the text watchers below only once
        // their field has text.
        mTvAccountTop.setVisibility(View.INVISIBLE);
        mTvPwdTop.setVisibility(View.INVISIBLE);

        mEditAccount.setVerticalScrollBarEnabled(false); // 滚动条
        mEditAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        mEditAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mViewAccountLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mViewAccountLine.setBackgroundColor(getResources().getColor(R.color.al_divider_gray));
                }
            }
        });
        mEditPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mViewPwdLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mViewPwdLine.setBackgroundColor(getResources().getColor(R.color.al_divider_gray));
                }
            }
        });
        // Empty text uses size 13 and hides the label and the clear icon; any text switches to
        // size 16 and shows both, e.g. typing one letter into an empty field shows the clear icon.
        mEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mEditAccount.setTextSize(16);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mTvAccountTop.setVisibility(View.INVISIBLE);
                    mEditAccount.setTextSize(13);
                    mIvAccountClear.setVisibility(View.GONE);
                } else {
                    mTvAccountTop.setVisibility(View.VISIBLE);
                    mEditAccount.setTextSize(16);
                    mIvAccountClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same empty/non-empty switch as the account field, but without a clear icon for the
        // password.
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mEditPwd.setTextSize(16);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mTvPwdTop.setVisibility(View.INVISIBLE);
                    mEditPwd.setTextSize(13);
                } else {
                    mTvPwdTop.setVisibility(View.VISIBLE);
                    mEditPwd.setTextSize(16);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBtnLogin.setOnClickListener(this);
        mIvAccountClear.setOnClickListener(this);
        mIvPwdShow.setOnClickListener(this);
        mIvUseragreCheck.setOnClickListener(this);
        mIvUseragreCheck2.setOnClickListener(this);

        String loginName = UserConfiguration.getInstance().getAccount();
        if (loginName != null) {
            // setText fires the account TextWatcher, so a restored account also shows the top
            // label and clear icon at size 16.
            mEditAccount.setText("" + loginName);
            mEditAccount.setSelection(loginName.length());   // 光标放最后
        }
        String loginPwd = UserConfiguration.getInstance().getLoginPwd();
        // The saved password is restored only when the first agreement box was left ticked;
        // setText then fires the password watcher in the same way.
        if (loginPwd != null && mIsAgreeCheck) {
            mEditPwd.setText(loginPwd);
        }

        // Applied after any pre-fill so the restored password starts masked and the cursor sits
        // after its last character.
        setIsPwdVisible(false);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference against the stored fields, so each listener registered
        // with this activity needs its own branch here.
        if (v == mIvAccountClear) {
            // Clearing fires the account watcher's empty branch, which hides the clear icon again.
            mEditAccount.setText("");
        } else if (v == mIvPwdShow) {
            setIsPwdVisible(!showPwd);
        } else if (v == mBtnLogin) {  // 登录
            // Only the second checkbox gates login; with it unticked the toast appears and no
            // network call is made.
            if (!mIsAgreeCheck2) {
                ToastUtils.showToast("请阅读并同意《隐私政策》");
                return;
            }
            doRequestGetCipher();
        } else if (v == mIvUseragreCheck) {
            // The first checkbox is written to AppConfiguration on each toggle, so its state
            // survives restarts.
            setAgreCheck(!mIsAgreeCheck);
        } else if (v == mIvUseragreCheck2) {
            setAgreCheck2(!mIsAgreeCheck2);
        } else if (v == typeView1) {
            // Each type branch sets mType and gives the chosen icon its plain drawable while the
            // other two get their _g variants.
            mType = 1;
            typeView1.setImageResource(R.drawable.xyl_photovoltaic);
            typeView2.setImageResource(R.drawable.xyl_wind_power_g);
            typeView3.setImageResource(R.drawable.xyl_stored_energy_g);
        } else if (v == typeView2) {
            mType = 2;
            typeView1.setImageResource(R.drawable.xyl_photovoltaic_g);
            typeView2.setImageResource(R.drawable.xyl_wind_power);
            typeView3.setImageResource(R.drawable.xyl_stored_energy_g);
        } else if (v == typeView3) {
            mType = 3;
            typeView1.setImageResource(R.drawable.xyl_photovoltaic_g);
            typeView2.setImageResource(R.drawable.xyl_wind_power_g);
            typeView3.setImageResource(R.drawable.xyl_stored_energy);
        } else if (v == privacyTv) {
            startActivity(new Intent(LoginActivity.this, HtmlActivity.class));
        }
    }

    /**
     * Updates the flag, the checkbox image and the persisted privacy setting together.
     */
    void setAgreCheck(boolean isAgreeCheck) {
        mIsAgreeCheck = isAgreeCheck;
        if (mIsAgreeCheck) {
            mIvUseragreCheck.setImageResource(R.drawable.xyl_checkbox_set);
        } else {
            mIvUseragreCheck.setImageResource(R.drawable.xyl_checkbox_default);
        }
        AppConfiguration.getInstance().setIsPrivacyAgreed(isAgreeCheck);
    }

    /**
     * Same as setAgreCheck but kept only in memory, so it resets to unticked each time the screen
     * is created.
     */
    void setAgreCheck2(boolean isAgreeCheck) {
        mIsAgreeCheck2 = isAgreeCheck;
        if (mIsAgreeCheck2) {
            mIvUseragreCheck2.setImageResource(R.drawable.xyl_checkbox_set);
        } else {
            mIvUseragreCheck2.setImageResource(R.drawable.xyl_checkbox_default);
        }
    }

    /**
     * HideReturnsTransformationMethod shows the real characters, while
     * PasswordTransformationMethod masks them as dots.
     */
    void setIsPwdVisible(boolean isShow) {
        showPwd = isShow;
        if (showPwd) {
            // 密码可见
            mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvPwdShow.setImageResource(R.drawable.al_login_pwd_visible);
        } else {
            // 密码不可见
            mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvPwdShow.setImageResource(R.drawable.al_login_pwd_invisible);
        }
        // Moves the cursor back to the end of the text after the transformation has been swapped.
        mEditPwd.setSelection(mEditPwd.getText().length()); // 光标放到最后
    }

    /**
     * 校验账号和密码格式
     */
    private boolean isFormatCorrect() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // with a toast.
        String account = mEditAccount.getText().toString().trim();
        String pwd = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.input_pwd));
            return false;
        }
        return true;
    }


    /**
     * First step of login: a GET to HOST_LOGIN + "cipher" whose only used result is the
     * Securitykey response header.
     */
    private void doRequestGetCipher() {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(UrlConstants.HOST_LOGIN + "cipher")
                .build();
        final Call call = client.newCall(request);
        showProgress();
        // OkHttp delivers these callbacks on a background thread, which is why every toast and the
        // next request step are posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgress();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("获取密钥失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgress();
                // OkHttp matches header names case-insensitively; the body is never read, so the
                // response is closed straight after.
                securityKey = response.header("Securitykey");
                response.close();
                // A missing or empty header stops the flow with a toast and doRequestLogin is not
                // called.
                if (TextUtils.isEmpty(securityKey)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("无法获取密钥！");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception from key parsing or encryption in doRequestLogin ends
                            // here as the 加密失败 toast, and no login request is sent.
                            try {
                                doRequestLogin();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("加密失败！");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Runs on the UI thread after securityKey is set; if validation fails it returns before
     * encrypting or sending anything.
     */
    private void doRequestLogin() throws Exception {
        final String account = mEditAccount.getText().toString().trim();
        final String pwd = mEditPwd.getText().toString().trim();
        //对账号和密码进行校验
        if (!isFormatCorrect()) {
            return;
        }

        // encryptByPublicKey already returns Base64 text, and this line Base64-encodes that text
        // once more; with a 2048-bit key, 256 cipher bytes become 349 characters including line
        // breaks and then 468 characters here.
        String username = Base64.encodeToString(encryptByPublicKey(account, securityKey).getBytes(), Base64.DEFAULT);
        String password = Base64.encodeToString(encryptByPublicKey(pwd, securityKey).getBytes(), Base64.DEFAULT);
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        showProgress();
        OkHttpClient client = new OkHttpClient();
        // Base64 output holds '+', '/', '=' and line breaks, so each value goes through URLEncoder
        // before it is added to the query string.
        final Request request = new Request.Builder()
                .url(UrlConstants.HOST_LOGIN + "login?userName=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                .build();
        final Call call = client.newCall(request);
        showProgress();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("登录失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgress();
                int code = response.code();
                // For any status other than 200 the body text, if it has any, is shown as the
                // error message; an empty or absent body shows 登录失败 instead.
                if (code != 200) {
                    if (response.body() != null) {
                        // string() reads the whole body and closes it, so the response needs no
                        // separate close on this path.
                        final String responseBodyString = response.body().string();
                        if (!TextUtils.isEmpty(responseBodyString)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(responseBodyString);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("登录失败！");
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("登录失败！");
                            }
                        });
                    }
                } else {
                    // The session token comes from the "token" response header, not from the body.
                    String token = response.header("token");
                    response.close();
                    // 保存用户信息
                    String loginName = mEditAccount.getText().toString().trim();
                    String loginPwd = mEditPwd.getText().toString().trim();
                    // The account and password are re-read from the fields and saved, so the next
                    // launch can pre-fill them.
                    UserConfiguration.getInstance().setAccount(loginName);
                    UserConfiguration.getInstance().setLoginPwd(loginPwd);
                    UserConfiguration.getInstance().saveToken(token);
                    // 跳转主页
                    Intent intent = new Intent(mContext, MainTabActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen, so pressing back from the main tab
                    // screen does not return here.
                    finish();
                }
            }
        });
    }

    /**
     * The key text is Base64 of an X.509 SubjectPublicKeyInfo; it is decoded with Base64.DEFAULT
     * and turned into an RSA public key.
     */
    private String encryptByPublicKey(String plainText, String temPublicKey) throws Exception {
        final X509EncodedKeySpec publicKey = new X509EncodedKeySpec(Base64.decode(temPublicKey.getBytes(), Base64.DEFAULT));
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        final PublicKey publicKey2 = keyFactory.generatePublic(publicKey);

        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, e.g. 245
        // bytes for a 2048-bit key; longer input makes doFinal throw, which surfaces as the 加密失败
        // toast.
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey2);
        // String.getBytes uses the platform default charset, which is UTF-8 on Android, so a
        // Chinese character adds three bytes toward that limit.
        final byte[] enBytes = cipher.doFinal(plainText.getBytes());
        // Base64.DEFAULT inserts a line break every 76 characters and one at the end, and these
        // line breaks are carried into the second encoding in doRequestLogin.
        return Base64.encodeToString(enBytes, Base64.DEFAULT);
    }

}
