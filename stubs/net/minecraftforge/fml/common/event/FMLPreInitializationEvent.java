// Stand-in for FML's pre-init event.
package net.minecraftforge.fml.common.event;

import java.io.File;

/**
 * Unlike FML's, this event gives no mod log or config folder.
 */
public class FMLPreInitializationEvent {

    private final File suggestedConfigurationFile;

    public FMLPreInitializationEvent(File suggestedConfigurationFile) {
        this.suggestedConfigurationFile = suggestedConfigurationFile;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigurationFile;
    }
}
