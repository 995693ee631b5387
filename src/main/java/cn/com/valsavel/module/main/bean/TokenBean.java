package cn.com.valsavel.module.main.bean;

/**
 * OAuth token reply. An empty message means the refresh succeeded; expires_in is in seconds.
 */
public class TokenBean {
    private String access_token;
    private String refresh_token;
    private long expires_in;
    private String message;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getMessage() {
        return message;
    }
}
