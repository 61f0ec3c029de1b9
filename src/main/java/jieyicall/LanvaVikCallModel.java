package jieyicall;

import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData;

/**
 * What the JieYi (LanvaVik) web pages ask of the app that hosts them: its channel, app id, the
 * signed-in user's id and the person the pages are for.
 */
public interface LanvaVikCallModel {

    String getChannel();

    String getAppId();

    String getUserId();

    LanvaVikClientData getClientData();
}
