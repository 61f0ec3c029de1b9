/*
 * Pages through the product list in a list view model. Each load asks PayHttpApi for the next ten
 * entries from startIndex, filtered by channel, product keys and paid status. The response then
 * either fills the list or switches it to its empty state.
 */
package oms.mmc.app.eightcharacters.viewmodel

import android.content.Context
import app.provider.UmengHelper
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.ResultModel
import listmodel.ListViewModel
import oms.mmc.fastlist.view.FastListView

class ProductListFragment : ListViewModel() {

    override fun onLoadData(listView: FastListView, startIndex: Int) {
        val appChannel = getAppChannel(hostContext)
        PayHttpApi.fetchProductList(hostContext,
            ProductListFragment::class.java.getSimpleName(),
            appChannel,
            "",
            "bazi,fenrotro,hehun,fengshui",
            arrayOf("paid"),
            null,
            startIndex, 10) {
            handleProductList(it)
        }
    }

    /**
     * Reads the channel name through UmengHelper for the given context.
     */
    private fun getAppChannel(context: Context) : String {
        return UmengHelper.getUmengChannel(context)
    }

    private fun handleProductList(model: ResultModel<PayOrderModel>?) {
        // A null response and a response with a null list both end in showEmpty; any non-null
        // list, even an empty one, goes to showData.
        if (model != null) {
            val list = model.list
            if (list != null) {
                showData(list)
                return
            }
        }
        showEmpty()
    }
}
