package com.valtator.yihui.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;

import java.lang.ref.WeakReference;

/**
 * One page read from the pen's offline memory, with its preview and whether it is picked for import.
 */
public class OfflinePageItemData extends PageStrokesCacheBean {
    private boolean check;
    /**
     * Weak, so the preview bitmap can be reclaimed under memory pressure.
     */
    private WeakReference<Bitmap> drawable;

    public OfflinePageItemData(Context context, String userId, String notebookId, int page, int type, String flag) {
        super(page);
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Null when never set or when the bitmap has been reclaimed.
     */
    public Bitmap getDrawable() {
        return drawable != null ? drawable.get() : null;
    }

    public void setDrawable(WeakReference<Bitmap> drawable) {
        this.drawable = drawable;
    }
}
