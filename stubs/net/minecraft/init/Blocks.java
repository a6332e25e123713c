// Stand-in for Minecraft's Blocks: the game's blocks that the mod names.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {

    public static final Block field_150324_C = new Block("bed");
    public static final Block field_150325_L = new Block("wool");
    public static final Block field_150410_aZ = new Block("glass_pane");
}
