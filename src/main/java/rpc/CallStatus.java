package rpc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The outcome a transport or call ended with: a code (0 is OK), a description and a cause. */
public final class CallStatus {
    public static final int OK = 0;
    public static final int UNAVAILABLE = 14;

    public final int code;
    @Nullable
    public final String description;
    @Nullable
    public final Throwable cause;

    public CallStatus(int code, @Nullable String description, @Nullable Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public boolean isOk() {
        return code == OK;
    }

    @NonNull
    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + "}";
    }
}
