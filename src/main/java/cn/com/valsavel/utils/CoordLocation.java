/*
 * Mutable pixel point holding an x and y coordinate.
 */
package cn.com.valsavel.utils;

/**
 * 坐标位置（像素）
 */
public class CoordLocation {
    public int x;
    public int y;

    public CoordLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
