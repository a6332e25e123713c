// Stand-in for Minecraft's CraftingManager: the shaped recipes and the matching of a 3x3 grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class CraftingManager {

    /** The any-metadata wildcard. */
    public static final int WILDCARD = 32767;

    private static final List<ShapedRecipe> RECIPES = new ArrayList<>();

    private static class ShapedRecipe {
        final ItemStack output;
        final String[] rows;
        final Map<Character, ItemStack> refs;
        final int width;

        ShapedRecipe(ItemStack output, String[] rows, Map<Character, ItemStack> refs) {
            this.output = output;
            this.rows = rows;
            this.refs = refs;
            int widest = 0;
            for (String row : rows) {
                widest = Math.max(widest, row.length());
            }
            width = widest;
        }

        /** With the pattern's corner at column dx, row dy of the grid; a letter with no reference is an empty slot. */
        boolean matches(ItemStack[][] grid, int dx, int dy) {
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 3; x++) {
                    ItemStack want = null;
                    if (y >= dy && y - dy < rows.length && x >= dx && x - dx < rows[y - dy].length()) {
                        want = refs.get(rows[y - dy].charAt(x - dx));
                    }
                    ItemStack have = grid[y][x];
                    if (want == null ? have != null : !fits(want, have)) {
                        return false;
                    }
                }
            }
            return true;
        }

        static boolean fits(ItemStack want, ItemStack have) {
            return have != null && have.func_77973_b() == want.func_77973_b()
                    && (want.meta == WILDCARD || want.meta == have.meta)
                    && (want.tag == null || have.tag != null && have.tag.containsAll(want.tag));
        }
    }

    public static void addShapedRecipe(ItemStack output, String[] rows, Map<Character, ItemStack> refs) {
        RECIPES.add(new ShapedRecipe(output, rows, refs));
    }

    /** The result of the first recipe the grid (rows of slots, null for empty) matches, or null. */
    public static ItemStack findMatchingRecipe(ItemStack[][] grid) {
        for (ShapedRecipe recipe : RECIPES) {
            for (int dy = 0; dy + recipe.rows.length <= 3; dy++) {
                for (int dx = 0; dx + recipe.width <= 3; dx++) {
                    // Mirrored patterns are not tried here, unlike the game.
                    if (recipe.matches(grid, dx, dy)) {
                        return new ItemStack(recipe.output.func_77973_b(), recipe.output.count, recipe.output.meta);
                    }
                }
            }
        }
        return null;
    }
}
