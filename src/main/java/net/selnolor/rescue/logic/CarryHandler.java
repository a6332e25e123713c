/*
 * Starts and ends carrying between players by calling func_184205_a or func_184210_p on the
 * carried player and broadcasting a MountPacket. Each method returns at once when the player's
 * world has field_72995_K set. dropInjuredPlayer dismounts every EntityPlayer listed by
 * func_184188_bt and ignores other entities.
 */
package net.selnolor.rescue.logic;

import net.selnolor.rescue.network.MountPacket;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

@SuppressWarnings("unused")
public class CarryHandler {

    public static void pickupInjuredPlayer(EntityPlayer p, EntityPlayer t){
        if (t.field_70170_p.field_72995_K){
            return;
        }
        t.func_184205_a(p, true);
        RescueController.networkController.network.sendToAll(new MountPacket(p.func_145782_y(), t.func_145782_y()));
    }

    public static void dropInjuredPlayer(EntityPlayer p){
        if (p.field_70170_p.field_72995_K){
            return;
        }
        for (Entity e : p.func_184188_bt()) {
            if (!(e instanceof EntityPlayer)) {
                continue;
            }
            CarryHandler.dismountPlayer((EntityPlayer) e);
        }
    }

    public static void dismountPlayer(EntityPlayer t) {
        if (t.field_70170_p.field_72995_K) {
            return;
        }
        // Pickup sends both ids; dismount sends only the carried player's id.
        RescueController.networkController.network.sendToAll(new MountPacket(t.func_145782_y()));
        t.func_184210_p();
    }

}
