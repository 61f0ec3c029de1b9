/*
 * Backs a list view of BookItem entries, showing each book's name in simplified or traditional
 * Chinese. getView reuses recycled rows through a ViewHolder kept as the row's tag, and
 * convertText picks the script again from a string resource on every call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import model.BookItem;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.util.ChineseConverter;

public class BookAdapter extends BaseAdapter {

    private List<BookItem> items;
    private LayoutInflater inflater;

    private Context context;

    public BookAdapter(Context context, List<BookItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public String convertText(String text) {
        // The script follows the active resources: when this string reads 简体 the name is
        // simplified, and any other value gives traditional.
        if (context.getResources().getString(R.string.eightcharacters_bazixuetanf_jinjie_jianti).equals("简体")) {
            return ChineseConverter.toSimplified(text);
        } else {
            return ChineseConverter.toTraditional(text);
        }
    }

    @Override

    public BookItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are only as distinct as BookItem.hashCode makes them.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the row's root in XML are not
            // applied against the list.
            convertView = this.inflater.inflate(R.layout.eightcharacters_bazi_xuetang_listview_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.bookName_textView_bazi_xuetang_item);
            // The holder rides on the tag so the else branch gets the TextView back without
            // another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String nameString = getItem(position).getName();
        holder.nameView.setText(convertText(nameString));
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }

}
