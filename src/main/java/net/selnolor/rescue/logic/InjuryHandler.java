/*
 * Turns a player's death into an injured state that can bleed out, and enforces the limits of that
 * state. The state lives in each player's entity data under rescue.injured, rescue.bleeding,
 * rescue.timeToLive and rescue.timeSinceRevive, while lastStep and lastSafe are keyed by the id
 * from func_145782_y. handlePlayerDeath cancels an uninjured player's death and resets the tags,
 * and handlePlayerHarm turns later damage into lost blood. handlePlayerTick drains blood each tick
 * while bleeding, and handleDeadPlayer blocks actions by injured players and lets others treat or
 * carry them. When timeToLive reaches 0, the tick deals 9999 damage, which both the harm and death
 * handlers then let through.
 */
package net.selnolor.rescue.logic;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Random;
import java.util.UUID;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.logic.common.DamageType;
import net.selnolor.embassy.logic.common.Location;
import net.selnolor.rescue.materials.RescueItems;
import net.selnolor.rescue.network.DeathPacket;
import net.selnolor.rescue.network.WarningPacket;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Handles the logic behind injuries
 */
@SuppressWarnings({"unused", "UnusedParameters", "unchecked"})
public class InjuryHandler {
    /**
     * Last walked distance of each player, used to tell whether a bleeding player is moving
     */
    private static ConcurrentHashMap<Integer, Float> lastStep = new ConcurrentHashMap<>();
    /**
     * Used as a fallback location when an injured player falls out of the world or into lava
     */
    public static ConcurrentHashMap<Integer, Location> lastSafe = new ConcurrentHashMap<>();

    /**
     * Called when a player dies, makes sure the player is a valid target, sends the global death packet, and lets the death through if they should be dead
     *
     * @param p      the player who died
     * @param source the source of the death
     * @return whether the death was cancelled
     */
    public static boolean handlePlayerDeath(EntityLivingBase p, DamageSource source) {
        // Non-players are left alone, so their deaths proceed normally.
        if (!(p instanceof EntityPlayer)) {
            return false;
        }
        // An injured player's death is cancelled until timeToLive is 0 or below, so nothing else
        // can kill them while blood remains.
        if (p.getEntityData().func_74767_n("rescue.injured")) {
            if (p.getEntityData().func_74762_e("rescue.timeToLive") <= 0) {
                return false;
            }
            return true;
        }
        // This runs before the field_72995_K check, so it applies even on the path that returns
        // false without cancelling the death.
        p.func_70606_j(1.0F);
        if (p.field_70170_p.field_72995_K) {
            return false;
        }
        // definePlayer is called with this player's id before getSpawnLocation(0) is read. Each
        // coordinate is cast to int for the DeathPacket, which truncates toward zero: -3.7 becomes
        // -3.
        Ambassador.getBestServerPlayerEnvoy().definePlayer(p.func_145782_y());
        Location bed = Ambassador.getBestServerPlayerEnvoy().getSpawnLocation(0);
        RescueController.networkController.network.sendToAll(new DeathPacket(p.func_145782_y(), (int) bed.getX(), (int) bed.getY(), (int) bed.getZ()));
        RescueController.resetNBT(p.getEntityData(), true);
        // This applies only with noImpossibleDeaths set and out-of-world or lava damage. If no
        // safe spot is recorded for this id, the player stays where they are.
        if (RescueController.Options.noImpossibleDeaths && (source == DamageType.OUT_OF_WORLD || source == DamageType.LAVA)) {
            Location safe = lastSafe.get(p.func_145782_y());
            if (safe != null) {
                p.func_70634_a(safe.getX(), safe.getY(), safe.getZ());
            }
        }
        return true;
    }

