/*
 * Binds one archived pair record to a list row, showing both names and both birthdays formatted by
 * DateUtils.formatTime, and forwards a tap on the row to the click callback given at construction.
 */
package app.fenrotro.archive

import android.widget.TextView
import adapter.AdapterViewHolder
import adapter.BaseAdapter2
import callback.ClickCallback
import app.date.DateUtils
import com.privira.fenrotro.R
import com.privira.fenrotro.bean.FenroTroRecordModel

class FenroTroArchiveAdapter internal constructor(private val clickCallback: ClickCallback<FenroTroRecordModel, Unit>) : BaseAdapter2<FenroTroRecordModel>() {
    override fun getLayoutId(): Int = R.layout.item_hehun_archive_list

    override fun onBindViewHolder(helper: AdapterViewHolder, item: FenroTroRecordModel) {
        val tvMaleName = helper.getView<TextView>(R.id.ItemHuHunArchive_tvMaleName)
        val tvMaleAGE = helper.getView<TextView>(R.id.ItemHuHunArchive_tvMaleBirthday)
        val tvFemaleName = helper.getView<TextView>(R.id.ItemHuHunArchive_tvFemaleName)
        val tvFemaleAGE = helper.getView<TextView>(R.id.ItemHuHunArchive_tvFemaleBirthday)
        tvMaleName.text = item.getNameA()
        tvFemaleName.text = item.getNameB()
        tvMaleAGE.text = DateUtils.formatTime(item.getBirthdayA())
        tvFemaleAGE.text = DateUtils.formatTime(item.getBirthdayB())
        // The listener captures this call's item, so a reused row reports the record it currently
        // shows, not an earlier one.
        helper.itemView.setOnClickListener { clickCallback.invoke(item) }
    }
}
