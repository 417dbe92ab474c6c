/*
 * Wraps a single float scale factor as a ViewFinderEvent value; two events are equal when
 * Float.compare finds their factors equal, so NaN equals NaN and 0.0f differs from -0.0f.
 */
package app.search;

public final class ScaleEvent extends ViewFinderEvent {
    public final float scaleFactor;

    public ScaleEvent(float scaleFactor) {
        super(0);
        this.scaleFactor = scaleFactor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ScaleEvent)) return false;
        ScaleEvent that = (ScaleEvent) o;
        if (Float.compare(scaleFactor, that.scaleFactor) != 0) return false;

        return true;
    }
    @Override
    public int hashCode() {
        int _hash = Float.hashCode(scaleFactor);
        return _hash;
    }
    @Override
    public String toString() {
        return "onScale(scaleFactor=" + scaleFactor + ')';
    }
}
