package analytics2;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

import app.home.calendar.ConnectCallback;

/**
 * Hands the app set id Play services read to a {@link ConnectCallback}.
 */
public final class AppSetListener implements OnSuccessListener<AppSetIdInfo> {
    public final ConnectCallback callback;

    public AppSetListener(ConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AppSetIdInfo info) {
        callback.onAppSetId(info != null ? info.getId() : null);
    }
}
