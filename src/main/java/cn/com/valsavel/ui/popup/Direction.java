/*
 * Maps the integer tri_direction attribute to one of four triangle directions, by scanning the
 * constants for a matching value.
 */
package cn.com.valsavel.ui.popup;

/**
 * 三角形的朝向，对应属性tri_direction的取值：0上、1下、2左、3右
 */
public enum Direction {
    UP(0),
    DOWN(1),
    LEFT(2),
    RIGHT(3);

    private final int value;

    Direction(int value) {
        this.value = value;
    }

    /**
     * 未知取值按UP处理
     */
    public static Direction valueOf(int value) {
        for (Direction direction : values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        return UP;
    }
}
