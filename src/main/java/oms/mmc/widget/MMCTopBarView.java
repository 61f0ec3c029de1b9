package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.R;

/**
 * The top bar of the base layout: a left button, the title and a right button. setLayout swaps in
 * another bar layout holding the same three ids.
 */
public class MMCTopBarView extends LinearLayout {
    private Button leftButton;
    private TextView topTextView;
    private Button rightButton;

    public MMCTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(R.layout.oms_mmc_top_bar);
    }

    public void setLayout(int layout) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        leftButton = findViewById(R.id.oms_mmc_top_left_button);
        topTextView = findViewById(R.id.oms_mmc_top_title);
        rightButton = findViewById(R.id.oms_mmc_top_right_button);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    public Button getRightButton() {
        return rightButton;
    }
}
