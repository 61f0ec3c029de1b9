/*
 * Builds clickable link spans that point to web shop pages. The constructor loads a URL list from
 * an asset JSON file. createSpan picks one URL by a 1-based number, appends the manifest channel,
 * and wraps the result in a MarketSpan. Clicking that span opens the in-app browser and logs an
 * analytics event labelled with the target text.
 */
package app.provider;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import oms.mmc.R;
import oms.mmc.app.WebBrowserActivity;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketSpanProvider extends SpanProvider {

    private JSONObject marketJson;
    /**
     * The context is held weakly, so the provider does not keep it alive. createSpan returns null
     * once the context has been collected.
     */
    private WeakReference<Context> contextRef;

    public MarketSpanProvider(Context context) {
        contextRef = new WeakReference<Context>(context);
        InputStream inputStream = null;
        InputStreamReader isReader = null;
        BufferedReader reader = null;
        String line = null;
        AssetManager assetManager = context.getAssets();
        StringBuilder builder = new StringBuilder();

        try {
            // Reads assets/datas/market_url.json and joins its lines without separators, which
            // JSON tolerates. If opening or parsing fails, the error is logged and marketJson
            // stays null. Every later createSpan call then ends in its catch and returns null.
            inputStream = assetManager.open("datas" + File.separator + "market_url.json");
            isReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(isReader);
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            marketJson = new JSONObject(builder.toString());
        } catch (Exception e) {
            DebugFlags.logError(e.getMessage(), e);
        } finally {
            // Runs in finally, so all three readers are closed whether the read succeeded or
            // failed.
            AppIntentUtils.closeQuietly(reader, isReader, inputStream);
        }
    }

    public String getType() {
        return "T";
    }

    @Override
    public Object createSpan(String name, String target) {
        try {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }
            // name is 1-based: "3" selects datas[2]. A non-numeric or out-of-range name throws,
            // the exception is logged, and the method returns null.
            int j = Integer.parseInt(name) - 1;
            JSONArray array = marketJson.getJSONArray("datas");
            JSONObject object = array.getJSONObject(j);
            String website = object.getString("url").trim();
            // The MMC_MARKET_CHANNEL meta-data value is appended as a query parameter, for example
            // url?channel=abc. Without it the URL is left unchanged and a warning is logged.
            String channel = AppIntentUtils.getMetaData(context, "MMC_MARKET_CHANNEL");
            if (channel != null) {
                website = website + "?channel=" + channel;
            } else {
                DebugFlags.logWarn("请在Manifest添加MMC_MARKET_CHANNEL");
            }
            MarketSpan span = new MarketSpan(website, target, context);
            return span;
        } catch (Exception e) {
            DebugFlags.logDebug(e.getMessage(), e);
        }
        return null;
    }

    private static class MarketSpan extends ClickableSpan {
        String url, eventLabel;
        Context context;

        public MarketSpan(String url, String eventLabel, Context context) {
            this.url = url;
            this.eventLabel = eventLabel;
            this.context = context;
        }


        @Override
        public void onClick(View widget) {
            WebBrowserActivity.startWebBrowser(context, url);
            // The span's target text serves as the analytics label, and an empty label is replaced
            // by "unknown".
            if (TextUtils.isEmpty(eventLabel)) {
                eventLabel = "unknown";
            }
            MobclickAgent.onEvent(context, "kaiyun_shop", eventLabel);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the library link colour, underlined.
            ds.setColor(context.getResources().getColor(R.color.oms_mmc_link_color));
            ds.setUnderlineText(true);
        }

    }
}
