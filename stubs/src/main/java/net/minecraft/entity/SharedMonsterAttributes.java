// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

/** The attributes, each by its default value. */
public class SharedMonsterAttributes {
    /** MAX_HEALTH */
    public static final IAttribute field_111267_a = () -> 20;
    /** KNOCKBACK_RESISTANCE: 0 to 1 */
    public static final IAttribute field_111266_c = () -> 0;
    /** MOVEMENT_SPEED */
    public static final IAttribute field_111263_d = () -> 0.1;
    /** ATTACK_DAMAGE */
    public static final IAttribute field_111264_e = () -> 1;
    /** ARMOR */
    public static final IAttribute field_188791_g = () -> 0;
    /** LUCK */
    public static final IAttribute field_188792_h = () -> 0;
}
