// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class Entity {
    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** motionX, motionZ */
    public double field_70159_w, field_70179_y;
    /** isDead */
    public boolean field_70128_L;
    private final UUID uniqueID = UUID.randomUUID();
    private int fireTicks;

    public Entity(World world) {
        field_70170_p = world;
    }

    /** getName */
    public String func_70005_c_() {
        return getClass().getSimpleName();
    }

    /** sendMessage: printed by the server with the entity's name */
    public void func_145747_a(TextComponentString message) {
        MinecraftServer.print(func_70005_c_(), message.func_150265_g());
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return uniqueID;
    }

    /** getEntityBoundingBox: 0.6 wide and 1.8 high, standing on its position */
    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(field_70165_t - 0.3, field_70163_u, field_70161_v - 0.3,
                field_70165_t + 0.3, field_70163_u + 1.8, field_70161_v + 0.3);
    }

    /** attackEntityFrom: a plain entity takes no damage */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** setFire */
    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return fireTicks > 0;
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }
}
