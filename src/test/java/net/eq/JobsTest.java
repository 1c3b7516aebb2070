/*
 * Drives each job of the mod end to end on the shared server and world from TestServer. Commands
 * go through run, reactions are started by posting Forge events or calling entity methods
 * directly, timed work runs through ticks, and storage is checked through QualityData and the
 * stack's NBT. Every test shares one chat log, so the helpers read only the newest line or the
 * lines added since a command began.
 */
package net.eq;

import static net.eq.TestServer.SERVER;
import static net.eq.TestServer.WORLD;
import static net.eq.TestServer.mob;
import static net.eq.TestServer.plain;
import static net.eq.TestServer.player;
import static net.eq.TestServer.run;
import static net.eq.TestServer.stack;
import static net.eq.TestServer.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

import net.eq.command.CommandEQ;
import net.eq.quality.ColorCode;
import net.eq.quality.EntryRegistry;
import net.eq.quality.QualityData;
import net.eq.quality.QualityEntry;
import net.eq.quality.QualityLevel;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** One test for each job of the mod, through the mod as the stand-in server starts it. */
public class JobsTest {

    /**
     * The list starts with the stack's name and must be mutable, because the posted event lets
     * handlers append lines to it.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<String> tip = new ArrayList<>(Collections.singletonList(stack.func_82833_r()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tip));
        return tip;
    }

    private static String lastMessage() {
        // Reads the newest chat line; with an empty log the get throws.
        return MinecraftServer.chat.get(MinecraftServer.chat.size() - 1);
    }

    /** Rolled: a quality, level 0, and entries from the item's own pool, counted within the quality's range. */
    private static void assertRolled(ItemStack stack) {
        QualityLevel quality = QualityData.getQuality(stack);
        assertNotNull(quality);
        assertEquals(0, QualityData.getLevel(stack));
        List<String> pool = new ArrayList<>();
        for (EntryRegistry.EntryDef def : EntryRegistry.getEntriesForItem(stack))
            pool.add(def.displayName);
        List<QualityEntry> entries = QualityData.getEntries(stack);
        // The lower bound is the smaller of the quality's minimum and the pool size, because a
        // small pool, such as the three shield entries, cannot fill a larger minimum.
        assertTrue(entries.size() >= Math.min(quality.getMinEntries(), pool.size()));
        assertTrue(entries.size() <= quality.getMaxEntries());
        // Each id must name an entry from the pool that matches the item's class.
        for (QualityEntry e : entries)
            assertTrue(e.getId(), pool.contains(e.getId()));
    }

    @Test
    public void modStartRegistersCommandHandlerOnceAndGreets() {
        assertTrue(SERVER.commands.get("eq") instanceof CommandEQ);
        assertTrue(MinecraftServer.chat.contains("[Server] §a[EQ] 装备品质 v2.0.1+1.12.2 已加载"));
        // One quality line: the handler is on the bus once.
        assertEquals(2, tooltip(stack("iron_sword", QualityLevel.EPIC)).size());
    }

    @Test
    public void helpListsFiveLinesAndBareOrUnknownGetsUsage() {
        List<String> help = run("/eq help");
        assertEquals(5, help.size());
        assertEquals("[Server] §e装备品质 EQ 命令帮助：", help.get(0));
        assertEquals("[Server] §7/eq help  显示本帮助", help.get(4));
        List<String> usage = Arrays.asList("[Server] /eq give <玩家> <品质> [物品]  |  /eq help");
        // A bare "eq" without a slash and an unknown subcommand both get the same one-line usage.
        assertEquals(usage, run("eq"));
        assertEquals(usage, run("/eq what"));
    }

