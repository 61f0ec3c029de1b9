/*
 * Data of one grid-and-list card, on top of the inherited type and top title. Setters store what
 * they are given and getters return it, with no checks or copying.
 */
package com.velviria.huangli.bean;

import java.util.List;

/** A card with a grid of names on top and a list of name/reading pairs below. */
public class HlDetailBean extends HlDetailBaseBean {
    /**
     * Names for the grid. The list passed to the setter is kept by reference, so later changes to
     * it show through the getter.
     */
    private List<String> titleList;
    private List<BottomBean> contentList;

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public List<BottomBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<BottomBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * One row of the lower list: title holds the name and content its reading.
     */
    public static class BottomBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
