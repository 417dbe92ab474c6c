package geometry;

public final class GeometryUtils {

    private GeometryUtils() {
    }

    /**
     * Gives the Euclidean distance between two points
     *
     * @param x  x coordinate of the first point
     * @param y  y coordinate of the first point
     * @param x2 x coordinate of the second point
     * @param y2 y coordinate of the second point
     * @return Euclidean distance between two points
     */
    public static float distance(float x, float y, float x2, float y2) {
        // Differences are taken in float and only widened to double afterwards, so the squares
        // cannot overflow the float range.
        double _x = x - x2;
        double _y = y - y2;
        return (float) Math.sqrt(_x * _x + _y * _y);
    }

    /**
     * Gives the Euclidean distance between two points
     *
     * @param x  x coordinate of the first point
     * @param y  y coordinate of the first point
     * @param x2 x coordinate of the second point
     * @param y2 y coordinate of the second point
     * @return Euclidean distance between two points
     */
    public static float distance(int x, int y, int x2, int y2) {
        // The int subtraction happens before the widening to double, so a difference beyond the
        // int range wraps.
        double _x = x - x2;
        double _y = y - y2;
        return (float) Math.sqrt(_x * _x + _y * _y);
    }

    public static int round(float d) {
        // Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3, where Math.round would give
        // -2.
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * An empty array gives 0, and the sum wraps on int overflow.
     */
    public static int sum(int[] anArray) {
        int n = 0;
        for (int value : anArray)
            n += value;
        return n;
    }
}
