// Stand-in for Forge's PlayerEvent: an event about a player.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {

    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() {
        return entityPlayer;
    }

    public static class BreakSpeed extends PlayerEvent {
        private float newSpeed;

        /**
         * Keeps no original speed, block state or position, which Forge's BreakSpeed also offers.
         */
        public BreakSpeed(EntityPlayer player, float originalSpeed) {
            super(player);
            newSpeed = originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float speed) {
            newSpeed = speed;
        }
    }

    public static class Visibility extends PlayerEvent {
        private double visibilityModifier = 1;

        public Visibility(EntityPlayer player) {
            super(player);
        }

        public void modifyVisibility(double modifier) {
            visibilityModifier *= modifier;
        }

        public double getVisibilityModifier() {
            return visibilityModifier;
        }
    }
}
