/*
 * Feeds a ViewPager one image view per PageData, loading each page's image file with Picasso and
 * skipping the memory cache. Taps on an image pass through a one-second throttle and are then
 * posted on the event bus as a Message that carries the page row id. Each page view is also its
 * own key object, so isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.data.model.PageData;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = PagePreviewAdapter.class.getSimpleName();

    private Context context;
    private List<PageData> items = Collections.emptyList();

    private int pageWidth = 0;
    private int pageHeight = 0;

    private long lastClickTime;

    public PreviewPagerAdapter(Context context, List<PageData> items) {
        this.context = context;
        this.items = items;

        // Multiplies as an int, divides as a float, then truncates. A 1080 x 1920 screen gives
        // 1080*3/5f = 648 and 1920*5/8f = 1200.
        pageWidth = (int)(context.getResources().getDisplayMetrics().widthPixels * 3 / 5f);
        pageHeight = (int)(context.getResources().getDisplayMetrics().heightPixels * 5 / 8f);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the previous tap is dropped and also restarts the window. For
        // example, taps at 0, 800 and 1600 ms post only the first, because each later tap comes
        // 800 ms after the one before it.
        if((System.currentTimeMillis() - lastClickTime) < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;

        } else {
            lastClickTime = System.currentTimeMillis();
            // The tag is the pageRowId set in instantiateItem, turned into a string. A view with
            // no tag gives "null".
            String id = String.valueOf(v.getTag());
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("PAGE_NUM_ID", id);
            msg.what = 10008;
            msg.setData(data);
            EventBusUtils.post(msg);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageData data = items.get(position);

        View v = LayoutInflater.from(context).inflate(R.layout.viewpager_page_item, null);
        ImageView imageView = v.findViewById(R.id.im_view);

        // A page whose file is not on disk gets no image, no listener and no tag, so it shows
        // blank and ignores taps.
        File file = new File(data.pageContent);
        if(data != null && file.exists()) {
            RequestCreator requestCreator = Picasso.with(context).load(file);

            // 跳过内存缓存
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            requestCreator.into(imageView);

            imageView.setOnClickListener(this);
            imageView.setTag(data.pageRowId);
        }

        // The inflated view is returned as the page key that isViewFromObject and destroyItem
        // later receive.
        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
