// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.item;

/** A pickaxe, axe or shovel. */
public class ItemTool extends Item {
    /** "pickaxe", "axe" or "shovel" */
    public final String toolClass;

    public ItemTool(String name, int maxDamage, String toolClass) {
        super(name, maxDamage);
        this.toolClass = toolClass;
    }
}
