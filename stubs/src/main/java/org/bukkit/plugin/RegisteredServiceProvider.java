// Stand-in for Bukkit's API.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {}
