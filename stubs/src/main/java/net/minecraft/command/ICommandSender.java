// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.command;

import net.minecraft.util.text.TextComponentString;

public interface ICommandSender {
    /** sendMessage */
    void func_145747_a(TextComponentString message);

    /** canUseCommand */
    boolean func_70003_b(int permLevel, String commandName);
}
