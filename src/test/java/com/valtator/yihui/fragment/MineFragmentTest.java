/*
 * Saves two ExcelModel rows, hosts MineFragment in a plain FragmentActivity and calls
 * onDrawerItemSelected with the export and delete string ids. The exported .xls is read back with
 * jxl, then the test checks that delete removes both the file and the rows, and that an export
 * which cannot write reports failure.
 */
package com.valtator.yihui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.ExcelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

/**
 * The "Mine" tab's export of the known pens' numbers and MACs to an Excel sheet, and its delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Saves one pen row with the given number and MAC to the database.
     */
    private static void pen(int numId, String mac) {
        ExcelModel pen = new ExcelModel();
        pen.numId = numId;
        pen.mac = mac;
        pen.save();
    }

    @Test
    public void theSheetHoldsEveryPenAndDeleteEmptiesIt() throws Exception {
        // Number 7 should come out as "0007" and 1234 unchanged, padded to four digits.
        pen(7, "AA:BB:CC:DD:EE:01");
        pen(1234, "AA:BB:CC:DD:EE:02");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment right away, so it has its view before the items are
        // selected.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.onDrawerItemSelected(R.string.out_excel);
        File file = new File(UserSession.getAppDir(), "mac地址.xls");
        Workbook workbook = Workbook.getWorkbook(file);
        Sheet sheet = workbook.getSheet(0);
        // One row per pen; jxl's getCell takes column then row, with the number in column 0 and
        // the MAC in column 1.
        assertEquals(2, sheet.getRows());
        assertEquals("0007", sheet.getCell(0, 0).getContents());
        assertEquals("AA:BB:CC:DD:EE:01", sheet.getCell(1, 0).getContents());
        assertEquals("1234", sheet.getCell(0, 1).getContents());
        assertEquals("AA:BB:CC:DD:EE:02", sheet.getCell(1, 1).getContents());
        workbook.close();

        fragment.onDrawerItemSelected(R.string.delete_excel);
        assertFalse(file.exists());
        assertTrue(SQLite.select().from(ExcelModel.class).queryList().isEmpty());

        // An export that cannot write its file says so instead of reporting success.
        assertTrue(file.mkdirs());
        fragment.onDrawerItemSelected(R.string.out_excel);
        // Idling lets the posted toast show.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("导出excel失败！", toast.getText().toString());
    }
}
