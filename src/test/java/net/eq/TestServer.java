package net.eq;

import java.util.ArrayList;
import java.util.List;

import net.eq.quality.QualityData;
import net.eq.quality.QualityEntry;
import net.eq.quality.QualityLevel;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/** The mod started once per test run, as the stand-in server starts it, with the player Steve. */
final class TestServer {
    static final MinecraftServer SERVER;
    static final World WORLD;

    static {
        try {
            SERVER = MinecraftServer.start("net.eq.EQ", "Steve");
            WORLD = SERVER.world;
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs a console command and gives the messages it sent. */
    static List<String> run(String line) {
        int before = MinecraftServer.chat.size();
        SERVER.executeCommand(line);
        return new ArrayList<>(MinecraftServer.chat.subList(before, MinecraftServer.chat.size()));
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++)
            SERVER.tick();
    }

    static ItemStack plain(String item) {
        return new ItemStack(Item.func_111206_d("minecraft:" + item));
    }

    /** An item with a quality and entries written as "名称 数值", e.g. "武器伤害 +5". */
    static ItemStack stack(String item, QualityLevel quality, String... entries) {
        ItemStack stack = plain(item);
        QualityData.setQuality(stack, quality);
        List<QualityEntry> list = new ArrayList<>();
        for (String e : entries)
            list.add(new QualityEntry(e.split(" ")[0], e.split(" ")[1], 0));
        QualityData.setEntries(stack, list);
        return stack;
    }

    /** A player (not in the player list) holding the stack in the main hand. */
    static EntityPlayerMP player(String name, ItemStack held) {
        EntityPlayerMP player = new EntityPlayerMP(WORLD, name);
        player.field_71071_by.field_70462_a.set(0, held);
        return player;
    }

    static EntityLivingBase mob(double x) {
        EntityLivingBase mob = new EntityLivingBase(WORLD);
        mob.field_70165_t = x;
        return mob;
    }
}
