/*
 * Reads and writes equipment-quality data kept in an EQ sub-compound of an ItemStack's tag, and
 * rolls random qualities and entries for it. Each setter fetches or creates that compound through
 * getOrCreateEqNbt, changes one key, and stores it back with saveEqNbt; each getter returns null,
 * 0 or an empty list when the stack is null or empty or the key is absent. Entries are flattened
 * into a string list, each main entry followed by its sub-entries tagged with the parent id, and
 * getEntries rebuilds the tree from those ids. generateRandomQuality runs setQuality, setLevel and
 * the entry roll in that order.
 */
package net.eq.quality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

/**
 * NBT数据读写工具类
 *
 * NBT结构：
 *   ItemStack.tag.EQ: {
 *     Quality: "COMMON",
 *     Level: 0,
 *     Entries: ["名称:数值#色阶","父名>子名:数值#色阶"],
 *     VirtualDamage: 0,
 *     StarUpCount: 0,
 *     ReforgeCount: 0
 *   }
 *
 * Entries 字符串格式：
 *   "名称:数值#色阶"           — 主词条
 *   "父名>子名:数值#色阶"      — 次级词条
 * 色阶后缀可省略，省略时色阶为 -1。
 */
public class QualityData {

    // ========== NBT Key ==========
    public static final String NBT_KEY = "EQ";
    /**
     * Key names inside the EQ compound; the getters look up exactly these strings, so renaming one
     * makes values already saved on items unreadable.
     */
    public static final String QUALITY_KEY = "Quality";
    public static final String LEVEL_KEY = "Level";
    public static final String ENTRIES_KEY = "Entries";
    public static final String VIRTUAL_DAMAGE_KEY = "VirtualDamage";
    public static final String STARUP_COUNT_KEY = "StarUpCount";
    public static final String REFORGE_COUNT_KEY = "ReforgeCount";

    // ========== 品质读写 ==========

