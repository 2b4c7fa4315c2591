/*
 * Implements a rune-magic system on Fabric events: a static table of schools and runes with SE
 * costs, an SE pool stored as string tags on each entity, chat commands that spend SE to cast or
 * inscribe runes, and a per-tick server loop that advances lasting effects. Commands go through
 * cast or inscribe, and useSpell decodes an inscribed spell name; both charge SE through consumeSe
 * before calling apply, launchProjectile, createBladeRuneSword or slashWave. Lasting state sits in
 * static maps keyed by entity UUID and in entity tags. The END_SERVER_TICK handler is what ages
 * and drops the IMPALED, WHITE_FLAME and SPELL_PROJECTILES entries, regenerates SE and makes
 * shadow bosses cast.
 */
package com.galnolio.shadowweave;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.galnolio.shadowweave.item.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7706;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

/**
 * All state is static, so the commands, the tick handler and the attack hook share one copy per
 * server process; each call to onInitialize registers another full set of hooks.
 */
public final class ShadowweaveMod implements ModInitializer {
	public static final String MOD_ID = "shadowweave";
	/**
	 * cost is what consumeSe charges in cast, inscribe and useSpell, while symbol and effect are
	 * only shown to players in messages and runeEntries rows.
	 */
	private record Rune(String symbol, String effect, int cost) {}
	/**
	 * Declared before the static block because static initializers run in textual order; school()
	 * writes into this map, and a later declaration would leave it null when the block runs.
	 * LinkedHashMap keeps the eight schools in insertion order, the order /shadowweave runes
	 * prints.
	 */
	private static final Map<String, Map<String, Rune>> SCHOOLS = new LinkedHashMap<>();

	static {
		// Each addAll row is {name, symbol, effect text, cost as a decimal string}; the cost is
		// parsed during class loading, so a malformed number fails the whole class initialization.
		var e = school("eco");
		addAll(e, new String[][]{{"direction","➤","Gives the spell a vector","2"},{"split","Y","Divides one spell into multiple effects","5"},{"merge","⋈","Combines multiple effects","5"},{"return","↩","Returns an effect","4"},{"trigger","◇!","Activates on an event","7"},{"delay","◌","Waits before activating","4"},{"range","⇢","Increases distance","2"},{"duration","∞","Keeps the spell active","3"}});

		// Rune names repeat across schools (shape, echo, bind); find resolves them per school, but
		// apply's special cases such as wall, stop and compel test the rune name alone.
		var g = school("glass");
		add(g,"mirrorweave","▭","Light-blue mirror reflects attacks for 3.5 seconds",12);
		addAll(g, new String[][]{{"glass","◇","Creates glass","5"},{"shard","◆","Sharp glass fragment","3"},{"wall","▱","Solid glass surface","6"},{"edge","╱","Sharp glass edge","4"},{"shape","□","Changes glass form","3"},{"harden","⬡","Durable glass","5"},{"fracture","╳","Controlled cracks","4"},{"shatter","✣","Breaks glass","7"},{"reflect","◈","Reflects attacks","8"},{"refract","✧","Bends light","8"},{"prism","✦","Splits energy","10"},{"mirror","▣","Reflective surface","9"},{"lens","◉","Focuses an effect","7"},{"crystalize","⬢","Dense crystal","10"},{"transparent","∅","Hard to see","5"}});

		var f = school("flame");
		// The effect text is display only; the lance's numbers come from apply (10 damage, 600
		// fire ticks, target search range 50) and the WHITE_FLAME drain in the tick handler.
		add(f,"lance","⚔","White flame lance: 10 damage, 50-block range, drains 10 SE/sec",14);
		addAll(f, new String[][]{{"flame","△","Basic flame","4"},{"ignite","✦","Starts combustion","3"},{"heat","☀","Increases temperature","4"},{"fuel","◇","Adds duration","3"},{"shape","□","Changes flame form","3"},{"expand","⊕","Larger flame","4"},{"compress","⊙","Concentrated flame","5"},{"ember","•","Persistent ember","2"},{"burst","✹","Explosive release","7"},{"wave","≋","Flame wave","7"},{"beam","→","Flame projectile","8"},{"spiral","@","Rotating flame","6"},{"spread","Y","Splits flame","5"},{"absorb","↓","Pulls flames","8"}});

		var s = school("steel");
		// apply makes seven damage calls of 8 each against one target found within 60 blocks, 56
		// requested in total.
		add(s,"swordweave","⚔","Seven 3D falling swords: 8 damage each, 60-block range",16);
		addAll(s, new String[][]{{"blade","╱","Manifests a blade","5"},{"edge","△","Cutting power","4"},{"hilt","┼","Weapon handle","2"},{"extend","→","Blade range","3"},{"sharpen","✦","Penetration","5"},{"sharpness","✦","+1 blade attack damage","5"},{"heavy","⬢","Impact force","5"},{"light","◇","Speed","4"},{"precision","◎","Accuracy","4"},{"guard","□","Defensive guard","4"},{"parry","↗","Deflects attacks","7"},{"slash","╱","Cutting attack","5"},{"thrust","→","Stab","5"},{"arc","⌒","Curved slash","7"},{"wave","≋","Ranged wave","9"},{"flow","∞","Chains movements","8"},{"afterimage","◌","Repeats attack","8"}});

		var so = school("soul");
		add(so,"shockwave","⊗","20 damage, 45-block blast, screen shake, steals half target SE",15);
		add(so,"bind","◎","Binds a spirit",7); add(so,"drain","↓","Draws vitality",8); add(so,"ward","✧","Soul protection",6); add(so,"echo","◌","Spiritual echo",5);

		var v = school("voice");
		// Only sonic and stop have dedicated branches in apply; speak, silence, command and echo
		// reach the final glass-placing else whether or not a target is found.
		add(v,"sonic","◯","Sonic damage, knockback and deafening",11); add(v,"speak","◉","Projects voice",3); add(v,"silence","⊘","Silences entities",6); add(v,"stop","⏹","Stops any targeted mob",8); add(v,"command","!","Carries an instruction",8); add(v,"echo","≋","Repeats voice",5);

		var sh = school("shadow");
		// shadowform, cloak and wallwalk share one branch in apply that differs only in its chat
		// message; impale has a targeted branch, and veil, step and bind fall through to glass
		// placement.
		add(sh,"impale","★","3D shadow impales target: 15 damage, binds abilities until W,A,S,D,A,S",16); add(sh,"veil","◌","Shadow cloak",5); add(sh,"shadowform","⬟","Become a Minecraft shadow",10); add(sh,"step","↝","Shadow step",7); add(sh,"bind","╳","Pins a shadow",6); add(sh,"cloak","◈","Leaves only a shadow on the ground",8); add(sh,"wallwalk","▥","Climbs walls while shadowformed",9);

		var pr = school("prediction");
		// auto_dodge is handled first in apply and returns before any targeting; blindmark is the
		// targeted branch's final else, and compel tags a mob for the tick handler to push.
		add(pr,"blindmark","▱","Removes sight except glowing outlines",12); add(pr,"foresee","✧","Reveals outcomes",5); add(pr,"compel","!","Forces any targeted mob to keep moving straight",10); add(pr,"redirect","↗","Changes direction",7); add(pr,"fate","∞","Repeats predicted action",9); add(pr,"auto_dodge","⇢","Automatically evades the next hit",20);
	}

