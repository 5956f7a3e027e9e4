/*
 * Marks the pen as connected in MainFragment. It sets the connected icon, derives a MAC key from
 * the pen name and looks up the matching ExcelModel row with a DBFlow query. It then shows that
 * row's number, zero-padded, in the pen id text, or clears the text when no row matches.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.data.model.ExcelModel;
import com.valtator.yihui.data.model.ExcelModelAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

class UpdateConnectedStatusTask implements Runnable {
    final MainFragment fragment;

    UpdateConnectedStatusTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.btStateIcon.setImageResource(R.drawable.icon_bt_connected);
        // 所有小写字母统一改为大写字母
        String penName = PenManager.getInstance().getPenName().toUpperCase();
        String penMac = penName;
        // With a dash, the second segment is the key: the pen name pen-a1b2 becomes PEN-A1B2 and
        // looks up A1B2. With no dash, the whole upper-cased name is used; getPenName() must not
        // return null.
        String[] values = penName.split("-");
        if (values.length > 1) {
            penMac = values[1];
        }
        ExcelModel model = SQLite.select()
                .from(ExcelModel.class)
                .where(ExcelModelAdapter.MAC.eq(penMac))
                .querySingle();
        //从表里获取设备号并在连接成功后显示
        if (model != null) {
            // Pads the number to four digits: numId 7 becomes 0007 and 42 becomes 0042, while
            // numbers with four or more digits are shown unchanged.
            String penNumStr = String.valueOf(model.numId);
            if (penNumStr.length() == 1) {
                penNumStr = "000" + penNumStr;
            } else if (penNumStr.length() == 2) {
                penNumStr = "00" + penNumStr;
            } else if (penNumStr.length() == 3) {
                penNumStr = "0" + penNumStr;
            }
            fragment.binding.penIdText.setText(penNumStr);
        } else {
            fragment.binding.penIdText.setText("");
        }
    }
}