    /**
     * Called when a player is harmed, makes sure the harm is done to a player, drains blood, and lets the harm through if they should be dead
     *
     * @param p      the player who was hurt
     * @param source the source of the damage
     * @param amount the amount dealt
     * @return whether the harm was cancelled
     */
    public static boolean handlePlayerHarm(EntityLivingBase p, DamageSource source, float amount) {
        if (!(p instanceof EntityPlayer)) {
            return false;
        }
        if (!p.getEntityData().func_74767_n("rescue.injured")) {
            // An uninjured player has only IN_WALL damage cancelled, and only while
            // timeSinceRevive is under 40. handlePlayerTick raises that count by 1 each time it
            // runs for an uninjured player.
            if ((source == DamageType.IN_WALL && p.getEntityData().func_74762_e("rescue.timeSinceRevive") < 40)) {
                return true;
            }
            return false;
        }
        // Injured players never take IN_WALL damage.
        if (source == DamageType.IN_WALL) {
            return true;
        }
        // Very large hits pass straight through. The 9999 dealt by handlePlayerTick stays below
        // this limit and is let through by the timeToLive check that follows instead.
        if (amount >= 10000) {
            return false;
        }
        if (p.getEntityData().func_74762_e("rescue.timeToLive") <= 0) {
            return false;
        }
        // The drain ignores amount. It is 20 * totalBlood divided by minorHarmPenalty, or by
        // majorHarmPenalty for lava and out-of-world damage. For example, totalBlood 60 and a
        // penalty of 10 remove 1200 / 10 = 120 ticks per hit.
        RescueController.addNBT(p.getEntityData(), "rescue.timeToLive", -(20 * RescueController.Options.totalBlood / (source != DamageType.LAVA && source != DamageType.OUT_OF_WORLD ? RescueController.Options.minorHarmPenalty : RescueController.Options.majorHarmPenalty)));
        if (RescueController.Options.noImpossibleDeaths && (source == DamageType.OUT_OF_WORLD || source == DamageType.LAVA)) {
            Location safe = lastSafe.get(p.func_145782_y());
            if (safe != null) {
                p.func_70634_a(safe.getX(), safe.getY(), safe.getZ());
            }
        }
        // The first hit after injury starts bleeding and broadcasts the single-id DeathPacket. If
        // func_184187_bx returns an EntityPlayer at that moment, this hit does not start bleeding.
        if (!p.getEntityData().func_74767_n("rescue.bleeding") && !(p.func_184187_bx() instanceof EntityPlayer)) {
            RescueController.setNBT(p.getEntityData(), "rescue.bleeding", true);
            RescueController.networkController.network.sendToAll(new DeathPacket(p.func_145782_y()));
        }
        // Cancelling means this path never lowers an injured player's health; damage costs only
        // blood.
        return true;
    }

