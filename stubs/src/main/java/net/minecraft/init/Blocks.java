// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class Blocks {
    /** AIR */
    public static final Block field_150350_a = new Block(Items.field_190931_a, null, 0);
    /** STONE: drops cobblestone, needs a pickaxe */
    public static final Block field_150348_b = new Block(Item.func_111206_d("minecraft:cobblestone"), "pickaxe", 1.5F);
    /** COAL_ORE */
    public static final Block field_150365_q = new Block(Item.func_111206_d("minecraft:coal"), "pickaxe", 3);
    /** DIRT */
    public static final Block field_150346_d = new Block(Item.func_111206_d("minecraft:dirt"), null, 0.5F);
    /** BEDROCK: unbreakable */
    public static final Block field_150357_h = new Block(Item.func_111206_d("minecraft:bedrock"), "pickaxe", -1);
}
