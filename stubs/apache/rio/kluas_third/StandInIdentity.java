// Stand-in for the maker's sign-in library (apache.rio.kluas_third): the stand-in identity of this device.
package apache.rio.kluas_third;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * The identity the stand-in sign-in hands out: an open id derived from the device id (ANDROID_ID,
 * or a random UUID stored once when the device has none), different per sign-in kind.
 */
public final class StandInIdentity {

    private static final String PREFS = "kluas_third_stand_in";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    private StandInIdentity() {
    }

    public static String deviceKey(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = sp.getString(KEY_DEVICE_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_UUID, id).apply();
        }
        return id;
    }

    /** A 32-character open id for the sign-in kind ("wx", "qq") on this device. */
    public static String openId(Context context, String kind) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((kind + ":" + deviceKey(context)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
