/*
 * Turns analysis text into display text. The body is parsed as HTML, paragraphs are joined with a
 * blank line between them, and zodiac signs and years are joined with the enumeration comma, each
 * item by its toString(). Null input gives an empty string in every method.
 */
package oms.mmc.app.eightcharacters.tools;

import android.text.Html;
import android.text.TextUtils;

import java.util.List;

/**
 * 排盘接口返回的分析文字的显示格式：正文可含 HTML 标记；段落、生肖、年份列表各自拼接。
 */
public class KeepHealthFormatter {

    public static CharSequence format(String text) {
        return text == null ? "" : Html.fromHtml(text);
    }

    /** 每段一行，段间空一行 */
    public static CharSequence formatParagraphs(List<?> paragraphs) {
        return paragraphs == null ? "" : TextUtils.join("\n\n", paragraphs);
    }

    /** 生肖以顿号分隔 */
    public static CharSequence formatShengXiao(List<?> shengXiao) {
        return shengXiao == null ? "" : TextUtils.join("、", shengXiao);
    }

    /** 年份以顿号分隔 */
    public static CharSequence formatYears(List<?> years) {
        return years == null ? "" : TextUtils.join("、", years);
    }
}
