/*
 * Reads the notebook id and page number from the intent, then shows the page number, the page's
 * stored label if there is one, and the page image decoded from its .jpg file. Tapping the page
 * toggles the top bar and the label bar together. The label and share popups are built on first
 * use and reused, and their callbacks come back through saveLabel and share.
 */
package com.valtator.yihui.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.PageLabelData;
import com.valtator.yihui.popup.LabPopup;
import com.valtator.yihui.popup.SharePopup;
import com.valtator.yihui.view.TouchImageView;

/**
 * One page of a collected notebook (extras notebook_id, note_name, page_num) as a zoomable image,
 * with its label, which can be set here, and sharing of the image.
 */
public class CollectDrawActivity extends BaseActivity {
    LinearLayout layoutLabel;
    RelativeLayout layoutTop;
    TouchImageView imageView;
    TextView pageTV;
    TextView labelTV;
    LabPopup labPopup;
    SharePopup sharePopup;

    private String notebookId;
    private int pageNum;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_collect_draw);
    }

    @Override
    protected void initData() {
        notebookId = getIntent().getStringExtra("notebook_id");
        // page_num defaults to 0 when the extra is missing.
        pageNum = getIntent().getIntExtra("page_num", 0);
    }

    @Override
    protected void initViews() {
        pageTV.setText(String.valueOf(pageNum));
        PageLabelData label = UserSession.getPageLabel(notebookId, pageNum);
        // A page with no stored label shows an empty label.
        labelTV.setText(label == null ? "" : label.getLabelName());
        // The file path is built from the notebook id, the page number and the .jpg suffix.
        imageView.setImageBitmap(BitmapFactory.decodeFile(UserSession.getPageFilePath(notebookId, pageNum, ".jpg")));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_draw_board:
                // A tap on the page hides the bars, the next one shows them again.
                int visibility = layoutTop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                layoutTop.setVisibility(visibility);
                layoutLabel.setVisibility(visibility);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_label_add:
                // Built only once per screen; later taps show the same popup.
                if (labPopup == null) {
                    labPopup = new LabPopup(this, getString(R.string.label_text));
                    labPopup.setListener(new LabPopupCallback(this));
                    labPopup.setOnDismissListener(new CollectDrawPopupListener(this));
                }
                labPopup.showPopupWindow();
                break;
            case R.id.iv_share:
                if (sharePopup == null) {
                    sharePopup = new SharePopup(this);
                    sharePopup.setListener(new SharePopupCallback(this));
                }
                sharePopup.showPopupWindow();
                break;
        }
    }

    void saveLabel(String label) {
        // Stored first through LabelEditActivity, then shown, so the text on screen matches what
        // was saved.
        LabelEditActivity.savePageLabel(notebookId, pageNum, label);
        labelTV.setText(label);
    }

    void share(String platformName) {
        sharePopup.dismiss();
        // The image share needs write access to external storage; ShareConsumer gets the grant
        // result together with the platform name.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ShareConsumer(this, platformName));
    }
}
