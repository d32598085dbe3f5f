/*
 * Rebuilds a GoogleSignInAccount from a Parcel in the SafeParcel field layout. Fields are read by
 * number until the parcel position reaches the object's end, and then all twelve values go to the
 * account constructor. Any field missing from the parcel keeps its starting value of null or 0.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Its result bounds the field loop below.
        int end = SafeParcelReader.m(parcel);
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0;
        // Each pass reads one header int and hands it to exactly one SafeParcelReader call, chosen
        // by field number.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits, so the case labels compare against those. For
            // example, header 0x00040008 selects case 8, which is expirationTimeSecs.
            switch ((char) readInt) {
                case 1:
                    versionCode = SafeParcelReader.i(readInt, parcel);
                    break;
                case 2:
                    id = SafeParcelReader.c(readInt, parcel);
                    break;
                case 3:
                    idToken = SafeParcelReader.c(readInt, parcel);
                    break;
                case 4:
                    email = SafeParcelReader.c(readInt, parcel);
                    break;
                case 5:
                    displayName = SafeParcelReader.c(readInt, parcel);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.b(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.c(readInt, parcel);
                    break;
                case 8:
                    expirationTimeSecs = SafeParcelReader.j(readInt, parcel);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.c(readInt, parcel);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.e(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.c(readInt, parcel);
                    break;
                // '\f' is char 12, the familyName field.
                case '\f':
                    familyName = SafeParcelReader.c(readInt, parcel);
                    break;
                default:
                    // Field numbers outside 1 to 12 are passed to SafeParcelReader.l instead of
                    // being assigned.
                    SafeParcelReader.l(readInt, parcel);
                    break;
            }
        }
        // Called with end once the loop exits, before any account is constructed.
        SafeParcelReader.f(end, parcel);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has the requested size and every element starts as null.
        return new GoogleSignInAccount[size];
    }
}
