/*
 * Records or receives 16-bit mono PCM audio, reports a loudness level for each chunk, and sends
 * the audio to a speech recognition HTTP endpoint. The endpoint is Entity.ASR_URL plus language,
 * imei, pkgName and taskId query parameters, and the recognized text comes back through
 * INQASRCallback. The shared instance starts either startRecording, where RecordThreadOld captures
 * from the microphone and streams one chunked POST, or startRecordByStream, where RecordByteThread
 * streams buffers that callers push through writeByte. Every worker loops while isRecording is
 * true; stopRecord clears it, and the worker then closes the upload, parses the JSON reply and
 * calls onSuccess or onFailed. RecordThread instead posts segments one by one through recognize,
 * collecting replies in resultMap and responseMap for getResultString to join.
 */
package nq.com.ahlibrary.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.valtator.yihui.common.thread.ThreadPool;

import nq.com.ahlibrary.entity.Entity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别工具类
 */
public class NQRecongzerUtils {
    /**
     * Sent as the language query parameter, and passed to recognize as text, where "36" selects a
     * full-width comma.
     */
    private int language;
    private String imei;
    private String pkn;
    private AudioRecord audioRecord;
    /**
     * Minimum AudioRecord buffer size, or seqSize when the platform returns an error. It sizes the
     * recorder, the upload chunks of RecordThreadOld and the largest read per loop.
     */
    private int nMinBufSize;
    /**
     * Loop condition for every worker thread. The start methods set it to true and stopRecord sets
     * it to false, which is the only way a recording run ends.
     */
    private boolean isRecording;
    private int sampleRateInHz = 16000;
    private RecordThreadOld recordThread;
    private RecordByteThread recordByteThread;
    /**
     * Set at start and again when capture ends, so the reply-time log measures only the wait after
     * the upload closed.
     */
    private long time;
    /**
     * Set by both start methods and cleared after the first onSuccess, so a run delivers at most
     * one success.
     */
    private boolean msRecord;
    /**
     * Replaced by each byteToBdInputStream call; RecordBdStreanThread sleeps in 100 ms steps until
     * it is set.
     */
    private static FileAudioInputStream inputStream;
    /**
     * A run whose worker has existed for less than this many milliseconds when recording stops
     * ends with onFailed(-30003) without reading the server reply.
     */
    public static int LIMIT_TIME = 1500;// 录音时长限制
    /**
     * Holds at most 10 pending buffers from writeByte; when it is full, offer fails and that
     * buffer is dropped.
     */
    private static BlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>(10);
    private static NQRecongzerUtils instance;


    /**
     * 4096 bytes is 2048 samples of 16-bit mono audio, which is 128 ms at 16000 Hz.
     */
    int seqSize = 4096;
    /**
     * Set on every RecordThread read and cleared by recognize, so a tail segment is sent only when
     * data arrived after the last post.
     */
    private boolean hasSpeak = false;
    /**
     * Segment number to recognized text, with keys counted from 1 so that iterating 1..size
     * follows spoken order.
     */
    private TreeMap<Integer, String> resultMap = new TreeMap<Integer, String>();
    /**
     * Segment number to whether its HTTP reply has been handled. Entries are put as false before
     * posting and set to true in recognize.
     */
    private TreeMap<Integer, Boolean> responseMap = new TreeMap<Integer, Boolean>();


    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private boolean isCanIfly = true;

    private NQRecongzerUtils(Context context) {
    }

    /**
     * Joins byte pairs little-endian, low byte first; bytes 0x34, 0x12 give 0x1234 = 4660. Data
     * must hold at least items * 2 bytes.
     */
    private short[] byteArray2ShortArray(byte[] data, int items) {
        short[] retVal = new short[items];
        for (int i = 0; i < retVal.length; i++) {
            retVal[i] = (short) ((data[i * 2] & 0xff) | (data[i * 2 + 1] & 0xff) << 8);
        }
        return retVal;
    }

