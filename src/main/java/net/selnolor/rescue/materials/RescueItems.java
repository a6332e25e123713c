/*
 * Creates and registers the four rescue items and the shaped crafting recipes that produce them.
 * initialize must run before any code reads the static item fields, because they stay null until
 * then. Each recipe is a grid of row strings whose characters are bound to ingredients through
 * addRefs or addRef. The two revival syringe recipes also bind an NBT compound to their potion
 * slot.
 */
package net.selnolor.rescue.materials;

import java.util.List;

import net.selnolor.embassy.logic.common.Materials;
import net.selnolor.embassy.logic.common.Registry;
import net.selnolor.rescue.logic.Localization;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class RescueItems {

	/**
	 * Assigned only by initialize, from the object returned by ItemRegistry.register.
	 */
	static public Materials.EmbassyItem gauzeCloth;
	static public Materials.EmbassyItem elasticBandage;
	static public Materials.EmbassyItem emptySyringe;
	static public Materials.EmbassyItem revivalSyringe;

	/**
	 * Item type used for the elastic bandage and the revival syringe, which gain one extra tooltip
	 * line.
	 */
	public static class DescriptionItem extends Materials.EmbassyItem {

		@Override
		public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
			// The regex escapes the dot, so only the literal text "item." is removed, at every
			// occurrence, before the rest is looked up in Localization. Text such as "itemX" is
			// left alone.
			tooltip.add(Localization.getLine(func_77657_g(stack).replaceAll("item\\.", "")));
		}
	}

	public static void initialize() {
		gauzeCloth = (Materials.EmbassyItem)Registry.ItemRegistry.register(new Materials.EmbassyItem(), "gauzeCloth");
		// The cast succeeds only if register returns a DescriptionItem, such as the instance
		// passed in. The result fits the EmbassyItem field because DescriptionItem extends
		// EmbassyItem.
		elasticBandage = (DescriptionItem)Registry.ItemRegistry.register(new DescriptionItem(), "elasticBandage");
		emptySyringe = (Materials.EmbassyItem)Registry.ItemRegistry.register(new Materials.EmbassyItem(), "emptySyringe");
		revivalSyringe = (DescriptionItem)Registry.ItemRegistry.register(new DescriptionItem(), "revivalSyringe");

		// One compound serves both revival syringe recipes, binding its "Potion" entry to the 'P'
		// ingredient.
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74778_a("Potion", "minecraft:healing");

		// Eight 'S' items ring one 'L' item in a 3x3 grid, giving one gauze cloth.
		Registry.RecipeRegistry.shapedCraftingRecipe(gauzeCloth, 1,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"SSS",
						"SLS",
						"SSS"})
				.addRefs(
						(new Character[] {'S', 'L'}),
						(new Item[] {
								Items.field_151007_F,
								Items.field_151123_aH})));

		// Each int array has one entry per character, in the same order as the Character array:
		// first 'W', then 'L'.
		Registry.RecipeRegistry.shapedCraftingRecipe(gauzeCloth, 1,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"WLW"})
				.addRefs(
						new Character[] {'W', 'L'},
						new Item[] {
								Item.func_150898_a(Blocks.field_150325_L),
								Items.field_151123_aH},
						new int[] {1, 1},
						new int[] {32767, 32767}));


		// The same W-L-W layout as the recipe above, turned vertical, so both orientations craft
		// gauze.
		Registry.RecipeRegistry.shapedCraftingRecipe(gauzeCloth, 1,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"W",
						"L",
						"W"})
				.addRefs(
						new Character[] {'W', 'L'},
						new Item[] {
								Item.func_150898_a(Blocks.field_150325_L),
								Items.field_151123_aH},
						new int[] {1, 1},
						new int[] {32767, 32767}));


		// Only 'G' is bound here. Eight gauze cloths surround the centre cell 'X', which gets no
		// reference.
		Registry.RecipeRegistry.shapedCraftingRecipe(elasticBandage, 1,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"GGG",
						"GXG",
						"GGG"})
				.addRef('G', gauzeCloth));


		// A single craft yields eight empty syringes.
		Registry.RecipeRegistry.shapedCraftingRecipe(emptySyringe, 8,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"GSG",
						"GXG",
						"GIG"})
				.addRefs(
						new Character[] {'G', 'S', 'I'},
						new Item[] {
								Item.func_150898_a(Blocks.field_150410_aZ),
								Items.field_151055_y,
								Items.field_151042_j}));

		// The potion ingredient must carry the healing NBT tag
		Registry.RecipeRegistry.shapedCraftingRecipe(revivalSyringe, 2,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"PT",
						"SS"})
				.addRefs(
						new Character[] {'P', 'T', 'S'},
						new Item[] {
								Items.field_151068_bn,
								Items.field_151073_bk,
								emptySyringe})
				.addNBT('P', nbt));

		// The mirror of the recipe above, with 'P' and 'T' swapped, so either left-right order
		// crafts two revival syringes.
		Registry.RecipeRegistry.shapedCraftingRecipe(revivalSyringe, 2,
				new Registry.RecipeRegistry.Recipe(new String[] {
						"TP",
						"SS"})
				.addRefs(
						new Character[] {'P', 'T', 'S'},
						new Item[] {
								Items.field_151068_bn,
								Items.field_151073_bk,
								emptySyringe})
				.addNBT('P', nbt));
	}
}
