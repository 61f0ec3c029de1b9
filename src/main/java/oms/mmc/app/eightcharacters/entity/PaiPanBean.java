/*
 * Mirrors the reply's JSON tree. Under Gson's default naming, each private field's name is the key
 * it reads, and each nested static class maps one nested object. There are no setters or
 * constructors, so only reflection fills the fields. A key missing from the reply leaves its field
 * null, or 0 for the int kai_shi_nian, and the getters hand back the stored objects and lists
 * unchanged, so a caller must null-check each level before going deeper.
 */
package oms.mmc.app.eightcharacters.entity;

import java.util.List;

/**
 * The decrypted pai-pan (chart) reply of the algorithm server, read by Gson (PaiPanUtils.parsePaiPan).
 */
public class PaiPanBean {

    /**
     * Five top-level sections, each a nested object of its own class. Any of them can be null when
     * the reply omits it, and none depends on another.
     */
    private XingGeFenXiBean xing_ge_fen_xi;
    private CaiYunFenXiBean cai_yun_fen_xi;
    private ShiYeFaZhanBean shi_ye_fa_zhan;
    private JianKangYangShengBean jian_kang_yang_sheng;
    /**
     * Two levels share the key hun_lian_jian_yi: this field holds a HunLianJianYiBeanX, whose own
     * hun_lian_jian_yi holds a HunLianJianYiBean.
     */
    private HunLianJianYiBeanX hun_lian_jian_yi;

    /**
     * Returns the parsed section, or null if the reply lacked it.
     */
    public XingGeFenXiBean getXing_ge_fen_xi() {
        return xing_ge_fen_xi;
    }

    public CaiYunFenXiBean getCai_yun_fen_xi() {
        return cai_yun_fen_xi;
    }

    public ShiYeFaZhanBean getShi_ye_fa_zhan() {
        return shi_ye_fa_zhan;
    }

    public JianKangYangShengBean getJian_kang_yang_sheng() {
        return jian_kang_yang_sheng;
    }

    public HunLianJianYiBeanX getHun_lian_jian_yi() {
        return hun_lian_jian_yi;
    }

    /** 性格分析 */
    public static class XingGeFenXiBean {
        /**
         * All seven values are plain strings read as they are: an empty JSON string gives an empty
         * string, and an absent key gives null.
         */
        private String te_zheng;
        private String yong_shen;
        private String yong_shen_jian_yi;
        private String yang_xin;
        private String yang_xin_jian_yi;
        private String zhi_shi;
        private String zhi_shi_jian_yi;

        public String getTe_zheng() {
            return te_zheng;
        }

        public String getYong_shen() {
            return yong_shen;
        }

        public String getYong_shen_jian_yi() {
            return yong_shen_jian_yi;
        }

        public String getYang_xin() {
            return yang_xin;
        }

        public String getYang_xin_jian_yi() {
            return yang_xin_jian_yi;
        }

        public String getZhi_shi() {
            return zhi_shi;
        }

        public String getZhi_shi_jian_yi() {
            return zhi_shi_jian_yi;
        }
    }

    /** 财运分析 */
    public static class CaiYunFenXiBean {
        private String cai_wei;
        private String xian_tian_cai_yun;
        private String zong_ti;
        private String zhu_yi_shi_xiang;
        /**
         * Both lists keep the reply's order. A JSON null or a missing key gives null, and an empty
         * array gives an empty list.
         */
        private List<String> cai_fu_fen_xi;
        private List<String> tou_zi_fang_xiang;

        public String getCai_wei() {
            return cai_wei;
        }

        public String getXian_tian_cai_yun() {
            return xian_tian_cai_yun;
        }

        public String getZong_ti() {
            return zong_ti;
        }

        public String getZhu_yi_shi_xiang() {
            return zhu_yi_shi_xiang;
        }

        /**
         * Returns the list Gson built, so edits to it change this object.
         */
        public List<String> getCai_fu_fen_xi() {
            return cai_fu_fen_xi;
        }

