/*
 * Writes PDF files in two ways. exportViewToPdf uses Android's PdfDocument to draw a signature
 * view onto a single page of a chosen size. exportImagesToPdf uses the lowagie iText API to place
 * each image path on its own page. Each image is scaled and centred on A4 and followed by a
 * "page/total" label, and PageHeaderEvent paints every page. Both methods first recreate the
 * target file and stop without writing if that fails.
 */
package com.valtator.yihui.common.utils;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.afsdk.SignatureView;
import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PdfUtils {
    /**
     * The page is sized by width, height and resolution, and the view draws its content onto the
     * page canvas. An IOException while writing is printed and swallowed, so callers get no sign
     * of failure.
     */
    public static void exportViewToPdf(SignatureView signatureView, int width, int height, int resolution, String saveFilePath) {
        PdfDocument pdfDoc = new PdfDocument();
        PdfDocument.PageInfo pdfPageInfo = new PdfDocument.PageInfo.Builder(width, height, resolution).create();
        PdfDocument.Page mPage = pdfDoc.startPage(pdfPageInfo);
        Canvas mCanvas = mPage.getCanvas();
        signatureView.drawContent(mCanvas);
        pdfDoc.finishPage(mPage);
        if (!FileUtils.createFileByDeleteOldFile(saveFilePath)) {
            return;
        }
        File file = new File(saveFilePath);
        try (FileOutputStream out = new FileOutputStream(file)) {
            pdfDoc.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The document is closed after the write attempt, whether it succeeded or not, since the
        // exception is caught above.
        pdfDoc.close();
    }


    /**
     * Unlike exportViewToPdf, this method lets IOException and DocumentException reach the caller,
     * for example when an image path cannot be read.
     */
    public static void exportImagesToPdf(List<String> imgpaths, String savePDFpath) throws IOException, DocumentException {
        if (!FileUtils.createFileByDeleteOldFile(savePDFpath)) {
            return;
        }
        File file = new File(savePDFpath);
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(savePDFpath));
        writer.setPageEvent(new PageHeaderEvent());
        document.open();
        // n is read once, so every page shows the same total: the second of five images is
        // labelled "2/5".
        for (int i = 0, n = imgpaths.size(); i < n; ++i) {
            document.newPage();
            Image instance = Image.getInstance(imgpaths.get(i));
            // scaleToFit keeps the image's aspect ratio while fitting it inside the A4 width and
            // height.
            instance.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
            // The image is centred by splitting the leftover space evenly: an image scaled to 595
            // by 400 on a 595 by 842 page sits at x 0, y 221.
            instance.setAbsolutePosition((PageSize.A4.getWidth() - instance.getScaledWidth()) / 2, (PageSize.A4.getHeight() - instance.getScaledHeight()) / 2);
            document.add(instance);
            String text =  (i + 1) + "/" + n;
            Paragraph p = new Paragraph(text, new Font(Font.HELVETICA, 10));
            p.setAlignment(6);
            p.setSpacingAfter(2);
            document.add(p);

        }
        document.close();
        // The file is passed on only after close, because the PDF is complete only once the
        // document is closed.
        FileHelper.handleFile(TimeStates.get(), file);
    }



    // Draws on each page's content layers using the page size rectangle.
    public static class PageHeaderEvent extends PdfPageEventHelper {
        /**
         * Runs at the end of each page. It first fills the whole page white on the layer under the
         * content, then draws the page rectangle, with a white border of width 15, on the layer
         * above.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PdfContentByte content = writer.getDirectContentUnder();
            Rectangle pageSize = document.getPageSize();
            // Filling on the under-content layer keeps the image and label drawn on the page
            // visible above the white background.
            content.setColorFill(Color.WHITE);
            content.rectangle(pageSize.getLeft(), pageSize.getBottom(), pageSize.getWidth(), pageSize.getHeight());
            content.fill();
            PdfContentByte overContent = writer.getDirectContent();
            Rectangle header = document.getPageSize();
            header.setBorder(15);
            header.setBorderWidth(15.0F);
            header.setBorderColor(Color.WHITE);
            header.setUseVariableBorders(true);
            overContent.rectangle(header);
        }
    }
}