    public static QualityLevel getQuality(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(NBT_KEY)) return null;
        NBTTagCompound eqNbt = nbt.func_74775_l(NBT_KEY);
        if (!eqNbt.func_74764_b(QUALITY_KEY)) return null;
        // Also null when the stored text matches no constant, so renaming an enum constant strips
        // the quality from items saved under the old name.
        return QualityLevel.fromName(eqNbt.func_74779_i(QUALITY_KEY));
    }

    public static void setQuality(ItemStack stack, QualityLevel quality) {
        if (stack == null || stack.func_190926_b() || quality == null) return;
        NBTTagCompound eqNbt = getOrCreateEqNbt(stack);
        // Stores the constant name, for example EPIC, not the display name; fromName reads it back
        // case-insensitively.
        eqNbt.func_74778_a(QUALITY_KEY, quality.name());
        saveEqNbt(stack, eqNbt);
    }

    public static boolean hasQuality(ItemStack stack) {
        return getQuality(stack) != null;
    }

    // ========== 强化等级 ==========

    /**
     * 读取强化等级，无数据时返回 0。
     */
    public static int getLevel(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return 0;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(NBT_KEY)) return 0;
        NBTTagCompound eqNbt = nbt.func_74775_l(NBT_KEY);
        return eqNbt.func_74764_b(LEVEL_KEY) ? eqNbt.func_74762_e(LEVEL_KEY) : 0;
    }

    /**
     * 写入强化等级（下限 0）。
     */
    public static void setLevel(ItemStack stack, int level) {
        if (stack == null || stack.func_190926_b()) return;
        level = Math.max(0, level);  // 下限 0
        NBTTagCompound eqNbt = getOrCreateEqNbt(stack);
        eqNbt.func_74768_a(LEVEL_KEY, level);
        saveEqNbt(stack, eqNbt);
        // 达到无限耐久等级时标记为不可破坏
        if (ItemLevel.isInfiniteDurability(level)) {
            // Unbreakable lives in the root tag, outside EQ, which is why removeQuality deletes it
            // separately.
            NBTTagCompound nbt = stack.func_77978_p();
            if (nbt != null) nbt.func_74757_a("Unbreakable", true);
        }
    }

    // ========== 词条读写 ==========

    /**
     * 读取词条列表（主词条，次级词条挂在各自的父词条下）
     * 序列化格式：
     *   "名称:数值#色阶"           — 主词条
     *   "父名>子名:数值#色阶"      — 次级词条
     */
    public static List<QualityEntry> getEntries(ItemStack stack) {
        List<QualityEntry> mainEntries = new ArrayList<>();
        if (stack == null || stack.func_190926_b()) return mainEntries;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(NBT_KEY)) return mainEntries;
        NBTTagCompound eqNbt = nbt.func_74775_l(NBT_KEY);
        if (!eqNbt.func_74764_b(ENTRIES_KEY)) return mainEntries;

        // 8 is the NBT string tag type; a list stored with another element type is read as empty.
        NBTTagList list = eqNbt.func_150295_c(ENTRIES_KEY, 8);
        // Keeps main entries in stored order; a repeated id replaces the earlier entry's value but
        // keeps its position.
        Map<String, QualityEntry> mainMap = new LinkedHashMap<>();
        // Sub-entries are buffered and attached after the loop, so one stored before its parent
        // still finds it.
        List<String[]> pendingSubs = new ArrayList<>();

        for (int i = 0; i < list.func_74745_c(); i++) {
            String entryStr = list.func_150307_f(i);
            // Any '>' in the string marks a sub-entry. Example: A>B:5#2 gives parent A, sub B,
            // value 5 and tier 2.
            int arrowIdx = entryStr.indexOf('>');
            if (arrowIdx >= 0) {
                String parentId = entryStr.substring(0, arrowIdx);
                String rest = entryStr.substring(arrowIdx + 1);

                int colonIdx = rest.indexOf(':');
                // colonIdx > 0 skips strings with no ':' or an empty id; the id ends at the first
                // colon, so later colons stay in the value.
                if (colonIdx > 0) {
                    String subId = rest.substring(0, colonIdx);
                    String subValueAndTier = rest.substring(colonIdx + 1);
                    ParsedValue pv = parseValueAndTier(subValueAndTier);
                    // The tier travels as text and is parsed back below; String.valueOf of an int
                    // always parses again.
                    pendingSubs.add(new String[]{parentId, subId, pv.value, String.valueOf(pv.tier)});
                }
            } else {
                int colonIdx = entryStr.indexOf(':');
                if (colonIdx > 0) {
                    String id = entryStr.substring(0, colonIdx);
                    String valueAndTier = entryStr.substring(colonIdx + 1);
                    ParsedValue pv = parseValueAndTier(valueAndTier);
                    mainMap.put(id, new QualityEntry(id, pv.value, pv.tier));
                }
            }
        }

        for (String[] sub : pendingSubs) {
            // A sub-entry whose parent id has no main entry is dropped.
            QualityEntry parent = mainMap.get(sub[0]);
            if (parent != null) {
                parent.addSubEntry(new QualityEntry(sub[1], sub[2], Integer.parseInt(sub[3])));
            }
        }

        mainEntries.addAll(mainMap.values());
        return mainEntries;
    }

    private static class ParsedValue {
        final String value;
        final int tier;
        ParsedValue(String value, int tier) { this.value = value; this.tier = tier; }
    }

    /**
     * Splits at the first '#': 12.5#3 gives value 12.5 and tier 3, plain 12.5 gives tier -1, and
     * 12.5#x keeps value 12.5 with tier -1 because the parse failure is ignored.
     */
    private static ParsedValue parseValueAndTier(String input) {
        int hashIdx = input.indexOf('#');
        if (hashIdx >= 0) {
            String val = input.substring(0, hashIdx);
            int tier = -1;
            try { tier = Integer.parseInt(input.substring(hashIdx + 1)); } catch (NumberFormatException e) {}
            return new ParsedValue(val, tier);
        }
        return new ParsedValue(input, -1);
    }

    /**
     * 写入词条列表
     * 序列化规则：
     *   主词条：名称:数值[#色阶]
     *   次级词条：父名>子名:数值[#色阶]
     */
    public static void setEntries(ItemStack stack, List<QualityEntry> entries) {
        // Replaces the whole Entries list rather than merging with what is stored.
        if (stack == null || stack.func_190926_b()) return;
        NBTTagCompound eqNbt = getOrCreateEqNbt(stack);
        NBTTagList list = new NBTTagList();
        for (QualityEntry entry : entries) {
            // 1. 主词条：格式"名称:数值#色阶"
            String tierSuffix = entry.getColorTier() >= 0 ? "#" + entry.getColorTier() : "";
            // A negative tier writes no suffix, which getEntries reads back as -1. For the text to
            // read back unchanged, ids must not contain ':' or '>', and values must not contain
            // '#' or '>'.
            list.func_74742_a(new NBTTagString(entry.getId() + ":" + entry.getValue() + tierSuffix));
            // 2. 下属次级词条：格式"父名>子名:数值#色阶"
            for (QualityEntry sub : entry.getSubEntries()) {
                String subTierSuffix = sub.getColorTier() >= 0 ? "#" + sub.getColorTier() : "";
                // Each sub-entry is written with its parent's id, so main entry ids must be unique
                // for subs to reattach to the right parent.
                list.func_74742_a(new NBTTagString(entry.getId() + ">" + sub.getId() + ":" + sub.getValue() + subTierSuffix));
            }
        }
        eqNbt.func_74782_a(ENTRIES_KEY, list);
        saveEqNbt(stack, eqNbt);
    }

    // ========== virtualDamage读写 ==========

    public static int getVirtualDamage(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return 0;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(NBT_KEY)) return 0;
        NBTTagCompound eqNbt = nbt.func_74775_l(NBT_KEY);
        return eqNbt.func_74764_b(VIRTUAL_DAMAGE_KEY) ? eqNbt.func_74762_e(VIRTUAL_DAMAGE_KEY) : 0;
    }

    public static void setVirtualDamage(ItemStack stack, int damage) {
        if (stack == null || stack.func_190926_b()) return;
        NBTTagCompound eqNbt = getOrCreateEqNbt(stack);
        // Values below zero are stored as 0, as are the star-up and reforge counts below.
        eqNbt.func_74768_a(VIRTUAL_DAMAGE_KEY, Math.max(0, damage));
        saveEqNbt(stack, eqNbt);
    }

    public static int getStarUpCount(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return 0;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(NBT_KEY)) return 0;
        NBTTagCompound eqNbt = nbt.func_74775_l(NBT_KEY);
        return eqNbt.func_74764_b(STARUP_COUNT_KEY) ? eqNbt.func_74762_e(STARUP_COUNT_KEY) : 0;
    }

    public static void setStarUpCount(ItemStack stack, int count) {
        if (stack == null || stack.func_190926_b()) return;
        NBTTagCompound eqNbt = getOrCreateEqNbt(stack);
        eqNbt.func_74768_a(STARUP_COUNT_KEY, Math.max(0, count));
        saveEqNbt(stack, eqNbt);
    }

    public static int getReforgeCount(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return 0;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(NBT_KEY)) return 0;
        NBTTagCompound eqNbt = nbt.func_74775_l(NBT_KEY);
        return eqNbt.func_74764_b(REFORGE_COUNT_KEY) ? eqNbt.func_74762_e(REFORGE_COUNT_KEY) : 0;
    }

    public static void setReforgeCount(ItemStack stack, int count) {
        if (stack == null || stack.func_190926_b()) return;
        NBTTagCompound eqNbt = getOrCreateEqNbt(stack);
        eqNbt.func_74768_a(REFORGE_COUNT_KEY, Math.max(0, count));
        saveEqNbt(stack, eqNbt);
    }

    public static void removeQuality(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt != null) {
            // Removes the whole EQ compound and the root Unbreakable flag; if nothing else
            // remains, the tag is cleared so the stack carries no empty tag.
            nbt.func_82580_o(NBT_KEY);
            nbt.func_82580_o("Unbreakable");
            if (nbt.func_82582_d()) {
                stack.func_77982_d(null);
            }
        }
    }

    // ========== 随机品质 ==========

    /** 不依赖 ItemStack 的纯品质概率掷签 */
    public static QualityLevel rollRandomQuality(Random random) {
        // Thresholds are cumulative upper bounds on a roll in [0, 1): 0.85 falls between 0.80 and
        // 0.91 and gives EPIC. INFERIOR is never returned.
        float roll = random.nextFloat();
        if      (roll < 0.38)   return QualityLevel.COMMON;     // 普通 38%
        else if (roll < 0.62)   return QualityLevel.FINE;       // 优秀 24%
        else if (roll < 0.80)   return QualityLevel.EXCELLENT;  // 精良 18%
        else if (roll < 0.91)   return QualityLevel.EPIC;       // 史诗 11%
        else if (roll < 0.975)  return QualityLevel.LEGENDARY;  // 传说  6.5%
        else if (roll < 0.9995) return QualityLevel.MYTHIC;     // 神话 2.45%
        else                    return QualityLevel.GENESIS;    // 创世 0.05%
    }

    /**
     * 给物品生成随机品质+词条，并把强化等级重置为 0
     * 物品为空时返回null
     */
    public static QualityLevel generateRandomQuality(ItemStack stack, Random random) {
        if (stack == null || stack.func_190926_b()) return null;

        // Same cumulative scheme with other bounds: 0.6 falls between 0.570 and 0.750 and gives
        // EXCELLENT; INFERIOR is never chosen here either.
        float roll = random.nextFloat();
        QualityLevel quality;
        // 品质概率（与 rollRandomQuality 的概率表不同）
        if      (roll < 0.330) quality = QualityLevel.COMMON;     // 普通 33%
        else if (roll < 0.570) quality = QualityLevel.FINE;       // 优秀 24%
        else if (roll < 0.750) quality = QualityLevel.EXCELLENT;  // 精良 18%
        else if (roll < 0.880) quality = QualityLevel.EPIC;       // 史诗 13%
        else if (roll < 0.965) quality = QualityLevel.LEGENDARY;  // 传说  8.5%
        else if (roll < 0.9995) quality = QualityLevel.MYTHIC;    // 神话  3.45%
        else                    quality = QualityLevel.GENESIS;   // 创世  0.05%

        // Quality and level 0 are written before the entries, the same order the give command
        // uses; any earlier enhancement level is lost.
        setQuality(stack, quality);
        setLevel(stack, 0);

        List<QualityEntry> entries = generateRandomEntries(stack, quality, random);
        setEntries(stack, entries);

        return quality;
    }

    /**
     * Only builds the list; nothing reaches the stack until the caller passes it to setEntries.
     */
    public static List<QualityEntry> generateRandomEntries(ItemStack stack, QualityLevel quality, Random random) {
        List<QualityEntry> entries = new ArrayList<>();
        List<EntryRegistry.EntryDef> pool = EntryRegistry.getEntriesForItem(stack);
        // An item with no entries on offer gets none, whatever its quality.
        if (pool.isEmpty()) return entries;

        int count = quality.getRandomEntryCount(random);
        // The rolled count is capped by the pool size and by 255: a LEGENDARY roll of 3 over a
        // pool of 2 yields 2 entries.
        count = Math.min(count, pool.size());
        count = Math.min(count, 255);

        // 随机选词条（不重复）
        List<EntryRegistry.EntryDef> shuffled = new ArrayList<>(pool);
        // Shuffles a copy so the registry's list keeps its order; taking the first count elements
        // then never picks a pool element twice.
        Collections.shuffle(shuffled, random);

        for (int i = 0; i < count; i++) {
            EntryRegistry.EntryDef def = shuffled.get(i);

            // 按品质随机决定色阶
            EntryRegistry.ColorTier tier = EntryRegistry.rollColorTier(quality, random);
            // 按色阶生成数值
            double value = EntryRegistry.generateValueForTier(def, tier, random);
            String displayValue = EntryRegistry.formatEntryValue(def, value);

            // The definition's display name becomes the entry id and the color tier is saved as
            // the ColorTier ordinal, so reordering ColorTier constants changes what saved tiers
            // mean. No sub-entries are created here.
            entries.add(new QualityEntry(def.displayName, displayValue, tier.ordinal()));
        }

        return entries;
    }

    // ========== 内部方法 ==========

    private static NBTTagCompound getOrCreateEqNbt(ItemStack stack) {
        // Attaches a new root tag to a tagless stack as a side effect, even before any value is
        // written.
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) nbt = new NBTTagCompound();
        if (!nbt.func_74764_b(NBT_KEY)) {
            NBTTagCompound eqNbt = new NBTTagCompound();
            nbt.func_74782_a(NBT_KEY, eqNbt);
        }
        stack.func_77982_d(nbt);
        return nbt.func_74775_l(NBT_KEY);
    }

    private static void saveEqNbt(ItemStack stack, NBTTagCompound eqNbt) {
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) nbt = new NBTTagCompound();
        // Puts the compound back under EQ, creating a root tag if the stack has none.
        nbt.func_74782_a(NBT_KEY, eqNbt);
        stack.func_77982_d(nbt);
    }
}
