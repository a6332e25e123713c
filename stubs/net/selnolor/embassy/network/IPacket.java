// Small replacement for the embassy library's IPacket: a packet and its handler.
package net.selnolor.embassy.network;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;

public interface IPacket extends IMessage {

    interface IPacketHandler<REQ extends IPacket, REPLY extends IPacket> extends IMessageHandler<REQ, REPLY> {
    }
}
