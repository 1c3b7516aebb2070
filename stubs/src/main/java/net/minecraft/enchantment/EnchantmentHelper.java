// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Enchantments live in the stack's "ench" list of {id, lvl} compounds. */
public class EnchantmentHelper {

    /** getEnchantments */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        NBTTagCompound tag = stack.func_77978_p();
        // Only the "ench" list is read, unlike Minecraft, which reads an enchanted book's stored
        // enchantments instead.
        NBTTagList list = tag == null ? new NBTTagList() : tag.func_150295_c("ench", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            Enchantment ench = Enchantment.func_185262_c(list.func_150305_b(i).func_74762_e("id"));
            if (ench != null)
                map.put(ench, list.func_150305_b(i).func_74762_e("lvl"));
        }
        return map;
    }

    /** setEnchantments */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            NBTTagCompound ench = new NBTTagCompound();
            ench.func_74768_a("id", Enchantment.func_185258_b(e.getKey()));
            ench.func_74768_a("lvl", e.getValue());
            list.func_74742_a(ench);
        }
        NBTTagCompound tag = stack.func_77978_p() == null ? new NBTTagCompound() : stack.func_77978_p();
        // An empty map stores an empty "ench" list, unlike Minecraft, which removes the tag.
        tag.func_74782_a("ench", list);
        stack.func_77982_d(tag);
    }
}
