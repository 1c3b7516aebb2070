/*
 * Defines eight quality tiers in ascending order, each with a display name, a level equal to its
 * declaration position, a damage multiplier, a text color plus rainbow flag, and an inclusive
 * range of random entry counts. fromName turns command or NBT text into a constant, and next and
 * previous step one tier without leaving the ends.
 */
package net.eq.quality;

import java.util.Random;

import net.minecraft.util.text.TextFormatting;

/**
 * 品质等级枚举 — 8个品质层级
 * 包含品质属性、颜色、随机词条数量范围。
 *
 * 颜色映射：
 *   创世 = 彩虹
 *   神话 = 红色
 *   传说 = 金色
 *   史诗 = 紫色
 *   精良 = 蓝色
 *   优秀 = 绿色
 *   普通 = 白色
 *   劣质 = 灰色
 */
public enum QualityLevel {
    INFERIOR("劣质", 0, 0.6, TextFormatting.GRAY, false, 0, 0),
    COMMON("普通", 1, 0.8, TextFormatting.WHITE, false, 0, 1),
    FINE("优秀", 2, 1.0, TextFormatting.GREEN, false, 1, 1),
    EXCELLENT("精良", 3, 1.15, TextFormatting.BLUE, false, 1, 2),
    EPIC("史诗", 4, 1.35, TextFormatting.DARK_PURPLE, false, 2, 2),
    LEGENDARY("传说", 5, 1.6, TextFormatting.GOLD, false, 2, 3),
    MYTHIC("神话", 6, 2.0, TextFormatting.RED, false, 3, 4),
    /**
     * Its color is WHITE, but the rainbow flag makes callers such as the give command draw the
     * name with ColorCode.rainbow instead.
     */
    GENESIS("创世", 7, 3.0, TextFormatting.WHITE, true, 4, 5);

    private final String displayName;
    private final int level;
    private final double damageMultiplier;
    private final TextFormatting color;
    private final boolean rainbow;
    private final int minEntries;
    private final int maxEntries;

    QualityLevel(String displayName, int level, double damageMultiplier,
                 TextFormatting color, boolean rainbow, int minEntries, int maxEntries) {
        this.displayName = displayName;
        this.level = level;
        this.damageMultiplier = damageMultiplier;
        this.color = color;
        this.rainbow = rainbow;
        this.minEntries = minEntries;
        this.maxEntries = maxEntries;
    }

    public String getDisplayName() { return displayName; }
    public int getLevel() { return level; }
    public double getDamageMultiplier() { return damageMultiplier; }
    public TextFormatting getColor() { return color; }
    public boolean isRainbow() { return rainbow; }
    public int getMinEntries() { return minEntries; }
    public int getMaxEntries() { return maxEntries; }

    /**
     * Picks uniformly within the inclusive range: EXCELLENT (1 to 2) gives 1 + nextInt(2), so 1 or
     * 2; INFERIOR (0 to 0) always gives 0.
     */
    public int getRandomEntryCount(Random random) {
        if (maxEntries <= minEntries) return minEntries;
        return minEntries + random.nextInt(maxEntries - minEntries + 1);
    }

    public static QualityLevel fromName(String name) {
        if (name == null) return null;
        for (QualityLevel ql : values()) {
            // Display names must match exactly, constant names in any case; the first match in
            // declaration order wins.
            if (ql.displayName.equals(name) || ql.name().equalsIgnoreCase(name)) {
                return ql;
            }
        }
        return null;
    }

    /**
     * GENESIS.next() returns GENESIS, and INFERIOR.previous() returns INFERIOR.
     */
    public QualityLevel next() {
        int next = ordinal() + 1;
        return next >= values().length ? this : values()[next];
    }

    public QualityLevel previous() {
        int prev = ordinal() - 1;
        return prev < 0 ? this : values()[prev];
    }
}