	/**
	 * Registers the map before it is filled, so the returned map is the live entry in SCHOOLS; a
	 * repeated school name would replace the earlier map.
	 */
	private static Map<String, Rune> school(String n){var m=new LinkedHashMap<String,Rune>();SCHOOLS.put(n,m);return m;}
	private static void addAll(Map<String,Rune>m,String[][]r){for(var x:r)add(m,x[0],x[1],x[2],Integer.parseInt(x[3]));}
	/**
	 * put replaces any existing rune of the same name in that school, so the last definition wins.
	 */
	private static void add(Map<String,Rune>m,String n,String s,String e,int c){m.put(n,new Rune(s,e,c));}
	/**
	 * Player UUID to the world time from which the next dodge is allowed; entries are overwritten
	 * on each dodge and never removed.
	 */
	private static final Map<UUID, Long> DODGE_COOLDOWNS = new HashMap<>();
	/**
	 * In server ticks; 70 ticks is 3.5 seconds at 20 ticks per second.
	 */
	private static final int BOSS_SPELL_INTERVAL = 70;
	public static final int MAX_SE = 1_000;
	/**
	 * Each tag starting with this prefix adds 50 to maxSe; the text after the prefix is not read,
	 * so only the count of such tags matters.
	 */
	public static final String SE_TAG_PREFIX = "shadowweave_se_rune_";
	/**
	 * Current SE is one tag made of this prefix and the decimal value, e.g.
	 * shadowweave_se_value_730; neither prefix starts the other, so value tags never count as
	 * capacity runes.
	 */
	private static final String SE_VALUE_PREFIX = "shadowweave_se_value_";
	/**
	 * Players seen by the tick loop since the server started; add returning true marks a first
	 * sighting, and the set is never cleared.
	 */
	private static final Set<UUID> INITIALIZED_PLAYERS = new HashSet<>();

	/**
	 * Scans every tag on each call, and maxSe, getSe and setSe all call it again.
	 */
	public static int capacityRunes(class_1297 entity) {
		int runes = 0;
		for (String tag : entity.method_5752()) if (tag.startsWith(SE_TAG_PREFIX)) runes++;
		return runes;
	}

	public static int maxSe(class_1297 entity) {
		// Example: three capacity tags give 1000 + 3 * 50 = 1150.
		return MAX_SE + capacityRunes(entity) * 50;
	}

	/**
	 * Takes the first value tag that parses and clamps it to 0..maxSe, so a stored 1200 on an
	 * entity capped at 1050 reads as 1050. A tag whose number does not parse is skipped, and with
	 * no usable tag the entity counts as full.
	 */
	public static int getSe(class_1297 entity) {
		for (String tag : entity.method_5752()) {
			if (tag.startsWith(SE_VALUE_PREFIX)) {
				try {
					return Math.max(0, Math.min(maxSe(entity), Integer.parseInt(tag.substring(SE_VALUE_PREFIX.length()))));
				} catch (NumberFormatException ignored) {
				}
			}
		}
		return maxSe(entity);
	}

	private static void setSe(class_1297 entity, int value) {
		// Removing every old value tag first leaves exactly one, which matters because getSe
		// returns the first match it finds.
		entity.method_5752().removeIf(tag -> tag.startsWith(SE_VALUE_PREFIX));
		entity.method_5780(SE_VALUE_PREFIX + Math.max(0, Math.min(maxSe(entity), value)));
	}

	/**
	 * Returns false and changes nothing when SE is short; a cost of 0 always succeeds.
	 */
	public static boolean consumeSe(class_3222 player, int cost) {
		if (getSe(player) < cost) return false;
		setSe(player, getSe(player) - cost);
		return true;
	}

	/**
	 * Negative amounts subtract; the result is clamped, so a gain past maxSe stops at the cap, as
	 * when shockwave hands the caster more than it has room for.
	 */
	public static void addSe(class_1297 entity, int amount) {
		setSe(entity, getSe(entity) + amount);
	}

	/**
	 * Burning victim's UUID to the caster; the tick handler keeps the victim on fire and drains
	 * its SE until it dies or can no longer be found.
	 */
	private static final Map<UUID, class_3222> WHITE_FLAME = new HashMap<>();
	/**
	 * Victim UUID to the impale start time and escape progress; entries leave after 300 ticks, on
	 * death, or after a full escape sequence.
	 */
	private static final Map<UUID, ImpaleState> IMPALED = new HashMap<>();
	/**
	 * Projectile UUID to its spell data; tickProjectile returning true removes the entry.
	 */
	private static final Map<UUID, ProjectileState> SPELL_PROJECTILES = new HashMap<>();

