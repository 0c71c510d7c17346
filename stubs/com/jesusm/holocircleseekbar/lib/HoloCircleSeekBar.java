// Stand-in for the HoloCircleSeekBar library, which no registry serves: a small working circular seek
// bar, own code written from CallActivity's calls. It reads its layout attributes through the
// library's R (com.example.jesus.lib.R), draws the ring, the active arc, the pointer and the value,
// and turns a touch's angle into a value from 0 to max. Angles are degrees clockwise from the top.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.jesus.lib.R;

public class HoloCircleSeekBar extends View {

    public interface OnCircleSeekBarChangeListener {
        void onProgressChanged(HoloCircleSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(HoloCircleSeekBar seekBar);

        void onStopTrackingTouch(HoloCircleSeekBar seekBar);
    }

    private final int max, startAngle, endAngle;
    private final float pointerSize;
    private final boolean showText;
    private final Paint wheelPaint, arcPaint, pointerPaint, haloPaint, textPaint;
    private final RectF wheel = new RectF();
    private int value;
    private OnCircleSeekBarChangeListener listener;

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircleSeekBar);
        max = a.getInteger(R.styleable.HoloCircleSeekBar_max, 100);
        value = a.getInteger(R.styleable.HoloCircleSeekBar_init_position, 0);
        startAngle = a.getInteger(R.styleable.HoloCircleSeekBar_start_angle, 0);
        endAngle = a.getInteger(R.styleable.HoloCircleSeekBar_end_angle, 360);
        pointerSize = a.getDimension(R.styleable.HoloCircleSeekBar_pointer_size, 20);
        showText = a.getBoolean(R.styleable.HoloCircleSeekBar_show_text, true);
        float wheelSize = a.getDimension(R.styleable.HoloCircleSeekBar_wheel_size, 16);
        wheelPaint = paint(a.getColor(R.styleable.HoloCircleSeekBar_wheel_unactive_color, Color.LTGRAY), wheelSize);
        arcPaint = paint(a.getColor(R.styleable.HoloCircleSeekBar_wheel_active_color, Color.BLUE), wheelSize);
        pointerPaint = paint(a.getColor(R.styleable.HoloCircleSeekBar_pointer_color, Color.BLUE), 0);
        haloPaint = paint(a.getColor(R.styleable.HoloCircleSeekBar_pointer_halo_color, Color.CYAN), 0);
        textPaint = paint(a.getColor(R.styleable.HoloCircleSeekBar_text_color, Color.BLACK), 0);
        textPaint.setTextSize(a.getDimension(R.styleable.HoloCircleSeekBar_text_size, 40));
        textPaint.setTextAlign(Paint.Align.CENTER);
        a.recycle();
    }

    private static Paint paint(int color, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        return paint;
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueAngle() {
        return startAngle + (endAngle - startAngle) * (float) value / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - pointerSize * 1.5f;
        wheel.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas arcs start at three o'clock, this bar's angles at twelve.
        canvas.drawArc(wheel, startAngle - 90, endAngle - startAngle, false, wheelPaint);
        canvas.drawArc(wheel, startAngle - 90, valueAngle() - startAngle, false, arcPaint);
        double rad = Math.toRadians(valueAngle());
        float px = cx + radius * (float) Math.sin(rad), py = cy - radius * (float) Math.cos(rad);
        canvas.drawCircle(px, py, pointerSize * 1.5f, haloPaint);
        canvas.drawCircle(px, py, pointerSize, pointerPaint);
        if (showText) {
            canvas.drawText(String.valueOf(value), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        angle = (angle + 360) % 360;
        int touched = (int) Math.round((angle - startAngle) * max / (endAngle - startAngle));
        value = Math.max(0, Math.min(max, touched));
        if (listener != null) {
            listener.onProgressChanged(this, value, true);
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }
}