    /**
     * Each call creates a fresh stream and makes it the one RecordBdStreanThread feeds, dropping
     * the reference to the previous one.
     */
    public static InputStream byteToBdInputStream() {
        inputStream = new FileAudioInputStream();
        return inputStream;
    }

    /**
     * Checks keys 1..size in order and returns false at the first segment still waiting. An empty
     * map returns true.
     */
    private boolean getAllResponse() {
        Log.i("responseMap大小", "" + responseMap.size());
        for (int i = 1; i <= responseMap.size(); i++) {
            Log.i("response" + i, "" + responseMap.get(i));
            if (!responseMap.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算db
     */
    private double getDb(byte[] shortBuffer, int bufferLen) {
        double db = 0.0d;
        if (bufferLen <= 0 || shortBuffer.length == 0)
            return db;
        // bufferLen counts bytes, so halving it gives the number of 16-bit samples.
        int length = bufferLen / 2;
        short[] sounds = byteArray2ShortArray(shortBuffer, length);
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += Math.abs(sounds[i]);
        }
        // Integer division of the absolute sum by the byte count gives half the mean absolute
        // amplitude, not a logarithmic value. For 4096 bytes of samples at magnitude 1000, that is
        // 2048000 / 4096 = 500.
        db = sum / (bufferLen);
        Log.i("声音分贝：", "" + (int) db);
        return db;
    }

    /**
     * Double-checked locking creates one shared instance; the Context is passed only on the first
     * call.
     */
    public static NQRecongzerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (NQRecongzerUtils.class) {
                if (instance == null) {
                    instance = new NQRecongzerUtils(context);
                }
            }
        }

        return instance;
    }

    private String getResultString() {
        // An empty map yields null, which RecordThread treats as a failure (-30003).
        if (resultMap.size() == 0) {
            Log.e("getResultString:", "map是空的");
            return null;
        }
        StringBuffer resultBuffer = new StringBuffer();
        // Joins trimmed texts in key order and skips segments whose reply produced no entry.
        for (int i = 1; i <= resultMap.size(); i++) {
            if (resultMap.get(i) != null) {
                Log.i("识别结果：", "i =" + i + " " + resultMap.get(i));
                String result = resultMap.get(i);
                resultBuffer.append(result.trim());
            }
        }
        // Swaps the trailing separator that recognize appended for a full stop. For example,
        // {1:"hello,", 2:"world,"} becomes "hello,world.", and a final "，" becomes "。".
        if (resultBuffer.toString().endsWith(",")) {
            resultBuffer.replace(resultBuffer.length() - 1, resultBuffer.length(), ".");
        }
        if (resultBuffer.toString().endsWith("，")) {
            resultBuffer.replace(resultBuffer.length() - 1, resultBuffer.length(), "。");
        }
        Log.i("识别结果：", resultBuffer.toString());
        return resultBuffer.toString();
    }

