// Stand-in for Bukkit's API.
package org.bukkit.entity;

public record Player(String name) {

	public void sendMessage(String message) { System.out.println(name + ": " + message); }

}
