/*
 * Lists a page's recordings and plays one at a time. playingPosition is -1 when nothing is
 * playing. togglePlay starts a file through AudioUtil and starts a loop on a main-thread handler:
 * every 200 ms it copies MediaService's current position into that row's curTime and redraws the
 * row. Stopping calls MediaService, zeroes the row and cancels the loop. release cancels
 * everything posted on the handler.
 */
package com.valtator.yihui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.RecordAsrActivity;
import com.valtator.yihui.afsdk.bean.AudioRecordBean;
import com.valtator.yihui.binding.RecordHistoryBaseBinding;
import com.valtator.yihui.common.utils.AudioUtil;
import com.valtator.yihui.common.utils.DateUtils;
import com.valtator.yihui.service.MediaService;

import java.util.List;

/**
 * The recordings of a page. A row shows its number, start time and length; its status icon plays
 * or stops it, a tap on the row opens its transcript, and the delete button revealed by a swipe
 * goes to the item listener.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Uses the main looper, so the progress loop runs on the UI thread and can redraw rows.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks(progressTask) can find and cancel the posted loop.
     */
    private final Runnable progressTask = this::updateProgress;
    /**
     * Owned by the caller. It may be null, which shows no rows.
     */
    private List<AudioRecordBean> records;
    private ItemClickListener itemClickListener;
    private int playingPosition = -1;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AudioRecordBean> records) {
        // No notify is made here. Rows change only after the caller notifies.
        this.records = records;
    }

    public void clearData() {
        // With a null list, getItemCount returns 0, and resetPlaying and updateProgress both guard
        // against null.
        records = null;
        notifyDataSetChanged();
    }

    public void release() {
        // Clears the progress loop and anything else posted on this handler. It does not stop
        // playback or reset playingPosition.
        handler.removeCallbacksAndMessages(null);
    }

    public void stopPlaying() {
        // When nothing is playing this does nothing, so calling it while idle is harmless.
        if (playingPosition >= 0) {
            MediaService.getInstance().stop();
            // resetPlaying must run before the index is cleared, because it uses playingPosition
            // to zero that row's curTime.
            resetPlaying();
            playingPosition = -1;
        }
    }

    /**
     * Puts the playing row back to its start.
     */
    public void resetPlaying() {
        handler.removeCallbacks(progressTask);
        // The index is checked against the current list, which may have been replaced or shortened
        // since playback began.
        if (records != null && playingPosition >= 0 && playingPosition < records.size()) {
            records.get(playingPosition).curTime = 0;
        }
        notifyDataSetChanged();
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int position) {
        // Only records the index. There is no reset and no redraw, unlike setPlayingIndex.
        playingPosition = position;
    }

    public void setPlayingIndex(int position) {
        // Resetting first zeroes the old row and stops the loop before the new index takes over.
        resetPlaying();
        playingPosition = position;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordHistoryBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record_history, parent, false);
        return new RecordHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordHistoryBaseBinding binding = ((RecordHolder) holder).binding;
        AudioRecordBean bean = records.get(position);
        // Decides the status icon. Only the row at playingPosition shows the playing drawable.
        boolean playing = position == playingPosition;
        binding.recordHistoryName.setText(context.getString(R.string.str_record) + " " + bean.postion);
        binding.recordHistoryTime.setText(DateUtils.formatTime(context.getString(R.string.recognize_format_time), bean.createTime));
        binding.recordHistoryTotalTime.setText(DateUtils.formatDuration(bean.duration));
        binding.recordHistoryCurTime.setText(DateUtils.formatDuration(bean.curTime));
        // The bar's range is the duration and its value the saved position, both cast to int and
        // in the same units that getCurrentPosition fills in.
        binding.recordHistorySeeBar.setMax((int) bean.duration);
        binding.recordHistorySeeBar.setProgress((int) bean.curTime);
        binding.recordHistoryStatus.setImageResource(playing ? R.drawable.asr_play : R.drawable.asr_stop);
        // All three handlers read the adapter position at click time, not the bound position.
        binding.recordHistoryStatus.setOnClickListener(v -> togglePlay(holder.getAdapterPosition()));
        binding.mainLayout.setOnClickListener(v -> openTranscript(holder.getAdapterPosition()));
        binding.tvDelete.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    private void togglePlay(int position) {
        // A tap on the row that is already playing stops it.
        if (position == playingPosition) {
            stopPlaying();
            return;
        }
        // Tapping another row stops and resets the current one first, then starts the new one.
        stopPlaying();
        playingPosition = position;
        AudioRecordBean bean = records.get(position);
        // Replaces any earlier completion listener. When playback ends, the row is stopped and
        // reset the same way.
        AudioUtil.getInstance().setOnCompletionListener(player -> stopPlaying());
        // The wav copy sits beside the pcm, named as RecordAsrActivity names it.
        AudioUtil.getInstance().playPcm(bean.filePath, bean.filePath.replace("pcm", "wav"));
        notifyDataSetChanged();
        // The first progress update comes 200 ms after the start.
        handler.postDelayed(progressTask, 200);
    }

    private void updateProgress() {
        // Returns without posting again, so the loop ends by itself once nothing is playing or the
        // index is out of range.
        if (records == null || playingPosition < 0 || playingPosition >= records.size()) {
            return;
        }
        // Playback is started through AudioUtil, but its position is read from MediaService.
        records.get(playingPosition).curTime = MediaService.getInstance().getCurrentPosition();
        notifyItemChanged(playingPosition);
        // Posting again keeps the update going every 200 ms until it is removed or the guard above
        // ends it.
        handler.postDelayed(progressTask, 200);
    }

    /**
     * The transcript screen answers a delete with the row's position ("delete").
     */
    private void openTranscript(int position) {
        Intent intent = new Intent(context, RecordAsrActivity.class);
        intent.putExtra("record_path", records.get(position).filePath);
        // The row's position goes out as "record_delete" under request code 1.
        intent.putExtra("record_delete", position);
        // startActivityForResult needs an Activity. From any other context the transcript opens
        // without a result, so no delete answer comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final RecordHistoryBaseBinding binding;

        RecordHolder(RecordHistoryBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
