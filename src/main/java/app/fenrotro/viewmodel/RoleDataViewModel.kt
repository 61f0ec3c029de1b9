/*
 * Fetches the two role views for a record and checks records for a service; fetchRoles builds a
 * request from the record's names, genders and birthdays, then splits the returned bean into role1
 * and role2 for two callbacks.
 */
package app.fenrotro.viewmodel

import callback.ClickCallback
import app.fennolix.JsonResponseConverter
import com.talvavan.pay.model.RecordModel
import com.privira.fenrotro.bean.FenroTroGongViewBean
import com.privira.fenrotro.bean.FenroTroRecordModel
import com.privira.fenrotro.bean.Role
import fenrotro.FenroTroRepository
import net.elrarix.CallResult
import oms.mmc.fast.vm.BaseViewModel

class RoleDataViewModel : BaseViewModel() {
    fun fetchRoles(
        model: FenroTroRecordModel,
        yourDataCallback: ClickCallback<Role?, Unit>,
        otherDataCallBack: ClickCallback<Role?, Unit>
    ) {
        val request = FenroTroRepository.buildFenroTroRequest(
            this.context,
            model.getNameA(),
            model.getNameB(),
            model.getGenderA(),
            model.getGenderB(),
            model.getBirthdayA(),
            model.getBirthdayB(),
            "fenrotro"
        )
        request.execute(object : JsonResponseConverter<FenroTroGongViewBean>() {
            override fun onSuccess(result: CallResult<FenroTroGongViewBean>?) {
                // Both callbacks run on every success, each with null when the result, its data or
                // that role is missing; the first gets role1 and the second role2.
                yourDataCallback.invoke(result?.data?.role1)
                otherDataCallBack.invoke(result?.data?.role2)
            }

            override fun onError(result: CallResult<FenroTroGongViewBean>?) {
                super.onError(result)
            }

            // Cached data is passed through onSuccess too, so the callbacks also run for the
            // cache, in addition to any later onSuccess call.
            override fun onCacheSuccess(result: CallResult<FenroTroGongViewBean>?) {
                super.onCacheSuccess(result)
                onSuccess(result)
            }
        })
    }

    /**
     * Same service check as FenroTroRecordViewModel, but a null record is accepted and gives
     * false.
     */
    fun hasGuanxiFenrotroService(soContactMarkInfo: RecordModel?): Boolean {
        if (soContactMarkInfo == null) return false
        val service = soContactMarkInfo.services ?: return false
        val serviceList = service.list ?: return false
        for (i in serviceList.indices) {
            val serviceInfo = serviceList[i]
            if ("guanxihepan" == serviceInfo.name) {
                return true
            }
        }
        return false
    }
}