    @Test
    public void giveHandsTheItemWithQualityAndEntries() {
        EntityPlayerMP gina = new EntityPlayerMP(WORLD, "Gina");
        // Adding the player to the server's player list is what lets give find it by name;
        // player() alone does not add it.
        SERVER.func_184103_al().func_181057_v().add(gina);
        // The quality name "EpIc" is matched whatever its case, and the test expects exactly two
        // entries on this chestplate.
        assertEquals(Arrays.asList("[Server] §a已给予 §fGina §a物品 §fIron Chestplate §a品质 §r§5史诗 §a(2个词条)"),
                run("/eq give Gina EpIc iron_chestplate"));
        // With no item argument the command gives a diamond sword, which lands in the next slot,
        // index 1.
        run("/eq give Gina 史诗");
        // The namespaced id "minecraft:shield" is accepted as well as a bare name.
        run("/eq give Gina 创世 minecraft:shield");
        ItemStack sword = gina.field_71071_by.field_70462_a.get(1);
        ItemStack shield = gina.field_71071_by.field_70462_a.get(2);
        assertEquals("Diamond Sword", sword.func_82833_r());
        assertEquals(QualityLevel.EPIC, QualityData.getQuality(sword));
        assertEquals(QualityLevel.GENESIS, QualityData.getQuality(shield));
        for (ItemStack given : Arrays.asList(gina.field_71071_by.field_70462_a.get(0), sword, shield))
            assertRolled(given);
    }

    @Test
    public void equipmentWithoutQualityGetsRolledOne() {
        ItemStack dropped = plain("iron_sword");
        ItemStack apple = plain("apple");
        // Adding each EntityItem to the world through func_72838_d rolls the sword but leaves the
        // apple with no compound at all.
        WORLD.func_72838_d(new EntityItem(WORLD, 0, 0, 0, dropped));
        WORLD.func_72838_d(new EntityItem(WORLD, 0, 0, 0, apple));
        assertRolled(dropped);
        assertNull(apple.func_77978_p());

        ItemStack boots = plain("iron_boots");
        EntityPlayerMP newcomer = player("Newcomer", plain("iron_axe"));
        newcomer.field_71071_by.field_70460_b.set(0, boots);
        // One login event rolls both the held axe and the boots in armour slot 0.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
        assertRolled(newcomer.func_184614_ca());
        assertRolled(boots);

        ItemStack shovel = plain("iron_shovel");
        // The shovel goes into slot 35 of the player already on the server's list; after 40 ticks
        // it must have been rolled.
        SERVER.func_184103_al().func_152612_a("Steve").field_71071_by.field_70462_a.set(35, shovel);
        ticks(40);
        assertRolled(shovel);

        ItemStack sword = plain("wooden_sword");
        // Attacking with an unrolled sword rolls it too.
        player("Fighter", sword).func_71059_n(mob(0));
        assertRolled(sword);
    }

    @Test
    public void weaponEntriesAddDamageEffectsAndLifeSteal() {
        EntityPlayerMP knight = player("Knight", stack("diamond_sword", QualityLevel.EPIC,
                "武器伤害 +5", "生命偷取 +50%", "点燃几率 +100%", "中毒几率 +100%"));
        // Starting at 10 leaves room for the life steal heal to show.
        knight.func_70606_j(10);
        EntityLivingBase target = mob(0);
        knight.func_71059_n(target);
        // 1 base + 0.35 (EPIC ×1.35) + 5
        assertEquals(20 - 6.35, target.func_110143_aJ(), 0.001);
        // 50% life steal returns half of the 6.35 dealt: 10 + 3.175.
        assertEquals(10 + 6.35 * 0.5, knight.func_110143_aJ(), 0.001);
        // The 100% chances make fire and field_76436_u certain, so no seed is needed.
        assertTrue(target.func_70027_ad());
        assertNotNull(target.func_70660_b(MobEffects.field_76436_u));
    }

    @Test
    public void armourAndShieldEntriesActWhenPlayerIsHurt() {
        EntityLivingBase attacker = mob(0);
        EntityPlayerMP dodger = player("Dodger", ItemStack.field_190927_a);
        dodger.field_71071_by.field_70460_b.set(0, stack("iron_boots", QualityLevel.EPIC, "闪避 +100%"));
        // A 100% dodge makes the call return false, leaves the value at 20 and sends the dodge
        // line to the player.
        assertFalse(dodger.func_70097_a(new DamageSource("mob", attacker), 10));
        assertEquals(20, dodger.func_110143_aJ(), 0);
        assertEquals("[Dodger] §b闪避!", lastMessage());

        EntityPlayerMP tank = player("Tank", ItemStack.field_190927_a);
        tank.field_71071_by.field_70460_b.set(2, stack("iron_chestplate", QualityLevel.EPIC,
                "减伤 +20%", "伤害反射 +100", "冰霜护甲 +100%"));
        // Setting activeItemStack to the shield is what makes its entries apply to this hit.
        tank.activeItemStack = stack("shield", QualityLevel.EPIC, "格挡强度 +100", "盾反伤害 +100%", "盾击伤害 +2");
        tank.func_70097_a(new DamageSource("mob", attacker), 10);
        // 10 × (1 - 0.2) by the armour, then × (1 - 0.5) by the shield
        assertEquals(16, tank.func_110143_aJ(), 0.001);
        // thorns 100% × 20 × 0.15 = 3, reflect 20 × 0.15 = 3, bash 2
        assertEquals(12, attacker.func_110143_aJ(), 0.001);
        // 冰霜护甲 at 100% leaves field_76421_d on the attacker, reporting 3 from func_76458_c.
        assertEquals(3, attacker.func_70660_b(MobEffects.field_76421_d).func_76458_c());
    }

