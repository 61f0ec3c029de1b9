/*
 * Keeps package-visible tables of letter and digit codes, and resolves string resources without a
 * Context through the application singleton.
 */
package oms.mmc.app.eightcharacters.tools;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;

public class BaZiStrings {
    static String[] gZi = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
    static String[] liuHe = new String[]{"06", "17", "28", "39", "410", "510"};
    static String[] wuHe = new String[]{"AF", "BG", "CH", "DI", "EJ"};
    static String[] shiGanHe = new String[]{"AE", "BF", "CG", "DH", "EI", "FJ", "GA", "HB", "IC", "JD"};
    static String[] liuHe1 = new String[]{"AG", "BH", "CI", "DJ", "EK", "FK"};
    static String[] shengjuhuiHe = new String[]{"LDH", "CGK", "EJB", "IAE"};
    static String[] liuChong = new String[]{"AB", "CL", "DK", "EJ", "FI", "GH"};
    static String[] liuXingLeft = new String[]{"AH", "BG", "CF", "DE", "IL", "JK"};

    /**
     * Depends on BaZiCommonApplication.getInstance() returning the running application.
     * Resources.getString throws Resources.NotFoundException for an unknown id.
     */
    public static String getAppString(int id) {
        return BaZiCommonApplication.getInstance().getResources().getString(id);
    }
}
