// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    private final String damageType;
    private final Entity trueSource;
    public boolean fireDamage;
    public boolean projectile;
    public boolean explosion;
    public boolean magicDamage;

    /** A damage of the given type, e.g. "fall", caused by the entity (null for none). */
    public DamageSource(String damageType, Entity trueSource) {
        this.damageType = damageType;
        this.trueSource = trueSource;
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new DamageSource("player", player);
    }

    /** causeThornsDamage */
    public static DamageSource func_92087_a(Entity source) {
        return new DamageSource("thorns", source);
    }

    /** getTrueSource */
    public Entity func_76346_g() {
        return trueSource;
    }

    /** getDamageType */
    public String func_76355_l() {
        return damageType;
    }

    /** isFireDamage */
    public boolean func_76347_k() {
        return fireDamage;
    }

    /** isProjectile */
    public boolean func_76352_a() {
        return projectile;
    }

    /** isExplosion */
    public boolean func_94541_c() {
        return explosion;
    }

    /** isMagicDamage */
    public boolean func_82725_o() {
        return magicDamage;
    }
}
