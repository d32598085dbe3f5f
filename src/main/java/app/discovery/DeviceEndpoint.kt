package app.discovery

/**
 * Network endpoint of a device found during discovery.
 */
data class DeviceEndpoint(
    val name: String,
    val address: String?,
    val p2pName: String?,
    val p2pAddress: String?
)
