// Plain stand-in for Forge (Minecraft 1.12.2), written from the mod's calls; not the real class.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final List<String> toolTip;

    /** The tool tip list starts with the item's name and may be changed by listeners. */
    public ItemTooltipEvent(ItemStack stack, List<String> toolTip) {
        this.stack = stack;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<String> getToolTip() {
        return toolTip;
    }
}
