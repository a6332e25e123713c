// Stand-in for Minecraft's Item, with the game's item registry by name.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;

public class Item {

    private static final Map<String, Item> REGISTRY = new HashMap<>();

    /** The mod the item belongs to, whose lang files name it. */
    public String domain;
    public String name;

    /** Names the item and registers it with the game under its name. */
    public static Item register(Item item, String domain, String name) {
        item.domain = domain;
        item.name = name;
        REGISTRY.put(name, item);
        return item;
    }

    public static Item byName(String name) {
        Item item = REGISTRY.get(name);
        if (item == null) {
            throw new IllegalArgumentException("no item " + name);
        }
        return item;
    }

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) {
        return block.getItem();
    }

    /** getUnlocalizedName */
    public String func_77657_g(ItemStack stack) {
        return "item." + name;
    }

    /** addInformation: adds the item's tooltip lines. */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    }
}
