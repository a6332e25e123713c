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
        // Only players are affected; other deaths pass through.
        if (!(p instanceof EntityPlayer)) {
            return false;
        }
        // A player already injured dies only once timeToLive has reached 0; before that death is
        // blocked.
        if (p.getEntityData().func_74767_n("rescue.injured")) {
            if (p.getEntityData().func_74762_e("rescue.timeToLive") <= 0) {
                return false;
            }
            return true;
        }
        // Health is set to 1 so the cancelled death leaves the player alive.
        p.func_70606_j(1.0F);
        if (p.field_70170_p.field_72995_K) {
            return false;
        }
        Ambassador.getBestServerPlayerEnvoy().definePlayer(p.func_145782_y());
        // Spawn location is sent with the death packet so clients learn its coordinates.
        Location bed = Ambassador.getBestServerPlayerEnvoy().getSpawnLocation(0);
        RescueController.networkController.network.sendToAll(new DeathPacket(p.func_145782_y(), (int) bed.getX(), (int) bed.getY(), (int) bed.getZ()));
        RescueController.resetNBT(p.getEntityData(), true);
        // With noImpossibleDeaths, void or lava deaths move the player to the last recorded safe
        // spot, if one exists.
        if (RescueController.Options.noImpossibleDeaths && (source == DamageType.OUT_OF_WORLD || source == DamageType.LAVA)) {
            Location L = lastSafe.get(p.func_145782_y());
            if (L != null) {
                p.func_70634_a(L.getX(), L.getY(), L.getZ());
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
            // Suffocation is ignored for the first 40 ticks after a revive.
            if ((source == DamageType.IN_WALL && p.getEntityData().func_74762_e("rescue.timeSinceRevive") < 40)) {
                return true;
            }
            return false;
        }
        if (source == DamageType.IN_WALL) {
            return true;
        }
        // Damage of 10000 or more bypasses the injury state; the tick handler's 9999 stays below
        // this and is handled by the timeToLive check.
        if (amount >= 10000) {
            return false;
        }
        if (p.getEntityData().func_74762_e("rescue.timeToLive") <= 0) {
            return false;
        }
        // Subtracts total blood ticks divided by the penalty: with totalBlood 60 and a penalty of
        // 4, that is 1200 / 4 = 300 ticks; lava and void use the major penalty.
        RescueController.addNBT(p.getEntityData(), "rescue.timeToLive", -(20 * RescueController.Options.totalBlood / (source != DamageType.LAVA && source != DamageType.OUT_OF_WORLD ? RescueController.Options.minorHarmPenalty : RescueController.Options.majorHarmPenalty)));
        if (RescueController.Options.noImpossibleDeaths && (source == DamageType.OUT_OF_WORLD || source == DamageType.LAVA)) {
            Location L = lastSafe.get(p.func_145782_y());
            if (L != null) {
                p.func_70634_a(L.getX(), L.getY(), L.getZ());
            }
        }
        // Bleeding starts on the first harm, unless the player is carried by another player.
        if (!p.getEntityData().func_74767_n("rescue.bleeding") && !(p.func_184187_bx() instanceof EntityPlayer)) {
            RescueController.setNBT(p.getEntityData(), "rescue.bleeding", true);
            RescueController.networkController.network.sendToAll(new DeathPacket(p.func_145782_y()));
        }
        return true;
    }

    /**
     * Restricts what injured players can do and handles other players interacting with them
     *
     * @param e the event performed
     */
    public static void handleDeadPlayer(Event e) {
        // Dispatches by simple class name, so only these exact event types are affected.
        switch (e.getClass().getSimpleName()) {
            case "BreakSpeed":
                PlayerEvent.BreakSpeed E = (PlayerEvent.BreakSpeed) e;
                EntityPlayer P = E.getEntityPlayer();
                NBTTagCompound N = P.getEntityData();
                if (!N.func_74767_n("rescue.injured")) {
                    break;
                }
                // Injured players cannot break blocks.
                E.setNewSpeed(0);
                break;
            case "EntityInteract":
                PlayerInteractEvent.EntityInteract E1 = (PlayerInteractEvent.EntityInteract) e;
                if (!(E1.getTarget() instanceof EntityPlayer))
                    break;
                EntityPlayer T = (EntityPlayer) E1.getTarget();
                NBTTagCompound TN1 = T.getEntityData();
                EntityPlayer P1 = E1.getEntityPlayer();
                // Interacting with the player you carry is cancelled.
                if (T.func_184218_aH() && T.func_184187_bx() == P1) {
                    E1.setCanceled(true);
                    break;
                }
                if (P1.field_70170_p.field_72995_K) {
                    break;
                }
                NBTTagCompound PN1 = P1.getEntityData();
                ItemStack I1 = P1.func_184614_ca();
                if (!PN1.func_74767_n("rescue.injured") && TN1.func_74767_n("rescue.injured")) {
                    if (I1 != null && I1.func_77973_b() == RescueItems.revivalSyringe) {
                        // A syringe revives only a stabilised, non-bleeding player and is spent;
                        // on a bleeding one it only sends a warning to the user.
                        if (!TN1.func_74767_n("rescue.bleeding")) {
                            Ambassador.addItemStackSize(I1, -1);
                            RescueHandler.handlePlayerRevive(T);
                            break;
                        }
                        RescueController.networkController.network.sendTo(new WarningPacket(T.func_145782_y()), (EntityPlayerMP) P1);
                        break;
                    }
                    if (I1 != null && I1.func_77973_b() == RescueItems.elasticBandage) {
                        Ambassador.addItemStackSize(I1, -1);
                        RescueHandler.handlePlayerStabilize(T);
                        break;
                    }
                    // Without an item, picking up requires that neither player is sneaking.
                    if (!P1.func_70093_af() && !T.func_70093_af()) {
                        CarryHandler.pickupInjuredPlayer(P1, T);
                    }
                }
                break;
            case "AttackEntityEvent":
                AttackEntityEvent E2 = (AttackEntityEvent) e;
                if (!(E2.getTarget() instanceof EntityPlayer))
                    break;
                EntityPlayer T2 = (EntityPlayer) E2.getTarget();
                NBTTagCompound TN2 = T2.getEntityData();
                if (TN2.func_74767_n("rescue.injured")) {
                    E2.setCanceled(true);
                }
                break;
            case "RightClickBlock":
                PlayerInteractEvent.RightClickBlock E3 = (PlayerInteractEvent.RightClickBlock) e;
                P = E3.getEntityPlayer();
                N = P.getEntityData();
                // Injured players cannot use beds.
                if (E3.getWorld().func_180495_p(E3.getPos()).func_177230_c() == Blocks.field_150324_C && N.func_74767_n("rescue.injured")) {
                    E3.setCanceled(true);
                }
                break;
            case "LivingJumpEvent":
                LivingEvent.LivingJumpEvent E4 = (LivingEvent.LivingJumpEvent) e;
                EntityLivingBase L = E4.getEntityLiving();
                if (!(L instanceof EntityPlayer))
                    break;
                P = (EntityPlayer) L;
                N = P.getEntityData();
                if (!N.func_74767_n("rescue.injured"))
                    break;
                E4.getEntityLiving().field_70181_x = 0;
                break;
            case "Visibility":
                PlayerEvent.Visibility E5 = (PlayerEvent.Visibility) e;
                P = E5.getEntityPlayer();
                N = P.getEntityData();
                if (P.field_70170_p.field_72995_K)
                    break;
                if (!N.func_74767_n("rescue.injured"))
                    break;
                // Server side, injured players are given zero visibility.
                E5.modifyVisibility(0);
                break;
            case "PlayerSetSpawnEvent":
                PlayerSetSpawnEvent E6 = (PlayerSetSpawnEvent) e;
                P = E6.getEntityPlayer();
                N = P.getEntityData();
                if (N.func_74767_n("rescue.injured")) {
                    E6.setCanceled(true);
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
        try {
            NBTTagCompound N = p.getEntityData();
            if (!p.field_70170_p.field_72995_K) {
                RescueHandler.doBedCheck(p);
                IAttributeInstance I = p.func_110140_aT().func_111151_a(SharedMonsterAttributes.field_111263_d);
                // Both modifiers share one UUID, so removing either clears whichever is present;
                // operation 2 multiplies, and -1 plus the option scales speed to that option.
                AttributeModifier A = new AttributeModifier(new UUID(534656132L, 345566212L), "generic.movementSpeed", -1.0 + RescueController.Options.injuredSpeed, 2);
                AttributeModifier B = new AttributeModifier(new UUID(534656132L, 345566212L), "generic.movementSpeed", -1.0 + RescueController.Options.saviorSpeed, 2);
                I.func_111124_b(A);
                I.func_111124_b(B);
                boolean carrying = false;
                for (Entity e : p.func_184188_bt()) {
                    if (e instanceof EntityPlayer) {
                        carrying = true;
                    }
                }
                // An injured carrier drops anyone it carries.
                if (carrying && N.func_74767_n("rescue.injured")) {
                    CarryHandler.dropInjuredPlayer(p);
                }
                if (carrying && !I.func_180374_a(B)) {
                    I.func_111121_a(B);
                }
                if (!N.func_74767_n("rescue.injured")) {
                    if (p.func_70093_af()) {
                        CarryHandler.dropInjuredPlayer(p);
                    }
                    RescueController.addNBT(N, "rescue.timeSinceRevive", 1);
                    return;
                }
                boolean carried = p.func_184218_aH() && p.func_184187_bx() instanceof EntityPlayer;
                if (carried) {
                    // Raises a carried player's y by 10 above the carrier's; sneaking dismounts.
                    p.field_70163_u = p.func_184187_bx().field_70163_u + 10;
                    if (p.func_70093_af()) {
                        CarryHandler.dismountPlayer(p);
                    }
                }
                if (!I.func_180374_a(A)) {
                    I.func_111121_a(A);
                }
            }
            if (!N.func_74767_n("rescue.injured")) {
                RescueController.addNBT(N, "rescue.timeSinceRevive", 1);
                lastStep.put(p.func_145782_y(), p.field_70140_Q);
                return;
            }
            // Injured players cannot move upward.
            p.field_70181_x = Math.min(p.field_70181_x, 0);
            if (!lastStep.containsKey(p.func_145782_y())) {
                lastStep.put(p.func_145782_y(), 0f);
            }
            if (N.func_74767_n("rescue.bleeding")) {
                int tb = RescueController.Options.totalBlood * 20;
                // Above three quarters of total blood the player is extinguished; with tb 1200
                // that means above 900.
                if (N.func_74762_e("rescue.timeToLive") > tb - tb / 4) {
                    p.func_70066_B();
                }
                if (!p.func_184218_aH()) {
                    // On foot, walking or horizontal motion costs movementMultiplier ticks,
                    // standing still costs 1.
                    RescueController.addNBT(N, "rescue.timeToLive", p.field_70140_Q - lastStep.get(p.func_145782_y()) > 0 || p.field_70159_w != 0 || p.field_70179_y != 0 ? -RescueController.Options.movementMultiplier : -1);
                } else {
                    Random rng = new Random();
                    // When carried, blood drains one tick with probability one in five.
                    if (p.func_184218_aH() && p.func_184187_bx() instanceof EntityPlayer && rng.nextInt(5) == 0) {
                        RescueController.addNBT(N, "rescue.timeToLive", -1);
                    }
                }
                if (N.func_74762_e("rescue.timeToLive") <= 0 && !p.field_70170_p.field_72995_K) {
                    // Out of blood, 9999 damage passes harm checks because timeToLive is 0, and
                    // the death then goes through.
                    p.func_70097_a(DamageType.GENERIC, 9999);
                    return;
                }
            }
            // Health is held at 1 while injured.
            p.func_70606_j(1);
        } finally {
            if (!p.field_70170_p.field_72995_K) {
                lastStep.put(p.func_145782_y(), p.field_70140_Q);
            }
            // Safe spots are recorded on the server, only on the ground and not while burning.
            if (!p.field_70170_p.field_72995_K && p.field_70122_E && !p.func_70027_ad()) {
                lastSafe.put(p.func_145782_y(), new Location(p.func_180425_c()));
            }
        }
    }
}
