/*
 * Schedules delayed retries of alias and tag requests, counting each kind separately. After
 * RETRY_DURATION milliseconds it calls back to the listener on the Handler's thread. Callers ask
 * for a retry after a timeout, stop when false comes back, and call reset to cancel pending
 * retries and count again.
 */
package cn.com.valsavel.third.jpush;

import android.os.Handler;

/**
 * 推送设置alias和tag的重试类。
 */
public class JPushTagAliasRetryHandler {

    /**
     * Checked with >, so counts 0 to 3 still schedule: four retries per kind before false.
     */
    public static final int RETRY_MAX_COUNT = 3;
    public static final int RETRY_DURATION = 3000;//重试时间

    public int mAliasRetryCount = 0;
    public int mTagRetryCount = 0;

    private OnEventListener mListener;

    /**
     * Bound to the constructing thread's Looper, so this object must be built on a thread that has
     * one; callbacks run there.
     */
    private Handler mHandler = new Handler();

    public void reset(){
        // Posted Runnables travel as messages with what 0, so this cancels pending retries of both
        // kinds.
        mHandler.removeMessages(0);
        mAliasRetryCount = 0;
        mTagRetryCount = 0;
    }

    public boolean retryTagTimeout(){

        if(mTagRetryCount > RETRY_MAX_COUNT){
            return false;
        }

        mTagRetryCount++;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the retry fires, not when it is scheduled; with none
                // set, the retry still uses up a count.
                if(mListener != null) {
                    mListener.toSendTag();
                }
            }
        }, RETRY_DURATION);

        return true;
    }

    public boolean retryAliasTimeout(){

        if(mAliasRetryCount > RETRY_MAX_COUNT){
            return false;
        }

        mAliasRetryCount++;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mListener != null) {
                    mListener.toSendAlias();
                }
            }
        }, RETRY_DURATION);

        return true;
    }

    public void setListener(OnEventListener listener) {
        mListener = listener;
    }

    public interface OnEventListener{

        public void toSendAlias();
        public void toSendTag();
    }


}
