/*
 * Robolectric tests of RecordListActivity and the recorder behind it. writeRecording puts a pcm
 * file in the folder of the current notebook and page, named from its length and creation time,
 * and the list is read back from that folder. Each test sets a different page so its recordings
 * stay apart. One test records through PenSettingsManager commands, with a ShadowAudioRecord
 * source that returns silence at real-time speed, and then checks that the list finds the result.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.bean.CommandRecord;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.manager.PenSettingsManager;
import com.valtator.yihui.service.MediaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Recordings of a page: listed with their length, played, deleted; and a recording made beside the
 * page joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    /** A 16 kHz 16-bit mono tone of the given length, as the recorder writes it. */
    static File writeRecording(long durationMs, long createTime) throws IOException {
        // The folder comes from the notebook and page currently set in UserSession, so callers set
        // those first.
        File dir = new File(UserSession.getFilePath(UserSession.getBaseDir(), UserSession.getNotebookId(), UserSession.getPageId(), ""));
        dir.mkdirs();
        // The name is duration_createTime.pcm, e.g. 1500_1700000000000.pcm.
        File pcm = new File(dir, durationMs + "_" + createTime + ".pcm");
        // 16000 samples a second at 2 bytes each is 32 bytes per millisecond, so 1500 ms gives
        // 48000 bytes.
        byte[] samples = new byte[(int) (durationMs * 32)];
        for (int i = 0; i < samples.length / 2; i++) {
            // A 440 Hz sine with amplitude 8000, sampled at 16 kHz, which stays inside the short
            // range.
            short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            // Samples are stored little-endian, low byte first.
            samples[2 * i] = (byte) value;
            samples[2 * i + 1] = (byte) (value >> 8);
        }
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(samples);
        }
        return pcm;
    }

    @Before
    public void setUp() {
        UserSession.setNotebookId("31");
        // Every media source reports a 1500 ms duration and no preparation delay, so the player
        // can prepare the converted wav.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    /**
     * Laying the list out at 1080x1920 gives the first rows view holders.
     */
    private static View row(RecordListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aRecordingIsListedPlayedAndDeleted() throws Exception {
        UserSession.setCurrentPage(2);
        File pcm = writeRecording(1500, 1700000000000L);
        ActivityController<RecordListActivity> controller = Robolectric.buildActivity(RecordListActivity.class).setup();
        RecordListActivity activity = controller.get();
        assertEquals(1, activity.recordAdapter.getItemCount());
        View row = row(activity, 0);
        // The 1500 ms recording is shown as 00:01, with the part-second dropped.
        assertEquals("00:01", ((TextView) row.findViewById(R.id.record_history_total_time)).getText().toString());

        // Pressing play first writes a wav beside the pcm and then plays it.
        row.findViewById(R.id.record_history_status).performClick();
        ShadowLooper.idleMainLooper();
        File wav = new File(pcm.getPath().replace("pcm", "wav"));
        // The wav is the pcm data plus a 44-byte header, e.g. 48000 + 44 = 48044 bytes.
        assertEquals(44 + pcm.length(), wav.length());
        try (RandomAccessFile header = new RandomAccessFile(wav, "r")) {
            byte[] riff = new byte[4];
            header.readFully(riff);
            assertEquals("RIFF", new String(riff, "US-ASCII"));
        }
        assertTrue(MediaService.getInstance().isPlaying());
        assertEquals(0, activity.recordAdapter.getPlayingPosition());

        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        // deletePopup asks for confirmation, and confirming stops playback and removes both the
        // file and the row.
        activity.deletePopup.findViewById(R.id.dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pcm.exists());
        assertEquals(0, activity.recordAdapter.getItemCount());
        assertFalse(MediaService.getInstance().isPlaying());
        // Takes the activity through the rest of its lifecycle before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void theRecordCommandsOnPaperRecordThePage() throws Exception {
        UserSession.setCurrentPage(3);
        // The microphone gives silence in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    // An interrupted read reports zero bytes.
                    return 0;
                }
                return sizeInBytes;
            }
        });
        // START, PAUSE, START and STOP are sent in the order the pen would send them, with real
        // sleeps: 300 ms recorded, 600 ms paused, then 300 ms recorded.
        PenSettingsManager.getInstance().handleCommand(new CommandRecord(CommandRecord.RECORD_START));
        Thread.sleep(300);
        PenSettingsManager.getInstance().handleCommand(new CommandRecord(CommandRecord.RECORD_PAUSE));
        assertEquals(AudioUtil.REC_STATUS.STATUS_PAUSE, AudioUtil.getInstance().getStatus());
        Thread.sleep(600);
        PenSettingsManager.getInstance().handleCommand(new CommandRecord(CommandRecord.RECORD_START));
        Thread.sleep(300);
        PenSettingsManager.getInstance().handleCommand(new CommandRecord(CommandRecord.RECORD_STOP));

        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        // Only one file is listed, so resuming after the pause went on in the same recording
        // rather than starting a new one.
        assertEquals(1, activity.records.size());
        File pcm = new File(activity.records.get(0).filePath);
        assertTrue(pcm.getName(), pcm.getName().matches("\\d+_\\d+\\.pcm"));
        long duration = activity.records.get(0).duration;
        // The duration is the file length divided by 32 bytes per millisecond, e.g. 19200 bytes
        // gives 600 ms.
        assertEquals(pcm.length() / 32, duration);
        // The pause is not in the recording.
        assertTrue(String.valueOf(duration), duration > 0 && duration < 1000);
    }

    @Test
    public void aDeleteOnTheTranscriptScreenIsConfirmedInTheList() throws Exception {
        UserSession.setCurrentPage(4);
        File pcm = writeRecording(500, 1700000001000L);
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        // Clicking the row body opens RecordAsrActivity with the pcm's path.
        row(activity, 0).findViewById(R.id.main).performClick();
        Intent transcript = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordAsrActivity.class.getName(), transcript.getComponent().getClassName());
        assertEquals(pcm.getAbsolutePath(), transcript.getStringExtra("record_path"));

        // Sends back result code 1 with delete set to the record_delete value the transcript
        // screen was given.
        shadowOf(activity).receiveResult(transcript, 1, new Intent().putExtra("delete", transcript.getIntExtra("record_delete", -1)));
        assertTrue(activity.deletePopup.isShowing());
        // Cancelling the list's own confirmation keeps the recording.
        activity.deletePopup.findViewById(R.id.dialog_negative).performClick();
        assertEquals(1, activity.recordAdapter.getItemCount());
    }
}
