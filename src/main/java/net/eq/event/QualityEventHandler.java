/*
 * Turns quality entries on items into combat, mining, death, stat and tooltip effects, all run
 * from Forge event handlers. onAttack works out extra damage and life steal from the weapon's
 * entries and stores them in pendingAttacks under the target's UUID, stamped with tickCounter.
 * onLivingHurt takes that record back out and adds it to the hit before running the defending
 * player's dodge, armor, reflect and shield entries. onAttack also fills xpStealMap, which onDeath
 * reads. onServerTick advances tickCounter, rolls missing qualities in player inventories and
 * refreshes armor attribute modifiers. Entries are matched by id strings, and most effects accept
 * both a Chinese and an English id.
 */
package net.eq.event;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.eq.quality.ColorCode;
import net.eq.quality.EntryRegistry;
import net.eq.quality.QualityData;
import net.eq.quality.QualityEntry;
import net.eq.quality.QualityLevel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * The static maps and tickCounter are shared by every instance, so each registered copy of this
 * handler reads and writes the same state.
 */
public class QualityEventHandler {
    /**
     * A single generator serves every chance roll; quality generation instead gets its own Random
     * seeded from the world's generator.
     */
    private static final Random RANDOM = new Random();

    // ===== 跨事件缓存 =====
    private static final java.util.Map<java.util.UUID, PendingAttack> pendingAttacks = new java.util.HashMap<>();
    /**
     * Holds the xp-steal percent for each target a player hit with such a weapon, keyed by the
     * target's UUID and read once in onDeath.
     */
    private static final java.util.Map<java.util.UUID, Double> xpStealMap = new java.util.HashMap<>();
    /**
     * Holds, per player UUID, the tickCounter value at which armor buffs were last applied, so the
     * tick handler can space out refreshes.
     */
    private static final java.util.Map<java.util.UUID, Long> lastArmorBuff = new java.util.HashMap<>();
    /**
     * Counts completed server ticks; it is used to age pending attacks and to pace inventory rolls
     * and buff refreshes.
     */
    private static long tickCounter = 0;

    /**
     * Holds one attack's extra damage (the total minus the base) and its life-steal percent, plus
     * the tick it was made on, until the matching hurt event arrives.
     */
    private static class PendingAttack {
        double bonus;
        double lifeStealPct;
        long tick;

        PendingAttack(double bonus, double lifeStealPct, long tick) {
            this.bonus = bonus;
            this.lifeStealPct = lifeStealPct;
            this.tick = tick;
        }
    }

    // ===== 攻击事件 =====
    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Works out the weapon's bonus damage and rolls its on-hit effects, but leaves the hit's
        // amount unchanged; the extra damage is applied later, in onLivingHurt.
        EntityPlayer player = event.getEntityPlayer();
        // Runs only on the server world; a client-side copy of the event does nothing.
        if (player == null || player.func_130014_f_().field_72995_K)
            return;
        Entity target = event.getTarget();
        // Only living targets can take effects and health-based rolls, so any other entity is
        // ignored.
        if (!(target instanceof EntityLivingBase))
            return;
        EntityLivingBase living = (EntityLivingBase) target;
        World world = player.func_130014_f_();
        ItemStack weapon = player.func_184614_ca();
        // The base damage is read from a player attribute before the weapon is checked; the
        // quality maths below is built on this value.
        double baseDamage = player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        double bonusDamage = 0;
        double lifeStealPct = 0;
        boolean isCrit = false;

