// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.command;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class CommandBase {
    /** getName */
    public abstract String func_71517_b();

    /** getUsage */
    public abstract String func_71518_a(ICommandSender sender);

    /** getAliases */
    public abstract List<String> func_71514_a();

    /** getRequiredPermissionLevel */
    public abstract int func_82362_a();

    /** checkPermission */
    public abstract boolean func_184882_a(MinecraftServer server, ICommandSender sender);

    /** execute */
    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException;
}
