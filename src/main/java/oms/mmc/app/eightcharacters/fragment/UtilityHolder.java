/*
 * Declares an empty final class with no members.
 */
package oms.mmc.app.eightcharacters.fragment;

public final class UtilityHolder {
}
