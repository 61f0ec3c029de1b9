/*
 * Loads pay records for this device under the "hehun" and "couple_contact" keys into a fast list,
 * and shows the empty state when no result comes back.
 */
package couple.hehun

import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import listmodel.ListViewModel
import oms.mmc.fastlist.view.FastListView
import oms.mmc.util.DeviceUtils

class CoupleContactPage : ListViewModel() {

    override fun onLoadData(listView: FastListView, position: Int) {

        val deviceId = DeviceUtils.getDeviceId(hostContext)

        // position and 100 are passed through unchanged, and the result arrives in
        // onContactResult.
        PayHttpApi.requestPayRecords(
            hostContext,
            CoupleContactPage::class.java.simpleName,
            deviceId,
            null,
            "hehun",
            "couple_contact",
            position,
            100
        ) { onContactResult(it) }
    }

    private fun onContactResult(model: ResultModel<RecordModel>?) {
        if (model == null) {
            showEmpty()
        } else {
            showData(model.list)
        }
    }

    /**
     * 是否有付费记录
     */
    fun hasHehunAllService(record: RecordModel): Boolean {
        // A null services or list counts as no record; the first "hehun_all" entry returns true.
        record.services?.list?.forEach {
            if (it.name == "hehun_all") {
                return true
            }
        }
        return false
    }
}
