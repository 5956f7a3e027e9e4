/*
 * Process-wide holder for the selected round, the total round count and the export list, reached
 * through a lazily created singleton; getExportItems rebuilds its list from the session's selected
 * items on every call.
 */
package com.valtator.yihui.manager;

import androidx.fragment.app.Fragment;

import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.data.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class RoundManager {

	/** 当前选中第几轮 */
	private int curRound;

	/** 总共有多少轮 */
	private int totalRound;

	/** 选中的所有帧面 */
	private List<DeviceInfo> exportItems;

	private List<DeviceInfo> pendingItems;

	private List<Fragment> fragments;

	private static RoundManager instance;

	public RoundManager() {
		exportItems = new ArrayList<>();
		pendingItems = new ArrayList<>();
		fragments = new ArrayList<>();
	}

	public static RoundManager getInstance() {
		// The outer check skips locking once the instance exists; the inner check, made under the
		// class lock, keeps two threads that both passed the outer check from each creating one.
		if (instance == null) {
			synchronized(RoundManager.class){
				if (instance == null) {
					instance = new RoundManager();
				}
			}
		}
		return instance;
	}

	public void setCurRound(int curRound) {
		this.curRound = curRound;
		LogUtils2.debug("set mCurRound=" + this.curRound);
	}

	/**
	 * 
	 * 获取选中的所有笔记
	 */
	public List<DeviceInfo> getExportItems() {
        // The same list object is cleared and refilled, so a caller holding an earlier result sees
        // it change; a null selection leaves it empty.
        if (exportItems != null && exportItems.size() > 0) {
            exportItems.clear();
        }
		List<DeviceInfo> items = UserSession.getSelectedItems(0);
		if (items != null) {
            exportItems.addAll(items);
		}
		return exportItems;
	}

	/**
	 * 设置总的轮次
	 */
	public void setTotalRound(int round) {
		this.totalRound = round;
	}
}
