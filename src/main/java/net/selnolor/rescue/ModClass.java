/*
 * Registers the mod with Forge and hands each loading phase to a side-specific proxy. The @Mod
 * annotation takes its id, name, version and dependency string from the constants below. The three
 * handlers pass the pre-init, init and post-init events to the matching init overload on proxy.
 */
package net.selnolor.rescue;

import net.selnolor.rescue.proxy.CommonProxy;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = ModClass.MODID, name = ModClass.NAME, version = ModClass.VERSION, acceptedMinecraftVersions = ModClass.MCVERSION, dependencies = ModClass.DEPENDENCIES)
@SuppressWarnings("WeakerAccess")
public class ModClass {

    public static final String AUTHORPACKAGE = "net.selnolor.";

    public static final String MODID = "rescue";
    public static final String NAME = "Rescue";
    public static final String VERSION = "1.1.1";
    public static final String MCVERSION = "Version Agnostic";
    /**
     * In Forge dependency syntax, embassy must be present and load before this mod, at version
     * 1.1.0 or any later one.
     */
    public static final String DEPENDENCIES = "required-after:embassy@[1.1.0,)";

    /**
     * Forge fills this field before any lifecycle event: ClientProxy on the client, CommonProxy on
     * a dedicated server.
     */
    @SidedProxy(clientSide = "net.selnolor.rescue.proxy.ClientProxy", serverSide = "net.selnolor.rescue.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public static void init (FMLPreInitializationEvent event){
        proxy.init(event);
    }

    @Mod.EventHandler
    public static void init (FMLInitializationEvent event){
        proxy.init(event);
    }

    @Mod.EventHandler
    public static void init (FMLPostInitializationEvent event){
        proxy.init(event);
    }
}
