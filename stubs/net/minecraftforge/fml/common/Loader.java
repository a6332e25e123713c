// Stand-in for FML's Loader: loads a mod as Forge does on a client with its integrated server.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader {

    /** The modid of the mod being loaded, the domain of the items it registers. */
    public static String activeModId = "minecraft";

    /**
     * Fills each @SidedProxy field with its client-side class, then calls the @Mod.EventHandler methods
     * with pre-init (suggesting run/config/MODID.cfg under the game folder), init and post-init.
     */
    public static void loadMod(Class<?> modClass, File gameDir) throws ReflectiveOperationException {
        activeModId = modClass.getAnnotation(Mod.class).modid();
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(null, Class.forName(proxy.clientSide()).newInstance());
            }
        }
        File config = new File(gameDir, "run/config/" + activeModId + ".cfg");
        config.getParentFile().mkdirs();
        Object mod = modClass.newInstance();
        for (Object event : new Object[] {new FMLPreInitializationEvent(config), new FMLInitializationEvent(), new FMLPostInitializationEvent()}) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(mod, event);
                }
            }
        }
        activeModId = "minecraft";
    }
}
