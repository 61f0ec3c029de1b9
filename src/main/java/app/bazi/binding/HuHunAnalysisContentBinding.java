/*
 * Binds a layout holding three required text views (content, subtitle and title) under a root of
 * any View type. bind looks them up in that order and either returns a binding with all three or
 * throws NullPointerException naming the first missing ID. No inflate method is declared, so
 * callers supply an already inflated root.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.TextView;

import oms.mmc.app.eightcharacters.R;

/**
 * 分析内容ViewBinding类
 *
 * 用于访问布局中的视图组件。
 */
public final class HuHunAnalysisContentBinding implements androidx.viewbinding.ViewBinding {

    /**
     * 布局的根视图
     */
    private final View rootView;

    /**
     * 内容文本视图，对应ID为{@code HuHunAnalysisContent_tvContent}
     */
    public final TextView contentText;

    /**
     * 子标题文本视图，对应ID为{@code HuHunAnalysisContent_tvSubTitle}
     */
    public final TextView subTitleText;

    /**
     * 标题文本视图，对应ID为{@code HuHunAnalysisContent_tvTitle}
     */
    public final TextView titleText;

    /**
     * 构造函数
     * @param rootView 根视图
     * @param contentText 内容文本视图
     * @param subTitleText 子标题文本视图
     * @param titleText 标题文本视图
     */
    private HuHunAnalysisContentBinding(@androidx.annotation.NonNull View rootView,
                                        @androidx.annotation.NonNull TextView contentText,
                                        @androidx.annotation.NonNull TextView subTitleText,
                                        @androidx.annotation.NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    /**
     * 绑定视图到ViewBinding实例
     * @param viewRoot 包含布局的根视图
     * @return 新创建的ViewBinding实例
     * @throws NullPointerException 如果缺少必需的视图
     */
    @androidx.annotation.NonNull
    public static HuHunAnalysisContentBinding bind(@androidx.annotation.NonNull View viewRoot) {
        // viewId is reassigned before each lookup, so the message after the labeled block names
        // the view that was missing.
        int viewId;
        missingId: {
            viewId = R.id.HuHunAnalysisContent_tvContent;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (contentText == null) break missingId;

            viewId = R.id.HuHunAnalysisContent_tvSubTitle;
            TextView subTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (subTitleText == null) break missingId;

            viewId = R.id.HuHunAnalysisContent_tvTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (titleText == null) break missingId;

            // 创建并返回完整绑定实例
            return new HuHunAnalysisContentBinding(viewRoot, contentText, subTitleText, titleText);
        }

        // 构建错误信息并抛出异常
        String missingId = viewRoot.getResources().getResourceName(viewId);
        // Example: if the subtitle view is missing, contentText is found and viewId equals
        // R.id.HuHunAnalysisContent_tvSubTitle, and the title lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 获取根视图
     * @return 根视图
     */
    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        // The root is kept as a plain View, so bind casts nothing and accepts any root type.
        return this.rootView;
    }
}
