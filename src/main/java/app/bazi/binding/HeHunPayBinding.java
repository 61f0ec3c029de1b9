/*
 * Binds the fragment_hehun_pay layout, whose ConstraintLayout root holds layouts, icons, text
 * views, a Space, a top bar, an image button and four included sub-layouts. inflate delegates to
 * inflateAttached, which inflates the layout, optionally adds it to a parent and then calls bind.
 * bind looks up each required view in a fixed order inside a labeled block. The included
 * sub-layouts are found as plain views and wrapped by HeHunPayGongInfoBinding.bind or
 * HeHunPayUserInfoBinding.bind. A missing view aborts the whole bind with NullPointerException, so
 * a constructed instance holds the root plus all twenty-nine child references.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.fastlist.view.TopBarView;

/**
 * fragment_hehun_pay 布局的ViewBinding类
 * <p>
 * 用于访问 fragment_hehun_pay.xml 布局中的视图组件，支持直接引用，提高代码可读性和安全性
 */
public final class HeHunPayBinding implements androidx.viewbinding.ViewBinding {

    /** 布局根视图 */
    private final ConstraintLayout rootView;

    /** 主内容区域布局 */
    public final ConstraintLayout contentLayout;

    /** 服务详情内容布局 */
    public final ConstraintLayout contentServiceDetailLayout;

    /** 宫位信息布局 */
    public final ConstraintLayout gongLayout;

    /** 女方宫位信息布局 */
    public final HeHunPayGongInfoBinding gongInfoFemale;

    /** 男方宫位信息布局 */
    public final HeHunPayGongInfoBinding gongInfoMale;

    /** 锦囊图标 */
    public final ImageView jinNangIcon;

    /** 生活图标 */
    public final ImageView shengHuoIcon;

    /** 类型图标 */
    public final ImageView typesIcon;

    /**
     * Holds the view found under R.id.HeHunPay_ivContentWeiJi. Like the other fields, it is final
     * and set once by the constructor.
     */
    public final ImageView weiJiIcon;

    /** 择日图标 */
    public final ImageView zeRiIcon;

    /** 准备图标 */
    public final ImageView zhunBeiIcon;

    /** 服务详情图标1 */
    public final ImageView serviceDetailIcon1;

    /** 服务详情图标2 */
    public final ImageView serviceDetailIcon2;

    /** 服务详情图标3 */
    public final ImageView serviceDetailIcon3;

    /** 服务详情图标4 */
    public final ImageView serviceDetailIcon4;

    /** 指数图标 */
    public final ImageView zhiShuIcon;

    /** 间距空间 */
    public final Space space;

    /** 顶部导航栏 */
    public final TopBarView topBar;

    /** 确认按钮 */
    public final ImageButton confirmButton;

    /** 宫位关系文本 */
    public final TextView gongRelationText;

    /** 女方命局提示文本 */
    public final TextView mingJuTipFemaleText;

    /** 男方命局提示文本 */
    public final TextView mingJuTipMaleText;

    /** 女方命局值文本 */
    public final TextView mingJuValueFemaleText;

    /** 男方命局值文本 */
    public final TextView mingJuValueMaleText;

    /** 评分文本 */
    public final TextView scoreText;

    /** 副标题文本 */
    public final TextView subTitleText;

    /** 标题文本 */
    public final TextView titleText;

    /** 女方用户信息布局 */
    public final HeHunPayUserInfoBinding userInfoFemale;

