/*
 * Supplies fixed configuration values to the BaseConfigConstant framework and keeps no state. It
 * returns an empty banner list, empty strings for the organization fields and for every agreement
 * text or URL, a constant Android app code, organization choosing turned off and version updates
 * turned on. getBannerList builds a new empty list on each call, so a caller that adds to it does
 * not change later results.
 */
package com.elmelix.activic.app;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.config.BaseConfigConstant;

import java.util.ArrayList;
import java.util.List;

public class EIConfigConstant extends BaseConfigConstant {
    @Override
    public List<Integer> getBannerList() {
        return new ArrayList<>();
    }

    @Override
    public String getOrganizationId() {
        if (AiBaseApplication.getInstance().isDebug()) {
        }
        // The same empty string is returned whether or not the application reports debug mode.
        return "";
    }

    @Override
    public String getOrganizationCode() {
        if (AiBaseApplication.getInstance().isDebug()) {
        }
        return "";
    }

    @Override
    public boolean chooseOrganizationEnabled() {
        return false;
    }

    @Override
    public String getAppCodeAndroid() {
        return "ei_app_android";
    }

    @Override
    public String getPrivacyAggrementCN() {
        return "";
    }

    @Override
    public String getPrivacyAggrementJP() {
        return "";
    }

    @Override
    public String getPrivacyAggrementUrlEN() {
        return "";
    }

    @Override
    public String getServiceAggrementUrlCN() {
        return "";
    }

    @Override
    public String getServiceAggrementUrlEN() {
        return "";
    }

    @Override
    public String getServiceAggrementUrlJP() {
        return "";
    }

    @Override
    public String getVerifyCodeOrganization() {
        return "";
    }

    @Override
    public boolean isVersionUpdateEnabled() {
        return true;
    }
}
