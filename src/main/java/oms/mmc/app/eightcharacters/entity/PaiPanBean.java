package oms.mmc.app.eightcharacters.entity;

/**
 * The decrypted pai-pan (chart) reply of the algorithm server, read by Gson (PaiPanUtils.parsePaiPan).
 */
public class PaiPanBean {
}
