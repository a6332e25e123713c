// Stand-in for Forge's RenderPlayerEvent: before and after a player is drawn.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {

    /**
     * Only the player; Forge's also holds renderer, partial tick, position.
     */
    public RenderPlayerEvent(EntityPlayer player) {
        super(player);
    }

    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player) {
            super(player);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(EntityPlayer player) {
            super(player);
        }
    }
}
