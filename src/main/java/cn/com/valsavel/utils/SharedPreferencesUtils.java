/*
 * Stores and reads the user's session values (account, tokens, password, names, login time, user
 * id, expiry and avatar) in private SharedPreferences. Each value lives in its own preferences
 * file, named by the same constant that serves as its key, except the nickname, which shares the
 * user-name file. Readers return "" or 0 when nothing was saved. Writers use commit, which writes
 * synchronously and returns a boolean that is not used here. Only some methods accept a null
 * Context, falling back to AiBaseApplication.getContext().
 */
package cn.com.valsavel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.config.MainConstant;

/**
 * SharedPreferences 的工具类
 */
public class SharedPreferencesUtils {
    // / 读取账号

    public static String readAccount(Context ctx) {
        // The file is opened in MODE_PRIVATE, so only this app can read it; no null fallback
        // applies here, so a null ctx throws NullPointerException.
        SharedPreferences settings2 = ctx.getSharedPreferences(MainConstant.ACCOUNT,
                Context.MODE_PRIVATE);
        // The default "" means an unsaved account and an empty saved one read the same.
        return settings2.getString(MainConstant.ACCOUNT, "");
    }

    // / 保存账号
    public static void saveAccount(String account, Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(MainConstant.ACCOUNT,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.ACCOUNT, account);
        // commit blocks until the write finishes and returns whether it succeeded; the result is
        // not used here.
        edit.commit();
    }

    /**
     * 获取,保存token
     */
    public static String readAccessToken(Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(MainConstant.ACCESSTOKEN,
                Context.MODE_PRIVATE);
        return settings2.getString(MainConstant.ACCESSTOKEN, "");
    }

    public static void saveAccessToken(String accessToken, Context ctx) {
        // A null ctx is replaced by the application context; readAccessToken has no such fallback.
        if(ctx == null){
            ctx = AiBaseApplication.getContext();
        }
        SharedPreferences settings2 = ctx.getSharedPreferences(MainConstant.ACCESSTOKEN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.ACCESSTOKEN, accessToken);
        edit.commit();
    }

    // / 保存密码
    public static void savePwd(String pwd, Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.PWD, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        // putString replaces any earlier value under the key, and passing null removes the entry.
        edit.putString(MainConstant.PWD, pwd);
        edit.commit();

    }

    /**
     *  得到用户名
     */
    public static String readUserName(Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.USER_NAME, Context.MODE_PRIVATE);
        // The same file also holds the nickname, under a separate key.
        return settings2.getString(MainConstant.USER_NAME, "");
    }


    /**
     *保存用户名
     * @param userName  用户名
     * @param ctx 上下文
     */
    public static void saveserName(String userName, Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.USER_NAME, Context.MODE_PRIVATE);
        // Only the USER_NAME key is edited, so the nickname stored in this file is left untouched.
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.USER_NAME, userName);
        edit.commit();

    }


    /**
     * 得到 昵称
     */
    public static String readNickname(Context ctx) {
        // The nickname is read from the USER_NAME file, not from a file of its own, under the
        // NICKNAME key; saveNickname writes to the same file, so both must change together if that
        // file name changes.
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.USER_NAME, Context.MODE_PRIVATE);
        return settings2.getString(MainConstant.NICKNAME, "");
    }

    /**
     * 保存昵称
     */
    public static void saveNickname(String nickname, Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.USER_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.NICKNAME, nickname);
        edit.commit();

    }

    /**
     * 登录时间
     */

    public static String readLoginTime(Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.LOGIN_TIME, Context.MODE_PRIVATE);
        // The login time is kept as whatever string the caller passed; nothing here parses it, and
        // a missing value reads as "".
        return settings2.getString(MainConstant.LOGIN_TIME, "");
    }

    public static void saveLoginTime(String time, Context ctx) {
        // A null ctx falls back to the application context, as in the access-token, refresh-token,
        // expiry and avatar writers.
        if(ctx == null){
            ctx = AiBaseApplication.getContext();
        }
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.LOGIN_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.LOGIN_TIME, time);
        edit.commit();

    }

    public static String readUserId(Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.USER_ID, Context.MODE_PRIVATE);
        // The user id is returned as a string, "" when unset; nothing here converts it to a
        // number.
        return settings2.getString(MainConstant.USER_ID, "");
    }

    public static void saveUserId(String userId, Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.USER_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.USER_ID, userId);
        edit.commit();

    }

    /**
     * 获取refreshToken
     */
    public static String readRefreshToken(Context ctx) {
        // This is the only reader that accepts a null ctx, using the application context instead.
        if(ctx == null){
            ctx = AiBaseApplication.getContext();
        }
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.REFRESH_TOKEN, Context.MODE_PRIVATE);
        return settings2.getString(MainConstant.REFRESH_TOKEN, "");
    }

    public static void saveRefreshToken(String rtfToken, Context ctx) {
        if(ctx == null){
            ctx = AiBaseApplication.getContext();
        }
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.REFRESH_TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        edit.putString(MainConstant.REFRESH_TOKEN, rtfToken);
        edit.commit();

    }

    /**
     * 获取过期时间
     */
    public static long readExpires(Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.EXPIRESIN, Context.MODE_PRIVATE);
        // The expiry is a long that defaults to 0 when unset; its unit, and whether it is a
        // duration or a timestamp, is decided by whoever calls saveExpires.
        return settings2.getLong(MainConstant.EXPIRESIN, 0);
    }

    public static void saveExpires(long expires, Context ctx) {
        if(ctx == null){
            ctx = AiBaseApplication.getContext();
        }
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.EXPIRESIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        // putLong pairs with the getLong above; reading this key with getString would throw
        // ClassCastException.
        edit.putLong(MainConstant.EXPIRESIN, expires);
        edit.commit();
    }
    /**
     * 获取头像
     */
    public static String readAvatar(Context ctx) {
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.AVATAR_MAP, Context.MODE_PRIVATE);
        // The avatar is read as a string from the AVATAR_MAP file under the same key, and is ""
        // when none was saved.
        return settings2.getString(MainConstant.AVATAR_MAP, "");
    }

    /**
     * 保存头像
     */
    public static void saveAvatar(String avatar, Context ctx) {
        if(ctx == null){
            ctx = AiBaseApplication.getContext();
        }
        SharedPreferences settings2 = ctx.getSharedPreferences(
                MainConstant.AVATAR_MAP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings2.edit();
        // The string is stored exactly as passed; this class does not check its form.
        edit.putString(MainConstant.AVATAR_MAP, avatar);
        edit.commit();

    }
}
