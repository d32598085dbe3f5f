package app.config

/**
 * A printer model's online capability: its firmware and release, and the groups of functions it
 * offers. "BOL_API" in [Groups.primary] gives the API base; the secondary groups are the online
 * services (online functions, link to program registration, charge service, service sites).
 */
data class DeviceCapabilityResponse(
    val firmware: String?,
    val release: String?,
    val groups: Groups,
) {
    data class Groups(
        val primary: List<Group> = emptyList(),
        val secondary: List<Group> = emptyList(),
    )

    data class Group(
        val name: String,
        val details: Details?,
    )

    data class Details(
        val baseUrl: String?,
        val version: String?,
        val url: String?,
        val loginUrl: String?,
        val loginMenuUrl: String?,
        val helpUrl: String?,
        val appUrl: String?,
        val params: Map<String, String>?,
        val paramsAlt: Map<String, String>?,
        val paths: List<String>?,
        val extra: String?,
        val text: String?,
    )
}
