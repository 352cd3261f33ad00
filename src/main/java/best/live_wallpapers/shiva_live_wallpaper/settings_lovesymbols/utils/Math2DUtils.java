package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.utils;

import android.graphics.Point;

public class Math2DUtils {

    /**
     * Compute the distance between two given points
     *
     * @param source first point
     * @param point  second point
     * @return distance between points
     */
    public static float computeDistance(Point source, Point point) {
        // Uses a double square root, so integer differences up to the int range do not overflow
        // before widening; identical points give 0.
        return (float) Math.sqrt(Math.pow((point.x - source.x), 2) + Math.pow((point.y - source.y), 2));
    }

    /**
     * Computes the heading of a directed vector starting at the source and ending at the point
     *
     * @param source vector origin
     * @param point  vector end
     * @return heading, element of [0,Pi] always, in Radian
     */
    public static float computeDirection(Point source, Point point) {
        float distance = computeDistance(source, point);
        // Only the cosine is used, so the result ignores the sign of dy: (0,0)->(0,5) and
        // (0,0)->(0,-5) both give Pi/2. If the points are equal, 0/0 yields NaN.
        return (float) Math.acos((point.x - source.x) / distance);
    }

    /**
     * Sum two vectors with the same origin. This method creates a new <code>Point</code> object
     *
     * @param vector1 first vector to be summed
     * @param vector2 2nd vector to be summed
     * @return the sum of two vectors as <code>Point</code> object
     */
    public static Point sumVectorWithSameOrigin(Point vector1, Point vector2) {
        // Component-wise sum, e.g. (2,3)+(4,-1) gives (6,2); neither input is modified.
        return new Point(vector1.x + vector2.x, vector1.y + vector2.y);
    }
}
