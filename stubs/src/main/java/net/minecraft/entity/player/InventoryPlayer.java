// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    /** mainInventory: 36 slots, the first 9 the hotbar */
    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
    /** armorInventory: feet, legs, chest, head */
    public final List<ItemStack> field_70460_b = new ArrayList<>(Collections.nCopies(4, ItemStack.field_190927_a));
    /** currentItem: the selected hotbar slot */
    public int field_70461_c;

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70462_a.get(field_70461_c);
    }

    /** addItemStackToInventory: into the first empty slot; false when full */
    public boolean func_70441_a(ItemStack stack) {
        for (int i = 0; i < field_70462_a.size(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
