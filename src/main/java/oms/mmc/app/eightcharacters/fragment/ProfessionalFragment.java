/*
 * Lists the books from array position 8 up to the array's end, the rest after the base list's
 * first eight.
 */
package oms.mmc.app.eightcharacters.fragment;

/**
 * 八字学堂的书目（专业进阶）：书目中其余的书。
 */
public class ProfessionalFragment extends XuetangFragment {

    @Override
    protected int firstBook() {
        return 8;
    }

    @Override
    protected int endBook(String[] books) {
        return books.length;
    }
}
