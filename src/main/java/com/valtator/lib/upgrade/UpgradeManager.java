/*
 * Checks a server for a newer build of the app and, when the server says the upgrade is mandatory,
 * downloads the package file and installs it. checkUpgrade stores the caller's activity, paths,
 * Uri and listener in fields, posts the params, parses the JSON reply into a ResponseBean and
 * reports to the listener; code 2 sends a begin message to the Handler, which calls downloadFile.
 * A worker thread writes the body to dir/name and posts progress and end messages back to the
 * Handler, and the end message starts either the installer screen or a reflective install. All
 * calls on one instance share these fields, so a second checkUpgrade replaces the first one's
 * settings.
 */
package com.valtator.lib.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valtator.lib.upgrade.bean.ResponseBean;
import com.valtator.lib.upgrade.utils.CommandExecution;
import com.valtator.lib.upgrade.utils.Config;
import com.valtator.lib.upgrade.utils.DialogUtil;
import com.valtator.lib.upgrade.utils.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.IllegalFormatException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpgradeManager {
    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that created this object.
     */
    Handler handler;
    private ProgressDialog progressDialog;
    private static UpgradeManager instance;
    private Activity activity;
    /**
     * Written by the download thread on a 0..PROGRESS_MAX scale and read by the handler;
     * progressTemp keeps the last value posted so a message goes out only when the integer
     * changes.
     */
    private int progress;
    private int progressTemp;
    private int mTotalBytes;
    /**
     * Scale for progress; showHorizontalLoadingDialog overwrites it with its max argument.
     */
    public int PROGRESS_MAX = 100;
    private String dir;
    private String name;
    /**
     * When true during the read loop it makes the loop post the end message and stop; downloadFile
     * clears it before each download, and saveDownloadData's finally sets it true after every run.
     */
    private boolean breakThread = false;
    private boolean silence = false;//是否静默升级
    private boolean bShowProgressDialog;//是否显示进度对话框
    private int iconRes;
    /**
     * The Uri given to checkUpgrade, which getPathUri returns as the install intent's data.
     */
    private Uri mUri;

    /**
     * Only the begin message carries data (the url in its Bundle); for progress and end the
     * handler reads progress, dir and name from fields.
     */
    private final int MSG_WHAT_DOWNLOAD_BEGIN = 1;
    private final int MSG_WHAT_DOWNLOAD_PROGRESS = 2;
    private final int MSG_WHAT_DOWNLOAD_END = 3;

    private UpgradeListener listener;

    public UpgradeManager() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int msgType = msg.what;
                // At download end the file is installed through the installer screen unless
                // silence is set, otherwise by reflection; if either fails, the listener gets
                // "install failed" and onDownloadCompleted is not called.
                if (msgType == MSG_WHAT_DOWNLOAD_END) {
                    // 安装APP应用程序
                    if(!silence && !install(activity, new File(dir, name).getPath())) {
                        onError("install failed");
                        hideProgress();
                        return;
                    }
                    // 静默升级
                    if(silence && !silentInstallApkByReflect(activity, new File(dir, name).getPath())) {
                        onError("install failed");
                        hideProgress();
                        return;
                    }

                    onDownloadCompleted();
                    hideProgress();
                    Log.i("NQUpgrade", "onDownloadCompleted");
                } else if(msgType==MSG_WHAT_DOWNLOAD_PROGRESS){
                    onDownloadProgress(progress);
                    setProgress(progress);
                } else if(msgType==MSG_WHAT_DOWNLOAD_BEGIN) {
                    // 启动下载线程
                    String url = msg.getData().getString("url");
                    downloadFile(url);
                }
            }
        };
    }

    /**
     * Creates the instance on first use after a second null check inside the class lock; because
     * the constructor builds a Handler, the first call needs a thread that has a Looper.
     */
    public static UpgradeManager getInstance() {
        if(instance == null) {
            synchronized (UpgradeManager.class) {
                if(instance == null)
                    instance = new UpgradeManager();
            }
        }
        return instance;
    }

    // 安装应用程序
    public boolean install(Context context, String filePath) {
        // Returns false for an empty path, a missing file, or any Exception or Error while
        // starting the activity; true only means the installer activity was launched, not that the
        // install finished.
        try {
            if(TextUtils.isEmpty(filePath)) {
                Log.e("NQUpgrade", "filePath=" + filePath);
                return false;
            }
            File apkFile = new File(filePath);
            if (!apkFile.exists()) {
                Log.e("NQUpgrade", "file isn't exists, filePath=" + filePath);
                return  false;
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity context start the installer.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later the read grant lets the installer open a content Uri passed in
                // through mUri.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // The data comes from getPathUri (mUri), not from filePath, so the Uri given to
            // checkUpgrade must point at the same file that was checked above.
            i.setDataAndType(getPathUri(), "application/vnd.android.package-archive");

            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Error e1) {
            e1.printStackTrace();
            return false;
        }
        return  true;
    }

    // 获取应用的名称，应用程序名称应跟随手机的系统语言
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // If the label is a literal rather than a resource, labelRes is 0 and getString
            // throws, which the catch turns into a null result.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * * @param bShowProgressDialog  是否显示进度。(true-显示,false-不显示)
     * @param fileName 下载成功后保存本地路径
     */
    public void checkUpgrade(Activity activity, boolean silence, final Map<String, String> params,
                             String dirPath, String fileName, Uri uri, final UpgradeListener upgradeListener,
                             boolean bShowProgressDialog, int iconRes) {
        // The fields are set before the null checks, so each onError below already reaches
        // whatever listener was passed in.
        this.activity = activity;
        this.silence = silence;
        this.dir = dirPath;
        this.mUri = uri;
        this.name = fileName;
        this.listener = upgradeListener;
        this.iconRes = iconRes;
        this.bShowProgressDialog = bShowProgressDialog;

        if(activity == null) {
            onError("activity is null");
            return;
        }
        if(params == null) {
            onError("params is null");
            return;
        }
        if(dirPath == null) {
            onError("dirPath is null");
            return;
        }
        if(fileName == null) {
            onError("fileName is null");
            return;
        }
        if(uri == null) {
            onError("uri is null");
            return;
        }
        if(upgradeListener == null) {
            onError("upgradeListener is null");
            return;
        }

        // 向服务器请求，校验是否有新版本
        HttpUtils.doPost(Config.getURL(), params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败
                Log.e("NQUpgrade", "fail~");
                onError("download failed");
                DialogUtil.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Response对象中包含了具体的信息，通过response.body()的方法可以取到数据内容
                // 响应实体类
                DialogUtil.dismiss();
                if(response == null) {
                    onError("download failed response is null");
                    return;
                }
                if(response.body() == null) {
                    onError("download failed response.body() is null");
                    return;
                }

                // OkHttp's string() reads the whole body and can be consumed only once.
                String strResult = response.body().string();

                Gson gson = new Gson();
                try {
                    ResponseBean res = gson.fromJson(strResult, ResponseBean.class);

                    if(res == null) {
                        onError("download failed fromJson exception");
                        return;
                    }
                    if(!res.isSuccess()) {
                        onError("download failed response result is failed");
                        return;
                    }
                    if(res.getData() == null) {
                        onError("download failed , data of result is null");
                        return;
                    }
                    // upgrade 0 and 1 are only reported, 2 is reported and also starts the
                    // download, and any other value produces no callback; for example
                    // {"upgrade":2,"url":u} calls onCheckResult(2, ..., u) and then queues a begin
                    // message carrying u.
                    if(res.getData().getUpgrade() == 0)
                        onCheckResult(0, "Current version is latest", res.getData().getUrl());
                    else if(res.getData().getUpgrade() == 1)
                        onCheckResult(1, "Discover new version", res.getData().getUrl());
                    else if(res.getData().getUpgrade() == 2) {
                        onCheckResult(2, "Discover new version, must to upgrade", res.getData().getUrl());
                        Log.i("NQUpgrade", "response~\n" + res.getData().getUrl());
                        // A mandatory upgrade always shows the progress dialog, whatever the
                        // caller passed.
                        UpgradeManager.this.bShowProgressDialog = true;

                        // Going through the handler makes downloadFile run on the handler's thread
                        // instead of this callback's thread.
                        Message msg = handler.obtainMessage(MSG_WHAT_DOWNLOAD_BEGIN);
                        // 将所需要的信息放在Bundle里面
                        msg.getData().putString("url", res.getData().getUrl());
                        handler.sendMessage(msg);
                    }
                } catch (IllegalFormatException igEx) {
                    onError("download failed, IllegalFormatException");
                } catch (JsonParseException jsonEx) {
                    onError("download failed fromJson exception");
                }
            }
        });

        Log.i("NQUpgrade", "Check Thread is end");
    }

    // 下载程序
    public void downloadFile(String url) {
        // Resetting the counters makes each download's progress start from 0, so the first change
        // is reported.
        progress = 0;
        progressTemp = 0;
        breakThread = false;
        if (bShowProgressDialog) {
            // The dialog must be built on the UI thread; activity comes from the latest
            // checkUpgrade call.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHorizontalLoadingDialog(activity,
                            iconRes,
                            getAppName(activity) + activity.getString(R.string.nq_upgrade_loading_title),
                            activity.getString(R.string.nq_upgrade_loading_message),
                            false,
                            PROGRESS_MAX);
                }
            });
        }

        HttpUtils.downFile(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 异步请求失败 回调到onFailure
                onError("download failed");
                Log.e("NQUpgrade", "onFailure");

                hideProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read on a new thread so the callback returns at once; the catch here
                // sees exceptions that saveDownloadData lets out, such as a failing close in its
                // finally.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("NQUpgrade", "download begin");
                            saveDownloadData(response);
                            Log.e("NQUpgrade", "download end");
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError("download failed, IOException");
                        }
                    }
                }).start();
            }
        });
    }

    private void onCheckResult(int code, String msg, String url) {
        // Each helper copies listener into a local, so a change to the field between the null
        // check and the call cannot lead to a null call.
        UpgradeListener listener = this.listener;
        if (listener != null) {
            listener.onCheckResult(code, msg, url);
        }
    }

    private void onDownloadCompleted() {
        UpgradeListener listener = this.listener;
        if (listener != null) {
            listener.onDownloadCompleted();
        }
    }

    private void onDownloadProgress(int progress) {
        UpgradeListener listener = this.listener;
        if (listener != null) {
            listener.onDownloadProgress(progress);
        }
    }

    private void onError(String msg) {
        UpgradeListener listener = this.listener;
        if (listener != null) {
            listener.onError(msg);
        }
    }

    /**
     * Streams the body in 2048-byte chunks into dir/name, replacing any existing file, and signals
     * the end through the handler so the install runs on the handler's thread.
     */
    private void saveDownloadData(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            File file = new File(dir, name);
            fos = new FileOutputStream(file);
            long length = response.body().contentLength();

            long sum = 0;
            Log.i("NQUpgrade", "download begin-read");
            while ((len = is.read(buf)) != -1) {
                sum += len;
                // Progress is computed only when the length is known; for example 250,000 of
                // 1,000,000 bytes gives (int)(0.25 * 100) = 25.
                if (length > 0)
                    progress = (int) (((float) sum / length) * PROGRESS_MAX);
                fos.write(buf, 0, len);
                Log.i("NQUpgrade", "Read len=" + len + ", progress=" + progress +
                        ", sum=" + sum + ", totalSize=" + length + ", bShowProgressDialog=" + bShowProgressDialog);
                // Messages go out only when the integer percent changes, so with a known length
                // there are at most PROGRESS_MAX progress messages.
                if (progressTemp != progress) {
                    handler.sendEmptyMessage(MSG_WHAT_DOWNLOAD_PROGRESS);
                    progressTemp = progress;
                }

                // With a known length the end message is sent once, when the last byte arrives;
                // breakThread set true makes the loop end early the same way.
                if (sum == length || breakThread) {
                    // 下载完成
                    Log.i("NQUpgrade", "download end-read, breakThread=" + breakThread);
                    breakThread = false;
                    handler.sendEmptyMessage(MSG_WHAT_DOWNLOAD_END);
                    break;
                }
            }

            fos.flush();
            // When contentLength is unknown (-1), sum never matches, so the end is posted here
            // once the stream reaches EOF.
            if (length <= 0 && len == -1) {
                // 下载完成（长度未知）
                handler.sendEmptyMessage(MSG_WHAT_DOWNLOAD_END);
            }
        }catch (Exception e) {
            e.printStackTrace();
            DialogUtil.dismiss();
            onError("download exception");
        } finally {
            // breakThread is left true after every run, so the next download depends on
            // downloadFile clearing it.
            breakThread = true;
            Log.i("NQUpgrade", "finally");
            if(is != null)
                is.close();
            if(fos != null)
                fos.close();
        }

        Log.i("NQUpgrade", "Download Thread is end");
    }

    synchronized private void setProgress(int progress) {
        // Synchronized on this instance; it only moves the bar when the dialog is enabled and
        // still exists.
        Log.i("NQUpgrade", "bShowProgressDialog=" + bShowProgressDialog + ", progress=" + progress);
        if (bShowProgressDialog && progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    private Uri getPathUri() {
        // Whatever the API level, the value returned is mUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            File apkFile = new File(activity.getCacheDir() + File.separator + "update.apk");
            Uri contentUri = Uri.fromFile(apkFile);
        }
        return mUri;
    }

    public void execution(String[] command, boolean isRoot) {
        // Forwards the command to CommandExecution.execCommand with isRoot as given; the upgrade
        // flow in this class does not call these overloads.
        CommandExecution.execCommand(command, isRoot);
    }

    public void execution(String command, boolean isRoot) {
        CommandExecution.execCommand(command, isRoot);
    }

    private void hideProgress() {
        Log.i("NQUpgrade", "hideProgress ");
        // Clearing the field after dismiss makes setProgress skip the closed dialog until a new
        // one is built.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // 这个方法已弃用
    @Deprecated
    public void download(String url, String path) {
    }

    // 使用水平进度条的进度对话框
    public void showHorizontalLoadingDialog(Context context,
                                            int iconResId,
                                            String title,
                                            String message,
                                            Boolean canceledOnTouchOutside,
                                            int max) {
        // Assigning here replaces the reference to any dialog that is still showing, without
        // dismissing it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back only closes the dialog; nothing here stops the download, so install still runs when
        // it ends.
        progressDialog.setCancelable(true); // 设置是否可以通过点击Back键取消
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside); // 设置在点击Dialog外是否取消Dialog进度条
        progressDialog.setIcon(iconResId);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // Keeps the scale used by saveDownloadData equal to the bar's maximum; downloadFile passes
        // the current PROGRESS_MAX, so it stays 100 unless changed.
        PROGRESS_MAX = max;
        progressDialog.setMax(PROGRESS_MAX);
        progressDialog.show();
    }

    /**
     * 静默安装
     * @param apkPath apk文件的路径
     */
    public boolean silentInstallApkByReflect(Context context, String apkPath) {
        Log.d("NQUpgrade", "启动了静默升级！" );
        try {
            PackageManager pManager = context.getPackageManager();
            Class<?> pManagerClass = pManager.getClass();
            // 关键在这一句：第二个参数就是一个IPackageInstallObserver的实体类。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, an observer is built through PackageInstallObserver's
                // no-argument constructor; older releases pass null for the
                // IPackageInstallObserver argument.
                Class IPackageInstallObserverClass = Class.forName("android.app.PackageInstallObserver");
                Constructor constructor = IPackageInstallObserverClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object mIPackageInstallObserverObject = constructor.newInstance();
                Method installMethod = pManagerClass.getDeclaredMethod("installPackage", Uri.class, IPackageInstallObserverClass, int.class, String.class);
                installMethod.setAccessible(true);
                // 2: replace an already installed package
                installMethod.invoke(pManager, Uri.fromFile(new File(apkPath)), mIPackageInstallObserverObject, 2, null);
            } else {
                Method installMethod = pManagerClass.getDeclaredMethod("installPackage", Uri.class, Class.forName("android.content.pm.IPackageInstallObserver"), int.class, String.class);
                installMethod.setAccessible(true);
                installMethod.invoke(pManager, Uri.fromFile(new File(apkPath)), null, 2, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown inside the invoked method arrive wrapped in
            // InvocationTargetException, so the cause is logged when there is one.
            Log.e("NQUpgrade", "silence install failed:" + (e.getCause() != null ? e.getCause() : e).toString());
            return false;
        }
        return true;
    }
}
