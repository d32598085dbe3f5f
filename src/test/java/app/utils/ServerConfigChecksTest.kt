/*
 * Parses ServerConfig JSON with Gson and checks hasAlternativeFields against filled, empty and
 * missing fields.
 */
package app.utils

import app.utils.CommonUtils.Companion.hasAlternativeFields
import com.galbeza.bloomsdk.remote.ServerConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** Whether the server config offers the supply service: caption, icon and redirect URL, and either benefit URL. */
class ServerConfigChecksTest {
    /**
     * Fields absent from the JSON are left null by Gson, which the last case relies on.
     */
    private fun supplyOffered(json: String) = Gson().fromJson(json, ServerConfig::class.java).hasAlternativeFields()

    @Test
    fun eitherBenefitUrlIsEnoughButEachOtherFieldIsNeeded() {
        assertEquals(true, supplyOffered("""{"caption":"c","icon":"i","redirectUrl":"r","benefitUrl2":"b"}"""))
        // An empty benefitUrl2 is accepted when benefitUrl is set. An empty benefitUrl alone, or
        // an empty icon, fails, so an empty string counts as absent.
        assertEquals(true, supplyOffered("""{"caption":"c","icon":"i","redirectUrl":"r","benefitUrl":"b","benefitUrl2":""}"""))
        assertEquals(false, supplyOffered("""{"caption":"c","icon":"i","redirectUrl":"r","benefitUrl":""}"""))
        assertEquals(false, supplyOffered("""{"caption":"c","icon":"","redirectUrl":"r","benefitUrl":"b"}"""))
        assertEquals(false, supplyOffered("""{"icon":"i","redirectUrl":"r","benefitUrl":"b"}"""))
    }
}
