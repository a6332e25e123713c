// Stand-in for Minecraft's World: the entities by id, the blocks placed, and the spawn point.
package net.minecraft.world;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class World {

    /** isRemote: true in the client's world */
    public final boolean field_72995_K;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final BlockPos spawnPoint = new BlockPos(0, 64, 0);

    public World(boolean remote) {
        field_72995_K = remote;
    }

    public void spawnEntity(Entity entity) {
        entities.put(entity.func_145782_y(), entity);
    }

    /** null when there is none */
    public Entity getEntityByID(int id) {
        return entities.get(id);
    }

    public Collection<Entity> getEntities() {
        return entities.values();
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    /** getBlockState */
    public IBlockState func_180495_p(BlockPos pos) {
        Block block = blocks.get(pos);
        // An empty position gives a null block, where the game gives air.
        return () -> block;
    }

    /** getSpawnPoint */
    public BlockPos func_175694_M() {
        return spawnPoint;
    }
}
