// Stand-in for Minecraft's IBlockState: what stands at a position.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {

    /** getBlock: the block there, or null for air. */
    Block func_177230_c();
}
