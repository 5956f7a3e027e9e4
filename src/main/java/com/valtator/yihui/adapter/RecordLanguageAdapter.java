/*
 * Lists the recognition languages and marks the chosen one, which is read once from preferences in
 * the constructor with "en_US" as the default. A language counts as downloaded when it is "en_US"
 * or when its conf file exists under the session root. Only missing languages show the download
 * mark, and the delete button is hidden on every row. Each row's layout carries its position as a
 * tag. A tap goes to a LanguageItemClickListener holding the holder and this adapter, which can
 * reach the package-private fields.
 */
package com.valtator.yihui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.bean.RecordLanguageBean;
import com.valtator.yihui.binding.ItemRecordLanguageBaseBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recognition languages of RecordLanguageActivity: a row shows a language's
 * name, its own name and the size of its pack, marks the chosen language and shows a download mark
 * while its pack is missing. A tap picks the language.
 */
public class RecordLanguageAdapter extends RecyclerView.Adapter<RecordLanguageAdapter.LanguageHolder> {
    final Activity context;
    List<RecordLanguageBean> languages = new ArrayList<>();
    /**
     * Read only here and not from preferences again, so a later change must also be written to
     * this field before rows show it.
     */
    String selectedLanguage;

    public RecordLanguageAdapter(Activity context) {
        this.context = context;
        selectedLanguage = PreferenceUtils.getString(context, "sp_key_reco_language", "en_US");
    }

    public void setData(ArrayList<RecordLanguageBean> list) {
        // The list is replaced without a notify. The caller must refresh the view.
        languages = list;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecordLanguageBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record_language, parent, false);
        return new LanguageHolder(binding);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        RecordLanguageBean language = languages.get(position);
        // "en_US" counts as present without a file. Any other language needs "<shortName>.conf":
        // for "fr_FR", that is rootPath + "/conf/fr_FR.conf".
        boolean downloaded = language.getShortName().equals("en_US")
                || new File(UserSession.rootPath + "/conf", language.getShortName() + ".conf").exists();
        // The displayed name comes from a string resource looked up by the language's name0
        // through ResourceUtils.
        holder.binding.nameLabel.setText(context.getString(ResourceUtils.getStringId(context, language.getName0())));
        // The arguments are start, top, end and bottom, where 0 means no drawable. Only the chosen
        // language gets the tick after its name.
        holder.binding.nameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                language.getShortName().equals(selectedLanguage) ? R.drawable.selected : 0, 0);
        holder.binding.altNameLabel.setText(language.getName());
        holder.binding.sizeLabel.setText(language.getSize());
        // Hidden in every row. No path here shows the delete button.
        holder.binding.deleteButton.setVisibility(View.GONE);
        holder.binding.downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        // The tag ties the clicked layout to this row's position.
        holder.binding.languageLayout.setTag(position);
        holder.binding.languageLayout.setOnClickListener(new LanguageItemClickListener(holder, this));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        final ItemRecordLanguageBaseBinding binding;

        LanguageHolder(ItemRecordLanguageBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
