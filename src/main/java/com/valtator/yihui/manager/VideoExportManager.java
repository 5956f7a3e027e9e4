/*
 * Replays the current page's cached pen strokes onto an off-screen SignatureView, saving numbered
 * JPEG snapshots of the canvas into a cache folder, then has FFmpeg encode those images into an
 * MP4. startSession claims the single shared instance (IDLE to BUSY), builds or reuses the
 * CanvasFrame and attaches the surface callback and a layout listener. prepareCurrentPage settles
 * a page and hands ExportStartRunnable to the thread pool. paintStrokes draws the dots, saves a
 * frame every few dots, reports progress to the subscriber and finally calls exportVideo. release
 * stops FFmpeg, removes files, drops the activity, views and subscriber, and returns the state to
 * IDLE.
 */
package com.valtator.yihui.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.CanvasFrame;
import com.valtator.yihui.afsdk.DotCoordinateUtils;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.SurfaceCallback;
import com.valtator.yihui.afsdk.bean.CommandBase;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.enums.NoteTypeEnum;
import com.valtator.yihui.common.thread.ThreadPool;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.PageData;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoExportManager {

    static final String TAG = VideoExportManager.class.getSimpleName();

    /**
     * Receives progress from paintStrokes; while null, no progress is reported. Set by
     * setSubscriber and cleared by release.
     */
    RxFFmpegSubscriber subscriber = null;
    /**
     * Set by startSession. Progress is only reported while it is non-null, and the final export
     * only runs if it is not finishing.
     */
    Activity activity;

    /**
     * Path of the newest output MP4, assigned when the FFmpeg command is built; release deletes
     * that file when shouldDeleteVideo is true.
     */
    public String videoPath = null;

    /**
     * startSession only proceeds from IDLE, and release returns to IDLE. paintStrokes sets ERROR
     * when the page has no strokes.
     */
    public enum ExportState {
        IDLE,
        BUSY,
        ERROR,
        SUCCESS
    }

    /**
     * Volatile so that a state written on one thread is seen by getState on another.
     */
    volatile ExportState state = ExportState.IDLE;

    /**
     * Number of dots on the page plus one for the leading pen-up dot; the progress formula divides
     * by it. It is zeroed only in startPaintTask, while paintStrokes adds to it.
     */
    private int totalDots = 0;
    /**
     * Dots drawn so far. Progress is currentDot * 0.9 / totalDots * 100, so drawing tops out near
     * 90%: with 239 dots, totalDots is 240, and after 120 dots progress is 45.
     */
    private int currentDot = 0;

    /**
     * Probes image1.jpg, image2.jpg and so on, and returns the first name not taken by a regular
     * file. The numbers must start at 1 with no gaps to match the FFmpeg input pattern
     * image%1d.jpg, which is why paintStrokes clears the old images first. Each call rescans from
     * 1, so the nth frame checks n names.
     */
    private String createNewImageFile() {
        File directory = new File(getCacheDir());
        if (!directory.exists()) {
            directory.mkdir();
        }
        String preFix = "image";
        String endFix = ".jpg";
        String picName = null;
        File picFile = null;
        int index = 0;

        do {
            index += 1;
            picName = preFix + index + endFix;
            picFile = new File(getCacheDir() + File.separator + picName);
        } while (picFile.exists() == true && picFile.isDirectory() == false);
        return getCacheDir() + File.separator + picName;
    }

    /**
     * Same probing as for images, giving result1.mp4, result2.mp4 and so on, so an earlier export
     * is not overwritten while its file remains.
     */
    private String createNewVideoFile(){
        File directory = new File(getAipenDir());
        if (!directory.exists()) {
            directory.mkdir();
        }
        String preFix = "result";
        String endFix = ".mp4";
        String videoName = null;
        File videoFile = null;
        int index = 0;

        do {
            index += 1;
            videoName = preFix + index + endFix;
            videoFile = new File(getAipenDir() + File.separator + videoName);
        } while (videoFile.exists() == true && videoFile.isDirectory() == false);
        String newPath = getAipenDir() + File.separator + videoName;
        Log.i(TAG, "createNewVideoFile : " + newPath);
        return newPath;
    }

    private String getAipenDir() {
        return UserSession.getBaseDir() + File.separator + "aipen";
    }

    /**
     * Frames live here, and buildFFmpegCommand reads its input pattern from the same folder, so
     * the two must stay in step.
     */
    private String getCacheDir() {
        return UserSession.getBaseDir() + File.separator + "aipen" + File.separator + "cache";
    }

    /**
     * When no current page is set (below 1), picks the first listed page whose pageIndex is
     * positive and stores it in the session. With a null or empty page list, the current page is
     * left as is. It always ends by starting the paint task.
     */
    final synchronized void prepareCurrentPage() {
        String noteId = UserSession.getCurrentNoteId();
        List<PageData> pageList = UserSession.getPages(noteId, false);
        int currentPagePosition = UserSession.getCurrentPage();

        // 如果没有当前页，获取第一页算了
        if (currentPagePosition < 1 && pageList != null && pageList.size() > 0) {
            for(int i = 0; i< pageList.size(); i++) {
                PageData pageData = pageList.get(i);
                if (pageData.pageIndex > 0) {
                    currentPagePosition = pageData.pageIndex;
                    UserSession.setCurrentPage(currentPagePosition);
                    break;
                }
            }
        }
        startPaintTask();
    }

    private void startPaintTask() {
        // The counters are reset before the runnable is queued, so a new export does not inherit
        // counts from the last one.
        totalDots = 0;
        currentDot = 0;
        ExportStartRunnable runnable = new ExportStartRunnable(this);
        ThreadPool.getInstance().execute(runnable);
    }

    public ExportState getState() {
        return state;
    }

    public void enableDebug() {
        RxFFmpegInvoke.getInstance().setDebug(true);
    }

    /**
     * Draws every usable stroke of the session's cached page dot by dot onto strokeView, saving
     * frame images as it goes. It then saves a last frame and starts the FFmpeg export, with a
     * length derived from the dot count. Exceptions in the final step are only logged.
     */
    protected void paintStrokes() {
        currentDot = 0;
        PageStrokesCacheBean pageStrokesCacheBean = UserSession.getPageStrokesCache();

        // With no cached page or no strokes, the state becomes ERROR and no images or video are
        // produced.
        if (pageStrokesCacheBean == null) {
            state = ExportState.ERROR;
            return;
        }

        List<StrokesBean> beans = pageStrokesCacheBean.getStrokesBeans();

        if (beans == null || beans.size() == 0) {
            state = ExportState.ERROR;
            return;
        }

        // Iterates over a copy so that changes to the cached list during drawing do not affect the
        // loop.
        List<StrokesBean> strokes = new ArrayList<>(beans);
        if (strokes.size() > 0) {
            LogUtils2.info(TAG, "pageStrokesCacheBean paintPage=" + UserSession.getCurrentPage() + " strokes size=" + strokes.size() + ", mStrokeView=" + strokeView);

            // Removes frames left from an earlier run so numbering restarts at image1.jpg.
            getInstance().deleteCachedImages();

            // This counting pass includes strokes of one dot, which the drawing pass skips, so
            // progress may finish below 90%.
            for (int i = 0; i < strokes.size(); i++) {
                StrokesBean strokesBean = strokes.get(i);
                if (strokesBean == null) {
                    continue;
                }
                List<Point> dotPointList = strokesBean.getDots();
                if (dotPointList == null) {
                    continue;
                }
                totalDots += dotPointList.size();
            }

            // Accounts for the single pen-up dot drawn before the first drawn stroke.
            totalDots++;

            boolean upSent = false;
            for (int i = 0; i < strokes.size(); i++) {
                StrokesBean strokesBean = strokes.get(i);
                if (strokesBean == null) {
                    continue;
                }
                List<Point> dotPointList = strokesBean.getDots();
                if (dotPointList == null || dotPointList.size() <= 1) {
                    continue;
                }

                try {
                    if (strokeView != null) {
                        strokeView.setPenSize(strokesBean.getSize());
                        strokeView.setPenColor(strokesBean.getColor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Checks whether the whole stroke maps to one command by comparing the first dot's
                // pen-down command with each dot's command. The loop stops as soon as one dot
                // yields no command, or one of a different type or code; only then is skip false
                // and the stroke drawn. A stroke whose every dot gives the same command is left
                // out of the video.
                CommandBase startCommand = null;
                boolean skip = true;
                for(int j=0; j<dotPointList.size() && skip; j++){
                    Point point = dotPointList.get(j);
                    AFDot aFDot = new AFDot();
                    aFDot.b = point.x;
                    aFDot.c = point.y;
                    if (j == 0) {
                        startCommand = DotCoordinateUtils.createCommand(aFDot.d, DotType.PEN_ACTION_DOWN.getValue(), aFDot.b, aFDot.c);
                    }
                    if (startCommand == null) {
                        skip = false;
                    }
                    if (startCommand != null) {
                        CommandBase command = DotCoordinateUtils.createCommand(aFDot.d, aFDot.a, aFDot.b, aFDot.c);
                        if (command == null) {
                            skip = false;
                        } else if (startCommand.getType() != command.getType() ) {
                            skip = false;
                        } else if (startCommand.getCode() != command.getCode() ) {
                            skip = false;
                        }
                    }
                }

                if (skip == false) {

                    // Before the first drawn stroke, a pen-up dot at 0,0 is drawn and a frame
                    // saved, giving the video an opening frame.
                    if (upSent == false) {
                        upSent = true;
                        // 先发一个pen up后面的
                        AFDot upDot = new AFDot();
                        upDot.b = 0;
                        upDot.c = 0;
                        upDot.a = DotType.PEN_ACTION_UP.getValue();
                        upDot.e = UserSession.getNoteType();
                        // Either branch leaves e as the A5 note type with the same f and g values,
                        // so each dot is drawn with the same page size whatever the session note
                        // type.
                        if (upDot.e == NoteTypeEnum.NOTE_TYPE_A5.getNoeType()) {
                            upDot.f = 3496;
                            upDot.g = 4961;
                        } else {
                            upDot.e = NoteTypeEnum.NOTE_TYPE_A5.getNoeType();
                            upDot.f = 3496;
                            upDot.g = 4961;
                        }
                        upDot.d = pageStrokesCacheBean.getPage();
                        if (strokeView != null) {
                            strokeView.drawDot(upDot, false);
                        }
                        currentDot++;
                        if (strokeView != null) {
                            getInstance().saveSignature(strokeView);

                            if (subscriber != null && activity != null) {
                                // Integer result of the 90% scale; for example, currentDot 1 of
                                // totalDots 240 gives 0.
                                int progress = (int) ((float) currentDot * 0.9f / (float) totalDots * 100);
                                Log.i(TAG, "onProgress progress: " + progress + " ,curDot: " + currentDot + " ,totalDots: " + totalDots);
                                subscriber.onProgress(progress, 0);
                            }
                        }
                    }

                    AFDot lastDownDot = null;
                    int j = 0;
                    // Every dot except the last is marked pen down, and the last is marked pen up,
                    // which ends the stroke.
                    for (Point point : dotPointList) {
                        AFDot aFDot = new AFDot();
                        aFDot.b = point.x;
                        aFDot.c = point.y;
                        j++;
                        if (j < dotPointList.size()) {
                            aFDot.a = DotType.PEN_ACTION_DOWN.getValue();
                        } else {
                            aFDot.a = DotType.PEN_ACTION_UP.getValue();
                        }
                        // 根据上一次按下的点来分析
                        if (lastDownDot != null ) {
                            if (Math.abs(lastDownDot.b - aFDot.b) > 500 || Math.abs(lastDownDot.c - aFDot.c) > 500){
                                // 跳变过大, 沿用上一个坐标
                                aFDot.b = lastDownDot.b;
                                aFDot.c = lastDownDot.c;
                            }
                        }
                        if (aFDot.a == DotType.PEN_ACTION_DOWN.getValue()) {
                            lastDownDot = aFDot;
                        } else {
                            lastDownDot = null;
                        }
                        aFDot.e = UserSession.getNoteType();
                        if (aFDot.e == NoteTypeEnum.NOTE_TYPE_A5.getNoeType()) {
                            aFDot.f = 3496;
                            aFDot.g = 4961;
                        } else {
                            aFDot.e = NoteTypeEnum.NOTE_TYPE_A5.getNoeType();
                            aFDot.f = 3496;
                            aFDot.g = 4961;
                        }
                        aFDot.d = pageStrokesCacheBean.getPage();
                        if (strokeView != null) {
                            strokeView.drawDot(aFDot, false);
                        }
                        currentDot++;
                        if (strokeView != null) {
                            // A frame is saved every 12 drawn dots, counted across strokes and
                            // including the opening pen-up dot. At 5 frames per second this is 60
                            // dots per second of video, which is where totalDots / 60 below comes
                            // from.
                            if (currentDot % 12 == 0) {
                                getInstance().saveSignature(strokeView);

                                if (subscriber != null && activity != null) {
                                    int progress = (int) ((float) currentDot * 0.9f / (float) totalDots * 100);
                                    Log.i(TAG, "onProgress progress: " + progress + " ,curDot: " + currentDot + " ,totalDots: " + totalDots);
                                    subscriber.onProgress(progress, 0);
                                }
                            }
                        }
                    }
                }
            }
            // Restores the pen colour and size from PenSettingsManager, saves the last frame and
            // starts encoding. This only happens while the activity is alive and the view exists;
            // otherwise no video is made and the state is not changed here.
            try {
                if (activity != null && !activity.isFinishing()) {
                    if (strokeView != null) {
                        strokeView.setPenColor(PenSettingsManager.getInstance().getPenColor());
                        strokeView.setPenSize(PenSettingsManager.getInstance().getPenSize());
                        strokeView.postInvalidate();

                        getInstance().saveSignature(strokeView);

                        // For example, 600 dots give about 50 frames and a time of 10, and FFmpeg
                        // is told to stop at 11 seconds.
                        getInstance().exportVideo(totalDots / 60);
                    }
                }
                LogUtils2.info(TAG, "paint strokes finished");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Taken from canvasFrame in startSession; while null, no drawing or frame saving happens.
     */
    private SignatureView strokeView;
    /**
     * Kept between sessions and only dropped by release, so startSession reuses it.
     */
    CanvasFrame canvasFrame;

    public void resetVideoPath() {
        videoPath = null;
    }

    /**
     * Reads the cached frames at 5 frames per second, encodes them with libx264 at 5 frames per
     * second and caps the length at time + 1 seconds. Building the command also picks a fresh
     * output file and stores it in videoPath, so it must run after all frames are saved.
     */
    private String[] buildFFmpegCommand(long time) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-threads");
        cmdList.append("2");
        cmdList.append("-loop");
        cmdList.append("0");
        cmdList.append("-f");
        cmdList.append("image2");
        cmdList.append("-r");

        // FPS
        cmdList.append("5");

        cmdList.append("-i");

        // 输入文件
        cmdList.append(getCacheDir() + "/image%1d.jpg");

        // 编码库
        cmdList.append("-vcodec");
        cmdList.append("libx264");

        cmdList.append("-r");

        // FPS
        cmdList.append("5");
        cmdList.append("-t");
        // 视频时长
        cmdList.append(String.valueOf(time + 1));

        // 输出文件
        videoPath = createNewVideoFile();
        cmdList.append(videoPath);

        return cmdList.build();
    }

    /**
     * The holder class is only loaded on the first getInstance call, which gives lazy, thread-safe
     * creation of the one shared instance.
     */
    private static class SingletonHolder {
        private static final VideoExportManager INSTANCE = new VideoExportManager();
    }

    public static VideoExportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stops any running FFmpeg command first, then removes the video (only when shouldDeleteVideo
     * is true) and the cached frames. It drops references so the next startSession starts from
     * IDLE.
     */
    public void release() {
        RxFFmpegInvoke.getInstance().exit();
        if (shouldDeleteVideo) {
            Log.i(TAG, "删除视频 : " + videoPath);
            FileUtils.delete(videoPath);
            videoPath = null;
        }
        deleteCachedImages();
        subscriber = null;
        activity = null;
        strokeView = null;
        canvasFrame = null;
        state = ExportState.IDLE;
    }

    public void setSubscriber(RxFFmpegSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * The encode runs through RxFFmpeg, and its progress, completion and errors go to a
     * VideoExportSubscriber bound to this manager.
     */
    public void exportVideo(long time) {
        String[] cmd = buildFFmpegCommand(time);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new VideoExportSubscriber(this));
    }

    // Saves the view's current bitmap as the next numbered frame image.
    public void saveSignature(SignatureView mStrokeView) {
        if (mStrokeView == null || mStrokeView.getSignatureBitmap() == null) {
            return;
        }
        // libx264 with its usual yuv420p output needs an even width and height, hence the crop.
        Bitmap bitmap = cropToEven(mStrokeView.getSignatureBitmap());
        ImageUtils.save(bitmap, createNewImageFile(), Bitmap.CompressFormat.JPEG, true);
    }

    /**
     * Trims one pixel from any odd side; for example, 1081 by 1921 becomes 1080 by 1920. An
     * already even bitmap is returned unchanged; otherwise the source is recycled after copying.
     */
    private Bitmap cropToEven(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        w = (w % 2) > 0 ? (w - 1) : w ;
        h = (h % 2) > 0 ? (h - 1) : h ;
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, w, h);
        bitmap.recycle();
        return result;
    }

    /**
     * Given to strokeView in startSession.
     */
    private SurfaceCallback pageDrawCallback = new ExportSurfaceCallback(this);

    /**
     * Reset to true by each startSession, so a caller that wants to keep the video must clear it
     * after starting and before release.
     */
    public boolean shouldDeleteVideo = true;

    /**
     * Returns the current frame without any set-up when a session is already running. Otherwise it
     * marks BUSY, attaches the view and applies the background. It loads pen size and colour from
     * preferences (defaults 2 and black) into PenSettingsManager, which paintStrokes later
     * restores from. It then adds a layout listener; each started session adds another one.
     */
    public CanvasFrame startSession(Activity activity) {
        if (!state.equals(ExportState.IDLE)) {
            return canvasFrame;
        }
        shouldDeleteVideo = true;
        state = ExportState.BUSY;
        this.activity = activity;
        if (canvasFrame == null) {
            canvasFrame = new CanvasFrame(activity);
        }
        strokeView = canvasFrame.signatureView;

        if (strokeView != null) {
            strokeView.setPageDrawView(pageDrawCallback);
            strokeView.setZOrderOnTop(false);
            strokeView.setZOrderMediaOverlay(false);
            setPageBackground(UserSession.getPageBgType());
        }
        if (UserSession.getCurrentNotebook() != null && strokeView != null) {
            int penSize = PreferenceUtils.getInt(activity, UserSession.getSettingsKey() + "_size", 2);
            int penColor = PreferenceUtils.getInt(activity, UserSession.getSettingsKey() + "_color", ContextCompat.getColor(SmartPenApp.getInstance(), R.color.colors_menu_black));

            PenSettingsManager.getInstance().setPenColor(penColor);
            PenSettingsManager.getInstance().setPenSize((float) penSize);

            strokeView.setPenColor(PenSettingsManager.getInstance().getPenColor());
            strokeView.setPenSize(PenSettingsManager.getInstance().getPenSize());
        }
        canvasFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ExportLayoutListener(this));
        return canvasFrame;
    }

    /**
     * Deletes regular files whose name ends in jpg. Returns true when the folder is missing or
     * empty, and stops with false at the first file that cannot be deleted, leaving the rest.
     */
    public boolean deleteCachedImages() {
        File directory = new File(getCacheDir());
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (File file : files) {
            if (file.getName().endsWith("jpg")) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Does nothing unless shouldPaint is true; then it clears the view, loads the page into the
     * session and paints it. An exception from paintStrokes is only logged, and the state is not
     * set to ERROR for it.
     */
    protected void showPage(int pageNum, boolean shouldPaint) {
        if (strokeView != null) {
            LogUtils2.info(TAG, "showPage pageNum=" + pageNum + " clean=" + shouldPaint);
            if (shouldPaint) {
                strokeView.postClear();
                long tm = System.currentTimeMillis();
                UserSession.loadPageData(UserSession.getNoteType(), pageNum);
                LogUtils2.info(TAG, "loadPageData cost time(ms)=" + (System.currentTimeMillis() - tm));

                long tm2 = System.currentTimeMillis();
                try {
                    paintStrokes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils2.info(TAG, "showPage() mStrokeView=" + strokeView + ",pageNum=" + pageNum + ", clean=" + shouldPaint + ", paint strokes cost time=" + (System.currentTimeMillis() - tm2));
            }
        } else {
            LogUtils2.warn(TAG, "mStrokeView=null");
        }
    }

    /**
     * Stores the type in the session, then maps 1 and 3 to page_bg1, 2 to dot_main_bg, and any
     * other value to no background bitmap.
     */
    private void setPageBackground(int bgType) {
        UserSession.setPageBgType(bgType);
        if (strokeView != null) {
            int pageBgResId = 0;
            switch (bgType) {
                case 1:
                    pageBgResId = R.drawable.page_bg1;
                    break;
                case 2:
                    pageBgResId = R.drawable.dot_main_bg;
                    break;
                case 3:
                    pageBgResId = R.drawable.page_bg1;
                    break;
                default:
                    break;
            }
            if (pageBgResId == 0) {
                strokeView.setSignatureBitmap(null);
            } else {
                Bitmap bt = BitmapFactory.decodeResource(SmartPenApp.getInstance().getResources(), pageBgResId);
                strokeView.setSignatureBitmap(bt);
            }
        }
    }
}
