// Stand-in for Minecraft's SharedMonsterAttributes: the movement speed attribute.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {

    /** MOVEMENT_SPEED; a player's base is 0.1 */
    public static final IAttribute field_111263_d = new IAttribute("generic.movementSpeed", 0.1);
}
