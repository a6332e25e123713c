/*
 * Turns message keys into player-facing sentences in the current game language. One static map per
 * language holds templates, and initialize fills them. getLine picks the map whose field name
 * equals the language code, falling back to defLn. It then resolves the template's '#'-delimited
 * choices and fills in [LOCATION] and [NAME]; every overload funnels into the four-argument form.
 */
package net.selnolor.rescue.logic;

import java.lang.reflect.Field;
import java.util.HashMap;

import net.selnolor.embassy.logic.common.Ambassador;
import net.selnolor.embassy.logic.common.Location;

public class Localization
{
	 
	/**
	 * Capacity 10 with load factor 1 lets the ten keys per language fit without a resize.
	 */
	public static HashMap<String, String> defLn = new HashMap<String, String>(10, 1f);
	/**
	 * The same map object as defLn, so the language code en_pt reads the default texts.
	 */
	public static HashMap<String, String> en_pt = defLn; 
	public static HashMap<String, String> pt_br = new HashMap<String, String>(10, 1f);
	/**
	 * The same object as pt_br, so both codes share one table.
	 */
	public static HashMap<String, String> pt_pt = pt_br; 
	public static HashMap<String, String> hu_hu = new HashMap<String, String>(10, 1f);
	
	/**
	 * Must run before any getLine call; until then every map is empty and each lookup returns
	 * null.
	 */
	public static void initialize()
	{
		// With isYou true, the '#' split gives "You have$[NAME] has", " been injured" and ".$ at
		// [LOCATION]."; taking the first alternatives yields "You have been injured.". With isYou
		// false, the second alternatives give "[NAME] has been injured at [LOCATION]." before
		// substitution.
		defLn.put("DEATH", "You have$[NAME] has# been injured#.$ at [LOCATION].");
		defLn.put("GOTO.BED", "You$They# need to get to #your$their# bed at [LOCATION].");
		defLn.put("NO.BED", "With no valid bed, #you'll$they'll# need to get to [LOCATION].");
		// "a%an" picks by the name passed in: "Apple" gives "an", any name not starting with a
		// vowel gives "a".
		defLn.put("REV.ITEM", "You$They# may also be revived on the spot if given #a%an# [NAME].");
		defLn.put("REVIVED", "You have$[NAME] has# been revived.");
		defLn.put("STABLIZED", "You have$[NAME] has# been stabilized.");
		defLn.put("UNSTABLE", "[NAME] must first be stabilized before they can be revived with an item.");
		defLn.put("HARMED", "You have$[NAME] has# been harmed, and #are$is# no longer stable.");
		// Item descriptions hold no markers or placeholders, so they come back unchanged.
		defLn.put("elasticBandage", "Used to stabilize an injured player.");
		defLn.put("revivalSyringe", "Used to revive a stabized player away from home.");
		
		pt_br.put("DEATH", "Voc\u00ef\u00bf\u00bd$[NAME]# se machucou#.$ em [LOCATION].");
		pt_br.put("GOTO.BED", "Voc\u00ef\u00bf\u00bd$Ele(a)# precisa chegar at\u00ef\u00bf\u00bd #a sua cama em$a cama dele(a) em# [LOCATION].");
		pt_br.put("NO.BED", "Sem uma cama, #voc\u00ef\u00bf\u00bd precisar\u00ef\u00bf\u00bd$ele(a) precisar\u00ef\u00bf\u00bd# chegar at\u00ef\u00bf\u00bd [LOCATION].");
		pt_br.put("REV.ITEM", "Voc\u00ef\u00bf\u00bd$Eles(as)# tamb\u00ef\u00bf\u00bdm podem ser revividos se voc\u00ef\u00bf\u00bd der a eles(as) um(a) [NAME].");
		pt_br.put("REVIVED", "Voc\u00ef\u00bf\u00bd$[NAME]# foi revivido(a).");
		pt_br.put("STABLIZED", "Voc\u00ef\u00bf\u00bd$[NAME]# foi recuperado(a).");
		pt_br.put("UNSTABLE", "[NAME] deve ser recuperado primeiro antes de usar este item.");
		pt_br.put("HARMED", "Voc\u00ef\u00bf\u00bd$[NAME]# foi machucado e n\u00ef\u00bf\u00bdo est\u00ef\u00bf\u00bd totalmente recuperado(a), leve-o(a) para uma cama mais pr\u00ef\u00bf\u00bdxima.");
		pt_br.put("elasticBandage", "Usado para recuperar um jogador machucado.");
		pt_br.put("revivalSyringe", "Usado para reviver um jogador recuperado que est\u00ef\u00bf\u00bd longe de casa.");
		
		// A template with '$' but no '#' is a single segment, so the whole sentence is one choice
		// between the two forms.
		hu_hu.put("DEATH", "Megs\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bdlt\u00ef\u00bf\u00bdl!$[NAME] megs\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bdlt (ezen a helyen: [LOCATION]).");
		hu_hu.put("GOTO.BED", "Vissza kell #ker\u00ef\u00bf\u00bdln\u00ef\u00bf\u00bdd$jutnia# az \u00ef\u00bf\u00bdgy#ad$\u00ef\u00bf\u00bd#hoz, ami itt tal\u00ef\u00bf\u00bdlhat\u00ef\u00bf\u00bd: [LOCATION].");
		hu_hu.put("NO.BED", "Ha nincs \u00ef\u00bf\u00bdgy#ad$a#, a spawn pontra kell jutn#od$ia#, ide: [LOCATION].");
		hu_hu.put("REV.ITEM", "Itt is \u00ef\u00bf\u00bdjra\u00ef\u00bf\u00bdledhetsz$\u00ef\u00bf\u00bdjra \u00ef\u00bf\u00bdlesztheted azonnal#, ha ad#nak$sz# nek#ed$i# egy [NAME]-t.");
		hu_hu.put("REVIVED", "\u00ef\u00bf\u00bdjra lett\u00ef\u00bf\u00bdl \u00ef\u00bf\u00bdlesztve.$[NAME]-t \u00ef\u00bf\u00bdjra\u00ef\u00bf\u00bdlesztett\u00ef\u00bf\u00bdk.");
		hu_hu.put("STABLIZED", "\u00ef\u00bf\u00bdllapotod$[NAME] \u00ef\u00bf\u00bdllapota# stabiliz\u00ef\u00bf\u00bdl\u00ef\u00bf\u00bddott.");
		hu_hu.put("UNSTABLE", "[NAME]-t stabiliz\u00ef\u00bf\u00bdlni kell, miel\u00ef\u00bf\u00bdtt ezt haszn\u00ef\u00bf\u00bdlod.");
		hu_hu.put("HARMED", "Megs\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bdlt\u00ef\u00bf\u00bdl, \u00ef\u00bf\u00bds az \u00ef\u00bf\u00bdllapotod instabil.$[NAME] megs\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bdlt, \u00ef\u00bf\u00bds instabil az \u00ef\u00bf\u00bdllapota.");
		hu_hu.put("elasticBandage", "S\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bdlt j\u00ef\u00bf\u00bdt\u00ef\u00bf\u00bdkosok stabiliz\u00ef\u00bf\u00bdl\u00ef\u00bf\u00bds\u00ef\u00bf\u00bdra haszn\u00ef\u00bf\u00bdlhat\u00ef\u00bf\u00bd.");
		hu_hu.put("revivalSyringe", "Stabiliz\u00ef\u00bf\u00bdlt j\u00ef\u00bf\u00bdt\u00ef\u00bf\u00bdkosok otthont\u00ef\u00bf\u00bdl t\u00ef\u00bf\u00bdvoli \u00ef\u00bf\u00bdjra\u00ef\u00bf\u00bdleszt\u00ef\u00bf\u00bds\u00ef\u00bf\u00bdre haszn\u00ef\u00bf\u00bdlhat\u00ef\u00bf\u00bd.");
	} 
	