        public List<String> getTou_zi_fang_xiang() {
            return tou_zi_fang_xiang;
        }
    }

    /** 事业发展 */
    public static class ShiYeFaZhanBean {
        private String shi_ye_cheng_jiu;
        private String fa_zhan_zhi_ye;
        private String zhi_ye_fang_xiang;
        private String jin_qi_shi_ye_yun;
        /**
         * A list of small objects, each with a sheng_xiao string and a photo_url string. The URL
         * is kept as text, and nothing here loads or checks it.
         */
        private List<SanCaiGuiRenBean> san_cai_gui_ren;

        public String getShi_ye_cheng_jiu() {
            return shi_ye_cheng_jiu;
        }

        public String getFa_zhan_zhi_ye() {
            return fa_zhan_zhi_ye;
        }

        public String getZhi_ye_fang_xiang() {
            return zhi_ye_fang_xiang;
        }

        public String getJin_qi_shi_ye_yun() {
            return jin_qi_shi_ye_yun;
        }

        public List<SanCaiGuiRenBean> getSan_cai_gui_ren() {
            return san_cai_gui_ren;
        }

        public static class SanCaiGuiRenBean {
            private String sheng_xiao;
            private String photo_url;

            public String getSheng_xiao() {
                return sheng_xiao;
            }

            public String getPhoto_url() {
                return photo_url;
            }
        }
    }

    /** 健康养生 */
    public static class JianKangYangShengBean {
        private String zhai_yao;
        private String yi_huan_ji_bing;
        private String yi_fa_zheng_zhuang;
        private String bao_chi_jian_kang;
        private String sheng_huo_qi_ju;
        /**
         * ri_gan is one more plain string; this section holds only strings and no lists.
         */
        private String ri_gan;

        public String getZhai_yao() {
            return zhai_yao;
        }

        public String getYi_huan_ji_bing() {
            return yi_huan_ji_bing;
        }

        public String getYi_fa_zheng_zhuang() {
            return yi_fa_zheng_zhuang;
        }

        public String getBao_chi_jian_kang() {
            return bao_chi_jian_kang;
        }

        public String getSheng_huo_qi_ju() {
            return sheng_huo_qi_ju;
        }

        public String getRi_gan() {
            return ri_gan;
        }
    }

    /** 婚恋建议 */
    public static class HunLianJianYiBeanX {
        /**
         * Five sub-sections, each its own nested class. LianAiShiJiBean and JieHunShiJiBean have
         * identical fields but are separate types, so one cannot be passed where the other is
         * expected.
         */
        private HunLianJianYiBean hun_lian_jian_yi;
        private LianAiTaoHuaBean lian_ai_tao_hua;
        private GanQingHunYinBean gan_qing_hun_yin;
        private LianAiShiJiBean lian_ai_shi_ji;
        private JieHunShiJiBean jie_hun_shi_ji;

        public HunLianJianYiBean getHun_lian_jian_yi() {
            return hun_lian_jian_yi;
        }

        public LianAiTaoHuaBean getLian_ai_tao_hua() {
            return lian_ai_tao_hua;
        }

        public GanQingHunYinBean getGan_qing_hun_yin() {
            return gan_qing_hun_yin;
        }

        public LianAiShiJiBean getLian_ai_shi_ji() {
            return lian_ai_shi_ji;
        }

        public JieHunShiJiBean getJie_hun_shi_ji() {
            return jie_hun_shi_ji;
        }

        /**
         * Mixes a list of strings, a single string, one nested object and a list of nested
         * objects; each can be null independently of the others.
         */
        public static class HunLianJianYiBean {
            private List<String> ai_qing_fen_xi;
            private String xi_yong_shen;
            private HunPeiShengXiaoNianFenBean hun_pei_sheng_xiao_nian_fen;
            private List<WuXingHunPeiBean> wu_xing_hun_pei;

            public List<String> getAi_qing_fen_xi() {
                return ai_qing_fen_xi;
            }

