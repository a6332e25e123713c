// Small replacement for the embassy library's Ambassador: envoys that act on the client's and the
// server's players, the game and the client's world, and a count of server ticks.
package net.selnolor.embassy.logic.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Ambassador {

    public static final ClientPlayerEnvoy playerEnvoy = new ClientPlayerEnvoy();
    public static final GameEnvoy gameEnvoy = new GameEnvoy();
    public static final WorldEnvoy worldEnvoy = new WorldEnvoy();
    private static final ServerPlayerEnvoy serverPlayerEnvoy = new ServerPlayerEnvoy();

    /** Server ticks counted since the game started. */
    public static int timing;

    /** Registered on the event bus when the library loads. */
    @SubscribeEvent
    public void countTick(TickEvent.ServerTickEvent e) {
        if (e.phase == TickEvent.Phase.END) {
            timing++;
        }
    }

    public static ServerPlayerEnvoy getBestServerPlayerEnvoy() {
        return serverPlayerEnvoy;
    }

    /** Changes the stack's count; at 0 it is used up. */
    public static void addItemStackSize(ItemStack stack, int amount) {
        stack.count += amount;
    }

    /** Acts on the player it was last aimed at; it stays aimed until told otherwise. */
    public static class PlayerEnvoy {
        protected EntityPlayer player;

        protected void aim(World world, int id) {
            Entity entity = world.getEntityByID(id);
            player = entity instanceof EntityPlayer ? (EntityPlayer) entity : null;
        }
    }

    /** Aimed at players of the client's world. */
    public static class ClientPlayerEnvoy extends PlayerEnvoy {
        public void definePlayer(int id) {
            aim(Minecraft.world, id);
        }

        /** Aims at the client's own player. */
        public void definePlayer() {
            player = Minecraft.player;
        }

        public boolean playerExists() {
            return player != null;
        }

        public String getName() {
            return player.getName();
        }

        public NBTTagCompound getNBT() {
            return player.getEntityData();
        }

        public Location getLocation() {
            return new Location(player.posX, player.field_70163_u, player.posZ);
        }

        public boolean isMounted() {
            return player.func_184218_aH();
        }

        public Entity getMount() {
            return player.func_184187_bx();
        }

        public void mount(int id) {
            player.func_184205_a(Minecraft.world.getEntityByID(id), true);
        }

        public void dismount() {
            player.func_184210_p();
        }
    }

    /** Aimed at players of the server's world. */
    public static class ServerPlayerEnvoy extends PlayerEnvoy {
        public void definePlayer(int id) {
            aim(FMLCommonHandler.instance().getMinecraftServerInstance().world, id);
        }

        /** The player's bed, or 0,0,0 when there is none. */
        public Location getSpawnLocation(int dimension) {
            return new Location(player.func_180470_cg());
        }
    }

    public static class GameEnvoy {
        public GameSettings getGameSettings() {
            return Minecraft.gameSettings;
        }

        public String getLanguage() {
            return Minecraft.gameSettings.language;
        }

        /** A line in the client's chat. */
        public void sendMessage(String line) {
            Minecraft.chat.add(line);
        }
    }

    public static class WorldEnvoy {
        public Location getSpawnLocation() {
            return new Location(Minecraft.world.func_175694_M());
        }
    }
}
