/*
 * Builds a ListView of book titles from a string array resource, taking the slice from firstBook()
 * up to endBook(). Subclasses override these two methods to show another slice. A tap opens
 * ZixunActicity with the book's index in the full array.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import adapter.BookAdapter;
import model.BookItem;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.ZixunActicity;

/**
 * 八字学堂的书目（基础入门）：点一本书，在 ZixunActicity 中阅读。
 */
public class XuetangFragment extends Fragment {

    /** The first book of this list, as a position in eightcharacter_bazi_xuetang_books. */
    protected int firstBook() {
        return 0;
    }

    /** The position after the last book of this list. */
    protected int endBook(String[] books) {
        // Fixed at 8, so the array must hold at least eight titles or the loop throws
        // ArrayIndexOutOfBoundsException.
        return 8;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] names = getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_books);
        final List<BookItem> books = new ArrayList<>();
        for (int i = firstBook(); i < endBook(names); i++) {
            // Each item keeps i, its index in the whole array, so in ProfessionalFragment the
            // first row carries 8 rather than 0.
            books.add(new BookItem(names[i], i));
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new BookAdapter(getContext(), books));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row in this list, and getPosition maps it back to the array
                // index that is sent as key_book_position.
                startActivity(new Intent(getContext(), ZixunActicity.class)
                        .putExtra("key_book_position", books.get(position).getPosition()));
            }
        });
        return listView;
    }
}
