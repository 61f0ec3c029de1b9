package oms.mmc.app.eightcharacters.entity.bean;

/**
 * The pay point params of a yearly product, e.g. {"year":"2021"}.
 */
public class YearParamsBean {
    private String year;

    public String getYear() {
        return year;
    }
}
