/*
 * Works out when a fragment is really on screen by combining its resumed state, its visible hint
 * and its parent's hint. The owning fragment forwards activityCreated, resume, pause and
 * setUserVisibleHint, and implements UserVisibleCallback, through which the controller reports
 * changes and resets the hint. A child that is made visible while its parent is hidden is marked
 * waiting instead. The parent's setUserVisibleHint(true) later shows each waiting child, and
 * setUserVisibleHint(false) hides the visible children and marks them waiting.
 */
package com.pelnevo.common.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Tells a fragment when it really becomes visible to the user: resumed while its visible hint is
 * set, or its hint changed while resumed. A child fragment whose parent is not visible waits and
 * is shown when the parent becomes visible.
 */
public class FragmentUserVisibleController {
    private final Fragment fragment;
    private final UserVisibleCallback userVisibleCallback;
    /**
     * Set when the hint was withdrawn only because the parent was hidden; the parent's controller
     * reads and clears it through the child's callback.
     */
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback userVisibleCallback) {
        this.fragment = fragment;
        this.userVisibleCallback = userVisibleCallback;
    }

    public void activityCreated() {
        // 父Fragment不可见时，子Fragment先撤销可见标记，等父Fragment可见时再显示
        if (fragment.getUserVisibleHint() && isParentHidden()) {
            waitingShowToUser = true;
            // Withdraws the hint so the fragment is not reported visible while its parent is
            // hidden.
            userVisibleCallback.callSuperSetUserVisibleHint(false);
        }
    }

    public void resume() {
        if (fragment.getUserVisibleHint()) {
            // Reports only while the hint is set, so a fragment whose hint was withdrawn while
            // waiting stays silent on resume.
            userVisibleCallback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        // Mirrors resume: a hinted fragment reports going invisible, with invokeInResumeOrPaused
        // true.
        if (fragment.getUserVisibleHint()) {
            userVisibleCallback.onVisibleToUserChanged(false, true);
        }
    }

    /**
     * Called after the fragment's own super.setUserVisibleHint.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isParentHidden()) {
            waitingShowToUser = true;
            userVisibleCallback.callSuperSetUserVisibleHint(false);
            // Nothing became visible, so both the report and the walk over the children are
            // skipped.
            return;
        }

        // Only a resumed fragment reports here; one that is not yet resumed will report from
        // resume.
        if (fragment.isResumed()) {
            userVisibleCallback.onVisibleToUserChanged(isVisibleToUser, false);
        }

        // getChildFragmentManager throws when the fragment is not attached to a host, so a
        // detached fragment stops here.
        if (!fragment.isAdded()) {
            return;
        }
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            // Only children that implement the callback take part; other child fragments are left
            // alone.
            if (!(child instanceof UserVisibleCallback)) {
                continue;
            }
            UserVisibleCallback childCallback = (UserVisibleCallback) child;
            if (isVisibleToUser) {
                // 显示等待中的子Fragment
                if (childCallback.isWaitingShowToUser()) {
                    childCallback.setIsWaitingShowToUser(false);
                    // The parent's own hint is already true here, because this runs after
                    // super.setUserVisibleHint, so the child's parent check passes and it becomes
                    // visible.
                    child.setUserVisibleHint(true);
                }
            } else if (child.getUserVisibleHint()) {
                // 隐藏可见的子Fragment，父Fragment再次可见时恢复
                childCallback.setIsWaitingShowToUser(true);
                // Marked waiting before it is hidden, so the next setUserVisibleHint(true) on this
                // parent restores exactly these children.
                child.setUserVisibleHint(false);
            }
        }
    }

    private boolean isParentHidden() {
        Fragment parent = fragment.getParentFragment();
        // A fragment with no parent is never treated as hidden.
        return parent != null && !parent.getUserVisibleHint();
    }

    public boolean isIsWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setIsWaitingShowToUser(boolean isWaitingShowToUser) {
        this.waitingShowToUser = isWaitingShowToUser;
    }

    public interface UserVisibleCallback {
        void setIsWaitingShowToUser(boolean isWaitingShowToUser);

        boolean isWaitingShowToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        /**
         * @param invokeInResumeOrPaused true when caused by onResume/onPause, false when by
         *                               setUserVisibleHint
         */
        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPaused);
    }
}
