/*
 * Runs the main screen: a ViewPager2 with four tabs whose pages change only through the bottom
 * BCNavigation, because swiping is turned off. A checked navigation button calls switchTab, and a
 * page-change callback checks the matching button back, so the bar and pager stay in step.
 * onCreate builds the view model before the base class starts, and it creates the pay helper,
 * which then receives every activity result until onDestroy releases it. The default person is
 * loaded into the view model at start and again whenever PersonUtils reports a user change. Intent
 * extras can open modules, change the person or select a tab, 1.5 s after setup or at once on a
 * new intent.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.velviria.huangli.HuangLiModuleManager;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData;
import com.privira.fenrotro.FenroTroModuleManager;
import com.privira.fenrotro.ui.fragment.FenroTroStartFragment;

import id.AbstractPayHelper;

import java.util.List;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.DialogCheckManager;
import oms.mmc.app.eightcharacters.fragment.BaziFragment;
import oms.mmc.app.eightcharacters.fragment.CeSuanFragment;
import oms.mmc.app.eightcharacters.fragment.PersonAnalyzeFragment;
import oms.mmc.app.eightcharacters.receiver.NotifyReceiver;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.viewmodel.MainViewModel;
import oms.mmc.bcview.drag.BCDragView;
import oms.mmc.bcview.navigation.BCNavigation;
import oms.mmc.fastpager.base.BaseFastPagerActivity;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import org.simple.eventbus.EventBus;

import tab.TabItem;
import app.tabs.config.ActivityConfig;
import config.NavigationConfig;
import app.plugin.PluginNavigator;
import app.lanvavik.LanvaVikConfig;
import callback.ActivityCallback;

/**
 * Main screen: four pager tabs driven by a bottom navigation bar. It also owns the pay helper that
 * is shared with the FenroTro and HuangLi modules.
 */
public class BaZiMainActivity extends BaseFastPagerActivity implements ActivityCallback, PersonUtils.UserListener {

    /**
     * Created in onCreate before super.onCreate, so it is already set when base-class hooks such
     * as setupTabs or initData read it.
     */
    private MainViewModel viewModel;


    /**
     * Main-looper handler used for the delayed intent handling; onDestroy clears anything still
     * pending on it.
     */
    private Handler handler;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0L;


    private AbstractPayHelper moduleHandler;
    private BCNavigation navigation;

    /**
     * Static, so every instance of this activity and any other reader share the same object.
     */
    public static LanvaVikClientData lanvaVikData = new LanvaVikClientData();


    @Override
    protected void initView() {
        super.initView();
        initNavigation();


    }

    @Override
    protected void initConfig(ActivityConfig config) {
        super.initConfig(config);
        config.setLayoutId(R.layout.bazi_main_activity);
        config.setShowActionBar(false);
    }

    /**
     * 重载改变Fragment列表的函数
     */
    @Override
    protected void setupTabs(List<TabItem> tabitems) {
        // The names are read by index 0 to 3, so the array needs at least four entries; tab order
        // here matches the index order used in onNavigationChecked.
        String[] tabNames = getResources().getStringArray(R.array.bazi_home_tabs);

        tabitems.add(new TabItem(viewModel.createHomeFragment(), tabNames[0], 0L));// 首页

        tabitems.add(new TabItem(new FenroTroStartFragment(), tabNames[1], 1L));
        tabitems.add(new TabItem(PersonAnalyzeFragment.newInstance(), tabNames[2], 2L));// 个人分析

        tabitems.add(new TabItem(new CeSuanFragment(), tabNames[3], 3L));// 测算
    }

    @Override
    public void handleBackPressed() {
        // A BaziFragment on the current tab gets the press first, and if its onBackPressed returns
        // true nothing else happens.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BaziFragment) {
            BaziFragment baziFragment = (BaziFragment) currentFragment;
            if (baziFragment.onBackPressed()) {
                return;
            }
        }

