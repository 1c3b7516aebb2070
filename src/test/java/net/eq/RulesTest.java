/*
 * Pins the rules that the jobs depend on: command argument errors, name lookup, parsing of stored
 * entry strings, value ranges and colour codes, and the exact numbers behind crits, on-hit effects
 * and damage caps. Each test builds its own players and stacks through TestServer and checks the
 * numbers the mod reaches.
 */
package net.eq;

import static net.eq.TestServer.WORLD;
import static net.eq.TestServer.mob;
import static net.eq.TestServer.plain;
import static net.eq.TestServer.player;
import static net.eq.TestServer.run;
import static net.eq.TestServer.stack;
import static net.eq.TestServer.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import net.eq.quality.ColorCode;
import net.eq.quality.EntryRegistry;
import net.eq.quality.QualityData;
import net.eq.quality.QualityEntry;
import net.eq.quality.QualityLevel;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/** The rules and error paths that the jobs rest on. */
public class RulesTest {

    @Test
    public void giveRefusesBadArguments() {
        // A missing quality argument gives only the usage line for give.
        assertEquals(Arrays.asList("[Server] /eq give <玩家> <品质> [物品]"), run("/eq give Steve"));
        // An unknown player is reported through a translation key with the name in brackets.
        assertEquals(Arrays.asList("[Server] commands.generic.player.notFound [Nobody]"), run("/eq give Nobody epic"));
        // An unknown quality name lists all eight accepted display names.
        assertEquals(Arrays.asList("[Server] 无效的品质：稀有。可用：劣质/普通/优秀/精良/史诗/传说/神话/创世"),
                run("/eq give Steve 稀有"));
        assertEquals(Arrays.asList("[Server] 无效的物品：nope"), run("/eq give Steve epic nope"));
        // A real item that is not a sword, tool, armour or shield is refused with its own message,
        // apart from names that do not exist.
        assertEquals(Arrays.asList("[Server] 该物品不支持装备品质！"), run("/eq give Steve epic apple"));
    }

    @Test
    public void qualityNamesMatchDisplayNameExactlyOrConstantInAnyCase() {
        assertEquals(QualityLevel.EPIC, QualityLevel.fromName("史诗"));
        assertEquals(QualityLevel.GENESIS, QualityLevel.fromName("gEnEsIs"));
        // Display names must match exactly, so a trailing space fails; null gives null without
        // throwing.
        assertNull(QualityLevel.fromName("epic "));
        assertNull(QualityLevel.fromName(null));
    }

    @Test
    public void storedEntriesParseSubsMissingTiersAndDuplicates() {
        NBTTagList list = new NBTTagList();
        // The strings cover: a sub stored before its parent, a normal entry, one without a tier, a
        // non-numeric tier, a duplicate of the first name, a sub whose parent is absent, and one
        // with no ':'. Only 暴击率, 破甲 and 击退 survive.
        for (String entry : new String[] {"暴击率>暴击伤害:+10%#1", "暴击率:+5%#2", "破甲:+3%", "击退:+20#x",
                "暴击率:+9%#3", "孤儿>子:+1#0", "无效"})
            list.func_74742_a(new NBTTagString(entry));
        NBTTagCompound eq = new NBTTagCompound();
        eq.func_74782_a("Entries", list);
        ItemStack sword = plain("iron_sword");
        sword.func_77982_d(new NBTTagCompound());
        sword.func_77978_p().func_74782_a("EQ", eq);

        List<QualityEntry> read = QualityData.getEntries(sword);
        assertEquals(3, read.size());
        // The later duplicate's value in the first one's place; the sub stored before it still attaches.
        assertEquals("暴击率 +9%", read.get(0).getDisplay());
        // The duplicate's tier 3 replaces tier 2, while the sub keeps its own tier 1.
        assertEquals(3, read.get(0).getColorTier());
        assertEquals(1, read.get(0).getSubEntries().get(0).getColorTier());
        assertEquals(-1, read.get(1).getColorTier());
        // A tier that is not a number reads as -1 but keeps the value "+20".
        assertEquals("+20", read.get(2).getValue());
        assertEquals(-1, read.get(2).getColorTier());
    }

    @Test
    public void entryValuesTiersAndColourCodes() {
        // "&a" becomes "§a", while "& " and "&z" stay as they are because neither a space nor 'z'
        // is a valid code.
        assertEquals("§a绿 & &z", ColorCode.translateAltCodes("&a绿 & &z"));
        // A value with no digits reads as 0.
        assertEquals(0, new QualityEntry("夜视", "开", 0).getNumericValue(), 0);
        Random random = new Random(2);
        int highest = 0;
        for (int i = 0; i < 200; i++) {
            // Over 200 rolls COMMON only ever gives WHITE, and with seed 2 GENESIS reaches RAINBOW
            // at least once.
            assertEquals(EntryRegistry.ColorTier.WHITE, EntryRegistry.rollColorTier(QualityLevel.COMMON, random));
            highest = Math.max(highest, EntryRegistry.rollColorTier(QualityLevel.GENESIS, random).ordinal());
        }
        assertEquals(EntryRegistry.ColorTier.RAINBOW.ordinal(), highest);
        for (EntryRegistry.EntryDef def : EntryRegistry.getEntriesForItem(stack("iron_pickaxe", QualityLevel.FINE))) {
            String value = EntryRegistry.formatEntryValue(def,
                    EntryRegistry.generateValueForTier(def, EntryRegistry.ColorTier.RAINBOW, random));
            double number = new QualityEntry(def.displayName, value, 6).getNumericValue();
            // RAINBOW values stay within min and max after rounding, and never contain ':', '#' or
            // '>', which the stored format uses as separators.
            assertTrue(value, number >= def.min && number <= def.max && !value.matches(".*[:#>].*"));
            assertTrue(value, !def.displayName.equals("时运") || value.equals("+3"));
        }
    }

