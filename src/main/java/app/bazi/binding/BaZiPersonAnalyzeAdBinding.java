/*
 * Binds the bazi_person_analyze_ad layout to typed fields. inflate and inflateAttached inflate the
 * layout and pass its root to bind. bind looks up six required children by ID and hands them, with
 * the root cast to LinearLayout, to the private constructor. A missing child makes bind throw
 * NullPointerException naming that ID, so a binding is never built with only some of its views.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.fastlist.view.TopBarView;

/**
 * 八字个人分析视图绑定类
 * <p>
 * 用于访问 bazi_person_analyze_ad.xml 布局中的视图组件，支持直接引用，简化视图操作。
 * 该布局包含个人信息、标签页和顶部栏等组件。
 */
public final class BaZiPersonAnalyzeAdBinding implements androidx.viewbinding.ViewBinding {
    /** 根视图 */
    private final LinearLayout rootView;

    /** 应用栏布局 */
    public final AppBarLayout appBar;

    /** 八字标签页布局 */
    public final TabLayout tabLayout;

    /** 视图页面 */
    public final ViewPager2 viewPager;

    /** 顶部栏视图 */
    public final TopBarView topBar;

    /** 提示布局 */
    public final FrameLayout tipLayout;

    /** 用户信息布局 */
    public final LinearLayout userInfoLayout;

    /**
     * The parameter order (appBar, llUserInfo, tabLayout, viewPager, tipLayout, topBar) differs
     * from the field order. The call at the end of bind must follow this list, not the field list.
     */
    private BaZiPersonAnalyzeAdBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull AppBarLayout appBar, @androidx.annotation.NonNull LinearLayout llUserInfo, @androidx.annotation.NonNull TabLayout tabLayout, @androidx.annotation.NonNull ViewPager2 viewPager, @androidx.annotation.NonNull FrameLayout tipLayout, @androidx.annotation.NonNull TopBarView topBar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.userInfoLayout = llUserInfo;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tipLayout = tipLayout;
        this.topBar = topBar;
    }

    /**
     * 从视图中获取ViewBinding实例
     * @param viewRoot 视图根节点
     * @return BaZiPersonAnalyzeAdBinding实例
     */
    @androidx.annotation.NonNull
    public static BaZiPersonAnalyzeAdBinding bind(@androidx.annotation.NonNull View viewRoot) {
        // viewId always holds the ID of the lookup in progress. After a break it names the view
        // that was not found, and the error path below the block can report it.
        int viewId;
        missingId: {
            viewId = R.id.appLayout;
            // The app bar is found under R.id.appLayout, so this ID and the XML must stay paired
            // even though the field is named appBar.
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (appBar == null) {
                break missingId;
            }

            viewId = R.id.baZiLayoutUserInfo;
            LinearLayout llUserInfo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (llUserInfo == null) {
                break missingId;
            }

            viewId = R.id.baZiPersonAnalyzeTabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (tabLayout == null) {
                break missingId;
            }

            viewId = R.id.baZiPersonAnalyzeViewPager;
            ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (viewPager == null) {
                break missingId;
            }

            viewId = R.id.baZiShowTip;
            FrameLayout tipLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (tipLayout == null) {
                break missingId;
            }

            viewId = R.id.vTopBarView;
            TopBarView topBar = (TopBarView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (topBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless bind is given a LinearLayout, which holds
            // when it receives this layout's root.
            return new BaZiPersonAnalyzeAdBinding((LinearLayout) viewRoot, appBar, llUserInfo, tabLayout, viewPager, tipLayout, topBar);
        }
        // Example: with baZiShowTip absent, the four earlier lookups pass and viewId equals
        // R.id.baZiShowTip. Its full resource name is then appended to the message.
        String missingId = viewRoot.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 获取ViewBinding对应的根视图
     * @return 根视图
     */
    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 从布局文件中生成ViewBinding实例
     * @param inflater 布局填充器
     * @return BaZiPersonAnalyzeAdBinding实例
     */
    @androidx.annotation.NonNull
    public static BaZiPersonAnalyzeAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * 从布局文件中生成ViewBinding实例并添加到根视图
     * @param inflater 布局填充器
     * @param root 父容器
     * @param useParent 是否将生成的视图添加到父容器
     * @return BaZiPersonAnalyzeAdBinding实例
     */
    @androidx.annotation.NonNull
    public static BaZiPersonAnalyzeAdBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean useParent) {
        // attachToRoot is false, so root only supplies layout params and attaching is left to
        // addView. That call needs a non-null root whenever useParent is true.
        View viewRoot = inflater.inflate(oms.mmc.app.eightcharacters.R.layout.bazi_person_analyze_ad, root, false);
        if (useParent) {
            root.addView(viewRoot);
        }

        return BaZiPersonAnalyzeAdBinding.bind(viewRoot);
    }
}
