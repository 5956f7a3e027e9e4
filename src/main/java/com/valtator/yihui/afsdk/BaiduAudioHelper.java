/*
 * Runs speech recognition on an audio file through a lazily created singleton that wraps the Baidu
 * speech EventManager. recognizeFile replaces any earlier manager with a fresh one that has
 * BaiduAudioListener registered, then sends asr.start with the file and a product id. The listener
 * writes into resultBuilder and lastPartialResult and reports text through the StatusCallback
 * given to setListener. It calls stopRecognition and markStopped when the engine fails or exits.
 */
package com.valtator.yihui.afsdk;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.common.utils.LogUtils2;
import com.google.gson.Gson;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import nq.com.ahlibrary.utils.baidu.BdRecoResult;

import org.json.JSONObject;

public class BaiduAudioHelper {
    private EventManager eventManager;
    StringBuilder resultBuilder;
    private static BaiduAudioHelper instance;//单例

    String lastPartialResult;
    private boolean running;
    /**
     * These are the candidate values for the pid parameter. pidIndex is 1-based, so the default of
     * 1 selects pids[0].
     */
    private Integer[] pids = new Integer[]{19362, 17372};
    private int pidIndex = 1;
    StatusCallback listener = null;

    private EventListener eventListener = new BaiduAudioListener(this);

    public void markStopped() {
        this.running = false;
    }

    /**
     * Sends asr.stop and detaches the listener. Before initEventManager has run, this does
     * nothing.
     */
    public void stopRecognition() {
        if (this.eventManager != null) {
            this.eventManager.send("asr.stop", "{}", null, 0, 0);
            this.eventManager.unregisterListener(this.eventListener);
        }
    }

    public void initEventManager() {
        this.eventManager = EventManagerFactory.create(SmartPenApp.getContext(), "asr");
        this.eventManager.registerListener(this.eventListener);
    }

    public void clearListener() {
        this.listener = null;
    }

    public static BaiduAudioHelper getInstance() {
        if (instance == null) {
            synchronized (BaiduAudioHelper.class) {
                if (instance == null) {
                    instance = new BaiduAudioHelper();
                }
            }
        }
        return instance;
    }

    final BdRecoResult parseResult(String json) {
        return new Gson().fromJson(json, BdRecoResult.class);
    }

    public void setListener(StatusCallback listener) {
        this.listener = listener;
    }

    /**
     * Order matters here. The old manager is stopped and unhooked first, so its events stop
     * reaching the shared listener state. Only then is a new manager created and registered,
     * before asr.start is sent.
     */
    public void recognizeFile(File file) {
        stopRecognition();
        initEventManager();
        if (this.eventManager == null) {
            return;
        }
        LogUtils2.debugMessage("开始识别录音文件：path: " + file.getAbsolutePath());
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 0);
        params.put("infile", file);
        params.put("pid", pids[pidIndex - 1]);
        // The AutoCheck gets an AutoCheckHandler, which logs the check message for any message it
        // posts with code 100.
        new AutoCheck(SmartPenApp.getContext(), new AutoCheckHandler(this), false).check(params);
        this.eventManager.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    String parseBestResult(String result) {
        BdRecoResult bdRecoResult = new Gson().fromJson(result, BdRecoResult.class);
        return bdRecoResult.getBest_result();
    }
}
