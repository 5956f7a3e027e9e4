/*
 * Draws pen strokes on a SurfaceView. It keeps two lists of closed strokes, each fed by its own
 * in-progress stroke. drawDot builds pending strokes, while addDot and postDrawDot build current
 * strokes. Each dot is normalized to the view size and appended, and the stroke's Bezier path is
 * rebuilt. A pen-up dot closes the stroke into its list together with the pen paint in use at that
 * moment. Once surfaceCreated sets drawing, a loop on a single-thread executor redraws the surface
 * every 80 ms through drawContent. getSignatureBitmap composes similar layers offscreen.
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

public class SignatureView extends SurfaceView implements SurfaceHolder.Callback, Runnable{

    public static final String TAG =SignatureView.class.getSimpleName();
    private final long invalidId = -1;
    /**
     * Receives the surface created and changed callbacks that this view forwards.
     */
    private SurfaceCallback pageDrawView;

    private final float zeroOffset = 0.0f;
    /**
     * Starts at 1 and is incremented by drawDot on each pen-up, so after three closed pending
     * strokes it holds 4.
     */
    int strokeCount = 1;
    /**
     * Runs the render loop. surfaceCreated passes it a Thread object only as a Runnable, so this
     * view's run executes on the executor's own thread.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Gates the render loop and drawToSurface. It is set true in surfaceCreated and false in
     * surfaceDestroyed or through setDrawing. Being volatile lets the loop thread see the change
     * without taking the lock.
     */
    private volatile boolean drawing;
    /**
     * Only takes effect if set before surfaceCreated, where it widens lineGap by 3.7 times.
     */
    boolean largeMode = false;


    /**
     * Composes one frame onto the given canvas. It applies the view matrix, fills white, then adds
     * the background. Page type 1 gets ruled guide lines instead of the bitmap, but only when some
     * background bitmap is set. Strokes go onto a separate transparent bitmap so that white,
     * erasing strokes remove ink only and leave the background intact.
     */
    public void drawContent(Canvas canvas) {
        if(canvas == null) return;
        // PenManager notification is on only while this frame is being composed and is turned off
        // again after the stroke layer is drawn.
        PenManager.getInstance().setNotifyEnabled(true);
        canvas.setMatrix(matrix);
        canvas.drawColor(0xFFFFFFFF);
        if (background != null) {
            if (UserSession.getPageType() == 1) {
                canvas.drawColor(Color.WHITE);
                for (int i=0 ; i<lineCount; i++) {
                    lineY = this.origin.y + i * rowSpacing - i*lineGap;
                    canvas.drawLine(this.origin.x, lineY, this.lineEndX, lineY, guidePaint);
                }
            } else {
                canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
        }
        // A fresh full-size layer is created for every frame and recycled at the end.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas subCanvas = new Canvas(bitmap);
        subCanvas.drawColor(Color.TRANSPARENT);
        for (int i = 0; i < strokeAndPaints.size(); i++) {
            AFStrokeAndPaint strokeAndPaint = strokeAndPaints.get(i);
            AFStroke afStroke = strokeAndPaint.getAfStroke();
            if (afStroke != null && afStroke.fullPath != null) {
                // A white paint switches to DST_OUT, so its path clears ink already drawn beneath
                // it on this layer and acts as an eraser. The mode is reset right after because
                // the same Paint object is shared and reused.
                if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                    strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                }
                subCanvas.drawPath(afStroke.fullPath, strokeAndPaint.getPaint());
                strokeAndPaint.getPaint().setXfermode(null);
            }
        }
        // Strokes closed by drawDot are drawn after those from addDot and postDrawDot, so they
        // land on top and can erase them.
        for (int i = 0; i < pendingStrokeAndPaints.size(); i++) {
            AFStrokeAndPaint strokeAndPaint = pendingStrokeAndPaints.get(i);
            AFStroke afStroke = strokeAndPaint.getAfStroke();
            if (afStroke != null && afStroke.fullPath != null) {
                if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                    strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                }
                subCanvas.drawPath(afStroke.fullPath, strokeAndPaint.getPaint());
                strokeAndPaint.getPaint().setXfermode(null);
            }
        }
        // The pending stroke still being drawn uses the current pen paint, because it has no paint
        // of its own until pen-up.
        if (pendingStroke != null && pendingStroke.fullPath != null) {
            if (penPaint.getColor() == Color.WHITE) {
                penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            subCanvas.drawPath(pendingStroke.fullPath, penPaint);
            penPaint.setXfermode(null);
        }

        int sc = subCanvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xff, Canvas.ALL_SAVE_FLAG);
        subCanvas.restoreToCount(sc);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        PenManager.getInstance().setNotifyEnabled(false);
        // Recycling frees the per-frame layer once its pixels have been copied onto the surface
        // canvas.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }


    /**
     * Strokes closed by drawDot; cleared by both clear methods.
     */
    private List<AFStrokeAndPaint> pendingStrokeAndPaints;
    /**
     * Strokes closed by addDot and postDrawDot, or a list supplied through setAFStrokeAndPaint.
     */
    private List<AFStrokeAndPaint> strokeAndPaints;

    /**
     * Receives the pending stroke and paint at pen-up and is then replaced, so each closed stroke
     * keeps its own holder.
     */
    private AFStrokeAndPaint pendingStrokeAndPaint = new AFStrokeAndPaint();

    public List<AFStrokeAndPaint> getStrokeAndPaints() {
        return strokeAndPaints;
    }

    private AFStrokeAndPaint currentStrokeAndPaint = new AFStrokeAndPaint();

    /**
     * Initial line width applied to the pen paint in init.
     */
    private float strokeWidth = 2F;

    /**
     * Returns the last dot of the pending stroke still being drawn, or null when that stroke has
     * no dots.
     */
    public AFDot getStrokeLastDot() {
        if (pendingStroke != null && pendingStroke.getDots().size() > 0) {
            return pendingStroke.get(pendingStroke.getDots().size() - 1);
        }
        return null;
    }

    /**
     * Background of the signature
     */
    private Bitmap background = null;

    /**
     * Bitmap FORMAT (ARGB 32bit)
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * paint to draw on the surface
     */
    private Paint penPaint = new Paint();

    private Path path = new Path();

    /**
     * Holder to paint on surface
     */
    private SurfaceHolder holder;

    /**
     * Canvas to paint on
     */
    private Canvas canvas;

    /**
     * Paint for the guide.
     */
    private Paint guidePaint = new Paint();
    /**
     * Stroke being built by addDot and postDrawDot until a pen-up closes it.
     */
    private AFStroke currentStroke = new AFStroke();
    /**
     * Stroke being built by drawDot until a pen-up closes it.
     */
    private AFStroke pendingStroke = new AFStroke();

    /**
     * Previous raw, un-normalized dot given to drawDot. It is compared against the next dot for
     * large jumps and is nulled on pen-up and by both clear methods.
     */
    private AFDot lastDot;
    private List<AFStroke> strokes = new ArrayList<>();
    /**
     * view matrix
     */
    Matrix matrix = new Matrix();
    /* Y Absolute position of the drawn line */
    private float lineY;

    /**
     * Guide-line start point. These defaults are replaced in surfaceCreated by values scaled from
     * the A5 page to the view size.
     */
    private PointF origin = new PointF(240, 500);
    private float rowSpacing = (float) 181.5;
    private float lineEndX = (float) 3080;
    private int lineCount = 21;
    private float unusedOffset = 0;
    /**
     * Per-line upward correction, set in surfaceCreated to 1% of rowSpacing, or 3.7% in large
     * mode.
     */
    private float lineGap;

    /**
     * All three constructors share the same setup through init(Context).
     */
    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignatureView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Creates empty stroke lists, configures an anti-aliased black pen with round joins and caps,
     * and registers this view for surface callbacks, so the surface lifecycle starts and stops the
     * render loop. Running it again replaces both lists with empty ones.
     */
    private void init(Context context) {
        setWillNotDraw(false);
        strokeAndPaints = new ArrayList<>();
        pendingStrokeAndPaints = new ArrayList<>();
        /*
         * Configure the paint used to draw the signature.
         */
        penPaint.setAntiAlias(true);
        penPaint.setColor(Color.BLACK);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeWidth(strokeWidth);
        penPaint.setDither(true);

        path.reset();
        this.holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);

    }

    /**
     * Re-runs the setup with this view's own context.
     */
    public void init() {
        init(getContext());
    }

    public void enableLargeMode(){
        largeMode = true;
    }

    /**
     * Same reset as clearStrokes, but it requests the redraw with postInvalidate, so it can be
     * called from a non-UI thread.
     */
    public synchronized void postClear(){
        lastDot = null;
        strokeAndPaints.clear();
        pendingStrokeAndPaints.clear();
        currentStroke.clear();
        pendingStroke.clear();
        currentStroke = new AFStroke();
        pendingStroke = new AFStroke();
        postInvalidate();
    }


    /**
     * Discards all strokes and restarts both in-progress strokes. invalidate must be called from
     * the UI thread, so this belongs on that thread.
     */
    public synchronized void clearStrokes() {
        lastDot = null;
        strokeAndPaints.clear();
        pendingStrokeAndPaints.clear();
        currentStroke.clear();
        pendingStroke.clear();
        currentStroke = new AFStroke();
        pendingStroke = new AFStroke();
        invalidate();
    }

    /**
     * Appends one dot to the pending stroke and closes the stroke into the pending list on pen-up.
     * Intermediate dots request no redraw themselves; while the surface is live, the 80 ms render
     * loop still shows them.
     */
    public synchronized void drawDot(AFDot dot, boolean isLastDot) {
        LogUtils2.debug("on draw dot : type = " + dot.a  + ":x = " + dot.b + ":y = " + dot.c);
        // The normalized copy is what gets drawn, while the raw dot is used for the pen-up checks
        // and the jump comparison.
        AFDot normalizedDot = DotCoordinateUtils.normalizeDot(dot, getWidth(), getHeight());
        if (lastDot != null && lastDot.a == DotType.PEN_ACTION_UP.getValue()) {
            if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
                lastDot = null;
                return;
            }
        }

        try {
            if (lastDot != null) {
                // Only logs a jump of more than 100 raw units on either axis from the previous
                // dot; the dot is still added unchanged.
                if (Math.abs(lastDot.b - dot.b) > 100 || Math.abs(lastDot.c - dot.c) > 100) {
                    LogUtils2.debug("math x = " + Math.abs(lastDot.b - dot.b) + ", y = " + Math.abs(lastDot.c - dot.c));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        lastDot = dot;
        pendingStroke.add(normalizedDot);
        // The stroke's whole path is rebuilt from all its dots at the current view size on every
        // dot.
        pendingStroke.buildBezierPath(getWidth(), getHeight());

        if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
            lastDot = null;
            // The stroke stores a reference to the current paint. setPenColor and setPenSize
            // replace penPaint with a copy instead of changing it, so strokes closed earlier keep
            // their own colour and width.
            pendingStrokeAndPaint.setPaint(penPaint);
            LogUtils2.debug("mpaint color = " + penPaint.getColor());
            pendingStrokeAndPaint.setAfStroke(pendingStroke);
            pendingStrokeAndPaints.add(pendingStrokeAndPaint);
            pendingStrokeAndPaint = new AFStrokeAndPaint();
            pendingStroke = new AFStroke();
            strokeCount++;
            // When the pen-up is also the last dot, this is skipped so the redraw below happens
            // only once.
            if (!isLastDot) {
                invalidate();
            }
        }
        if (isLastDot) {
            invalidate();
        }
    }


    /**
     * Same flow as addDot but uses postInvalidate, so dot streams can be fed from a background
     * thread.
     */
    public synchronized void postDrawDot(AFDot dot, boolean isLastDot) {
        AFDot normalizedDot = DotCoordinateUtils.normalizeDot(dot, getWidth(), getHeight());
        currentStroke.add(normalizedDot);
        currentStroke.buildBezierPath(getWidth(), getHeight());

        if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
            currentStrokeAndPaint.setPaint(penPaint);
            currentStrokeAndPaint.setAfStroke(currentStroke);
            strokeAndPaints.add(currentStrokeAndPaint);
            currentStrokeAndPaint = new AFStrokeAndPaint();
            currentStroke = new AFStroke();
            if (!isLastDot) {
                postInvalidate();
            }
        }

        if (isLastDot) {
            postInvalidate();
        }
    }

    /**
     * Builds current strokes like postDrawDot but calls invalidate, so it must run on the UI
     * thread.
     */
    public synchronized void addDot(AFDot dot, boolean isLastDot) {
        AFDot normalizedDot = DotCoordinateUtils.normalizeDot(dot, getWidth(), getHeight());

        currentStroke.add(normalizedDot);
        currentStroke.buildBezierPath(getWidth(), getHeight());

        if (dot.a == DotType.PEN_ACTION_UP.getValue()) {
            currentStrokeAndPaint.setPaint(penPaint);
            currentStrokeAndPaint.setAfStroke(currentStroke);
            strokeAndPaints.add(currentStrokeAndPaint);
            currentStrokeAndPaint = new AFStrokeAndPaint();
            currentStroke = new AFStroke();
            if (!isLastDot) {
                invalidate();
            }
        }

        if (isLastDot) {
            invalidate();
        }
    }


    /**
     * Holds the view's lock for the whole frame, so no dot is appended and no clear runs
     * mid-compose. It re-checks drawing under that lock so that, once surfaceDestroyed has cleared
     * it, no further frame is drawn. The surface canvas is posted only if lockCanvas returned one;
     * a null canvas makes drawContent return at once.
     */
    private void drawToSurface() {
        synchronized (this) {
            if (!drawing) {
                return;
            }
            try {
                canvas = holder.lockCanvas();
                drawContent(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Overrides View.getMatrix to return this view's drawing matrix rather than the view's own
     * transform.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Returns the current pen paint. A reference kept by the caller goes stale after any colour or
     * size change, because those replace the object.
     */
    public Paint getPaint() {
        return penPaint;
    }

    /**
     * Renders the signature offscreen. It returns null when there are no strokes, when the view is
     * not laid out yet, or when an exception occurs. With no background the strokes are on white.
     */
    public Bitmap getSignatureBitmap() {
        // Only the two closed-stroke lists are checked, so strokes still in progress alone are not
        // enough to produce a bitmap.
        if ((strokeAndPaints == null || strokeAndPaints.size() <= 0)
            && (pendingStrokeAndPaints == null || pendingStrokeAndPaints.size() <=0 )) {
            return null;
        }

        if (getWidth() < 1 || getHeight() < 1) {
            return null;
        }

        Bitmap bitmap;
        try {
            // With a background, the background or guide lines go onto the result bitmap. The
            // strokes are drawn on a separate transparent layer, so white strokes erase only ink,
            // and that layer is then copied over the result.
            if (background != null && !background.isRecycled()) {
                WeakReference<Bitmap> wrBitmap = new WeakReference<>(Bitmap.createBitmap(getWidth(), getHeight(), bitmapConfig));
                Canvas canvas = new Canvas(wrBitmap.get());
                if (UserSession.getPageType() == 1) {
                    canvas.drawColor(Color.WHITE);
                    for (int i=0 ; i<lineCount; i++) {
                        lineY = this.origin.y + i * rowSpacing - i*lineGap;
                        canvas.drawLine(this.origin.x, lineY, this.lineEndX, lineY, guidePaint);
                    }
                } else {
                    canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
                }
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                Canvas subCanvas = new Canvas(bitmap);
                subCanvas.drawColor(Color.TRANSPARENT);

                for (int i = 0; i < strokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = strokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke afStroke = strokeAndPaint.getAfStroke();
                    if (afStroke != null && afStroke.fullPath != null) {
                        subCanvas.drawPath(afStroke.fullPath, strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                // Unlike drawContent, this includes the current stroke still in progress, drawn
                // between the two closed lists.
                if (currentStroke != null && currentStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    subCanvas.drawPath(currentStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }
                for (int i = 0; i < pendingStrokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = pendingStrokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke afStroke = strokeAndPaint.getAfStroke();
                    if (afStroke != null && afStroke.fullPath != null) {
                        subCanvas.drawPath(afStroke.fullPath, strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                if (pendingStroke != null && pendingStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    subCanvas.drawPath(pendingStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }

                int sc = subCanvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xff, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
                subCanvas.restoreToCount(sc);

                // Only the temporary stroke layer is recycled; the returned bitmap is the one
                // holding background and ink.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                return wrBitmap.get();
            } else {
                // Without a background, strokes are drawn straight into a saved layer of a
                // transparent bitmap, where white strokes cut through to transparency.
                WeakReference<Bitmap> wrBitmap = new WeakReference<>(Bitmap.createBitmap(getWidth(), getHeight(), bitmapConfig));
                Canvas canvas = new Canvas(wrBitmap.get());
                int sc = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xff, Canvas.ALL_SAVE_FLAG);
                for (int i = 0; i < strokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = strokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke afStroke = strokeAndPaint.getAfStroke();
                    if (afStroke != null && afStroke.fullPath != null) {
                        canvas.drawPath(afStroke.fullPath, strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                for (int i = 0; i < pendingStrokeAndPaints.size(); i++) {
                    AFStrokeAndPaint strokeAndPaint = pendingStrokeAndPaints.get(i);
                    if (strokeAndPaint.getPaint().getColor() == Color.WHITE) {
                        strokeAndPaint.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    AFStroke afStroke = strokeAndPaint.getAfStroke();
                    if (afStroke != null && afStroke.fullPath != null) {
                        canvas.drawPath(afStroke.fullPath, strokeAndPaint.getPaint());
                    }
                    strokeAndPaint.getPaint().setXfermode(null);
                }
                if (currentStroke != null && currentStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    canvas.drawPath(currentStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }
                if (pendingStroke != null && pendingStroke.fullPath != null) {
                    if (penPaint.getColor() == Color.WHITE) {
                        penPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                    canvas.drawPath(pendingStroke.fullPath, penPaint);
                    penPaint.setXfermode(null);
                }
                canvas.restoreToCount(sc);
                // DST_OVER fills white only behind what is already there. A black ink pixel stays
                // black, while a transparent or erased pixel becomes white.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);

                return wrBitmap.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the given list itself, so later strokes closed by addDot or postDrawDot are appended
     * to the caller's list.
     */
    public void setAFStrokeAndPaint(List<AFStrokeAndPaint> strokes) {
        this.strokeAndPaints = strokes;
        invalidate();
    }

    /**
     * Redraws every 80 ms until drawing becomes false. An interrupt is only logged and does not
     * end the loop.
     */
    @Override
    public void run() {
        while (drawing) {
            drawToSurface();
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void removeSurfaceCallback() {
        holder.removeCallback(this);
    }

    /**
     * Setting false ends the loop after its current pass. Setting true does not restart a loop
     * that has finished, because only surfaceCreated submits one.
     */
    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setPageDrawView(SurfaceCallback pageDrawView) {
        this.pageDrawView = pageDrawView;
    }

    /**
     * Copies the paint before changing it, so strokes already closed keep the old colour.
     */
    public synchronized void setPenColor(int penColor) {
        penPaint = new Paint(penPaint);
        penPaint.setColor(penColor);
    }

    /**
     * Copies the paint before changing it, so strokes already closed keep the old width.
     */
    public synchronized void setPenSize(float penSize) {
        penPaint = new Paint(penPaint);
        penPaint.setStrokeWidth(penSize);
    }

    /**
     * surfaceCreated loads a default only when no background is set, so a bitmap given before the
     * surface exists takes precedence.
     */
    public void setSignatureBitmap(Bitmap signature) {
        background = signature;
        invalidate();
    }

    /**
     * After forwarding the change, one frame is drawn at once instead of waiting for the loop's
     * next pass.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils2.info(TAG, "Signature surfaceChanged");
        if (pageDrawView != null) {
            pageDrawView.onSurfaceChanged(holder, format, width, height);
        }
        drawToSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils2.info(TAG, "Signature surfaceCreated");
        drawing = true;
        executor.execute(new Thread(this));

        /* Paint to draw the lines on screen. */
        guidePaint.setStrokeWidth(2f);
        guidePaint.setColor(Color.LTGRAY);

        // A5 page coordinates are scaled to the view. For example, a view half as wide as the A5
        // width puts origin.x at 120.
        this.origin.x = getWidth() * (240f / Const.PageFormat.PAGE_A5.getWidth());
        this.origin.y = getHeight() * (470f / Const.PageFormat.PAGE_A5.getHeight());
        this.rowSpacing = getHeight() * (180f / Const.PageFormat.PAGE_A5.getHeight());
        // Line i sits at origin.y + i × rowSpacing × 0.99. In large mode lineGap becomes 3.7% of
        // rowSpacing, so the effective spacing shrinks to 0.963 × rowSpacing.
        this.lineGap = rowSpacing * 0.01f;
        if (largeMode){
            this.lineGap *= 3.7f;
        }
        this.lineEndX = getWidth() * (2750f / Const.PageFormat.PAGE_A5.getWidth());

        if (pageDrawView != null) {
            pageDrawView.onSurfaceCreated(holder);
        }
        // Page types 1 and 3 get page_bg1, type 2 gets dot_main_bg, and any other type keeps no
        // background. Type 1 needs some bitmap here for drawContent to draw its guide lines.
        if (background == null) {
            switch (UserSession.getPageType()) {
                case 1:
                case 3:
                    background = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.page_bg1);
                    break;
                case 2:
                    background = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dot_main_bg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Taking the lock waits for any frame in progress, so once this returns drawToSurface draws
     * nothing more and the loop ends on its next check.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils2.info(TAG, "Signature surfaceDestroyed");
        synchronized (this) {
            drawing = false;
        }

    }

}
