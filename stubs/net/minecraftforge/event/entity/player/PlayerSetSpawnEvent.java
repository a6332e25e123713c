// Stand-in for Forge's PlayerSetSpawnEvent: a player's bed is about to be set.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

public class PlayerSetSpawnEvent extends PlayerEvent {

    public final BlockPos newSpawn;

    public PlayerSetSpawnEvent(EntityPlayer player, BlockPos newSpawn) {
        super(player);
        this.newSpawn = newSpawn;
    }
}
