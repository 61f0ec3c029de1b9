/*
 * Routes navigation requests from server-configured ads and content to web pages, native screens,
 * WeChat mini programs or activities named by class. openBlock, openContent, openAdClick and
 * openBcData each wrap their model in a CeSuanAdBean and pass it to openAd, which dispatches on
 * the content type. The "model" content type carries JSON whose modulename goes to openModule,
 * which maps names to Intents. The navigator is a process-wide singleton holding a Context,
 * created on first use from the application object if init was never called.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velviria.huangli.HuangLiModuleManager;
import com.velviria.huangli.activity.HuangliBuyActivity;
import com.velviria.huangli.activity.ZeRiMainActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import payutil.PayRouter;
import toast.PayToast;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.BaziXuetangActivity;
import oms.mmc.app.eightcharacters.activity.FortuneActivity;
import oms.mmc.app.eightcharacters.activity.PaiPanActivity;
import oms.mmc.app.eightcharacters.activity.PersonAnalysisActivity;
import oms.mmc.app.eightcharacters.activity.WebBrowserActivity;
import oms.mmc.app.eightcharacters.entity.CeSuanAdBean;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunInputActivity;
import oms.mmc.app.eightcharacters.tools.WebIntentHelper;
import oms.mmc.repository.dto.model.AdClickModel;
import oms.mmc.repository.dto.model.BCData;
import oms.mmc.web.WebIntentParams;

import org.json.JSONObject;

public class PluginNavigator {

    protected Context context;

    private volatile static PluginNavigator instance;

    private PluginNavigator(Context context) {
        this.context = context;
    }

    /**
     * The whole check runs under the class lock, so concurrent first calls create one instance;
     * the application object becomes the stored context unless init ran earlier.
     */
    static public PluginNavigator getInstance() {
        PluginNavigator navigator;
        synchronized (PluginNavigator.class) {
            if (instance == null) {
                init(BaZiCommonApplication.getInstance());
                if (instance == null) {
                    throw new NullPointerException("please fist init PluginAppController");
                }
            }
            navigator = instance;
        }

        return navigator;
    }

    static public void openWebPage(Context context, String url, String title) {
        // Builds default browser parameters through WebIntentHelper, then sets URL and title
        // before starting WebBrowserActivity.
        WebIntentParams params = WebIntentHelper.buildWebParams(true);
        params.setUrl(url);
        params.setTitle(title);
        WebBrowserActivity.start(context, params);
    }

    /**
     * 初始化插件应用控制器
     */
    static public void init(Context context) {
        // Replaces any existing instance every time, so a later call changes the stored context
        // for every caller.
        instance = new PluginNavigator(context);
    }

    /**
     * 打开小程序
     *
     * @param id      小程序id
     */
    private void openMiniProgram(Context context, String id, String path) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "");

        WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
        // userName takes the mini program id and path takes the page inside it; the release build
        // is opened, and sendReq's result is ignored.
        miniProgramReq.userName = id;
        miniProgramReq.path = path;
        miniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        wxApi.sendReq(miniProgramReq);
    }

    /**
     * 打开八字支持模块
     */
    public void openModule(Activity activity, String modulename, String data) {
        // Only branches that assign intent reach startActivity at the end; unknown names and the
        // mini program branches return early. modulename must be non-null, because the first test
        // calls equals on it.
        Intent intent;
        if (modulename.equals("openRule")) {
            intent = new Intent(activity, BaZiMainActivity.class);
            // Starts the main screen in a new task and passes data as the openRule extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("openRule", data);
        } else if (modulename.equals("tab_change")) {
            intent = new Intent(activity, BaZiMainActivity.class);
            intent.putExtra("tab_change", data);
        } else if (modulename.equals("")) {
            return;
        } else if (modulename.equals("comlyldadefuzhou")) {
            return;
        } else if (modulename.equals("")) {
            return;
        } else if (modulename.equals("fortune_daily")) {
            intent = FortuneActivity.dailyIntent(activity);
        } else if (modulename.equals("fortune_month")) {
            intent = FortuneActivity.monthIntent(activity);
        } else if (modulename.equals("fortune_year")) {
            intent = FortuneActivity.yearIntent(activity);
        } else if (modulename.equals("fortune_ten_year")) {
            intent = FortuneActivity.tenYearIntent(activity);
        } else if (modulename.equals("paipan_geren_analysis")) {
            intent = PaiPanActivity.analysisIntent(activity);
        } else if (modulename.equals("paipan_dayun_liunian")) {
            intent = PaiPanActivity.dayunIntent(activity);
        } else if (modulename.equals("paipan_ming_gong")) {
            intent = PaiPanActivity.minggongIntent(activity);
        } else if (modulename.equals("paipan_shi_shen")) {
            intent = PaiPanActivity.shishenIntent(activity);
        } else if (modulename.equals("analysis_xingge")) {
            intent = PersonAnalysisActivity.xinggeIntent(activity);
        } else if (modulename.equals("analysis_caiyun")) {
            intent = PersonAnalysisActivity.caiyunIntent(activity);
        } else if (modulename.equals("analysis_qinggan")) {
            intent = PersonAnalysisActivity.qingganIntent(activity);
        } else if (modulename.equals("analysis_shiye")) {
            intent = PersonAnalysisActivity.shiyeIntent(activity);
        } else if (modulename.equals("analysis_jiankang")) {
            intent = PersonAnalysisActivity.jiankangIntent(activity);
        } else if (modulename.equals("bazi_classroom")) {
            intent = new Intent(activity, BaziXuetangActivity.class);
        } else if (modulename.equals("bazi_hehun")) {
            intent = new Intent(activity, HeHunInputActivity.class);
            // The personInfo extra is added only for non-empty data.
            if (!TextUtils.isEmpty(data)) {
                Bundle b = new Bundle();
                b.putString("personInfo", data);
                intent.putExtras(b);
            }
        } else if (modulename.equals("zeri")) {
            // Paid users open ZeRiMainActivity; all others get HuangliBuyActivity.
            if (HuangLiModuleManager.Companion.getInstance().isZeriPaid()) {
                intent = new Intent(activity, ZeRiMainActivity.class);
            } else {
                intent = new Intent(activity, HuangliBuyActivity.class);
            }
        } else if ("guide_mini_program".equals(modulename)) {
            // If WeChat is not installed, a toast is shown and nothing opens; otherwise data
            // serves as the mini program id.
            if (!PayRouter.isWeChatInstalled(activity)) {
                PayToast.showRes(activity, R.string.bazi_no_install_wechat_tip);
                return;
            } else {
                openMiniProgram(activity, data, "");
                return;
            }
        } else if ("".equals(modulename)) {
            if (!PayRouter.isWeChatInstalled(activity)) {
                PayToast.showRes(activity, R.string.bazi_no_install_wechat_tip);
                return;
            } else {
                if (data.contains("###")) {
                    String[] split = data.split("###");
                    openMiniProgram(activity, split[0], split[1]);
                } else {
                    openMiniProgram(activity, data, "");
                }

                return;
            }
        } else {
            return;
        }
        activity.startActivity(intent);
    }


    public void openAd(Activity activity, CeSuanAdBean bean) {
        // contentType must be non-null, since equals is called on it; "internal-url" opens the
        // content as a URL with the bean's title.
        if (bean.getContentType().equals("internal-url")) {
            openWebPage(activity, bean.getContent(), bean.getTitle());
        } else if (bean.getContentType().equals("model")) {
            try {
                JSONObject jobj = new JSONObject(bean.getContent());
                // JSON without modulename is ignored and data is optional; parse errors are
                // printed and swallowed.
                if (jobj.has("modulename")) {
                    String data = jobj.optString("data", "");
                    openModule(activity, jobj.getString("modulename"), data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.getContentType().equals("app")) {
            try {
                // Class.forName checks that the named class loads before it is launched by name; a
                // missing class or activity is caught and printed, so nothing opens.
                Class.forName(bean.getContent());
                Intent intent = new Intent();
                intent.setClassName(activity, bean.getContent());
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other content type shows a not-supported toast.
            PayToast.showText(activity, activity.getString(R.string.bz_version_not_support));
        }
    }

    public void openAdClick(Activity activity, AdClickModel model) {
        String ccType = model.getContentType();
        String ccourl = model.getContent();
        // A missing type or content drops the click silently, and the bean built here carries no
        // title.
        if (ccType == null || ccourl == null) {
            return;
        }
        openAd(activity, new CeSuanAdBean(ccType, ccourl));
    }

    /** A server-configured block, opened as its click model says. */
    public void openBlock(Activity activity, AdClickModel block) {
        // block must be non-null, since openAdClick reads it with no check.
        openAdClick(activity, block);
    }

    /** One entry of a block; nothing opens without one. */
    public void openContent(Activity activity, AdClickModel content) {
        if (content != null) {
            openAdClick(activity, content);
        }
    }

    public void openBcData(Activity activity, BCData data) {
        // Unlike openAdClick, this copies the title and does no null check, so data's content type
        // must be non-null for openAd.
        CeSuanAdBean adBean = new CeSuanAdBean(data.getContentType(), data.getContent());
        adBean.setTitle(data.getTitle());
        openAd(activity, adBean);
    }
}
