/*
 * Carries either a player's death, with a bed position, or a hit taken while downed, and announces
 * it in chat on receipt. The handler first points Ambassador.playerEnvoy at the packet's player to
 * read the name, NBT and location. It then switches the envoy back with definePlayer() and
 * compares names to pick the message form. A hit sets only the bleeding flag, while a death resets
 * the rescue NBT and reports the death point, the respawn point and the revival item.
 */
package net.selnolor.rescue.network;

import io.netty.buffer.ByteBuf;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.logic.common.Location;
import net.selnolor.embassy.network.IPacket;
import net.selnolor.rescue.logic.Localization;
import net.selnolor.rescue.logic.RescueController;
import net.selnolor.rescue.materials.RescueItems;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class DeathPacket implements IPacket {

	/**
	 * Serialized as userID, bedX, bedY, bedZ and then struckWhileDown, and fromBytes reads them
	 * back in the same order.
	 */
	private int userID;
	private int bedX;
	private int bedY;
	private int bedZ;
	private boolean struckWhileDown;

	public DeathPacket() {}

	public DeathPacket(int userID, int bedX, int bedY, int bedZ) {
		this.userID = userID;
		this.bedX = bedX;
		this.bedY = bedY;
		this.bedZ = bedZ;
		struckWhileDown = false;
	}

	/**
	 * The bed coordinates stay 0 but are still written to the buffer.
	 */
	public DeathPacket(int userID) {
		this.userID = userID;
		struckWhileDown = true;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		userID = buf.readInt();
		bedX = buf.readInt();
		bedY = buf.readInt();
		bedZ = buf.readInt();
		struckWhileDown = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(userID);
		buf.writeInt(bedX);
		buf.writeInt(bedY);
		buf.writeInt(bedZ);
		buf.writeBoolean(struckWhileDown);
	}

	public static class DeathPacketHandler implements IPacket.IPacketHandler<DeathPacket, IPacket>
	{
		@Override
		public IPacket onMessage(DeathPacket message, MessageContext ctx) {
			try {
				Ambassador.playerEnvoy.definePlayer(message.userID);
				String userName = Ambassador.playerEnvoy.getName();
				NBTTagCompound inNBT = Ambassador.playerEnvoy.getNBT();

				Location deathLocation = Ambassador.playerEnvoy.getLocation();
				// This must come after the three reads above, because the getters act on whichever
				// player is currently defined.
				Ambassador.playerEnvoy.definePlayer();
				// True when the packet concerns the local player
				boolean client = userName.intern() == Ambassador.playerEnvoy.getName().intern();

				if (message.struckWhileDown) {
					Ambassador.gameEnvoy.sendMessage(Localization.getLine("HARMED", client, userName));
					RescueController.setNBT(inNBT, "rescue.bleeding", true);
				} else {
					RescueController.resetNBT(inNBT, true);
					// The casts truncate toward zero, so an X of -3.7 becomes -3.
					int deathX = (int) deathLocation.getX();
					int deathY = (int) deathLocation.getY();
					int deathZ = (int) deathLocation.getZ();
					boolean hasBed;
					int respawnX;
					int respawnY;
					int respawnZ;

					// Only a positive bedY counts as a bed. A bedY of 0, including the default
					// from the ID-only constructor, falls back to the world spawn.
					if (message.bedY > 0) {
						hasBed = true;
						respawnX =  message.bedX;
						respawnY =  message.bedY;
						respawnZ =  message.bedZ;
					} else {
						hasBed = false;
						respawnX =  (int) Ambassador.worldEnvoy.getSpawnLocation().getX();
						respawnY =  (int) Ambassador.worldEnvoy.getSpawnLocation().getY();
						respawnZ =  (int) Ambassador.worldEnvoy.getSpawnLocation().getZ();
					}
					// The stack is built only so func_82833_r can supply the text for the REV.ITEM
					// line.
					ItemStack revivalItem = new ItemStack(RescueItems.revivalSyringe);

					Ambassador.gameEnvoy.sendMessage(Localization.getLine("DEATH", client, new Location(deathX, deathY, deathZ), userName));
					Ambassador.gameEnvoy.sendMessage(Localization.getLine(hasBed ? "GOTO.BED" : "NO.BED", client, new Location(respawnX, respawnY, respawnZ)));
					Ambassador.gameEnvoy.sendMessage(Localization.getLine("REV.ITEM", client, revivalItem.func_82833_r()));
				}
			} catch (NullPointerException e) {
				System.out.println("Received a death packet for entity ID #" + message.userID + ", but it was null.");
			}
			return null;
		}
	}
}
