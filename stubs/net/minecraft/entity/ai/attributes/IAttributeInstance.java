// Stand-in for Minecraft's IAttributeInstance: an attribute's value with its modifiers, matched by UUID.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IAttributeInstance {

    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public IAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
    }

    /** removeModifier */
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.id);
    }

    /** hasModifier */
    public boolean func_180374_a(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.id);
    }

    /** applyModifier */
    public void func_111121_a(AttributeModifier modifier) {
        // The game throws on a repeated UUID; this replaces it.
        modifiers.put(modifier.id, modifier);
    }

    /** The base value with each modifier of operation 2 multiplying it by 1 + amount. */
    public double getAttributeValue() {
        double value = attribute.baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation == 2) {
                value *= 1 + modifier.amount;
            }
        }
        return value;
    }
}
