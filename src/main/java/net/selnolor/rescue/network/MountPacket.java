/*
 * Makes one player mount another or dismount, depending on which constructor built the packet. The
 * handler defines the victim as the current envoy player. It then either calls dismount, or calls
 * mount with the savior's ID. On every path inside the handler's try blocks, it resets the envoy
 * with definePlayer() before returning.
 */
package net.selnolor.rescue.network;

import io.netty.buffer.ByteBuf;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.network.IPacket;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MountPacket implements IPacket {

	private int saviorID;
	private int victimID;
	private boolean unmount;

	public MountPacket() {}

	public MountPacket(int saviorID, int victimID) {
		this.saviorID = saviorID;
		this.victimID = victimID;
		unmount = false;
	}

	/**
	 * A savior ID of -1 marks dismount packets, and it is still serialized.
	 */
	public MountPacket(int victimID) {
		this.saviorID = -1;
		this.victimID = victimID;
		unmount = true;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		saviorID = buf.readInt();
		victimID = buf.readInt();
		unmount = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(saviorID);
		buf.writeInt(victimID);
		buf.writeBoolean(unmount);
	}

	public static class MountPacketHandler implements IPacket.IPacketHandler<MountPacket, IPacket>
	{
		@Override
		public IPacket onMessage(MountPacket message, MessageContext ctx) {

			Ambassador.playerEnvoy.definePlayer(message.victimID);

			try {
				if (message.unmount) {
					Ambassador.playerEnvoy.dismount();
					Ambassador.playerEnvoy.definePlayer();
					// Returning here skips the mount step below.
					return null;
				}
			} catch (NullPointerException e) {
				System.out.println("Received a dismount packet for entity ID #" + message.victimID + ", but it was null.");
				Ambassador.playerEnvoy.definePlayer();
				return null;
			}

			try {
				// The envoy is still set to the victim, so the victim is the player passed the
				// savior's ID.
				Ambassador.playerEnvoy.mount(message.saviorID);
			} catch (NullPointerException e) {
				System.out.println("Received a mount packet for entity ID #" + message.saviorID + " and " + message.victimID + ", but at least one was null.");
			}
			Ambassador.playerEnvoy.definePlayer();
			return null;
		}
	}
}
