/*
 * Tracks screen orientation for each Activity and forwards configuration changes to one listener.
 * A static list holds at most one instance per Activity, matched by reference, so repeated lookups
 * for the same Activity share its listener and cached Configuration. onConfigurationChanged stores
 * the new Configuration that isLandscape reads. onDestory removes the instance from the list and
 * drops its Activity reference.
 */
package com.pelnevo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrientationConfig implements Serializable {
	public interface OnEventListener {
		public void onConfigurationChanged(Configuration newConfig);
	}

	/**
	 * Process-wide registry; each entry keeps its Activity referenced until onDestory removes it.
	 */
	private static List<OrientationConfig> sConfigList = new ArrayList<OrientationConfig>();
	private OnEventListener mListener;

	private Activity mActivity;
	private Configuration mConfiguration;

	public static OrientationConfig getInstanceByActivity(Activity activity) {
		for (OrientationConfig orientationConfig : sConfigList) {
			if (orientationConfig.getActivity() == activity) {
				return orientationConfig;
			}
		}
		// No match was found, so a new instance is registered and later lookups for this Activity
		// return it.
		OrientationConfig orientationConfig = new OrientationConfig(activity);
		sConfigList.add(orientationConfig);
		return orientationConfig;
	}

	public static void removeFromList(OrientationConfig orientationConfig) {
		for (int i = 0; i < sConfigList.size(); i++) {
			OrientationConfig orientationConfig2 = sConfigList.get(i);
			// Compared by identity; only the first match is removed, and an instance that is not
			// in the list leaves the list unchanged.
			if (orientationConfig2 == orientationConfig) {
				sConfigList.remove(i);
				break;
			}
		}
		Logger.printI("OrientationConfig", "removeFromList===rest size:" + sConfigList.size());
	}

	public static OrientationConfig getInstance(Context context) {
		if (context instanceof Activity) {
			return getInstanceByActivity((Activity) context);
		}
		// Non-Activity contexts get a fresh, unregistered instance with no Activity or
		// Configuration: isLandscape returns false, and changeToLandscape or changeToPortrait
		// would throw NullPointerException.
		return new OrientationConfig(null);
	}

	public void setListener(OnEventListener listener) {
		this.mListener = listener;
		Logger.printI(this, "setListener===" + listener);
	}

	public OnEventListener getListener() {
		return mListener;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public OrientationConfig(Activity activity) {
		Logger.printI(this, "new OrientationConfig===activity:" + activity);
		this.mActivity = activity;
		// getInstance passes null for non-Activity contexts
		if (activity != null) {
			this.mConfiguration = activity.getResources().getConfiguration();
		}
	}

	public void onDestory() {
		Logger.printI(this, "onDestory===");
		this.mActivity = null;
		this.mConfiguration = null;
		removeFromList(this);
	}

	public boolean isLandscape() {
		// Returns false after onDestory, and for an instance that never had an Activity, until a
		// new Configuration arrives.
		return (mConfiguration != null && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	public void changeToLandscape() {
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void changeToPortrait() {
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		this.mConfiguration = newConfig;
		Logger.printI(this, "onConfigurationChanged===mListener:"+mListener);
		if (mListener != null) {
			mListener.onConfigurationChanged(this.mConfiguration);
		}
	}

	public Configuration getConfiguration() {
		return mConfiguration;
	}

}