    @Test
    public void killWithXpStealGivesExperience() {
        EntityPlayerMP reaper = player("Reaper", stack("iron_sword", QualityLevel.FINE, "经验掠夺 +25%"));
        EntityLivingBase target = mob(0);
        // At 1 the single hit kills, so the kill path runs.
        target.func_70606_j(1);
        reaper.func_71059_n(target);
        assertFalse(target.func_70089_S());
        // The test expects 5 experience from this kill at 25%, plus the matching chat line.
        assertEquals(5, reaper.field_71067_cb);
        assertEquals("[Reaper] §a+5 经验值 (经验掠夺 25%)", lastMessage());
    }

    @Test
    public void toolEntriesActOnBlockBreak() {
        ItemStack pick = stack("diamond_pickaxe", QualityLevel.FINE, "产出率 +100%", "经验加成 +100", "时运 +3",
                "精准采集 +1", "挖掘速度 +90", "连锁采集 +100%");
        EntityPlayerMP miner = player("Miner", pick);
        BlockPos pos = new BlockPos(0, 200, 0);
        // Around the broken block sit three neighbours: east and above are chain-dug to
        // field_150350_a, while the one below stays as it was.
        WORLD.func_175656_a(pos, Blocks.field_150348_b);
        WORLD.func_175656_a(pos.func_177982_a(1, 0, 0), Blocks.field_150365_q);
        WORLD.func_175656_a(pos.func_177982_a(0, 1, 0), Blocks.field_150346_d);
        WORLD.func_175656_a(pos.func_177982_a(0, -1, 0), Blocks.field_150357_h);
        int before = WORLD.field_72996_f.size();
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(WORLD, pos, Blocks.field_150348_b, miner));

