/*
 * Adjusts and restores the density fields of a Context's DisplayMetrics. saveDefaultDensity
 * records the current density, scaledDensity and densityDpi in static fields. resetDensity then
 * overwrites them from the screen's horizontal dpi. restoreDensity writes the saved values back,
 * or resets the metrics to defaults when nothing was saved. On some Resources subclasses it also
 * updates a second DisplayMetrics obtained by reflection. pt2px converts points to pixels.
 */
package com.pelnevo.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;

public class ScreenHelper {
	
	/**
	 * These stay zero until saveDefaultDensity runs; restoreDensity treats any zero as nothing
	 * saved.
	 */
	public static float sDefaultDensity;
	public static float sDefaultScaledDensity;
	public static int sDefaultdensityDpi;
	
	/**
	 *	修改density、scaledDensity、densityDpi至与当前设备屏幕xdpi相同的值：
	 *	density=xdpi/160、scaledDensity=density、densityDpi=xdpi。
	 * @param context
	 */
	public static void resetDensity(Context context){
		try {
			if(context==null){
		    	return;
		    }
			DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
	        // Example: xdpi 320 gives density 2.0 and densityDpi 320; xdpi 403.4 gives density
	        // about 2.52 and densityDpi 403, because the cast truncates.
	        displayMetrics.density = displayMetrics.xdpi / 160.0f;
	        // Setting scaledDensity equal to density drops the user's font-size scaling until
	        // restoreDensity runs.
	        displayMetrics.scaledDensity = displayMetrics.density ;
			displayMetrics.densityDpi = (int) displayMetrics.xdpi;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存屏幕原始的density、scaledDensity、densityDpi
	 * @param context
	 */
	public static void saveDefaultDensity(Context context){
		// Call this before resetDensity; saving afterwards records values that were already
		// changed.
		if(context==null){
	    	return;
	    }
		DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
		sDefaultDensity=displayMetrics.density;
		sDefaultScaledDensity=displayMetrics.scaledDensity;
		sDefaultdensityDpi=displayMetrics.densityDpi;
	}
	
	/**
	 * 恢复屏幕原始density
	 * @param context
	 */
	public static void restoreDensity(Context context) {
	    try {
			if(sDefaultDensity>0&&sDefaultScaledDensity>0&&sDefaultdensityDpi>0){
				DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		        displayMetrics.density=sDefaultDensity;
		        displayMetrics.scaledDensity=sDefaultScaledDensity;
		        displayMetrics.densityDpi=sDefaultdensityDpi;
		        // The secondary metrics receive the same values so that both copies agree.
		        DisplayMetrics tmpMetrics=getMetricsOnMiui(context.getResources());
		        if(tmpMetrics!=null){
		        	tmpMetrics.density=sDefaultDensity;
		        	tmpMetrics.scaledDensity=sDefaultScaledDensity;
		        	tmpMetrics.densityDpi=sDefaultdensityDpi;
		        }
			}else{
				context.getResources().getDisplayMetrics().setToDefaults();
		        DisplayMetrics tmpMetrics=getMetricsOnMiui(context.getResources());
		        if(tmpMetrics!=null){
		        	tmpMetrics.setToDefaults();
		        }
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, including a null context reaching
			// getResources.
			e.printStackTrace();
		}
	}

	/**
	 * 通过反射设置Bitmap的sDefaultDensity
	 * @param densityDpi
	 */
	@SuppressWarnings("unused")
	@SuppressLint("SoonBlockedPrivateApi")
	private static void setBitmapDefaultDensity(int densityDpi) {
		// Writes the static Bitmap field through reflection (set with a null target); a missing
		// class or field is ignored silently, and only an access failure is printed.
		Class<?> bitmapClass;
		try {
			bitmapClass = Class.forName("android.graphics.Bitmap");
			Field defaultDensity=bitmapClass.getDeclaredField("sDefaultDensity");
			defaultDensity.setAccessible(true);
			defaultDensity.set(null, densityDpi);
			defaultDensity.setAccessible(false);
		} catch (ClassNotFoundException e) {
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 对于MiuiResources/XResources，通过反射获取mTmpMetrics
	 * @param res
	 * @return
	 */
	private static DisplayMetrics getMetricsOnMiui(Resources res) {
	     // Matches on the simple class name only and reads the field declared on the base
	     // Resources class; any reflection failure returns null, so restoreDensity skips the
	     // second update.
	     if ("MiuiResources".equals(res.getClass().getSimpleName()) 
	                || "XResources".equals(res.getClass().getSimpleName())) {
	           try {
	                Field field = Resources.class.getDeclaredField("mTmpMetrics");
	                field.setAccessible(true);
	                return (DisplayMetrics) field.get(res);
	            } catch (Exception e) {
	          }
	        }
	      return null;
	  }

	/**
	 * pt转px
	 *
	 * @param context
	 * @param pt
	 * @return
	 */
	public static float pt2px(Context context, float pt) {
		// Point units depend on xdpi, not density: px = pt * xdpi / 72, so 72pt at xdpi 320 gives
		// 320px whether or not resetDensity or restoreDensity has run.
		return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PT, pt, context.getResources().getDisplayMetrics());
	}
}