        // Leaving takes two presses within two seconds. Example: a press at 10000 ms toasts and
        // stores 10000; one at 11500 gives 1500, below 2000, so the base handler runs; one at
        // 12500 would instead toast again and restart the window.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackPressTime >= 2 * 1000) {
            String string = "再按一次退出";
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTimeMillis;
            return;
        }
        super.handleBackPressed();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before scheduleOpenRule, which posts onto it.
        handler = new Handler(getMainLooper());
        // Runs before loadPersonMap and initDragView, which both use the view model it sets up.
        bindViewModel();
        scheduleOpenRule();
        loadPersonMap();
        showCheckDialog();
        initDragView();
    }

    @Override
    public void onFinishCallback() {

    }

    /**
     * 加载当前用户
     */
    public void loadPersonMap() {
        // Reads the stored default person id, loads that person's map and hands it to the view
        // model's LanvaVik client data update.
        String userId = AppPreferences.getDefaultPersonId(getApplicationContext());
        PersonMap personMap = UserManager.getPersonMap(getApplicationContext(), userId);
        viewModel.updateLanvaVikClientData(personMap);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMessage(String message) {
        // Every message triggers the PersonUtils user-listener notification, and this activity is
        // one of the registered listeners.
        PersonUtils.notifyUserListeners();
    }

    @Override
    public void onUserChanged() {
        // Reloads the current person into the view model, then broadcasts the change through
        // LanvaVikConfig.
        loadPersonMap();
        LanvaVikConfig.getInstance().sendUserChangeBroadcast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        moduleHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = getDefaultViewModelProviderFactory().create(MainViewModel.class);
        super.onCreate(savedInstanceState);
        // Both this registration and the PersonUtils listener are undone in onDestroy.
        EventBus.getDefault().register(this);
        PersonUtils.addUserListener(this);
        // The pay helper receives the saved-state bundle, which is null on a fresh start.
        initModules(savedInstanceState);
        NotifyReceiver.sendRefreshBroadcast(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PersonUtils.removeUserListener(this);
        // Null-checked because the handler is only created in initData; removing all callbacks
        // drops a pending open-rule run so it cannot fire after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (moduleHandler != null) {
            moduleHandler.release();
        }

    }

    private void scheduleOpenRule() {
        // Delays the intent handling by 1500 ms after initData; onNewIntent handles later intents
        // without this delay.
        handler.postDelayed(() -> {
            handleOpenRuleIntent();
        }, 1500L);

    }

    private Fragment getCurrentFragment() {
        // Uses the pager's current index to pick the tab item and returns its fragment, or null
        // when the tab list or pager is missing.
        List<TabItem> tabs = getTabItems();
        ViewPager2 pager = getViewPager();
        if (tabs != null && pager != null) {
            TabItem tabItem = tabs.get(pager.getCurrentItem());
            return tabItem.getFragment();
        } else {
            return null;
        }

    }


    private void initModules(Bundle bundle) {
        // Casts the application to BaZiCommonApplication; the helper is initialised with the saved
        // state, given this activity as callback, then registered with both module managers.
        BaZiCommonApplication application = (BaZiCommonApplication) getApplication();
        moduleHandler = (AbstractPayHelper) application.getPayHelperFactory().create(this);
        moduleHandler.init(bundle);
        moduleHandler.setCallback(this);
        FenroTroModuleManager.Companion.getInstance().registerPayService(moduleHandler);
        HuangLiModuleManager.Companion.getInstance().setService(moduleHandler);
    }

    private void showCheckDialog() {
        DialogCheckManager.instance.showHomeDialog(this);
    }

    /**
     * Opens the plugin module named by the "openRule" extra. A null intent, or a null or empty
     * extra, does nothing. A notification's person ("key_person_id") becomes the chosen person,
     * the daily one ("notification") opens today's fortune, and "tab_change" picks a tab by index.
     */
    private void handleOpenRuleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String openModeName = intent.getStringExtra("openRule");
        if (openModeName != null && !openModeName.isEmpty()) {
            PluginNavigator.getInstance().openModule(this, openModeName, "");
        }
        String personId = intent.getStringExtra("key_person_id");
        // Only an id different from the stored default is saved and announced, so the same intent
        // delivered again does not notify listeners a second time.
        if (personId != null && !personId.equals(AppPreferences.getDefaultPersonId(this))) {
            AppPreferences.setDefaultPersonId(this, personId);
            PersonUtils.notifyUserListeners();
        }
        if (intent.getBooleanExtra("notification", false)) {
            PluginNavigator.getInstance().openModule(this, "fortune_daily", "");
        }
        String tab = intent.getStringExtra("tab_change");
        // isDigitsOnly rejects signs and letters, so "2" selects the third tab while "-1" or "a"
        // are ignored.
        if (tab != null && !tab.isEmpty() && TextUtils.isDigitsOnly(tab)) {
            switchTab(Integer.parseInt(tab));
        }
    }

    private void initNavigation() {
        navigation = findViewById(R.id.vBCNavigation);

        setupNavigationView();

        // The listener is set before selectFirstTab, so checking the first button already goes
        // through onNavigationChecked.
        navigation.setOnCheckedChangeListener((radioGroup, checkId) -> onNavigationChecked(radioGroup, checkId));
        // With user input off, pages change only through switchTab.
        getViewPager().setUserInputEnabled(false);
        // The navigation child at the selected page index is cast to RadioButton and checked, so
        // the bar's children must be RadioButtons in tab order.
        getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((RadioButton) navigation.getChildAt(position)).setChecked(true);
            }
        });
        selectFirstTab();
    }

    private void bindViewModel() {
        viewModel.setContext(this);
        viewModel.initOnCreate(this);
    }

    private void onNavigationChecked(RadioGroup radioGroup, int checkId) {
        int tabIndex;
        // Maps each navigation button id to a pager index; an unrecognised id returns without
        // switching.
        if (checkId == R.id.vBCNavigationTab1) {
            tabIndex = 0;
        } else if (checkId == R.id.vBCNavigationTab2) {
            tabIndex = 1;
        } else if (checkId == R.id.vBCNavigationTab3) {
            tabIndex = 2;
        } else if (checkId == R.id.vBCNavigationTab4) {
            tabIndex = 3;
        } else {
            if (checkId != R.id.vBCNavigationTab5) {
                return;
            }
            tabIndex = 4;
        }
        switchTab(tabIndex);
    }

    private void setupNavigationView() {
        NavigationConfig navigationConfig = new NavigationConfig();
        navigationConfig.setLayoutId(R.layout.view_main_navigation);
        navigationConfig.setBackground(R.drawable.bazi_main_tab_navigation_bg);
        navigation.applyConfig(this, navigationConfig);
    }

    private void selectFirstTab() {
        ((RadioButton) navigation.getChildAt(0)).setChecked(true);
    }

    private void switchTab(int index) {
        if (getViewPager() != null) {
            // Passing false jumps straight to the page without the smooth-scroll animation.
            getViewPager().setCurrentItem(index, false);
        }
    }

    private void initDragView() {
        BCDragView dragView = findViewById(R.id.vBCDragView);
        // The drag view's settings come from the view model.
        dragView.init(this, viewModel.getBCDragViewConfig());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so handleOpenRuleIntent, which reads getIntent,
        // sees the new extras.
        setIntent(intent);
        handleOpenRuleIntent();
    }
}
