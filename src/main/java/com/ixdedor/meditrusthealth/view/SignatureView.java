/*
 * Collects touch points of the current stroke in a sliding window. Once four are present, it
 * builds a cubic Bezier between the middle two, picks a width from the smoothed speed, and stamps
 * dots along the curve onto an off-screen ARGB bitmap, which onDraw copies to the screen.
 * ensureSignatureBitmap creates the bitmap lazily at the current size; onSizeChanged enlarges it
 * and clear discards it. A stroke that produced no curve leaves a single dot on ACTION_UP.
 * getSignatureBitmap composites the bitmap onto white.
 */
package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-signature pad. Touch strokes are smoothed into cubic Bezier curves whose width follows the
 * pen speed (fast strokes are thinner), and are drawn onto an off-screen bitmap.
 * getSignatureBitmap returns the signature on a white background.
 */
public class SignatureView extends View {

    /** Weight of the previous speed when smoothing, between 0 and 1. */
    private static final float VELOCITY_FILTER_WEIGHT = 0.9F;

    /**
     * Holds at most four recent points of the current stroke; addPoint drops the oldest after each
     * curve is drawn.
     */
    private final List<TimedPoint> points = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float minWidth;
    private final float maxWidth;
    /**
     * Carried from one curve to the next within a stroke, so each curve starts at the previous
     * curve's end width and speed.
     */
    private float lastVelocity;
    private float lastWidth;
    private boolean isEmpty = true;
    /** Whether the current stroke has drawn a curve yet. */
    private boolean strokeHasCurve;
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Widths are in pixels: 2dp and 5dp converted for the screen density.
        minWidth = dp(2.0F);
        maxWidth = dp(5.0F);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Removes the signature.
     */
    public void clear() {
        points.clear();
        lastVelocity = 0;
        // Width restarts at the midpoint of the range, the same as at the start of a stroke.
        lastWidth = (minWidth + maxWidth) / 2;
        if (signatureBitmap != null) {
            signatureBitmap.recycle();
            signatureBitmap = null;
            signatureCanvas = null;
        }
        isEmpty = true;
        invalidate();
    }