            public String getXi_yong_shen() {
                return xi_yong_shen;
            }

            public HunPeiShengXiaoNianFenBean getHun_pei_sheng_xiao_nian_fen() {
                return hun_pei_sheng_xiao_nian_fen;
            }

            public List<WuXingHunPeiBean> getWu_xing_hun_pei() {
                return wu_xing_hun_pei;
            }

            /**
             * Besides shi_he_sheng_xiao, the six lists shang_shang_deng through xia_xia_deng are
             * fixed fields, not a map. Gson skips JSON keys that have no matching field, so any
             * further key in the reply is dropped.
             */
            public static class HunPeiShengXiaoNianFenBean {
                private String shi_he_sheng_xiao;
                private List<String> shang_shang_deng;
                private List<String> shang_deng;
                private List<String> zhong_deng;
                private List<String> zhong_xia_deng;
                private List<String> xia_deng;
                private List<String> xia_xia_deng;

                public String getShi_he_sheng_xiao() {
                    return shi_he_sheng_xiao;
                }

                public List<String> getShang_shang_deng() {
                    return shang_shang_deng;
                }

                public List<String> getShang_deng() {
                    return shang_deng;
                }

                public List<String> getZhong_deng() {
                    return zhong_deng;
                }

                public List<String> getZhong_xia_deng() {
                    return zhong_xia_deng;
                }

                public List<String> getXia_deng() {
                    return xia_deng;
                }

                public List<String> getXia_xia_deng() {
                    return xia_xia_deng;
                }
            }

            /**
             * Each entry holds the two strings nv_yong_shen and nan_yong_shen plus a fen_xi text
             * for that pair.
             */
            public static class WuXingHunPeiBean {
                private String nv_yong_shen;
                private String nan_yong_shen;
                private String fen_xi;

                public String getNv_yong_shen() {
                    return nv_yong_shen;
                }

                public String getNan_yong_shen() {
                    return nan_yong_shen;
                }

                public String getFen_xi() {
                    return fen_xi;
                }
            }
        }

        /**
         * fen_xi is a single string here, while each TaoHuaBean in tao_hua carries its own
         * hua_ming, jian_jie and photo_url strings.
         */
        public static class LianAiTaoHuaBean {
            private String fen_xi;
            private List<TaoHuaBean> tao_hua;

            public String getFen_xi() {
                return fen_xi;
            }

            public List<TaoHuaBean> getTao_hua() {
                return tao_hua;
            }

            public static class TaoHuaBean {
                private String hua_ming;
                private String jian_jie;
                private String photo_url;

                public String getHua_ming() {
                    return hua_ming;
                }

                public String getJian_jie() {
                    return jian_jie;
                }

                public String getPhoto_url() {
                    return photo_url;
                }
            }
        }

        /**
         * gan_qing_hun_yin_fen_xi is a list of lines, while wai_mao and xing_ge are single
         * strings.
         */
        public static class GanQingHunYinBean {
            private List<String> gan_qing_hun_yin_fen_xi;
            private String wai_mao;
            private String xing_ge;

            public List<String> getGan_qing_hun_yin_fen_xi() {
                return gan_qing_hun_yin_fen_xi;
            }

            public String getWai_mao() {
                return wai_mao;
            }

            public String getXing_ge() {
                return xing_ge;
            }
        }

        /**
         * Both lists hold strings, so any numbers in them stay as text for the caller to parse.
         */
        public static class LianAiShiJiBean {
            private List<String> jiao_hao_nian_fen;
            private List<String> yi_ban_nian_fen;

            public List<String> getJiao_hao_nian_fen() {
                return jiao_hao_nian_fen;
            }

            public List<String> getYi_ban_nian_fen() {
                return yi_ban_nian_fen;
            }
        }

        /**
         * Has the same two list fields as LianAiShiJiBean, read from the jie_hun_shi_ji key
         * instead.
         */
        public static class JieHunShiJiBean {
            private List<String> jiao_hao_nian_fen;
            private List<String> yi_ban_nian_fen;

