// Small replacement for the embassy library's DamageType: the game's own damage sources.
package net.selnolor.embassy.logic.common;

import net.minecraft.util.DamageSource;

public class DamageType {

    public static final DamageSource OUT_OF_WORLD = DamageSource.OUT_OF_WORLD;
    public static final DamageSource LAVA = DamageSource.LAVA;
    public static final DamageSource IN_WALL = DamageSource.IN_WALL;
    public static final DamageSource GENERIC = DamageSource.GENERIC;
}
