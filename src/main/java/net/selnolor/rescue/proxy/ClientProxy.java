/*
 * Adds a client-only step to the shared pre-initialization by registering a ClientEvents handler
 * on the Forge event bus.
 */
package net.selnolor.rescue.proxy;

import net.selnolor.rescue.event.ClientEvents;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy {

    @Override
    public void init(FMLPreInitializationEvent event) {
        // Shared setup runs first.
        super.init(event);
        ClientEvents clientEvents = new ClientEvents();
        MinecraftForge.EVENT_BUS.register(clientEvents);
    }
}
