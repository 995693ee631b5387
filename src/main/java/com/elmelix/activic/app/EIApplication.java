/*
 * Application subclass that hands the framework one lazily created EIConfigConstant, reused on
 * every later getConfigConstant call.
 */
package com.elmelix.activic.app;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.config.BaseConfigConstant;

public class EIApplication extends AiBaseApplication {
    @Override
    public BaseConfigConstant getConfigConstant() {
        if (mConfigConstant == null) {
            mConfigConstant = new EIConfigConstant();
        }
        return mConfigConstant;
    }

    EIConfigConstant mConfigConstant;
}
