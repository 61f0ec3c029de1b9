/*
 * Shows analysis result items as title and content cards stacked in a scrolling list. Data arrives
 * through setResultData, which must be called before the view is created, because onViewCreated
 * builds the cards from the stored array once. The results live only in the field, so an instance
 * created without them shows no cards. When the static ResultTabActivity.needsReload flag is set,
 * scrolling near the bottom shows a ResultEndDialog once and clears the flag.
 */
package privinix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import jieyidata.ResultItem;
import jieyidialog.ResultEndDialog;
import model.AnalysisResult;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.fragment.jiehuozhuanqu.ResultTabActivity;
import oms.mmc.util.AppIntentUtils;

public class ResultFragment extends Fragment {
    private LinearLayout resultContent;
    private NestedScrollView scrollView;

    public ResultFragment() {
        super();
    }

    /**
     * Returns a fragment with no data; chain setResultData to supply it.
     */
    public static ResultFragment newInstance() {
        ResultFragment fragment = new ResultFragment();
        return fragment;
    }

    private ResultItem[] results;

    private void addResultViews() {
        // One params object is shared by all cards, giving each full width and a 20 dp top margin.
        LinearLayout.LayoutParams linearParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParam.setMargins(0,AppIntentUtils.dipToPx(getContext(),20.0F),0,0);
        // With no data no cards are added and the list stays empty.
        if (results == null) {
            return;
        }
        for (ResultItem item : results) {
            // Inflated against the container but not attached, so addView below attaches it with
            // linearParam.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.bazi_lanvavik_zhuanqu_result_view_item, resultContent, false);
            ((TextView) view.findViewById(R.id.result_item_title)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.result_item_content)).setText(item.getContent());
            resultContent.addView(view, linearParam);
        }
    }


    private void initView(View view) {
        resultContent = view.findViewById(R.id.result_content_list);
        scrollView = view.findViewById(R.id.NestedScrollView);
        // 滑到底部

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: a viewport of 800 px over 2000 px of content fires once scrollY reaches
                // 1150, within 50 px of the end.
                if(ResultTabActivity.needsReload && scrollY + view.getMeasuredHeight() >= view.getChildAt(0).getMeasuredHeight()-50 ){
                    // Cleared before showing so further scroll events near the end don't open
                    // another dialog.
                    ResultTabActivity.needsReload = false;
                    new ResultEndDialog(getActivity()).show();
                }
            }
        });
    }

    public ResultFragment setResultData(AnalysisResult result) {
        // result must be non-null; new items replace the array, but cards already added are not
        // rebuilt.
        results = result.getItems();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bazi_lanvavik_fragment_result, null, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        addResultViews();
    }

}
