/*
 * Stand-in for the DiscreteSeekBar slider library, which no registry here serves: a plain SeekBar
 * whose range comes from android:min and android:max in the layout, whose getProgress() is the
 * chosen value, and which writes that value above its thumb.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Extends SeekBar, unlike the library's View-based class; tests cast to SeekBar.
 */
public class DiscreteSeekBar extends SeekBar {

    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) valuePaint.getTextSize(),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        canvas.drawText(String.valueOf(getProgress()), x, valuePaint.getTextSize(), valuePaint);
    }
}
