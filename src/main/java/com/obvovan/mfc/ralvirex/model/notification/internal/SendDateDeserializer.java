package com.obvovan.mfc.ralvirex.model.notification.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Accepts two send-date forms: one ending in a literal "+00:00", and one with no offset.
 */
public final class SendDateDeserializer implements JsonDeserializer<SendDate> {

    @Override
    public SendDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // A missing element or a null string fails with JsonSyntaxException rather than
            // returning null.
            if (json == null || json.getAsString() == null) {
                throw new JsonSyntaxException("json string null");
            }
            String dateStr = json.getAsString();
            if (dateStr.endsWith("+00:00")) {
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US);
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = utcFormat.parse(dateStr);
                if (date == null) {
                    throw new JsonSyntaxException("unknown date format: " + dateStr);
                }
                return new SendDate(date.getTime());
            } else {
                // Without an offset the date is local time; parsing in the local zone gives the instant.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateStr);
                if (date == null) {
                    throw new JsonSyntaxException("unknown date format: " + dateStr);
                }
                // The parsed time already accounts for the local offset, including daylight
                // saving. With an offset of +9 hours, a string reading 09:00 is returned as
                // 00:00 UTC.
                return new SendDate(date.getTime());
            }
        } catch (ParseException e) {
            // A ParseException escapes unchanged and unchecked, not wrapped in
            // JsonSyntaxException.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
