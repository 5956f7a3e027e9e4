/*
 * Lists every RecognizeLanguageEnum value as a recognition language in a vertical RecyclerView.
 * initViews creates the adapter and initHandler fills it, so initViews must run first or
 * languageAdapter is still null. Only the back icon is handled here.
 */
package com.valtator.yihui.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.RecordLanguageAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.bean.RecordLanguageBean;
import com.valtator.yihui.binding.RecyclerPageBaseBinding;
import com.valtator.yihui.common.RecognizeLanguageEnum;

import java.util.ArrayList;

public class RecordLanguageActivity extends BaseActivity {
    private RecyclerPageBaseBinding binding;
    RecordLanguageAdapter languageAdapter;

    @Override
    protected void initHandler() {
        // Each enum value becomes one RecordLanguageBean with its code, names, size and short name
        // copied, in declaration order.
        ArrayList<RecordLanguageBean> list = new ArrayList<>();
        for (RecognizeLanguageEnum entity : RecognizeLanguageEnum.values()) {
            RecordLanguageBean bean = new RecordLanguageBean();
            bean.setLangCode(entity.getCode());
            bean.setName(entity.getName());
            bean.setName0(entity.getName0());
            bean.setSize(entity.getSize());
            bean.setShortName(entity.getShort_name());
            list.add(bean);
        }
        languageAdapter.setData(list);
        // The whole list is set first and then redrawn once.
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        binding.tplTopHead.titleView.setText(R.string.select_reco_lang_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        languageAdapter = new RecordLanguageAdapter(this);
        binding.recyclerView.setAdapter(languageAdapter);
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_languages);
    }

    /**
     * Only iv_back is acted on; other ids fall through to the default branch.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
