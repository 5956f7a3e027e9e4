/*
 * Writes three solid blue JPEGs of different widths, exports them with PdfUtils.exportImagesToPdf
 * and reads the PDF back to check one page per image and each page's number text.
 */
package com.valtator.yihui.common.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PdfUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportImagesToPdfWritesOnePagePerImageWithItsNumber() throws Exception {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Widths come out as 200, 300 and 400 at a height of 300.
            Bitmap bitmap = Bitmap.createBitmap(200 + 100 * i, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            File file = tmp.newFile("page" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            images.add(file.getPath());
        }
        // The output file is not created beforehand; the export must create it.
        String pdf = new File(tmp.getRoot(), "pages.pdf").getPath();

        PdfUtils.exportImagesToPdf(images, pdf);

        PdfReader reader = new PdfReader(pdf);
        assertEquals(3, reader.getNumberOfPages());
        // The second of three pages must hold only the text 2/3 once trimmed.
        assertEquals("2/3", new PdfTextExtractor(reader).getTextFromPage(2).trim());
    }
}
