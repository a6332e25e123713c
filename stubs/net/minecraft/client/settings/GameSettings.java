// Stand-in for Minecraft's GameSettings.
package net.minecraft.client.settings;

public class GameSettings {

    /** renderDistanceChunks */
    public int field_151451_c = 8;
    public String language = "en_us";
}
