// Stand-in for Minecraft's NBTTagCompound: a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

    private final Map<String, Object> values = new HashMap<>();

    public boolean func_74767_n(String key) {
        // Unlike the game, ints and booleans never read as each other.
        return Boolean.TRUE.equals(values.get(key));
    }

    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void func_74757_a(String key, boolean value) {
        values.put(key, value);
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    /** True when every value of other is held here too. */
    public boolean containsAll(NBTTagCompound other) {
        return values.entrySet().containsAll(other.values.entrySet());
    }
}