    /**
     * Restricts what injured players can do and handles other players interacting with them
     *
     * @param e the event performed
     */
    public static void handleDeadPlayer(Event e) {
        // Dispatch uses the unqualified class name, and any event whose name is not listed falls
        // to default and is ignored.
        switch (e.getClass().getSimpleName()) {
            case "BreakSpeed":
                PlayerEvent.BreakSpeed breakSpeed = (PlayerEvent.BreakSpeed) e;
                EntityPlayer player = breakSpeed.getEntityPlayer();
                NBTTagCompound nbt = player.getEntityData();
                if (!nbt.func_74767_n("rescue.injured")) {
                    break;
                }
                // Injured players break blocks at speed 0.
                breakSpeed.setNewSpeed(0);
                break;
            case "EntityInteract":
                PlayerInteractEvent.EntityInteract interact = (PlayerInteractEvent.EntityInteract) e;
                if (!(interact.getTarget() instanceof EntityPlayer))
                    break;
                EntityPlayer target = (EntityPlayer) interact.getTarget();
                NBTTagCompound targetNBT = target.getEntityData();
                EntityPlayer savior = interact.getEntityPlayer();
                // Interacting with a player whose func_184187_bx is the savior is always
                // cancelled, before any item check. So the carrier can neither treat nor pick up
                // again the player they carry.
                if (target.func_184218_aH() && target.func_184187_bx() == savior) {
                    interact.setCanceled(true);
                    break;
                }
                // Everything below runs only where the savior's world has field_72995_K unset.
                if (savior.field_70170_p.field_72995_K) {
                    break;
                }
                NBTTagCompound saviorNBT = savior.getEntityData();
                ItemStack held = savior.func_184614_ca();
                // This branch needs an uninjured savior acting on an injured target. The held item
                // decides the action, checked in order: syringe, then bandage, then pickup.
                if (!saviorNBT.func_74767_n("rescue.injured") && targetNBT.func_74767_n("rescue.injured")) {
                    if (held != null && held.func_77973_b() == RescueItems.revivalSyringe) {
                        // A bleeding target cannot be revived: no syringe is used and only the
                        // savior gets a WarningPacket. Revival has to wait until rescue.bleeding
                        // is cleared.
                        if (!targetNBT.func_74767_n("rescue.bleeding")) {
                            Ambassador.addItemStackSize(held, -1);
                            RescueHandler.handlePlayerRevive(target);
                            break;
                        }
                        RescueController.networkController.network.sendTo(new WarningPacket(target.func_145782_y()), (EntityPlayerMP) savior);
                        break;
                    }
                    // The bandage is used up whether or not the target is bleeding.
                    if (held != null && held.func_77973_b() == RescueItems.elasticBandage) {
                        Ambassador.addItemStackSize(held, -1);
                        RescueHandler.handlePlayerStabilize(target);
                        break;
                    }
                    // Pickup needs func_70093_af to be false for both players. An empty hand or
                    // any other held item also ends up here.
                    if (!savior.func_70093_af() && !target.func_70093_af()) {
                        CarryHandler.pickupInjuredPlayer(savior, target);
                    }
                }
                break;
            case "AttackEntityEvent":
                AttackEntityEvent attack = (AttackEntityEvent) e;
                if (!(attack.getTarget() instanceof EntityPlayer))
                    break;
                EntityPlayer attacked = (EntityPlayer) attack.getTarget();
                NBTTagCompound attackedNBT = attacked.getEntityData();
                if (attackedNBT.func_74767_n("rescue.injured")) {
                    // Attacks on injured players are cancelled, whoever the attacker is.
                    attack.setCanceled(true);
                }
                break;
            case "RightClickBlock":
                PlayerInteractEvent.RightClickBlock rightClick = (PlayerInteractEvent.RightClickBlock) e;
                player = rightClick.getEntityPlayer();
                nbt = player.getEntityData();
                // Injured players cannot right-click field_150324_C blocks.
                if (rightClick.getWorld().func_180495_p(rightClick.getPos()).func_177230_c() == Blocks.field_150324_C && nbt.func_74767_n("rescue.injured")) {
                    rightClick.setCanceled(true);
                }
                break;
            case "LivingJumpEvent":
                LivingEvent.LivingJumpEvent jump = (LivingEvent.LivingJumpEvent) e;
                EntityLivingBase living = jump.getEntityLiving();
                if (!(living instanceof EntityPlayer))
                    break;
                player = (EntityPlayer) living;
                nbt = player.getEntityData();
                if (!nbt.func_74767_n("rescue.injured"))
                    break;
                // This is the same field that handlePlayerTick clamps to at most 0 on each tick
                // for injured players.
                jump.getEntityLiving().field_70181_x = 0;
                break;
            case "Visibility":
                PlayerEvent.Visibility visibility = (PlayerEvent.Visibility) e;
                player = visibility.getEntityPlayer();
                nbt = player.getEntityData();
                if (player.field_70170_p.field_72995_K)
                    break;
                if (!nbt.func_74767_n("rescue.injured"))
                    break;
                // This applies only where field_72995_K is false.
                visibility.modifyVisibility(0);
                break;
            case "PlayerSetSpawnEvent":
                PlayerSetSpawnEvent setSpawn = (PlayerSetSpawnEvent) e;
                player = setSpawn.getEntityPlayer();
                nbt = player.getEntityData();
                if (nbt.func_74767_n("rescue.injured")) {
                    // Injured players cannot change their spawn point.
                    setSpawn.setCanceled(true);
                }
                break;
            default:
        }
    }

