/*
 * ViewPager adapter that shows one image per PageData, decoded by Picasso from the file path in
 * pageContent. Each image view carries the page number, type and row id as tags. A tap clears
 * UserSession.previewMode and posts a Message with what 10005 on the event bus; a long press posts
 * what 10004 with the page id. Since getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page that is currently instantiated.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.data.model.PageData;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class PagePreviewAdapter extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener {

    private List<PageData> items = Collections.emptyList();

    protected int currentPosition = -1;
    private Context context;
    /**
     * The image of the page instantiated most recently, which need not be the visible page,
     * because the pager also builds neighbouring pages.
     */
    private ImageView currentImage;
    private int pageWidth = 0;
    private int pageHeight = 0;
    private long lastClickTime;

    public PagePreviewAdapter(Context context, List<PageData> items) {
        this.context = context;
        this.items = items;
        // A share of the screen size: a 1080 by 1920 pixel display gives 648 by 1200.
        pageWidth = (int) ((3.0f / 5) * context.getResources().getDisplayMetrics().widthPixels);
        pageHeight = (int) ((5.0f / 8) * context.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Ignore taps within a second of the previous one
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            // The time also resets on ignored taps, so taps at 0, 0.8 and 1.6 seconds send only
            // the first: each later tap is under a second after the one before it.
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        UserSession.previewMode = false;
        Message msg = new Message();
        // Unboxing assumes the tags were set in instantiateItem; tapping a view without them
        // throws.
        msg.arg1 = (int) v.getTag(R.string.note_type);
        msg.arg2 = (int) v.getTag(R.string.page_num);
        msg.what = 10005;
        EventBusUtils.post(msg);
    }

    @Override
    public boolean onLongClick(View v) {
        Message msg = new Message();
        // Carries the page row id, which the tap message does not include.
        msg.obj = (Long) v.getTag(R.string.page_id);
        msg.arg1 = (int) v.getTag(R.string.note_type);
        msg.arg2 = (int) v.getTag(R.string.page_num);
        msg.what = 10004;
        EventBusUtils.post(msg);
        // Consumes the long press, so no tap message follows it.
        return true;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PageData mPageData = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_page_item, null);
        currentImage = (ImageView) view.findViewById(R.id.im_view);
        if (!StringUtils.isEmpty(mPageData.pageContent)) {
            File f = new File(mPageData.pageContent);
            RequestCreator u = Picasso.with(context).load(f);
            // Skips Picasso's memory cache, so each page is decoded from the file again and a file
            // rewritten at the same path is not shown stale.
            u.memoryPolicy(MemoryPolicy.NO_CACHE);
            u.into(currentImage);
        }
        currentImage.setTag(position);
        currentImage.setTag(R.string.page_num, mPageData.pageIndex);
        currentImage.setTag(R.string.note_type, mPageData.pageType);
        currentImage.setTag(R.string.page_id, mPageData.pageRowId);
        currentImage.setOnLongClickListener(this);
        currentImage.setOnClickListener(this);
        // The returned view is the key object that isViewFromObject and destroyItem receive later.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object){
        // Treats every page as changed, so a data refresh destroys and re-creates all instantiated
        // pages instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page matches only the exact view that instantiateItem returned.
        return (arg0 == arg1);
    }
}
