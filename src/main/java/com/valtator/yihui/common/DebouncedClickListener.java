/*
 * Click listener that passes clicks on to onDebouncedClick but drops repeat clicks on the same
 * view within one second.
 */
package com.valtator.yihui.common;

import android.view.View;

import java.util.Calendar;

/**
 * 按钮快速连续点击按钮的校验类
 */
public abstract class DebouncedClickListener implements View.OnClickListener {  
  
    private long lastClickTime = 0;

    /**
     1、判断是否是同一个按钮发出的点击动作
     2、判断时间间隔是否大于1000毫秒
     3、为快速点击动作
     */
    private int lastViewId = -1;
  
    @Override  
    public void onClick(View clickedView) {
        // Example on one view: clicks at 0, 800 and 1500 ms fire at 0 and 1500; the dropped click
        // does not move lastClickTime, and a gap of exactly 1000 is also dropped.
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        int currentViewId = clickedView.getId();
        //两次点击不是同一个View
        if (lastViewId != currentViewId) {
            // A different view always fires and restarts the window, so clicks that alternate
            // between two views are never dropped.
            lastViewId = currentViewId;
            lastClickTime = currentTimestamp;
            onDebouncedClick(clickedView);
            return;
        }
          
        //两次点击在规定的间隔范围外（认为是有效点击）
        if (currentTimestamp - lastClickTime > 1000) {
            lastClickTime = currentTimestamp;
            onDebouncedClick(clickedView);
        }
    }  
  
    protected abstract void onDebouncedClick(View v);  
}
