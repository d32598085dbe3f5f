package app.uri

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Holds the parts of an url: host, path, query and fragment.
 */
open class HttpUrlParts(
	val host: String?,
	val path: String,
	open val query: String?,
	val fragment: String?
) {
	/**
	 * Encodes a form from a [Map]
	 */
	object FormEncoder {
		/**
		 * This method receive [fields] and assemble it to [String] with `form format`
		 * (with keys and values divided with '=' and pairs divided with '&')
		 * expected result is `key1=value1&key2=value2&key3=valueN`
		 *
		 * Values are url-encoded as UTF-8 with spaces written as `%20`; keys are used as they are.
		 */
		@Throws(UnsupportedEncodingException::class)
		fun encodeForm(fields: Map<String, String>): String {
			// Pairs follow the map's iteration order; an empty map gives "".
			val form = ArrayList<String>(fields.size)

			for (field in fields) {
				val keyThatOnlyContainsWhitespace = field.key
				val keyString = keyThatOnlyContainsWhitespace
				val value = field.value

				// URLEncoder writes spaces as '+', and a literal '+' is already encoded as %2B, so
				// "a b+c" becomes "a%20b%2Bc".
				val valueEncoded = URLEncoder.encode(value, "utf-8").replace("+", "%20")
				form.add("$keyString=$valueEncoded")
			}

			return form.joinToString("&")
		}
	}
}
