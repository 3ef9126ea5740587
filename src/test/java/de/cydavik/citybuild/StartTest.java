/*
 * Starts a fresh plug-in in its own folder and checks what the start leaves behind. It checks the
 * printed and logged version line, the data files, that each declared command is wired to one
 * handler, the exact set of listeners, and a working /heal.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.gui.MainMenuGUI;
import de.cydavik.citybuild.listener.ConnectionListener;
import de.cydavik.citybuild.listener.PlayerRespawnListener;
import de.cydavik.citybuild.listener.SlowModeListener;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startSetsUpFilesCommandsListenersAndLog() throws Exception {
		TestServer server = new TestServer();
		// printed() still holds everything the start wrote, because only run and ticks clear the
		// buffer.
		String start = server.printed();
		assertTrue(start.contains("Found Server Version: 1.14"), start);
		for (String name : new String[] {"config.yml", "message.yml", "permission.yml", "location.yml", "playerdata.yml", "coinsystem.yml"}) {
			assertTrue(new File(server.dataFolder, name).isFile(), name);
		}
		// Each command in the plug-in description must have an AbstractCommand executor whose name
		// matches its key, and that same object must be its tab completer.
		for (String name : server.console.plugin.getDescription().getCommands().keySet()) {
			PluginCommand command = server.console.plugin.getCommand(name);
			assertEquals(name, ((AbstractCommand) command.getExecutor()).name);
			assertEquals(command.getExecutor(), command.getTabCompleter());
		}
		// Adding or removing a command in plugin.yml means changing this count.
		assertEquals(23, server.console.plugin.getDescription().getCommands().size());
		Set<Class<?>> listeners = new HashSet<>();
		// A handler's first element is the listener object, and the set counts a listener with
		// several handlers only once.
		for (Object[] handler : server.console.getHandlers()) {
			listeners.add(handler[0].getClass());
		}
		// The match is exact, so a new listener class must be added here.
		assertEquals(Set.of(ConnectionListener.class, PlayerRespawnListener.class, SlowModeListener.class, MainMenuGUI.class), listeners);
		File[] logs = new File(server.dataFolder, "logs").listFiles();
		// The start writes exactly one log file, and it holds the same version line with its INFO
		// level.
		assertEquals(1, logs.length);
		assertTrue(Files.readString(logs[0].toPath()).contains("/INFO] Found Server Version: 1.14"));

		assertEquals("That player is not online.\n", server.run("heal Nobody"));
		server.run("join Alex", "hurt Alex");
		assertEquals("Healed Alex.\n", server.run("heal Alex"));
		// After healing, health, food and saturation are full, and no fire or effects remain.
		assertTrue(server.run("status Alex").contains("health=20.0 food=20 saturation=20.0 fire=0 effects=[]"));
	}
}
