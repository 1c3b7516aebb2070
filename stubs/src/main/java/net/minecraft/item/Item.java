// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<String, Item> REGISTRY = new HashMap<>();

    // A few vanilla items: plain items, and the kinds of equipment with their durability.
    static {
        for (String name : new String[] {"air", "apple", "cobblestone", "coal", "dirt", "bedrock"})
            new Item(name, 0);
        new ItemSword("wooden_sword", 59);
        new ItemSword("iron_sword", 250);
        new ItemSword("diamond_sword", 1561);
        new ItemTool("iron_pickaxe", 250, "pickaxe");
        new ItemTool("diamond_pickaxe", 1561, "pickaxe");
        new ItemTool("iron_axe", 250, "axe");
        new ItemTool("iron_shovel", 250, "shovel");
        new ItemArmor("iron_helmet", 165);
        new ItemArmor("iron_chestplate", 240);
        new ItemArmor("iron_leggings", 225);
        new ItemArmor("iron_boots", 195);
        new ItemShield("shield", 336);
    }

    final String name;
    final int maxDamage;

    /** Registers the item as "minecraft:" + name. */
    public Item(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
        REGISTRY.put("minecraft:" + name, this);
    }

    /** getByNameOrId: the item registered under exactly this name, or null */
    public static Item func_111206_d(String id) {
        return REGISTRY.get(id);
    }

    /** getItemStackDisplayName: "diamond_sword" reads "Diamond Sword" */
    public String func_77653_i(ItemStack stack) {
        StringBuilder sb = new StringBuilder();
        for (String word : name.split("_"))
            sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return sb.toString();
    }
}
