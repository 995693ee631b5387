/*
 * Holds one item's values: a name, arc, line and number colours, a number, a level and a flag for
 * showing the number as a percent. Every member is a plain getter or setter except setNumber.
 */
package cn.com.valsavel.ui.digram;

public class LinePieItem {

    private String name;
    private int arcColor;
    private int lineColor;
    private int number;
    private int numberColor;
    private int level;
    private boolean isShowNumberPercent;

    /**
     * Zero and negative input both store 0, so getNumber never returns a negative value;
     * setNumber(-3) reads back as 0.
     */
    public void setNumber(int number) {
        if (number <= 0) {
            this.number = 0;
            return;
        }
        this.number = number;
    }

    public int getArcColor() {
        return arcColor;
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
    }

    public boolean isShowNumberPercent() {
        return isShowNumberPercent;
    }

    public void setShowNumberPercent(boolean showNumberPercent) {
        isShowNumberPercent = showNumberPercent;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
