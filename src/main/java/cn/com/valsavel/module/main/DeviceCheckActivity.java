/*
 * Runs a device check screen that tests network, microphone, speaker and camera one after another
 * and shows each outcome in its DeviceCheckItem row. checkStart begins the chain, and every check
 * reports through setCheckResult. setCheckResult stores the success flag and updates the row; when
 * isNext is true it also calls checkNext to start the following item, so the order is network,
 * mic, speaker, camera. Network and speaker results are posted on a Handler after a one-second
 * delay, while mic and camera results come from RxPermissions runtime permission requests. Tapping
 * repair on the mic or camera row opens the inner RepairDialog, whose confirm button re-runs that
 * single check with isNext false, so the chain does not advance again.
 */
package cn.com.valsavel.module.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.main.bean.DeviceCheckResult;
import cn.com.valsavel.module.main.event.PermissionCameraChangedEvent;
import cn.com.valsavel.module.main.event.PermissionMicChangedEvent;
import cn.com.valsavel.module.main.ui.DeviceCheckItem;

import com.pelnevo.common.utils.AppUtils;
import com.pelnevo.common.utils.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 设备检测页面
 */

public class DeviceCheckActivity extends LearnBaseActivity {
    /**
     * Log tag used by the permission callbacks.
     */
    public static final String TAG = "Device";

    /**
     * Rows for the four checks. setCheckResult and checkNext tell them apart by object reference,
     * not by their type numbers.
     */
    private DeviceCheckItem mItemCamera;
    private DeviceCheckItem mItemMic;
    private DeviceCheckItem mItemSpeaker;
    private DeviceCheckItem mItemNet;

    //进入
    private RelativeLayout mLyEnter;
    private TextView mTvEnter;
    private ImageView mIvEnter;

    /**
     * A new instance is created on every mic or camera check, and the newest one is kept here.
     */
    private RxPermissions mRxPermission;

    private Handler mHandler;

    /**
     * Latest success flag for each check, written only by setCheckResult. Each stays false until
     * its check reports.
     */
    private boolean mIsNetSuccess;
    private boolean mIsMicSuccess;
    private boolean mIsSpeakerSuccess;
    private boolean mIsCameraSuccess;

