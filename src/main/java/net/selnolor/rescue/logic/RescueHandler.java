package net.selnolor.rescue.logic;

import net.selnolor.embassy.logic.common.Location;
import net.selnolor.rescue.network.RescuePacket;
import net.minecraft.entity.player.EntityPlayer;

public class RescueHandler {

	public static void handlePlayerRevive(EntityPlayer p)
	{
		if(!p.getEntityData().func_74767_n(RescueController.INJURED)) return; // Only revive if injured
	
		// Health and the effect clear run on both sides, but packets and NBT are updated only on
		// the server.
		p.func_70606_j(1.0F);
		p.func_70066_B();
		if(p.field_70170_p.field_72995_K) return;
		
		InjuryHandler.lastSafe.put(p.func_145782_y(), new Location(p.func_180425_c()));
		CarryHandler.dismountPlayer(p);
		
				
		RescueController.networkController.network.sendToAll(new RescuePacket(p.func_145782_y(), true));
		// Reset after the packet is sent; INJURED becomes false, so a second call returns at the first
		// check.
		RescueController.resetNBT(p.getEntityData(), false);
	}
	
	public static void handlePlayerStabilize(EntityPlayer p)
	{
		if(!p.getEntityData().func_74767_n(RescueController.INJURED)) return; // Make sure they're only stabilized IF injured
		if(!p.getEntityData().func_74767_n(RescueController.BLEEDING)) return; // ...and still bleeding
		p.func_70066_B();
		if(p.field_70170_p.field_72995_K) return;
		
		
		RescueController.networkController.network.sendToAll(new RescuePacket(p.func_145782_y(), false));
		// INJURED stays true, so the player remains injured and can still be revived.
		RescueController.setNBT(p.getEntityData(), RescueController.BLEEDING, false);
		
	}
	
	public static void doBedCheck(EntityPlayer p)
	{
		// Runs only in dimension 0; elsewhere the player is never revived by distance.
		if(p.field_71093_bK != 0) return;
		
		Location pos = new Location(p.func_180425_c());
		Location bed = new Location(p.func_180470_cg());
		double dist = 2.5;
		
		// No bed set: fall back to the world spawn point with a wider radius
		if(bed.getY() <= 0.0)
		{
			bed = new Location(p.field_70170_p.func_175694_M());
			dist = 8.0;
		}
		
		// Straight-line distance, strictly less than 2.5 blocks from the bed or 8 from spawn.
		if(Location.calculateDistance(pos, bed) < dist) 
		{
			if(!p.field_70170_p.field_72995_K) handlePlayerRevive(p);
		}
	}
}
