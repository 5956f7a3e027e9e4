/*
 * Usage order is createFile, then any number of writeCell calls, then save; both fields stay null
 * until createFile runs.
 */
package com.valtator.yihui.common.utils;

import com.valtator.yihui.common.UserSession;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes one sheet of text cells to an Excel (.xls) file in the app folder,
 * UserSession.getAppDir() + name + ".xls".
 */
public class ExcelWriter {
    private WritableWorkbook workbook;
    private WritableSheet sheet;

    public void createFile(String name) throws IOException {
        File file = new File(UserSession.getAppDir(), name + ".xls");
        file.getParentFile().mkdirs();
        workbook = Workbook.createWorkbook(file);
        // The sheet takes the file's name and is the first sheet, at index 0.
        sheet = workbook.createSheet(name, 0);
    }

    /**
     * Column and row are zero-based positions in the single sheet.
     */
    public void writeCell(int column, int row, String text) throws WriteException {
        sheet.addCell(new Label(column, row, text));
    }

    public void save() throws IOException, WriteException {
        workbook.write();
        // Closing ends the workbook, so createFile must run again before more cells are written.
        workbook.close();
    }
}
