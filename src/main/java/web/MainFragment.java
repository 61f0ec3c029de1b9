/*
 * Loads this device's order records from the order URL one page at a time and feeds them to
 * OrderRecordAdapter inside a RecyclerView. onBindView builds the list and adapter, and the base
 * class then calls initData, which asks for page 1. A scroll listener asks for the next page each
 * time the list can no longer scroll down, unless the adapter's loadComplete is set. The loading
 * flag keeps one request in flight, and page counts only the pages that came back successfully.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.lib.jieyizhuanqu.bean.LanvaVikBaseCode;
import com.velviria.lib.jieyizhuanqu.bean.OrderRecordData;

import java.util.ArrayList;
import java.util.List;

import app.lanvavik.LanvaVikUtils;
import app.lanvavik.web.GsonResponseParser;
import net.RequestManager;
import net.elrarix.CallResult;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.util.DeviceUtils;
import order.OrderRecordAdapter;

/**
 * The JieYi (LanvaVik) order record page: this device's Q&A orders from the server, one page at a
 * time as the list reaches its end; the adapter opens and deletes them.
 */
public class MainFragment extends BaseFragment {
    /**
     * Number of records asked for per request; a response with fewer records than this marks the
     * end of the list.
     */
    private static final int PAGE_SIZE = 20;
    // the adapter's footer states
    private static final int FOOTER_LOAD_MORE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_DATA = 2;

    /**
     * Passed to the adapter when it is built; after each load, orders.isEmpty() decides between
     * the no-data and load-more footers.
     */
    private final List<OrderRecordData> orders = new ArrayList<>();
    private OrderRecordAdapter adapter;
    private View loadingView;
    /**
     * Count of pages loaded so far; each request asks for page + 1, so the first request asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Set from the start of a request until onFinish; loadPage returns at once while it is set, so
     * a burst of scroll events sends one request.
     */
    private boolean loading;

    /** @param orderRecord true for the order record page (the page this fragment shows) */
    public static MainFragment newInstance(boolean orderRecord) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putBoolean("order_record", orderRecord);
        fragment.setArguments(args);
        return fragment;
    }

    /** The device's orders as the server lists them. */
    static class OrderList extends LanvaVikBaseCode {
        List<OrderRecordData> data;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lanvavik_order_record_fragment, container, false);
    }

    @Override
    public void onBindView(View rootView) {
        loadingView = findView(rootView, R.id.lanvavik_order_loading);
        RecyclerView list = (RecyclerView) findView(rootView, R.id.lanvavik_order_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter only exists from here on, so loadPage must not run before onBindView; the
        // base class calls initData after onBindView for this reason.
        adapter = new OrderRecordAdapter(orders, getContext(), new RequestManager("DELETE"), this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached; loadComplete stops
                // further requests after a short page has arrived.
                if (!recyclerView.canScrollVertically(1) && !adapter.loadComplete) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        adapter.setFooterState(FOOTER_LOADING);
        // Example: with two pages already loaded, the query ends with &page=3&size=20.
        String url = LanvaVikUtils.ApiUrls.orderUrl + "?mmc_devicesn=" + DeviceUtils.getDeviceSn(getContext())
                + "&page=" + (page + 1) + "&size=" + PAGE_SIZE;
        new RequestManager("GET").request(url, new GsonResponseParser<OrderList>() {
            @Override
            public void onSuccess(CallResult<OrderList> result) {
                OrderList answer = result.getData();
                // A missing body or missing data list counts as an empty page, so the footer logic
                // below still runs.
                List<OrderRecordData> found = answer == null || answer.data == null ? new ArrayList<>() : answer.data;
                page++;
                adapter.addOrders(found);
                // Empty here means no page has returned anything, so the no-data footer shows;
                // otherwise a full page of 20 keeps loading open, while a page of 7 sets
                // loadComplete.
                if (orders.isEmpty()) {
                    adapter.setFooterState(FOOTER_NO_DATA);
                } else {
                    adapter.loadComplete = found.size() < PAGE_SIZE;
                    adapter.setFooterState(FOOTER_LOAD_MORE);
                }
            }

            @Override
            public void onError(CallResult<OrderList> result) {
                super.onError(result);
                // The footer goes back to load-more and page is unchanged, so the next scroll to
                // the bottom asks for the same page again.
                adapter.setFooterState(FOOTER_LOAD_MORE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared here rather than in onSuccess or onError, so that either outcome lets
                // the next loadPage call through.
                loading = false;
            }
        });
    }

    /**
     * Toggles the view found in onBindView, so it must not be called before the view exists.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
