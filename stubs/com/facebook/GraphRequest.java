// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): a Graph API request. The profile
// ("me") of the account logged in on the phone, asked with its token, answers from that account;
// any other request carries a FacebookRequestError saying there is no network.
package com.facebook;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.facebook.login.LoginManager;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class GraphRequest {
    /** The token the request is made with, or null. */
    public final AccessToken a;
    /** The request parameters, or null. */
    public Bundle d;
    private final String graphPath;
    private Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, Callback callback) {
        this.a = accessToken;
        this.graphPath = graphPath;
        this.d = parameters;
        this.callback = callback;
    }

    /** Sets the callback that hears of the response. */
    public final void j(Callback callback) {
        this.callback = callback;
    }

    /** Executes the request on this thread and hands the response to the callback as well. */
    public final GraphResponse c() {
        LoginManager.Account account = LoginManager.phoneAccount;
        if ("me".equals(graphPath) && account != null && a != null && account.token().equals(a.g)) {
            Map<String, Object> me = new HashMap<>();
            me.put("id", account.id);
            me.put("name", account.name);
            me.put("email", account.email);
            JSONObject profile = new JSONObject(me);
            return answer(new GraphResponse(this, null, profile.toString(), profile));
        }
        FacebookRequestError error = new FacebookRequestError(-1, -1, -1, "NetworkUnavailable",
            "No network: this build never connects to Facebook (" + graphPath + ")", null, null, null,
            new FacebookException("No network connection to Facebook"), true);
        return answer(new GraphResponse(this, null, error));
    }

    private GraphResponse answer(GraphResponse response) {
        Callback target = callback;
        if (target != null) {
            target.onCompleted(response);
        }
        return response;
    }

    @Override
    public String toString() {
        return "{Request:  graphPath: " + graphPath + ", parameters: " + d + "}";
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** A file or content to upload, as a request parameter. */
    public static final class ParcelableResourceWithMimeType<RESOURCE extends Parcelable> implements Parcelable {
        private final String mimeType;
        private final RESOURCE resource;

        public ParcelableResourceWithMimeType(RESOURCE resource) {
            this(resource, null);
        }

        private ParcelableResourceWithMimeType(RESOURCE resource, String mimeType) {
            this.resource = resource;
            this.mimeType = mimeType;
        }

        @Override
        public int describeContents() {
            return Parcelable.CONTENTS_FILE_DESCRIPTOR;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mimeType);
            out.writeParcelable(resource, flags);
        }

        public static final Parcelable.Creator<ParcelableResourceWithMimeType<?>> CREATOR =
            new Parcelable.Creator<ParcelableResourceWithMimeType<?>>() {
                @Override
                @SuppressWarnings("deprecation")
                public ParcelableResourceWithMimeType<?> createFromParcel(Parcel in) {
                    String mimeType = in.readString();
                    Parcelable resource = in.readParcelable(ParcelableResourceWithMimeType.class.getClassLoader());
                    return new ParcelableResourceWithMimeType<>(resource, mimeType);
                }

                @Override
                public ParcelableResourceWithMimeType<?>[] newArray(int size) {
                    return new ParcelableResourceWithMimeType<?>[size];
                }
            };
    }
}
