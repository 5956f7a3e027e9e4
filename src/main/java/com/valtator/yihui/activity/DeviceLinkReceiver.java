/*
 * Broadcast receiver that turns pen connection messages into feedback on the device-link guide
 * screen. It reacts only to the "action_pen_message" action and switches on the int extra
 * "message_type". Type 1 shows a connecting progress popup. Type 2 records the connected pen in
 * the local ExcelModel table, closes the popup, finishes the activity and toasts success. Types 3,
 * 4 and 176 close the popup and toast a failure, disconnect or timeout message.
 */
package com.valtator.yihui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.ExcelModel;
import com.valtator.yihui.data.model.ExcelModelAdapter;
import com.valtator.yihui.popup.ProgressPopup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

class DeviceLinkReceiver extends BroadcastReceiver {
    final DeviceLinkGuideActivity activity;

    DeviceLinkReceiver(final DeviceLinkGuideActivity argActivity) {
        activity = argActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
       if ("action_pen_message".equals(intent.getAction())) {
            // A missing extra reads as 0, which matches no case, so the broadcast is ignored.
            int src = intent.getIntExtra("message_type", 0);
           switch (src) {
               case 1:
                   // The popup is built once and then reused, so its text keeps the pen name from
                   // the first connecting message.
                   if (activity.progressPopup == null) {
                       activity.progressPopup = new ProgressPopup(activity,
                               String.format(activity.getString(R.string.blue_connecting),
                                       PenManager.getInstance().getPenName().toUpperCase()), false);
                   }

                   activity.progressPopup.showPopupWindow();
                   LogUtils2.debug("dialog=" + activity.dialog);
                   break;

               case 2:
                   String MAC = PenManager.getInstance().getPenName().toUpperCase();
                   // keep only the part after the prefix, e.g. "NAME-XXXX"
                   String[] split = MAC.split("-");
                   // With no '-' the whole upper-cased name is the key; with several, only the
                   // second piece is kept, so "A-B-C" gives "B".
                   if (split.length > 1) {
                       MAC = split[1];
                   }

                   List<ExcelModel> models1 = SQLite.select()
                           .from(ExcelModel.class)
                           .queryList();
                   ExcelModel models2 = SQLite.select().from(ExcelModel.class)
                           .where(ExcelModelAdapter.MAC.eq(MAC)).querySingle();
                   // store the device only if it is not known yet
                   if (models2 == null) {
                       ExcelModel bag =  new ExcelModel();
                       // numId is the current row count plus one, so with three stored rows the
                       // new device gets 4.
                       bag.numId = models1.size() + 1;
                       bag.mac = MAC;
                       bag.save();
                   }
                   activity.dismissProgressPopup();
                   activity.finish();
                   ToastUtils2.show(R.string.blue_connect_success);
                   break;

               case 3:
                   activity.dismissProgressPopup();
                   ToastUtils2.show(R.string.blue_connect_fail);
                   break;

               case 4:
                   activity.dismissProgressPopup();
                   ToastUtils2.show(R.string.blue_connect_discontinue);
                   break;

               case 176:
                   activity.dismissProgressPopup();
                   ToastUtils2.show(R.string.bt_connect_timeout);
                   break;
           }
        }
    }
}
