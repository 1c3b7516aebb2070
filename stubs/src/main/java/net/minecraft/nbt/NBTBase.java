// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** getId: 8 string, 9 list, 10 compound */
    public abstract byte func_74732_a();
}
