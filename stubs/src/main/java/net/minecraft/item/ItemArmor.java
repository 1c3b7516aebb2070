// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.item;

public class ItemArmor extends Item {
    public ItemArmor(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
