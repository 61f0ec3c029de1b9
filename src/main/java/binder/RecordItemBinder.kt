/*
 * Fills one archive row with a male and a female name and their birthdays as formatted by
 * DateUtils.formatTime. The click listener is set again on every bind, so a recycled row always
 * reports the record it currently shows.
 */
package binder

import adapter.AdapterViewHolder
import adapter.BaseAdapter2
import app.binding.HeHunArchiveItemBinding
import app.date.DateUtils
import com.privira.common.R
import com.talvavan.pay.model.RecordModel

/**
 * 合婚档案的一行：男女双方的姓名与生日；点击交给 onItemClick
 */
class RecordItemBinder(private val onItemClick: (RecordModel) -> Unit) : BaseAdapter2<RecordModel>() {

    override fun getLayoutId(): Int = R.layout.he_hun_archive_item

    override fun onBindViewHolder(holder: AdapterViewHolder, item: RecordModel) {
        // bind only wraps the already inflated item view; it does not inflate again.
        val binding = HeHunArchiveItemBinding.bind(holder.itemView)
        binding.tvMaleName.text = item.maleName
        binding.tvFemaleName.text = item.femaleName
        binding.tvMaleBirthday.text = DateUtils.formatTime(item.maleBirthday)
        binding.tvFemaleBirthday.text = DateUtils.formatTime(item.femaleBirthday)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
