/*
 * Binds order records to a RecyclerView and, until loadComplete is set, adds a footer row at the
 * end whose text follows footerState. Tapping an order logs an analytics event and opens either
 * the result tab screen or a detail page. A long press opens a delete dialog whose buttons call
 * back into this adapter's onClick. Confirming sends a request for selectedOrder and removes that
 * order from the shared list when the response code is 200. The MainFragment shows a loading
 * indicator while the request runs.
 */
package order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikBaseCode;
import com.velviria.lib.jieyizhuanqu.bean.OrderRecordData;
import com.velviria.lib.jieyizhuanqu.bean.OrderUserData;
import com.velviria.lib.jieyizhuanqu.ui.activity.LanvaVikDetailActivity;
import oms.mmc.app.eightcharacters.fragment.jiehuozhuanqu.ResultTabActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.DeleteOrderDialog;
import app.lanvavik.LanvaVikUtils;
import app.lanvavik.web.GsonResponseParser;
import net.RequestManager;
import net.elrarix.CallResult;
import web.MainFragment;

public class OrderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private DeleteOrderDialog dialog;
    private Context context;
    private int footerState = 0;
    /**
     * When true, the footer row is left out of getItemCount, so every position maps to an order.
     */
    public boolean loadComplete;
    private List<OrderRecordData> orders;
    private MainFragment loadingListener;
    private RequestManager requester;
    /**
     * Set by a long press and read in onClick and in the delete success callback. It is the order
     * the dialog acts on.
     */
    private OrderRecordData selectedOrder;

    public OrderRecordAdapter(List<OrderRecordData> orders, Context context, RequestManager requester, MainFragment listener) {
        this.orders = orders;
        this.context = context;
        this.loadingListener = listener;
        this.loadComplete = false;
        this.requester = requester;

        // Starts with the load-more footer. setFooterState also calls notifyDataSetChanged.
        setFooterState(FooterViewHolder.FOOTER_STATE_LOAD_MORE);
    }

    @Override
    public int getItemCount() {
        // For example, 10 orders give 11 rows while loading is incomplete, with the footer last,
        // and 10 rows once loadComplete is true.
        return loadComplete ? orders.size() : (orders.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a footer, and only while loadComplete is false. With 10
        // orders, position 10 is the footer and positions 0 to 9 are items.
        if (position + 1 == getItemCount()) {
            return loadComplete ? TYPE_ITEM : TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // Item positions equal list indices because the footer, when present, comes after the
            // last order.
            final OrderRecordData order = orders.get(position);

            // Each branch sets the view's state explicitly, so a recycled holder keeps nothing
            // from the row it showed before.
            if (!TextUtils.isEmpty(order.getTitle())) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(order.getTitle());
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(order.getOrderTime())) {
                viewHolder.orderTimeView.setText(order.getOrderTime());
            } else {
                viewHolder.orderTimeView.setText("");
            }

            if (!TextUtils.isEmpty(order.getOrderId())) {
                viewHolder.orderIdView.setText(String.format(context.getString(R.string.lanvavik_orderid), order.getOrderId()));
            } else {
                viewHolder.orderIdView.setText("");
            }
            OrderUserData[] users = order.getOrderUserDatas();
            // With no users, both person lines are hidden. With two or more, only the first two
            // are shown. With exactly one, the second line is hidden. The format takes name,
            // gender and birthday in that order.
            if (users == null || users.length < 1) {
                viewHolder.personOneView.setVisibility(View.GONE);
                viewHolder.personTwoView.setVisibility(View.GONE);
            } else if (users.length > 1) {
                viewHolder.personOneView.setVisibility(View.VISIBLE);
                viewHolder.personTwoView.setVisibility(View.VISIBLE);
                viewHolder.personOneView.setText(String.format(context.getString(R.string.lanvavik_person_show),
                        users[0].getName(), users[0].getGender(), users[0].getBirthday()));
                viewHolder.personTwoView.setText(String.format(context.getString(R.string.lanvavik_person_show),
                        users[1].getName(), users[1].getGender(), users[1].getBirthday()));
            } else {
                viewHolder.personOneView.setVisibility(View.VISIBLE);
                viewHolder.personOneView.setText(String.format(context.getString(R.string.lanvavik_person_show),
                        users[0].getName(), users[0].getGender(), users[0].getBirthday()));
                viewHolder.personTwoView.setVisibility(View.GONE);
            }

            // The listeners are replaced on every bind, so each one captures the order at the
            // holder's current position.
            viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("Question", order.getTitle());
                    MobclickAgent.onEvent(context, "V308_Mine_order_content_Click", map);

                    // An empty zxcs id sends the user to ResultTabActivity with the order and
                    // question ids. Any other value opens the zxcs URL in LanvaVikDetailActivity.
                    if (TextUtils.isEmpty(order.getZxcsId())) {
                        // the order exists on the server: the result page only fetches its answer
                        ResultTabActivity.orderCreated = true;
                        Intent intent = new Intent(context, ResultTabActivity.class);
                        intent.putExtra("_OrderId", order.getOrderId());
                        intent.putExtra("_QuestionId", order.getQuestionId());
                        context.startActivity(intent);
                    } else {
                        LanvaVikDetailActivity.launch(context, order.getZxcsUrl(), context.getPackageName(), false);
                    }
                }
            });
            viewHolder.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog receives this adapter as its click listener, so its buttons
                    // arrive in onClick. A new dialog is built on each long press.
                    dialog = new DeleteOrderDialog(context, OrderRecordAdapter.this);
                    dialog.show();

                    // Returning true consumes the long press, so no normal click follows it.
                    selectedOrder = order;
                    return true;
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Each known state clears the image and sets the matching text. Any other value leaves
            // the holder as it was.
            switch (footerState) {
                case FooterViewHolder.FOOTER_STATE_LOAD_MORE:
                    viewHolder.footerImage.setImageBitmap(null);
                    viewHolder.footerText.setText(context.getString(R.string.bazi_lanvavik_list_load_more));
                    break;
                case FooterViewHolder.FOOTER_STATE_LOADING:
                    viewHolder.footerImage.setImageBitmap(null);
                    viewHolder.footerText.setText(context.getString(R.string.bazi_lanvavik_list_loading));
                    break;
                case FooterViewHolder.FOOTER_STATE_NO_DATA:
                    viewHolder.footerImage.setImageBitmap(null);
                    viewHolder.footerText.setText(context.getString(R.string.bazi_lanvavik_list_no_data));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog. Only the delete button logs an event and starts
        // deleteOrder for the order chosen by the last long press.
        if (v.getId() == R.id.btn_Delete) {
            dialog.dismiss();

            MobclickAgent.onEvent(context, "V308_Mine_order_content_delete");
            deleteOrder(selectedOrder.getOrderId());
        } else if (v.getId() == R.id.btn_Cancel) {
            dialog.dismiss();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;

        // Any viewType other than these two returns a null holder.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.lanvavik_orderrecord_list_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.lanvavik_order_record_item_footview, parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    public void addOrders(List<OrderRecordData> orders) {
        // Appends to the list the adapter displays without notifying the RecyclerView. A following
        // setFooterState call redraws the rows through notifyDataSetChanged.
        this.orders.addAll(orders);
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Rebinds every row, not only the footer.
        notifyDataSetChanged();
    }

    public void deleteOrder(String orderId) {
        // showLoading here pairs with hideLoading in onFinish below. The URL is the order detail
        // endpoint with the id appended.
        loadingListener.showLoading();
        String url = LanvaVikUtils.ApiUrls.orderDetailUrl + orderId;
        requester.request(url, new GsonResponseParser<LanvaVikBaseCode>() {
            @Override
            public void onSuccess(CallResult<LanvaVikBaseCode> result) {
                Context c;
                int resId;
                // A code of 200 removes selectedOrder by object equality and refreshes the list.
                // Any other code shows the network error toast.
                if (result.getData().getCode() == 200) {
                    orders.remove(selectedOrder);
                    notifyDataSetChanged();

                    c = context;
                    resId = R.string.bazi_lanvavik_list_delete_successfully;
                } else {
                    c = context;
                    resId = R.string.bazi_lanvavik_toast_net_error;
                }

                Toast.makeText(c, context.getString(resId), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(CallResult<LanvaVikBaseCode> result) {
                super.onError(result);
                // Shows the same network error toast as a non-200 code, after the parser's own
                // error handling.
                Toast.makeText(context, context.getString(R.string.bazi_lanvavik_toast_net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Hides the indicator that deleteOrder showed before sending the request.
                loadingListener.hideLoading();
            }
        });
    }

    /**
     * Holds the row's text views and the container that receives the click and long-click
     * listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView personOneView;
        TextView personTwoView;
        TextView orderTimeView;
        TextView orderIdView;

        View itemContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.question_title);
            personOneView = itemView.findViewById(R.id.question_person_one);
            personTwoView = itemView.findViewById(R.id.question_person_two);
            orderTimeView = itemView.findViewById(R.id.question_ordertime);
            orderIdView = itemView.findViewById(R.id.question_orderid);

            itemContainer = itemView.findViewById(R.id.bazi_lanvavik_record_list_item);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Values for footerState, passed to setFooterState and matched in onBindViewHolder.
         */
        static final int FOOTER_STATE_LOAD_MORE = 0;
        static final int FOOTER_STATE_LOADING = 1;
        static final int FOOTER_STATE_NO_DATA = 2;

        ImageView footerImage;
        TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerImage = itemView.findViewById(R.id.ranking_item_footview_iv);
            footerText = itemView.findViewById(R.id.ranking_item_footview_tv);
        }
    }
}
