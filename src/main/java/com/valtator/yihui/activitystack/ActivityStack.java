/*
 * Tracks created Activity instances in one shared stack, reached through a lazily initialized
 * holder singleton. finishAll loops on getTopActivity, finishing and removing the earliest-added
 * entry each pass until the stack is empty.
 */
package com.valtator.yihui.activitystack;

import android.app.Activity;

import com.valtator.yihui.common.utils.CollectionUtils;

import java.util.Stack;

/**
 * Activity管理栈, 用于统一记录已创建的Activity
 */
public class ActivityStack {

    /**
     * Created on the first non-null addActivity call, so it stays null until then.
     */
    private Stack<Activity> activities;

    private static class InstanceHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    private ActivityStack(){}

    public static ActivityStack getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity){

        if(activity == null){
            return;
        }

        if(activities == null){
            activities = new Stack<>();
        }

        activities.push(activity);
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity){
        activities.remove(activity);
    }

    /**
     * 结束并从栈中移除所有已记录的Activity
     */
    public void finishAll(){
        Activity activity;
        while ((activity = getTopActivity()) != null){
            activity.finish();
            removeActivity(activity);
        }
    }

    /**
     * 获取栈中第一个(最早加入的)Activity, 栈为空时返回null
     */
    public Activity getTopActivity(){
        // firstElement() is the bottom of the stack, the oldest push; after pushing A then B this
        // returns A.
        return  CollectionUtils.isEmpty(activities)? null: activities.firstElement();
    }
}
