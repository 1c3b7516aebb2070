/*
 * Holds the level at or above which equipment has infinite durability: 20.
 */
package net.eq.quality;

/**
 * 强化等级规则
 */
public class ItemLevel {

    /** 强化到此等级（及以上）时装备获得无限耐久 */
    public static final int INFINITE_DURABILITY_LEVEL = 20;

    public static boolean isInfiniteDurability(int level) {
        return level >= INFINITE_DURABILITY_LEVEL;
    }
}
