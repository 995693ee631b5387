/*
 * Hands out Retrofit service interfaces, each backed by its own NetManager that is created and
 * given one config on first use, then kept in a static field for the life of the process. The
 * getter, not the interface, decides the backend: several getters return the same interface type
 * but register different configs, so callers must pick the getter that matches the host they need.
 * Every call asks the stored NetManager for the service again rather than keeping the service
 * object itself.
 */
package cn.com.valsavel.network.retrofit;

import cn.com.valsavel.network.retrofit.EI.EIConfig;
import cn.com.valsavel.network.retrofit.EI.EIConfig2;
import cn.com.valsavel.network.retrofit.EI.EIConfigLogin;
import cn.com.valsavel.network.retrofit.EI.EIConfig4;
import cn.com.valsavel.network.retrofit.EI.EIConfigDesk;
import cn.com.valsavel.network.retrofit.EI.EiService;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelAccountConfig;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelLearnConfig;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelLessionConfig;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelService;
import cn.com.valsavel.network.retrofit.common.CommonConfig;
import cn.com.valsavel.network.retrofit.common.CommonService;
import cn.com.valsavel.network.retrofit.fileupload.FileuploadConfig;
import cn.com.valsavel.network.retrofit.fileupload.FileuploadService;
import cn.com.valsavel.network.retrofit.other.OtherConfig;

/**
 * 功能作用:网络服务工厂类
 */
public class ServiceFactory {

    /**
     * One manager per getter; each stays null until its getter first runs, and registerConfig is
     * called on it only that once.
     */
    private static NetManager mCommonNetManager;
    private static NetManager mLoginNetManager;
    private static NetManager mValsaVelLearnNetManager;
    private static NetManager mValsaVelLessionNetManager;
    private static NetManager mValsaVelAccountnNetManager;
    private static NetManager mFileUploadManager;
    private static NetManager mEIManger;
    private static NetManager mEIManger2;
    private static NetManager mEIMangerLogin;
    private static NetManager mEIManger4;
    private static NetManager mEIMangerDesk;
    private static NetManager mOtherNetManager;

    /**
     * Uses CommonConfig, while getLoginService returns the same CommonService type built over
     * OtherConfig.
     */
    public static CommonService getCommonService(){
        if(mCommonNetManager ==null){
            mCommonNetManager =new NetManager();
            mCommonNetManager.registerConfig(new CommonConfig());
        }
        return mCommonNetManager.get(CommonService.class);
    }


    /**
     * Registers OtherConfig, so calls through this CommonService are configured by OtherConfig
     * rather than CommonConfig; EI login calls go through getEiServiceLogin instead.
     */
    public static CommonService getLoginService(){
        if(mLoginNetManager ==null){
            mLoginNetManager =new NetManager();
            mLoginNetManager.registerConfig(new OtherConfig());
        }
        return mLoginNetManager.get(CommonService.class);
    }

    /**
     * The three ValsaVel getters return the same ValsaVelService interface but register different
     * configs. The same call therefore reaches a different backend depending on which getter
     * supplied the service.
     */
    public static ValsaVelService getValsaVelService(){
        if(mValsaVelLearnNetManager ==null){
            mValsaVelLearnNetManager =new NetManager();
            mValsaVelLearnNetManager.registerConfig(new ValsaVelLearnConfig());
        }
        return mValsaVelLearnNetManager.get(ValsaVelService.class);
    }

    /**
     * Lesson variant of ValsaVelService, backed by ValsaVelLessionConfig and its own manager,
     * separate from the learn and account ones.
     */
    public static ValsaVelService getAiLessionService(){
        if(mValsaVelLessionNetManager ==null){
            mValsaVelLessionNetManager =new NetManager();
            mValsaVelLessionNetManager.registerConfig(new ValsaVelLessionConfig());
        }
        return mValsaVelLessionNetManager.get(ValsaVelService.class);
    }

    /**
     * Account variant of ValsaVelService over ValsaVelAccountConfig.
     */
    public static ValsaVelService getAiAccountService(){
        if(mValsaVelAccountnNetManager ==null){
            mValsaVelAccountnNetManager =new NetManager();
            mValsaVelAccountnNetManager.registerConfig(new ValsaVelAccountConfig());
        }
        return mValsaVelAccountnNetManager.get(ValsaVelService.class);
    }

    /**
     * File uploads have their own manager and FileuploadConfig, separate from every EI and
     * ValsaVel one.
     */
    public static FileuploadService getFileUploadService(){
        if(mFileUploadManager ==null){
            mFileUploadManager =new NetManager();
            mFileUploadManager.registerConfig(new FileuploadConfig());
        }
        return mFileUploadManager.get(FileuploadService.class);
    }

    /**
     * The EI getters all return EiService but differ by config. EIConfig uses HOST, EIConfig2 uses
     * HOST2, EIConfigLogin uses HOST_LOGIN, EIConfigDesk uses HOST_DESK, and EIConfig4 has an empty
     * base URL.
     */
    public static EiService getEiService() {
        if (mEIManger == null) {
            mEIManger = new NetManager();
            mEIManger.registerConfig(new EIConfig());
        }

        return mEIManger.get(EiService.class);
    }

    /**
     * Same EiService interface as getEiService, but the base URL comes from EIConfig2.
     */
    public static EiService getEiService2() {
        if (mEIManger2 == null) {
            mEIManger2 = new NetManager();
            mEIManger2.registerConfig(new EIConfig2());
        }

        return mEIManger2.get(EiService.class);
    }

    /**
     * Backed by EIConfigLogin, so requests resolve against UrlConstants.HOST_LOGIN.
     */
    public static EiService getEiServiceLogin() {
        if (mEIMangerLogin == null) {
            mEIMangerLogin = new NetManager();
            mEIMangerLogin.registerConfig(new EIConfigLogin());
        }

        return mEIMangerLogin.get(EiService.class);
    }

    /**
     * Backed by EIConfig4, whose base URL does not come from UrlConstants.
     */
    public static EiService getEiService4() {
        if (mEIManger4 == null) {
            mEIManger4 = new NetManager();
            mEIManger4.registerConfig(new EIConfig4());
        }

        return mEIManger4.get(EiService.class);
    }

    /**
     * Backed by EIConfigDesk and UrlConstants.HOST_DESK; it shares the cookie and token
     * interceptor order of the other EI getters, but not their manager.
     */
    public static EiService getEiServiceDesk() {
        if (mEIMangerDesk == null) {
            mEIMangerDesk = new NetManager();
            mEIMangerDesk.registerConfig(new EIConfigDesk());
        }
        return mEIMangerDesk.get(EiService.class);
    }
}
