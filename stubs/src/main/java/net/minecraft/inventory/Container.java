// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.inventory;

public class Container {
    /** detectAndSendChanges: sends changed slots to the client; the stand-in has no client. */
    public void func_75142_b() {
    }
}
