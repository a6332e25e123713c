/*
 * Routes server-side game events into InjuryHandler and regularly broadcasts each player's rescue
 * state to all clients. A death or hurt event is cancelled whenever the matching InjuryHandler
 * method returns true. Every LivingEvent goes to handleDeadPlayer, and player ticks go to
 * handlePlayerTick in the START phase only.
 */
package net.selnolor.rescue.event;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.rescue.logic.InjuryHandler;
import net.selnolor.rescue.logic.RescueController;
import net.selnolor.rescue.network.UpdatePacket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ServerEvents {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.START) {
            return;
        }
        // This runs when Ambassador.timing % 20 equals 10, so once in every 20 consecutive timing
        // values. Each listed player gets its own UpdatePacket sent to everyone, so n players
        // produce n broadcasts.
        if (Ambassador.timing % 20 == 10) {
            for (EntityPlayer p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
                RescueController.networkController.network.sendToAll(
                        new UpdatePacket(
                                p.func_145782_y(),
                                p.getEntityData(),
                                p.func_184218_aH() && p.func_184187_bx() instanceof EntityPlayer
                        )
                );
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onDeath(LivingDeathEvent e) {
        if (InjuryHandler.handlePlayerDeath(e.getEntityLiving(), e.getSource())) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onHurt(LivingHurtEvent e) {
        if (InjuryHandler.handlePlayerHarm(e.getEntityLiving(), e.getSource(), e.getAmount())) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingEvent(LivingEvent e) {
        InjuryHandler.handleDeadPlayer(e);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.START) {
            return;
        }
        InjuryHandler.handlePlayerTick(e.player);
    }
}
