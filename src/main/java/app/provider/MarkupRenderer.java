/*
 * Turns text with inline markup of the form $, a type character, a payload, #text#, $ into a
 * SpannableStringBuilder. Each marked run is replaced by its text, and the provider registered for
 * that type character builds the span over it. The constructor keys both providers by getType(),
 * and buildSpannable scans left to right, looking each type up in that map.
 */
package app.provider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.HashMap;

import oms.mmc.util.TimeUtils;

public class MarkupRenderer {
    public MarkupRenderer (Context context) {
        textSpanHandler = new MarketSpanProvider(context);
        imageSpanHandler = new QingfuSpanProvider(context);
        handlers = new HashMap<>() ;
        // Types are looked up one character at a time, so a provider whose getType() is not one
        // character long never matches.
        handlers.put(textSpanHandler.getType(), textSpanHandler);
        handlers.put(imageSpanHandler.getType(), imageSpanHandler);
    }

    public SpannableStringBuilder buildSpannable(String content) {
        if (TimeUtils.isEmpty(content)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        int start = 0;
        int end;
        do {
            start = content.indexOf("$", start);
            if (start == -1) {
                return spannableString;
            }
            if (content.length() <= start + 1) return spannableString;

            String type = String.valueOf(content.charAt(start + 1));
            SpanProvider spanProvider = handlers.get(type);
            if (spanProvider == null) {
                // 未知类型，跳过这个 "$"
                start = start + 1;
                continue;
            }
            int startTag = content.indexOf("#", start + 1);
            // A run missing either "#" or its closing "$" ends the scan and is left as written.
            if (startTag == -1) return spannableString;
            int endTag = content.indexOf("#", startTag + 1);
            if (endTag == -1) return spannableString;
            end = content.indexOf("$", endTag + 1);
            if (end == -1) {
                return spannableString;
            } else {
                end = end + 1;
            }
            // Example, with t a registered type: in a$tp#hi#$b, start=1, startTag=4, endTag=7 and
            // end=9, so text is hi, payload is p, and the builder becomes ahib with the span on 1
            // to 3.
            String text = content.substring(startTag + 1, endTag);
            String payload = content.substring(start + 1 + type.length(), startTag);
            spannableString.replace(start, end, text);

            Object span = spanProvider.createSpan(payload, text);
            if (span != null) {
                spannableString.setSpan(span, start, text.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            start = start + text.length();
            // content is re-read because the replace shifted every later index; start sits just
            // past the inserted text, so a "$" inside that text is never parsed.
            content = spannableString.toString();
        } while (true);
    }
    MarketSpanProvider textSpanHandler ;
    QingfuSpanProvider imageSpanHandler;
    HashMap<String, SpanProvider> handlers ;

}
