// Stand-in for the game itself: a console that starts a client with its integrated server, loads the mod
// as Forge does, then reads one command a line and does what the game would when players act.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.selnolor.embassy.logic.common.Ambassador;

/**
 * Unlike Minecraft's own Main, which has only a static main that parses launch options and starts
 * the game, this class is built once per game, resets the static client state and answers text
 * commands.
 */
public class Main {

    private static boolean modLoaded;
    private static int nextEntityId;

    private final MinecraftServer server = new MinecraftServer();
    private int chatShown;

    /** Starts a new game; the mod is loaded by the first game of the process. */
    public Main(File gameDir) throws ReflectiveOperationException {
        Minecraft.gameSettings = new GameSettings();
        Minecraft.world = new World(true);
        Minecraft.player = null;
        Minecraft.chat.clear();
        FMLCommonHandler.instance().server = server;
        Ambassador.playerEnvoy.definePlayer();
        if (!modLoaded) {
            // The embassy library loads before the mod, as the mod's dependencies ask.
            MinecraftForge.EVENT_BUS.register(new Ambassador());
            Loader.loadMod(Class.forName("net.selnolor.rescue.ModClass"), gameDir);
            modLoaded = true;
        }
    }

    /**
     * Reads commands from standard input until it ends and prints each non-empty result, where
     * Minecraft's main would open the game window.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(new File(System.getProperty("user.dir")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String out = game.run(line);
            if (!out.isEmpty()) {
                System.out.println(out);
            }
        }
    }

    /** Does one command line and returns what it prints: the chat lines that reached the client, then its result. */
    public String run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return "";
        }
        String result;
        try {
            result = execute(line.split("\\s+"));
        } catch (ArrayIndexOutOfBoundsException e) {
            result = "error: missing argument";
        } catch (RuntimeException e) {
            result = "error: " + (e.getMessage() != null ? e.getMessage() : e);
        }
        // The client's copies take the server players' positions.
        for (EntityPlayerMP p : players()) {
            // Server positions are copied onto the client copies after every command, whereas in
            // the game they reach the client in packets.
            Minecraft.world.getEntityByID(p.func_145782_y()).func_70634_a(p.posX, p.field_70163_u, p.posZ);
        }
        List<String> out = new ArrayList<>();
        for (; chatShown < Minecraft.chat.size(); chatShown++) {
            out.add("[chat] " + Minecraft.chat.get(chatShown));
        }
        if (result != null) {
            out.add(result);
        }
        return String.join("\n", out);
    }

    private String execute(String[] a) {
        switch (a[0]) {
            case "join":
                return join(a[1]);
            case "hurt":
                return hurt(player(a[1]), Float.parseFloat(a[2]), a.length > 3 ? a[3] : "generic");
            case "hold":
                player(a[1]).heldItem = new ItemStack(Item.byName(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1, 0);
                return null;
            case "use":
                return post(new PlayerInteractEvent.EntityInteract(player(a[1]), player(a[2]))) ? "cancelled" : null;
            case "hit": {
                EntityPlayerMP target = player(a[2]);
                return post(new AttackEntityEvent(player(a[1]), target)) ? "cancelled" : hurt(target, 1, "generic");
            }
            case "move":
                move(player(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                return null;
            case "sneak":
                player(a[1]).sneaking = a[2].equals("on");
                return null;
            case "jump": {
                EntityPlayerMP p = player(a[1]);
                p.field_70181_x = 0.42;
                post(new LivingEvent.LivingJumpEvent(p));
                return "motionY=" + p.field_70181_x;
            }
            case "mine": {
                PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player(a[1]), 1.0f);
                post(event);
                return "speed=" + event.getNewSpeed();
            }
            case "sleep": {
                EntityPlayerMP p = player(a[1]);
                BlockPos bed = new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                server.world.setBlock(bed, Blocks.field_150324_C);
                return post(new PlayerInteractEvent.RightClickBlock(p, bed)) || !p.setSpawnPoint(bed) ? "cancelled" : "bed set";
            }
            case "see": {
                PlayerEvent.Visibility event = new PlayerEvent.Visibility(player(a[1]));
                post(event);
                return "visibility=" + event.getVisibilityModifier();
            }
            case "tick":
                return tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "lang":
                Minecraft.gameSettings.language = a[1];
                return null;
            case "render":
                return render();
            case "tooltip": {
                Item item = Item.byName(a[1]);
                List<String> lines = new ArrayList<>();
                item.func_77624_a(new ItemStack(item), Minecraft.player, lines, false);
                return lines.isEmpty() ? null : String.join("\n", lines);
            }
            case "craft":
                return craft(a[1]);
            case "status":
                return status(player(a[1]));
            default:
                throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private List<EntityPlayerMP> players() {
        return server.func_184103_al().func_181057_v();
    }

    /** The player of that name, or null. */
    private EntityPlayerMP find(String name) {
        for (EntityPlayerMP p : players()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    private EntityPlayerMP player(String name) {
        EntityPlayerMP p = find(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    /** The first to join is the client's own player. */
    private String join(String name) {
        if (find(name) != null) {
            throw new IllegalArgumentException(name + " has joined already");
        }
        int id = nextEntityId++;
        EntityPlayerMP p = new EntityPlayerMP(server.world, id, name);
        EntityPlayer copy = new EntityPlayer(Minecraft.world, id, name);
        BlockPos spawn = server.world.func_175694_M();
        p.func_70634_a(spawn.getX(), spawn.getY(), spawn.getZ());
        server.world.spawnEntity(p);
        Minecraft.world.spawnEntity(copy);
        players().add(p);
        if (Minecraft.player == null) {
            Minecraft.player = copy;
        }
        return null;
    }

    private static String hurt(EntityPlayerMP p, float amount, String sourceName) {
        DamageSource source;
        switch (sourceName) {
            case "generic": source = DamageSource.GENERIC; break;
            case "lava": source = DamageSource.LAVA; break;
            case "void": source = DamageSource.OUT_OF_WORLD; break;
            case "wall": source = DamageSource.IN_WALL; break;
            default: throw new IllegalArgumentException("unknown damage " + sourceName);
        }
        if (p.dead) {
            throw new IllegalArgumentException(p.getName() + " is dead");
        }
        if (!p.func_70097_a(source, amount)) {
            return "cancelled";
        }
        return p.dead ? p.getName() + " died" : "health=" + p.getHealth();
    }

    /** Walks there on the ground; riders come along. */
    private static void move(Entity e, double x, double y, double z) {
        e.field_70140_Q += (float) Math.hypot(x - e.posX, z - e.posZ);
        e.func_70634_a(x, y, z);
        e.field_70122_E = true;
        placeRiders(e);
    }

    /** A rider stands on its mount, one block up. */
    private static void placeRiders(Entity mount) {
        for (Entity rider : mount.func_184188_bt()) {
            rider.func_70634_a(mount.posX, mount.field_70163_u + 1, mount.posZ);
            placeRiders(rider);
        }
    }

    private String tick(int ticks) {
        List<String> out = new ArrayList<>();
        // A tick here only posts the server and player tick events in each phase and re-places
        // riders; unlike a game tick, no entity moves, falls or is pushed by its motion.
        for (int i = 0; i < ticks; i++) {
            List<EntityPlayerMP> living = new ArrayList<>();
            for (EntityPlayerMP p : players()) {
                if (!p.dead) {
                    living.add(p);
                }
            }
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                post(new TickEvent.ServerTickEvent(phase));
                for (EntityPlayerMP p : living) {
                    if (!p.dead) {
                        post(new TickEvent.PlayerTickEvent(phase, p));
                    }
                }
            }
            for (EntityPlayerMP p : living) {
                if (!p.func_184218_aH()) {
                    placeRiders(p);
                }
                if (p.dead) {
                    out.add(p.getName() + " died");
                }
            }
        }
        return out.isEmpty() ? null : String.join("\n", out);
    }

    /** One client frame: the fog, the HUD parts, then each player of the client's world. */
    private static String render() {
        EntityViewRenderEvent.FogColors colors = new EntityViewRenderEvent.FogColors(0.7f, 0.8f, 1.0f);
        post(colors);
        float distance = Minecraft.gameSettings.field_151451_c * 16;
        GlStateManager.func_179102_b(distance * 0.75f);
        GlStateManager.func_179153_c(distance);
        post(new EntityViewRenderEvent.RenderFogEvent());
        List<String> out = new ArrayList<>();
        out.add("fog colour=" + colors.getRed() + "," + colors.getGreen() + "," + colors.getBlue()
                + " start=" + GlStateManager.fogStart + " end=" + GlStateManager.fogEnd);
        List<String> hidden = new ArrayList<>();
        for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values()) {
            if (post(new RenderGameOverlayEvent.Pre(type))) {
                hidden.add(type.name());
            }
        }
        out.add("hidden=" + (hidden.isEmpty() ? "none" : String.join(",", hidden)));
        for (Entity e : Minecraft.world.getEntities()) {
            EntityPlayer p = (EntityPlayer) e;
            post(new RenderPlayerEvent.Pre(p));
            post(new RenderPlayerEvent.Post(p));
            double[] t = GlStateManager.translation;
            if (t != null) {
                out.add(p.getName() + " offset=" + t[0] + "," + t[1] + "," + t[2]);
            }
        }
        return String.join("\n", out);
    }

    /** Rows split by '/', slots by ','; '-' is empty, ITEM:N has metadata N, potion:KIND carries Potion=minecraft:KIND. */
    private static String craft(String grid) {
        ItemStack[][] slots = new ItemStack[3][3];
        String[] rows = grid.split("/");
        for (int y = 0; y < rows.length; y++) {
            String[] row = rows[y].split(",");
            for (int x = 0; x < row.length; x++) {
                if (row[x].equals("-")) {
                    continue;
                }
                String[] parts = row[x].split(":");
                boolean potion = parts[0].equals("potion") && parts.length > 1;
                slots[y][x] = new ItemStack(Item.byName(parts[0]), 1, parts.length > 1 && !potion ? Integer.parseInt(parts[1]) : 0);
                if (potion) {
                    slots[y][x].tag = new NBTTagCompound();
                    slots[y][x].tag.func_74778_a("Potion", "minecraft:" + parts[1]);
                }
            }
        }
        ItemStack result = CraftingManager.findMatchingRecipe(slots);
        return result == null ? "result=none" : "result=" + result.count + " " + result.func_77973_b().name;
    }

    private static String status(EntityPlayerMP p) {
        Entity copy = Minecraft.world.getEntityByID(p.func_145782_y());
        NBTTagCompound n = p.getEntityData(), c = copy.getEntityData();
        BlockPos pos = p.func_180425_c();
        ItemStack held = p.func_184614_ca();
        double speed = p.func_110140_aT().func_111151_a(SharedMonsterAttributes.field_111263_d).getAttributeValue();
        return p.getName() + " health=" + p.getHealth()
                + " injured=" + n.func_74767_n("rescue.injured") + " bleeding=" + n.func_74767_n("rescue.bleeding")
                + " timeToLive=" + n.func_74762_e("rescue.timeToLive") + " timeSinceRevive=" + n.func_74762_e("rescue.timeSinceRevive")
                + " pos=" + pos.getX() + "," + pos.getY() + "," + pos.getZ() + " riding=" + mountName(p)
                + " speed=" + Math.round(speed * 1000) / 1000.0
                + " holding=" + (held == null ? "none" : held.func_77973_b().name + "*" + held.count)
                + " client.injured=" + c.func_74767_n("rescue.injured") + " client.bleeding=" + c.func_74767_n("rescue.bleeding")
                + " client.timeToLive=" + c.func_74762_e("rescue.timeToLive") + " client.riding=" + mountName(copy);
    }

    private static String mountName(Entity e) {
        return e.func_184187_bx() instanceof EntityPlayer ? ((EntityPlayer) e.func_184187_bx()).getName() : "none";
    }
}
