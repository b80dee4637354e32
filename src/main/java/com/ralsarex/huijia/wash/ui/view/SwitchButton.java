/*
 * Draws a pill-shaped track, primary-coloured when on and light grey when off, with a white knob
 * at the right or the left end. A click toggles the state, which triggers a redraw, and then
 * reports the new state to the listener.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsarex.huijia.wash.R;

/**
 * On/off switch. A tap flips it and tells the listener; setSwitchOn only changes what it shows.
 */
public class SwitchButton extends View implements View.OnClickListener {
    private boolean switchOn;
    private OnSwitchListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener runs, so onSwitch receives the new value.
        setSwitchOn(!switchOn);
        if (listener != null) {
            listener.onSwitch(switchOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp unless the parent's measure spec fixes or limits the size.
        setMeasuredDimension(resolveSize(Math.round(50 * density), widthMeasureSpec),
                resolveSize(Math.round(30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The end radius is half the height, so the knob's centre sits one radius in from the end;
        // at 30 dp high the knob has a 13 dp radius, leaving a 2 dp ring of track around it.
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(switchOn ? getResources().getColor(R.color.colorPrimary) : Color.LTGRAY);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = switchOn ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }

    public interface OnSwitchListener {
        void onSwitch(boolean checked);
    }
}
