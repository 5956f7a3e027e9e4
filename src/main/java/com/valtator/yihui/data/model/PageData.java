/*
 * Holds one page of a notebook as a DBFlow model. It also carries a lazily loaded PageLabelData,
 * which is looked up by the page's own pageId, noteBookId and userUid.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class PageData extends BaseModel {


    public Long pageRowId;

    public String noteBookId;

    public String pageId;

    public int pageType;

    public int pageIndex;

    public byte[] thumbnail;

    public String pageTitle;

    public String pageContent;

    public String userUid;

    public int pageWidth;

    public int pageHeight;

    public String pagePath;

    //关联的PageLabelData，按PageData的pageId、noteBookId和userUid查询
    PageLabelData pageList;

    public boolean modified = false;

    public PageLabelData getPageList() {
        //缓存为空或标签名为空时从数据库重新加载
        if (pageList == null || pageList.labelName == null || pageList.labelName.isEmpty()) {
            // querySingle yields one matching row or null. A row whose labelName is empty fails
            // the check above, so for such a page the database is queried again on each call.
            pageList = SQLite.select()
                    .from(PageLabelData.class)
                    .where(PageLabelDataAdapter.PAGE_ID.eq(pageId),
                            PageLabelDataAdapter.NOTE_BOOK_ID.eq(noteBookId),
                            PageLabelDataAdapter.USER_UID.eq(userUid))
                    .querySingle();
        }
        return pageList;
    }
}