    /**
     * True until something has been drawn since the view was created or last cleared.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * The signature drawn on a white bitmap of the view's size.
     */
    public Bitmap getSignatureBitmap() {
        Bitmap transparent = getTransparentSignatureBitmap();
        // ensureSignatureBitmap creates a bitmap if none exists, so an empty pad still returns a
        // plain white image of the view's size, at least 1x1.
        Bitmap white = Bitmap.createBitmap(transparent.getWidth(), transparent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(white);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(transparent, 0, 0, null);
        return white;
    }

    private Bitmap getTransparentSignatureBitmap() {
        ensureSignatureBitmap();
        return signatureBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad consumes nothing, so events go on to other handlers.
        if (!isEnabled()) {
            return false;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture while a stroke is drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                points.clear();
                lastVelocity = 0;
                lastWidth = (minWidth + maxWidth) / 2;
                strokeHasCurve = false;
                addPoint(new TimedPoint(eventX, eventY, event.getEventTime()));
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(new TimedPoint(eventX, eventY, event.getEventTime()));
                break;
            case MotionEvent.ACTION_UP:
                addPoint(new TimedPoint(eventX, eventY, event.getEventTime()));
                // The first curve needs four points, so strokeHasCurve stays false when the stroke
                // had fewer than four events from down to up.
                if (!strokeHasCurve) {
                    // A tap or a very short stroke: leave a dot.
                    drawDot(eventX, eventY);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Other actions are not consumed and do not redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keep what was drawn when the view grows, e.g. after a rotation.
        if (signatureBitmap != null && w > 0 && h > 0
                && (w > signatureBitmap.getWidth() || h > signatureBitmap.getHeight())) {
            Bitmap old = signatureBitmap;
            // Clearing the field makes ensureSignatureBitmap build a bitmap at the new size; the
            // old drawing is then copied in at the origin.
            signatureBitmap = null;
            ensureSignatureBitmap();
            signatureCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    private void addPoint(TimedPoint point) {
        points.add(point);
        // The curve's inner control points are the one after point 1 (c1[1]) and the one before
        // point 2 (c2[0]). This makes the curve leave and enter those points on the same tangents
        // as the neighbouring curves.
        if (points.size() > 3) {
            // Four points give the curve from points 1 to 2, bent by the neighbours 0 and 3.
            TimedPoint[] c1 = controlPoints(points.get(0), points.get(1), points.get(2));
            TimedPoint[] c2 = controlPoints(points.get(1), points.get(2), points.get(3));
            Bezier curve = new Bezier(points.get(1), c1[1], c2[0], points.get(2));

            float velocity = curve.endPoint.velocityFrom(curve.startPoint);
            // The new speed weighs 0.9 and the previous one 0.1. For example, 2.0 now and 1.0
            // before gives 1.9.
            velocity = VELOCITY_FILTER_WEIGHT * velocity + (1 - VELOCITY_FILTER_WEIGHT) * lastVelocity;
            // Width is maxWidth / (velocity + 1), not below minWidth. With maxWidth 10px and
            // minWidth 4px, speed 0 gives 10, 1 gives 5, and 3 gives 2.5, which is raised to 4.
            float newWidth = strokeWidth(velocity);
            addBezier(curve, lastWidth, newWidth);
            strokeHasCurve = true;
            lastVelocity = velocity;
            lastWidth = newWidth;
            // Dropping the oldest point lets the next point extend the stroke with a curve that
            // starts where this one ended.
            points.remove(0);
        }
    }

    private void addBezier(Bezier curve, float startWidth, float endWidth) {
        ensureSignatureBitmap();
        float widthDelta = endWidth - startWidth;
        // There is one step per unit of curve length, at least one, and the loop includes both
        // ends. A length of 3.2 gives 4 steps and 5 dots, at t = 0, 0.25, 0.5, 0.75 and 1.
        float drawSteps = (float) Math.ceil(curve.length());
        if (drawSteps < 1) {
            drawSteps = 1;
        }
        for (int i = 0; i <= drawSteps; i++) {
            float t = i / drawSteps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
            // The width follows t cubed, so most of the change comes near the end. At t = 0.5 only
            // 1/8 of the difference has been applied.
            paint.setStrokeWidth(startWidth + t * t * t * widthDelta);
            signatureCanvas.drawPoint(x, y, paint);
        }
        isEmpty = false;
    }

    private void drawDot(float x, float y) {
        ensureSignatureBitmap();
        // For a tap, lastWidth is still the midpoint width set on ACTION_DOWN.
        paint.setStrokeWidth(lastWidth);
        signatureCanvas.drawPoint(x, y, paint);
        isEmpty = false;
    }

    /**
     * The two control points around s2 that make the curve through s1, s2 and s3 smooth.
     */
    private TimedPoint[] controlPoints(TimedPoint s1, TimedPoint s2, TimedPoint s3) {
        // Takes the midpoints of the segments s1-s2 and s2-s3, splits the line between them in the
        // ratio of the segment lengths, then shifts both midpoints so the split point lands on s2.
        // Example: s1 (0,0), s2 (10,0), s3 (10,10) gives k 0.5, split (7.5,2.5), shift (2.5,-2.5),
        // controls (7.5,-2.5) and (12.5,2.5).
        float dx1 = s1.x - s2.x;
        float dy1 = s1.y - s2.y;
        float dx2 = s2.x - s3.x;
        float dy2 = s2.y - s3.y;

        float m1X = (s1.x + s2.x) / 2.0F;
        float m1Y = (s1.y + s2.y) / 2.0F;
        float m2X = (s2.x + s3.x) / 2.0F;
        float m2Y = (s2.y + s3.y) / 2.0F;

        float l1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
        float l2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);

        float dxm = m1X - m2X;
        float dym = m1Y - m2Y;
        // When all three points coincide both lengths are 0, and k is set to 0 instead of dividing
        // by zero.
        float k = (l1 + l2) == 0 ? 0 : l2 / (l1 + l2);
        float cmX = m2X + dxm * k;
        float cmY = m2Y + dym * k;

        float tx = s2.x - cmX;
        float ty = s2.y - cmY;
        return new TimedPoint[]{
                new TimedPoint(m1X + tx, m1Y + ty, s2.timestamp),
                new TimedPoint(m2X + tx, m2Y + ty, s2.timestamp)};
    }

    private float strokeWidth(float velocity) {
        return Math.max(maxWidth / (velocity + 1), minWidth);
    }

    private void ensureSignatureBitmap() {
        if (signatureBitmap == null) {
            // Bitmap.createBitmap rejects a zero size, so a view that is not yet laid out gets a
            // 1x1 bitmap.
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
