/*
 * An immutable pair of a book's name and its zero-based index, both set once in the constructor
 * and only read afterwards.
 */
package model;

/**
 * 八字学堂的一本书：书名与它在书目中的位置（assets 中的第 position+1 个文件）。
 */
public class BookItem {

    private final String name;
    private final int position;

    public BookItem(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
