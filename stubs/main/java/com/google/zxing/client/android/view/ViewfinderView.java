// Stand-in for the capture wrapper around ZXing (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/** Dims the preview outside the scan frame and draws the frame's corners. */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int frameHeight;
    private float frameRatio = 0.625f;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /** Height of the scan frame in px (0: a square frame). */
    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
        invalidate();
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    /** Width of the scan frame as a share of the shorter side. */
    public void setFrameRatio(float frameRatio) {
        this.frameRatio = frameRatio;
        invalidate();
    }

    public Rect getFrame() {
        int width = getWidth();
        int height = getHeight();
        int size = (int) (Math.min(width, height) * frameRatio);
        int h = frameHeight > 0 ? Math.min(frameHeight, height) : size;
        int left = (width - size) / 2;
        int top = (height - h) / 2;
        frame.set(left, top, left + size, top + h);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect f = getFrame();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, f.top, paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, width, f.bottom, paint);
        canvas.drawRect(0, f.bottom, width, height, paint);
        paint.setColor(Color.GREEN);
        int corner = Math.max(1, f.width() / 10);
        int thick = Math.max(2, corner / 6);
        canvas.drawRect(f.left, f.top, f.left + corner, f.top + thick, paint);
        canvas.drawRect(f.left, f.top, f.left + thick, f.top + corner, paint);
        canvas.drawRect(f.right - corner, f.top, f.right, f.top + thick, paint);
        canvas.drawRect(f.right - thick, f.top, f.right, f.top + corner, paint);
        canvas.drawRect(f.left, f.bottom - thick, f.left + corner, f.bottom, paint);
        canvas.drawRect(f.left, f.bottom - corner, f.left + thick, f.bottom, paint);
        canvas.drawRect(f.right - corner, f.bottom - thick, f.right, f.bottom, paint);
        canvas.drawRect(f.right - thick, f.bottom - corner, f.right, f.bottom, paint);
    }
}