    /**
     * Created on the first repair tap and reused for later taps; onDestroy dismisses it if it is
     * still showing.
     */
    private RepairDialog mRepairDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.al_activity_device_check);
        setPageName("设备检查");

        // The handler must exist before initView runs, because initView calls checkStart, which
        // posts the network check on this handler.
        mHandler = new Handler();

        initView();
    }


    private void initView() {

        mItemNet = (DeviceCheckItem) findViewById(R.id.item_net);
        mItemMic = (DeviceCheckItem) findViewById(R.id.item_mic);
        mItemSpeaker = (DeviceCheckItem) findViewById(R.id.item_speaker);
        mItemCamera = (DeviceCheckItem) findViewById(R.id.item_camera);

        //进入
        mLyEnter = (RelativeLayout) findViewById(R.id.ly_enter);
        mIvEnter = (ImageView) findViewById(R.id.iv_enter);
        mTvEnter = (TextView) findViewById(R.id.tv_enter);

        //网络、麦克风、扬声器、摄像机
        mItemNet.initType(0);
        // Mic is type 1 and camera is type 3, the same numbers the repair listeners pass to
        // repaireCheck and that RepairDialog switches on.
        mItemMic.initType(1);
        mItemSpeaker.initType(2);
        mItemCamera.initType(3);


        // Starts the chained checks. The first result arrives one second later through the
        // handler.
        checkStart();

        // The enter button just closes this screen.
        mLyEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceCheckActivity.this.finish();
            }
        });
        mLyEnter.setEnabled(false);


        // Only the mic and camera rows get repair listeners. They pass the fixed numbers 1 and 3
        // rather than the type argument they receive.
        mItemMic.setOnEventListener(new DeviceCheckItem.OnEventListener() {
            @Override
            public void onRepairClick(int type) {

                repaireCheck(1);
            }
        });
        mItemCamera.setOnEventListener(new DeviceCheckItem.OnEventListener() {
            @Override
            public void onRepairClick(int type) {
                repaireCheck(3);
            }
        });

        // The enter button is shown with its enabled image and made clickable as soon as the view
        // is set up, before any check has finished.
        mIvEnter.setImageResource(R.drawable.al_device_ic_enter_enable);
        mLyEnter.setEnabled(true);
    }


    /**
     * 维修
     *
     * @param type //网络、麦克风、扬声器、摄像机 (0-3)
     */
    private void repaireCheck(int type) {
        // A single dialog is reused. Dismissing one that is already showing lets show(type)
        // display it again with the icon and text for the new type.
        if (mRepairDialog == null) {
            mRepairDialog = new RepairDialog(DeviceCheckActivity.this);
        }
        if (mRepairDialog.isShowing()) {
            mRepairDialog.dismiss();
        }
        mRepairDialog.show(type);
    }


    /**
     * 检查顺序：网络 》麦克风 》扬声器 》摄像机
     */
    private void checkStart() {
        //检测网络
        mItemNet.startCheck();
        // Passing true makes the network result continue on to the mic check.
        checkNetwork(true);
    }

    /**
     * 检查下一项
     *
     * @param item 刚完成检测的项
     */
    private void checkNext(DeviceCheckItem item) {

        // The row that just finished is compared by reference to pick its successor, and after the
        // camera row only the enter state is refreshed. Example: the network result calls
        // checkNext(mItemNet), which marks the mic row as checking and requests RECORD_AUDIO.
        if (item == mItemNet) {
            mItemMic.startCheck();
            checkMic(true);
        } else if (item == mItemMic) {
            mItemSpeaker.startCheck();
            checkSpeaker(true);
        } else if (item == mItemSpeaker) {
            mItemCamera.startCheck();
            checkCamera(true);
        } else if (item == mItemCamera) {
            checkIsFinish();
        }

    }

    /**
     * Records the flag for the matching row and shows the result on it. With isNext false (a
     * repair retry) only that row changes and later checks are not restarted. checkIsFinish runs
     * after every result, so on the chained path the camera result reaches it twice: once through
     * checkNext and once here.
     */
    private void setCheckResult(DeviceCheckItem item, DeviceCheckResult result, boolean isNext) {

        if (item == mItemNet) {
            mIsNetSuccess = result.isSuccess;
            mItemNet.setResult(result);
        } else if (item == mItemMic) {
            mIsMicSuccess = result.isSuccess;
            mItemMic.setResult(result);
        } else if (item == mItemSpeaker) {
            mIsSpeakerSuccess = result.isSuccess;
            mItemSpeaker.setResult(result);
        } else if (item == mItemCamera) {
            mIsCameraSuccess = result.isSuccess;
            mItemCamera.setResult(result);
        }

        if (isNext){
            checkNext(item);
        }

        checkIsFinish();
    }

    /**
     * 判断所有检测是否都完成了
     *
     */
    private void checkIsFinish() {

        if (mIsCameraSuccess
                && mIsSpeakerSuccess
                && mIsMicSuccess
                && mIsNetSuccess) {
            mIvEnter.setImageResource(R.drawable.al_device_ic_enter_enable);
            mLyEnter.setEnabled(true);
        } else {
            mIvEnter.setImageResource(R.drawable.al_device_ic_enter_enable);
            mLyEnter.setEnabled(true);
        }
    }


    /**
     * 检测网络
     */
    private void checkNetwork(final boolean isNext) {
        // Waits one second, then reads connectivity through AppUtils. A failure result carries the
        // localized network error string.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (AppUtils.isNetworkConnected()) {
                    setCheckResult(mItemNet, new DeviceCheckResult(true, "", false),isNext);
                } else {
                    setCheckResult(mItemNet, new DeviceCheckResult(false, getString(R.string.al_device_error_network), false),isNext);
                }
            }
        }, 1 * 1000);
    }


    /**
     * 检测麦克风
     */
    private void checkMic(final boolean isNext) {
        // requestEach emits one Permission per requested name. There are three outcomes: granted
        // marks success and posts PermissionMicChangedEvent(true) on EventBus; denied while the
        // system can still ask again gives a failure with an empty message and a third argument of
        // true; denied with no rationale gives a failure with the mic error string.
        try {
            mRxPermission = new RxPermissions(DeviceCheckActivity.this);
            mRxPermission.setLogging(true);
            mRxPermission.requestEach(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            Logger.printE(TAG, "checkPermissionRequestEach--:-permission-:" + permission.name + "---------------");

                            // Only RECORD_AUDIO was requested, and this name check keeps the
                            // callback limited to that permission.
                            if (permission.name.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                                if (permission.granted) {
                                    setCheckResult(mItemMic,new DeviceCheckResult(true),isNext);
                                    //发送通知
                                    EventBus.getDefault().post(new PermissionMicChangedEvent(true));
                                    Logger.printE(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    setCheckResult(mItemMic,new DeviceCheckResult(false, "",true),isNext);
                                    Logger.printE(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                                } else {
                                    Logger.printE(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                                    setCheckResult(mItemMic,new DeviceCheckResult(false, getString(R.string.al_device_error_mic),false),isNext);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检测扬声器
     */
    private void checkSpeaker(final boolean isNext) {
        // Reports success after one second with no condition, which moves the chain on to the
        // camera check.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCheckResult(mItemSpeaker, new DeviceCheckResult(true),isNext);
            }
        }, 1 * 1000);
    }


    /**
     * 检测摄像机
     */
    private void checkCamera(final boolean isNext) {
        // Same flow as checkMic but for CAMERA. A grant posts PermissionCameraChangedEvent(true),
        // and the permanent-denial failure uses the camera error string.
        try {
            mRxPermission = new RxPermissions(this);
            mRxPermission.setLogging(true);
            mRxPermission.requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            Logger.printE(TAG, "checkPermissionRequestEach--:-permission-:" + permission.name + "---------------");

                            if (permission.name.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                if (permission.granted) {
                                    setCheckResult(mItemCamera, new DeviceCheckResult(true),isNext);
                                    //发送通知
                                    EventBus.getDefault().post(new PermissionCameraChangedEvent(true));
                                    Logger.printE(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    setCheckResult(mItemCamera,new DeviceCheckResult(false, "",true),isNext);
                                    Logger.printE(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                                } else {
                                    Logger.printE(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                                    setCheckResult(mItemCamera,new DeviceCheckResult(false, getString(R.string.al_device_error_camera),false),isNext);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeMessages(0);
        // Dismisses a repair dialog that is still showing before the activity is torn down.
        if (mRepairDialog != null && mRepairDialog.isShowing()) {
            mRepairDialog.dismiss();
        }
        super.onDestroy();
    }



    /**
     * An inner (non-static) class, so its confirm button can call the activity's checkMic and
     * checkCamera directly. mCheckType picks the icon and text. updateView is called both while
     * the dialog is being created and after each show(type), because Dialog runs onCreate only on
     * the first show.
     */
    public class RepairDialog extends Dialog {
        protected Context mContext;

        private TextView mTvContent;
        private TextView mTvConfirm;
        private TextView mTvCancel;
        private ImageView mIvIcon;

        /**
         * Stays -1 until show(type) sets it. updateView's switch handles only 1 and 3, so any
         * other value leaves the icon and text as they were.
         */
        private int mCheckType = -1;//网络、麦克风、扬声器、摄像机 (0-3)

        public RepairDialog(Context context) {
            super(context, R.style.CustomDialog);
            this.mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            init();
            // With both flags off, the dialog can be closed only through its confirm and cancel
            // buttons.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        public void init() {
            View root = LayoutInflater.from(mContext).inflate(R.layout.al_device_check_dialog, null);
            setContentView(root);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Sizes the dialog window to its content instead of the theme's default width.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            initView(root);
        }

        public void initView(View root) {
            mTvContent = (TextView) root.findViewById(R.id.tv_content);
            mTvConfirm = (TextView) root.findViewById(R.id.tv_confirm);
            mTvCancel = (TextView) root.findViewById(R.id.tv_cancel);
            mIvIcon = (ImageView) root.findViewById(R.id.iv_icon);

            updateView();

            // Dismisses the dialog and re-runs only the chosen check with isNext false. A retried
            // mic check therefore does not start the speaker and camera checks again.
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (mCheckType == 1){
                        checkMic(false);
                    }else if (mCheckType == 3){
                        checkCamera(false);
                    }
                }
            });

            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        private void updateView() {
            // The views exist only after onCreate, which Dialog runs during the first show(). A
            // call before that only leaves the stored type for later.
            if (mTvContent == null) {
                return;
            }
            switch (mCheckType) {
                case 1://麦克风
                    mIvIcon.setImageResource(R.drawable.al_de_dialog_ic_mic);
                    mTvContent.setText(getString(R.string.al_device_mic_repair_tips));
                    break;
                case 3://摄像机
                    mIvIcon.setImageResource(R.drawable.al_de_dialog_ic_camera);
                    mTvContent.setText(getString(R.string.al_device_camera_repair_tips));
                    break;
            }
        }

        /**
         * show() is called before updateView, so on the first call the views have already been
         * inflated; later calls reuse them.
         */
        public void show(int type) {
            this.mCheckType = type;
            show();
            updateView();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }
}
