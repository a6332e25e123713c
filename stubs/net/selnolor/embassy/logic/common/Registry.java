// Small replacement for the embassy library's Registry: registers items and shaped recipes with the game.
package net.selnolor.embassy.logic.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.Loader;

public class Registry {

    public static class ItemRegistry {
        /** Names the item and registers it in the domain of the mod being loaded. */
        public static Item register(Item item, String name) {
            return Item.register(item, Loader.activeModId, name);
        }
    }

    public static class RecipeRegistry {
        public static void shapedCraftingRecipe(Item output, int count, Recipe recipe) {
            CraftingManager.addShapedRecipe(new ItemStack(output, count, 0), recipe.rows, recipe.refs);
        }

        /** A pattern of rows; a letter with no reference is an empty slot. */
        public static class Recipe {
            private final String[] rows;
            private final Map<Character, ItemStack> refs = new HashMap<>();

            public Recipe(String[] rows) {
                this.rows = rows;
            }

            public Recipe addRef(char key, Item item) {
                refs.put(key, new ItemStack(item));
                return this;
            }

            public Recipe addRefs(Character[] keys, Item[] items) {
                for (int i = 0; i < keys.length; i++) {
                    addRef(keys[i], items[i]);
                }
                return this;
            }

            /** Each reference with its count and metadata; 32767 matches any metadata. */
            public Recipe addRefs(Character[] keys, Item[] items, int[] counts, int[] metas) {
                for (int i = 0; i < keys.length; i++) {
                    refs.put(keys[i], new ItemStack(items[i], counts[i], metas[i]));
                }
                return this;
            }

            /** A stack matches the reference only while it carries this NBT. */
            public Recipe addNBT(char key, NBTTagCompound nbt) {
                refs.get(key).tag = nbt;
                return this;
            }
        }
    }
}
