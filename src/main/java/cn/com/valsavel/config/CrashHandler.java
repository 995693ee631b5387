/*
 * Catches uncaught exceptions app-wide, writes a report of the time, app version, every Build
 * field and the stack trace to a file on external storage, then kills the process two seconds
 * later. The constructor installs the instance as the default handler and keeps the previous one,
 * which is called only when handlelException returns false, and that happens only for a null
 * throwable.
 */
package cn.com.valsavel.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.pelnevo.common.utils.AppUtils;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用的异常处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private Context mContext;
  private Thread.UncaughtExceptionHandler defaultUncaught;
  /**
   * Fixed file at the external storage root; PrintWriter truncates it, so each crash replaces the
   * previous report.
   */
  private File logFile =
      new File(Environment.getExternalStorageDirectory(),
          "AiDoo.trace");

  public CrashHandler(Context context) {
    this.mContext = context;
    this.defaultUncaught = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);

  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    ex.printStackTrace();
    // Write failures are caught inside handlelException and it still returns true, so a failed
    // write also ends in the kill below.
    if (!handlelException(ex) && defaultUncaught != null) {
      defaultUncaught.uncaughtException(thread, ex);
    } else {
      upLoadErrorFileToServer(logFile);
      // The kill runs on the Timer thread after a 2000 ms delay while the crashing thread returns.
      Timer timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          Process.killProcess(Process.myPid());
        }
      }, 2000);
    }
  }

  private boolean handlelException(Throwable ex) {
    if (ex == null) {
      return false;
    }
    try {
      if (!logFile.exists()) {
        logFile.createNewFile();
      }
      PrintWriter fw = new PrintWriter(logFile);
      try {
        collectInfoToSDCard(fw, ex);
      } finally {
        fw.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  private void upLoadErrorFileToServer(File file) {

  }

  /**
   * 利用反射获取信息，保存到SDCard上
   *
   * @param fw
   * @param ex
   * @throws PackageManager.NameNotFoundException
   * @throws IllegalArgumentException
   * @throws IllegalAccessException
   */
  private void collectInfoToSDCard(PrintWriter fw, Throwable ex)
      throws PackageManager.NameNotFoundException, IllegalAccessException,
      IllegalArgumentException {

    PackageManager pm = mContext.getPackageManager();
    PackageInfo pi = pm.getPackageInfo(AppUtils.getPackageName(),
        PackageManager.GET_ACTIVITIES);
    String time = "time: "
        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    fw.println(time);
    fw.println("versionCode: " + pi.versionCode);
    fw.println("versionName: " + pi.versionName);

    // Build fields are static, so they are read with a null receiver; setAccessible lets private
    // ones be read too.
    Field[] fields = Build.class.getDeclaredFields();
    for (Field field : fields) {
      field.setAccessible(true);
      fw.print(field.getName() + " : ");
      fw.println(field.get(null).toString());
    }
    ex.printStackTrace(fw);
  }

}
