/*
 * Gives typed access to six TextViews under an existing root that must be a LinearLayout. There is
 * no inflate method, so the caller builds the view tree and passes its root to bind. bind searches
 * the six ids in a fixed order and returns a binding only when all are found; otherwise it throws
 * with the first missing id's resource name.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import oms.mmc.app.eightcharacters.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeHunPayUserInfoBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind sets it by casting the view it receives.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView birthText;

    @NonNull
    public final TextView nameText;

    /**
     * This and the next three fields hold day, hour, month and year views, each found by its own
     * id.
     */
    @NonNull
    public final TextView zhuDayText;

    @NonNull
    public final TextView zhuHourText;

    @NonNull
    public final TextView zhuMonthText;

    @NonNull
    public final TextView zhuYearText;

    private HeHunPayUserInfoBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView birthText,
                                     @NonNull TextView nameText,
                                     @NonNull TextView zhuDayText,
                                     @NonNull TextView zhuHourText,
                                     @NonNull TextView zhuMonthText,
                                     @NonNull TextView zhuYearText) {
        this.rootView = rootView;
        this.birthText = birthText;
        this.nameText = nameText;
        this.zhuDayText = zhuDayText;
        this.zhuHourText = zhuHourText;
        this.zhuMonthText = zhuMonthText;
        this.zhuYearText = zhuYearText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the view that was given to bind.
        return rootView;
    }

    @NonNull
    public static HeHunPayUserInfoBinding bind(@NonNull View rootView) {
        int id;
        // id changes before every search, so a break leaves it naming the failed lookup. Example:
        // if HeHunPayUserInfo_tvBirth and HeHunPayUserInfo_tvName are found but
        // HeHunPayUserInfo_tvZhuDay is not, the block exits there and the message names
        // HeHunPayUserInfo_tvZhuDay.
        missingId: {
            id = R.id.HeHunPayUserInfo_tvBirth;
            TextView birthText = ViewBindings.findChildViewById(rootView, id);
            if (birthText == null) {
                break missingId;
            }

            id = R.id.HeHunPayUserInfo_tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.HeHunPayUserInfo_tvZhuDay;
            TextView zhuDayText = ViewBindings.findChildViewById(rootView, id);
            if (zhuDayText == null) {
                break missingId;
            }

            id = R.id.HeHunPayUserInfo_tvZhuHour;
            TextView zhuHourText = ViewBindings.findChildViewById(rootView, id);
            if (zhuHourText == null) {
                break missingId;
            }

            id = R.id.HeHunPayUserInfo_tvZhuMonth;
            TextView zhuMonthText = ViewBindings.findChildViewById(rootView, id);
            if (zhuMonthText == null) {
                break missingId;
            }

            id = R.id.HeHunPayUserInfo_tvZhuYear;
            TextView zhuYearText = ViewBindings.findChildViewById(rootView, id);
            if (zhuYearText == null) {
                break missingId;
            }

            // All six lookups have passed; the root cast is checked last and throws
            // ClassCastException if the root is not a LinearLayout.
            return new HeHunPayUserInfoBinding((LinearLayout) rootView, birthText, nameText, zhuDayText,
                    zhuHourText, zhuMonthText, zhuYearText);
        }
        // The resource name makes the exception say which of the six ids the layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
