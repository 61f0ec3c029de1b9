/*
 * Shows order records in a RecyclerView with a trailing footer row that reports load-more state;
 * edit mode drops the footer. Tapping a record opens ResultTabActivity for its order, while
 * long-pressing stores the record in pendingItem and opens a DeleteDialog whose buttons call back
 * into this adapter's onClick. Confirming sends a delete request and, on a 200 code in the reply,
 * removes pendingItem from the shared list. The context must be an OrderRecordActivity, since
 * deleteOrder casts it to show and hide loading.
 */
package privinix;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.json.JSONObject;

import java.util.List;

import callback.StringCallback;
import jieyidata.OrderDetail;
import jieyidata.OrderRecord;
import jieyidialog.DeleteDialog;
import jieyiparams.CommonParams;
import net.elrarix.CallResult;
import com.lzy.okgo.OkGo;
import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.OrderRecordActivity;
import oms.mmc.app.eightcharacters.fragment.jiehuozhuanqu.ResultTabActivity;
import oms.mmc.util.DeviceUtils;
import oms.mmc.util.JsonUtils;

public class OrderRecordAdapter extends RecyclerView.Adapter<ViewHolder> implements OnClickListener {

    /**
     * Footer states accepted by setFooterState; each selects a footer text in onBindViewHolder.
     */
    private final int FREE = 0;
    protected final int LOADING = 1;
    protected final int NO_DATA = 2;

    private Context context;
    private int footerState = FREE;
    /**
     * When true the footer row is left out of the count and the last position is bound as a
     * record.
     */
    public boolean editMode;
    /**
     * Held by reference, so appendItems and deletions change the caller's list too.
     */
    private List<OrderRecord> list;

    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 0;