    private void recognize(final String urlLink, final ByteArrayOutputStream bos, final int segNumber, final String languagecode) {
        long startTime = System.currentTimeMillis();
        // Copies the bytes before reset so the buffer can collect the next segment while this one
        // is posted.
        byte[] byteArray = bos.toByteArray();
        Log.i("识别的数据长度", byteArray.length + "");
        hasSpeak = false;
        bos.reset();
        HttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(urlLink);
        httpPost.setEntity(new ByteArrayEntity(byteArray));
        HttpResponse httpResponse = null;
        try {
            // Runs synchronously on the recording thread, so no audio is read until the server
            // answers or the request fails.
            httpResponse = client.execute(httpPost);
        } catch (IOException e1) {
            Log.e("http.execute", "识别请求失败");
        }
        // When execute throws, the segment stays false in responseMap, and RecordThread's wait
        // runs until its 4000 ms limit.
        if (httpResponse != null) {
            JSONObject jSONObject;
            try {
                jSONObject = new JSONObject(EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
                Log.i(segNumber + "识别结果：", jSONObject.toString());
                Log.i(segNumber + "识别用时:", "" + (System.currentTimeMillis() - startTime));
                if (!jSONObject.getBoolean("success")) {
                    // A reply with success false stores an empty string, so the segment still
                    // counts but adds no text.
                    resultMap.put(segNumber, "");
                } else {
                    String  result_Str = jSONObject.getString("data");
                    if (!TextUtils.isEmpty(result_Str)) {
                        // Sentence ends become commas so that segments joined later read as one
                        // sentence; only getResultString restores the final full stop.
                        result_Str = result_Str.replace(".", ",");
                        result_Str = result_Str.replace("。", "，");
                        // The pattern is a space, a backslash and the letter n as literal
                        // characters, not a newline.
                        result_Str = result_Str.replace(" \\n", "");
                        if (result_Str.endsWith("。") || result_Str.endsWith(".") || result_Str.endsWith("？")
                                || result_Str.endsWith("?") || result_Str.endsWith("，") || result_Str.endsWith(",")
                                || result_Str.endsWith(" \\n")) {

                        } else {
                            // Appends a separator only when none is present. With language 36,
                            // "你好" becomes "你好，"; with any other code, "hello" becomes "hello,".
                            if ("36".equalsIgnoreCase(languagecode)) {
                                result_Str = result_Str + "，";
                            } else {
                                result_Str = result_Str + ",";
                            }

                        }
                        resultMap.put(segNumber, result_Str);
                    }
                }
            } catch (IOException e) {
                Log.e("EntityUtils.toString", "获取结果失败");
            } catch (JSONException e) {
                Log.e("JSONObject", "识别结果解析失败");
            } finally {
                // Runs even when the body cannot be read or parsed, so a bad reply does not hold
                // up the wait loop.
                responseMap.put(segNumber, true);
            }
        }
    }


    public void startRecordByStream(Context context, int language, String imei, String pkn, boolean misContinusRecord, final String taskId, final INQASRCallback callback2) {
        // Fails at once with -20099 when AuthManager reports no auth status; nothing is recorded.
        if (!AuthManager.getInstance().isbAuthStatus()) {
            callback2.onFailed(-20099, taskId);
            return;
        }
        this.language = language;
        isRecording = true;
        msRecord = true;
        this.imei = imei;
        this.pkn = pkn;
        // An existing worker is reused with only its taskId changed, so the callback from its
        // first creation stays in effect until stopRecord drops it.
        if (recordByteThread == null) {
            recordByteThread = new RecordByteThread(callback2);
        }
        recordByteThread.taskId = taskId;
        // The worker reads the language, imei and pkn fields when it runs, so they must be set
        // before this call.
        ThreadPool.getInstance().execute(recordByteThread);
        time = System.currentTimeMillis();
        Log.w("Record", "start record " + time);
    }

    /**
     * 开始录音
     */
    public void startRecording(Context context, int language, String imei, String pkn, boolean isContinusRecord, final String taskId, final INQASRCallback callback2) {
        if (!AuthManager.getInstance().isbAuthStatus()) {
            callback2.onFailed(-20099, taskId);
            return;
        }
        // The return value is ignored; recording goes ahead whatever the check reports.
        NetworkUtil.judgeTheConnect("www.baidu.com");
        Log.w("Record", "language =" + language + ":" + isCanIfly);
        this.language = language;
        isRecording = true;
        msRecord = true;
        this.imei = imei;
        this.pkn = pkn;
        // Releases a recorder left over from a previous run before a new one is created on the
        // same field.
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        nMinBufSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for unsupported settings, so seqSize is
        // used instead.
        nMinBufSize = nMinBufSize < 0 ? seqSize : nMinBufSize;
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRateInHz,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, nMinBufSize);

        NetworkUtil.judgeTheConnect("speech.vendor.example");

        // Once stopRecord has cleared the worker, a new one is made here with the current callback
        // and taskId. Otherwise the old worker and its arguments are submitted again.
        if (recordThread == null) {
            recordThread = new RecordThreadOld(callback2, taskId);
        }
        ThreadPool.getInstance().execute(recordThread);
        time = System.currentTimeMillis();
        Log.w("Record", "start record " + time);
    }

