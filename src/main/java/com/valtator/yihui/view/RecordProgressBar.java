/*
 * Draws a scrolling recording waveform as vertical bars, with a fixed pointer at the horizontal
 * centre, a midline, a background band below topOffset, time ticks and optional mark icons. onDraw
 * rebuilds barHeights from the parent MusicBar when needsReload is set, picks the window of bars
 * around currentIndex, and positions each bar in barX before the draw helpers read it. The helpers
 * share barX, lineStartY and lineEndY as scratch fields, so each bar's x must be set before
 * drawBar or drawTimeLabel runs. The two bitmaps are decoded on construction and attach and
 * recycled on detach.
 */
package com.valtator.yihui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valtator.yihui.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 录音动态进度条
 */
public class RecordProgressBar extends MusicBar {

    private List<Integer> markPositions = null;
    private Paint midlinePaint;
    private Paint dividerPaint;
    private Paint timeTextPaint;
    private Paint backgroundPaint;
    private Bitmap timerBitmap;
    private Bitmap markBitmap;
    private float dividerSize = 2;    //空白之间间距
    /**
     * Written per bar in onDraw and read by drawBar, drawTimeLabel and drawMarkBitmap, so it only
     * holds a valid x inside the loop.
     */
    private float barX;
    private float lineStartY;
    private float lineEndY;
    /**
     * Height reserved above the waveform for the pointer and mark icons and the tick labels;
     * getMainHeight and getBaseLine both subtract or add it.
     */
    private int topOffset = 40;

