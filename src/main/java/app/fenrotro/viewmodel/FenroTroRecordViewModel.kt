/*
 * Loads and creates pair records: loadRecords delegates to the repository, createRecord builds a
 * model from two contacts, submits it through PayHttpApi and reports it with its new id, and a
 * helper checks a record's services for the one named guanxihepan.
 */
package app.fenrotro.viewmodel

import android.content.Context
import callback.ClickCallback
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.RecordModel
import com.privira.fenrotro.bean.FenroTroRecordModel
import fenrotro.FenroTroRepository
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.user.PersonMap
import oms.mmc.util.DeviceUtils

class FenroTroRecordViewModel : BaseViewModel() {
    fun loadRecords(
        context: Context,
        callback: ClickCallback<MutableList<FenroTroRecordModel?>?, Unit>
    ) {
        FenroTroRepository.fetchRecordList(context, callback)
    }

    /**
     * Returns true at the first service whose name equals "guanxihepan"; a null services object, a
     * null list or an empty list gives false.
     */
    fun hasGuanxiFenrotroService(record: RecordModel): Boolean {
        val service = record.services ?: return false
        val serviceList = service.list ?: return false
        for (i in serviceList.indices) {
            val serviceInfo = serviceList[i]
            if ("guanxihepan" == serviceInfo.name) {
                return true
            }
        }
        return false
    }

    fun createRecord(
        context: Context,
        male: PersonMap,
        female: PersonMap,
        relation: String,
        callback: ClickCallback<FenroTroRecordModel?, Unit>
    ) {
        val model = FenroTroRecordModel.fromContacts(male, female, relation)
        PayHttpApi.submitRecord(
            context,
            FenroTroRecordViewModel::class.java.simpleName,
            DeviceUtils.getUniqueId(context),
            null, "relation_contact", model
        ) { id -> onRecordIdSaved(callback, model, id) }
    }

    // Passes the saved record on, or null when no id came back.
    private fun onRecordIdSaved(
        callback: ClickCallback<FenroTroRecordModel?, Unit>,
        model: FenroTroRecordModel,
        id: String?
    ) {
        // The callback fires once: with null for a null or empty id, otherwise with the same model
        // after its id is set.
        if (id != null && id.isNotEmpty()) model.setId(id)
        else {
            callback.invoke(null)
            return
        }
        callback.invoke(model)
    }
}
