// Plain stand-in for Forge (Minecraft 1.12.2), written from the mod's calls; not the real class.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
