// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();

    /** getPlayerByUsername: null when no such player is online */
    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : players)
            if (player.func_70005_c_().equals(name))
                return player;
        return null;
    }

    /** getPlayers */
    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }
}
