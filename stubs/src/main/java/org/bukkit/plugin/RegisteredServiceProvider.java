// Stand-in for the game server API.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {}
