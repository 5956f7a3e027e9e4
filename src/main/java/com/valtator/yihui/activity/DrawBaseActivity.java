/*
 * Replays a page's cached strokes into a SignatureView as pen dots, one stroke at a time.
 * drawStrokes takes the section, owner and note type from paperConfig when it is set, and fixed
 * defaults otherwise. It stamps them and the page number on every dot. A null view still walks all
 * the strokes but draws nothing.
 */
package com.valtator.yihui.activity;

import android.graphics.Point;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.valtator.yihui.afsdk.SignatureView;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.common.enums.NoteTypeEnum;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.popup.ConfirmPopup;

import java.util.List;

/**
 * Base of the pen-drawing screens; holds the bind-pen prompt that DrawBaseConfirmRunnable shows and
 * draws saved strokes onto a page.
 */
public class DrawBaseActivity extends BaseActivity {

    ConfirmPopup bindPenPopup;
    private DeviceInfo paperConfig;

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        if (bindPenPopup != null && bindPenPopup.isShowing()) {
            bindPenPopup.dismiss();
        }
    }

    public void dismissDeletePopup() {
    }

    /**
     * ------------------------UI渲染 Start-----------------------
     **/
    protected void drawStrokes(SignatureView sv, PageStrokesCacheBean noteBookPageIdCacheLocalBean) {
        if (noteBookPageIdCacheLocalBean == null || noteBookPageIdCacheLocalBean.getStrokesBeans().size() <= 0)
            return;
        // Without paperConfig all three values fall back to fixed defaults; the note type default
        // is the A5 value of NoteTypeEnum.
        int sectionId = paperConfig != null ? paperConfig.sectionId : 4961;
        int ownerId = paperConfig != null ? paperConfig.ownerId : 3496;
        int noteType = paperConfig != null ? paperConfig.noteType : NoteTypeEnum.NOTE_TYPE_A5.getNoeType();
        List<StrokesBean> strokesBeans = noteBookPageIdCacheLocalBean.getStrokesBeans();
        for (StrokesBean strokesBean : strokesBeans) {
            List<Point> points = strokesBean.getDots();
            if (sv != null) {
                // Size and colour are set before the stroke's dots are added, so each stroke is
                // drawn with its own pen.
                sv.setPenSize(strokesBean.getSize());
                sv.setPenColor(strokesBean.getColor());
            }
            int temp = 0;
            for (Point point : points) {
                AFDot afDot = new AFDot();
                // temp counts the dots seen so far. In a three-point stroke temp runs 1, 2, 3, so
                // only the third dot is an up. A one-point stroke gives temp 1 = size 1, so its
                // only dot is an up and never a down.
                temp++;
                // 最后一个点为抬笔，其余为落笔
                if (temp < points.size()) afDot.a = (DotType.PEN_ACTION_DOWN.getValue());
                else afDot.a = (DotType.PEN_ACTION_UP.getValue());
                afDot.b = point.x;
                afDot.c = point.y;
                // A zero section or owner from paperConfig is replaced by the same default used
                // when there is no config.
                afDot.g = sectionId == 0 ? 4961 : sectionId;
                afDot.f = ownerId == 0 ? 3496 : ownerId;
                afDot.e = noteType;
                afDot.d = noteBookPageIdCacheLocalBean.getPage();
                if (sv != null) sv.addDot(afDot, false);
            }
        }
    }
}