            public List<String> getJiao_hao_nian_fen() {
                return jiao_hao_nian_fen;
            }

            public List<String> getYi_ban_nian_fen() {
                return yi_ban_nian_fen;
            }
        }
    }

    /**
     * Three list-valued top-level keys, declared after the nested classes but read by Gson just
     * like the fields above; each list keeps the reply's order.
     */
    private List<LiuNianYunChengBean> liu_nian_yun_cheng;
    private List<ShiNianDaYunBean> shi_nian_da_yun;
    private List<LiuYueYunChengBean> liu_yue_yun_cheng;

    public List<LiuNianYunChengBean> getLiu_nian_yun_cheng() {
        return liu_nian_yun_cheng;
    }

    public List<ShiNianDaYunBean> getShi_nian_da_yun() {
        return shi_nian_da_yun;
    }

    public List<LiuYueYunChengBean> getLiu_yue_yun_cheng() {
        return liu_yue_yun_cheng;
    }

    /** A year's fortune: one entry per subject, each its lines of analysis. */
    public static class LiuNianYunChengBean {
        /**
         * A list of YunChengBean, each holding only a list of fen_xi strings, so a year's texts
         * sit two levels down: first yun_cheng, then fen_xi.
         */
        private List<YunChengBean> yun_cheng;

        public List<YunChengBean> getYun_cheng() {
            return yun_cheng;
        }

        public static class YunChengBean {
            /**
             * Keeps the reply's line order; the caller decides how the lines are joined.
             */
            private List<String> fen_xi;

            public List<String> getFen_xi() {
                return fen_xi;
            }
        }
    }

    /** One ten-year luck pillar: its stem and branch, start year, title, verses and analysis. */
    public static class ShiNianDaYunBean {
        /**
         * tgdz, biao_ti and fen_xi are strings, and da_yun_ge is a list of lines. kai_shi_nian is
         * an int, so a non-numeric value there makes parsing fail, and an absent key leaves it at
         * 0.
         */
        private String tgdz;
        private int kai_shi_nian;
        private String biao_ti;
        private List<String> da_yun_ge;
        private String fen_xi;

        public String getTgdz() {
            return tgdz;
        }

        /**
         * Returns 0 when the reply had no kai_shi_nian, which a caller cannot tell apart from a
         * real 0.
         */
        public int getKai_shi_nian() {
            return kai_shi_nian;
        }

        public String getBiao_ti() {
            return biao_ti;
        }

        public List<String> getDa_yun_ge() {
            return da_yun_ge;
        }

        public String getFen_xi() {
            return fen_xi;
        }
    }

    /** A lunar year's months, each with its texts per subject. */
    public static class LiuYueYunChengBean {
        /**
         * yun_cheng is a list of YunChengBeanX, each of which has five string lists.
         */
        private List<YunChengBeanX> yun_cheng;

        public List<YunChengBeanX> getYun_cheng() {
            return yun_cheng;
        }

        /**
         * All five members are lists of strings. If a month lacks one key, only that list is null
         * and the others still load.
         */
        public static class YunChengBeanX {
            private List<String> cai_yun_fen_xi;
            private List<String> gan_qing_hun_yin_qing_kuang;
            private List<String> zhang_bei_shang_si_guan_xi;
            private List<String> zi_nv_xia_shu_guan_xi;
            private List<String> zhong_ti_yun_cheng;

            public List<String> getCai_yun_fen_xi() {
                return cai_yun_fen_xi;
            }

            public List<String> getGan_qing_hun_yin_qing_kuang() {
                return gan_qing_hun_yin_qing_kuang;
            }

            public List<String> getZhang_bei_shang_si_guan_xi() {
                return zhang_bei_shang_si_guan_xi;
            }

            public List<String> getZi_nv_xia_shu_guan_xi() {
                return zi_nv_xia_shu_guan_xi;
            }

            public List<String> getZhong_ti_yun_cheng() {
                return zhong_ti_yun_cheng;
            }
        }
    }
}
