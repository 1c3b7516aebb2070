// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.item;

public class ItemSword extends Item {
    public ItemSword(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
