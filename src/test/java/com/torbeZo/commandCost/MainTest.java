package com.torbeZo.commandCost;

import static net.md_5.bungee.api.ChatColor.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

	static final Path CONFIG = Path.of("plugins/CommandCost/config.yml");

	static String run(String config, String args, String lines) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.deleteIfExists(CONFIG);
		if (config != null)
			Files.writeString(CONFIG, config);
		var console = new ByteArrayOutputStream();
		var out = System.out;
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(console));
		Server.main(("target/classes " + args).split(" "));
		System.setOut(out);
		// Only a config written here is removed; one the plugin saved is left for the next run to
		// delete first.
		if (config != null)
			Files.delete(CONFIG);
		return console.toString();
	}

	@Test
	public void enablesWithVault() throws Exception {
		run(null, "100", "");
		assertTrue(Files.exists(CONFIG));
	}

	@Test
	public void disablesWithoutVault() throws Exception {
		assertEquals("SEVERE: [CommandCost] - Disabled due to no Vault dependency found!\nran\n", run(null, "", "bob /tp"));
		assertFalse(Files.exists(CONFIG));
	}

	@Test
	public void chargesCostPerCommand() throws Exception {
		assertEquals("bob: " + GREEN + "Paid $5.00, now $95.00\nran\n", run(null, "100", "bob /tp"));
	}

	@Test
	public void chargesSingleCommandCostInstead() throws Exception {
		// /home is charged 10, then refused 95 and cancelled; /h then pays 95 from a balance back
		// at 100.
		assertEquals("bob: " + GREEN + "Paid $10.00, now $90.00\nbob: " + RED + "Cannot pay, cancelled.\ncancelled\nbob: " + GREEN
				+ "Paid $95.00, now $5.00\nran\n", run("SingleCommandCost: [/home#10, /h#95]", "100", "bob /home\nbob /h"));
	}

	@Test
	public void excludedCommandIsFree() throws Exception {
		assertEquals("ran\n", run(null, "100", "bob /help"));
	}

	@Test
	public void cantPay() throws Exception {
		assertEquals("bob: " + RED + "Cannot pay, cancelled.\ncancelled\n", run(null, "3", "bob /tp"));
		assertEquals("bob: " + RED + "Cannot pay.\nran\n", run("CancelCommandIfCantPay: false", "3", "bob /tp"));
	}

	@Test
	public void editedSettingsReplaceDefaults() throws Exception {
		// At cost 7 from 10 the first /tp pays silently and the second, with 3 left, is cancelled
		// silently.
		assertEquals("ran\ncancelled\n", run("{CostPerCommand: 7, SuccessMessage: false, CancelledMessage: false}",
				"10", "bob /tp\nbob /tp"));
	}

}
