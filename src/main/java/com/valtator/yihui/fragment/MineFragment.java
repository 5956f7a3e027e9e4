/*
 * Backs the "mine" screen: a recycler list of drawer items from UserSession, whose selections
 * arrive in onDrawerItemSelected and are dispatched by the item's string resource id. Most items
 * open another activity and then set SmartPenApp.mainPageActive to false. Two items export or
 * delete the stored ExcelModel records as a spreadsheet, and the pen scan item checks the shared
 * Bluetooth connection state first. The initData and initViews hooks and the event subscriber do
 * nothing.
 */
package com.valtator.yihui.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.activity.CalendarSearchActivity;
import com.valtator.yihui.activity.CollectActivity;
import com.valtator.yihui.activity.DeviceLinkGuideActivity;
import com.valtator.yihui.activity.SearchActivity;
import com.valtator.yihui.activity.SettingActivity;
import com.valtator.yihui.activity.TagManagerActivity;
import com.valtator.yihui.activity.WebViewActivity;
import com.valtator.yihui.adapter.MainDrawerAdapter;
import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.binding.RecyclerBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.bluetooth.BluetoothHelper;
import com.valtator.yihui.common.bluetooth.BluetoothHelperProvider;
import com.valtator.yihui.common.utils.ExcelWriter;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.ExcelModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MainDrawerAdapter.DrawerItemListener {
    private RecyclerBaseBinding binding;
    private MainDrawerAdapter adapter;

    /**
     * Obtained once when the fragment object is created; onDrawerItemSelected reads its connected
     * flag.
     */
    protected BluetoothHelper config = BluetoothHelperProvider.getHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void bindViews(ViewDataBinding binding) {
        // The cast requires the layout from getLayoutId to produce a RecyclerBaseBinding; any
        // other binding type throws ClassCastException.
        this.binding = (RecyclerBaseBinding) binding;

        adapter = new MainDrawerAdapter(getActivity(), UserSession.getDrawerItems());
        adapter.setOnDrawerItemListener(this); // 监听条目的选择

        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.recyclerView.setAdapter(adapter);

        adapter.refreshItems();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDrawerItemSelected(int type) {
        // type is the string resource id of the chosen item, so each case matches a drawer label;
        // unknown ids fall to default and do nothing.
        switch (type) {
            case R.string.drawer_ble_scan:
                // When the pen is already connected no guide is opened and only a message is
                // shown; otherwise the link guide activity starts.
                if (config.connected) {
                    ToastUtils2.showMessage(R.string.collect_success_msg);
                } else {
                    startActivity(DeviceLinkGuideActivity.class);
                    SmartPenApp.mainPageActive = false;
                }
                break;
            case R.string.drawer_cloud_backups:
                ToastUtils.showShort(R.string.developing);
                break;
            case R.string.drawer_note_collect:
                startActivity(CollectActivity.class);
                SmartPenApp.mainPageActive = false;
                break;
            case R.string.drawer_operating:
                Bundle bundle = new Bundle();
                bundle.putInt("type_key", 1);
                startActivity(WebViewActivity.class, bundle);
                SmartPenApp.mainPageActive = false;
                break;
            case R.string.drawer_search:
                startActivity(SearchActivity.class);
                SmartPenApp.mainPageActive = false;
                break;
            case R.string.drawer_setting:
                startActivity(SettingActivity.class);
                SmartPenApp.mainPageActive = false;
                break;
            case R.string.out_excel:

                // Reads every stored ExcelModel row and writes row i with the padded numId in
                // column 0 and the mac in column 1, then saves; any exception during writing shows
                // the failure toast instead of the success one.
                List<ExcelModel> exceList = SQLite.select().from(ExcelModel.class).queryList();
                try {
                    ExcelWriter test = new ExcelWriter();
                    test.createFile("mac地址");
                    for (int i = 0; i < exceList.size(); i++) {
                        ExcelModel exce = exceList.get(i);
                        // pad the id to four digits
                        String numId = String.valueOf(exce.numId);
                        // For example numId 7 becomes 0007, 42 becomes 0042 and 123 becomes 0123;
                        // values with four or more characters are written unchanged.
                        if (numId.length() == 1) {
                            numId = "000" + numId;
                        } else if (numId.length() == 2) {
                            numId = "00" + numId;
                        } else if (numId.length() == 3) {
                            numId = "0" + numId;
                        }
                        test.writeCell(0, i, numId);
                        test.writeCell(1, i, exce.mac);
                    }
                    test.save();
                    ToastUtils.showShort("导出excel成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("导出excel失败！");
                }
                break;
            case R.string.delete_excel:
                // Deletes all ExcelModel rows, then removes the spreadsheet file under
                // UserSession.rootPath plus appDir. File.delete returns false rather than throwing
                // when the file is absent, so the toast appears either way.
                SQLite.delete().from(ExcelModel.class).execute();
                String path = UserSession.rootPath + UserSession.appDir + "mac地址.xls";
                File file = new File(path);
                file.delete();
                ToastUtils.showShort("删除excel成功！");
                break;
            case R.string.my_label_text:
                startActivity(TagManagerActivity.class);
                SmartPenApp.mainPageActive = false;
                break;
            case R.string.calendar_text:
                startActivity(CalendarSearchActivity.class);
                SmartPenApp.mainPageActive = false;
                break;
            default:
                break;
        }
    }

    /**
     * Subscribed to TagHolder events on the main thread, but the body ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TagHolder holder) {
    }

}
