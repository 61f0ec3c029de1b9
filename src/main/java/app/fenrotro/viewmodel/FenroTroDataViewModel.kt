/*
 * Requests a pair result for a saved record and hands the inner data object to the caller's
 * callback; the relation name is first mapped to an id through FenroTroRelation.fromFlag.
 */
package app.fenrotro.viewmodel

import callback.ClickCallback
import app.fennolix.JsonResponseConverter
import com.privira.fenrotro.bean.FenroTroData
import com.privira.fenrotro.bean.FenroTroRecordModel
import com.privira.fenrotro.bean.FenroTroResultBean
import com.privira.fenrotro.common.FenroTroRelation
import fenrotro.FenroTroRepository
import net.elrarix.CallResult
import oms.mmc.fast.vm.BaseViewModel

class FenroTroDataViewModel : BaseViewModel() {
    fun loadFenroTroData(
        recordModel: FenroTroRecordModel,
        relationName: String,
        callback: ClickCallback<FenroTroData, Unit>
    ) {
        val fenroTroType = FenroTroRelation.fromFlag(relationName).id
        FenroTroRepository.requestFenroTroResult(
            recordModel.getNameA(),
            recordModel.getNameB(),
            recordModel.getGenderA(),
            recordModel.getGenderB(),
            recordModel.getBirthdayA(),
            recordModel.getBirthdayB(),
            fenroTroType,
            object : JsonResponseConverter<FenroTroResultBean>() {
                override fun onSuccess(response: CallResult<FenroTroResultBean>?) {
                    val bean = response?.data
                    // The callback runs only when both the call result's data and that bean's own
                    // data are non-null; otherwise, including on a null response, nothing is
                    // reported to the caller.
                    if (bean != null) {
                        val data = bean.data
                        if (data != null) {
                            callback.invoke(data)
                        }
                    }
                }
            })
    }
}
