/*
 * Drives a pen over a byte link. Incoming bytes go to a PenCode builder whose "_"-separated
 * replies return through onPenCode to parseCommand, which dispatches on the first field.
 * handlePacket sends a command, keeps it in the shared packet field and resends it every 500 ms on
 * a HandlerThread until a parsed reply cancels the resend. Offline memory is read in batches:
 * startNextBatch requests a range, code 9 replies mark a per-byte slots array, a 2-second silence
 * makes buildSegments re-request the gaps, and checkComplete delivers decoded dots once every slot
 * is filled.
 */
package com.galvero.pen;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galvero.log.DebugLog;
import com.galvero.pen.event.CommandEvent;
import com.galvero.structure.AFDot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mHandler's message codes are 1 for a resend, 2 for the memory-check timeout and 3 for the
 * delayed call after a realtime dot.
 */
class PenCommandProcessor extends BasePenProcessor implements PenCode.OnPenCodeLister {
    private PenConnection connection;
    private PenCode packetBuilder;

    @Override
    public void onPenCode(String data) {
        parseCommand(data);
    }

    public PenCommandProcessor(PenConnection connection) {
        this.connection = connection;
        // packetBuilder is given this object as its listener, so its decoded replies come back
        // through onPenCode into parseCommand.
        packetBuilder = new PenCode(this);
        // The thread must be running before getLooper returns its looper, so mHandler then handles
        // its messages on this worker thread rather than the main thread.
        mThread.start();
        Looper looper = mThread.getLooper();
        mHandler = new LocalHandler(looper);
    }

    @Override
    public void onBytes(byte[] data, int len) {
        // receivedSize counts raw bytes since the last resetReceived; buildSegments compares it
        // with the filled slot count to decide whether to shrink maxLength.
        receivedSize += len;
        sendRaw(data, 1);
        packetBuilder.build(data);

    }

    class LocalHandler extends Handler {
        public LocalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://resend
                    // handlePacket runs before readOffset is incremented, so its check sees the
                    // number of earlier resends: if readOffset starts at 0, resends that see 0
                    // through 4 go out and the one that sees 5 reports the error.
                    handlePacket(packet);
                    packet.readOffset++;
                    break;
                case 2://on timeout
                    // Posted by scheduleTimeOut 2000 ms after an accepted record left the batch
                    // incomplete with no newer record since.
                    buildSegments();
                    break;
                case 3:

