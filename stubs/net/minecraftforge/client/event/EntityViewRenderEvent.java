// Stand-in for Forge's EntityViewRenderEvent: the fog of a client frame.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event {

    public static class FogColors extends EntityViewRenderEvent {
        private float red, green, blue;

        public FogColors(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() {
            return red;
        }

        public float getGreen() {
            return green;
        }

        public float getBlue() {
            return blue;
        }

        public void setRed(float red) {
            this.red = red;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }
    }

    /** Posted after the game set the fog range on GlStateManager. */
    public static class RenderFogEvent extends EntityViewRenderEvent {
    }
}
