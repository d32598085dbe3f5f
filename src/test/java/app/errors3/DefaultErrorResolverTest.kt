package app.errors3

import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which dialog an error code gets: its exact entry first, else the entry it starts with, else the generic dialog naming the code. */
@RunWith(RobolectricTestRunner::class)
class DefaultErrorResolverTest {

    @Test
    fun exactEntryThenPrefixEntryThenTheGenericDialog() {
        val resolver = DefaultErrorResolver()

        // AS0813-0000008C has its own entry; other AS0813- codes share the policy-rejected dialog.
        assertEquals(resolver.getString(0x7f11022a), resolver.resolveCode(ErrorCode(0x08, 0x13, 0x8C)).title)
        assertEquals(resolver.getString(R.string.plus_title_google_pouch_policyrejected),
            resolver.resolveCode(ErrorCode(0x08, 0x13, 1)).title)

        val unknown = resolver.resolveCode(ErrorCode(0x77, 0x77, 1))
        assertEquals("Internal Error\n[AS7777-00000001]", unknown.message)
    }
}
