// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<Integer, Enchantment> REGISTRY = new HashMap<>();

    private final int id;

    public Enchantment(int id) {
        this.id = id;
        REGISTRY.put(id, this);
    }

    /** getEnchantmentID */
    public static int func_185258_b(Enchantment enchantment) {
        return enchantment.id;
    }

    /** getEnchantmentByID */
    public static Enchantment func_185262_c(int id) {
        return REGISTRY.get(id);
    }
}
