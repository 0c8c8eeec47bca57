package common.module.app.main.tools;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the maker's OAID helper. The OAID comes from a device service that this host
 * lacks, so every request fails.
 */
public class OaidHelper {

    public interface Callback {
        void onSuccess(@NonNull String oaid);

        void onFailure(@NonNull String oaid);
    }

    private final Callback callback;

    public OaidHelper(Callback callback) {
        this.callback = callback;
    }

    public void request(Context context) {
        callback.onFailure("");
    }
}
