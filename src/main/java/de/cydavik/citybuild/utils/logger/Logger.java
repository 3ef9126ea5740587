/*
 * Writes messages to stdout and appends them to one text file under the plugin data folder's logs
 * directory. The constructor fixes the file paths and creates them, so it must run before log,
 * which otherwise hits a null file and only prints the exception.
 */
package de.cydavik.citybuild.utils.logger;

import de.cydavik.citybuild.Main;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Logger {

	public static File logfile;
	public static File folder;
	public static DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss");
	/**
	 * Captured once at class load, so the file name and every line carry this same time, not the
	 * time of each message.
	 */
	public static LocalDateTime now = LocalDateTime.now();

	/**
	 * Simple Logger Class to save Logfiles. Line format:
	 * [yyyy_MM_dd_HH_mm_ss/ERROR] An error happened!
	 */

	public Logger() {
		folder = new File(Main.getInstance().getDataFolder() + "/logs");
		logfile = new File(Main.getInstance().getDataFolder() + "/logs/log_" + dtf.format(now) + ".txt");
		setup();
	}

	public void setup() {
		if (!folder.exists()) {
			try {
				folder.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		if (!logfile.exists()) {
			try {
				logfile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void log(LogType logType, String message) {
		System.out.println(message);
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(logfile, true));
			bw.append("[" + dtf.format(now) + "/" + logType + "] " + message);
			bw.newLine();
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
