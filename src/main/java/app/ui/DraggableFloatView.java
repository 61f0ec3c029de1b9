/*
 * Shows a floating icon from a JSON config, loading a remote image while the current time lies
 * within the configured window. It follows the finger when dragged and opens a web page on a short
 * tap. The WindowManager.LayoutParams passed to setParams are changed on drag and pushed back
 * through updateViewLayout, so they must be set before the first move event.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.WebBrowserActivity;
import imageloader.ImageLoader;
import oms.mmc.app.eightcharacters.tools.WebIntentHelper;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DraggableFloatView extends FrameLayout {

    /**
     * 记录手指按下时的横坐标
     */
    private float downX;

    /**
     * 记录手指按下时的纵坐标
     */
    private float downY;

    /**
     * 记录按下的时间点
     */
    private long downTime;

    /**
     * 记录手指抬起时的时间点
     */
    private long clickTime;

    /**
     * 是否为点击
     */
    private boolean clicked;

    /**
     * 更新View位置时使用的方法
     */
    private final WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * 悬浮窗的显示图标
     */
    private final ImageView iconView;
    private Context context;
    private String configJson;
    private String url;
    private String title;
    private boolean openUrl;

    /**
     * context is stored only here, after the chained constructor runs; if the view is built
     * through the other constructor, the field stays null for the click handler.
     */
    public DraggableFloatView(Context context, String json) {
        this(context, null, json);
        this.context = context;
    }

    public DraggableFloatView(Context context, AttributeSet attrs, String json) {
        super(context, attrs);
        this.configJson = json;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.bazi_xuanfu_layout, this);
        iconView = (ImageView) findViewById(R.id.float_id);
        parseAndShow(iconView);
    }

    /**
     * Expects the keys isopen, isopenurl, startTime, endTime, title, iconUrl and url. When isopen
     * is true but the current time lies outside the window, the icon keeps its inflated
     * visibility. A parse error hides the icon.
     */
    private void parseAndShow(ImageView iconView) {
        if (TextUtils.isEmpty(configJson) || iconView == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            boolean isopen = jsonObject.optBoolean("isopen", false);
            if (isopen) {
                openUrl = jsonObject.optBoolean("isopenurl", false);
                long startTime = jsonObject.optLong("startTime", 0);
                long endTime = jsonObject.optLong("endTime", 0);
                title = jsonObject.optString("title", "");
                long time = System.currentTimeMillis() / 1000;
                // Times are in seconds and both ends are inclusive. A missing endTime defaults to
                // 0, which keeps the icon from showing.
                if (time >= startTime && time <= endTime) {
                    String mFloatIconUrl = jsonObject.optString("iconUrl");
                    url = jsonObject.optString("url");
                    ImageLoader.getInstance().display(mFloatIconUrl, iconView);
                    iconView.setVisibility(View.VISIBLE);
                }
            } else {
                iconView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public void setDragFlagViewText(int resId) {

    }

    public void setDragFlagViewVisibility(int visible) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 手指移动的时候更新小悬浮窗的位置
        // getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 当手机按下时
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: // 当手机移动时
                float currentX = event.getX();
                float currentY = event.getY();
                // A drag starts only when the finger has moved more than 3 pixels on both axes.
                // The new window position is the raw screen point minus the touch offset inside
                // the view, so the view stays under the finger: a down at (10, 12) and raw (300,
                // 500) give x 290 and y 488.
                if (Math.abs(downX - currentX) > 3 && Math
                        .abs(downY - currentY) > 3) { //设置为超过3的范围
                        layoutParams.x = (int) (rawX - downX);
                        layoutParams.y = (int) (rawY - downY);
                        windowManager.updateViewLayout(this, layoutParams);
                        return false;
                }
                break;
            case MotionEvent.ACTION_UP: // 当手机松开时
                clickTime = System.currentTimeMillis();
//                超过100ms不允许点击事件
                clicked = clickTime - downTime <= 100;
                break;
        }

        // The page opens only when isopenurl was true, and the title is set only when it is
        // non-empty. clicked is then cleared so the next event does not open the page again.
        if (clicked) {
            WebIntentParams params = WebIntentHelper.buildWebParams(true);
            params.setUrl(url);
            if (openUrl) {
                if (!title.isEmpty()) {
                    params.setTitle(title);
                }
                WebBrowserActivity.start(context, params);
            }
            clicked = !clicked;
        }
        return true;
    }
}
