// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    /** AIR */
    public static final Item field_190931_a = Item.func_111206_d("minecraft:air");
}
