/*
 * Shows one voice recording with its transcript. The file name in the intent's path gives the
 * duration and creation time. The matching .asr file gives the saved text, and when that text is
 * missing or empty the recording is sent to BaiduAudioHelper for recognition. Playback is toggled
 * from the screen, and ProgressHandler polls MediaService every 200 ms to move the progress bar
 * and time label. Popups and dialogs change the text size, edit the transcript or show details,
 * each wired to a listener class in this package.
 */
package com.valtator.yihui.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.BaiduAudioHelper;
import com.valtator.yihui.afsdk.bean.AudioRecordBean;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.RecordAsrBaseBinding;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.fragment.AsrEditDialog;
import com.valtator.yihui.fragment.RecordDetailDialog;
import com.valtator.yihui.ink.EditorManager;
import com.valtator.yihui.service.MediaService;
import com.valtator.yihui.view.BottomMenuView;

import java.io.File;
import java.lang.ref.WeakReference;

public class RecordAsrActivity extends BaseActivity {
    RecordAsrBaseBinding binding;
    /**
     * The transcript file, set in initViews to the recording path with every "pcm" replaced by
     * "asr".
     */
    String asrPath;
    /**
     * Value of the record_delete extra, or -1 when the extra is absent.
     */
    int deleteFlag;

    private AudioRecordBean recordBean;
    protected BottomMenuView popup;
    /**
     * Created in initHandler; while playback runs it keeps posting message 1111 to itself.
     */
    private ProgressHandler handler;

    AsrEditDialog.AsrSaveListener changeCallback = new RecordAsrTextCallback(this);
    MediaPlayer.OnCompletionListener completionListener = new RecordAsrCompletionListener(this);

    View.OnClickListener clickListener = new RecordAsrMenuClickListener(this);

    /**
     * Opens a bottom popup with small, middle and big text size buttons, first dismissing any
     * popup already shown.
     */
    private void showTextSizePopup() {
        if (null != popup) {
            popup.dismiss();
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_text_size, null);
        popupView.findViewById(R.id.pop_root).setOnClickListener(clickListener);

        ImageView textSmall = popupView.findViewById(R.id.iv_text_small);
        ImageView textMiddle = popupView.findViewById(R.id.iv_text_middle);
        ImageView textBig = popupView.findViewById(R.id.iv_text_big);

        textSmall.setOnClickListener(clickListener);
        textMiddle.setOnClickListener(clickListener);
        textBig.setOnClickListener(clickListener);

        // The stored size picks the highlighted button: 0 small, 1 middle (also the default when
        // unset), 2 big. Any other value keeps the layout's own icons.
        int currentSize = PreferenceUtils.getInt(this, "sp_key_record_size", 1);
        switch (currentSize) {
            case 2:
                textSmall.setImageResource(R.drawable.btn_record_font_small_selector);
                textMiddle.setImageResource(R.drawable.btn_record_font_middle_selector);
                textBig.setImageResource(R.drawable.btn_record_font_big_selected);
                break;
            case 1:
                textSmall.setImageResource(R.drawable.btn_record_font_small_selector);
                textMiddle.setImageResource(R.drawable.btn_record_font_middle_selected);
                textBig.setImageResource(R.drawable.btn_record_font_big_selector);
                break;
            case 0:
                textSmall.setImageResource(R.drawable.btn_record_font_small_selected);
                textMiddle.setImageResource(R.drawable.btn_record_font_middle_selector);
                textBig.setImageResource(R.drawable.btn_record_font_big_selector);
                break;
            default:
                break;
        }

        BottomMenuView.Builder builder = new BottomMenuView.Builder(this);
        builder.setContentView(popupView);
        // The popup is 120 dp tall and is shown with an upward offset of the same 120 dp from
        // bottomLayout.
        builder.setSize(0, SizeUtils.dp2px(120));
        builder.setOnDismissListener(new RecordAsrDismissListener(this));
        builder.setAnimationStyle(R.anim.slide_bottom_in);
        popup = builder.build();
        popup.show(binding.bottomLayout, 0, -SizeUtils.dp2px(120));
    }

    /**
     * Shows the saved transcript when the .asr file exists and has text. Otherwise the .pcm
     * recording itself goes to BaiduAudioHelper for recognition, whose listener initViews sets.
     */
    private void loadAsrText() {
        File af = new File(asrPath);
        if (af.exists()) {
            String text = EditorManager.getInstance().readText(asrPath);
            if (TextUtils.isEmpty(text)) {
                File afile = new File(recordBean.filePath);
                BaiduAudioHelper.getInstance().recognizeFile(afile);
            } else {
                binding.titleText.setText(text);
            }
        } else {
            File afile = new File(recordBean.filePath);
            BaiduAudioHelper.getInstance().recognizeFile(afile);
        }
    }

