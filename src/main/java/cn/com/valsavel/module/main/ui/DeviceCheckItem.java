/*
 * Shows one row of a device check (network, microphone, speaker or camera) that moves through
 * three display states: not checked, checking with a spinning loader, and finished with a pass or
 * fail mark. A caller first calls initType to pick the icons and title and reset to the unchecked
 * state, then startCheck, then setResult with the outcome. Each of these public steps funnels into
 * setState, which sets the visibility of every child view for that state. When a failed result
 * allows repair, the underlined action text is shown, and tapping it reports this row's type to
 * the registered listener.
 */
package cn.com.valsavel.module.main.ui;

import android.content.Context;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.bean.DeviceCheckResult;

import com.binaryfork.spanny.Spanny;

/**
 * 目的：设备检查的每一项
 */

public class DeviceCheckItem extends LinearLayout {
    /**
     * Display states handled by setState; initType, startCheck and setResult each select one of
     * them.
     */
    public static final int STATE_UNCHECK = 0x00; //没有检查
    public static final int STATE_CHECKING = 0x01; //检查中
    public static final int STATE_FINISHED = 0x02; //检查完成

    public static final int RESULT_OK = 0x00; //检查正常
    public static final int RESULT_ERROR = 0x01; //检查异常

    /**
     * Check types accepted by initType; any other value leaves the layout's default icons and
     * title, and only TYPE_CAMERA also hides the link icon in setState.
     */
    public static final int TYPE_NETWORK = 0x00; //网络检查
    public static final int TYPE_MIC = 0x01; //麦克风检查
    public static final int TYPE_SPEAKER = 0x02; //扬声器检查
    public static final int TYPE_CAMERA = 0x03; //摄像头检查

    private ImageView mIvIconchecked; //检查成功
    private ImageView mIvIconUncheck; //没有检查
    private RelativeLayout mLyIconChecking; //检查中
    private ImageView mIvIconLoading; //加载动画
    private ImageView mIvIconChecking; //检查图标

    private TextView mTxtContent;
    private ImageView mIvCheckResult;
    private View mViewDivider;
    private TextView mTvErrorMsg;
    private TextView mTvResultOp;
    private ImageView mIvLink; //右侧链接按钮

    private Animation mLoadingAnim;
    private Context mContext;
    /**
     * Last result passed to setResult, read only in the STATE_FINISHED branch of setState.
     */
    private DeviceCheckResult mResult;
    /**
     * Type from initType, sent back through onRepairClick and checked in setState to hide the link
     * for the camera row.
     */
    private int mCheckType;

    /**
     * Optional; while it is null, taps on the repair action are ignored.
     */
    private OnEventListener mListener;

    public DeviceCheckItem(Context context) {
        super(context);
        init(context, null);
    }

