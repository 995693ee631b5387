/*
 * Static helpers that build and show a MessageDialog. Each one returns null instead of showing
 * anything when the context is null or is an Activity that is finishing. Otherwise they return the
 * shown dialog. Every button label comes from the confirm and cancel string resources, and the
 * error variant also takes its title from the tips resource.
 */
package com.pelnevo.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelnevo.common.R;

public class CommonDialogUtils {


    /**
     * Error dialog that back can dismiss and that has no extra action on confirm; the confirm
     * button still closes it because MessageDialog dismisses before calling any listener.
     */
    public static Dialog showErrorDialog(Context mContext, String msg) {
        return showErrorDialog(mContext, msg, true, null);
    }

    /**
     * The cancelable flag only controls the back key here: touches outside are always ignored, so
     * an error can only be closed through confirm or, when cancelable is true, back.
     */
    public static Dialog showErrorDialog(Context mContext, String msg, boolean cancelable,View.OnClickListener sureBtnClick) {
        if (mContext!=null){
            // Showing a dialog for an Activity that is finishing would attach a window to a token
            // that is going away, so the call gives up and returns null.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()){
                return null;
            }else {
                MessageDialog dialog = new MessageDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.tips))
                        .setMessage(msg)
                        .setPositiveButton(mContext.getString(R.string.confirm), sureBtnClick)
                        .build();
                // These flags are set before show, unlike the showMsgDialog variants, which set
                // them after showing.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(cancelable);
                dialog.show();
                return dialog;
            }
        }
        return null;
    }

    public static Dialog showMsgDialog(Context mContext,String title,String msg) {

        return showMsgDialog(mContext,title,msg,null);
    }

    public static Dialog showMsgDialog(Context mContext,String title,String msg,View.OnClickListener sureBtnClick) {

        // Defaults to cancelable, so both back and an outside touch close the dialog.
        return showMsgDialog(mContext,title,msg,true,sureBtnClick);
    }

    /**
     * Unlike the error variant, cancelable here drives both back and outside-touch dismissal, so
     * passing false leaves the confirm button as the only way out.
     */
    public static Dialog showMsgDialog(Context mContext,String title,String msg,boolean cancelable,View.OnClickListener sureBtnClick) {


        if (mContext!=null){
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()){
                return null;
            }else {
                MessageDialog dialog = new MessageDialog.Builder(mContext)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(mContext.getString(R.string.confirm), sureBtnClick)
                        .build();
                dialog.show();
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelable);
                return dialog;
            }
        }
        return null;
    }

    /**
     * No title is given, so MessageDialog hides its title view and shows only the message above
     * confirm and cancel. It is always cancelable by back and by an outside touch.
     */
    public static Dialog showMsgDialog(Context mContext,String msg, View.OnClickListener posBtnClick, View.OnClickListener negBtnClick){
        if (mContext!=null){
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()){
                return null;
            }else {
                MessageDialog dialog = new MessageDialog.Builder(mContext)
                        .setMessage(msg)
                        .setPositiveButton(mContext.getString(R.string.confirm),posBtnClick)
                        .setNegativeButton(mContext.getString(R.string.cancel),negBtnClick)
                        .build();
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                return dialog;
            }
        }
        return null;
    }
}
