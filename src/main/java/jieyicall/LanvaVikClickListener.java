package jieyicall;

import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData;

/** Actions of the JieYi (LanvaVik) web pages that the host app carries out. */
public interface LanvaVikClickListener {

    /** The page handed over a couple (male, female) to be matched. */
    void onCoupleInfo(LanvaVikClientData male, LanvaVikClientData female);
}