    public RecordProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        applyAttributes(context, attrs);
    }

    public RecordProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in the finally block, so it is released even if a read
        // throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MusicBar, 0, 0);

        try {
            // The final gap is the attribute plus the bar width, e.g. 2 + 3 gives 5.
            dividerSize = attributes.getFloat(4, 2);
            barWidth = attributes.getFloat(3, 3);
            // 画笔也要修改
            playedBarPaint.setStrokeWidth(barWidth);
            unplayedBarPaint.setStrokeWidth(barWidth);
            // 空白间隔为外面指定的值+音频条的宽度
            dividerSize = barWidth + dividerSize;
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decodeBitmaps();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both bitmaps are decoded in the constructors and again on attach, through decodeBitmaps.
        recycleBitmaps();
    }

    /**
     * Nulling each field after recycle is what makes decodeBitmaps decode it again on the next
     * attach.
     */
    private void recycleBitmaps() {
        if (timerBitmap != null) {
            timerBitmap.recycle();
            timerBitmap = null;
        }

        if (markBitmap != null) {
            markBitmap.recycle();
            markBitmap = null;
        }
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.BackgroundColor));
        backgroundPaint.setStrokeCap(Paint.Cap.SQUARE);
        backgroundPaint.setStrokeWidth(barWidth);

        // 指针与标记画笔
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.LoadedBarDividerColor));
        dividerPaint.setStrokeCap(Paint.Cap.SQUARE);
        dividerPaint.setStrokeWidth(barWidth);

        // 中线画笔
        midlinePaint = new Paint();
        midlinePaint.setColor(getResources().getColor(R.color.MidlineColor));
        midlinePaint.setStrokeCap(Paint.Cap.SQUARE);
        midlinePaint.setStrokeWidth(barWidth);

        // 时间
        timeTextPaint = new Paint();
        timeTextPaint.setColor(getResources().getColor(R.color.app_click_text_black));
        timeTextPaint.setStrokeCap(Paint.Cap.SQUARE);
        timeTextPaint.setTextSize(25f);
        timeTextPaint.setStrokeWidth(1);

        decodeBitmaps();
    }

    /**
     * Decodes whichever of the two bitmaps is missing: both in the constructors, and again after
     * a detach recycled them.
     */
    private void decodeBitmaps() {
        // 录音时计时指针
        if (timerBitmap == null) {
            timerBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.btn_record_timer_normal);
        }

        // 录音标记
        if (markBitmap == null) {
            markBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_record_timer_mark);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Amplitudes are reloaded at most once per needsReload flag, then reused on later frames.
        if (needsReload) {
            barHeights = toBarHeights(loadAmplitudes(getBitPerSec()));
            needsReload = false;
        }

        // 计算一屏幕可放多少个波纹对象
        if (visibleBarCount == 0) {
            // Computed only while still 0, e.g. a width of 1080 with barWidth 3 and barGap 3 gives
            // 180 bars.
            visibleBarCount = (int) (getWidth() / (barWidth + barGap));
        }

        // 绘制背景
        drawBackground(canvas);

        if (barHeights != null && barHeights.length > 0) {
            int baseLine = getBaseLine();
            canvas.drawLine(0, baseLine, getWidth(), baseLine,
                    midlinePaint);

            // Half a screen of bars sits before currentIndex: with currentIndex 50 and 180
            // visible, start becomes -40 and is clamped to 0.
            int start = currentIndex - visibleBarCount / 2;
            if (start < 0) {
                start = 0;
            }
            int end = start + visibleBarCount;
            if (end > barHeights.length) {
                end = barHeights.length;
            }

            for (int j = start; j < end; j++) {
                int heightRatio = barHeights[j];
                // A shrunk bar that reaches 0 or below is drawn at minBarHeight instead of
                // vanishing.
                if (shrinkBars) {
                    heightRatio -= shrinkAmount;
                    if (heightRatio <= 0) {
                        heightRatio = minBarHeight;
                    }
                }

                // Early in the data the first bar is shifted right so bar currentIndex lands at
                // width/2 + 2; for currentIndex 50 and a step of 6, bar 0 sits 300 px left of
                // centre.
                if (currentIndex < visibleBarCount / 2) {
                    barX = getWidth() / 2 + 2
                            - currentIndex * (barWidth + barGap)
                            + (j - start) * (barWidth + barGap);
                } else {
                    // Once start is currentIndex minus half a screen, bar currentIndex is at
                    // offset 90 × 6 + 2 = 542, about the centre of a 1080 px view.
                    barX = (j - start) * (barWidth + barGap) + 2;
                }

                // 绘制标记
                if (markPositions != null && markPositions.contains(j)) {
                    drawMarkBitmap(canvas, barX);
                }

                // 绘制声音条
                drawBar(canvas, heightRatio, baseLine);

                // 绘制刻度
                if (j % 30 == 0) {
                    // A tick every 30 bars; label index 3 is given 90000 ms.
                    drawTimeLabel(canvas, baseLine, j / 30);
                }
            }

            // 绘制指针
            drawTimerLine(canvas, baseLine);
        }

        // Called last, so anything the parent draws lies over this waveform.
        super.onDraw(canvas);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed and the parent is told not to intercept, so a scrolling
        // container cannot take gestures that start here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public void setDividerSize(float dividerSize) {
        this.dividerSize = dividerSize;
    }

    @Override
    public void setBarWidth(float barWidth) {
        super.setBarWidth(barWidth);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas c) {
        c.drawRect(0, topOffset, getWidth(), topOffset + getMainHeight(), backgroundPaint);
    }

    /**
     * 录音指针
     */
    private void drawTimerLine(Canvas canvas, int baseLine) {
        // With height 240 and topOffset 40 the main height is 200 and the baseline 140, so the
        // pointer runs from y 240 up to 40.
        lineStartY = baseLine + getMainHeight() / 2f;
        lineEndY = lineStartY - getMainHeight();
        float centerX = getWidth() / 2f;
        canvas.drawBitmap(timerBitmap, centerX - timerBitmap.getWidth() / 2f, 0, dividerPaint);
        canvas.drawLine(centerX, lineStartY,
                centerX, lineEndY, dividerPaint);
    }

    /**
     * 刻度 0.5分钟一个刻度
     */
    private void drawTimeLabel(Canvas canvas, int baseLine, int index) {
        // Text baseline is 30 px below the top of the band, e.g. 70 for the sizes above, while the
        // tick spans y 40 to 75.
        lineStartY = baseLine - getMainHeight() / 2f + 30;
        canvas.drawLine(barX, topOffset, barX, topOffset + 35,
                timeTextPaint);
        canvas.drawText(formatTime(index * 30 * 1000), barX + 5, lineStartY,
                timeTextPaint);
    }

    private int getBaseLine() {
        return getMainHeight() / 2 + topOffset;
    }

    private int getMainHeight() {
        return getHeight() - topOffset;
    }

    /**
     * 绘制长条
     */
    private void drawBar(Canvas canvas, int heightRatio, int baseLine) {
        // heightRatio is split around the baseline with integer halving: 60 at baseline 140 draws
        // from 170 to 110.
        lineStartY = baseLine + heightRatio / 2;
        lineEndY = lineStartY - heightRatio;

        // Bars left of the centre pointer use the played paint, the rest the unplayed paint.
        if (barX < getWidth() / 2) {
            canvas.drawLine(barX, lineStartY, barX, lineEndY, playedBarPaint);
        } else {
            canvas.drawLine(barX, lineStartY, barX, lineEndY, unplayedBarPaint);
        }
    }

    private void drawMarkBitmap(Canvas canvas, float barXOffset) {
        canvas.drawBitmap(markBitmap, barXOffset - timerBitmap.getWidth() / 2f, 0, dividerPaint);
    }

    private static String formatTime(long millis) {
        // Below one hour (3600000 ms) the hour field is dropped.
        String pattern = millis < 3600000 ? "mm:ss" : "HH:mm:ss";

        return new SimpleDateFormat(pattern, Locale.getDefault())
                .format(millis);
    }
}
