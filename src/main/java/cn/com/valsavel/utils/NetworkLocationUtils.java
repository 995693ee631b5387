/*
 * Finds the device's ISO country code from its location and reports it once to an OnEventListener.
 * startLocation starts a 3-second timeout and picks the network provider, or else GPS. If either
 * location permission is granted, it uses the last known fix or registers mLocationListener for
 * updates. getAddress reverse-geocodes a fix to a country code. onSuccess and onError share the
 * mIsFinished flag, so only the first outcome reaches the listener, and both remove the location
 * updates.
 */
package cn.com.valsavel.utils;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import cn.com.valsavel.app.AiBaseApplication;

import com.pelnevo.common.utils.Logger;

import java.io.IOException;
import java.util.List;

/**
 * 基站定位
 */

public class NetworkLocationUtils {
    public static final String TAG = "NetworkLocation";
    private OnEventListener mListener;
    /**
     * Set by the first onSuccess or onError and never cleared, so one instance delivers a single
     * result; use a new instance for another lookup.
     */
    private boolean mIsFinished;

    /**
     * Must run on a thread with a Looper: the Handler and the update listener both use the calling
     * thread's looper. If there is none, the exception is caught and reported through onError.
     */
    public void startLocation(OnEventListener listener) {
        try {
            this.mListener = listener;
            //通过handler3秒后，若仍未返回则结束定位
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onError("倒计时结束");
                }
            }, 3 * 1000);
            Context context = AiBaseApplication.getContext();
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providerList = lm.getProviders(true);
            String locationProvider = null;
            // The network provider is tried before GPS; if neither is enabled, locationProvider
            // stays null and an error is reported.
            if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
                //基站定位
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            }
            if (locationProvider != null) {//有可用的providers
                //检测是否有定位权限
                int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                int permissionCheck2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                // A value of 0 is PackageManager.PERMISSION_GRANTED, so either fine or coarse
                // permission is enough to continue.
                if (permissionCheck != 0 && permissionCheck2 != 0) {
                    onError("没有权限");
                } else {
                    //优先使用最后一次获取的定位信息
                    Location location = lm.getLastKnownLocation(locationProvider);
                    if (location != null) {//有最后一次的定位信息，则直接使用
                        getAddress(location);
                    } else {//设置监听，监听定位信息的改变
                        // Zero minimum time and distance ask for every update; the first usable
                        // fix ends the session through onSuccess, which removes this listener.
                        lm.requestLocationUpdates(locationProvider, 0, 0, mLocationListener);
                    }
                }
            } else {
                onError("provider is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    /**
     * Held in a field so that stopUpdates can unregister the same instance.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each fix is geocoded; after the first success, later fixes still run getAddress, but
            // onSuccess no longer calls the listener.
            if (location != null) {
                getAddress(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private void onSuccess(String countryCode) {
        // mIsFinished is set even when no listener is present, which blocks any later callbacks.
        if (mListener != null && !mIsFinished) {
            Logger.printE(TAG, "定位成功===countryCode:" + countryCode);
            mListener.onSuccess(countryCode);
        }
        mIsFinished = true;
        stopUpdates();
    }

    private void onError(String msg) {
        if (mListener != null && !mIsFinished) {
            Logger.printE(TAG, "定位失败===" + msg);
            mListener.onError(msg);
        }
        mIsFinished = true;
        stopUpdates();
    }

    private void stopUpdates() {
        // Called on both success and error, including when no updates were ever registered.
        LocationManager lm = (LocationManager) AiBaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(mLocationListener);
        }
    }

    public void getAddress(Location location) {
        // A null location is reported as a failure straight away.
        if (location == null) {
            onError("定位失败");
            return;
        }
        List<Address> addList = null;
        try {
            Geocoder ge = new Geocoder(AiBaseApplication.getContext());
            // Asks for at most one address, which is enough to get its country code.
            addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // An empty or null result reports nothing here; the 3-second timer then delivers the
            // error.
            if (addList != null && addList.size() > 0) {
                Address address = addList.get(0);
                String countryCode = address.getCountryCode();
                onSuccess(countryCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError("定位失败");
        }
    }

    public interface OnEventListener {
        void onError(String msg);

        void onSuccess(String countryCode);
    }
}
