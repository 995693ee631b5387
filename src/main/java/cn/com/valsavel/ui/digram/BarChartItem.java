package cn.com.valsavel.ui.digram;

/**
 * Item data for a bar chart: title below the bar, count and bar colour.
 */
public class BarChartItem {

    private String title;
    private int number;
    private int barColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }
}