                    // Runs only when 1000 ms pass after a realtime dot whose a equals 1 with no
                    // further dot, because every dot removes a pending message 3.
                    parseCommand(AFRawDevice.evt(1));
                    break;
                case 4:
                    DebugLog.log("eee");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void handlePacket(PacketBuffer data) {
        packet = data;
        Message msg = new Message();
        msg.what = 1;
        // Removing first keeps a single resend pending, so a new packet replaces the resend of the
        // previous one; parseCommand removes message 1 on any parsed reply, which ends the
        // resends.
        mHandler.removeMessages(1);
        mHandler.sendMessageDelayed(msg, 500 / 1);
        // give up after five sends
        if (packet.readOffset < 5) {
            sendRaw(packet.data, 2);
            connection.sendCommand(packet);
        } else {
            DebugLog.log("ERR_timeout");
            reportError();
            // Message 1 was scheduled just above, so removing it stops the resends; removing
            // message 2 also drops any pending gap rebuild.
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
    }

    PacketBuffer packet;

    void reportError() {
        // The packet's length field is reported as the error code, together with its bytes in hex,
        // in a CommandEvent of type 12.
        int errorCode = packet.length;
        JSONObject info = new JSONObject();
        try {
            info.put("INT_ERR_CMD", errorCode);
            info.put("STRING_ERR_PACKAGE", PenUtils.toHex(packet.data));
            connection.onEvent(new CommandEvent(12, info));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    void sendRaw(byte[] data, int mode) {
    }

    static final int STATE_IDLE = 0;
    static final int STATE_READ_MEMORY = 2;
    static final int STATE_READING_FILE = 3;
    static final int STATE_FINISH_TRANS = 4;

    /**
     * Code 9 records are accepted only while state is not STATE_IDLE; startNextBatch sets
     * STATE_READ_MEMORY, buildSegments STATE_READING_FILE and checkComplete STATE_FINISH_TRANS.
     */
    int state = STATE_IDLE;

    /**
     * Sum of the completed batches' maxOffset values in this read, reported as readedCnt.
     */
    long totalRead = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper()); //The main thread handler
    Handler uiHandler = new Handler(Looper.getMainLooper());
    HandlerThread mThread = new HandlerThread("AsyncQueryWorker");
    LocalHandler mHandler;
    FileOutputStream outputStream;
    BufferedWriter writer;
    /**
     * Start index of the latest code 9 record, stored even when the record is out of range.
     */
    int lastOffset;

    static final int CHECK_MEMORY_TIME = 2000;

    void cancelTimeout() {
        mHandler.removeMessages(2);
    }

    long readBytes;

    /**
     * One entry per byte of the current batch, index i standing for address minOffset + i; 1 means
     * a code 9 record covered it.
     */
    int[] slots;
    HashSet<Integer> indexSet;

    /**
     * An address range to request: start is an absolute memory address and length a byte count.
     */
    class Segment {
        public long start;
        public long length;
    }

    class DotSlot {
    }

    /**
     * Progress and size of the gap most recently requested by readNext.
     */
    long curOffset;
    long curMaxOffset;

    /**
     * minOffset is the current batch's start address and maxOffset its length; checkComplete
     * subtracts nDots from maxOffset before adding it to totalRead.
     */
    long minOffset;
    long maxOffset;
    long totalLength;
    boolean shouldBuildSegments;
    /**
     * segments holds the gaps still to re-request in the current batch, consumed from the front;
     * batches holds the batches still to read.
     */
    List<Segment> segments;
    ArrayList<Segment> batches;

    int receivedSize = 0;

    void resetReceived() {
        receivedSize = 0;
    }

    void readNext() {
        if (state != STATE_READING_FILE)
            return;
        if (segments.size() == 0) {
            return;
        } else {
            Segment curSeg = segments.get(0);
            curMaxOffset = curSeg.length;
            curOffset = 0;
            int offset = (int) curSeg.start;
            int readLength = (int) curMaxOffset;
            // Resetting here makes the next buildSegments ratio count only bytes received since
            // this request.
            resetReceived();
            byte[] resp = AFRawDevice.readPenSomeRecord(offset, readLength);
            handlePacket(new PacketBuffer(resp, 0xc5));
            segments.remove(0);
        }

    }

    /**
     * Turns each run of unfilled slots into segments of at most maxLength bytes with absolute
     * start addresses, then requests the first.
     */
    void buildSegments() {
        state = STATE_READING_FILE;
        segments.clear();
        // fall back to shorter segments when far fewer slots arrived than the received bytes suggest
        float expect = (receivedSize / 272f) * 32;
        int len = 0;
        for (int j = 0; j < slots.length; j++) {
            if (slots[j] == 1) {
                len++;
            }
        }

        // Example: 2720 received bytes give expect 320; with 200 filled slots the ratio is 0.625,
        // so 0x1E0 (480) replaces 0x12C0 (4800). With receivedSize 0 the float division gives
        // Infinity or NaN, and both fail the < 0.8 test.
        float ratio = len / expect;
        if (ratio < 0.8)
            maxLength = 0x1E0;

        // start marks a run's first unfilled index and end its last; end is set when a filled slot
        // follows the run or when the run reaches the final slot.
        int start = -1;
        int end = -1;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != 1) {
                if (start == -1) {
                    start = i;
                }
                if (i == slots.length - 1) {
                    end = i;
                }
            } else {
                if (start != -1)
                    end = i - 1;
            }
            if (start != -1 && end != -1) {
                int totalLength = end - start + 1;
                // Example: minOffset 1000, unfilled slots 10..1009 and maxLength 480 give segments
                // (1010, 480), (1490, 480) and a remainder (1970, 40).
                long segLen = totalLength / this.maxLength;
                for (int j = 0; j < segLen; j++) {
                    Segment seg = new Segment();
                    seg.start = start + minOffset + (maxLength) * j;
                    seg.length = maxLength;
                    segments.add(seg);
                }
                long remain = totalLength % (this.maxLength);
                if (remain > 0) {
                    Segment seg = new Segment();
                    seg.start = start + minOffset + (maxLength) * segLen;
                    seg.length = remain;
                    segments.add(seg);
                }

                start = -1;
                end = -1;
            }
        }
        // No gaps means every slot is filled, so checkComplete delivers the batch instead of a new
        // read.
        if (segments.size() > 0) {
            readNext();
        } else
            checkComplete();
    }

