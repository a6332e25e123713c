// Small replacement for the embassy library's NetworkController: a channel and its packets.
package net.selnolor.embassy.network;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkController {

    public final SimpleNetworkWrapper network;
    private int nextDiscriminator;

    public NetworkController(String channel) {
        network = new SimpleNetworkWrapper(channel);
    }

    /** Registers a server-to-client packet, whose handler runs on the client. */
    public <REQ extends IPacket, REPLY extends IPacket> void registerServerPacket(Class<? extends IPacket.IPacketHandler<REQ, REPLY>> handler, Class<REQ> packet) {
        network.registerMessage(handler, packet, nextDiscriminator++);
    }
}
