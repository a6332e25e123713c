/*
 * Copies a player's rescue state across the network. The sender's constructor reads four rescue.*
 * keys from that player's NBT and adds a riding flag. The receiver's handler writes the same keys
 * into the NBT of the player with that ID. If riding is false while that player sits on another
 * player, the handler dismounts them. The envoy is reset with definePlayer() after the try block,
 * so it runs whether or not an exception was caught.
 */
package net.selnolor.rescue.network;

import io.netty.buffer.ByteBuf;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.network.IPacket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Mirrors the rescue.* NBT values of one player to the receiver.
 */
public class UpdatePacket implements IPacket {

	/**
	 * Serialized in declaration order: userID, injured, bleeding, timeSinceRevive, timeToLive and
	 * riding.
	 */
	private int userID;
	private boolean injured;
	private boolean bleeding;
	private int timeSinceRevive;
	private int timeToLive;
	private boolean riding;

	public UpdatePacket() {}

	/**
	 * Reads the snapshot on the sending side. The key names must match those written by the
	 * handler.
	 */
	public UpdatePacket(int userID, NBTTagCompound inNBT, boolean riding) {
		this.userID = userID;
		injured = inNBT.func_74767_n("rescue.injured");
		bleeding = inNBT.func_74767_n("rescue.bleeding");
		timeSinceRevive = inNBT.func_74762_e("rescue.timeSinceRevive");
		timeToLive = inNBT.func_74762_e("rescue.timeToLive");
		this.riding = riding;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		userID = buf.readInt();
		injured = buf.readBoolean();
		bleeding = buf.readBoolean();
		timeSinceRevive = buf.readInt();
		timeToLive = buf.readInt();
		riding = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(userID);
		buf.writeBoolean(injured);
		buf.writeBoolean(bleeding);
		buf.writeInt(timeSinceRevive);
		buf.writeInt(timeToLive);
		buf.writeBoolean(riding);
	}

	public static class UpdatePacketHandler implements IPacket.IPacketHandler<UpdatePacket, IPacket>
	{
		@Override
		public IPacket onMessage(UpdatePacket message, MessageContext ctx) {
			try {
				Ambassador.playerEnvoy.definePlayer(message.userID);
				// getNBT is called once per key, so every write goes to the currently defined
				// player's compound.
				Ambassador.playerEnvoy.getNBT().func_74757_a("rescue.injured", message.injured);
				Ambassador.playerEnvoy.getNBT().func_74757_a("rescue.bleeding", message.bleeding);
				Ambassador.playerEnvoy.getNBT().func_74768_a("rescue.timeSinceRevive", message.timeSinceRevive);
				Ambassador.playerEnvoy.getNBT().func_74768_a("rescue.timeToLive", message.timeToLive);

				// Only mounts on an EntityPlayer are undone. Riding any other entity, or a true
				// riding flag, changes nothing here.
				if (!message.riding && Ambassador.playerEnvoy.isMounted() && Ambassador.playerEnvoy.getMount() instanceof EntityPlayer)
					Ambassador.playerEnvoy.dismount();

			} catch (NullPointerException e) {
				System.out.println("Received an update packet for entity ID #" + message.userID + ", but it was null.");
			}
			Ambassador.playerEnvoy.definePlayer();
			return null;		
		}
	}
}
