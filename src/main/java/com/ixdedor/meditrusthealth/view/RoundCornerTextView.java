/*
 * Draws a 1dp stroked rounded rectangle over the normal text-view content. The corner radius is
 * half the current height, so the short ends are semicircles. The stroke is grey until
 * setCornerColor changes the paint colour and forces a redraw.
 */
package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view framed by a rounded border in the corner colour (grey until setCornerColor), used
 * for the configured order buttons. The border is drawn as a half-height pill.
 */
public class RoundCornerTextView extends AppCompatTextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();

    public RoundCornerTextView(Context context) {
        this(context, null);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The width is 1dp converted to pixels for the screen density.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F,
                getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.GRAY);
    }

    public void setCornerColor(int color) {
        borderPaint.setColor(color);
        // The paint is only read in onDraw, so a redraw is needed for the new colour to show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view. For example, a 3px stroke is inset by 1.5px on each side.
        float half = borderPaint.getStrokeWidth() / 2;
        borderRect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = borderRect.height() / 2;
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
    }
}
