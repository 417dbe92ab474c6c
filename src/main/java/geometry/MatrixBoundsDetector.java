/*
 * Finds the extent of a black region in a BitMatrix and a black pixel near each of its four
 * corners. Each constructor fixes a starting rectangle. findCorners grows a copy of that rectangle
 * side by side with containsBlack until a full round of the four sides moves none of them over
 * black. It then probes short diagonals at each corner with findBlackOnSegment. It returns four
 * ResultPoints, or throws NotFoundException when a side reaches the image edge or a corner probe
 * finds nothing.
 */
package geometry;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class MatrixBoundsDetector {

    public final Cloneable /* BitMatrix or byte[] */ image;
    /**
     * These fields hold the starting rectangle as inclusive pixel bounds. findCorners copies them
     * into locals, so they never change and every call starts from the same rectangle.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;
    public final int width;
    public final int height;

    /**
     * @param image     barcode image to find a rectangle in
     * @param initSize  initial size of search area around center
     * @param x         x position of search center
     * @param y         y position of search center
     * @throws NotFoundException if the initial search area does not fit in the image
     */
    public MatrixBoundsDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // The halving uses integer division. The default initSize of 10 gives 5, so a 100×80 image
        // starts at left 45, right 55, top 35, bottom 45.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // Throws when the starting square leaves the image; the last column (width−1) and last row
        // (height−1) are still allowed.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public MatrixBoundsDetector(BitMatrix image) throws NotFoundException {
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public MatrixBoundsDetector(int height, int width, int left, int right, int bottom, int top, byte[] image) {
        this.height = height;
        this.width = width;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
        this.image = image;
    }

    public ResultPoint[] findCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean sizeExceeded = false;
        boolean pointFoundOnBorder = true;
        // Each side's flag stays true once that side has met black. In later rounds that side then
        // stops at its first white line instead of walking outward.
        boolean pointFoundOnRight = false;
        boolean pointFoundOnBottom = false;
        boolean pointFoundOnLeft = false;
        boolean pointFoundOnTop = false;

        // Grow the rectangle until no side has a black pixel on its border
        while (pointFoundOnBorder) {
            pointFoundOnBorder = false;

            // Scan right
            boolean rightBorderNotWhite = true;
            // Before its first black line the side also advances over white. After that it
            // advances only while the column has black, leaving right on the first all-white
            // column past it.
            while ((rightBorderNotWhite || !pointFoundOnRight) && right < width) {
                rightBorderNotWhite = containsBlack(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right += 1;
                    pointFoundOnRight = true;
                    pointFoundOnBorder = true;
                } else if (!pointFoundOnRight) {
                    right += 1;
                }
            }

            // Reaching the image edge means the region was never enclosed by white, so the search
            // gives up.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            // Scan bottom
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !pointFoundOnBottom) && bottom < height) {
                bottomBorderNotWhite = containsBlack(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom += 1;
                    pointFoundOnBottom = true;
                    pointFoundOnBorder = true;
                } else if (!pointFoundOnBottom) {
                    bottom += 1;
                }
            }

            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }

            // Scan left
            boolean leftBorderNotWhite = true;
            // The left and top scans mirror the right and bottom scans, moving toward index zero.
            while ((leftBorderNotWhite || !pointFoundOnLeft) && left >= 0) {
                leftBorderNotWhite = containsBlack(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left -= 1;
                    pointFoundOnLeft = true;
                    pointFoundOnBorder = true;
                } else if (!pointFoundOnLeft) {
                    left -= 1;
                }
            }

            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            // Scan top
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !pointFoundOnTop) && top >= 0) {
                topBorderNotWhite = containsBlack(left, right, top, true);
                if (topBorderNotWhite) {
                    top -= 1;
                    pointFoundOnBorder = true;
                    pointFoundOnTop = true;
                } else if (!pointFoundOnTop) {
                    top -= 1;
                }
            }

            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The rectangle width bounds all four corner probes, including their vertical reach.
        int maxSize = right - left;

        ResultPoint z = null;
        // Probe i tests a diagonal that cuts off the bottom-left corner at distance i, growing i
        // until the diagonal crosses a black pixel. With i = 1 only (left, bottom−1) is tested.
        for (int i = 1; i < maxSize; i++) {
            z = findBlackOnSegment(left, bottom - i, left + i, bottom);
            if (z != null) {
                break;
            }
        }

        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The top-left, top-right and bottom-right probes repeat this with the segment mirrored to
        // each corner.
        ResultPoint t = null;
        for (int i = 1; i < maxSize; i++) {
            t = findBlackOnSegment(left, top + i, left + i, top);
            if (t != null) {
                break;
            }
        }

        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint x = null;
        for (int i = 1; i < maxSize; i++) {
            x = findBlackOnSegment(right, top + i, right - i, top);
            if (x != null) {
                break;
            }
        }

        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint y = null;
        for (int i = 1; i < maxSize; i++) {
            y = findBlackOnSegment(right, bottom - i, right - i, bottom);
            if (y != null) {
                break;
            }
        }

        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float zX = z.getX();
        float yX = y.getX();
        float xX = x.getX();
        float tX = t.getX();
        float zY = z.getY();
        float yY = y.getY();
        float xY = x.getY();
        float tY = t.getY();

        // The side of the image centre on which the bottom-right point lies chooses the offset
        // pattern. Both patterns return t, z, x, y in that order, each point moved one pixel on
        // each axis.
        if (yX < width / 2.0f) {
            return new ResultPoint[]{
                    new ResultPoint(tX - 1, tY + 1),
                    new ResultPoint(zX + 1, zY + 1),
                    new ResultPoint(xX - 1, xY - 1),
                    new ResultPoint(yX + 1, yY - 1),
            };
        } else {
            return new ResultPoint[]{
                    new ResultPoint(tX + 1, tY + 1),
                    new ResultPoint(zX + 1, zY - 1),
                    new ResultPoint(xX - 1, xY + 1),
                    new ResultPoint(yX - 1, yY - 1),
            };
        }
    }

    /**
     * Scans for a black pixel from (aX, aY) to (bX, bY)
     *
     * @param aX x coordinate of the segment start
     * @param aY y coordinate of the segment start
     * @param bX x coordinate of the segment end
     * @param bY y coordinate of the segment end
     * @return The black pixel's location or null
     */
    public ResultPoint findBlackOnSegment(float aX, float aY, float bX, float bY) {
        // Samples dist points starting at the start point, never the end point. From (10,20) to
        // (13,23), dist is round(4.24) = 4 and each step is 0.75, giving (10,20), (11,21),
        // (12,22), (12,22).
        int dist = GeometryUtils.round(GeometryUtils.distance(aX, aY, bX, bY));
        float xStep = (bX - aX) / dist;
        float yStep = (bY - aY) / dist;

        // If both ends coincide, dist is 0 and the loop is skipped, so null is returned before the
        // zero-length steps are used.
        for (int i = 0; i < dist; i++) {
            int x = GeometryUtils.round(aX + i * xStep);
            int y = GeometryUtils.round(aY + i * yStep);
            if (((BitMatrix) image).get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    /**
     * Bounds a and b are inclusive. With xAxis true the method scans row fixed across columns
     * a..b; with xAxis false it scans column fixed across rows a..b.
     */
    public boolean containsBlack(int a, int b, int fixed, boolean xAxis) {
        BitMatrix image = (BitMatrix) this.image;
        if (xAxis) {
            for (int x = a; x <= b; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = a; y <= b; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }

        return false;
    }
}
