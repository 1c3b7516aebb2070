// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getBlockHardness: below 0 when the block cannot be broken */
    float func_185887_b(World world, BlockPos pos);
}
