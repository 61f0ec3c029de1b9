/*
 * Lists coupons in a plain ListView. On creation it requests the prize list for the user, product
 * and channel taken from the fragment's arguments. Each coupon in the answer is added both to the
 * coupons list and to the adapter. A tap returns the chosen coupon to the host activity as its
 * result and finishes the activity.
 */
package coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.talvavan.pay.http.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import callback.StringCallback;
import net.elrarix.CallResult;
import oms.mmc.pay.MMCKeyUtil;
import oms.mmc.pay.MMCPayFragment;
import oms.mmc.pay.PayIntentParams;

/**
 * The user's coupons (prizes) for the product of a payment, from the pay server; the one tapped
 * goes back to the pay screen as the host's result ("prize", "prize_name").
 */
public class CouponFragment extends Fragment {
    /**
     * Each entry is {id, name}, added in the same order as the adapter's rows, so a tapped
     * position finds its coupon here.
     */
    private final List<String[]> coupons = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Only rows already added from the answer can be tapped, so the position always matches an
        // entry in coupons.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Sets the result code and the chosen coupon's id and name before finish, so the
            // screen that started the host receives them.
            requireActivity().setResult(MMCPayFragment.RES_CHOOSE_PRIZE_CODE, new Intent()
                    .putExtra("prize", coupons.get(position)[0]).putExtra("prize_name", coupons.get(position)[1]));
            requireActivity().finish();
        });
        // When the arguments or the params are missing, userid, productid and channel are sent as
        // null.
        PayIntentParams params = getArguments() == null ? null : getArguments().getParcelable("com_velviria_pay_intent_params");
        // The request is tagged with this fragment, so OkGo can find or cancel it by that tag.
        OkGo.<String>get(MMCKeyUtil.getPrizeListUrl()).tag(this).params("userid", params == null ? null : params.userid)
                .params("productid", params == null ? null : params.productid).params("channel", params == null ? null : params.channel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> response) {
                        JsonObject answer = GsonUtils.fromJson(response.getData(), JsonObject.class);
                        // A null answer, or one without "list", counts as no coupons, and the list
                        // stays empty.
                        JsonArray found = answer == null || !answer.has("list") ? new JsonArray() : answer.getAsJsonArray("list");
                        for (JsonElement e : found) {
                            JsonObject coupon = e.getAsJsonObject();
                            // Each coupon needs both "id" and "name"; a coupon missing either one
                            // throws at this point.
                            coupons.add(new String[]{coupon.get("id").getAsString(), coupon.get("name").getAsString()});
                            // ArrayAdapter.add refreshes the ListView by default, so rows appear
                            // as they are added.
                            adapter.add(coupon.get("name").getAsString());
                        }
                    }
                });
        // Returned at once, still empty; rows appear only when the answer arrives.
        return list;
    }
}
