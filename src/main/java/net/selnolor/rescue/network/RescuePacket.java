/*
 * Reports that a downed player was either revived or stabilized, with the revive flag choosing
 * which. The handler reads the target's name and NBT, switches the envoy back to the default
 * player, and compares names to set the message form. Reviving resets the rescue NBT. Stabilizing
 * clears only the bleeding flag and leaves the other rescue keys as they were.
 */
package net.selnolor.rescue.network;

import io.netty.buffer.ByteBuf;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.network.IPacket;
import net.selnolor.rescue.logic.Localization;
import net.selnolor.rescue.logic.RescueController;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class RescuePacket implements IPacket {

	/**
	 * Serialized as userID followed by revive.
	 */
	private int userID;
	private boolean revive;

	public RescuePacket() {}

	public RescuePacket(int userID, boolean revive) {
		this.userID = userID;
		this.revive = revive;
	}

	@Override 
	public void fromBytes(ByteBuf buf) {
		userID = buf.readInt();
		revive = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(userID);
		buf.writeBoolean(revive);
	}

	public static class RescuePacketHandler implements IPacket.IPacketHandler<RescuePacket, IPacket>
	{
		@Override
		public IPacket onMessage(RescuePacket message, MessageContext ctx) {
			try {
				Ambassador.playerEnvoy.definePlayer(message.userID);
				String userName = Ambassador.playerEnvoy.getName();
				NBTTagCompound inNBT = Ambassador.playerEnvoy.getNBT();
				// This must follow getName and getNBT, since getName on the next line now returns
				// the default player's name.
				Ambassador.playerEnvoy.definePlayer();
				// True when the packet concerns the local player
				boolean client = userName.intern() == Ambassador.playerEnvoy.getName().intern();
				
				if (message.revive) {
					RescueController.resetNBT(inNBT, false);
					Ambassador.gameEnvoy.sendMessage(Localization.getLine("REVIVED", client, userName));
				} else {
					// Only the bleeding key changes here.
					RescueController.setNBT(inNBT, "rescue.bleeding", false);
					Ambassador.gameEnvoy.sendMessage(Localization.getLine("STABLIZED", client, userName));
				}
			} catch (NullPointerException e) {
				System.out.println("Received a rescue packet for entity ID #" + message.userID + ", but it was null.");
			}
			return null;
		}
	}
}
