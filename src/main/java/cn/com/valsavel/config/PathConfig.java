/*
 * Builds cache subfolder paths under the external cache directory and creates each folder on
 * request. The static paths are computed once at class load from the application context, which
 * must exist before PathConfig is first touched.
 */
package cn.com.valsavel.config;

import com.pelnevo.common.app.BaseApplication;

import java.io.File;

public class PathConfig {

    public static final String EXTERNAL_DIR =
        BaseApplication.getContext().getExternalCacheDir() + "/";

    public static final String AudioPath = EXTERNAL_DIR + "audio/";
    public static final String PreviewPdfPath = EXTERNAL_DIR + "pdf/";

    public static PathConfig mInstance;

    public static PathConfig getInstance() {
        if (mInstance == null) {
            mInstance = new PathConfig();
        }
        return mInstance;
    }

    private PathConfig() {

    }

    /**
     * mkdirs also creates missing parents; its result is ignored and the path is returned either
     * way.
     */
    public String getVoicePath() {
        File file = new File(AudioPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return AudioPath;
    }

    public String getPdfCachePath() {
        File file = new File(PreviewPdfPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return PreviewPdfPath;
    }
}