    /**
     * Start of tick update for players:
     * on the server, speed modifiers and carry status are refreshed;
     * injured and bleeding, blood drains faster when walking and slowly when being carried;
     * injured, upward motion is stopped and health is locked;
     * the last step and last safe location are always recorded on the server.
     *
     * @param p the player being ticked
     */
    public static void handlePlayerTick(EntityPlayer p) {
        // The finally block records lastStep and lastSafe even when one of the early returns is
        // taken.
        try {
            NBTTagCompound nbt = p.getEntityData();
            if (!p.field_70170_p.field_72995_K) {
                RescueHandler.doBedCheck(p);
                IAttributeInstance speed = p.func_110140_aT().func_111151_a(SharedMonsterAttributes.field_111263_d);
                // Both modifiers share one UUID and use operation 2, which scales the final speed
                // by 1 + amount. An injuredSpeed of 0.3 gives an amount of -0.7, which means 30%
                // speed.
                AttributeModifier injuredModifier = new AttributeModifier(new UUID(534656132L, 345566212L), "generic.movementSpeed", -1.0 + RescueController.Options.injuredSpeed, 2);
                AttributeModifier saviorModifier = new AttributeModifier(new UUID(534656132L, 345566212L), "generic.movementSpeed", -1.0 + RescueController.Options.saviorSpeed, 2);
                // Both modifiers are removed on every tick and added back below as needed, so
                // speed follows the current carrying and injured state.
                speed.func_111124_b(injuredModifier);
                speed.func_111124_b(saviorModifier);
                boolean carrying = false;
                for (Entity e : p.func_184188_bt()) {
                    if (e instanceof EntityPlayer) {
                        carrying = true;
                    }
                }
                // An injured player cannot keep carrying anyone.
                if (carrying && nbt.func_74767_n("rescue.injured")) {
                    CarryHandler.dropInjuredPlayer(p);
                }
                if (carrying && !speed.func_180374_a(saviorModifier)) {
                    speed.func_111121_a(saviorModifier);
                }
                // Uninjured players on this side return here. The code after the side check
                // therefore sees them only when field_72995_K is set.
                if (!nbt.func_74767_n("rescue.injured")) {
                    if (p.func_70093_af()) {
                        CarryHandler.dropInjuredPlayer(p);
                    }
                    RescueController.addNBT(nbt, "rescue.timeSinceRevive", 1);
                    return;
                }
                boolean carried = p.func_184218_aH() && p.func_184187_bx() instanceof EntityPlayer;
                if (carried) {
                    // While carried, field_70163_u is set to 10 above the carrier's value on every
                    // tick.
                    p.field_70163_u = p.func_184187_bx().field_70163_u + 10;
                    // An injured carried player for whom func_70093_af is true gets dismounted.
                    if (p.func_70093_af()) {
                        CarryHandler.dismountPlayer(p);
                    }
                }
                if (!speed.func_180374_a(injuredModifier)) {
                    speed.func_111121_a(injuredModifier);
                }
            }
            if (!nbt.func_74767_n("rescue.injured")) {
                RescueController.addNBT(nbt, "rescue.timeSinceRevive", 1);
                lastStep.put(p.func_145782_y(), p.field_70140_Q);
                return;
            }
            p.field_70181_x = Math.min(p.field_70181_x, 0);
            // A player with no lastStep entry starts from 0, so the movement check below always
            // has a value to compare against.
            if (!lastStep.containsKey(p.func_145782_y())) {
                lastStep.put(p.func_145782_y(), 0f);
            }
            if (nbt.func_74767_n("rescue.bleeding")) {
                int bloodTicks = RescueController.Options.totalBlood * 20;
                // Above three quarters of total blood the player is extinguished; with
                // bloodTicks 1200 that means above 900.
                if (nbt.func_74762_e("rescue.timeToLive") > bloodTicks - bloodTicks / 4) {
                    p.func_70066_B();
                }
                if (!p.func_184218_aH()) {
                    // When not riding, a tick costs movementMultiplier if field_70140_Q has grown
                    // since lastStep or if field_70159_w or field_70179_y is nonzero; otherwise it
                    // costs 1. With a multiplier of 3, 1200 ticks last 400 ticks on the move.
                    RescueController.addNBT(nbt, "rescue.timeToLive", p.field_70140_Q - lastStep.get(p.func_145782_y()) > 0 || p.field_70159_w != 0 || p.field_70179_y != 0 ? -RescueController.Options.movementMultiplier : -1);
                } else {
                    // When riding, there is a 1-in-5 chance per tick of losing 1, and only if
                    // func_184187_bx is an EntityPlayer. That makes 1200 ticks last about 6000 on
                    // average, and riding anything else costs nothing.
                    Random rng = new Random();
                    if (p.func_184218_aH() && p.func_184187_bx() instanceof EntityPlayer && rng.nextInt(5) == 0) {
                        RescueController.addNBT(nbt, "rescue.timeToLive", -1);
                    }
                }
                // The 9999 damage gets past handlePlayerHarm because timeToLive is at most 0, and
                // handlePlayerDeath then lets the death happen for the same reason. The return
                // skips the func_70606_j call below.
                if (nbt.func_74762_e("rescue.timeToLive") <= 0 && !p.field_70170_p.field_72995_K) {
                    p.func_70097_a(DamageType.GENERIC, 9999);
                    return;
                }
            }
            // This runs on every tick for each injured player who did not die above, whether
            // bleeding or not.
            p.func_70606_j(1);
        } finally {
            // lastSafe keeps the last position where field_70122_E was true and func_70027_ad was
            // false. The harm and death handlers read it for lava and out-of-world damage.
            if (!p.field_70170_p.field_72995_K) {
                lastStep.put(p.func_145782_y(), p.field_70140_Q);
                if (p.field_70122_E && !p.func_70027_ad()) {
                    lastSafe.put(p.func_145782_y(), new Location(p.func_180425_c()));
                }
            }
        }
    }
}
