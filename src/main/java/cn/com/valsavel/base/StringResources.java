/*
 * Looks up a string resource by id through the application context, usable anywhere.
 */
package cn.com.valsavel.base;

import com.pelnevo.common.app.BaseApplication;

public class StringResources {
    public static String getString(int id){
        return BaseApplication.getContext().getResources().getString(id);
    }
}
