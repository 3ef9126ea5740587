package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.standin.Console;

/**
 * The plug-in started on the host stand-in's console program in a new server folder, as
 * stubs/start.sh starts it; the update check reads latest-version.txt there. One a JVM: the plug-in
 * keeps static state, as on a server.
 */
public class TestServer {

	public final File root;
	public final File dataFolder;
	public final Console console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** settings: config.yml paths and values, set over the bundled config.yml before the start. */
	public TestServer(Object... settings) throws Exception {
		root = Files.createTempDirectory("citybuild").toFile();
		dataFolder = new File(root, "plugins/CityBuild");
		File latest = new File(root, "latest-version.txt");
		// The update check reads this file through the file: URL set below, so it needs no
		// network.
		Files.write(latest.toPath(), "1.0\n".getBytes());
		YamlConfiguration config = new YamlConfiguration();
		config.load(new File("src/main/resources/config.yml"));
		config.set("update_check.url", latest.toURI().toString());
		// settings come as path, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < settings.length; i += 2) {
			config.set((String) settings[i], settings[i + 1]);
		}
		// Written before the start, so this config.yml is already there when the plug-in starts.
		config.save(new File(dataFolder, "config.yml"));
		// Set before the console starts, so the start output is captured for printed(); System.out
		// stays redirected for the rest of the JVM.
		System.setOut(new PrintStream(out, true));
		console = new Console(root);
		console.enable(new File("target/classes"));
	}

	/**
	 * Runs console lines and gives what they printed. No message a player or the console gets may
	 * read "null", and nothing may throw.
	 */
	public String run(String... lines) {
		// Cleared first, so each call gives only its own output.
		out.reset();
		for (String line : lines) {
			console.handle(line);
		}
		return checked();
	}

	/** Lets the server run that many ticks (20 a second) and gives what they printed. */
	public String ticks(int ticks) {
		out.reset();
		for (int i = 0; i < ticks; i++) {
			console.tick();
		}
		return checked();
	}

	public String printed() {
		return out.toString();
	}

	private String checked() {
		String printed = out.toString();
		for (String line : printed.split("\n")) {
			// Status lines may contain "null", since they print fields such as a location without
			// a world that way.
			assertFalse(line.contains("Exception") || !line.startsWith("[status") && line.contains("null"), printed);
		}
		return printed;
	}

	public YamlConfiguration file(String name) throws Exception {
		YamlConfiguration yaml = new YamlConfiguration();
		// Read from disk on every call, so it shows what the plug-in has saved, not what it holds
		// in memory.
		yaml.load(new File(dataFolder, name));
		return yaml;
	}
}