    boolean checkComplete() {
        // Locked because it is reached both from buildSegments on the handler thread and from
        // parseCommand's code 9 path; an empty slots array counts as complete.
        synchronized (this) {
            boolean allComplete = true;
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != 1) {
                    allComplete = false;
                    break;
                }
            }
            if (allComplete) {
                cancelTimeout();
                state = STATE_FINISH_TRANS;

                maxOffset -= (long) nDots;
                totalRead += maxOffset;
                long offset = totalRead;

                long total = totalLength;

                JSONObject info = new JSONObject();
                try {
                    info.put("readCnt", maxOffset);
                    info.put("readedCnt", totalRead);
                    info.put("totalCnt", totalLength);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<AFDot> dots = new ArrayList<>();
                int[] arr = AFRawDevice.offlineDecode(nDots);
                nDots = 0;
                // offlineDecode yields four ints per dot, passed in order to the AFDot
                // constructor; the integer division ignores a trailing partial group.
                for (int i = 0; i < arr.length / 4; i++) {
                    AFDot dot = new AFDot(arr[i * 4 + 0], arr[i * 4 + 1], arr[i * 4 + 2], arr[i * 4 + 3]);
                    setDotSize(dot);
                    dots.add(dot);
                }

                PenEventData evt = new PenEventData();
                evt.dots = dots;
                evt.json = info;
                connection.onDotPacket(evt);
                if (batches.size() == 0) {
                    // total + totalOffset equals the offset readOffline read up to, so the file
                    // name records where the next readOffline resumes. Example: totalOffset 1000
                    // and offset 5800 give o5800.
                    final long delOffset = total + totalOffset;
                    if (PenUtils.userDirectory != null) {
                        AFRawDevice.setvar(2, new File(PenUtils.userDirectory, String.format("o%d", delOffset)).getAbsolutePath());
                    }
                    closeStreams();
                } else {
                    startNextBatch();
                }
            }
            return allComplete;

        }
    }

    void setDotSize(AFDot dot) {
        dot.e = 0;
        dot.f = 7016;
        dot.g = 9921;

        int oxx = 0;
        List<PaperSize> sizes = PenUtils.getPaperSizes();

        // Searching from the end makes a later list entry win where page ranges overlap.
        for (int i = sizes.size() - 1; i >= 0; i--) {
            PaperSize paperSize = sizes.get(i);
            if (dot.d >= paperSize.pageFrom && dot.d <= paperSize.pageTo) {
                dot.f = paperSize.width;
                dot.g = paperSize.height;
                oxx = paperSize.pageFrom;
                dot.e = paperSize.bookNum;
                break;
            }
        }
        // Rebases d so pageFrom maps to 1: with pageFrom 100, d 103 becomes 4; with no match d
        // simply gains 1.
        dot.d = dot.d - oxx + 1;

    }

    void scheduleTimeOut() {
        Message msg = new Message();
        msg.what = 2;
        // An earlier message 2 is not removed here; code 9 calls cancelTimeout before each call,
        // so every accepted record restarts the 2000 ms wait.
        mHandler.sendMessageDelayed(msg, CHECK_MEMORY_TIME);
    }

    public void requestOfflineRead() {
        // While offset is 0, startNextBatch asks for the offset again instead of reading; code 8
        // replies set it.
        offset = 0;
        handlePacket(new PacketBuffer(PenCode.readBleData(), 0xc4));
    }

    /**
     * Batch size in readOffline and segment size in buildSegments; once buildSegments lowers it to
     * 0x1E0, later batches use that too.
     */
    int maxLength = 0x12C0;

