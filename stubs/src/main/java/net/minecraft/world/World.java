// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** The server's world: blocks by position (air where none is set) and the entities in it. */
public class World {
    /** isRemote: false on the server */
    public boolean field_72995_K;
    /** rand */
    public final Random field_73012_v = new Random();
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** weatherEffects: lightning bolts */
    public final List<Entity> field_73007_j = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

    /** spawnEntity: posts EntityJoinWorldEvent, then adds the entity unless that was cancelled */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
            return false;
        field_72996_f.add(entity);
        return true;
    }

    /** addWeatherEffect */
    public boolean func_72942_c(Entity effect) {
        return field_73007_j.add(effect);
    }

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_72872_a(Class<T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : field_72996_f)
            if (type.isInstance(e) && e.func_174813_aQ().func_72326_a(box))
                found.add(type.cast(e));
        return found;
    }

    /** getBlockState */
    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a);
    }

    /** setBlockState */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /** destroyBlock: leaves air, and spawns the block's drop when asked */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block.isAir(state, this, pos))
            return false;
        Item drop = block.func_180660_a(state, field_73012_v, 0);
        if (dropBlock && drop != Items.field_190931_a)
            func_72838_d(new EntityItem(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                    pos.func_177952_p() + 0.5, new ItemStack(drop)));
        blocks.remove(pos);
        return true;
    }
}
