/*
 * Changes what the local player sees while the rescue.injured flag in their entity data is set: it
 * tints and pulls in the fog and hides HUD elements, and it shifts players drawn while riding
 * another player. The static fogDistance is the shared state. drawHUD moves it on each overlay
 * event and both fog handlers read it, so a higher value gives lighter fog pushed further out.
 */
package net.selnolor.rescue.event;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.rescue.logic.RescueController;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@SuppressWarnings({"WeakerAccess", "UnusedParameters", "unused"})
public class ClientEvents {

    // drawHUD keeps this between 0 and 1. It climbs to 1 while the player is uninjured, and while
    // injured it falls toward the share of blood left.
    private static float fogDistance = 0.5f;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void drawFog(EntityViewRenderEvent.FogColors e) {
        if (!Ambassador.playerEnvoy.playerExists()) {
            return;
        }
        if (Ambassador.playerEnvoy.getNBT().func_74767_n("rescue.injured")) {
            // At fogDistance 1 the colour is white (1, 1, 1); at 0 it is dark red (0.5, 0, 0).
            e.setRed(0.5f + fogDistance / 2);
            e.setGreen(fogDistance);
            e.setBlue(fogDistance);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void drawFog(EntityViewRenderEvent.RenderFogEvent e) {
        if (!Ambassador.playerEnvoy.playerExists()) {
            return;
        }
        float fogEnd = Ambassador.gameEnvoy.getGameSettings().field_151451_c * 16;

        // Example: with field_151451_c at 8 and fogDistance 0.5, fogEnd is 128 * 0.25 = 32. The
        // first GlStateManager call then gets 32 * 0.125 = 4 when injured, or 32 * 0.375 = 12
        // otherwise.
        fogEnd*=fogDistance/2;

        boolean injured = Ambassador.playerEnvoy.getNBT().func_74767_n("rescue.injured");
        GlStateManager.func_179102_b(fogEnd * (injured ? fogDistance * 0.25f : fogDistance * 0.75f));
        GlStateManager.func_179153_c(fogEnd);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void drawHUD(RenderGameOverlayEvent e){
        if (!Ambassador.playerEnvoy.playerExists()){
            return;
        }
        if (!Ambassador.playerEnvoy.getNBT().func_74767_n("rescue.injured")){
            // When uninjured, fog recovers by 0.0025 per RenderGameOverlayEvent, up to 1. The rate
            // follows how many overlay events arrive, not elapsed time.
            fogDistance = Math.min(fogDistance + 0.0025f, 1);
            return;
        }
        // When injured, the value drops by 0.0025 per event but never below timeToLive / (20 *
        // totalBlood). For example, 600 of 1200 ticks left sets the floor at 0.5, and a value
        // under the floor jumps straight up to it.
        fogDistance = Math.max(fogDistance - 0.0025f, Math.max(0, Ambassador.playerEnvoy.getNBT().func_74762_e("rescue.timeToLive") / (20.0f * RescueController.Options.totalBlood)));
        switch (e.getType()){
            case ARMOR:
                e.setCanceled(true);
                break;
            case EXPERIENCE:
                e.setCanceled(true);
                break;
            case FOOD:
                e.setCanceled(true);
                break;
            case HEALTH:
                e.setCanceled(true);
                break;
            case HEALTHMOUNT:
                e.setCanceled(true);
                break;
            case JUMPBAR:
                e.setCanceled(true);
                break;
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void renderPlayer(RenderPlayerEvent.Pre event) {
        // This call happens on every player render, before the branch. The Post handler makes its
        // GlStateManager call unconditionally, so the two calls always come in pairs.
        GlStateManager.func_179094_E();
        EntityPlayer player = event.getEntityPlayer();
        NBTTagCompound nbt = player.getEntityData();
        if (nbt.func_74767_n("rescue.injured") && player.func_184218_aH() && player.func_184187_bx() instanceof EntityPlayer) {
            // rotation is field_70177_z of the player returned by func_184187_bx, converted from
            // degrees to radians and negated. At 0 the offset is (0, -0.6, -0.45); at 90 it is
            // about (0.45, -0.6, 0).
            double rotation = player.func_184187_bx().field_70177_z / 180.0F * (float) Math.PI * -1.0F;
            GlStateManager.func_179137_b(-0.45 * Math.sin(rotation), -0.6, -0.45 * Math.cos(rotation));
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void renderPlayer(RenderPlayerEvent.Post event) {
        GlStateManager.func_179121_F();
    }
}
