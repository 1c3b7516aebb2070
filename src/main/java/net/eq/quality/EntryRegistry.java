/*
 * Picks an item's entry pool from its item class and rolls entry values in three steps.
 * rollColorTier caps a random tier by the quality's level, generateValueForTier places a number in
 * that tier's seventh of the entry's range, and formatEntryValue turns it into the stored text.
 * The pools are fixed lists shared by every caller, and canHaveQuality only checks that the pool
 * is not empty.
 */
package net.eq.quality;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;

/**
 * 词条注册表
 *
 *   - 哪些物品可以拥有品质：剑、工具（镐/斧/锹）、盔甲、盾牌
 *   - 各类物品的词条池（词条名即存储 id，与 QualityEventHandler 读取的名字一致）
 *   - 色阶掷签、按色阶生成数值、数值格式化
 */
public class EntryRegistry {

    /** 色阶：序号即存储值，顺序不可改（劣质/普通 到 创世 的品质颜色） */
    public enum ColorTier { WHITE, GREEN, BLUE, PURPLE, GOLD, RED, RAINBOW }

    /** 词条定义：名称、数值范围、单位（"%" 或 ""），whole 为整数（等级类）词条 */
    public static class EntryDef {
        public final String displayName;
        public final double min;
        public final double max;
        public final String unit;
        /**
         * When true, formatEntryValue rounds to a whole number instead of printing one decimal.
         */
        public final boolean whole;

        public EntryDef(String displayName, double min, double max, String unit, boolean whole) {
            this.displayName = displayName;
            this.min = min;
            this.max = max;
            this.unit = unit;
            this.whole = whole;
        }
    }

    // ========== 词条池 ==========

    private static final List<EntryDef> SWORD = Arrays.asList(
        new EntryDef("武器伤害", 1, 6, "", false),
        new EntryDef("暴击率", 3, 25, "%", false),
        new EntryDef("暴击伤害", 10, 100, "%", false),
        new EntryDef("点燃几率", 3, 20, "%", false),
        new EntryDef("凋零几率", 3, 20, "%", false),
        new EntryDef("中毒几率", 3, 20, "%", false),
        new EntryDef("冰冻几率", 3, 20, "%", false),
        new EntryDef("雷电几率", 3, 20, "%", false),
        new EntryDef("致盲几率", 3, 20, "%", false),
        new EntryDef("缓速几率", 3, 20, "%", false),
        new EntryDef("虚弱几率", 3, 20, "%", false),
        new EntryDef("斩杀", 3, 15, "%", false),
        new EntryDef("致命一击", 3, 20, "%", false),
        new EntryDef("破甲", 3, 20, "%", false),
        new EntryDef("横扫范围", 20, 100, "", false),
        new EntryDef("击退", 20, 100, "", false),
        new EntryDef("攻击速度", 5, 30, "", false),
        new EntryDef("经验掠夺", 10, 50, "%", false),
        new EntryDef("生命偷取", 2, 15, "%", false));

    /**
     * 夜视 has min equal to max, so its band is 0 and every tier yields exactly 1.
     */
    private static final List<EntryDef> ARMOR = Arrays.asList(
        new EntryDef("闪避", 2, 10, "%", false),
        new EntryDef("减伤", 2, 10, "%", false),
        new EntryDef("火焰抗性", 5, 30, "%", false),
        new EntryDef("弹射物抗性", 5, 30, "%", false),
        new EntryDef("爆炸抗性", 5, 30, "%", false),
        new EntryDef("魔法抗性", 5, 30, "%", false),
        new EntryDef("摔落保护", 5, 30, "%", false),
        new EntryDef("伤害反射", 10, 50, "", false),
        new EntryDef("冰霜护甲", 5, 25, "%", false),
        new EntryDef("生命值", 1, 8, "", false),
        new EntryDef("护甲", 1, 4, "", false),
        new EntryDef("速度", 5, 30, "", false),
        new EntryDef("击退抗性", 5, 30, "%", false),
        new EntryDef("幸运值", 1, 3, "", false),
        new EntryDef("夜视", 1, 1, "", true));

    private static final List<EntryDef> SHIELD = Arrays.asList(
        new EntryDef("格挡强度", 10, 80, "", false),
        new EntryDef("盾反伤害", 5, 30, "%", false),
        new EntryDef("盾击伤害", 1, 4, "", false));

    /**
     * 时运 spans 1 to 3 and is whole: a RAINBOW roll lands in about [2.71, 3), which always rounds
     * to "+3".
     */
    private static final List<EntryDef> TOOL = Arrays.asList(
        new EntryDef("产出率", 3, 20, "%", false),
        new EntryDef("经验加成", 10, 100, "", false),
        new EntryDef("时运", 1, 3, "", true),
        new EntryDef("精准采集", 1, 1, "", true),
        new EntryDef("挖掘速度", 10, 90, "", false),
        new EntryDef("连锁采集", 3, 15, "%", false));

    /**
     * Null, empty and unsupported stacks all get an empty list, so they return false.
     */
    public static boolean canHaveQuality(ItemStack stack) {
        return !getEntriesForItem(stack).isEmpty();
    }

    /** 物品所属类别的词条池；不支持品质的物品为空列表 */
    public static List<EntryDef> getEntriesForItem(ItemStack stack) {
        // The lists returned are shared fixed-size lists, so callers must not add to them.
        if (stack == null || stack.func_190926_b()) return Collections.emptyList();
        Item item = stack.func_77973_b();
        // The first matching instanceof decides the pool, so an item of more than one listed class
        // gets the earliest one.
        if (item instanceof ItemSword) return SWORD;
        if (item instanceof ItemTool) return TOOL;
        if (item instanceof ItemArmor) return ARMOR;
        if (item instanceof ItemShield) return SHIELD;
        return Collections.emptyList();
    }

    /** 不高于品质自身颜色的随机色阶：劣质/普通只有白色，创世最高彩虹 */
    public static ColorTier rollColorTier(QualityLevel quality, Random random) {
        // Level minus one is the highest ordinal allowed; a level of 1 or less gives 0, so only
        // WHITE comes out. A level of 4 gives top 3, and nextInt(4) picks WHITE to PURPLE with
        // equal chance.
        int top = Math.max(0, quality.getLevel() - 1);
        return ColorTier.values()[random.nextInt(top + 1)];
    }

    /** 范围按色阶分为 7 段，色阶越高数值落在越高的一段 */
    public static double generateValueForTier(EntryDef def, ColorTier tier, Random random) {
        // Example: 暴击率 spans 3 to 25, so the band is 22 / 7 ≈ 3.14; BLUE (ordinal 2) gives 3 + (2
        // + r) × 3.14, between about 9.29 and 12.43.
        double band = (def.max - def.min) / ColorTier.values().length;
        // nextDouble is below 1, so each value stays below the top of its band and RAINBOW stays
        // under max.
        return def.min + (tier.ordinal() + random.nextDouble()) * band;
    }

    /** 存储的数值文本，如 "+12.5%"、"+2"（不含 NBT 格式用到的 ':' '#' '>'） */
    public static String formatEntryValue(EntryDef def, double value) {
        // Locale.ROOT keeps '.' as the decimal mark whatever the default locale, so QualityEntry's
        // number pattern reads the whole number back; "%.1f" turns 12.46 into "12.5".
        String number = def.whole ? String.valueOf(Math.round(value)) : String.format(Locale.ROOT, "%.1f", value);
        return "+" + number + def.unit;
    }
}
