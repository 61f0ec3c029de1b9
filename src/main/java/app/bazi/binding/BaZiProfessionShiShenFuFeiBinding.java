/*
 * Binds a LinearLayout root that must contain one required button. bind looks the button up by ID
 * and either throws NullPointerException naming that ID or returns a binding holding both views.
 * No inflate method is declared, so callers inflate the layout themselves and pass its root.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import oms.mmc.app.eightcharacters.R;

/**
 * 八字职业-食神按钮视图绑定类
 */
public final class BaZiProfessionShiShenFuFeiBinding implements androidx.viewbinding.ViewBinding {
    /** 根视图 */
    private final LinearLayout rootView;
    
    /** 按钮 */
    public final Button fuFeiButton;

    private BaZiProfessionShiShenFuFeiBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull Button fufeibtn) {
        this.rootView = rootView;
        this.fuFeiButton = fufeibtn;
    }

    /**
     * 从视图中获取ViewBinding实例
     * @param view 视图根节点
     * @return BaZiProfessionShiShenFuFeiBinding实例
     */
    @androidx.annotation.NonNull
    public static BaZiProfessionShiShenFuFeiBinding bind(@androidx.annotation.NonNull View view) {
        int id = R.id.baZiPersonAnalyzeProfessionShiShenFuFeiButton;
        Button fufeiButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (fufeiButton == null) {
            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(missingId);
        } else {
            // The root is cast to LinearLayout, so a view of another type throws
            // ClassCastException here.
            return new BaZiProfessionShiShenFuFeiBinding((LinearLayout) view, fufeiButton);
        }
    }

    /**
     * 获取ViewBinding对应的根视图
     * @return 根视图
     */
    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
