/*
 * Backs a ListView of the pens found by a scan with an in-memory list. addDevice appends and clear
 * empties the list, and each one notifies the view to redraw. Every row uses the platform's
 * two-line list layout, with the name on top and the address below. The tap listener is bound
 * again on each getView, so a recycled row always reports the device it currently shows.
 */
package com.valtator.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtator.yihui.afsdk.bean.BtDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pens a scan found, each row with its name and address; a tap hands the pen to the listener.
 */
public class BlueDeviceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Order of arrival is kept. No check is made for a device already in the list.
     */
    private final List<BtDeviceBean> devices = new ArrayList<>();
    private OnDeviceClickListener onDeviceClickListener;

    public BlueDeviceAdapter(Context context) {
        this.context = context;
    }

    public void addDevice(BtDeviceBean device) {
        // The same device added twice shows up as two rows.
        devices.add(device);
        notifyDataSetChanged();
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        onDeviceClickListener = listener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with a device across clear() and new
        // additions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Its two texts and its click listener are all overwritten
        // below, so nothing from the previous device remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        BtDeviceBean device = devices.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(device.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(device.getAddress());
        // The listener field is read at tap time, so a listener set after binding still receives
        // the tap. With none set, the tap is ignored.
        view.setOnClickListener(v -> {
            if (onDeviceClickListener != null) {
                onDeviceClickListener.onDeviceClick(device);
            }
        });
        return view;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(BtDeviceBean device);
    }
}
