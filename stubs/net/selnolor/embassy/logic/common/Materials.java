// Small replacement for the embassy library's Materials.
package net.selnolor.embassy.logic.common;

import net.minecraft.item.Item;

public class Materials {

    public static class EmbassyItem extends Item {
    }
}
