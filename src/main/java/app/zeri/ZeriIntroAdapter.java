/*
 * Item binder for a single intro row. Each holder finds an entry text view, and onBind registers
 * that view for clicks through the base binder. onViewClick then opens a tip dialog built from the
 * stored Activity when the entry is tapped. The item type carries no data, so the holder's bind
 * does nothing.
 */
package app.zeri;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.binder.LayoutItemBinder;
import app.dialog.ZeriTipDialog;
import app.holder.BaseHolder;

import com.velviria.huangli.R;

public class ZeriIntroAdapter extends LayoutItemBinder<ZeriIntroAdapter.ZeriIntroItem, ZeriIntroAdapter.ZeriIntroHolder> {

    /**
     * The tip dialog is constructed from this Activity on each qualifying click.
     */
    private Activity activity;

    public ZeriIntroAdapter(Activity activity) {
        super(R.layout.almanac_zeri_intro_item);
        this.activity = activity;
    }

    @Override
    protected ZeriIntroHolder createHolder(View view) {
        return new ZeriIntroHolder(view);
    }

    @Override
    public void onViewClick(View view, ZeriIntroAdapter.ZeriIntroHolder holder) {
        // The base click handling runs first; the dialog opens only when the clicked view is this
        // holder's entry view.
        super.onViewClick(view, holder);
        if (view == holder.entryView) {
            ZeriTipDialog zeriTipDialog = new ZeriTipDialog(activity);
            zeriTipDialog.show();
        }
    }

    @Override
    protected void onBind(ZeriIntroHolder holder, ZeriIntroItem item, int i) {
        bindClick(holder.entryView, holder);
    }

    class ZeriIntroHolder extends BaseHolder<ZeriIntroItem> {

        TextView entryView;

        ZeriIntroHolder(View itemView) {
            super(itemView);
            entryView = (TextView) findView(R.id.alc_zeri_dialog_entry);
        }

        @Override
        public void bind(ZeriIntroItem data) {

        }
    }

    public static class ZeriIntroItem {

    }
}
