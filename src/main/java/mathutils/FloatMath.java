package mathutils;

/** Float helpers of the dots indicator. */
public final class FloatMath {
    private FloatMath() {
    }

    /**
     * end + range * (start - fraction): with start 1 it runs from end + range at fraction 0 down to
     * end at fraction 1.
     */
    public static float interpolate(float start, float fraction, float range, float end) {
        // Example: start 1, fraction 0.25, range 8, end 2 gives 2 + 8 * 0.75 = 8.
        return end + range * (start - fraction);
    }
}
