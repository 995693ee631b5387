/*
 * Carries a device check outcome in three public fields; the one-argument constructor sets only
 * isSuccess, leaving errorMsg null and isRepaired false.
 */
package cn.com.valsavel.module.main.bean;

public class DeviceCheckResult {
    public DeviceCheckResult(boolean success, String msg, boolean isRepaired) {
        isSuccess = success;
        errorMsg = msg;
        this.isRepaired = isRepaired;
    }

    public DeviceCheckResult(boolean success) {
        isSuccess = success;
        errorMsg = errorMsg;
        isRepaired = isRepaired;
    }

    public boolean isSuccess;
    public String errorMsg;
    public boolean isRepaired;
}
