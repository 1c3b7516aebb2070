// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance {
    /** setBaseValue */
    void func_111128_a(double baseValue);

    /** getAttributeValue */
    double func_111126_e();

    /** getModifier: null when none has the id */
    AttributeModifier func_111127_a(UUID uuid);

    /** applyModifier */
    void func_111121_a(AttributeModifier modifier);

    /** removeModifier */
    void func_188479_b(UUID uuid);
}
