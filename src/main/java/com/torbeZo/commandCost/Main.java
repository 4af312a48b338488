/*
 * Charges players in-game currency through Vault's economy service each time they run a command.
 * Config values are read into fields once, when the plugin instance is created. onEnable registers
 * the command listener and looks up the economy provider, which is stored in the static econ
 * field. For each command, onCommand first charges every matching per-command price. If nothing
 * matched and no excluded entry matched, it charges the general price instead. A failed payment
 * can cancel the command, depending on config.
 */
package com.torbeZo.commandCost;

import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	// Set Economy Variable for Use within Class
	public static Economy econ = null;

	// Get Config Settings
	FileConfiguration config = this.getConfig();

	int costPerCommand = config.getInt("CostPerCommand");
	List<String> excludedCommands = config.getStringList("ExcludedCommands");
	boolean cancelIfCantPay = config.getBoolean("CancelCommandIfCantPay");
	String commandCancelled = config.getString("CantPayCommandCancelled");
	String commandNotCancelled = config.getString("CantPayCommandNotCancelled");
	List<String> singleCommandCost = config.getStringList("SingleCommandCost");
	boolean cancelMessage = config.getBoolean("CancelledMessage");
	boolean notCancelMessage = config.getBoolean("NotCancelledMessage");
	boolean successMessage = config.getBoolean("SuccessMessage");
	/**
	 * The '+' and '=' markers become format slots: the first takes the amount withdrawn and the
	 * second the new balance. For example, "Paid + left =" becomes "Paid %s left %s".
	 */
	String success = config.getString("CommandTransactionSuccessful").replace("+", "%s").replace("=", "%s");

	@Override
	public void onEnable() {

		// Register Events
		getServer().getPluginManager().registerEvents(this, this);

		// If can't Register Economy End Plugin
		if (!setupEconomy()) {

			getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!",
					getDescription().getName()));

			// onEnable returns here, so saveDefaultConfig is skipped when no economy is found.
			getServer().getPluginManager().disablePlugin(this);
			return;

		}

		// Write Config
		saveDefaultConfig();

	}

	@Override
	public void onDisable() {
	}

	private boolean setupEconomy() {

		// Ensure Vault is Enabled
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}

		// Get Plugin
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);

		// Ensure Plugin is initialised
		if (rsp == null) {
			return false;
		}

		// Set Plugin
		econ = rsp.getProvider();

		// A registration whose provider is null also counts as failure, so econ is only relied on
		// after a true result.
		return econ != null;
		
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {

		Player player = event.getPlayer();

		int hits = 0;
		double paid = 0;

		// For Each Single Command Cost
		for (int m = 0; m < singleCommandCost.size(); m++) {

			// Split Command into Parts and Get Cost
			String[] current = singleCommandCost.get(m).split("#");

			// Entries use the form "command#cost". For example, "home#5" gives the text "home" and
			// the price 5. An entry without '#', or with a non-integer cost, throws here.
			String currentCommand = current[0];

			int currentcost = Integer.parseInt(current[1]);

			// If Matched Withdraw Cost
			if (event.getMessage().contains(currentCommand)) {

				EconomyResponse r = econ.withdrawPlayer(player, currentcost);

				if (r.transactionSuccess()) {

					paid += r.amount;
					if (successMessage)
						player.sendMessage(
								String.format(ChatColor.GREEN + success, econ.format(r.amount), econ.format(r.balance)));

				} else {

					if (cancelIfCantPay) {

						if (cancelMessage) {
							player.sendMessage(String.format(ChatColor.RED + commandCancelled));
						}
						// After the loop, every amount collected in `paid` is refunded whenever
						// the event ends up cancelled.
						event.setCancelled(true);

					} else {

						if (notCancelMessage) {
							player.sendMessage(String.format(ChatColor.RED + commandNotCancelled));
						}

					}

				}

				// Counted whether or not payment succeeded, so any match stops the general charge
				// below.
				hits++;

			}

			current = null;

		}

		// Refund if Cancelled
		if (event.isCancelled())
			econ.depositPlayer(player, paid);

		// Cycle Through Excluded Commands
		for (int i = 0; i < excludedCommands.size(); i++) {

			// Excluded entries only raise the hit count. They skip the general cost but not any
			// per-command price already taken.
			if (event.getMessage().contains(excludedCommands.get(i))) {

				// Add To Hits
				hits++;

			}

		}

		// If Command Not Found Execute General Cost per Command
		if (hits == 0) {

			// Try to Withdraw
			EconomyResponse r = econ.withdrawPlayer(player, costPerCommand);

			// If Successfull
			if (r.transactionSuccess()) {

				if (successMessage)
					player.sendMessage(String.format(ChatColor.GREEN + success, econ.format(r.amount), econ.format(r.balance)));

			} else {

				if (cancelIfCantPay) {

					if (cancelMessage) {
						player.sendMessage(String.format(ChatColor.RED + commandCancelled));
					}
					event.setCancelled(true);

				} else {

					if (notCancelMessage) {
						player.sendMessage(String.format(ChatColor.RED + commandNotCancelled));
					}

				}

			}

		}

		// Reset Hits
		hits = 0;

	}

}
