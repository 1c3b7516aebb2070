// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {
    /** SILK_TOUCH */
    public static final Enchantment field_185306_r = new Enchantment(33);
    /** FORTUNE */
    public static final Enchantment field_185308_t = new Enchantment(35);
}
