package com.ixdedor.meditrusthealth.view;

/**
 * A touch point of a signature stroke with the time it was recorded, so the speed of the pen
 * between two points can be worked out.
 */
public class TimedPoint {

    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    /**
     * Speed in pixels per millisecond from start to this point. Points recorded in the same
     * millisecond count as 1 ms apart.
     */
    public float velocityFrom(TimedPoint start) {
        long diff = timestamp - start.timestamp;
        if (diff <= 0) {
            diff = 1;
        }
        return distanceTo(start) / diff;
    }

    public float distanceTo(TimedPoint point) {
        return (float) Math.sqrt(Math.pow(point.x - x, 2) + Math.pow(point.y - y, 2));
    }
}
