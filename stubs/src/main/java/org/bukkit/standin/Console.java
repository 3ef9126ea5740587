/* Part of the host stand-in (see stubs/pom.xml): what the server does for the plug-in, and no more. Not a server. */
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server's part: loads the plug-in jar, enables it, and runs each line typed at standard input on
 * the server thread, which ticks 20 times a second. README.md lists the lines.
 */
public class Console implements Server, BukkitScheduler, PluginManager, ConsoleCommandSender {
	private final File root;
	private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Object[]> tasks = new ArrayList<>();
	private final List<Thread> asyncTasks = new ArrayList<>();
	private long currentTick;
	private int lastTaskId;
	public JavaPlugin plugin;

	public Console(File root) {
		this.root = root;
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) worlds.put(name, new StandInWorld(name));
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: java -jar host-stand-in.jar PLUGIN.jar");
			return;
		}
		Console console = new Console(new File("."));
		console.enable(new File(args[0]));
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			Thread.sleep(50);
			for (String line; (line = lines.poll()) != null;) {
				if (!console.handle(line)) return;
			}
			console.tick();
		}
	}

	public void enable(File pluginFile) throws Exception {
		plugin = JavaPluginLoader.load(this, pluginFile, new File(root, "plugins"));
		System.out.println("[" + plugin.getDescription().getName() + "] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		plugin.onEnable();
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean handle(String line) {
		String[] words = line.stripLeading().split(" ", 3);
		String verb = words[0];
		if (verb.isEmpty()) return true;
		if (verb.equals("stop")) {
			plugin.onDisable();
			System.out.println("Server stopped.");
			return false;
		}
		List<String> playerVerbs = Arrays.asList("join", "quit", "op", "perm", "move", "hurt", "respawn", "as", "tab", "click", "status");
		if (!playerVerbs.contains(verb)) {
			dispatchCommand(this, line.trim());
			return true;
		}
		if (words.length < 2) {
			System.out.println("Usage: " + verb + " NAME ...");
			return true;
		}
		String name = words[1];
		String rest = words.length > 2 ? words[2] : "";
		if (verb.equals("op")) {
			operators.add(name.toLowerCase());
			System.out.println("Made " + name + " a server operator");
			return true;
		}
		if (verb.equals("join")) {
			join(name, rest.isEmpty() ? 0 : Integer.parseInt(rest));
			return true;
		}
		StandInPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			System.out.println("No player " + name + " is online.");
			return true;
		}
		switch (verb) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
			call(quit);
			if (quit.getQuitMessage() != null && !quit.getQuitMessage().isEmpty()) System.out.println(quit.getQuitMessage());
			players.remove(name.toLowerCase());
			break;
		case "perm":
			player.permissions.add(rest);
			System.out.println("Gave " + player.getName() + " the permission " + rest);
			break;
		case "move":
			String[] at = rest.split(" ");
			World world = at.length > 3 ? getWorld(at[3]) : player.getWorld();
			if (world == null) System.out.println("No world " + at[3]);
			else player.location = new Location(world, Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]), 0, 0);
			break;
		case "hurt":
			player.health = 5;
			player.food = 5;
			player.fireTicks = 100;
			player.effects.add(new PotionEffect(PotionEffectType.POISON, 200, 1));
			break;
		case "respawn":
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, spawn());
			call(respawn);
			player.location = respawn.getRespawnLocation();
			break;
		case "as":
			if (rest.startsWith("/")) {
				dispatchCommand(player, rest.substring(1));
			} else {
				// This chat event is fired on the server thread, whereas a real server fires it
				// off the main thread; the broadcast is built from the typed text to every online
				// player, so changes a handler makes to the event's message, format or recipients
				// have no effect here.
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
				call(chat);
				if (!chat.isCancelled()) {
					for (Player target : getOnlinePlayers()) target.sendMessage("<" + player.getName() + "> " + rest);
				}
			}
			break;
		case "tab":
			System.out.println("[tab " + player.getName() + "] " + tabComplete(player, rest.startsWith("/") ? rest.substring(1) : rest));
			break;
		case "click":
			InventoryClickEvent click = new InventoryClickEvent(player.open.view());
			call(click);
			System.out.println("[click " + player.getName() + "] slot " + rest + " in '" + player.open.title + "' cancelled=" + click.isCancelled());
			break;
		default:
			System.out.println("[status " + player.getName() + "] location=" + player.location + " time=" + ((StandInWorld) player.getWorld()).time
					+ " health=" + player.health + " food=" + player.food + " saturation=" + player.saturation + " fire=" + player.fireTicks
					+ " effects=" + player.effects + " allowFlight=" + player.allowFlight + " flying=" + player.flying + " gamemode=" + player.gameMode
					+ " op=" + player.isOp() + " inventory=" + player.inventory + " open='" + player.open.title + "' " + player.open);
		}
		return true;
	}

	private void join(String name, int ping) {
		if (players.containsKey(name.toLowerCase())) {
			System.out.println(name + " is already online.");
			return;
		}
		StandInPlayer player = new StandInPlayer(this, name, ping, spawn());
		players.put(name.toLowerCase(), player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
		call(join);
		if (join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) System.out.println(join.getJoinMessage());
	}

	private Location spawn() {return new Location(getWorld("world"), 0, 64, 0, 0, 0);}

	boolean isOp(String name) {return operators.contains(name.toLowerCase());}

	/**
	 * When the command has no tab completer this returns an empty list; Bukkit would then ask the
	 * executor if it completes, or fall back to online player names.
	 */
	private List<String> tabComplete(Player player, String text) {
		String[] words = text.split(" ", -1);
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null || command.getTabCompleter() == null) return new ArrayList<>();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		List<String> list = command.getTabCompleter().onTabComplete(player, command, words[0], args);
		if (list != null) return list;
		List<String> names = new ArrayList<>();
		for (Player online : getOnlinePlayers()) {
			if (online.getName().toLowerCase().startsWith(args.length == 0 ? "" : args[args.length - 1].toLowerCase())) names.add(online.getName());
		}
		return names;
	}

	private void call(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				method.invoke(handler[0], event);
			} catch (InvocationTargetException e) {
				System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + plugin.getDescription().getName());
				e.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Advances the server by one tick and runs the tasks that are due. */
	public void tick() {
		currentTick++;
		List<Object[]> due = new ArrayList<>();
		for (Iterator<Object[]> it = tasks.iterator(); it.hasNext();) {
			Object[] task = it.next();
			if ((Long) task[0] <= currentTick) {
				due.add(task);
				it.remove();
			}
		}
		for (Object[] task : due) {
			try {
				((Runnable) task[1]).run();
			} catch (Throwable t) {
				System.out.println("A task of " + plugin.getDescription().getName() + " generated an exception");
				t.printStackTrace(System.out);
			}
		}
	}

	/**
	 * The owner plugin is ignored, whereas Bukkit rejects a null or disabled plugin.
	 */
	public int scheduleSyncDelayedTask(Plugin owner, Runnable task, long delay) {
		tasks.add(new Object[] {currentTick + Math.max(delay, 1), task});
		return ++lastTaskId;
	}

	/**
	 * Each call starts its own new daemon thread rather than using a worker pool, and the returned
	 * task is an empty object.
	 */
	public BukkitTask runTaskAsynchronously(Plugin owner, Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		asyncTasks.add(thread);
		thread.start();
		return new BukkitTask() {};
	}

	/** Waits until the tasks started off the server thread so far have ended. */
	public void awaitAsyncTasks() throws InterruptedException {
		for (Thread thread : asyncTasks) thread.join();
	}

	/**
	 * Only public methods are scanned, and EventHandler priority and ignoreCancelled are never
	 * read, so handlers run in registration order and also see cancelled events; Bukkit orders
	 * handlers by priority and skips cancelled events for ignoreCancelled handlers.
	 */
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** The listeners registered so far, each with its handler method. */
	public List<Object[]> getHandlers() {return handlers;}

	/**
	 * The executor is called directly, so the command's plugin.yml permission is never tested, and
	 * a false result replies with just "/name" rather than the command's usage text as Bukkit
	 * does.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + commandLine);
			return false;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage("/" + command.getName());
			}
		} catch (Throwable t) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			t.printStackTrace(System.out);
		}
		return true;
	}

	public String getVersion() {return "stand-in (MC: 1.14.4)";}
	public BukkitScheduler getScheduler() {return this;}
	public PluginManager getPluginManager() {return this;}
	public Collection<? extends Player> getOnlinePlayers() {return new ArrayList<>(players.values());}

	/**
	 * A prefix lookup takes the first online match in join order, while Bukkit picks the prefix
	 * match whose name is closest in length.
	 */
	public Player getPlayer(String name) {
		Player found = players.get(name.toLowerCase());
		for (StandInPlayer player : players.values()) {
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) found = player;
		}
		return found;
	}

	public World getWorld(String name) {return worlds.get(name);}
	/**
	 * The owner is ignored and any size is accepted, while Bukkit requires a chest size that is a
	 * multiple of 9.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {return new StandInInventory(title, size);}
	public ConsoleCommandSender getConsoleSender() {return this;}
	public void sendMessage(String message) {System.out.println(message);}
	public String getName() {return "CONSOLE";}
	public boolean hasPermission(String name) {return true;}
	public boolean isOp() {return true;}
}
