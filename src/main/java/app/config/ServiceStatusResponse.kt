package app.config

import com.google.gson.annotations.SerializedName

class ServiceStatusResponse {
    /**
     * Gson fills this list from the "services" key. It stays null if the key is absent.
     */
    @SerializedName("services")
    private var services: List<String>? = null

    fun getServices(): List<String>? {
        return services
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ServiceStatusResponse) return false

        if (services != o.services) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns 0 while services is null, in line with equals, which treats two nulls as
        // equal.
        return services?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GetServiceStatusResponse(services=$services)"
    }
}
