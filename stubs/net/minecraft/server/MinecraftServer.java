// Stand-in for Minecraft's integrated server: its world and its player list.
package net.minecraft.server;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

public class MinecraftServer {

    public final World world = new World(false);
    private final PlayerList playerList = new PlayerList();

    /** getPlayerList */
    public PlayerList func_184103_al() {
        return playerList;
    }
}
