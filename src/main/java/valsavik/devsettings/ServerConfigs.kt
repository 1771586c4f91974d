/*
 * Builds the two backend configs. The devbox config wraps its host supplier into Hosts on each
 * call and fills the consumer key and secret from TokenRegistry. Production uses fixed production
 * hosts, no credentials and three tiers.
 */
package valsavik.devsettings

import valsavik.hosts.Hosts

object ServerConfigs {

    fun devboxConfig(host: () -> String): ServerConfig =
        create(type = BackendType.DEVBOX, hosts = { Hosts.forHost(host()) })

    private fun create(type: BackendType, hosts: () -> Hosts): ServerConfig =
        ServerConfig(
            type = type,
            hosts = hosts,
            consumerKey = TokenRegistry.firstToken.toString(),
            consumerSecret = TokenRegistry.secondToken.toString()
        )

    fun productionConfig(): ServerConfig =
        ServerConfig(
            type = BackendType.PRODUCTION,
            hosts = { Hosts.prodHosts },
            serverTiers = listOf("prod", "stage", "canary")
        )
}
