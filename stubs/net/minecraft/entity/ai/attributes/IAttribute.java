// Stand-in for Minecraft's IAttribute: an attribute's name and base value.
package net.minecraft.entity.ai.attributes;

public class IAttribute {

    public final String name;
    public final double baseValue;

    public IAttribute(String name, double baseValue) {
        this.name = name;
        this.baseValue = baseValue;
    }
}
