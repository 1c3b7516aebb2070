// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class EntityPlayer extends EntityLivingBase {
    private final String name;
    /** inventory */
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    /** inventoryContainer */
    public final Container field_71069_bz = new Container();
    /** experienceTotal */
    public int field_71067_cb;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return field_71071_by.func_70448_g();
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return field_71071_by.field_70460_b;
    }

    /** dropItem: throws the stack into the world at the player's feet */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** addExperience */
    public void func_71023_q(int amount) {
        field_71067_cb += amount;
    }

    /** attackTargetEntityWithCurrentItem: posts AttackEntityEvent, then hurts the target by the attack damage */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
            return;
        target.func_70097_a(DamageSource.func_76365_a(this),
                (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
    }
}
