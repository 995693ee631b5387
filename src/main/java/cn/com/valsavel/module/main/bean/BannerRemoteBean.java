package cn.com.valsavel.module.main.bean;

/**
 * Banner page loaded from a URL.
 */
public class BannerRemoteBean extends BannerBaseBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
