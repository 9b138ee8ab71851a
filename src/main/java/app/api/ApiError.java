package app.api;

import com.google.android.gms.internal.ads.b4_2;

/**
 * Base type of the error markers held in ApiResponse.error.
 */
public abstract class ApiError extends b4_2 {
    public ApiError(int i) {
        super(i);
    }
}
