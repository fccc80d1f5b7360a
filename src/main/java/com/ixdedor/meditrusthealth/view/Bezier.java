/*
 * Holds the four points of a cubic Bézier segment. It evaluates one coordinate at a parameter t
 * and estimates the curve's length by summing straight chords between evenly spaced samples.
 */
package com.ixdedor.meditrusthealth.view;

public class Bezier {

    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    public Bezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }

    /**
     * Cubic Bernstein form for a single axis: t = 0 returns start and t = 1 returns end. At t =
     * 0.5 the weights are 1/8, 3/8, 3/8 and 1/8; for example, start 0, c1 0, c2 8 and end 8 give
     * 4.
     */
    public double point(float t, float start, float c1, float c2, float end) {
        return start * (1.0 - t) * (1.0 - t) * (1.0 - t)
                + 3.0 * c1 * (1.0 - t) * (1.0 - t) * t
                + 3.0 * c2 * (1.0 - t) * t * t
                + end * t * t * t;
    }

    /**
     * Approximate to estimate the 3-level Be zier curve length (the arc length of the Bezier can not be accurately calculated)
     */
    public float length() {
        int steps = 10;
        float length = 0;

        int i;
        float t;
        double cx, cy, px = 0, py = 0, xdiff, ydiff;

        for (i = 0; i <= steps; i++) {
            t = (float) i / steps;
            cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);

            // The first sample only seeds px and py. Across the 11 samples at t = 0, 0.1 … 1, the
            // sum covers 10 chords, which never exceeds the true arc length.
            if (i > 0) {
                xdiff = cx - px;
                ydiff = cy - py;
                length += Math.sqrt(xdiff * xdiff + ydiff * ydiff);
            }

            px = cx;
            py = cy;
        }

        return length;
    }
}
