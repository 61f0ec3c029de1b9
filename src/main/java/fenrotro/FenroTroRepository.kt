/*
 * Builds and sends the network requests for two people (role1 and role2): a GET for their
 * FenroTroGongViewBean, a POST for their FenroTroResultBean under a given relation, and a fetch of
 * saved relation records. Each call puts the inputs into OkGo HttpParams and wraps them with
 * PayRequestParams.build. buildFenroTroRequest only returns the request for the caller to execute,
 * while the other two execute at once and hand the response to the given callback. The object
 * keeps no state of its own.
 */
package fenrotro

import android.content.Context
import api.RequestFactory
import apiconfig.ApiConfig
import app.fenrotro.viewmodel.FenroTroRecordViewModel
import app.fennolix.JsonResponseConverter
import callback.ClickCallback
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.http.PayRequestParams
import com.talvavan.pay.model.ResultModel
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.GetRequest
import com.privira.fenrotro.bean.FenroTroGongViewBean
import com.privira.fenrotro.bean.FenroTroRecordModel
import com.privira.fenrotro.bean.FenroTroResultBean
import net.elrarix.CallResult
import com.lzy.okgo.OkGo
import oms.mmc.util.DeviceUtils
import app.fenrotro.parser.RecordResponseParser
import user.UserManager

object FenroTroRepository {

    private fun getUniqueId2(context: Context): String = DeviceUtils.getUniqueId(context)
    private fun getToken(context: Context): String? = UserManager.getInstance().token

    fun buildFenroTroRequest(
        context: Context?,
        name: String?,
        nameOther: String?,
        gender: String,
        genderOther: String,
        birthday: String?,
        birthdayOther: String?,
        tag: Any
    ): GetRequest<FenroTroGongViewBean> {
        // This drops the last four characters of each birthday, so a non-null birthday shorter
        // than four characters throws. A null birthday stays null.
        val cb = birthday?.substring(0, birthday.length - 4)
        val cbOther = birthdayOther?.substring(0, birthdayOther.length - 4)
        val baseDomain = ApiConfig.getHost()
        val request = OkGo.get<FenroTroGongViewBean>(RequestFactory.getGetClient())
        val httpParam = PayHttpApi.getHeaders(baseDomain, request.method.toString(), "/algorithm/v1/elrevan/doushu/fenrotro")
        val params = HttpParams()
        params.put("role1_birthday", cb)
        params.put("role2_birthday", cbOther)
        params.put("role1_gender", gender)
        params.put("role2_gender", genderOther)
        params.put("role1_name", name)
        params.put("role2_name", nameOther)
        params.put("encryption", "yes")
        // The tag identifies this request inside OkGo for the caller.
        request.tag(tag)
        // Endpoint-specific headers are added first, then the common headers taken from the
        // context.
        request.headers(httpParam)
        request.headers(PayHttpApi.commonHeaders(context))
        request.params(PayRequestParams.build(params, true))
        // The response may be served from cache under VALID_FOR_TODAY, and a failed call is
        // retried up to three times.
        request.cacheMode(CacheMode.VALID_FOR_TODAY)
        request.retryCount(3)
        return request
    }

    fun fetchRecordList(context: Context, callback: ClickCallback<MutableList<FenroTroRecordModel?>?, Unit>) {
        val linkRequest = PayHttpApi.fetchRelationList(
            context,
            FenroTroRecordViewModel::class.java.simpleName,
            getUniqueId2(context),
            getToken(context),
            "fenrotro",
            "relation_contact",
            1,
            100
        )
        linkRequest.execute(object : RecordResponseParser() {
            override fun onSuccess(result: CallResult<ResultModel<FenroTroRecordModel>?>?) {
                // The callback always receives a list: the server's list, or a new empty one when
                // the result, its data or its list is null.
                result?.data?.list?.let {
                    callback.invoke(it)
                } ?: callback.invoke(mutableListOf())
            }
        })
    }

    fun requestFenroTroResult(
        name: String, nameOther: String,
        gender: String, genderOther: String,
        birthday: String, birthdayOther: String,
        relation: Int, callback: JsonResponseConverter<FenroTroResultBean>
    ) {
        // Drops only the last two characters, unlike buildFenroTroRequest which drops four; a
        // birthday shorter than two characters throws.
        val cb = birthday.substring(0, birthday.length - 2)
        val cbOther = birthdayOther.substring(0, birthdayOther.length - 2)
        val httpParam = HttpParams()
        httpParam.put("name", name)
        httpParam.put("its_name", nameOther)
        httpParam.put("gender", gender)
        httpParam.put("its_gender", genderOther)
        httpParam.put("birthday", cb)
        httpParam.put("its_birthday", cbOther)
        httpParam.put("relation", relation)
        // Unlike buildFenroTroRequest, this POST sets no headers, cache mode or retries and is
        // executed at once.
        val postRequest =
            OkGo.post<FenroTroResultBean>(RequestFactory.getPostClient()).params(PayRequestParams.build(httpParam, true))
        postRequest.execute(callback)
    }
}
