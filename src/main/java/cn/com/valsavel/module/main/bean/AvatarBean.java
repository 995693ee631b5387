/*
 * Holds an avatar's color string, int label and image URL; each setter stores its argument
 * unchanged and each getter returns it.
 */
package cn.com.valsavel.module.main.bean;

public class AvatarBean {
    /**
     * 选中的颜色
     */
    private String selectColor;
    /**
     * 内容：A-Z
     */
    private int selectLabel;
    /**
     * 头像URL
     */
    private String url;

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public int getSelectLabel() {
        return selectLabel;
    }

    /**
     * No range check: any int is kept, and nothing limits it to the A-Z range noted above.
     */
    public void setSelectLabel(int selectLabel) {
        this.selectLabel = selectLabel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
