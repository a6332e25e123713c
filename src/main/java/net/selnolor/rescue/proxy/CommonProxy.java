/*
 * Runs the mod's shared pre-initialization in a fixed order. It registers the server event
 * handler, then pairs five packet types with their handlers on the controller's network channel.
 * It then creates the mod directory and initializes the controller, and finally the items. The
 * init and post-init phases and renders are empty hooks that subclasses can override.
 */
package net.selnolor.rescue.proxy;

import java.io.File;

import net.selnolor.rescue.event.ServerEvents;
import net.selnolor.rescue.logic.RescueController;
import net.selnolor.rescue.materials.RescueItems;
import net.selnolor.rescue.network.DeathPacket;
import net.selnolor.rescue.network.MountPacket;
import net.selnolor.rescue.network.RescuePacket;
import net.selnolor.rescue.network.UpdatePacket;
import net.selnolor.rescue.network.WarningPacket;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {

    public void init(FMLPreInitializationEvent event) {

        //Server event handlers
        ServerEvents serverEvents = new ServerEvents();
        MinecraftForge.EVENT_BUS.register(serverEvents);

        //Network initialization
        RescueController.networkController.registerServerPacket(DeathPacket.DeathPacketHandler.class, DeathPacket.class);
        RescueController.networkController.registerServerPacket(RescuePacket.RescuePacketHandler.class, RescuePacket.class);
        RescueController.networkController.registerServerPacket(UpdatePacket.UpdatePacketHandler.class, UpdatePacket.class);
        RescueController.networkController.registerServerPacket(MountPacket.MountPacketHandler.class, MountPacket.class);
        RescueController.networkController.registerServerPacket(WarningPacket.WarningPacketHandler.class, WarningPacket.class);

        //Controller initialization
        prepController(event);
        RescueController.initialize();

        //Items initialization
        RescueItems.initialize();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void init(FMLInitializationEvent event) {}

    public void init(FMLPostInitializationEvent event) {}

    public void renders() {}

    /**
     * Builds a capitalized form of the fixed mod name from its characters.
     */
    protected String modIDFormatter() {
        //Create capitalized mod name
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (char ch : "rescue".toCharArray()) {
            // The first character is upper-cased and every later one lower-cased, so "rescue"
            // becomes "Rescue".
            ch = (index==0) ? Character.toUpperCase(ch) : Character.toLowerCase(ch);
            sb.append(ch);
            index++;
        }
        return sb.toString();
    }

    protected void prepController(FMLPreInitializationEvent event) {
        //Setup mod Directory
        File configDir = event.getSuggestedConfigurationFile().getParentFile();
        RescueController.modDir = new File(configDir, "Rescue");
        // The folder is created only when it is absent, so an existing one is reused.
        if (!RescueController.modDir.exists()) {
            RescueController.modDir.mkdir();
        }
    }
}
