package oms.mmc.app.eightcharacters.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import oms.mmc.app.BaseMMCActionBarActivity;
import oms.mmc.app.eightcharacters.R;

/**
 * JieHuo (Q&A) order records: the screen whose list holds the Q&A orders, and whose loading
 * view the list's delete request shows and hides.
 */
public class OrderRecordActivity extends BaseMMCActionBarActivity {

    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bazi_order_record_activity);
        setTitle(R.string.eightcharacters_order_record_title);
        loadingView = findViewById(R.id.order_record_loading);
        RecyclerView list = findViewById(R.id.order_record_list);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