    /** 男方用户信息布局 */
    public final HeHunPayUserInfoBinding userInfoMale;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument for null. The parameter order must match the single constructor call at the end of
     * bind. Many neighbouring parameters share a type, so a swap would still compile but bind the
     * wrong views.
     */
    private HeHunPayBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                           @androidx.annotation.NonNull ConstraintLayout contentLayout,
                           @androidx.annotation.NonNull ConstraintLayout contentServiceDetailLayout,
                           @androidx.annotation.NonNull ConstraintLayout gongLayout,
                           @androidx.annotation.NonNull HeHunPayGongInfoBinding gongInfoFemale,
                           @androidx.annotation.NonNull HeHunPayGongInfoBinding gongInfoMale,
                           @androidx.annotation.NonNull ImageView jinNangIcon,
                           @androidx.annotation.NonNull ImageView shengHuoIcon,
                           @androidx.annotation.NonNull ImageView typesIcon,
                           @androidx.annotation.NonNull ImageView weiJiIcon,
                           @androidx.annotation.NonNull ImageView zeRiIcon,
                           @androidx.annotation.NonNull ImageView zhunBeiIcon,
                           @androidx.annotation.NonNull ImageView serviceDetailIcon1,
                           @androidx.annotation.NonNull ImageView serviceDetailIcon2,
                           @androidx.annotation.NonNull ImageView serviceDetailIcon3,
                           @androidx.annotation.NonNull ImageView serviceDetailIcon4,
                           @androidx.annotation.NonNull ImageView zhiShuIcon,
                           @androidx.annotation.NonNull Space space,
                           @androidx.annotation.NonNull TopBarView topBar,
                           @androidx.annotation.NonNull ImageButton confirmButton,
                           @androidx.annotation.NonNull TextView gongRelationText,
                           @androidx.annotation.NonNull TextView mingJuTipFemaleText,
                           @androidx.annotation.NonNull TextView mingJuTipMaleText,
                           @androidx.annotation.NonNull TextView mingJuValueFemaleText,
                           @androidx.annotation.NonNull TextView mingJuValueMaleText,
                           @androidx.annotation.NonNull TextView scoreText,
                           @androidx.annotation.NonNull TextView subTitleText,
                           @androidx.annotation.NonNull TextView titleText,
                           @androidx.annotation.NonNull HeHunPayUserInfoBinding userInfoFemale,
                           @androidx.annotation.NonNull HeHunPayUserInfoBinding userInfoMale) {
        // These are plain assignments, and no view is changed or attached here.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.contentServiceDetailLayout = contentServiceDetailLayout;
        this.gongLayout = gongLayout;
        this.gongInfoFemale = gongInfoFemale;
        this.gongInfoMale = gongInfoMale;
        this.jinNangIcon = jinNangIcon;
        this.shengHuoIcon = shengHuoIcon;
        this.typesIcon = typesIcon;
        this.weiJiIcon = weiJiIcon;
        this.zeRiIcon = zeRiIcon;
        this.zhunBeiIcon = zhunBeiIcon;
        this.serviceDetailIcon1 = serviceDetailIcon1;
        this.serviceDetailIcon2 = serviceDetailIcon2;
        this.serviceDetailIcon3 = serviceDetailIcon3;
        this.serviceDetailIcon4 = serviceDetailIcon4;
        this.zhiShuIcon = zhiShuIcon;
        this.space = space;
        this.topBar = topBar;
        this.confirmButton = confirmButton;
        this.gongRelationText = gongRelationText;
        this.mingJuTipFemaleText = mingJuTipFemaleText;
        this.mingJuTipMaleText = mingJuTipMaleText;
        this.mingJuValueFemaleText = mingJuValueFemaleText;
        this.mingJuValueMaleText = mingJuValueMaleText;
        this.scoreText = scoreText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.userInfoFemale = userInfoFemale;
        this.userInfoMale = userInfoMale;
    }

    /**
     * 从视图创建HeHunPayBinding实例
     * @param view 视图根节点
     * @return HeHunPayBinding实例
     */
    @androidx.annotation.NonNull
    public static HeHunPayBinding bind(@androidx.annotation.NonNull View view) {
        // id is updated before each lookup, so after a break it holds the ID of the first view not
        // found. The lookup order therefore decides which ID is reported when several are missing.
        int id;
        // Breaking out of this labeled block on the first null skips all later lookups and goes
        // straight to the exception below. Only a full pass reaches the return inside.
        missingId:
        {
            id = R.id.HeHunPay_clContentLayout;
            // The lookup searches below the given root, and the result is cast to the expected
            // type. A view with a matching ID but a different class throws ClassCastException
            // rather than NullPointerException.
            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.HeHunPay_clContentServiceDetail;
            ConstraintLayout contentServiceDetailLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentServiceDetailLayout == null) {
                break missingId;
            }
            id = R.id.HeHunPay_clGongLayout;
            ConstraintLayout gongLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (gongLayout == null) {
                break missingId;
            }
            id = R.id.HeHunPay_gongInfoFemale;
            // Included layouts are fetched as plain Views because only their presence is checked
            // here. Their own contents are bound by the nested binding class.
            View gongInfoFemale = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (gongInfoFemale == null) {
                break missingId;
            }
            // The female gong-info binding is created before the male view is looked up. Any
            // exception from HeHunPayGongInfoBinding.bind therefore surfaces ahead of a missing
            // male view.
            HeHunPayGongInfoBinding gongInfoFemaleBinding = HeHunPayGongInfoBinding.bind(gongInfoFemale);
            id = R.id.HeHunPay_gongInfoMale;
            View gongInfoMale = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (gongInfoMale == null) {
                break missingId;
            }
            // Both gong-info fields share the HeHunPayGongInfoBinding type, so the
            // female-then-male order must be kept when passing them to the constructor.
            HeHunPayGongInfoBinding gongInfoMaleBinding = HeHunPayGongInfoBinding.bind(gongInfoMale);
            id = R.id.HeHunPay_ivContentJinNang;
            ImageView jinNangIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (jinNangIcon == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivContentShengHuo;
            ImageView shengHuoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (shengHuoIcon == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivContentTypes;
            ImageView typesIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (typesIcon == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivContentWeiJi;
            ImageView weiJiIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (weiJiIcon == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivContentZeRi;
            ImageView zeRiIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (zeRiIcon == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivContentZhunBei;
            ImageView zhunBeiIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (zhunBeiIcon == null) {
                break missingId;
            }
            // The four service-detail icons are looked up in numeric order. If icons 2 and 4 were
            // both absent, the error would name HeHunPay_ivServiceDetailContent2.
            id = R.id.HeHunPay_ivServiceDetailContent1;
            ImageView serviceDetailIcon1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (serviceDetailIcon1 == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivServiceDetailContent2;
            ImageView serviceDetailIcon2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (serviceDetailIcon2 == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivServiceDetailContent3;
            ImageView serviceDetailIcon3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (serviceDetailIcon3 == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivServiceDetailContent4;
            ImageView serviceDetailIcon4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (serviceDetailIcon4 == null) {
                break missingId;
            }
            id = R.id.HeHunPay_ivZhiShu;
            ImageView zhiShuIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (zhiShuIcon == null) {
                break missingId;
            }
            // The Space is required like every other view even though it carries no content, so
            // removing it from the XML makes bind throw.
            id = R.id.HeHunPay_space;
            Space space = (Space) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.HeHunPay_topBar;
            TopBarView topBar = (TopBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvConfirm;
            // Despite the tvConfirm ID, the view is cast to ImageButton, so the XML element must
            // be an ImageButton or a subclass of it.
            ImageButton confirmButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvGongRelation;
            TextView gongRelationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (gongRelationText == null) {
                break missingId;
            }
            // The four ming-ju views alternate tip and value for female and male. All are
            // TextViews, so a mix-up between their IDs would not be caught by the casts.
            id = R.id.HeHunPay_tvServiceDetailMingJuTipFemale;
            TextView mingJuTipFemaleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (mingJuTipFemaleText == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvServiceDetailMingJuTipMale;
            TextView mingJuTipMaleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (mingJuTipMaleText == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvServiceDetailMingJuValueFemale;
            TextView mingJuValueFemaleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (mingJuValueFemaleText == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvServiceDetailMingJuValueMale;
            TextView mingJuValueMaleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (mingJuValueMaleText == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvServiceDetailScore;
            TextView scoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (scoreText == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvServiceDetailSubTitle;
            TextView subTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subTitleText == null) {
                break missingId;
            }
            id = R.id.HeHunPay_tvServiceDetailTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            // The user-info blocks follow the same pattern as the gong-info blocks, fetched as
            // plain Views and then wrapped.
            id = R.id.HeHunPay_userInfoFemale;
            View userInfoFemale = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (userInfoFemale == null) {
                break missingId;
            }
            // The male user-info lookup is the last one. Once it passes, every required view has
            // been found.
            HeHunPayUserInfoBinding userInfoFemaleBinding = HeHunPayUserInfoBinding.bind(userInfoFemale);
            id = R.id.HeHunPay_userInfoMale;
            View userInfoMale = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (userInfoMale == null) {
                break missingId;
            }
            HeHunPayUserInfoBinding userInfoMaleBinding = HeHunPayUserInfoBinding.bind(userInfoMale);
            // The root itself is not looked up but cast to ConstraintLayout, so bind must receive
            // the root of this layout rather than a child.
            return new HeHunPayBinding((ConstraintLayout) view, contentLayout, contentServiceDetailLayout, gongLayout, gongInfoFemaleBinding, gongInfoMaleBinding, jinNangIcon, shengHuoIcon, typesIcon, weiJiIcon, zeRiIcon, zhunBeiIcon, serviceDetailIcon1, serviceDetailIcon2, serviceDetailIcon3, serviceDetailIcon4, zhiShuIcon, space, topBar, confirmButton, gongRelationText, mingJuTipFemaleText, mingJuTipMaleText, mingJuValueFemaleText, mingJuValueMaleText, scoreText, subTitleText, titleText, userInfoFemaleBinding, userInfoMaleBinding);
        }
        // Example: with HeHunPay_topBar missing, the seventeen earlier lookups succeed and id
        // equals R.id.HeHunPay_topBar. getResourceName then yields its package:id/entry name,
        // which is appended to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 获取ViewBinding根视图
     * @return fragment_hehun_pay.xml布局的根视图
     */
    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * 充气并创建ViewBinding实例
     * @param inflater 布局充气器
     * @return HeHunPayBinding实例
     */
    @androidx.annotation.NonNull
    public static HeHunPayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no parent-derived layout params and is not
        // attached.
        return inflateAttached(inflater, null, false);
    }

    /**
     * 充气并创建ViewBinding实例，可指定父容器
     * @param inflater 布局充气器
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return HeHunPayBinding实例
     */
    @androidx.annotation.NonNull
    public static HeHunPayBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. Attaching
        // is done by the explicit addView below.
        View view = inflater.inflate(oms.mmc.app.eightcharacters.R.layout.fragment_hehun_pay, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after attaching, so a missing child still throws even though the view is
        // already inside parent.
        return bind(view);
    }
}
