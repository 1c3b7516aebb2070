// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** An attribute's value: the base plus its modifiers of operation 0 (the only one the mod uses). */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        baseValue = attribute.func_111110_b();
    }

    @Override
    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    @Override
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.func_111169_c() == 0)
                value += m.func_111164_d();
        return value;
    }

    @Override
    public AttributeModifier func_111127_a(UUID uuid) {
        return modifiers.get(uuid);
    }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_188479_b(UUID uuid) {
        modifiers.remove(uuid);
    }
}
