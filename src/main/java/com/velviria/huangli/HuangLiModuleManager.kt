/*
 * Lazily created singleton that tracks whether this device has paid for the "fengshui_zeri"
 * service. fetchZeriPaidStatus requests the device's pay records under "fengshui" and "user", and
 * its callback saves a boolean under a local storage key. isZeriPaid reads that stored value and
 * gives false until one has been saved. The manager also holds a PayHandler that is set from
 * outside and starts as null.
 */
package com.velviria.huangli

import android.content.Context
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import oms.mmc.util.DeviceUtils
import oms.mmc.util.StorageUtils

class HuangLiModuleManager {

   private val paidStatusKey = "lcoal_zeri_paid_status"

    private var service: PayHandler? = null

    /**
     * Read from storage on every access, so it reflects the latest saved result.
     */
    val isZeriPaid: Boolean get() = StorageUtils.decodeBoolean(paidStatusKey, false)

    fun getService(): PayHandler? = service

    fun setService(service: PayHandler) {
        this.service = service
    }

    /**
     * 请求是否付款 fengshui_zeri
     */
    fun fetchZeriPaidStatus(context: Context){
        PayHttpApi.requestPayRecords(
            context, HuangLiModuleManager::class.java.simpleName,
            DeviceUtils.getDeviceId(context),
            null,
            "fengshui",
            "user",
            1,
            100,
        ) { saveZeriPaidStatus(it) }
    }


    private fun saveZeriPaidStatus(resultModel: ResultModel<RecordModel>?) {

        // A record matches if any of its services is named "fengshui_zeri". A null result, list or
        // service list leaves customModel null.
        val customModel = resultModel?.list?.let { recordModels ->
            recordModels.toList().firstOrNull { recordModel ->
                recordModel.services?.list?.toList()?.firstOrNull { serviceModel ->
                    "fengshui_zeri" == serviceModel.name
                } != null
            }
        }

        // Every response overwrites the stored flag, so a null or empty result replaces an earlier
        // true with false.
        StorageUtils.encodeBoolean(paidStatusKey, customModel != null)
    }

    companion object {
        val instance by lazy { HuangLiModuleManager() }
    }
}
