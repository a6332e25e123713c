// Stand-in for Minecraft's DamageSource: the sources the mod tells apart, compared by identity.
package net.minecraft.util;

public class DamageSource {

    public static final DamageSource GENERIC = new DamageSource("generic");
    public static final DamageSource LAVA = new DamageSource("lava");
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld");
    public static final DamageSource IN_WALL = new DamageSource("inWall");

    public final String name;

    public DamageSource(String name) {
        this.name = name;
    }
}
