/*
 * Tag management screen. It lists the tags from UserSession in a one-column vertical grid and
 * switches the adapter between viewing and editing. It saves a tag typed into the name field to
 * the DBFlow table unless a tag with exactly that name already exists. onDestroy empties the tag
 * list and releases the adapter.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valtator.yihui.R;
import com.valtator.yihui.adapter.TagAdapter;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.binding.EditNameBaseBinding;
import com.valtator.yihui.data.model.PageExtra;
import com.valtator.yihui.data.model.TagModelAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * 标签管理页
 */
public class TagManagerActivity extends BaseActivity {


    private List<PageExtra> tags;
    private EditNameBaseBinding binding;
    TagAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // A staggered grid with a single span lays the items out like a plain vertical list.
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutmanager);
        adapter = new TagAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        tags = UserSession.getTags();
        adapter.setTags(tags);
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag_manage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks cover a destroy that happens before initViews has assigned the fields.
        if (tags != null) {
            tags.clear();
            tags = null;
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (ToastUtils2.isSoftInputShowing()) {
                    ToastUtils2.hideSoftInput(this);
                }
                // The label is chosen from the mode before the toggle. Leaving edit mode shows the
                // edit text, and entering it shows the finish text.
                if (adapter.isEditMode()) {
                    binding.tvRight.setText(R.string.str_edit);
                } else {
                    binding.tvRight.setText(R.string.str_finish);
                }
                adapter.toggleEditMode();
                break;
            case R.id.tag_save:
                String tagName = binding.etName.getText().toString();
                // An empty name is ignored, and the keyboard is hidden only when there is a name
                // to save.
                if (!TextUtils.isEmpty(tagName)) {
                    if (ToastUtils2.isSoftInputShowing()) {
                        ToastUtils2.hideSoftInput(this);
                    }
                    // The lookup is by exact name. When a matching tag exists, nothing is
                    // inserted, the typed text stays and no message appears.
                    PageExtra tag = SQLite.select()
                            .from(PageExtra.class)
                            .where(TagModelAdapter.NAME.eq(tagName))
                            .querySingle();
                    if (tag == null) {
                        tag = new PageExtra();
                        tag.name = tagName;
                        tag.isSystem = false;
                        long id = tag.insert();
                        // insert returns the new row id, and a negative value is treated as
                        // failure. The method then returns early, keeps the typed name and does
                        // not add the tag to the adapter.
                        if (id < 0) {
                            return;
                        }
                        binding.etName.setText("");
                        adapter.addTag(tag);
                    }
                }
                break;
        }
    }
}