    /**
     * Reads the pen memory in batches of maxLength, from the position saved after the last read
     * (its "o" file in the user directory) up to offset.
     */
    public void readOffline() {
        totalOffset = 0;
        String[] names = PenUtils.userDirectory == null ? null : new File(PenUtils.userDirectory).list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].matches("o\\d+")) {
                // Names of the form o followed by digits hold a resume address and the largest
                // wins; a number too long for a long makes Long.parseLong throw out of this
                // method.
                totalOffset = Math.max(totalOffset, Long.parseLong(names[i].substring(1)));
            }
        }
        totalLength = offset - totalOffset;
        totalRead = 0;
        batches = new ArrayList<>();
        // Example: totalOffset 0, offset 10000 and maxLength 4800 give batches (0, 4800), (4800,
        // 4800) and (9600, 400); with offset at or below totalOffset no batch is made and
        // startNextBatch returns false.
        for (long start = totalOffset; start < offset; start += maxLength) {
            Segment seg = new Segment();
            seg.start = start;
            seg.length = Math.min(maxLength, offset - start);
            batches.add(seg);
        }
        startNextBatch();
    }

    public void closeStreams() {
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also stops any pending gap rebuild.
        cancelTimeout();
    }

    long totalOffset;
    int nDots = 0;

    boolean startNextBatch() {
        if (batches.size() == 0)
            return false;
        Segment curSeg = batches.get(0);
        long start = curSeg.start;
        long length = curSeg.length;
        // The batch leaves the queue before the checks below, whichever way they go.
        batches.remove(curSeg);

        // Zero means the memory end is not known, so the pen is asked for it instead of reading.
        if (offset == 0)
        {
            requestOfflineRead();
            return true;
        }
        if (offset < start + length) {
            return false;
        }
        // One zeroed slot per byte of the batch, filled by code 9 records.
        slots = new int[(int) length];

        Arrays.fill(slots, 0);
        for (int i = 0; i < length; i++) {
            new DotSlot();
        }
        indexSet = new HashSet<>();
        maxOffset = length;
        readBytes = 0;
        minOffset = start;
        // Gaps are added by buildSegments and removed by readNext, which parseCommand can also
        // reach.
        segments = Collections.synchronizedList(new ArrayList<Segment>());
        state = STATE_READ_MEMORY;

        AFRawDevice.cleanOffline((int) start, (int) length);
        // The ratio in buildSegments then covers only bytes received for this batch.
        resetReceived();
        handlePacket(new PacketBuffer(AFRawDevice.readPenSomeRecord(start, (int) length), 0xc5));
        return true;

    }

    private void parseCommand(String data) {
        if (data != null && data.equals("TKTKC")) {
            sendRaw(new byte[]{}, 3);
        }

        String[] array = data.split("_");
        byte[] byteArray = new byte[array.length];
        JSONObject jsonObj = new JSONObject();
        try {
            // A non-numeric first field, as in TKTKC, makes Integer.valueOf throw, and the catch
            // below drops the reply.
            if (Integer.valueOf(array[0]) != 9) {
                for (int i = 0; i < array.length; i++) {
                    if ("".equals(array[i]))
                        continue;
                    // Only each field's low 8 bits are kept, so 200 becomes -56, and empty fields
                    // stay 0; code 9 skips this since its fields are addresses and counts beyond a
                    // byte.
                    byteArray[i] = Integer.valueOf(array[i]).byteValue();
                }
            }
            jsonObj.put("result", true);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if ("".equals(array[0]))
            return;
        // Every reply that reaches here cancels the pending resend, whether or not a case below
        // handles its code.
        mHandler.removeMessages(1);
        switch (Integer.valueOf(array[0])) {
            case 1:
                //handle realtime
                if(array.length == 8) {
                    //add 1
                    ArrayList<String> tmp = new ArrayList<>(Arrays.asList(array));
                    // The 8-element reply becomes 9 elements, so cnt is 2: the first dot takes x
                    // from the original code field 1 and y, time and num from the next three
                    // fields, the second dot from the last four.
                    tmp.add(0,"1");

                    array = new String[tmp.size()];
                    tmp.toArray(array);
                }

                // Fields after the code are read in groups of four as x, y, time and num; a
                // 5-element reply gives one dot.
                int cnt = array.length / 4;
                for (int i = 0; i < cnt; i++) {
                    int idx = i * 4;
                    int x = Integer.valueOf(array[idx + 1]);
                    int y = Integer.valueOf(array[idx + 2]);
                    int time = Integer.valueOf(array[idx + 3]);
                    int num = Integer.valueOf(array[idx + 4]);

                    AFDot dot = new AFDot(time, num, y, x);

                    mHandler.removeMessages(3);
                    if(dot.a == 1) {
                        Message msg = mHandler.obtainMessage(3);
                        mHandler.sendMessageDelayed(msg, 1000);
                    }
                    setDotSize(dot);
                    connection.onDot(dot);//send realtime data
                }
                break;
            case 4:
                // firmware version
                StringBuilder builder = new StringBuilder();
                char c;
                for (int i = 1; i < array.length; i++) {
                    // Each field is a character code, so 4_65_66 yields "AB".
                    c = (char) Integer.parseInt(array[i]);
                    builder.append(c);
                }
                String fwVer = builder.toString();

                try {
                    jsonObj.put("STRING_FWVER", fwVer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!connection.isSessionActive()) {
                    connection.onTimeout();
                } else {
                    connection.onEvent(new CommandEvent(8, jsonObj));
                }
                break;
            case 5:
                // battery
                String stat = array[1];
                String val = array[2];
                int value = 0;
                try {
                    // Status AB reports 32767, otherwise the value is scaled by 10, so 7 gives 70;
                    // event 7 is still sent, without INT_BATT_VAL, if parsing fails.
                    if(stat.equals("AB"))
                        value = 32767;
                    else
                        value = Integer.parseInt(val) * 10;

                    jsonObj.put("INT_BATT_VAL", value);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

                connection.onEvent(new CommandEvent(7, jsonObj));
                break;
            case 6: //initCallback
                try {
                    // Fields 1 to 4, taken as bytes, form the int, and copyOfRange pads with zeros
                    // when the reply is shorter; without an active session, askBle(requestCodeA)
                    // is then sent as command 193.
                    int pass = ByteArrayConverter.bytesToInt(Arrays.copyOfRange(byteArray, 1, 5));

                    connection.setFlashUsed(pass);

                    if(!connection.isSessionActive()) {
                        handlePacket(new PacketBuffer(AFRawDevice.askBle(PenCode.requestCodeA), 193));
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                // "OK" reply: clear the cached files
                if (byteArray[1] == 79 //O
                        && byteArray[2] == 75 //K
                        ) {
                    // Deleting every file in userDirectory also removes the o files, so the next
                    // readOffline resumes from address 0.
                    if (PenUtils.userDirectory != null) {
                        File dir = new File(PenUtils.userDirectory);
                        String[] children = dir.list();
                        for (int i = 0; children != null && i < children.length; i++) {
                            new File(dir, children[i]).delete();
                        }
                    }

                    AFRawDevice.evt(2);
                    connection.onEvent(new CommandEvent(11, jsonObj));
                }

                break;
            case 8:
                // memory offset
                try {
                    int off = ByteArrayConverter.bytesToInt(Arrays.copyOfRange(byteArray, 1, 5));
                    // This becomes the end address used by readOffline and startNextBatch.
                    offset = off;
                    jsonObj.put("INT_DOTS_MEMORY_OFFSET", off);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                if (connection.isSessionActive() && !connection.isFlashPending()) {
                    connection.onEvent(new CommandEvent(9, jsonObj));
                } else
                    connection.onPoll();
                break;
            case 9:
                // offline record received
                if (state != STATE_IDLE && array.length != 1) {
                    try {
                        int sIdx = Integer.valueOf(array[1]);
                        // Short.valueOf throws for counts above 32767, and the catch below
                        // swallows the error.
                        short bytes = Short.valueOf(array[2]);
                        lastOffset = sIdx;
                        // Records must lie inside the batch: with minOffset 1000 and 4800 slots,
                        // 9_1200_32 fills slots 200..231, while a record starting below 1000 or
                        // ending past 5800 is ignored.
                        if (sIdx >= minOffset && bytes >= 0 && (long) sIdx + bytes <= minOffset + slots.length) {
                            readBytes += bytes;
                            cancelTimeout();
                            int slotIdx = sIdx - (int) minOffset;
                            Arrays.fill(slots, slotIdx, slotIdx + bytes, 1);
                            if (checkComplete()) {
                                if(state == STATE_READING_FILE) {
                                    curOffset += bytes;
                                    if (curOffset >= curMaxOffset) {
                                        readNext();

                                    }
                                }

                            }
                            else {
                                shouldBuildSegments = true;
                                scheduleTimeOut();
                                return;
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
