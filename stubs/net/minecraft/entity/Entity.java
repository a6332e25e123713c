// Stand-in for Minecraft's Entity: position, motion, riding and passengers, and Forge's own NBT data.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {

    /** world */
    public World field_70170_p;
    private final int id;
    private final NBTTagCompound entityData = new NBTTagCompound();

    /** posY is field_70163_u; rotationYaw is field_70177_z. */
    public double posX, field_70163_u, posZ;
    public float field_70177_z;
    /** motionX, motionY, motionZ */
    public double field_70159_w, field_70181_x, field_70179_y;
    /** distanceWalkedModified */
    public float field_70140_Q;
    /** onGround */
    public boolean field_70122_E = true;
    /** dimension */
    public int field_71093_bK;
    public int fireTicks;
    public boolean sneaking;

    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(World world, int id) {
        field_70170_p = world;
        this.id = id;
    }

    /** Forge's data of the entity's own; the game does not sync it. */
    public NBTTagCompound getEntityData() {
        return entityData;
    }

    /** getEntityId */
    public int func_145782_y() {
        return id;
    }

    /** isRiding */
    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    /** getRidingEntity */
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** getPassengers: a copy, so a rider may get off while the list is walked. */
    public List<Entity> func_184188_bt() {
        return new ArrayList<>(passengers);
    }

    /** startRiding */
    public boolean func_184205_a(Entity mount, boolean force) {
        // Unlike the game, force is ignored and the ride is never refused.
        List<Entity> riders = mount.passengers;
        func_184210_p();
        riders.add(this);
        ridingEntity = mount;
        field_70122_E = false;
        return true;
    }

    /** dismountRidingEntity */
    public void func_184210_p() {
        if (ridingEntity != null) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
            field_70122_E = true;
        }
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        posX = x;
        field_70163_u = y;
        posZ = z;
    }

    /** extinguish */
    public void func_70066_B() {
        fireTicks = 0;
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return fireTicks > 0;
    }

    /** getPosition */
    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(posX), (int) Math.floor(field_70163_u), (int) Math.floor(posZ));
    }
}
