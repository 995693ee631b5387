package cn.com.valsavel.module.main.bean;

/**
 * Banner page shown from a bundled drawable.
 */
public class BannerLocalBean extends BannerBaseBean {
    private int resId;

    public BannerLocalBean(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
