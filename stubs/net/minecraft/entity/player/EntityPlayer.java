// Stand-in for Minecraft's EntityPlayer: a named player with a bed and a main hand.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;

public class EntityPlayer extends EntityLivingBase {

    private final String name;
    private BlockPos bed;
    public ItemStack heldItem;

    public EntityPlayer(World world, int id, String name) {
        super(world, id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** getBedLocation: null when no bed is set */
    public BlockPos func_180470_cg() {
        return bed;
    }

    /** Sets the bed unless PlayerSetSpawnEvent is cancelled; true when it was set. */
    public boolean setSpawnPoint(BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerSetSpawnEvent(this, pos))) {
            return false;
        }
        bed = pos;
        return true;
    }

    /** getHeldItemMainhand: null when the hand holds nothing or its stack is used up */
    public ItemStack func_184614_ca() {
        if (heldItem != null && heldItem.count <= 0) {
            heldItem = null;
        }
        return heldItem;
    }
}