	/**
	 * Each overload fills what it omits with false or null; false selects the second alternative
	 * of every '$' choice.
	 */
	public static String getLine(String key)
	{
		return getLine(key, false, null, null);
	}
	
	public static String getLine(String key, boolean isYou)
	{
		return getLine(key, isYou, null, null);
	}
	
	public static String getLine(String key, boolean isYou, String name)
	{
		return getLine(key, isYou, null, name);
	}
	
	public static String getLine(String key, String name)
	{
		return getLine(key, false, null, name);
	}
	
	public static String getLine(String key, boolean isYou, Location location)
	{
		return getLine(key, isYou, location, null);
	}
	
	// Segments are split on '#'; "a$b" picks a for the player themself and b otherwise,
	// "a%b" picks b when the name starts with a vowel and a otherwise.
	public static String getLine(String key, boolean isYou, Location location, String name)
	{
		String line = getStringFromLangMap(key);
		// Any segment holding '$' is a choice, even one outside a '#' pair, and '$' is checked
		// before '%'.
		String[] parts = line.split("#");
		String result = "";
		for(String part : parts)
		{
			// split takes a regular expression, where a bare '$' is an end anchor, so it is
			// escaped; '%' needs no escape.
			if(part.contains("$")) result += part.split("\\$")[isYou ? 0 : 1];	
			else if(part.contains("%")) result += part.split("%")[startsWithVowel(name) ? 1 : 0];	
			else result += part;
		}
		// The coordinates are joined as "x, y, z".
		if(location != null) result = result.replaceAll("\\[LOCATION\\]", location.getX() + ", " + location.getY() + ", " + location.getZ()); 
		// Runs after the '%' choices, which read the raw name's first letter.
		if(name != null) result = result.replaceAll("\\[NAME\\]", name);
		return result;
	}
	
	/**
	 * Only a, e, i, o and u count, after lowercasing; "Iron" gives true, "Yew" false.
	 */
	private static boolean startsWithVowel(String s)
	{
		if(s.toLowerCase().startsWith("a")) return true;
		if(s.toLowerCase().startsWith("e")) return true;
		if(s.toLowerCase().startsWith("i")) return true;
		if(s.toLowerCase().startsWith("o")) return true;
		if(s.toLowerCase().startsWith("u")) return true;
		return false;
	}
	
	/**
	 * The language code is looked up as a public static field of this class, so "pt_br" returns
	 * pt_br and "en_pt" returns defLn. A code with no such field, or an unreadable field, falls
	 * back to defLn. A key absent from the chosen map yields null, with no per-key fallback.
	 */
	private static String getStringFromLangMap(String key)
	{
		HashMap<String, String> map;
		
		try {
			Field field = Localization.class.getField(Ambassador.gameEnvoy.getLanguage());
			try {
				 map = (HashMap<String, String>) field.get(null);
			} catch (IllegalArgumentException | IllegalAccessException e) {
				map = defLn;
			}
		} catch (NoSuchFieldException | SecurityException e) {
			map = defLn;
		}
		
		return map.get(key);
	}
}
