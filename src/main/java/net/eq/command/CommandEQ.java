/*
 * Implements the /eq server command, where the first argument, matched case-insensitively, picks
 * the subcommand: help prints fixed colored usage lines, and give builds a fresh stack of a named
 * item, stamps it with a quality, enhancement level 0 and random entries through QualityData, then
 * hands it to an online player. Checks run in the order player, quality, item, quality support,
 * and the first failure throws before any stack is given.
 */
package net.eq.command;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.eq.quality.ColorCode;
import net.eq.quality.EntryRegistry;
import net.eq.quality.QualityData;
import net.eq.quality.QualityEntry;
import net.eq.quality.QualityLevel;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * /eq 指令（OP≥2）
 *
 *   - /eq give <玩家> <品质> [物品]：给玩家一件带品质+词条的装备
 *   - /eq help：显示帮助
 *
 * 品质：劣质/普通/优秀/精良/史诗/传说/神话/创世
 * 物品：可选，默认 diamond_sword；支持 minecraft:xxx / modid:xxx 或纯名字（自动补 minecraft:）
 */
public class CommandEQ extends CommandBase {

    @Override
    public String func_71517_b() {
        return "eq";
    }

    /**
     * getUsage 返回不带颜色码的用法提示。
     */
    @Override
    public String func_71518_a(ICommandSender sender) {
        // Plain text without & codes; it also becomes the message of each WrongUsageException here
        // except the give-specific one.
        return "/eq give <玩家> <品质> [物品]  |  /eq help";
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    @Override
    public int func_82362_a() {
        // The permission method below checks this level.
        return 2; // OP
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // The level check uses the same string, "eq", that the name method returns.
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // An empty argument list gets the usage error rather than help.
        if (args.length == 0) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        if (args[0].equalsIgnoreCase("help")) {
            sender.func_145747_a(new TextComponentString(ColorCode.translateAltCodes(
                "&e装备品质 EQ 命令帮助：")));
            sender.func_145747_a(new TextComponentString(ColorCode.translateAltCodes(
                "&7/eq give <玩家> <品质> [物品]")));
            sender.func_145747_a(new TextComponentString(ColorCode.translateAltCodes(
                "&7  品质：劣质/普通/优秀/精良/史诗/传说/神话/创世")));
            sender.func_145747_a(new TextComponentString(ColorCode.translateAltCodes(
                "&7  物品：可选，如 diamond_sword / minecraft:iron_chestplate，缺省为 diamond_sword")));
            sender.func_145747_a(new TextComponentString(ColorCode.translateAltCodes(
                "&7/eq help  显示本帮助")));
            return;
        }

        if (args[0].equalsIgnoreCase("give")) {
            // Player and quality are required and the item is optional, so three or more arguments
            // pass and anything after the fourth is ignored.
            if (args.length < 3) {
                throw new WrongUsageException("/eq give <玩家> <品质> [物品]");
            }

            String playerName = args[1];
            String qualityName = args[2];
            // 物品参数（可选，默认 diamond_sword）
            String itemName = args.length >= 4 ? args[3] : "minecraft:diamond_sword";

            EntityPlayerMP player = server.func_184103_al().func_152612_a(playerName);
            if (player == null) {
                throw new CommandException("commands.generic.player.notFound", playerName);
            }

            // fromName accepts the exact display name or the constant name in any case, so both 史诗
            // and epic select EPIC.
            QualityLevel quality = QualityLevel.fromName(qualityName);
            if (quality == null) {
                throw new CommandException("无效的品质：" + qualityName + "。可用：劣质/普通/优秀/精良/史诗/传说/神话/创世");
            }

            // 解析物品：支持 "minecraft:xxx" / "modid:xxx" / 纯 "xxx"（自动补 minecraft:）
            Item item = Item.func_111206_d(itemName);
            // A name that matches nothing as given is retried with the minecraft: prefix, so
            // iron_chestplate resolves to minecraft:iron_chestplate; a name that already has a
            // namespace simply fails twice.
            if (item == null) {
                item = Item.func_111206_d("minecraft:" + itemName);
            }
            if (item == null) {
                throw new CommandException("无效的物品：" + itemName);
            }

            ItemStack stack = new ItemStack(item);

            // Checked on the bare stack before any NBT is written, so a refused item leaves
            // nothing behind.
            if (!EntryRegistry.canHaveQuality(stack)) {
                throw new CommandException("该物品不支持装备品质！");
            }

            // Quality first, then level 0, then entries rolled from the quality's count range but
            // limited by how many entries EntryRegistry offers for this stack, so the reported
            // count can fall below the quality's minimum.
            QualityData.setQuality(stack, quality);
            QualityData.setLevel(stack, 0);
            List<QualityEntry> entries = QualityData.generateRandomEntries(stack, quality, new Random());
            QualityData.setEntries(stack, entries);

            // A full inventory drops the item at the player's feet instead.
            if (!player.field_71071_by.func_70441_a(stack))
                player.func_71019_a(stack, false);
            player.field_71069_bz.func_75142_b();

            // 反馈消息
            String qname = quality.isRainbow()
                ? ColorCode.rainbow(quality.getDisplayName())
                : quality.getColor().toString() + quality.getDisplayName();

            // Reports the stack's display name, the quality name drawn as a rainbow for rainbow
            // qualities or prefixed with its color otherwise, and the number of entries actually
            // generated; &r resets color before the quality name.
            sender.func_145747_a(new TextComponentString(ColorCode.translateAltCodes(
                String.format("&a已给予 &f%s &a物品 &f%s &a品质 &r%s &a(%d个词条)",
                    playerName,
                    stack.func_82833_r(),
                    qname,
                    entries.size()))));
            return;
        }

        // Any first argument other than help or give ends here.
        throw new WrongUsageException(func_71518_a(sender));
    }

}
