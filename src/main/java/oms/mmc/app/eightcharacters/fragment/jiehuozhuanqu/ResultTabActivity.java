/*
 * Shows the result of a paid question for one person. It first creates the order on the server,
 * then fetches the result, fills a person header and builds a pager of result pages. onCreate
 * reads the question id, order id and person from the intent and calls requestOrder. On success,
 * requestOrder sets the static orderCreated flag and calls requestResult, which parses the people
 * and the results with Gson. showPersonInfo then fills the header, and setupPagers builds one page
 * per result, adding tabs when there is more than one. Both requests put a loading view over the
 * window's decor view. Any failure shows an error view whose retry restarts requestOrder. Pending
 * requests are cancelled in onDestroy.
 */
package oms.mmc.app.eightcharacters.fragment.jiehuozhuanqu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velviria.base.http.HttpRequest;

import app.network.EmptyResponseListener;
import app.network.RequestSender;
import app.network.VolleyRequestSender;

import app.error.HttpError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.slidingmenu.CustomViewPager;
import oms.mmc.app.eightcharacters.tools.TabLayoutUtils;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;
import oms.mmc.user.PersonMap;
import oms.mmc.util.DeviceUtils;

import org.json.JSONObject;

import privinix.ResultFragment;

import com.google.gson.reflect.TypeToken;

import order.OrderPagerAdapter;

import model.AnalysisResult;
import model.PersonResult;

import helper.CommonParams;
import helper.LoadingHelper;

public class ResultTabActivity extends BaseMMCFragmentActivity {

    public CustomViewPager viewPager;
    /**
     * Static, so once an order succeeds it stays true for later instances in the same process, and
     * requestOrder then goes straight to the result request.
     */
    public static boolean orderCreated;
    private OrderPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private PersonMap personMap;
    private RequestSender httpManager;
    private String questionId;
    private String orderId;
    public static boolean needsReload = false;
    /**
     * Filled from the result response; showPersonInfo uses only the first entry.
     */
    private List<PersonResult> persons;
    /**
     * Filled from the result response; setupPagers makes one page per entry.
     */
    private List<AnalysisResult> results;
    private String askTitle;
    private ImageView headerImage;

    private View orderLoadingView;
    private View resultLoadingView;
    private int errorType = 0;
    /**
     * The window's decor view, used as the parent for the loading and error overlays.
     */
    private ViewGroup rootView;
    private View errorView;

