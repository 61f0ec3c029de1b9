package oms.mmc.pay.prize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
 * The user's prizes (coupons) for the product of a legacy payment; the one tapped goes back to the
 * pay screen ("prize", "prize_name").
 */
public class MMCPrizeActivity extends Activity {
    private final List<String[]> prizes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(MMCPayFragment.RES_CHOOSE_PRIZE_CODE, new Intent().putExtra("prize", prizes.get(position)[0])
                    .putExtra("prize_name", prizes.get(position)[1]));
            finish();
        });
        PayIntentParams params = getIntent().getParcelableExtra("com_velviria_pay_intent_params");
        OkGo.<String>get(MMCKeyUtil.getPrizeListUrl()).tag(this).params("userid", params.userid)
                .params("productid", params.productid).params("channel", params.channel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> response) {
                        JsonObject answer = GsonUtils.fromJson(response.getData(), JsonObject.class);
                        JsonArray found = answer == null || !answer.has("list") ? new JsonArray() : answer.getAsJsonArray("list");
                        for (JsonElement e : found) {
                            JsonObject prize = e.getAsJsonObject();
                            prizes.add(new String[]{prize.get("id").getAsString(), prize.get("name").getAsString()});
                            adapter.add(prize.get("name").getAsString());
                        }
                    }
                });
    }
}