	@Override public void onInitialize(){
		ModItems.register();
		// Adds the three items to the group keyed class_7706.field_41062 whenever that group's
		// entries are built.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
			entries.method_45421(ModItems.SPELL_FOCUS);
			entries.method_45421(ModItems.SE_RUNE);
			entries.method_45421(ModItems.SHADOW_BOSS_SIGIL);
		});
		// Any held item whose displayed name contains "sharpness rune" in any case, such as the
		// sword createBladeRuneSword names with a Sharpness Rune suffix, adds 1 damage from the
		// attacker to a living target and then zeroes field_6008, the same reset swordweave does
		// before each of its hits. The hook returns the same result whether or not it fired.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
			var stack = player.method_5998(hand);
			if (entity instanceof class_1309 living && stack.method_7964().getString().toLowerCase(Locale.ROOT).contains("sharpness rune"))
				{living.method_5643(player.method_48923().method_48802(player), 1f);living.field_6008=0;}
			return class_1269.field_5811;
		});
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Every 5 ticks, mobs tagged stop or compel inside a box grown by 128 around each
			// online player are driven, so a mob near two players is handled twice that tick. Stop
			// zeroes velocity; compel sets the horizontal speed to 0.18 times the facing vector
			// and keeps the vertical speed.
			if (server.method_3780()%5==0) for(var p:server.method_3760().method_14571()){
				var w=p.method_51469();
				for(var mob:w.method_8390(class_1308.class,p.method_5829().method_1014(128),m->m.method_5752().contains("shadowweave_rune_stop")||m.method_5752().contains("shadowweave_rune_compel"))){
					if(mob.method_5752().contains("shadowweave_rune_stop")){mob.method_5977(true);mob.method_18799(class_243.field_1353);}
					else if(mob.method_5752().contains("shadowweave_rune_compel")){mob.method_5977(true);var forward=mob.method_5720().method_18805(0.18,0,0.18);mob.method_18800(forward.field_1352,mob.method_18798().field_1351,forward.field_1350);} }
			}
			for(var player:server.method_3760().method_14571()){
				// While a player has field_5905 (600 ticks from shadowform, cloak or wallwalk),
				// shadow particles appear every 4 ticks, field_38092 is stripped each tick, and
				// while field_5976 is set the vertical speed is raised to at least 0.16 so the
				// player rises; this climbing applies for all three runes, not only wallwalk.
				if(player.method_6059(class_1294.field_5905)) {
					if (server.method_3780() % 4 == 0)
						spawnRuneParticles(player.method_51469(), "shadow", player.method_19538().method_1031(0, player.method_17682() * 0.5, 0), false);
					player.method_6016(class_1294.field_38092);
					if (player.field_5976) {
						player.method_5875(true);
						var v = player.method_18798();
						player.method_18800(v.field_1352, Math.max(v.field_1351, 0.16), v.field_1350);
					} else player.method_5875(false);
				} else player.method_5875(false);
				// On a player's first tick since the server started, a missing SE tag is filled to
				// the cap and an existing one is kept. Every later 5th tick adds 1 SE up to the
				// cap, 4 SE per second, so refilling from 0 to 1000 takes 5000 ticks, about 250
				// seconds; the first-sighting tick skips regeneration.
				if(INITIALIZED_PLAYERS.add(player.method_5667())){if(!hasSe(player))setSe(player,maxSe(player));player.method_7335(player.method_5682().method_3772().method_8126().stream().map(entry->entry.comp_1932()).toList());}
				else if(server.method_3780()%5==0&&getSe(player)<maxSe(player))addSe(player,1);
			}
			// Every BOSS_SPELL_INTERVAL ticks, each shadow boss that isn't stopped casts one of its stored spells at players within 10 blocks.
			if (server.method_3780() % BOSS_SPELL_INTERVAL == 0) for (var world : server.method_3738()) for (var boss : world.method_18198(class_1299.field_6051, b -> b.method_5752().contains("shadowweave_boss"))) {
				// A stopped boss is frozen and casts nothing; a compelled boss is pushed forward
				// like a compelled mob and still casts. Both tags stay until /shadowweave boss is
				// run again near it.
				if(boss.method_5752().contains("shadowweave_boss_stopped")){boss.method_5977(true);boss.method_18799(class_243.field_1353);continue;}
				else if(boss.method_5752().contains("shadowweave_boss_compelled")){boss.method_5977(true);var forward=boss.method_5720().method_18805(0.18,0,0.18);boss.method_18800(forward.field_1352,boss.method_18798().field_1351,forward.field_1350);}
				var stored = new ArrayList<String>();
				// Stored spells are the text after the shadowweave_boss_spell_ prefix and are
				// matched with contains, so one tag can name several spells, but only the first
				// match in the order impale, lance, shockwave fires.
				for (String tag : boss.method_5752()) if (tag.startsWith("shadowweave_boss_spell_")) stored.add(tag.substring("shadowweave_boss_spell_".length()));
				if (stored.isEmpty()) continue;
				// One spell is picked per boss per interval, uniformly among its stored tags.
				String spell = stored.get(boss.method_59922().method_43048(stored.size()));
				// method_5858 is compared with 100 here and 16 below, squares of 10 and 4 blocks.
				// Each player in range triggers the spell separately, so two nearby players make
				// the boss fire two impales or two lances, and the lance follows the boss's
				// facing, not the target.
				for (var target : server.method_3760().method_14571()) if (target.method_37908() == world && target.method_5858(boss) < 100) {
					if (spell.contains("shadow:impale")) launchBossImpale(world, boss, target);
					else if (spell.contains("flame:lance")) launchBossLance(world, boss);
					else if (target.method_5858(boss) < 16 && spell.contains("soul:shockwave")) { target.method_6005(1.2, boss.method_23317() - target.method_23317(), boss.method_23321() - target.method_23321()); target.method_5643(world.method_48963().method_48812(boss), 8); }
				}
			}

			// Runs every tick; an entry goes as soon as tickProjectile reports its projectile
			// gone, expired or spent on a hit.
			SPELL_PROJECTILES.entrySet().removeIf(entry -> tickProjectile(server, entry));
			// This runs every 2 ticks, and every world is searched. Once an entity is missing, dead
			// or past the time check, its entry is dropped, and field_5902 is removed if it is
			// still living.
			if (server.method_3780()%2==0) IMPALED.entrySet().removeIf(e->{var ent=findEntity(server,e.getKey());if(ent instanceof class_1309 v&&v.method_5805()&&v.method_37908().method_8510()-e.getValue().started<=300){int ceiling=v.method_24515().method_10264();while(ceiling>v.method_37908().method_31607()&&v.method_37908().method_8320(new class_2338(v.method_24515().method_10263(),ceiling-1,v.method_24515().method_10260())).method_26215())ceiling--; // find the ground below the target
				// A target at or below top is left alone; one above it is moved down to top,
				// keeping its x and z.
				var top=ceiling+3.0;if(v.method_23318()>top)v.method_6082(v.method_23317(),top,v.method_23321(),false);spawnRuneParticles((class_3218)v.method_37908(),"shadow",v.method_19538().method_1031(0,v.method_17682()/2,0),true);return false;}if(ent instanceof class_1309 v)v.method_6016(class_1294.field_5902);return true;});
			// This runs every tick until the victim dies or is not found. A burning player victim
			// loses 10 SE every 20 ticks, 10 per second. consumeSe does nothing once the victim has
			// fewer than 10.
			WHITE_FLAME.entrySet().removeIf(e->{var ent=findEntity(server,e.getKey()); if(ent instanceof class_1309 v&&v.method_5805()){v.method_5639(20);if(v instanceof class_3222 p&&server.method_3780()%20==0)consumeSe(p,10);return false;}return true;});
		});
		// Each argument is a single word; school and rune names are lowercased before lookup, so
		// case does not matter, except for boss, whose instruction must be exactly stop to stop.
		CommandRegistrationCallback.EVENT.register((d,r,e)->{
			var root=class_2170.method_9247("shadowweave");
			root.then(class_2170.method_9247("runes").executes(c->{c.getSource().method_9226(()->class_2561.method_43470("Schools: "+String.join(", ",SCHOOLS.keySet())),false);return 1;}));
			root.then(class_2170.method_9247("rune").then(class_2170.method_9244("school",StringArgumentType.word()).then(class_2170.method_9244("name",StringArgumentType.word()).executes(c->cast(c.getSource(),StringArgumentType.getString(c,"school"),StringArgumentType.getString(c,"name"))))));
			// The school is fixed to shadow, so /shadowweave weave impale is the same as
			// /shadowweave rune shadow impale.
			root.then(class_2170.method_9247("weave").then(class_2170.method_9244("name",StringArgumentType.word()).executes(c->cast(c.getSource(),"shadow",StringArgumentType.getString(c,"name")))));
			root.then(class_2170.method_9247("inscribe").then(class_2170.method_9244("school",StringArgumentType.word()).then(class_2170.method_9244("name",StringArgumentType.word()).executes(c->inscribe(c.getSource(),StringArgumentType.getString(c,"school"),StringArgumentType.getString(c,"name"))))));
			// A source that is not a class_3222 gets 0 without a message.
			root.then(class_2170.method_9247("dodge").then(class_2170.method_9244("direction",StringArgumentType.word()).executes(c->c.getSource().method_9228() instanceof class_3222 p?dodge(p,StringArgumentType.getString(c,"direction")):0)));
			// The key must match ESCAPE_SEQUENCE at the current progress, and a wrong key resets
			// progress to 0: after W and A, pressing D means starting again from W. Finishing
			// removes the IMPALED entry and the three impale effects at once, without waiting for
			// the 300-tick expiry. Returns 0 only when the sender is not a player or not impaled;
			// a wrong key still returns 1.
			root.then(class_2170.method_9247("escape").then(class_2170.method_9244("key",StringArgumentType.word()).executes(c->{if(!(c.getSource().method_9228() instanceof class_3222 p))return 0;var s=IMPALED.get(p.method_5667());if(s==null)return 0;var key=StringArgumentType.getString(c,"key").toUpperCase(Locale.ROOT);if(key.equals(ESCAPE_SEQUENCE[s.progress])){s.progress++;if(s.progress==ESCAPE_SEQUENCE.length){IMPALED.remove(p.method_5667());p.method_6016(class_1294.field_5902);p.method_6016(class_1294.field_5909);p.method_6016(class_1294.field_5901);p.method_7353(class_2561.method_43470("You broke free of the shadow impale!"),false);return 1;}p.method_7353(class_2561.method_43470("Good! Next: "+ESCAPE_SEQUENCE[s.progress]),true);}else{s.progress=0;p.method_7353(class_2561.method_43470("Wrong key. Restart with W."),true);}return 1;})));
			root.then(class_2170.method_9247("boss").then(class_2170.method_9244("instruction",StringArgumentType.word()).executes(c->bossInstruction(c.getSource(),StringArgumentType.getString(c,"instruction")))));
			// Only reports whether the school exists; nothing is stored.
			root.then(class_2170.method_9247("affinity").then(class_2170.method_9244("school",StringArgumentType.word()).executes(c->{String x=StringArgumentType.getString(c,"school").toLowerCase(Locale.ROOT);c.getSource().method_9226(()->class_2561.method_43470(SCHOOLS.containsKey(x)?"Affinity active: "+x:"Available: "+SCHOOLS.keySet()),false);return 1;})));
			d.register(root);
		});
	}

	/**
	 * Searches each loaded world in turn and returns the first match, or null when no world holds
	 * the UUID; callers treat null as gone.
	 */
	private static class_1297 findEntity(MinecraftServer server,UUID id){for(var w:server.method_3738()){var e=w.method_14190(id);if(e!=null)return e;}return null;}
	/**
	 * Indexed by ImpaleState.progress, which stays below the length while an entry exists because
	 * reaching the length removes the entry.
	 */
	private static final String[] ESCAPE_SEQUENCE = {"W","A","S","D","A","S"};

	/**
	 * Affects bosses in the caller's world whose squared distance is under 144, within 12 blocks.
	 * Both control tags are cleared first so a boss holds at most one, and any word other than
	 * stop selects compel. Returns 1 when at least one boss changed.
	 */
	private static int bossInstruction(class_2168 src,String instruction)throws com.mojang.brigadier.exceptions.CommandSyntaxException{var p=src.method_9207();int count=0;for(var e:p.method_51469().method_18198(class_1299.field_6051,x->x.method_5752().contains("shadowweave_boss")&&x.method_5858(p)<144)){e.method_5752().remove("shadowweave_boss_stopped");e.method_5752().remove("shadowweave_boss_compelled");if(instruction.equals("stop")){e.method_5780("shadowweave_boss_stopped");e.method_5977(true);e.method_18799(class_243.field_1353);}else{e.method_5780("shadowweave_boss_compelled");e.method_5977(true);}count++;}p.method_7353(class_2561.method_43470(count==0?"No shadow boss is nearby.":instruction.equals("stop")?"Shadow boss commanded: stop.":"Prediction compel active: the boss will keep moving straight."),true);return count>0?1:0;}

	/**
	 * Remaining cooldown is shown in seconds rounded up to a tenth: 50 ticks gives (51/2)/10.0 =
	 * 2.5 s and 7 ticks gives (8/2)/10.0 = 0.4 s. SE is checked before the direction, so an
	 * unknown letter returns 0 silently and charges nothing.
	 */
	private static int dodge(class_3222 p,String direction){long now=p.method_37908().method_8510();long ready=DODGE_COOLDOWNS.getOrDefault(p.method_5667(),0L);if(now<ready){p.method_7353(class_2561.method_43470("Dodge cooling down: "+((ready-now+1)/2)/10.0+"s"),true);return 0;}if(getSe(p)<50){p.method_7353(class_2561.method_43470("Dodge requires 50 SE."),true);return 0;}
		// w and s use the horizontal part of the look, normalized; a and d use its two
		// perpendiculars, (z, -x) and (-z, x).
		class_243 move=switch(direction.toLowerCase(Locale.ROOT)){case"w"->p.method_5828(1).method_18805(1,0,1).method_1029();case"s"->p.method_5828(1).method_18805(-1,0,-1).method_1029();case"a"->new class_243(p.method_5828(1).field_1350,0,-p.method_5828(1).field_1352).method_1029();case"d"->new class_243(-p.method_5828(1).field_1350,0,p.method_5828(1).field_1352).method_1029();default->null;};if(move==null)return 0;
		// The player's box shifted by 5 blocks must pass method_8587; only the destination box is
		// tested, not the path between.
		class_243 from=p.method_19538();class_243 to=from.method_1019(move.method_1021(5));if(!p.method_37908().method_8587(p,p.method_5829().method_997(to.method_1020(from)))){p.method_7353(class_2561.method_43470("Dodge blocked."),true);return 0;}
		// SE was checked above and nothing changed it since, so this charge succeeds; the 50-tick
		// cooldown, 2.5 seconds, is set only after a successful dodge.
		consumeSe(p,50);p.method_14251(p.method_51469(),to.field_1352,to.field_1351,to.field_1350,p.method_36454(),p.method_36455());p.method_23667(class_1268.field_5808,true);p.method_37908().method_43128(null,from.field_1352,from.field_1351,from.field_1350,class_3417.field_14879,class_3419.field_15248,0.8f,1.25f);p.method_51469().method_14199(class_2398.field_11204,from.field_1352,from.field_1351+0.7,from.field_1350,28,0.35,0.45,0.35,0.04);DODGE_COOLDOWNS.put(p.method_5667(),now+50L);return 1;}
	/**
	 * Rows are {name, symbol, cost, effect}, a different order from the Rune fields; an unknown
	 * school yields an empty list rather than null.
	 */
	public static List<String[]> runeEntries(String school){List<String[]>o=new ArrayList<>();SCHOOLS.getOrDefault(school.toLowerCase(Locale.ROOT),Map.of()).forEach((n,r)->o.add(new String[]{n,r.symbol,String.valueOf(r.cost),r.effect}));return o;}
	/**
	 * Returns the text of the stack's field_49631 component, or null when it is absent; useSpell
	 * returns early on null.
	 */
	public static String spellName(class_1799 s){return s.method_57824(class_9334.field_49631)==null?null:s.method_57824(class_9334.field_49631).getString();}
	/**
	 * Prefixes "Spell: ", which useSpell strips again; useSpell splits the rest into parts on " +
	 * ", e.g. "steel:blade + steel:wave".
	 */
	public static void encode(class_1799 s,String x){s.method_57379(class_9334.field_49631,class_2561.method_43470("Spell: "+x));}
	/**
	 * Lookup, SE charge and apply use lowercase names, but the success message echoes the name as
	 * typed; an unknown rune is rejected before any SE is spent.
	 */
	private static int cast(class_2168 src,String school,String name)throws com.mojang.brigadier.exceptions.CommandSyntaxException{var p=src.method_9207();var r=find(school,name);if(r==null){src.method_9213(class_2561.method_43470("Unknown rune."));return 0;}if(!consumeSe(p,r.cost)){src.method_9213(class_2561.method_43470("Not enough SE: "+r.cost));return 0;}apply(school.toLowerCase(Locale.ROOT),name.toLowerCase(Locale.ROOT),p);src.method_9226(()->class_2561.method_43470(r.symbol+" "+name+" woven ("+r.cost+" SE)"),false);return 1;}
	/**
	 * Charges the rune cost now and gives a focus named "Spell: school:name"; running it later
	 * through useSpell charges the cost again.
	 */
	private static int inscribe(class_2168 src,String school,String name)throws com.mojang.brigadier.exceptions.CommandSyntaxException{var p=src.method_9207();var r=find(school,name);if(r==null){src.method_9213(class_2561.method_43470("Unknown rune."));return 0;}if(!consumeSe(p,r.cost)){src.method_9213(class_2561.method_43470("Inscribing requires "+r.cost+" SE."));return 0;}var f=new class_1799(ModItems.SPELL_FOCUS);encode(f,school.toLowerCase(Locale.ROOT)+":"+name.toLowerCase(Locale.ROOT));p.method_7270(f);return 1;}
	/**
	 * Separates "no value tag" from a stored value, which getSe cannot, since a missing tag and a
	 * full pool both read as maxSe.
	 */
	private static boolean hasSe(class_1297 entity){for(String tag:entity.method_5752()) if(tag.startsWith(SE_VALUE_PREFIX)) return true;return false;}
	/**
	 * Null when either the school or the rune is unknown.
	 */
	private static Rune find(String s,String n){Map<String,Rune>m=SCHOOLS.get(s.toLowerCase(Locale.ROOT));return m==null?null:m.get(n.toLowerCase(Locale.ROOT));}
	/**
	 * Picks the living entity whose center projects onto the look ray nearest the eye, between 0
	 * and range, and lies within its width (at least 0.45) of the ray. Example: at distance 20, a
	 * center 0.3 off the ray with width 0.6 gives 0.09 < 0.36, a candidate. Candidates come from
	 * the caster's box stretched along the look by range and grown by 1, with the caster excluded.
	 */
	private static class_1309 target(class_3222 p,double range){class_243 eye=p.method_33571(),dir=p.method_5828(1);class_1309 h=null;double best=range;for(var e:p.method_37908().method_8333(p,p.method_5829().method_18804(dir.method_1021(range)).method_1014(1),x->x instanceof class_1309)){var c=e.method_5829().method_1005().method_1020(eye);double d=c.method_1026(dir);if(d>0&&d<best&&c.method_1020(dir.method_1021(d)).method_1027()<Math.max(.45,e.method_17681())*Math.max(.45,e.method_17681())){h=(class_1309)e;best=d;}}return h;}
	/**
	 * Spawns one block ahead of the eye, speed 1.6, no spread, and registers its state at age 0.
	 */
	private static void launchProjectile(class_3222 p,String school,String rune,boolean fire){var dir=p.method_5828(1).method_1029();var start=p.method_33571().method_1019(dir);var a=new class_1677(p.method_37908(),p,dir);a.method_33574(start);a.method_7485(dir.field_1352,dir.field_1351,dir.field_1350,1.6f,0);p.method_37908().method_8649(a);SPELL_PROJECTILES.put(a.method_5667(),new ProjectileState(a.method_5667(),p.method_5667(),school,rune,fire,0));}
	/**
	 * The entry ends when the projectile is missing or dead or when age was already above 80, so
	 * it is followed for 81 ticks. Only the first living entity within 0.45 of its box, owner
	 * excluded, is hit, then the projectile is discarded. Impale deals 15, three 300-tick effects
	 * and an IMPALED entry; other runes deal 12 plus 5 fire when fire is set, else 8, plus 60
	 * ticks of field_5912. Damage is credited to a class_1642 owner for impale or a class_3222
	 * owner otherwise, else method_48831.
	 */
	private static boolean tickProjectile(MinecraftServer s,Map.Entry<UUID,ProjectileState>e){var st=e.getValue();class_1297 owner=null,ent=null;for(var w:s.method_3738()){if(owner==null)owner=w.method_14190(st.owner);if(ent==null)ent=w.method_14190(st.entity);}if(!(ent instanceof class_1677 a)||!a.method_5805()||st.age++>80)return true;var w=(class_3218)a.method_37908();spawnRuneParticles(w,st.school,a.method_19538(),true);class_1297 excludeOwner=owner;for(var h:w.method_8333(excludeOwner,a.method_5829().method_1014(.45),x->x instanceof class_1309&&x!=excludeOwner)){var t=(class_1309)h;if(st.rune.equals("impale")){t.method_5643(owner instanceof class_1642 boss?w.method_48963().method_48812(boss):w.method_48963().method_48831(),15);t.method_6092(new class_1293(class_1294.field_5909,300,10));t.method_6092(new class_1293(class_1294.field_5901,300,4));t.method_6092(new class_1293(class_1294.field_5902,300,1));IMPALED.put(t.method_5667(),new ImpaleState(w.method_8510()));}else{t.method_5643(owner instanceof class_3222 pl?pl.method_48923().method_48802(pl):w.method_48963().method_48831(),st.fire?12:8);if(st.fire)t.method_5639(5);t.method_6092(new class_1293(class_1294.field_5912,60,0));}a.method_31472();return true;}return false;}

	/**
	 * Aims from the boss's eye at the player's eye, slower than player projectiles (1.25 against
	 * 1.6).
	 */
	private static void launchBossImpale(class_3218 w,class_1642 b,class_3222 p){var dir=p.method_33571().method_1020(b.method_33571()).method_1029();var a=new class_1677(w,b,dir);a.method_33574(b.method_33571().method_1019(dir));a.method_7485(dir.field_1352,dir.field_1351,dir.field_1350,1.25f,0);w.method_8649(a);SPELL_PROJECTILES.put(a.method_5667(),new ProjectileState(a.method_5667(),b.method_5667(),"shadow","impale",false,0));}
	/**
	 * Fires along the boss's facing, not at a player, with fire set, so a hit deals 12 damage and
	 * 5 fire.
	 */
	private static void launchBossLance(class_3218 w,class_1642 b){var dir=b.method_5720().method_1029();var a=new class_1677(w,b,dir);a.method_33574(b.method_33571().method_1019(dir));a.method_7485(dir.field_1352,dir.field_1351,dir.field_1350,1.6f,0);w.method_8649(a);SPELL_PROJECTILES.put(a.method_5667(),new ProjectileState(a.method_5667(),b.method_5667(),"flame","lance",true,0));}

	/**
	 * Charges no SE; callers pay first. Every rune swings the main hand and plays a sound at pitch
	 * 0.8 plus a random share of 0.4, then auto_dodge, targeted runes and school fallbacks are
	 * tried in that order.
	 */
	public static void apply(String school,String rune,class_3222 p){class_1937 w=p.method_37908();var pos=class_2338.method_49637(p.method_23317(),p.method_23318(),p.method_23321());p.method_23667(class_1268.field_5808,true);w.method_43128(null,p.method_23317(),p.method_23318(),p.method_23321(),class_3417.field_14706,class_3419.field_15248,.9f,.8f+p.method_59922().method_43057()*.4f);if(school.equals("prediction")&&rune.equals("auto_dodge")){p.method_6092(new class_1293(class_1294.field_5904,100,1));p.method_6092(new class_1293(class_1294.field_5907,100,0));p.method_7353(class_2561.method_43470("Auto Dodge prediction active for 5 seconds."),true);return;}
		// Targeted runes act only when target finds something. Without a target they fall through
		// to the school branches below. For voice and prediction runes that places glass 1.5
		// blocks ahead, unless that block is taken or touches the player. Stop and compel
		// report success even when the target is not a class_1308. The fallback else (blindmark)
		// applies two 140-tick effects, 7 seconds. Shockwave's steal always succeeds because half
		// never exceeds current SE. For example, a victim with 900 loses 450, and the caster gains
		// up to its own cap.
		var t=target(p,school.equals("flame")?50:school.equals("steel")?60:school.equals("soul")?45:15);if(t!=null&&(rune.equals("impale")||rune.equals("lance")||rune.equals("swordweave")||rune.equals("shockwave")||rune.equals("sonic")||rune.equals("blindmark")||rune.equals("mirrorweave")||rune.equals("stop")||rune.equals("compel"))){if(rune.equals("stop")){if(t instanceof class_1308 mob){mob.method_5752().remove("shadowweave_rune_compel");mob.method_5780("shadowweave_rune_stop");mob.method_5977(true);mob.method_18799(class_243.field_1353);}p.method_7353(class_2561.method_43470("Voice Stop rune applied to the targeted mob."),true);}else if(rune.equals("compel")){if(t instanceof class_1308 mob){mob.method_5752().remove("shadowweave_rune_stop");mob.method_5780("shadowweave_rune_compel");mob.method_5977(true);}p.method_7353(class_2561.method_43470("Prediction Compel rune applied: the targeted mob keeps moving straight."),true);}else if(rune.equals("impale")){t.method_5643(p.method_48923().method_48802(p),15);t.method_6092(new class_1293(class_1294.field_5909,300,10));t.method_6092(new class_1293(class_1294.field_5901,300,4));t.method_6092(new class_1293(class_1294.field_5902,300,1));IMPALED.put(t.method_5667(),new ImpaleState(w.method_8510()));}else if(rune.equals("lance")){WHITE_FLAME.put(t.method_5667(),p);t.method_5643(p.method_48923().method_48802(p),10);t.method_5639(600);}else if(rune.equals("swordweave")){for(int i=0;i<7;i++){t.field_6008=0;t.method_5643(p.method_48923().method_48802(p),8);var sword=new class_1542(w,t.method_23317()+(i%3-1),t.method_23318()+3+(i%2),t.method_23321(),new class_1799(class_1802.field_8371));sword.method_6982(Short.MAX_VALUE);sword.method_18800(0,-0.35,0);w.method_8649(sword);} }else if(rune.equals("shockwave")){t.method_5643(p.method_48923().method_48802(p),20);if(t instanceof class_3222 victim){int stolen=getSe(victim)/2;if(consumeSe(victim,stolen))addSe(p,stolen);}t.method_6092(new class_1293(class_1294.field_5916,80,1));}else if(rune.equals("sonic")){t.method_5643(p.method_48923().method_48802(p),10);t.method_6005(1.5,p.method_23317()-t.method_23317(),p.method_23321()-t.method_23321());t.method_6092(new class_1293(class_1294.field_38092,100,0));}else if(rune.equals("mirrorweave")){createMirrorWall(p);}else{t.method_6092(new class_1293(class_1294.field_5919,140,0));t.method_6092(new class_1293(class_1294.field_5912,140,0));}return;}
		// Reached only when no targeted branch ran. Shadow form lasts 600 ticks, 30 seconds, with
		// particles and climbing supplied by the tick handler. In the branches after it, flame
		// burst explodes at 1.5 one block above the caster, beam fires a burning projectile, and
		// every other flame rune, lance without a target included, sets a block at the caster's
		// feet; mirrorweave or wall from any school builds the mirror wall.
		if(school.equals("shadow")&&(rune.equals("shadowform")||rune.equals("cloak")||rune.equals("wallwalk"))){p.method_6092(new class_1293(class_1294.field_5905,600,0,false,false));p.method_6016(class_1294.field_38092);p.method_5780("shadowweave_shadowform");p.method_7353(class_2561.method_43470(rune.equals("wallwalk")?"Shadow form active: wall climbing enabled.":"Shadow form active: only a shadow particle remains visible."),true);}
		else if(school.equals("flame")){if(rune.equals("burst"))w.method_8437(p,p.method_23317(),p.method_23318()+1,p.method_23321(),1.5f,class_1937.class_7867.field_40888);else if(rune.equals("beam"))launchProjectile(p,school,rune,true);else w.method_8501(pos,class_2246.field_10036.method_9564());}
		else if(school.equals("steel")&&(rune.equals("blade")||rune.equals("hilt"))){createBladeRuneSword(p,java.util.Collections.singletonList(new String[]{school,rune}));}
		else if(rune.equals("mirrorweave")||rune.equals("wall")){createMirrorWall(p);}else{var ahead=class_2338.method_49638(p.method_19538().method_1019(p.method_5828(1).method_18805(1,0,1).method_1029().method_1021(1.5)));if(w.method_8320(ahead).method_26215()&&!p.method_5829().method_994(new class_238(ahead)))w.method_8501(ahead,class_2246.field_10033.method_9564());}}

	/**
	 * Builds a 3 by 3 grid of cells three blocks ahead, laid across the horizontal look direction.
	 */
	private static void createMirrorWall(class_3222 p){
		class_3218 w=p.method_51469();
		// A nearly vertical look leaves almost no horizontal part, so facing falls back to +z;
		// side is facing turned a quarter turn about the vertical axis.
		class_243 facing=p.method_5828(1).method_18805(1,0,1).method_1029();if(facing.method_1027()<0.01)facing=new class_243(0,0,1);class_243 side=new class_243(-facing.field_1350,0,facing.field_1352);class_2338 center=class_2338.method_49638(p.method_19538().method_1019(facing.method_1021(3)));class_2390 mirror=new class_2390(new Vector3f(0.35f,0.8f,1),1.15f);
		// Offsets along side are rounded per axis: facing +z gives side (-1, 0, 0) and a straight
		// 3-wide wall, while a diagonal facing gives side parts of about ±0.71, rounded to ±1, so
		// the cells form a diagonal line touching at corners. Glass goes only into air; other
		// blocks stay.
		for(int y=-1;y<=1;y++)for(int h=-1;h<=1;h++){class_2338 pos=center.method_10069((int)Math.round(side.field_1352*h),y,(int)Math.round(side.field_1350*h));if(w.method_8320(pos).method_26215())w.method_8501(pos,class_2246.field_10033.method_9564());// glass gives the wall its hitbox
			// Particles appear on every cell, including cells where no glass could be placed.
			w.method_14199(mirror,pos.method_10263()+.5,pos.method_10264()+.5,pos.method_10260()+.5,18,.35,.35,.08,.01);}
		p.method_7353(class_2561.method_43470("Mirror Weave formed: a light-blue particle wall with a glass hitbox."),true);
	}

	/**
	 * Only one modifier names the sword: sharpen or sharpness beats heavy, which beats light. The
	 * result is a class_1802.field_8371 stack named by text alone, and the Sharpness Rune suffix
	 * is what the attack hook in onInitialize matches.
	 */
	private static void createBladeRuneSword(class_3222 p,List<String[]> parts){boolean heavy=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("heavy"));boolean light=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("light"));boolean sharp=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&(x[1].equalsIgnoreCase("sharpen")||x[1].equalsIgnoreCase("sharpness")));String suffix=sharp?" + Sharpness Rune":heavy?" + Heavy Rune":light?" + Light Rune":"";var s=new class_1799(class_1802.field_8371);s.method_57379(class_9334.field_49631,class_2561.method_43470("Blade Rune Sword"+suffix));p.method_7270(s);p.method_7353(class_2561.method_43470(sharp?"Sharpness Rune fused: each blade hit deals +1 damage.":heavy?"Blade Rune fused with Heavy Rune: more damage, slower attacks.":light?"Blade Rune fused with Light Rune: faster attacks, reduced impact.":"Blade Rune sword created."),true);}

	/**
	 * Damage is 5, plus 1 for sharpen or sharpness and 2 for heavy; range is 6, or 10 with extend.
	 * Points are sampled every 0.5 blocks from the eye, ceil(range * 2) of them (12 or 20), each
	 * hitting living entities in a 1.4 by 1.6 by 1.4 box, and the hit set stops one entity being
	 * damaged twice. Example: sharpen and extend give 6 damage over 20 points; arc only triples
	 * the particles.
	 */
	private static void slashWave(class_3222 p,List<String[]> parts){boolean sharp=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&(x[1].equalsIgnoreCase("sharpen")||x[1].equalsIgnoreCase("sharpness")));boolean heavy=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("heavy"));boolean arc=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("arc"));boolean extend=parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("extend"));class_243 dir=p.method_5828(1).method_1029();double range=extend?10:6;float damage=5+(sharp?1:0)+(heavy?2:0);class_3218 w=p.method_51469();Set<UUID>hit=new HashSet<>();for(int i=1;i<=Math.ceil(range*2);i++){double d=i*.5;class_243 pos=p.method_33571().method_1019(dir.method_1021(d));w.method_14199(class_2398.field_11227,pos.field_1352,pos.field_1351,pos.field_1350,arc?3:1,.15,.15,.15,0);for(var e:w.method_8333(p,new class_238(pos.field_1352-.7,pos.field_1351-.8,pos.field_1350-.7,pos.field_1352+.7,pos.field_1351+.8,pos.field_1350+.7),x->x instanceof class_1309)){if(hit.add(e.method_5667()))e.method_5643(p.method_48923().method_48802(p),damage);}}p.method_7353(class_2561.method_43470("Rune slash wave: "+damage+" damage, "+range+" block hitbox"),true);}

	/**
	 * started is the world time of the hit; progress counts correct escape keys in a row.
	 */
	private static final class ImpaleState{final long started;int progress;ImpaleState(long started){this.started=started;}}
	/**
	 * age is advanced by tickProjectile; the other fields are fixed at launch.
	 */
	private static final class ProjectileState{final UUID entity;final UUID owner;final String school;final String rune;final boolean fire;int age;ProjectileState(UUID entity,UUID owner,String school,String rune,boolean fire,int age){this.entity=entity;this.owner=owner;this.school=school;this.rune=rune;this.fire=fire;this.age=age;}}

	/**
	 * Unknown schools use field_11215 for both layers. Impact calls spawn 10 primary and 5
	 * secondary particles with taller spread plus four small puffs at x offsets -0.48 to 0.48 and
	 * heights -1.2 to 0.9; other calls spawn 6 and 3.
	 */
	private static void spawnRuneParticles(class_3218 world,String school,class_243 at,boolean impact){
		class_2394 primary=switch(school.toLowerCase(Locale.ROOT)){case"shadow"->class_2398.field_22247;case"flame"->class_2398.field_11240;case"steel"->class_2398.field_11205;case"glass"->class_2398.field_29644;case"prediction"->class_2398.field_11209;case"voice"->class_2398.field_11207;case"soul"->class_2398.field_22246;default->class_2398.field_11215;};class_2394 secondary=switch(school.toLowerCase(Locale.ROOT)){case"shadow"->class_2398.field_11251;case"flame"->class_2398.field_22246;case"steel"->class_2398.field_11240;case"glass"->class_2398.field_11207;case"prediction"->class_2398.field_11209;case"voice"->class_2398.field_11204;case"soul"->class_2398.field_23114;default->class_2398.field_11215;};int count=impact?10:6;world.method_14199(primary,at.field_1352,at.field_1351,at.field_1350,count,.45,impact?1.2:.35,.45,.02);world.method_14199(secondary,at.field_1352,at.field_1351,at.field_1350,count/2,.35,impact?.8:.25,.35,.01);if(impact)for(int i=0;i<4;i++)world.method_14199(primary,at.field_1352+(i-1.5)*.32,at.field_1351-1.2+i*.7,at.field_1350,2,.08,.15,.08,.01);}
	/**
	 * A part without a colon is dropped, and an unknown rune adds 0 cost but still reaches apply.
	 * The whole total is charged once, before any effect. The first matching rule wins: steel
	 * blade makes a slash wave when steel wave is present, else a sword; then flame beam or lance
	 * fires one projectile, burning only when both are present; otherwise every part runs through
	 * apply in order. Example: "steel:blade + steel:wave" costs 5 + 9 = 14 SE.
	 */
	public static void useSpell(class_3222 p,String spell){if(spell==null)return;List<String[]>parts=new ArrayList<>();int total=0;boolean beam=false,lance=false;for(var part:spell.replaceFirst("^Spell: ","").split(" \\+ ")){var x=part.split(":",2);if(x.length==2){parts.add(x);var r=find(x[0],x[1]);if(r!=null)total+=r.cost;beam|=x[0].equalsIgnoreCase("flame")&&x[1].equalsIgnoreCase("beam");lance|=x[0].equalsIgnoreCase("flame")&&x[1].equalsIgnoreCase("lance");}}if(!consumeSe(p,total)){p.method_7353(class_2561.method_43470("Not enough SE: "+total),true);return;}if(parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("blade"))){if(parts.stream().anyMatch(x->x[0].equalsIgnoreCase("steel")&&x[1].equalsIgnoreCase("wave")))slashWave(p,parts);else createBladeRuneSword(p,parts);return;}if(beam||lance){launchProjectile(p,"flame",beam?"beam":"lance",beam&&lance);if(beam&&lance)p.method_7353(class_2561.method_43470("Flame Spear + Beam combined: impact ignites the target."),true);return;}for(var x:parts)apply(x[0].toLowerCase(Locale.ROOT),x[1].toLowerCase(Locale.ROOT),p);}
}
