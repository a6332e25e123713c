// Stand-in for Forge's PlayerInteractEvent: a player right-clicks an entity or a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {

    /**
     * Unlike Forge's, this event records no hand or face; only RightClickBlock keeps a position.
     */
    public PlayerInteractEvent(EntityPlayer player) {
        super(player);
    }

    public World getWorld() {
        return getEntityPlayer().field_70170_p;
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockPos pos;

        public RightClickBlock(EntityPlayer player, BlockPos pos) {
            super(player);
            this.pos = pos;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
