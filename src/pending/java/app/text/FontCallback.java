/*
 * Abstract base for font and related callbacks. Subclasses must implement onFailed and onApplied;
 * every other hook throws AbstractMethodError unless a subclass overrides it. The only concrete
 * behaviour is createTlsContext, which builds a TLS 1.2 SSLContext.
 */
package app.text;

import android.graphics.Path;
import android.graphics.Typeface;

import androidx.compose.runtime.snapshots.d_2;

import app.measure.TextMeasure;
import app.charset.CharsetDetector;
import app.charset.CharsetMatch;

import com.microsoft.azure.sdk.iot.provisioning.security.exceptions.SecurityProviderException;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

public abstract class FontCallback {
    /**
     * The boolean argument is ignored, so this behaves like the no-argument constructor.
     */
    public FontCallback(boolean ignored) {}

    public FontCallback() {}

    // Only some subclasses implement the methods below; the others never have them called.
    public String getName() {
        throw new AbstractMethodError();
    }
    public abstract void onFailed(int reason);
    public abstract void onApplied(Typeface typeface, boolean synchronous);
    public Path createPath(
            float left, float top, float right, float bottom) {
        throw new AbstractMethodError();
    }
    public String getSecurityToken() throws SecurityProviderException {
        throw new AbstractMethodError();
    }
    public void setAdvance(TextMeasure measure, float advance) {
        throw new AbstractMethodError();
    }
    public float getAdvance(TextMeasure measure) {
        throw new AbstractMethodError();
    }
    public void setSnapshot(d_2 snapshot) {
        throw new AbstractMethodError();
    }
    public d_2 getSnapshot() {
        throw new AbstractMethodError();
    }
    public CharsetMatch createLayout(CharsetDetector charsetDetector) {
        throw new AbstractMethodError();
    }

    public SSLContext createTlsContext() throws SecurityProviderException {
        try {
            // getInstance throws NoSuchAlgorithmException when no provider supports TLSv1.2; that
            // exception is caught below.
            SSLContext context = SSLContext.getInstance("TLSv1.2");

            // Null key and trust managers make init use the provider's defaults, and the new
            // SecureRandom supplies the randomness.
            context.init(null, null, new SecureRandom());

            return context;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Both checked failures surface as SecurityProviderException with the cause kept, so
            // callers only need to handle one exception type.
            throw new SecurityProviderException("Failed to create the default SSLContext instance", e);
        }
    }
}
