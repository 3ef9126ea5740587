/*
 * Builds a 27-slot menu inventory and stops items from being moved in it. The constructor fills
 * slot 16 with host and JVM details and slot 10 with plugin version and update status. Each new
 * instance replaces the inventory in the static field. The click handler recognises the menu by
 * the title taken from the messages file.
 */
package de.cydavik.citybuild.gui;

import com.sun.management.OperatingSystemMXBean;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.utils.ItemUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.SpigotUpdater;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class MainMenuGUI implements Listener {
	
	public static Inventory inventory;
	
	public InetAddress ip;

	public MainMenuGUI(){
		SpigotUpdater updater = new SpigotUpdater(Main.getInstance(), 
	            70148);
		
		// Slots run 0 to 26 in three rows of nine, so slots 10 and 16 are the second and eighth
		// places of the middle row.
		inventory = Bukkit.createInventory(null, 27, Messages.getMessage("gui.mainmenu.name"));

		
        try {
        	
            // If the local host can't be resolved, the exception skips the whole
            // server-information item, so slot 16 stays empty.
            ip = InetAddress.getLocalHost();
        	// Memory figures divide bytes by 1000000, giving decimal megabytes: 2147483648 bytes
        	// shows as 2147 MB. When a PROCESSOR_ environment variable is unset, string
        	// concatenation puts the text null into the lore.
        	inventory.setItem(16, ItemUtils.createInventoryItem(Messages.getMessage("gui.mainmenu.server_information"),
					Material.FURNACE, 
        			1,
        			Arrays.asList(
                    "§7Processor Cores: " + Runtime.getRuntime().availableProcessors(),
                    "§7Processor ID: " + System.getenv("PROCESSOR_IDENTIFIER"),
                    "§7Processor Architecture: " + System.getenv("PROCESSOR_ARCHITECTURE"),
                    " ",
                    "§7Allocated Ram: " + Runtime.getRuntime().maxMemory() / 1000000 + " MB",
                    "§7Total Ram: " + ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize() / 1000000 + " MB",
                    " ",
                    "§7OS Name: " + System.getProperty("os.name"),
                    "§7OS Type: " + System.getProperty("os.arch"),
                    "§7OS Version: " + System.getProperty("os.version"),
                    " ",
                    "§7Current Host Name: " + ip.getHostName(),
                    "§7Current IP Adress: " + ip.getHostAddress())
					));
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }

        try {
          inventory.setItem(10, ItemUtils.createInventoryItem(Messages.getMessage("gui.mainmenu.plugin_information"),
    					Material.BREWING_STAND, 
            			1,
            			Arrays.asList(
              			"§7Current Version: "+ Main.getInstance().getDescription().getVersion(),
              			"§7Update available: "+ updater.checkForUpdates(),
              			"§7api-version: "+ Main.getInstance().getDescription().getAPIVersion()
              			))
    			);
        } catch (Exception e) {
        		e.printStackTrace();
        }

	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The comparison ignores case, so clicks in any view whose title matches the configured
		// menu name are cancelled.
		if(event.getView().getTitle().equalsIgnoreCase(Messages.getMessage("gui.mainmenu.name"))) {
			event.setCancelled(true);
		}
	}
}
