/*
 * Carries only a player ID. On receipt, the handler resets that player's rescue NBT and posts an
 * UNSTABLE chat line naming them.
 */
package net.selnolor.rescue.network;

import io.netty.buffer.ByteBuf;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.network.IPacket;
import net.selnolor.rescue.logic.Localization;
import net.selnolor.rescue.logic.RescueController;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class WarningPacket implements IPacket {

	/**
	 * The only serialized field, written and read as a single int.
	 */
	private int userID;

	public WarningPacket() {}

	public WarningPacket(int userID) {
		this.userID = userID;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		userID = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(userID);
	}

	public static class WarningPacketHandler implements IPacket.IPacketHandler<WarningPacket, IPacket>
	{
		@Override
		public IPacket onMessage(WarningPacket message, MessageContext ctx) {
			try {
				Ambassador.playerEnvoy.definePlayer(message.userID);
				// The reset and the name read both act on the target, because the envoy is
				// switched back only afterwards.
				RescueController.resetNBT(Ambassador.playerEnvoy.getNBT(), false);			
				String userName = Ambassador.playerEnvoy.getName();
				Ambassador.playerEnvoy.definePlayer();
				// Unlike the other packet handlers, this one passes no local-player flag to
				// getLine.
				Ambassador.gameEnvoy.sendMessage(Localization.getLine("UNSTABLE", userName)); 
			} catch (NullPointerException e) {
				System.out.println("Received a warning packet for entity ID #" + message.userID + ", but it was null.");
			}
			return null;
		}
	}
}