        if (weapon.func_190926_b() || !EntryRegistry.canHaveQuality(weapon))
            return;
        // Quality is rolled when a weapon is first used, with a seed drawn from the world's
        // generator. The second check covers the case where generation leaves the stack without a
        // quality.
        if (!QualityData.hasQuality(weapon)) {
            QualityData.generateRandomQuality(weapon, new Random(world.field_73012_v.nextLong()));
        }
        if (!QualityData.hasQuality(weapon))
            return;
        QualityLevel quality = QualityData.getQuality(weapon);
        List<QualityEntry> entries = flatten(QualityData.getEntries(weapon));
        // Only multipliers above 1 add damage; lower multipliers are ignored. For example, a base
        // of 6 with a multiplier of 1.5 adds 3.
        if (quality != null && quality.getDamageMultiplier() > 1.0)
            bonusDamage += baseDamage * (quality.getDamageMultiplier() - 1);
        for (QualityEntry e : entries) {
            if (e.getId().equals("武器伤害") || e.getId().equals("weapon_damage"))
                bonusDamage += e.getNumericValue();
        }
        // Each crit-chance entry rolls on its own, and any success makes the hit a crit. Two 10%
        // entries therefore give about a 19% chance, not 20%.
        for (QualityEntry e : entries) {
            if ((e.getId().equals("暴击率") || e.getId().equals("crit_chance"))
                    && RANDOM.nextDouble() < e.getNumericValue() / 100) {
                isCrit = true;
            }
        }
        double totalDamage = baseDamage + bonusDamage;
        // On a crit only the first crit-damage entry counts, and the total is then doubled. For
        // example, a total of 10 with crit damage 50 becomes 15, then 30.
        if (isCrit) {
            for (QualityEntry e : entries) {
                if (e.getId().equals("暴击伤害") || e.getId().equals("crit_damage")) {
                    totalDamage *= (1 + e.getNumericValue() / 100);
                    break;
                }
            }
            totalDamage *= 2.0;
        }

