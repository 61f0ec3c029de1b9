/*
 * Binds each paid order into a fragment_order_item row showing title, order id and paid time, and
 * passes taps on the whole row to the supplied callback. The title is the order subject,
 * optionally followed in parentheses by a year taken from the first product's pivot params JSON.
 */
package adapter

import android.text.TextUtils
import android.widget.TextView
import app.util.ObjectUtils
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayPointModel
import com.talvavan.pay.model.ResultModel
import oms.mmc.app.eightcharacters.R
import org.json.JSONObject

/**
 * Lists paid orders; tapping a row hands that order to onItemClick.
 */
class OrderAdapter(private val onItemClick: (PayOrderModel) -> Unit) : BaseAdapter2<PayOrderModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_item
    }

    /**
     * The click listener is set again on every bind, so a reused row reports the item it now shows
     * and not an earlier one.
     */
    override fun onBindViewHolder(holder: AdapterViewHolder, item: PayOrderModel) {
        holder.getView<TextView>(R.id.order_service_title).text = buildTitle(item)
        holder.getView<TextView>(R.id.order_service_sn).text = item.orderId
        holder.getView<TextView>(R.id.order_service_date).text = item.paidAt
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    // Appends the "year" value from the first product's pivot params to the subject, if present
    private fun buildTitle(pm: PayOrderModel): String {
        var pre = ""
        val products: ResultModel<PayPointModel> = pm.products
        if (ObjectUtils.isNotNull(products) && !products.list.isNullOrEmpty()) {
            val payPointModel = products.list[0]
            if (payPointModel != null) {
                val pivot = payPointModel.pivot
                if (pivot != null) {
                    val params = pivot.params
                    if (params != null) {
                        // The substring test skips JSON parsing when the key cannot be present,
                        // and params that are not valid JSON fall back to an empty prefix, so only
                        // the subject is shown.
                        if (params.contains("year")) {
                            pre = try {
                                JSONObject(params).optString("year")
                            } catch (e: Exception) {
                                ""
                            }
                        }
                    }
                }
            }
        }
        // Example: subject "Report" with params {"year":"Y1"} gives "Report(Y1)", while a missing
        // or empty year leaves "Report".
        return if (TextUtils.isEmpty(pre)) pm.subject else pm.subject + "(" + pre + ")"
    }
}