    /**
     * Fetches the result for orderId with method code 0, sending the shared client parameters from
     * CommonParams and the device serial. onFinish removes the loading view after both success and
     * error.
     */
    private void requestResult() {
        resultLoadingView = LoadingHelper.showLoadingView(this, rootView);
        String path = "https://api.bazi.example/zxcs/v1/result/" + orderId;
        HttpRequest request = new HttpRequest.Builder(path).setMethod(0).addParam("mmc_code_tag", CommonParams.getCodeTag()).addParam("mmc_operate_tag", CommonParams.getOperateTag(this))
                .addParam("mmc_package", CommonParams.getPackageName(this)).addParam("mmc_channel", CommonParams.getChannel(this)).addParam("mmc_appid", CommonParams.getAppId()).addParam("mmc_lang", CommonParams.getLanguage())
                .addParam("mmc_platform", CommonParams.getPlatform()).addParam("mmc_devicesn", DeviceUtils.getDeviceSn(this)).addParam("mmc_device_name", CommonParams.getDeviceName()).addParam("mmc_system_version", CommonParams.getSystemVersion())
                .addParam("fanti", CommonParams.getFanti()).build();
        Gson gson = new Gson();
        // Gson needs a TypeToken subclass to keep the generic element type; parsing with a plain
        // List class would give lists of maps instead of PersonResult objects.
        Type personResultType = new TypeToken<List<PersonResult>>() {
        }.getType();
        Type analysisResultType = new TypeToken<List<AnalysisResult>>() {
        }.getType();
        httpManager.send(request, new EmptyResponseListener<JSONObject>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingHelper.removeLoadingView(rootView, resultLoadingView);
            }

            @Override
            public void onError(HttpError error) {
                super.onError(error);
                //实现错误处理 UI
                showErrorView();
            }

            @Override
            public void onSuccess(JSONObject responseObject) {
                // Only code 200 counts as success; a delivered response with any other code shows
                // the same error view as a network failure.
                int code = responseObject.optInt("code");
                if (code == 200) {
                    askTitle = responseObject.optJSONObject("data").optString("ask_title");
                    setTitle(askTitle);
                    // optString yields the JSON text whether the value is a string or an array,
                    // and Gson then parses that text into the typed lists.
                    String personString = responseObject.optJSONObject("data").optString("testing_people");
                    String resultString = responseObject.optJSONObject("data").optString("testing_result");
                    persons = gson.fromJson(personString, personResultType);
                    results = gson.fromJson(resultString, analysisResultType);
                    showPersonInfo();
                } else {
                    showErrorView();
                }
            }
        }, this);
    }

    /**
     * Requests go through the shared VolleyRequestSender instance. The person from the intent is
     * read only when an order still has to be created.
     */
    private void readIntentExtras() {
        questionId = getIntent().getStringExtra("_QuestionId");
        orderId = getIntent().getStringExtra("_OrderId");
        httpManager = VolleyRequestSender.getInstance(getApplicationContext());
        personMap = (PersonMap) getIntent().getSerializableExtra("PERSON_MAP");
    }

    private void initRootView() {
        rootView = (ViewGroup) getWindow().getDecorView();
    }

    /**
     * With exactly one result the pager holds a single page without tabs, and appLayout keeps its
     * layout visibility. Otherwise appLayout is shown, each result title becomes a tab, and the
     * offscreen limit equals the page count, so with three results all three pages stay alive.
     */
    private void setupPagers() {
        if (results.size() == 1) {
            this.pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
            AnalysisResult result = results.get(0);
            ResultFragment newInstance = ResultFragment.newInstance().setResultData(result);
            this.pagerAdapter.addFragment(newInstance);

            // Views are looked up only while viewPager is still null; a later call, such as after
            // a retry, reuses the ones found earlier.
            if (viewPager == null) {
                viewPager = findViewById(R.id.baZiPersonAnalyzeViewPager);
            }
            viewPager.setAdapter(this.pagerAdapter);
            viewPager.setOffscreenPageLimit(4);
        } else {
            this.pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
            List<String> titles = new ArrayList<>();
            for (AnalysisResult result : this.results) {
                titles.add(result.getTitle());
                this.pagerAdapter.addTitle(result.getTitle());
                ResultFragment newInstance = ResultFragment.newInstance().setResultData(result);
                pagerAdapter.addFragment(newInstance);
            }

            if (viewPager == null) {
                findViewById(R.id.appLayout).setVisibility(View.VISIBLE);
                viewPager = (CustomViewPager) findViewById(R.id.baZiPersonAnalyzeViewPager);
                tabLayout = (TabLayout) findViewById(R.id.baZiPersonAnalyzeTabLayout);
            }
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }
            });
            // setupWithViewPager creates the tabs from the adapter titles. The loop below swaps in
            // the custom tab layout, which replaces the default text, so each tab's text is set
            // again from getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                tabAt.setCustomView(R.layout.bazi_jiehuo_result_tab_item);
                // Only the first tab starts selected, in the selected colour; the others start in
                // the normal colour.
                if (i == 0) {
                    View tab_text = tabAt.getCustomView().findViewById(R.id.tab_text);
                    tab_text.setSelected(true);
                }
                TextView tv_tab_mode = (TextView) tabAt.getCustomView().findViewById(R.id.tab_text);
                int resId = i == 0 ? R.color.bazi_main_tab_new_selected : R.color.bazi_main_tab_new_normal;
                tv_tab_mode.setTextColor(getActivity().getResources().getColor(resId));
                tv_tab_mode.setText(pagerAdapter.getPageTitle(i));
            }
            // onTabSelected marks a tab selected and gives it the selected colour; onTabUnselected
            // reverts it to the normal state and colour.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab == null) {
                        return;
                    }
                    try {
                        View customView = tab.getCustomView();
                        TextView tab_text = customView.findViewById(R.id.tab_text);
                        tab_text.setSelected(true);
                        int resId = R.color.bazi_main_tab_new_selected;
                        tab_text.setTextColor(getActivity().getResources().getColor(resId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    TextView tab_text = customView.findViewById(R.id.tab_text);
                    tab_text.setSelected(false);
                    int resId = R.color.bazi_main_tab_new_normal;
                    tab_text.setTextColor(getActivity().getResources().getColor(resId));
                }
            });
            // 0 is TabLayout.MODE_SCROLLABLE, so many tabs scroll sideways instead of sharing the
            // width.
            tabLayout.setTabMode(0);
            TabLayoutUtils.setTabMargins(tabLayout, 18, 18);
        }
    }

    /**
     * Creates the order at most once per process, then chains to requestResult.
     */
    private void requestOrder() {
        if (orderCreated) {
            requestResult();
            return;
        }

        orderLoadingView = LoadingHelper.showLoadingView(this, rootView);
        String path = "https://api.bazi.example/zxcs/v1/order";
        // Uses method code 1 and the same client parameters as the result request, plus ask_id,
        // order_id and num_of_people 1. The one person is sent with is_lunar 0 and is_single 1.
        // The birthday is sent in seconds, so 1600000000000 ms becomes 1600000000. personMap must
        // not be null here, because its fields are read directly.
        HttpRequest request = new HttpRequest.Builder(path).setMethod(1).addParam("mmc_code_tag", CommonParams.getCodeTag()).addParam("mmc_operate_tag", CommonParams.getOperateTag(getActivity()))
                .addParam("mmc_package", CommonParams.getPackageName(getActivity())).addParam("mmc_channel", CommonParams.getChannel(getActivity())).addParam("mmc_appid", CommonParams.getAppId())
                .addParam("mmc_lang", CommonParams.getLanguage()).addParam("mmc_platform", CommonParams.getPlatform()).addParam("mmc_devicesn", DeviceUtils.getDeviceSn(getActivity()))
                .addParam("mmc_device_name", CommonParams.getDeviceName()).addParam("mmc_system_version", CommonParams.getSystemVersion()).addParam("ask_id", questionId).addParam("order_id", orderId)
                .addParam("fanti", CommonParams.getFanti()).addParam("num_of_people", 1)
                .addParam("testing_people[0][name]", personMap.getName())
                .addParam("testing_people[0][birthday]", personMap.getDateTime() / 1000L)
                .addParam("testing_people[0][gender]", personMap.getGender())
                .addParam("testing_people[0][is_lunar]", 0)
                .addParam("testing_people[0][is_single]", "1").build();

        httpManager.send(request, new EmptyResponseListener<JSONObject>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingHelper.removeLoadingView(rootView, orderLoadingView);
            }

            @Override
            public void onError(HttpError error) {
                super.onError(error);
                //实现错误处理 UI
                showErrorView();
            }

            @Override
            public void onSuccess(JSONObject responseObject) {
                int code = responseObject.optInt("code");
                if (code == 200) {
                    // Set before requestResult so that a retry after a failed result request does
                    // not create the order again.
                    orderCreated = true;
                    requestResult();
                } else {
                    showErrorView();
                }
            }
        }, this);
    }


    /**
     * When there are no people, the header and pager are skipped. Gender arrives as text: only 男
     * picks the male avatar, and any other value picks the other one. The method ends by building
     * the pagers, so results must be filled as well.
     */
    private void showPersonInfo() {
        if (persons == null) {
            return;
        }
        PersonResult personResult = persons.get(0);
        findViewById(R.id.baZiLayoutUserInfo).setVisibility(View.VISIBLE);
        TextView bazi_user_info_name = findViewById(R.id.baZiUserInfoName);
        bazi_user_info_name.setText(String.format(getString(R.string.bazi_person_user_info_name), personResult.getName()));
        TextView tvSex = findViewById(R.id.baZiUserInfoSex);
        tvSex.setText(String.format(getString(R.string.bazi_person_user_info_sex), personResult.getGender()));
        TextView bazi_user_info_birthday = findViewById(R.id.baZiUserInfoBirthday);
        bazi_user_info_birthday.setText(String.format(getString(R.string.bazi_person_user_info_birthday), personResult.getBirthday()));
        headerImage = findViewById(R.id.baZiUserInfoHeader);
        int resId = personResult.getGender().equals("男") ? R.drawable.bazi_person_user_head_man : R.drawable.bazi_person_user_head;
        headerImage.setImageResource(resId);
        setupPagers();
    }

    private void showErrorView() {
        // The retry removes this overlay and restarts requestOrder, which skips to the result
        // request once orderCreated is set.
        errorView = LoadingHelper.showErrorView(getActivity(), rootView, errorType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingHelper.removeErrorView(rootView, errorView);
                requestOrder();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView and the intent fields must be set before requestOrder uses them.
        setContentView(R.layout.bazi_lanvavik_zhuanqu_activity_tab_result);
        initRootView();
        readIntentExtras();
        requestOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests were sent with this activity as their tag, and the same object is passed
        // to cancel so that pending requests are dropped.
        httpManager.cancel(this);
    }
}
