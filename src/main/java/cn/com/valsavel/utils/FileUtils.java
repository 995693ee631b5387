/*
 * Helpers for path strings and local files: splitting a path into a file name and an upper-cased
 * extension, checking image extensions, reading size, checking existence and deleting.
 * getImageList splits on the same comma that getFileListStr joins with.
 */
package cn.com.valsavel.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    public static String getMimeType(String suffix) {
        return "file/*";
    }

    /**
     * get the file name without extension
     *
     * @param string
     * @return
     */
    public static String getNameWithoutExtension(String string) {
        // Only the part after the last slash is used, and a dot at position 0 does not count. So
        // .hidden and names without a dot give an empty string, while a/b/report.v2.pdf gives
        // REPORT.V2. A null argument throws.
        String[] pieces = string.split("/");
        if (pieces != null && pieces.length > 0) {
            String fileNameWithExt = pieces[pieces.length - 1];
            int index = fileNameWithExt.lastIndexOf(".");
            if (index > 0) {
                return fileNameWithExt.substring(0, index).toUpperCase();
            }
        }
        return "";
    }

    /**
     * get file name with extension
     *
     * @param string
     * @return
     */
    public static String getNameWithExtension(String string) {
        // String.split drops trailing empty parts, so a/b/ returns b. A lone / splits to nothing
        // and returns the empty string.
        String[] pieces = string.split("/");
        if (pieces != null && pieces.length > 0) {
            return pieces[pieces.length - 1];
        }
        return "";
    }

    /**
     * get the extension of file
     *
     * @param string
     * @return
     */
    public static String getExtension(String string) {
        String[] pieces = string.split("/");
        if (pieces != null && pieces.length > 0) {
            String fileNameWithExt = pieces[pieces.length - 1];
            int index = fileNameWithExt.lastIndexOf(".");
            if (index > 0) {
                // Everything after the last dot, upper-cased, so report.v2.pdf gives PDF.
                return fileNameWithExt.substring(index + 1).toUpperCase();
            }
        }
        return "";
    }


    /**
     * 文件是否是图片
     *
     * @param extension
     * @return
     */
    public static boolean isImage(String extension) {

        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // The check ignores case, so the upper-cased result of getExtension matches.
        if (extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("png") ||
                extension.equalsIgnoreCase("jpeg")) {
            return true;
        }
        return false;
    }

    /**
     * 文件大小
     *
     * @param filePath
     * @return
     */
    public static long getFileSize(String filePath) {
        try {
            // File.length returns 0 for a missing file. A null path throws inside the try and also
            // gives 0.
            return new File(filePath).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * url文件是否存在
     *
     * @param url
     * @return
     */
    public static boolean isExist(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            File file = new File(url);
            // A directory at that path counts as not existing.
            if (file.exists() && file.isFile()) {
                return true;
            }
            return false;
        }
    }

    /**
     * 根据url 地址 list集合
     *
     * @param url
     * @return
     */
    public static List<String> getImageList(String url) {
        if (android.text.TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }
        try {
            // Arrays.asList returns a fixed-size list, so adding or removing throws, unlike the
            // ArrayList returned for empty input. Trailing empty entries, as in a,b,, are dropped.
            return Arrays.asList(url.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 根据路径list 拼接成path
     * @param fileList
     * @return
     */
    public static String getFileListStr(List<String> fileList) {
        if (fileList == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fileList.size(); i++) {
            sb.append(fileList.get(i));
            // The comma goes only between elements. A null or empty list gives an empty string.
            if (i < fileList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 删除文件
     * @param url  文件的url
     */
    public static void deleteFile(String url) {
        File file = new File(url);
        // Only regular files are deleted, and directories and missing paths are left alone.
        // Whether delete succeeded is not reported.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }
}
