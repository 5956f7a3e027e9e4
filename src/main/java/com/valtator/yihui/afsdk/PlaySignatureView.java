/*
 * Replays pen strokes on a SurfaceView. Dots arrive through addDot, are normalized to the view
 * size and grouped into strokes that end on a pen-up dot, while a background loop redraws the
 * whole signature about every 80 ms. surfaceCreated starts that loop and works out the ruled-line
 * geometry; surfaceDestroyed stops it. drawFrame locks the surface and hands the canvas to
 * drawSignature, which paints a background and then composites a transparent ink layer on top,
 * where white strokes erase through DST_OUT. The synchronized methods and drawFrame share one
 * monitor, so dot input, clearing and pen changes never run during a frame; getSignatureBitmap
 * renders the same content off screen.
 */
package com.valtator.yihui.afsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.bean.AFStroke;
import com.valtator.yihui.afsdk.bean.AFStrokeAndPaint;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlaySignatureView extends SurfaceView implements
        SurfaceHolder.Callback, Runnable {
    public final static String logTag = PlaySignatureView.class.getSimpleName();

    private float strokeWidth = 2f;

    private SurfaceHolder holder;

    private Canvas drawCanvas;

    private Bitmap backgroundBitmap = null;

    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Paint penPaint = new Paint();
    private Path path = new Path();

    /**
     * Volatile because run() reads it on the executor thread without taking the view's lock.
     */
    private volatile boolean drawing;
    private SurfaceCallback pageDrawView;
    private Paint guidePaint = new Paint();
    private float currentLineY;

    /**
     * Holds the raw dot as received, not the normalized one, so the jump check in addDot compares
     * raw coordinates; reset to null on every pen-up.
     */
    private AFDot lastDot;//上一个笔迹
    private AFStroke fullStroke = new AFStroke();
    private AFStroke currentStroke = new AFStroke();

    private List<AFStroke> strokes = new ArrayList<AFStroke>();

    /**
     * Ordinary strokes handed in through setAFStrokeAndPaint; drawn first, beneath the strokes
     * finished by addDot.
     */
    private AFStrokeAndPaint spareStrokeAndPaint = new AFStrokeAndPaint();

    private AFStrokeAndPaint currentStrokeAndPaint = new AFStrokeAndPaint();

    private List<AFStrokeAndPaint> strokeAndPaints = new ArrayList<AFStrokeAndPaint>();

    /**
     * Strokes finished by addDot, each paired with the pen Paint that was current when its pen-up
     * arrived.
     */
    private List<AFStrokeAndPaint> finishedStrokeAndPaints = new ArrayList<AFStrokeAndPaint>();

    Matrix drawMatrix = new Matrix();

    /**
     * Defaults used until surfaceCreated rescales them from the view size; with these values and
     * lineGap still zero, guide lines fall at y = 500, 681.5, 863 and so on.
     */
    private PointF origin = new PointF(240, 500);
    private float lineSpacing = 181.5f;
    /**
     * Guide lines are drawn from origin.x to this x; rows are placed at origin.y plus j times
     * (lineSpacing - lineGap) for j from 0 to lineCount - 1.
     */
    private float lineEndX = (float) 9240 / 3;
    private int lineCount = 21;
    private float lineGap;
    private float dotOffset = 0f;

    public PlaySignatureView(Context context) {
        super(context);
        initView(context);
    }

    public PlaySignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlaySignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors. Sets up the round-capped black pen and registers this view
     * for surface lifecycle callbacks, which start and stop the render loop.
     */
    private void initView(Context context) {
        setWillNotDraw(false);
        penPaint.setAntiAlias(true);
        penPaint.setColor(Color.BLACK);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeWidth(strokeWidth);
        penPaint.setDither(true);
        path.reset();

        holder = getHolder();
        holder.addCallback(this);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Runs on the render thread. Holding the view's monitor keeps the stroke lists from changing
     * mid-frame; lockCanvas can return null before the surface is ready, which drawSignature
     * ignores and the finally block skips posting.
     */
    private void drawFrame() {
        synchronized (PlaySignatureView.this) {
            if (!drawing) {
                return;
            }
            try {
                drawCanvas = holder.lockCanvas();
                drawSignature(drawCanvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (drawCanvas != null) {
                    holder.unlockCanvasAndPost(drawCanvas);
                }
            }
        }
    }


    /**
     * Empties every stroke list and starts fresh stroke objects, so the next frame shows only the
     * background. strokeAndPaints may be the caller's own list from setAFStrokeAndPaint, which is
     * emptied as well.
     */
    public synchronized void clearSignature() {
        lastDot = null;
        strokeAndPaints.clear();
        finishedStrokeAndPaints.clear();
        fullStroke.clear();
        currentStroke.clear();

        fullStroke = new AFStroke();
        currentStroke = new AFStroke();

        invalidate();
    }

    public void detachCallback() {
        holder.removeCallback(this);
    }

    /**
     * Returns the matrix that drawSignature applies to the surface canvas on every frame.
     */
    @Override
    public Matrix getMatrix() {
        return drawMatrix;
    }

    public Paint getPaint() {
        return penPaint;
    }

    /**
     * Renders the signature to a new bitmap the size of the view, returning null for a zero-sized
     * view or on any exception. With a background, the result is the page plus the ink layer as in
     * drawSignature; without one, strokes are drawn straight onto a transparent bitmap.
     */
    public synchronized Bitmap getSignatureBitmap() {
        if (getWidth() < 1 || getHeight() < 1) {
            return null;
        }
        try {
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                WeakReference<Bitmap> resultBitmap = new WeakReference<Bitmap>(
                        Bitmap.createBitmap(getWidth(), getHeight(), bitmapConfig));
                Canvas canvas = new Canvas(resultBitmap.get());

                // App type 1 exports a white page with ruled lines instead of the background
                // bitmap, matching what drawSignature shows.
                if (UserSession.getAppType() == 1) {
                    canvas.drawColor(Color.WHITE);
                    for (int j = 0; j < lineCount; j++) {
                        currentLineY = origin.y + lineSpacing * j - j * lineGap;
                        canvas.drawLine(origin.x, currentLineY, lineEndX, currentLineY, guidePaint);
                    }
                } else {
                    canvas.drawBitmap(backgroundBitmap, null,
                            new Rect(0, 0, getWidth(), getHeight()), null);
                }

                // Ink goes on its own transparent layer so DST_OUT erasing cuts only ink and
                // leaves the background below untouched.
                Bitmap signature = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                Canvas signatureCanvas = new Canvas(signature);
                signatureCanvas.drawColor(Color.TRANSPARENT);

                for (int i = 0; i < strokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = strokeAndPaints.get(i);
                    // A white pen acts as an eraser; DST_OUT removes existing ink where the path
                    // covers it. The mode is cleared after each draw because these Paint objects
                    // are shared and reused.
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke stroke = strokeAndPaint.getAfStroke();
                    if (stroke != null && stroke.fullPath != null) {
                        signatureCanvas.drawPath(stroke.fullPath,
                                strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                if (fullStroke != null && fullStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    signatureCanvas.drawPath(fullStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }

                for (int i = 0; i < finishedStrokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = finishedStrokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke stroke = strokeAndPaint.getAfStroke();
                    if (stroke != null && stroke.fullPath != null) {
                        signatureCanvas.drawPath(stroke.fullPath,
                                strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                if (currentStroke != null && currentStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    signatureCanvas.drawPath(currentStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }

                int sc = signatureCanvas.saveLayerAlpha(0, 0, getWidth(),
                        getHeight(), 255, Canvas.ALL_SAVE_FLAG);
                // Composites the finished ink layer over the background in one draw.
                canvas.drawBitmap(signature, null,
                        new Rect(0, 0, getWidth(), getHeight()), null);// overlap background

                signatureCanvas.restoreToCount(sc);

                if (!signature.isRecycled()) {
                    signature.recycle();
                }

                return resultBitmap.get();
            } else {
                // Without a background, export needs at least one stroke in strokeAndPaints and a
                // built fullStroke path; otherwise it returns null.
                if (strokeAndPaints.size() == 0 || fullStroke == null || fullStroke.fullPath == null) {
                    return null;
                }
                WeakReference<Bitmap> resultBitmap = new WeakReference<Bitmap>(
                        Bitmap.createBitmap(getWidth(), getHeight(), bitmapConfig));
                Canvas canvas = new Canvas(resultBitmap.get());

                for (int i = 0; i < strokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = strokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke stroke = strokeAndPaint.getAfStroke();
                    if (stroke != null && stroke.fullPath != null) {
                        canvas.drawPath(stroke.fullPath, strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }

                // Opens an offscreen layer at full opacity; eraser strokes drawn after this point
                // clear only what lies in this layer, and restoreToCount merges it back over the
                // strokes already drawn.
                int sc = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(),
                        255, Canvas.ALL_SAVE_FLAG);

                for (int i = 0; i < finishedStrokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = finishedStrokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke stroke = strokeAndPaint.getAfStroke();
                    if (stroke != null && stroke.fullPath != null) {
                        canvas.drawPath(stroke.fullPath, strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                if (fullStroke != null && fullStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    canvas.drawPath(fullStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }

                canvas.restoreToCount(sc);

                return resultBitmap.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the live list, not a copy; changes made by the caller show on the next frame.
     */
    public List<AFStrokeAndPaint> getStrokeAndPaints() {
        return strokeAndPaints;
    }

    /**
     * Last dot of the stroke still being drawn; null just after a pen-up, because addDot then
     * replaces currentStroke with an empty stroke.
     */
    public AFDot getStrokeLastDot() {
        if (currentStroke != null && currentStroke.getDots().size() > 0) {
            return currentStroke.get(currentStroke.getDots().size() - 1);
        }
        return null;
    }

    private final long lastTimestamp = -1;
    private final float baseOffset = 0;

    /**
     * Starts at 1 and grows by one on every pen-up that addDot accepts.
     */
    int strokeCount = 1;//记录笔迹的id，由1开始
    /**
     * One worker thread, so a loop submitted by a later surfaceCreated waits until any earlier
     * loop exits.
     */
    final ExecutorService drawExecutor = Executors.newSingleThreadExecutor();

    boolean thickLines = false;

    /**
     * Appends one pen dot. The dot is normalized to the view's width and height, added to the open
     * stroke, and the stroke's Bezier path is rebuilt for every dot. A pen-up dot closes the
     * stroke: it is stored with the current pen Paint in finishedStrokeAndPaints and fresh stroke
     * holders are started.
     */
    public synchronized void addDot(AFDot dot, boolean isTabletPCDot) {
        LogUtils2.log("on draw dot : type = " + dot.a + ":x = " +
                                dot.b + ":y = " + dot.c);
        AFDot normalizedDot = DotCoordinateUtils.normalizeDot(dot, getWidth(),
                                getHeight());
        // 连续两次松笔时丢弃
        if (lastDot != null
                && lastDot.a == DotType.PEN_ACTION_UP.getValue()
                && dot.a == DotType.PEN_ACTION_UP.getValue()) {
            lastDot = null;
            return;
        }
        try {
            // A raw jump of more than 100 units on either axis between consecutive dots is only
            // logged; the dot is still drawn.
            if (lastDot != null && (Math.abs(lastDot.b - dot.b) > 100 || Math.abs(lastDot.c - dot.c) > 100)) {
                LogUtils2.log("math x = " + Math.abs(lastDot.b - dot.b)
                                        + ", y = " + Math.abs(lastDot.c - dot.c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastDot = dot;

        currentStroke.add(normalizedDot);
        currentStroke.buildBezierPath(
                getWidth(),
                getHeight()
        );

        if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
            lastDot = null;
            // Stores the Paint object itself; setPenColor and setPenSize replace penPaint with a
            // copy, so strokes stored earlier keep their old color and width.
            currentStrokeAndPaint.setPaint(penPaint);
            LogUtils2.log("mpaint color = " + penPaint.getColor());
            currentStrokeAndPaint.setAfStroke(currentStroke);
            finishedStrokeAndPaints.add(currentStrokeAndPaint);

            currentStrokeAndPaint = new AFStrokeAndPaint();
            currentStroke = new AFStroke();
            strokeCount++;
        }
    }

    /**
     * Replaces the list reference rather than copying it; the new strokes are drawn beneath those
     * from addDot.
     */
    public void setAFStrokeAndPaint(List<AFStrokeAndPaint> strokeAndPaints) {
        this.strokeAndPaints = strokeAndPaints;
        invalidate();
    }

    /**
     * False makes drawFrame return without drawing and ends the run loop after its current sleep.
     */
    public void setDrawing(boolean drawing0) {
        drawing = drawing0;
    }

    public void setMatrix(Matrix matrix) {
        drawMatrix = matrix;
    }

    public void setPageDrawView(SurfaceCallback callback) {
        pageDrawView = callback;
    }

    /**
     * Copies the Paint before changing it so finished strokes holding the previous object keep
     * their color; choosing white turns the pen into an eraser.
     */
    public synchronized void setPenColor(int color) {
        penPaint = new Paint(penPaint);
        penPaint.setColor(color);
    }

    /**
     * Copies the Paint for the same reason as setPenColor, so earlier strokes keep their width.
     */
    public synchronized void setPenSize(float size) {
        penPaint = new Paint(penPaint);
        penPaint.setStrokeWidth(size);
    }

    /**
     * A bitmap set here before the surface is created overrides the default chosen by app type in
     * surfaceCreated.
     */
    public void setSignatureBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        invalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        LogUtils2.logTagged(logTag, "Signature surfaceChanged");
        if (pageDrawView != null) {
            pageDrawView.onSurfaceChanged(holder, format, width, height);
        }
        // Redraws at once so the new size shows without waiting for the next loop tick.
        drawFrame();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils2.logTagged(logTag, "Signature surfaceCreated");
        // Set before the loop is submitted so its first check of drawing passes.
        drawing = true;
        drawExecutor.execute(new Thread(this));

        guidePaint.setStrokeWidth(2f);
        guidePaint.setColor(Color.LTGRAY);
        // Maps A5 page coordinates to view pixels by the ratio of view size to page size, for
        // example x = width * 240 / pageWidth.
        origin.x = getWidth() * (240.0f / Const.PageFormat.PAGE_A5.getWidth());
        origin.y = getHeight() * (470.0f / Const.PageFormat.PAGE_A5.getHeight());
        lineSpacing = getHeight() * (180.0f / Const.PageFormat.PAGE_A5.getHeight());
        // Each row moves up by one percent of the spacing, or 3.7 percent when thickLines is set.
        // With lineSpacing 100, rows step 99 pixels, or 96.3 with thickLines.
        lineGap = lineSpacing * 0.01f;
        lineGap = thickLines ? lineGap * 3.7f : lineGap;
        lineEndX = getWidth() * (2750.0f / Const.PageFormat.PAGE_A5.getWidth());

        if (pageDrawView != null) {
            pageDrawView.onSurfaceCreated(holder);
        }
        // A default page image is loaded by app type only if none was set: types 1 and 3 get one
        // resource, type 2 another, and other types get no background.
        if (backgroundBitmap == null) {
            switch (UserSession.getAppType()) {
                case 1:
                case 3:
                    backgroundBitmap = BitmapFactory.decodeResource(
                            getContext().getResources(), R.drawable.page_bg1);
                    break;
                case 2:
                    backgroundBitmap = BitmapFactory
                            .decodeResource(getContext().getResources(),
                                    R.drawable.dot_main_bg);
                default:
                    break;
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils2.logTagged(logTag, "Signature surfaceDestroyed");
        // Takes the monitor so any frame in progress finishes before drawing is cleared.
        synchronized (PlaySignatureView.this) {
            drawing = false;
        }
    }

    /**
     * Draws one full frame: white fill, then either ruled lines (app type 1) or the background
     * stretched to the view, then the ink layer built from strokeAndPaints, finished strokes and
     * the open stroke, in that order, so later strokes cover and erase earlier ones. The
     * transparent layer is allocated per frame and recycled at the end.
     */
    public void drawSignature(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Enabled here and disabled once the frame is composited, around each frame's drawing.
        PenManager.getInstance().setNotifyEnabled(true);

        canvas.setMatrix(drawMatrix);
        canvas.drawColor(Color.WHITE);
        if (backgroundBitmap != null) {
            if (UserSession.getAppType() == 1) {
                canvas.drawColor(Color.WHITE);
                for (int j = 0; j < lineCount; j++) {
                    currentLineY = origin.y + lineSpacing * j - j * lineGap;
                    canvas.drawLine(origin.x, currentLineY, lineEndX, currentLineY, guidePaint);
                }
            } else {
                canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
        }

        Bitmap signature = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas signatureCanvas = new Canvas(signature);
        signatureCanvas.drawColor(Color.TRANSPARENT);


        for (int i = 0; i < strokeAndPaints.size(); i++) {
            AFStrokeAndPaint strokeAndPaint = strokeAndPaints.get(i);
            AFStroke stroke = strokeAndPaint.getAfStroke();
            if (stroke != null && stroke.fullPath != null) {
                if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {//擦除模式的实现——— 画出一条带透明的线，就相当于擦除了重叠位置的线
                    strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                }
                signatureCanvas.drawPath(stroke.fullPath, strokeAndPaint.getPaint());
                strokeAndPaint.getPaint().setXfermode(null);
            }
        }
        for (int i = 0; i < finishedStrokeAndPaints.size(); i++) {
            AFStrokeAndPaint strokeAndPaint = finishedStrokeAndPaints.get(i);
            AFStroke stroke = strokeAndPaint.getAfStroke();
            if (stroke != null && stroke.fullPath != null) {
                if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                    strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                }
                signatureCanvas.drawPath(stroke.fullPath, strokeAndPaint.getPaint());
                strokeAndPaint.getPaint().setXfermode(null);
            }
        }

        // The stroke still being drawn uses the current pen, so a white pen erases live as the
        // dots arrive.
        if (currentStroke != null && currentStroke.fullPath != null) {
            if (penPaint.getColor() == Color.WHITE) {
                penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            signatureCanvas.drawPath(currentStroke.fullPath, penPaint);
            penPaint.setXfermode(null);
        }

        int sc = signatureCanvas.saveLayerAlpha(0, 0, getWidth(),
                getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(signature, null,
                new Rect(0, 0, getWidth(), getHeight()), null);// overlap background
        signatureCanvas.restoreToCount(sc);

        PenManager.getInstance().setNotifyEnabled(false);
        if (!signature.isRecycled()) {
            signature.recycle();
        }
    }

    /**
     * Redraws about 12 times a second until drawing turns false; an interrupted sleep is only
     * logged and the loop goes on.
     */
    @Override
    public void run() {
        while(drawing ){
            drawFrame();
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
