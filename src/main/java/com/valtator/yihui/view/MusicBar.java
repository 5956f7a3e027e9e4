/*
 * Turns a 16-bit mono PCM file into one bar per second of audio. getBitPerSec works out how many
 * bytes a second takes from the file size and duration, loadAmplitudes reads the file in chunks of
 * that size and keeps each chunk's peak, and toBarHeights scales the peaks to pixel heights
 * against the view's current height. setData and setProgress only update state and invalidate, and
 * setProgress turns a play position into the index of its bar.
 */
package com.valtator.yihui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valtator.yihui.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 音频条：一秒一条，条高为该秒 16 位 PCM 的峰值
 */
public class MusicBar extends View {

    protected float barWidth = 3;
    protected float barGap = 2;
    protected int[] barHeights;
    protected int currentIndex;
    protected int visibleBarCount;
    protected int minBarHeight = 2;
    protected int shrinkAmount;
    protected boolean shrinkBars;
    /**
     * Set by setData whenever a new file is given.
     */
    protected boolean needsReload;
    protected Paint playedBarPaint;
    protected Paint unplayedBarPaint;

    private String filePath;
    private int duration;

    public MusicBar(Context context) {
        this(context, null);
    }

    public MusicBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int playedColor = Color.parseColor("#FF1E88E5");
        int unplayedColor = Color.parseColor("#FF9E9E9E");
        if (attrs != null) {
            // Values from the MusicBar styleable override the built-in colours and sizes; the
            // array is recycled in finally even if a read throws.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.MusicBar, defStyleAttr, 0);
            try {
                playedColor = attributes.getColor(R.styleable.MusicBar_musicBarPlayedColor, playedColor);
                unplayedColor = attributes.getColor(R.styleable.MusicBar_musicBarUnplayedColor, unplayedColor);
                // Read as a float and truncated, so 2.9 becomes 2.
                minBarHeight = (int) attributes.getFloat(R.styleable.MusicBar_musicBarMinHeight, minBarHeight);
                barWidth = attributes.getFloat(R.styleable.MusicBar_musicBarWidth, barWidth);
                barGap = attributes.getFloat(R.styleable.MusicBar_musicBarGap, barGap);
            } finally {
                attributes.recycle();
            }
        }
        // The paints are made after the attributes are read, so they take the final barWidth as
        // stroke width.
        playedBarPaint = newBarPaint(playedColor);
        unplayedBarPaint = newBarPaint(unplayedColor);
    }

    private Paint newBarPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // A SQUARE cap extends each line by half its width at both ends.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(barWidth);
        return paint;
    }

    /**
     * @param filePath 16 位单声道 PCM 文件
     * @param duration 时长，毫秒
     */
    public void setData(String filePath, int duration) {
        this.filePath = filePath;
        this.duration = duration;
        // A new file restarts at the first bar.
        currentIndex = 0;
        needsReload = true;
        invalidate();
    }

    /**
     * @param position 播放位置，毫秒
     */
    public void setProgress(int position) {
        // One bar per second, so integer division picks the bar: 2500 ms gives bar 2.
        currentIndex = position / 1000;
        invalidate();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
        // Both paints draw with barWidth as stroke width, so they must follow every change to it.
        playedBarPaint.setStrokeWidth(barWidth);
        unplayedBarPaint.setStrokeWidth(barWidth);
        visibleBarCount = 0;
        invalidate();
    }

    /**
     * 文件每秒的字节数，取偶数以对齐 16 位采样
     */
    protected int getBitPerSec() {
        // Without a file or with a non-positive duration there is no rate, and 0 makes
        // loadAmplitudes return an empty array.
        if (filePath == null || duration <= 0) {
            return 0;
        }
        // Multiplying in long before dividing avoids int overflow for large files and keeps
        // precision.
        long bytes = new File(filePath).length() * 1000L / duration;
        // Clearing the low bit rounds down to even so chunks never split a sample: 96,003 bytes
        // over 3,000 ms gives 32,001, returned as 32,000.
        return (int) (bytes & ~1L);
    }

    /**
     * 每 bytesPerBar 字节一个峰值
     */
    protected int[] loadAmplitudes(int bytesPerBar) {
        if (bytesPerBar <= 0) {
            return new int[0];
        }
        File file = new File(filePath);
        // Rounded up so a short last chunk still gets a bar: 96,003 bytes at 32,000 per bar gives
        // 4 bars, the last from 3 bytes.
        int[] amplitudes = new int[(int) ((file.length() + bytesPerBar - 1) / bytesPerBar)];
        byte[] buffer = new byte[bytesPerBar];
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            for (int i = 0; i < amplitudes.length; i++) {
                int read = 0;
                int n;
                // A read may return fewer bytes than asked, so this loops until the chunk is full
                // or the stream ends.
                while (read < bytesPerBar && (n = in.read(buffer, read, bytesPerBar - read)) > 0) {
                    read += n;
                }
                int peak = 0;
                // Only bytes read for this chunk are scanned, so leftovers in the reused buffer
                // are ignored, and an odd final byte is skipped.
                for (int j = 0; j + 1 < read; j += 2) {
                    // Little-endian: the low byte is masked, the high byte keeps its sign, and the
                    // short cast gives -32768 to 32767.
                    int sample = (short) ((buffer[j] & 0xFF) | (buffer[j + 1] << 8));
                    peak = Math.max(peak, Math.abs(sample));
                }
                amplitudes[i] = peak;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new int[0];
        }
        return amplitudes;
    }

    /**
     * 按最大峰值缩放到半个控件高度，最低 minBarHeight
     */
    protected int[] toBarHeights(int[] amplitudes) {
        // Starting at 1 keeps an all-silent file from dividing by zero.
        int max = 1;
        for (int amplitude : amplitudes) {
            max = Math.max(max, amplitude);
        }
        // Bars reach at most half the view's height; before layout getHeight is 0, so every bar
        // gets minBarHeight.
        int maxHeight = getHeight() / 2;
        int[] heights = new int[amplitudes.length];
        for (int i = 0; i < amplitudes.length; i++) {
            // Long arithmetic avoids overflow; with max 16,000 and height 200, a peak of 8,000
            // becomes 50.
            heights[i] = Math.max(minBarHeight, (int) ((long) amplitudes[i] * maxHeight / max));
        }
        return heights;
    }
}
