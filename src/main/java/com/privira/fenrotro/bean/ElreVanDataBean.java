package com.privira.fenrotro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One person's chart data as the palace cells draw it: the chart's reading (mingPanKan) with its
 * twelve palaces, and its detail list.
 */
public class ElreVanDataBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ElreVanMingPanDetailBean> mingPanDetail;
        private ElreVanMingPanKanBean mingPanKan;

        public List<ElreVanMingPanDetailBean> getMingPanDetail() {
            return mingPanDetail;
        }

        public void setMingPanDetail(List<ElreVanMingPanDetailBean> mingPanDetail) {
            this.mingPanDetail = mingPanDetail;
        }

        public ElreVanMingPanKanBean getMingPanKan() {
            return mingPanKan;
        }

        public void setMingPanKan(ElreVanMingPanKanBean mingPanKan) {
            this.mingPanKan = mingPanKan;
        }
    }
}