    public DeviceCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DeviceCheckItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and findViewById on this view resolves them.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.al_me_item_device_check, this, true);
        initView(v);
    }

    private void initView(View v) {
        mIvIconchecked = (ImageView) findViewById(R.id.iv_icon_checked);
        mIvIconUncheck = (ImageView) findViewById(R.id.iv_icon_uncheck);
        mLyIconChecking = (RelativeLayout) findViewById(R.id.ly_icon_checking);
        mIvIconLoading = (ImageView) findViewById(R.id.iv_icon_loading);
        mIvIconChecking = (ImageView) findViewById(R.id.iv_icon_checking);

        mTxtContent = (TextView) findViewById(R.id.txt_content);
        mIvCheckResult = (ImageView) findViewById(R.id.iv_check_result);
        mTvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        mTvResultOp = (TextView) findViewById(R.id.tv_result_op);
        mIvLink = (ImageView) findViewById(R.id.iv_link);
        mViewDivider = findViewById(R.id.view_divider);

        //修改检查失败操作文本,添加下划线效果
        String resultOpString = mTvResultOp.getText().toString();
        Spanny spanny = new Spanny();
        spanny.append(resultOpString, new UnderlineSpan());
        mTvResultOp.setText(spanny);

        // The click only reports the current mCheckType; the action text is visible only after a
        // failed result with isRepaired set, and an INVISIBLE view takes no clicks.
        mTvResultOp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onRepairClick(mCheckType);
            }
        });
    }

    /**
     * 功能：初始化每一个检查项
     *
     * @param type 检查事项的类型
     */
    public void initType(int type) {
        // Type is stored before setState runs, because setState reads mCheckType at its end to
        // decide whether the link icon shows.
        mCheckType = type;
        setCheckType(type);
        setState(STATE_UNCHECK);
    }

    /**
     * 功能：标记开始检查
     */
    public void startCheck() {
        setState(STATE_CHECKING);
    }

    /**
     * 功能：设置检查结果
     *
     * @param result 检查结果
     */
    public void setResult(DeviceCheckResult result) {
        // The result must be stored before setState, since the finished branch reads mResult to
        // choose the mark and message.
        mResult = result;
        setState(STATE_FINISHED);
    }

    //根据类型显示不同的图标以及标题
    private void setCheckType(int type) {
        // Each case sets the three state icons and the row title together, so the icon shown by
        // setState always matches the type.
        switch (type) {
            case TYPE_CAMERA:
                mIvIconChecking.setImageResource(R.drawable.al_de_ic_camera_checking);
                mIvIconUncheck.setImageResource(R.drawable.al_de_ic_camera_uncheck);
                mIvIconchecked.setImageResource(R.drawable.al_de_ic_camera_checked);

                mTxtContent.setText(getContext().getString(R.string.al_device_camera));
                break;
            case TYPE_MIC:
                mIvIconChecking.setImageResource(R.drawable.al_de_ic_mic_checking);
                mIvIconUncheck.setImageResource(R.drawable.al_de_ic_mic_uncheck);
                mIvIconchecked.setImageResource(R.drawable.al_de_ic_mic_checked);

                mTxtContent.setText(getContext().getString(R.string.al_device_microphone));
                break;
            case TYPE_NETWORK:
                mIvIconChecking.setImageResource(R.drawable.al_de_ic_net_checking);
                mIvIconUncheck.setImageResource(R.drawable.al_de_ic_net_uncheck);
                mIvIconchecked.setImageResource(R.drawable.al_de_ic_net_checked);

                mTxtContent.setText(getContext().getString(R.string.al_device_net_work));
                break;
            case TYPE_SPEAKER:
                mIvIconChecking.setImageResource(R.drawable.al_de_ic_speaker_checking);
                mIvIconUncheck.setImageResource(R.drawable.al_de_ic_speaker_uncheck);
                mIvIconchecked.setImageResource(R.drawable.al_de_ic_speaker_checked);

                mTxtContent.setText(getContext().getString(R.string.al_device_speaker));
                break;
            default:
                break;
        }
    }

    /**
     * Only one of the unchecked icon, the checking group and the checked icon is visible at a
     * time, and the loader runs only while checking. For example, startCheck after initType hides
     * mIvIconUncheck, shows mLyIconChecking and the divider, and starts the spin.
     */
    private void setState(int state) {
        switch (state) {
            case STATE_UNCHECK:
                mIvIconUncheck.setVisibility(View.VISIBLE);
                mLyIconChecking.setVisibility(View.GONE);
                mIvIconchecked.setVisibility(View.GONE);

                mIvCheckResult.setVisibility(View.GONE);
                mTvErrorMsg.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the action text's space in the row, so the
                // layout does not shift when it appears after a failed check.
                mTvResultOp.setVisibility(View.INVISIBLE);
                mIvLink.setImageResource(R.drawable.al_de_ic_link_gray);
                mViewDivider.setVisibility(GONE);

                stopLoadAnim();
                break;
            case STATE_CHECKING:
                mIvIconUncheck.setVisibility(View.GONE);
                mLyIconChecking.setVisibility(View.VISIBLE);
                mIvIconchecked.setVisibility(View.GONE);

                mIvCheckResult.setVisibility(View.GONE);
                mTvErrorMsg.setVisibility(View.GONE);
                mTvResultOp.setVisibility(View.INVISIBLE);
                mIvLink.setImageResource(R.drawable.al_de_ic_link_gray);
                mViewDivider.setVisibility(View.VISIBLE);

                startLoadAnim();
                break;
            case STATE_FINISHED:
                mIvIconUncheck.setVisibility(View.GONE);
                mLyIconChecking.setVisibility(View.GONE);
                mIvIconchecked.setVisibility(View.VISIBLE);
                mIvCheckResult.setVisibility(View.VISIBLE);
                mIvLink.setImageResource(R.drawable.al_de_ic_link_green);
                mViewDivider.setVisibility(VISIBLE);

                stopLoadAnim();
                // With no result, the finished icons and the result mark are shown, but the mark's
                // image and the message views are left as they were.
                if (mResult == null) return;
                // isSuccess shows the ok mark; otherwise isRepaired shows the failed mark with the
                // repair action; otherwise the failed mark with errorMsg as text. isSuccess wins
                // when both flags are set.
                if (mResult.isSuccess) {
                    //检查通过
                    mIvCheckResult.setImageResource(R.drawable.al_de_ic_ok);
                    mTvErrorMsg.setVisibility(View.GONE);
                    mTvResultOp.setVisibility(View.INVISIBLE);
                } else if (mResult.isRepaired) {
                    //检查失败,但已可以申报维修
                    mIvCheckResult.setImageResource(R.drawable.al_de_ic_failed);
                    mTvErrorMsg.setVisibility(View.GONE);
                    mTvResultOp.setVisibility(View.VISIBLE);
                } else {
                    //检查失败不可以申报维修,提示错误信息.
                    mIvCheckResult.setImageResource(R.drawable.al_de_ic_failed);
                    mTvResultOp.setVisibility(View.INVISIBLE);
                    mTvErrorMsg.setText(mResult.errorMsg);
                    mTvErrorMsg.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Runs after every state change, so the camera row keeps its link hidden even though each
        // state resets the link image.
        if (mCheckType == TYPE_CAMERA)
            mIvLink.setVisibility(INVISIBLE);
    }

    /**
     * 功能：开始加载动画
     */
    private void startLoadAnim() {
        // Loads a fresh Animation each time and keeps it in mLoadingAnim so stopLoadAnim can
        // cancel it.
        mLoadingAnim = AnimationUtils.loadAnimation(mContext, R.anim.load_anim);
        mIvIconLoading.startAnimation(mLoadingAnim);
    }

    /**
     * 功能：停止加载动画
     */
    private void stopLoadAnim() {
        // The null check makes this a no-op when no animation is running, as on the first
        // initType.
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
            mLoadingAnim = null;
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    /**
     * Receives the check type of the row whose repair action was tapped.
     */
    public interface OnEventListener {
        void onRepairClick(int type);
    }
}
