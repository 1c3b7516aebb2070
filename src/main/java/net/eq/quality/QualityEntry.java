/*
 * Holds one entry's name, value text and tier, plus a list of sub-entries that addSubEntry
 * extends. The number is not stored; getNumericValue parses it from the value text on each call.
 */
package net.eq.quality;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 装备上的一条词条
 *
 *   id        — 词条名（EntryDef.displayName），如 "暴击率"
 *   value     — 显示数值文本，如 "+12.5%"
 *   colorTier — 色阶（EntryRegistry.ColorTier 的序号），-1 表示未知
 * 次级词条挂在主词条下。
 */
public class QualityEntry {

    /**
     * An optional minus sign, digits and an optional fraction; a leading '+' is skipped because
     * find() searches anywhere in the text.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final String id;
    private final String value;
    private final int colorTier;
    private final List<QualityEntry> subEntries = new ArrayList<>();

    public QualityEntry(String id, String value, int colorTier) {
        this.id = id;
        this.value = value;
        this.colorTier = colorTier;
    }

    public String getId() { return id; }
    public String getValue() { return value; }
    public int getColorTier() { return colorTier; }
    /**
     * This is the live list, so changes made through it show on the entry.
     */
    public List<QualityEntry> getSubEntries() { return subEntries; }

    public void addSubEntry(QualityEntry sub) {
        subEntries.add(sub);
    }

    /** 数值文本中的数字，如 "+12.5%" 为 12.5；没有数字时为 0 */
    public double getNumericValue() {
        Matcher m = NUMBER.matcher(value);
        // Only the first number counts, so "+3 to 5" gives 3; text without digits, such as "开",
        // gives 0.
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** 工具提示显示文本，如 "暴击率 +12.5%" */
    public String getDisplay() {
        return id + " " + value;
    }
}
