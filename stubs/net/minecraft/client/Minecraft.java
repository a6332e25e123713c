// Stand-in for Minecraft's client: its settings, its world, its own player and its chat.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {

    /**
     * These are static here. In Minecraft they are fields of the one instance from getMinecraft().
     */
    public static GameSettings gameSettings = new GameSettings();
    public static World world = new World(true);
    /** The client's own player, null before it joins. */
    public static EntityPlayer player;
    /** Every chat line that reached the client, in order. */
    public static final List<String> chat = new ArrayList<>();
}
