// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.potion;

/** A kind of potion effect; MobEffects holds the ones there are. */
public class Potion {
}
