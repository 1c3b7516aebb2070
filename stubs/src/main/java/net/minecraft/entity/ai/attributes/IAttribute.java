// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    /** getDefaultValue */
    double func_111110_b();
}