    @Override
    public int getItemCount() {
        // Example: with 3 records, edit mode gives 3 rows; otherwise 4, the fourth being the
        // footer.
        if (editMode) {
            return list.size();
        }
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 records outside edit mode: position 3 is the footer and positions 0 to 2 are
        // items.
        if (position + 1 == getItemCount()) {
            if (editMode) {
                return TYPE_ITEM;
            } else {
                return TYPE_FOOTER;
            }
        } else {
           return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder instanceof RecordItemViewHolder) {
            final RecordItemViewHolder recordItemViewHolder = (RecordItemViewHolder) holder;
            // Holders are reused, so both views are made visible again before a record without a
            // second person hides them below.
            recordItemViewHolder.userTwoInfoLayout.setVisibility(View.VISIBLE);
            recordItemViewHolder.pictureView.setVisibility(View.VISIBLE);
            final OrderRecord record = list.get(position);
            recordItemViewHolder.titleView.setText(record.getTitle());
            recordItemViewHolder.timeView.setText(record.getTime());

            OrderDetail[] orderDetails = record.getDetails();
            if (orderDetails.length != 0) {
                OrderDetail orderDetailOne = orderDetails[0];
                throw null;
            }
            int pairedState = record.getStatus();
            // Statuses 1, 2 and 3 each pick a fixed title colour; any other status leaves the
            // colour from the view's last bind.
            switch (pairedState) {
                case 1:
                    recordItemViewHolder.titleView.setTextColor(0xFFFE3A5D);
                    break;
                case 2:
                    recordItemViewHolder.titleView.setTextColor(0xFFFFCF29);
                    break;
                case 3:
                    recordItemViewHolder.titleView.setTextColor(0xFF298EFF);
                    break;
                default:break;
            }

            if (record.hasSecondPerson()) {
                OrderDetail person1 = orderDetails[1];
                throw null;
            } else {
                // INVISIBLE keeps the space these views take, so rows keep the same height.
                recordItemViewHolder.userTwoInfoLayout.setVisibility(View.INVISIBLE);
                recordItemViewHolder.pictureView.setVisibility(View.INVISIBLE);
            }
            recordItemViewHolder.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These static flags are read by ResultTabActivity and ResultFragment;
                    // clearing needsReload stops the end-of-result dialog from appearing for
                    // orders opened from this list.
                    ResultTabActivity.needsReload = false;
                    ResultTabActivity.orderCreated = true;
                    Intent intent = new Intent(context, ResultTabActivity.class);
                    intent.putExtra("_OrderId", record.getOrderId());
                    intent.putExtra("_QuestionId", record.getQuestionId());
                    context.startActivity(intent);
                }
            });
            recordItemViewHolder.itemLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The record is captured per row, so a later delete acts on whichever record
                    // was long-pressed last.
                    deleteDialog = new DeleteDialog(context, OrderRecordAdapter.this);
                    deleteDialog.show();
                    pendingItem = record;
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder= (FooterViewHolder)holder;
            // Every state clears the image and sets one text; an unknown state leaves the footer
            // as last bound.
            switch(footerState){
                case FREE:
                    footerHolder.footerImage.setImageBitmap(null);
                    footerHolder.footerText.setText(BaZiCommonApplication.getInstance().getString(R.string.bazi_lanvavik_list_load_more));
                    break;
                case LOADING:
                    footerHolder.footerImage.setImageBitmap(null);
                    footerHolder.footerText.setText(BaZiCommonApplication.getInstance().getString(R.string.bazi_lanvavik_list_loading));
                    break;
                case NO_DATA:
                    footerHolder.footerImage.setImageBitmap(null);
                    footerHolder.footerText.setText(BaZiCommonApplication.getInstance().getString(R.string.bazi_lanvavik_list_no_data));
                    break;
            }
        }
    }


    //尾布局的提示内容更改。
    public void setFooterState(int state){
        footerState = state;
        // Rebinds every row, not only the footer.
        notifyDataSetChanged();
    }

    // 添加一些Item内容。
    public void appendItems(List<OrderRecord> newList) {
        // Invalid records are skipped. The adapter isn't notified here, so the new rows show after
        // the next notify call, such as setFooterState.
        for (OrderRecord question : newList) {
            if (question.isValid()) {
                list.add(question);
            }
        }
    }

    /**
     * Set by the long-press listener and read by onClick and by the delete reply.
     */
    private OrderRecord pendingItem;
    private DeleteDialog deleteDialog;
    @Override
    public void onClick(final View v) {
        // Both button ids come from DeleteDialog, which receives this adapter as its click
        // listener.
        if (v.getId() == R.id.btn_Delete) {
            deleteDialog.dismiss();
            deleteOrder(pendingItem.getOrderId());
        } else if (v.getId() == R.id.btn_Cancel) {
            deleteDialog.dismiss();
        }
    }

    //创建Item的布局。
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.bazi_lanvavik_orderrecord_list_item, parent, false);
            RecordItemViewHolder holder = new RecordItemViewHolder(view);
            return holder;
        }else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.bazi_lanvavik_order_record_item_footview, parent, false);
            FooterViewHolder holder = new FooterViewHolder(view);
            return holder;
        }
        // getItemViewType only ever yields TYPE_ITEM or TYPE_FOOTER, so the types it produces
        // never reach this line.
        return null;
    }


    public OrderRecordAdapter(List<OrderRecord> list, Context context ) {
        this.list=list;
        this.context=context;
        editMode=false;
        // The footer starts on the load-more text.
        setFooterState(FREE);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        ImageView footerImage;
        TextView footerText;
        public FooterViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, and every later bind reuses them.
            footerImage= (ImageView) itemView.findViewById(R.id.ranking_item_footview_iv);
            footerText= (TextView) itemView.findViewById(R.id.ranking_item_footview_tv);
        }
    }

    class RecordItemViewHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        ImageView pictureView;
        TextView titleView;
        TextView timeView;
        TextView nameOneView;
        TextView genderOneView;
        TextView dateOneView;
        TextView nameTwoView;
        TextView genderTwoView;
        TextView dateTwoView;
        RelativeLayout userTwoInfoLayout;
        public RecordItemViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.paired_pictures);
            titleView = itemView.findViewById(R.id.question_title);
            timeView = itemView.findViewById(R.id.question_time);
            nameOneView = itemView.findViewById(R.id.neme_one);
            genderOneView = itemView.findViewById(R.id.gender_one);
            dateOneView = itemView.findViewById(R.id.date_one);
            nameTwoView = itemView.findViewById(R.id.neme_two);
            genderTwoView = itemView.findViewById(R.id.gender_two);
            dateTwoView = itemView.findViewById(R.id.date_two);
            userTwoInfoLayout = itemView.findViewById(R.id.user_two_info);
            itemLayout = itemView.findViewById(R.id.bazi_lanvavik_record_list_item);
        }
    }

    /**
     * The order id is appended to the request path; the parameters carry the shared app and device
     * values.
     */
    public void deleteOrder(final String mOrderId){
        ((OrderRecordActivity)context).showLoading();
        OkGo.post("https://api.example/zxcs/v1/delete_order/" + mOrderId)
                .params("mmc_code_tag", CommonParams.getCodeTag(), new boolean[0])
                .params("mmc_operate_tag", CommonParams.getOperateTag(context), new boolean[0])
                .params("mmc_package", CommonParams.getPackageName(context), new boolean[0])
                .params("mmc_channel", CommonParams.getChannel(context), new boolean[0])
                .params("mmc_appid", CommonParams.getAppId(), new boolean[0])
                .params("mmc_lang", CommonParams.getLanguage(), new boolean[0])
                .params("mmc_platform", CommonParams.getPlatform(), new boolean[0])
                .params("mmc_devicesn", DeviceUtils.getDeviceId(context), new boolean[0])
                .params("mmc_device_name", CommonParams.getDeviceName(), new boolean[0])
                .params("mmc_system_version", CommonParams.getSystemVersion(), new boolean[0])
                .params("device_id", DeviceUtils.getDeviceId(context), new boolean[0])
                .params("fanti", CommonParams.getFanti(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> result) {
                        // Starts as the network-error text and becomes the success text only when
                        // the reply's code is 200.
                        int pro = R.string.bazi_lanvavik_toast_net_error;
                            JSONObject jsonObject = JsonUtils.toJsonObject(result.getData());
                            if (jsonObject.optInt("code") == 200) {
                                // Removes, by equality, the record held in pendingItem at the
                                // moment this reply arrives.
                                list.remove(pendingItem);
                                notifyDataSetChanged();
                                pro = R.string.bazi_lanvavik_list_delete_successfully;
                            }

                            Toast.makeText(context, BaZiCommonApplication.getInstance()
                                            .getString(pro), Toast.LENGTH_SHORT)
                                    .show();
                    }

                    @Override
                    public void onError(CallResult<String> result) {
                        super.onError(result);
                        Toast.makeText(context,
                                        BaZiCommonApplication.getInstance().getString(R.string.bazi_lanvavik_toast_net_error),
                                        Toast.LENGTH_SHORT)
                                .show();
                    }
                    @Override
                    public void onFinish() {
                        // Hides the loading shown at the start of deleteOrder.
                        super.onFinish();
                        ((OrderRecordActivity)context).hideLoading();
                    }
                });
    }
}
