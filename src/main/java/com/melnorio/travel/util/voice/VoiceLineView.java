/*
 * Draws LINE_COUNT sine curves across the view. Each setVolume call turns the volume into an
 * amplitude, advances the phase and redraws, so the waves move only when a new volume arrives.
 */
package com.melnorio.travel.util.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：setVolume 传入识别引擎给出的音量（0~30），按音量画几条起伏的正弦线。
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 30;
    private static final int LINE_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0xff4a90e2);
    }

    public void setVolume(int volume) {
        int clamped = Math.max(0, Math.min(MAX_VOLUME, volume));
        // Maps 0 to 30 onto 0.1 to 1.0, so silence still shows a small wave: volume 15 gives 0.1 +
        // 0.9 * 15 / 30 = 0.55.
        amplitude = 0.1f + 0.9f * clamped / MAX_VOLUME;
        // Each call shifts every wave by half a radian.
        phase += 0.5f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float mid = height / 2f;
        for (int line = 0; line < LINE_COUNT; line++) {
            // Each later line is 30% smaller and 70 alpha fainter: with amplitude 1 and height
            // 200, the lines peak 100, 70 and 40 px from the middle, at alpha 255, 185 and 115.
            float lineAmplitude = amplitude * mid * (1f - line * 0.3f);
            paint.setAlpha(255 - line * 70);
            path.reset();
            // A point is placed every 4 px, so a width of 10 gives points at 0, 4 and 8 and the
            // path ends short of the right edge.
            for (int x = 0; x <= width; x += 4) {
                double t = (double) x / width;
                // Tapers to zero at both ends so the line starts and ends on the middle.
                double envelope = Math.sin(Math.PI * t);
                // Two full periods fit across the width, and each line is shifted by its index in
                // radians so the curves do not overlap.
                float y = (float) (mid + lineAmplitude * envelope * Math.sin(2 * Math.PI * 2 * t + phase + line));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
