// Stand-in for Minecraft's ItemStack: an item with its count, metadata and NBT.
package net.minecraft.item;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {

    private final Item item;
    public int count;
    public final int meta;
    public NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getDisplayName: from the item's lang file for the game's language, else en_us, else the key. */
    public String func_82833_r() {
        // Ignores a custom name in the tag, which Minecraft's getDisplayName shows first, and
        // reads the lang file afresh on every call.
        String key = item.func_77657_g(this) + ".name";
        for (String language : new String[] {Minecraft.gameSettings.language, "en_us"}) {
            Properties lines = new Properties();
            try (InputStream in = ItemStack.class.getResourceAsStream("/assets/" + item.domain + "/lang/" + language + ".lang")) {
                if (in != null) {
                    lines.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                continue;
            }
            if (lines.containsKey(key)) {
                return lines.getProperty(key);
            }
        }
        return key;
    }
}
