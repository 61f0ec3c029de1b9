/*
 * Sends GET requests for the bazi algorithm endpoints through OkGo and hands each response to the
 * caller's callback or converter. The static initializer builds every endpoint URL once from
 * ApiConfig. Each request method then fills an HttpParams and builds headers with
 * PayHttpApi.getHeaders from appKey, the verb and the endpoint path. It passes the params through
 * PayRequestParams.build before executing. Every method except getJingpiPaipan tags its request
 * with BaziApi.class, so OkGo can cancel those requests together by that tag.
 */
package bazi;

import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.http.PayRequestParams;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

import java.util.Calendar;

import app.fennolix.JsonResponseConverter;

import callback.StringCallback;

import apiconfig.ApiConfig;

import com.lzy.okgo.OkGo;

public class BaziApi {
    /**
     * Holds the value of ApiConfig.getHost() and is the first argument of every getHeaders call
     * below.
     */
    public static String appKey;
    public static String baseUrl;
    public static String donghuaHehunUrl;
    public static String hehun2021Url;
    public static String jingpiPaipanUrl;
    public static String operatingListUrl;
    public static String paipanUrl;
    public static String yunshiUrl;

    static {
        String host = ApiConfig.getHost();
        appKey = host;
        String url = ApiConfig.getBaseUrl();
        baseUrl = url;
        paipanUrl = url + "/algorithm/v1/bazi/paipan";
        // This assignment runs before the textual declaration of baziBaseUrl, which Java allows
        // for a simple assignment in a static block.
        baziBaseUrl = baseUrl + "/algorithm/v1/bazi/base";
        jingpiPaipanUrl = baseUrl + "/algorithm/v2/bazi/jingpipaipan";
        operatingListUrl = baseUrl + "/operating/v2/list";
        baziBaseAllUrl = baseUrl + "/algorithm/v2/bazi/base/all";
        yunshiUrl = baseUrl + "/algorithm/v1/bazi/yunshi";
        hehun2021Url = baseUrl + "/algorithm/v2/bazi/hehun2021";
        donghuaHehunUrl = baseUrl + "/algorithm/donghua/bazi/hehun";
    }

    /**
     * These two fields must stay without initializers, because an initializer here would run after
     * the static block and overwrite the URLs it set.
     */
    public static String baziBaseAllUrl;
    public static String baziBaseUrl;

    public static void getJingpiPaipan(String name, String birthday, String gender, StringCallback stringCallback) {
        // The year sent is taken from the device clock, unlike getPaipan and getHehun2021, which
        // take it from the caller.
        String currentYear = getCurrentYear();
        if (currentYear == null) {
            currentYear = "2021";
        }
        HttpParams httpParams = new HttpParams();
        // The empty boolean array passes no replace flag to the put call.
        httpParams.put("name", name, new boolean[0]);
        httpParams.put("birthday", birthday, new boolean[0]);
        httpParams.put("gender", gender, new boolean[0]);
        httpParams.put("year", currentYear, new boolean[0]);
        // NO_CACHE makes every call go to the network, and no tag is set, so cancelling by the
        // BaziApi.class tag does not reach this request.
        OkGo.get(jingpiPaipanUrl).headers(PayHttpApi.getHeaders(appKey, HttpMethod.GET.toString(), "/algorithm/v2/bazi/jingpipaipan")).params(PayRequestParams.build(httpParams, true)).cacheMode(CacheMode.NO_CACHE).execute(stringCallback);
    }

    /**
     * Each clear-hour int is sent as a request parameter, and the year is sent exactly as the
     * caller supplies it.
     */
    public static <T> void getHehun2021(String maleName, String femaleName, String maleBirthday, String femaleBirthday, int maleClearHour, int femaleClearHour, String year, JsonResponseConverter<T> jsonResponseConverter) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("male_name", maleName, new boolean[0]);
        httpParams.put("female_name", femaleName, new boolean[0]);
        httpParams.put("male_birthday", maleBirthday, new boolean[0]);
        httpParams.put("female_birthday", femaleBirthday, new boolean[0]);
        httpParams.put("male_clear_hour", maleClearHour, new boolean[0]);
        httpParams.put("female_clear_hour", femaleClearHour, new boolean[0]);
        httpParams.put("year", year, new boolean[0]);
        // The fixed encryption value "yes" is sent together with the two-person parameters on both
        // hehun endpoints.
        httpParams.put("encryption", "yes", new boolean[0]);
        // No cache mode is set here, so OkGo's default cache handling applies.
        OkGo.get(hehun2021Url).tag(BaziApi.class).headers(PayHttpApi.getHeaders(appKey, HttpMethod.GET.toString(), "/algorithm/v2/bazi/hehun2021")).params(PayRequestParams.build(httpParams, true)).execute(jsonResponseConverter);
    }

    public static <T> void getDonghuaHehun(String maleName, String femaleName, String maleBirthday, String femaleBirthday, JsonResponseConverter<T> jsonResponseConverter) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("male_name", maleName, new boolean[0]);
        httpParams.put("female_name", femaleName, new boolean[0]);
        httpParams.put("male_birthday", maleBirthday, new boolean[0]);
        httpParams.put("female_birthday", femaleBirthday, new boolean[0]);
        httpParams.put("encryption", "yes", new boolean[0]);
        // The request shape matches getHehun2021, but without the clear-hour and year parameters.
        OkGo.get(donghuaHehunUrl).tag(BaziApi.class).headers(PayHttpApi.getHeaders(appKey, HttpMethod.GET.toString(), "/algorithm/donghua/bazi/hehun")).params(PayRequestParams.build(httpParams, true)).execute(jsonResponseConverter);
    }

    public static String getCurrentYear() {
        // Calendar.getInstance uses the default time zone, so near midnight on New Year's Eve the
        // result depends on the device's zone.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static void getPaipan(String name, String birthday, String gender, String year, String type, StringCallback stringCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", name, new boolean[0]);
        httpParams.put("birthday", birthday, new boolean[0]);
        httpParams.put("gender", gender, new boolean[0]);
        httpParams.put("year", year, new boolean[0]);
        httpParams.put("type", type, new boolean[0]);
        // The LING_JI_CACHE mode is paired with a cache time of 120000 milliseconds, which is two
        // minutes.
        OkGo.get(paipanUrl).tag(BaziApi.class).headers(PayHttpApi.getHeaders(appKey, HttpMethod.GET.toString(), "/algorithm/v1/bazi/paipan")).params(PayRequestParams.build(httpParams, true)).cacheMode(CacheMode.LING_JI_CACHE).cacheTime(120000L).execute(stringCallback);
    }

    /**
     * birthday must not be null and must have at least two characters, or the substring call below
     * throws.
     */
    public static void getYunshi(String name, String birthday, String gender, StringCallback stringCallback) {
        // The birthday is sent without its last two characters
        String substring = birthday.substring(0, birthday.length() - 2);
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", name, new boolean[0]);
        httpParams.put("birthday", substring, new boolean[0]);
        httpParams.put("gender", gender, new boolean[0]);
        // The path string given to getHeaders must match the suffix of yunshiUrl, or the headers
        // are built for a different endpoint than the one requested.
        OkGo.get(yunshiUrl).tag(BaziApi.class).headers(PayHttpApi.getHeaders(appKey, HttpMethod.GET.toString(), "/algorithm/v1/bazi/yunshi")).params(PayRequestParams.build(httpParams, true)).execute(stringCallback);
    }
}
