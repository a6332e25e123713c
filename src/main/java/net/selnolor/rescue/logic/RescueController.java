/*
 * Holds shared static state: the config file and its directory, the tag names of a player's injury
 * state, and a network channel. Options binds tunable static fields to config keys through Option
 * entries found by reflection. initialize sets up the localization tables and option list, loads
 * the file into the fields, then writes them back. The NBT helpers write the injury tags.
 */
package net.selnolor.rescue.logic;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import net.selnolor.embassy.logic.common.Data;
import net.selnolor.embassy.network.NetworkController;
import net.minecraft.nbt.NBTTagCompound;

public class RescueController
{
	/**
	 * Passed to the config file constructor in Options.initialize, so it must be set before that
	 * runs.
	 */
	public static File modDir;
	public static Data.ConfigFile config;
	
	/**
	 * Keys in the player's NBT data; INJURED and BLEEDING hold booleans, and the two TIME keys
	 * hold ints in ticks.
	 */
	public final static String INJURED = "rescue.injured";
	public final static String BLEEDING = "rescue.bleeding";
	public final static String TIMEALIVE = "rescue.timeSinceRevive";
	public final static String TIMETOLIVE = "rescue.timeToLive";
	
	public static NetworkController networkController = new NetworkController("Rescue");
	
	public static class Options
	{
		/**
		 * name is the config key, desc the title and help lines, and field the public static field
		 * of clazz stored under that key.
		 */
		public static class Option
		{
			public String name;
			public String[] desc;
			public Class clazz;
			public Field field;
			
			public Option(String name, String[] desc, String field){
				this(name, desc, Options.class, field);
			}
			
			public Option(String name, String[] desc, Class clazz, String field)
			{
				this.name = name;
				this.desc = desc;
				this.clazz = clazz;
				try {
					// If no field has this name, field stays null and the loops that use the option
					// later fail on it.
					this.field = clazz.getField(field);
				} catch (Exception e) {}
			}
			
			/**
			 * The options are static fields, so the object given to get is ignored; any failure
			 * returns null, which is then stored as the value.
			 */
			public Object getFieldData(Field field)
			{
				try {
					return field.get(field);
				} catch (Exception e) {
					return null;
				}
			}
			
		}
		
		public static int totalBlood = 300; // In seconds
		public static int minorHarmPenalty = 20; // One over this, multiplied by total blood, is decreased per hit 
		public static int majorHarmPenalty = 5;  // Same, for major sources of damage (lava, void)
		
		public static int movementMultiplier = 3;  // How many times faster time to live drains while moving
		
		public static boolean noImpossibleDeaths = true;
		
		public static float injuredSpeed = .30F;
		public static float saviorSpeed = .70F;
		
		/**
		 * Not in pars, so it never reaches the config file.
		 */
		public static boolean DEBUG = false;
		
		/**
		 * Built by initialize, and the load and write methods iterate it, so initialize must run
		 * first.
		 */
		public static ArrayList<Option> pars;
		
		public static void initialize()
		{
			config = new Data.ConfigFile(modDir, new String[]{"Rescue Config File"});
			config.resetFooter();
			config.addToFooter(" = Embassy's Curseforge Page");
			config.addToFooter("    https://minecraft.curseforge.com/projects/embassy");
			config.addToFooter(" = Rescue's Curseforge Page");
			config.addToFooter("    https://minecraft.curseforge.com/projects/rescue");
			config.addToFooter(" = Discord Server, where you can get help");
			config.addToFooter("    https://chat.example/invite/support");
			config.addToFooter(" = Documentation");
			config.addToFooter("    http://docs.example/rescue");
			
			config.initParameters();
			
			pars = new ArrayList<Option>();
			
			// getField is case-sensitive, so the last argument must match the field name exactly;
			// the first is the lowercase key in the file.
			pars.add(new Option("noimpossibledeaths", new String[]{"No Impossible Deaths", "When true, you will be returned to a safe place after falling into lava or the void."}, "noImpossibleDeaths"));
			pars.add(new Option("totalblood", new String[]{"Max Time to Live", "This is how long you have at most to survive on zero HP, in seconds.  Defaults to 300 (5 minutes)."}, "totalBlood"));
			pars.add(new Option("majorharm", new String[]{"Major Harm Penalty", "How much of your time to live is removed when taking a major source of damage (lava, void).", "This is represented as 1 / x of your max time to live, so 1 is instant death is 10 means 10 hits until death."}, "majorHarmPenalty"));
			pars.add(new Option("minorharm", new String[]{"Minor Harm Penalty", "How much of your time to live is removed when taking any non-major source of damage.", "This is represented as 1 / x of your max time to live, so 1 is instant death is 10 means 10 hits until death."}, "minorHarmPenalty"));
			
			pars.add(new Option("movedamage", new String[]{"Movement Penalty", "Your time to live drains this many times faster when moving instead of sitting still."}, "movementMultiplier"));
			
			pars.add(new Option("injuredspeed", new String[]{"Injured Movement Speed", "The movement speed of an injured player. 0.0 means immobile, 1.0 means fully mobile."}, "injuredSpeed"));
			pars.add(new Option("saviorspeed", new String[]{"Savior Movement Speed", "The movement speed of a player carrying a player. 0.0 means immobile, 1.0 means fully mobile."}, "saviorSpeed"));
			
			
			for(Option o: pars)
			{
				config.addParameter(o.name, o.desc, o.field);
			}
		}
		
		public static void writeConfigFile(Data.ConfigFile configFile)
		{			
			// Clearing first leaves the file holding only the current value of each registered
			// option.
			RescueController.config.clearValues();
			
			for(Option o: pars)
			{
				RescueController.config.addValue(o.name, o.getFieldData(o.field));
			}
			
			RescueController.config.writeConfigFile();
		}
		
		public static void loadConfigFile(Data.ConfigFile configFile)
		{
			RescueController.config.loadConfigFile();
			
			HashMap<String, Object> values = RescueController.config.getValues();
			
			for(Option o: pars)
			{
				// A key missing from the file leaves its field unchanged. A value of the wrong
				// type makes set throw; the stack trace is printed and the old value stays.
				if(values.containsKey(o.name))
				{
					try {
						o.field.set(null, values.get(o.name));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public static void initialize()
	{
		Localization.initialize();		
		Options.initialize();
		
		Localization.initialize();
		
		// Loading first keeps the file's values; the write then stores every registered option, so
		// absent keys appear with their defaults.
		Options.loadConfigFile(config);
		Options.writeConfigFile(config);
	}
	
	public static void resetNBT(NBTTagCompound nbt, boolean dead)
	{
		nbt.func_74757_a(INJURED, dead);
		nbt.func_74757_a(BLEEDING, dead);
		nbt.func_74768_a(TIMEALIVE, 0);
		// totalBlood is in seconds and the tag is in ticks at 20 per second, so the default 300
		// gives 6000.
		nbt.func_74768_a(TIMETOLIVE, Options.totalBlood * 20);
	}
	
	public static void setNBT(NBTTagCompound nbt, String tag, boolean value)
	{
		nbt.func_74757_a(tag, value);
	}
	
	public static void setNBT(NBTTagCompound nbt, String tag, int value)
	{
		nbt.func_74768_a(tag, value);
	}
	
	public static void addNBT(NBTTagCompound nbt, String tag, int value)
	{
		// Adds to the stored int, so a negative value counts down; for example, 6000 with -20
		// becomes 5980.
		nbt.func_74768_a(tag, nbt.func_74762_e(tag) + value);
	}
}
