/*
 * Robolectric test of RecordAsrActivity on a recording written by
 * RecordListActivityTest.writeRecording. The activity is opened with the pcm's path, and its
 * recognised text is compared with the .asr file beside the pcm. The text is then edited through
 * AsrEditDialog. A fresh activity is opened at the end to show that the edit was saved, not only
 * displayed.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.fragment.AsrEditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Speech to text for a recording: the text is kept in the .asr file beside the pcm, shown, and an
 * edit of it is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordAsrActivityTest {

    /** Opens the transcript as the recordings list does. */
    private static RecordAsrActivity open(File pcm) {
        // The activity is given the pcm's absolute path as record_path and 0 as record_delete.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordAsrActivity.class)
                .putExtra("record_path", pcm.getAbsolutePath()).putExtra("record_delete", 0);
        return Robolectric.buildActivity(RecordAsrActivity.class, intent).setup().get();
    }

    @Test
    public void aRecordingsTextIsRecognisedKeptAndEdited() throws Exception {
        // Notebook 51 and page 1 decide the folder that writeRecording writes into, keeping this
        // recording apart from those of other tests.
        UserSession.setNotebookId("51");
        UserSession.setCurrentPage(1);
        File pcm = RecordListActivityTest.writeRecording(2000, 1700000002000L);
        // The .asr path is the pcm path with every "pcm" replaced, e.g. 2000_1700000002000.pcm
        // becomes 2000_1700000002000.asr; String.replace changes all occurrences, including any in
        // folder names.
        File asr = new File(pcm.getPath().replace("pcm", "asr"));

        RecordAsrActivity activity = open(pcm);
        // Recognition fills the title asynchronously, so the test waits until it holds any text.
        ScreenData.waitFor(() -> activity.binding.titleText.getText().length() > 0);
        String text = activity.binding.titleText.getText().toString();
        // The recording is 2000 ms long, and the recognised text is expected to state that length.
        assertTrue(text, text.contains("2000 ms"));
        assertEquals(text, new String(Files.readAllBytes(asr.toPath()), StandardCharsets.UTF_8));

        activity.findViewById(R.id.record_asr_change).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up by its tag, the class name of AsrEditDialog, after the looper
        // has run the fragment transaction.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AsrEditDialog.class.getName());
        EditText edit = dialog.getDialog().findViewById(R.id.dialog_record_asr_content);
        assertEquals(text, edit.getText().toString());
        edit.setText("meeting notes");
        dialog.getDialog().findViewById(R.id.dialog_record_asr_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("meeting notes", activity.binding.titleText.getText().toString());

        // A newly opened activity shows the edited text, so the edit was written back to the .asr
        // file.
        assertEquals("meeting notes", open(pcm).binding.titleText.getText().toString());
    }
}
