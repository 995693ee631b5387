/*
 * Base fragment that mirrors the activity base. It registers with the EventBus in onCreate and
 * unregisters in onDestroy, and keeps its arguments across recreation under "argument_params". It
 * also offers progress, error-dialog and toast helpers. Visibility comes from a
 * FragmentUserVisibleController that is fed lifecycle steps and visible-hint changes and reports
 * back through onVisibleToUserChanged, which sets isVisibleToUser. showProgress, showErrorDialog
 * and handleError return at once while the fragment is not visible.
 */
package cn.com.valsavel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.utils.AiAppUtils;
import cn.com.velnolor.module.login.LoginActivity;

import com.pelnevo.common.ui.FragmentUserVisibleController;
import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.dialog.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 1. 支持事件总线，可以重写对应函数
 *
 */

public class LearnBaseFragment extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {

    /**
     * Set to the host activity in onCreateView. goLogin uses it as its context, so it is null
     * until the view has been created.
     */
    public Context mContext;
    ///is this fragment visible to user
    protected boolean isVisibleToUser;
    /**
     * Host activity captured in onCreate and cleared in onDestroy. The dialog and toast helpers
     * skip their work while it is null.
     */
    protected Activity mActivity;
    /**
     * Prebuilt content view. onCreateView returns it, and findViewById searches it first. Nothing
     * in this class assigns it, so subclasses set it.
     */
    protected View mContentView = null;
    private ProgressDialog mProgressDialog;
    private MessageDialog mErrorDialog;

    /**
     * Built with this fragment as both the fragment and the callback. It calls
     * onVisibleToUserChanged and keeps the waiting-to-show flag.
     */
    private FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);

    private String mPageName;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        mActivity = getActivity();
        // Merges the arguments saved in onSaveInstanceState back into the current arguments. This
        // is skipped when the fragment has no arguments bundle.
        if(savedInstanceState!= null && getArguments()!= null){
            getArguments().putAll(savedInstanceState.getBundle("argument_params"));
        }
    }
    protected void setPageName(String name){
        mPageName = name;
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // When no content view is set, this returns null and the fragment has no view.
        if (mContentView == null) return mContentView;

        // 父布局也同时使用了mContentView时，先从父布局中移除
        final ViewGroup parent = (ViewGroup) mContentView.getParent();
        // A view can have only one parent, so a view still attached to its old container would
        // fail to be added again when the fragment's view is recreated.
        if(parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the arguments so that onCreate can merge them back after recreation.
        outState.putBundle("argument_params", getArguments());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mContentView = null;
        mActivity = null;
        // hideProgress runs after mActivity is cleared, because it only needs the dialog
        // reference.
        hideProgress();
        mProgressDialog = null;
        if (mErrorDialog != null && mErrorDialog.isShowing())
            mErrorDialog.dismiss();
        mErrorDialog = null;
        // Matches the unconditional register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Searches the content view first, then getView(). A negative id returns null without any
     * search, and so does a missing view.
     */
    public final View findViewById(int id) {
        if (id < 0)
            return null;
        if (mContentView != null) {
            return mContentView.findViewById(id);
        } else {
            View view = getView();
            if (view == null)
                return null;
            return view.findViewById(id);
        }
    }

    public void showProgress() {
        // A fragment the user cannot see shows no progress dialog.
        if (!isVisibleToUser)
            return;
        if (mActivity != null) {
            hideProgress();
            mProgressDialog = new ProgressDialog.Builder(mActivity).build();
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void handleError(ErrorCode errorCode) {
        // Errors reported while the fragment is hidden are ignored entirely, login expiry
        // included, so only a visible fragment can redirect to login.
        if (!isVisibleToUser)
            return;
        // A kickout shows its message and then also runs goLogin. An expired login goes straight
        // to login, and any other code only shows its message.
        if(errorCode == ErrorCode.RESULT_ERROR_KICKOUT){
            showToast(errorCode.getMessage());
        }
        if (errorCode == ErrorCode.RESULT_ERROR_LOGIN_EXPIRED || errorCode == ErrorCode.RESULT_ERROR_KICKOUT) {
            goLogin();
        } else {
            showToast(errorCode.getMessage());
        }
    }

    public void goLogin(){
        // Uses mContext, which onCreateView sets, so this relies on the view having been created.
        AiAppUtils.cleanLoginInfo(mContext);

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    public void showErrorDialog(String errorMsg) {
        showErrorDialog(errorMsg,null);
    }

    public void showErrorDialog(String errorMsg, View.OnClickListener listener) {
        if (!isVisibleToUser)
            return;
        if (mActivity != null) {
            if (mErrorDialog != null && mErrorDialog.isShowing())
                mErrorDialog.dismiss();

            // The title and button text come from string resources. The listener is attached to
            // the confirm button and may be null.
            mErrorDialog = new MessageDialog.Builder(mActivity)
                    .setTitle(getString(R.string.tips))
                    .setMessage(errorMsg)
                    .setPositiveButton(getString(R.string.confirm),listener)
                    .build();
            mErrorDialog.show();
        }
    }

    protected void showToast(String toastMsg) {
        if (mActivity == null || TextUtils.isEmpty(toastMsg))
            return;
        // Created with an empty text on the application context and then given the message, so the
        // toast holds no reference to the activity.
        Toast toast = Toast.makeText(AiBaseApplication.getContext(), "", Toast.LENGTH_SHORT);
        toast.setText(toastMsg);
        toast.show();
    }
    private void onPageEventChanged(boolean currentVisible){
        if(currentVisible && !TextUtils.isEmpty(mPageName)){
        }else if(!currentVisible && !TextUtils.isEmpty(mPageName)){
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lifecycle steps below are forwarded to userVisibleController so it can report
        // changes through onVisibleToUserChanged.
        userVisibleController.activityCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The controller receives the hint after the framework has stored it.
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        // Lets the controller set the framework hint directly, bypassing the override above, which
        // would forward to the controller again.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPaused) {
        // The only place isVisibleToUser is written; the dialog and error helpers read it.
        this.isVisibleToUser = isVisibleToUser;
        onPageEventChanged(isVisibleToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isIsWaitingShowToUser();
    }

    @Override
    public void setIsWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setIsWaitingShowToUser(waitingShowToUser);
    }

    /**
     * Each handler takes Object and uses EventBus's default thread mode, so each runs on the
     * posting thread whatever its name says. All of them are empty so that subclasses can override
     * them.
     */
    @Subscribe
    public void onEvent(Object obj) {
    }

    @Subscribe
    public void onEventAsync(Object obj) {}

    @Subscribe
    public void onEventBackgroundThread(Object obj) {
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
    }
}
