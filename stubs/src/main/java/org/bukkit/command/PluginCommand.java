/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name) {super(name);}

	public void setExecutor(CommandExecutor executor) {this.executor = executor;}
	/**
	 * Null until set; Bukkit gives the owning plug-in instead.
	 */
	public CommandExecutor getExecutor() {return executor;}
	public void setTabCompleter(TabCompleter completer) {this.completer = completer;}
	public TabCompleter getTabCompleter() {return completer;}
}