        // Each chance is a percent, summed over all matching entries. This switch matches the
        // listed ids only and has no English aliases.
        double ignite = 0, wither = 0, poison = 0, freeze = 0, lightning = 0, blind = 0, slow = 0, weakness = 0;
        double execute = 0, armorBreak = 0;
        for (QualityEntry e : entries) {
            double v = e.getNumericValue();
            switch (e.getId()) {
                case "点燃几率":
                    ignite += v;
                    break;
                case "凋零几率":
                    wither += v;
                    break;
                case "中毒几率":
                    poison += v;
                    break;
                case "冰冻几率":
                    freeze += v;
                    break;
                case "雷电几率":
                    lightning += v;
                    break;
                case "致盲几率":
                    blind += v;
                    break;
                case "缓速几率":
                    slow += v;
                    break;
                case "虚弱几率":
                    weakness += v;
                    break;
                case "斩杀":
                    execute += v;
                    break;
                // Both of these ids add to the same armor-wear chance.
                case "致命一击":
                    armorBreak += v;
                    break;
                case "破甲":
                    armorBreak += v;
                    break;
            }
        }
        // Each effect makes its own roll, so several can trigger on one hit, and a summed chance
        // of 100 or more always triggers. Durations are in ticks, for example 100 ticks is 5
        // seconds at the standard 20 ticks per second.
        if (RANDOM.nextDouble() * 100 < ignite)
            living.func_70015_d(5);
        if (RANDOM.nextDouble() * 100 < wither)
            living.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 1));
        if (RANDOM.nextDouble() * 100 < poison)
            living.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 80, 0));
        // Freeze and slow apply the same effect: freeze lasts 60 ticks at amplifier 4, and slow
        // lasts 80 ticks at amplifier 1.
        if (RANDOM.nextDouble() * 100 < freeze)
            living.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 4));
        if (RANDOM.nextDouble() * 100 < blind)
            living.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 0));
        if (RANDOM.nextDouble() * 100 < slow)
            living.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1));
        if (RANDOM.nextDouble() * 100 < weakness)
            living.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 0));
        // The bolt is spawned at the target's current position.
        if (RANDOM.nextDouble() * 100 < lightning) {
            net.minecraft.entity.effect.EntityLightningBolt bolt = new net.minecraft.entity.effect.EntityLightningBolt(
                    world, living.field_70165_t, living.field_70163_u, living.field_70161_v, false);
            world.func_72942_c(bolt);
        }
        // Execute needs two conditions: the target's health percent must be below the value, and a
        // second roll must pass at twice the value. With execute 20, a target at 15% health has a
        // 40% chance of getting 9999 extra damage.
        if (execute > 0 && (living.func_110143_aJ() / living.func_110138_aP() * 100 < execute)
                && RANDOM.nextDouble() * 100 < execute * 2)
            totalDamage += 9999;
        // On success, 5 is added to the damage value of each non-empty, damageable piece the
        // target is wearing.
        if (RANDOM.nextDouble() * 100 < armorBreak) {
            for (ItemStack armorPiece : living.func_184193_aE()) {
                if (!armorPiece.func_190926_b() && armorPiece.func_77984_f())
                    armorPiece.func_77964_b(armorPiece.func_77952_i() + 5);
            }
        }
        // 横扫
        for (QualityEntry e : entries) {
            // Each sweep entry hits separately. Every other living entity within a box around the
            // target, grown by 2 plus value/100 (2.5 for a value of 50), takes 30% of the total,
            // and that total already includes any crit.
            if (e.getId().equals("横扫范围") || e.getId().equals("sweep_range")) {
                double sweep = e.getNumericValue() / 100.0;
                for (EntityLivingBase nearby : world.func_72872_a(EntityLivingBase.class,
                        living.func_174813_aQ().func_186662_g(2.0 + sweep))) {
                    if (nearby != living && nearby != player && nearby.func_70089_S()) {
                        nearby.func_70097_a(DamageSource.func_76365_a(player), (float) (totalDamage * 0.3));
                    }
                }
            }
        }
        // 击退
        for (QualityEntry e : entries) {
            if (e.getId().equals("击退") || e.getId().equals("knockback")) {
                // Strength is value/100 × 0.5, so a value of 100 gives 0.5. The direction comes
                // from the player's position minus the target's.
                double kb = e.getNumericValue() / 100.0 * 0.5;
                double dx = player.field_70165_t - living.field_70165_t;
                double dz = player.field_70161_v - living.field_70161_v;
                living.func_70653_a(player, (float) kb, dx, dz);
            }
        }
        // 攻速
        for (QualityEntry e : entries) {
            if (e.getId().equals("攻击速度") || e.getId().equals("attack_speed")) {
                // The effect lasts value/5 × 20 ticks at amplifier 0, so a value of 10 gives 40
                // ticks.
                player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, (int) (e.getNumericValue() / 5.0 * 20), 0));
            }
        }

        // 经验掠夺
        for (QualityEntry e : entries) {
            // If several entries match, the last one overwrites the earlier values. The value
            // stays stored under the target's UUID until onDeath removes it.
            if (e.getId().equals("经验掠夺") || e.getId().equals("xp_steal"))
                xpStealMap.put(living.func_110124_au(), e.getNumericValue());
        }

        // 收集生命偷取到跨事件缓存
        for (QualityEntry e : entries) {
            // Life-steal percents from all matching entries are added together.
            if (e.getId().equals("生命偷取") || e.getId().equals("life_steal"))
                lifeStealPct += e.getNumericValue();
        }

        // 暂存额外伤害和生命偷取，等到 LivingHurtEvent 时添加
        double finalBonus = totalDamage - baseDamage;
        // Only the extra over the base is stored, because the hurt event already carries the
        // normal damage. For example, a base of 6 and a total of 30 stores 24. A newer attack on
        // the same target replaces the older record.
        if (finalBonus > 0 || lifeStealPct > 0)
            pendingAttacks.put(living.func_110124_au(), new PendingAttack(finalBonus, lifeStealPct, tickCounter));
    }

    // ===== 受伤/闪避/盾牌 =====
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // The attacker's stored bonus is applied first, for any living target. After that, only
        // player targets go on to dodge, armor reduction, reflection and shield handling, in that
        // order.
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null || entity.func_130014_f_().field_72995_K)
            return;

        DamageSource source = event.getSource();

        // 跨事件伤害传递
        if (source.func_76346_g() instanceof EntityPlayer) {
            EntityPlayer attacker = (EntityPlayer) source.func_76346_g();
            // The record is removed whatever its age, but it is applied only if fewer than 120
            // ticks have passed since the attack.
            PendingAttack pa = pendingAttacks.remove(entity.func_110124_au());
            if (pa != null && (tickCounter - pa.tick) < 120) {
                float newAmount = (float) (event.getAmount() + pa.bonus);
                event.setAmount(newAmount);
                // Healing is a percent of the amount after the bonus but before any later
                // reduction. For example, 5 + 24 = 29 at 10% heals 2.9.
                if (pa.lifeStealPct > 0)
                    attacker.func_70691_i((float) (newAmount * pa.lifeStealPct / 100.0));
            }
        }

        // 受击方为玩家时的处理
        if (!(entity instanceof EntityPlayer))
            return;
        EntityPlayer player = (EntityPlayer) entity;

        // 闪避
        double totalDodge = sumEntry(player, true, "闪避", "dodge");
        // Dodge sums entries from worn pieces only and works only when the source has an entity.
        // On success the whole event is cancelled, including any bonus added above.
        if (source.func_76346_g() != null && totalDodge > 0 && RANDOM.nextDouble() < totalDodge / 100.0) {
            player.func_145747_a(new TextComponentString(ColorCode.translateAltCodes("&b闪避!")));
            event.setCanceled(true);
            return;
        }

        // 伤害减免
        double reduce = 0;
        boolean fire = source.func_76347_k();
        boolean proj = source.func_76352_a();
        boolean expl = source.func_94541_c();
        boolean magic = source.func_82725_o();
        // A fall is recognised only by the damage type name "fall".
        boolean fall = source.func_76355_l().equals("fall");
        // General reduction always counts, while each typed resistance counts only when the source
        // has that type. Percents add up across all worn pieces.
        for (ItemStack armor : player.func_184193_aE()) {
            if (!QualityData.hasQuality(armor))
                continue;
            for (QualityEntry e : flatten(QualityData.getEntries(armor))) {
                double v = e.getNumericValue();
                switch (e.getId()) {
                    case "减伤":
                    case "damage_reduction":
                        reduce += v / 100.0;
                        break;
                    case "火焰抗性":
                    case "fire_resist":
                        if (fire)
                            reduce += v / 100.0;
                        break;
                    case "弹射物抗性":
                    case "projectile_resist":
                        if (proj)
                            reduce += v / 100.0;
                        break;
                    case "爆炸抗性":
                    case "blast_resist":
                        if (expl)
                            reduce += v / 100.0;
                        break;
                    case "魔法抗性":
                    case "magic_resist":
                        if (magic)
                            reduce += v / 100.0;
                        break;
                    case "摔落保护":
                    case "fall_resist":
                        if (fall)
                            reduce += v / 100.0;
                        break;
                }
            }
        }
        if (reduce > 0) {
            // The total is capped at 85%. For example, 40 + 30 + 20 = 90% is capped to 0.85, so
            // 15% of the hit remains.
            reduce = Math.min(reduce, 0.85);
            event.setAmount((float) (event.getAmount() * (1 - reduce)));
            // Whenever any reduction applies, a fire hit grants one effect. Otherwise a
            // projectile, explosion or magic hit grants the other, and fire is checked first.
            if (fire)
                player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 100, 0));
            else if (proj || expl || magic)
                player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 60, 1));
        }

        // 伤害反射
        if (source.func_76346_g() instanceof EntityLivingBase) {
            // Each thorns entry deals value/100 × the player's max health × 0.15 to the attacker;
            // 20 thorns at 20 max health deals 0.6. Each frost-armor entry rolls its own chance.
            EntityLivingBase attacker = (EntityLivingBase) source.func_76346_g();
            for (ItemStack armor : player.func_184193_aE()) {
                if (!QualityData.hasQuality(armor))
                    continue;
                for (QualityEntry e : flatten(QualityData.getEntries(armor))) {
                    double v = e.getNumericValue();
                    if (e.getId().equals("伤害反射") || e.getId().equals("thorns")) {
                        attacker.func_70097_a(DamageSource.func_92087_a(player),
                                (float) (v / 100.0 * player.func_110138_aP() * 0.15));
                    } else if ((e.getId().equals("冰霜护甲") || e.getId().equals("frost_armor"))
                            && RANDOM.nextDouble() < v / 100.0) {
                        attacker.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 3));
                    }
                }
            }
        }

        // 盾牌
        applyShield(player, source, event);
    }

    /**
     * Works only while the player is actively using a quality shield. Its reduction applies to the
     * amount already lowered by armor, so the two multiply; for example, armor leaving 0.5 and a
     * shield at 0.3 leaves 0.35.
     */
    private void applyShield(EntityPlayer player, DamageSource source, LivingHurtEvent event) {
        if (!player.func_184585_cz())
            return;
        ItemStack shield = player.func_184607_cu();
        if (shield.func_190926_b() || !(shield.func_77973_b() instanceof ItemShield))
            return;
        if (!QualityData.hasQuality(shield))
            return;
        double reduce = 0;
        for (QualityEntry e : flatten(QualityData.getEntries(shield))) {
            double v = e.getNumericValue();
            switch (e.getId()) {
                case "格挡强度":
                case "shield_block":
                    // Block strength counts at half, so a value of 60 gives 0.3. The total is
                    // capped at 0.8 below.
                    reduce += v / 100.0 * 0.5;
                    break;
                case "盾反伤害":
                case "shield_reflect":
                    // Shield reflect rolls value percent and, on success, deals a fixed 15% of the
                    // player's max health.
                    if (source.func_76346_g() instanceof EntityLivingBase && RANDOM.nextDouble() < v / 100.0)
                        ((EntityLivingBase) source.func_76346_g()).func_70097_a(DamageSource.func_92087_a(player),
                                (float) (player.func_110138_aP() * 0.15));
                    break;
                case "盾击伤害":
                case "shield_bash":
                    // Shield bash has no roll: it deals the entry's value as flat damage to the
                    // attacker on every hit taken while blocking.
                    if (source.func_76346_g() instanceof EntityLivingBase) {
                        EntityLivingBase attacker = (EntityLivingBase) source.func_76346_g();
                        attacker.func_70097_a(DamageSource.func_76365_a(player), (float) v);
                    }
                    break;
            }
        }
        if (reduce > 0) {
            reduce = Math.min(reduce, 0.8);
            event.setAmount((float) (event.getAmount() * (1 - reduce)));
        }
    }

    // ===== 死亡/经验掠夺 =====
    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // Rewards a player killer with the xp-steal percent stored for this target when it was
        // last hit.
        EntityLivingBase target = event.getEntityLiving();
        if (target == null || target.func_130014_f_().field_72995_K)
            return;
        DamageSource source = event.getSource();
        if (!(source.func_76346_g() instanceof EntityPlayer))
            return;
        EntityPlayer player = (EntityPlayer) source.func_76346_g();
        // Removing the entry uses it up even if its value is zero or negative.
        Double xpSteal = xpStealMap.remove(target.func_110124_au());
        if (xpSteal != null && xpSteal > 0) {
            // The base is the target's max health truncated to an int, and both base and bonus are
            // at least 1. For example, 20 max health with 15% steal gives 3.
            int base = Math.max(1, (int) target.func_110138_aP());
            int bonus = Math.max(1, (int) (base * xpSteal / 100.0));
            player.func_71023_q(bonus);
            player.func_145747_a(new TextComponentString(
                    ColorCode.translateAltCodes(String.format("&a+%d 经验值 (经验掠夺 %d%%)", bonus, (int) xpSteal.doubleValue()))));
        }
    }

    // ===== 实体加入世界（生成品质） =====
    @SubscribeEvent
    public void onEntityJoin(net.minecraftforge.event.entity.EntityJoinWorldEvent event) {
        // Item entities entering a server world get a quality if they are eligible and don't
        // already have one.
        if (event.getWorld().field_72995_K)
            return;
        if (event.getEntity() instanceof net.minecraft.entity.item.EntityItem) {
            ItemStack stack = ((net.minecraft.entity.item.EntityItem) event.getEntity()).func_92059_d();
            if (EntryRegistry.canHaveQuality(stack) && !QualityData.hasQuality(stack)) {
                QualityData.generateRandomQuality(stack, new Random(event.getWorld().field_73012_v.nextLong()));
            }
        }
    }

    // ===== 玩家登录（背包品质生成） =====
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Rolls quality for eligible items in the inventory at login, before the periodic tick
        // rolls run.
        if (event.player == null || event.player.func_130014_f_().field_72995_K)
            return;
        rollInventory(event.player);
    }

    // ===== 方块破坏（采集属性） =====
    private static boolean inChainDig = false; // 防止 chain_dig 递归

    /**
     * Applies the held tool's gathering entries each time a player breaks a block on the server.
     * Quality is rolled on first use, as with weapons.
     */
    @SubscribeEvent
    public void onBlockBreak(net.minecraftforge.event.world.BlockEvent.BreakEvent breakEvent) {
        if (breakEvent.getWorld().field_72995_K)
            return;
        // Chain dig posts break events for its neighbour blocks, and those events come back into
        // this handler; the flag makes those nested calls return at once.
        if (inChainDig)
            return;
        EntityPlayer player = breakEvent.getPlayer();
        if (player == null)
            return;
        World world = breakEvent.getWorld();
        ItemStack tool = player.func_184614_ca();
        if (!EntryRegistry.canHaveQuality(tool))
            return;
        if (!QualityData.hasQuality(tool)) {
            QualityData.generateRandomQuality(tool, new Random(world.field_73012_v.nextLong()));
        }
        if (!QualityData.hasQuality(tool))
            return;
        List<QualityEntry> entries = flatten(QualityData.getEntries(tool));
        for (QualityEntry e : entries) {
            double v = e.getNumericValue();
            switch (e.getId()) {
                case "产出率":
                case "drop_rate":
                    // On a successful roll, 1 to 5 extra items are spawned at the block's centre.
                    // The item is whatever the block reports as its drop, and an air result spawns
                    // nothing.
                    if (RANDOM.nextDouble() * 100 < v) {
                        int count = 1 + RANDOM.nextInt(5);
                        net.minecraft.item.Item dropItem = breakEvent.getState().func_177230_c()
                                .func_180660_a(breakEvent.getState(), RANDOM, 0);
                        if (dropItem != net.minecraft.init.Items.field_190931_a) {
                            net.minecraft.entity.item.EntityItem ei = new net.minecraft.entity.item.EntityItem(world,
                                    breakEvent.getPos().func_177958_n() + 0.5,
                                    breakEvent.getPos().func_177956_o() + 0.5,
                                    breakEvent.getPos().func_177952_p() + 0.5, new ItemStack(dropItem, count));
                            world.func_72838_d(ei);
                        }
                    }
                    break;
                case "经验加成":
                case "xp_bonus":
                    // Grants ceil(value/100) experience, at least 1, so 150 gives 2 and 30 gives
                    // 1.
                    if (v > 0)
                        player.func_71023_q(Math.max(1, (int) Math.ceil(v / 100.0)));
                    break;
                case "时运":
                case "fortune":
                    // Writes the enchantment onto the tool at the truncated value, replacing any
                    // level it already had. The change stays on the stack.
                    if (v > 0)
                        addEnchantmentSafe(tool, net.minecraft.init.Enchantments.field_185308_t, (int) v);
                    break;
                case "精准采集":
                case "silk_touch":
                    if (v > 0)
                        addEnchantmentSafe(tool, net.minecraft.init.Enchantments.field_185306_r, 1);
                    break;
                case "挖掘速度":
                case "mining_speed":
                    if (v > 0) {
                        // The effect lasts max(20, value/10 × 20) ticks at amplifier min(value/30,
                        // 5). A value of 45 gives 90 ticks at amplifier 1.
                        player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, Math.max(20, (int) (v / 10.0 * 20)),
                                Math.min((int) (v / 30.0), 5), false, false));
                    }
                    break;
                case "连锁采集":
                case "chain_dig":
                    if (RANDOM.nextDouble() * 100 < v) {
                        int radius = 1;
                        // The flag is set before the neighbour events are posted and cleared in
                        // finally, so an exception can't leave later breaks blocked.
                        inChainDig = true;
                        try {
                            // Covers the 3x3x3 cube around the broken block minus its centre, 26
                            // positions. Only breakable non-air blocks passing the tool check, whose break
                            // event no one cancels, are broken, each wearing the tool by 1.
                            for (int dx = -radius; dx <= radius; dx++)
                                for (int dy = -radius; dy <= radius; dy++)
                                    for (int dz = -radius; dz <= radius; dz++)
                                        if (dx != 0 || dy != 0 || dz != 0) {
                                            net.minecraft.util.math.BlockPos pos = breakEvent.getPos().func_177982_a(dx, dy,
                                                    dz);
                                            net.minecraft.block.state.IBlockState state = world.func_180495_p(pos);
                                            // The posted event returns true when cancelled, so a
                                            // cancelled neighbour is skipped.
                                            if (!state.func_177230_c().isAir(state, world, pos)
                                                    && tool.func_150998_b(state) && state.func_185887_b(world, pos) >= 0
                                                    && !net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(
                                                            new net.minecraftforge.event.world.BlockEvent.BreakEvent(world,
                                                                    pos, state, player))) {
                                                world.func_175655_b(pos, true);
                                                tool.func_77972_a(1, player);
                                            }
                                        }
                        } finally {
                            inChainDig = false;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reads the stack's enchantment map, puts the level (replacing any level for the same
     * enchantment) and writes the map back. A level of zero or less changes nothing.
     */
    private static void addEnchantmentSafe(ItemStack stack, net.minecraft.enchantment.Enchantment ench, int level) {
        if (level <= 0)
            return;
        java.util.Map<net.minecraft.enchantment.Enchantment, Integer> existing = net.minecraft.enchantment.EnchantmentHelper
                .func_82781_a(stack);
        existing.put(ench, level);
        net.minecraft.enchantment.EnchantmentHelper.func_82782_a(existing, stack);
    }

    // ===== 服务器 Tick =====
    @SubscribeEvent
    public void onServerTick(net.minecraftforge.fml.common.gameevent.TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so tickCounter advances once per server tick.
        if (event.phase != net.minecraftforge.fml.common.gameevent.TickEvent.Phase.END)
            return;
        tickCounter++;

        MinecraftServer server = net.minecraftforge.fml.common.FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null)
            return;
        List<EntityPlayerMP> players = server.func_184103_al().func_181057_v();
        if (players == null)
            return;
        for (EntityPlayerMP player : players) {
            // Every 40 ticks each online player's inventory is checked for items still missing a
            // quality.
            if (tickCounter % 40 == 0) {
                rollInventory(player);
            }
            Long last = lastArmorBuff.get(player.func_110124_au());
            // A player's buffs are applied at once the first time, then again once more than 60
            // ticks have passed. With last at 100, the next refresh happens at 161.
            if (last == null || tickCounter - last > 60) {
                lastArmorBuff.put(player.func_110124_au(), tickCounter);
                applyPersistentArmorBuffs(player);
            }
        }
    }

    /** 统一的背包品质生成逻辑 */
    private void rollInventory(EntityPlayer player) {
        // Walks two of the player's inventory lists in the same way. Each eligible stack without a
        // quality gets its own Random seeded from the world's generator.
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && EntryRegistry.canHaveQuality(stack) && !QualityData.hasQuality(stack)) {
                QualityData.generateRandomQuality(stack,
                        new Random(player.func_130014_f_().field_73012_v.nextLong()));
            }
        }
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            if (!stack.func_190926_b() && EntryRegistry.canHaveQuality(stack) && !QualityData.hasQuality(stack)) {
                QualityData.generateRandomQuality(stack,
                        new Random(player.func_130014_f_().field_73012_v.nextLong()));
            }
        }
    }

    /**
     * Totals are rebuilt from the worn pieces on each call. A zero total removes the earlier
     * modifier, so taking gear off clears its bonus at the next refresh.
     */
    private void applyPersistentArmorBuffs(EntityPlayer player) {
        float health = 0, armor = 0, speed = 0, kbResist = 0, luck = 0;
        boolean nightVision = false;
        for (ItemStack piece : player.func_184193_aE()) {
            if (!QualityData.hasQuality(piece))
                continue;
            for (QualityEntry e : flatten(QualityData.getEntries(piece))) {
                switch (e.getId()) {
                    case "生命值":
                    case "health_bonus":
                        health += (float) e.getNumericValue();
                        break;
                    case "护甲":
                    case "armor_bonus":
                        armor += (float) e.getNumericValue();
                        break;
                    case "速度":
                    case "move_speed":
                        speed += (float) e.getNumericValue();
                        break;
                    case "击退抗性":
                    case "knockback_resist":
                        kbResist += (float) (e.getNumericValue() / 100.0);
                        break;
                    case "幸运值":
                    case "luck":
                        luck += (float) e.getNumericValue();
                        break;
                    case "夜视":
                    case "night_vision":
                        if (e.getNumericValue() > 0)
                            nightVision = true;
                        break;
                }
            }
        }
        applyModifier(player, SharedMonsterAttributes.field_111267_a, "eq_health", health);
        applyModifier(player, SharedMonsterAttributes.field_188791_g, "eq_armor", armor);
        // Speed values are scaled by 0.001, so 50 becomes 0.05. Knockback resist was already
        // turned from a percent into a fraction above.
        applyModifier(player, SharedMonsterAttributes.field_111263_d, "eq_speed", speed * 0.001f);
        applyModifier(player, SharedMonsterAttributes.field_111266_c, "eq_kb", kbResist);
        applyModifier(player, SharedMonsterAttributes.field_188792_h, "eq_luck", luck);
        // Night vision lasts 100 ticks, longer than the 61-tick refresh gap, so it keeps running
        // while the gear is worn.
        if (nightVision)
            player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 100, 0, false, false));
    }

    /**
     * The id is a name-based UUID built from the name, so the same name gives the same id on every
     * call. The old modifier is removed first, which makes the new value replace it rather than
     * stack. Values within 1e-6 of zero add no modifier, and operation 0 adds the value directly.
     */
    private void applyModifier(EntityPlayer player, IAttribute attribute, String name, float value) {
        IAttributeInstance inst = player.func_110148_a(attribute);
        if (inst == null)
            return;
        java.util.UUID id = java.util.UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        if (inst.func_111127_a(id) != null)
            inst.func_188479_b(id);
        if (Math.abs(value) > 0.000001)
            inst.func_111121_a(new AttributeModifier(id, name, value, 0));
    }

    // ===== 工具提示 =====
    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        // Inserts the lines right after the first tooltip line: the bracketed quality name with
        // its level, then each entry followed by its sub-entries indented two spaces. idx keeps
        // them in order.
        ItemStack stack = event.getItemStack();
        if (!QualityData.hasQuality(stack))
            return;
        QualityLevel q = QualityData.getQuality(stack);
        List<String> tip = event.getToolTip();
        String qname;
        if (q.isRainbow()) {
            qname = ColorCode.rainbow("[" + q.getDisplayName() + "]");
        } else {
            qname = q.getColor().toString() + "[" + q.getDisplayName() + "]";
        }
        tip.add(1, qname + ColorCode.translateAltCodes(" &7Lv.") + QualityData.getLevel(stack));
        int idx = 2;
        for (QualityEntry e : QualityData.getEntries(stack)) {
            tip.add(idx++, entryLine(e, ""));
            for (QualityEntry sub : e.getSubEntries())
                tip.add(idx++, entryLine(sub, "  "));
        }
    }

    /**
     * Tiers map to a character in the string at index tier+1. Negative tiers count as 0, and tiers
     * of 6 or more, or the RAINBOW tier, produce rainbow text. The indent goes before the text.
     */
    private static String entryLine(QualityEntry e, String indent) {
        // A RAINBOW tier, found by ordinal, returns before the string lookup. The rest clamps
        // negatives to 0, so tier 0 and tier -1 both read index 1.
        if (e.getColorTier() >= 0) {
            EntryRegistry.ColorTier[] vals = EntryRegistry.ColorTier.values();
            if (e.getColorTier() < vals.length && vals[e.getColorTier()] == EntryRegistry.ColorTier.RAINBOW)
                return indent + ColorCode.rainbow(e.getDisplay());
        }
        int tier = e.getColorTier() < 0 ? 0 : e.getColorTier();
        String map = "?fa956c";
        if (tier + 1 >= map.length())
            return indent + ColorCode.rainbow(e.getDisplay());
        char c = map.charAt(tier + 1);
        if (c == '?')
            return indent + ColorCode.rainbow(e.getDisplay());
        // The colour code goes before the indent and the display text.
        return "§" + c + indent + e.getDisplay();
    }

    /**
     * Flattens one level only: each entry is followed by its direct sub-entries, and sub-entries
     * of sub-entries are left out. The order is kept.
     */
    private static List<QualityEntry> flatten(List<QualityEntry> entries) {
        List<QualityEntry> out = new ArrayList<>();
        for (QualityEntry e : entries) {
            out.add(e);
            out.addAll(e.getSubEntries());
        }
        return out;
    }

    /**
     * With armorOnly set, sums worn pieces only; otherwise it sums the main inventory list and
     * then the worn pieces. An id given twice in ids counts each matching entry twice.
     */
    private static double sumEntry(EntityPlayer player, boolean armorOnly, String... ids) {
        double sum = 0;
        for (ItemStack s : armorOnly ? player.func_184193_aE() : player.field_71071_by.field_70462_a) {
            if (!QualityData.hasQuality(s))
                continue;
            for (QualityEntry e : flatten(QualityData.getEntries(s))) {
                for (String id : ids)
                    if (e.getId().equals(id))
                        sum += e.getNumericValue();
            }
        }
        if (!armorOnly)
            for (ItemStack s : player.func_184193_aE()) {
                if (!QualityData.hasQuality(s))
                    continue;
                for (QualityEntry e : flatten(QualityData.getEntries(s))) {
                    for (String id : ids)
                        if (e.getId().equals(id))
                            sum += e.getNumericValue();
                }
            }
        return sum;
    }
}
