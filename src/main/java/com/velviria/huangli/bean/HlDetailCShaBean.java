/*
 * Data of a card with up to two title/text blocks. The card's type and top title come from the
 * base bean. Every value is stored and returned unchanged.
 */
package com.velviria.huangli.bean;

/** A card with one or two title/text blocks (clash, fetus god, lucky zodiac). */
public class HlDetailCShaBean extends HlDetailBaseBean {
    private String title;
    private String content;
    /**
     * The second block. Both of its fields stay null unless set, as on a card that uses only the
     * first block.
     */
    private String twoTitle;
    private String twoContent;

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

    public String getTwoTitle() {
        return twoTitle;
    }

    public void setTwoTitle(String twoTitle) {
        this.twoTitle = twoTitle;
    }

    public String getTwoContent() {
        return twoContent;
    }

    public void setTwoContent(String twoContent) {
        this.twoContent = twoContent;
    }
}