        List<Entity> spawned = WORLD.field_72996_f.subList(before, WORLD.field_72996_f.size());
        // 1 to 5 extra cobblestone, then the drops of the two chain-dug neighbours
        assertEquals(3, spawned.size());
        ItemStack extra = ((EntityItem) spawned.get(0)).func_92059_d();
        assertEquals("Cobblestone", extra.func_82833_r());
        assertTrue(extra.func_190916_E() >= 1 && extra.func_190916_E() <= 5);
        assertSame(Blocks.field_150350_a, WORLD.func_180495_p(pos.func_177982_a(1, 0, 0)));
        assertSame(Blocks.field_150350_a, WORLD.func_180495_p(pos.func_177982_a(0, 1, 0)));
        assertSame(Blocks.field_150357_h, WORLD.func_180495_p(pos.func_177982_a(0, -1, 0)));
        // Chain digging the two neighbours adds 2 to the pick's func_77952_i.
        assertEquals(2, pick.func_77952_i());
        assertEquals(1, miner.field_71067_cb);
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(pick);
        // 时运 3 and 精准采集 1 end up as enchantment levels on the pick itself.
        assertEquals(3, (int) enchantments.get(Enchantments.field_185308_t));
        assertEquals(1, (int) enchantments.get(Enchantments.field_185306_r));
        // 挖掘速度 +90 gives the miner field_76422_e reporting 3 from func_76458_c.
        assertEquals(3, miner.func_70660_b(MobEffects.field_76422_e).func_76458_c());
    }

    @Test
    public void wornArmourGivesLastingBuffsUntilRemoved() {
        EntityPlayerMP wearer = new EntityPlayerMP(WORLD, "Wearer");
        wearer.field_71071_by.field_70460_b.set(2, stack("iron_chestplate", QualityLevel.EPIC,
                "生命值 +4", "速度 +50", "击退抗性 +25%", "夜视 +1"));
        // The wearer must be on the player list for the ticked armour check to reach it.
        SERVER.func_184103_al().func_181057_v().add(wearer);
        ticks(1);
        // 生命值 +4 raises func_110138_aP from 20 to 24 after a single tick.
        assertEquals(24, wearer.func_110138_aP(), 0.001);
        assertEquals(0.15, wearer.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 0.0001);
        // 击退抗性 +25% shows as exactly 0.25 in the attribute.
        assertEquals(0.25, wearer.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e(), 0.0001);
        assertNotNull(wearer.func_70660_b(MobEffects.field_76439_r));
        wearer.field_71071_by.field_70460_b.set(2, ItemStack.field_190927_a);
        // After the chestplate is removed, 61 ticks must be enough for the bonus to be taken back
        // to 20.
        ticks(61);
        assertEquals(20, wearer.func_110138_aP(), 0.001);
    }

    @Test
    public void tooltipShowsQualityLineAndColouredEntries() {
        ItemStack sword = stack("diamond_sword", QualityLevel.EPIC);
        QualityEntry crit = new QualityEntry("暴击率", "+5%", 2);
        crit.addSubEntry(new QualityEntry("暴击伤害", "+10%", 1));
        QualityData.setEntries(sword, Arrays.asList(crit, new QualityEntry("斩杀", "+3%", 6)));
        // The quality line shows "[史诗]" and "Lv.0"; tier 2 colours with §9, tier 1 with §a and a
        // two-space indent for the sub-entry, and tier 6 colours the whole line with
        // ColorCode.rainbow.
        assertEquals(Arrays.asList("Diamond Sword", "§5[史诗] §7Lv.0", "§9暴击率 +5%", "§a  暴击伤害 +10%",
                ColorCode.rainbow("斩杀 +3%")), tooltip(sword));
    }

    @Test
    public void qualityDataIsStoredUnderEqTagAndReadBack() {
        ItemStack sword = plain("iron_sword");
        QualityData.setQuality(sword, QualityLevel.MYTHIC);
        QualityData.setLevel(sword, 20);
        QualityData.setVirtualDamage(sword, 7);
        QualityData.setStarUpCount(sword, 2);
        QualityData.setReforgeCount(sword, 3);
        QualityEntry crit = new QualityEntry("暴击率", "+5%", 2);
        crit.addSubEntry(new QualityEntry("暴击伤害", "+10%", 1));
        QualityData.setEntries(sword, Arrays.asList(crit));

        // Every value lives in one "EQ" compound inside the stack's tag.
        NBTTagCompound eq = sword.func_77978_p().func_74775_l("EQ");
        assertEquals("MYTHIC", eq.func_74779_i("Quality"));
        // Type 8 asks for a list of string tags; each entry is one string "name:value#tier".
        NBTTagList stored = eq.func_150295_c("Entries", 8);
        assertEquals("暴击率:+5%#2", stored.func_150307_f(0));
        // A sub-entry is stored after its parent, prefixed with the parent's name and '>'.
        assertEquals("暴击率>暴击伤害:+10%#1", stored.func_150307_f(1));
        // Level 20 equals INFINITE_DURABILITY_LEVEL, and at that level func_77984_f reports false.
        assertFalse(sword.func_77984_f());
        assertEquals(QualityLevel.MYTHIC, QualityData.getQuality(sword));
        assertEquals(20, QualityData.getLevel(sword));
        assertEquals(7, QualityData.getVirtualDamage(sword));
        assertEquals(2, QualityData.getStarUpCount(sword));
        assertEquals(3, QualityData.getReforgeCount(sword));
        QualityEntry read = QualityData.getEntries(sword).get(0);
        assertEquals(5, read.getNumericValue(), 0);
        assertEquals(2, read.getColorTier());
        assertEquals("暴击伤害 +10%", read.getSubEntries().get(0).getDisplay());

        QualityData.removeQuality(sword);
        // When "EQ" was the only content, removing the quality leaves the stack with no compound
        // at all.
        assertNull(sword.func_77978_p());
        Random random = new Random(1);
        // With seed 1, a hundred rolls never give INFERIOR.
        for (int i = 0; i < 100; i++)
            assertNotEquals(QualityLevel.INFERIOR, QualityData.rollRandomQuality(random));
    }
}