    @Test
    public void critAddsCritDamageThenDoubles() {
        EntityPlayerMP critter = player("Critter", stack("iron_sword", QualityLevel.FINE, "暴击率 +100%", "暴击伤害 +50%"));
        EntityLivingBase target = mob(0);
        critter.func_71059_n(target);
        // 1 base damage, increased by 50% crit damage to 1.5, then doubled for the crit: 3 taken
        // from 20.
        assertEquals(20 - 1 * 1.5 * 2, target.func_110143_aJ(), 0.001);
    }

    @Test
    public void onHitEffectsKnockbackSweepArmourBreakAndExecute() {
        EntityPlayerMP stormer = player("Stormer", stack("iron_sword", QualityLevel.FINE, "凋零几率 +100%",
                "致盲几率 +100%", "缓速几率 +100%", "虚弱几率 +100%", "雷电几率 +100%", "攻击速度 +25", "击退 +100",
                "横扫范围 +50", "破甲 +100%", "斩杀 +50%"));
        // The attacker, target and bystander share field_70161_v = 500, so the bystander at 2 is
        // near enough to be caught by the sweep checked at the end.
        stormer.field_70161_v = 500;
        EntityPlayerMP target = player("Target", ItemStack.field_190927_a);
        target.field_70165_t = 1;
        target.field_70161_v = 500;
        // The target starts at 5 so the 斩杀 entry can finish it.
        target.func_70606_j(5);
        ItemStack helmet = plain("iron_helmet");
        target.field_71071_by.field_70460_b.set(3, helmet);
        EntityLivingBase bystander = mob(2);
        bystander.field_70161_v = 500;
        WORLD.func_72838_d(bystander);
        // Recorded before the hit, so the 雷电 entry must add exactly one entry to field_73007_j.
        int bolts = WORLD.field_73007_j.size();

        stormer.func_71059_n(target);
        for (Potion potion : new Potion[] {MobEffects.field_82731_v, MobEffects.field_76440_q,
                MobEffects.field_76421_d, MobEffects.field_76437_t})
            assertNotNull(target.func_70660_b(potion));
        assertEquals(bolts + 1, WORLD.field_73007_j.size());
        // 攻击速度 gives the attacker field_76422_e lasting 100.
        assertEquals(100, stormer.func_70660_b(MobEffects.field_76422_e).func_76459_b());
        // The target is at 1 and the attacker at 0, so knockback gives a positive field_70159_w.
        assertTrue(target.field_70159_w > 0);
        // 破甲 at 100% adds 5 to the worn helmet's func_77952_i.
        assertEquals(5, helmet.func_77952_i());
        assertFalse(target.func_70089_S());
        assertTrue(bystander.func_110143_aJ() < 20);
    }

    @Test
    public void damageReductionCapsAt85AndShieldAt80Percent() {
        EntityPlayerMP wearer = player("Capped", ItemStack.field_190927_a);
        wearer.field_71071_by.field_70460_b.set(2, stack("iron_chestplate", QualityLevel.EPIC,
                "减伤 +60%", "火焰抗性 +60%"));
        DamageSource fire = new DamageSource("inFire", null);
        fire.fireDamage = true;
        wearer.func_70097_a(fire, 10);
        // 减伤 60% plus 火焰抗性 60% makes 120%, capped at 85%, so 10 × 0.15 = 1.5 is taken.
        assertEquals(20 - 1.5, wearer.func_110143_aJ(), 0.001);
        assertNotNull(wearer.func_70660_b(MobEffects.field_76426_n));
        wearer.func_70606_j(20);
        wearer.func_70097_a(new DamageSource("cactus", null), 10);
        // A cactus hit counts only 减伤 60%, so 10 × 0.4 = 4 is taken.
        assertEquals(20 - 4, wearer.func_110143_aJ(), 0.001);

        EntityPlayerMP blocker = player("Blocker", ItemStack.field_190927_a);
        blocker.activeItemStack = stack("shield", QualityLevel.EPIC, "格挡强度 +200");
        blocker.func_70097_a(new DamageSource("cactus", null), 10);
        // 格挡强度 +200 is capped at 80%, so 10 × 0.2 = 2 is taken.
        assertEquals(20 - 2, blocker.func_110143_aJ(), 0.001);
    }

    @Test
    public void pendingAttackBonusIsDroppedAfter120Ticks() {
        EntityPlayerMP slow = player("Slow", stack("iron_sword", QualityLevel.FINE, "武器伤害 +5"));
        EntityLivingBase target = mob(0);
        // Only the attack event is posted, so the damage bonus stays pending until a matching
        // hurt.
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(slow, target));
        ticks(120);
        target.func_70097_a(DamageSource.func_76365_a(slow), 1);
        // After 120 ticks the pending +5 is gone, so the hit takes just the 1 passed in.
        assertEquals(19, target.func_110143_aJ(), 0.001);
    }
}
