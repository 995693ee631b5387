/*
 * Routes a tapped push notification to a screen. handlerNotify sends logged-out users to login;
 * otherwise it makes sure MainTabActivity is up before gotoDetails picks the target. systemType 1
 * opens the message list. Any other value marks the message read on the server and opens the
 * screen that getNoticeIntent maps from openType. The read request runs asynchronously and
 * announces success on the default EventBus.
 */
package cn.com.valsavel.third.jpush;

import android.content.Context;
import android.content.Intent;

import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.module.me.MessageListActivity;
import cn.com.valsavel.module.me.event.MsgReadOneEvent;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.valsavel.utils.AiAppUtils;
import cn.com.velnolor.module.login.LoginActivity;

import com.pelnevo.common.utils.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 *  系统通知工具类
 */
public class NotificationUtils {

    private static final String TAG = "JpushNotificationUtils";

    /**
     *  处理通知信息
     */
    public static void handlerNotify(Context context, NotificationInfoBean messageInfo) {

            // 登录状态
            if (!UserConfiguration.isLogined()) {
                // Logged-out users only reach the login screen; the message is neither opened nor
                // marked read.
                Logger.printE(TAG, "no login, 去登录====");
                Intent intent = new Intent(context, LoginActivity.class);
                // Each start here adds FLAG_ACTIVITY_NEW_TASK because the context passed in need
                // not be an Activity, and starting an activity from any other context without it
                // throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // APP 是否运行

                if (!AiAppUtils.isExsitActivity(context, MainTabActivity.class)) {
                    Logger.printE(TAG, "app not running, Start mainActivity======");
                    Intent intent = new Intent(context, MainTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Both starts go out back to back, main screen first and target second.
                    gotoDetails( context, messageInfo);
                } else {
                    Logger.printE(TAG, "app is running======");
                    gotoDetails( context, messageInfo);
                }
            }
    }

    /**
     * 进入详情
     */
    private static void gotoDetails(Context context, NotificationInfoBean messageInfo) {
        // Any exception, including one from a null messageInfo, is printed and dropped, and
        // nothing further opens.
        try {
            if (messageInfo.getSystemType() == 1) {
                Logger.printE(TAG, "自定义消息, open MessageActivity");
                Intent intent = new Intent(context, MessageListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // The read request is sent before the target is known, so a message whose openType
                // maps to no screen is still marked read.
                doRequestReadOneMessage(messageInfo);
                Intent msgNoticeIntent = getNoticeIntent( context, messageInfo.getOpenType());
                Logger.printE(TAG, "系统消息, type: " + messageInfo.getOpenType());
                if (msgNoticeIntent == null) {
                    return;
                }
                Logger.printE(TAG, "系统消息, open " + msgNoticeIntent.getComponent());
                msgNoticeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgNoticeIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only openType 0 is mapped, to the main tab screen with extra tab_type 2; any other id
     * returns null and gotoDetails stops there.
     */
    public static Intent getNoticeIntent(Context context, int id) {
        Intent intent = null;
        switch (id) {
            case 0:
                intent = new Intent(context, MainTabActivity.class);
                intent.putExtra("tab_type", 2);
                break;
            default:
                break;
        }
        return intent;
    }


    /**
     * Fire-and-forget: enqueue returns at once and the callbacks run later; a failure is only
     * logged.
     */
    private static void doRequestReadOneMessage(NotificationInfoBean messageBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", messageBean.getMessageId());
        ServiceFactory.getValsaVelService().messageReadOne(params).enqueue(new ValsaVelCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // Carries the message ID, so subscribers learn which message the server accepted
                // as read.
                EventBus.getDefault().post(new MsgReadOneEvent(messageBean.getMessageId()));
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                Logger.printE(TAG, "消息已读失败: " + errorCode.getMessage());
            }
        });
    }


}