    public void stopRecord() {
        // Clearing the flag ends the worker's loop, and that worker, not this method, stops the
        // recorder and finishes the upload.
        isRecording = false;
        if (recordThread != null) {
            ThreadPool.getInstance().remove(recordThread);
            recordThread = null;
        }
        if (recordByteThread != null) {
            ThreadPool.getInstance().remove(recordByteThread);
            // Dropping the references makes the next start method build a new worker.
            recordByteThread = null;
        }
    }

    public boolean writeByte(byte[] buffer) {
        // Does not block; it returns false when 10 buffers are already waiting, and the caller
        // must then retry or drop the data.
        return queue.offer(buffer);
    }

    class RecordBdStreanThread extends Thread {
        INQASRCallback callback;

        public RecordBdStreanThread(INQASRCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // poll returns at once when the queue is empty, so this loop keeps spinning until data
            // or the stop flag arrives.
            while (isRecording) {
                if (inputStream == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                byte[] buffer = queue.poll();
                if (buffer == null) {
                    continue;
                }
                Log.w("Record", "?? buffer = " + buffer.length);
                try {
                    double db = getDb(buffer, buffer.length);
                    callback.onLevel(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Errors from the stream are logged and the loop goes on with the next buffer.
                    inputStream.setByte(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Record", "获取到录音数据...");
            }
        }
    }

    class RecordThread extends Thread {
        INQASRCallback callback;
        String taskId;

        public RecordThread(INQASRCallback callback) {
            this.callback = callback;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            long mstart = System.currentTimeMillis();
            byte[] buffer = new byte[seqSize];
            /* Start음정녹음*/

            audioRecord.startRecording();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Built once per run from the fields as they are when the thread starts.
            String urlLink = Entity.ASR_URL + "?language=" + language + "&imei=" + imei + "&pkgName=" + pkn + "&taskId=" + taskId;
            int segNumber = 1;
            while (isRecording) {
                int bufferReadResult = audioRecord.read(buffer, 0, seqSize);
                if (bufferReadResult > -1) {
                    try {
                        double db = getDb(buffer, bufferReadResult);
                        callback.onLevel(db);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // hasSpeak is forced true on every read, so segments are cut by size alone.
                hasSpeak = true;
                bos.write(buffer, 0, bufferReadResult);
                if (hasSpeak) {
                    // With full 4096-byte reads, the first read leaves 4096 bytes, which is not
                    // over the limit, and the second makes 8192. Each post therefore carries about
                    // 8192 bytes.
                    if (bos.toByteArray().length > seqSize) {
                        responseMap.put(segNumber, false);
                        recognize(urlLink, bos, segNumber, language + "");
                        segNumber++;
                    }
                }
                Log.i("Record", "获取到录音数据...");
            }
            // Sends the remaining bytes as a last segment unless the final loop pass had just
            // posted.
            if (hasSpeak) {
                responseMap.put(segNumber, false);
                recognize(urlLink, bos, segNumber, language + "");
            }

            try {
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                time = System.currentTimeMillis();
                Log.i("Record", "录音结束：" + (time - mstart));


                bos.flush();
                bos.close();

                //获得结果
                long startTime = System.currentTimeMillis();
                // Busy-waits for every segment to be marked as answered, giving up after 4000 ms
                // and joining whatever results exist.
                do {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > 4000) {
                        break;
                    }
                } while (!getAllResponse());
                String resultStr = getResultString();
                if (TextUtils.isEmpty(resultStr)) {
                    callback.onFailed(-30003, taskId);
                    return;
                } else {
                    // The maps are cleared only on success; after an empty result they keep their
                    // entries into the next run.
                    responseMap.clear();
                    resultMap.clear();
                    if (msRecord) {
                        callback.onSuccess(resultStr, taskId);
                        msRecord = false;
                    }
                }
            } catch (Exception e) {
                callback.onFailed(-30002, taskId);

            }
        }
    }

    class RecordThreadOld extends Thread {
        INQASRCallback callback;
        String taskId = null;

        public RecordThreadOld(INQASRCallback callback, String taskId) {
            this.callback = callback;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            long mstart = System.currentTimeMillis();
            byte[] buffer = new byte[seqSize];
            /* Start음정녹음*/

            audioRecord.startRecording();
            // Unlike RecordThread, the whole recording goes up as one POST body, and the server
            // answers only after the body is closed.
            String urlLink = Entity.ASR_URL + "?language=" + language + "&imei=" + imei + "&pkgName=" + pkn + "&taskId=" + taskId;
            HttpURLConnection connection = null;
            OutputStream out = null;
            BufferedReader reader = null;
            String result = null;
            try {
                URL url = new URL(urlLink);
                Log.i("ASRURL", url.toString());
                connection = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                connection.disconnect();
                callback.onFailed(-30001, taskId);
                return;
            }
            try {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "audio/wav");
                connection.setReadTimeout(60000);
                // Chunked mode sends audio as it is written instead of buffering the whole body to
                // compute a length.
                connection.setChunkedStreamingMode(nMinBufSize);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                out = connection.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                connection.disconnect();
                callback.onFailed(-30001, taskId);
                return;
            }
            // 前三段录音数据只计算音量，不上传
            int i = 0;
            while (isRecording) {
                if (audioRecord != null) {
                    // Reads no more than the smaller of the recorder buffer and the 4096-byte
                    // array.
                    int bufferReadResult = audioRecord.read(buffer, 0, Math.min(nMinBufSize, buffer.length));
                    Log.w("Record", "buffer ReadResult = " + bufferReadResult);
                    if (bufferReadResult > -1) {
                        try {
                            double db = getDb(buffer, bufferReadResult);
                            callback.onLevel(db);
                            // The skip count only advances when getDb and onLevel succeed; if
                            // either throws, the chunk is uploaded anyway.
                            if (i < 3) {
                                i++;
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // A negative read result makes write throw; the exception is caught and
                        // logged, so that chunk is skipped.
                        out.write(buffer, 0, bufferReadResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.i("Record", "获取到录音数据...");
            }

            try {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                time = System.currentTimeMillis();
                Log.i("Record", "录音结束：" + (time - mstart));
                out.flush();
                out.close();
                // Measured from the worker's start, so connection setup time counts toward
                // LIMIT_TIME.
                if (System.currentTimeMillis() - mstart < LIMIT_TIME) {
                    connection.disconnect();
                    callback.onFailed(-30003, taskId);
                    return;
                }

                // Lines are joined without separators, which JSON parsing tolerates.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String response = "";
                String line;
                while ((line = reader.readLine()) != null) {
                    response += line;
                }
                Log.w("Record", "response: " + response);
                JSONObject asrJson = new JSONObject(response);
                Log.w("Record", "识别返回时间 = " + (System.currentTimeMillis() - time));
                // A success value that is not a Boolean throws, and the catch reports -30002.
                if ((Boolean) asrJson.get("success")) {
                    if (asrJson.get("data") != null && !"".equalsIgnoreCase((String) asrJson.get("data"))) {
                        result = (String) asrJson.get("data");
                    }
                }
                // optInt gives 0 when code is absent, so any reply without 10000000 fails with the
                // server's code even if data holds text.
                int code = asrJson.optInt("code");
                if (code != 10000000) {
                    callback.onFailed(code, taskId);
                    return;
                }
            } catch (Exception e) {
                connection.disconnect();
                callback.onFailed(-30002, taskId);
                return;
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Success with empty or missing data ends here as -30003.
            if ("".equals(result) || result == null) {
                callback.onFailed(-30003, taskId);
                return;
            }
            if (msRecord) {
                callback.onSuccess(result, taskId);
                msRecord = false;
            }
        }
    }

    /**
     * 接收byte数组录音
     */
    class RecordByteThread extends Thread {
        INQASRCallback callback;
        String taskId = null;

        public RecordByteThread(INQASRCallback callback) {
            this.callback = callback;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            long mstart = System.currentTimeMillis();
            // taskId is set by startRecordByStream before the worker is submitted.
            String urlLink = Entity.ASR_URL + "?language=" + language + "&imei=" + imei + "&pkgName=" + pkn + "&taskId=" + taskId;
            HttpURLConnection connection = null;
            OutputStream out = null;
            BufferedReader reader = null;
            String result = null;
            try {
                URL url = new URL(urlLink);
                Log.i("ASRURL", url.toString());
                connection = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                connection.disconnect();
                callback.onFailed(-30001, taskId);
                return;
            }
            try {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "audio/wav");
                connection.setReadTimeout(60000);
                // Uses the fixed 4096-byte chunk size, because this path has no recorder buffer
                // size.
                connection.setChunkedStreamingMode(seqSize);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                out = connection.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                connection.disconnect();
                callback.onFailed(-30001, taskId);
                return;
            }
            // 前三段录音数据只计算音量，不上传
            int i = 0;
            while (isRecording) {
                // Non-blocking; an empty queue makes the loop spin until data arrives or the stop
                // flag is cleared.
                byte[] buffer = queue.poll();
                if (buffer != null) {
                    try {
                        double db = getDb(buffer, buffer.length);
                        callback.onLevel(db);
                        if (i < 3) {
                            i++;
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The whole buffer is written, whatever its length, as pushed by
                        // writeByte.
                        out.write(buffer, 0, buffer.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("Record", "获取到录音数据...");
                }
            }
            try {
                // There is no recorder to stop here; capture belongs to whoever calls writeByte.
                // Reply handling then follows RecordThreadOld.
                time = System.currentTimeMillis();
                Log.i("Record", "录音结束：" + (time - mstart));
                out.flush();
                out.close();
                if (System.currentTimeMillis() - mstart < LIMIT_TIME) {
                    connection.disconnect();
                    callback.onFailed(-30003, taskId);
                    return;
                }

                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String response = "";
                String line;
                while ((line = reader.readLine()) != null) {
                    response += line;
                }
                Log.w("Record", "response: " + response);
                JSONObject asrJson = new JSONObject(response);
                Log.w("Record", "识别返回时间 = " + (System.currentTimeMillis() - time));
                if ((Boolean) asrJson.get("success")) {
                    if (asrJson.get("data") != null && !"".equalsIgnoreCase((String) asrJson.get("data"))) {
                        result = (String) asrJson.get("data");
                    }
                }
                int code = asrJson.optInt("code");
                if (code != 10000000) {
                    callback.onFailed(code, taskId);
                    return;
                }
            } catch (Exception e) {
                connection.disconnect();
                callback.onFailed(-30002, taskId);
                return;
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if ("".equals(result) || result == null) {
                callback.onFailed(-30003, taskId);
                return;
            }
            if (msRecord) {
                callback.onSuccess(result, taskId);
                msRecord = false;
            }
        }
    }

    /**
     * onFailed codes seen in this class are -20099 for no auth, -30001 for connection setup,
     * -30002 for an exception while handling the reply, -30003 for a run that is too short or
     * gives no text, and otherwise the server's own code; onLevel receives the getDb value for
     * each chunk.
     */
    public interface INQASRCallback {
        /**
         * 识别完成回调函数
         */
        void onSuccess(String result, String taskId);

        /**
         * 识别失败回调函数
         */
        void onFailed(int errno, String taskId);

        /**
         * 录音音量回调函数
         */
        void onLevel(double db);
    }
}