    @Override
    protected void initData() {
        String str = getIntent().getStringExtra("record_path");
        deleteFlag = getIntent().getIntExtra("record_delete", -1);
        recordBean = new AudioRecordBean();
        recordBean.filePath = str;
        File file = new File(str);
        // The name is the text between the last "/" and the last ".". For example
        // "/r/5000_1700.pcm" gives "5000_1700", which splits into duration 5000, and name and
        // createTime 1700.
        String name = str.substring(str.lastIndexOf("/") + 1, str.lastIndexOf("."));
        String[] items = name.split("_");
        if (items.length > 1) {
            recordBean.name = items[1];
            recordBean.createTime = Long.valueOf(recordBean.name);
            recordBean.duration = Long.parseLong(items[0]);
        } else {
            recordBean.name = name;
            recordBean.createTime = Long.valueOf(recordBean.name);
            recordBean.duration = file.lastModified() - recordBean.createTime;
        }
    }

    @Override
    protected void initHandler() {
        handler = new ProgressHandler(this);
    }

    @Override
    protected void initViews() {
        // The bar is given the duration cast to int, the range the handler later fills with
        // playback positions.
        binding.progressBar.setData(recordBean.filePath, (int) recordBean.duration);
        // Starts the label at zero elapsed over the total duration.
        binding.asrTitleText.setText(DateUtils.formatDuration(0L) + "/" + DateUtils.formatDuration(recordBean.duration));
        binding.rightIcon.setVisibility(View.VISIBLE);
        binding.rightIcon.setImageResource(R.drawable.icon_more);
        binding.contentText.setText(DateUtils.formatTime(getString(R.string.recognize_format_time), recordBean.createTime));
        binding.timeText.setText(DateUtils.formatDate(recordBean.createTime));
        binding.titleText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // For example "/r/5000_1700.pcm" becomes "/r/5000_1700.asr". Every "pcm" in the path is
        // replaced, directory names included.
        asrPath = recordBean.filePath.replace("pcm", "asr");
        loadAsrText();
        BaiduAudioHelper.getInstance().setListener(new RecordAsrSpeechListener(this));
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_asr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MediaService.getInstance().isPlaying()) {
            MediaService.getInstance().stop();
        }
        // Detaches the speech listener set in initViews.
        BaiduAudioHelper.getInstance().clearListener();

        // Removing every pending message ends the 200 ms progress loop before the handler is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (null != popup) {
                    popup.dismiss();
                }
                // Any text-size popup is closed first. The detail dialog gets the recording path
                // and the current transcript length.
                RecordDetailDialog dialog = RecordDetailDialog.newInstance(recordBean.filePath, binding.titleText.getText().length());
                dialog.setListener(new RecordAsrDeleteCallback(this));
                dialog.show(getSupportFragmentManager(), RecordDetailDialog.class.getName());
                break;
            case R.id.record_asr_change:
                AsrEditDialog asrEditDialog = AsrEditDialog.newInstance(asrPath, recordBean.createTime);
                asrEditDialog.setListener(changeCallback);
                asrEditDialog.show(getSupportFragmentManager(), AsrEditDialog.class.getName());
                break;
            case R.id.record_asr_play:
                // A running playback is stopped. Otherwise the same "pcm" to "wav" replace gives
                // the second path passed to playPcm, and the first progress poll is queued 200 ms
                // later.
                if (MediaService.getInstance().isPlaying()) {
                    MediaService.getInstance().stop();
                    binding.changeIcon.setImageResource(R.drawable.asr_stop);
                } else {
                    binding.changeIcon.setImageResource(R.drawable.asr_play);
                    String playPath = recordBean.filePath.replace("pcm", "wav");
                    AudioUtil.getInstance().setOnCompletionListener(completionListener);
                    AudioUtil.getInstance().playPcm(recordBean.filePath, playPath);
                    handler.sendEmptyMessageDelayed(1111, 200);
                }
                break;
            case R.id.record_asr_size:
                showTextSizePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Polls playback progress through a WeakReference, so queued messages do not hold the
     * activity. Each 1111 message, while MediaService reports playing, sets the bar and label from
     * the current position and queues the next poll 200 ms later. Once playback stops, no new
     * message is queued and the loop ends.
     */
    private static class ProgressHandler extends Handler {
        WeakReference<RecordAsrActivity> activityRef;

        ProgressHandler(RecordAsrActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordAsrActivity activity = activityRef.get();
            if (null != activity && 1111 == msg.what) {
                try {
                    if (MediaService.getInstance().isPlaying()) {
                        int cur = (int) MediaService.getInstance().getCurrentPosition();
                        activity.binding.progressBar.setProgress(cur);
                        activity.handler.sendEmptyMessageDelayed(1111, 200);
                        activity.binding.asrTitleText.setText(DateUtils.formatDuration(cur) + "/" + DateUtils.formatDuration(activity.recordBean.duration));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
