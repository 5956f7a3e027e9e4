/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each position adds the view at that
 * index to the pager and uses the view itself as its key, and destroying a position removes the
 * same view.
 */
package com.valtator.yihui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public ViewListPagerAdapter(List<View> lists) {
        this.pages = lists;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for a view.
        if(pages != null) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The identity match works because instantiateItem returns the very view it added.
        return arg0 == (View)arg1;
    }

    /**
     * The container is cast to ViewPager, so any other container throws ClassCastException.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(pages.get(position), 0);
        return pages.get(position);
    }
}
