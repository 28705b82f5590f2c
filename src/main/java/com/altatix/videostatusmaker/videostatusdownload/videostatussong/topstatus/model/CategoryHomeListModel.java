/*
 * Wraps a list of Category objects so it can be passed around as one Serializable value.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import java.io.Serializable;
import java.util.List;

public class CategoryHomeListModel implements Serializable {

    List<Category> mCategoryList;

    public List<Category> getCategoryList() {
        return mCategoryList;
    }

    /**
     * The given list is stored by reference, not copied.
     */
    public void setCategoryList(List<Category> mCategoryList) {
        this.mCategoryList = mCategoryList;
    }
}
