package valsavik.hosts

/**
 * Host names of the servers the app talks to.
 */
data class Hosts(
        val apiServer: String,
        val apiV2Server: String,
        val debugServer: String,
        val contentServer: String,
        val contentV2Server: String,
        val webServer: String,
        val notesServer: String,
        val notifyServer: String,
        val notifyV2Server: String,
        val photoContentServer: String,
        val boltServer: String,
        val beaconServer: String,
        val cameraUploadApiServer: String,
        val cameraUploadContentServer: String,
        val thunderServer: String
) {
    /**
     * In production, the camera-upload endpoints share their hosts with apiServer and
     * contentServer. In a dev environment, apiV2Server and debugServer resolve to the same host as
     * apiServer, and the content and notify variants also collapse together. Code that tells
     * servers apart by host name cannot rely on them being distinct.
     */
    companion object {
        /**
         * Only forHostPrefix uses this, as the shared suffix for every dev environment.
         */
        val devHost = "dev.corp.cloudfiles.example"
        //! Default endpoints for production
        val prodHosts = Hosts(
                /*apiServer*/ "api.cloudfiles.example",
                /*apiV2Server*/ "api.cloudfilesapi.example",
                /*debugServer*/ "api-d.cloudfiles.example",
                /*contentServer*/ "api-content.cloudfiles.example",
                /*contentV2Server*/ "content.cloudfilesapi.example",
                /*webServer*/ "www.cloudfiles.example",
                /*notesServer*/ "notes.cloudfiles.example",
                /*notifyServer*/ "api-notify.cloudfiles.example",
                /*notifyV2Server*/ "notify.cloudfilesapi.example",
                /*photoContentServer*/ "api-content-photos.cloudfiles.example",
                /*boltServer*/ "bolt.cloudfiles.example",
                /*beaconServer*/ "beacon.cloudfiles.example",
                /*cameraUploadApiServer*/ "api.cloudfiles.example",
                /*cameraUploadContentServer*/ "api-content.cloudfiles.example",
                /*thunderServer*/ "thunder.cloudfiles.example"
        )

        //! Builds the endpoints for a dev environment by prefixing each
        // service name to the given host.
        fun forHost(host: String): Hosts = Hosts(
                /*apiServer*/ "api-" + host,
                /*apiV2Server*/ "api-" + host,
                /*debugServer*/ "api-" + host,
                /*contentServer*/ "api-content-" + host,
                /*contentV2Server*/ "api-content-" + host,
                /*webServer*/ "meta-" + host,
                /*notesServer*/ "notes-" + host,
                /*notifyServer*/ "api-notify-" + host,
                /*notifyV2Server*/ "api-notify-" + host,
                /*photoContentServer*/ "api-content-" + host,
                /*boltServer*/ "bolt-" + host,
                /*beaconServer*/ "beacon-" + host,
                /*cameraUploadApiServer*/ "api-" + host,
                /*cameraUploadContentServer*/ "api-content-" + host,
                /*thunderServer*/ "thunder-" + host
        )

        /**
         * For example, "alice" gives the host "alice.dev.corp.cloudfiles.example", so apiServer
         * becomes "api-alice.dev.corp.cloudfiles.example".
         */
        fun forHostPrefix(hostPrefix: String): Hosts = forHost("$hostPrefix.$devHost")
    }
}
