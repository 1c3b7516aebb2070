// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Named tags; numbers (int and boolean) are held as Integer, the rest as NBTBase. */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tagMap = new HashMap<>();

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tagMap.remove(key);
    }

    /** hasNoTags */
    public boolean func_82582_d() {
        return tagMap.isEmpty();
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tagMap.put(key, value);
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tagMap.put(key, new NBTTagString(value));
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tagMap.put(key, value);
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean value) {
        tagMap.put(key, value ? 1 : 0);
    }

    /** getString: "" when missing */
    public String func_74779_i(String key) {
        Object tag = tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
    }

    /** getInteger: 0 when missing */
    public int func_74762_e(String key) {
        Object tag = tagMap.get(key);
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74762_e(key) != 0;
    }

    /** getCompoundTag: a new empty compound when missing */
    public NBTTagCompound func_74775_l(String key) {
        Object tag = tagMap.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** getTagList: the list when its elements are of the type (or it is empty), else a new empty list */
    public NBTTagList func_150295_c(String key, int type) {
        Object tag = tagMap.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type)
                return list;
        }
        return new NBTTagList();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }
}
