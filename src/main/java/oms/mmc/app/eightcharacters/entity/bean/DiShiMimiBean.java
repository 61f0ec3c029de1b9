/*
 * Holds the decrypted 地势秘密 reply as one nested object. The outer class has the single field
 * di_shi_mi_mi, and its static DiShiMiMi class holds six strings: four life stages and the two
 * colour texts. There are no setters or constructors, so a reflection-based JSON reader fills the
 * private fields by these exact snake_case names, and renaming a field changes the key it reads.
 */
package oms.mmc.app.eightcharacters.entity.bean;

/** 地势秘密（排盘接口解密后的 JSON）：幼年、青年、中年、晚年，开运吉色与霉运凶色。 */
public class DiShiMimiBean {

    private DiShiMiMi di_shi_mi_mi;

    public DiShiMiMi getDi_shi_mi_mi() {
        return di_shi_mi_mi;
    }

    /**
     * Any key that is missing from the reply leaves its getter returning null.
     */
    public static class DiShiMiMi {
        private String you_nian_shi_qi;
        private String qing_nian_shi_qi;
        private String zhong_nian_shi_qi;
        private String wan_nian_shi_qi;
        private String kai_yun_ji_se;
        private String mei_yun_xiong_se;

        public String getYou_nian_shi_qi() {
            return you_nian_shi_qi;
        }

        public String getQing_nian_shi_qi() {
            return qing_nian_shi_qi;
        }

        public String getZhong_nian_shi_qi() {
            return zhong_nian_shi_qi;
        }

        public String getWan_nian_shi_qi() {
            return wan_nian_shi_qi;
        }

        public String getKai_yun_ji_se() {
            return kai_yun_ji_se;
        }

        public String getMei_yun_xiong_se() {
            return mei_yun_xiong_se;
        }
    }
}
