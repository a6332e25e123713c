// Stand-in for Minecraft's AbstractAttributeMap: an entity's attribute instances.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AbstractAttributeMap {

    private final Map<IAttribute, IAttributeInstance> instances = new HashMap<>();

    /** getAttributeInstance */
    public IAttributeInstance func_111151_a(IAttribute attribute) {
        // Creates missing instances, where the game returns null.
        return instances.computeIfAbsent(attribute, IAttributeInstance::new);
    }
}
