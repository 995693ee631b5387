/*
 * Lets the user view and edit their profile and send it back to the server. onCreate fills the
 * gender options, wires the click handlers, starts the profile request and builds the gender
 * picker. The request's success callback stores the result in userData, which stays null until
 * then; edits are ignored while it is null, and afterwards each one changes both a label and
 * userData in place. Phone, nickname and email are edited through XYLInputDialog, birthday through
 * DatePickerDialog and gender through the options picker. The done button asks for confirmation,
 * then converts userData to a map and posts it.
 */
package cn.com.velnolor.module.home;

import ando.widget.pickerview.builder.OptionsPickerBuilder;
import ando.widget.pickerview.listener.CustomListener;
import ando.widget.pickerview.listener.OnOptionsSelectChangeListener;
import ando.widget.pickerview.listener.OnOptionsSelectListener;
import ando.widget.pickerview.view.OptionsPickerView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.valsavel.network.retrofit.EI.EICallBack2;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.ui.DatePickerDialog;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.TextUtils;
import cn.com.velnolor.module.home.bean.UserInfoBean;
import cn.com.velnolor.module.ui.XYLInputDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.dialog.ToastUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends LearnBaseActivity {

    /**
     * One label per profile field; each edit handler writes the label and userData together, so
     * what is shown matches what a save sends.
     */
    TextView accountTv ;
    TextView phoneTv ;
    TextView nickTv ;
    TextView sexTv;
    TextView birthTv;
    TextView mailTv;

    XYLInputDialog mInputDialog;
    /**
     * Profile from the server; null until doRequestUserInfo succeeds, and every edit path checks
     * it before touching it.
     */
    UserInfoBean userData ;
    private DatePickerDialog mDataPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ActionBarUtils.immerseStatusBar(this, true);

        // Must be filled before initOptionPicker runs, because setPicker at its end takes this
        // list and onOptionsSelect reads it by row, 0 or 1.
        optionItems.add("男");
        optionItems.add("女");

        initView();
        // The request is asynchronous, so the picker is built before the profile arrives; userData
        // is only needed once a selection is made.
        doRequestUserInfo();
        initOptionPicker();

    }
    /**
     * Built once in initOptionPicker and shown from the gender label's click handler.
     */
    private OptionsPickerView options;
    private List<String> optionItems = new ArrayList<>();


    private void initOptionPicker() {

        options = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {


                if (userData == null) {
                    return;
                }
                // options1 is the chosen row of optionItems, so the gender stored is the label
                // text itself; doRequestSave turns it into a code later.
                String optionItem = optionItems.get(options1);
                userData.setGender(optionItem);
                sexTv.setText(optionItem);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView btnConfirm = (TextView) v.findViewById(R.id.btn_confirm);
                TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                TextView tvTitle= (TextView) v.findViewById(R.id.title);
                tvTitle.setText("请选择");

                // Confirm calls returnData before dismiss so the current row is reported through
                // onOptionsSelect; cancel only dismisses, leaving userData as it was.
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        options.returnData();
                        options.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        options.dismiss();
                    }
                });
            }
        })
                .setTitleText("设备类型")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        options.setPicker(optionItems);
    }

    private void initView() {
        accountTv = findViewById(R.id.account);
        phoneTv = findViewById(R.id.phone);
        nickTv = findViewById(R.id.nick);
        sexTv= findViewById(R.id.gender);
        birthTv= findViewById(R.id.birth);
        mailTv= findViewById(R.id.email);


        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (userData == null) {
                    return;
                }
                // A new dialog replaces mInputDialog on each click, so onDestroy only checks the
                // most recent one.
                mInputDialog = new XYLInputDialog(mActivity,
                        "修改手机号",userData.getPhone(),true);
                mInputDialog.setListener( new XYLInputDialog.Listener() {
                    @Override
                    public void onDone(String showText ) {
                        // Empty input leaves both userData and the label unchanged, so a field
                        // cannot be cleared through this dialog.
                        if (TextUtils.isNotEmpty(showText)) {
                            userData.setPhone(showText);;
                            phoneTv.setText(showText);
                        }
                    }
                });
                mInputDialog.show();
            }
        });
        nickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (userData == null) {
                    return;
                }
                mInputDialog = new XYLInputDialog(mActivity,
                        "修改昵称",userData.getNickname());
                mInputDialog.setListener( new XYLInputDialog.Listener() {
                    @Override
                    public void onDone(String showText ) {
                        if (TextUtils.isNotEmpty(showText)) {
                            userData.setNickname(showText);;
                            nickTv.setText(showText);
                        }
                    }
                });
                mInputDialog.show();
            }
        });
        mailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (userData == null) {
                    return;
                }
                mInputDialog = new XYLInputDialog(mActivity,
                        "修改邮箱",userData.getEmail());
                mInputDialog.setListener( new XYLInputDialog.Listener() {
                    @Override
                    public void onDone(String showText ) {
                        if (TextUtils.isNotEmpty(showText)) {
                            userData.setEmail(showText);
                            mailTv.setText(showText);
                        }
                    }
                });
                mInputDialog.show();
            }
        });

        birthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // onDateSelect writes userData without its own check, so the null check has to
                // happen here before the picker opens.
                if (userData == null) {
                    return;
                }
                chooseDate();
            }
        });
        sexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens even before the profile loads; its select callback is what
                // drops the choice while userData is null.
                options.show();
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving only happens through the positive button; the negative button has no
                // listener and just closes the dialog.
                MessageDialog messageDialog = new MessageDialog.Builder(mActivity)
                        .setTitle(getString(R.string.tips))
                        .setMessage("是否保存？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                doRequestSave();

                            }
                        })
                        .build();
                messageDialog.show();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    private void doRequestSave() {
        if (userData == null) {
            return;
        }

        // an earlier save may already have turned the gender into its code
        if("男".equals(userData.getGender()) || "0".equals(userData.getGender())) {
        userData.setGender("0");
    }
        else {
        userData.setGender("1");
    }

        Gson gson = new Gson();
        // Serializing the bean and parsing it back as a HashMap hands the save call the bean's
        // fields as key and value pairs; Gson parses JSON numbers inside such a map as Double.
        String deviceInfoJson = gson.toJson(userData);
        Type typeOfT = new TypeToken<HashMap<String, Object>>(){}.getType();
        HashMap map = gson.fromJson(deviceInfoJson, typeOfT);
        // Both callbacks below hide the progress again, so it cannot stay up after any outcome.
        showProgress();
        ServiceFactory.getEiService2().deskUserInfoSave(map)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        hideProgress();

                        // With a Void body, success is judged by the HTTP status alone; network or
                        // conversion errors come through onFailure instead.
                        if (response.isSuccessful()) {
                            ToastUtils.showToast("修改成功");
                        } else {
                            ToastUtils.showToast("修改失败");
                        }
                    }


                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        hideProgress();

                        ToastUtils.showToast("修改失败");
                    }
                });

    }

    /**
     * Opens the date picker at today's date; the picked date is formatted as yyyy-MM-dd and
     * written to both the birthday label and userData.
     */
    private void chooseDate() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mDataPickerDialog = new DatePickerDialog(this);

        //为对话框设置事件监听
        mDataPickerDialog.setOnEventListener(new DatePickerDialog.OnEventListener() {
            @Override
            public void onDateSelect(DateBean dateBean) {
                // The DateBean month goes straight into Calendar.MONTH, which counts from zero,
                // the same way the starting DateBean below is built from Calendar.get(MONTH).
                // Example: year 1990, month 4, day 15 gives May 15 and formats as "1990-05-15";
                // the time of day carried over from getInstance is dropped by the format.
                Calendar calendar = Calendar.getInstance();
                calendar.set(calendar.YEAR, dateBean.getYear());
                calendar.set(calendar.MONTH, dateBean.getMonth());
                calendar.set(calendar.DAY_OF_MONTH, dateBean.getDay());
                Date date = calendar.getTime();
                String dateStr = sdf.format(date);
                birthTv.setText(dateStr);

                userData.setBirthday(dateStr);
            }
        });
        //显示以当前日期的DateBean展示
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DateBean dateBean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        //展示框
        mDataPickerDialog.show(dateBean);
    }

    /**
     * Loads the profile into userData and the labels; the birthday is expected as yyyy-MM-dd
     * HH:mm:ss and cut to the date, so "1990-05-15 08:00:00" shows as "1990-05-15".
     */
    private void doRequestUserInfo() {
        showProgress();
        ServiceFactory.getEiServiceLogin().deskUserInfo()
                .enqueue(new EICallBack2<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        hideProgress();

                        userData = data;

                        accountTv.setText(data.getAccount());
                        phoneTv.setText(data.getPhone());
                        nickTv.setText(data.getNickname());
                        // Gender is shown exactly as the server sends it, and that value is what
                        // doRequestSave maps to a code.
                        sexTv.setText(data.getGender());


                        if (TextUtils.isNotEmpty(data.getBirthday())) {
                            SimpleDateFormat sdk = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = sdk.parse(data.getBirthday());
                                birthTv.setText(sdf.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // A birthday that does not match the pattern is still shown, as
                                // the raw string.
                                birthTv.setText(data.getBirthday());
                            }
                        } else {
                            // Empty or null birthdays clear the label instead of showing stale
                            // text.
                            birthTv.setText("");
                        }
                        mailTv.setText(data.getEmail());
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        // On error userData stays null, so every edit path keeps returning early
                        // until a later load succeeds.
                        hideProgress();
                        handleError(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed before super.onDestroy so they are not left attached
        // to a finishing Activity's window.
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
        if (mDataPickerDialog != null && mDataPickerDialog.isShowing()) {
            mDataPickerDialog.dismiss();
        }
        super.onDestroy();
    }
}
