// Stand-in for Minecraft's EntityLivingBase: health, attributes, and taking damage through Forge's events.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class EntityLivingBase extends Entity {

    public static final float MAX_HEALTH = 20;

    private float health = MAX_HEALTH;
    public boolean dead;
    private final AbstractAttributeMap attributes = new AbstractAttributeMap();

    public EntityLivingBase(World world, int id) {
        super(world, id);
    }

    public float getHealth() {
        return health;
    }

    /** setHealth, kept between 0 and the maximum */
    public void func_70606_j(float value) {
        health = Math.max(0, Math.min(MAX_HEALTH, value));
    }

    /** getAttributeMap */
    public AbstractAttributeMap func_110140_aT() {
        return attributes;
    }

    /** attackEntityFrom: false when the hurt event was cancelled; a death whose event is not cancelled goes through. */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, amount))) {
            return false;
        }
        // Unlike the game, armor and the hurt cooldown do not reduce this damage.
        func_70606_j(health - amount);
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            dead = true;
        }
        return true;
    }
}
