/*
 * Builds one Retrofit client lazily from the registered NetConfig and caches each service
 * interface created from it. registerConfig must come before the first get, which otherwise throws
 * IllegalStateException. Registering again drops the client and every cached service, so later
 * calls pick up the new config. Both public methods lock the manager, so concurrent callers share
 * one client and one instance per interface.
 */
package cn.com.valsavel.network.retrofit;

import android.os.Handler;
import android.os.Looper;

import cn.com.valsavel.network.retrofit.typeAdapter.GsonFactory;

import com.pelnevo.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能作用:网络管理类，按注册的NetConfig构建Retrofit并创建接口服务
 */
public class NetManager {

    private static final String TAG = "NetManager";

    private NetConfig mNetConfig;
    private Retrofit mRetrofit;
    /**
     * Keyed by interface class. The values are proxies made by the current mRetrofit.
     */
    private final Map<Class<?>, Object> mServiceMap = new HashMap<>();

    /**
     * 注册网络配置，之前按旧配置创建的Retrofit和服务作废
     */
    public synchronized void registerConfig(NetConfig config) {
        mNetConfig = config;
        // Cleared together so that no service built on the old base URL or interceptors is handed
        // out afterwards.
        mRetrofit = null;
        mServiceMap.clear();
    }

    /**
     * 获取接口服务，同一接口只创建一次
     */
    @SuppressWarnings("unchecked")
    public synchronized <S> S get(Class<S> service) {
        // The unchecked cast holds because each value was created for the same class it is stored
        // under.
        S instance = (S) mServiceMap.get(service);
        if (instance == null) {
            instance = getRetrofit().create(service);
            mServiceMap.put(service, instance);
        }
        return instance;
    }

    /**
     * Called only from get while it holds the lock, so the null check and the build happen once
     * per config.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            if (mNetConfig == null) {
                throw new IllegalStateException("NetConfig not registered");
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(mNetConfig.configConnectTimeoutMills(), TimeUnit.MILLISECONDS)
                    .readTimeout(mNetConfig.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            Interceptor[] interceptors = mNetConfig.configInterceptors();
            if (interceptors != null) {
                // Interceptors are added in array order, which is the order they see the request,
                // for example cookies, then session cookie, then token for EIConfigLogin.
                for (Interceptor interceptor : interceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }
            if (mNetConfig.configLogEnable()) {
                HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Logger.printD(TAG, message);
                    }
                });
                // Added after the config's interceptors, so the log shows the headers they set.
                // BODY level reads and logs whole request and response bodies.
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(logInterceptor);
            }
            // 配置未提供转换器时使用容错的Gson
            Converter.Factory converterFactory = mNetConfig.getConverterFactory();
            if (converterFactory == null) {
                converterFactory = GsonConverterFactory.create(GsonFactory.buildGson());
            }
            // Callbacks are posted to the main looper, so enqueue callbacks can touch views
            // directly.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit rejects a malformed base URL, and a base URL with a path must end in a
            // slash.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mNetConfig.configBaseUrl())
                    .client(clientBuilder.build())
                    .addConverterFactory(converterFactory)
                    // 回调在主线程执行
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return mRetrofit;
    }
}
