// Stand-in for Vault's API.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.entity.Player;

public class Economy {

	private final double opening;
	private final Map<Player, Double> balances = new HashMap<>();

	public Economy(double opening) { this.opening = opening; }

	public EconomyResponse withdrawPlayer(Player player, double amount) {
		var response = new EconomyResponse();
		response.balance = balances.getOrDefault(player, opening);
		if (response.success = amount <= response.balance)
			balances.put(player, response.balance -= response.amount = amount);
		return response;
	}

	/**
	 * Returns nothing, unlike Vault, whose depositPlayer returns an EconomyResponse.
	 */
	public void depositPlayer(Player player, double amount) { withdrawPlayer(player, -amount); }

	public String format(double amount) { return String.format("$%.2f", amount); }

}
