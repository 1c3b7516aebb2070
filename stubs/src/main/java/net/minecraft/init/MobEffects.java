// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    /** SLOWNESS */
    public static final Potion field_76421_d = new Potion();
    /** HASTE */
    public static final Potion field_76422_e = new Potion();
    /** FIRE_RESISTANCE */
    public static final Potion field_76426_n = new Potion();
    /** RESISTANCE */
    public static final Potion field_76429_m = new Potion();
    /** POISON */
    public static final Potion field_76436_u = new Potion();
    /** WEAKNESS */
    public static final Potion field_76437_t = new Potion();
    /** NIGHT_VISION */
    public static final Potion field_76439_r = new Potion();
    /** BLINDNESS */
    public static final Potion field_76440_q = new Potion();
    /** WITHER */
    public static final Potion field_82731_v = new Potion();
}
