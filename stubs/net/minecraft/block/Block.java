// Stand-in for Minecraft's Block: a named block, with the item that places it.
package net.minecraft.block;

import net.minecraft.item.Item;

public class Block {

    private final Item item;

    /**
     * Minecraft's Block takes a Material rather than a name, and it registers no item of its own.
     */
    public Block(String name) {
        item = Item.register(new Item(), "minecraft", name);
    }

    /** The item that places this block. */
    public Item getItem() {
        return item;
    }
}
