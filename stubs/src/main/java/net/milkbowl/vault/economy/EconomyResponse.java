// Stand-in for Vault's API.
package net.milkbowl.vault.economy;

public class EconomyResponse {

	public double amount, balance;
	boolean success;

	public boolean transactionSuccess() { return success; }

}
