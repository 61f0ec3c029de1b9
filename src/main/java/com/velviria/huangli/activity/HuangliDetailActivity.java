/*
 * Builds a scrollable almanac detail screen for the day given in the launching intent, with one
 * card per topic and a tab strip kept in step with the list. onCreate computes an AlmanacData for
 * that day, and populateDetailBeans turns it into an ordered list of card beans through the build*
 * helpers; those helpers look each name up in parallel key and value string arrays by index.
 * DetailAdapter renders each card with one of two layouts: a detail card has a four-column grid of
 * names above a list of title and content rows, and a chong-sha card has one or two title and
 * content blocks. Tab selection scrolls the list; touch-driven scrolling moves the tab indicator
 * back. Tab index and card position differ by one because the first tab covers the first two
 * cards.
 */
package com.velviria.huangli.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import oms.mmc.numerology.Lunar;
import com.velviria.huangli.R;
import com.velviria.huangli.bean.AlmanacData;
import com.velviria.huangli.bean.HlDetailBaseBean;
import com.velviria.huangli.bean.HlDetailBean;
import com.velviria.huangli.bean.HlDetailCShaBean;
import com.velviria.huangli.customview.SubscribeRecyclerView;
import com.velviria.huangli.manager.RFLinearLayoutManager;
import com.velviria.huangli.util.AlmanacCalculator;
import com.velviria.huangli.util.ColorUtils;
import com.velviria.huangli.util.ShenShaParser;
import com.velviria.huangli.util.TextPadding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HuangliDetailActivity extends AlcBaseActivity {
    /**
     * View-type codes returned by getItemViewType: 1 is the chong-sha card layout, 0 the detail
     * card layout. They are public, static and not final, so any code that reassigns them changes
     * how every card is inflated and bound.
     */
    public static int viewTypeChongSha = 1;
    public static int viewTypeDetail = 0;

    private TabLayout tabLayout;
    private SubscribeRecyclerView recyclerView;
    private Context appContext;
    private AlmanacData almanacData;
    private long queryTime;
    /**
     * Cards in display order; adapter position equals index here, and every getItemViewType and
     * onBindViewHolder call reads from this list.
     */
    private List<HlDetailBaseBean> detailBeans = new ArrayList<>();
    /**
     * Tab labels; the first label joins the first two card titles, so tab k (k ≥ 1) labels card k
     * + 1.
     */
    private List<String> tabTitles = new ArrayList<>();
    private RFLinearLayoutManager layoutManager;
    /**
     * Holds the tab index passed in the intent until the delayed initial scroll runs, then the
     * adapter position of the first visible card while the user scrolls.
     */
    private int currentPosition;
    /**
     * True from a finger-down on the list until the next tab selection; only while it is true do
     * list scrolls move the tab indicator, so scrolls started by a tab tap do not feed back into
     * the tabs.
     */
    private boolean scrolledByUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        hideBaseLayout = true;
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.alc_activity_hl_detail);
        tabLayout = findViewById(R.id.alc_hldetail_tabs);
        recyclerView = findViewById(R.id.alc_hldetail_recycler);
        setTitleRes(R.string.alc_hldetail_title);
        layoutManager = new RFLinearLayoutManager(appContext, RecyclerView.VERTICAL, false);

        if (getIntent() != null) {
            // Missing extras fall back to the current time and the first tab.
            queryTime = getIntent().getLongExtra("ext_data", System.currentTimeMillis());
            currentPosition = getIntent().getIntExtra("ext_data_1", 0);
        }
        Calendar calendar = Calendar.getInstance();
        // clear() resets every calendar field before the instant is applied, so no field from the
        // default instance is left over.
        calendar.clear();
        calendar.setTimeInMillis(queryTime);
        almanacData = AlmanacCalculator.getAlmanacData(getActivity(), calendar);
        // Must run before the tab loop below, because it fills tabTitles as well as detailBeans.
        populateDetailBeans();

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles.get(i));
            // The tab's index is stored as its tag and read back in onTabSelected to pick the card
            // to scroll to.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                scrolledByUser = false;
                // Tab 0 covers cards 0 and 1, so tab k for k ≥ 1 shows card k + 1; for example tab
                // 2 scrolls to card 3. This offset lines up with the cards only while both the 宜
                // and 忌 cards exist.
                if (position != 0) {
                    scrollToItem(++position);
                }
                else {
                    scrollToItem(position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        recyclerView.setAdapter(new DetailAdapter());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked, so any touch gesture, even a tap, marks later
                // scrolls as user-driven until a tab is selected again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrolledByUser = true;
                }
                // Returning false leaves the event to RecyclerView, so scrolling and flinging
                // still work.
                return false;
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrolledByUser) {
                    // Card p corresponds to tab p - 1, the reverse of the + 1 used when a tab is
                    // selected; setScrollPosition only moves the indicator and does not select the
                    // tab, so onTabSelected is not triggered.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (currentPosition != position) {
                        tabLayout.setScrollPosition(position - 1, 0, true);
                    }
                    // Recording the position after the comparison means the indicator is moved
                    // only when the top card changes, not on every pixel of scroll.
                    currentPosition = position;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Runs 500 ms after onCreate on the main thread, so the list has been given its adapter
        // and layout manager before the initial position from the intent is applied.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                tabLayout.setScrollPosition(currentPosition, 0, true);
                if (currentPosition == 0) {
                    recyclerView.scrollToPosition(currentPosition);
                }
                else {
                    // Same tab-to-card offset as onTabSelected: tab k above 0 opens card k + 1.
                    recyclerView.scrollToPosition(currentPosition + 1);
                }
            }
        }, 500);
        requestTopView(true);
    }

    @Override
    protected void setupTopTitle(TextView titleView) {
        super.setupTopTitle(titleView);
        // A fixed string replaces whatever text the base class set on the title view.
        titleView.setText("黄历详情");
    }

    public void scrollToItem(int position) {
        // Offset 0 puts the top edge of the chosen card at the top of the list instead of only
        // scrolling it into view.
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(false);
    }

    private void populateDetailBeans() {

        // Section titles come from a resource array and are given to cards by index, so the array
        // order has to match the add order below.
        String[] titles = getStringArray2(appContext, R.array.alc_hldetail_top_titles);
        // 宜 and 忌 cards are left out when their data is empty (the builder returns null), which
        // shifts every later card down one position.
        HlDetailBean yiBean = buildYiJiBean(true);
        HlDetailBean jiBean = buildYiJiBean(false);
        if (yiBean != null) {
            detailBeans.add(yiBean);
        }
        if (jiBean != null) {
            detailBeans.add(jiBean);
        }
        // After the optional 宜/忌 cards come 正冲, then the optional 吉神 and 凶神 cards, then the seven
        // cards that are always added.
        detailBeans.add(buildZhengChongBean());
        // The 吉神 card is built once for the null check and again for the add; the builder reads
        // only almanacData and resources, so both calls return the same content.
        if (buildShenShaBean(true) != null) {
            detailBeans.add(buildShenShaBean(true));
        }
        HlDetailBean buildShenShaBean = buildShenShaBean(false);
        if (buildShenShaBean != null) {
            detailBeans.add(buildShenShaBean);
        }

        detailBeans.add(buildDayDetailBean());
        detailBeans.add(buildTaiShenBean());
        detailBeans.add(buildPengZuBean());
        detailBeans.add(buildFeiXingBean());
        detailBeans.add(buildZhiRiXingShenBean());
        detailBeans.add(buildLuckyZodiacBean());
        // Only indexes present in both titles and detailBeans are used: extra titles are ignored,
        // and cards past the end of the titles keep no top title.
        for (int i = 0; i < titles.length; i++) {
            if (i <= detailBeans.size() - 1) {
                // Titles A, B, C, D give tabs "AB", "C", "D": index 0 adds no tab, index 1 adds
                // the joined pair, and later indexes add their own title. Every card in range
                // still gets its own title.
                if (i != 0) {
                    if (i == 1) {
                        tabTitles.add(titles[0].concat(titles[1]));
                    }
                    else {
                        tabTitles.add(titles[i]);
                    }
                }
                detailBeans.get(i).setTopTitle(titles[i]);
            }
        }

    }

    /**
     * 正冲
     */
    private HlDetailCShaBean buildZhengChongBean() {
        // 正冲 card, chong-sha layout: the day's animal and the animal it clashes with, shown by
        // name and by earthly branch.
        HlDetailCShaBean cShaBean = new HlDetailCShaBean();
        cShaBean.setType(viewTypeChongSha);
        AlmanacData almanacData = this.almanacData;
        int animal = almanacData.animal;
        int zhengCha = almanacData.animalzc;
        String animalstr = Lunar.getAnimal(this, animal);
        String zhengStr = Lunar.getAnimal(this, zhengCha);
        String animalDizhi = Lunar.getDiZhiString(this, animal);
        String zhengDizhi = Lunar.getDiZhiString(this, zhengCha);
        String[] fangwei = ColorUtils.getStringArray(R.array.almanac_chongsha_fanwei);
        // animalfw indexes the direction array directly, so it must be a valid index into that
        // array.
        String fangweiStr = fangwei[almanacData.animalfw];
        // The title format takes six arguments, including almanacData.animalns as given; the body
        // takes only the two animals and their branches.
        String ansStr = ColorUtils.formatString(R.string.almanac_zhengchong_analysis_title, animalstr, zhengStr, animalDizhi, zhengDizhi, fangweiStr, almanacData.animalns);
        String contentStr = ColorUtils.formatString(R.string.almanac_zhengchong_analysis, animalstr, zhengStr, animalDizhi, zhengDizhi);
        cShaBean.setTitle(ansStr);
        cShaBean.setContent(contentStr);
        return cShaBean;
    }

    /**
     * 执日星神
     */
    private HlDetailBean buildZhiRiXingShenBean() {
        // 执日星神 detail card with a single grid name and a single row.
        HlDetailBean bean = new HlDetailBean();
        List<String> topTitles = new ArrayList<>();
        List<HlDetailBean.BottomBean> bottombeans = new ArrayList<>();
        String xingshen = almanacData.xingshenStr;
        String[] analysis = ColorUtils.getStringArray(R.array.almanac_zhirixingshen_analysis);
        String xingshenAns = "";
        // The first analysis entry that starts with the star-god name is used, whole and with its
        // leading name, as the row content; if no entry matches, the content stays empty.
        for (int i = 0; i < analysis.length; i++) {
            if (analysis[i].startsWith(xingshen)) {
                xingshenAns = analysis[i];
                break;
            }

        }
        topTitles.add(xingshen);
        HlDetailBean.BottomBean zhirixingshen = new HlDetailBean.BottomBean();
        zhirixingshen.setTitle(xingshen);
        zhirixingshen.setContent(xingshenAns);
        bottombeans.add(zhirixingshen);

        bean.setTitleList(topTitles);
        bean.setContentList(bottombeans);
        return bean;
    }

    private HlDetailCShaBean buildTaiShenBean() {
        // 胎神 chong-sha card; buildFeiXingBean repeats this parsing for its own 胎神 row.
        HlDetailCShaBean taishenBean = new HlDetailCShaBean();
        taishenBean.setType(viewTypeChongSha);
        String[] taishenKeys = ColorUtils.getStringArray(R.array.almanac_taishen_key);
        String[] taishenVals = ColorUtils.getStringArray(R.array.almanac_taishen_value);
        String taishen = almanacData.taishen;
        String taishenAnalysis = "";
        // The taishen string is read by position: characters 0–1 are looked up among the first ten
        // keys, character 2 among keys from index 10 on, and the text from index 4 on is passed to
        // the format as-is; character 3 is skipped. For "ABCDEF" this gives "AB", "C" and "EF".
        // Strings shorter than four characters throw here.
        String tianjiang = taishen.substring(0, 2);
        String fangwei = String.valueOf(taishen.charAt(2));
        String yuejiang = taishen.substring(4);
        String tjAns = "";
        String fwAns = "";
        // Keys 0–9 hold the two-character prefixes and keys from 10 on hold the one-character
        // ones; values are read at the same index, so the key and value arrays must stay aligned.
        for (int i = 0; i < 10; i++) {
            if (taishenKeys[i].startsWith(tianjiang)) {
                tjAns = taishenVals[i];
                break;
            }

        }
        for (int i = 10; i < taishenKeys.length; i++) {
            if (taishenKeys[i].startsWith(fangwei)) {
                fwAns = taishenVals[i];
                break;
            }
        }
        // With both parts matched the text reads "tjAns和fwAns"; with no two-character match only
        // the single-character part is used.
        if (!"".equals(tjAns)) {
            fwAns = tjAns + "和" + fwAns;
        }
        taishenAnalysis = ColorUtils.formatString(R.string.almanac_taishen_analysis, fwAns, yuejiang);

        taishenBean.setTitle(ColorUtils.getString(R.string.almanac_taishen_today_position) + taishen);
        taishenBean.setContent(taishenAnalysis);

        return taishenBean;

    }

    /**
     * 星宿
     */
    private HlDetailBean buildDayDetailBean() {

        // 星宿 detail card: its grid and its rows are added pairwise in one fixed order — 值日星神, 五行建除
        // heading, 天干, 地支, 纳音, 星宿, 建除, 星宿详解, 建除详解, 百忌.
        HlDetailBean bean = new HlDetailBean();
        List<String> topTitles = new ArrayList<>();
        List<HlDetailBean.BottomBean> bottomItems = new ArrayList<>();

        //1.值日星神
        String zhirixingshen = getString(R.string.almanac_huangli_zhirixingchen);
        String xingshen = almanacData.xingshenStr;
        // Same first-prefix lookup as buildZhiRiXingShenBean, but the array is loaded through
        // getStringArray2 instead of ColorUtils.
        String[] xingshen2s = getStringArray2(appContext, R.array.almanac_zhirixingshen_analysis);
        String xingshenAns = "";
        for (int i = 0; i < xingshen2s.length; i++) {
            if (xingshen2s[i].startsWith(xingshen)) {
                xingshenAns = xingshen2s[i];
                break;
            }
        }
        topTitles.add(zhirixingshen);
        HlDetailBean.BottomBean detailBean = new HlDetailBean.BottomBean();
        detailBean.setTitle(zhirixingshen);
        detailBean.setContent(xingshenAns);
        bottomItems.add(detailBean);

        //2.五行建除
        String wuxingjianchu = getString(R.string.almanac_wuxingjianchu_title);
        topTitles.add(wuxingjianchu);
        HlDetailBean.BottomBean detailBean1 = new HlDetailBean.BottomBean();
        // This row has an empty title and uses the heading text as its content, so it shows as a
        // sub-heading within the card.
        detailBean1.setTitle("");
        detailBean1.setContent(wuxingjianchu);
        bottomItems.add(detailBean1);

        // cyclicalDay is split into its heavenly stem index and earthly branch index, which are
        // then turned into display names.
        int cyclicalDay = Lunar.getTianGanIndex(almanacData.cyclicalDay);
        int cyclicalDay2 = Lunar.getDiZhiIndex(almanacData.cyclicalDay);
        String tiangan = Lunar.getTianGanString(this, cyclicalDay);
        String dizhi = Lunar.getDiZhiString(this, cyclicalDay2);

        String xingxiu = almanacData.xingXiuStr;// 黄历----星宿
        String jianchu = almanacData.jianChuStr;
        String nayin = almanacData.nayinwuxingStr;
        // Only the part before the first '#' is shown; a value without '#' is used whole.
        if (nayin.contains("#")) {
            nayin = nayin.substring(0, nayin.indexOf("#"));
        }

        // 天干
        String msg2 = getString(R.string.alc_xingxiu_detail_gan, tiangan, almanacData.tianGanWuXingStr);
        // The formatted line is split on the full-width colon "：": the part before it is the title
        // and the part after the first colon is the content. A formatted string without that colon
        // makes colon[1] throw.
        String[] colon = msg2.split("：");
        topTitles.add(colon[0]);
        HlDetailBean.BottomBean bottombean1 = new HlDetailBean.BottomBean();
        bottombean1.setTitle(colon[0]);
        bottombean1.setContent(colon[1]);
        bottomItems.add(bottombean1);

        // 地支
        String msg3 = getString(R.string.alc_xingxiu_detail_zhi, dizhi, almanacData.diZhiWuXingStr);
        String[] colon2 = msg3.split("：");
        topTitles.add(colon2[0]);
        HlDetailBean.BottomBean bottombean2 = new HlDetailBean.BottomBean();
        bottombean2.setTitle(colon2[0]);
        bottombean2.setContent(colon2[1]);
        bottomItems.add(bottombean2);

        String msg4 = getString(R.string.alc_xingxiu_detail_nayin);
        // The last character of the label resource is dropped before it is used as the title, so
        // the resource must not be empty.
        msg4 = msg4.substring(0, msg4.length() - 1);
        topTitles.add(msg4);
        HlDetailBean.BottomBean bottombean3 = new HlDetailBean.BottomBean();
        bottombean3.setTitle(msg4);
        bottombean3.setContent(nayin);
        bottomItems.add(bottombean3);

        // 星宿
        String msg5 = getString(R.string.alc_xingxiu_detail_xingxiu);
        msg5 = msg5.substring(0, msg5.length() - 1);
        topTitles.add(msg5);
        HlDetailBean.BottomBean bottombean4 = new HlDetailBean.BottomBean();
        bottombean4.setTitle(msg5);
        bottombean4.setContent(xingxiu);
        bottomItems.add(bottombean4);

        // 建除
        String msg6 = getString(R.string.alc_xingxiu_detail_jianchu);
        msg6 = msg6.substring(0, msg6.length() - 1);
        topTitles.add(msg6);
        HlDetailBean.BottomBean bottombean5 = new HlDetailBean.BottomBean();
        bottombean5.setTitle(msg6);
        bottombean5.setContent(jianchu);
        bottomItems.add(bottombean5);

        //3.星宿详解
        String xingxiuanlysis = "";
        String[] xinxius = getResources().getStringArray(R.array.almanac_xingxiu_analysis);
        // xingxiuanlysis is overwritten on each pass, so if no entry starts with the star name the
        // loop ends with the last entry's full raw text; on a match, the text after the first '#'
        // is kept, or the whole entry if it has none.
        for (int i = 0; i < xinxius.length; i++) {
            xingxiuanlysis = xinxius[i];
            if (!xingxiuanlysis.startsWith(xingxiu)) {
                continue;
            }
            if (xingxiuanlysis.contains("#")) {
                xingxiuanlysis = xingxiuanlysis.substring(xingxiuanlysis.indexOf("#") + 1, xingxiuanlysis.length());
            }

            break;
        }
        topTitles.add(xingxiu);
        HlDetailBean.BottomBean xingxiudetail = new HlDetailBean.BottomBean();
        xingxiudetail.setTitle(xingxiu);
        xingxiudetail.setContent(xingxiuanlysis);
        bottomItems.add(xingxiudetail);

        //4.建除详解
        String jianchuanlysis = "";
        // Remains 0 when no 建除 entry matches, so the 百忌 row then shows entry 0 of the label and
        // description arrays.
        int jianchupos = 0;
        String[] jianchus = getResources().getStringArray(R.array.almanac_jianchu_analysis);
        // The text is taken the same way as in the 星宿 loop above, and the matched index is also
        // kept for the 百忌 lookup below.
        for (int i = 0; i < jianchus.length; i++) {
            jianchuanlysis = jianchus[i];
            if (!jianchuanlysis.startsWith(jianchu)) {
                continue;
            }
            if (jianchuanlysis.contains("#")) {
                jianchuanlysis = jianchuanlysis.substring(jianchuanlysis.indexOf("#") + 1, jianchuanlysis.length());
            }
            jianchupos = i;
            break;

        }
        topTitles.add(jianchu);
        HlDetailBean.BottomBean jainchudetail = new HlDetailBean.BottomBean();
        jainchudetail.setTitle(jianchu);
        jainchudetail.setContent(jianchuanlysis);
        bottomItems.add(jainchudetail);

        //5.百忌
        String[] jcLabels = getResources().getStringArray(R.array.alc_pz_jianchu_label);
        String[] jcDesc = getResources().getStringArray(R.array.alc_pz_jianchu_desc);
        String baijititle = getResources().getString(R.string.almanac_huangli_baiji);
        // The label and description arrays are read at the index of the 建除 match, so both must
        // follow the order of almanac_jianchu_analysis; the result reads "label：description".
        String baijidetailans = jcLabels[jianchupos] + "：" + jcDesc[jianchupos];
        topTitles.add(baijititle);
        HlDetailBean.BottomBean baijidetail = new HlDetailBean.BottomBean();
        baijidetail.setTitle(baijititle);
        baijidetail.setContent(baijidetailans);
        bottomItems.add(baijidetail);
        bean.setTitleList(topTitles);
        bean.setContentList(bottomItems);
        return bean;
    }

    private HlDetailBean buildPengZuBean() {
        // 彭祖百忌 card: three rows in fixed order — stem, branch, 建除.
        HlDetailBean bean = new HlDetailBean();

        List<String> topTitles = new ArrayList<>();
        List<HlDetailBean.BottomBean> bottomItems = new ArrayList<>();

        AlmanacData almanacData = this.almanacData;
        String pzGan = almanacData.pzGanLabel;
        String pzGansummary = almanacData.pzGanDesc;

        String pzZhi = almanacData.pzZhiLabel;
        String pzZhisummary = almanacData.pzZhiDesc;

        String pzJianChu = almanacData.pzJianchuLabel;
        String pzJianChusummary = almanacData.pzJianchuDesc;

        // Each label is passed through TextPadding.pad with 4 and the result serves as both the
        // grid name and the row title.
        topTitles.add(TextPadding.pad(pzGan, 4));
        topTitles.add(TextPadding.pad(pzZhi, 4));
        topTitles.add(TextPadding.pad(pzJianChu, 4));

        for (int i = 0; i < topTitles.size(); i++) {
            HlDetailBean.BottomBean bottombean = new HlDetailBean.BottomBean();
            bottombean.setTitle(topTitles.get(i));
            // Index 0 takes the stem text, 1 the branch text, and any other index the 建除 text.
            bottombean.setContent(i == 0 ? pzGansummary : i == 1 ? pzZhisummary : pzJianChusummary);
            bottomItems.add(bottombean);

        }
        bean.setTitleList(topTitles);
        bean.setContentList(bottomItems);
        return bean;
    }

    private HlDetailBean buildFeiXingBean() {
        HlDetailBean bean = new HlDetailBean();
        List<String> topTitles = new ArrayList<>();
        List<HlDetailBean.BottomBean> bottomItems = new ArrayList<>();
        // 飞星 card with five rows: 日禄, 六曜, 胎神, 金符经, 物候.
        String feixingrilu = getString(R.string.alc_card_feixing_rilu);
        StringBuilder builder = new StringBuilder();
        // -1 marks an absent value; a present luHu indexes the earthly-branch array and a present
        // luJin the heavenly-stem array.
        if (-1 != almanacData.luHu) {
            String zhiString = getStringArray2(appContext, R.array.oms_mmc_di_zhi)[almanacData.luHu];
            String title = getString(R.string.alc_card_feixing_hulu, zhiString);
            String content = getString(R.string.alc_card_feixing_hulu_desc);
            builder.append(title + ": " + content);
            // The line break is added only after the first entry, so when both exist they sit on
            // two lines inside one row; with both absent the row content is empty.
            builder.append("\n");
        }
        if (-1 != almanacData.luJin) {
            String tianGanString = getStringArray2(appContext, R.array.oms_mmc_tian_gan)[almanacData.luJin];
            String title = getString(R.string.alc_card_feixing_jinlu, tianGanString);
            String content = getString(R.string.alc_card_feixing_jinlu_desc, tianGanString);
            builder.append(title + ": " + content);
        }

        topTitles.add(feixingrilu);
        HlDetailBean.BottomBean bean1 = new HlDetailBean.BottomBean();
        bean1.setTitle(feixingrilu);
        bean1.setContent(builder.toString());
        bottomItems.add(bean1);

        //2.六曜
        String feixingliuyao = getString(R.string.alc_card_feixing_liuyao);
        // liuyao indexes both the name array and the description array, so the two must have the
        // same order.
        String liuyao = getString(R.string.alc_card_feixing_liuyao_desc, getStringArray2(appContext, R.array.alc_data_liuyao)[almanacData.liuyao], getStringArray2(appContext, R.array.alc_data_liuyao_desc)[almanacData.liuyao]);
        topTitles.add(feixingliuyao);
        HlDetailBean.BottomBean bean2 = new HlDetailBean.BottomBean();
        bean2.setTitle(feixingliuyao);
        bean2.setContent(liuyao);
        bottomItems.add(bean2);

        //3.胎神
        String taishen = almanacData.taishen;
        String[] taishenKeys = getStringArray2(appContext, R.array.almanac_taishen_key);
        String[] taishenVals = getStringArray2(appContext, R.array.almanac_taishen_value);
        String taishenAnalysis = "";
        // Same positional parsing and key lookup as buildTaiShenBean, except that the two parts
        // are joined with a resource string and the raw taishen string is both the grid name and
        // the row title.
        String tianjiang = taishen.substring(0, 2);
        String fangwei = String.valueOf(taishen.charAt(2));
        String yuejiang = taishen.substring(4);
        String tjAns = "";
        String fwAns = "";
        for (int i = 0; i < 10; i++) {
            if (taishenKeys[i].startsWith(tianjiang)) {
                tjAns = taishenVals[i];
                break;
            }

        }
        for (int i = 10; i < taishenKeys.length; i++) {
            if (taishenKeys[i].startsWith(fangwei)) {
                fwAns = taishenVals[i];
                break;
            }
        }
        if (!TextUtils.isEmpty(tjAns)) {
            fwAns = tjAns + getString(R.string.alc_card_taishen_comma) + fwAns;
        }
        taishenAnalysis = getString(R.string.almanac_taishen_analysis, fwAns, yuejiang);
        topTitles.add(taishen);
        HlDetailBean.BottomBean bean3 = new HlDetailBean.BottomBean();
        bean3.setTitle(taishen);
        bean3.setContent(taishenAnalysis);
        bottomItems.add(bean3);

        String jinfujing = getString(R.string.alc_card_feixing_jinfujing);
        // jinfujing and wuhou (below) each index a name array and a matching description array in
        // the same way as liuyao.
        String jinfujingans = getString(R.string.alc_card_feixing_jinfujing_desc, getStringArray2(appContext, R.array.alc_data_jinfujing)[almanacData.jinfujing], getStringArray2(appContext, R.array.alc_data_jinfujing_desc)[almanacData.jinfujing]);
        topTitles.add(jinfujing);
        HlDetailBean.BottomBean bean4 = new HlDetailBean.BottomBean();
        bean4.setTitle(jinfujing);
        bean4.setContent(jinfujingans);
        bottomItems.add(bean4);

        String feixingwuhou = getString(R.string.alc_card_feixing_wuhou);
        String wuhou = getString(R.string.alc_card_feixing_wuhou_desc, getStringArray2(appContext, R.array.alc_data_wuhou)[almanacData.wuhou], getStringArray2(appContext, R.array.alc_data_wuhou_desc)[almanacData.wuhou]);
        topTitles.add(feixingwuhou);
        HlDetailBean.BottomBean bean5 = new HlDetailBean.BottomBean();
        bean5.setTitle(feixingwuhou);
        bean5.setContent(wuhou);
        bottomItems.add(bean5);
        bean.setTitleList(topTitles);
        bean.setContentList(bottomItems);
        return bean;
    }

    /**
     * Builds the 吉神 card (true) or the 凶神 card (false); returns null when that day's string is
     * empty, so populateDetailBeans leaves the card out.
     */
    private HlDetailBean buildShenShaBean(boolean isJishen) {
        HlDetailBean bean = new HlDetailBean();
        List<HlDetailBean.BottomBean> bottomBeans = new ArrayList<>();
        String[] keys;
        String[] values;
        String[] shensha = null;

        if (isJishen) {
            keys = getResources().getStringArray(R.array.almanac_jishen_yichu_key);
            values = getResources().getStringArray(R.array.almanac_jishen_yichu_value);
            // Empty strings become null, so empty data is handled the same way as missing data.
            String jiShen = TextUtils.isEmpty(almanacData.jishen) ? null : almanacData.jishen;
            if (jiShen == null) {
                shensha = null;
            }
            else {
                shensha = ShenShaParser.parse(jiShen);
            }
        }
        else {
            keys = getResources().getStringArray(R.array.almanac_xiongshen_yiji_key);
            values = getResources().getStringArray(R.array.almanac_xiongshen_yiji_value);
            String xiongShen = TextUtils.isEmpty(almanacData.xiongshen) ? null : almanacData.xiongshen;
            if (xiongShen == null) {
                shensha = null;
            }
            else {
                shensha = ShenShaParser.parse(xiongShen);
            }
        }

        if (shensha == null) {
            return null;
        }
        // The key array is the outer loop, so rows follow key order and not the order of the
        // parsed names. A name listed twice gives two rows, and a name with no key appears in the
        // grid with no row.
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            for (int j = 0; j < shensha.length; j++) {
                String sc = shensha[j];
                if (sc.equals(key)) {
                    HlDetailBean.BottomBean bean1 = new HlDetailBean.BottomBean();
                    bean1.setTitle(key);
                    bean1.setContent(values[i]);
                    bottomBeans.add(bean1);
                }
            }
        }
        // The grid shows every parsed name, matched or not, wrapped directly as a List.
        bean.setTitleList(Arrays.asList(shensha));
        bean.setContentList(bottomBeans);
        return bean;
    }

    /**
     * Builds the 宜 (true) or 忌 (false) card, or returns null when the day's text is empty.
     */
    private HlDetailBean buildYiJiBean(boolean isYi) {
        List<HlDetailBean.BottomBean> bottomBeans = new ArrayList<>();

        // yidata and jidata are converted with toString, so either may be any object whose string
        // form is the list of items.
        String shensha = (isYi ? almanacData.yidata : almanacData.jidata).toString();
        if (!TextUtils.isEmpty(shensha)) {
            HlDetailBean bean = new HlDetailBean();
            String[] keys1 = ColorUtils.getStringArray(R.array.almanac_yiji_list);
            String[] keys2 = ColorUtils.getStringArray(R.array.almanac_yiji_list2);

            // The two key arrays are joined and the two analysis arrays are joined in the same
            // order, so index i in keys lines up with index i in values only while each key array
            // is the same length as its analysis array.
            List<String> keys = new ArrayList<>();
            Collections.addAll(keys, keys1);
            Collections.addAll(keys, keys2);

            String[] vals1 = ColorUtils.getStringArray(R.array.almanac_yiji_analysis);
            String[] vals2 = ColorUtils.getStringArray(R.array.almanac_yiji_analysis2);

            List<String> values = new ArrayList<>();
            Collections.addAll(values, vals1);
            Collections.addAll(values, vals2);

            // A '#' anywhere makes '#' the only separator; otherwise spaces are. For example, "A#B
            // C" splits into "A" and "B C", and "A B" into "A" and "B".
            String regExp = shensha.contains("#") ? "[#]" : "[ ]";
            String[] shenshas = shensha.split(regExp);
            // As with the 神煞 card, rows follow key order, and items with no key are shown only in
            // the grid.
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                for (int j = 0; j < shenshas.length; j++) {
                    String ss = shenshas[j];
                    if (ss.equals(key)) {
                        HlDetailBean.BottomBean bottomBean = new HlDetailBean.BottomBean();
                        bottomBean.setTitle(key);
                        bottomBean.setContent(values.get(i));
                        bottomBeans.add(bottomBean);
                    }
                }
            }
            bean.setContentList(bottomBeans);
            bean.setTitleList(Arrays.asList(shenshas));
            return bean;
        }
        return null;
    }

    /**
     * Binds detailBeans with the two view types; holders and both nested adapters are inner
     * classes, so they use the activity's layout inflater and fields directly.
     */
    private class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types other than viewTypeDetail, which in the shown code is only viewTypeChongSha,
            // get the chong-sha layout.
            return viewType == viewTypeDetail ? new DetailCardHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail, parent, false)) :
                    new ChongShaHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail_csha, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HlDetailBaseBean baseBean = detailBeans.get(position);
            // The casts depend on chong-sha cards always being HlDetailCShaBean; each card built
            // here with viewTypeChongSha is one.
            if (getItemViewType(position) == viewTypeChongSha) {
                HlDetailCShaBean cShaBean = (HlDetailCShaBean) baseBean;
                ChongShaHolder chongShaHolder = (ChongShaHolder) holder;
                chongShaHolder.titleView.setText(cShaBean.getTopTitle());
                chongShaHolder.middleTitle.setText(cShaBean.getTitle());
                chongShaHolder.middleContent.setText(cShaBean.getContent());

                // The second block is hidden unless a second title was set, and it must be reset
                // both ways because holders are recycled; in the shown builders only the
                // lucky-zodiac card sets one.
                if (!TextUtils.isEmpty(cShaBean.getTwoTitle())) {
                    chongShaHolder.twoTitle.setVisibility(View.VISIBLE);
                    chongShaHolder.twoContent.setVisibility(View.VISIBLE);
                    chongShaHolder.twoTitle.setText(cShaBean.getTwoTitle());
                    chongShaHolder.twoContent.setText(cShaBean.getTwoContent());
                }
                else {
                    chongShaHolder.twoTitle.setVisibility(View.GONE);
                    chongShaHolder.twoContent.setVisibility(View.GONE);
                }
            }
            else {
                HlDetailBean hlDetailBean = (HlDetailBean) baseBean;
                DetailCardHolder detailCardHolder = (DetailCardHolder) holder;
                detailCardHolder.titleView.setText(hlDetailBean.getTopTitle());
                // A new four-column grid manager and new nested adapters are made on every bind,
                // so a recycled holder shows only the current card's lists.
                detailCardHolder.topRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                detailCardHolder.topRecycler.setAdapter(new TopTitleAdapter(hlDetailBean.getTitleList()));
                detailCardHolder.bottomRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                detailCardHolder.bottomRecycler.setAdapter(new BottomItemAdapter(hlDetailBean.getContentList()));
                // Hides the separator only at adapter position 1, the second card, which is the 忌
                // card when the 宜 and 忌 cards both exist.
                if (position == 1) {
                    detailCardHolder.topLine.setVisibility(View.GONE);
                }
                else {
                    detailCardHolder.topLine.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public int getItemCount() {
            return detailBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The bean carries its own view-type code, so the type for each position follows
            // whatever the builder set.
            return detailBeans.get(position).getType();
        }

        /**
         * Chong-sha layout: top title, one main block, and an optional second block.
         */
        class ChongShaHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView middleTitle;
            TextView middleContent;
            TextView twoTitle;
            TextView twoContent;

            public ChongShaHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.alc_hldetail_title);
                middleTitle = (TextView) itemView.findViewById(R.id.alc_hldetail_middle_title);
                middleContent = (TextView) itemView.findViewById(R.id.alc_hldetail_middle_content);
                twoTitle = (TextView) itemView.findViewById(R.id.alc_hldetail_middle_twotitle);
                twoContent = (TextView) itemView.findViewById(R.id.alc_hldetail_middle_twocontent);
            }
        }

        /**
         * Detail layout: top title, name grid, row list and a separator line above the card.
         */
        class DetailCardHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            RecyclerView topRecycler;
            RecyclerView bottomRecycler;
            View topLine;

            public DetailCardHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.alc_hldetail_title);
                topRecycler = (RecyclerView) itemView.findViewById(R.id.alc_hldetail_top_rv);
                bottomRecycler = (RecyclerView) itemView.findViewById(R.id.alc_hldetail_bottom_rv);
                topLine = itemView.findViewById(R.id.alc_hldetail_top_line);
            }
        }

        /**
         * Fills the four-column name grid; it keeps the list it is given, without copying it.
         */
        class TopTitleAdapter extends RecyclerView.Adapter<TopTitleAdapter.TopTitleHolder> {

            private List<String> titles;

            public TopTitleAdapter(List<String> titles) {
                this.titles = titles;
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }

            @NonNull
            @Override
            public TopTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TopTitleHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail_top, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TopTitleHolder holder, int position) {
                holder.titleView.setText(titles.get(position));
            }

            class TopTitleHolder extends RecyclerView.ViewHolder {
                TextView titleView;

                public TopTitleHolder(@NonNull View itemView) {
                    super(itemView);
                    titleView = (TextView) itemView.findViewById(R.id.alc_hl_detail_top_title);
                }
            }
        }

        /**
         * Fills the title and content rows under the grid; it keeps the row list it is given.
         */
        class BottomItemAdapter extends RecyclerView.Adapter<BottomItemAdapter.BottomItemHolder> {
            private List<HlDetailBean.BottomBean> items;

            public BottomItemAdapter(List<HlDetailBean.BottomBean> items) {
                this.items = items;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public BottomItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BottomItemHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail_bottom, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BottomItemHolder holder, int position) {

                HlDetailBean.BottomBean bottomBean = items.get(position);
                holder.titleView.setText(bottomBean.getTitle());
                holder.contentView.setText(bottomBean.getContent());
            }

            class BottomItemHolder extends RecyclerView.ViewHolder {
                TextView titleView;
                TextView contentView;

                public BottomItemHolder(@NonNull View itemView) {
                    super(itemView);
                    titleView = (TextView) itemView.findViewById(R.id.alc_hldetail_bottom_title);
                    contentView = (TextView) itemView.findViewById(R.id.alc_hldetail_bottom_content);
                }
            }
        }
    }

    /**
     * 吉生肖 chong-sha card: the first block shows the 六合 animal and the second block the two 三合
     * animals.
     */
    private HlDetailCShaBean buildLuckyZodiacBean() {
        HlDetailCShaBean cShaBean = new HlDetailCShaBean();
        cShaBean.setType(viewTypeChongSha);

        // luckyzodiac needs at least three entries: index 0 is the 六合 animal, and indexes 1 and 2
        // are the 三合 pair.
        int[] lucky = almanacData.luckyzodiac;
        String[] animals = getStringArray2(appContext, R.array.oms_mmc_animals);
        String[] dizhis = getStringArray2(appContext, R.array.oms_mmc_di_zhi);

        String lhtitle = "六合生肖" + ":" + animals[lucky[0]];
        // The same index picks both the animal and its earthly branch, so the animal array and the
        // branch array must be in the same order.
        String lhcontent = getString(R.string.alc_almanac_lucky_zodiac_lh, animals[lucky[0]], dizhis[lucky[0]]);
        String shtitle = "三合生肖" + ":" + animals[lucky[1]] + "、" + animals[lucky[2]];
        String shcontent = getString(R.string.alc_almanac_lucky_zodiac_sh, animals[lucky[1]], dizhis[lucky[1]],
                animals[lucky[2]], dizhis[lucky[2]]);

        cShaBean.setTitle(lhtitle);
        cShaBean.setContent(lhcontent);
        cShaBean.setTwoTitle(shtitle);
        cShaBean.setTwoContent(shcontent);
        return cShaBean;
    }
}
