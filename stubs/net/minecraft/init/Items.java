// Stand-in for Minecraft's Items: the game's items that the mod names.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {

    /**
     * Keyed by bare name, while Minecraft's registry keys items as minecraft:string.
     */
    public static final Item field_151007_F = Item.register(new Item(), "minecraft", "string");
    public static final Item field_151123_aH = Item.register(new Item(), "minecraft", "slime_ball");
    public static final Item field_151055_y = Item.register(new Item(), "minecraft", "stick");
    public static final Item field_151042_j = Item.register(new Item(), "minecraft", "iron_ingot");
    public static final Item field_151068_bn = Item.register(new Item(), "minecraft", "potion");
    public static final Item field_151073_bk = Item.register(new Item(), "minecraft", "ghast_tear");
}
