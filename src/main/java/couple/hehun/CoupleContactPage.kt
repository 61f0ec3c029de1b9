package couple.hehun

import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.ServiceModel
import contact.BaseContactPage
import oms.mmc.util.DeviceUtils
import recycler.ItemHolder

class CoupleContactPage : BaseContactPage() {

    override fun onBindItem(recyclerView: ItemHolder, position: Int) {

        val deviceId = DeviceUtils.getDeviceId(hostContext)

        PayHttpApi.queryServices(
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

    private fun onContactResult(model: ResultModel<ServiceModel>?) {
        if (model == null) {
            emptyCallback.invoke()
        } else {
            showItems(model.list, 100)
        }
    }

    /**
     * 是否有付费记录
     */
    fun hasHehunAllService(record: RecordModel): Boolean {
        record.services?.list?.forEach {
            if (it.name == "hehun_all") {
                return true
            }
        }
        return false
    }
}
