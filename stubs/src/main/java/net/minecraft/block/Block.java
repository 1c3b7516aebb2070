// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A block; it is also its own (only) block state. */
public class Block implements IBlockState {
    private final Item drop;
    /** The tool class needed to harvest it, e.g. "pickaxe", or null when a hand will do. */
    public final String harvestTool;
    private final float hardness;

    public Block(Item drop, String harvestTool, float hardness) {
        this.drop = drop;
        this.harvestTool = harvestTool;
        this.hardness = hardness;
    }

    @Override
    public Block func_177230_c() {
        return this;
    }

    @Override
    public float func_185887_b(World world, BlockPos pos) {
        return hardness;
    }

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return drop;
    }

    public boolean isAir(IBlockState state, World world, BlockPos pos) {
        return this == Blocks.field_150350_a;
    }
}
