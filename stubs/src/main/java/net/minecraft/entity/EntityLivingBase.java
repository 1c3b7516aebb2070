// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** A living entity; on its own, a plain mob. */
public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final Map<Potion, PotionEffect> activePotions = new HashMap<>();
    private final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.field_190927_a));
    /** The stack in use, e.g. a raised shield. */
    public ItemStack activeItemStack = ItemStack.field_190927_a;
    private float health;

    public EntityLivingBase(World world) {
        super(world);
        health = func_110138_aP();
    }

    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, ModifiableAttributeInstance::new);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float health) {
        this.health = Math.max(0, Math.min(health, func_110138_aP()));
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** heal */
    public void func_70691_i(float amount) {
        func_70606_j(health + amount);
    }

    /** attackEntityFrom: posts LivingHurtEvent, takes the amount off the health, posts LivingDeathEvent at 0 */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || !func_70089_S())
            return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event))
            return false;
        health = Math.max(0, health - event.getAmount());
        if (health <= 0) {
            field_70128_L = true;
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    @Override
    public boolean func_70089_S() {
        return super.func_70089_S() && health > 0;
    }

    /** addPotionEffect: replaces any effect of the same potion */
    public void func_70690_d(PotionEffect effect) {
        activePotions.put(effect.func_188419_a(), effect);
    }

    /** getActivePotionEffect: null when none */
    public PotionEffect func_70660_b(Potion potion) {
        return activePotions.get(potion);
    }

    /**
     * knockBack: (xRatio, zRatio) points from the entity toward where the hit came from; the entity
     * is pushed the other way, less its knockback resistance
     */
    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        double length = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        strength *= 1 - func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e();
        if (length > 0 && strength > 0) {
            field_70159_w -= xRatio / length * strength;
            field_70179_y -= zRatio / length * strength;
        }
    }

    /** getArmorInventoryList: feet, legs, chest, head */
    public Iterable<ItemStack> func_184193_aE() {
        return armor;
    }

    /** isActiveItemStackBlocking */
    public boolean func_184585_cz() {
        return activeItemStack.func_77973_b() instanceof ItemShield;
    }

    /** getActiveItemStack */
    public ItemStack func_184607_cu() {
        return activeItemStack;
    }
}
