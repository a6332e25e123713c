// Stand-in for Forge's RenderGameOverlayEvent: one part of the HUD about to be drawn.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

    /** The HUD parts, in the order a frame draws them. */
    public enum ElementType {
        ALL, HOTBAR, ARMOR, HEALTH, FOOD, EXPERIENCE, HEALTHMOUNT, JUMPBAR, CHAT
    }

    private final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public ElementType getType() {
        return type;
    }

    /** Cancelled, the part is not drawn. */
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(ElementType type) {
            super(type);
        }
    }
}
