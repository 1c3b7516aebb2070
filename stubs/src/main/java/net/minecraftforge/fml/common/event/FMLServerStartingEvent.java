// Plain stand-in for Forge (Minecraft 1.12.2), written from the mod's calls; not the real class.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    /** Registers the command under its name and aliases. */
    public void registerServerCommand(CommandBase command) {
        server.commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a())
            server.commands.put(alias, command);
    }
}
