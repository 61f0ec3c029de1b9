/*
 * Wheel data held as an array: the item count is its length and each item's text comes from
 * String.valueOf.
 */
package oms.mmc.widget.wheel;

import android.content.Context;

/**
 * 滚轮的数据：一个数组，每项显示为它的文字。
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;
    private int itemResource;
    private int itemTextResource;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String[] getItemTexts() {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            // A null item becomes the text "null".
            texts[i] = String.valueOf(items[i]);
        }
        return texts;
    }

    /** The layout of one item and the TextView in it that shows the item's text. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }
}
