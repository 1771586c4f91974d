/*
 * Describes one backend: its type, a host supplier, optional consumer credentials and its tier
 * names.
 */
package valsavik.devsettings

import valsavik.hosts.Hosts

class ServerConfig(
    val type: BackendType,
    val hosts: () -> Hosts,
    val consumerKey: String? = null,
    val consumerSecret: String? = null,
    val serverTiers: List<String> = listOf("prod"),
)
